/*
 * Shows calendar tasks of four kinds in a RecyclerView, choosing a row layout from each
 * CalendarModel's num ("1" to "4"), and runs the edit, delete, transfer and follow-up actions the
 * rows offer. Click handlers copy the tapped model into the companion's bsh_* fields, num and
 * status, and the sheets, pickers and save methods read those back, so the last tap decides what
 * later callbacks act on. Saves branch on CalenderActivity.network_state and internetStatus:
 * SQLite only, server plus SQLite, or SQLite plus a temp table. Reminders are rows in a
 * "reminders" table, each scheduled through AlarmManager under its own request code.
 */
package com.miravan.view.adapter

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.miravan.model.CalendarModel
import com.miravan.view.classes.AppSingleton
import com.miravan.view.classes.DBHelperDeleteTaskTemp
import com.miravan.view.classes.DBHelperEditTaskTemp
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DBHelperTaskStatus
import com.miravan.view.classes.DBHelperTaskStatusTemp
import com.miravan.view.classes.DBHelperTaskTemp
import com.miravan.view.classes.ReminderDBManagerFollow
import com.miravan.view.classes.ReminderDatabaseHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import com.miravan.R
import android.app.Activity
import android.media.MediaPlayer
import android.widget.Toast
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.desai.vatsal.mydynamictoast.MyDynamicToast
import com.miravan.view.activity.CalenderActivity
import com.miravan.view.classes.DateConverter
import com.miravan.view.classes.Utilities
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import java.util.ArrayList
import java.util.Calendar
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import com.icedtealabs.notifierce.Notifierce
import android.widget.AdapterView
import android.widget.ImageView
import com.android.volley.Request
import android.content.DialogInterface
import com.android.volley.VolleyError
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.Window
import com.android.volley.RequestQueue
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Intent
import android.os.Build
import com.miravan.view.classes.AlarmReceiver
import ir.huri.jcal.JalaliCalendar
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import android.text.Html
import com.haozhang.lib.SlantedTextView

/**
 * The context must be a CalenderActivity. Several paths cast it to Activity or CalenderActivity,
 * and the pickers are shown through its framework fragmentManager. list is only read here:
 * getItemCount and the view-type lookup index straight into it.
 */
