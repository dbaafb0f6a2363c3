/*
 * Shows the adviser's sell-side customer list in a RecyclerView, loaded either from a remote JSON
 * endpoint through Volley or from the local SQLite helper, depending on a stored network mode and
 * the live connection state. onCreate reads the connection state first, then the preferences, and
 * only then chooses a source, so checkConnection must run before any loading decision. The
 * connection flag lives in the companion object and is updated both by the synchronous check and
 * by ConnectionReceiver callbacks. Pull-to-refresh repeats the same check-then-load path, and a
 * shared bottom bar navigates to the four main screens.
 */
package com.miravan.view.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityServiceCustomersListSellBinding
import com.miravan.model.Customers
import com.miravan.view.adapter.ServiceSellCustomersAdapter
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperCustomerSell
import com.miravan.view.classes.DBHelperCustomerSellTemp
import com.miravan.view.classes.Utilities

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import org.json.JSONException

class ServiceCustomersListSellActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener {
    private lateinit var binding: ActivityServiceCustomersListSellBinding
    /**
     * Created and registered on the first checkConnection call only; null means no receiver is
     * registered yet.
     */
    private var connectionReceiver: ConnectionReceiver? = null
    private lateinit var dbHelperCustomerSell: DBHelperCustomerSell
    private lateinit var dbHelperCustomerSellTemp: DBHelperCustomerSellTemp
    var adviser_phone: String? = null
    var help_status = 0
    var myprefs: SharedPreferences? = null
    /**
     * Holds rows from the network path; getCustomers_2 appends to it without clearing, so callers
     * clear it before a reload.
     */
    private var customers = ArrayList<Customers>()
    /**
     * Holds rows from the SQLite path and is replaced wholesale on each offline load.
     */
    private var customers2 = ArrayList<Customers>()
    private lateinit var sellAdapter: ServiceSellCustomersAdapter

    companion object {
        /**
         * Shared by every instance of this activity; set by checkConnection and onNetworkChange,
         * read by onCreate and the refresh listener.
         */
        var internetStatus = false
        /**
         * Copied from the "NETWORK_STATE" preference; only "online" and "offline" lead to a load.
         */
        var network_state: String? = null
    }

    var result = false

    var today_date_gregorian: String? = null
    var currentYear : String? = null
    var currentMonth : String? = null
    var currentDay : String? = null
    private lateinit var today_date: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceCustomersListSellBinding.inflate(layoutInflater)

        //full screen
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(binding.root)

        initBottomLink()

        // The second argument is passed as null to both helpers.
        dbHelperCustomerSell = DBHelperCustomerSell(this, null)
        dbHelperCustomerSellTemp = DBHelperCustomerSellTemp(this, null)

        checkConnection()

        // Offline only: the empty-state view follows whether SQLite has rows. When online,
        // getCustomers_2 sets it from the server response instead.
        if ((!internetStatus && dbHelperCustomerSell.getAllCount() > 0)) {
            binding.noCustomer.visibility = View.GONE
        } else if ((!internetStatus && dbHelperCustomerSell.getAllCount() == 0)) {
            binding.noCustomer.visibility = View.VISIBLE
        }

        // My Pref :
        myprefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        adviser_phone = myprefs?.getString("MOBILE", "")
        // Reads "HELP" with 0 as the fallback when the key is absent.
        help_status = myprefs!!.getInt("HELP", 0)
        network_state = myprefs!!.getString("NETWORK_STATE", "")

        // "online" prefers the server but falls back to SQLite when there is no connection.
        // "offline" always uses SQLite. Any other value, including the empty default, loads
        // nothing here.
        if (network_state == "online") {
            if (internetStatus) {
                getCustomers_2()
            } else {
                getCustomersFromSQLite() // offline
            }
        } else if (network_state == "offline") {
            getCustomersFromSQLite()  // offline
        }

        //Gregorian date
        val c = Calendar.getInstance()
        val df = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        today_date_gregorian = df.format(c!!.time)

