/*
 * Lets the user create a personal task with a title, a Persian calendar date, a time, a repeat
 * choice and notes, then stores it and schedules alarm reminders for it. The picker dialogs keep
 * two forms of the date: the Persian text shown in the field and a Gregorian copy that the
 * reminder code parses. When the record button is pressed, the handler refreshes the connectivity
 * flag and checks the fields. It then chooses a path from the NETWORK_STATE preference and live
 * connectivity: save locally, post to the server as well, or also queue the task in a second local
 * table. Reminders are always scheduled as a pair, one at the chosen time and one 30 minutes
 * earlier, and each is logged in the reminders table under its own request code.
 */
package com.miravan.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.ContentValues
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityPersonalWorkBinding
import com.miravan.model.CalendarModel
import com.miravan.view.classes.AlarmReceiver
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DBHelperTaskTemp
import com.miravan.view.classes.DateConverter
import com.miravan.view.classes.ReminderDatabaseHelper
import com.miravan.view.classes.Utilities
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout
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
 * Implements ConnectionReceiver.ReceiverListener so connectivity broadcasts can update
 * internetStatus between taps. The fields below carry picker results and the chosen repeat across
 * the click handlers and the network callback.
 */
class PersonalWorkActivity : AppCompatActivity(), View.OnClickListener,
    ConnectionReceiver.ReceiverListener {
    /**
     * Connectivity flag read by the record handler. checkConnection sets it synchronously just
     * before that read, and onNetworkChange updates it afterwards.
     */
    var internetStatus = false
    private var connectionReceiver: ConnectionReceiver? = null
    /**
     * Persian date as shown in the date field, yyyy/MM/dd with zero-padded month and day. This
     * text is what the local tables and the server receive.
     */
    var date: String? = null
    /**
     * Gregorian copy of the picked date in the same yyyy/MM/dd shape, used only for reminders. It
     * stays null until the date dialog returns, and the record handler dereferences it with !!.
     */
    var date_gregorian: String? = null
    /**
     * HH:mm text from the time dialog, shared by the reminder pair and getTimeBefore30minutes.
     */
    var time: String? = null
    var month: String? = null
    var day: String? = null
    /**
     * Zero-padded hour and minute pieces kept by timePicker. datePicker declares a local m that
     * shadows this field, so picking a date leaves the field unchanged.
     */
    var h: String? = null
    var m: String? = null
    var context: Activity? = null
    /**
     * Outcomes of the inserts into dbHelperTask and dbHelperTaskTemp. Each one gates the follow-up
     * step in its branch.
     */
    var result: Boolean = false
    var result2: Boolean = false
    /**
     * Repeat interval in days passed to setAlarm: 1, 7 or 30 for the three REPEAT_ITEMS entries.
     * If repeat_item matches none of them, it keeps its last value; that value starts at 0, which
     * makes setAlarm schedule a one-shot alarm.
     */
    var duration : Int = 0
    private lateinit var dbHelperTask : DBHelperTask
    private lateinit var dbHelperTaskTemp : DBHelperTaskTemp
    private lateinit var myPrefs : SharedPreferences
    /**
     * Read once in onCreate from the MOBILE key and sent as adviser_phone. A missing key gives an
     * empty string.
     */
    var adviser_phone : String? = null
    /**
     * Only the values offline and online lead to a save in the record handler. Any other value,
     * including the empty default, means a tap does nothing after validation.
     */
    var network_state : String? = null
    lateinit var binding: ActivityPersonalWorkBinding
    private lateinit var repeatAdapter : ArrayAdapter<String>
    /**
     * Last spinner selection. It is turned into text with string templates, so an unset value
     * becomes the text null and matches no repeat label.
     */
    var repeat_item : Any? = null
    /**
     * Order matters: the spinner reports positions in this array. The record handler and
     * addPersonalWork compare the selection against these exact strings to pick 1, 7 or 30 days.
     */
    private val REPEAT_ITEMS = arrayOf("روزانه", "هفتگی","ماهانه")
    /**
     * Owns the reminders table that addReminder writes.
     */
    private lateinit var dbHelper : ReminderDatabaseHelper
    var i : Int = 0
    private var am : AlarmManager? = null
    /**
     * The binding must be inflated before setContentView and initBottomLink, since every listener
     * reaches its views through it. The notification channel is created here, before any alarm
     * from this screen can fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalWorkBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )//full screen
        setContentView(binding.root)
        initBottomLink()
        dbHelperTask = DBHelperTask(this,null)
        dbHelperTaskTemp = DBHelperTaskTemp(this,null)
        dbHelper = ReminderDatabaseHelper(this)
        createNotificationChannel()
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE","")
        network_state = myPrefs.getString("NETWORK_STATE","")
        repeatAdapter = ArrayAdapter(this,R.layout.repeat_spinner_item,REPEAT_ITEMS)
        binding.repeatSpinner.adapter = repeatAdapter
        binding.repeatSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>,view:View?,position:Int,id:Long) {
                // Stores the selected String from REPEAT_ITEMS so later handlers read it without
                // querying the spinner.
                repeat_item = parent.getItemAtPosition(position)
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }
        binding.textInputEdittextTime.setOnClickListener(this)
        binding.textInputEdittextDate.setOnClickListener(this)
        binding.record.setOnClickListener(this)
    }

    /**
     * Sends taps on the two date and time fields to their dialogs and the record button to the
     * save flow. Validation checks the title, then the date, then the time, and stops at the first
     * empty one after setting its error; the trim treats every char up to a space as blank.
     */
    override fun onClick(view : View) {
        when(view.id) {
            R.id.textInputEdittextDate -> datePicker()
            R.id.textInputEdittextTime -> timePicker()
            R.id.record -> {
                // Runs first so that internetStatus reflects connectivity at this tap before the
                // online branch reads it.
                checkConnection()
                if(binding.textInputEdittextTitle.text.toString().trim { it <= ' ' }.isEmpty()){
                    binding.textInputEdittextTitle.error = "این فیلد نمی تواند خالی باشد !!!"
                    return
                }
                if(binding.textInputEdittextDate.text.toString().trim { it <= ' ' }.isEmpty()){
                    binding.textInputEdittextDate.error = "این فیلد نمی تواند خالی باشد !!! "
                    return
                }
                if(binding.textInputEdittextTime.text.toString().trim { it <= ' ' }.isEmpty()){
                    binding.textInputEdittextTime.error = "این فیلد نمی تواند خالی باشد !!! "
                }else{
                    // Offline mode: save locally only, then, if the insert succeeded, schedule the
                    // reminders and open the calendar screen.
                    if(network_state == "offline"){
                        // The trailing 2 and 0 match the num and done values that addPersonalWork
                        // sends. Fields that a personal task does not use hold a dash.
                        result = dbHelperTask.addNewTask(CalendarModel(null, "${binding.textInputEdittextTitle.text}", "-", "-",
                            "$repeat_item", binding.notes.text.toString(), "${binding.textInputEdittextDate.text}", "${binding.textInputEdittextTime.text}",
                            "-", "-", "-", "-", "-",
                            "-","-","-","-","-","-","-",
                            "-","2","0","-"))
                        if(result){
                            // Example: choosing the second spinner item gives 7, which setAlarm
                            // turns into a seven-day repeat interval.
                            if("$repeat_item" == "روزانه"){
                                duration = 1
                            }
                            if("$repeat_item" == "هفتگی"){
                                duration = 7
                            }
                            if("$repeat_item" == "ماهانه"){
                                duration = 30
                            }
                            // Two reminders per task. The first is at the chosen Gregorian date
                            // and time with an empty description. The second uses the date from
                            // Utilities.getDateBefore30minutes and the time from
                            // getTimeBefore30minutes, with a reminder text. Both share the repeat
                            // interval, and each gets its own request code.
                            addReminder("${binding.textInputEdittextTitle.text}", date_gregorian!!,time!!,duration,"")
                            addReminder("${binding.textInputEdittextTitle.text}", Utilities.getDateBefore30minutes(date_gregorian!!, time!!), getTimeBefore30minutes(time)!!,duration,"30 دقیقه مانده به انجام \n ( ${binding.textInputEdittextTitle.text} ) ")
                            startActivity(Intent(this, CalenderActivity::class.java))
                        }
                    }
                    if(network_state == "online"){
                        // With connectivity, the server post runs asynchronously and schedules the
                        // reminders in its response listener. This branch therefore only saves
                        // locally and opens the calendar, without waiting for the reply.
                        if(internetStatus){
                            addPersonalWork()
                            result = dbHelperTask.addNewTask(CalendarModel(null, "${binding.textInputEdittextTitle.text}", "-", "-",
                                "$repeat_item", binding.notes.text.toString(), "${binding.textInputEdittextDate.text}", "${binding.textInputEdittextTime.text}",
                                "-", "-", "-", "-", "-",
                                "-","-","-","-","-","-","-",
                                "-","2","0","-"))
                            if(result){
                                startActivity(Intent(this, CalenderActivity::class.java))
                            }
                        }else{
                            // Without connectivity in online mode, the task goes into both the
                            // main table and the dbHelperTaskTemp table. The second insert's
                            // result only controls the confirmation toast.
                            result = dbHelperTask.addNewTask(CalendarModel(null, "${binding.textInputEdittextTitle.text}", "-", "-",
                                "$repeat_item", binding.notes.text.toString(), "${binding.textInputEdittextDate.text}", "${binding.textInputEdittextTime.text}",
                                "-", "-", "-", "-", "-",
                                "-","-","-","-","-","-","-",
                                "-","2","0","-"))
                            result2 = dbHelperTaskTemp.addNewTask(CalendarModel(null, "${binding.textInputEdittextTitle.text}", "-", "-",
                                "$repeat_item", binding.notes.text.toString(), "${binding.textInputEdittextDate.text}", "${binding.textInputEdittextTime.text}",
                                "-", "-", "-", "-", "-",
                                "-","-","-","-","-","-","-",
                                "-","2","0","-"))
                            // Same duration mapping and reminder pair as the offline branch, keyed
                            // on the main-table insert.
                            if(result){
                                if("$repeat_item" == "روزانه"){
                                    duration = 1
                                }
                                if("$repeat_item" == "هفتگی"){
                                    duration = 7
                                }
                                if("$repeat_item" == "ماهانه"){
                                    duration = 30
                                }
                                addReminder("${binding.textInputEdittextTitle.text}", date_gregorian!!,time!!,duration,"")
                                addReminder("${binding.textInputEdittextTitle.text}", Utilities.getDateBefore30minutes(date_gregorian!!, time!!), getTimeBefore30minutes(time)!!,duration,"30 دقیقه مانده به انجام \n ( ${binding.textInputEdittextTitle.text} ) ")
                                startActivity(Intent(this, CalenderActivity::class.java))
                            }
                            if(result2){
                                Toast.makeText(this,"ثبت شد",Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Opens a Persian date dialog preset to today. Its callback builds both the displayed Persian
     * date and date_gregorian before writing the field, so both values are ready when record is
     * pressed.
     */
    private fun datePicker(){
        val now = PersianCalendar()
        val datePickerDialog = DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->
            month = if(monthOfYear < 9){
                ("0${monthOfYear+1}")
            }else{
                "${monthOfYear + 1}"
            }
            day = if(dayOfMonth < 10){
                "0$dayOfMonth"
            }else{
                "$dayOfMonth"
            }
            date = "$year/$month/$day"
            val dateConverter = DateConverter()
            // The converter is given the one-based month, and its results are read back from
            // year_2, month_2 and day_2.
            dateConverter.persianToGregorian(year, monthOfYear + 1, dayOfMonth)
            val year_ = dateConverter.year_2
            val month_ = dateConverter.month_2
            val day_ = dateConverter.day_2
            // A null converted month or day leaves that segment empty instead of throwing.
            val m = if(month_ != null){
                if(month_<10){
                    "0$month_"
                }else{
                    "$month_"
                }
            }else{
                ""
            }
            val d = if(day_ != null){
                if(day_<10){
                    "0$day_"
                }else{
                    "$day_"
                }
            }else{
                ""
            }
            // Same yyyy/MM/dd layout that the pattern in addReminder expects.
            date_gregorian = ("$year_/$m/$d")
            binding.textInputEdittextDate.setText(date)
        }, now.persianYear,now.persianMonth,now.persianDay)
        datePickerDialog.setThemeDark(false)
        // Shown through the framework fragmentManager rather than the support one.
        datePickerDialog.show(this.fragmentManager, "tpd")
    }
    /**
     * Opens a 24-hour time dialog (last argument true) preset to the current hour and minute. The
     * callback pads both parts, so 7:05 becomes "07:05", the HH:mm form that
     * getTimeBefore30minutes and addReminder both parse.
     */
    private fun timePicker() {
        val calendar = PersianCalendar()
        val mTimePicker = TimePickerDialog.newInstance({ _: RadialPickerLayout?, hourOfDay: Int, minuteOfHour: Int ->
            h = if(hourOfDay < 10){
                "0$hourOfDay"
            }else{
                "$hourOfDay"
            }
            m = if(minuteOfHour < 10){
                "0$minuteOfHour"
            }else{
                "$minuteOfHour"
            }
            time = (h)+":"+m
            binding.textInputEdittextTime.setText(time)
        }, calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], true)
        mTimePicker.setThemeDark(false)
        mTimePicker.show(this.fragmentManager, "tpd")
    }
    /**
     * Posts the task as a form-encoded request on a new Volley queue. The listener treats the body
     * "0" as failure and any other body as success; only on success does it schedule the reminder
     * pair and confirm. Network errors show the error's text.
     */
    private fun addPersonalWork(){
        val stringRequest: StringRequest = object :StringRequest(Method.POST,
            "https://notebook-server.example/CustomerNoteBook/add_task.php",
            Response.Listener { response ->
                if(response != "0"){
                    // repeat_item, date_gregorian and time are read when the response arrives, not
                    // when the request is sent.
                    if("$repeat_item" == "روزانه"){
                        duration = 1
                    }
                    if("$repeat_item" == "هفتگی"){
                        duration = 7
                    }
                    if("$repeat_item" == "ماهانه"){
                        duration = 30
                    }
                    addReminder("${binding.textInputEdittextTitle.text}", date_gregorian!!,time!!,duration,"")
                    addReminder("${binding.textInputEdittextTitle.text}", Utilities.getDateBefore30minutes(date_gregorian!!, time!!), getTimeBefore30minutes(time)!!,duration,"30 دقیقه مانده به انجام \n ( ${binding.textInputEdittextTitle.text} ) ")
                    Toast.makeText(this,"ثبت شد ",Toast.LENGTH_SHORT).show()
                }else{
                    Toast.makeText(this,"خطا در ایجاد ارتباط با سرور !!!",Toast.LENGTH_SHORT).show()
                }
            },
            Response.ErrorListener {
                    error -> Toast.makeText(this,error.toString(),Toast.LENGTH_SHORT).show()
            }){
            // Volley calls this when it builds the body. The date sent is the Persian text from
            // the field, not date_gregorian, and fields unrelated to a personal task are sent as a
            // dash.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["adviser_phone"] = "$adviser_phone"
                params["title"] = "${binding.textInputEdittextTitle.text}"
                params["date"] = "${binding.textInputEdittextDate.text}"
                params["time"] = "${binding.textInputEdittextTime.text}"
                params["repeat_time"] = "$repeat_item"
                // A blank note is replaced by fixed placeholder text before sending, while the
                // local insert stores the raw note.
                if(binding.notes.text.toString().trim { it <= ' ' }.isEmpty()){
                    //---------------------------note field---------------------------------------------------//
                    params["note"] = "یادداشتی وجود ندارد ..."
                }else{
                    //---------------------------note field---------------------------------------------------//
                    params["note"] = binding.notes.text.toString()
                }
                params["name"] = "-"
                params["phone"] = "-"
                params["budge"] = "-"
                params["deposit"] = "-"
                params["rent"] = "-"
                params["address"] = "-"
                params["area"] = "-"
                params["age"] = "-"
                params["region"] = "-"
                params["room"] = "-"
                params["unit"] = "-"
                params["floor"] = "-"
                params["rate"] = "-"
                params["priority_features"] = "-"
                params["special_features"] = "-"
                // num 2 and done 0 match what the record handler stores locally.
                params["num"] = "2"
                params["done"] = "0"
                params["keyword"] = "-"
                return params
            }
            // Declares the body as URL-encoded UTF-8 form data, the encoding Volley applies to the
            // getParams map.
            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(stringRequest)
    }
    /**
     * Shifts an "HH:mm" string back by 30 minutes, e.g. "08:15" gives "07:45". It wraps past
     * midnight, so "00:10" gives "23:40", and no date is moved (getDateBefore30minutes gives it). It returns null when the string
     * cannot be parsed, which the !! at its call sites does not allow.
     */
    fun getTimeBefore30minutes(currentTime:String?) : String? {
        val outputFormat = SimpleDateFormat("HH:mm")
        outputFormat.timeZone = TimeZone.getTimeZone("Asia/Tehran")
        try {
            // The parser and the output formatter both work in Asia/Tehran.
            val projectCreationCalendar: Calendar = GregorianCalendar(TimeZone.getTimeZone("Asia/Tehran"))
            // parse throws ParseException for text that does not start with an HH:mm value, and
            // the catch below turns that into the null return.
            val date: Date = outputFormat.parse(currentTime)
            projectCreationCalendar.time = date
            // Parsing only a time places it on the epoch day, so this subtraction moves the clock
            // value and the formatter then drops the day.
            projectCreationCalendar.add(Calendar.MINUTE, -30)
            val simpleDateFormat = SimpleDateFormat("HH:mm")
            simpleDateFormat.timeZone = TimeZone.getTimeZone("Asia/Tehran")
            return simpleDateFormat.format(projectCreationCalendar.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }    private fun checkConnection(){
        // Registers the receiver on the first call only and points the receiver's static listener
        // at this activity. It then reads the active network directly, so the flag is current
        // without waiting for a broadcast.
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // register receiver once; onDestroy unregisters it
        if (connectionReceiver == null) {
            connectionReceiver = ConnectionReceiver()
            registerReceiver(connectionReceiver,filter)
        }
        ConnectionReceiver.setListener(this)
        val cm = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork = cm!!.activeNetworkInfo
        // A network that is still connecting counts as connected.
        val b = activeNetwork != null && activeNetwork.isConnectedOrConnecting
        internetStatus(b)
    }

    /**
     * Unregisters only if checkConnection registered a receiver. Otherwise the field is null and
     * nothing happens.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectionReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * Single setter used by both the direct check and the broadcast callback.
     */
    private fun internetStatus(b: Boolean) {
        internetStatus = b
    }
    override fun onNetworkChange(isConnected: Boolean) {
        internetStatus(isConnected)
    }
    /**
     * Wires the four bottom navigation tabs. Each one starts its screen, colors its own icon and
     * label active and the other three inactive, then cancels the transition animation with
     * overridePendingTransition(0, 0).
     */
    private fun initBottomLink() {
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
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener(View.OnClickListener {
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
        })
        binding.included.cart.setOnClickListener(View.OnClickListener {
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
        })
        binding.included.profile.setOnClickListener(View.OnClickListener {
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
        })
    }
    //-----------------------------Reminder Noti section--------------------------------------------//
    @SuppressLint("ScheduleExactAlarm")
    private fun addReminder(title: String, date: String, time: String, frequency : Int,description: String) {
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        val dateTimeString = "$date $time"
        val date_ = format.parse(dateTimeString)
        if (date_ == null) {
            Toast.makeText(this, "Invalid date or time", Toast.LENGTH_SHORT).show()
            return
        }
        val calendar = Calendar.getInstance()
        calendar.time = date_
        // Calendar is used only to get epoch milliseconds for the alarm trigger.
        val timeInMillis = calendar.timeInMillis
        val requestCode = generateUniqueRequestCode()
        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put("title", title)
            put("description",description)
            put("datetime", dateTimeString)
            put("request_code", requestCode)
        }
        db.insert("reminders", null, values)
        // The alarm is set whatever the insert returned.
        setAlarm(timeInMillis, title,description ,requestCode,frequency)
    }
    @SuppressLint("ScheduleExactAlarm")
    private fun setAlarm(timeInMillis: Long, title: String,description :String, requestCode: Int,frequency: Int) {
        val intent = Intent(this, AlarmReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("description",description)
        }
        val pendingIntent = PendingIntent.getBroadcast(
            this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        when (frequency) {
            1 -> {
                // روزانه
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
            }
            7 -> {
                // هفتگی
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY * 7, pendingIntent)
            }
            30 -> {
                // ماهانه
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY * 30, pendingIntent)
            }
            else -> {
                // پیش‌فرض: یک بار تنظیم
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
            }
        }
    }
    /**
     * Grows by one per generated code for the life of this activity instance.
     */
    private var codeCount = 0
    /**
     * Takes the current milliseconds modulo Int.MAX_VALUE so the base fits in an Int, then adds
     * codeCount. The two reminders created in one tap therefore get different codes even when the
     * clock has not advanced.
     */
    private fun generateUniqueRequestCode(): Int {
        // استفاده از زمان فعلی برای تولید کد یکتا
        return (System.currentTimeMillis() % Int.MAX_VALUE).toInt() + codeCount++
    }
    /**
     * Creates reminder_channel with high importance on API 26 and above, where notifications need
     * a channel; earlier versions skip this. Re-creating an existing channel id on each onCreate
     * only updates its name and description, not settings the user changed.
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