class CalendarServiceAdapter(var context: Context, var list: List<CalendarModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Companion state is shared by every adapter instance and survives rebinding. Click handlers
     * write it, and later callbacks read it, sometimes seconds later from a Handler or after a
     * picker closes, so whatever row was tapped last is the one acted upon.
     */
    companion object {
        /**
         * Only RentViewHolder's more button assigns bsh_deposit and bsh_rent, and reading either
         * before that throws UninitializedPropertyAccessException. followParams reads them only
         * when its num is "4".
         */
        lateinit var bsh_deposit: String
        lateinit var bsh_rent: String
        /**
         * Zero-padded Persian month and day from the last date picker; a zero-based monthOfYear of
         * 6 becomes "07" and a dayOfMonth of 5 becomes "05".
         */
        lateinit var month: String
        lateinit var day: String
        /**
         * Persian date and HH:mm time of a follow-up, set in that order by followDatePicker and
         * followTimePicker. The time is assigned just before addFollowSell or addFollowRent runs,
         * so both hold values by the time those read them.
         */
        lateinit var f_follow_date : String
        lateinit var f_follow_time : String
        /**
         * Shared by every instance through the companion object, and read by the request classes.
         */
        var flag: Int = 0
        /**
         * Type code of the row last acted on, as the text "1" to "4". moreBottomSheetDialog
         * branches on "3" and "4", and deleteTaskSQLite passes it on to the status table.
         */
        var num: String = ""

        /**
         * 1 when a task was marked done and 0 when it is being deleted. Click handlers write it,
         * and it is passed as text to the task-status tables.
         */
        var status: Int = 0
        /**
         * Gregorian "yyyy/MM/dd" of the date last picked or transferred to. Every reminder
         * scheduled after a picker, follow-up or transfer uses it, so it must be set before those
         * addReminder calls run.
         */
        var date_gregorian: String = ""
        var nameGiver: String = ""
        var phoneGiver: String = ""
        var nameReceiver: String = ""
        var phoneReceiver: String = ""
        var taavonNote: String = ""
        /**
         * Repeat interval in days for personal reminders. updatePersonal sets it to 1, 7 or 30
         * from the repeat label, and setAlarm2 treats any other value, including the initial 0, as
         * a single alarm.
         */
        var duration: Int = 0
    
        /**
         * Current Shamsi date from Utilities, refreshed on each bind and on several clicks; it is
         * the date written with each task-status row.
         */
        var today_date = ""
        /**
         * The bsh_* fields hold the tapped task's values as strings, copied from the model by the
         * view holders' click handlers. The edit sheets prefill from them, and the follow-up,
         * transfer and update paths build new rows and reminders from them.
         */
        var bsh_name = ""
        var bsh_phone = ""
        var bsh_address = ""
        var bsh_date = ""
        var bsh_room = ""
        var bsh_floor = ""
        var bsh_key = ""
        var bsh_notes  = ""
        var bsh_priority_features = ""
        var bsh_special_features = ""
        var bsh_region = ""
        var bsh_budge = ""
        var bsh_unit = ""
        var bsh_area = ""
        var bsh_rate = ""
        var bsh_age = ""
        var haraj_num = ""
        var bsh_cid = ""
        var bsh_title = ""
        /**
         * Matched against REPEAT_ITEMS to preselect the personal sheet's spinner.
         */
        var bsh_repeat = ""
        /**
         * With bsh_date, this is the value the update methods compare the edited time against to
         * decide whether reminders are rebuilt; it is also the previous time the transfer dialog
         * offers.
         */
        var bsh_time = ""
        /**
         * Database id of the tapped task. The SQLite service updates stamp it onto the rebuilt
         * model, and the date-change and done paths pass it to the server and to the temp tables.
         */
        var bsh_id = ""
    }
    /**
     * View-type codes returned by getItemViewType, each matching the num text of the same value;
     * onCreateViewHolder sends anything other than 1 to 3 to the rent layout.
     */
    private val TYPE_KARSHENASI = 1
    private val TYPE_PERSONAL = 2
    private val TYPE_SELL_SERVICE = 3
    private val TYPE_RENT_SERVICE = 4
    /**
     * Order matters: the personal sheet's spinner shows these labels, and updatePersonal maps the
     * first, second and third to 1, 7 and 30 days.
     */
    private val REPEAT_ITEMS = arrayOf("روزانه", "هفتگی", "ماهانه")
    /**
     * The option arrays feed the feature dialogs. A picked index is looked up in its array to
     * build the text shown, so reordering an array changes which label each index stands for.
     */
    private var age_sp = arrayOf("نوساز", "حداکثر 5 سال", "حداکثر 10 سال", "حداکثر 15 سال","حداکثر 20 سال","مهم نیست")
    private var room_sp = arrayOf("1 خواب", "2 خواب", "3 خواب", "4 خواب", "5 خواب", "مهم نیست")
    private var unit_sp =
        arrayOf("تک واحدی", " 2 واحدی ", "3 واحدی ", "4 واحدی", "مهم نیست")
    private var priority_features_array = arrayOf("پارکینگ", "انباری", "آسانسور")
    private var special_features_array = arrayOf("امکانات آبی", "هتلینگ", "شوتینگ", "لابی و لابی من ")
    /**
     * Index 0 is not a floor: picking it hides the floor text, shows floor_edt for typing and sets
     * flag to 1.
     */
    private var floor_sp = arrayOf("دلخواه", "همکف", "1", "2", "3", "4", "5")
    /**
     * The lateinit view fields point at views of whichever sheet or dialog was built last. Each
     * sheet reassigns them and the save methods read them, so a save must follow the sheet that
     * filled them.
     */
    lateinit var selected_time: TextView
    lateinit var repeat_spinner: Spinner
    lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Last time picked, as zero-padded "HH:mm"; hour 7 and minute 5 give "07:05".
     */
    lateinit var timePicker: String
    lateinit var h: String
    lateinit var m: String
    /**
     * Position of the row last bound, not of the row last tapped; the order in which rows are
     * bound decides its value.
     */
    var item_position = 0
    lateinit var am: AlarmManager
    lateinit var name: EditText
    lateinit var phone: EditText
    lateinit var address: EditText
    lateinit var notes: EditText
    lateinit var title: EditText
    lateinit var deposit: EditText
    lateinit var rent: EditText
    lateinit var area: EditText
    lateinit var region: EditText
    lateinit var budge: EditText
    lateinit var keyword: EditText
    lateinit var time: TextView
    lateinit var date: TextView
    lateinit var rate: TextView
    lateinit var floor_edt: TextView
    lateinit var age: TextView
    lateinit var room: TextView
    lateinit var unit: TextView
    lateinit var priority_features: TextView
    lateinit var special_features: TextView
    lateinit var floor: TextView
    /**
     * Persian "yyyy/MM/dd" of the last date picked by datePicker or datePickerNewDate;
     * updateDateTimeOnline sends it as the new date.
     */
    lateinit var datePicker: String
    lateinit var rateVal: String
    /**
     * Advisor phone from the "MOBILE" preference, empty when the key is absent. The transfer
     * requests reload it before building their parameters.
     */
    lateinit var adviser_phone: String
    /**
     * Output of calculatePrice. Because it is a field, a "-" input returns "" without touching it,
     * and it keeps the last label built.
     */
    lateinit var finalString: String
    lateinit var repeatAdapter : ArrayAdapter<String>
    /**
     * Set by the repeat spinner's listener from the selected item. The edit button calls toString
     * on it, so the listener must have assigned it before the button is tapped.
     */
    lateinit var repeat_item: Any
    lateinit var view: View
    lateinit var myPrefs: SharedPreferences
    /**
     * Shared boolean result of the last database call; each method overwrites it before reading
     * it.
     */
    private var result: Boolean = false
    /**
     * Whether the rating dialog's guide panel is currently shown; each tap on guide flips it
     * together with the panel's visibility.
     */
    private var isShow: Boolean = false
    //Collapsing
    lateinit var mBehavior: BottomSheetBehavior<*>
    lateinit var guide: LinearLayout
    lateinit var edit: LinearLayout
    lateinit var collapse_guide: LinearLayout
    lateinit var new_time: Button
    lateinit var previous_time: Button
    lateinit var transfer: Button
    lateinit var record: Button
    //Feature
    private var age_selected = -1
    private var room_selected = -1
    private var unit_selected = -1
    /**
     * Indexes chosen in each dialog. The multi-choice lists are sorted after each add so the
     * joined text follows array order: picking index 2 and then 0 shows entry 0 first.
     */
    private var ageList = ArrayList<Int>()
    private var roomList = ArrayList<Int>()
    private var unitList = ArrayList<Int>()
    private var selected_priorityList = ArrayList<Int>()
    private var selected_specialList = ArrayList<Int>()
    private var floorList = ArrayList<Int>()
    /**
     * One checked flag per option of the multi-choice dialogs, all unchecked at first.
     */
    var selected_priority_features = BooleanArray(priority_features_array.size)
    /**
     * The dialogs write check marks back into these arrays, so selections persist for the
     * adapter's lifetime and carry between the sell and rent sheets until clear-all resets them.
     */
    var selected_special_features = BooleanArray(special_features_array.size)
    var selected_floor = BooleanArray(floor_sp.size)
    lateinit var ratingBar: RatingBar
    lateinit var ratingValue: TextView
    //Follow
    lateinit var db_follow: ReminderDBManagerFollow
    lateinit var dialogBuilder: AlertDialog.Builder
    lateinit var alertDialog: AlertDialog
    private lateinit var dbHelper: ReminderDatabaseHelper
    lateinit var dbHelperTask: DBHelperTask
    lateinit var dbHelperTaskTemp: DBHelperTaskTemp
    lateinit var dbHelperEditTaskTemp: DBHelperEditTaskTemp
    lateinit var dbHelperDeleteTaskTemp: DBHelperDeleteTaskTemp
    lateinit var dbHelperTaskStatus: DBHelperTaskStatus
    lateinit var dbHelperTaskStatusTemp: DBHelperTaskStatusTemp
    /**
     * Emoji strings built by the done banners from the code points they store in unicode1 and
     * unicode2.
     */
    lateinit var emoji1 : String
    lateinit var emoji2 : String
    var unicode1 = 0
    var unicode2 = 0

    /**
     * Inflates the row layout for the view type and wraps it in the matching holder; any type
     * other than 1, 2 or 3 gets the rent layout. The inflated card is also stored in the view
     * field, which keeps only the latest one created.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_KARSHENASI) {
            val inflater = LayoutInflater.from(context)
            val card = inflater.inflate(R.layout.karshenasi_list_item, viewGroup, false)
            view = card
            KarshenasiViewHolder(view)
        } else if (viewType == TYPE_PERSONAL) {
            val inflater = LayoutInflater.from(context)
            val card = inflater.inflate(R.layout.personalwork_list_item, viewGroup, false)
            view = card
            PersonalViewHolder(view)
        } else if (viewType == TYPE_SELL_SERVICE) {
            val inflater = LayoutInflater.from(context)
            val card = inflater.inflate(R.layout.service_sell_customers_list, viewGroup, false)
            view = card
            SellViewHolder(view)
        } else {
            val inflater = LayoutInflater.from(context)
            val card = inflater.inflate(R.layout.service_rent_customers_list, viewGroup, false)
            view = card
            RentViewHolder(view)
        }

    }

    /**
     * Maps the model's num text to a view type. "1", "2" and "3" pick their own types, and every
     * other value, including an empty or unexpected one, becomes the rent type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position].num == "1") {
            TYPE_KARSHENASI
        } else if (list[position].num == "2") {
            TYPE_PERSONAL
        } else if (list[position].num == "3") {
            TYPE_SELL_SERVICE
        } else {
            TYPE_RENT_SERVICE
        }
    }

    /**
     * Fills the holder for the row, then on every bind re-creates the database helpers, reloads
     * today's date and the advisor phone, and registers the notification channel. The type checks
     * are separate ifs, but only one can match a given position.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_KARSHENASI) {
            (viewHolder as KarshenasiViewHolder).setKarshenasiDetails(list[position])
            item_position = position
        }
        if (getItemViewType(position) == TYPE_PERSONAL) {
            (viewHolder as PersonalViewHolder).setPersonalDetails(list[position])
            item_position = position
        }
        if (getItemViewType(position) == TYPE_SELL_SERVICE) {
            (viewHolder as SellViewHolder).setSellDetails(list[position])
            item_position = position
        }
        if (getItemViewType(position) == TYPE_RENT_SERVICE) {
            (viewHolder as RentViewHolder).setRentDetails(list[position])
            item_position = position
        }
        // The helpers are fresh objects after each bind, and the action methods use whichever ones
        // the latest bind created.
        dbHelperTask = DBHelperTask(context, null)
        dbHelperTaskTemp = DBHelperTaskTemp(context, null)
        dbHelperTaskStatus = DBHelperTaskStatus(context, null)

        dbHelperTaskStatusTemp = DBHelperTaskStatusTemp(context, null)
        dbHelperEditTaskTemp = DBHelperEditTaskTemp(context, null)
        dbHelperDeleteTaskTemp = DBHelperDeleteTaskTemp(context, null)
        db_follow = ReminderDBManagerFollow(context, null)
        today_date = Utilities.getCurrentShamsiDate()
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE", "").toString()
        dbHelper = ReminderDatabaseHelper(context)
        // NotificationManager accepts a channel id that already exists and keeps the existing
        // channel, so repeating this on each bind adds no channels.
        createNotificationChannel()
    }

    /**
     * Shortens a price written in digits by counting trailing zeros. Fewer than three zeros keep
     * the digits; three to five drop three digits and add the thousand word; six to eight drop six
     * and add the million word; nine or more drop nine and add the billion word. "125000" (three
     * zeros) gives "125" with the thousand word, while "1250000" (four zeros) gives "1250" with
     * it. "-" gives "", and other non-digit text makes toLong throw NumberFormatException.
     */
    fun calculatePrice(value: String): String {
        if (value == "-") {
            return ""
        } else {
            // For "0" the loop stops at once because v is zero, so no zeros are counted and the
            // text is returned unchanged; the row holders show a free label for "0" before
            // calling.
            var commas = 0
            var v = value.toLong()  // numeric copy, to make it easier to divide by 10
            // Count the trailing zeros
            while (v != 0L && v % 10 == 0L) {
                commas++
                v /= 10
            }
            if (commas < 3) {  // fewer than three trailing zeros: keep the number as it is
                finalString = value
            }
            if (commas == 3 || commas == 4 || commas == 5) { // thousands: drop three digits
                val firstPartIncludingThousand = value.substring(0, value.length - 3)
                finalString = "$firstPartIncludingThousand هزار"
            }
            // "150000000" has seven trailing zeros and nine digits, so it becomes "150" with the
            // million word.
            if (commas == 6 || commas == 7 || commas == 8) {   // millions: drop six digits
                val firstPartIncludingMillion = value.substring(0, value.length - 6)
                finalString = "$firstPartIncludingMillion میلیون"
                if (value.length >= 10) {
                    val firstPartIncludingThousand =
                        firstPartIncludingMillion.substring(0, firstPartIncludingMillion.length - 3)
                    val secondPartIncludingThousand =
                        firstPartIncludingMillion.substring(firstPartIncludingMillion.length - 3)
                    finalString =
                        "$firstPartIncludingThousand میلیارد$secondPartIncludingThousand میلیون"
                }

            }

            // "3000000000" has nine trailing zeros and becomes "3" with the billion word.
            if (commas >= 9) { // billions: drop nine digits
                val firstPartIncludingBillion = value.substring(0, value.length - 9)
                finalString = "$firstPartIncludingBillion میلیارد"
            }

            // This branch repeats the million split and replaces the text that branch built.
            // "2500000000" has eight zeros and ten digits, so the million part "2500" splits into
            // "2" billions and "500" millions, joined with "و".
            if (value.length >= 10 && commas >= 6 && commas < 9) {   // billions with a millions part
                val firstPartIncludingMillion = value.substring(0, value.length - 6)
                val firstPartIncludingThousand =
                    firstPartIncludingMillion.substring(0, firstPartIncludingMillion.length - 3)
                val secondPartIncludingThousand =
                    firstPartIncludingMillion.substring(firstPartIncludingMillion.length - 3)
                finalString =
                    "$firstPartIncludingThousand میلیارد و $secondPartIncludingThousand میلیون"
            }
        }
        return finalString
    }

    /**
     * Offers a new date before deleting. Yes stores id in bsh_id and opens the date and then the
     * time picker, whose result updates the task named by bsh_name, so callers set bsh_name first.
     * No deletes the task by name and type.
     */
    fun dialogDelete(name: String, id: String, num: Int) {
        AlertDialog.Builder(context).setMessage("میخوای تاریخ جدید تعیین کنی ؟ ")
            .setPositiveButton("بله حتما") { dialog, which ->
                dialog.dismiss()
                bsh_id = id
                datePickerNewDate()
            }.setNegativeButton("نه") { dialog, which ->
                dialog.dismiss()
                deleteTask(name, id, num)
            }.show()
    }

    /**
     * Routes a delete by network mode. Offline deletes locally. Online with a connection asks the
     * server and also deletes locally at once, without waiting for the reply. Online without a
     * connection deletes locally and records the id in the delete temp table. Any other
     * network_state value deletes nothing.
     */
    fun deleteTask(name: String, id: String?, num: Int) {
        if (CalenderActivity.network_state.equals("offline")) {
            deleteTaskSQLite(name, num)
        } else if (CalenderActivity.network_state.equals("online")) {
            if (CalenderActivity.internetStatus) {
                deleteTaskOnline(name, id.toString(), num)
                deleteTaskSQLite(name, num)

            } else {
                deleteTaskSQLite(name, num)
                deleteTaskSQLiteTemp(id)
            }
        }
    }

    /**
     * Posts the task id to the server. Only the reply "1" plays the delete sound, refreshes the
     * activity, posts a task status and clears reminders: type 2 cancels the alarms stored under
     * the title, and other types go through db_follow. A network error records the id in the
     * delete temp table instead.
     */
    private fun deleteTaskOnline(service: String, id: String, num: Int) {
        val url = "https://notebook.example/CustomerNoteBook/delete_task.php"
        val stringRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener { response ->
                if (response == "1") {
                    val mPlayer = MediaPlayer.create(context, R.raw.delete)
                    mPlayer.setOnCompletionListener { it.release() }
                    mPlayer.start()
                    (context as CalenderActivity).refreshActivity()
                    taskStatus()
                    if (num == 2) {
                        deleteRepeatingTasksByTitle(service)
                    } else {
                        db_follow.delete(service)
                    }

                }
            },
            Response.ErrorListener { deleteTaskSQLiteTemp(id) },
        ) {
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["id"] = id
                return params
            }
        }
        // The request goes through AppSingleton's queue; if getInstance returns null, the ?. call
        // skips it and nothing is sent.
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    /**
     * title is the name passed to deleteTask (the title for personal tasks, number 2), and that
     * value is also used for the repeating-task and reminder deletes.
     */
    private fun deleteTaskSQLite(title: String?, number: Int) {
        // Personal tasks (number 2) are removed with deletePersonal and others with delete, both
        // keyed by the title text.
        result = if (number == 2) dbHelperTask.deletePersonal(title.toString()) else dbHelperTask.delete(title.toString())
        if (result) {
            val mPlayer = MediaPlayer.create(context, R.raw.delete)
            mPlayer.setOnCompletionListener { it.release() }
            mPlayer.start()
            (context as CalenderActivity).refreshActivity()
            // The status row is written with the companion num and status set by the click
            // handler, not with this method's number argument.
            taskStatusSQLite(today_date, num, status.toString())
            if (number == 2) {
                deleteRepeatingTasksByTitle(title.toString())
            } else {
                db_follow.delete(title.toString())
            }
        } else
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
    }

    /**
     * Records the id in the delete temp table and writes a matching row to the status temp table.
     * The add result is stored, but only the status write shows a message.
     */
    private fun deleteTaskSQLiteTemp(id: String?) {
        result = dbHelperDeleteTaskTemp.addNewTask(id)
        taskStatusSQLiteTemp(today_date, num, status.toString())
    }

    /**
     * Same three-way dispatch as deleteTask, applied to a new date and time for a task found by
     * its name.
     */
    private fun updateDateTime(service: String, id: String?, date: String, time: String) {
        if (CalenderActivity.network_state.equals("offline")) {
            updateDateTimeSQLite(service, date, time)
        } else if (CalenderActivity.network_state.equals("online")) {
            if (CalenderActivity.internetStatus) {
                updateDateTimeOnline(service, id.toString())
                updateDateTimeSQLite(service, date, time)
            } else {
                updateDateTimeSQLite(service, date, time)
                updateDateTimeSQLiteTemp(service, id, date, time)
            }

        }

    }

    /**
     * Sends the id with the datePicker and timePicker fields. Volley calls getParams when it
     * builds the body, so those fields are read at send time. On "1" it drops the old follow
     * reminders for the name and schedules four new ones on date_gregorian.
     */
    private fun updateDateTimeOnline(service: String, id: String) {
        val url = "https://notebook.example/CustomerNoteBook/update_service_date_time.php"
        val stringRequest: StringRequest = object : StringRequest(Method.POST,
            url,
            Response.Listener { response ->
                if (response == "1") {
                    MyDynamicToast.successMessage(context, "آپدیت شد !")
                    db_follow.delete(service)
                    addReminder(
                        bsh_name,
                        date_gregorian,
                        timePicker,
                        "زمان سرویس با \r\n ( " + bsh_name + " ) "
                    )

                    // getTimeBefore30minutes returns null for text that is not HH:mm, and the !!
                    // then throws NullPointerException; getDateBefore30minutes supplies the
                    // matching date.
                    addReminder(
                        bsh_name,
                        Utilities.getDateBefore30minutes(date_gregorian, timePicker),
                        getTimeBefore30minutes(timePicker)!!,
                        "30 دقیقه مانده به سرویس با \r\n ( " + bsh_name + " ) "
                    )

                    // The 16:00 and 19:00 reminders fall on the service day whatever the service
                    // time is.
                    addReminder(
                        bsh_name,
                        date_gregorian,
                        "16:00",
                        "یادآوری سرویس با \r\n ( " + bsh_name + " ) "
                    )
                    addReminder(
                        bsh_name,
                        date_gregorian,
                        "19:00",
                        "یادآوری سرویس با \r\n ( " + bsh_name + " ) "
                    )
                }
            },
            Response.ErrorListener { },
        ) {
            override fun getParams(): MutableMap<String, String>? {
                val params: MutableMap<String, String> = HashMap()
                params["id"] = id
                params["date"] = datePicker
                params["time"] = timePicker
                return params
            }
        }
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    private fun updateDateTimeSQLite(title: String?, date: String, time: String) {
        // Rows are matched by the title passed in and get the new Persian date and time.
        result = dbHelperTask.updateServiceDateTime(title.toString(), date, time)
        if (result) {
            MyDynamicToast.successMessage(context, "آپدیت شد !")
            db_follow.delete(title.toString())
            // Online with a connection, updateDateTimeOnline sets these from the server's answer.
            if (CalenderActivity.network_state != "online" || !CalenderActivity.internetStatus) {
                addReminder(bsh_name, date_gregorian, time, "زمان سرویس با \r\n ( " + bsh_name + " ) ")
                addReminder(
                    bsh_name,
                    Utilities.getDateBefore30minutes(date_gregorian, time),
                    getTimeBefore30minutes(time)!!,
                    "30 دقیقه مانده به سرویس با \r\n ( " + bsh_name + " ) "
                )
                addReminder(bsh_name, date_gregorian, "16:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")
                addReminder(bsh_name, date_gregorian, "19:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")
            }
        } else
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
    }

    /**
     * Copies the task rows found by name and stores them in the edit temp table with the id and
     * the new date and time. Inside this method the local list hides the adapter's list property.
     */
    private fun updateDateTimeSQLiteTemp(service: String, id: String?, date: String, time: String) {
        val list: ArrayList<CalendarModel> = dbHelperTask.getTasks(service)
        result = dbHelperEditTaskTemp.addNewTask(list, id, date, time)
        if (result) {
            MyDynamicToast.successMessage(context, "آپدیت شد !")
            db_follow.delete(service)
        } else
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens the Persian date picker preset to today. On a pick it stores the Persian date,
     * converts it to Gregorian for date_gregorian and then opens the time picker, so the date is
     * always chosen before the time.
     */
    private fun datePickerNewDate() {
        val now = PersianCalendar()
        val datePickerDialog = DatePickerDialog.newInstance(
            { view, year, monthOfYear, dayOfMonth ->
                month = if (monthOfYear < 9) "0" + (monthOfYear + 1) else "" + (monthOfYear + 1)
                day = if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth
                datePicker = "$year" + "/" + "$month" + "/" + "$day"
                val componentPersian = DateConverter()
                // The converter takes a one-based month. Its year_2, month_2 and day_2 may be
                // null, and a null month or day leaves an empty part in date_gregorian.
                componentPersian.persianToGregorian(year, monthOfYear + 1, dayOfMonth)
                val yearGregorian = componentPersian.year_2
                val monthGregorian = componentPersian.month_2
                val dayGregorian = componentPersian.day_2
                val monthText =
                    if (monthGregorian != null) (if (monthGregorian < 10) "0$monthGregorian" else "" + monthGregorian) else ""
                val dayText =
                    if (dayGregorian != null) (if (dayGregorian < 10) "0$dayGregorian" else "" + dayGregorian) else ""
                date_gregorian = "$yearGregorian" + "/" + monthText + "/" + dayText
                timePickerNewTime()
            },
            now.persianYear,
            now.persianMonth,
            now.persianDay
        )
        datePickerDialog.isThemeDark = false
        // The picker is shown through the Activity's framework fragmentManager, so it needs an
        // Activity context; every picker here uses the tag "tpd".
        datePickerDialog.show((context as Activity).fragmentManager, "tpd")
    }

    /**
     * Opens a 24-hour time picker preset to the current time. Once a time is set, it saves the new
     * date and time for the task in bsh_name and bsh_id through updateDateTime.
     */
    private fun timePickerNewTime() {
        val now = PersianCalendar()
        val timePickerDialog = TimePickerDialog.newInstance(
            { view, hourOfDay, minute ->
                h = if (hourOfDay < 10) "0" + hourOfDay else "" + hourOfDay
                m = if (minute < 10) "0" + minute else "" + minute
                timePicker = "$h:$m"
                updateDateTime(bsh_name, bsh_id, datePicker, timePicker)
            },
            now[Calendar.HOUR_OF_DAY],
            now[Calendar.MINUTE],
            true
        )
        timePickerDialog.isThemeDark = false
        timePickerDialog.show((context as Activity).fragmentManager, "tpd")
    }

    override fun getItemCount(): Int = list.size

    /**
     * Date picker for the edit sheets. It changes only the text of the current date view and the
     * datePicker and date_gregorian fields; nothing is saved until the sheet's edit button runs.
     */
    private fun datePicker() {
        val persianCalendar = PersianCalendar()
        val datePickerDialog = com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.newInstance(
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                month = if (monthOfYear < 9) "0" + (monthOfYear + 1) else "" + (monthOfYear + 1)
                day = if (dayOfMonth < 10) "0" + dayOfMonth else "" + dayOfMonth
                datePicker = year.toString() + "/" + month + "/" + day

                // Convert the chosen Persian date to Gregorian
                val dateConverter =
                    DateConverter()
                dateConverter.persianToGregorian(year, monthOfYear + 1, dayOfMonth)
                val year_2 = dateConverter.year_2
                val month_2 = dateConverter.month_2
                val day_2 = dateConverter.day_2
                val monthText = if (month_2 != null) { if (month_2 < 10) "0$month_2" else "" + month_2 } else ""
                val dayText = if (day_2 != null) { if (day_2 < 10) "0$day_2" else "" + day_2 } else ""
                date_gregorian = "$year_2/$monthText/$dayText"
                // this.date is the adapter's own date view, whose text shows the Persian string.
                this.date.text = datePicker
            },
            persianCalendar.persianYear,
            persianCalendar.persianMonth,
            persianCalendar.persianDay
        )
        datePickerDialog.isThemeDark = false
        datePickerDialog.show((context as Activity).fragmentManager, "tpd")
    }

    /**
     * Time picker for the edit sheets. It writes the zero-padded time into the current time view
     * and into timePicker; nothing is saved until edit is tapped.
     */
    private fun timePicker() {
        val persianCalendar = PersianCalendar()
        val timePickerDialog = TimePickerDialog.newInstance(
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                h = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay.toString()
                m = if (minute < 10) "0$minute" else minute.toString()
                timePicker = "$h:$m"
                time.text = timePicker
            },
            persianCalendar[PersianCalendar.HOUR_OF_DAY],
            persianCalendar[PersianCalendar.MINUTE],
            true
        )

        timePickerDialog.isThemeDark = false
        timePickerDialog.show((context as Activity).fragmentManager, "tpd")
    }

    /**
     * Time picker for the transfer dialog. It shows the picked time in selected_time and makes
     * that view visible, which the transfer button checks before acting.
     */
    private fun timePickerTomorrow() {
        val persianCalendar = PersianCalendar()
        val timePickerDialog = TimePickerDialog.newInstance(
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                h = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay.toString()
                m = if (minute < 10) "0$minute" else minute.toString()
                timePicker = "$h:$m"
                selected_time.visibility = View.VISIBLE
                selected_time.text = timePicker
            },
            persianCalendar[PersianCalendar.HOUR_OF_DAY],
            persianCalendar[PersianCalendar.MINUTE],
            true
        )

        timePickerDialog.isThemeDark = false
        timePickerDialog.show((context as Activity).fragmentManager, "tpd")
    }

    /**
     * First step of a follow-up: it picks the Persian date into f_follow_date, derives
     * date_gregorian for the reminders, then opens followTimePicker.
     */
    private fun followDatePicker() {
        val persianCalendar = PersianCalendar()
        val datePickerDialog = com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.newInstance(
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                month = if (monthOfYear < 9) "0" + (monthOfYear + 1) else "" + (monthOfYear + 1)
                day = if (dayOfMonth < 10) "0" + dayOfMonth else "" + dayOfMonth
                f_follow_date = year.toString() + "/" + month + "/" + day

                // Convert the chosen Persian date to Gregorian
                val dateConverter =
                    DateConverter()
                dateConverter.persianToGregorian(year, monthOfYear + 1, dayOfMonth)
                val year_2 = dateConverter.year_2
                val month_2 = dateConverter.month_2
                val day_2 = dateConverter.day_2
                val monthText = if (month_2 != null) { if (month_2 < 10) "0$month_2" else "" + month_2 } else ""
                val dayText = if (day_2 != null) { if (day_2 < 10) "0$day_2" else "" + day_2 } else ""
                date_gregorian = "$year_2/$monthText/$dayText"

                // Start calling follow time picker to set reminder after complete
                followTimePicker()
            },
            persianCalendar.persianYear,
            persianCalendar.persianMonth,
            persianCalendar.persianDay
        )
        datePickerDialog.isThemeDark = false
        datePickerDialog.show((context as Activity).fragmentManager, "tpd")
    }

    /**
     * Sets f_follow_time, then saves the follow-up as a sell task when CalenderActivity.range is
     * "1" or as a rent task when it is "2"; any other range saves nothing. It branches on range,
     * not on the companion num.
     */
    private fun followTimePicker() {
        val persianCalendar = PersianCalendar()
        val timePickerDialog = TimePickerDialog.newInstance(
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                h = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay.toString()
                m = if (minute < 10) "0$minute" else minute.toString()
                f_follow_time = "$h:$m"
                if (CalenderActivity.range.equals("1")) {
                    addFollowSell()
                } else if (CalenderActivity.range.equals("2")) {
                    addFollowRent()
                }
            },
            persianCalendar[PersianCalendar.HOUR_OF_DAY],
            persianCalendar[PersianCalendar.MINUTE],
            true
        )

        timePickerDialog.isThemeDark = false
        timePickerDialog.show((context as Activity).fragmentManager, "tpd")
    }

    /**
     * Shows a done banner for a karshenasi task and deletes the task as type 1 three seconds
     * later. The delayed call reads bsh_name and bsh_id when it runs, so their values at that
     * moment decide which task is deleted.
     */
    fun karshenasiDoneToast() {
        unicode1 = 0x1F44F // Clapping hands
        unicode2 = 0x1F970 // Smiling face with hearts
        emoji1 = getEmojiByUnicode(unicode1)
        emoji2 = getEmojiByUnicode(unicode2)
        val s = Notifierce.builder(context as Activity)
            .setTitle(
                """ 

            ${context.getString(R.string.tab)}دمت گرم ! سریع زنگ بزن و به مشتریات معرفی کن $emoji1
            """.trimIndent()
            )
            .setTitleColor(R.color.done_toast_text)
            .setMessageColor(R.color.done_toast_text)
            .setBackgroundColor(R.color.done_toast)
            .autoHide(true)
            .build()
        // Handler() without arguments binds to the calling thread's Looper; called from a click
        // handler, that is the main thread, where the delayed delete then runs.
        s.show()

        // Delete Task
        Handler().postDelayed({ deleteTask(bsh_name, bsh_id, 1) }, 3000)
    }

    /**
     * Shows the done banner for a service and, three seconds later, asks through dialogMeeting
     * whether a meeting follow-up is needed.
     */
    fun ServiceDoneToast() {
        unicode1 = 0x1F44F // Clapping hands
        unicode2 = 0x1F970 // Smiling face with hearts
        emoji1 = getEmojiByUnicode(unicode1)
        emoji2 = getEmojiByUnicode(unicode2)
        val s = Notifierce.builder(context as Activity)
            .setTitle(
                """ 

            ${context.getString(R.string.tab)}${context.getString(R.string.tab)}دمت گرم $emoji1
            """.trimIndent()
            )
            .setTitleColor(R.color.done_toast_text)
            .setMessage(context.getString(R.string.tab) + " امیدوارم به جلسه تبدیل بشه " + emoji2)
            .setMessageColor(R.color.done_toast_text)
            .setBackgroundColor(R.color.done_toast)
            .autoHide(true)
            .build()
        s.show()

        // Ask whether a meeting follow-up is needed
        Handler().postDelayed({
            dialogMeeting(R.layout.meeting_dialog)
        }, 3000)
    }

    /**
     * Shows a done banner with only a message and, three seconds later, deletes the task as a
     * personal one (type 2), so its repeating alarms are cancelled by title.
     */
    fun personalDoneToast() {
        unicode1 = 0x1F44F // Clapping hands
        unicode2 = 0x1F970 // Smiling face with hearts
        emoji1 = getEmojiByUnicode(unicode1)
        emoji2 = getEmojiByUnicode(unicode2)
        val s = Notifierce.builder(context as Activity)
            .setTitleColor(R.color.done_toast_text)
            .setMessage(
                context.getString(R.string.tab) + " خب سریع کارتو شروع کن که عقب نمونی " + emoji2
            )
            .setMessageColor(R.color.done_toast_text)
            .setBackgroundColor(R.color.done_toast)
            .autoHide(true)
            .build()
        s.show()

        // Delete Task
        Handler().postDelayed({ deleteTask(bsh_name, bsh_id, 2) }, 3000)
    }

    /**
     * Asks whether the finished service needs a meeting follow-up. Yes starts the follow-up date
     * and time pickers; no deletes the task. The three code points passed to getEmojiByUnicode are
     * appended to the dialog's texts.
     */
    private fun dialogMeeting(mResource: Int) {
        dialogBuilder = AlertDialog.Builder(context)
        val layoutView: View = (context as Activity).layoutInflater.inflate(mResource, null)
        val cross = layoutView.findViewById<TextView>(R.id.textView)
        val edt = layoutView.findViewById<TextView>(R.id.yes)
        val edt2 = layoutView.findViewById<TextView>(R.id.no)
        val emoji_cry = getEmojiByUnicode(129300)
        val emoji_smile = getEmojiByUnicode(128522)
        val emoji_meeting = getEmojiByUnicode(129321)
        cross.text ="نیاز به پیگیری برای جلسه داره" + emoji_cry
        edt.text = " آره $emoji_meeting"
        edt2.text = " نه $emoji_smile"
        dialogBuilder.setView(layoutView)
        alertDialog = dialogBuilder.create()
        alertDialog.show()
        edt.setOnClickListener {
            alertDialog.dismiss()
            followDatePicker()
        }
        // Type 3 is passed for sell and rent services alike; deleteTask only treats 2 differently,
        // so both take the same path.
        edt2.setOnClickListener {
            alertDialog.dismiss()

            // Delete Task
            deleteTask(bsh_name, bsh_id, 3)
        }
        // A transparent window background lets the inflated layout's own background show as the
        // dialog's shape.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Dispatches a sell follow-up by network mode like deleteTask; the SQLite write runs in every
     * handled mode.
     */
    private fun addFollowSell() {
        if (CalenderActivity.network_state.equals("offline")) {
            addFollowSellSQLite()
        } else if (CalenderActivity.network_state.equals("online")) {
            if (CalenderActivity.internetStatus) {
                addFollowSellOnline()
                addFollowSellSQLite()
            } else {
                addFollowSellSQLite()
                addFollowSellSQLiteTemp()
            }
        }
    }

    /**
     * Posts the follow-up built by followParams("3"). Any reply other than "0" counts as success:
     * the original task is deleted as type 3 and four reminders are scheduled on date_gregorian.
     * Errors only show their text.
     */
    private fun addFollowSellOnline() {
        val response = Response.Listener<String> { response ->
            if (response != "0") {
                Toast.makeText(context, "ثبت شد", Toast.LENGTH_SHORT).show()

                // Delete task
                deleteTask(bsh_name, bsh_id, 3)

                // Set reminders
                addReminder(bsh_name,date_gregorian,f_follow_time,"زمان سرویس با \r\n ( "+  bsh_name +" ) " )
                addReminder(bsh_name,Utilities.getDateBefore30minutes(date_gregorian, f_follow_time),getTimeBefore30minutes(f_follow_time)!!,"30 دقیقه مانده به سرویس با \r\n ( "+  bsh_name +" ) " )
                addReminder(bsh_name,date_gregorian,"16:00", "یادآوری سرویس با \r\n ( "+  bsh_name +" ) " )
                addReminder(bsh_name,date_gregorian,"19:00","یادآوری سرویس با \r\n ( "+  bsh_name +" ) " )
            } else {
                Toast.makeText(
                    context,
                    "خطا در ایجاد ارتباط با سرور !",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        val error = Response.ErrorListener { error ->
            Toast.makeText(
                context,
                error.toString(),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Volley calls the overridden getParams when it builds the body, so followParams reads the
        // bsh_* fields at send time.
        val request = object : StringRequest(Request.Method.POST, "https://api.example/CustomerNoteBook/add_task.php", response, error) {
            override fun getParams() = followParams("3")
        }
        AppSingleton.getInstance(context)?.addToRequestQueue(request)
    }

    /**
     * Stores the follow-up as a new sell row built from the bsh_* customer fields with
     * f_follow_date and f_follow_time, "-" in the unused slots and "3" as its type.
     */
    private fun addFollowSellSQLite() {
        val calendarModel = CalendarModel(
            null,
            "-",
            bsh_name,
            bsh_phone,
            "-",
            bsh_notes,
            f_follow_date,
            f_follow_time,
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
        // When the insert fails, only the error toast is shown: the original task is kept and no
        // reminders are scheduled.
        result = dbHelperTask.addNewTask(calendarModel)
        if (result) {
            Toast.makeText(context, "ثبت شد", Toast.LENGTH_SHORT).show()

            // Online with a connection, addFollowSellOnline does these from the server's answer.
            if (CalenderActivity.network_state != "online" || !CalenderActivity.internetStatus) {
                // Delete Task
                deleteTask(bsh_name, bsh_id, 3)

                // Set reminders
                addReminder(bsh_name, date_gregorian, f_follow_time, "زمان سرویس با \r\n ( " + bsh_name + " ) ")
                addReminder(
                    bsh_name,
                    Utilities.getDateBefore30minutes(date_gregorian, f_follow_time),
                    getTimeBefore30minutes(f_follow_time)!!,
                    "30 دقیقه مانده به سرویس با \r\n ( " + bsh_name + " ) "
                )
                addReminder(bsh_name, date_gregorian, "16:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")
                addReminder(bsh_name, date_gregorian, "19:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")
            }
        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Queues the same sell follow-up in the temp table through the constructor overload without a
     * leading id. It schedules nothing itself, since addFollowSellSQLite runs first in the same
     * branch and handles that.
     */
    private fun addFollowSellSQLiteTemp() {
        val calendarModel = CalendarModel(
            "-",
            bsh_name,
            bsh_phone,
            "-",
            bsh_notes,
            f_follow_date,
            f_follow_time,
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
        result = dbHelperTaskTemp.addNewTask(calendarModel)
        if (!result) {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Rent counterpart of addFollowSell, with the same three network branches.
     */
    private fun addFollowRent() {

        if (CalenderActivity.network_state == "offline") {
            addFollowRentSQLite()
        } else if (CalenderActivity.network_state == "online") {
            if (CalenderActivity.internetStatus) {
                addFollowRentOnline()
                addFollowRentSQLite()
            } else {
                addFollowRentSQLite()
                addFollowRentSQLiteTemp()
            }
        }
    }

    /**
     * Posts followParams("4"); any reply but "0" deletes the original task as type 4 and schedules
     * the four reminders.
     */
    private fun addFollowRentOnline() {
        val stringRequest = object : StringRequest(
            Request.Method.POST,
            "https://app-server.example/CustomerNoteBook/add_task.php", Response.Listener<String> { response ->
                if (response != "0") {
                    Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
                    deleteTask(bsh_name, bsh_id, 4)
                    addReminder(bsh_name, date_gregorian, f_follow_time, "زمان سرویس با \r\n ( $bsh_name ) ")
                    addReminder(bsh_name, Utilities.getDateBefore30minutes(date_gregorian, f_follow_time), getTimeBefore30minutes(f_follow_time)!!, "30 دقیقه مانده به سرویس با \r\n ( $bsh_name ) ")
                    addReminder(bsh_name, date_gregorian, "16:00", "یادآوری سرویس با \r\n ( $bsh_name ) ")
                    addReminder(bsh_name, date_gregorian, "19:00", "یادآوری سرویس با \r\n ( $bsh_name ) ")
                } else {
                    Toast.makeText(
                        context,
                        "خطا در ایجاد ارتباط با سرور !",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }, Response.ErrorListener { error ->
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()
            }) {
            override fun getParams() = followParams("4")
        }

        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    // The follow-up task as add_task.php takes it: the same values its SQLite copy keeps.
    private fun followParams(num: String): MutableMap<String, String> = hashMapOf(
        "adviser_phone" to CalenderActivity.adviser_phone, "name" to bsh_name, "phone" to bsh_phone, "note" to bsh_notes,
        "date" to f_follow_date, "time" to f_follow_time, "budge" to if (num == "3") bsh_budge else "-",
        "deposit" to if (num == "4") bsh_deposit else "-", "rent" to if (num == "4") bsh_rent else "-", "area" to bsh_area,
        "age" to bsh_age, "region" to bsh_region, "room" to bsh_room, "unit" to bsh_unit, "floor" to bsh_floor,
        "priority_features" to bsh_priority_features, "special_features" to bsh_special_features, "keyword" to bsh_key,
        "rate" to bsh_rate, "num" to num)

    /**
     * The rent follow-up row puts "-" in the budget slot and bsh_deposit and bsh_rent in theirs,
     * with type "4".
     */
    private fun addFollowRentSQLite() {
        val model = CalendarModel(
            null, "-", bsh_name, bsh_phone, "-", bsh_notes, f_follow_date, f_follow_time, "-", "-", bsh_deposit, bsh_rent, bsh_area,
            bsh_age, bsh_region, bsh_room, bsh_unit, bsh_floor, bsh_priority_features, bsh_special_features, bsh_key, "4", "0", bsh_rate
        )
        result = dbHelperTask.addNewTask(model)
        if (result) {
            Toast.makeText(context, "ثبت شد", Toast.LENGTH_SHORT).show()
            // Online with a connection, addFollowRentOnline does these from the server's answer.
            if (CalenderActivity.network_state != "online" || !CalenderActivity.internetStatus) {
                deleteTask(bsh_name, bsh_id, 4)
                addReminder(bsh_name, date_gregorian, f_follow_time, "زمان سرویس با \r\n ( $bsh_name ) ")
                addReminder(bsh_name, Utilities.getDateBefore30minutes(date_gregorian, f_follow_time), getTimeBefore30minutes(f_follow_time)!!, "30 دقیقه مانده به سرویس با \r\n ( $bsh_name ) ")
                addReminder(bsh_name, date_gregorian, "16:00", "یادآوری سرویس با \r\n ( $bsh_name ) ")
                addReminder(bsh_name, date_gregorian, "19:00", "یادآوری سرویس با \r\n ( $bsh_name ) ")
            }
        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Temp copy of the rent follow-up, built with the overload that has no leading id.
     */
    private fun addFollowRentSQLiteTemp() {
        val model = CalendarModel(
            "-", bsh_name, bsh_phone, "-", bsh_notes, f_follow_date, f_follow_time, "-", "-", bsh_deposit, bsh_rent, bsh_area,
            bsh_age, bsh_region, bsh_room, bsh_unit, bsh_floor, bsh_priority_features, bsh_special_features, bsh_key, "4", "0", bsh_rate
        )
        result = dbHelperTaskTemp.addNewTask(model)
        if (!result) {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Queues a TaskStatusRequest and reports its reply: "1" shows the deleted message, "0" the
     * server error message, and any other text shows nothing.
     */
    private fun taskStatus() {
        val stringRequest = TaskStatusRequest("https://app-server.example/CustomerNoteBook/task_status.php", Response.Listener<String?> { response ->

            if (response == "1") {
                Toast.makeText(context, "حذف شد ", Toast.LENGTH_SHORT).show()
            } else if (response == "0") {
                Toast.makeText(context, "خطا در ایجاد ارتباط با سرور !", Toast.LENGTH_SHORT).show()
            }

        }, Response.ErrorListener { error ->
            Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()
        })
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    /**
     * Adds a status row of date, name and status text; the name slot receives whatever the caller
     * passes.
     */
    private fun taskStatusSQLite(s_status_date: String, s_status_customer_name: String, s_status: String) {
        result = dbHelperTaskStatus.addNewTask(s_status_date, s_status_customer_name, s_status)
        if (result) {
            Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same as taskStatusSQLite but into the status temp table, used when online mode has no
     * connection.
     */
    private fun taskStatusSQLiteTemp(s_status_date: String, s_status_customer_name: String, s_status: String) {
        result = dbHelperTaskStatusTemp.addNewTask(s_status_date, s_status_customer_name, s_status)
        if (result) {
            Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the karshenasi edit sheet as a new dialog each time. Its views replace the shared
     * view fields and are filled from the bsh_* values; the date and time views open the pickers,
     * and edit saves the current texts for bsh_id through updateKarshenasi.
     */
    private fun bottomSheetDialogKarshenasi(){
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.karshenasi_bottom_sheet_dialog, null
        )
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)

        // The behavior belongs to the parent view the dialog wraps the content in, so it is looked
        // up after setContentView; expanding it shows the whole form at once.
        mBehavior = BottomSheetBehavior.from(view.parent as View)
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        name = view.findViewById(R.id.name)
        phone = view.findViewById(R.id.phone)
        address = view.findViewById(R.id.address)
        date = view.findViewById(R.id.date)
        time = view.findViewById(R.id.time)
        notes = view.findViewById(R.id.notes)
        edit = view.findViewById(R.id.edit)

        name.setText(bsh_name)
        phone.setText(bsh_phone)
        address.setText(bsh_address)
        date.text = bsh_date
        time.text = bsh_time
        notes.setText(bsh_notes)

        view.findViewById<ImageView>(R.id.close).setOnClickListener { bottomSheetDialog.dismiss() }

        date.setOnClickListener {
            datePicker()
        }

        time.setOnClickListener {
            timePicker()
        }

        edit.setOnClickListener {
            updateKarshenasi(bsh_id, name.text.toString(), phone.text.toString(), address.text.toString(), date.text.toString(), time.text.toString(), notes.text.toString())
        }
    }

    /**
     * Builds the personal-task edit sheet with title, repeat spinner, date, time and notes,
     * prefilled from the bsh_* values. Edit passes the spinner's current item to updatePersonal as
     * the repeat label.
     */
    private fun bottomSheetDialogPersonal(){
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.personal_bottom_sheet_dialog, null
        )
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)

        mBehavior = BottomSheetBehavior.from(view.parent as View)
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        title = view.findViewById(R.id.title)
        repeat_spinner = view.findViewById(R.id.repeat_spinner)
        date = view.findViewById(R.id.date)
        time = view.findViewById(R.id.time)
        notes = view.findViewById(R.id.notes)
        edit = view.findViewById(R.id.edit)

        repeatAdapter = ArrayAdapter(
            context,
            R.layout.repeat_spinner_item,
            REPEAT_ITEMS
        )
        repeat_spinner.adapter = repeatAdapter
        // indexOf gives -1 when bsh_repeat is none of the labels, and coerceAtLeast turns that
        // into 0, so an unknown value selects the first item.
        repeat_spinner.setSelection(REPEAT_ITEMS.indexOf(bsh_repeat).coerceAtLeast(0))
        repeat_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                repeat_item = parent.getItemAtPosition(position)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        title.setText(bsh_title)
        date.text = bsh_date
        time.text = bsh_time
        notes.setText(bsh_notes)

        view.findViewById<ImageView>(R.id.close).setOnClickListener { bottomSheetDialog.dismiss() }

        date.setOnClickListener {
            datePicker()
        }

        time.setOnClickListener {
            timePicker()
        }

        edit.setOnClickListener {
            updatePersonal(bsh_id, title.text.toString(), repeat_item.toString(), date.text.toString(), time.text.toString(), notes.text.toString())
        }
    }

    /**
     * Builds the sell-service edit sheet, prefills it from the bsh_* values and wires each feature
     * field to its picker dialog. Edit converts the shown Persian date to Gregorian and calls
     * updateSellService.
     */
    private fun bottomSheetDialogSellService() {
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val sheetView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.service_bottom_sheet_dialog_sell, null)
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)

        mBehavior = BottomSheetBehavior.from(sheetView.parent as View)
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        name = sheetView.findViewById(R.id.name)
        phone = sheetView.findViewById(R.id.phone)
        rate = sheetView.findViewById(R.id.rate)
        budge = sheetView.findViewById(R.id.budge)
        area = sheetView.findViewById(R.id.area)
        region = sheetView.findViewById(R.id.region)
        age = sheetView.findViewById(R.id.age)
        room = sheetView.findViewById(R.id.room)
        unit = sheetView.findViewById(R.id.unit)
        floor = sheetView.findViewById(R.id.floor)
        floor_edt = sheetView.findViewById(R.id.floor_edt)
        priority_features = sheetView.findViewById(R.id.priority_features)
        special_features = sheetView.findViewById(R.id.special_features)
        notes = sheetView.findViewById(R.id.notes)
        date = sheetView.findViewById(R.id.date)
        time = sheetView.findViewById(R.id.time)
        edit = sheetView.findViewById(R.id.edit)
        keyword = sheetView.findViewById(R.id.keyword)

        // floor_edt starts hidden. Picking the first floor entry shows it and sets flag to 1,
        // after which the update methods take the floor from floor_edt instead of floor.
        floor_edt.visibility = View.GONE

        name.setText(bsh_name)
        phone.setText(bsh_phone)
        budge.setText(bsh_budge)
        area.setText(bsh_area)
        region.setText(bsh_region)
        // Stored ages "0" and "-1" are shown with age_sp's first and last labels; any other value
        // is shown as stored.
        when {
            bsh_age == "0" -> age.text = "نوساز"
            bsh_age == "-1" -> age.text = "مهم نیست"
            else -> age.text = bsh_age
        }
        room.setText(bsh_room)
        unit.setText(bsh_unit)
        // A stored floor of "0" is shown with floor_sp's second label.
        if (bsh_floor == "0") floor.text = "همکف" else floor.text = bsh_floor
        priority_features.setText(bsh_priority_features)
        special_features.setText(bsh_special_features)
        notes.setText(bsh_notes)
        time.setText(bsh_time)
        date.setText(bsh_date)
        keyword.setText(bsh_key)
        rate.text = bsh_rate

        sheetView.findViewById<ImageView>(R.id.close).setOnClickListener { bottomSheetDialog.dismiss() }
        date.setOnClickListener { datePicker() }
        time.setOnClickListener { timePicker() }
        // Multi-choice dialog over special_features_array. Check marks live in
        // selected_special_features and the picked indexes in selected_specialList, and only the
        // select button writes the joined text to the view.
        special_features.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("امکانات خاص")
            mBuilder.setCancelable(true)
            mBuilder.setMultiChoiceItems(special_features_array, selected_special_features){ _, i, isChecked ->
                if(isChecked){
                    selected_specialList.add(i)
                    selected_specialList.sort()
                }else{
                    // On an Int list, remove(i) removes the value i, not the element at index i.
                    selected_specialList.remove(i)
                }
            }
            mBuilder.setPositiveButton("انتخاب") { _, _ ->
                val stringBuilder = StringBuilder()
                for (j in 0 until selected_specialList.size) {
                    stringBuilder.append(special_features_array[selected_specialList[j]])
                    if (j != selected_specialList.size - 1) stringBuilder.append(", ")
                }
                special_features.text = stringBuilder.toString()
            }
            mBuilder.setNegativeButton("بستن") { dialogInterface, _ -> dialogInterface.dismiss() }
            // Clear-all unchecks every entry, empties the list and blanks the text; the clear and
            // blank run on each loop pass but end the same as running once.
            mBuilder.setNeutralButton("پاک کردن همه") { _, _ ->
                for (j in selected_special_features.indices) {
                    selected_special_features[j] = false
                    selected_specialList.clear()
                    special_features.text = ""
                }
            }
            mBuilder.show()
        }
        priority_features.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("اولویت امکانات")
            mBuilder.setCancelable(true)
            mBuilder.setMultiChoiceItems(priority_features_array, selected_priority_features){ _, i, isChecked ->
                if(isChecked){
                    selected_priorityList.add(i)
                    selected_priorityList.sort()
                }else{
                    selected_priorityList.remove(i)
                }
            }
            mBuilder.setPositiveButton("انتخاب") { _, _ ->
                val stringBuilder = StringBuilder()
                for (j in 0 until selected_priorityList.size) {
                    stringBuilder.append(priority_features_array[selected_priorityList[j]])
                    if (j != selected_priorityList.size - 1) stringBuilder.append(", ")
                }
                priority_features.text = stringBuilder.toString()
                // When every priority option is picked, the joined names are replaced by one
                // full-features label.
                if (selected_priorityList.size == priority_features_array.size) priority_features.text = "فول امکانات"
            }
            mBuilder.setNegativeButton("بستن") { dialogInterface, _ -> dialogInterface.dismiss() }
            mBuilder.setNeutralButton("پاک کردن همه") { _, _ ->
                for (j in selected_priority_features.indices) {
                    selected_priority_features[j] = false
                    selected_priorityList.clear()
                    priority_features.text = ""
                }
            }
            mBuilder.show()
        }
        floor.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("حداکثر طبقه")
            mBuilder.setCancelable(true)
            // Checking the first entry closes the dialog and switches to typed input instead of
            // adding index 0; later entries are collected in floorList in sorted order.
            mBuilder.setMultiChoiceItems(floor_sp, selected_floor){ dialog, i, boolean ->
                if(boolean){
                    // The first entry switches to typing the floor by hand
                    if(i == 0){
                        dialog.dismiss()
                        floor.visibility = View.INVISIBLE
                        floor_edt.visibility = View.VISIBLE
                        flag = 1
                    }else{
                        floorList.add(i)
                        floorList.sort()
                    }
                }else{
                    floorList.remove(i)
                }
            }
            mBuilder.setPositiveButton("انتخاب") { _, _ ->
                val stringBuilder = StringBuilder()
                for (j in 0 until floorList.size) {
                    stringBuilder.append(floor_sp[floorList[j]])
                    if (j != floorList.size - 1) stringBuilder.append(", ")
                }
                floor.text = stringBuilder.toString()
            }
            mBuilder.setNegativeButton("بستن") { dialogInterface, _ -> dialogInterface.dismiss() }
            mBuilder.setNeutralButton("پاک کردن همه") { _, _ ->
                for (j in selected_floor.indices) {
                    selected_floor[j] = false
                    floorList.clear()
                    floor.text = ""
                }
            }
            mBuilder.show()
        }
        age.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("سن بنا")
            mBuilder.setCancelable(true)
            // Single choice: the pick becomes the label text at once, is remembered in
            // age_selected for the next opening, and closes the dialog. ageList gets every pick
            // appended.
            mBuilder.setSingleChoiceItems(age_sp, age_selected) { dialogInterface, i ->
                ageList.add(i)
                ageList.sort()
                age.text = "${age_sp[i]}"
                age_selected = i
                dialogInterface.dismiss()
            }
            mBuilder.show()
        }
        room.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("تعداد خواب")
            mBuilder.setCancelable(true)
            // Same pattern as the age dialog, using room_sp and room_selected; the unit dialog
            // below does the same with unit_sp and unit_selected.
            mBuilder.setSingleChoiceItems(room_sp, room_selected) { dialogInterface, i ->
                roomList.add(i)
                roomList.sort()
                room.text = "${room_sp[i]}"
                room_selected = i
                dialogInterface.dismiss()
            }
            mBuilder.show()
        }
        unit.setOnClickListener {
            val mBuilder = AlertDialog.Builder(context)
            mBuilder.setTitle("حداکثر واحد")
            mBuilder.setCancelable(true)
            mBuilder.setSingleChoiceItems(unit_sp, unit_selected) { dialogInterface, i ->
                unitList.add(i)
                unitList.sort()
                unit.text = "${unit_sp[i]}"
                unit_selected = i
                dialogInterface.dismiss()
            }
            mBuilder.show()
        }
        // The Persian date in the view is converted first, because updateSellService compares and
        // schedules with Gregorian dates.
        edit.setOnClickListener {
            updateSellService(convertToGregorian(date.text.toString()), time.text.toString())
        }
        // The rating dialog's record button writes the new value into the rate view, which this
        // sheet's edit button later saves.
        rate.setOnClickListener {
            displayRatingDialog(R.layout.rating_dialog)
        }
    }

    // Builds the rent-service bottom sheet, fills it from the saved values and wires up its pickers and dialogs.
    private fun bottomSheetDialogRentService(){

        bottomSheetDialog = BottomSheetDialog(context,R.style.BottomSheetDialog)
        val sheetView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.service_bottom_sheet_dialog_rent,null)
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)
        mBehavior = BottomSheetBehavior.from<View>(sheetView.parent as View)
        mBehavior.state =BottomSheetBehavior.STATE_EXPANDED

        name = sheetView.findViewById<View>(R.id.name) as EditText
        phone = sheetView.findViewById<View>(R.id.phone) as EditText
        rate = sheetView.findViewById<View>(R.id.rate) as TextView
        deposit = sheetView.findViewById<View>(R.id.deposit) as EditText
        rent = sheetView.findViewById<View>(R.id.rent) as EditText
        area = sheetView.findViewById<View>(R.id.area) as EditText
        region = sheetView.findViewById<View>(R.id.region) as EditText
        age = sheetView.findViewById<View>(R.id.age) as TextView
        room = sheetView.findViewById<View>(R.id.room) as TextView
        unit = sheetView.findViewById<View>(R.id.unit) as TextView
        floor = sheetView.findViewById<View>(R.id.floor) as TextView
        floor_edt = sheetView.findViewById<View>(R.id.floor_edt) as TextView
        priority_features = sheetView.findViewById<View>(R.id.priority_features) as TextView
        special_features = sheetView.findViewById<View>(R.id.special_features) as TextView
        notes = sheetView.findViewById<View>(R.id.notes) as EditText
        edit = sheetView.findViewById(R.id.edit)

        keyword = sheetView.findViewById(R.id.keyword)
        date = sheetView.findViewById(R.id.date)
        time = sheetView.findViewById(R.id.time)

        floor_edt.visibility = View.GONE
        // The Companion prefix names the same companion fields the other sheets use without it.
        name.setText(Companion.bsh_name)
        phone.setText(Companion.bsh_phone)
        deposit.setText(Companion.bsh_deposit)
        rent.setText(Companion.bsh_rent)
        area.setText(Companion.bsh_area)
        region.setText(Companion.bsh_region)
        if(Companion.bsh_age == "0") age.text = "نوساز" else if(Companion.bsh_age == "-1") age.text = "مهم نیست" else age.text = Companion.bsh_age
        if(Companion.bsh_floor == "0") floor.text = "همکف" else floor.text = Companion.bsh_floor
        room.text = Companion.bsh_room
        unit.text = Companion.bsh_unit
        priority_features.text = Companion.bsh_priority_features
        special_features.text = Companion.bsh_special_features
        notes.setText(Companion.bsh_notes)
        date.text = Companion.bsh_date
        time.text = Companion.bsh_time
        keyword.setText(Companion.bsh_key)
        rate.text = Companion.bsh_rate

        val close: ImageView = sheetView.findViewById<View>(R.id.close) as ImageView
        close.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        date.setOnClickListener {
            datePicker()
        }

        time.setOnClickListener {
            timePicker()
        }

//TODO __________START OF SPECIAL FEATURES SPINNER__________
        special_features.setOnClickListener { view: View ->
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setTitle("امکانات خاص")
            alertDialog.setCancelable(true)

            // These dialogs share the selection arrays and lists with the sell sheet, so picks
            // made in one sheet start out checked in the other.
            alertDialog.setMultiChoiceItems(special_features_array,selected_special_features){ dialog: DialogInterface, position: Int,isChecked: Boolean->
                if (isChecked){
                    selected_specialList.add(position)
                    selected_specialList.sort()
                }else{
                    selected_specialList.remove(position)
                }
            }

            alertDialog.setPositiveButton("انتخاب"){ _: DialogInterface, _: Int ->
                val stringBuilder = StringBuilder()
                for (i in 0 until selected_specialList.size){
                    stringBuilder.append(special_features_array[selected_specialList[i]])
                    if(i != selected_specialList.size-1)stringBuilder.append(", ")
                }
                special_features.text = stringBuilder.toString()
            }
            alertDialog.setNegativeButton("بستن"){ dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            alertDialog.setNeutralButton("پاک کردن همه"){_: DialogInterface, _: Int ->
                for (i in selected_special_features.indices){
                    selected_special_features[i] = false
                    selected_specialList.clear()
                    special_features.text = ""
                }
            }
            alertDialog.show()
        }

//TODO __________START OF PRIORITY FEATURES SPINNER__________
        priority_features.setOnClickListener { view: View ->
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setTitle("اولویت امکانات")
            alertDialog.setCancelable(true)

            alertDialog.setMultiChoiceItems(priority_features_array,selected_priority_features){ dialog: DialogInterface, position: Int,isChecked: Boolean->
                if (isChecked){
                    selected_priorityList.add(position)
                    selected_priorityList.sort()
                }else{
                    selected_priorityList.remove(position)
                }
            }

            alertDialog.setPositiveButton("انتخاب"){ _: DialogInterface, _: Int ->
                val stringBuilder = StringBuilder()
                for (i in 0 until selected_priorityList.size){
                    stringBuilder.append(priority_features_array[selected_priorityList[i]])
                    if(i != selected_priorityList.size-1)stringBuilder.append(", ")
                }
                priority_features.text = stringBuilder.toString()
                if (selected_priorityList.size == priority_features_array.size ){
                    priority_features.text = "فول امکانات"
                }
            }
            alertDialog.setNegativeButton("بستن"){ dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            alertDialog.setNeutralButton("پاک کردن همه"){_: DialogInterface, _: Int ->
                for (i in selected_priority_features.indices){
                    selected_priority_features[i] = false
                    selected_priorityList.clear()
                    priority_features.text = ""
                }
            }
            alertDialog.show()
        }

//TODO __________START OF FLOOR SPINNER__________
        floor.setOnClickListener { view: View ->
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setTitle("حداکثر طبقه")
            alertDialog.setCancelable(true)

            // Same as the sell sheet's floor dialog: the first entry switches to typed input and
            // sets flag to 1.
            alertDialog.setMultiChoiceItems(floor_sp,selected_floor){ dialog: DialogInterface, position: Int,isChecked: Boolean->
                if (isChecked){
                    if(position == 0){
                        dialog.dismiss()
                        floor.visibility = View.INVISIBLE
                        floor_edt.visibility= View.VISIBLE
                        flag = 1
                    }else{
                        floorList.add(position)
                        floorList.sort()}
                }else{
                    floorList.remove(position)
                }
            }

            alertDialog.setPositiveButton("انتخاب"){ _: DialogInterface, _: Int ->
                val stringBuilder = StringBuilder()
                for (i in 0 until floorList.size){
                    stringBuilder.append(floor_sp[floorList[i]])
                    if(i != floorList.size-1)stringBuilder.append(", ")
                }
                floor.text = stringBuilder.toString()
            }
            alertDialog.setNegativeButton("بستن"){ dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            alertDialog.setNeutralButton("پاک کردن همه"){_: DialogInterface, _: Int ->
                for (i in selected_floor.indices){
                    selected_floor[i] = false
                    floorList.clear()
                    floor.text = ""
                }
            }
            alertDialog.show()
        }

//TODO __________START OF AGE SPINNER__________
        age.setOnClickListener { view: View ->
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setTitle("سن بنا")
            alertDialog.setCancelable(true)

            // Same single-choice handling as the sell sheet; age_selected is shared between the
            // two sheets.
            alertDialog.setSingleChoiceItems(age_sp,age_selected){dialog: DialogInterface, position: Int->
                ageList.add(position)
                ageList.sort()
                val item = age_sp[position]
                age.text = item
                age_selected = position
                dialog.dismiss()
            }
            alertDialog.show()
        }

//TODO __________START OF ROOM SPINNER__________
        room.setOnClickListener { view: View ->
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setTitle("تعداد خواب")
            alertDialog.setCancelable(true)

            alertDialog.setSingleChoiceItems(room_sp,room_selected){dialog: DialogInterface, position: Int->
                roomList.add(position)
                roomList.sort()
                val item = room_sp[position]
                room.text = item
                room_selected = position
                dialog.dismiss()
            }
            alertDialog.show()
        }

//TODO __________START OF UNIT SPINNER__________
        unit.setOnClickListener { view: View ->
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setTitle("حداکثر واحد")
            alertDialog.setCancelable(true)

            alertDialog.setSingleChoiceItems(unit_sp,unit_selected){dialog: DialogInterface, position: Int->
                unitList.add(position)
                unitList.sort()
                val item = unit_sp[position]
                unit.text = item
                unit_selected = position
                dialog.dismiss()
            }
            alertDialog.show()
        }

        // In this initializer, date still refers to the date view field, because the local being
        // declared is not yet in scope; the same holds for time on the next line.
        edit.setOnClickListener {
            val date = convertToGregorian(date.text.toString())
            val time = time.text.toString()
            updateRentService(date,time)
        }

        rate.setOnClickListener {
            displayRatingDialog(R.layout.rating_dialog)
        }
    }

    /**
     * Shows the action sheet for a sell or rent service: transfer, done, edit and delete, each
     * acting on the companion num and bsh_* values set by the more button. A num other than "3" or
     * "4" makes transfer, edit and delete do nothing.
     */
    private fun moreBottomSheetDialog() {
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val view_service =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.service_more_bottom_sheet_dialog,
                null
            )
        bottomSheetDialog.setContentView(view_service)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)
        mBehavior = BottomSheetBehavior.from(view_service.getParent() as View)
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        val transfer = view_service.findViewById<View>(R.id.transfer) as LinearLayout
        val done = view_service.findViewById<View>(R.id.doneTask) as LinearLayout
        val edit = view_service.findViewById<View>(R.id.edit) as LinearLayout
        val delete = view_service.findViewById<View>(R.id.delete) as LinearLayout
        val close = view_service.findViewById<ImageView>(R.id.close)
        close.setOnClickListener { view: View? -> bottomSheetDialog.dismiss() }
        transfer.setOnClickListener { view: View? ->
            bottomSheetDialog.dismiss()

            // TRANSFER SERVICE
            if (num == "3") {
                // The dialog offers bsh_time as the previous time, and its type argument picks the
                // sell or the rent transfer.
                displayTransferTimeDialog(
                    R.layout.transfer_tomorrow_dialog,
                    bsh_time,
                    3
                )
            }
            if (num == "4") {
                displayTransferTimeDialog(
                    R.layout.transfer_tomorrow_dialog,
                    bsh_time,
                    4
                )
            }
        }

        done.setOnClickListener { view: View? ->
            bottomSheetDialog.dismiss()
            // status 1 marks a completion; the banner then asks about a meeting follow-up.
            status = 1
            this.ServiceDoneToast()
        }

        edit.setOnClickListener { view: View? ->
            bottomSheetDialog.dismiss()

            // EDIT SERVICE
            if (num == "3") bottomSheetDialogSellService()
            if (num == "4") bottomSheetDialogRentService()
        }

        delete.setOnClickListener { view: View? ->
            bottomSheetDialog.dismiss()
            if (num == "3") {
                // status 0 marks a deletion before the new-date question is asked.
                status = 0
                dialogDelete(bsh_name, bsh_id, 3)
            }
            if (num == "4") {
                status = 0
                dialogDelete(bsh_name, bsh_id, 4)
            }
        }
    }

    // EDIT KARSHENASI
    private fun updateKarshenasi(
        ID: String,
        strName: String,
        strPhone: String,
        strAddress: String,
        strDate: String,
        strTime: String,
        strNote: String
    ) {
        // Reminders are rebuilt only when the date or time text differs from bsh_date or bsh_time.
        // The old follow reminders are deleted under the name now in the form, then four are
        // scheduled on the converted date: at the time, 30 minutes before, and at 16:00 and 19:00.
        if (strTime != bsh_time || strDate != bsh_date) {
            // The delete sound plays only when db_follow reports that something was deleted.
            result = db_follow.delete(strName)
            if (result) {
                val mp = MediaPlayer.create(context, R.raw.delete)
                mp.setOnCompletionListener { it.release() }
                mp.start()
            }

            // ADD ADVISE
            addReminder(
                strName, convertToGregorian(strDate), strTime,
                "زمان کارشناسی از فایل \r\n ( " + strName + " ) "
            )
            val time_before = getTimeBefore30minutes(strTime)!!
            addReminder(
                strName,
                Utilities.getDateBefore30minutes(convertToGregorian(strDate), strTime),
                time_before,
                "30 دقیقه مانده به کارشناسی از فایل \r\n ( " + strName + " ) "
            )
            addReminder(
                strName, convertToGregorian(strDate), "16:00",
                "یادآوری کارشناسی از فایل \r\n ( " + strName + " ) "
            )
            addReminder(
                strName, convertToGregorian(strDate), "19:00",
                "یادآوری کارشناسی از فایل \r\n ( " + strName + " ) "
            )
        }

        // With ignoreCase false, the mode must equal "offline" or "online" exactly; any other
        // value saves nothing, even though the reminders above may already have been rescheduled.
        if (CalenderActivity.network_state.equals("offline", ignoreCase = false)) {
            // SQLITE
            updateKarshenasiSQLite(ID, strName, strPhone, strAddress, strDate, strTime, strNote)
        } else if (CalenderActivity.network_state.equals("online", ignoreCase = false)) {
            // With a connection, the server request is queued and the local row is updated right
            // away, without waiting for the reply.
            if (CalenderActivity.internetStatus) {
                // ONLINE
                updateKarshenasiOnline()

                // SQLITE

                updateKarshenasiSQLite(ID, strName, strPhone, strAddress, strDate, strTime, strNote)
            } else {
                // SQLITE
                updateKarshenasiSQLite(ID, strName, strPhone, strAddress, strDate, strTime, strNote)

                // TEMP

                updateKarshenasiSQLiteTemp(ID, strName, strPhone, strAddress, strDate, strTime, strNote)
            }
        }
    }

    /**
     * Queues an UpdateKarshenasiRequest built with this adapter. Only the reply "1" shows the
     * success message and closes the sheet; errors are ignored.
     */
    private fun updateKarshenasiOnline() {
        val stringRequest: StringRequest = UpdateKarshenasiRequest(
            "https://notebook.example/CustomerNoteBook/update_karshenasi.php",
            this,
            Response.Listener { response: String? ->
                if (response == "1") MyDynamicToast.successMessage(
                    context,
                    "تغییرات با موفقیت اعمال شد ..."
                ).also { bottomSheetDialog.dismiss() }
            },
            Response.ErrorListener { error: VolleyError? ->  })
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    /**
     * Updates the local row for the id. Success shows the message and closes the sheet; failure
     * keeps the sheet open and shows an error toast.
     */
    private fun updateKarshenasiSQLite(
        id: String,
        strName: String,
        strPhone: String,
        strAddress: String,
        strDate: String,
        strTime: String,
        strNote: String
    ) {
        result = dbHelperTask.updateKarshenasi(
            id,
            strName,
            strPhone,
            strAddress,
            strDate,
            strTime,
            strNote
        )
        if (result) MyDynamicToast.successMessage(
            context,
            "تغییرات با موفقیت اعمال شد ..."
        ).also { bottomSheetDialog.dismiss() } else Toast.makeText(context, "خطا", Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Reads the task rows for the id and stores them with the edited fields in the temp table
     * through addKarshenasi.
     */
    private fun updateKarshenasiSQLiteTemp(
        id: String,
        strName: String,
        strPhone: String,
        strAddress: String,
        strDate: String,
        strTime: String,
        strNote: String
    ) {
        val tasks: ArrayList<CalendarModel> = dbHelperTask.getSearchTasks(id)
        result = dbHelperTaskTemp.addKarshenasi(
            tasks,
            id,
            strName,
            strPhone,
            strAddress,
            strDate,
            strTime,
            strNote
        )
        if (result) MyDynamicToast.successMessage(
            context,
            "تغییرات با موفقیت اعمال شد ..."
        ).also { bottomSheetDialog.dismiss() } else Toast.makeText(context, "خطا", Toast.LENGTH_SHORT)
            .show()
    }

    // EDIT PERSONAL TASK
    private fun updatePersonal(
        id: String,
        title: String,
        repeat: String,
        date: String,
        time: String,
        note: String
    ) {
        //DELETE PREVIOUS REMINDER FOR UPDATE
        if (time != bsh_time || date != bsh_date) {
            // Old reminders are matched by the title the task had before this edit.
            result = deleteRepeatingTasksByTitle(bsh_title)
            // The sound plays only when at least one reminder row with the old title was removed.
            if (result) {
                val mp = MediaPlayer.create(context, R.raw.delete)
                mp.setOnCompletionListener { it.release() }
                mp.start()
            }

            //ADD REMINDER FOR PERSONAL TASK
            if (repeat == "روزانه") duration = 1
            // These three checks map REPEAT_ITEMS' labels to 1, 7 and 30 days; a label matching
            // none keeps duration's previous value.
            if (repeat == "هفتگی") duration = 7
            if (repeat == "ماهانه") duration = 30
            // The main reminder has an empty description and repeats at the chosen interval,
            // starting from the new date and time.
            addReminder2(title, convertToGregorian(date), time, duration, "")

            // The 30-minutes-earlier reminder repeats at the same interval. Both are stored under
            // the new title, which later title-based deletes look up.
            val timeBefore30minutes = getTimeBefore30minutes(time)!!
            addReminder2(
                title,
                Utilities.getDateBefore30minutes(convertToGregorian(date), time),
                timeBefore30minutes,
                duration,
                "30 دقیقه مانده به انجام \r\n ( " + title + " ) "
            )
        }

        // Save dispatch by network mode, as in updateKarshenasi.
        if (CalenderActivity.network_state.equals("offline", ignoreCase = false)) {
            // SQLITE
            updatePersonalSQLite(id, title, repeat, date, time, note)
        } else if (CalenderActivity.network_state.equals("online", ignoreCase = false)) {
            if (CalenderActivity.internetStatus) {
                // ONLINE
                updatePersonalOnline()

                // SQLITE

                updatePersonalSQLite(id, title, repeat, date, time, note)
            } else {
                // SQLITE
                updatePersonalSQLite(id, title, repeat, date, time, note)

                // TEMP

                updatePersonalSQLiteTemp(id, title, repeat, date, time, note)
            }
        }
    }

    /**
     * Queues an UpdatePersonalRequest built with this adapter; the reply "1" shows success and
     * closes the sheet.
     */
    private fun updatePersonalOnline() {
        val stringRequest: StringRequest = UpdatePersonalRequest("https://notebook.example/CustomerNoteBook/update_personal.php", this,
            Response.Listener { response: String? ->
                if (response == "1") MyDynamicToast.successMessage(
                    context,
                    "تغییرات با موفقیت اعمال شد ..."
                ).also { bottomSheetDialog.dismiss() }
            },
            Response.ErrorListener { error: VolleyError? ->  })
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    /**
     * Writes title, repeat, date, time and note to the local row for the id, and closes the sheet
     * only on success.
     */
    private fun updatePersonalSQLite(
        id: String,
        title: String,
        repeat: String,
        date: String,
        time: String,
        note: String
    ) {
        result = dbHelperTask.updatePersonal(id, title, repeat, date, time, note)
        if (result) MyDynamicToast.successMessage(
            context,
            "تغییرات با موفقیت اعمال شد ..."
        ).also { bottomSheetDialog.dismiss() } else Toast.makeText(context, "خطا", Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Reads the id's rows and stores them with the edits in the temp table through addPersonal.
     */
    private fun updatePersonalSQLiteTemp(
        id: String,
        title: String,
        repeat: String,
        date: String,
        time: String,
        note: String
    ) {
        val tasks: ArrayList<CalendarModel> = dbHelperTask.getSearchTasks(id)
        result = dbHelperTaskTemp.addPersonal(
            tasks,
            id,
            title,
            repeat,
            date,
            time,
            note
        )
        if (result) MyDynamicToast.successMessage(
            context,
            "تغییرات با موفقیت اعمال شد ..."
        ).also { bottomSheetDialog.dismiss() } else Toast.makeText(context, "خطا", Toast.LENGTH_SHORT)
            .show()
    }

    // EDIT SELL SERVICE TASK
    private fun updateSellService(date: String, time: String) {
        // date is Gregorian here, so bsh_date is converted before the comparison, and the old
        // follow reminders are removed under the name now in the form. These reminder texts use
        // "\n" where the other paths use "\r\n".
        if (bsh_time != time || date != convertToGregorian(bsh_date)) {
            result = db_follow.delete(name.text.toString())
            if (result) {
                val mp = MediaPlayer.create(context, R.raw.delete)
                mp.setOnCompletionListener { it.release() }
                mp.start()
            }

            // ADD ADVISE
            addReminder(
                name.text.toString(),
                date,
                time,
                "زمان سرویس با \n ( " + name.text + " ) "
            )
            val time_before = getTimeBefore30minutes(time)!!
            addReminder(
                name.text.toString(), Utilities.getDateBefore30minutes(date, time), time_before, "30 دقیقه مانده به سرویس با \n ( " +
                        name.text + " ) "
            )
            addReminder(
                name.text.toString(), date, "16:00", "یادآوری سرویس با \n ( " +
                        name.text + " ) "
            )
            addReminder(
                name.text.toString(), date, "19:00", "یادآوری سرویس با \n ( " +
                        name.text + " ) "
            )
        }

        // Save dispatch by network mode; every handled mode writes the local row.
        if (CalenderActivity.network_state.equals("offline", ignoreCase = false)) {
            // SQLITE
            updateSellServiceSQLite()
        } else if (CalenderActivity.network_state.equals("online", ignoreCase = false)) {
            if (CalenderActivity.internetStatus) // ONLINE
            {
                updateSellServiceOnline()

                // SQLITE
                updateSellServiceSQLite()
            } else {
                updateSellServiceSQLite()

                // TEMP
                updateSellServiceSQLiteTemp()
            }
        }
    }

    /**
     * Queues an UpdateSellServiceRequest built with this adapter. The reply "1" shows success and
     * closes the sheet; errors are ignored.
     */
    private fun updateSellServiceOnline() {
        val update_sell_service: StringRequest = UpdateSellServiceRequest(
            "https://notebook.example/CustomerNoteBook/update_sell_service.php", this,
            Response.Listener { response: String? ->
                if (response == "1") MyDynamicToast.successMessage(
                    context,
                    "تغییرات با موفقیت اعمال شد ..."
                ).also { bottomSheetDialog.dismiss() }
            },
            Response.ErrorListener { error: VolleyError? ->  })
        AppSingleton.getInstance(context)?.addToRequestQueue(update_sell_service)
    }

    /**
     * Rebuilds the sell record from the sheet's current views, taking the floor from floor_edt
     * once flag is 1. Success is silent and failure shows an error.
     */
    private fun updateSellServiceSQLite() {
        val calendarModel: CalendarModel
        var floor_value = ""
        if (flag == 1) floor_value = floor_edt.text.toString()
        else floor_value = floor.text.toString()

        // The id is the edited row's (bsh_id) and the fields not used by this kind are "-"; the type
        // "3" matches num for this kind of task.
        calendarModel = CalendarModel(
            null,
            "-",
            name.text.toString(),
            phone.text.toString(),
            "-",
            notes.text.toString(),
            date.text.toString(),
            time.text.toString(),
            "-",
            budge.text.toString(),
            "-",
            "-",
            area.text.toString(),
            age.text.toString(),
            region.text.toString(),
            room.text.toString(),
            unit.text.toString(),
            floor_value,
            priority_features.text.toString(),
            special_features.text.toString(),
            keyword.text.toString(), "3", "0", rate.text.toString()
        )
        calendarModel.id = bsh_id
        result = dbHelperTask.updateCustomersList(calendarModel)
        if (result) {
        } else Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
    }

    /**
     * Stores the sheet's current values as a new temp row; unlike the local update, it sets no id
     * on the model.
     */
    private fun updateSellServiceSQLiteTemp() {
        val calendarModel_temp: CalendarModel
        var floor_value = ""
        if (flag == 1) floor_value = floor_edt.text.toString()
        else floor_value = floor.text.toString()
        calendarModel_temp = CalendarModel(
            null,
            "-",
            name.text.toString(),
            phone.text.toString(),
            "-",
            notes.text.toString(),
            date.text.toString(),
            time.text.toString(),
            "-",
            budge.text.toString(),
            "-",
            "-",
            area.text.toString(),
            age.text.toString(),
            region.text.toString(),
            room.text.toString(),
            unit.text.toString(),
            floor_value,
            priority_features.text.toString(),
            special_features.text.toString(),
            keyword.text.toString(),
            "3", "0", rate.text.toString()
        )
        result = dbHelperTaskTemp.addNewTask(calendarModel_temp)
        if (result) {
        } else Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
    }

    /**
     * Rent counterpart of updateSellService: it may rebuild the reminders, then saves by network
     * mode.
     */
    private fun updateRentService(date: String, time: String) {
        // Reminders are only rebuilt when the service date or time changed
        if (bsh_time != time || date != convertToGregorian(bsh_date)) {
            result = db_follow.delete(name.text.toString())
            if (result) {
                val mp: MediaPlayer = MediaPlayer.create(context, R.raw.delete)
                mp.setOnCompletionListener { it.release() }
                mp.start()
            }
            // Four reminders on the same date: at the service time, one derived by
            // getTimeBefore30minutes (on the day before when that crosses midnight), and fixed
            // ones at 16:00 and 19:00.
            addReminder(
                name.text.toString(),
                date,
                time,
                "زمان سرویس با \n ( ${name.text} ) "
            )
            addReminder(
                name.text.toString(),
                Utilities.getDateBefore30minutes(date, time),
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

        if (CalenderActivity.network_state == "offline") {
            updateRentServiceSQLite()
        } else if (CalenderActivity.network_state == "online") {
            if (CalenderActivity.internetStatus) {
                updateRentServiceOnline()
                updateRentServiceSQLite()
            } else {
                // Without a connection the change is also stored in the temp table
                updateRentServiceSQLite()
                updateRentServiceSQLiteTemp()
            }
        }
    }

    /**
     * Posts the rent sheet's view texts. getParams runs when Volley builds the body, so it reads
     * the views as they are then. The reply "1" shows success and closes the sheet.
     */
    private fun updateRentServiceOnline() {
        val stringRequest: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://service.example/CustomerNoteBook/update_rent_service.php",
            Response.Listener<String> { response ->
                if (response == "1") {
                    MyDynamicToast.successMessage(this.context, "تغییرات با موفقیت اعمال شد ...")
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
                // The floor follows the same flag rule as the SQLite models.
                params["floor"] = if (flag == 1) floor_edt.text.toString() else floor.text.toString()
                params["priority_features"] = priority_features.text.toString()
                params["special_features"] = special_features.text.toString()
                params["keyword"] = keyword.text.toString()
                params["rate"] = rate.text.toString()
                return params
            }
        }

        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)

    }

    private fun updateRentServiceSQLite() {
        var model: CalendarModel? = null
        val floor = if (flag == 1) floor_edt.text.toString() else floor.text.toString()
        // Rent records carry deposit and rent and put "-" in the budget slot; the sell record does
        // the reverse. The "4" (rent) and "0" are fixed for every record written here.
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
            "4",
            "0",
            rate.text.toString()
        )

        // The model carries bsh_id, the id of the task being edited, into updateCustomersList.
        model.id = bsh_id
        result = dbHelperTask.updateCustomersList(model)

        if (!result) {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Temp copy of the rent edit as a new row, with no id set.
     */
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
            "4",
            "0",
            rate.text.toString()
        )

        result = dbHelperTaskTemp.addNewTask(model)

        if (!result) {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the rating dialog preset to bsh_rate. Record writes the chosen rating into the current
     * sheet's rate view, and the value is saved only when that sheet's edit runs. bsh_rate must
     * parse as a float, or toFloat throws NumberFormatException.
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
        // The guide panel starts collapsed.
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

        // Layer 2 of the RatingBar's progress drawable is the filled-star layer, tinted here with
        // the ratingBar color.
        val stars: LayerDrawable = ratingBar.progressDrawable as LayerDrawable
        stars.getDrawable(2)
            .setColorFilter(context.resources.getColor(R.color.ratingBar), PorterDuff.Mode.SRC_ATOP)

        ratingBar.rating = bsh_rate.toFloat()
        ratingValue.text = bsh_rate
        ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, _ ->
                ratingValue.text = rating.toString().replace(".0".toRegex(), "")
                // Setting the rating fires this listener again with 1.0, so a rating below one
                // snaps back to one star.
                if (rating < 1.0f) {
                    ratingBar.rating = 1.0f
                }
            }

        record.setOnClickListener {
            // Float toString gives text such as "4.0"; the dialog stays open after recording.
            rateVal = ratingBar.rating.toString()
            rate.text = rateVal
        }

        val window: Window? = alertDialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Transfer dialog: the time comes from previous_time (pre_time) or from new_time (a picker),
     * and transfer copies the service to the next Persian day at that time as a sell or rent task.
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
        selected_time.visibility = View.INVISIBLE

        previous_time.setOnClickListener {
            selected_time.visibility = View.VISIBLE
            selected_time.text = pre_time
        }

        new_time.setOnClickListener {
            timePickerTomorrow()
        }

        transfer.setOnClickListener {
            // Reminders use this Gregorian date, while the stored row gets getTomorrow(bsh_date).
            date_gregorian = convertToGregorian(getTomorrow(bsh_date))
            // The transfer is refused until a time has been chosen and shown; trim drops every
            // character up to and including a space from both ends.
            if (selected_time.text.toString().trim { it <= ' ' }.isEmpty() || selected_time.visibility == View.INVISIBLE) {
                Toast.makeText(
                    context,
                    "ابتدا زمان را مشخص کنید ",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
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

    /**
     * Sell transfer dispatch by network mode; the SQLite copy is written in every handled mode.
     */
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

    /**
     * Reloads the advisor phone, then posts the service with the next day's Persian date. Any
     * reply but "0" counts as success and schedules the four reminders on date_gregorian, which
     * the transfer button already set to the next day.
     */
    private fun transferTomorrowSellOnline(time: String) {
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
                    addReminder(
                        bsh_name,
                        date_gregorian,
                        time,
                        "زمان سرویس با \r\n ( $bsh_name ) "
                    )
                    addReminder(
                        bsh_name,
                        Utilities.getDateBefore30minutes(date_gregorian, time),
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
                // getTomorrow runs when Volley builds the body, from bsh_date as it is then.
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

        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    /**
     * Adds the transferred sell service as a new local row for the next Persian day at the chosen
     * time, copying every other field from bsh_*.
     */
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

        result = dbHelperTask.addNewTask(model)

        if (result) {
            Toast.makeText(
                context,
                "ثبت شد ",
                Toast.LENGTH_SHORT
            ).show()
            // Online with a connection, transferTomorrowSellOnline sets these from the server's answer.
            if (CalenderActivity.network_state != "online" || !CalenderActivity.internetStatus) {
                addReminder(
                    bsh_name,
                    date_gregorian,
                    time,
                    "زمان سرویس با \r\n ( $bsh_name ) "
                )
                addReminder(
                    bsh_name,
                    Utilities.getDateBefore30minutes(date_gregorian, time),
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
            }

        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The same transferred sell row in the temp table, built with the overload that has no leading
     * id.
     */
    private fun transferTomorrowSellSQLiteTemp(time: String) {
        result = dbHelperTaskTemp.addNewTask(
            CalendarModel(
                "-", bsh_name, bsh_phone,
                "-", bsh_notes, getTomorrow(bsh_date),
                time, "-", bsh_budge,
                "-", "-", bsh_area,
                bsh_age, bsh_region, bsh_room,
                bsh_unit, bsh_floor, bsh_priority_features,
                bsh_special_features, bsh_key, "3", "0", bsh_rate
            )
        )
        if (result) {
            Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Rent transfer dispatch by network mode; the SQLite copy is written in every handled mode.
     */
    private fun transferTomorrowRent(time: String) {
        if (CalenderActivity.network_state == "offline") {
            transferTomorrowRentSQLite( time)
        } else if (CalenderActivity.network_state == "online") {
            if (CalenderActivity.internetStatus) {
                //online and have internet access
                transferTomorrowRentOnline(time)
                transferTomorrowRentSQLite( time)
            } else {
                //in online mode but no internet access
                transferTomorrowRentSQLite(time)
                transferTomorrowRentSQLiteTemp(time)
            }
        }
    }

    /**
     * Posts the transferred rent service under a different key set from the sell transfer: the
     * name goes in "M_name", the Persian date in "date_shamsi", and "status" is fixed at "4". Any
     * reply but "0" schedules the four reminders.
     */
    private fun transferTomorrowRentOnline(time: String) {
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        adviser_phone = myPrefs.getString("MOBILE", "").toString();
        val listener: Response.Listener<String> = object : Response.Listener<String> {
            override fun onResponse(s: String) {

                if (s != "0") {
                    Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
                    addReminder(bsh_name, date_gregorian, time, "زمان سرویس با \r\n ( " + bsh_name + " ) ")
                    addReminder(bsh_name, Utilities.getDateBefore30minutes(date_gregorian, time), getTimeBefore30minutes(time)!!,
                        "30 دقیقه مانده به سرویس با \r\n ( " + bsh_name + " ) "
                    )
                    addReminder(bsh_name, date_gregorian, "16:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")
                    addReminder(bsh_name, date_gregorian, "19:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")

                } else {
                    Toast.makeText(
                        context,
                        "خطا در ایجاد ارتباط با سرور !",
                        Toast.LENGTH_SHORT
                    ).show()

                }
            }
        }

        val errorListener: Response.ErrorListener = object : Response.ErrorListener {
            override fun onErrorResponse(e: VolleyError) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show()
            }
        }

        val stringRequest: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://app.example/CustomerNoteBook/add_task.php",
            listener,
            errorListener
        ) {

            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["temp_note"] = "0"
                params["Kind"] = "-"
                params["M_phone"] = bsh_phone

                params["M_name"] = bsh_name
                params["meeting_notes"] = bsh_notes
                params["date_shamsi"] = getTomorrow(bsh_date)
                params["time"] = time
                params["key"] = bsh_key
                params["region"] = bsh_region
                params["area"] = bsh_area
                params["floor"] = bsh_floor
                params["unit"] = bsh_unit
                params["room"] = bsh_room
                params["age"] = bsh_age
                params["rate"] = bsh_rate
                params["status"] = "4"
                params["completed_days"] = "0"
                params["adviser_phone"] = adviser_phone
                params["priority_features"] = bsh_priority_features
                params["special_features"] = bsh_special_features
                params["deposit"] = bsh_deposit
                params["rent"] = bsh_rent
                return params
            }
        }
        AppSingleton.getInstance(context)?.addToRequestQueue(stringRequest)
    }

    /**
     * Adds the transferred rent service as a new local row with deposit and rent and type "4", for
     * the next Persian day.
     */
    private fun transferTomorrowRentSQLite(time: String) {
        result = dbHelperTask.addNewTask(
            CalendarModel(
                null, "-", bsh_name,
                bsh_phone, "-", bsh_notes,
                getTomorrow(bsh_date), time, "-", "-",
                bsh_deposit, bsh_rent, bsh_area,
                bsh_age, bsh_region, bsh_room,
                bsh_unit, bsh_floor, bsh_priority_features,
                bsh_special_features, bsh_key, "4", "0", bsh_rate
            )
        )
        if (result) {
            Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
            // Four reminders for one service: at the time itself, 30 minutes before, and at 16:00
            // and 19:00 on date_gregorian.
            // Online with a connection, transferTomorrowRentOnline sets these from the server's answer.
            if (CalenderActivity.network_state != "online" || !CalenderActivity.internetStatus) {
                addReminder(bsh_name, date_gregorian, time, "زمان سرویس با \r\n ( " + bsh_name + " ) ")
                addReminder(bsh_name, Utilities.getDateBefore30minutes(date_gregorian, time), getTimeBefore30minutes(time)!!,
                    "30 دقیقه مانده به سرویس با \r\n ( " + bsh_name + " ) "
                )
                addReminder(bsh_name, date_gregorian, "16:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")
                addReminder(bsh_name, date_gregorian, "19:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")
            }
        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Temp copy of the transferred rent row, built with the overload that has no leading id.
     */
    private fun transferTomorrowRentSQLiteTemp(time: String) {
        result = dbHelperTaskTemp.addNewTask(
            CalendarModel(
                "-", bsh_name, bsh_phone,
                "-", bsh_notes, getTomorrow(bsh_date),
                time, "-", "-",
                bsh_deposit, bsh_rent, bsh_area,
                bsh_age, bsh_region, bsh_room,
                bsh_unit, bsh_floor, bsh_priority_features,
                bsh_special_features, bsh_key, "4", "0", bsh_rate
            )
        )
        if (result) {
            Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The parse and the format both use Asia/Tehran, so "10:15" gives "09:45" and "00:10" wraps
     * to "23:40", dropping the day; getDateBefore30minutes gives the date for it.
     * Returns null on unparseable input, which the callers' !! turns into an exception.
     */
    fun getTimeBefore30minutes(currentTime: String): String? {
        val dateFormat = SimpleDateFormat("HH:mm")
        dateFormat.timeZone = TimeZone.getTimeZone("Asia/Tehran")
        try {
            val date = dateFormat.parse(currentTime)
            val c = GregorianCalendar(TimeZone.getTimeZone("Asia/Tehran"))
            c.time = date
            c.add(Calendar.MINUTE, -30)
            val simpleDateFormat: DateFormat = SimpleDateFormat("HH:mm")
            simpleDateFormat.timeZone = TimeZone.getTimeZone("Asia/Tehran")
            return simpleDateFormat.format(c.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The day after a Persian yyyy/MM/dd date, in the Persian calendar: "1405/06/31" gives
     * "1405/07/01".
     */
    fun getTomorrow(strFormat: String): String {
        // The input must be three numeric parts separated by "/", or toInt and the index reads
        // throw.
        val d = strFormat.split("/").map { it.toInt() }
        val t = JalaliCalendar(d[0], d[1], d[2]).getDateByDiff(1)
        // Formatting with Locale.US keeps ASCII digits whatever the device locale, so the result
        // can be split and parsed again.
        return String.format(Locale.US, "%04d/%02d/%02d", t.year, t.month, t.day)
    }

    /**
     * Subtracts 15 minutes from an "HH:mm" time and formats the result in Asia/Tehran; text that
     * does not parse returns null.
     */
    fun getTimeBefore15minutes(currentTime: String): String? {
        val dateFormat = SimpleDateFormat("HH:mm")
        try {
            val date = dateFormat.parse(currentTime)
            val c = GregorianCalendar(TimeZone.getTimeZone("Asia/Tehran"))
            c.time = date
            c.add(Calendar.MINUTE, -15)
            val simpleDateFormat: DateFormat = SimpleDateFormat("HH:mm")
            simpleDateFormat.timeZone = TimeZone.getTimeZone("Asia/Tehran")
            return simpleDateFormat.format(c.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Converts a Persian "yyyy/MM/dd" date to a Gregorian "yyyy/MM/dd" through JalaliCalendar.
     * Trailing empty parts are dropped before indexing, and non-numeric parts throw
     * NumberFormatException.
     */
    private fun convertToGregorian(date: String): String {
        val arr = date.split("/".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        //convert to gregorian
        val gc = JalaliCalendar(
            arr[0].toInt(),
            arr[1].toInt(),
            arr[2].toInt()
        ).toGregorian()
        val getYear = gc[Calendar.YEAR]
        var getMonth = gc[Calendar.MONTH]
        // Calendar.MONTH counts from 0, so the month is raised by one before padding: month 0
        // becomes "01".
        getMonth++
        val getDay = gc[Calendar.DAY_OF_MONTH]
        var printMonth = ""
        var printDay = ""
        printMonth = if (getMonth < 10) {
            "0$getMonth"
        } else {
            "" + getMonth
        }
        printDay = if (getDay < 10) {
            "0$getDay"
        } else {
            "" + getDay
        }
        return "$getYear/$printMonth/$printDay"
    }

    /**
     * Character.toChars gives two UTF-16 chars for a code point above 0xFFFF, so such a string has
     * length 2.
     */
    private fun getEmojiByUnicode(unicode: Int): String {
        return String(Character.toChars(unicode))
    }

    /**
     * Stores a reminder row and schedules a one-shot alarm for it. The date and time are joined as
     * "yyyy/MM/dd HH:mm" and parsed in the device's default time zone; SimpleDateFormat.parse
     * throws ParseException for text that does not match the pattern.
     */
    private fun addReminder(title: String, date: String, time: String, description: String) {
        val datetime = date + " " + time
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        val parsedDate = sdf.parse(datetime)

        if (parsedDate == null) {
            Toast.makeText(context, "Invalid date or time", Toast.LENGTH_SHORT).show()
            return
        }

        val calendar = Calendar.getInstance()
        calendar.time = parsedDate
        val triggerTime = calendar.timeInMillis

        // A fresh request code per reminder keeps each PendingIntent separate, since
        // PendingIntents that differ only in their extras count as the same one.
        val requestCode = generateUniqueRequestCode()

        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put("title", title)
            put("description", description)
            put("datetime", datetime)
            put("request_code", requestCode)
        }
        // The row stores the request code so deleteRepeatingTasksByTitle can cancel the alarm
        // later by title.
        db.insert("reminders", null, values)

        // A trigger time that has already passed makes AlarmManager deliver the alarm right away.
        setAlarm(triggerTime, title, description, requestCode)
    }

    /**
     * Schedules an exact wake-up broadcast to AlarmReceiver, carrying the title and description as
     * extras.
     */
    private fun setAlarm(triggerTime: Long, title: String, description: String, requestCode: Int) {

        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("description", description)
        }

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Using setExact to trigger the alarm exactly at the specified time
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
    }

    /**
     * Starts at 0 for each adapter instance and only grows; its count is added to the clock value.
     */
    private var codeCount = 0
    private fun generateUniqueRequestCode(): Int {
        // The modulo keeps the millisecond clock within the non-negative Int range; the count
        // keeps two calls in the same millisecond apart.
        return (System.currentTimeMillis() % Integer.MAX_VALUE).toInt() + codeCount++
    }

    /**
     * Registers the high-importance "reminder_channel" on API 26 and later; earlier versions have
     * no channels, so nothing is done there.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Reminder Channel"
            val descriptionText = "Channel for reminder notifications"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("reminder_channel", name, importance).apply {
                description = descriptionText
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Like addReminder, but hands the repeat frequency to setAlarm2 so the alarm can repeat.
     */
    private fun addReminder2(title: String, date: String, time: String, frequency: Int, description: String) {
        val datetime = date + " " + time
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        val parsedDate = sdf.parse(datetime)

        if (parsedDate == null) {
            Toast.makeText(context, "Invalid date or time", Toast.LENGTH_SHORT).show()
            return
        }

        val calendar = Calendar.getInstance()
        calendar.time = parsedDate
        val triggerTime = calendar.timeInMillis

        val requestCode = generateUniqueRequestCode()

        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put("title", title)
            put("description", description)
            put("datetime", datetime)
            put("request_code", requestCode)
        }
        db.insert("reminders", null, values)

        setAlarm2(triggerTime, title, description, requestCode, frequency)
    }

    /**
     * Picks the schedule from the frequency in days: 1, 7 and 30 repeat daily, weekly and every 30
     * days from triggerTime, and any other value fires once. setRepeating alarms are inexact on
     * API 19 and later, so repeats can drift from the set time.
     */
    private fun setAlarm2(
        triggerTime: Long,
        title: String,
        description: String,
        requestCode: Int,
        frequency: Int
    ) {
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("description", description)
        }

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        when (frequency) {
            1 -> {
                // Schedule a repeating alarm every day
                alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent
                )
            }

            7 -> {
                // Schedule a repeating alarm every week
                alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    AlarmManager.INTERVAL_DAY * 7,
                    pendingIntent
                )
            }

            30 -> {
                // Schedule a repeating alarm every month (approximately 30 days)
                alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    AlarmManager.INTERVAL_DAY * 30,  // Approximation for monthly interval
                    pendingIntent
                )
            }

            else -> {
                // For "once" or any other unhandled frequency, use setExact to trigger once
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
            }
        }
    }

    /**
     * Cancels the alarm of every reminder row with this title, then deletes those rows. It returns
     * true when any row was deleted and shows its toast either way.
     */
    private fun deleteRepeatingTasksByTitle(title: String): Boolean {
        // Fetch all the reminders with the given title
        val db = dbHelper.readableDatabase
        val cursor = db.query(
            "reminders",
            arrayOf("request_code"),
            "title = ?",
            arrayOf(title),
            null, null, null
        )

        if (cursor.moveToFirst()) {
            do {
                // The column index is looked up on every pass; it is the same for every row.
                val requestCodeIndex = cursor.getColumnIndexOrThrow("request_code")
                val requestCode = cursor.getInt(requestCodeIndex)
                cancelAlarm(requestCode)
            } while (cursor.moveToNext())
        }
        cursor.close()

        // Delete the reminders from the database
        val writableDb = dbHelper.writableDatabase
        val affectedRows = writableDb.delete("reminders", "title = ?", arrayOf(title))
        // After this close, the helper reopens the database on the next readableDatabase or
        // writableDatabase call.
        writableDb.close()

        Toast.makeText(context, "All tasks with title \"$title\" deleted", Toast.LENGTH_SHORT).show()
        return affectedRows > 0
    }

    /**
     * FLAG_NO_CREATE returns the existing PendingIntent for this request code and receiver, or
     * null if there is none. The intent needs no extras, because extras are not part of the match.
     */
    private fun cancelAlarm(requestCode: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )

        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent)
            pendingIntent.cancel()
        }
    }

       /**
        * Row holder for karshenasi tasks (type 1). It shows the task and wires its delete, done
        * and edit buttons, which copy the model into the companion fields before acting.
        */
       inner class KarshenasiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.name)
        private val phone: TextView = itemView.findViewById(R.id.phone)
        private val date: TextView = itemView.findViewById(R.id.date)
        private val address: TextView = itemView.findViewById(R.id.address)
        private val label: SlantedTextView = itemView.findViewById(R.id.label)
        private val edit: TextView = itemView.findViewById(R.id.edit)
        private val done: TextView = itemView.findViewById(R.id.done)
        private val delete: TextView = itemView.findViewById(R.id.delete)

        fun setKarshenasiDetails(model: CalendarModel) {
               // Text is filled only for a named type-1 model; otherwise the recycled views keep
               // what they showed before, while the listeners are still rebound.
               if (model.name.toString().isNotEmpty() && model.num.toString() == "1") {
                name.text = Html.fromHtml("<b>" + model.name + "</b> ")
                phone.text = Html.fromHtml("<b>" + model.phone + "</b> ")
                date.text = Html.fromHtml(" تاریخ : <b>" + model.date + "</b> ")
                address.text = Html.fromHtml(" آدرس : <b>" + model.address + "</b> ")
                label.setText(model.time.toString())
            }

               // Delete sets the type and status 0 and passes the id straight to dialogDelete,
               // which stores it in bsh_id only if a new date is chosen.
               delete.setOnClickListener {
                today_date = Utilities.getCurrentShamsiDate()
                 num = model.num.toString()
                status = 0
                bsh_name = model.name.toString()
                dialogDelete(model.name.toString(), model.id.toString(),num.toInt())
            }

               // Done stores the id, name and type and sets status 1; the banner deletes the task
               // three seconds later.
               done.setOnClickListener {
                today_date = Utilities.getCurrentShamsiDate()
                 bsh_id = model.id.toString()
                bsh_name = model.name.toString()
                num = model.num.toString()
                status = 1

                karshenasiDoneToast()
            }

               // Edit copies the fields the karshenasi sheet prefills and compares against, then
               // builds the sheet.
               edit.setOnClickListener {
                 bsh_id = model.id.toString()
                bsh_name = model.name.toString()
                bsh_address = model.address.toString()
                bsh_phone = model.phone.toString()
                bsh_notes = model.note.toString()
                bsh_date = model.date.toString()
                bsh_time = model.time.toString()
                bottomSheetDialogKarshenasi()
            }
        }
    }

    /**
     * Row holder for personal tasks (type 2), which are keyed by title rather than by name.
     */
    inner class PersonalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val repeat: TextView = itemView.findViewById(R.id.repeat)
        private val date: TextView = itemView.findViewById(R.id.date)
        private val label: SlantedTextView = itemView.findViewById(R.id.label)
        private val note: TextView = itemView.findViewById(R.id.note)
        private val edit: TextView = itemView.findViewById(R.id.edit)
        private val done: TextView = itemView.findViewById(R.id.done)
        private val delete: TextView = itemView.findViewById(R.id.delete)

        fun setPersonalDetails(model: CalendarModel) {
               if (model.title.toString().isNotEmpty() && model.num.toString()=="2") {
                title.text = Html.fromHtml("<b>" + model.title + "</b> ")
                repeat.text = Html.fromHtml(" تکرار : <b>" + model.repeat + "</b> ")
                date.text = Html.fromHtml(" تاریخ : <b>" + model.date + "</b> ")
                note.text = Html.fromHtml(" یادداشت : <b>" + model.note + "</b> ")
                label.setText(model.time.toString())
            }

               delete.setOnClickListener {
                // The type is passed as the constant 2 rather than read from the model.
                bsh_name = model.title.toString()
                dialogDelete(model.title.toString(), model.id.toString(),2)
            }

               // Done sets status 1 and uses the title as bsh_name, so the delayed delete removes
               // the reminders stored under that title.
               done.setOnClickListener {
                today_date = Utilities.getCurrentShamsiDate()
                 bsh_id = model.id.toString()
                bsh_name = model.title.toString()
                num = model.num.toString()
                status = 1

                personalDoneToast()
            }

               // bsh_title keeps the title as it was before editing, which updatePersonal uses to
               // find the old reminders even if the title is changed.
               edit.setOnClickListener {
                 bsh_id = model.id.toString()
                bsh_title = model.title.toString()
                bsh_repeat = model.repeat.toString()
                bsh_date = model.date.toString()
                bsh_time = model.time.toString()
                bsh_notes = model.note.toString()
                bottomSheetDialogPersonal()
            }
        }
    }

    /**
     * Row holder for sell services (type 3). It formats the budget, age and features for display
     * and sends every action through the more sheet.
     */
    inner class SellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.name)
        private val phone: TextView = itemView.findViewById(R.id.phone)
        private val rate: TextView = itemView.findViewById(R.id.rate)
        private val budge: TextView = itemView.findViewById(R.id.budge)
        private val area: TextView = itemView.findViewById(R.id.area)
        private val region: TextView = itemView.findViewById(R.id.region)
        private val description: TextView = itemView.findViewById(R.id.description)
        private val priority_features: TextView = itemView.findViewById(R.id.priority_features)
        private val label: SlantedTextView = itemView.findViewById(R.id.label)
        private val age: TextView = itemView.findViewById(R.id.age)
        private val unit: TextView = itemView.findViewById(R.id.unit)
        private val more: ImageView = itemView.findViewById(R.id.more)

        fun setSellDetails(model: CalendarModel) {
               if (model.name.toString().isNotEmpty() && model.num.toString()=="3") {

                val age_replace = model.age.toString().replace("[^0-9]".toRegex(), "")

                name.text = Html.fromHtml("<b>" + model.name + "</b> ")
                phone.text = Html.fromHtml("<b>" + model.phone + "</b> ")
                // A budget of "0" shows the free label; any other value goes through
                // calculatePrice, so it must be digits or "-".
                if (model.budge.toString()=="0"){
               budge.text = Html.fromHtml(" بودجه : <b> رایگان </b> ")
                }else{
                budge.text = Html.fromHtml(" بودجه : <b>" + calculatePrice(model.budge.toString())+ "</b> ")
                }
                       area.text = Html.fromHtml(" متراژ : <b>" + model.area + "</b> ")
                description.text = Html.fromHtml(" یادداشت : <b>" + model.note + "</b> ")
                // The region line shows model.key, not model.region.
                region.text = Html.fromHtml(" بازدید از : <b>" + model.key + "</b> ")
                priority_features.text = Html.fromHtml(" امکانات  : <b>" + model.priority_features + "</b> ")
                if (age_replace != null) {
                              // Ages "0" and "-1" are shown with the new-building and
                              // no-preference labels; other values are shown as stored.
                              if (model.age=="0") {
                           age.text = Html.fromHtml(" سن بنا : <b>نوساز</b> ")
                                                 }  else if  (model.age=="-1") {
                           age.text = Html.fromHtml(" سن بنا : <b>مهم نیست</b> ")
                             }else {
                           age.text = Html.fromHtml(" سن بنا : <b>" + model.age + "</b> ")
                             }
                }
         unit.text = Html.fromHtml(" واحد : <b>" + model.unit + "</b> ")
                label.setText(model.time.toString())
                       rate.text= Html.fromHtml("<b>" + model.rate + "</b> ")
            }
            // More copies the model's fields into the companion, then opens the action sheet that
            // reads them.
            more.setOnClickListener {

                today_date = Utilities.getCurrentShamsiDate()
                 num = model.num.toString()
                 bsh_id = model.id.toString()
                 bsh_cid = model.cid.toString()
                 bsh_name = model.name.toString()
                 bsh_phone = model.phone.toString()
                 bsh_rate = model.rate.toString()
                 bsh_budge = model.budge.toString()
                 bsh_area = model.area.toString()
                 bsh_age = model.age.toString()
                 bsh_region = model.region.toString()
                 bsh_unit = model.unit.toString()
                 bsh_floor = model.floor.toString()
                 bsh_room = model.room.toString()
                 bsh_priority_features = model.priority_features.toString()
                 bsh_special_features = model.special_features.toString()
                 bsh_notes = model.note.toString()
                 bsh_key = model.key.toString()
                 bsh_date = model.date.toString()
                 bsh_time = model.time.toString()
                 bsh_name = model.name.toString()
                 bsh_phone = model.phone.toString()
                 bsh_rate = model.rate.toString()
                 bsh_budge = model.budge.toString()
                 bsh_area = model.area.toString()
                 bsh_age = model.age.toString()
                 bsh_region = model.region.toString()
                 bsh_unit = model.unit.toString()
                 bsh_floor = model.floor.toString()
                 bsh_room = model.room.toString()
                 bsh_priority_features = model.priority_features.toString()
                 bsh_special_features = model.special_features.toString()
                 bsh_notes = model.note.toString()
                 bsh_key = model.key.toString()
                 bsh_date = model.date.toString()
                 bsh_time = model.time.toString()

                moreBottomSheetDialog()
            }
        }
    }

    /**
     * Row holder for rent services (type 4). It works like SellViewHolder but shows deposit and
     * rent instead of a budget.
     */
    inner class RentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val name: TextView = itemView.findViewById(R.id.name)
        private val phone: TextView = itemView.findViewById(R.id.phone)
        private val rate: TextView = itemView.findViewById(R.id.rate)
        private val deposit: TextView = itemView.findViewById(R.id.deposit)
        private val rent: TextView = itemView.findViewById(R.id.rent)
        private val description: TextView = itemView.findViewById(R.id.description)
        private val area: TextView = itemView.findViewById(R.id.area)
        private val region: TextView = itemView.findViewById(R.id.region)
        private val priority_features: TextView = itemView.findViewById(R.id.priority_features)
        private val label: SlantedTextView = itemView.findViewById(R.id.label)
        private val age: TextView = itemView.findViewById(R.id.age)
        private val unit: TextView = itemView.findViewById(R.id.unit)
        private val more: ImageView = itemView.findViewById(R.id.more)

        // binds a rent record to the row's views; only named records with num "4" are filled in
        fun setRentDetails(model: CalendarModel) {
            //set data into components
            if (model.name.toString().isNotEmpty()
                &&  model.num.toString() == "4") {

                val ageExtract = model.age.toString().replace("[^0-9]".toRegex(), "")

                name.text = Html.fromHtml("<b>"+model.name + "</b> ")
                phone.text = Html.fromHtml("<b>"+model.phone + "</b> ")
                // Deposit and rent of "0" show the free label; other values go through
                // calculatePrice.
                if (model.deposit == "0"){
                    deposit.text = Html.fromHtml(" ودیعه : <b>" + " رایگان " + "</b> ")
                }else{
                    deposit.text = Html.fromHtml(" ودیعه : <b>" + calculatePrice(model.deposit.toString()) + "</b> ")
                }
                if (model.rent == "0"){
                    rent.text = Html.fromHtml(" اجاره : <b>" + " رایگان " + "</b> ")
                }else{
                    rent.text = Html.fromHtml(" اجاره : <b>" + calculatePrice(model.rent.toString()) + "</b> ")
                }
                area.text = Html.fromHtml(" متراژ : <b>" + model.area + "</b> ")
                region.text = Html.fromHtml(" بازدید از : <b>" + model.key + "</b> ")
                priority_features.text = Html.fromHtml(" امکانات : <b>"+model.priority_features + "</b> ")
                // "-1" shows the no-preference label. An age containing digits other than "0"
                // shows only its digits, so an age_sp label with a number shows just that number.
                // Anything else, such as the first age_sp label, shows the new-building label.
                if (ageExtract != null) {
                    if (model.age == "-1") {
                        age.text = Html.fromHtml(" سن بنا : <b>مهم نیست</b> ")
                    } else if (ageExtract.isNotEmpty() && model.age != "0"){
                        age.text = Html.fromHtml(" سن بنا : <b>" +ageExtract+ "</b> ")
                    }else{
                        age.text = Html.fromHtml(" سن بنا : <b>" +"نوساز"+ "</b> ")
                    }
                }

                unit.text = Html.fromHtml(" واحد : <b>" + model.unit + "</b> ")

                description.text = Html.fromHtml(" یادداشت : <b>" + model.note + "</b> ")
                label.text = model.time.toString()
                rate.text = Html.fromHtml("<b>" + model.rate + "</b> ")
            }

            // keep the record's values for the details sheet, then open it
            more.setOnClickListener {
                today_date = Utilities.getCurrentShamsiDate()
                num = model.num.toString()
                bsh_id = model.id.toString()
                bsh_cid = model.cid.toString()
                bsh_name = model.name.toString()
                bsh_phone = model.phone.toString()
                bsh_rate = model.rate.toString()
                bsh_deposit = model.deposit.toString()
                bsh_rent = model.rent.toString()
                bsh_area = model.area.toString()
                bsh_age = model.age.toString()
                bsh_region = model.region.toString()
                bsh_unit = model.unit.toString()
                bsh_floor = model.floor.toString()
                bsh_room = model.room.toString()
                bsh_priority_features = model.priority_features.toString()
                bsh_special_features = model.special_features.toString()
                bsh_notes = model.note.toString()
                bsh_key = model.key.toString()
                bsh_date = model.date.toString()
                bsh_time = model.time.toString()

                moreBottomSheetDialog()
            }
        }

    }
}
