package com.miravan.view.activity

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRatingBar
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.miravan.databinding.ActivityAddNewServiceBinding
import com.miravan.model.Customers
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperCustomerRentTemp
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

class AddNewServiceActivity : AppCompatActivity(),
    ConnectionReceiver.ReceiverListener {
    private var flag = 0
    lateinit var ratingBar: AppCompatRatingBar
    private var internetStatus: Boolean = false
    private var result: Boolean = false
    private var result2: Boolean = false
    lateinit var binding: ActivityAddNewServiceBinding
    lateinit var formattedDate: String
    lateinit var today_date: String
    private lateinit var next_five_day: String
    private lateinit var dbHelperCustomerRent: DBHelperCustomerRent
    private lateinit var dbHelperCustomerRentTemp: DBHelperCustomerRentTemp
    /**
     * Description : This function is used for add new customer rent mysql request .
     * @param none
     * @return none
     */
    private fun addNewCustomerRentOnline() {

        val responseListener =
            Response.Listener<String> { response ->
//               after adding the customer, schedule a follow-up reminder
//                on next_five_day at 10:00.
                if (response != "0") {
                    // Any reply other than "0" counts as success.
                    addReminder(binding.textInputEdittextName.text.toString(),next_five_day,"10:00"," یادآوری پیگیری \n ( "+binding.textInputEdittextName.text+" ) ")
                } else if (response == "0") {
                    Toast.makeText(this, "خطا در ایجاد ارتباط با سرور !", Toast.LENGTH_SHORT).show()
                }
            }
        val errorListener =
            Response.ErrorListener { error ->
                Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
            }

// Apply all inputs to server
        val addNewCustomerRentOnlineRequest = AddNewCustomerRentOnlineRequest("https://realty.example/CustomerNoteBook/add_new_customer_rent.php", this,
            responseListener,
            errorListener
        )
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(addNewCustomerRentOnlineRequest)
    }

    /**
     * Description : This function is used for add new customer rent in the local SQLite database .
     * @param none
     * @return none
     */
    private fun addNewCustomerRentSQLite(){

        // Floor stays "-" unless flag is 1, in which case the typed floor text is stored.
        var floor = "-"
        if (flag==1){
            floor = binding.textInputEdittextFloor.text.toString()
        }else{
            binding.floorSpinner.text.toString()
        }

        // Deposit and rent have their grouping commas removed so they are stored as plain digits.
        // The leading null is the id argument of Customers.
        result = dbHelperCustomerRent.addNewCustomer(
            Customers(
                null,
                binding.textInputEdittextName.text.toString(),
                binding.textInputEdittextPhone.text.toString(),
                binding.textInputEdittextDeposit.text.toString().replace(",", ""),
                binding.textInputEdittextRent.text.toString().replace(",", ""),
                binding.textInputEdittextArea.text.toString(),
                binding.ageSpinner.text.toString(),
                binding.textInputEdittextRegion.text.toString(),
                binding.roomSpinner.text.toString(),
                binding.unitSpinner.text.toString(),
                floor,
                binding.priorityFeaturesSpinner.text.toString(),
                binding.specialFeaturesSpinner.text.toString(),
                today_date,
                "new",
                formattedDate,
                formattedDate,
                binding.notes.text.toString(),
                ratingBar.rating.toString())
        )
        // The follow-up reminder is scheduled only after a successful insert. On failure the user
        // sees a toast and no reminder is created.
        if (result==true){
//               after adding the customer, schedule a follow-up reminder
//                on next_five_day at 10:00.
            addReminder(binding.textInputEdittextName.text.toString(),next_five_day,"10:00"," یادآوری پیگیری \n ( "+binding.textInputEdittextName.text+" ) ")
        }else{
            Toast.makeText(this,"خطا", Toast.LENGTH_SHORT).show()
            return
        }
    }

    /**
     * Description : This function is used for add new customer rent in the local SQLite temp table .
     * @param none
     * @return none
     */
    private fun addNewCustomerRentSQLiteTemp(){
        var floor = "-"
        if (flag==1){
            floor = binding.textInputEdittextFloor.text.toString()
        }else{
            binding.floorSpinner.text.toString()
        }
        // Unlike the main-table insert, no id argument is passed here. The rest of the fields
        // follow the same order and comma stripping.
        result2 = dbHelperCustomerRentTemp.addNewCustomer(
            Customers(
                binding.textInputEdittextName.text.toString(),
                binding.textInputEdittextPhone.text.toString(),
                binding.textInputEdittextDeposit.text.toString().replace(",", ""),
                binding.textInputEdittextRent.text.toString().replace(",", ""),
                binding.textInputEdittextArea.text.toString(),
                binding.ageSpinner.text.toString(),
                binding.textInputEdittextRegion.text.toString(),
                binding.roomSpinner.text.toString(),
                binding.unitSpinner.text.toString(),
                floor,
                binding.priorityFeaturesSpinner.text.toString(),
                binding.specialFeaturesSpinner.text.toString(),
                today_date,
                "new",
                formattedDate,
                formattedDate,
                binding.notes.text.toString(),
                ratingBar.rating.toString())
        )
        // The temp-table insert never schedules a reminder. It only reports a failure.
        if (result2==false){
            Toast.makeText(this,"خطا", Toast.LENGTH_SHORT).show()
            return
        }
    }

    /**
     * Description : This function returns the given time minus 30 minutes .
     * @param currentDate : 12:58
     * @return time : 12:28
     */
    fun getTimeBefore30minutes(currentDate:String):String{
        val formatter = SimpleDateFormat("HH:mm")

        try {
            val cal = GregorianCalendar(TimeZone.getTimeZone("Asia/Tehran"))
            cal.time = formatter.parse(currentDate)
            // The parsed time has no date part, so subtracting 30 minutes can roll back into the
            // previous day. Only HH:mm is formatted out, so the day is dropped from the result.
            cal.add(GregorianCalendar.MINUTE, -30)//minus number decrements the minutes
            val outdateFormat = SimpleDateFormat("HH:mm")
            outdateFormat.timeZone = TimeZone.getTimeZone("Asia/Tehran")

            return outdateFormat.format(cal.time).toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Reached only when the input does not parse as HH:mm, so callers get an empty string
        // rather than an exception.
        return ""
    }

    /**
     * Description : This function is checking internet connection .
     * @param none
     * @return none
     */
    private fun checkConnection() {

//        register the connectivity receiver
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // A new receiver instance is registered on every call to this method.
        registerReceiver(ConnectionReceiver(), intentFilter)

//        get notified of connectivity changes and read the current state
        ConnectionReceiver.setListener(this)
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val cc = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo means there is no active network and counts as offline. A
        // connecting network already counts as online.
        val network = cc != null && cc.isConnectedOrConnecting
        networkStatus(network)

    }

    private fun networkStatus(networkCallStatus: Boolean) {
        internetStatus = networkCallStatus
    }

    /**
     * Keeps internetStatus current after the initial check in checkConnection.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        networkStatus(isConnected)
    }
    private fun formatWithCommas(number: Long): String {
        val symbols = DecimalFormatSymbols(Locale.US)
        // Locale.US symbols keep the grouping separator a comma on any device locale, e.g. 1234567
        // becomes "1,234,567". This matches the replace(",", "") applied to deposit and rent
        // before saving.
        val formatter = DecimalFormat("#,###", symbols)
        return formatter.format(number)
    }
}
