package com.miravan.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.model.CalendarModel
import com.miravan.view.activity.CalenderActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CalendarServiceAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var address: EditText
    lateinit var name: EditText
    lateinit var phone: EditText
    lateinit var title: EditText
    lateinit var repeat_spinner: Spinner
    lateinit var notes: EditText
    lateinit var edit: LinearLayout
    lateinit var date: TextView
    lateinit var time: TextView
    private var result = false
    private lateinit var context: Context
    private lateinit var REPEAT_ITEMS : Array<String>

    companion object {
        // These live in the companion object, so they are shared by every adapter instance.
        lateinit var bsh_name: String
        var date_gregorian = ""
    }


    /**
     * Routing depends on two flags. "offline" saves only locally. "online" with internet posts to
     * the server and also saves locally. "online" without internet saves locally and also to the
     * temp table. Any other state saves nothing.
     */
    private fun addFollowRent() {

        if (CalenderActivity.network_state == "offline") {
            addFollowRentSQLite()
        } else if (CalenderActivity.network_state == "online") {
            if (CalenderActivity.internetStatus) {
                // The request is asynchronous, so the local save on the next line runs before the
                // server replies.
                addFollowRentOnline()
                addFollowRentSQLite()
            } else {
                addFollowRentSQLite()
                addFollowRentSQLiteTemp()
            }
        }
    }

    private fun addFollowRentOnline() {
        // The anonymous subclass has an empty body, so the request goes out with Volley's
        // defaults.
        val stringRequest = object : StringRequest(
            Request.Method.POST,
            "https://app-server.example/CustomerNoteBook/add_task.php", Response.Listener<String> { response ->
                if (response != "0") {
                    Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
                    // The type 4 matches the "4" stored in the model fields for this kind of task.
                    deleteTask(bsh_name, bsh_id, 4)
                    addReminder(bsh_name, date_gregorian, f_follow_time, "زمان سرویس با \r\n ( $bsh_name ) ")
                    // The !! throws if getTimeBefore30minutes returns null for the given time.
                    addReminder(bsh_name, date_gregorian, getTimeBefore30minutes(f_follow_time)!!, "30 دقیقه مانده به سرویس با \r\n ( $bsh_name ) ")
                    // The 16:00 and 19:00 reminders fall on the task's date, whatever its own time
                    // is.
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
            }) {}


        // A new queue is created for every request.
        val requestQueue = Volley.newRequestQueue(context)
        requestQueue.add(stringRequest)
    }

    private fun addFollowRentSQLite() {
        // Both the constructor arguments and the trailing "4", "0" must stay in step with
        // addFollowRentSQLiteTemp.
        val model = CalendarModel(
            null, "-", bsh_name, bsh_phone, "-", bsh_notes, f_follow_date, f_follow_time, "-", "-", bsh_deposit, bsh_rent, bsh_area,
            bsh_age, bsh_region, bsh_room, bsh_unit, bsh_floor, bsh_priority_features, bsh_special_features, bsh_key, "4", "0", bsh_rate
        )
        // This overwrites the shared result field, which the taskStatus helpers also write.
        result = dbHelperTask.addNewTask(model)
        if (result) {
            Toast.makeText(context, "ثبت شد", Toast.LENGTH_SHORT).show()
            deleteTask(bsh_name, bsh_id, 4)
            addReminder(bsh_name, date_gregorian, f_follow_time, "زمان سرویس با \r\n ( $bsh_name ) ")
            addReminder(bsh_name, date_gregorian, getTimeBefore30minutes(f_follow_time)!!, "30 دقیقه مانده به سرویس با \r\n ( $bsh_name ) ")
            addReminder(bsh_name, date_gregorian, "16:00", "یادآوری سرویس با \r\n ( $bsh_name ) ")
            addReminder(bsh_name, date_gregorian, "19:00", "یادآوری سرویس با \r\n ( $bsh_name ) ")
        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    private fun addFollowRentSQLiteTemp() {
        // This constructor call has no leading null argument, unlike the one in
        // addFollowRentSQLite.
        val model = CalendarModel(
            "-", bsh_name, bsh_phone, "-", bsh_notes, f_follow_date, f_follow_time, "-", "-", bsh_deposit, bsh_rent, bsh_area,
            bsh_age, bsh_region, bsh_room, bsh_unit, bsh_floor, bsh_priority_features, bsh_special_features, bsh_key, "4", "0", bsh_rate
        )
        result = dbHelperTaskTemp.addNewTask(model)
        // Only failure is reported here. The toast, deleteTask and reminders for this path come
        // from addFollowRentSQLite.
        if (!result) {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }


    private fun taskStatus() {
        val stringRequest = object : StringRequest(Request.Method.POST, "https://app-server.example/CustomerNoteBook/task_status.php", Response.Listener<String> { response ->

            if (response == "1") {
                Toast.makeText(context, "حذف شد ", Toast.LENGTH_SHORT).show()
            } else if (response == "0") {
                Toast.makeText(context, "خطا در ایجاد ارتباط با سرور !", Toast.LENGTH_SHORT).show()
            }

        }, Response.ErrorListener { error ->
            Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()
        }) {}
        val requestQueue = Volley.newRequestQueue(context)
        requestQueue.add(stringRequest)
    }

    private fun taskStatusSQLite(s_status_date: String, s_status_customer_name: String, s_status: String) {
        result = dbHelperTaskStatus.addNewTask(s_status_date, s_status_customer_name, s_status)
        if (result) {
            Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    private fun taskStatusSQLiteTemp(s_status_date: String, s_status_customer_name: String, s_status: String) {
        result = dbHelperTaskStatusTemp.addNewTask(s_status_date, s_status_customer_name, s_status)
        if (result) {
            Toast.makeText(context, "ثبت شد ", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "خطا", Toast.LENGTH_SHORT).show()
        }
    }


    private fun bottomSheetDialogKarshenasi(){
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.karshenasi_bottom_sheet_dialog, null
        )
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)

        // view.parent exists only after setContentView, so this lookup must come after it.
        mBehavior = BottomSheetBehavior.from(view.parent as View)
        // Expanding opens the sheet at full height instead of its collapsed peek height.
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        name = view.findViewById(R.id.name)
        phone = view.findViewById(R.id.phone)
        address = view.findViewById(R.id.address)
        date = view.findViewById(R.id.date)
        time = view.findViewById(R.id.time)
        notes = view.findViewById(R.id.notes)
        edit = view.findViewById(R.id.edit)


        // The fields are prefilled from the companion and class values before the listeners are
        // attached.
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
            // The date shown is converted to Gregorian before it is sent with the update.
            val gregorianDate = convertToGregorian(date.text.toString())
            updateKarshenasi(bsh_id, name.text.toString(), phone.text.toString(), address.text.toString(), gregorianDate, time.text.toString(), notes.text.toString())
        }
    }

    lateinit var datePicker: String
    lateinit var timePicker: String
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


        // REPEAT_ITEMS must be initialised before this dialog opens, or the lateinit access
        // throws.
        repeatAdapter = ArrayAdapter(
            context,
            R.layout.repeat_spinner_item,
            REPEAT_ITEMS
        )
        repeat_spinner.adapter = repeatAdapter
        repeat_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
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
            val gregorianDate = convertToGregorian(date.text.toString())
            // repeat_item holds whatever onItemSelected last stored, passed here as text.
            updatePersonal(bsh_id, title.text.toString(), repeat_item.toString(), gregorianDate, time.text.toString(), notes.text.toString())
        }
    }
}
