/*
 * Lists rent customers in a RecyclerView and lets the user turn one customer into a dated service
 * task with reminders. Each bind formats one Customers row into card text, including a
 * relative-date label and shortened prices, and wires two taps: the phone opens the dialer, and
 * the transfer text starts a chain of dialogs. That chain runs date picker, then time picker, then
 * a keyword dialog, each callback storing its result in adapter fields before opening the next.
 * Saving then goes either to a form POST or to the local task database, depending on the list
 * activity's static network fields. On success it schedules four exact alarms, and each alarm is
 * also recorded in the reminders table.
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

import androidx.annotation.NonNull
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.miravan.R
import com.miravan.model.CalendarModel
import com.miravan.model.Customers
import com.miravan.view.activity.CalenderActivity
import com.miravan.view.activity.RentCustomerMainActivity
import com.miravan.view.activity.ServiceCustomersListRentActivity
import com.miravan.view.classes.AlarmReceiver
import com.miravan.view.classes.AppSingleton
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DateConverter
import com.miravan.view.classes.ReminderDatabaseHelper
import com.miravan.view.classes.Utilities
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.haozhang.lib.SlantedTextView
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.OnDateSetListener
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * Holds mutable state that the dialog chain shares across callbacks. context is cast to Activity
 * when showing pickers and dialogs, so it must be an Activity or those casts throw
 * ClassCastException.
 */
