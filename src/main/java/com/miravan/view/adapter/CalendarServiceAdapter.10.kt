package com.miravan.view.adapter

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.model.CalendarModel
import com.miravan.view.activity.CalenderActivity
import com.miravan.view.classes.AlarmReceiver
import com.miravan.view.classes.ReminderDatabaseHelper
import ir.huri.jcal.JalaliCalendar
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

class CalendarServiceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context
    private lateinit var list: List<CalendarModel>
    private var result = false
    private lateinit var dbHelper: ReminderDatabaseHelper


    companion object {
        /**
         * Shared by every adapter instance and must be assigned before any transfer or reminder
         * call reads it.
         */
        lateinit var bsh_name: String
        /**
         * Reminders are scheduled on this date, not on the date saved with the task.
         */
        var date_gregorian = ""
    }

    private fun transferTomorrowSellSQLiteTemp(time: String) {
        // This sell entry goes only to the temp table, with status "3".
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
     * "offline" stores only locally. "online" with internet posts to the server and also stores
     * locally. "online" without internet stores locally and also in the temp table. Any other
     * state stores nothing.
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

    private fun transferTomorrowRentOnline(time: String) {
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        setAdviser_phone(myPrefs.getString("MOBILE", "").toString());
        val listener: Response.Listener<String> = object : Response.Listener<String> {
            override fun onResponse(s: String) {

                // A body of "0" is treated as failure. The four reminders are scheduled only on
                // success, and asynchronously after the request returns.
                if (s != "0") {
                    Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
                    addReminder(bsh_name, date_gregorian, time, "زمان سرویس با \r\n ( " + bsh_name + " ) ")
                    addReminder(bsh_name, date_gregorian, getTimeBefore30minutes(time)!!,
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
                // The server receives the day after bsh_date, the same date the local copies use.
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
                // Status "4" and completed_days "0" are the same values written to the local rows
                // in transferTomorrowRentSQLite.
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
        val requestQueue = Volley.newRequestQueue(context)
        requestQueue.add(stringRequest)
    }

    private fun transferTomorrowRentSQLite(time: String) {
        // The row is saved under tomorrow's date with status "4". Reminders are scheduled only if
        // the insert succeeds.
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
            addReminder(bsh_name, date_gregorian, time, "زمان سرویس با \r\n ( " + bsh_name + " ) ")
            addReminder(bsh_name, date_gregorian, getTimeBefore30minutes(time)!!,
                "30 دقیقه مانده به سرویس با \r\n ( " + bsh_name + " ) "
            )
            addReminder(bsh_name, date_gregorian, "16:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")
            addReminder(bsh_name, date_gregorian, "19:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")
        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    private fun transferTomorrowRentSQLiteTemp(time: String) {
        // The temp copy is written only in online mode without internet, and it schedules no
        // reminders.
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
     * The parse uses the device's default time zone and the format uses Asia/Tehran. With the
     * device in Asia/Tehran, "10:15" gives "09:45" and "00:10" wraps to "23:40", dropping the day.
     * Returns null on unparseable input, which the callers' !! turns into an exception.
     */
    fun getTimeBefore30minutes(currentDate: String): String? {
        val dateFormat = SimpleDateFormat("HH:mm")
        try {
            val date = dateFormat.parse(currentDate)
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
     * "2024/01/31" gives "2024/02/01". If the input does not parse, the calendar keeps the current
     * time, so the result is tomorrow's date instead.
     */
    fun getTomorrow(strFormat: String): String {
        val date = SimpleDateFormat("yyyy/MM/dd")
        val now = Calendar.getInstance()
        try {
            now.time = date.parse(strFormat)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        now.add(Calendar.DAY_OF_MONTH, 1)
        val currentDatePlusOne = date.format(now.time)

        return currentDatePlusOne
    }

    fun getTimeBefore15minutes(currentDate: String): String? {
        val dateFormat = SimpleDateFormat("HH:mm")
        try {
            val date = dateFormat.parse(currentDate)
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

    private fun convertToGregorian(date: String): String {
        // Input must have three numeric slash-separated parts, otherwise toInt or the index
        // throws.
        val arr = date.split("/".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        //convert to gregorian
        val gc = JalaliCalendar(
            arr[0].toInt(),
            arr[1].toInt(),
            arr[2].toInt()
        ).toGregorian()
        val getYear = gc[Calendar.YEAR]
        // Calendar.MONTH is zero-based, hence the increment. For example, "1402/01/01" gives
        // "2023/03/21".
        var getMonth = gc[Calendar.MONTH]
        getMonth++
        val getDay = gc[Calendar.DAY_OF_MONTH]
        var printMonth = ""
        var printDay = ""
        // Month and day are padded to two digits so the result matches the "yyyy/MM/dd" pattern
        // addReminder parses.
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

    private fun getEmojiByUnicode(unicode: Int): String {
        // Converts one code point into a String. Code points above U+FFFF, such as 0x1F600, become
        // a two-char surrogate pair.
        return String(Character.toChars(unicode))
    }

    private fun addReminder(title: String, date: String, time: String, description: String) {
        // The date must be "yyyy/MM/dd" and the time "HH:mm" to match the pattern below.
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

        val dbHelper = dbHelper
        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put("title", title)
            put("description", description)
            put("datetime", datetime)
            // The request code is stored so deleteRepeatingTasksByTitle can later rebuild and
            // cancel the same PendingIntent.
            put("request_code", requestCode)
        }
        db.insert("reminders", null, values)

        setAlarm(triggerTime, title, description, requestCode)
    }

    private fun setAlarm(triggerTime: Long, title: String, description: String, requestCode: Int) {

        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("description", description)
        }

        // With FLAG_UPDATE_CURRENT, a second alarm under the same request code replaces this one's
        // extras instead of adding a new alarm.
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

    private fun generateUniqueRequestCode(): Int {
        // The modulo keeps the millisecond clock within the non-negative Int range. Two calls in
        // the same millisecond return the same code.
        return (System.currentTimeMillis() % Integer.MAX_VALUE).toInt()
    }

    private fun createNotificationChannel() {
        // Channels exist only from API 26. Creating one with an existing id again does not change
        // its importance.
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

        val dbHelper = dbHelper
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

        // The frequency is in days. Only 1, 7 and 30 repeat; every other value fires once.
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

        // moveToFirst is false for an empty result, so no alarm is cancelled, but the delete still
        // runs.
        if (cursor.moveToFirst()) {
            do {
                // Request codes are read from the rows before deleting them, because the rows are
                // the only record of which alarms belong to this title.
                val requestCodeIndex = cursor.getColumnIndexOrThrow("request_code")
                val requestCode = cursor.getInt(requestCodeIndex)
                cancelAlarm(requestCode)
            } while (cursor.moveToNext())
        }
        cursor.close()

        // Delete the reminders from the database
        val writableDb = dbHelper.writableDatabase
        // The database is closed here, so later access reopens it through dbHelper.
        val affectedRows = writableDb.delete("reminders", "title = ?", arrayOf(title))
        writableDb.close()

        Toast.makeText(context, "All tasks with title \"$title\" deleted", Toast.LENGTH_SHORT).show()
        return affectedRows != -1
    }

    private fun cancelAlarm(requestCode: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmReceiver::class.java)
        // FLAG_NO_CREATE makes this return null when no matching alarm exists. Matching compares
        // the request code and the intent's component, not its extras, so this bare intent still
        // finds alarms set with title and description.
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
}
