package com.miravan.view.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.media.MediaPlayer
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.desai.vatsal.mydynamictoast.MyDynamicToast
import com.miravan.R
import com.miravan.model.CalendarModel
import com.miravan.view.activity.CalenderActivity

/**
 * Adapter holding the edit and transfer-to-tomorrow logic for services; each change is written to
 * the server, the local table or the temp table depending on CalenderActivity's network state.
 */
class CalendarServiceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var isShow = false
    private lateinit var context: Context
    private var result: Boolean = false

    /**
     * These are shared by every adapter instance, so opening a second item overwrites bsh_name and
     * date_gregorian for the first.
     */
    companion object {

        lateinit var bsh_name: String

        private var flag: Int = 0
        var date_gregorian: String = ""
    }


    private fun updateRentService(date: String, time: String) {
        // Reminders are only rebuilt when the service date or time changed
        if (bsh_time != time || date != bsh_date) {
            // Old reminders for this name are removed before the four new ones are added; the
            // sound plays only when the delete reports success.
            result = db_follow.delete(name.text.toString())
            if (result) {
                val mp: MediaPlayer = MediaPlayer.create(context, R.raw.delete)
                mp.start()
            }
            // Four reminders on the same date: at the service time, one derived by
            // getTimeBefore30minutes, and fixed ones at 16:00 and 19:00.
            addReminder(
                name.text.toString(),
                date,
                time,
                "زمان سرویس با \n ( ${name.text} ) "
            )
            // The !! throws if getTimeBefore30minutes returns null for the given time.
            addReminder(
                name.text.toString(),
                date,
                getTimeBefore30minutes(time)!!,
                "30 دقیقه مانده به سرویس با \n ( ${name.text} ) "
            )
            addReminder(
                name.text.toString(),
                date,
                "16:00",
                "یادآوری سرویس با \n ( ${name.text} ) "
            )
            addReminder(
                name.text.toString(),
                date,
                "19:00",
                "یادآوری سرویس با \n ( ${name.text} ) "
            )
        }

        // A network_state other than "offline" or "online" stores nothing.
        if (CalenderActivity.network_state == "offline") {
            updateRentServiceSQLite()
        } else if (CalenderActivity.network_state == "online") {
            if (CalenderActivity.internetStatus) {
                // The request is asynchronous, so the local update runs without waiting for the
                // server's answer.
                updateRentServiceOnline()
                updateRentServiceSQLite()
            } else {
                // Without a connection the change is also stored in the temp table
                updateRentServiceSQLite()
                updateRentServiceSQLiteTemp()
            }
        }
    }

    private fun updateRentServiceOnline() {
        // Sent as a form POST through getParams; only a body of exactly "1" counts as success.
        val stringRequest: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://service.example/CustomerNoteBook/update_rent_service.php",
            Response.Listener<String> { response ->
                if (response == "1") {
                    MyDynamicToast.successMessage(this.context, "تغییرات با موفقیت اعمال شد ...")
                    // The bottom sheet closes only after the server confirms the update.
                    bottomSheetDialog.dismiss()
                }
            },
            Response.ErrorListener { error ->

            }) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["name"] = name.text.toString()
                params["phone"] = phone.text.toString()
                params["notes"] = notes.text.toString()
                params["date"] = date.text.toString()
                params["time"] = time.text.toString()
                params["deposit"] = deposit.text.toString()
                params["rent"] = rent.text.toString()
                params["area"] = area.text.toString()
                params["age"] = age.text.toString()
                params["region"] = region.text.toString()
                params["room"] = room.text.toString()
                params["unit"] = unit.text.toString()
                // flag 1 takes the floor from floor_edt instead of floor; the two SQLite writers
                // make the same choice.
                params["floor"] = if (flag == 1) floor_edt.text.toString() else floor.text.toString()
                params["priority_features"] = priority_features.text.toString()
                params["special_features"] = special_features.text.toString()
                params["keyword"] = keyword.text.toString()
                params["rate"] = rate.text.toString()
                return params
            }
        }

        // A new request queue is created on every call.
        val requestQueue: RequestQueue = Volley.newRequestQueue(this.context)
        requestQueue.add(stringRequest)

    }


    private fun updateRentServiceSQLite() {
        var model: CalendarModel? = null
        val floor = if (flag == 1) floor_edt.text.toString() else floor.text.toString()
        // Rent records carry deposit and rent and put "-" in the budget slot; the sell record does
        // the reverse. The "3" and "0" are fixed for every record written here.
        model = CalendarModel(
            null,
            "-",
            name.text.toString(),
            phone.text.toString(),
            "-",
            notes.text.toString(),
            date.text.toString(),
            time.text.toString(),
            "-",
            "-",
            deposit.text.toString(),
            rent.text.toString(),
            area.text.toString(),
            age.text.toString(),
            region.text.toString(),
            room.text.toString(),
            unit.text.toString(),
            floor,
            priority_features.text.toString(),
            special_features.text.toString(),
            keyword.text.toString(),
            "3",
            "0",
            rate.text.toString()
        )

        result = dbHelperTask.updateCustomersList(model)

        if (!result) {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }


    private fun updateRentServiceSQLiteTemp() {
        var model: CalendarModel? = null
        val floor = if (flag == 1) floor_edt.text.toString() else floor.text.toString()
        model = CalendarModel(
            null,
            "-",
            name.text.toString(),
            phone.text.toString(),
            "-",
            notes.text.toString(),
            date.text.toString(),
            time.text.toString(),
            "-",
            "-",
            deposit.text.toString(),
            rent.text.toString(),
            area.text.toString(),
            age.text.toString(),
            region.text.toString(),
            room.text.toString(),
            unit.text.toString(),
            floor,
            priority_features.text.toString(),
            special_features.text.toString(),
            keyword.text.toString(),
            "3",
            "0",
            rate.text.toString()
        )

        // This inserts through addNewTask rather than updating, so every offline edit adds another
        // row to the temp table.
        result = dbHelperTaskTemp.addNewTask(model)

        if (!result) {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }


    lateinit var guide: LinearLayout
    lateinit var collapse_guide: LinearLayout
    lateinit var ratingBar: RatingBar
    lateinit var record: Button
    lateinit var ratingValue: TextView

    /**
     * alert is the layout resource inflated as the dialog body.
     */
    private fun displayRatingDialog(alert: Int) {
        dialogBuilder = AlertDialog.Builder(this.context)
        val layoutView: View = (this.context as Activity).layoutInflater.inflate(alert, null)
        ratingBar = layoutView.findViewById<View>(R.id.ratingbar) as RatingBar
        ratingValue = layoutView.findViewById<View>(R.id.ratingValue) as TextView
        record = layoutView.findViewById<View>(R.id.record) as Button
        collapse_guide = layoutView.findViewById<View>(R.id.collapse_guide) as LinearLayout
        guide = layoutView.findViewById<View>(R.id.guide) as LinearLayout
        dialogBuilder.setView(layoutView)
        alertDialog = dialogBuilder.create()
        alertDialog.show()
        alertDialog.setCancelable(true)
        // The guide section starts collapsed each time the dialog opens.
        collapse_guide.visibility = View.GONE

        guide.setOnClickListener {
            isShow = if (isShow) {
                collapse_guide.visibility = View.GONE
                false
            } else {
                collapse_guide.visibility = View.VISIBLE
                true
            }
        }

        // Layer 2 of the RatingBar progress drawable holds the filled stars, so only they get the
        // tint.
        val stars: LayerDrawable = ratingBar.progressDrawable as LayerDrawable
        stars.getDrawable(2)
            .setColorFilter(context.resources.getColor(R.color.ratingBar), PorterDuff.Mode.SRC_ATOP)

        // toFloat throws NumberFormatException if bsh_rate is not numeric, including an empty
        // string.
        ratingBar.rating = bsh_rate.toFloat()
        ratingValue.text = bsh_rate
        ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, _ ->
                ratingValue.text = rating.toString().replace(".0".toRegex(), "")
                // Pushing the bar back to 1 makes 1 the lowest rating that can be recorded; the
                // listener fires again with 1.0.
                if (rating < 1.0f) {
                    ratingBar.rating = 1.0f
                }
            }

        record.setOnClickListener {
            // rate only changes when record is pressed; moving the stars alone leaves it as it
            // was.
            rateVal = ratingBar.rating.toString()
            rate.text = rateVal
        }

        val window: Window? = alertDialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    lateinit var previous_time: Button
    lateinit var new_time: Button
    lateinit var selected_time: TextView
    lateinit var transfer: Button


    /**
     * pre_time is offered as the previous time; num chooses which transfer runs.
     */
    private fun displayTransferTimeDialog(alert: Int, pre_time: String, num: Int) {
        dialogBuilder = AlertDialog.Builder(this.context)
        val layoutView: View = (this.context as Activity).layoutInflater.inflate(alert, null)
        previous_time = layoutView.findViewById<View>(R.id.previous_time) as Button
        new_time = layoutView.findViewById<View>(R.id.new_time) as Button
        selected_time = layoutView.findViewById<View>(R.id.selected_time) as TextView
        transfer = layoutView.findViewById<View>(R.id.transfer) as Button
        dialogBuilder.setView(layoutView)
        alertDialog = dialogBuilder.create()
        alertDialog.show()
        alertDialog.setCancelable(true)
        // INVISIBLE keeps the label's space in the layout, and the transfer check treats a hidden
        // label as no time chosen.
        selected_time.visibility = View.INVISIBLE

        previous_time.setOnClickListener {
            selected_time.visibility = View.VISIBLE
            selected_time.text = pre_time
        }

        new_time.setOnClickListener {
            timePickerTomorrow()
        }


        transfer.setOnClickListener {
            // Reminders use this Gregorian date, while the stored row gets getTomorrow(bsh_date)
            // without conversion.
            date_gregorian = getTomorrow(convertToGregorian(bsh_date))
            // An empty or whitespace-only label, or one still hidden, means no time was picked.
            if (selected_time.text.toString().trim { it <= ' ' }.isEmpty() || selected_time.visibility == View.INVISIBLE) {
                Toast.makeText(
                    context,
                    "ابتدا زمان را مشخص کنید ",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The dialog closes before the transfer is written.
                alertDialog.dismiss()
                // 3 transfers a sell service, 4 a rent service
                if (num == 3) {
                    transferTomorrowSell(selected_time.text.toString())
                } else if (num == 4) {
                    transferTomorrowRent(selected_time.text.toString())
                }
            }
        }


        val window: Window? = alertDialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    private fun transferTomorrowSell(time: String) {
        if (CalenderActivity.network_state == "offline") {
            transferTomorrowSellSQLite(time)
        } else if (CalenderActivity.network_state == "online") {
            if (CalenderActivity.internetStatus) {
                transferTomorrowSellOnline(time)
                transferTomorrowSellSQLite(time)
            } else {
                transferTomorrowSellSQLite(time)
                transferTomorrowSellSQLiteTemp(time)
            }
        }
    }

    private fun transferTomorrowSellOnline(time: String) {
        // The adviser phone falls back to an empty string when the "MOBILE" key is absent.
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE", "").toString()

        val stringRequest: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://service.example/CustomerNoteBook/add_task.php",
            Response.Listener<String> { response ->
                if (response != "0") {
                    Toast.makeText(
                        this.context,
                        "ثبت شد ",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Reminders are scheduled only after the server accepts the task.
                    addReminder(
                        bsh_name,
                        date_gregorian,
                        time,
                        "زمان سرویس با \r\n ( $bsh_name ) "
                    )
                    addReminder(
                        bsh_name,
                        date_gregorian,
                        getTimeBefore15minutes(time)!!,
                        "30 دقیقه مانده به سرویس با \r\n ( $bsh_name ) "
                    )
                    addReminder(
                        bsh_name,
                        date_gregorian,
                        "16:00",
                        "یادآوری سرویس با \r\n ( $bsh_name ) "
                    )
                    addReminder(
                        bsh_name,
                        date_gregorian,
                        "19:00",
                        "یادآوری سرویس با \r\n ( $bsh_name ) "
                    )
                } else {
                    Toast.makeText(
                        this.context,
                        "خطا در ایجاد ارتباط با سرور !",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            },
            Response.ErrorListener { error ->
                Toast.makeText(this.context, error.toString(), Toast.LENGTH_SHORT).show()
            }) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["adviser_phone"] = adviser_phone
                params["name"] = bsh_name
                params["phone"] = bsh_phone
                params["notes"] = bsh_notes
                // The task is stored on the day after bsh_date.
                params["date"] = getTomorrow(bsh_date)
                params["time"] = time
                params["budget"] = bsh_budge
                params["area"] = bsh_area
                params["age"] = bsh_age
                params["region"] = bsh_region
                params["room"] = bsh_room
                params["unit"] = bsh_unit
                params["floor"] = bsh_floor
                params["priority_features"] = bsh_priority_features
                params["special_features"] = bsh_special_features
                params["keyword"] = bsh_key
                params["rate"] = bsh_rate
                return params
            }
        }

        val requestQueue: RequestQueue = Volley.newRequestQueue(this.context)
        requestQueue.add(stringRequest)
    }

    private fun transferTomorrowSellSQLite(time: String) {
        var model: CalendarModel? = null
        model = CalendarModel(
            null,
            "-",
            bsh_name,
            bsh_phone,
            "-",
            bsh_notes,
            getTomorrow(bsh_date),
            time,
            "-",
            bsh_budge,
            "-",
            "-",
            bsh_area,
            bsh_age,
            bsh_region,
            bsh_room,
            bsh_unit,
            bsh_floor,
            bsh_priority_features,
            bsh_special_features,
            bsh_key,
            "3",
            "0",
            bsh_rate
        )

        // The sell record is inserted as a new task rather than updating the existing one.
        result = dbHelperTask.addNewTask(model)

        // Reminders are added only when the local insert succeeds.
        if (result) {
            Toast.makeText(
                context,
                "ثبت شد ",
                Toast.LENGTH_SHORT
            ).show()
            addReminder(
                bsh_name,
                date_gregorian,
                time,
                "زمان سرویس با \r\n ( $bsh_name ) "
            )
            addReminder(
                bsh_name,
                date_gregorian,
                getTimeBefore30minutes(time)!!,
                "30 دقیقه مانده به سرویس با \r\n ( $bsh_name ) "
            )
            addReminder(
                bsh_name,
                date_gregorian,
                "16:00",
                "یادآوری سرویس با \r\n ( $bsh_name ) "
            )
            addReminder(
                bsh_name,
                date_gregorian,
                "19:00",
                "یادآوری سرویس با \r\n ( $bsh_name ) "
            )

        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }


}