class ServiceRentCustomersAdapter (var context: Context , var customers: ArrayList<Customers>) :
    RecyclerView.Adapter<ServiceRentCustomersAdapter.viewHolder>() {

    /**
     * myPrefs and adviser_phone are refreshed on every bind, and adviser_phone is posted with each
     * online task.
     */
    private lateinit var myPrefs: SharedPreferences
    private var adviser_phone: String? = null

    /**
     * dbHelperTask stores tasks for the offline path and dbHelper owns the reminders table. Both
     * are lateinit and set in onBindViewHolder, so no save can run before a row has been bound.
     */
    private lateinit var dbHelperTask: DBHelperTask
    private lateinit var am: AlarmManager
    private lateinit var dbHelper: ReminderDatabaseHelper
    /**
     * Output of calculatePrice, overwritten on each call.
     */
    private lateinit var finalString: String
    private  var deposit: String ?=null
    private var rent_price: String? = null
    /**
     * Set by displayKeyDialog; key is read again when a save runs, after the dialog has closed.
     */
    private lateinit var dialogBuilder: AlertDialog.Builder
    private lateinit var alertDialog: AlertDialog
    private lateinit var key: EditText
    private lateinit var record: Button

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var name: EditText? = null
    private var phone: EditText? = null
    private var edt_deposit: EditText? = null
    private var rent: EditText? = null
    private var area: EditText? = null
    private var region: EditText? = null
    private var age: EditText? = null
    private var room: EditText? = null
    private var unit: EditText? = null
    private var priority_features: EditText? = null
    private var special_features: EditText? = null
    private var notes: EditText? = null

    /**
     * Snapshot of the tapped row, filled by the transfer listener. These are lateinit, so reading
     * one before any tap throws UninitializedPropertyAccessException.
     */
    private lateinit var bsh_id: String
    lateinit var bsh_name: String
    lateinit var bsh_phone: String
    lateinit var bsh_rate: String
    lateinit var bsh_deposit: String
    lateinit var bsh_rent: String
    lateinit var bsh_area: String
    lateinit var bsh_region: String
    lateinit var bsh_age: String
    lateinit var bsh_room: String
    lateinit var bsh_unit: String
    lateinit var bsh_floor: String
    lateinit var bsh_priority_features: String
    lateinit var bsh_special_features: String
    lateinit var bsh_notes: String

    private var mBehavior: BottomSheetBehavior<*>? = null
    private var item_position = 0


    private var y: String? = null
    private var m: String? = null
    private var d: String? = null
    /**
     * h and min hold the two-digit hour and minute chosen in timePicker.
     */
    private var h: String? = null
    private var min: String? = null
    /**
     * time ("HH:mm") and date (Persian "yyyy/MM/dd") come from the pickers and are sent with the
     * task. date_gregorian is the same day in the Gregorian calendar and is used only for alarms.
     */
    lateinit var time: String
    lateinit var date: String
    private lateinit var date_gregorian: String
    /**
     * Zero-padded Persian day and month from the date picker.
     */
    private var day: String? = null
    private var month: String? = null
    private var recordDate: String? = null
    private var gregorianFollowDate: String? = null
    private var gregorianRecordDate: String? = null

    /**
     * dayDiff1 counts days since record_date_gregorian and dayDiff2 days since
     * follow_date_gregorian, both for the row bound last.
     */
    private var dayDiff1: Int = 0
    private var dayDiff2: Int = 0
    /**
     * Whether the last local insert succeeded.
     */
    private var result: Boolean = false

    /**
     * Plain accessors over the fields of this adapter. None adds any checks, and a getter returns
     * whatever the latest bind or dialog callback stored.
     */
    fun getBottomSheetDialog(): BottomSheetDialog? {
        return bottomSheetDialog
    }
    fun setBottomSheetDialog(bottomSheetDialog: BottomSheetDialog?) {
        this.bottomSheetDialog = bottomSheetDialog
    }

    fun getDeposit(): String ?{
        return deposit
    }
    fun setDeposit(deposit: String ?) {
        this.deposit = deposit
    }

    fun getRent_price(): String? {
        return rent_price
    }
    fun setRent_price(rent_price: String?) {
        this.rent_price = rent_price
    }

    fun getName(): EditText? {
        return name
    }
    fun setName(name: EditText?) {
        this.name = name
    }

    fun getPhone(): EditText? {
        return phone
    }
    fun setPhone(phone: EditText?) {
        this.phone = phone
    }

    fun getEdt_deposit(): EditText? {
        return edt_deposit
    }
    fun setEdt_deposit(edt_deposit: EditText?) {
        this.edt_deposit = edt_deposit
    }

    fun getRent(): EditText? {
        return rent
    }
    fun setRent(rent: EditText?) {
        this.rent = rent
    }

    fun getArea(): EditText? {
        return area
    }
    fun setArea(area: EditText?) {
        this.area = area
    }

    fun getRegion(): EditText? {
        return region
    }
    fun setRegion(region: EditText?) {
        this.region = region
    }

    fun getAge(): EditText? {
        return age
    }
    fun setAge(age: EditText?) {
        this.age = age
    }

    fun getRoom(): EditText? {
        return room
    }
    fun setRoom(room: EditText?) {
        this.room = room
    }

    fun getUnit(): EditText? {
        return unit
    }
    fun setUnit(unit: EditText?) {
        this.unit = unit
    }

    fun getPriority_features(): EditText? {
        return priority_features
    }
    fun setPriority_features(priority_features: EditText?) {
        this.priority_features = priority_features
    }

    fun getSpecial_features(): EditText? {
        return special_features
    }
    fun setSpecial_features(special_features: EditText?) {
        this.special_features = special_features
    }

    fun getNotes(): EditText? {
        return notes
    }
    fun setNotes(notes: EditText?) {
        this.notes = notes
    }

    fun getMBehavior(): BottomSheetBehavior<*>? {
        return mBehavior
    }
    fun setMBehavior(mBehavior: BottomSheetBehavior<*>?) {
        this.mBehavior = mBehavior
    }

    fun getItem_position(): Int {
        return item_position
    }
    fun setItem_position(item_position: Int) {
        this.item_position = item_position
    }

    fun getY(): String? {
        return y
    }
    fun setY(y: String?) {
        this.y = y
    }

    fun getM(): String? {
        return m
    }
    fun setM(m: String?) {
        this.m = m
    }

    fun getD(): String? {
        return d
    }
    fun setD(d: String?) {
        this.d = d
    }

    fun getRecordDate(): String? {
        return recordDate
    }
    fun setRecordDate(recordDate: String?) {
        this.recordDate = recordDate
    }

    fun getGregorianFollowDate(): String? {
        return gregorianFollowDate
    }
    fun setGregorianFollowDate(gregorianFollowDate: String?) {
        this.gregorianFollowDate = gregorianFollowDate
    }

    fun getGregorianRecordDate(): String? {
        return gregorianRecordDate
    }
    fun setGregorianRecordDate(gregorianRecordDate: String?) {
        this.gregorianRecordDate = gregorianRecordDate
    }

    fun getDayDiff1(): Int {
        return dayDiff1
    }
    fun setDayDiff1(dayDiff1: Int) {
        this.dayDiff1 = dayDiff1
    }

    fun getDayDiff2(): Int {
        return dayDiff2
    }
    fun setDayDiff2(dayDiff2: Int) {
        this.dayDiff2 = dayDiff2
    }

    fun getMonth(): String? {
        return month
    }
    fun setMonth(month: String?) {
        this.month = month
    }

    fun getDay(): String? {
        return day
    }
    fun setDay(day: String?) {
        this.day = day
    }

    fun getAdviser_phone(): String? {
        return adviser_phone
    }
    fun setAdviser_phone(adviser_phone: String?) {
        this.adviser_phone = adviser_phone
    }

    fun getH(): String? {
        return h
    }
    fun setH(h: String?) {
        this.h = h
    }

    fun getMin(): String? {
        return min
    }
    fun setMin(min: String?) {
        this.min = min
    }

    fun getResult(): Boolean {
        return result
    }
    fun setResult(result: Boolean) {
        this.result = result
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the view itself.
     */
    @NonNull
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceRentCustomersAdapter.viewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.add_from_customers_list_rent, parent, false)
        return viewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ServiceRentCustomersAdapter.viewHolder,
        position: Int
    ) {
        // Shadows the customers list with the row at position. The click listeners below capture
        // this row, so a tap acts on the card that was tapped even though the adapter-wide fields
        // hold the last bound row.
        val customers = customers[position]


        // item_position, recordDate and the two Gregorian date fields are overwritten on every
        // bind. After scrolling they describe whichever row was bound last, not a tapped row.
        item_position = position
        // A missing MOBILE key gives an empty string, which is later sent as adviser_phone.
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE", "")

        // Both helpers and the notification channel are recreated on every bind; creating a
        // channel whose id already exists does not add a second one.
        dbHelperTask = DBHelperTask(context, null)
        dbHelper = ReminderDatabaseHelper(context)
        createNotificationChannel()

        // getDateDifference(record, today) counts days from the record date up to today, so a
        // record from two days ago gives 2. A future date gives a negative value and a parse
        // failure gives 0.
        dayDiff1 = getDateDifference(
            customers.record_date_gregorian,
            RentCustomerMainActivity.today_date_gregorian
        )
        dayDiff2 = getDateDifference(
            customers.follow_date_gregorian,
            RentCustomerMainActivity.today_date_gregorian
        )


        // The label first shows follow_date itself, in a larger size when the row is still marked
        // "new"; the block below may then replace that text.
        if (customers.follow_date?.trim() == "new") {
            holder.label.setText(customers.follow_date)
            holder.label.setTextSize(16)
        } else {
            holder.label.setText(customers.follow_date)
            holder.label.setTextSize(14)
        }


        // Rows marked "new" age from their record date (dayDiff1), others from their follow date
        // (dayDiff2). Example: record 2024/03/01 with today 2024/03/03 gives dayDiff1 = 2 and the
        // Persian word for the day before yesterday. A difference of 1 shows the word for
        // yesterday, and 3 or more shows record_date. A difference of 0 or below leaves the
        // follow_date text set above.
        if (customers.follow_date?.trim() == "new") {
            if (dayDiff1 == 1) {
                holder.label.setText("دیروز")
            } else if (dayDiff1 == 2) {
                holder.label.setText("پریروز")
            } else if (dayDiff1 == 3 || dayDiff1 == 4) {
                holder.label.setText(customers.record_date)
            } else if (dayDiff1 >= 5) {
                holder.label.setText(customers.record_date)
            }
        } else {
            if (dayDiff2 == 1) {
                holder.label.setText("دیروز")
            } else if (dayDiff2 == 2) {
                holder.label.setText("پریروز")
            } else if (dayDiff2 == 3 || dayDiff2 == 4) {
                holder.label.setText(customers.record_date)
            } else if (dayDiff2 >= 5) {
                holder.label.setText(customers.record_date)
            }
        }


        recordDate = customers.record_date
        gregorianFollowDate = customers.follow_date_gregorian
        gregorianRecordDate = customers.record_date_gregorian

        Html.fromHtml("<b>" + customers.age + "</b> ")?.replace(Regex("[^0-9]"), "")

        // Each field is wrapped in bold HTML and parsed with Html.fromHtml, so the Persian caption
        // stays plain and the value is bold.
        holder.name.text =
            Html.fromHtml("<b>" + customers.name + "</b> ")
        holder.phone.text =
            Html.fromHtml("<b>" + customers.phone + "</b> ")

        holder.area.text =
            Html.fromHtml("متراژ : <b>" + customers.area + "</b> ")


        // Age "0" and "-1" are coded values shown as fixed captions (newly built, and does not
        // matter); any other value is printed as stored.
        if (customers.age == "0") {
            holder.age.text =
                Html.fromHtml(" سن بنا : <b>" + "نوساز" + "</b> ")
        } else if (customers.age == "-1") {
            holder.age.text =
                Html.fromHtml(" سن بنا : <b>" + "مهم نیست" + "</b> ")
        } else {
            holder.age.text =
                Html.fromHtml(" سن بنا : <b>" + customers.age + "</b> ")
        }


        holder.region.text =
            Html.fromHtml("محله : <b>" + customers.region + "</b> ")



        // A stored "0" is shown as free and never reaches calculatePrice, whose zero-stripping
        // loop needs a non-zero number. Other values are shortened; for example "250000" becomes
        // 250 followed by the Persian word for thousand.
        if (customers.deposit == "0") {
            holder.deposit.text =
                Html.fromHtml(" ودیعه : <b> رایگان </b> ")
        } else {
            val deposit = calculatePrice(customers.deposit.toString())
            holder.deposit.text =
                Html.fromHtml(" ودیعه : <b>$deposit</b> ")
        }



        // Same rule as deposit: "0" shows as free, and anything else is shortened by
        // calculatePrice.
        if (customers.rent == "0") {
            holder.rent.text =
                Html.fromHtml(" اجاره : <b> رایگان </b> ")
        } else {
            val rent = calculatePrice(customers.rent.toString())
            holder.rent.text =
                Html.fromHtml(" اجاره : <b>$rent</b> ")
        }


        holder.unit.text =
            Html.fromHtml(" واحد : <b>" + customers.unit + "</b> ")

        holder.rate.text =
            Html.fromHtml("<b>" + customers.rate.toString() + "</b> ")

        holder.priority_features.text =
            Html.fromHtml(" امکانات : <b>" + customers.priority_features + "</b> ")



        // ACTION_DIAL only opens the dialer with the number filled in. The number comes from the
        // displayed text, which is the phone value followed by a space after HTML parsing.
        holder.phone.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + holder.phone.text))
            context.startActivity(intent)
        }


        // Copies the tapped row into the bsh_ fields before opening the pickers, because the save
        // step runs several dialogs later and reads only these fields. toString turns a null field
        // into the text "null".
        holder.transfer.setOnClickListener {
            bsh_id = customers.id.toString()
            bsh_name = customers.name.toString()
            bsh_phone = customers.phone.toString()
            bsh_rate = customers.rate.toString()
            bsh_deposit = customers.deposit.toString()
            bsh_rent = customers.rent.toString()
            bsh_region = customers.region.toString()
            bsh_area = customers.area.toString()
            bsh_age = customers.age.toString()
            bsh_room = customers.room.toString()
            bsh_unit = customers.unit.toString()
            bsh_floor = customers.floor.toString()
            bsh_priority_features = customers.priority_features.toString()
            bsh_special_features = customers.special_features.toString()
            bsh_notes = customers.notes.toString()

            // Each later step is opened from the previous step's callback, so cancelling any
            // dialog ends the chain with nothing saved.
            datePicker()
        }

    }


    private fun datePicker() {
        // The picker opens on today's Persian date. Its month index is zero-based, so the callback
        // adds 1 before padding: choosing year 1403, month index 0, day 5 gives date "1403/01/05".
        val persianCalendar = PersianCalendar()
        val datePickerDialog = DatePickerDialog.newInstance(
            OnDateSetListener { view, year, monthOfYear, dayOfMonth -> // Get the selected Persian date
                month = if (monthOfYear + 1 < 10) "0" + (monthOfYear + 1) else "" + (monthOfYear + 1)
                day = if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth
                date = "$year/$month/$day"

                // Convert Persian date to Gregorian date
                val dateConverter = DateConverter()
                // DateConverter takes the one-based month and exposes the Gregorian parts in
                // year_2, month_2 and day_2. Month and day are padded to two digits so
                // date_gregorian fits the yyyy/MM/dd pattern addReminder parses, and a null part
                // becomes an empty string.
                dateConverter.persianToGregorian(year, monthOfYear + 1, dayOfMonth)
                val year2 = dateConverter.year_2
                val month2 = dateConverter.month_2
                val day2 = dateConverter.day_2
                val month_gg = month2?.let { m ->
                    if (m < 10) "0$m" else m.toString()
                } ?: ""

                val day_gg = day2?.let { d ->
                    if (d < 10) "0$d" else d.toString()
                } ?: ""

                date_gregorian = "$year2/$month_gg/$day_gg"
                // The time picker opens only after both date strings are set, since the save steps
                // read date and date_gregorian.
                timePicker()
            },
            persianCalendar.persianYear,
            persianCalendar.persianMonth,
            persianCalendar.persianDay
        )
        // Shown through the Activity's framework fragmentManager, so context must be an Activity.
        datePickerDialog.setThemeDark(false)
        (context as Activity).let { activity ->
            datePickerDialog.show(activity.fragmentManager, "tpd")
        }
    }

    /**
     * Opens a 24-hour picker on the current time and pads both parts. A choice of 9 hours 5
     * minutes gives h "09", min "05" and time "09:05", the HH:mm form that getTimeBefore30minutes
     * and addReminder parse.
     */
    private fun timePicker() {
        val now = PersianCalendar()
        val tpd = TimePickerDialog.newInstance(
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                h = if (hourOfDay < 10) {
                    "0$hourOfDay"
                } else {
                    hourOfDay.toString() + ""
                }
                min = if (minute < 10) {
                    "0$minute"
                } else {
                    minute.toString() + ""
                }

                time = "$h:$min"

                // The keyword dialog comes last, and only its record button triggers a save.
                displayKeyDialog(R.layout.service_key_dialog)
            },
            now[PersianCalendar.HOUR_OF_DAY],
            now[PersianCalendar.MINUTE],
            true
        )
        tpd.setThemeDark(false)
        (context as Activity).let {
            tpd.show(it.fragmentManager, "tpd")

        }
    }


    /**
     * Whole days from firstDate to secondDate, both "yyyy/MM/dd". Example: "2024/03/01" to
     * "2024/03/03" is 172,800,000 ms, then 2880 minutes, 48 hours, 2 days. The result is negative
     * when firstDate is later. A null or unparsable date is caught and gives 0.
     */
    fun getDateDifference(firstDate: String?, secondDate: String?): Int {
        // Both strings are parsed as midnight in the device's default time zone, and the integer
        // divisions truncate toward zero.
        try {

            val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val followDate = simpleDateFormat.parse(firstDate)
            val currentDate = simpleDateFormat.parse(secondDate)
            val different = currentDate.time - followDate.time
            val minuteInMilli = (1000 * 60).toLong()
            val minutes = different / minuteInMilli
            val hours = minutes / 60
            return (hours / 24).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Shortens a price by counting its trailing zeros in number. Fewer than 3 returns the value
     * unchanged ("1500"). From 3 to 5 it cuts three digits and adds the word for thousand. From 9
     * up it cuts nine digits and adds the word for billion, so "2000000000" gives 2 billion. The
     * value must be digits only, since toLong throws NumberFormatException otherwise, and it must
     * not be "0", which callers handle first.
     */
    fun calculatePrice(value: String): String {
        var number = 0
        var n = value.toLong()
        while (n % 10 == 0L) {
            number++
            n /= 10
        }
        if (number < 3) {
            finalString = value
        }
        if (number == 3 || number == 4 || number == 5) {
            val s1 = value.substring(0, value.length - 3)
            finalString = "$s1 هزار"
        }
        // For 6 to 8 trailing zeros, six digits are cut and the word for million is added, so
        // "5000000" gives 5 million. For ten or more digits, the check after this block rewrites
        // the result into billions and millions.
        if (number == 6 || number == 7 || number == 8) {
            val s1 = value.substring(0, value.length - 6)
            finalString = "$s1 میلیون"
            if (value.length >= 10) {
                val s2 = s1.substring(0, s1.length - 3)
                val s3 = s1.substring(s1.length - 3)
                finalString = "$s2 میلیارد$s3 میلیون"
            }
        }
        if (number >= 9) {
            val s1 = value.substring(0, value.length - 9)
            finalString = "$s1 میلیارد"
        }
        // Overrides the million form for long values. "1500000000" has 8 trailing zeros, so s1 is
        // "1500", d1 is "1" and d2 is "500", giving 1 billion and 500 million in words.
        if (value.length >= 10 && number >= 6 && number < 9) {
            val s1 = value.substring(0, value.length - 6)
            val d1 = s1.substring(0, s1.length - 3)
            val d2 = s1.substring(s1.length - 3)
            finalString = "$d1 میلیارد و $d2 میلیون"
        }
        // Every trailing-zero count falls into one of the branches above, so finalString is always
        // assigned before it is returned.
        return finalString
    }

    /**
     * Inflates the given layout, which must contain the key and record_key views, and keeps
     * references to them in key and record. Both save paths read key later, after the dialog is
     * dismissed.
     */
    private fun displayKeyDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(context)
        val inflater = (context as Activity).layoutInflater
        val dialogView: View = inflater.inflate(layout, null)

        key = dialogView.findViewById(R.id.key)
        record = dialogView.findViewById(R.id.record_key)

        dialogBuilder.setView(dialogView)
        alertDialog = dialogBuilder.create()
        alertDialog.show()

        record.setOnClickListener {

            // Trims every character up to and including space, control characters too. Only this
            // check uses the trimmed text; both save paths send key.text as typed.
            val keyText = key.text.toString().trim( { it <= ' '} )

            if (keyText.isEmpty()){
                key.error = "این فیلد نمی تواند خالی باشد ..."

            } else {
                addNewService()
                alertDialog.dismiss()
            }
        }

        // A transparent window background lets only the layout's own background show, instead of
        // the default dialog frame.
        val window = alertDialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Picks the save path from the list activity's static flags. "offline" always saves locally.
     * "online" posts to the server when internetStatus is true and falls back to SQLite otherwise.
     * Any other network_state value saves nothing, though the dialog still closes.
     */
    private fun addNewService() {
        if (ServiceCustomersListRentActivity.network_state == "offline") {
            addNewServiceSQLite()
        } else if (ServiceCustomersListRentActivity.network_state == "online") {
            if (ServiceCustomersListRentActivity.internetStatus) {
                addNewServiceOnline()
            } else {
                addNewServiceSQLite()
            }

        }
    }

    private fun addNewServiceOnline() {

        // Any response other than the exact string "0" counts as success, including null. On
        // success it opens CalenderActivity and then schedules the alarms.
        val responseListener = Response.Listener { response: String? ->
            if (response != "0") {

                Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()

                context.startActivity(Intent(context, CalenderActivity::class.java))

                // Four alarms go on the service date: at the chosen time, 30 minutes before it
                // (on the day before when that crosses midnight), and at 16:00 and 19:00.
                addReminder(
                    bsh_name,
                    date_gregorian,
                    time,
                    "زمان سرویس با " + "\r\n ( " + bsh_name + " )" + " "
                )

                val time30min: String = getTimeBefore30minutes(time)

                addReminder(
                    bsh_name,
                    Utilities.getDateBefore30minutes(date_gregorian, time),
                    time30min,
                    "30 دقیقه مانده به سرویس با " + "\r\n ( " + bsh_name + " )" + " "
                )

                addReminder(
                    bsh_name,
                    date_gregorian,
                    "16:00",
                    "یادآوری سرویس با " + "\r\n ( " + bsh_name + " )" + " "
                )

                addReminder(
                    bsh_name,
                    date_gregorian,
                    "19:00",
                    "یادآوری سرویس با " + "\r\n ( " + bsh_name + " )" + " "
                )

            } else {
                Toast.makeText(context, "خطا در ایجاد ارتباط با سرور !", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // On a network or HTTP failure the Volley error text is shown, and no local copy is saved
        // and no alarm is set.
        val error = Response.ErrorListener { volleyError: VolleyError ->
            Toast.makeText(context, volleyError.toString(), Toast.LENGTH_SHORT).show()
        }


        val stringRequest: StringRequest =
            @SuppressLint("ShowToast")

            object : StringRequest(
                Method.POST,
                "https://backend.example/CustomerNoteBook/add_task.php",
                responseListener,
                error
            ) {
                // Volley calls getParams when it builds the request body. It reads the bsh_
                // snapshot, the picked Persian date and time, and the keyword, and sends "-" for
                // fields this screen has no value for.
                override fun getParams(): Map<String, String> {
                    val params = HashMap<String, String>()

                    params["name"] = bsh_name
                    params["phone"] = bsh_phone
                    params["rate"] = bsh_rate
                    params["budge"] = "-"
                    params["title"] = "-"
                    params["address"] = "-"
                    params["repeat_time"] = "-"
                    params["deposit"] = bsh_deposit
                    params["rent"] = bsh_rent
                    params["area"] = bsh_area
                    params["age"] =  bsh_age
                    params["region"] = bsh_region
                    params["room"] = bsh_room
                    params["unit"] = bsh_unit
                    params["floor"] = bsh_floor
                    params["priority_features"] = bsh_priority_features
                    params["special_features"] = bsh_special_features
                    params["note"] = bsh_notes
                    params["num"] = "4"
                    params["done"] = "0"
                    // The server gets the Persian date; the Gregorian one is used only for alarms.
                    params["date"] = date
                    params["time"] = time
                    params["keyword"] = key.text.toString()
                    params["adviser_phone"] = adviser_phone.toString()
                    return params
                }

                // Form fields in UTF-8, the encoding Volley uses for getParams by default, so
                // Persian text reaches the server intact.
                override fun getBodyContentType(): String {
                    return "application/x-www-form-urlencoded; charset=UTF-8"
                }
            }

        // Goes to the app-wide queue from AppSingleton; if getInstance returns null, nothing is
        // sent and no message is shown.
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    private fun addNewServiceSQLite() {
        // Builds the same task locally, by position. It passes null first, then the Persian date
        // and time, "-" for fields with no value, and the keyword. Next come the same fixed "4"
        // and "0" that the online path sends as num and done, with the rate last.
        val model = CalendarModel(
            null,
            "-",
            bsh_name,
            bsh_phone,
            "-",
            bsh_notes,
            date,
            time,
            "-",
            "-",
            bsh_deposit,
            bsh_rent,
            bsh_area,
            bsh_age,
            bsh_region,
            bsh_room,
            bsh_unit,
            bsh_floor,
            bsh_priority_features,
            bsh_special_features ,
            key.text.toString(),
            "4",
            "0",
            bsh_rate
        )

        // result records whether addNewTask reported success; only then are the activity and
        // alarms started.
        result = dbHelperTask.addNewTask(model)
        if (result) {
            Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()

            context.startActivity(Intent(context, CalenderActivity::class.java))

            // Schedules the same alarm set as the online success path.
            addReminder(
                bsh_name,
                date_gregorian,
                time,
                "زمان سرویس با " + "\r\n ( " + bsh_name + " )" + " "
            )


            val time30min: String = getTimeBefore30minutes(time)

            addReminder(
                bsh_name,
                Utilities.getDateBefore30minutes(date_gregorian, time),
                time30min,
                "30 دقیقه مانده به سرویس با " + "\r\n ( " + bsh_name + " )" + " "
            )

            addReminder(
                bsh_name,
                date_gregorian,
                "16:00",
                "یادآوری سرویس با " + "\r\n ( " + bsh_name + " )" + " "
            )

            addReminder(
                bsh_name,
                date_gregorian,
                "19:00",
                "یادآوری سرویس با " + "\r\n ( " + bsh_name + " )" + " "
            )

        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns "HH:mm" thirty minutes earlier. Example: "14:00" gives "13:30". Earlier than 00:30
     * wraps to the late evening clock time ("00:10" gives "23:40"); getDateBefore30minutes gives
     * the date for it. An unparsable input gives "".
     */
    fun getTimeBefore30minutes(currentTime: String): String {
        // Parsing and formatting both use Asia/Tehran, so the clock time shifts by only the 30
        // minutes and not by the device's zone.
        val dateFormat = SimpleDateFormat("HH:mm")
        dateFormat.timeZone = TimeZone.getTimeZone("Asia/Tehran")
        var date: Date? = null
        try {
            date = dateFormat.parse(currentTime)
            val calendar: Calendar =  GregorianCalendar(TimeZone.getTimeZone("Asia/Tehran"))
            calendar.time = date
            calendar.add(Calendar.MINUTE, -30)
            val sdf = SimpleDateFormat("HH:mm")
            sdf.timeZone = TimeZone.getTimeZone("Asia/Tehran")
            return sdf.format(calendar.getTime())
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    @SuppressLint("ScheduleExactAlarm")
    private fun addReminder(title: String, date: String, time: String, description: String) {
        // Joins date and time into one "yyyy/MM/dd HH:mm" string, parsed in the device's default
        // zone; the same string is stored as datetime. For example, "2024/03/03" and "09:05" give
        // "2024/03/03 09:05".
        val dateTime = "$date $time"
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        val reminderDate = dateFormat.parse(dateTime)

        if (reminderDate != null) {
            val calendar = Calendar.getInstance()
            calendar.time = reminderDate
            val triggerTime = calendar.timeInMillis

            // Each reminder gets its own request code, stored with its row so the row and its
            // PendingIntent share the code.
            val requestCode = generateUniqueRequestCode()
            val db = dbHelper.writableDatabase
            val values = ContentValues().apply {
                put("title", title)
                put("description", description)
                put(
                    "datetime",
                    dateTime
                ) // Ensure the date and time are saved
                put("request_code", requestCode)
            }
            // The alarm is set whatever insert returns.
            db.insert("reminders", null, values)
            setAlarm(triggerTime, title, description, requestCode)
        } else {
            Toast.makeText(context, "Invalid date or time", Toast.LENGTH_SHORT).show()
        }
    }

    @SuppressLint("ScheduleExactAlarm")
    private fun setAlarm(timeInMillis: Long, title: String, description: String, requestCode: Int) {
        // AlarmReceiver gets the title and description as extras. Distinct request codes keep the
        // four PendingIntents apart. With FLAG_UPDATE_CURRENT, a repeated code and intent would
        // replace the earlier alarm's extras, and through setExact its time too.
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("description", description)
        }
        val pendingIntent = PendingIntent.getBroadcast(
            context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP fires at the wall-clock time even while the device is asleep.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
    }

    private var codeCount = 0
    /**
     * Millis modulo Int.MAX_VALUE fits in an Int, and codeCount grows by one per call, so four
     * codes made in the same millisecond still differ. A base of 1000 gives 1000, 1001, 1002 and
     * 1003.
     */
    private fun generateUniqueRequestCode(): Int {
        return (System.currentTimeMillis() % Int.MAX_VALUE).toInt() + codeCount++
    }

    /**
     * Notification channels exist only from API 26; earlier versions skip this. IMPORTANCE_HIGH
     * lets notifications on this channel appear as heads-up.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.O) {
            val name = "Reminder Channel"
            val descriptionText = "Channel for reminder notifications"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel =
                NotificationChannel("reminder_channel", name, importance).apply {
                    description = descriptionText
                }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * One card per element of the customers list.
     */
    override fun getItemCount(): Int {
        return customers.size
    }

    /**
     * Looks up the card's views once per inflated row, so onBindViewHolder only sets text and
     * listeners.
     */
    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * label shows the relative date, and transfer starts the service dialog chain.
         */
        var label: SlantedTextView = itemView.findViewById(R.id.label)
        var name: TextView = itemView.findViewById(R.id.name)
        var phone: TextView = itemView.findViewById(R.id.phone)
        var rate: TextView = itemView.findViewById(R.id.rate)
        var area: TextView = itemView.findViewById(R.id.area)
        var deposit: TextView = itemView.findViewById(R.id.deposit)
        var rent: TextView = itemView.findViewById(R.id.rent)
        var age: TextView = itemView.findViewById(R.id.age)
        var region: TextView = itemView.findViewById(R.id.region)
        var unit: TextView = itemView.findViewById(R.id.unit)
        var priority_features: TextView = itemView.findViewById(R.id.priority_features)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var transfer  : TextView = itemView.findViewById(R.id.transfer)
    }
}
