package com.miravan.view.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.model.CalendarModel
import com.miravan.view.activity.CalenderActivity
import com.miravan.view.classes.DateConverter
import com.icedtealabs.notifierce.Notifierce
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

class CalendarServiceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every picker, toast and dialog casts this to Activity, so it must be set to an Activity
     * before any of them run; a plain Context throws ClassCastException.
     */
    private lateinit var context: Context
    private var unicode1: Int = 0
    private var unicode2: Int = 0

    /**
     * These hold the Persian date as "yyyy/MM/dd" and the time as "HH:mm". Reading either before a
     * pick throws UninitializedPropertyAccessException.
     */
    lateinit var datePicker: String
    lateinit var timePicker: String

    private fun datePicker() {
        val persianCalendar = PersianCalendar()
        val datePickerDialog = com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.newInstance(
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                month = if (monthOfYear < 9) "0" + (monthOfYear + 1) else "" + (monthOfYear + 1)
                day = if (dayOfMonth < 10) "0" + dayOfMonth else "" + dayOfMonth
                // monthOfYear is zero-based, so the "< 9" check pads months 1 to 9. For example,
                // monthOfYear 2 and day 5 in 1402 give "1402/03/05".
                datePicker = year.toString() + "/" + month + "/" + day

                // Convert the chosen Persian date to Gregorian
                val date =
                    DateConverter()
                // persianToGregorian takes a 1-based month, hence the +1.
                date.persianToGregorian(year, monthOfYear + 1, dayOfMonth)
                val year_2 = date.year_2
                val month_2 = date.month_2
                val day_2 = date.day_2
                // A null month_2 or day_2 leaves that segment empty, giving something like
                // "2023//". Single digits are padded, so 3 becomes "03".
                val monthText = if (month_2 != null) { if (month_2 < 10) "0$month_2" else "" + month_2 } else ""
                val dayText = if (day_2 != null) { if (day_2 < 10) "0$day_2" else "" + day_2 } else ""
                date_gregorian = "$year_2/$monthText/$dayText"
                // The local val date is the converter. this.date reaches the adapter's own date
                // view, whose text shows the Persian string.
                this.date.text = datePicker
            },
            persianCalendar.persianYear,
            persianCalendar.persianMonth,
            persianCalendar.persianDay
        )
        datePickerDialog.isThemeDark = false
        // All pickers share the tag "tpd" on the Activity's fragmentManager.
        datePickerDialog.show((context as Activity).fragmentManager, "tpd")
    }

    private fun timePicker() {
        val persianCalendar = PersianCalendar()
        val datePickerDialog = TimePickerDialog.newInstance(
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                h = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay.toString()
                m = if (minute < 10) "0$minute" else minute.toString()
                // The picker was opened in 24-hour mode, so hourOfDay is 0 to 23. For example, 9
                // and 5 give "09:05".
                timePicker = "$h:$m"
                time.text = timePicker
            },
            persianCalendar[PersianCalendar.HOUR_OF_DAY],
            persianCalendar[PersianCalendar.MINUTE],
            true
        )

        datePickerDialog.isThemeDark = false
        datePickerDialog.show((context as Activity).fragmentManager, "tpd")
    }

    /**
     * Same as timePicker, but it writes into selected_time and makes that view visible first.
     */
    private fun timePickerTomorrow() {
        val persianCalendar = PersianCalendar()
        val datePickerDialog = TimePickerDialog.newInstance(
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

        datePickerDialog.isThemeDark = false
        datePickerDialog.show((context as Activity).fragmentManager, "tpd")
    }

    /**
     * The follow-up flow runs date, then time, then save. f_follow_date keeps the Persian form for
     * the stored task, and date_gregorian feeds the reminders.
     */
    private fun followDatePicker() {
        val persianCalendar = PersianCalendar()
        val datePickerDialog = com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.newInstance(
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                month = if (monthOfYear < 9) "0" + (monthOfYear + 1) else "" + (monthOfYear + 1)
                day = if (dayOfMonth < 10) "0" + dayOfMonth else "" + dayOfMonth
                f_follow_date = year.toString() + "/" + month + "/" + day

                // Convert the chosen Persian date to Gregorian
                val date =
                    DateConverter()
                date.persianToGregorian(year, monthOfYear + 1, dayOfMonth)
                val year_2 = date.year_2
                val month_2 = date.month_2
                val day_2 = date.day_2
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

    private fun followTimePicker() {
        val persianCalendar = PersianCalendar()
        val datePickerDialog = TimePickerDialog.newInstance(
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                h = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay.toString()
                m = if (minute < 10) "0$minute" else minute.toString()
                f_follow_time = "$h:$m"
                // Only "1" (sell) and "2" (rent) save anything. Any other range keeps
                // f_follow_time but creates no task.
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

        datePickerDialog.isThemeDark = false
        datePickerDialog.show((context as Activity).fragmentManager, "tpd")
    }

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
        // Three seconds after the message, the task is deleted with mode 1.
        s.show()

        // Delete Task
        Handler().postDelayed({ deleteTask(bsh_name, bsh_id, 1) }, 3000)
    }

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
        // Three seconds later the meeting question opens. The task is only deleted once the user
        // answers it or the follow-up is saved.
        s.show()

        // Ask whether a meeting follow-up is needed
        Handler().postDelayed({
            dialogMeeting(R.layout.meeting_dialog)
        }, 3000)
    }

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
     * "Yes" starts the follow-up date picker. "No" deletes the task with mode 3 and schedules
     * nothing.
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
        edt2.setOnClickListener {
            alertDialog.dismiss()

            // Delete Task
            deleteTask(bsh_name, bsh_id, 3)
        }
        // The window exists only after show(), so the transparent background is set here. This
        // lets the layout's own background show through.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private var result: Boolean = false

    private fun addFollowSell() {
        // Any network_state other than "offline" or "online" saves nothing.
        if (CalenderActivity.network_state.equals("offline")) {
            addFollowSellSQLite()
        } else if (CalenderActivity.network_state.equals("online")) {
            // With internet, the task goes to the server and to the local table. Without it, the
            // task goes to the local table and is also written to dbHelperTaskTemp.
            if (CalenderActivity.internetStatus) {
                addFollowSellOnline()
                addFollowSellSQLite()
            } else {
                addFollowSellSQLite()
                addFollowSellSQLiteTemp()
            }
        }
    }

    private fun addFollowSellOnline() {
        // The listener runs later, after the request completes. A body of exactly "0" counts as
        // failure and any other body as success.
        val response = Response.Listener<String> { response ->
            if (response != "0") {
                Toast.makeText(context, "ثبت شد", Toast.LENGTH_SHORT).show()

                // Delete task
                deleteTask(bsh_name, bsh_id, 3)

                // Set reminders
                addReminder(bsh_name,date_gregorian,f_follow_time,"زمان سرویس با \r\n ( "+  bsh_name +" ) " )
                // The !! throws a NullPointerException if getTimeBefore30minutes returns null.
                addReminder(bsh_name,date_gregorian,getTimeBefore30minutes(f_follow_time)!!,"30 دقیقه مانده به سرویس با \r\n ( "+  bsh_name +" ) " )
                // The 16:00 and 19:00 reminders fall on the same Gregorian date whatever time was
                // chosen.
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
        // A network or HTTP error only shows a toast. The task is not deleted and no reminder is
        // set.
        val error = Response.ErrorListener { error ->
            Toast.makeText(
                context,
                error.toString(),
                Toast.LENGTH_SHORT
            ).show()
        }
        val request = object : StringRequest("https://api.example/CustomerNoteBook/add_task.php", response, error) {}
        val queue =
            Volley.newRequestQueue(context)
        queue.add(request)
    }

    private fun addFollowSellSQLite() {
        // The leading null argument is the only difference from the model built in
        // addFollowSellSQLiteTemp.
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
        // On a false result, nothing is deleted and no reminders are added.
        result = dbHelperTask.addNewTask(calendarModel)
        if (result) {
            Toast.makeText(context, "ثبت شد", Toast.LENGTH_SHORT).show()

            // Delete Task
            deleteTask(bsh_name, bsh_id, 3)

            // Set reminders
            addReminder(bsh_name, date_gregorian, f_follow_time, "زمان سرویس با \r\n ( " + bsh_name + " ) ")
            addReminder(
                bsh_name,
                date_gregorian,
                getTimeBefore30minutes(f_follow_time)!!,
                "30 دقیقه مانده به سرویس با \r\n ( " + bsh_name + " ) "
            )
            addReminder(bsh_name, date_gregorian, "16:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")
            addReminder(bsh_name, date_gregorian, "19:00", "یادآوری سرویس با \r\n ( " + bsh_name + " ) ")
        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    private fun addFollowSellSQLiteTemp() {
        // This uses the constructor without the leading null argument.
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
        // Success is silent here; only a failure shows a toast.
        if (!result) {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

}
