/*
 * Shows rental-customer records from a list of Taavon items in a RecyclerView and lets the user
 * act on one record through bottom sheets and dialogs: edit it, mark it followed up, pin it,
 * delete it, or transfer it with a scheduled service. Tapping a row's more icon copies that row's
 * fields into the companion bsh_* fields, and every later sheet, server request and reminder reads
 * from them. Each server action first checks RentCustomerMainActivity's network_state and
 * internetStatus, then queues a Volley POST on AppSingleton; a successful reply calls
 * refreshListener. Reminders are written to a local reminders table and scheduled as exact alarms
 * delivered to AlarmReceiver. The transfer path runs in a fixed order: datePicker, then
 * timePicker, then the key dialog, then Transfer and transferOnline.
 */
package com.miravan.view.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.desai.vatsal.mydynamictoast.MyDynamicToast
import com.miravan.R
import com.miravan.model.ReminderModel
import com.miravan.model.Taavon
import com.miravan.view.activity.CalenderActivity
import com.miravan.view.activity.RentCustomerMainActivity
import com.miravan.view.classes.AlarmReceiver
import com.miravan.view.classes.AppSingleton
import com.miravan.view.classes.DateConverter
import com.miravan.view.classes.RefreshListener
import com.miravan.view.classes.ReminderDBManagerFollow
import com.miravan.view.classes.ReminderDatabaseHelper
import com.miravan.view.classes.Utilities
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.haozhang.lib.SlantedTextView
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * context must be an Activity, because the date, time, key and rating dialogs cast it with `as
 * Activity`, which throws otherwise. refreshListener may be null; a successful delete, update or
 * follow-up then leaves the list as it is.
 */
