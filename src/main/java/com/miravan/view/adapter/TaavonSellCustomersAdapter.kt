/*
 * Shows a list of Taavon customer records in a RecyclerView and handles every action a user can
 * take on one row. Binding fills each card and colours it by how many days have passed since the
 * record date or the follow date. Tapping a row's more icon copies that row into the companion
 * bsh_* fields, and the sheets, dialogs and requests that follow read those fields rather than the
 * row itself. Each action passes a network check and then sends a form POST through the shared
 * Volley queue. A transfer runs the date picker, then the time picker, then the key dialog, in
 * that order. A successful transfer or follow-up stores reminders in SQLite and schedules exact
 * alarms for them.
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
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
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

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.desai.vatsal.mydynamictoast.MyDynamicToast
import com.miravan.R
import com.miravan.model.ReminderModel
import com.miravan.model.Taavon
import com.miravan.view.activity.CalenderActivity
import com.miravan.view.activity.SellCustomerMainActivity.Companion.internetStatus
import com.miravan.view.activity.SellCustomerMainActivity.Companion.network_state
import com.miravan.view.activity.SellCustomerMainActivity.Companion.today_date_gregorian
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
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * Keeps no copy of the rows: taavons is read by position on each bind and for the count, so
 * changing the list needs a notify call from its owner. refreshListener may be null. When it is
 * set, it is called after a successful delete, edit or follow-up so the owner can reload. context
 * serves dialogs, toasts, preferences, alarms and the database, and the picker and dialog code
 * casts it to Activity, so it must be one.
 */
