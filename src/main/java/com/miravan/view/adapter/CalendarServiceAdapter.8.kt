package com.miravan.view.adapter

import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.desai.vatsal.mydynamictoast.MyDynamicToast
import com.miravan.R
import com.miravan.model.CalendarModel
import com.miravan.view.activity.CalenderActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CalendarServiceAdapter(private var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var result = false

    lateinit var mBehavior: BottomSheetBehavior<*>
    lateinit var edit: LinearLayout
    lateinit var transfer: Button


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
        // BottomSheetBehavior.from needs the frame the dialog wraps around the content view, so
        // this can only run after setContentView has attached view_service to it.
        mBehavior = BottomSheetBehavior.from(view_service.getParent() as View)
        // Opens the sheet fully expanded, so every action row is visible without dragging it up.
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
                // Both kinds open the same transfer layout and differ only in the kind number
                // passed along.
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
                // status is cleared before the delete dialog opens, so the dialog never sees a
                // value left over from an earlier action.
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
        // Reminders are rebuilt only when the date or time changed; the old ones under this name
        // are deleted first so they do not fire alongside the new ones.
        if (strTime != bsh_time || strDate != bsh_date) {
            result = db_follow.delete(strName)
            if (result) {
                // The delete sound plays only when at least one old reminder was actually removed.
                val mp = MediaPlayer.create(context, R.raw.delete)
                mp.start()
            }

            // ADD ADVISE
            addReminder(
                strName, strDate, strTime,
                "زمان کارشناسی از فایل \r\n ( " + strName + " ) "
            )
            // A null result here throws after the at-time reminder has already been added, so the
            // later reminders for this edit are never created.
            val time_before = getTimeBefore30minutes(strTime)!!
            addReminder(
                strName,
                strDate,
                time_before,
                "30 دقیقه مانده به کارشناسی از فایل \r\n ( " + strName + " ) "
            )
            // The 16:00 and 19:00 reminders are fixed clock times on the same date, whatever time
            // the appointment itself has.
            addReminder(
                strName, strDate, "16:00",
                "یادآوری کارشناسی از فایل \r\n ( " + strName + " ) "
            )
            addReminder(
                strName, strDate, "19:00",
                "یادآوری کارشناسی از فایل \r\n ( " + strName + " ) "
            )
        }


        // network_state is compared case-sensitively against exactly "offline" and "online"; any
        // other value, including empty, skips every write, even the local one.
        if (CalenderActivity.network_state.equals("offline", ignoreCase = false)) {
            // SQLITE
            updateKarshenasiSQLite(ID, strName, strPhone, strAddress, strDate, strTime, strNote)
        } else if (CalenderActivity.network_state.equals("online", ignoreCase = false)) {
            // With internet the server request and the local update both run; without it the local
            // row is updated and a second copy goes into the temp store.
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

    private fun updateKarshenasiOnline() {
        // The success toast and dismissal happen only when the body is exactly "1"; any other body
        // or a Volley error produces no feedback.
        val stringRequest: StringRequest = UpdateKarshenasiOnlineRequest(
            "https://notebook.example/CustomerNoteBook/update_karshenasi.php",
            this,
            Response.Listener { response: String? ->
                if (response == "1") MyDynamicToast.successMessage(
                    context,
                    "تغییرات با موفقیت اعمال شد ..."
                ).also { bottomSheetDialog.dismiss() }
            },
            Response.ErrorListener { error: VolleyError? ->  })
        // A new request queue is created for every call rather than reused.
        val queue = Volley.newRequestQueue(context)
        queue.add(stringRequest)
    }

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
        // The sheet is dismissed only on success, so after a failure it stays open with the
        // entered values.
        if (result) MyDynamicToast.successMessage(
            context,
            "تغییرات با موفقیت اعمال شد ..."
        ).also { bottomSheetDialog.dismiss() } else Toast.makeText(context, "خطا", Toast.LENGTH_SHORT)
            .show()
    }

    private fun updateKarshenasiSQLiteTemp(
        id: String,
        strName: String,
        strPhone: String,
        strAddress: String,
        strDate: String,
        strTime: String,
        strNote: String
    ) {
        // The temp row is built from the tasks currently stored under this id, read before the new
        // values are added.
        val tasks: ArrayList<CalendarModel> = dbHelperTask.getTasks(id)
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
            // Old reminders are matched by title, so renaming a task in the same edit will not
            // find the reminders saved under its previous title.
            result = deleteRepeatingTasksByTitle(title)
            if (result) {
                val mp = MediaPlayer.create(context, R.raw.delete)
                mp.start()
            }

            //ADD REMINDER FOR PERSONAL TASK
            if (repeat == "روزانه") duration = 1
            if (repeat == "هفتگی") duration = 7
            if (repeat == "ماهانه") duration = 30
            addReminder2(title, date, time, duration, "")

            val timeBefore30minutes = getTimeBefore30minutes(time)!!
            addReminder2(
                title,
                date,
                timeBefore30minutes,
                duration,
                "30 دقیقه مانده به انجام \r\n ( " + name + " ) "
            )
        }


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

    private fun updatePersonalOnline() {
        val stringRequest: StringRequest = UpdatePersonalOnlineRequest("https://notebook.example/CustomerNoteBook/update_personal.php", this,
            Response.Listener { response: String? ->
                if (response == "1") MyDynamicToast.successMessage(
                    context,
                    "تغییرات با موفقیت اعمال شد ..."
                ).also { bottomSheetDialog.dismiss() }
            },
            Response.ErrorListener { error: VolleyError? ->  })
        val queue = Volley.newRequestQueue(context)
        queue.add(stringRequest)
    }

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

    private fun updatePersonalSQLiteTemp(
        id: String,
        title: String,
        repeat: String,
        date: String,
        time: String,
        note: String
    ) {
        val tasks: ArrayList<CalendarModel> = dbHelperTask.getTasks(id)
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
        // Same rebuild rule as the appraisal edit, but the reminder key is read from the name
        // field at call time rather than passed in.
        if (bsh_time != time || date != bsh_date) {
            result = db_follow.delete(name.text.toString())
            if (result) {
                val mp = MediaPlayer.create(context, R.raw.delete)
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
                name.text.toString(), date, time_before, "30 دقیقه مانده به سرویس با \n ( " +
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

    private fun updateSellServiceOnline() {
        val update_sell_service: StringRequest = UpdateSellServiceOnlineRequest(
            "https://notebook.example/CustomerNoteBook/update_sell_service.php", this,
            Response.Listener { response: String? ->
                if (response == "1") MyDynamicToast.successMessage(
                    context,
                    "تغییرات با موفقیت اعمال شد ..."
                ).also { bottomSheetDialog.dismiss() }
            },
            Response.ErrorListener { error: VolleyError? ->  })
        val queue = Volley.newRequestQueue(context)
        queue.add(update_sell_service)
    }

    private fun updateSellServiceSQLite() {
        val calendarModel: CalendarModel
        var floor_value = ""
        // When flag is 1 the floor comes from the editable field, otherwise from the read-only
        // view, so flag must match whichever of the two is showing.
        if (flag == 1) floor_value = floor_edt.text.toString()
        else floor_value = floor.text.toString()

        // The id is null and the fields not used by this kind are "-"; the type "3" matches num
        // for this kind of task.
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
        result = dbHelperTask.updateCustomersList(calendarModel)
        // Success is silent here; only a failure shows a message.
        if (result) {
        } else Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
    }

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
        // The same model goes into the temp store as a new task, not as an update of an existing
        // row.
        result = dbHelperTaskTemp.addNewTask(calendarModel_temp)
        if (result) {
        } else Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
    }

    /**
     * These live in the companion, so all adapter instances share them; a value set by one list
     * carries over to every other.
     */
    companion object {
        private var duration = 0
        private var flag = 0
        private var status = 0
        /**
         * Selects the task kind, "3" or "4", and every action in the sheet branches on it; any
         * other value makes transfer, edit and delete do nothing.
         */
        private var num: String = ""
    }
}
