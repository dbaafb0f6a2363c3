/*
 * Collects a visit's name, phone, address, notes and a Persian date and time, then saves the visit
 * and schedules reminder alarms for it. The date and time pickers fill the visible fields and also
 * store date_gregorian and time, which the alarm code needs later. onClick validates the form and
 * calls checkConnection to refresh internetStatus. It then branches on the NETWORK_STATE
 * preference: a local save with alarms, a server POST plus a local save, or a save into both task
 * tables with alarms. addReminder stores each reminder row under a fresh request code and passes
 * that code to setAlarm, which schedules an exact broadcast to AlarmReceiver.
 */
package com.miravan.view.activity

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityKarshenasiBinding
import com.miravan.model.CalendarModel
import com.miravan.model.ReminderModel
import com.miravan.view.classes.AlarmReceiver
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DBHelperTaskTemp
import com.miravan.view.classes.DateConverter
import com.miravan.view.classes.ReminderDBManagerFollow
import com.miravan.view.classes.ReminderDatabaseHelper
import com.miravan.view.classes.Utilities
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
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
 * Handles its own field and button clicks through onClick, and receives connectivity updates from
 * ConnectionReceiver through onNetworkChange.
 */
class KarshenasiActivity : AppCompatActivity(), View.OnClickListener,
    ConnectionReceiver.ReceiverListener {

    /**
     * Inflated in onCreate before setContentView; every method that reads the form relies on it
     * being set.
     */
    lateinit var binding: ActivityKarshenasiBinding
    var reminder= ReminderModel()

    private lateinit var db: ReminderDBManagerFollow
    /**
     * Gives addReminder the writable database that holds the reminders table.
     */
    private lateinit var dbHelper: ReminderDatabaseHelper
    /**
     * Main local task store; onClick treats a result of -1 from addNewTask2 as a failed save.
     */
    private lateinit var dbHelperTask: DBHelperTask
    /**
     * Second task store, written only when the mode is online but no connection is found; its
     * addNewTask returns a Boolean rather than a row id.
     */
    private lateinit var dbHelperTaskTemp: DBHelperTaskTemp
    /**
     * Set by checkConnection on each save press and by later connectivity broadcasts; only the
     * online branch of onClick reads it.
     */
    var internetStatus = false
    /**
     * Stays null until the first save press registers a receiver, so onDestroy unregisters only
     * when one exists.
     */
    private var connectionReceiver: ConnectionReceiver? = null
    private lateinit var myPrefs: SharedPreferences
    /**
     * Read once in onCreate from the MOBILE preference, defaulting to an empty string, and sent as
     * adviser_phone with every server request.
     */
    var adviser_phone: String?=null
    /**
     * Chooses the save path in onClick: only "offline" and "online" are handled, and any other
     * value, including the unset default, ends in an error toast.
     */
    var network_state: String?=null
    var context: Activity? = null
    /**
     * Row id from the most recent addNewTask2 call; -1 marks a failed insert.
     */
    var result: Long = 0
    /**
     * Outcome of the insert into the second task table, used only for the toasts in the
     * no-connection branch.
     */
    var result2: Boolean = false

    private var am: AlarmManager? = null
    /**
     * Gregorian date as yyyy/MM/dd, built by the date picker; it must keep the same pattern that
     * addReminder parses.
     */
    private lateinit var date_gregorian: String


    /**
     * date is the Persian yyyy/MM/dd written into the date field; day and month are its
     * zero-padded parts.
     */
    var date: String? = null
    var day: String? = null
    var month: String? = null
    /**
     * time is the HH:mm chosen in the time picker and feeds the alarms; h and m are its
     * zero-padded parts.
     */
    var time: String? = null
    var h: String? = null
    var m: String? = null

    /**
     * Order matters here: binding must exist before setContentView and initBottomLink, and the
     * database helpers must exist before the first save press can reach onClick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKarshenasiBinding.inflate(layoutInflater)
        // Hides the status bar for this window only.
        this@KarshenasiActivity.window
            .setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        setContentView(binding.root)
        initBottomLink()

        db = ReminderDBManagerFollow(this,null)
        dbHelperTask = DBHelperTask(this,null)
        dbHelperTaskTemp = DBHelperTaskTemp(this,null)

       // Preferences are read once, so a change to NETWORK_STATE made elsewhere is only seen when
       // this screen is created again.
       myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE", "")
        network_state = myPrefs.getString("NETWORK_STATE","")

        // The date and time fields open pickers on click instead of being typed into, which is
        // what sets the date_gregorian and time fields.
        binding.textInputEdittextTime.setOnClickListener(this)
        binding.textInputEdittextDate.setOnClickListener(this)
        binding.record.setOnClickListener(this)
        dbHelper = ReminderDatabaseHelper(this)
        // Registers the reminder_channel channel each time the screen is created; on versions
        // below API 26 nothing is done.
        createNotificationChannel()
    }

    /**
     * One handler serves all three clickable views: the record button runs validation and saving,
     * and the two fields open their pickers.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.record -> {

                // Runs first so that internetStatus reflects the active network at the moment of
                // the press, before the online branch reads it.
                checkConnection()

                    // The pattern accepts an optional +98 or 0 prefix followed by 9 and nine more
                    // digits, so "09121234567" passes while "08121234567" fails.
                    if ( !binding.textInputEdittextPhone.text.toString().matches("""(\+98|0)?9\d{9}""".toRegex()) ) {
                        Toast.makeText(this, "شماره موبایل نامعتبر هست", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Catches numbers the pattern allows without a prefix: "9121234567" has ten
                    // characters, matches the regex, and is rejected here.
                    if ( binding.textInputEdittextPhone.text.toString().length<11 ) {
                        Toast.makeText(this, "شماره موبایل نامعتبر هست", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // These checks only mark the field. Only a bad phone above and an empty date
                    // or time field return before saving.
                    if ( binding.textInputEdittextName.text.toString().trim { it <= ' ' }.isEmpty() ) {
                        binding.textInputEdittextName.error = "این فیلد نمی تواند خالی باشد !!!"
                    }
                    if ( binding.textInputEdittextPhone.text.toString().trim { it <= ' ' }.isEmpty() ) {
                        binding.textInputEdittextPhone.error = "این فیلد نمی تواند خالی باشد !!!"
                    }
                    if ( binding.textInputEdittextAddress.text.toString().trim { it <= ' ' }.isEmpty() ) {
                        binding.textInputEdittextAddress.error = "این فیلد نمی تواند خالی باشد !!!"
                    }
                    if ( binding.textInputEdittextDate.text.toString().trim { it <= ' ' }.isEmpty() ) {
                        binding.textInputEdittextDate.error = "این فیلد نمی تواند خالی باشد !!!"
                        return
                    }
                    if ( binding.textInputEdittextTime.text.toString().trim { it <= ' ' }.isEmpty() ) {
                        binding.textInputEdittextTime.error = "این فیلد نمی تواند خالی باشد !!!"
                        return
                    }

                        // Three paths follow: offline saves locally and sets alarms; online and
                        // connected posts to the server and saves locally; online but disconnected
                        // saves to both local tables and sets alarms.
                        if (network_state == "offline")
                        {
                            val name = binding.textInputEdittextName.text.toString()
                            val phone = binding.textInputEdittextPhone.text.toString()
                            val address = binding.textInputEdittextAddress.text.toString()
                            val notes = binding.notes.text.toString()
                            val date = binding.textInputEdittextDate.text.toString()
                            val time = binding.textInputEdittextTime.text.toString()

                            // Fields this form does not gather are filled with "-"; the same
                            // argument list is repeated in every branch, so a change to the model
                            // must be made in each of them.
                            val model = CalendarModel(null,"-",name,phone,"-",notes,date,time,address,"-","-","-","-","-","-","-","-","-","-","-","-","1","0","-")
                            result = dbHelperTask.addNewTask2(model)
                            // Alarms are set only when the local insert succeeds; a failed insert
                            // shows the error toast and leaves the user on this screen.
                            if (result != -1L) {

                                // Each saved visit gets four alarms on the same Gregorian date: at
                                // the chosen time, 30 minutes before it (on the day before when that
                                // crosses midnight), and at 16:00 and 19:00.
                                // date_gregorian is a lateinit set only by the date picker, and
                                // this.time is set only by the time picker.
                                this.addReminder(
                                    name, date_gregorian, this.time!!,
                                    "زمان کارشناسی از فایل \n ( ${binding.textInputEdittextName.text} ) "
                                )


                                // getTimeBefore30minutes returns null only for text it cannot
                                // parse, and the picker always writes HH:mm, which parses.
                                val getTime =  getTimeBefore30minutes(this.time)!!
                                this.addReminder(
                                    name, Utilities.getDateBefore30minutes(date_gregorian, this.time!!), getTime,
                                    "30 دقیقه مانده به کارشناسی از فایل \n ( ${binding.textInputEdittextName.text} ) "
                                )


                                this.addReminder(
                                    name, date_gregorian, "16:00",
                                    "یادآوری کارشناسی از فایل \n ( ${binding.textInputEdittextName.text} ) "
                                )

                                this.addReminder(
                                    name, date_gregorian, "19:00",
                                    "یادآوری کارشناسی از فایل \n ( ${binding.textInputEdittextName.text} ) "
                                )


                                // Opens the calendar screen after a successful save; this activity
                                // is not finished, so it stays on the back stack.
                                val i = Intent(this, CalenderActivity::class.java)
                                startActivity(i)

                            } else
                            {
                                Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()

                            }
                        }

                        else if (network_state == "online")
                        {
                            // The POST in addKarshenasi is queued and answered later, so its
                            // response, not this branch, sets the four alarms. The local insert
                            // below runs whatever the server replies.
                            if(internetStatus) {
                                addKarshenasi()

                                val name = binding.textInputEdittextName.text.toString()
                                val phone = binding.textInputEdittextPhone.text.toString()
                                val address = binding.textInputEdittextAddress.text.toString()
                                val notes = binding.notes.text.toString()
                                val date = binding.textInputEdittextDate.text.toString()
                                val time = binding.textInputEdittextTime.text.toString()
                                val model = CalendarModel(null,"-",name,phone,"-",notes,date,time,address,"-","-","-","-","-","-","-","-","-","-","-","-","1","0","-")
                                // Here a successful insert only opens the calendar screen; no
                                // alarms are set in this branch itself.
                                result = dbHelperTask.addNewTask2(model)
                                if (result != -1L) {
                                    val i = Intent(this, CalenderActivity::class.java)
                                    startActivity(i)
                                }
                                else {
                                    Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
                                }
                            }
                            else
                            {
                                // No connection: the same record goes into both tables, and the
                                // four alarms are tied only to the main table's insert result.
                                val name = binding.textInputEdittextName.text.toString()
                                val phone = binding.textInputEdittextPhone.text.toString()
                                val address = binding.textInputEdittextAddress.text.toString()
                                val notes = binding.notes.text.toString()
                                val date = binding.textInputEdittextDate.text.toString()
                                val time = binding.textInputEdittextTime.text.toString()
                                val model = CalendarModel(null,"-",name,phone,"-",notes,date,time,address,"-","-","-","-","-","-","-","-","-","-","-","-","1","0","-")
                                result = dbHelperTask.addNewTask2(model)
                                val model2 = CalendarModel(null,"-",name,phone,"-",notes,date,time,address,"-","-","-","-","-","-","-","-","-","-","-","-","1","0","-")
                                // A separate but equal model is built for the second table, and
                                // its Boolean result is checked independently below.
                                result2 = dbHelperTaskTemp.addNewTask(model2)
                                if (result != -1L) {

                                    this.addReminder(
                                        name, date_gregorian, this.time!!,
                                        "زمان کارشناسی از فایل \n ( ${binding.textInputEdittextName.text} ) "
                                    )


                                    val getTime =  getTimeBefore30minutes(this.time)!!
                                    this.addReminder(
                                        name, Utilities.getDateBefore30minutes(date_gregorian, this.time!!), getTime,
                                        "30 دقیقه مانده به کارشناسی از فایل \n ( ${binding.textInputEdittextName.text} ) "
                                    )


                                    this.addReminder(
                                        name, date_gregorian, "16:00",
                                        "یادآوری کارشناسی از فایل \n ( ${binding.textInputEdittextName.text} ) "
                                    )


                                    this.addReminder(
                                        name, date_gregorian, "19:00",
                                        "یادآوری کارشناسی از فایل \n ( ${binding.textInputEdittextName.text} ) "
                                    )


                                    val i = Intent(this, CalenderActivity::class.java)
                                    startActivity(i)
                                }
                                else {
                                    Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
                                }
                                // This check runs after the main insert's check, so two toasts can
                                // appear in a row, one for each table.
                                if (result2 != false) {
                                    Toast.makeText(this, "ثبت شد", Toast.LENGTH_SHORT).show()
                                }
                                else {
                                    Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                        else
                        {
                            // Reached when NETWORK_STATE is neither "offline" nor "online", for
                            // example when the preference was never written.
                            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
                        }
            }
            R.id.textInputEdittextDate -> datePicker()
            R.id.textInputEdittextTime -> timePicker()
        }


    }

    /**
     * Opens a Persian date picker starting at today's Persian date; the callback both fills the
     * visible field and computes the Gregorian date that the alarms use.
     */
    private fun datePicker() {
        val persianCalendar = PersianCalendar()
        val datePickerDialog = DatePickerDialog.newInstance({picker, year, monthOfYear , dayOfMonth->

            month = if (monthOfYear < 9) "0" + (monthOfYear + 1) else "" + (monthOfYear + 1)
            day = if (dayOfMonth < 10) "0" + dayOfMonth else "" + dayOfMonth

            date = "$year/$month/$day"

            var converter =  DateConverter()
            // The converter is given the one-based month, the same value shown in the field, and
            // its year_2, month_2 and day_2 fields are read back right after the call.
            converter.persianToGregorian(year, monthOfYear+1, dayOfMonth)

            var year_2 = converter.year_2
            var month_2 = converter.month_2
            var day_2 = converter.day_2

            // A null converter field becomes an empty part; otherwise single digits are padded, so
            // 3 becomes "03", as the yyyy/MM/dd parse in addReminder expects.
            var monthTemp = if (month_2 != null) (if (month_2 < 10) "0" + month_2 else "" + month_2) else ""
            var dayTemp = if (day_2 != null) (if (day_2 < 10) "0" + day_2 else "" + day_2) else ""
            date_gregorian = "$year_2/$monthTemp/$dayTemp"

            // Only the Persian date is shown; date_gregorian is kept separately for building alarm
            // times.
            binding.textInputEdittextDate.setText(date)
        }, persianCalendar.persianYear, persianCalendar.persianMonth, persianCalendar.persianDay)

        datePickerDialog.setThemeDark(false)
        datePickerDialog.show(fragmentManager, "tpd")
    }

    /**
     * Opens a time picker in 24-hour mode, set by the final true, starting at the current hour and
     * minute.
     */
    private fun timePicker() {
        val persianCalendar = PersianCalendar()
        val timePickerDialog = TimePickerDialog.newInstance(

            { picker, hourOfDay, minute  ->

                h = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay.toString()
                m = if (minute < 10) "0$minute" else minute.toString()

                // For example, hour 9 and minute 5 give "09:05", matching the HH:mm pattern that
                // getTimeBefore30minutes and addReminder parse.
                time = "$h:$m"

                binding.textInputEdittextTime.setText(time)
            }, persianCalendar[Calendar.HOUR_OF_DAY], persianCalendar[Calendar.MINUTE], true)

        timePickerDialog.setThemeDark(false)

        timePickerDialog.show(fragmentManager, "tpd")
    }

    /**
     * Sends the form to the server as a form-encoded POST through Volley. The reply decides the
     * result: "-1" means a duplicate customer name, "0" a server-side failure, and any other text
     * success, which then schedules the four alarms.
     */
    private fun addKarshenasi() {
        val RegisterRequest: StringRequest = object : StringRequest(
            Method.POST,
            "https://miravan.com/CustomerNoteBook/add_task.php",
            Response.Listener { response: String ->

                if ( response == "-1" ) {
                    // The duplicate-name reply ends here without any alarms.
                    Toast.makeText(this, " نام مشتری تکراری است !!! ", Toast.LENGTH_SHORT).show()

                } else if ( response != "0" ) {
                    // Volley delivers responses on the main thread, so the binding and toasts can
                    // be used directly. The name, time and date_gregorian are read at response
                    // time, not when the request was sent.
                    Toast.makeText(this, "ثبت شد ", Toast.LENGTH_SHORT).show()

                    val name = binding.textInputEdittextName.text.toString()
                    // Same four alarms as the offline path: the chosen time, thirty minutes before
                    // it, 16:00 and 19:00.
                    this.addReminder(
                        name, date_gregorian, time!!,
                        "زمان کارشناسی از فایل \n ( ${binding.textInputEdittextName.text} ) "
                    )


                    val getTime =  getTimeBefore30minutes(time)!!
                    this.addReminder(
                        name, Utilities.getDateBefore30minutes(date_gregorian, time!!), getTime,
                        "30 دقیقه مانده به کارشناسی از فایل \n ( ${binding.textInputEdittextName.text} ) "
                    )


                    this.addReminder(
                        name, date_gregorian, "16:00",
                        "یادآوری کارشناسی از فایل \n ( ${binding.textInputEdittextName.text} ) "
                    )


                    this.addReminder(
                        name, date_gregorian, "19:00",
                        "یادآوری کارشناسی از فایل \n ( ${binding.textInputEdittextName.text} ) "
                    )


                }

                else {
                    // Reply "0" lands here.
                    Toast.makeText(this, "خطا در ایجاد ارتباط با سرور !!!", Toast.LENGTH_SHORT).show()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT)
                    .show()
            })
        {
            // Makes Volley send the map from getParams as URL-encoded key=value pairs.
            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }

            @Throws(AuthFailureError::class)
            override fun getParams(): MutableMap<String?, String?>? {
                // Volley calls this when it builds the request body, so field values are read
                // then, not when addKarshenasi is called.
                val parameters: MutableMap<String?, String?> =
                    HashMap()
                parameters["adviser_phone"] = adviser_phone.toString()
                parameters["name"] = binding.textInputEdittextName.text.toString()
                parameters["phone"] = binding.textInputEdittextPhone.text.toString()
                val str = binding.textInputEdittextAddress.text.toString()
                // Every comma is removed from the address, so "Street A, No 5" is sent as "Street
                // A No 5".
                val replace = Regex(",").replace(str,"")
                parameters["address"] = replace
                parameters["date"] = binding.textInputEdittextDate.text.toString()
                parameters["time"] = binding.textInputEdittextTime.text.toString()
                // A notes field that is blank after trimming is replaced by a fixed placeholder
                // note.
                if (binding.notes.text.toString().trim { it <= ' ' }.isEmpty()) {
                    parameters["note"] = "یادداشتی وجود ندارد ..."
                } else {
                    parameters["note"] = binding.notes.text.toString()
                }
                // Keys with no input on this form are sent as "-", with num fixed at "1" and done
                // at "0".
                parameters["title"] = "-"
                parameters["repeat_times"] = "-"
                parameters["budge"] = "-"
                parameters["deposit"] = "-"
                parameters["rent"] = "-"
                parameters["area"] = "-"
                parameters["age"] = "-"
                parameters["region"] = "-"
                parameters["room"] = "-"
                parameters["unit"] = "-"
                parameters["floor"] = "-"
                parameters["rate"] = "-"
                parameters["priority_features"] = "-"
                parameters["special_features"] = "-"
                parameters["num"] = "1"
                parameters["done"] = "0"
                parameters["keyword"] = "-"
                return parameters
            }
        }

        // A new request queue is created on each call, and the request is queued on it right away.
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(RegisterRequest)
    }

    //-----------------------------------------------
    fun getTimeBefore30minutes(currentTime: String?): String? {
        //inputformat needs to be in 24 hours
        val inputformat = SimpleDateFormat("HH:mm")
        // Parsing and formatting both use Asia/Tehran, so the result is a plain wall-clock shift
        // of thirty minutes, with no offset from the device's own zone.
        inputformat.timeZone = TimeZone.getTimeZone("Asia/Tehran")
        //calender instance
        val calender = GregorianCalendar(TimeZone.getTimeZone("Asia/Tehran"))
        //output format instance
        val outputformat = SimpleDateFormat("HH:mm")
        //will take the input and parse it into calender
        var date: Date? = null
        try {
            // The input holds only hours and minutes, so the parsed Date carries no day of its
            // own. Only the shifted HH:mm is returned, e.g. "10:15" gives "09:45" and "00:10"
            // gives "23:40"; getDateBefore30minutes gives the date for it.
            date = inputformat.parse(currentTime)
            calender.time =date
            calender.add(Calendar.MINUTE, -30)
            outputformat.timeZone = TimeZone.getTimeZone("Asia/Tehran")
            return outputformat.format(calender.time)

        } catch (e: ParseException) {
            // The error is only printed; the method then falls through to return null.
            e.printStackTrace()
        }
        return null
    }

    //-----------------------------------------------
    private fun checkConnection() {
        // Listens for the connectivity-change broadcast so that internetStatus follows the network
        // after this first check.
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // The receiver is registered once; onDestroy unregisters it. Later network changes reach
        // onNetworkChange and overwrite internetStatus.
        if (connectionReceiver == null) {
            connectionReceiver = ConnectionReceiver()
            registerReceiver(connectionReceiver, intentFilter)
        }
        // The listener is set again on every press, pointing ConnectionReceiver's callbacks at
        // this activity.
        ConnectionReceiver.setListener(this)

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // No active network counts as offline; a network that is still connecting counts as
        // online.
        internetStatus(netInfo != null && netInfo.isConnectedOrConnecting)
    }

    /**
     * Unregisters only a receiver that checkConnection registered, which avoids unregistering one
     * that was never registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectionReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * Single place that writes internetStatus, used by both the direct check and the broadcast
     * callback.
     */
    private fun internetStatus(connected: Boolean) {
        internetStatus = connected
    }

    override fun onNetworkChange(isConnected: Boolean) {
        internetStatus(isConnected)
    }
    //-----------------------------------------------

    private fun initBottomLink(){

        binding.included.home.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Called right after startActivity, passing zero for both animations so the screen
            // change has no transition.
            overridePendingTransition(0, 0)
        }

        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)

        }

        binding.included.cart.setOnClickListener {

            startActivity(Intent(this, CartActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }
        binding.included.profile.setOnClickListener {

            startActivity(Intent(this, ProfileActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0, 0)
        }
    }



    //-----------------------------------------------

    private fun addReminder(title: String, date: String, time: String ,description :String) {

        // For example, "2024/07/05" and "16:00" join into "2024/07/05 16:00", which is the pattern
        // parsed below.
        val editTextDateTime = date  +" "+ time


        // Parsed in the device's default time zone, so the alarm fires at that wall-clock time as
        // this device sees it.
        val dateTime = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).parse(editTextDateTime)

        if (dateTime == null) {
            Toast.makeText(this, "Invalid date or time", Toast.LENGTH_SHORT).show()
            return
        }

        val calendar = Calendar.getInstance().apply {
            this.time = dateTime
        }
        // Epoch milliseconds, the unit that setAlarm passes to AlarmManager.
        val dateTimeMillis = calendar.timeInMillis
        // Each of the four alarms per visit needs its own code; a repeated code would turn them
        // into one PendingIntent.
        val requestCode = generateUniqueRequestCode()


        val db = dbHelper.writableDatabase
        val contentValues = ContentValues().apply {
            put("title", title)
            put("description", description)
            put("datetime", editTextDateTime)
            put("request_code", requestCode)
        }
        // The row keeps the joined date-time string and the request code, and it is inserted
        // before the alarm is scheduled.
        db.insert("reminders", null, contentValues)


        setAlarm(dateTimeMillis, title, description, requestCode)
    }


    /**
     * Schedules an exact, device-waking alarm that broadcasts to AlarmReceiver with the title and
     * description as extras.
     */
    private fun setAlarm(
        dateTimeMillis: Long,
        title: String,
        description: String,
        requestCode: Int
    ) {
        val intent = Intent(this, AlarmReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("description", description)
        }
        // The request code keeps each reminder's PendingIntent distinct. Reusing a code with
        // FLAG_UPDATE_CURRENT would only refresh the extras of the existing one, and setting an
        // alarm with an equal PendingIntent replaces the earlier alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm goes off.
        alarmManager.setExact(

            AlarmManager.RTC_WAKEUP,
            dateTimeMillis,
            pendingIntent
        )
    }

    //-----------------------------------------------

    private var codeCount = 0
    /**
     * Adds an incrementing counter to the current time, so several calls in the same millisecond
     * still differ. If the time part is 1000, four quick calls give 1000, 1001, 1002 and 1003.
     */
    private fun generateUniqueRequestCode(): Int {
        return (System.currentTimeMillis() % Int.MAX_VALUE).toInt() + codeCount++
    }
    /**
     * Channels exist only from API 26 on. Creating one again with the same id "reminder_channel"
     * updates that channel's name and description rather than making a second one.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Reminder Channel"
            val descriptionText = "Channel for reminder notifications"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("reminder_channel", name, importance).apply {
                description = descriptionText
            }
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }


}