class TaavonSellCustomersAdapter(
    var context: Context,
    var taavons: ArrayList<Taavon>,
    private val refreshListener: RefreshListener?

) : RecyclerView.Adapter<TaavonSellCustomersAdapter.viewHolder>() {

    /**
     * Turns a past timestamp into a short English phrase for how long ago it was. It keeps no
     * state, so any code can call it.
     */
    object TimeAgo {
        /**
         * Unit sizes in milliseconds. They are Int, and the largest, DAY_MILLIS, is 86,400,000,
         * well inside Int range. Each comparison with diff widens them to Long.
         */
        private const val SECOND_MILLIS = 1000
        private const val MINUTE_MILLIS = 60 * SECOND_MILLIS
        private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
        private const val DAY_MILLIS = 24 * HOUR_MILLIS

        fun getTimeAgo(time: Long): String? {
            var time = time
            // The cut-off is 10^12. A seconds value such as 1,700,000,000 becomes
            // 1,700,000,000,000 ms, while a millisecond value for the same moment is already above
            // the cut-off and passes unchanged.
            if (time < 1000000000000L) {
                // if timestamp given in seconds, convert to millis
                time *= 1000
            }

            val now = System.currentTimeMillis()
            // Future times and zero or negative times give null instead of a phrase, so callers
            // must handle null.
            if (time > now || time <= 0) {
                return null
            }

            val diff = now - time
            // The buckets are checked from the smallest upward, and counts use whole-number
            // division. A diff of 75 minutes gives "an hour ago", 3 h 10 min gives "3 hours ago",
            // 30 hours gives "yesterday" and 50 hours gives "2 days ago".
            return if (diff < MINUTE_MILLIS) {
                "just now"
            } else if (diff < 2 * MINUTE_MILLIS) {
                "a minute ago"
            } else if (diff < 50 * MINUTE_MILLIS) {
                (diff / MINUTE_MILLIS).toString() + " " + "minutes ago"
            } else if (diff < 90 * MINUTE_MILLIS) {
                "an hour ago"
            } else if (diff < 24 * HOUR_MILLIS) {
                (diff / HOUR_MILLIS).toString() + " " + "hours ago"
            } else if (diff < 48 * HOUR_MILLIS) {
                "yesterday"
            } else {
                (diff / DAY_MILLIS).toString() + " " + "days ago"
            }
        }
    }


    /**
     * Shared by every instance of this adapter because they live in the companion. Only a row's
     * more click fills the bsh_* values, and they are lateinit, so any sheet, dialog or request
     * that reads them must come after such a click. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        /**
         * Set on each bind to the position being bound. After scrolling, it holds the most
         * recently bound row, not the one a user tapped.
         */
        var item_position = 0
        lateinit var bsh_id: String
        lateinit var bsh_name: String
        lateinit var bsh_taavon_name: String
        lateinit var bsh_taavon_phone: String
        lateinit var bsh_taavon_notes: String
        lateinit var bsh_phone: String
        lateinit var bsh_age: String
        lateinit var bsh_region: String
        lateinit var bsh_max_budge: String
        lateinit var bsh_area: String
        lateinit var bsh_room: String
        lateinit var bsh_unit: String
        lateinit var bsh_floor: String
        lateinit var bsh_notes: String
        lateinit var bsh_rate: String
        lateinit var bsh_priority_features: String
        lateinit var bsh_special_features: String
    }

    /**
     * Whether the help panel in the rating dialog is open. It is an adapter field, so it keeps its
     * value from one rating dialog to the next.
     */
    var isShow = false
    /**
     * Read from the "HELP" preference on every bind, and 0 when the preference is unset.
     */
    var help_status = 0
    /**
     * Read from the "MOBILE" preference on every bind, and empty when the preference is unset.
     * Each transfer sends it as adviser_phone.
     */
    lateinit var adviser_phone: String
    /**
     * Created on each bind. addReminder writes through it, so a reminder can only be added after
     * at least one row has been bound.
     */
    private lateinit var dbHelper: ReminderDatabaseHelper
    /**
     * These three hold the dates of the last bound row and are overwritten on every bind.
     */
    var gregorianRecordDate: String? = null
    var recordDate: String? = null
    var gregorianFollowDate: String? = null
    /**
     * The view fields from here on are looked up each time the edit sheet opens and stay null
     * until then. updateCustomerOnline reads them with !!, so an edit request needs that sheet to
     * have been opened first.
     */
    var name: EditText? = null
    var phone: EditText? = null
    var budge: String? = null
    var max_budge: EditText? = null
    var area: EditText? = null
    var region: EditText? = null
    var room: TextView? = null
    var record_archive: Button? = null
    var record: Button? = null
    /**
     * Zero-padded minute and hour parts, set by the time picker before they are joined into
     * timePicker.
     */
    var min: String? = null
    var h: String? = null
    var floor: TextView? = null
    var floor_edt: EditText? = null
    var unit: TextView? = null
    var priority_features: TextView? = null
    var age: TextView? = null
    var special_features: TextView? = null
    var key: EditText? = null
    var notes: EditText? = null
    var note: EditText? = null
    var ratingBar: RatingBar? = null
    var ratingValue: TextView? = null
    var rate: TextView? = null
    var d: String? = null
    var m: String? = null
    var y: String? = null
    /**
     * Zero-padded Persian month and day from the date picker. The month is already 1-based here.
     */
    var month: String? = null
    var day: String? = null
    /**
     * Whole days from the bound row's record date (dayDiff1) and follow date (dayDiff2) to today.
     * A positive value means the date is in the past, and both are 0 when a date fails to parse.
     */
    var dayDiff1 = 0
    var dayDiff2 = 0
    /**
     * The chosen time as "HH:mm", set only by the time picker. transferOnline uses it both as a
     * reminder time and as the "time" parameter.
     */
    lateinit var timePicker: String
    /**
     * Option labels for the edit sheet's pickers. A picked index is a position in its array, and
     * the matching BooleanArray or selected field uses the same positions.
     */
    var age_sp: Array<String>
    var room_sp: Array<String>
    var unit_sp: Array<String>
    var priority_features_array: Array<String>
    var special_features_array: Array<String>
    var floor_sp: Array<String>
    /**
     * Checked position for the single-choice age, unit and room dialogs. init sets each to -1 so
     * nothing is checked at first. They are not cleared between sheets, so a later sheet
     * preselects the last choice, even for another customer.
     */
    var age_selected = 0
    var unit_selected = 0
    var room_selected = 0
    /**
     * Each single-choice pick appends its index to its list and sorts it. These lists are never
     * cleared.
     */
    var ageList: ArrayList<Int>
    var roomList: ArrayList<Int>
    var unitList: ArrayList<Int>
    /**
     * Tick states for the multi-choice dialogs, handed to the dialog so it can show and update the
     * ticks. Each is paired with the list below it, which holds the ticked positions in sorted
     * order. clearSelections replaces the arrays and empties the lists together.
     */
    lateinit var selected_priority_features: BooleanArray
    var selected_priorityList: ArrayList<Int>
    lateinit var selected_special_features: BooleanArray
    var selected_specialList: ArrayList<Int>
    lateinit var selected_floor: BooleanArray
    var floorList: ArrayList<Int>
    /**
     * Holds whichever bottom sheet opened last, the more sheet or the edit sheet, so dismiss calls
     * reach that one.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var myPrefs: SharedPreferences
    /**
     * Gregorian date five days after the last bind, as "yyyy/MM/dd". updateFollowDateOnline
     * schedules its 10:00 reminder on this date.
     */
    lateinit var next_five_day: String

    /**
     * Recreated on each bind. Successful delete and follow-up replies pass the customer name to
     * its delete.
     */
    lateinit var db: ReminderDBManagerFollow
    /**
     * Gregorian "yyyy/MM/dd" form of the date picked for a transfer. It is set before timePicker
     * runs and is read by transferOnline.
     */
    lateinit var date_gregorian: String
    /**
     * Result buffer of calculatePrice, overwritten on each call.
     */
    lateinit var finalString: String
    var guide: LinearLayout? = null
    var done: LinearLayout? = null
    var edit: LinearLayout? = null
    var collapse_guide: LinearLayout? = null
    lateinit var archive_note: String
    var am: AlarmManager? = null
    var result = false
    lateinit var dialogBuilder: AlertDialog.Builder
    lateinit var datePicker: String
    var reminder: ReminderModel
    /**
     * Becomes 1 once the free-entry floor option is ticked in the edit sheet, so updateCustomer
     * reads floor_edt instead of the floor text. It is reset to 0 each time the sheet opens.
     */
    var flag = 0
    var rateVal: String? = null
    /**
     * Behaviour of the last opened sheet, used only to expand that sheet when it opens.
     */
    var mBehavior: BottomSheetBehavior<*>? = null
    /**
     * Shared by the key dialog and the rating dialog, and each opening replaces it.
     */
    lateinit var alertDialog: AlertDialog

    /**
     * Fills the option arrays and empty lists before any bind, and sets the three single-choice
     * positions to -1, meaning nothing is checked.
     */
    init {
        reminder = ReminderModel()
        age_sp = arrayOf(
            "نوساز",
            "حداکثر 5 سال",
            "حداکثر 10 سال",
            "حداکثر 15 سال",
            "حداکثر 20 سال",
            "مهم نیست"
        )
        room_sp = arrayOf("1 خواب", "2 خواب", "3 خواب", "4 خواب", "5 خواب", "مهم نیست")
        unit_sp = arrayOf("تک واحدی", " 2 واحدی ", "3 واحدی ", "4 واحدی", "مهم نیست")
        priority_features_array = arrayOf("پارکینگ", "انباری", "آسانسور")
        special_features_array = arrayOf("امکانات آبی", "هتلینگ", "شوتینگ", "لابی و لابی من ")
        // Position 0 is the free-entry option: ticking it switches the edit sheet to a typed floor
        // instead of adding to floorList. Position 1 is the label shown when a customer's stored
        // floor is "0".
        floor_sp = arrayOf("دلخواه", "همکف", "1", "2", "3", "4", "5")
        ageList = ArrayList()
        roomList = ArrayList()
        unitList = ArrayList()
        selected_priorityList = ArrayList()
        selected_specialList = ArrayList()
        floorList = ArrayList()
        age_selected = -1
        unit_selected = -1
        room_selected = -1
    }

    /**
     * Subtracts 30 minutes from an "HH:mm" time, keeping only the time of day. For example,
     * "09:15" gives "08:45" and "00:10" gives "23:40" (getDateBefore30minutes gives its date). Text
     * that does not parse as "HH:mm" returns null.
     */
    fun getTimeBefore30minutes(currentTime: String?): String? {
        val format = SimpleDateFormat("HH:mm")
        // Parsing and formatting use the same zone, so the result is only a clock shift with no
        // zone offset mixed in.
        format.timeZone = TimeZone.getTimeZone("Asia/Tehran")
        try {
            val cal: Calendar =
                GregorianCalendar(TimeZone.getTimeZone("Asia/Tehran"))
            cal.setTime(format.parse(currentTime))
            // Going below midnight moves the calendar to the previous day. Only the clock part is
            // printed, so the day change is dropped here, and the caller's date must account for
            // it.
            cal.add(Calendar.MINUTE, -30)
            val dateFormat: DateFormat =
                SimpleDateFormat("HH:mm")
            dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"))
            return dateFormat.format(cal.time)
        } catch (e: ParseException) {
            // A malformed time is logged and falls through to the null return.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Caches a row's child views once per inflated row, so rebinding a recycled row needs no
     * further lookups. The ids come from taavon_sell_list_item.
     */
    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date: SlantedTextView
        var customer_name: TextView
        var taavon_name: SlantedTextView
        var customer_phone: TextView
        var rate: TextView
        var area: TextView
        var description: TextView
        var budge: TextView
        var age: TextView
        var region: TextView
        var unit: TextView
        var priority_features: TextView
        var cardView: CardView
        var more: ImageView
        var frameLayout: FrameLayout

        init {
            date = itemView.findViewById<SlantedTextView>(R.id.date)
            customer_name = itemView.findViewById<TextView>(R.id.customer_name)
            taavon_name = itemView.findViewById<SlantedTextView>(R.id.taavon_name)
            customer_phone = itemView.findViewById<TextView>(R.id.customer_phone)
            rate = itemView.findViewById<TextView>(R.id.rate)
            area = itemView.findViewById<TextView>(R.id.area)
            description = itemView.findViewById<TextView>(R.id.description)
            budge = itemView.findViewById<TextView>(R.id.budge)
            age = itemView.findViewById<TextView>(R.id.age)
            region = itemView.findViewById<TextView>(R.id.region)
            unit = itemView.findViewById<TextView>(R.id.unit)
            priority_features = itemView.findViewById<TextView>(R.id.priority_features)
            cardView = itemView.findViewById<CardView>(R.id.cardView)
            frameLayout = itemView.findViewById<FrameLayout>(R.id.frameLayout)
            more = itemView.findViewById<ImageView>(R.id.more)
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
     * gives the row its layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val sellCustomerView: View = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.taavon_sell_list_item,
                parent,
                false
            )
        return viewHolder(sellCustomerView)
    }

    /**
     * Fills one card and wires its two click targets. Each call also resets adapter-wide state: it
     * recreates the reminder database helpers, rereads the preferences, recomputes next_five_day
     * and overwrites the date fields. Those fields therefore reflect the row bound last.
     */
    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val taavon: Taavon = taavons[position]
        item_position = position
        // Fresh arrays on every bind, and on opening the edit sheet, mean the multi-choice dialogs
        // open with nothing ticked. These fields are adapter-wide, not kept per row.
        clearSelections()
        // New database helpers on every bind replace the previous ones. dbHelper here is the
        // helper addReminder later writes through.
        db = ReminderDBManagerFollow(context, null)
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE", "").toString()
        help_status = myPrefs.getInt("HELP", 0)
        dbHelper = ReminderDatabaseHelper(context)

        // Called on every bind. Android treats creating an existing channel id again as an update,
        // not as a second channel.
        createNotificationChannel()

        recordDate = taavon.record_date
        gregorianFollowDate = taavon.follow_date_gregorian
        gregorianRecordDate = taavon.record_date_gregorian




        // date five days from today, used for the follow-up reminder
        var sdf: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // Starts from today in the device's default zone and moves five days ahead. Adding days
        // with Calendar rolls the month and year over as needed.
        val c1: Calendar = GregorianCalendar()
        c1.add(Calendar.DATE, 5)
        next_five_day = sdf.format(c1.getTime())
        // Days from the record date to today_date_gregorian. A record three days old gives 3, and
        // a date that fails to parse gives 0.
        dayDiff1 = getDateDifference(taavon.record_date_gregorian, today_date_gregorian)
        dayDiff2 = getDateDifference(taavon.follow_date_gregorian, today_date_gregorian)

        // "new" in follow_date marks a row with no follow-up yet. This first pass sets the text,
        // the text size and the default background. The pass below may then replace the text and
        // background according to the day count.
        if (taavon.follow_date?.trim { it <= ' ' } == "new") {
            holder.date.setText(taavon.follow_date)
            holder.date.setTextSize(16)
            holder.frameLayout.setBackground(
                context.getResources().getDrawable(R.drawable.border6)
            )
        } else {
            holder.date.setText(taavon.follow_date)
            holder.date.setTextSize(14)
            holder.frameLayout.background = null
        }


        // New rows count days from the record date, and other rows from the follow date. A count
        // of 1 or 2 gets a relative label on border6. A count of 3 or more shows the record date
        // on cardview_alarm, and 0 or less keeps what the first pass set. For example, a followed
        // row whose follow date was 4 days ago shows its record date on cardview_alarm.
        if (taavon.follow_date?.trim { it <= ' ' } == "new") {
            if (dayDiff1 == 1) {
                holder.date.setText("دیروز")
                holder.frameLayout.setBackground(
                    context.getResources().getDrawable(R.drawable.border6)
                )
            } else if (dayDiff1 == 2) {
                holder.date.setText("پریروز")
                holder.frameLayout.setBackground(
                    context.getResources().getDrawable(R.drawable.border6)
                )
            } else if (dayDiff1 == 3 || dayDiff1 == 4) {
                holder.date.setText(taavon.record_date)
                holder.frameLayout.setBackground(
                    context.getResources().getDrawable(R.drawable.cardview_alarm)
                )
            } else if (dayDiff1 >= 5) {
                holder.date.setText(taavon.record_date)
                holder.frameLayout.setBackground(
                    context.getResources().getDrawable(R.drawable.cardview_alarm)
                )
            }
        } else {
            if (dayDiff2 == 1) {
                holder.date.setText("دیروز")
                holder.frameLayout.setBackground(
                    context.getResources().getDrawable(R.drawable.border6)
                )
            } else if (dayDiff2 == 2) {
                holder.date.setText("پریروز")
                holder.frameLayout.setBackground(
                    context.getResources().getDrawable(R.drawable.border6)
                )
            } else if (dayDiff2 == 3 || dayDiff2 == 4) {
                holder.date.setText(taavon.record_date)
                holder.frameLayout.setBackground(
                    context.getResources().getDrawable(R.drawable.cardview_alarm)
                )
            } else if (dayDiff2 >= 5) {
                holder.date.setText(taavon.record_date)
                holder.frameLayout.setBackground(
                    context.getResources().getDrawable(R.drawable.cardview_alarm)
                )
            }
        }


        // Values are wrapped in bold tags and parsed as HTML. Text from the server is therefore
        // rendered as markup, and a null property prints as "null".
        holder.taavon_name.setText(taavon.taavon_name)
        holder.customer_name.setText(
            Html.fromHtml("<b>" + taavon.customer_name + "</b> ") // taavon customer name
        )
        holder.customer_phone.setText(
            Html.fromHtml("<b>" + taavon.customer_phone + "</b> ")
        )
        holder.area.setText(
            Html.fromHtml("متراژ : <b>" + taavon.area + "</b> ")
        )
        // Age "0" and "-1" are codes with fixed labels. Any other value is shown as stored.
        if (taavon.age == "0") {
            holder.age.setText(Html.fromHtml(" سن بنا : <b>" + "نوساز" + "</b> "))
        } else if (taavon.age == "-1") {
            holder.age.setText(Html.fromHtml(" سن بنا : <b>" + "مهم نیست" + "</b> "))
        } else {
            holder.age.setText(Html.fromHtml(" سن بنا : <b>" + taavon.age + "</b> "))
        }
        holder.description.setText(
            Html.fromHtml(" توضیحات : <b>" + taavon.taavon_note + "</b> ")
        )
        holder.region.setText(
            Html.fromHtml("محله : <b>" + taavon.region + "</b> ")
        )
        // Budget "0" shows a fixed label. Any other value goes through calculatePrice, which needs
        // a whole number and throws NumberFormatException on other text. Checking "0" first also
        // keeps zero out of calculatePrice.
        if (taavon.budge == "0") {
            holder.budge.setText(Html.fromHtml(" بودجه : <b>" + " رایگان " + "</b> "))
        } else {
            holder.budge.setText(Html.fromHtml(" بودجه : <b>" + calculatePrice(taavon.budge.toString()) + "</b> "))
        }
        holder.unit.setText(
            Html.fromHtml(" واحد : <b>" + taavon.unit + "</b> ")
        )
        holder.priority_features.setText(
            Html.fromHtml(" امکانات : <b>" + taavon.priority_features + "</b> ")
        )
        holder.rate.setText(Html.fromHtml("<b>" + taavon.rate + "</b> "))
        // The lambda captures this bind's taavon, so the click copies the tapped row even though
        // other adapter fields hold the last bound row. toString turns a null property into the
        // text "null", which then shows in the sheets and is sent to the server.
        holder.more.setOnClickListener(View.OnClickListener { v: View? ->
            bsh_id = taavon.id.toString()
            bsh_name = taavon.customer_name.toString()
            bsh_taavon_name = taavon.taavon_name.toString()
            bsh_taavon_phone = taavon.taavon_phone.toString()
            bsh_phone = taavon.customer_phone.toString()
            bsh_max_budge = taavon.budge.toString()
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
        })
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. The number is read from the view's text when the user taps.
        holder.customer_phone.setOnClickListener(View.OnClickListener { v: View? ->
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + holder.customer_phone.getText()))
            context.startActivity(intent)
        })
    }

    /**
     * The count is the list size read at call time, so it follows changes to taavons once the
     * adapter is notified.
     */
    override fun getItemCount(): Int {
        return taavons.size
    }

    /**
     * Asks before deleting. Only the positive button calls deleteCustomer, and the name and id are
     * the bsh_* values the more sheet passes in.
     */
    private fun dialogDelete(name: String, id: String) {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog
            .setMessage("مطمئنی دیگه کار ملکی نداره ؟ ")
            .setPositiveButton(
                "بله"
            ) { di: DialogInterface?, i: Int ->
                deleteCustomer(name, id)
            }.setNegativeButton(
                "انصراف"
            ) { di: DialogInterface, i: Int ->
                di.dismiss()
            }.show()
    }

    /**
     * Used by the edit sheet's done button. A yes queues two separate requests, the follow-date
     * update and the sheet's edit, and closes the sheet at once without waiting for either reply.
     */
    private fun dialogFollow(name: String) {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog
            .setMessage("متقاضی رو پیگیری کردی ؟ ")
            .setPositiveButton(
                "بله"
            ) { di: DialogInterface?, i: Int ->
                updateFollowDate(name)
                updateCustomer()
                bottomSheetDialog.dismiss()
            }.setNegativeButton(
                "انصراف"
            ) { di: DialogInterface, i: Int ->
                di.dismiss()
            }.show()
    }

    /**
     * Used by the more sheet. A yes sends only the follow-date update. The neutral button opens
     * the edit sheet instead, and that sheet's done button leads to dialogFollow.
     */
    private fun mainDialogFollow(name: String) {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog
            .setMessage("متقاضی رو پیگیری کردی ؟ ")
            .setPositiveButton("بله") { di: DialogInterface?, i: Int ->
                updateFollowDate(
                    name
                )
            }.setNegativeButton("انصراف") { di: DialogInterface, i: Int ->
                di.dismiss()
            }.setNeutralButton(
                "ویرایش"
            ) { di: DialogInterface, i: Int ->
                di.dismiss()
                bottomSheetDialog()
            }.show()
    }


    /**
     * The same guard runs before each of the five kinds of request here. network_state and
     * internetStatus come from the main activity's companion. "offline", or "online" without
     * internetStatus set to true, shows the same toast, and any other network_state value does
     * nothing.
     */
    private fun Transfer() {
        if (network_state == "offline") {
            Toast.makeText(
                context,
                "اتصال به اینترنت برقرار نیست !!!",
                Toast.LENGTH_LONG
            ).show()
        } else if (network_state == "online") {
            if (internetStatus == true) {
                transferOnline()
            } else {
                Toast.makeText(
                    context,
                    "اتصال به اینترنت برقرار نیست !!!",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * The server replies "-1" for a duplicate customer and "0" for a server error. Any other reply
     * counts as success. On success it opens the calendar screen and schedules four reminders on
     * date_gregorian: one at the chosen time, one 30 minutes earlier (on the day before when that
     * crosses midnight), and two fixed ones at 16:00 and 19:00.
     */
    private fun transferOnline() {
        val stringRequest = object : StringRequest(
            Method.POST,
            "https://notebook.example/CustomerNoteBook/add_task.php",
            Response.Listener { response: String? ->
                if (response != "0" && response != "-1") {
                    Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
                    // The calendar screen is started before the reminders are added. The four
                    // addReminder calls still run in this listener.
                    context.startActivity(Intent(context, CalenderActivity::class.java))
                    addReminder(
                        bsh_name,
                        date_gregorian,
                        timePicker,
                        "زمان سرویس با \r\n ( $bsh_name ) "
                    )
                    // The half-hour warning takes its date from Utilities.getDateBefore30minutes
                    // and its time from getTimeBefore30minutes, so a 00:15 service gets a 23:45
                    // reminder. The !! holds because timePicker only ever comes from the time
                    // picker in "HH:mm" form.
                    addReminder(
                        bsh_name, Utilities.getDateBefore30minutes(date_gregorian, timePicker),
                        getTimeBefore30minutes(timePicker)!!,
                        "30 دقیقه مانده به سرویس با \r\n ( $bsh_name ) "
                    )
                    // The 16:00 and 19:00 reminders fall on the service date whatever time was
                    // picked, so for an earlier service they come after it. AlarmManager fires at
                    // once any alarm whose time has already passed.
                    addReminder(
                        bsh_name,
                        date_gregorian, "16:00",
                        "یادآوری سرویس با \r\n ( $bsh_name ) "
                    )
                    addReminder(
                        bsh_name, date_gregorian, "19:00",
                        "یادآوری سرویس با \r\n ( $bsh_name ) "
                    )
                }
                // Only "-1" and "0" get an error toast, and each of them skips the success block
                // above.
                if (response == "-1") {
                    Toast.makeText(
                        context,
                        "مشتری تکراری است !!!",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (response == "0") {
                    Toast.makeText(
                        context,
                        "خطا در ایجاد ارتباط با سرور !",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(
                    context,
                    error.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }) {
            // Volley sends this map as a form-encoded POST body. The values come from the bsh_*
            // fields, filled by the last "more" click.
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["adviser_phone"] = adviser_phone
                params["name"] = bsh_name
                params["phone"] = bsh_phone
                params["max_budge"] = bsh_max_budge
                params["age"] = bsh_age
                params["room"] = bsh_room
                params["unit"] = bsh_unit
                params["floor"] = bsh_floor
                params["region"] = bsh_region
                params["area"] = bsh_area
                params["special_features"] = bsh_special_features
                params["priority_features"] = bsh_priority_features
                params["taavon_name"] = bsh_taavon_name
                params["taavon_id"] = bsh_id
                params["taavon_phone"] = bsh_taavon_phone
                params["notes"] = bsh_notes
                // The chosen day and time and the key typed in the key dialog, spaces removed, as
                // the rent share sends them.
                params["date"] = date_gregorian
                params["time"] = timePicker
                params["key"] = "${key?.text}".replace(" ", "")
                return params
            }
        }
        // When getInstance gives null, the safe call skips queueing and nothing is sent or shown.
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

    /**
     * Opens the edit sheet filled from bsh_*. Each opening resets flag and the multi-choice ticks,
     * but not the age, room and unit picks. Every view field it assigns replaces the one from an
     * earlier sheet, and the save paths read these fields.
     */
    private fun bottomSheetDialog() {
        flag = 0
        clearSelections()
        // Replaces the stored sheet, so a later dismiss call acts on this edit sheet.
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        @SuppressLint("InflateParams") val view: View =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.customer_bottom_sheet_dialog_sell, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)
        // The content's parent is the sheet container that carries the BottomSheetBehavior.
        // Expanding it shows the whole form instead of the peek height.
        val parent = view.parent
        mBehavior = BottomSheetBehavior.from(parent as View)
        (mBehavior as BottomSheetBehavior<*>).setState(BottomSheetBehavior.STATE_EXPANDED)
        // Lookups are typed as nullable, which is why each use below checks for null first.
        name = view.findViewById<EditText?>(R.id.name)
        phone = view.findViewById<EditText?>(R.id.phone)
        max_budge = view.findViewById<EditText?>(R.id.budge)
        area = view.findViewById<EditText?>(R.id.area)
        region = view.findViewById<EditText?>(R.id.region)
        rate = view.findViewById<TextView?>(R.id.rate)
        age = view.findViewById<TextView?>(R.id.age)
        room = view.findViewById<TextView?>(R.id.room)
        unit = view.findViewById<TextView?>(R.id.unit)
        floor = view.findViewById<TextView?>(R.id.floor)
        floor_edt = view.findViewById<EditText?>(R.id.floor_edt)
        priority_features = view.findViewById<TextView?>(R.id.priority_features)
        special_features = view.findViewById<TextView?>(R.id.special_features)
        notes = view.findViewById<EditText?>(R.id.notes)
        done = view.findViewById<LinearLayout?>(R.id.done)
        edit = view.findViewById<LinearLayout?>(R.id.edit)



        if (name != null) {
            name!!.setText(bsh_name)
        }
        if (phone != null) {
            phone!!.setText(bsh_phone)
        }
        if (max_budge != null) {
            max_budge!!.setText(bsh_max_budge)
        }
        if (area != null) {
            area!!.setText(bsh_area)
        }
        if (region != null) {
            region!!.setText(bsh_region)
        }
        // Uses the same age codes as the card: "0" and "-1" get fixed labels, and other values are
        // shown as stored. A later save sends the label, not the code.
        if (bsh_age == "0") {
            if (age != null) {
                age!!.setText("نوساز")
            }
        } else if (bsh_age == "-1") {
            if (age != null) {
                age!!.setText("مهم نیست")
            }
        } else if (age != null) {
            age!!.setText(bsh_age)
        }
        // "0" shows the floor_sp label at position 1. Any other stored value is shown as it is.
        if (bsh_floor == "0") {
            if (floor != null) {
                floor!!.text = "همکف"
            }
        } else {
            if (floor != null) {
                floor!!.text = bsh_floor
            }
        }

        if (room != null) {
            room!!.setText(bsh_room)
        }
        if (unit != null) {
            unit!!.setText(bsh_unit)
        }
        if (priority_features != null) {
            priority_features!!.setText(bsh_priority_features)
        }
        if (special_features != null) {
            special_features!!.setText(bsh_special_features)
        }
        if (notes != null) {
            notes!!.setText(bsh_notes)
        }
        if (rate != null) {
            rate!!.setText(bsh_rate)
        }



        val close = view.findViewById<ImageView>(R.id.close)
        close.setOnClickListener(View.OnClickListener { view1: View? -> bottomSheetDialog.dismiss() })

        // Each picker opens a new dialog over the shared tick array, so ticks made in one opening
        // show again in the next while this sheet stays open.
        if (special_features != null) {
            special_features!!.setOnClickListener(View.OnClickListener { view: View? ->
                val alertDialog = AlertDialog.Builder(context)
                alertDialog.setTitle("امکانات خاص")
                alertDialog.setCancelable(true)
                // The dialog writes each tap into selected_special_features itself. This listener
                // keeps selected_specialList in step as sorted positions, so the text follows
                // array order whatever the tap order: ticking 3 and then 0 gives [0, 3].
                alertDialog.setMultiChoiceItems(
                    special_features_array,
                    selected_special_features,
                    object : DialogInterface.OnMultiChoiceClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
                            if (isChecked) {
                                selected_specialList.add(which)
                                selected_specialList.sort()
                            } else {
                                // On a list of Int, remove with an Int argument removes that
                                // value, not the element at that position.
                                selected_specialList.remove(which)
                            }
                        }
                    })
                alertDialog.setPositiveButton(
                    "انتخاب"
                ) { di: DialogInterface?, i: Int ->
                    val stringBuilder = StringBuilder()
                    // Joins the ticked labels with ", " and no trailing separator, and an empty
                    // list gives empty text. Closing with the negative button keeps the ticks but
                    // leaves the text as it was.
                    for (j in selected_specialList.indices) {
                        stringBuilder.append(
                            special_features_array[selected_specialList[j]]
                        )
                        if (j != selected_specialList.size - 1) {
                            stringBuilder.append(", ")
                        }
                    }
                    if (special_features != null) {
                        special_features!!.setText(
                            stringBuilder.toString()
                        )
                    }
                }.setNegativeButton("بستن") { di: DialogInterface, i: Int -> di.dismiss() }
                    .setNeutralButton(
                        "پاک کردن همه"
                    ) { di: DialogInterface?, i: Int ->
                        for (j in selected_special_features.indices) {
                            // Clears the ticks, the list and the text together, so the next
                            // opening starts blank.
                            selected_special_features[j] = false
                            selected_specialList.clear()
                            if (special_features != null) {
                                special_features!!.setText("")
                            }
                        }
                    }
                alertDialog.show()
            })
        }
        if (priority_features != null) {
            priority_features!!.setOnClickListener(View.OnClickListener { view: View? ->
                val alertDialog = AlertDialog.Builder(context)
                alertDialog.setTitle("اولویت امکانات")
                alertDialog.setCancelable(true)
                alertDialog.setMultiChoiceItems(
                    priority_features_array,
                    selected_priority_features,
                    object : DialogInterface.OnMultiChoiceClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
                            if (isChecked) {
                                selected_priorityList.add(which)
                                selected_priorityList.sort()
                            } else {
                                selected_priorityList.remove(which)
                            }
                        }
                    })
                alertDialog.setPositiveButton(
                    "انتخاب"
                ) { di: DialogInterface?, i: Int ->
                    val stringBuilder = StringBuilder()
                    for (j in selected_priorityList.indices) {
                        stringBuilder.append(
                            priority_features_array[selected_priorityList[j]]
                        )
                        if (j != selected_priorityList.size - 1) {
                            stringBuilder.append(", ")
                        }
                    }
                    if (priority_features != null) {
                        priority_features!!.setText(
                            stringBuilder.toString()
                        )
                    }
                    // When all three priority options are ticked, a single label replaces the
                    // joined text, and a save sends that label.
                    if (selected_priorityList.size == priority_features_array.size) {
                        if (priority_features != null) {
                            priority_features!!.setText("فول امکانات")
                        }
                    }
                }.setNegativeButton("بستن") { di: DialogInterface, i: Int -> di.dismiss() }
                    .setNeutralButton(
                        "پاک کردن همه"
                    ) { di: DialogInterface?, i: Int ->
                        for (j in selected_priority_features.indices) {
                            selected_priority_features[j] = false
                            selected_priorityList.clear()
                            if (priority_features != null) {
                                priority_features!!.setText("")
                            }
                        }
                    }
                alertDialog.show()
            })
        }
        if (floor != null) {
            floor!!.setOnClickListener(View.OnClickListener { view: View? ->
                val alertDialog = AlertDialog.Builder(context)
                alertDialog.setTitle("حداکثر طبقه")
                alertDialog.setCancelable(true)
                alertDialog.setMultiChoiceItems(
                    floor_sp,
                    selected_floor,
                    object : DialogInterface.OnMultiChoiceClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
                            // Ticking position 0 closes the dialog, swaps the floor text for the
                            // floor_edt field and sets flag to 1 for updateCustomer. That tick
                            // stays in selected_floor but never enters floorList. The floor view
                            // is then invisible and takes no clicks until the sheet opens again.
                            if (isChecked) {
                                if (which == 0) {
                                    dialog.dismiss()
                                    if (floor != null) {
                                        floor!!.visibility = View.INVISIBLE
                                    }
                                    if (floor_edt != null) {
                                        floor_edt!!.visibility = View.VISIBLE
                                    }
                                    flag = 1
                                } else {
                                    floorList.add(which)
                                    floorList.sort()
                                }
                            } else {
                                floorList.remove(which)
                            }
                        }
                    })
                alertDialog.setPositiveButton(
                    "انتخاب"
                ) { di: DialogInterface?, i: Int ->
                    val stringBuilder = StringBuilder()
                    // Joins labels by position, so ticks at 2 and 4 give "1, 3".
                    for (j in floorList.indices) {
                        stringBuilder.append(
                            floor_sp[floorList[j]]
                        )
                        if (j != floorList.size - 1) {
                            stringBuilder.append(", ")
                        }
                    }
                    if (floor != null) {
                        floor!!.text = stringBuilder.toString()
                    }
                }.setNegativeButton("بستن") { di: DialogInterface, i: Int -> di.dismiss() }
                    .setNeutralButton(
                        "پاک کردن همه"
                    ) { di: DialogInterface?, i: Int ->
                        for (j in selected_floor.indices) {
                            selected_floor[j] = false
                            floorList.clear()
                            if (floor != null) {
                                floor!!.text = ""
                            }
                        }
                    }
                alertDialog.show()
            })
        }
        // Single choice: a tap shows the label, keeps the position in age_selected for the next
        // opening and closes the dialog at once, so there is no confirm step.
        if (age != null) {
            age!!.setOnClickListener(View.OnClickListener { view: View? ->
                val alertDialog = AlertDialog.Builder(context)
                alertDialog.setTitle("سن بنا")
                alertDialog.setCancelable(true)
                alertDialog.setSingleChoiceItems(
                    age_sp,
                    age_selected,
                    DialogInterface.OnClickListener { di: DialogInterface, which: Int ->
                        ageList.add(which)
                        ageList.sort()
                        val stringBuilder = StringBuilder()
                        stringBuilder.append(age_sp[which])
                        if (age != null) {
                            age!!.setText(stringBuilder.toString())
                        }
                        age_selected = which
                        di.dismiss()
                    })
                alertDialog.show()
            })
        }
        // Follows the age pattern, using room_sp and room_selected.
        if (room != null) {
            room!!.setOnClickListener(View.OnClickListener { view: View? ->
                val alertDialog = AlertDialog.Builder(context)
                alertDialog.setTitle("تعداد خواب")
                alertDialog.setCancelable(true)
                alertDialog.setSingleChoiceItems(
                    room_sp,
                    room_selected,
                    DialogInterface.OnClickListener { di: DialogInterface, which: Int ->
                        roomList.add(which)
                        roomList.sort()
                        val stringBuilder = StringBuilder()
                        stringBuilder.append(room_sp[which])
                        if (room != null) {
                            room!!.setText(stringBuilder.toString())
                        }
                        room_selected = which
                        di.dismiss()
                    })
                alertDialog.show()
            })
        }
        // Follows the age pattern, using unit_sp and unit_selected.
        if (unit != null) {
            unit!!.setOnClickListener(View.OnClickListener { view: View? ->
                val alertDialog = AlertDialog.Builder(context)
                alertDialog.setTitle("حداکثر واحد")
                alertDialog.setCancelable(true)
                alertDialog.setSingleChoiceItems(
                    unit_sp,
                    unit_selected,
                    DialogInterface.OnClickListener { di: DialogInterface, which: Int ->
                        unitList.add(which)
                        unitList.sort()
                        val stringBuilder = StringBuilder()
                        stringBuilder.append(unit_sp[which])
                        if (unit != null) {
                            unit!!.setText(stringBuilder.toString())
                        }
                        unit_selected = which
                        di.dismiss()
                    })
                alertDialog.show()
            })
        }
        if (done != null) {
            // Passes the name as typed in the sheet. dialogFollow then also saves the sheet's
            // other edits.
            done!!.setOnClickListener(View.OnClickListener { view1: View? -> dialogFollow(name?.getText().toString()) })
        }
        if (edit != null) {
            // Saves the sheet without changing the follow date.
            edit!!.setOnClickListener(View.OnClickListener { v: View? -> updateCustomer() })
        }
        if (rate != null) {
            // The rating dialog writes its value back into this sheet's rate view, and the save
            // then sends it.
            rate!!.setOnClickListener(View.OnClickListener { v: View? -> displayRatingDialog(R.layout.rating_dialog) })
        }
    }


    /**
     * Action sheet for the row tapped last. Each action closes this sheet before its next step.
     * Every action reads bsh_* rather than a row, so the values from the more click must still be
     * in place.
     */
    private fun moreBottomSheetDialog() {
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        @SuppressLint("InflateParams") val view: View =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.taavon_customer_more, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)
        val parent = view.parent
        mBehavior = BottomSheetBehavior.from(parent as View)
        (mBehavior as BottomSheetBehavior<*>).setState(BottomSheetBehavior.STATE_EXPANDED)
        val transfer = view.findViewById<LinearLayout>(R.id.transfer)
        val follow = view.findViewById<LinearLayout>(R.id.follow)
        val edit = view.findViewById<LinearLayout>(R.id.edit)
        val zoom = view.findViewById<LinearLayout>(R.id.zoom)
        val delete = view.findViewById<LinearLayout>(R.id.delete)

        val close = view.findViewById<ImageView>(R.id.close)
        close.setOnClickListener(View.OnClickListener { view1: View? -> bottomSheetDialog.dismiss() })
        transfer.setOnClickListener(View.OnClickListener { v: View? ->
            bottomSheetDialog.dismiss()
            // Starts the transfer chain: date picker, then time picker, then the key dialog, whose
            // button calls Transfer.
            datePicker()
        })

        follow.setOnClickListener(View.OnClickListener { v: View? ->
            bottomSheetDialog.dismiss()
            mainDialogFollow(bsh_name)
        })

        // The first call dismisses the stored sheet. bottomSheetDialog() with parentheses calls
        // the method of the same name, which opens the edit sheet and replaces the stored
        // reference.
        edit.setOnClickListener(View.OnClickListener { v: View? ->
            bottomSheetDialog.dismiss()
            bottomSheetDialog()
        })

        zoom.setOnClickListener(View.OnClickListener { v: View? ->
            bottomSheetDialog.dismiss()
            dialogPin(bsh_id)
        })

        delete.setOnClickListener(View.OnClickListener { v: View? ->
            bottomSheetDialog.dismiss()
            dialogDelete(bsh_name, bsh_id)
        })
    }


    /**
     * The same network guard as Transfer, placed in front of deleteCustomerOnline.
     */
    private fun deleteCustomer(name: String, id: String) {
        if (network_state == "offline") {
            Toast.makeText(
                context,
                "اتصال به اینترنت برقرار نیست !!!",
                Toast.LENGTH_LONG
            ).show()
        } else if (network_state == "online") {
            if (internetStatus == true) {
                deleteCustomerOnline(name, id)
            } else {
                Toast.makeText(
                    context,
                    "اتصال به اینترنت برقرار نیست !!!",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Only the reply "1" counts as success. Then it plays the delete sound, calls db.delete with
     * the name and asks the listener to reload the list. Network errors are shown in a short
     * message.
     */
    private fun deleteCustomerOnline(name: String, id: String) {
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST,
            "https://notebook.example/CustomerNoteBook/taavon_delete_customer.php",
            Response.Listener { response: String? ->
                if (response == "1") {
                    val mp = MediaPlayer.create(
                        context,
                        R.raw.delete
                    )
                    // The player releases itself once the sound ends, so no reference to it needs
                    // to be kept.
                    mp.setOnCompletionListener { it.release() }
                    mp.start()
                    db.delete(name)
                    // The list reloads only through the listener. With no listener set, the
                    // deleted row stays on screen.
                    refreshListener?.onRefresh()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(
                    context,
                    error.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val map: MutableMap<String, String> = java.util.HashMap()
                // The server is told which customer to remove by the id alone.
                map["customer_id"] = id
                return map
            }
        }
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    /**
     * Asks before pinning the customer. Only the positive button sends the request.
     */
    private fun dialogPin(id: String) {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog
            .setMessage("مشتری زومت بشه ؟ ")
            .setPositiveButton(
                "بله"
            ) { di: DialogInterface?, i: Int ->
                pinCustomer(
                    id
                )
            }.setNegativeButton(
                "نه"
            ) { di: DialogInterface, i: Int ->
                di.dismiss()
            }.show()
    }


    private fun pinCustomer(id: String) {
        if (network_state == "offline") {
            Toast.makeText(
                context,
                "اتصال به اینترنت برقرار نیست !!!",
                Toast.LENGTH_LONG
            ).show()
        } else if (network_state == "online") {
            if (internetStatus == true) {
                pinCustomerOnline(id)
            } else {
                Toast.makeText(
                    context,
                    "اتصال به اینترنت برقرار نیست !!!",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * The replies "1", "0" and "-1" each show their own message. Any other reply is ignored, and
     * nothing here reloads the list.
     */
    private fun pinCustomerOnline(id: String) {
        val stringRequest = object : StringRequest(
            Method.POST,
            "https://notebook.example/CustomerNoteBook/taavon_pin_customer.php",
            Response.Listener { response: String? ->
                if (response == "1") {
                    MyDynamicToast.successMessage(
                        context,
                        "به مشتری های زوم اضافه شد  :)"
                    )
                }
                if (response == "0") {
                    Toast.makeText(
                        context,
                        "خطا در ایجاد ارتباط با سرور !",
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
                Toast.makeText(
                    context,
                    error.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["customer_id"] = id
                return params
            }
        }
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    /**
     * Reads the floor value before the network check: the typed floor_edt text when flag is 1, and
     * otherwise the floor view's joined labels. A null view gives the text "null" through toString
     * on the safe call.
     */
    private fun updateCustomer() {
        val jadid: String
        jadid = if (flag == 1) {
            floor_edt?.getText().toString()
        } else {
            floor?.getText().toString()
        }
        if (network_state == "offline") {
            Toast.makeText(
                context,
                "اتصال به اینترنت برقرار نیست !!!",
                Toast.LENGTH_LONG
            ).show()
        } else if (network_state == "online") {
            if (internetStatus == true) {
                updateCustomerOnline(jadid)
            } else {
                Toast.makeText(
                    context,
                    "اتصال به اینترنت برقرار نیست !!!",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * This sends the edit sheet's fields together with customer_id from bsh_id and a fixed
     * "effect" of "0". Only the reply "1" closes the sheet and reloads the list. Errors are
     * shown in a short message.
     */
    private fun updateCustomerOnline(floor_value: String) {
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST,
            "https://notebook.example/CustomerNoteBook/taavon_update_customer.php",
            Response.Listener { response: String? ->
                if (response == "1") {
                    MyDynamicToast.successMessage(
                        context,
                        "تغییرات با موفقیت اعمال شد ..."
                    )
                    bottomSheetDialog.dismiss()
                    refreshListener?.onRefresh()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(
                    context,
                    error.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val data: MutableMap<String, String> = java.util.HashMap()
                // The !! reads need the edit sheet to have been opened. Both callers start from
                // that sheet: its edit button, and dialogFollow from its done button.
                data["name"] = name!!.getText().toString()
                data["phone"] = phone!!.getText().toString()
                data["max_budge"] = max_budge!!.getText().toString()
                // Age, room, unit and the feature fields send the labels as shown, not codes like
                // the "0" age the card turns into a label.
                data["age"] = age!!.getText().toString()
                data["room"] = room!!.getText().toString()
                data["unit"] = unit!!.getText().toString()
                data["floor"] = floor_value
                data["region"] = region!!.getText().toString()
                data["area"] = area!!.getText().toString()
                data["special_features"] = special_features!!.getText().toString()
                data["priority_features"] = priority_features!!.getText().toString()
                data["notes"] = notes!!.getText().toString()
                data["rate"] = rate!!.getText().toString()
                data["customer_id"] = bsh_id
                data["effect"] = "0"
                return data
            }
        }
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    private fun updateFollowDate(name: String) {
        if (network_state == "offline") {
            Toast.makeText(
                context,
                "اتصال به اینترنت برقرار نیست !!!",
                Toast.LENGTH_LONG
            ).show()
        } else if (network_state == "online") {
            if (internetStatus == true) {
                updateFollowDateOnline(name)
            } else {
                Toast.makeText(
                    context,
                    "اتصال به اینترنت برقرار نیست !!!",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * The request body holds customer_id from bsh_id. Only the reply "1" counts as success, and
     * errors are shown in a short message. On success it calls db.delete with the customer name.
     * It then adds one reminder at 10:00 on next_five_day, which the last bind set to five days
     * after that bind.
     */
    private fun updateFollowDateOnline(name: String) {
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST,
            "https://notebook.example/CustomerNoteBook/taavon_update_follow_date.php",
            Response.Listener { response: String? ->
                if (response == "1") {
                    val mp = MediaPlayer.create(
                        context,
                        R.raw.todo
                    )
                    mp.setOnCompletionListener { it.release() }
                    mp.start()
                    // The local delete and the new reminder both run only on a "1" reply, and the
                    // delete comes first.
                    db.delete(name)
                    addReminder(
                        bsh_name, next_five_day, "10:00",
                        " یادآوری پیگیری \r\n ( $bsh_name ) "
                    )
                    refreshListener?.onRefresh()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(
                    context,
                    error.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }) {
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = java.util.HashMap()
                // The id comes from bsh_id, so the request targets the row from the last more
                // click, while name only feeds the local delete.
                params["customer_id"] = bsh_id
                return params
            }
        }
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    /**
     * Opens a Persian date picker on today's Persian date. The chosen day is kept in two forms:
     * datePicker in Persian "yyyy/MM/dd", and date_gregorian after conversion. Only date_gregorian
     * reaches the request and the reminders.
     */
    private fun datePicker() {
        val now = PersianCalendar()
        val dpd = DatePickerDialog.newInstance(
            { view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                month = if (monthOfYear < 9) {
                    "0" + (monthOfYear + 1)
                } else {
                    "" + (monthOfYear + 1)
                }
                day = if (dayOfMonth < 10) {
                    "0$dayOfMonth"
                } else {
                    "" + dayOfMonth
                }
                // monthOfYear is zero-based, so 8 becomes "09" and 9 becomes "10", and days below
                // 10 get a leading zero. Month index 2 with day 5 gives ".../03/05".
                datePicker = year.toString() + "/" + month + "/" + day
                // convert the chosen Persian date to Gregorian
                val persianToGregorianDate = DateConverter()
                // DateConverter takes the 1-based month and leaves its results in year_2, month_2
                // and day_2.
                persianToGregorianDate.persianToGregorian(
                    year, monthOfYear + 1, dayOfMonth
                )
                val gregorianYear: Int? = persianToGregorianDate.year_2
                val gregorianMonth: Int? = persianToGregorianDate.month_2
                val gregorianDay: Int? = persianToGregorianDate.day_2
                // A null month or day becomes empty text, while a null year prints as "null".
                // Month 3 and day 7 give "03" and "07".
                val monthText: String = if (gregorianMonth == null) {
                    ""
                } else if (gregorianMonth < 10) {
                    "0$gregorianMonth"
                } else {
                    "" + gregorianMonth
                }
                val dayText: String = if (gregorianDay == null) {
                    ""
                } else if (gregorianDay < 10) {
                    "0$gregorianDay"
                } else {
                    "" + gregorianDay
                }
                date_gregorian = "$gregorianYear/$monthText/$dayText"
                // The time picker opens only after the date is stored, so date_gregorian is set
                // before the key dialog can send it.
                timePicker()
            },
            now.persianYear,
            now.persianMonth,
            now.persianDay
        )
        dpd.setThemeDark(false)
        // Needs context to be an Activity, because the dialog is shown through its fragment
        // manager. Both pickers use the same tag.
        dpd.show((context as Activity).getFragmentManager(), "tpd")
    }


    /**
     * Opens a 24-hour picker on the current hour and minute. The chosen time is padded to "HH:mm",
     * so 9:05 gives "09:05", and the key dialog opens next.
     */
    private fun timePicker() {
        val now = PersianCalendar()
        val tpd = TimePickerDialog.newInstance(
            TimePickerDialog.OnTimeSetListener { view1: RadialPickerLayout?, hourOfDay: Int, minute: Int ->
                h = if (hourOfDay < 10) {
                    "0$hourOfDay"
                } else {
                    "" + hourOfDay
                }
                min = if (minute < 10) {
                    "0$minute"
                } else {
                    "" + minute
                }
                timePicker = "$h:$min"
                displayKeyDialog(R.layout.service_key_dialog)
            },
            now[Calendar.HOUR_OF_DAY],
            now[Calendar.MINUTE],
            true
        )
        tpd.setThemeDark(false)
        tpd.show((context as Activity).getFragmentManager(), "tpd")
    }

    private fun getDateDifference(fromDate: String?, toDate: String?): Int {
        var differenceDates = 0
        val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        try {
            // Both dates are read as midnight in the default zone. A null, empty or unparsable
            // date throws inside the try, and the method returns 0, the same result as for the
            // same day.
            val dFrom = format.parse(fromDate)
            val dTo = format.parse(toDate)
            val differenceDate = dTo!!.time - dFrom!!.time
            val diffSeconds = differenceDate / 1000
            val diffMinutes = diffSeconds / 60
            val diffHours = diffMinutes / 60
            // Milliseconds are cut down to whole days, truncating toward zero: three days back
            // gives 3, and three days ahead gives -3.
            differenceDates = (diffHours / 24).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return differenceDates
    }

    /**
     * Shortens a whole-number price by its trailing zeros, which the loop counts. "250000" has 4
     * and becomes "250" with the thousand word. "5000000" has 6 and becomes "5" with the million
     * word. "3000000000" has 9 and becomes "3" with the billion word. Fewer than 3 zeros, as in
     * "1234", returns the text unchanged. The value must not be zero, because the card shows its
     * own label for "0" before calling here.
     */
    private fun calculatePrice(value: String): String {
        var valueNum = value.toLong()
        var round = 0
        while (valueNum % 10 == 0L) {
            round++
            valueNum /= 10
        }
        // Each block below checks the zero count, and later blocks overwrite finalString, so the
        // last matching block decides the result.
        if (round < 3) {
            finalString = value
        }
        if (round == 3 || round == 4 || round == 5) {
            finalString = value.substring(
                0,
                value.length - 3
            ) + " هزار"
        }
        if (round == 6 || round == 7 || round == 8) {
            finalString = value.substring(
                0,
                value.length - 6
            ) + " میلیون"
            if (value.length >= 10) {
                finalString =
                    (value.substring(
                        0,
                        value.length - 6
                    ).substring(
                        0,
                        value.substring(0, value.length - 6).length - 3
                    )
                            + " میلیارد"
                            + value.substring(
                        0,
                        value.length - 6
                    ).substring(value.substring(0, value.length - 6).length - 3)
                            + " میلیون")
            }
        }
        if (round >= 9) {
            finalString = value.substring(
                0,
                value.length - 9
            ) + " میلیارد"
        }
        // For ten or more digits with 6 to 8 zeros, this block sets the result. The digits above
        // the millions become the billions part, and the next three digits become the millions
        // part, joined by the word for "and". "2500000000" gives "2" billion and "500" million.
        if (value.length >= 10 && round in 6..8) {
            finalString =
                (value.substring(0, value.length - 6).substring(
                    0,
                    value.substring(0, value.length - 6).length - 3
                )
                        + " میلیارد"
                        + " و " + value.substring(
                    0,
                    value.length - 6
                ).substring(value.substring(0, value.length - 6).length - 3) + " میلیون")
        }
        return finalString
    }

    // display service key dialog
    @SuppressLint("SetTextI18n")
    private fun displayKeyDialog(Code: Int) {
        // Builds the service key dialog into the shared dialogBuilder and alertDialog fields. It
        // stores the dialog's input in key, which transferOnline's getParams reads later.
        dialogBuilder = AlertDialog.Builder(this.context)
        val layoutView: View = (context as Activity).getLayoutInflater()
            .inflate(Code, null)
        key = layoutView.findViewById<EditText?>(R.id.key)
        record = layoutView.findViewById<Button?>(R.id.record_key)
        dialogBuilder.setView(layoutView)
        alertDialog = dialogBuilder.create()
        alertDialog.show()
        if (record != null) {
            record!!.setOnClickListener(View.OnClickListener { v2: View? ->
                val key = this.key?.getText().toString()
                /**
                 * Blank or space-only text marks the field with an error and leaves the dialog
                 * open. Anything else starts the network check and closes the dialog.
                 */
                if (key.trim { it <= ' ' }.length == 0) {
                    this.key?.setError("این فیلد نمی تواند خالی باشد ...")
                } else {
                    Transfer()
                    alertDialog.dismiss()
                }
            })
        }
        val window = alertDialog.getWindow()
        // Makes the window background transparent, so only the inflated layout is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // display rating dialog
    @SuppressLint("SetTextI18n")
    private fun displayRatingDialog(Code: Int) {
        // Opens the rating dialog on the current bsh_rate, and its button copies the rating into
        // the edit sheet's rate view. It replaces the shared record and alertDialog fields.
        dialogBuilder = AlertDialog.Builder(this.context)
        val layoutView: View = (context as Activity).getLayoutInflater()
            .inflate(Code, null)
        ratingBar = layoutView.findViewById<RatingBar?>(R.id.ratingbar)
        ratingValue = layoutView.findViewById<TextView?>(R.id.ratingValue)
        record = layoutView.findViewById<Button?>(R.id.record)
        collapse_guide = layoutView.findViewById<LinearLayout?>(R.id.collapse_guide)
        guide = layoutView.findViewById<LinearLayout?>(R.id.guide)
        dialogBuilder.setView(layoutView)
        alertDialog = dialogBuilder.create()
        alertDialog.show()
        alertDialog.setCancelable(true)
        // The help panel starts hidden on every opening, and a tap on guide flips it using isShow.
        if (collapse_guide != null) {
            collapse_guide!!.setVisibility(View.GONE)
        }
        if (guide != null) {
            guide!!.setOnClickListener(View.OnClickListener { view: View? ->
                if (isShow) {
                    if (collapse_guide != null) {
                        collapse_guide!!.setVisibility(View.GONE)
                    }
                    isShow = false
                } else {
                    if (collapse_guide != null) {
                        collapse_guide!!.setVisibility(View.VISIBLE)
                    }
                    isShow = true
                }
            })
        }


        // Layer 2 of a RatingBar's progress drawable is the filled-star layer, which is tinted
        // here with the ratingBar colour.
        val stars = ratingBar?.getProgressDrawable() as LayerDrawable
        val drawable = stars.getDrawable(2)
        drawable.setColorFilter(
            context.getResources().getColor(R.color.ratingBar),
            PorterDuff.Mode.SRC_ATOP
        )
        if (ratingBar != null) {
            // bsh_rate must be numeric text, because toFloat throws NumberFormatException on
            // anything else.
            ratingBar!!.setRating(bsh_rate.toFloat())
        }
        if (ratingValue != null) {
            ratingValue!!.setText(bsh_rate)
        }
        ratingBar?.setOnRatingBarChangeListener(object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: RatingBar, v: Float, b: Boolean) {
                if (ratingValue != null) {
                    // Strips ".0" from whole ratings, so 4.0 shows as "4" while 3.5 stays "3.5".
                    ratingValue!!.setText(
                        v.toString().replace(".0".toRegex(), "")
                    )
                }
                // A rating below one is set back to 1, which calls this listener again with 1.0,
                // so 1 is the lowest value that can be saved.
                if (v < 1.0f) {
                    ratingBar.setRating(1.0f)
                }
            }
        })
        if (record != null) {
            record!!.setOnClickListener(View.OnClickListener { v2: View? ->
                rateVal = ratingBar?.getRating().toString()
                if (rate != null) {
                    rate!!.setText(rateVal)
                }
            })
        }
        val window = alertDialog.getWindow()
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    // add reminders
    private fun addReminder(
        title: String,
        date: String,
        time: String,
        description: String
    ) {
        // Joins the Gregorian date and the time into one "yyyy/MM/dd HH:mm" text. That text is
        // parsed for the alarm and also stored as the row's datetime, and parsing uses the
        // device's default zone.
        val datetime = "$date $time"
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        val parsedDate: Date? = sdf.parse(datetime)
        if (parsedDate == null) {
            Toast.makeText(context, "Invalid date or time", Toast.LENGTH_SHORT).show()
            return
        }
        val calendar = Calendar.getInstance()
        calendar.time = parsedDate
        val alarmTimeInMillis = calendar.getTimeInMillis()

        // Each reminder gets its own code, so its PendingIntent does not replace another
        // reminder's.
        val requestCode = generateUniqueRequestCode()

        // The row is written before the alarm is set, and it keeps request_code so the stored
        // reminder and its alarm share one key.
        val db = dbHelper.writableDatabase
        val values = ContentValues()
        values.put("title", title)
        values.put("description", description)
        values.put("datetime", datetime)
        values.put("request_code", requestCode)
        db.insert("reminders", null, values)

        setAlarm(alarmTimeInMillis, title, description, requestCode)
    }

    private fun setAlarm(
        alarmTimeInMillis: Long,
        title: String?,
        description: String?,
        requestCode: Int
    ) {
        // title and description travel to AlarmReceiver as extras.
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra("title", title)
        intent.putExtra("description", description)

        // FLAG_UPDATE_CURRENT reuses a PendingIntent with the same request code and replaces its
        // extras, which is why each reminder needs a different code.
        val pendingIntent =
            PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP counts in wall-clock milliseconds and wakes the device. setExact asks for
        // that exact moment instead of a batched window.
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            alarmTimeInMillis,
            pendingIntent
        )
    }

    /**
     * Starts at 0 for each adapter and only grows. It keeps codes apart when several are made
     * within one millisecond, such as the four transfer reminders.
     */
    private var codeCount = 0

    /**
     * Maps the current time in milliseconds into Int range with a modulo by Int.MAX_VALUE, plus
     * a count that keeps calls in the same millisecond apart.
     */
    private fun generateUniqueRequestCode(): Int {
        return (System.currentTimeMillis() % Int.MAX_VALUE).toInt() + codeCount++
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so nothing is created on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            // IMPORTANCE_HIGH lets notifications on the "reminder_channel" id show as heads-up
            // notifications.
            val channel =
                NotificationChannel("reminder_channel", "Reminder Channel", importance)
            channel.description = "Channel for reminder notifications"
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }


}
