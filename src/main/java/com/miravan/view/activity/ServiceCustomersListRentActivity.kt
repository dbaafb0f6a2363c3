/*
 * Shows an adviser's rent customers in a reversed RecyclerView, loaded either from a server as a
 * JSON array through Volley or from a local SQLite helper. onCreate sets up the bottom navigation
 * links, opens the database helpers and checks connectivity. It then reads the saved phone and
 * network preference and picks a loader; pull-to-refresh makes the same choice again. The
 * connectivity flag lives in the companion object, so every instance shares it. checkConnection
 * sets the flag on demand and onNetworkChange updates it when the receiver reports a change.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityServiceCustomersListRentBinding
import com.miravan.model.Customers
import com.miravan.view.adapter.ServiceRentCustomersAdapter
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperCustomerRentTemp
import com.miravan.view.classes.Utilities

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Implementing ReceiverListener lets ConnectionReceiver call onNetworkChange on this activity once
 * checkConnection has registered it.
 */
class ServiceCustomersListRentActivity : AppCompatActivity(),ConnectionReceiver.ReceiverListener {

    /**
     * Filled by the server response handler, which appends to it, so the refresh listener clears
     * it before each reload.
     */
    var customers: ArrayList<Customers> = ArrayList()
    /**
     * Reassigned to a fresh list from the rent database helper on each getCustomersFromSQLite
     * call.
     */
    var customers2: ArrayList<Customers> = ArrayList()
    private lateinit var rentAdapter: ServiceRentCustomersAdapter
    private lateinit var dbHelperCustomerRent: DBHelperCustomerRent
    private lateinit var dbHelperCustomerRentTemp: DBHelperCustomerRentTemp
    private lateinit var myPrefs: SharedPreferences
    /**
     * Holds the value of Utilities.getCurrentShamsiDate(); currentYear, currentMonth and
     * currentDay are sliced from it in onCreate.
     */
    private lateinit var today_date: String
    var today_date_gregorian: String? = null
    var currentDay: String? = null
    var currentMonth: String? = null
    var currentYear: String? = null
    var adviser_phone: String? = null
    var help_status: Int = 0
    var result = false

    companion object {
        /**
         * Shared by all instances; its only writer is the private internetStatus function, called
         * from checkConnection and onNetworkChange.
         */
        var internetStatus: Boolean = false
        /**
         * Read from the NETWORK_STATE preference. Only "online" and "offline" lead to a load in
         * onCreate; any other value, including the "" default, leaves the list empty.
         */
        var network_state: String? = null
    }

    private lateinit var binding : ActivityServiceCustomersListRentBinding
    /**
     * Stays null until the first checkConnection call. A non-null value means the receiver is
     * registered, so refreshes don't register it twice and onDestroy knows to unregister it.
     */
    private var connectionReceiver: ConnectionReceiver? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceCustomersListRentBinding.inflate(layoutInflater)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        initBottomLink()

        // The helpers must exist before the allCount checks below, which read the rent table to
        // choose the empty view.
        dbHelperCustomerRent = DBHelperCustomerRent(this, null)
        dbHelperCustomerRentTemp= DBHelperCustomerRentTemp(this, null)

        // Must run before internetStatus is read below; otherwise the flag would hold its default
        // or a value left by another instance.
        checkConnection()

        // when offline, show the empty view only if the local database has no customers
        if (!internetStatus && dbHelperCustomerRent.allCount > 0) {
            binding.noCustomer.visibility = View.GONE
        }

        if (!internetStatus && dbHelperCustomerRent.allCount == 0)
            binding.noCustomer.visibility = View.VISIBLE



        // adviser_phone defaults to "" when no MOBILE entry is saved, and that empty value is
        // still sent in the request URL.
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE","")
        help_status = myPrefs.getInt("HELP", 0)
        network_state= myPrefs.getString("NETWORK_STATE", "")

        // load customers from the server or from the local database, depending on the network state
        if (network_state == "online") {
            // An "online" preference still falls back to the local database when there is no
            // connection at this moment.
            if (internetStatus) {
                getCustomers_2()
            } else {
                getCustomersFromSQLite()
            }
        } else if (network_state == "offline") {
            getCustomersFromSQLite()
        }



        // get current date
        val date = Calendar.getInstance().time
        // Uses the device's default locale, so the digits follow that locale.
        val formatter = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        today_date_gregorian = formatter.format(date)

        today_date= Utilities.getCurrentShamsiDate()
        // The slicing assumes a value ending in a two-digit month, one separator and a two-digit
        // day. For a ten-character value such as "YYYY/MM/DD", the year is characters 0–3,
        // currentMonth is the first two of the last five characters, and currentDay is the last
        // two.
        currentYear= today_date.substring(0, today_date.length - 6)
        currentMonth= today_date.substring(today_date.length - 5).substring( 0, today_date.substring(today_date.length - 5).length - 3)
        currentDay=today_date.substring(today_date.length - 2)


