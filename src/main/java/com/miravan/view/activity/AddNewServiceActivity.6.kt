package com.miravan.view.activity

import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRatingBar
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.databinding.ActivityAddNewServiceBinding
import com.miravan.model.CalendarModel
import com.miravan.model.Customers
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperCustomerSell
import com.miravan.view.classes.DBHelperCustomerSellTemp
import com.miravan.view.classes.DBHelperTaskTemp

@Suppress("DEPRECATION")
class AddNewServiceActivity : AppCompatActivity() , ConnectionReceiver.ReceiverListener {

    /**
     * Holds the outcome of the latest insert into the main customer table.
     */
    private var result: Boolean = false
    /**
     * Shared by both temp-table inserts, so it holds whichever ran last.
     */
    private var result2: Boolean = false
    // last response received from the server
    private var resp : String?=null
    private var network_state:String? = null
    private var internetStatus:Boolean =false
    /**
     * These lateinit values must be set before any save method runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var next_five_day:String
    internal lateinit var date:String
    internal lateinit var today_date:String
    internal lateinit var formattedDate:String
    internal lateinit var time:String
    internal lateinit var binding: ActivityAddNewServiceBinding

    internal lateinit var key:EditText
    internal lateinit var ratingBar:AppCompatRatingBar
    private lateinit var dbHelperCustomerSell:DBHelperCustomerSell
    private lateinit var dbHelperCustomerSellTemp:DBHelperCustomerSellTemp
    private lateinit var dbHelperTaskTemp:DBHelperTaskTemp
    private var flag=0

    /**
     * Saves a rental as a temp task; fields not taken from the form are filled with "-".
     */
    private fun addNewServiceRentSQLiteTemp() {
        // Only when flag is 1 is the typed floor stored; any other flag stores "-".
        val floor=if (flag==1){
            binding.textInputEdittextFloor.text.toString()
        }else{
            binding.floorSpinner.text.toString()
            "-"
        }
        result2 = dbHelperTaskTemp.addNewTask(CalendarModel(
                "-",
                binding.textInputEdittextName.text.toString(),
                binding.textInputEdittextPhone.text.toString(),
                "-",
                binding.notes.text.toString(),
                date,
                time,
                "-",
                "-",
                binding
                        .textInputEdittextDeposit.text.toString()
                        .replace(",".toRegex(), ""),
                binding
                        .textInputEdittextRent.text.toString()
                        .replace(",".toRegex(), ""),
                binding
                        .textInputEdittextArea.text.toString(),
                binding.ageSpinner.text.toString(),
                binding
                        .textInputEdittextRegion.text.toString(),
                binding.roomSpinner.text.toString(),
                binding.unitSpinner.text.toString(),
                floor,
                binding.priorityFeaturesSpinner.text.toString(),
                binding.specialFeaturesSpinner.text.toString(),
                key.text.toString(),
                "3",
            "0",
        ratingBar.rating.toString()
        ))
        if (result2) {
            Toast.makeText(this, "ثبت شد", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }
//-------------------------------------------------------------------------------------------------
//                                  customer sell
//-------------------------------------------------------------------------------------------------
    private fun addNewCustomerSell() {
        // Any network_state other than "offline" or "online", including null, saves nothing.
        if (network_state == "offline"){
            addNewCustomerSellSQLite()
        }
        else if (network_state == "online"){
            if (internetStatus) {
                addNewCustomerSellSQLite()
            } else {
                // With no internet, the record also goes to the temp table; the main table gets it
                // in every saving branch.
                addNewCustomerSellSQLite()
                addNewCustomerSellSQLiteTemp()
            }
        }
    }

    private fun addNewCustomerSellOnline() {
        val responseListener = Response.Listener<String> {
            resp=it
            // Any reply other than "0" schedules the follow-up reminder; only "0" shows the
            // connection error.
            if(it!="0"){
                addReminder(
                    binding.textInputEdittextName.text.toString(),
                    next_five_day,
                    "10:00",
                    " یادآوری پیگیری \n ( ${binding.textInputEdittextName.text.toString()} ) "
                )
            }
            else if(it=="0") {
                Toast.makeText(
                    this,
                    "خطا در ایجاد ارتباط با سرور !",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
        val errorListener = Response.ErrorListener {
            Toast.makeText(this, it.toString(), Toast.LENGTH_SHORT).show()}
        val req = object : StringRequest(
            Request.Method.POST,
            "https://backend.example/CustomerNoteBook/add_new_customer_sell.php",
                responseListener,
                errorListener
        ) {}
        // A new request queue is created on every call.
        val queue = Volley.newRequestQueue(this)
        queue.add(req)
    }

    private fun addNewCustomerSellSQLite() {
        // Only when flag is 1 is the typed floor stored; any other flag stores "-".
        val floor=if (flag==1){
            binding.textInputEdittextFloor.text.toString()
        }else{
            binding.floorSpinner.text.toString()
            "-"
        }
        result = dbHelperCustomerSell.addNewCustomer(
            Customers(
                binding.textInputEdittextName.text.toString(),
                binding.textInputEdittextPhone.text.toString(),
                binding.textInputEdittextBudget.text.toString().replace(",".toRegex(), ""),
                binding.textInputEdittextArea.text.toString(),
                binding.ageSpinner.text.toString(),
                binding.textInputEdittextRegion.text.toString(),
                binding.roomSpinner.text.toString(),
                binding.unitSpinner.text.toString(),
                floor,
                binding.priorityFeaturesSpinner.text.toString(),
                binding.specialFeaturesSpinner.text.toString(),
                today_date, "new", formattedDate, formattedDate, binding.notes.text.toString(), ratingBar.rating.toString()
            )
        )
        // result only reflects the latest main-table insert.
        if (result) {
            // The follow-up reminder is set for next_five_day at 10:00, under the customer's name.
            addReminder(
                    binding.textInputEdittextName.text.toString(),
                    next_five_day,
                    "10:00",
                    " یادآوری پیگیری \n ( ${binding.textInputEdittextName.text.toString()} ) "
            )
        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    private fun addNewCustomerSellSQLiteTemp() {
        // Only when flag is 1 is the typed floor stored; any other flag stores "-".
        val floor=if (flag==1){
            binding.textInputEdittextFloor.text.toString()
        }else{
            binding.floorSpinner.text.toString()
            "-"
        }
        result2 = dbHelperCustomerSellTemp.addNewCustomer(
            Customers(
                    binding.textInputEdittextName.text.toString(),
                    binding.textInputEdittextPhone.text.toString(),
                    binding.textInputEdittextBudget.text.toString().replace(",".toRegex(), ""),
                    binding.textInputEdittextArea.text.toString(),
                binding.ageSpinner.text.toString(),
                binding.textInputEdittextRegion.text.toString(),
                binding.roomSpinner.text.toString(),
                binding.unitSpinner.text.toString(),
                floor,
                binding.priorityFeaturesSpinner.text.toString(),
                binding.specialFeaturesSpinner.text.toString(),
                    today_date, "new", formattedDate, formattedDate, binding.notes.text.toString(), ratingBar.rating.toString()
            )
        )
        // On success this stays silent, so only the main-table save schedules the reminder, once
        // per customer.
        if (!result2) {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    //-------------------------------------------------------------------------------------------------
//                                  customer rent
//-------------------------------------------------------------------------------------------------
    private fun addNewCustomerRent() {
        // Any network_state other than "offline" or "online", including null, saves nothing.
        if (network_state == "offline"){
            addNewCustomerRentSQLite()
        }
        else if (network_state == "online"){
            if (internetStatus) {
                addNewCustomerRentSQLite()
            } else {
                // With no internet, the record also goes to the temp table; the main table gets it
                // in every saving branch.
                addNewCustomerRentSQLite()
                addNewCustomerRentSQLiteTemp()
            }
        }
    }

}
