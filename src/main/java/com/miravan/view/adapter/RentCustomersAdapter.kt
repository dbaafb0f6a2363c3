package com.miravan.view.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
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

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.desai.vatsal.mydynamictoast.MyDynamicToast
import com.miravan.R
import com.miravan.model.CalendarModel
import com.miravan.model.Customers
import com.miravan.model.ReminderModel
import com.miravan.view.activity.CalenderActivity
import com.miravan.view.activity.RentCustomerMainActivity
import com.miravan.view.classes.AlarmReceiver
import com.miravan.view.classes.AppSingleton
import com.miravan.view.classes.ArchiveDataBaseHelper
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperDeleteRentTemp
import com.miravan.view.classes.DBHelperEditRentTemp
import com.miravan.view.classes.DBHelperPinCustomerRent
import com.miravan.view.classes.DBHelperPinCustomerRentTemp
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DBHelperTaskTemp
import com.miravan.view.classes.DateConverter
import com.miravan.view.classes.RefreshListener
import com.miravan.view.classes.ReminderDBManagerFollow
import com.miravan.view.classes.ReminderDatabaseHelper
import com.miravan.view.classes.Utilities
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.haozhang.lib.SlantedTextView
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * Adapter for the sale-customer list. Besides binding rows it drives the per-customer dialogs
 * (follow-up, edit, transfer to calendar, pin, archive, delete, cooperation), which write to local
 * SQLite, a server, or both. It casts context to Activity for dialogs and pickers, so it must be
 * built with an Activity context.
 */
