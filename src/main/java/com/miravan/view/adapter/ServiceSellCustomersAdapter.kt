/*
 * Shows sell-side customers as list rows and lets the user turn one row into a scheduled service
 * task with alarm reminders. Tapping a row's transfer view copies that row into the bsh_ fields,
 * then opens a Persian date picker, a 24-hour time picker and a keyword dialog, in that order.
 * Each step stores its result in adapter fields that the next step reads. Transfer then saves the
 * task either by a form POST or into local SQLite, depending on flags in
 * ServiceCustomersListSellActivity. A successful save opens CalenderActivity and schedules four
 * alarms, each written to a reminders table and set through AlarmManager for AlarmReceiver.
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
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.miravan.R
import com.miravan.model.CalendarModel
import com.miravan.model.Customers
import com.miravan.view.activity.CalenderActivity
import com.miravan.view.activity.SellCustomerMainActivity
import com.miravan.view.activity.ServiceCustomersListSellActivity
import com.miravan.view.classes.AlarmReceiver
import com.miravan.view.classes.AppSingleton
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DateConverter
import com.miravan.view.classes.ReminderDatabaseHelper
import com.miravan.view.classes.Utilities
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.haozhang.lib.SlantedTextView
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * context must be an Activity, because the pickers and the key dialog cast it to one to get a
 * fragment manager or inflater.
 */
