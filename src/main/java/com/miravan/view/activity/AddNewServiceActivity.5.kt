package com.miravan.view.activity

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRatingBar
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.databinding.ActivityAddNewServiceBinding
import com.miravan.model.CalendarModel
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperTask

/**
 * Records a new rent service either on the server or in the local database, then schedules four
 * reminders for the customer.
 */
class AddNewServiceActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener {


    private lateinit var context: Activity
    private lateinit var dbHelperTask: DBHelperTask
 
    private var resp: String? = null
    /**
     * When 1, the floor comes from the floor text field; any other value stores "-".
     */
    private var flag = 0
    private var result = false
    lateinit var binding: ActivityAddNewServiceBinding
    lateinit var date: String
    /**
     * Reminders use this date, while the local record stores date.
     */
    private lateinit var date_gregorian: String
    lateinit var key: EditText
    lateinit var ratingBar: AppCompatRatingBar
    lateinit var time: String


    private fun addNewServiceRentOnline() {
        val request = object : StringRequest(
            Request.Method.POST, "https://notebook.example/CustomerNoteBook/add_task.php",
            { response ->

                resp = response
                // "-1" means the customer name already exists and "0" means a server error. Any
                // other response counts as success.
                if (resp == "-1")
                    Toast.makeText(
                        this@AddNewServiceActivity,
                        " نام مشتری تکراری است ! ",
                        Toast.LENGTH_SHORT
                    ).show()
                else if (resp != "0") {
                    Toast.makeText(this@AddNewServiceActivity, "ثبت شد ", Toast.LENGTH_SHORT).show()
                    // Reminders are set only after the server accepts the entry: one at the
                    // service time, one at getTimeBefore30minutes(time), and fixed ones at 16:00
                    // and 19:00 on the same date.
                    addReminder(
                        binding.textInputEdittextName.text.toString(),
                        date_gregorian,
                        time,
                        "زمان سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
                    )
                    addReminder(
                        binding.textInputEdittextName.text.toString(), date_gregorian,
                        getTimeBefore30minutes(time),
                        "30 دقیقه مانده به سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
                    )
                    //یادآوری سرویس
                    addReminder(
                        binding.textInputEdittextName.text.toString(),
                        date_gregorian,
                        "16:00",
                        "یادآوری سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
                    )
                    //یادآوری سرویس
                    addReminder(
                        binding.textInputEdittextName.text.toString(),
                        date_gregorian,
                        "19:00",
                        "یادآوری سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
                    )

                } else Toast.makeText(
                    this@AddNewServiceActivity,
                    "خطا در ایجاد ارتباط با سرور !",
                    Toast.LENGTH_SHORT
                ).show()
            },
            { error -> Toast.makeText(this@AddNewServiceActivity, error.toString(), Toast.LENGTH_SHORT).show() }) {


            override fun getParams(): Map<String, String>? {
                val MyData: Map<String, String> = HashMap()

                return MyData
            }
        }
        // A new request queue is created on every call.
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(request)
    }

    private fun addNewServiceRentSQLite() {
        val floor: String
        if (flag == 1)
            floor = binding.textInputEdittextFloor.text.toString()
        else {
            binding.floorSpinner.text.toString()
            floor = "-"
        }
        // Commas are stripped from deposit and rent, so "1,500,000" is stored as "1500000". Fields
        // this form does not collect are stored as "-".
        result = dbHelperTask.addNewTask(
            CalendarModel(
                null,
                "-",
                binding.textInputEdittextName.text.toString(),
                binding.textInputEdittextPhone.text.toString(),
                "-",
                binding.notes.text.toString(),
                date,
                time,
                "-",
                "-",
                binding.textInputEdittextDeposit.text.toString().replace(",".toRegex(), ""),
                binding.textInputEdittextRent.text.toString().replace(",".toRegex(), ""),
                binding.textInputEdittextArea.text.toString(),
                binding.ageSpinner.text.toString(),
                binding.textInputEdittextRegion.text.toString(),
                binding.roomSpinner.text.toString(),
                binding.unitSpinner.text.toString(),
                floor,
                binding.priorityFeaturesSpinner.text.toString(),
                binding.specialFeaturesSpinner.text.toString(),
                key.text.toString(),
                "3",
                "0",
                ratingBar.rating.toString()
            )
        )
        // Reminders and the move to the calendar screen happen only when the insert reports
        // success. On failure the user stays on this screen.
        if (result) {
          
            // These are the same four reminders as in the online path, with the same times and
            // texts, so a change in one path should be made in the other too.
            addReminder(
                binding.textInputEdittextName.text.toString(),
                date_gregorian,
                time,
                "زمان سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
            )
            addReminder(
                binding.textInputEdittextName.text.toString(), date_gregorian,
                getTimeBefore30minutes(time),
                "30 دقیقه مانده به سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
            )
            //یادآوری سرویس
            addReminder(
                binding.textInputEdittextName.text.toString(),
                date_gregorian,
                "16:00",
                "یادآوری سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
            )
            //یادآوری سرویس
            addReminder(
                binding.textInputEdittextName.text.toString(),
                date_gregorian,
                "19:00",
                "یادآوری سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
            )

            startActivity(Intent(this, CalenderActivity()::class.java))
        } else
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()


    }

    
    
}