@SuppressLint("SetTextI18n")
class RentCustomersAdapter(
    var context: Context,
    var customers: ArrayList<Customers>,
    private val refreshListener: RefreshListener?,
) :
    RecyclerView.Adapter<RentCustomersAdapter.viewHolder>() {

    /**
     * These lateinit helpers are assigned in onBindViewHolder, so no dialog code may run before
     * the first row has been bound.
     */
    lateinit var myPrefs: SharedPreferences
    lateinit var dbHelperArchive: ArchiveDataBaseHelper
    lateinit var db: ReminderDBManagerFollow
    lateinit var dbHelperCustomerRent: DBHelperCustomerRent
    lateinit var dbHelperTask: DBHelperTask
    lateinit var dbHelperTaskTemp: DBHelperTaskTemp
    lateinit var dbHelperEditRentTemp: DBHelperEditRentTemp
    lateinit var dbHelperDeleteRentTemp: DBHelperDeleteRentTemp
    lateinit var dbHelperPinCustomerRent: DBHelperPinCustomerRent
    lateinit var dbHelperPinCustomerRentTemp: DBHelperPinCustomerRentTemp
    /**
     * Read from the "MOBILE" preference on each bind and sent as adviser_phone with transfer,
     * archive and cooperation requests. Empty when the preference is missing.
     */
    lateinit var adviser_phone: String
    /**
     * Per-bind values: each bind overwrites them with the row just bound, not the row the user
     * taps.
     */
    var recordDate: String? = null
    var gregorianRecordDate: String? = null
    var gregorianFollowDate: String? = null
    /**
     * Whole days from the record date and the follow date to today, from getDateDifference. Zero
     * when parsing fails.
     */
    var dayDiff1: Int = 0
    var dayDiff2: Int = 0
    var rateVal: String? = null
    /**
     * Device date five days after the last bind, as yyyy/MM/dd. Follow-up reminders are scheduled
     * for it at 10:00.
     */
    lateinit var next_five_day: String
    var record: Button? = null
    var phone: EditText? = null
    var name: EditText? = null
    var edt_deposit: EditText? = null
    var rent: EditText? = null
    var area: EditText? = null
    var region: EditText? = null
    var age: TextView? = null
    var room: TextView? = null
    var unit: TextView? = null
    var rate: TextView? = null
    var floor: TextView? = null
    var floor_edt: EditText? = null
    var priority_features: TextView? = null
    var special_features: TextView? = null
    var notes: EditText? = null
    var note: EditText? = null
    var done: LinearLayout? = null
    var edit: LinearLayout? = null
    /**
     * Toggles the guide section in the rating dialog. It is kept on the adapter, so it carries
     * over between dialogs.
     */
    var isShow = false
    var reminder: ReminderModel
    lateinit var dialogBuilder: AlertDialog.Builder
    lateinit var alertDialog: AlertDialog
    var key: EditText? = null
    var guide: LinearLayout? = null
    var collapse_guide: LinearLayout? = null
    var record_archive: Button? = null
    lateinit var archive_note: String
    /**
     * Set to 1 when "any" (index 0) is picked in the floor dialog. updateCustomer then reads the
     * free-text floor field instead of the floor label.
     */
    var flag = 0
    /**
     * Loaded from the "HELP" preference, default 0.
     */
    var help_status = 0
    /**
     * Checked-state arrays handed to the multi-choice dialogs. The dialog writes ticks straight
     * into them. They are recreated on every bind, so earlier ticks are lost.
     */
    lateinit var selected_floor: BooleanArray
    lateinit var selected_priority_features: BooleanArray
    lateinit var selected_special_features: BooleanArray

    // define our array and set some items to the variable
    var age_sp = arrayOf(
        "نوساز",
        "حداکثر 5 سال",
        "حداکثر 10 سال",
        "حداکثر 15 سال",
        "حداکثر 20 سال",
        "مهم نیست"
    )
    /**
     * Labels for the single-choice room dialog. The chosen index goes into room_selected.
     */
    var room_sp: Array<String>
    var unit_sp = arrayOf(
        "تک واحدی", " 2 واحدی ", "3 واحدی ",
        "4 واحدی", "مهم نیست"
    )

    var priority_features_array = arrayOf("پارکینگ", "انباری", "آسانسور")
    var special_features_array = arrayOf("امکانات آبی", "هتلینگ", "شوتینگ", "لابی و لابی من ")
    /**
     * Index 0 is the free-entry option: the floor dialog treats it specially and never adds it to
     * floorList.
     */
    var floor_sp: Array<String>

    // define array for selected items
    var ageList = ArrayList<Int>()
    /**
     * Ticked indices for the multi-choice dialogs, kept sorted so the joined text follows array
     * order.
     */
    var roomList = ArrayList<Int>()
    var unitList = ArrayList<Int>()
    var selected_priorityList = ArrayList<Int>()
    var selected_specialList = ArrayList<Int>()
    var floorList = ArrayList<Int>()

    // var for user when selecting an item
    var age_selected = -1
    /**
     * -1 means no preselected row in setSingleChoiceItems. After a pick it holds that index, so
     * the next dialog opens with it checked.
     */
    var room_selected = -1
    var unit_selected = -1

    /**
     * Picker results. datePicker is the Persian date, date_gregorian the converted yyyy/MM/dd, and
     * timePicker is HH:mm. The last step of datePicker → timePicker → key dialog fills them before
     * Transfer reads them.
     */
    lateinit var timePicker: String
    lateinit var datePicker: String
    lateinit var date_gregorian: String

    var y: String? = null
    var m: String? = null
    var d: String? = null
    var h: String? = null
    var min: String? = null

    lateinit var bottomSheetDialog: BottomSheetDialog
    var mBehavior: BottomSheetBehavior<*>? = null
    var result: Boolean = false
    var day: String? = null
    var month: String? = null

    /**
     * Resets every single-choice selection to "none".
     */
    init {
        this.room_sp = arrayOf("1 خواب", "2 خواب", "3 خواب", "4 خواب", "5 خواب", "مهم نیست")
        floor_sp = arrayOf("دلخواه", "همکف", "1", "2", "3", "4", "5")
        reminder = ReminderModel()
        age_selected = -1
        unit_selected = -1
        room_selected = -1
    }

    /**
     * Turns a past timestamp into a relative English phrase.
     */
    object TimeAgo {
        private const val SECOND_MILLIS: Int = 1000
        private const val MINUTE_MILLIS: Int = 60 * SECOND_MILLIS
        private const val HOUR_MILLIS: Int = 60 * MINUTE_MILLIS
        private const val DAY_MILLIS: Int = 24 * HOUR_MILLIS

        /**
         * Returns null for future or non-positive times. Example: a time 130 minutes old gives "2
         * hours ago", and 47 hours old gives "yesterday".
         */
        fun getTimeAgo(timeParam: Long): String? {
            var time = timeParam
            // Values under 10^12 are taken as seconds and scaled to milliseconds. Millisecond
            // values are at least that large.
            if (time < 1000000000000L) {
                // if timestamp given in seconds, convert to millis

                time *= 1000
            }

            val now = System.currentTimeMillis()
            if (time > now || time <= 0) {
                return null
            }

            val diff = now - time
            // The bands are checked in order, so each one only sees diffs the earlier bands let
            // through. Between 50 and 90 minutes the result is always "an hour ago".
            return if (diff < MINUTE_MILLIS) {
                "just now"
            } else if (diff < 2 * MINUTE_MILLIS) {
                "a minute ago"
            } else if (diff < 50 * MINUTE_MILLIS) {
                (diff / MINUTE_MILLIS).toString() +
                        " minutes ago"
            } else if (diff < 90 * MINUTE_MILLIS) {
                "an hour ago"
            } else if (diff < 24 * HOUR_MILLIS) {
                (diff / HOUR_MILLIS).toString() +
                        " hours ago"
            } else if (diff < 48 * HOUR_MILLIS) {
                "yesterday"
            } else {
                (diff / DAY_MILLIS).toString() +
                        " days ago"
            }
        }
    }

    /**
     * Holds the row views from rent_customers_list_item. All ids must exist in that layout, or the
     * non-null fields fail on construction.
     */
    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var label: SlantedTextView
        var name: TextView
        var phone: TextView
        var rate: TextView
        var area: TextView
        var deposit: TextView
        var rent: TextView
        var age: TextView
        var region: TextView
        var unit: TextView
        var description: TextView
        var priority_features: TextView
        var cardView: CardView
        var frameLayout: FrameLayout
        var more: ImageView

        init {
            label = itemView.findViewById(R.id.label)
            name = itemView.findViewById(R.id.name)
            phone = itemView.findViewById(R.id.phone)
            rate = itemView.findViewById(R.id.rate)
            area = itemView.findViewById(R.id.area)
            deposit = itemView.findViewById(R.id.deposit)
            rent = itemView.findViewById(R.id.rent)
            age = itemView.findViewById(R.id.age)
            region = itemView.findViewById(R.id.region)
            unit = itemView.findViewById(R.id.unit)
            description = itemView.findViewById(R.id.description)
            priority_features = itemView.findViewById(R.id.priority_features)
            cardView = itemView.findViewById(R.id.cardView)
            frameLayout = itemView.findViewById(R.id.frameLayout)
            more = itemView.findViewById(R.id.more)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        // passing our layout file for displaying our card item
        return viewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rent_customers_list_item,
                parent, false
            )
        )
    }

    /**
     * Fills one row and attaches the "more" and dial handlers. It also re-creates every DB helper
     * and the notification channel on each bind.
     */
    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val item = customers[position]

        // Only the last bound position is stored here. It is not the tapped row.
        item_position = position
        clearSelections()

        // Each helper is constructed with a null second argument.
        dbHelperArchive = ArchiveDataBaseHelper(context, null)
        db = ReminderDBManagerFollow(context, null)
        dbHelperCustomerRent = DBHelperCustomerRent(context, null)
        dbHelperTask = DBHelperTask(context, null)
        dbHelperTaskTemp = DBHelperTaskTemp(context, null)
        dbHelperEditRentTemp = DBHelperEditRentTemp(context, null)
        dbHelperDeleteRentTemp = DBHelperDeleteRentTemp(context, null)
        dbHelperPinCustomerRent = DBHelperPinCustomerRent(context, null)
        dbHelperPinCustomerRentTemp = DBHelperPinCustomerRentTemp(context, null)
        dbHelper = ReminderDatabaseHelper(context)

        // Re-creating an existing channel with the same id is a no-op on the platform, so calling
        // it per bind adds no channels.
        createNotificationChannel()

        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE", "").toString()
        help_status = myPrefs.getInt("HELP", 0)

        recordDate = item.record_date
        gregorianFollowDate = item.follow_date_gregorian
        gregorianRecordDate = item.record_date_gregorian
        // currentTime is local to this bind.
        val currentTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // Adds five days to the current device date. Example: bound on the 28th of a 30-day month
        // gives the 3rd of the next month.
        val date = GregorianCalendar().apply {
            add(Calendar.DAY_OF_MONTH, 5)
        }.time
        next_five_day = format.format(date)

        // The first argument is the earlier date, so a past record date gives a positive count.
        dayDiff1 =
            getDateDifference(item.record_date_gregorian, RentCustomerMainActivity.today_date_gregorian)
        dayDiff2 =
            getDateDifference(item.follow_date_gregorian, RentCustomerMainActivity.today_date_gregorian)

        // Rows whose follow_date is "new" have never been followed. Their age is counted from
        // record_date, and all others from follow_date.
        if (item.follow_date?.trim { it <= ' ' } == "new") {
            holder.label.setText(item.follow_date)
            holder.label.setTextSize(16)
            holder.frameLayout.background = context.resources.getDrawable(R.drawable.border2)
        } else {
            holder.label.setText(item.follow_date)
            holder.label.setTextSize(14)
            holder.frameLayout.background = null
        }

        // Diffs of 1 and 2 get relative words. Three days or more shows record_date on the alarm
        // background. Zero or negative leaves the label set above.
        if (item.follow_date?.trim { it <= ' ' } == "new") {
            when (dayDiff1) {
                1 -> {
                    holder.label.setText("دیروز")
                    holder.frameLayout.background = context.resources.getDrawable(R.drawable.border2)
                }
                2 -> {
                    holder.label.setText("پریروز")
                    holder.frameLayout.background = context.resources.getDrawable(R.drawable.border2)
                }
                3, 4 -> {
                    holder.label.setText(item.record_date)
                    holder.frameLayout
                        .background = context.resources.getDrawable(R.drawable.cardview_alarm)
                }
                in 5..Int.MAX_VALUE -> {
                    holder.label.setText(item.record_date)
                    holder.frameLayout
                        .background = context.resources.getDrawable(R.drawable.cardview_alarm)
                }
            }
        } else {
            when (dayDiff2) {
                1 -> {
                    holder.label.setText("دیروز")
                    holder.frameLayout.background = context.resources.getDrawable(R.drawable.border2)
                }
                2 -> {
                    holder.label.setText("پریروز")
                    holder.frameLayout.background = context.resources.getDrawable(R.drawable.border2)
                }
                3, 4 -> {
                    holder.label.setText(item.record_date)
                    holder.frameLayout
                        .background = context.resources.getDrawable(R.drawable.cardview_alarm)
                }
                in 5..Int.MAX_VALUE -> {
                    holder.label.setText(item.record_date)
                    holder.frameLayout
                        .background = context.resources.getDrawable(R.drawable.cardview_alarm)
                }
            }
        }

        // Strips HTML from age.
        val number = Html.fromHtml(item.age).toString()

        holder.name.text = Html.fromHtml(item.name)
        holder.phone.text = Html.fromHtml(item.phone)
        // Field values are concatenated into HTML, so only the label parts are bold.
        holder.area.text = Html.fromHtml("متراژ : <b>" + item.area + "</b> ")
        // In age, "0" and "-1" are stored codes with fixed labels. Any other value is shown as
        // stored.
        if (item.age == "0") {
            holder.age.text = Html.fromHtml(" سن بنا : <b>نوساز</b> ")
        } else {
            if (item.age == "-1") {
                holder.age.text = Html.fromHtml(" سن بنا : <b>مهم نیست</b> ")
            } else {
                holder.age.text = Html.fromHtml(" سن بنا : <b>" + item.age + "</b> ")
            }
        }
        holder.description.text = Html.fromHtml(" توضیحات : <b>" + item.notes + "</b> ")
        holder.region.text = Html.fromHtml("محله : <b>" + item.region + "</b> ")
        if (item.deposit == "0") {
            holder.deposit.text = Html.fromHtml(" ودیعه : <b> " + "رایگان" + " </b> ")
        } else {
            holder.deposit.text = Html.fromHtml(" ودیعه : <b>" + calculatePrice(item.deposit.toString()) + "</b> ")
        }
        if (item.rent == "0") {
            holder.rent.text = Html.fromHtml(" اجاره : <b> " + "رایگان" + " </b> ")
        } else {
            holder.rent.text = Html.fromHtml(" اجاره : <b>" + calculatePrice(item.rent.toString()) + "</b> ")
        }
        holder.unit.text = Html.fromHtml(" واحد : <b>" + item.unit + "</b> ")
        holder.priority_features.text =
            Html.fromHtml(" امکانات : <b>" + item.priority_features + "</b> ")
        holder.rate.text = Html.fromHtml(item.rate)

        // Copies the tapped row into the shared bsh_* fields. Every dialog and request opened from
        // the sheet reads them, so they describe the last tapped row.
        holder.more.setOnClickListener { view ->
            bsh_id = item.id.toString()
            bsh_name = item.name.toString()
            bsh_phone = item.phone.toString()
            bsh_deposit = item.deposit.toString()
            bsh_rent = item.rent.toString()
            bsh_region = item.region.toString()
            bsh_area = item.area.toString()
            bsh_age = item.age.toString()
            bsh_room = item.room.toString()
            bsh_unit = item.unit.toString()
            bsh_floor = item.floor.toString()
            bsh_priority_features = item.priority_features.toString()
            bsh_special_features = item.special_features.toString()
            bsh_notes = item.notes.toString()
            bsh_rate = item.rate.toString()
            moreBottomSheetDialog()
        }
        // ACTION_DIAL only opens the dialer with the number filled in. It places no call, so no
        // call permission is needed.
        holder.phone.setOnClickListener { view ->
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + holder.phone.text))
            context.startActivity(intent)
        }
    }

    /**
     * Row count is read live from customers, so callers must notify the adapter after changing the
     * list.
     */
    override fun getItemCount(): Int {
        return customers.size
    }

    ///////////// Archive Dialog
    private fun dialogArchive() {
        // Asked only after a successful server delete. "Yes" opens the note dialog that archives
        // the customer.
        AlertDialog.Builder(context)
            .setMessage("میخوای به لیست مستاجرین منطقه اضافه‌اش کنی ؟")
            .setPositiveButton("آره") { dialog, i ->
                displayArchiveDialog(R.layout.archive_dialog)
            }
            .setNegativeButton("نه ، نیازی نیست") { dialog, i ->

                dialog.dismiss()
            }
            .show()
    }

    ///////////// Delete Dialog
    private fun dialogDelete(name: String, id: String, phone: String) {
        // "Yes" runs the delete path chosen by network_state.
        AlertDialog.Builder(context)
            .setMessage("مطمئنی دیگه کار ملکی نداره ؟ ")
            .setPositiveButton("بله") { dialog, i ->
                deleteCustomer(name, id, phone)
            }
            .setNegativeButton("انصراف") { dialog, i ->
                dialog.dismiss()
            }
            .show()
    }

    ///////////// Follow Dialog
    private fun dialogFollow(name: String) {
        // Used from the edit sheet: on "yes" it updates the follow date and closes the sheet.
        AlertDialog.Builder(context)
            .setMessage("متقاضی رو پیگیری کردی ؟ ")
            .setPositiveButton("بله") { dialog, i ->
                updateFollowDate(name)
                bottomSheetDialog.dismiss()
            }
            .setNegativeButton("انصراف") { dialog, i ->
                dialog.dismiss()
            }
            .show()
    }

    ///////////// Main Follow Dialog
    private fun mainDialogFollow(name: String) {
        // Used from the "more" menu. The neutral button opens the edit sheet instead of
        // confirming.
        AlertDialog.Builder(context)
            .setMessage("متقاضی رو پیگیری کردی ؟ ")
            .setPositiveButton("بله") { dialog, i ->
                updateFollowDate(name)
            }
            .setNegativeButton("انصراف") { dialog, i ->
                dialog.dismiss()
            }
            .setNeutralButton("ویرایش") { dialog, i ->
                dialog.dismiss()
                bottomSheetDialog()
            }
            .show()
    }

    /////////////  Transfer
    private fun Transfer() {
        // Offline writes locally only. Online with internet posts to the server and also writes
        // locally. Online without internet writes locally and also to the temp task table. Any
        // other network_state value does nothing.
        if (RentCustomerMainActivity.network_state == "offline") {
            transferSQLite()
        } else if (RentCustomerMainActivity.network_state == "online") {
            if (RentCustomerMainActivity.internetStatus) {
                transferOnline()
                transferSQLite()
            } else {
                transferSQLite()
                transferSQLiteTemp()
            }
        }
    }

    /////////////  Transfer Online
    private fun transferOnline() {
        // The server answers "-1" for a duplicate and "0" for a failure. Any other body counts as
        // success.
        val responseListener =
            Response.Listener<String> { response ->
                if (response == "0" || response == "-1") {

                } else {
                    Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
                }
                // These checks are separate from the success branch, so a failure body shows
                // exactly one of the two toasts.
                if (response == "-1") {
                    Toast.makeText(context, "مشتری تکراری است !!!", Toast.LENGTH_SHORT).show()
                } else if (response == "0") {
                    Toast.makeText(
                        context,
                        "خطا در ایجاد ارتباط با سرور !",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        // creating error listener and displaying
        // the error message which we get in response.
        val errorListener =
            Response.ErrorListener { error ->
                Toast.makeText(
                    context,
                    error.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }

        // calling a new request string to
        // send data to the server using POST method.
        val request: StringRequest =
            object : StringRequest(
                Request.Method.POST,
                "https://api.example/CustomerNoteBook/add_task.php",
                responseListener,
                errorListener
            ) {
                // Volley calls getParams when it builds the body at send time. The bsh_* fields
                // and the key text are read then, not when the request is created.
                override fun getParams(): Map<String, String> {
                    return hashMapOf(
                        "name" to bsh_name,
                        "phone" to bsh_phone,
                        "notes" to bsh_notes,
                        "date" to datePicker,
                        "time" to timePicker,
                        "deposit" to bsh_deposit,
                        "rent" to bsh_rent,
                        "area" to bsh_area,
                        "age" to bsh_age,
                        "region" to bsh_region,
                        "room" to bsh_room,
                        "unit" to bsh_unit,
                        "floor" to bsh_floor,
                        "priority_features" to bsh_priority_features,
                        "special_features" to bsh_special_features,
                        "key" to key?.text.toString(),
                        "rate" to bsh_rate,
                        "adviser_phone" to adviser_phone
                    )
                }
            }

        // The app's one queue is used.
        AppSingleton.getInstance(context)?.addToRequestQueue(request)
    }

    /////////////  Transfer SQLite
    private fun transferSQLite() {
        // The model for the local task table. Fixed fields are set to "-", and "3" and "0" take
        // the positions that follow the key.
        val calendarModel =
            CalendarModel(
                null,
                "-",
                bsh_name,
                bsh_phone,
                "-",
                bsh_notes,
                datePicker,
                timePicker,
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
                bsh_special_features,
                key?.text.toString(),
                "3",
                "0",
                bsh_rate
            )
        // On success this path shows the toast, opens the calendar and adds the four reminders:
        // at the service time, 30 minutes before it, and at fixed 16:00 and 19:00.
        result = dbHelperTask.addNewTask(calendarModel)
        if (result == true) {
            Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
            context.startActivity(Intent(context, CalenderActivity::class.java))
            addReminder(
                bsh_name,
                date_gregorian,
                timePicker,
                "زمان سرویس با \r\n ( $bsh_name ) "
            )
            val newTime = getTimeBefore30minutes(timePicker)
            addReminder(
                bsh_name,
                Utilities.getDateBefore30minutes(date_gregorian, timePicker),
                newTime!!,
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
            Toast.makeText(context, "خطا" , Toast.LENGTH_SHORT).show()
        }
    }

    // Temp Transfer SQLite
    private fun transferSQLiteTemp() {
        // Holds the same values as the local task, without the leading null argument, and is
        // written to the temp task table.
        val calendarModelTemp =
            CalendarModel(
                "-",
                bsh_name,
                bsh_phone,
                "-",
                bsh_notes,
                datePicker,
                timePicker,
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
                bsh_special_features,
                key?.text.toString(),
                "3",
                "0",
                bsh_rate
            )
        // Only a toast follows here. The reminders come from transferSQLite, which always runs
        // beside this.
        result = dbHelperTaskTemp.addNewTask(calendarModelTemp)
        if (result == true) {
            Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "خطا" , Toast.LENGTH_SHORT).show()
        }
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

    /////////////  bottomSheet Dialog
    private fun bottomSheetDialog() {
        flag = 0
        clearSelections()
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val view: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.customer_bottom_sheet_dialog_rent, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)
        // view.parent exists only after setContentView. It is the sheet container that
        // BottomSheetBehavior.from needs.
        val parent = view
            .parent as View
        // Forced open fully so the whole form shows without dragging.
        mBehavior = BottomSheetBehavior.from(parent)
        (mBehavior as BottomSheetBehavior<*>).setState(BottomSheetBehavior.STATE_EXPANDED)

        val close: ImageView = view.findViewById(R.id.close)
        name = view.findViewById(R.id.name)
        phone = view.findViewById(R.id.phone)
        edt_deposit = view.findViewById(R.id.deposit)
        rent = view.findViewById(R.id.rent)
        area = view.findViewById(R.id.area)
        region = view.findViewById(R.id.region)
        rate = view.findViewById(R.id.rate)
        age = view.findViewById(R.id.age)
        room = view.findViewById(R.id.room)
        unit = view.findViewById(R.id.unit)
        floor = view.findViewById(R.id.floor)
        floor_edt = view.findViewById(R.id.floor_edt)
        priority_features = view.findViewById(R.id.priority_features)
        special_features = view.findViewById(R.id.special_features)
        notes = view.findViewById(R.id.notes)
        done = view.findViewById(R.id.done)
        edit = view.findViewById(R.id.edit)

        name?.setText(bsh_name)
        phone?.setText(bsh_phone)
        edt_deposit?.setText(bsh_deposit)
        rent?.setText(bsh_rent)
        area?.setText(bsh_area)
        region?.setText(bsh_region)
        // Mirrors the row's age codes: "0" and "-1" map to fixed labels. Floor uses the same codes
        // with its own labels.
        if (bsh_age == "0"){
            age?.setText("نوساز")
        } else if (bsh_age == "-1") {
            age?.setText("مهم نیست")
        } else {
            age?.setText(bsh_age)
        }
        if (bsh_floor == "0"){
            floor?.setText("همکف")
        } else if (bsh_floor == "-1") {
            floor?.setText("مهم نیست")
        } else {
            floor?.setText(bsh_floor)
        }
        room?.setText(bsh_room)
        unit?.setText(bsh_unit)
        priority_features?.setText(bsh_priority_features)
        special_features?.setText(bsh_special_features)
        notes?.setText(bsh_notes)
        rate?.setText(bsh_rate)

        close.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        special_features?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("امکانات خاص")
            mBuilder.setCancelable(true)
            // The dialog toggles selected_special_features itself. The list keeps the ticked
            // indices, sorted, for building the text.
            mBuilder.setMultiChoiceItems(special_features_array, selected_special_features,
                DialogInterface.OnMultiChoiceClickListener { dialog, position, isChecked ->
                    if (isChecked) {
                        selected_specialList.add(position)
                        selected_specialList.sort()
                    } else {
                        selected_specialList.remove(position)
                    }
                })
            mBuilder.setPositiveButton("انتخاب") { dialog, which ->
                val item = StringBuilder()
                // Joins the ticked labels with ", ". Example: ticks 2 and 0 give the labels of
                // index 0 and 2, in that order.
                for (i in 0 until selected_specialList.size) {
                    item.append(special_features_array[selected_specialList[i]])
                    if (i != selected_specialList.size - 1) {
                        item.append(", ")
                    }
                }
                special_features?.text = item.toString()
            }
            mBuilder.setNegativeButton("بستن") { dialog, whichButton ->
                dialog.dismiss()
            }
            // Clears both the tick array and the list, so the next opening starts empty.
            mBuilder.setNeutralButton("پاک کردن همه") { dialog, which ->
                for (i in selected_special_features.indices) {
                    selected_special_features[i] = false
                    selected_specialList.clear()
                    special_features?.text = ""
                }
            }
            mBuilder.show()
        }
        // priority_features
        priority_features?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("اولویت امکانات")
            mBuilder.setCancelable(true)
            mBuilder.setMultiChoiceItems(priority_features_array, selected_priority_features,
                DialogInterface.OnMultiChoiceClickListener { dialog, position, isChecked ->
                    if (isChecked) {
                        selected_priorityList.add(position)
                        // sort array list
                        selected_priorityList.sort()
                    } else {
                        selected_priorityList.remove(position)
                    }
                })
            mBuilder.setPositiveButton("انتخاب") { dialog, which ->
                val item = StringBuilder()
                for (i in 0 until selected_priorityList.size) {
                    item.append(priority_features_array[selected_priorityList[i]])
                    if (i != selected_priorityList.size - 1) {
                        item.append(", ")
                    }
                }
                priority_features?.text = item.toString()
                // When every option is ticked, the joined text is replaced by one fixed label.
                if (selected_priorityList.size == priority_features_array.size) {
                    priority_features?.text = "فول امکانات"
                }
            }
            mBuilder.setNegativeButton("بستن") { dialog, whichButton ->
                dialog.dismiss()
            }
            mBuilder.setNeutralButton("پاک کردن همه") { dialog, which ->
                for (i in selected_priority_features.indices) {
                    selected_priority_features[i] = false
                    selected_priorityList.clear()
                    priority_features?.text = ""
                }
            }
            mBuilder.show()
        }
        // floor
        floor?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("حداکثر طبقه")
            mBuilder.setCancelable(true)
            mBuilder.setMultiChoiceItems(floor_sp, selected_floor,
                DialogInterface.OnMultiChoiceClickListener { dialog, position, isChecked ->
                    if (isChecked) {
                        // Index 0 swaps the label for the free-text floor field and sets flag. It
                        // closes the dialog without adding to floorList.
                        if (position == 0) {
                            dialog.dismiss()
                            floor?.visibility = View.INVISIBLE
                            floor_edt?.visibility = View.VISIBLE
                            flag = 1
                        } else {
                            floorList.add(position)
                            floorList.sort()
                        }
                    } else {
                        floorList.remove(position)
                    }
                })
            mBuilder.setPositiveButton("انتخاب") { dialog, which ->
                val item = StringBuilder()
                for (i in 0 until floorList.size) {
                    item.append(floor_sp[floorList[i]])
                    if (i != floorList.size - 1) {
                        item.append(", ")
                    }
                }
                floor?.text = item.toString()
            }
            mBuilder.setNegativeButton("بستن") { dialog, whichButton ->
                dialog.dismiss()
            }
            mBuilder.setNeutralButton("پاک کردن همه") { dialog, which ->
                for (i in selected_floor.indices) {
                    selected_floor[i] = false
                    floorList.clear()
                    floor?.text = ""
                }
            }
            mBuilder.show()
        }

        //age_sp
        age?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("سن بنا")
            mBuilder.setCancelable(true)
            // One tap picks, updates the label, remembers the index for the next opening and
            // closes. No confirm button is needed.
            mBuilder.setSingleChoiceItems(age_sp, age_selected) { dialog, which ->
                ageList.add(which)
                // sort array list
                ageList.sort()
                val item = StringBuilder()
                item.append(age_sp[which])
                age?.text = item.toString()
                age_selected = which
                dialog.dismiss()
            }
            mBuilder.show()
        }
        //room_sp
        room?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("تعداد خواب")
            mBuilder.setCancelable(true)
            mBuilder.setSingleChoiceItems(room_sp, room_selected) { dialog, which ->
                roomList.add(which)
                // sort array list
                roomList.sort()
                val item = StringBuilder()
                item.append(room_sp[which])
                room?.text = item.toString()
                room_selected = which
                dialog.dismiss()
            }
            mBuilder.show()
        }
        //unit_sp
        unit?.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("حداکثر واحد")
            mBuilder.setCancelable(true)
            mBuilder.setSingleChoiceItems(unit_sp, unit_selected) { dialog, which ->
                unitList.add(which)
                // sort array list
                unitList.sort()
                val item = StringBuilder()
                item.append(unit_sp[which])
                unit?.text = item.toString()
                unit_selected = which
                dialog.dismiss()
            }
            mBuilder.show()
        }
        // The name is read from the edit field, which may differ from bsh_name.
        done?.setOnClickListener {
            dialogFollow(name?.text.toString())
        }
        edit?.setOnClickListener {
            updateCustomer()
        }
        rate?.setOnClickListener {
            displayRatingDialog(R.layout.rating_dialog)
        }
    }

    /////////////  More Bottom sheet Dialog
    private fun moreBottomSheetDialog() {
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val view: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.customers_more_bottom_sheet_dialog, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)
        val parent = view
            .parent as View
        mBehavior = BottomSheetBehavior.from(parent)
        (mBehavior as BottomSheetBehavior<*>).setState(BottomSheetBehavior.STATE_EXPANDED)
        val transfer = view.findViewById<LinearLayout>(R.id.transfer)
        val follow = view.findViewById<LinearLayout>(R.id.follow)
        val edit = view.findViewById<LinearLayout>(R.id.edit)
        val taavon = view.findViewById<LinearLayout>(R.id.taavon)
        val zoom = view.findViewById<LinearLayout>(R.id.zoom)
        val delete = view.findViewById<LinearLayout>(R.id.delete)
        val close: ImageView = view.findViewById(R.id.close)
        close.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        // Starts the chain date picker → time picker → key dialog → Transfer.
        transfer.setOnClickListener {
            bottomSheetDialog.dismiss()
            datePicker()
        }
        follow.setOnClickListener {
            bottomSheetDialog.dismiss()
            mainDialogFollow(bsh_name)
        }
        edit.setOnClickListener {
            bottomSheetDialog.dismiss()
            // The same field holds the new sheet after this call, so later dismisses close the
            // edit sheet.
            bottomSheetDialog()
        }
        taavon.setOnClickListener {
            bottomSheetDialog.dismiss()
            displayTaavonDialog(R.layout.taavon_dialog)
        }
        zoom.setOnClickListener {
            bottomSheetDialog.dismiss()
            dialogPin(bsh_id, bsh_phone)
        }
        delete.setOnClickListener {
            bottomSheetDialog.dismiss()
            dialogDelete(bsh_name, bsh_id, bsh_phone)
        }
    }

    ///////////// Delete Customer
    private fun deleteCustomer(name: String, id: String, phone: String) {
        // Same routing as Transfer: offline local only, online with internet server plus local,
        // online without internet two local calls.
        if (RentCustomerMainActivity.network_state == "offline") {
            deleteCustomerSQLite(name, phone)
        } else if (RentCustomerMainActivity.network_state == "online") {

            if (RentCustomerMainActivity.internetStatus) {
                // name is passed only for the reminder cleanup after the server confirms.
                deleteCustomerOnline(name, id)
                deleteCustomerSQLite(name, phone)
            } else {
                deleteCustomerSQLite(name, phone)
                deleteCustomerSQLiteTemp(id, phone)
            }
        }
    }

    /**
     * Only "1" counts as success, which plays the delete sound, runs db.delete, refreshes and
     * offers archiving. Other replies and network errors are ignored.
     */
    private fun deleteCustomerOnline(name: String, id: String) {

        val responseListener =
            Response.Listener<String> { response ->
                if (response == "1") {
                    val player = MediaPlayer.create(
                        context,
                        R.raw.delete
                    )
                    player.setOnCompletionListener { it.release() }
                    player.start()
                    db.delete(name)
                    refreshListener?.onRefresh()
                    dialogArchive()
                }

            }

        val errorListener =
            Response.ErrorListener { error ->
            }

        // calling a new request string to
        // send data to the server using POST method.
        val request: StringRequest =
            object : StringRequest(
                Request.Method.POST,
                "https://realty.example/CustomerNoteBook/delete_customer_rent.php",
                responseListener,
                errorListener
            ) {
                override fun getParams(): Map<String, String> {
                    return hashMapOf("id" to id)
                }
            }

        AppSingleton.getInstance(context)?.addToRequestQueue(request)
    }

    /**
     * The row is located by phone through checkCustomerExist. The id that comes back is the one
     * deleted.
     */
    private fun deleteCustomerSQLite(name: String, phone: String) {
        val itemId = dbHelperCustomerRent.checkCustomerExist(phone)
        result = dbHelperCustomerRent.delete(itemId.toString())
        if (result == true) {
            val player = MediaPlayer.create(
                context,
                R.raw.delete
            )
            player.setOnCompletionListener { it.release() }
            player.start()
            db.delete(name)
            refreshListener?.onRefresh()
        } else {
            Toast.makeText(context, "خطا" , Toast.LENGTH_SHORT).show()
        }
    }

    private fun deleteCustomerSQLiteTemp(id: String, phone: String) {
        result = dbHelperDeleteRentTemp.addNewCustomer(id)
        if (result != true) {
            Toast.makeText(context, "خطا" , Toast.LENGTH_SHORT).show()
        }
    }

    ///////////// Archive Customer
    private fun archiveCustomer() {
        // Without internet only the local archive is written. There is no temp copy, unlike the
        // other actions.
        if (RentCustomerMainActivity.network_state == "offline") {
            archiveCustomerSQLite()
        } else if (RentCustomerMainActivity.network_state == "online") {

            if (RentCustomerMainActivity.internetStatus) {
                archiveCustomerOnline()
                archiveCustomerSQLite()
            } else {
                archiveCustomerSQLite()
            }
        }
    }

    ///////////// Online Archive Customer
    private fun archiveCustomerOnline() {

        // Only "1" shows a toast. Other replies and errors pass silently.
        val responseListener =
            Response.Listener<String> { response ->
                if (response == "1") {
                    Toast.makeText(context, "ثبت شد", Toast.LENGTH_SHORT).show()
                }

            }

        val errorListener =
            Response.ErrorListener { error ->
            }

        // calling a new request string to
        // send data to the server using POST method.
        val request: StringRequest =
            object : StringRequest(
                Request.Method.POST,
                "https://api.example/CustomerNoteBook/archive_get.php",
                responseListener,
                errorListener
            ) {
                override fun getParams(): Map<String, String> {
                    return hashMapOf(
                        "name" to bsh_name,
                        "phone" to bsh_phone,
                        "note" to archive_note,
                        "post" to "2",
                        "adviser_phone" to adviser_phone
                    )
                }
            }

        AppSingleton.getInstance(context)?.addToRequestQueue(request)
    }

    ///////////// SQLite Archive Customer
    private fun archiveCustomerSQLite() {
        // The last argument is the fixed value "1".
        result =
            dbHelperArchive.addNewCustomer(
                bsh_name,
                bsh_phone,
                archive_note,
                "2"
            )
    }

    private fun dialogPin(id: String, phone: String) {
        AlertDialog.Builder(context)
            .setMessage("مشتری زومت بشه ؟ ")
            .setPositiveButton("بله") { dialog, i ->
                pinCustomer(id, phone)
            }
            .setNegativeButton("نه") { dialog, i ->
                dialog.dismiss()
            }
            .show()
    }

    ///////////// Pin Customer
    private fun pinCustomer(id: String, phone: String) {
        // Offline uses the passed id directly. In the online branches the local row is looked up
        // by phone, and nothing local is pinned when that returns null.
        if (RentCustomerMainActivity.network_state == "offline") {
            pinCustomerSQLite(id)
        } else if (RentCustomerMainActivity.network_state == "online") {
            if (RentCustomerMainActivity.internetStatus) {
                pinCustomerOnline(id)
                val id2 = dbHelperCustomerRent.checkCustomerExist(phone)
                if (id2 != null) {
                    pinCustomerSQLite(id2)
                }
            } else {
                val id3 = dbHelperCustomerRent.checkCustomerExist(phone)
                if (id3 != null) {
                    pinCustomerSQLite(id3)
                }
                if (id3 != null) {
                    pinCustomerSQLiteTemp(id3)
                }
            }
        }
    }

    private fun pinCustomerOnline(id: String) {

        val responseListener =
            Response.Listener<String> { response ->
                if (response == "1") {
                    // "1" means pinned, "0" a server failure and "-1" already pinned. Any other
                    // reply shows nothing.
                    MyDynamicToast.successMessage(
                        context,
                        "به مشتری های زوم اضافه شد  :)",
                    )
                }
                if (response == "0") {
                    Toast.makeText(context, "خطا در ایجاد ارتباط با سرور !", Toast.LENGTH_SHORT).show()
                }
                if (response == "-1") {
                    Toast.makeText(context, "مشتری زومت هست :)", Toast.LENGTH_SHORT).show()
                }
            }

        val errorListener =
            Response.ErrorListener { error ->
                Toast.makeText(
                    context,
                    error.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }

        val request: StringRequest =
            object : StringRequest(
                Request.Method.POST,
                "https://realty.example/CustomerNoteBook/pin_customer_rent.php",
                responseListener,
                errorListener
            ) {
                override fun getParams(): Map<String, String> {
                    return hashMapOf("id" to id)
                }
            }

        AppSingleton.getInstance(context)?.addToRequestQueue(request)
    }

    private fun pinCustomerSQLite(id: String) {
        // Copies the full local row into the pin table. Both tables are written through their own
        // helpers.
        val customerData = dbHelperCustomerRent.getCustomerData(id)
        result = dbHelperPinCustomerRent.addNewCustomer(customerData)
        if (result == true) {
            MyDynamicToast.successMessage(
                context,
                "به مشتری های زوم اضافه شد  :)",
            )
        } else {
            Toast.makeText(context, "خطا" , Toast.LENGTH_SHORT).show()
        }
    }

    private fun pinCustomerSQLiteTemp(id: String) {
        val customerData = dbHelperCustomerRent.getCustomerData(id)
        result = dbHelperPinCustomerRentTemp.addNewCustomer(customerData)
        if (result == true) {
            MyDynamicToast.successMessage(
                context,
                "به مشتری های زوم اضافه شد  :)",
            )
        } else {
            Toast.makeText(context, "خطا" , Toast.LENGTH_SHORT).show()
        }
    }

    ///////////// Update Customer
    private fun updateCustomer() {
        // With flag set, the free-text floor field wins over the floor label.
        val floor_final_result = if (flag == 1) floor_edt?.text.toString() else floor?.text.toString()

        // Each path sends the same fourteen values, read from the edit sheet fields at call time.
        if (RentCustomerMainActivity.network_state == "offline") {
            updateCustomerSQLite(
                bsh_id, name?.text.toString(), phone?.text.toString(), edt_deposit?.text.toString(), rent?.text.toString(),
                area?.text.toString(), age?.text.toString(), region?.text.toString(), room?.text.toString(), unit?.text.toString(),
                rate?.text.toString(), priority_features?.text.toString(), special_features?.text.toString(), notes?.text.toString(), floor_final_result
            )
        } else if (RentCustomerMainActivity.network_state == "online") {
            if (RentCustomerMainActivity.internetStatus) {
                updateCustomerOnline()
                updateCustomerSQLite(
                    bsh_id, name?.text.toString(), phone?.text.toString(), edt_deposit?.text.toString(), rent?.text.toString(),
                    area?.text.toString(), age?.text.toString(), region?.text.toString(), room?.text.toString(), unit?.text.toString(),
                    rate?.text.toString(), priority_features?.text.toString(), special_features?.text.toString(), notes?.text.toString(), floor_final_result
                )
            } else {
                updateCustomerSQLite(
                    bsh_id, name?.text.toString(), phone?.text.toString(), edt_deposit?.text.toString(), rent?.text.toString(),
                    area?.text.toString(), age?.text.toString(), region?.text.toString(), room?.text.toString(), unit?.text.toString(),
                    rate?.text.toString(), priority_features?.text.toString(), special_features?.text.toString(), notes?.text.toString(), floor_final_result
                )
                updateCustomerSQLiteTemp(
                    bsh_id, name?.text.toString(), phone?.text.toString(), edt_deposit?.text.toString(), rent?.text.toString(),
                    area?.text.toString(), age?.text.toString(), region?.text.toString(), room?.text.toString(), unit?.text.toString(),
                    rate?.text.toString(), priority_features?.text.toString(), special_features?.text.toString(), notes?.text.toString(), floor_final_result
                )
            }
        }
    }

    private fun updateCustomerOnline() {

        // Only "1" closes the sheet and refreshes the list. Other replies and errors are ignored.
        val responseListener =
            Response.Listener<String> { response ->
                if (response == "1") {
                    MyDynamicToast.successMessage(
                        context,
                        "تغییرات با موفقیت اعمال شد ...",
                    )
                    bottomSheetDialog.dismiss()
                    refreshListener?.onRefresh()
                }

            }

        val errorListener =
            Response.ErrorListener { error ->
            }

        // calling a new request string to
        // send data to the server using POST method.
        val request: StringRequest =
            object : StringRequest(
                Request.Method.POST,
                "https://realty.example/CustomerNoteBook/update_customer_rent.php",
                responseListener,
                errorListener
            ) {
                // The adapter's name and phone fields are qualified because a StringRequest body
                // has no such members. Without the qualifier they would not resolve to the sheet's
                // EditTexts.
                override fun getParams(): Map<String, String> {
                    return hashMapOf(
                        "id" to bsh_id,
                        "name" to this@RentCustomersAdapter.name?.text.toString(),
                        "phone" to this@RentCustomersAdapter.phone?.text.toString(),
                        "deposit" to edt_deposit?.text.toString(),
                        "rent" to rent?.text.toString(),
                        "area" to area?.text.toString(),
                        "age" to age?.text.toString(),
                        "region" to region?.text.toString(),
                        "room" to room?.text.toString(),
                        "unit" to unit?.text.toString(),
                        "rate" to rate?.text.toString(),
                        "priority_features" to priority_features?.text.toString(),
                        "special_features" to special_features?.text.toString(),
                        "notes" to notes?.text.toString(),
                        "floor" to (if (flag == 1) floor_edt?.text.toString() else floor?.text.toString())
                    )
                }
            }

        AppSingleton.getInstance(context)?.addToRequestQueue(request)
    }

    private fun updateCustomerSQLite(
        id: String, name: String, phone: String, deposit: String, rent: String,
        area: String, age: String, region: String, room: String, unit: String, rate: String,
        priority_features: String, special_features: String, notes: String, floor: String,
    ) {
        // Success closes the edit sheet, so a failure leaves it open for another try.
        result = dbHelperCustomerRent.updateCustomersList(
            id, name, phone, deposit, rent, area, age,
            region, room, unit, rate, priority_features, special_features, notes, floor,
        )
        if (result == true) {
            MyDynamicToast.successMessage(
                context,
                "تغییرات با موفقیت اعمال شد ...",
            )
            bottomSheetDialog.dismiss()
        } else {
            Toast.makeText(context, "خطا" , Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateCustomerSQLiteTemp(
        id: String, name: String, phone: String, deposit: String, rent: String,
        area: String, age: String, region: String, room: String, unit: String, rate: String,
        priority_features: String, special_features: String, notes: String, floor: String,
    ) {
        // The stored row and the edited values both go to the edit-temp table.
        val customerData = dbHelperCustomerRent.getCustomerData(id)
        result = dbHelperEditRentTemp.addNewCustomer2(customerData,
            id, name, phone, deposit, rent, area, age,
            region, room, unit, rate, priority_features, special_features, notes, floor,
        )
        if (result == true) {
            MyDynamicToast.successMessage(
                context,
                "تغییرات با موفقیت اعمال شد ...",
            )
            bottomSheetDialog.dismiss()
        } else {
            Toast.makeText(context, "خطا" , Toast.LENGTH_SHORT).show()
        }
    }

    /////////////  Update FollowUp Date
    private fun updateFollowDate(name: String) {
        // Follow date becomes today's Persian and Gregorian date from RentCustomerMainActivity. A
        // reminder is then set for 10:00 five days after the last bind.
        if (RentCustomerMainActivity.network_state == "offline") {
            updateFollowDateSQLite(name)
        } else if (RentCustomerMainActivity.network_state == "online") {
            if (RentCustomerMainActivity.internetStatus) {
                updateFollowDateOnline(name)
                updateFollowDateSQLite(name)
            } else {
                updateFollowDateSQLite(name)
                updateFollowDateSQLiteTemp(name)
            }
        }
    }

    /////////////  Update FollowUp Date  Online
    private fun updateFollowDateOnline(name: String) {
        // On "1" the server path runs db.delete and refreshes the list. The sound and the five-day
        // reminder come from the local path, which always runs beside it.
        val responseListener =
            Response.Listener<String> { response ->
                                if (response == "1") {
                                    db.delete(name)
                                    refreshListener?.onRefresh()
                                }
            }

        val errorListener =
            Response.ErrorListener { error ->
            }

// calling a new request string to
// send data to the server using POST method.
        val request: StringRequest =

            object : StringRequest(
                Request.Method.POST,
                "https://realty.example/CustomerNoteBook/update_follow_date_rent.php",
                responseListener,
                errorListener
            ) {
                override fun getParams(): Map<String, String> {
                    return hashMapOf(
                        "id" to bsh_id,
                        "follow_date" to RentCustomerMainActivity.today_date,
                        "follow_date_gregorian" to RentCustomerMainActivity.today_date_gregorian
                    )
                }
            }

        AppSingleton.getInstance(context)?.addToRequestQueue(request)
    }

    /**
     * On success it deletes by name through db, then schedules the next follow-up. Failure only
     * shows a toast.
     */
    private fun updateFollowDateSQLite(name: String) {
        result = dbHelperCustomerRent.updateFollowDate(
            bsh_name,
            RentCustomerMainActivity.today_date,
            RentCustomerMainActivity.today_date_gregorian
        )
        if (result == true) {
            val player = MediaPlayer.create(
                context,
                R.raw.todo
            )
            player.setOnCompletionListener { it.release() }
            player.start()
            MyDynamicToast.successMessage(
                context,
                "تاریخ آپدیت شد !",
            )
            db.delete(name)
            addReminder(
                bsh_name,
                next_five_day,
                "10:00",
                " یادآوری پیگیری \r\n ( $bsh_name ) "
            )
        } else {
            Toast.makeText(context, "خطا" , Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The current row and today's dates go to the edit-temp table, with the same sound and
     * reminder as the local path.
     */
    private fun updateFollowDateSQLiteTemp(name: String) {
        val customerData = dbHelperCustomerRent.getCustomerData(bsh_id)
        result = dbHelperEditRentTemp.addNewCustomer(
            customerData,
            RentCustomerMainActivity.today_date,
            RentCustomerMainActivity.today_date_gregorian
        )
        if (result == true) {
            val player = MediaPlayer.create(
                context,
                R.raw.todo
            )
            player.setOnCompletionListener { it.release() }
            player.start()
            db.delete(name)
            addReminder(
                bsh_name,
                next_five_day,
                "10:00",
                " یادآوری پیگیری \r\n ( $bsh_name ) "
            )
        } else {
            Toast.makeText(context, "خطا" , Toast.LENGTH_SHORT).show()
        }
    }

    /////////////  datePicker_bottomSheetDialog
    private fun datePicker() {
        // Opens on today's Persian date. The picker's month is zero-based.
        val now = PersianCalendar()
        val datePickerDialog = DatePickerDialog.newInstance(
            { dialog, year, month, day ->
                this.month =
                    if (month < 9) "0" + (month + 1) else "" + (month + 1)
                this.day =
                    if (day < 10) "0" + day else "" + day
                this.datePicker = year.toString() + "/" + this.month + "/" + this.day
                val dateConverter = DateConverter()
                // The converter takes a one-based month, so it gets month + 1 as well.
                dateConverter.persianToGregorian(year, month + 1, day)
                val date = dateConverter.year_2
                val monthOfYear = dateConverter.month_2
                val dayOfMonth = dateConverter.day_2
                // Null parts become empty strings, which leaves a malformed date that addReminder
                // cannot parse.
                val date_month = if (monthOfYear != null) {
                    if (monthOfYear < 10) "0" + monthOfYear else "" + monthOfYear
                } else ""
                val date_day = if (dayOfMonth != null) {
                    if (dayOfMonth < 10) "0" + dayOfMonth else "" + dayOfMonth
                } else ""
                // Kept as yyyy/MM/dd so it matches the pattern addReminder parses.
                this.date_gregorian =
                    date.toString() + "/" + date_month + "/" + date_day

                timePicker()
            }, now.persianYear, now.persianMonth, now.persianDay
        )
        datePickerDialog.isThemeDark = false
        // The picker library shows through the platform fragmentManager, so context must be an
        // Activity.
        datePickerDialog.show((context as Activity).fragmentManager, "tpd")
    }

    private fun timePicker() {
        val now = PersianCalendar()
        val tpd = TimePickerDialog.newInstance(
            { view, hourOfDay, minute ->
                this.h =
                    if (hourOfDay < 10) "0" + hourOfDay else hourOfDay.toString()
                this.min =
                    if (minute < 10) "0" + minute else minute.toString()
                this.timePicker = h + ":" + min

                displayKeyDialog(R.layout.service_key_dialog)
            }, now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE], true
        )
        tpd.isThemeDark = false
        tpd.show((context as Activity).fragmentManager, "tpd")
    }

    /////////////  getDateDifference
    private fun getDateDifference(
        firstDate: String?, secondDate: String?,
    ): Int {
        // Whole days from firstDate to secondDate, truncated toward zero. Returns 0 when either
        // date fails to parse, which callers cannot tell apart from "same day".
        var difference = 0

        try {
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val date1: Date = sdf.parse(firstDate)
            val date2: Date = sdf.parse(secondDate)
            val difff: Long = date2.time - date1.time
            val seconds = difff / 1000
            // Example: 36 hours apart gives 1, and 47 hours gives 1.
            difference =
                ((seconds / 60 / 60).toInt()) / 24
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return difference
    }

    /////////////  calculatePrice
    lateinit var finalString: String
    /**
     * Formats a whole number as a short amount with Persian unit words, based on its trailing
     * zeros. value must be a non-zero integer string: toLong throws on anything else, and zero
     * never leaves the loop.
     */
    private fun calculatePrice(value: String): String? {
        var number = value.toLong()
        var zerosCount = 0
        // Counts trailing zeros. Example: 2500000 has 5.
        while (number % 10 == 0L) {
            zerosCount++
            number /= 10
        }
        if (zerosCount < 3) {
            finalString = value
        }
        // Three to five zeros drop the last three digits as thousands. Example: 2500000 gives
        // "2500" with the thousand word.
        if (zerosCount == 3 || zerosCount == 4 || zerosCount == 5) {
            val value_temp_thousand = value.substring(0, value.length - 3)
            finalString = "$value_temp_thousand هزار"
        }
        // Six to eight zeros drop six digits as millions. Example: 3000000 gives "3" with the
        // million word.
        if (zerosCount == 6 || zerosCount == 7 || zerosCount == 8) {
            val value_temp_million = value.substring(0, value.length - 6)
            finalString = "$value_temp_million میلیون"
            if (value.length >= 10) {
                val billion5 = value_temp_million.substring(0, value_temp_million.length - 3)
                val million5 =
                    value_temp_million.substring(value_temp_million.length - 3)
                finalString =
                    "$billion5 میلیارد" + "$million5 میلیون"
            }
        }
        // Nine or more zeros give billions. Example: 2000000000 gives "2" with the billion word.
        if (zerosCount >= 9) {
            val value_temp_billion = value.substring(0, value.length - 9)
            finalString = "$value_temp_billion میلیارد"
        }
        // This runs last for ten-digit-plus values with 6 to 8 zeros, and replaces the text set
        // above. Example: 1500000000 gives "1" billion and "500" million.
        if (value.length >= 10 && zerosCount >= 6 && zerosCount < 9) {
            val value_temp_million2 = value.substring(0, value.length - 6)
            val billion6 = value_temp_million2.substring(0, value_temp_million2.length - 3)
            val million6 =
                value_temp_million2.substring(value_temp_million2.length - 3)
            finalString =
                "$billion6 میلیارد و " + "$million6 میلیون"
        }
        // Fewer than three zeros returns value unchanged.
        return finalString
    }

    /////////////  Display KeyDialog
    private fun displayKeyDialog(layout: Int) {
        // The key must be non-blank before Transfer runs. The field stays on the adapter because
        // the transfer requests read it at send time.
        dialogBuilder = AlertDialog.Builder(context)
        val layoutView: View = (context as Activity).layoutInflater.inflate(layout, null)
        key = layoutView.findViewById(R.id.key)
        record = layoutView.findViewById(R.id.record_key)
        dialogBuilder.setView(layoutView)
        alertDialog = dialogBuilder.create()
        alertDialog.show()

        if (record != null) {
            (record as Button).setOnClickListener(View.OnClickListener { view: View? ->
                if (key?.text.toString().trim { it <= ' ' }.length == 0) {
                    key?.error = "این فیلد نمی تواند خالی باشد ..."
                } else {
                    Transfer()
                    alertDialog.dismiss()
                }
            })
        }
        // A transparent window background lets the layout's own shape show.
        if (alertDialog.window != null) {
            alertDialog.window!!.setBackgroundDrawable(
                ColorDrawable(
                    0
                )
            )
        }
    }

    /////////////  Display archiveDialog
    private fun displayArchiveDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(context)
        val layoutView: View = (context as Activity).layoutInflater.inflate(layout, null)
        note = layoutView.findViewById(R.id.note)
        record_archive = layoutView.findViewById(R.id.record_archive)
        dialogBuilder.setView(layoutView)
        alertDialog = dialogBuilder.create()
        alertDialog.show()

        if (record_archive != null) {
            (record_archive as Button).setOnClickListener(View.OnClickListener { view: View? ->
                if (note?.text.toString().trim { it <= ' ' }.length == 0) {
                    archive_note = "یادداشتی وجود ند ارد"
                } else {
                    archive_note = note?.text.toString()
                }
                archiveCustomer()
                alertDialog.dismiss()
            })
        }
        if (alertDialog.window != null) {
            alertDialog.window!!.setBackgroundDrawable(
                ColorDrawable(
                    0
                )
            )
        }
    }

    /////////////  Display RatingDialog
    var ratingBar: RatingBar? = null
    var ratingValue: TextView? = null
    private fun displayRatingDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(context)
        val layoutView: View = (context as Activity).layoutInflater.inflate(layout, null)
        ratingBar = layoutView.findViewById(R.id.ratingbar)
        ratingValue = layoutView.findViewById(R.id.ratingValue)
        record = layoutView.findViewById(R.id.record)
        collapse_guide = layoutView.findViewById(R.id.collapse_guide)
        guide = layoutView.findViewById(R.id.guide)
        dialogBuilder.setView(layoutView)
        alertDialog = dialogBuilder.create()
        alertDialog.show()
        alertDialog.setCancelable(true)

        collapse_guide?.visibility = View.GONE
        guide?.setOnClickListener {
            if (isShow) {
                isShow = false
                collapse_guide?.visibility = View.GONE
            } else {
                isShow = true
                collapse_guide?.visibility = View.VISIBLE
            }
        }

        // Layer 2 of the RatingBar's progress drawable is the filled-star layer, and only it is
        // tinted.
        val stars = ratingBar?.progressDrawable as LayerDrawable
        stars.getDrawable(2).setColorFilter(
            context.getResources().getColor(R.color.ratingBar),
            PorterDuff.Mode.SRC_ATOP
        )

        // bsh_rate must parse as a float here, or toFloat throws.
        ratingBar?.rating = bsh_rate.toFloat()
        ratingValue?.text = bsh_rate

        ratingBar?.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            ratingValue?.let {
                it.text = rating.toString().replace(Regex(".0"), "")
            }
            // A rating under 1 is raised back to 1, so the saved value is never below one star.
            if (rating < 1.0f) {

                ratingBar.rating = 1.0f
            }
        }

        if (record != null) {
            (record as Button).setOnClickListener(View.OnClickListener { view: View? ->
                rateVal = ratingBar?.rating.toString()
                rate?.text = rateVal.toString()
                alertDialog.dismiss()
            })
        }
        if (alertDialog.window != null) {
            alertDialog.window!!.setBackgroundDrawable(
                ColorDrawable(
                    0
                )
            )
        }
    }

    /////////////  Display Taavon Dialog
    lateinit var name_giver: EditText
    lateinit var phone_giver: EditText
    lateinit var name_receiver: EditText
    lateinit var phone_receiver: EditText
    lateinit var taavon_note: EditText
    lateinit var record_taavon: Button

    /**
     * Fields failing the blank checks get an error mark. The request is sent only when none of
     * them fails.
     */
    private fun displayTaavonDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(context)
        val layoutView: View = (context as Activity).layoutInflater.inflate(layout, null)
        name_giver = layoutView.findViewById(R.id.name_giver)
        phone_giver = layoutView.findViewById(R.id.phone_giver)
        name_receiver = layoutView.findViewById(R.id.name_receiver)
        phone_receiver = layoutView.findViewById(R.id.phone_receiver)
        taavon_note = layoutView.findViewById(R.id.note)
        record_taavon = layoutView.findViewById(R.id.record_taavon)

        dialogBuilder.setView(layoutView)
        alertDialog = dialogBuilder.create()
        alertDialog.show()
        alertDialog.setCancelable(true)

        record_taavon.setOnClickListener {
            if (name_giver.text.toString().trim().length == 0) {
                name_giver.setError("نام مشاور را وارد کنید")
            }
            if (phone_giver.text.toString().trim().length == 0) {
                phone_giver.setError("شماره تماس مشاور را وارد کنید")
            }
            if (name_receiver.text.toString().trim().length == 0) {
                name_receiver.setError("نام مشاور را وارد کنید")
            }
            if (phone_receiver.text.toString().trim().length == 0) {
                phone_receiver.setError("شماره تماس مشاور را وارد کنید")
            }
            if (taavon_note.text.toString().trim().length == 0) {
                taavon_note.setError("یادداشت بگذارید")
            } else if (name_giver.text.toString().trim().isNotEmpty() && phone_giver.text.toString().trim().isNotEmpty() &&
                name_receiver.text.toString().trim().isNotEmpty() && phone_receiver.text.toString().trim().isNotEmpty()) {
                // Copied into companion fields because getParams reads them when Volley sends.
                nameGiver = name_giver.text.toString()
                phoneGiver = phone_giver.text.toString()
                nameReceiver = name_receiver.text.toString()
                phoneReceiver = phone_receiver.text.toString()
                taavonNote = taavon_note.text.toString()
                addTaavon()
                alertDialog.dismiss()
            }
        }

        if (alertDialog.window != null) {
            alertDialog.window!!.setBackgroundDrawable(
                ColorDrawable(
                    0
                )
            )
        }
    }

    /////////////  get Time Before 30 minutes
    fun getTimeBefore30minutes(currentTime: String?): String? {
        val df = SimpleDateFormat("HH:mm")
        df.timeZone = TimeZone.getTimeZone("Asia/Tehran")
        val dateObj: Date
        var date: Date? = null
        try {
            dateObj = df.parse(currentTime)
            val calendar: Calendar = GregorianCalendar(TimeZone.getTimeZone("Asia/Tehran"))
            calendar.time = dateObj
            calendar.add(Calendar.MINUTE, -30)
            date = calendar.time
            val sdf: DateFormat = SimpleDateFormat("HH:mm")
            sdf.timeZone = TimeZone.getTimeZone("Asia/Tehran")
            return sdf.format(date)
        } catch (e: ParseException) {
            e.printStackTrace();
            return null
        }
    }

    /////////////  addTaavon
    private fun addTaavon() {

        // url to post our data
        val url = "https://api.example/CustomerNoteBook/taavon.php"

        // on below line we are calling a string
        // request method to post the data to our API
        // in this we are calling a post method.
        val request: StringRequest =
            object : StringRequest(
                Request.Method.POST,
                url,
                Response.Listener<String> { response ->
                    if (response == "1") {
                        Toast.makeText(context, " ثبت شد :) ", Toast.LENGTH_SHORT).show()

                    } else {
                        Toast.makeText(context, "خطا در ایجاد ارتباط با سرور !!!" , Toast.LENGTH_SHORT).show()
                    }
                },
                Response.ErrorListener { error ->
                    Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()
                }
            ) {
                override fun getParams(): Map<String, String> {
                    return hashMapOf(
                        "name_giver" to nameGiver,
                        "phone_giver" to phoneGiver,
                        "name_receiver" to nameReceiver,
                        "phone_receiver" to phoneReceiver,
                        "note" to taavonNote,
                        "adviser_phone" to adviser_phone,
                        "id" to bsh_id
                    )
                }
            }
        AppSingleton.getInstance(context)?.addToRequestQueue(request)
    }

    /////////////  addReminder
    var am: AlarmManager? = null
    private lateinit var dbHelper: ReminderDatabaseHelper

    /**
     * Expects date as yyyy/MM/dd in the Gregorian calendar and time as HH:mm. It stores the
     * reminder in the "reminders" table, then sets an exact alarm with the same request code.
     */
    private fun addReminder(title: String, date: String, time: String, description: String) {
        val dateTime = "$date $time"
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        // DateFormat.parse(String) throws ParseException on bad input rather than returning null.
        val parsedDate = dateFormat.parse(dateTime)

        if (parsedDate == null) {
            Toast.makeText(context, "Invalid date or time", Toast.LENGTH_SHORT).show()
            return
        }

        val calendar = Calendar.getInstance().apply {
            this.time = parsedDate
        }

        val triggerTime = calendar.timeInMillis
        // Each reminder needs its own code so its PendingIntent is separate.
        val requestCode = generateUniqueRequestCode()

        val db = dbHelper.writableDatabase
        val contentValues = ContentValues().apply {
            put("title", title)
            put("description", description)
            put("datetime", dateTime)
            put("request_code", requestCode)
        }
        // Stored before the alarm is set. The insert result is not checked.
        db.insert("reminders", null, contentValues)

        setAlarm(triggerTime, title, description, requestCode)
    }

    /**
     * Sets an exact alarm that wakes the device at triggerTime and broadcasts to AlarmReceiver
     * with title and description extras.
     */
    private fun setAlarm(triggerTime: Long, title: String, description: String, requestCode: Int) {
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("description", description)
        }

        // PendingIntents with the same request code and intent target are the same one.
        // FLAG_UPDATE_CURRENT then replaces the extras and keeps a single alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            triggerTime,
            pendingIntent
        )
    }

    private var codeCount = 0

    private fun generateUniqueRequestCode(): Int {
        // The count keeps calls in the same millisecond apart.
        return (System.currentTimeMillis() % Int.MAX_VALUE).toInt() + codeCount++
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26 on. Earlier devices need none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "reminder_channel",
                "Reminder Channel",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Channel for reminder notifications"
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Process-wide state shared by every adapter instance. The bsh_* fields hold the last row
     * tapped through "more", and reading them earlier throws.
     */
    companion object {
        lateinit var bsh_id: String
        lateinit var bsh_name: String
        lateinit var bsh_phone: String
        lateinit var bsh_region: String
        lateinit var bsh_area: String
        lateinit var bsh_deposit: String
        lateinit var bsh_rent: String
        lateinit var bsh_age: String
        lateinit var bsh_room: String
        lateinit var bsh_unit: String
        lateinit var bsh_floor: String
        lateinit var bsh_priority_features: String
        lateinit var bsh_special_features: String
        lateinit var bsh_notes: String
        lateinit var bsh_rate: String
        var nameGiver: String = ""
        var phoneGiver: String = ""
        var nameReceiver: String = ""
        var phoneReceiver: String = ""
        var taavonNote: String = ""
        var item_position = 0
    }
}