class ServiceSellCustomersAdapter(
    var context: Context,
    var customers: ArrayList<Customers>
) :
    RecyclerView.Adapter<ServiceSellCustomersAdapter.viewHolder>() {
    var adapter: ServiceSellCustomersAdapter? = null
    private var am: AlarmManager? = null
    private lateinit var dbHelperTask: DBHelperTask
    var mBehavior: BottomSheetBehavior<*>? = null
    var h: String? = null
    var min: String? = null
    var budge: String? = null
    /**
     * Set by displayKeyDialog to the dialog's keyword field. Both save paths read its text after
     * the dialog is dismissed.
     */
    lateinit var key: EditText
    /**
     * Persian date chosen in datePicker as yyyy/MM/dd. It is the date that both save paths store.
     */
    lateinit var date: String
    /**
     * Chosen time as zero-padded HH:mm. Both save paths and all reminder times are built from it.
     */
    lateinit var time: String
    var month: String? = null
    var day: String? = null
    var d: String? = null
    var m: String? = null
    var y: String? = null
    /**
     * Gregorian form of the chosen date, yyyy/MM/dd. Only the reminders use it, because
     * addReminder parses it as a calendar date.
     */
    private lateinit var date_gregorian: String
    var phone: EditText? = null
    var region: EditText? = null
    var area: EditText? = null
    var notes: EditText? = null
    var name: EditText? = null
    var recordDate: String? = null
    var gregorianFollowDate: String? = null
    var gregorianRecordDate: String? = null
    var age: EditText? = null
    var room: EditText? = null
    var unit: EditText? = null
    var priority_features: EditText? = null
    var special_features: EditText? = null
    /**
     * Read from preferences on every bind, defaulting to an empty string. It is sent with each
     * online transfer.
     */
    var adviser_phone: String? = null
    /**
     * Overwritten for each bound row and only used within that bind to pick the label text.
     */
    var dayDiff1 = 0
    var dayDiff2 = 0
    private lateinit var dbHelper: ReminderDatabaseHelper

    /**
     * Snapshot of the row whose transfer view was tapped. These lateinit fields are first set by
     * that click, so the picker, dialog and save steps must not run before it. A new tap replaces
     * the whole snapshot.
     */
    lateinit var bsh_name: String
    lateinit var bsh_phone: String
    lateinit var bsh_rate: String
    lateinit var bsh_max_budge: String
    lateinit var bsh_region: String
    lateinit var bsh_area: String
    lateinit var bsh_notes: String
    lateinit var bsh_age: String
    lateinit var bsh_room: String
    lateinit var bsh_unit: String
    lateinit var bsh_floor: String
    lateinit var bsh_priority_features: String
    lateinit var bsh_special_features: String
    private var bsh_id: String? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.add_from_customers_list_sell, parent, false)
        return viewHolder(view)
    }

    /**
     * Besides filling the row, each bind refreshes preferences, the two database helpers and the
     * notification channel, so the latest bind decides which helper instances a transfer uses.
     */
    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val model = customers[position]
        // This holds the last position bound, which is not necessarily the row the user taps.
        item_position = position
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE", "")


        // Fresh helpers replace the previous ones on every bind. transferSQLite and addReminder
        // use whichever instances the latest bind made.
        dbHelperTask = DBHelperTask(context, null)
        dbHelper = ReminderDatabaseHelper(context)
        // Runs on every bind. Creating a channel whose id already exists does not add a second
        // channel.
        createNotificationChannel()


        // These are whole days from each stored date to today, both in yyyy/MM/dd. An unparsable
        // date gives 0.
        dayDiff1 = getDateDifference(model.record_date_gregorian, SellCustomerMainActivity.today_date_gregorian)
        dayDiff2 = getDateDifference(model.follow_date_gregorian, SellCustomerMainActivity.today_date_gregorian)

        //follow
        if (model.follow_date?.trim { it <= ' ' } == "new") {
            holder.label.setText(model.follow_date)
            holder.label.setTextSize(16)


        } else {
            holder.label.setText(model.follow_date)
            holder.label.setTextSize(14)
        }

        // label shows how long ago the record or follow-up date was
        if (model.follow_date?.trim { it <= ' ' } == "new") {
            // Rows marked "new" count days from the record date. For example, dayDiff1 = 2 shows
            // the Persian word for the day before yesterday, and dayDiff1 = 7 shows record_date.
            when (dayDiff1) {
                1 -> {
                    holder.label.setText("دیروز")

                }
                2 -> {
                    holder.label.setText("پریروز")

                }
                3, 4 -> {
                    holder.label.setText(model.record_date)
                }
                else -> if (dayDiff1 >= 5) {
                    holder.label.setText(model.record_date)


                }
            }
        } else {
            // Followed-up rows count days from the follow date. From three days on they still show
            // record_date, and at 0 or below they keep the follow_date text.
            when (dayDiff2) {
                1 -> {
                    holder.label.setText("دیروز")

                }
                2 -> {
                    holder.label.setText("پریروز")

                }
                3, 4 -> {
                    holder.label.setText(model.record_date)


                }
                else -> if (dayDiff2 >= 5) {
                    holder.label.setText(model.record_date)

                }
            }
        }


        // These fields are overwritten on each bind, so after scrolling they describe the last
        // bound row only.
        recordDate = model.record_date
        gregorianFollowDate = model.follow_date_gregorian
        gregorianRecordDate = model.record_date_gregorian
        // Values are wrapped in bold tags and rendered with Html.fromHtml, so the visible text is
        // the value without the tags.
        holder.name.text = Html.fromHtml("<b>" + model.name + "</b> ")
        holder.phone.text = Html.fromHtml("<b>" + model.phone + "</b> ")
        holder.area.text = Html.fromHtml("متراژ : <b>" + model.area + "</b> ")
        // Age uses sentinels: "0" renders as newly built and "-1" as not important. Any other
        // value is shown as is.
        if (model.age == "0") {
            holder.age.text = Html.fromHtml(" سن بنا : <b>نوساز</b> ")
        } else if (model.age == "-1") {
            holder.age.text = Html.fromHtml(" سن بنا : <b>مهم نیست</b> ")
        } else {
            holder.age.text = Html.fromHtml(" سن بنا : <b>" + model.age + "</b> ")
        }
        holder.region.text = Html.fromHtml("محله : <b>" + model.region + "</b> ")

        // "0" is handled here and never reaches calculatePrice. Any other value must be numeric,
        // because calculatePrice calls toLong on it.
        if (model.budge == "0") {
            holder.budge.text = Html.fromHtml(" بودجه : <b> رایگان </b> ")
        } else {


            holder.budge.text =
                Html.fromHtml(" بودجه : <b>" + calculatePrice(model.budge.toString()) + "</b> ")

        }
        holder.unit.text = Html.fromHtml(" واحد : <b>" + model.unit + "</b> ")
        holder.rate.text = Html.fromHtml("<b>" + model.rate + "</b> ")
        holder.priority_features.text =
            Html.fromHtml(" امکانات : <b>" + model.priority_features + "</b> ")

        // Builds the tel: URI from the displayed text, which equals model.phone once the bold tags
        // are rendered. ACTION_DIAL only opens the dialer and places no call.
        holder.phone.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + holder.phone.text)
            )
            this@ServiceSellCustomersAdapter.context.startActivity(intent)
        }
        // Copies every field as a string, so a null model field becomes the text "null" in the
        // snapshot.
        holder.transfer.setOnClickListener {

            bsh_id = model.id.toString()
            bsh_name = model.name.toString()
            bsh_phone = model.phone.toString()
            bsh_rate = model.rate.toString()
            bsh_max_budge = model.budge.toString()
            bsh_region = model.region.toString()
            bsh_area = model.area.toString()
            bsh_age = model.age.toString()
            bsh_room = model.room.toString()
            bsh_unit = model.unit.toString()
            bsh_floor = model.floor.toString()
            bsh_priority_features = model.priority_features.toString()
            bsh_special_features = model.special_features.toString()
            bsh_notes = model.notes.toString()


            // Starts the chain. datePicker calls timePicker, which calls displayKeyDialog, which
            // calls Transfer.
            datePicker()

        }
    }

    override fun getItemCount(): Int {
        return customers.size
    }


    /**
     * Shows a Persian date picker set to today. Its callback writes month, day, date and
     * date_gregorian, then moves on to the time picker.
     */
    private fun datePicker() {
        val persianCalendar = PersianCalendar()
        val datePickerDialog =
            DatePickerDialog.newInstance(
                { dialog: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int ->

                    month = if (monthOfYear < 9) {
                        "0" + (monthOfYear + 1)
                    } else {
                        "" + (monthOfYear + 1)
                    }
                    // dayOfMonth is already one-based, so only values 1 to 9 get a leading zero.
                    day = if (dayOfMonth < 10) {
                        "0$dayOfMonth"
                    } else {
                        "" + dayOfMonth
                    }
                    // monthOfYear is zero-based. For example, monthOfYear 8 and dayOfMonth 5 give
                    // month "09" and day "05", and date ends in "/09/05".
                    date = "$year/$month/$day"


                    // The converter takes the one-based month, which is why 1 is added here but
                    // not to dayOfMonth.
                    val converter = DateConverter()
                    converter.persianToGregorian(year, monthOfYear + 1, dayOfMonth)
                    val year_2 = converter.year_2
                    val month_2 = converter.month_2
                    val day_2 = converter.day_2
                    // A null converter result leaves that part of date_gregorian empty, so
                    // addReminder cannot parse it as yyyy/MM/dd.
                    val monthText = if (month_2 == null) {
                        ""
                    } else if (month_2 < 10) {
                        "0$month_2"
                    } else {
                        "" + month_2
                    }
                    val dayText = if (day_2 == null) {
                        ""
                    } else if (day_2 < 10) {
                        "0$day_2"
                    } else {
                        "" + day_2
                    }




                    // Example: converter results 7 and 3 give "/07/03" after the Gregorian year.
                    date_gregorian = "$year_2/$monthText/$dayText"

                    // The time picker opens only after a date is picked. Dismissing the date
                    // picker ends the chain with nothing saved.
                    timePicker()
                },
                persianCalendar.persianYear,
                persianCalendar.persianMonth,
                persianCalendar.persianDay
            )
        datePickerDialog.setThemeDark(false)
        // Both pickers use the tag "tpd" on the Activity's fragment manager.
        datePickerDialog!!.show((context as Activity).fragmentManager, "tpd")
    }

    /**
     * Shows a 24-hour time picker set to the current hour and minute. Its callback writes h, min
     * and time, then opens the keyword dialog.
     */
    private fun timePicker() {
        val persianCalendar = PersianCalendar()
        val timePickerDialog =
            TimePickerDialog.newInstance(
                { layout: RadialPickerLayout?, hourOfDay: Int, minute: Int ->
                    h = if (hourOfDay < 10) {
                        "0$hourOfDay"
                    } else "" + hourOfDay
                    if (minute < 10) {
                        min = "0$minute"
                    } else {
                        min = "" + minute
                    }
                    // Example: hour 9 and minute 5 give "09:05", the HH:mm form that
                    // getTimeBefore30minutes and addReminder parse.
                    time = "$h:$min"
                    // The keyword dialog is the last step before saving.
                    displayKeyDialog(R.layout.service_key_dialog)

                },
                persianCalendar.get(Calendar.HOUR_OF_DAY),
                persianCalendar.get(Calendar.MINUTE),
                true
            )
        timePickerDialog.setThemeDark(false)
        timePickerDialog!!.show((context as Activity).fragmentManager, "tpd")
    }

    /**
     * Gives the whole days from firstDate to secondDate, both yyyy/MM/dd in the default time zone.
     * The result is negative when firstDate is later. Null or unparsable input is caught and gives
     * 0.
     */
    fun getDateDifference(firstDate: String?, secondDate: String?): Int {
        var dayDifference = 0

        try {
            // Create a SimpleDateFormat to parse the input dates
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

            // Parse the input dates and calculate the difference in milliseconds
            val date1 = sdf.parse(firstDate).time
            // Example: dates two midnights apart give 172800000 ms, which is 172800 s, then 48 h,
            // then 2 days. Integer division drops any remainder, so a day shortened by a clock
            // change counts one day less.
            val date2 = sdf.parse(secondDate).time
            val difference = (date2 - date1) / 1000 // Convert milliseconds to seconds

            // Calculate the number of whole days
            dayDifference = (difference / 60 / 60).toInt() / 24
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dayDifference
    }

    private lateinit var dialogBuilder: AlertDialog.Builder

    /**
     * Turns a whole amount into digits plus a Persian scale word, chosen by how many trailing
     * zeros the amount has. Every branch below sets finalString, so the lateinit field is always
     * assigned before it is returned.
     */
    private fun calculatePrice(str2: String): String {

        var digit = 0
        var price = str2.toLong()
        // Counts trailing zeros. For example, "12500000" gives digit 5.
        while (price % 10 == 0L) {
            digit++
            price /= 10
        }
        // Fewer than three trailing zeros: the text is returned unchanged, for example "12345".
        if (digit < 3) {
            finalString = str2
        }
        // Three to five zeros: the last three characters are cut and the word for thousand is
        // appended. For example, "12500000" gives "12500 هزار".
        if (digit == 3 || digit == 4 || digit == 5) {
            val str4 = str2.substring(0, str2.length - 3)
            finalString = "$str4 هزار"

        }
        // Six to eight zeros: the last six characters are cut and the word for million is
        // appended. For example, "12000000" gives "12 میلیون".
        if (digit == 6 || digit == 7 || digit == 8) {
            var str4 = str2.substring(0, str2.length - 6)
            finalString = "$str4 میلیون"

            // Ten digits or more: str4 is split into billions and the three digits below them. The
            // last block rewrites this text with a separating "و".
            if (str2.length >= 10) {

                val str5 = str4.substring(0, str4.length - 3)
                val str6 = str4.substring(str4.length - 3)

                finalString = "$str5 میلیارد$str6 میلیون"

            }
        }
        // Nine or more zeros: only the billions are kept. For example, "3000000000" gives "3
        // میلیارد".
        if (digit >= 9) {
            var str4 = str2.substring(0, str2.length - 9)

            finalString = "$str4 میلیارد"

        }
        // Example: "2500000000" has eight zeros and ten digits, so t_price is "2500", str5 is "2"
        // and str6 is "500", giving "2 میلیارد و 500 میلیون".
        if (str2.length >= 10) {
            if (digit >= 6 && digit < 9) {
                val t_price = str2.substring(0, str2.length - 6)
                val str5 = t_price.substring(0, t_price.length - 3)
                val str6 = t_price.substring(t_price.length - 3)

                finalString = "$str5 میلیارد و $str6 میلیون"
            }
        }
        return finalString

    }

    private var alertDialog: AlertDialog? = null
    var result = false
    private lateinit var finalString: String
    private lateinit var record: Button
    var item_position = 0


    /**
     * Builds a new dialog from the given layout each time. The dialog needs views with ids key and
     * record_key.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun displayKeyDialog(dialog: Int) {
        dialogBuilder = AlertDialog.Builder(context)
        val inflater = (context as Activity).layoutInflater
        val dialogView = inflater.inflate(dialog, null)

        key = dialogView.findViewById(R.id.key)

        record = dialogView.findViewById(R.id.record_key)

        dialogBuilder.setView(dialogView)
        alertDialog = dialogBuilder.create()
        alertDialog!!.show()

        record.setOnClickListener {
            // A blank or space-only keyword shows an error on the field and keeps the dialog open,
            // so nothing is saved.
            if (key.text.toString().trim { it <= ' ' }.isEmpty()) {
                key.error = "این فیلد نمی تواند خالی باشد ..."

            } else {
                // Transfer runs before dismiss. The key EditText keeps its text after dismissal,
                // so the save paths can still read it.
                Transfer()
                alertDialog!!.dismiss()

            }
        }
        // The window is fetched after show, and its background is made transparent so the layout's
        // own background shows.
        val window = alertDialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * An "offline" state always saves locally. "online" sends to the server only while
     * internetStatus is true and otherwise saves locally. Any other state value saves nothing and
     * shows no message.
     */
    private fun Transfer() {
        if (ServiceCustomersListSellActivity.network_state == "offline") {
            transferSQLite()
        } else if (ServiceCustomersListSellActivity.network_state == "online") {
            if (ServiceCustomersListSellActivity.internetStatus) {
                transferOnline()
            } else {
                transferSQLite()
            }
        }
    }
    /**
     * Four alarms go on the Gregorian service date: at the service time, 30 minutes before (on the
     * day before when that crosses midnight), and at 16:00 and 19:00.
     */
    @SuppressLint("SimpleDateFormat")
    private fun RemindLogic() {
        // Add reminder 1: Time of service with the name
        addReminder(bsh_name, date_gregorian, time, "زمان سرویس با \r\n ( $bsh_name ) ")

        // Calculate time 30 minutes before the service time
        val timeBefore30Min = getTimeBefore30minutes(time)
        val dateBefore30Min = Utilities.getDateBefore30minutes(date_gregorian, time)



        // Add reminder 2: 30 minutes before the service with the name
        addReminder(bsh_name, dateBefore30Min, timeBefore30Min, "30 دقیقه مانده به سرویس با \r\n ( $bsh_name ) ")


        // Add reminder 3: Reminder of service at 16:00 with the name
        addReminder(bsh_name, date_gregorian, "16:00", "یادآوری سرویس با \r\n ( $bsh_name ) ")

        // Add reminder 4: Reminder of service at 19:00 with the name
        addReminder(bsh_name, date_gregorian, "19:00", "یادآوری سرویس با \r\n ( $bsh_name ) ")
    }

    /**
     * Posts the snapshot as form fields. Any response other than "0" counts as success, which
     * shows a toast, opens CalenderActivity and schedules the reminders.
     */
    private fun transferOnline() {


        val stringRequest: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://app.example/CustomerNoteBook/add_task.php",

            { response ->

                if (response != "0") {
                    Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()

                    context.startActivity(Intent(context, CalenderActivity::class.java))

                    RemindLogic()
                } else {
                    Toast.makeText(context, "خطا در ایجاد ارتباط با سرور !", Toast.LENGTH_SHORT)
                        .show()
                }

            },
            { error ->
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()

            }
        ) {
            // Volley calls this when it sends the request, so the values are read from the adapter
            // fields at that moment, not when the request object is created.
            protected override fun getParams(): Map<String, String>? {
                val params: MutableMap<String, String> = HashMap()

                params["name"] = bsh_name
                params["phone"] = bsh_phone
                params["budge"] = bsh_max_budge
                params["rate"] = bsh_rate
                // These fields get a "-" placeholder for sell customers, the same as the "-"
                // values passed to CalendarModel in transferSQLite.
                params["deposit"] = "-"
                params["rent"] = "-"
                params["title"] = "-"
                params["address"] = "-"
                params["repeat_time"] = "-"
                params["area"] = bsh_area
                params["age"] = bsh_age
                params["region"] = bsh_region
                params["room"] = bsh_room
                params["unit"] = bsh_unit
                params["floor"] = bsh_floor
                params["priority_features"] = bsh_priority_features
                params["special_features"] = bsh_special_features
                params["note"] = bsh_notes
                // num "3" and done "0" match the values in transferSQLite, so both paths store the
                // same markers.
                params["num"] = "3"
                params["done"] = "0"
                // The server receives the Persian date, while the reminders use date_gregorian.
                params["date"] = date
                params["time"] = time
                params["keyword"] = key.text.toString()
                // toString turns a null phone into the text "null". From preferences it is an
                // empty string by default.
                params["adviser_phone"] = adviser_phone.toString()
                return params
            }

            // Sends the params form-encoded in UTF-8, so the Persian text in the fields is encoded
            // as such.
            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }
        // The safe call skips the request without any message if the singleton returns null.
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    /**
     * Saves the same snapshot through DBHelperTask. A true result leads to the same toast,
     * navigation and reminders as the online path.
     */
    private fun transferSQLite() {


        result = dbHelperTask.addNewTask(
            CalendarModel(
                null,
                "-",
                bsh_name,
                bsh_phone,
                "-",
                bsh_notes,
                date,
                time,
                "-",
                bsh_max_budge,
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
                key.text.toString(),
                "3",
                "0",
                bsh_rate


            )
        )

        if (result) {
            Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
            context.startActivity(Intent(context, CalenderActivity::class.java))

            // Reminders are set only after a successful save. An alarm time already in the past,
            // such as 16:00 for a later service on the same day, fires at once, because
            // AlarmManager triggers past times immediately.
            RemindLogic()

        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shifts an HH:mm string back 30 minutes. Parsing and formatting both use the Tehran zone, so
     * the zone cancels out and only the clock time changes. For example, "10:15" gives "09:45".
     */
    fun getTimeBefore30minutes(currentTime: String?): String {
        val dateFormat = SimpleDateFormat("HH:mm")
        dateFormat.timeZone = TimeZone.getTimeZone("Asia/Tehran")
        try {
            val gc: Calendar = GregorianCalendar(TimeZone.getTimeZone("Asia/Tehran"))
            // set current date into calendar
            gc.time = dateFormat.parse(currentTime)
            // The result wraps within the day: "00:10" gives "23:40". RemindLogic moves the date
            // back a day for it.
            gc.add(Calendar.MINUTE, -30)
            val df = SimpleDateFormat("HH:mm")
            df.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"))
            // Only hours and minutes are formatted, so the date part of gc is dropped.
            val timeBefore30minutesString: String = df.format(gc.time)
            return timeBefore30minutesString

        } catch (e: ParseException) {
            e.printStackTrace()

        }
        // Reached only on a ParseException. The empty string then makes the combined date and time
        // unparsable in addReminder.
        return ""
    }


    /**
     * Joins date and time into "yyyy/MM/dd HH:mm" and parses it in the default time zone. It then
     * stores the reminder row and sets an alarm, both under the same request code.
     */
    private fun addReminder(title: String, date: String, time: String, description: String) {

        val dateTime = "$date $time"
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        val reminderDate = format.parse(dateTime)

        if (reminderDate != null) {
            val calendar = Calendar.getInstance()
            calendar.time = reminderDate

            val reminderTimeMillis = calendar.timeInMillis
            // Each reminder gets its own code, so the PendingIntents for the four reminders stay
            // separate.
            val requestCode = generateUniqueRequestCode()

            val db = dbHelper.writableDatabase
            val values = ContentValues()
            values.put("title", title)
            values.put("description", description)
            values.put("datetime", dateTime)
            values.put("request_code", requestCode)

            // The row keeps request_code next to the text, so a stored reminder can be matched
            // with its alarm's PendingIntent.
            db.insert("reminders", null, values)
            setAlarm(reminderTimeMillis, title, description, requestCode)
        } else {
            Toast.makeText(context, "Invalid date or time", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sets an exact wake-up alarm that broadcasts to AlarmReceiver with the title and description
     * as extras.
     */
    private fun setAlarm(
        reminderTimeMillis: Long,
        title: String,
        description: String,
        requestCode: Int
    ) {
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra("title", title)
        intent.putExtra("description", description)

        // All four intents target the same receiver. Only the differing request code keeps them
        // from matching one PendingIntent, whose extras FLAG_UPDATE_CURRENT would otherwise
        // overwrite.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP uses wall-clock milliseconds and wakes the device when the alarm fires.
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            reminderTimeMillis,
            pendingIntent
        )
    }

    /**
     * Only grows for the life of this adapter instance and is not stored anywhere.
     */
    private var codeCount = 0
    private fun generateUniqueRequestCode(): Int {
        // This is the current millisecond folded into Int range, plus a count so that calls within
        // the same millisecond differ.
        return (System.currentTimeMillis() % Int.MAX_VALUE).toInt() + codeCount++
    }

    /**
     * Notification channels exist only from API 26 on, so older versions skip this.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "reminder_channel"
            val channelName = "Reminder Channel"
            val channelDescription = "Channel for reminder notifications"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, channelName, importance).apply {
                description = channelDescription

            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Looks up each row view once per holder, so onBindViewHolder only sets text and listeners.
     */
    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var label: SlantedTextView = itemView.findViewById(R.id.label)
        var name: TextView = itemView.findViewById(R.id.name)
        var phone: TextView = itemView.findViewById(R.id.phone)
        var rate: TextView = itemView.findViewById(R.id.rate)
        var area: TextView = itemView.findViewById(R.id.area)
        var budge: TextView = itemView.findViewById(R.id.budge)
        var age: TextView = itemView.findViewById(R.id.age)
        var region: TextView = itemView.findViewById(R.id.region)
        var unit: TextView = itemView.findViewById(R.id.unit)
        var priority_features: TextView = itemView.findViewById(R.id.priority_features)
        var transfer: TextView = itemView.findViewById(R.id.transfer)

    }

    /**
     * Assigned on every bind before it is read, so it is never read uninitialized.
     */
    private lateinit var myPrefs: SharedPreferences

}