        //Jalali date
        today_date = Utilities.getCurrentShamsiDate()
        // For a value shaped YYYY/MM/DD (ten characters) this takes indices 0..3 as the year. hm
        // takes the last five characters "MM/DD", the month is its first two, and the day is the
        // final two. Any other length shifts every split.
        currentYear = today_date!!.substring(0, today_date!!.length - 6)
        var hm: String? = today_date!!.substring(today_date!!.length - 5)
        currentMonth = hm!!.substring(0, hm!!.length - 3)
        currentDay = today_date!!.substring(today_date!!.length - 2)

        // Rechecks connectivity before choosing a source, so a change that happened while the
        // screen was open is honoured on the next pull.
        binding.refreshLayout.setOnRefreshListener {
            checkConnection()
            // In offline mode or without a connection the spinner stops at once and the list is
            // reloaded from SQLite, as onCreate does.
            if (!internetStatus || network_state == "offline"){
                binding.refreshLayout.isRefreshing = false
            }
            // Clearing before the reload keeps getCustomers_2 from appending a second copy of the
            // server rows. The notify call redraws the attached adapter, which may still be
            // showing that list.
            customers.clear()
            binding.recyclerView.adapter?.notifyDataSetChanged()
            // Uses the same rule as the spinner check above. On the online branch, getCustomers_2
            // itself stops the spinner and shows the progress bar instead.
            if (!internetStatus || network_state == "offline") getCustomersFromSQLite() else getCustomers_2()
        }
    }

    /**
     * Issues a GET request for this adviser's sell customers and rebuilds the adapter when the
     * response arrives on the main thread. The progress bar covers the wait in place of the
     * refresh spinner.
     */
    private fun getCustomers_2() {
        binding.refreshLayout.isRefreshing = false
        binding.progressBar.visibility = View.VISIBLE
        binding.noCustomer.visibility = View.GONE

        val url = "https://api.example/CustomerNoteBook/get_customers_sell.php?adviser_phone=" + adviser_phone

        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            url,
            null,
            { response ->
                if (response.length() == 0) {
                    binding.noCustomer.visibility = View.VISIBLE
                } else {
                    binding.noCustomer.visibility = View.GONE
                }
                binding.progressBar.visibility = View.GONE
                // Each element is parsed inside its own try block. If any getString finds a
                // missing key it throws JSONException before the add, so that one element is
                // skipped and the rest still load.
                for (i in 0..response.length() - 1) {
                    // This local shadows the field. The add below uses this.customers, which is
                    // the activity's list, because this inside a non-extension lambda refers to
                    // the activity.
                    val customers = Customers()
                    try {
                        val jsonObject = response.getJSONObject(i)
                        customers!!.id = jsonObject.getString("id")
                        customers!!.name = jsonObject.getString("name")
                        customers!!.phone = jsonObject.getString("phone")
                        customers!!.budge = jsonObject.getString("budge")
                        customers!!.area = jsonObject.getString("area")
                        customers!!.age = jsonObject.getString("age")
                        customers!!.region = jsonObject.getString("region")
                        customers!!.room = jsonObject.getString("room")
                        customers!!.unit = jsonObject.getString("unit")
                        customers!!.floor = jsonObject.getString("floor")
                        customers!!.rate = jsonObject.getString("rate")
                        customers!!.priority_features =
                            jsonObject.getString("priority_features")
                        customers!!.special_features =
                            jsonObject.getString("special_features")
                        customers!!.record_date = jsonObject.getString("record_date")
                        customers!!.follow_date = jsonObject.getString("follow_date")
                        customers!!.record_date_gregorian =
                            jsonObject.getString("record_date_gregorian")
                        customers!!.follow_date_gregorian =
                            jsonObject.getString("follow_date_gregorian")
                        customers!!.notes = jsonObject.getString("notes")

                        customers!!.let { this.customers.add(it) }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // After the loop the name resolves to the field again, so the adapter receives the
                // accumulated list.
                sellAdapter = ServiceSellCustomersAdapter(this, customers)
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
                // This replaces the manager set just above. With reverseLayout the list is drawn
                // in reverse order, so index 0 appears at the far end rather than the top.
                binding.recyclerView.layoutManager = layoutManager
                layoutManager.stackFromEnd = true
                layoutManager.reverseLayout = true
                binding.recyclerView.adapter = sellAdapter
            },
            { error ->
                error.printStackTrace()
                // On failure the progress bar hides and the empty-state view shows. The existing
                // list contents are left as they are.
                binding.progressBar.visibility = View.GONE
                binding.noCustomer.visibility = View.VISIBLE
            })

        // Volley delivers the response and error lambdas on the main thread, so they may update
        // views directly.
        val queue = Volley.newRequestQueue(this)
        queue.add(jsonArrayRequest)
    }

    /**
     * Replaces customers2 with the full SQLite list and attaches a new adapter using the same
     * reversed layout as the network path. It leaves the empty-state view untouched, so onCreate
     * sets that separately.
     */
    private fun getCustomersFromSQLite() {
        //offline
        customers2 = dbHelperCustomerSell!!.getCustomersList()
        sellAdapter = ServiceSellCustomersAdapter(this,customers2)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        binding.recyclerView.layoutManager = layoutManager
        layoutManager.stackFromEnd = true
        layoutManager.reverseLayout = true
        binding.recyclerView.adapter = sellAdapter
    }

    /**
     * Reads the current connectivity synchronously through ConnectivityManager. It also ensures
     * the broadcast receiver exists and makes this activity its listener, so later changes arrive
     * through onNetworkChange.
     */
    private fun checkConnection() {
        // initialize intent filter
        val intentFilter = IntentFilter()
        // add action
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // register receiver once; onDestroy unregisters it
        if (connectionReceiver == null) {
            connectionReceiver = ConnectionReceiver()
            // Registered with the activity context. onDestroy unregisters it only when it was
            // created here.
            registerReceiver(connectionReceiver, intentFilter)
        }
        // Initialize listener
        ConnectionReceiver.setListener(this)
        // Initialize connectivity manager
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Initialize network info
        val networkInfo = cm.activeNetworkInfo
        //get connection status in boolean variable
        val isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
        //store network status
        internetStatus(isConnected)
    }

    override fun onDestroy() {
        super.onDestroy()
        connectionReceiver?.let { unregisterReceiver(it) }
    }

    private fun internetStatus(isConnected: Boolean) {
        internetStatus = isConnected
    }

    /**
     * Only updates the flag and does not reload. The new state takes effect on the next refresh.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        internetStatus(isConnected)
    }

    fun getCustomers(): ArrayList<Customers> {
        return customers
    }

    /**
     * Swaps the list reference only. The attached adapter keeps whatever list it was built with
     * until the next load creates a new one.
     */
    fun setCustomers(customers: ArrayList<Customers>) {
        this.customers = customers
    }

    fun getCustomers2(): ArrayList<Customers> {
        return customers2
    }

    fun setCustomers2(customers2: ArrayList<Customers>) {
        this.customers2 = customers2
    }

    /**
     * Wires the four bottom-bar tabs. Each starts its target activity, marks its own icon and
     * label active and the other three inactive on this screen's bar, and passes (0, 0) to
     * overridePendingTransition to turn off the transition animation.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            val intent = Intent(this@ServiceCustomersListSellActivity, HomeActivity::class.java)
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
            val intent = Intent(this@ServiceCustomersListSellActivity, ShopActivity::class.java)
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
            val intent = Intent(this@ServiceCustomersListSellActivity, CartActivity::class.java)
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

        // The profile tab follows the same pattern, with profileIcon and profileTxt as the only
        // active pair.
        binding.included.profile.setOnClickListener {
            val intent = Intent(this@ServiceCustomersListSellActivity, ProfileActivity::class.java)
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
