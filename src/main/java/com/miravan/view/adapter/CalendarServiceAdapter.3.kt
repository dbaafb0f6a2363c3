package com.miravan.view.adapter

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.desai.vatsal.mydynamictoast.MyDynamicToast
import com.miravan.R
import com.miravan.model.CalendarModel
import com.miravan.view.activity.CalenderActivity
import com.miravan.view.classes.DBHelperDeleteTaskTemp
import com.miravan.view.classes.DBHelperEditTaskTemp
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DBHelperTaskStatus
import com.miravan.view.classes.DBHelperTaskStatusTemp
import com.miravan.view.classes.DBHelperTaskTemp
import com.miravan.view.classes.DateConverter
import com.miravan.view.classes.ReminderDBManagerFollow
import com.miravan.view.classes.ReminderDatabaseHelper
import com.miravan.view.classes.Utilities
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import java.util.ArrayList
import java.util.Calendar

class CalendarServiceAdapter(private var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list = mutableListOf<CalendarModel>()
    private var dbHelper: ReminderDatabaseHelper? = null
    private var item_position: Int = 0
    private var result: Boolean = false
    private val TYPE_KARSHENASI = 0
    private val TYPE_PERSONAL = 1
    private val TYPE_SELL_SERVICE = 2
    private val TYPE_RENT_SERVICE = 3

    override fun getItemViewType(position: Int): Int {
        // Any num other than "1", "2" or "3", including an empty string, falls through to the rent
        // layout.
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
     * Each cast below depends on the holder having been created for the same view type that
     * getItemViewType returns here.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_KARSHENASI) {
            (viewHolder as KarshenasiViewHolder).setKarshenasiDetails(list[position])
            // item_position holds whichever row was bound most recently, not necessarily the row
            // the user acts on.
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
        // These helpers, the preferences and the notification channel are recreated on every bind,
        // so the delete and update methods use whatever the latest bind set up.
        dbHelperTask = DBHelperTask(context, null)
        dbHelperTaskTemp = DBHelperTaskTemp(context, null)
        dbHelperTaskStatus = DBHelperTaskStatus(context, null)

        dbHelperTaskStatusTemp = DBHelperTaskStatusTemp(context, null)
        dbHelperEditTaskTemp = DBHelperEditTaskTemp(context, null)
        dbHelperDeleteTaskTemp = DBHelperDeleteTaskTemp(context, null)
        db_follow = ReminderDBManagerFollow(context, null)
        today_date = Utilities.currentShamsiDate
        // An empty string is stored when no MOBILE entry exists.
        myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE", "").toString()
        dbHelper = ReminderDatabaseHelper(context)
        createNotificationChannel()
    }

    /**
     * Turns a digit string into Persian words by its trailing zeros, e.g. "1250" stays "1250",
     * "2500000" (5 zeros) gives "2500 هزار", "123000000" gives "123 میلیون", "12000000000" gives
     * "12 میلیارد". "-" gives an empty string, and any other non-digit text makes toLong throw.
     */
    fun calculatePrice(value: String): String {
        if (value == "-") {
            return ""
        } else {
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

            if (commas >= 9) { // billions: drop nine digits
                val firstPartIncludingBillion = value.substring(0, value.length - 9)
                finalString = "$firstPartIncludingBillion میلیارد"
            }

            // For the same inputs as the nested branch above, this runs last, so "1200000000" is
            // returned as "1 میلیارد و 200 میلیون".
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
     * "Yes" reschedules the task through the date and time pickers. "No" deletes it.
     */
    fun dialogDelete(name: String, id: String, num: Int) {
        AlertDialog.Builder(context).setMessage("میخوای تاریخ جدید تعیین کنی ؟ ")
            .setPositiveButton("بله حتما") { dialog, which ->
                dialog.dismiss()
                // bsh_id must be set before the pickers run, because the time picker's callback
                // passes it to updateDateTime.
                bsh_id = id
                datePickerNewDate()
            }.setNegativeButton("نه") { dialog, which ->
                dialog.dismiss()
                deleteTask(name, id, num)
            }.show()
    }

    fun deleteTask(name: String, id: String?, num: Int) {
        // Any network_state other than "offline" or "online" leaves the task untouched.
        if (CalenderActivity.network_state.equals("offline")) {
            deleteTaskSQLite(id, num)
        } else if (CalenderActivity.network_state.equals("online")) {
            if (CalenderActivity.internetStatus) {
                deleteTaskOnline(name, id.toString(), num)
                deleteTaskSQLite(id, num)

            } else {
                // Without a connection the local row is removed and the id is written to the
                // delete-temp table.
                deleteTaskSQLite(id, num)
                deleteTaskSQLiteTemp(id)
            }
        }
    }

    private fun deleteTaskOnline(service: String, id: String, num: Int) {
        val url = "https://notebook.example/CustomerNoteBook/delete_task.php"
        val stringRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener { response ->
                if (response == "1") {
                    val mPlayer = MediaPlayer.create(context, R.raw.delete)
                    mPlayer.start()
                    (context as CalenderActivity).refreshActivity()
                    taskStatus()
                    // num 2 removes repeating tasks by title. Other values remove the follow-up
                    // reminders for this service.
                    if (num == 2) {
                        deleteRepeatingTasksByTitle(service)
                    } else {
                        db_follow.delete(service)
                    }

                }
            },
            Response.ErrorListener { },
        ) {
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["id"] = id
                return params
            }
        }
        val queue = Volley.newRequestQueue(context)
        queue.add(stringRequest)
    }

    /**
     * title receives the id passed to deleteTask, and that value is also used for the
     * repeating-task and reminder deletes.
     */
    private fun deleteTaskSQLite(title: String?, number: Int) {
        result = dbHelperTask.delete(title.toString())
        if (result) {
            val mPlayer = MediaPlayer.create(context, R.raw.delete)
            mPlayer.start()
            (context as CalenderActivity).refreshActivity()
            // This passes the companion num, not the number parameter.
            taskStatusSQLite(today_date, num, status.toString())
            if (number == 2) {
                deleteRepeatingTasksByTitle(title.toString())
            } else {
                db_follow.delete(title.toString())
            }
        } else
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
    }

    private fun deleteTaskSQLiteTemp(id: String?) {
        result = dbHelperDeleteTaskTemp.addNewTask(id)
        taskStatusSQLiteTemp(today_date, num, status.toString())
    }

    /**
     * These values are shared by every adapter instance. Reading bsh_name before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var bsh_name: String
        private var status: Int = 0
        var date_gregorian: String = ""
        var num: String = ""
    }

    private fun updateDateTime(service: String, id: String?, date: String, time: String) {
        if (CalenderActivity.network_state.equals("offline")) {
            updateDateTimeSQLite(id, date, time)
        } else if (CalenderActivity.network_state.equals("online")) {
            if (CalenderActivity.internetStatus) {
                updateDateTimeOnline(service, id.toString())
                updateDateTimeSQLite(id, date, time)
            } else {
                updateDateTimeSQLite(id, date, time)
                updateDateTimeSQLiteTemp(service, id, date, time)
            }

        }

    }

    private fun updateDateTimeOnline(service: String, id: String) {
        val url = "https://notebook.example/CustomerNoteBook/update_service_date_time.php"
        val stringRequest: StringRequest = object : StringRequest(Method.POST,
            url,
            Response.Listener { response ->
                if (response == "1") {
                    MyDynamicToast.successMessage(context, "آپدیت شد !")
                    db_follow.delete(service)
                    // This sets four reminders on date_gregorian: one at the service time, one 30
                    // minutes before it, one at 16:00 and one at 19:00.
                    addReminder(
                        bsh_name,
                        date_gregorian,
                        timePicker,
                        "زمان سرویس با \r\n ( " + bsh_name + " ) "
                    )

                    addReminder(
                        bsh_name,
                        date_gregorian,
                        getTimeBefore30minutes(timePicker)!!,
                        "30 دقیقه مانده به سرویس با \r\n ( " + bsh_name + " ) "
                    )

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
                // The server receives the Persian date string, while the reminders use the
                // Gregorian one.
                params["date"] = datePicker
                params["time"] = timePicker
                return params
            }
        }
        val queue = Volley.newRequestQueue(context)
        queue.add(stringRequest)
    }

    private fun updateDateTimeSQLite(title: String?, date: String, time: String) {
        result = dbHelperTask.updateServiceDateTime(title.toString(), date, time)
        if (result) {
            MyDynamicToast.successMessage(context, "آپدیت شد !")
            db_follow.delete(title.toString())
            addReminder(bsh_name, date_gregorian, time, "زمان سرویس با \r\n ( " + bsh_name + " ) ")
            addReminder(
                bsh_name,
                date_gregorian,
                getTimeBefore30minutes(time)!!,
                "30 دقیقه مانده به سرویس با \r\n ( " + bsh_name + " ) "
            )
            addReminder(bsh_name, date_gregorian, "16:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")
            addReminder(bsh_name, date_gregorian, "19:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")
        } else
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
    }

    /**
     * Stores a snapshot of the task rows for this service together with the new date and time.
     * Reminders are deleted here but not re-added.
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

    private fun datePickerNewDate() {
        val now = PersianCalendar()
        val datePickerDialog = DatePickerDialog.newInstance(
            { view, year, monthOfYear, dayOfMonth ->
                month = if (monthOfYear < 9) "0" + (monthOfYear + 1) else "" + (monthOfYear + 1)
                day = if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth
                datePicker = "$year" + "/" + "$month" + "/" + "$day"
                val componentPersian = DateConverter()
                // The converter expects a one-based month.
                componentPersian.persianToGregorian(year, monthOfYear + 1, dayOfMonth)
                val yearGregorian = componentPersian.year_2
                val monthGregorian = componentPersian.month_2
                val dayGregorian = componentPersian.day_2
                // A null Gregorian month or day leaves that part empty in date_gregorian.
                val monthText =
                    if (monthGregorian != null) (if (monthGregorian < 10) "0$monthGregorian" else "" + monthGregorian) else ""
                val dayText =
                    if (dayGregorian != null) (if (dayGregorian < 10) "0$dayGregorian" else "" + dayGregorian) else ""
                date_gregorian = "$yearGregorian" + "/" + monthText + "/" + dayText
                date.setText(datePicker)
                // Choosing a date always leads on to the time picker, and the update is sent only
                // after a time is chosen.
                timePickerNewTime()
            },
            now.persianYear,
            now.persianMonth,
            now.persianDay
        )
        datePickerDialog.isThemeDark = false
        // The adapter must be built with an Activity context, or this cast throws. deleteTask
        // additionally requires a CalenderActivity.
        datePickerDialog.show((context as Activity).fragmentManager, "tpd")
    }

    private fun timePickerNewTime() {
        val now = PersianCalendar()
        val timePickerDialog = TimePickerDialog.newInstance(
            { view, hourOfDay, minute ->
                h = if (hourOfDay < 10) "0" + hourOfDay else "" + hourOfDay
                m = if (minute < 10) "0" + minute else "" + minute
                timePicker = "$h:$m"
                time.text = timePicker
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
}
