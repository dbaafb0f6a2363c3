package com.miravan.view.activity

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRatingBar

import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityAddNewServiceBinding
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DateConverter
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import java.text.DecimalFormat
import java.util.Calendar

class AddNewServiceActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener {

    lateinit var binding: ActivityAddNewServiceBinding


    private lateinit var date_gregorian: String

    lateinit var time: String
    private lateinit var collapse_guide: LinearLayout
    private lateinit var guide: LinearLayout
    private lateinit var ratingValue: TextView
    private var isShow = false

    private lateinit var dialogBuilder: AlertDialog.Builder
    private lateinit var alertDialog: AlertDialog
    private lateinit var alertDialog2: AlertDialog

    private lateinit var record_key: Button
    lateinit var ratingBar: AppCompatRatingBar
    private lateinit var record: Button
    lateinit var key: EditText

    private lateinit var range: String

    lateinit var date: String
    private var month: String? = null
    private var day: String? = null
    private var network_state: String? = null
    private var internetStatus = false
    private var h = ""
    private var m = ""
    private var g_year = ""
    private var gm = ""
    private var gd = ""


    /**
     * Groups thousands and drops the fraction, so 1234567.0 gives "1,234,567"; the separator
     * follows the default locale.
     */
    fun formatNumber(n: Double): String {
        val decimalFormat = DecimalFormat("#,###")
        return decimalFormat.format(n)
    }

    private fun datePicker() {

        val persianCalendar = PersianCalendar()
        val datePickerDialog = DatePickerDialog.newInstance(
            { view, year, monthOfYear, dayOfMonth ->
                month = if (monthOfYear < 9) "0${monthOfYear + 1}"
                else "${monthOfYear + 1}"
                day = if (dayOfMonth < 10) "0$dayOfMonth"
                else "$dayOfMonth"

                date = """$year/$month/$day"""

                val dateConverter = DateConverter()
                // The converter takes a one-based month, hence monthOfYear + 1.
                dateConverter.persianToGregorian(year, monthOfYear + 1, dayOfMonth)
                g_year = dateConverter.year_2.toString()
                // These are cleared first so that a null month_2 or day_2 leaves an empty part
                // instead of a value from an earlier pick.
                gm = ""
                gd = ""
                dateConverter.month_2?.apply {
                    gm = if (this < 10) "0$this"
                    else "$this"
                }
                dateConverter.day_2?.apply {
                    gd = if (this < 10) "0$this"
                    else "$this"
                }
                // The reminders read this yyyy/MM/dd Gregorian date, while date keeps the Persian
                // one.
                date_gregorian = "$g_year/$gm/$gd"
                // The pickers run in a chain: date, then time, then key dialog, then rating
                // dialog.
                timePicker()
            },
            persianCalendar.persianYear,
            persianCalendar.persianMonth,
            persianCalendar.persianDay
        )
        datePickerDialog.setThemeDark(false)
        datePickerDialog.show(fragmentManager, "tpd")
    }

    private fun timePicker() {

        val PersianCalendar: PersianCalendar = PersianCalendar()
        // The last argument true selects 24-hour mode, so hourOfDay runs from 0 to 23.
        val timePickerDialog: TimePickerDialog = TimePickerDialog.newInstance({ view, hourOfDay, minute ->
            h = if (hourOfDay < 10) "0$hourOfDay"
            else "$hourOfDay"

            m = if (minute < 10) "0$minute"
            else "$minute"

            // Always zero-padded HH:mm; hour 9 and minute 5 give "09:05".
            time = "$h:$m"

            displayKeyDialog(R.layout.service_key_dialog)

        }, PersianCalendar[Calendar.HOUR_OF_DAY], PersianCalendar[Calendar.MINUTE], true)

        timePickerDialog.setThemeDark(false)
        timePickerDialog.show(fragmentManager, "tpd")
    }

    private fun displayKeyDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(this)

        val inflater = this.layoutInflater;

        val dialogView: View = inflater.inflate(layout, null)

        key = dialogView.findViewById<EditText>(R.id.key)
        record_key = dialogView.findViewById<Button>(R.id.record_key)

        dialogBuilder.setView(dialogView)

        alertDialog = dialogBuilder.create()
        alertDialog.show()

        record_key.setOnClickListener {
            // A blank or whitespace-only key keeps the dialog open and shows the error.
            if (key.text.toString().trim().isEmpty()) {
                key.error = "این فیلد نمی تواند خالی باشد ..."
            } else {
                alertDialog.dismiss()
                displayRatingDialog(R.layout.rating_dialog)
            }
        }