        binding.refreshLayout.setOnRefreshListener {
            // In offline mode or without a connection the spinner stops at once and the list is
            // reloaded from SQLite, as onCreate does.
            checkConnection()
            if (!internetStatus || network_state == "offline") {
                binding.refreshLayout.isRefreshing = false
            }

            // Needed because getCustomers_2 appends to this list rather than replacing it; without
            // the clear, each refresh would duplicate every customer.
            customers.clear()
            // Before any list was loaded the view has no adapter yet, and nothing is notified.
            binding.recyclerView.adapter?.notifyDataSetChanged()
            if (!internetStatus || network_state == "offline") getCustomersFromSQLite() else getCustomers_2()

        }

    }


    /**
     * Sends a GET request with the phone URL-encoded into the query string. Volley calls the
     * success or error lambda on the main thread, so both may touch views directly. Each response
     * builds a new adapter over the customers field.
     */
    private fun getCustomers_2() {


        // The spinner stops as soon as the request starts, and the progress bar shows loading
        // instead.
        binding.refreshLayout.isRefreshing = false
        binding.progressBar.visibility = View.VISIBLE
        binding.noCustomer.visibility = View.GONE


        // construct URL and parameters
        val url = "https://realty-notes.example/CustomerNoteBook/get_customers_rent.php?" +
                "adviser_phone=" + Uri.encode(adviser_phone)

        // JSON array request
        val request = JsonArrayRequest(Request.Method.GET, url, null, { response ->

            // check to make sure the server response is not empty
            if (response.length() == 0) {
                // An empty array shows the empty view; the loop below then does nothing, but an
                // adapter over the empty list is still attached.
                binding.noCustomer.visibility = View.VISIBLE

            } else {
                binding.noCustomer.visibility = View.GONE
            }
            binding.progressBar.visibility = View.GONE

            // build a Customers item from each JSONObject
            for (i in 0 until response.length()) {

                // Each object is parsed on its own. If a key is missing, getString throws
                // JSONException, only that item is skipped, and the rest are still added.
                try {
                    // This local value hides the field of the same name, so the append below must
                    // use this.customers.
                    val customers = Customers()

                    val jsonObject: JSONObject = response.getJSONObject(i)
                    customers.id = jsonObject.getString("id")
                    customers.name = jsonObject.getString("name")
                    customers.phone = jsonObject.getString("phone")
                    customers.deposit = jsonObject.getString("deposit")
                    customers.rent = jsonObject.getString("rent")
                    customers.area = jsonObject.getString("area")
                    customers.age = jsonObject.getString("age")
                    customers.region = jsonObject.getString("region")
                    customers.room = jsonObject.getString("room")
                    customers.unit = jsonObject.getString("unit")
                    customers.floor = jsonObject.getString("floor")
                    customers.rate = jsonObject.getString("rate")
                    customers.priority_features = jsonObject.getString("priority_features")
                    customers.special_features = jsonObject.getString("special_features")
                    customers.record_date = jsonObject.getString("record_date")
                    customers.follow_date = jsonObject.getString("follow_date")
                    customers.record_date_gregorian = jsonObject.getString("record_date_gregorian")
                    customers.follow_date_gregorian = jsonObject.getString("follow_date_gregorian")
                    customers.notes = jsonObject.getString("notes")

                    this.customers.add(customers)

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }


            // The loop's local variable is out of scope here, so customers refers to the field
            // that was just filled.
            rentAdapter = ServiceRentCustomersAdapter(this@ServiceCustomersListRentActivity, customers)

            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(this)

            val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
            binding.recyclerView.layoutManager = layoutManager
            (layoutManager as LinearLayoutManager).stackFromEnd = true
            // With reverseLayout, index 0 sits at the bottom, so the last item in the list appears
            // at the top.
            layoutManager.reverseLayout = true
            binding.recyclerView.adapter = rentAdapter


        }, { error ->
            // request failed
            error.printStackTrace()
            // On failure the list and any adapter are left untouched; only the progress bar and
            // empty view change.
            binding.progressBar.visibility = View.GONE
            binding.noCustomer.visibility = View.VISIBLE
        })

        // send the request
         val queue = Volley.newRequestQueue(this)
         queue.add(request)

    }

    /**
     * Replaces customers2 with the helper's current list and attaches a new adapter with the same
     * reversed layout as the server path. It doesn't change the empty view; onCreate sets that
     * from allCount.
     */
    private fun getCustomersFromSQLite(){

        customers2 = dbHelperCustomerRent.getCustomersList()
        rentAdapter = ServiceRentCustomersAdapter(this@ServiceCustomersListRentActivity, customers2)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        binding.recyclerView.layoutManager = layoutManager
        (layoutManager as LinearLayoutManager).stackFromEnd = true
        layoutManager.reverseLayout = true
        binding.recyclerView.adapter = rentAdapter

    }


    /**
     * Reads the network state once from activeNetworkInfo; later changes reach the flag only
     * through onNetworkChange.
     */
    private fun checkConnection() {

        // filter for connectivity changes
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")

        // register receiver once; onDestroy unregisters it
        if (connectionReceiver == null) {
            connectionReceiver = ConnectionReceiver()
            // Registered with the CONNECTIVITY_CHANGE action only, and only on the first call.
            registerReceiver(connectionReceiver, filter)
        }

        // activate listener
        ConnectionReceiver.setListener(this@ServiceCustomersListRentActivity)

        // get system services and make an instance
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        // get the network info
        val networkInfo = connectivityManager.activeNetworkInfo

        // internetStatus is the variable for status
        internetStatus(networkInfo != null && networkInfo.isConnectedOrConnecting)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if checkConnection registered a receiver, matching the null check
        // there.
        connectionReceiver?.let { unregisterReceiver(it) }
    }

    private fun internetStatus(isConnected: Boolean) {
        internetStatus = isConnected
    }

    /**
     * Only updates the shared flag and doesn't reload the list; the next refresh or onCreate acts
     * on the new value.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        internetStatus(isConnected)
    }

    /**
     * Each of the four tabs starts its own activity and then tints its icon and text active and
     * the other three inactive. overridePendingTransition(0, 0) comes after startActivity, so the
     * switch happens without the default animation.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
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
        binding.included.shop.setOnClickListener {
            val intent = Intent(this, ShopActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }

        binding.included.cart.setOnClickListener {
            val intent = Intent(this, CartActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }
        binding.included.profile.setOnClickListener {
            val intent = Intent(this, ProfileActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0, 0)
        }

    }


}
