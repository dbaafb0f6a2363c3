package com.miravan.view.activity

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRatingBar
import com.miravan.databinding.ActivityAddNewServiceBinding
import com.miravan.model.CalendarModel
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DBHelperTaskTemp

class AddNewServiceActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener {

    lateinit var binding: ActivityAddNewServiceBinding
    private lateinit var dbHelperTask: DBHelperTask
    private lateinit var dbHelperTaskTemp: DBHelperTaskTemp

    lateinit var ratingBar: AppCompatRatingBar
    lateinit var key: EditText
    private var result: Boolean = false
    private var result2: Boolean = false
    private lateinit var date_gregorian: String
    lateinit var date: String
    lateinit var time: String
    private var flag: Int = 0
    private lateinit var context: Activity
    private var network_state: String? = null
    private var internetStatus: Boolean = false

    private fun addNewServiceSellSQLite() {
        //In this part we add new service to the calendar table and on success open the calendar

        var floor = if (flag == 1) {
            binding.textInputEdittextFloor.text.toString()
        } else {
            binding.floorSpinner.text.toString()
            "-"
        }
        val name = binding.textInputEdittextName.text.toString()
        val phone = binding.textInputEdittextPhone.text.toString()
        val notes = binding.notes.text.toString()
        // Thousands separators are removed so the budget is stored as plain digits, e.g.
        // "1,250,000" becomes "1250000".
        val pay = binding.textInputEdittextBudget.text.toString().replace(",".toRegex(), "")
        val area = binding.textInputEdittextArea.text.toString()
        val rooms = binding.ageSpinner.text.toString()
        val region = binding.textInputEdittextRegion.text.toString()
        val direction = binding.roomSpinner.text.toString()
        val building_type = binding.unitSpinner.text.toString()
        val build_age = binding.priorityFeaturesSpinner.text.toString()
        val status = binding.specialFeaturesSpinner.text.toString()
        val document = key.text.toString()
        // The rating is stored as its float text, e.g. 3.5 becomes "3.5".
        val score = ratingBar.rating.toString()
        result = dbHelperTask.addNewTask(
            CalendarModel(
                null,
                "-",
                name,
                phone,
                "-",
                notes,
                date,
                time,
                "-",
                pay,
                "-",
                "-",
                area,
                rooms,
                region,
                direction,
                building_type,
                floor,
                build_age,
                status,
                document,
                "3", "0",
                score,
            )
        )
        // Reminders are scheduled only after the insert succeeds: at the service time, 30 minutes
        // before it, and at 16:00 and 19:00 on the same day.
        if (result) {
            // Reminders take the Gregorian date, while the stored record keeps date as entered.
            addReminder(binding.textInputEdittextName.text.toString(), date_gregorian, time, "زمان سرویس با \n ( ${binding.textInputEdittextName.text} ) ")
            addReminder(binding.textInputEdittextName.text.toString(), date_gregorian, getTimeBefore30minutes(time), "30 دقیقه مانده به سرویس با \n ( ${binding.textInputEdittextName.text} ) ")
            addReminder(binding.textInputEdittextName.text.toString(), date_gregorian, "16:00", "یادآوری سرویس با \n ( ${binding.textInputEdittextName.text} ) ")
            addReminder(binding.textInputEdittextName.text.toString(), date_gregorian, "19:00", "یادآوری سرویس با \n ( ${binding.textInputEdittextName.text} ) ")


            // The calendar opens only on success; on failure the user stays on this screen with an
            // error toast.
            startActivity(Intent(this, CalenderActivity::class.java))

        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the same record as addNewServiceSellSQLite but adds no reminders and does not leave
     * the screen.
     */
    private fun addNewServiceSellSQLiteTemp() {
        //In this part we add new service to the temporary calendar table

        var floor = if (flag == 1) {
            binding.textInputEdittextFloor.text.toString()
        } else {
            binding.floorSpinner.text.toString()
            "-"
        }
        val name = binding.textInputEdittextName.text.toString()
        val phone = binding.textInputEdittextPhone.text.toString()
        val notes = binding.notes.text.toString()
        val pay = binding.textInputEdittextBudget.text.toString().replace(",".toRegex(), "")
        val area = binding.textInputEdittextArea.text.toString()
        val rooms = binding.ageSpinner.text.toString()
        val region = binding.textInputEdittextRegion.text.toString()
        val direction = binding.roomSpinner.text.toString()
        val building_type = binding.unitSpinner.text.toString()
        val build_age = binding.priorityFeaturesSpinner.text.toString()
        val status = binding.specialFeaturesSpinner.text.toString()
        val document = key.text.toString()
        val score = ratingBar.rating.toString()
        result2 = dbHelperTaskTemp.addNewTask(
            CalendarModel(
                null,
                "-",
                name,
                phone,
                "-",
                notes,
                date,
                time,
                "-",
                pay,
                "-",
                "-",
                area,
                rooms,
                region,
                direction,
                building_type,
                floor,
                build_age,
                status,
                document,
                "3", "0",
                score,
            )
        )
        if (result2) {
            Toast.makeText(this, "ثبت شد", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    private fun addNewServiceRent() {
        // Only the exact values "offline" and "online" act here; null or any other state saves
        // nothing.
        if (network_state == "offline"){
            addNewServiceRentSQLite()
        } else if (network_state == "online"){
            // With a connection the service is sent online and kept locally; without one it is
            // written to both the main and the temp tables.
            if (internetStatus) {
                addNewServiceRentOnline()
                addNewServiceRentSQLite()
                addNewCustomerRentSQLite()
            } else {
                addNewServiceRentSQLite()
                addNewServiceRentSQLiteTemp()
                addNewCustomerRentSQLite()
                addNewCustomerRentSQLiteTemp()
            }
        }


    }

}