        // A transparent window lets the layout's own background shape show.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


    }

    private fun displayRatingDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(this)

        val inflater = this.layoutInflater;
        val dialogView: View = inflater.inflate(layout, null)

        ratingBar = dialogView.findViewById(R.id.ratingbar)
        ratingValue = dialogView.findViewById<TextView>(R.id.ratingValue)
        record = dialogView.findViewById<Button>(R.id.record)
        collapse_guide = dialogView.findViewById<LinearLayout>(R.id.collapse_guide)
        guide = dialogView.findViewById(R.id.guide)


        dialogBuilder.setView(dialogView)

        alertDialog2 = dialogBuilder.create()
        alertDialog2.show()

        alertDialog2.setCancelable(true)
        // The guide section starts collapsed each time this dialog opens; the guide click toggles
        // it.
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

        val stars = ratingBar.progressDrawable as LayerDrawable
        // Layer 2 of a rating bar's progress drawable holds the filled stars, so only those are
        // tinted.
        stars.getDrawable(2).setColorFilter(resources.getColor(R.color.ratingBar), PorterDuff.Mode.SRC_ATOP)
        // The rating starts at one star, and the listener below pushes any lower value back to 1.
        ratingBar.rating = 1f

        ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->

            // regex ".0": drops the ".0" of whole-number ratings
            ratingValue.text = rating.toString().replace(Regex(".0"), "")
            if (rating < 1) {
                ratingBar.rating = 1f
            }
        }

        record.setOnClickListener {
            // The sell and rent paths below branch on network_state and internetStatus.
            checkConnection()

            // "1" records a sale and "2" a rental; any other value saves nothing. range must be
            // assigned before this button is pressed.
            if (range == "1") {

                addNewServiceSell()

                addNewCustomerSell()


            } else if (range == "2") {

                addNewServiceRent()

                addNewCustomerRent()
            }

        }

        alertDialog2.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }



    private fun addNewServiceSell() {

        // Offline writes only locally. Online with internet sends to the server and also writes
        // locally. Online without internet writes locally plus the Temp copies. A null state
        // writes nothing.
        if (network_state == "offline") {
            addNewServiceSellSQLite()
        } else if (network_state == "online") {
            if (internetStatus) {
                addNewServiceSellOnline()
                addNewCustomerSellSQLite()
                addNewServiceSellSQLite()

            } else {

                addNewServiceSellSQLite()
                addNewServiceSellSQLiteTemp()

                addNewCustomerSellSQLite()
                addNewCustomerSellSQLiteTemp()
            }
        }
    }

    private fun addNewServiceSellOnline() {

        val responseListener: Response.Listener<String> =
            Response.Listener<String> { response ->

                if (response == "-1") {
                    Toast.makeText(
                        this,
                        " نام مشتری تکراری است ! ",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (response == "0") {
                        Toast.makeText(
                            this,
                            "خطا در ایجاد ارتباط با سرور !",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this,
                            "ثبت شد ",
                            Toast.LENGTH_SHORT
                        ).show()

                        // reminders at the service time, 30 minutes before it, and at 16:00 and 19:00 of that day
                        addReminder(
                            binding.textInputEdittextName.text.toString(),
                            date_gregorian,
                            time,
                            "زمان سرویس با \n ( ${binding.textInputEdittextName.text} ) "
                        )
                        addReminder(
                            binding.textInputEdittextName.text.toString(),
                            date_gregorian,
                            getTimeBefore30minutes(time),
                            "30 دقیقه مانده به سرویس با \n ( ${binding.textInputEdittextName.text} ) "
                        )

                        addReminder(
                            binding.textInputEdittextName.text.toString(),
                            date_gregorian,
                            "16:00",
                            "یادآوری سرویس با \n ( ${binding.textInputEdittextName.text} ) "
                        )

                        addReminder(
                            binding.textInputEdittextName.text.toString(),
                            date_gregorian,
                            "19:00",
                            "یادآوری سرویس با \n ( ${binding.textInputEdittextName.text} ) "
                        )

                    }
                }
            }

        val errorListener: Response.ErrorListener =
            Response.ErrorListener { error -> Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show() }

        val request =
            AddNewServiceSellOnlineRequest(
                "https://notebook-server.example/CustomerNoteBook/add_task.php",
                this,
                responseListener,
                errorListener
            )
        // A new queue is created for every request.
        val queue = Volley.newRequestQueue(this)
        queue.add(request)
    }

}