class TaavonRentCustomersAdapter(
    var context: Context,
    var taavons: ArrayList<Taavon>,
    private val refreshListener: RefreshListener? // Interface for refreshing data
) : RecyclerView.Adapter<TaavonRentCustomersAdapter.viewHolder>() {
    /**
     * Holds whichever sheet was opened last, either the edit sheet or the more sheet, so each
     * dismiss call acts on that latest sheet.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    var mBehavior: BottomSheetBehavior<*>? = null
    /**
     * calculatePrice writes its result here and returns it, so the field keeps the last formatted
     * price.
     */
    var finalString: String? = null
    var recordDate: String? = null
    /**
     * Set on each bind to today plus five days as yyyy/MM/dd. updateFollowDateOnline uses it as
     * the date of the follow-up reminder.
     */
    var next_five_day: String? = null
    var gregorianFollowDate: String? = null
    var gregorianRecordDate: String? = null
    /**
     * The index of each label in these arrays is also its index in the matching selected_*
     * BooleanArray and in the selected_*List index lists.
     */
    var priority_features_array: Array<String> =
        arrayOf("پارکینگ", "انباری", "آسانسور")
    var special_features_array: Array<String> =
        arrayOf("امکانات آبی", "هتلینگ", "شوتینگ", "لابی و لابی من ")
    /**
     * Index 0 is not a floor number. Ticking it switches the edit sheet from the floor picker to
     * the free-text floor_edt field.
     */
    var floor_sp: Array<String> = arrayOf("دلخواه", "همکف", "1", "2", "3", "4", "5")
    /**
     * These must be sized by clearSelections before any multi-choice dialog opens.
     * onBindViewHolder and bottomSheetDialog both call clearSelections first.
     */
    lateinit var selected_floor: BooleanArray
    lateinit var selected_priority_features: BooleanArray
    lateinit var selected_special_features: BooleanArray
    /**
     * Each single-choice pick appends its index to one of these lists. The multi-choice lists
     * below hold the ticked indices kept in ascending order.
     */
    var ageList = ArrayList<Int>()
    var roomList = ArrayList<Int>()
    var unitList = ArrayList<Int>()
    var selected_priorityList = ArrayList<Int>()
    var selected_specialList = ArrayList<Int>()
    var floorList = ArrayList<Int>()
    /**
     * An index of -1 opens the matching single-choice dialog with nothing preselected. After a
     * pick, the chosen index is stored so the next opening shows it checked.
     */
    var age_selected = -1
    var unit_selected = -1
    var room_selected = -1
    var age_sp = arrayOf("نوساز", "حداکثر 5 سال", "حداکثر 10 سال", "حداکثر 15 سال", "حداکثر 20 سال", "مهم نیست")
    var room_sp = arrayOf("1 خواب", "2 خواب", "3 خواب", "4 خواب", "5 خواب", "مهم نیست")
    var unit_sp = arrayOf("تک واحدی", " 2 واحدی ", "3 واحدی ", "4 واحدی", "مهم نیست")
    /**
     * These point to views in the current edit sheet. They stay null until bottomSheetDialog first
     * runs, and updateCustomerOnline sends their text.
     */
    var age: TextView? = null
    var unit: TextView? = null
    var rent: EditText? = null
    var room: TextView? = null
    var name: EditText? = null
    var phone: EditText? = null
    var note: EditText? = null
    var region: EditText? = null
    var notes: EditText? = null
    var rate: TextView? = null
    var floor: TextView? = null
    /**
     * 1 means the user chose the free-text floor option, so updateCustomer sends floor_edt's text
     * instead of the floor label.
     */
    var flag = 0
    var floor_edt: EditText? = null
    lateinit var myPrefs: SharedPreferences
    var y: String? = null
    var m: String? = null
    var d: String? = null
    var day: String? = null
    var h: String? = null
    var min: String? = null
    var area: EditText? = null
    var deposit: String? = null
    /**
     * Recreated on each bind. The delete and follow-up success handlers call delete on it with the
     * customer name.
     */
    lateinit var db: ReminderDBManagerFollow
    /**
     * Whole days from the record date (dayDiff1) or the follow date (dayDiff2) up to today, as
     * computed by getDateDifference.
     */
    var dayDiff1 = 0
    var dayDiff2 = 0
    var edt_deposit: EditText? = null
    var alertDialog: AlertDialog? = null
    var rateVal: String? = null
    var record: Button? = null
    var collapse_guide: LinearLayout? = null
    var guide: LinearLayout? = null
    var ratingValue: TextView? = null
    var ratingBar: RatingBar? = null
    var priority_features: TextView? = null
    var special_features: TextView? = null
    var done: LinearLayout? = null
    var edit: LinearLayout? = null
    var isShow = false
    var record_archive: Button? = null
    var am: AlarmManager? = null
    lateinit var archive_note: String
    var result = false
    var item_position = 0
    /**
     * Read from the MOBILE preference on each bind, with an empty string when the key is missing.
     * It is sent as the phone param to identify the sender.
     */
    lateinit var adviser_phone: String
    var reminder: ReminderModel = ReminderModel()
    /**
     * The key dialog and the rating dialog share dialogBuilder, alertDialog and record. Opening
     * either one replaces the references held for the other.
     */
    var dialogBuilder: AlertDialog.Builder? = null
    var key: EditText? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        // Inflating with the parent but attachToRoot false gives the row its layout params from
        // the RecyclerView, which attaches the row itself.
        val inflater = LayoutInflater.from(parent.context)
        return viewHolder(
            inflater.inflate(R.layout.taavon_rent_list_item, parent, false)
        )
    }

    @RequiresApi(Build.VERSION_CODES.N)
    @SuppressLint("SetTextI18n", "ResourceType")
    override fun onBindViewHolder(holder: viewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Binding also refreshes shared adapter state: the tick arrays, db, prefs, dbHelper, the
        // notification channel and next_five_day are all reset for every row drawn.
        val taavon: Taavon = taavons[position]
        item_position = position
        clearSelections()
        db = ReminderDBManagerFollow(context, null)
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE", "").toString()
        dbHelper = ReminderDatabaseHelper(context)
        // Runs on every bind. Creating a channel whose id already exists does not add a second
        // channel.
        createNotificationChannel()
        recordDate = taavon.record_date
        gregorianFollowDate = taavon.follow_date_gregorian
        gregorianRecordDate = taavon.record_date_gregorian
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        dateFormat.format(Date())
        // submitFormat matches the yyyy/MM/dd pattern that getDateDifference and addReminder
        // parse. The reminder date built here therefore parses later.
        val submitFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val c = GregorianCalendar()
        c.add(Calendar.DAY_OF_MONTH, 5)
        val nextFiveDays = c.time
        next_five_day = submitFormat.format(nextFiveDays)
        val startDate = taavon.record_date_gregorian
        val endDate = RentCustomerMainActivity.today_date_gregorian
        // If either date fails to parse, getDateDifference returns 0, and the label set just below
        // stays as it is.
        dayDiff1 = getDateDifference(startDate, endDate)
        val startDate2 = taavon.follow_date_gregorian
        val endDate2 = RentCustomerMainActivity.today_date_gregorian
        dayDiff2 = getDateDifference(startDate2, endDate2)
        // A follow_date of "new" marks a record never followed up. Its age is then counted from
        // the record date, and otherwise from the follow date.
        if (taavon.follow_date?.trim { it <= ' ' } == "new") {
            holder.date.setText(taavon.follow_date)
            holder.date.setTextSize(16)
            holder.frameLayout.background = context.resources.getDrawable(R.drawable.border6)
        } else {
            holder.date.setText(taavon.follow_date)
            holder.date.setTextSize(14)
            holder.frameLayout.background = null
        }
        if (taavon.follow_date?.trim { it <= ' ' } == "new") {
            // Zero or negative days leave the follow_date text and background set above.
            if (dayDiff1 < 1) {

            } else if (dayDiff1 == 1) {
                // 1 and 2 days get relative labels for yesterday and the day before, with the
                // border6 background.
                holder.date.setText("دیروز")
                holder.frameLayout.background = context.resources.getDrawable(R.drawable.border6)
            } else if (dayDiff1 == 2) {
                holder.date.setText("پریروز")
                holder.frameLayout.background = context.resources.getDrawable(R.drawable.border6)
            } else if (dayDiff1 == 3) {
                // From 3 days on, the row shows the record date with the cardview_alarm
                // background. For example, a record 7 days old with follow_date "new" shows its
                // record date this way.
                holder.date.setText(taavon.record_date)
                holder.frameLayout.background =
                    context.resources.getDrawable(R.drawable.cardview_alarm)
            } else if (dayDiff1 == 4) {
                holder.date.setText(taavon.record_date)
                holder.frameLayout.background =
                    context.resources.getDrawable(R.drawable.cardview_alarm)
            } else if (dayDiff1 >= 5) {
                holder.date.setText(taavon.record_date)
                holder.frameLayout.background =
                    context.resources.getDrawable(R.drawable.cardview_alarm)
            }
        } else {
            // Same scale as above, but counted from the last follow-up. From 3 days on, it still
            // shows record_date rather than follow_date.
            if (dayDiff2 < 1) {

            } else if (dayDiff2 == 1) {
                holder.date.setText("دیروز")
                holder.frameLayout.background = context.resources.getDrawable(R.drawable.border6)
            } else if (dayDiff2 == 2) {
                holder.date.setText("پریروز")
                holder.frameLayout.background = context.resources.getDrawable(R.drawable.border6)
            } else if (dayDiff2 == 3) {
                holder.date.setText(taavon.record_date)
                holder.frameLayout.background =
                    context.resources.getDrawable(R.drawable.cardview_alarm)
            } else if (dayDiff2 == 4) {
                holder.date.setText(taavon.record_date)
                holder.frameLayout.background =
                    context.resources.getDrawable(R.drawable.cardview_alarm)
            } else if (dayDiff2 >= 5) {
                holder.date.setText(taavon.record_date)
                holder.frameLayout.background =
                    context.resources.getDrawable(R.drawable.cardview_alarm)
            }
        }
        val number = Html.fromHtml("<b>" + taavon.age.toString() + "</b> ").toString()
        number?.replace("[^0-9]".toRegex(), "")
        holder.customer_name.text = Html.fromHtml("<b>" + taavon.customer_name + "</b> ")
        holder.taavon_name.setText(taavon.taavon_name)
        holder.customer_phone.text = Html.fromHtml("<b>" + taavon.customer_phone + "</b> ")
        holder.area.text = Html.fromHtml("متراژ : <b>" + taavon.area + "</b> ")
        // The age codes "0" and "-1" get fixed labels. Any other value is shown as stored.
        if (taavon.age == "0")
            holder.age.text = Html.fromHtml(" سن بنا : <b>نوساز</b> ")
        else if (taavon.age == "-1")
            holder.age.text = Html.fromHtml(" سن بنا : <b>مهم نیست</b> ")
        else
            holder.age.text = Html.fromHtml(" سن بنا : <b>" + taavon.age + "</b> ")
        holder.description.text = Html.fromHtml(" توضیحات : <b>" + taavon.taavon_note + "</b> ")
        holder.region.text = Html.fromHtml("محله : <b>" + taavon.region + "</b> ")
        holder.unit.text = Html.fromHtml(" واحد : <b>" + taavon.unit + "</b> ")
        holder.priority_features.text =
            Html.fromHtml(" امکانات : <b>" + taavon.priority_features + "</b> ")
        holder.rate.text = Html.fromHtml("<b>" + taavon.rate + "</b> ")
        // A deposit or rent of "0" shows a fixed label instead of going through calculatePrice.
        if (taavon.deposit == "0")
            holder.deposit.text = Html.fromHtml(" ودیعه : <b> رایگان </b> ")
        else
            holder.deposit.text = Html.fromHtml(" ودیعه : <b>" + calculatePrice(taavon.deposit.toString()) + "</b> ")
        if (taavon.rent == "0")
            holder.rent.text = Html.fromHtml(" اجاره : <b> رایگان </b> ")
        else
            holder.rent.text = Html.fromHtml(" اجاره : <b>" + calculatePrice(taavon.rent.toString()) + "</b> ")
        // Copies this row into the shared companion fields before opening the menu. Every action
        // taken from that menu reads these values, not the row.
        holder.more.setOnClickListener {
            bsh_id = taavon.id.toString()
            bsh_name = taavon.customer_name.toString()
            bsh_taavon_name = taavon.taavon_name.toString()
            bsh_phone = taavon.customer_phone.toString()
            bsh_taavon_phone = taavon.taavon_phone.toString()
            bsh_deposit = taavon.deposit.toString()
            bsh_rent = taavon.rent.toString()
            bsh_region = taavon.region.toString()
            bsh_area = taavon.area.toString()
            bsh_age = taavon.age.toString()
            bsh_room = taavon.room.toString()
            bsh_unit = taavon.unit.toString()
            bsh_floor = taavon.floor.toString()
            bsh_priority_features = taavon.priority_features.toString()
            bsh_special_features = taavon.special_features.toString()
            bsh_notes = taavon.customer_note.toString()
            bsh_taavon_notes = taavon.taavon_note.toString()
            bsh_rate = taavon.rate.toString()
            moreBottomSheetDialog()
        }
        holder.customer_phone.setOnClickListener {
            // ACTION_DIAL only fills the dialer with the number. The user still has to place the
            // call.
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${holder.customer_phone.text}"))
            context.startActivity(callIntent)
        }
    }

    override fun getItemCount(): Int {
        return taavons.size
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun dialogDelete(name: String, id: String, phone: String) {
        AlertDialog.Builder(context)
            .setMessage("مطمئنی دیگه کار ملکی نداره ؟ ")
            .setPositiveButton(
                "بله"
            ) { p0, p1 ->
                deleteCustomer(name, id)
            }
            .setNegativeButton(
                "انصراف"
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun dialogFollow(name: String) {
        AlertDialog.Builder(context)
            .setMessage("متقاضی رو پیگیری کردی ؟ ")
            .setPositiveButton(
                "بله"
            ) { p0, p1 ->
                updateFollowDate(name)
                // updateFollowDate and updateCustomer each queue a separate request, so the server
                // may handle them in either order.
                updateCustomer()
                bottomSheetDialog?.dismiss()
            }
            .setNegativeButton(
                "انصراف"
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun mainDialogFollow(name: String) {
        AlertDialog.Builder(context)
            .setMessage("متقاضی رو پیگیری کردی ؟ ")
            .setPositiveButton(
                "بله"
            ) { p0, p1 ->
                updateFollowDate(name)
            }
            .setNegativeButton(
                "انصراف"
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .setNeutralButton("ویرایش") { p0, _ ->
                p0.dismiss()
                bottomSheetDialog()
            }
            .show()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun Transfer() {
        if (RentCustomerMainActivity.network_state == "offline")
            Toast.makeText(
                context,
                "اتصال به اینترنت برقرار نیست !!!",
                Toast.LENGTH_LONG
            ).show()
        else if (RentCustomerMainActivity.network_state == "online") {
            if (RentCustomerMainActivity.internetStatus)
                transferOnline()
            else
                Toast.makeText(
                    context,
                    "اتصال به اینترنت برقرار نیست !!!",
                    Toast.LENGTH_LONG
                ).show()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun transferOnline() {
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://server.example/CustomerNoteBook/add_task.php",
            Response.Listener { response: String ->
                if (response != "0" && response != "-1") {
                    Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
                    context.startActivity(Intent(context, CalenderActivity::class.java))
                    // Four alarms are set on the chosen date: at the service time, 30 minutes
                    // before it (on the day before when that crosses midnight), at 16:00 and at 19:00. timePicker must be non-null and must
                    // parse, or the !! calls throw.
                    addReminder(bsh_name, "${date_gregorian}", timePicker!!, "زمان سرویس با \r\n ( " + bsh_name + " ) ")
                    addReminder(bsh_name, Utilities.getDateBefore30minutes("${date_gregorian}", timePicker!!), getTimeBefore30minutes(timePicker)!!, "30 دقیقه مانده به سرویس با \r\n ( " + bsh_name + " ) ")
                    addReminder(bsh_name, "${date_gregorian}", "16:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")
                    addReminder(bsh_name, "${date_gregorian}", "19:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")

                }
                // "-1" is reported as a duplicate customer and "0" as a server error.
                if (response == "-1")
                    Toast.makeText(context, "مشتری تکراری است !!!", Toast.LENGTH_SHORT)
                        .show()
                else if (response == "0")
                    Toast.makeText(
                        context,
                        "خطا در ایجاد ارتباط با سرور !",
                        Toast.LENGTH_SHORT
                    ).show()
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()
            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val param: MutableMap<String, String> = HashMap()
                param["phone"] = adviser_phone
                param["customer_name"] = bsh_name
                param["taavon_name"] = bsh_taavon_name
                param["customer_phone"] = bsh_phone
                param["taavon_phone"] = bsh_taavon_phone
                param["deposit"] = bsh_deposit
                param["rent"] = bsh_rent
                param["region"] = bsh_region
                param["area"] = bsh_area
                param["age"] = bsh_age
                param["room"] = bsh_room
                param["unit"] = bsh_unit
                param["floor"] = bsh_floor
                param["priority_features"] = bsh_priority_features
                param["special_features"] = bsh_special_features
                param["notes"] = bsh_notes
                param["taavon_note"] = bsh_taavon_notes
                param["rate"] = bsh_rate
                param["date"] = "${date_gregorian}"
                // If no time was picked, toString sends the literal text "null".
                param["time"] = timePicker.toString()
                // Every space is removed from the key text, not only those at the ends.
                param["key"] = "${key?.text}".replace(" ", "")
                return param
            }
        }
        // If getInstance returns null, the safe call skips queuing and nothing is sent or
        // reported.
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    /** Unticks every floor and feature: the tick arrays and their index lists together. */
    private fun clearSelections() {
        selected_floor = BooleanArray(floor_sp.size)
        selected_priority_features = BooleanArray(priority_features_array.size)
        selected_special_features = BooleanArray(special_features_array.size)
        floorList.clear()
        selected_priorityList.clear()
        selected_specialList.clear()
    }

    @SuppressLint("InflateParams")
    private fun bottomSheetDialog() {
        // Resetting flag and the ticks keeps a free-text floor choice or ticks from an earlier
        // edit from carrying into this one.
        flag = 0
        clearSelections()
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val bottomSheetView: View = (context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater).inflate(
            R.layout.customer_bottom_sheet_dialog_rent,
            null
        )
        bottomSheetDialog?.setContentView(bottomSheetView)
        bottomSheetDialog?.show()
        // With cancel turned off, the sheet closes only through close, a successful update, or the
        // follow-up confirmation.
        bottomSheetDialog?.setCancelable(false)
        // The sheet's parent view carries the BottomSheetBehavior, and setting it to expanded
        // opens the sheet at full height.
        mBehavior = BottomSheetBehavior.from(bottomSheetView.parent as View)
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // UI (define)
        val close: ImageView = bottomSheetView.findViewById(R.id.close)
        name = bottomSheetView.findViewById(R.id.name)
        phone = bottomSheetView.findViewById(R.id.phone)
        edt_deposit = bottomSheetView.findViewById(R.id.deposit)
        rent = bottomSheetView.findViewById(R.id.rent)
        area = bottomSheetView.findViewById(R.id.area)
        region = bottomSheetView.findViewById(R.id.region)
        rate = bottomSheetView.findViewById(R.id.rate)
        age = bottomSheetView.findViewById(R.id.age)
        room = bottomSheetView.findViewById(R.id.room)
        unit = bottomSheetView.findViewById(R.id.unit)
        floor = bottomSheetView.findViewById(R.id.floor)
        floor_edt = bottomSheetView.findViewById(R.id.floor_edt)
        priority_features = bottomSheetView.findViewById(R.id.priority_features)
        special_features = bottomSheetView.findViewById(R.id.special_features)
        notes = bottomSheetView.findViewById(R.id.notes)
        done = bottomSheetView.findViewById(R.id.done)
        edit = bottomSheetView.findViewById(R.id.edit)
        // Set data
        name?.setText(bsh_name)
        phone?.setText(bsh_phone)
        edt_deposit?.setText(bsh_deposit)
        rent?.setText(bsh_rent)
        area?.setText(bsh_area)
        region?.setText(bsh_region)
        // The age codes "0" and "-1" are shown as their labels here too, and floor "0" gets its
        // own label.
        if (bsh_age == "0")
            age?.text = "نوساز"
        else if (bsh_age == "-1")
            age?.text = "مهم نیست"
        else
            age?.text = bsh_age
        if (bsh_floor == "0")
            floor?.text = "همکف"
        else
            floor?.text = bsh_floor
        room?.text = bsh_room
        unit?.text = bsh_unit
        priority_features?.text = bsh_priority_features
        special_features?.text = bsh_special_features
        notes?.setText(bsh_notes)
        rate?.text = bsh_rate
        // Listeners
        close.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }
        special_features?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("امکانات خاص")
            mBuilder.setCancelable(true)
            // The dialog writes each tick into selected_special_features, so reopening it within
            // the same sheet shows earlier ticks.
            mBuilder.setMultiChoiceItems(special_features_array, selected_special_features) { _, which, isChecked ->
                if (isChecked) {
                    selected_specialList.add(which)
                    // Sorting keeps the joined text in array order whatever order the boxes were
                    // ticked. For example, ticking 2 then 0 gives the labels for 0 and then 2.
                    selected_specialList.sort()
                } else {
                    // On an ArrayList<Int>, remove(which) removes that value, not the element at
                    // that position.
                    selected_specialList.remove((which))
                }
            }
            // Joins the ticked labels with ", " and writes them to the field. Closing without this
            // button leaves the field text unchanged.
            mBuilder.setPositiveButton("انتخاب") { _, _ ->
                val item = StringBuilder()
                for (j in selected_specialList.indices) {
                    item.append(special_features_array[selected_specialList[j]])
                    if (j != selected_specialList.size - 1) {
                        item.append(", ")
                    }
                }
                special_features?.text = item.toString()
            }
            mBuilder.setNegativeButton("بستن") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            // Clears both the tick array and the index list, so the next opening starts empty.
            mBuilder.setNeutralButton("پاک کردن همه") { _, _ ->
                for (j in selected_special_features.indices) {
                    selected_special_features[j] = false
                    selected_specialList.clear()
                    special_features?.text = ""
                }
            }
            val mDialog = mBuilder.create()
            mDialog.show()
        }
        priority_features?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("اولویت امکانات")
            mBuilder.setCancelable(true)
            mBuilder.setMultiChoiceItems(priority_features_array, selected_priority_features) { _, which, isChecked ->
                if (isChecked) {
                    selected_priorityList.add(which)
                    selected_priorityList.sort()
                } else {
                    selected_priorityList.remove((which))
                }
            }
            mBuilder.setPositiveButton("انتخاب") { _, _ ->
                val item = StringBuilder()
                for (j in selected_priorityList.indices) {
                    item.append(priority_features_array[selected_priorityList[j]])
                    if (j != selected_priorityList.size - 1) {
                        item.append(", ")
                    }
                }
                priority_features?.text = item.toString()
                // When every entry in priority_features_array is ticked (three of three), the
                // joined text is replaced by a single all-features label.
                if (selected_priorityList.size == priority_features_array.size) {
                    priority_features?.text = "فول امکانات"
                }
            }
            mBuilder.setNegativeButton("بستن") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            mBuilder.setNeutralButton("پاک کردن همه") { _, _ ->
                for (j in selected_priority_features.indices) {
                    selected_priority_features[j] = false
                    selected_priorityList.clear()
                    priority_features?.text = ""
                }
            }
            val mDialog = mBuilder.create()
            mDialog.show()
        }
        floor?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("حداکثر طبقه")
            mBuilder.setCancelable(true)
            mBuilder.setMultiChoiceItems(floor_sp, selected_floor) { dialogInterface, which, isChecked ->
                if (isChecked) {
                    // Index 0 does not go into floorList. It closes the dialog, hides the picker,
                    // shows floor_edt and sets flag, so updateCustomer sends the typed floor.
                    if (which == 0) {
                        dialogInterface.dismiss()
                        floor?.visibility = View.INVISIBLE
                        floor_edt?.visibility = View.VISIBLE
                        flag = 1
                    } else {
                        floorList.add(which)
                        floorList.sort()
                    }
                } else
                    floorList.remove((which))
            }
            mBuilder.setPositiveButton("انتخاب") { _, _ ->
                val item = StringBuilder()
                for (j in floorList.indices) {
                    item.append(floor_sp[floorList[j]])
                    if (j != floorList.size - 1) {
                        item.append(", ")
                    }
                }
                floor?.text = item.toString()
            }
            mBuilder.setNegativeButton("بستن") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            mBuilder.setNeutralButton("پاک کردن همه") { _, _ ->
                for (j in selected_floor.indices) {
                    selected_floor[j] = false
                    floorList.clear()
                    floor?.text = ""
                }
            }
            val mDialog = mBuilder.create()
            mDialog.show()
        }
        age?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("سن بنا")
            mBuilder.setCancelable(true)
            // A single-choice pick closes the dialog at once. The chosen label is written to the
            // field, and its index is kept for the next opening.
            mBuilder.setSingleChoiceItems(age_sp, age_selected) { p0, p1 ->
                ageList.add(p1)
                ageList.sort()
                val item = StringBuilder()
                item.append(age_sp[p1])
                age?.text = item.toString()
                age_selected = p1
                p0.dismiss()
            }
            val mDialog = mBuilder.create()
            mDialog.show()
        }
        room?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("تعداد خواب")
            mBuilder.setCancelable(true)
            mBuilder.setSingleChoiceItems(room_sp, room_selected) { p0, p1 ->
                roomList.add(p1)
                roomList.sort()
                val item = StringBuilder()
                item.append(room_sp[p1])
                room?.text = item.toString()
                room_selected = p1
                p0.dismiss()
            }
            val mDialog = mBuilder.create()
            mDialog.show()
        }
        unit?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("حداکثر واحد")
            mBuilder.setCancelable(true)
            mBuilder.setSingleChoiceItems(unit_sp, unit_selected) { p0, p1 ->
                unitList.add(p1)
                unitList.sort()
                val item = StringBuilder()
                item.append(unit_sp[p1])
                unit?.text = item.toString()
                unit_selected = p1
                p0.dismiss()
            }
            val mDialog = mBuilder.create()
            mDialog.show()
        }
        // Passes the edited name, not bsh_name, to dialogFollow, which hands it to
        // updateFollowDate for the local db delete.
        done?.setOnClickListener {
            dialogFollow("${name?.text}")
        }
        edit?.setOnClickListener {
            updateCustomer()
        }
        // The rating dialog writes the chosen value back into this rate field, and
        // updateCustomerOnline then sends it.
        rate?.setOnClickListener {
            displayRatingDialog(R.layout.rating_dialog)
        }

    }

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("InflateParams")
    private fun moreBottomSheetDialog() {
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val bottomSheetView: View = (context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater).inflate(
            R.layout.customers_more_bottom_sheet_dialog,
            null
        )
        bottomSheetDialog?.setContentView(bottomSheetView)
        bottomSheetDialog?.show()
        bottomSheetDialog?.setCancelable(false)
        mBehavior = BottomSheetBehavior.from(bottomSheetView.parent as View)
        mBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        // UI (define)
        val transfer: LinearLayout = bottomSheetView.findViewById(R.id.transfer)
        val follow: LinearLayout = bottomSheetView.findViewById(R.id.follow)
        val edit: LinearLayout = bottomSheetView.findViewById(R.id.edit)
        val taavon: LinearLayout = bottomSheetView.findViewById(R.id.taavon)
        val zoom: LinearLayout = bottomSheetView.findViewById(R.id.zoom)
        val delete: LinearLayout = bottomSheetView.findViewById(R.id.delete)
        val close: ImageView = bottomSheetView.findViewById(R.id.close)
        // Listeners
        close.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }
        // Starts the transfer path. Each step opens the next one from its callback: date picker,
        // time picker, key dialog, then Transfer.
        transfer.setOnClickListener {
            bottomSheetDialog?.dismiss()
            datePicker()
        }
        follow.setOnClickListener {
            bottomSheetDialog?.dismiss()
            mainDialogFollow(bsh_name)
        }
        edit.setOnClickListener {
            bottomSheetDialog?.dismiss()
            bottomSheetDialog()
        }
        taavon.setOnClickListener {
        }
        // Asks whether to pin the customer, and on yes sends bsh_id to pinCustomerOnline.
        zoom.setOnClickListener {
            bottomSheetDialog?.dismiss()
            dialogPin(bsh_id, bsh_phone)
        }
        delete.setOnClickListener {
            bottomSheetDialog?.dismiss()
            dialogDelete(bsh_name, bsh_id, bsh_phone)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun deleteCustomer(name: String, id: String) {
        if (RentCustomerMainActivity.network_state == "offline")
            Toast.makeText(
                context,
                "اتصال به اینترنت برقرار نیست !!!",
                Toast.LENGTH_LONG
            ).show()
        else if (RentCustomerMainActivity.network_state == "online") {
            if (RentCustomerMainActivity.internetStatus) {
                deleteCustomerOnline(name, id)
            } else
                Toast.makeText(
                    context,
                    "اتصال به اینترنت برقرار نیست !!!",
                    Toast.LENGTH_LONG
                ).show()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun deleteCustomerOnline(name: String, id: String) {
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://server.example/CustomerNoteBook/taavon_delete_customer.php",
            Response.Listener { response: String ->
                if (response == "1") {
                    // The player releases itself when the sound finishes.
                    val mp: MediaPlayer = MediaPlayer.create(context, R.raw.delete)
                    mp.setOnCompletionListener { it.release() }
                    mp.start()
                    // Removes local entries by customer name, and then the list is asked to
                    // reload.
                    db.delete(name)
                    refreshListener?.onRefresh()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()
            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val param: MutableMap<String, String> = HashMap()
                param["id"] = id
                return param
            }
        }
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun updateCustomer() {
        val kelas = if (flag == 1) {
            "${floor_edt?.text}"
        } else {
            "${floor?.text}"
        }
        if (RentCustomerMainActivity.network_state == "offline")
            Toast.makeText(
                context,
                "اتصال به اینترنت برقرار نیست !!!",
                Toast.LENGTH_LONG
            ).show()
        else if (RentCustomerMainActivity.network_state == "online") {
            if (RentCustomerMainActivity.internetStatus)
                updateCustomerOnline(kelas)
            else
                Toast.makeText(
                    context,
                    "اتصال به اینترنت برقرار نیست !!!",
                    Toast.LENGTH_LONG
                ).show()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun updateCustomerOnline(floor_value: String) {
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://server.example/CustomerNoteBook/taavon_update_customer.php",
            Response.Listener { response: String ->
                if (response == "1") {
                    MyDynamicToast.successMessage(
                        context,
                        "تغییرات با موفقیت اعمال شد ..."
                    )
                    bottomSheetDialog?.dismiss()
                    refreshListener?.onRefresh()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()
            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val param: MutableMap<String, String> = HashMap()
                param["phone"] = adviser_phone
                param["id"] = bsh_id
                param["name"] = "${name?.text}"
                param["phone_customer"] = "${phone?.text}"
                param["deposit"] = "${edt_deposit?.text}"
                param["rent"] = "${rent?.text}"
                param["area"] = "${area?.text}"
                param["region"] = "${region?.text}"
                // age, room and unit send the label text as shown, either one of the *_sp labels
                // or the value set when the sheet opened, not an index.
                param["age"] = "${age?.text}"
                param["room"] = "${room?.text}"
                param["unit"] = "${unit?.text}"
                param["floor"] = floor_value
                param["priority_features"] = "${priority_features?.text}"
                param["special_features"] = "${special_features?.text}"
                param["rate"] = "${rate?.text}"
                param["note"] = "${notes?.text}"
                return param
            }
        }
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun updateFollowDate(name: String) {
        if (RentCustomerMainActivity.network_state == "offline")
            Toast.makeText(
                context,
                "اتصال به اینترنت برقرار نیست !!!",
                Toast.LENGTH_LONG
            ).show()
        else if (RentCustomerMainActivity.network_state == "online") {
            if (RentCustomerMainActivity.internetStatus) {
                updateFollowDateOnline(name)
            } else
                Toast.makeText(
                    context,
                    "اتصال به اینترنت برقرار نیست !!!",
                    Toast.LENGTH_LONG
                ).show()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun updateFollowDateOnline(name: String) {
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://server.example/CustomerNoteBook/taavon_update_follow_date.php",
            Response.Listener { response: String ->
                if (response == "1") {
                    val mp: MediaPlayer = MediaPlayer.create(context, R.raw.todo)
                    mp.setOnCompletionListener { it.release() }
                    mp.start()
                    db.delete(name)
                    // next_five_day comes from the latest bind, so it is five days after the day
                    // the list was last drawn.
                    addReminder(bsh_name, "${next_five_day}", "10:00", " یادآوری پیگیری \r\n ( " + bsh_name + " ) ")
                    refreshListener?.onRefresh()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()
            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val param: MutableMap<String, String> = HashMap()
                param["id"] = bsh_id
                return param
            }
        }
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    /**
     * date_gregorian and timePicker are filled by the date and time dialogs, and transferOnline
     * reads both. The datePicker field keeps the Persian date as yyyy/MM/dd.
     */
    var date_gregorian: String? = null
    var month: String? = null
    var datePicker: String? = null
    var timePicker: String? = null
    /**
     * Opens a Persian calendar set to today. Its callback stores the Persian and Gregorian forms
     * of the date and then opens the time picker.
     */
    private fun datePicker() {
        val now = PersianCalendar()
        val datePickerDialog = DatePickerDialog.newInstance({ _: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            month = if (monthOfYear < 9) "0" + (monthOfYear + 1) else "" + (monthOfYear + 1)
            day = if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth
            datePicker = "$year/$month/$day"
            val dateConverter = DateConverter()
            // DateConverter takes a one-based month and leaves its result in year_2, month_2 and
            // day_2.
            dateConverter.persianToGregorian(year, monthOfYear + 1, dayOfMonth)
            val year = dateConverter.year_2
            val month2 = dateConverter.month_2
            val day2 = dateConverter.day_2
            // These locals shadow the month and day fields for the Gregorian string only. A null
            // month_2 or day_2 leaves an empty part in date_gregorian.
            val month = if (month2 != null) if (month2 < 10) "0$month2" else ("" + month2) else ""
            val day = if (day2 != null) if (day2 < 10) "0$day2" else ("" + day2) else ""
            date_gregorian = "$year/$month/$day"
            timePicker()
        }, now.persianYear, now.persianMonth, now.persianDay)
        datePickerDialog.setThemeDark(false)
        // Shown through the Activity's fragmentManager, so context must be an Activity.
        datePickerDialog.show((context as Activity).fragmentManager, "tpd")
    }


    /**
     * Opens a 24-hour time picker set to the current time. The picked time is stored as
     * zero-padded HH:mm, for example 9 and 5 become "09:05".
     */
    private fun timePicker() {
        val now = PersianCalendar()
        val timePickerDialog = TimePickerDialog.newInstance({ _: RadialPickerLayout?, hourOfDay: Int, minute: Int ->
            h = if (hourOfDay < 10) "0$hourOfDay" else "" + hourOfDay;
            min = if (minute < 10) "0$minute" else "" + minute
            timePicker = "$h:$min"
            // The key dialog comes next, and its button starts the transfer.
            displayKeyDialog(R.layout.service_key_dialog)
        }, now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE], true)
        timePickerDialog?.setThemeDark(false)
        timePickerDialog?.show((context as Activity).fragmentManager, "tpd")
    }

    /**
     * Asks for a key before any transfer. Transfer runs only when the key field holds more than
     * spaces and control characters.
     */
    private fun displayKeyDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(context)
        val layoutView: View = (context as Activity).layoutInflater.inflate(layout, null)
        key = layoutView.findViewById(R.id.key)
        record = layoutView.findViewById(R.id.record_key)
        dialogBuilder!!.setView(layoutView)
        alertDialog = dialogBuilder!!.create()
        alertDialog?.show()
        record?.setOnClickListener {
            // trim with `it <= ' '` strips spaces and control characters, so a key of only blanks
            // is refused with a field error.
            if ("${key?.text}".trim { it <= ' ' }.isEmpty()) {
                key?.error = "این فیلد نمی تواند خالی باشد ..."
            } else {
                Transfer()
                alertDialog?.dismiss()
            }
        }
        // A transparent window background lets the layout's own background show through.
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    /**
     * Subtracts 30 minutes from an HH:mm string and returns the time of day only, so the result
     * wraps past midnight (getDateBefore30minutes gives its date). Returns null when the input does
     * not parse.
     */
    fun getTimeBefore30minutes(currentTime: String?): String? {
        val sdf = SimpleDateFormat("HH:mm")
        sdf.timeZone = TimeZone.getTimeZone("Asia/Tehran")
        try {
            val calendar = GregorianCalendar(TimeZone.getTimeZone("Asia/Tehran"))
            calendar.time = sdf.parse(currentTime)!!
            // For example, "00:10" gives "23:40", and "14:45" gives "14:15".
            calendar.add(Calendar.MINUTE, -30)
            val timeBefore30 = calendar.time
            val x: DateFormat = SimpleDateFormat("HH:mm")
            x.timeZone = TimeZone.getTimeZone("Asia/Tehran")
            return x.format(timeBefore30 as Date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Parses both yyyy/MM/dd strings and returns whole days from startDate to endDate. A null or
     * unparsable date makes the result 0 instead of throwing.
     */
    private fun getDateDifference(startDate: String?, endDate: String?): Int {
        var diff: Long
        var days: Int
        val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        try {
            val dateStop = format.parse(endDate) //Current Date
            val dateStart = format.parse(startDate) //Event Date
            diff = dateStop!!.time - dateStart!!.time
        } catch (e: Exception) {
            e.printStackTrace()
            diff = 0
        }
        // Milliseconds become whole hours, then whole days, with truncation at each step. For
        // example, 86,400,000 ms gives 24 hours and so 1 day, and a 47-hour gap gives 1.
        days = (diff / (60 * 60 * 1000)).toInt() / 24
        return days
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("InflateParams", "UseCompatLoadingForDrawables")
    private fun displayRatingDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(context)
        val layoutView: View = (context as Activity).layoutInflater.inflate(layout, null)
        ratingBar = layoutView.findViewById(R.id.ratingbar)
        ratingValue = layoutView.findViewById(R.id.ratingValue)
        record = layoutView.findViewById(R.id.record)
        collapse_guide = layoutView.findViewById(R.id.collapse_guide)
        guide = layoutView.findViewById(R.id.guide)
        dialogBuilder!!.setView(layoutView)
        alertDialog = dialogBuilder!!.create()
        alertDialog?.show()
        alertDialog?.setCancelable(true)
        // The guide starts hidden on each opening, and each tap on guide toggles it using isShow.
        collapse_guide?.visibility = View.GONE
        guide?.setOnClickListener {
            isShow = if (isShow) {
                collapse_guide?.visibility = View.GONE
                false
            } else {
                collapse_guide?.visibility = View.VISIBLE
                true
            }
        }
        // Layer 2 of a RatingBar's progress LayerDrawable holds the filled stars, and only that
        // layer is tinted.
        val stars = ratingBar?.progressDrawable as LayerDrawable
        stars.getDrawable(2).setColorFilter(
            context.resources.getColor(R.color.ratingBar),
            PorterDuff.Mode.SRC_ATOP
        )
        // bsh_rate must be a number string. Otherwise toFloat throws before the dialog gets its
        // listeners.
        ratingBar?.rating = bsh_rate.toFloat()
        ratingValue?.text = bsh_rate
        ratingBar?.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, _ ->
            run {
                // The regex turns "3.0" into "3" and leaves "2.5" unchanged.
                ratingValue?.text =
                    "$rating".replace(".0".toRegex(), "")
                // A rating below 1 is pushed back to 1, so one star is the lowest value that can
                // be recorded.
                if (rating < 1.0f) {
                    ratingBar.rating = 1.0f
                }
            }
        }
        // Writes the float text, such as "4.0" or "3.5", into the sheet's rate field, and the
        // dialog stays open.
        record?.setOnClickListener {
            val rateVal =
                "${ratingBar?.rating}"
            this.rateVal = rateVal
            rate?.text = rateVal
        }
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    /**
     * Turns a whole-number string into a short label with a Persian unit word, chosen by how many
     * trailing zeros it has. onBindViewHolder sends "0" to its own label and never passes it here.
     * A non-numeric value throws from toLong.
     */
    private fun calculatePrice(value: String): String? {
        var cache = 0
        var price = value.toLong()
        var finalVal ="";
        // count the trailing zeros
        while (price % 10 == 0L) {
            cache++
            price /= 10
        }
        // Fewer than 3 trailing zeros leaves the number unchanged. For example, "1250" has one and
        // comes back as "1250".
        if (cache < 3) {
            finalString = value
        }
        // 3 to 5 zeros drops the last three digits and adds هزار. For example, "250000" has 4
        // zeros and gives "250 هزار".
        if (cache == 3 || cache == 4 || cache == 5) {
            finalVal = value.substring(0, value.length - 3)
            finalString = "$finalVal هزار"
        }
        // 6 to 8 zeros drops six digits and adds میلیون. For example, "25000000" has 6 zeros and
        // gives "25 میلیون".
        if (cache == 6 || cache == 7 || cache == 8) {
            finalVal = value.substring(0, value.length - 6)
            finalString = "$finalVal میلیون"
            // With 10 or more digits, the million part is split into billions and the last three
            // digits. The block below then overwrites this string.
            if (value.length >= 10) {
                var finalVal1 = finalVal.substring(0, finalVal.length - 3)
                val finalVal2 = finalVal.substring(finalVal.length - 3)
                finalString =
                    "$finalVal1 میلیارد$finalVal2 میلیون"
            }
        }
        // 9 or more zeros drops nine digits and adds میلیارد. For example, "2000000000" gives "2
        // میلیارد".
        if (cache >= 9) {
            finalVal = value.substring(0, value.length - 9)
            finalString = "$finalVal میلیارد"
        }
        // For example, "1500000000" has 8 zeros, so finalVal is "1500". That yields "1" and "500",
        // and the final text is "1 میلیارد و 500 میلیون".
        if (value.length >= 10 && cache >= 6 && cache < 9) {
            var finalVal1 = value.substring(0, value.length - 6)
            finalVal1 = finalVal1.substring(0, finalVal1.length - 3)
            val finalVal2 = finalVal.substring(finalVal.length - 3)
            finalString = "$finalVal1 میلیارد و $finalVal2 میلیون"
        }
        return finalString
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun dialogPin(id: String, phone: String) {
        AlertDialog.Builder(context)
            .setMessage("مشتری زومت بشه ؟ ")
            .setPositiveButton(
                "بله"
            ) { p0, p1 ->
                pinCustomer(id, phone)
            }
            .setNegativeButton(
                "نه"
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun pinCustomer(id: String, phone: String) {
        if (RentCustomerMainActivity.network_state == "offline")
            Toast.makeText(
                context,
                "اتصال به اینترنت برقرار نیست !!!",
                Toast.LENGTH_LONG
            ).show()
        else if (RentCustomerMainActivity.network_state == "online") {
            if (RentCustomerMainActivity.internetStatus)
                pinCustomerOnline(id)
        } else
            Toast.makeText(
                context,
                "اتصال به اینترنت برقرار نیست !!!",
                Toast.LENGTH_LONG
            ).show()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun pinCustomerOnline(id: String) {
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://server.example/CustomerNoteBook/taavon_pin_customer.php",
            Response.Listener { response: String ->
                if (response == "1") {
                    MyDynamicToast.successMessage(
                        context,
                        "به مشتری های زوم اضافه شد  :)"
                    )
                }
                if (response == "0") {
                    Toast.makeText(
                        context,
                        "خطا در ایجاد ارتباط با سرور !!!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                if (response == "-1") {
                    Toast.makeText(
                        context,
                        "مشتری زومت هست :)",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()
            }) {
            @SuppressLint("RestrictedApi")
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val param: MutableMap<String, String> = HashMap()
                param["id"] = id
                return param
            }
        }
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    /**
     * Looks up each view of a row once, when the row is inflated, and onBindViewHolder then only
     * fills them.
     */
    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date: SlantedTextView = itemView.findViewById(R.id.date)
        var customer_name: TextView = itemView.findViewById(R.id.customer_name)
        var taavon_name: SlantedTextView = itemView.findViewById(R.id.name)
        var customer_phone: TextView = itemView.findViewById(R.id.customer_phone)
        var rate: TextView = itemView.findViewById(R.id.rate)
        var area: TextView = itemView.findViewById(R.id.area)
        var description: TextView = itemView.findViewById(R.id.description)
        var deposit: TextView = itemView.findViewById(R.id.deposit)
        var rent: TextView = itemView.findViewById(R.id.rent)
        var age: TextView = itemView.findViewById(R.id.age)
        var region: TextView = itemView.findViewById(R.id.region)
        var unit: TextView = itemView.findViewById(R.id.unit)
        var priority_features: TextView = itemView.findViewById(R.id.priority_features)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var frameLayout: FrameLayout = itemView.findViewById(R.id.frameLayout)
        var more: ImageView = itemView.findViewById(R.id.more)
    }

    /**
     * Companion fields are shared by every instance of this adapter. They are lateinit, so reading
     * one before a row's more icon has been tapped throws.
     */
    companion object {
        var item_position: Int = 0
        lateinit var bsh_id: String
        lateinit var bsh_name: String
        lateinit var bsh_phone: String
        lateinit var bsh_deposit: String
        lateinit var bsh_rent: String
        lateinit var bsh_region: String
        lateinit var bsh_area: String
        lateinit var bsh_age: String
        lateinit var bsh_room: String
        lateinit var bsh_unit: String
        lateinit var bsh_floor: String
        lateinit var bsh_priority_features: String
        lateinit var bsh_special_features: String
        lateinit var bsh_notes: String
        lateinit var bsh_rate: String
        lateinit var bsh_taavon_name: String
        lateinit var bsh_taavon_phone: String
        lateinit var bsh_taavon_notes: String
    }

    /**
     * Assigned on each bind, so addReminder works only after at least one row has been bound.
     */
    private lateinit var dbHelper: ReminderDatabaseHelper
    /**
     * Saves a reminder row holding the title, description, the combined "date time" text and a
     * request code, then schedules an alarm with that same code. date must be yyyy/MM/dd and time
     * must be HH:mm.
     */
    private fun addReminder(title: String, date: String, time: String, description: String) {
        val datetime = "$date $time"
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        // The local date shadows the date parameter from here on. The parse uses the device's
        // default time zone.
        val date = sdf.parse(datetime)

        if (date == null) {
            Toast.makeText(context, "Invalid date or time", Toast.LENGTH_SHORT).show()
            return
        }

        val calendar = Calendar.getInstance()
        calendar.time = date
        val timeInMillis = calendar.timeInMillis
        // The request code is stored with the row and also used for the alarm's PendingIntent,
        // which ties the row to its alarm.
        val requestCode = generateUniqueRequestCode()

        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put("title", title)
            put("description", description)
            put("datetime", datetime)
            put("request_code", requestCode)
        }
        // This local db is the reminders helper's database, not the ReminderDBManagerFollow field
        // of the same name.
        db.insert("reminders", null, values)

        // Set the alarm
        setAlarm(timeInMillis, title, description, requestCode)
    }

    /**
     * Schedules a wake-up broadcast to AlarmReceiver at the given wall-clock time. The title and
     * description are sent as extras.
     */
    private fun setAlarm(timeInMillis: Long, title: String, description: String, requestCode: Int) {
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("description", description)
        }
        // The request code makes each PendingIntent distinct, so several alarms can wait at once.
        // A repeated code reuses the intent, and FLAG_UPDATE_CURRENT replaces its extras.
        val pendingIntent =
            PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP uses wall-clock milliseconds and wakes the device when the alarm fires.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
    }

    /**
     * Counts codes handed out by this adapter instance. A new adapter starts again at 0.
     */
    private var codeCount = 0

    /**
     * Taking the clock modulo Int.MAX_VALUE keeps the code within Int range. A count added to it
     * keeps calls in the same millisecond apart.
     */
    private fun generateUniqueRequestCode(): Int {
        // For example, two calls within the same millisecond with the clock at value N and
        // codeCount at 0 get N and N+1.
        return (System.currentTimeMillis() % Int.MAX_VALUE).toInt() + codeCount++
    }

    /**
     * Channels exist only from API 26 (O), so older versions skip this. The id "reminder_channel"
     * is used with high importance.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Reminder Channel"
            val description = "Channel for reminder notifications"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("reminder_channel", name, importance).apply {
                this.description = description
            }
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
