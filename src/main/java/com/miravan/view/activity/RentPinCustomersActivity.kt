/*
 * Shows the adviser's pinned rental customers in a reversed RecyclerView, taking the list from a
 * server endpoint when online and from the local SQLite table otherwise. On creation it checks
 * connectivity and reads the adviser phone and a NETWORK_STATE preference. When that state is
 * "online" and a network is up, it first posts every row waiting in the add and edit temp tables
 * and then fetches the list. A static flag holds connectivity, and a broadcast receiver and the
 * lifecycle callbacks keep it updated. Three nested comparators order the SQLite list, and one of
 * them also orders the server list.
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
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityRentPinCustomersBinding
import com.miravan.model.Customers
import com.miravan.view.adapter.RentPinCustomersAdapter
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperEditPinRentTemp
import com.miravan.view.classes.DBHelperPinCustomerRent
import com.miravan.view.classes.DBHelperPinCustomerRentTemp
import com.miravan.view.classes.RefreshListener
import com.miravan.view.classes.Utilities
import org.json.JSONException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Serves as the connectivity listener for ConnectionReceiver and as the RefreshListener handed to
 * every adapter it builds, so onNetworkChange and onRefresh are called back into this class.
 */
class RentPinCustomersActivity : AppCompatActivity(),ConnectionReceiver.ReceiverListener,RefreshListener {

    private lateinit var binding: ActivityRentPinCustomersBinding
    private var connectionReceiver: ConnectionReceiver? = null
    /**
     * Holds the server list; getCustomers_2 clears and refills this same list object, and the
     * refresh handler clears it on every pull, even on the SQLite path.
     */
    var customers: ArrayList<Customers> = ArrayList()
    /**
     * Holds the SQLite list; getCustomersFromSQLite replaces the reference with a fresh list on
     * each call rather than refilling it.
     */
    var customers2: ArrayList<Customers> = ArrayList()
    /**
     * Rebuilt on every load, so it always wraps whichever list was loaded last.
     */
    lateinit var adapter: RentPinCustomersAdapter
    lateinit var dbHelperPinCustomerRent: DBHelperPinCustomerRent
    lateinit var dbHelperPinCustomerRentTemp: DBHelperPinCustomerRentTemp
    lateinit var dbHelperEditPinRentTemp: DBHelperEditPinRentTemp
    lateinit var myPrefs: SharedPreferences
    /**
     * Read from the MOBILE preference in onCreate; sent as a query value when fetching and as the
     * adviser_phone form field when syncing.
     */
    var adviser_phone: String? = null

    /**
     * Companion values are shared by every instance and readable from the nested comparator
     * classes; dateComparator2 reads today_date_gregorian, so onCreate must set it before any sort
     * runs, or the lateinit read throws.
     */
    companion object {
        /**
         * Written by checkConnection and onNetworkChange; read in onCreate and in the refresh
         * handler to choose between the server and SQLite.
         */
        var internetStatus : Boolean = false
        lateinit var today_date_gregorian: String
        lateinit var today_date: String
        /**
         * Copied from the NETWORK_STATE preference; only the exact values "online" and "offline"
         * lead to a load.
         */
        var network_state: String? = null

    }

    /**
     * Builds the screen, opens the three SQLite helpers, then picks the data source; the helpers
     * must exist before the row count is checked and before any load or sync.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRentPinCustomersBinding.inflate(layoutInflater)
        //remove header
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        initBottomLink()

        binding.progressBar.visibility = View.GONE

        // SqLite
        dbHelperPinCustomerRent = DBHelperPinCustomerRent(this, null)
        // The two temp helpers supply the rows that the online branch posts to the server and
        // deletes once the server accepts them.
        dbHelperPinCustomerRentTemp = DBHelperPinCustomerRentTemp(this, null)
        dbHelperEditPinRentTemp = DBHelperEditPinRentTemp(this, null)


        // Runs before the branches below because they read internetStatus, which otherwise still
        // holds false or a value left by an earlier instance.
        checkConnection()
        // Without a network, the empty-state views depend only on whether the local table has
        // rows; with a network this block changes nothing, and only the server path sets these
        // views later.
        if (!internetStatus && dbHelperPinCustomerRent.getAllCount() > 0) {
            binding.noCustomerLayout.visibility = View.GONE
            binding.addCustomer.visibility = View.GONE
        } else if (!internetStatus && dbHelperPinCustomerRent.getAllCount() == 0) {
            binding.noCustomerLayout.visibility = View.VISIBLE
            binding.addCustomer.visibility = View.VISIBLE
        }

        // getting user info
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // With the empty default, nothing follows adviser_phone= in the fetch URL.
        adviser_phone = myPrefs.getString("MOBILE", "")
        network_state = myPrefs.getString("NETWORK_STATE", "")


        // Gregorian date in the same yyyy/MM/dd form that getDateDifference parses;
        // dateComparator2 measures record dates against it.
        today_date_gregorian = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Calendar.getInstance().time)
        today_date = Utilities.getCurrentShamsiDate()


        // Any other value, including the empty default, loads no list at all.
        if (network_state == "online") {
            if (internetStatus) {

                // Each pending row gets its own request; a row leaves its temp table only when the
                // server replies "1", so a failed row is posted again the next time this branch
                // runs.
                val customers1 = dbHelperPinCustomerRentTemp.getCustomersList()
                val customers3 = dbHelperEditPinRentTemp.customersList

                for (i in customers1.indices) {
                    sync_SQLite_SQLSERVER_Add(customers1, i)
                }
                for (i in customers3.indices) {
                    sync_SQLite_SQLSERVER_Edit(customers3, i)
                }

                // The fetch is queued right after the sync posts without waiting for their
                // replies, each on its own Volley queue, so the replies can arrive in any order.
                getCustomers_2()

            } else {
                // An online preference with no network falls back to the locally stored list.
                getCustomersFromSQLite()
            }
        } else if (network_state == "offline") {
            getCustomersFromSQLite()
        }


        // Opens RentCustomerMainActivity and finishes this one, so going back does not return to
        // this screen.
        binding.addCustomer.setOnClickListener {
            val intent = Intent(this@RentPinCustomersActivity, RentCustomerMainActivity::class.java)
            startActivity(intent)
            finish()
        }


        // refreshLayout
        // In offline mode or without a connection the list is reloaded from SQLite, as above;
        // before any list was loaded the view has no adapter yet, and nothing is notified.
        binding.refreshLayout.setOnRefreshListener {
            // Refreshes the static flag first, since the receiver may not have reported the
            // current state.
            checkConnection()

            // The spinner is stopped here only on the SQLite path; getCustomers_2 stops it itself.
            if (!internetStatus || network_state == "offline") {
                binding.refreshLayout.isRefreshing = false
            }
            //Reset List
            customers.clear()
            binding.recyclerView.adapter?.notifyDataSetChanged()
            if (!internetStatus || network_state == "offline") getCustomersFromSQLite() else getCustomers_2()
        }

    }

    /**
     * Reloads the pinned list from the server: shows the progress bar, sends one GET, and on reply
     * rebuilds the adapter over customers; Volley runs the reply and error listeners later on the
     * main thread.
     */
    private fun getCustomers_2() {
        // Cleared here as well as in the refresh handler, so a repeated call starts from an empty
        // list.
        customers.clear()
        // Stops the pull-to-refresh spinner at once; the progress bar below marks the request
        // instead.
        binding.refreshLayout.isRefreshing = false

        // background web request
        binding.progressBar.visibility = View.VISIBLE
        binding.noCustomerLayout.visibility = View.GONE
        binding.addCustomer.visibility = View.GONE

        // adviser_phone is appended as is; the reply is read as a JSON array with one object per
        // customer.
        val url = "https://crm.example/CustomerNoteBook/get_pin_customers_rent.php?adviser_phone=" + adviser_phone
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null, Response.Listener { response ->

                // data retrieved from server
                val isEmpty = response.length() == 0

                binding.progressBar.visibility = View.GONE

                binding.noCustomerLayout.visibility = View.GONE
                binding.addCustomer.visibility = View.GONE

                if (isEmpty) {
                    binding.noCustomerLayout.visibility = View.VISIBLE
                    binding.addCustomer.visibility = View.VISIBLE
                } else {
                    binding.noCustomerLayout.visibility = View.GONE
                    binding.addCustomer.visibility = View.GONE
                }

                // A row missing any of the keys read below throws JSONException, is logged and
                // skipped before being added; the rows after it still load.
                for (i in 0 until response.length()) {
                    try {
                        val customer = Customers()
                        val cid = response.getJSONObject(i)

                        customer.id = (cid.getString("id"))
                        customer.cid = (cid.getString("cid"))
                        customer.name = (cid.getString("name"))
                        customer.phone = (cid.getString("phone"))
                        customer.deposit = (cid.getString("deposit"))
                        customer.rent = (cid.getString("rent"))
                        customer.area = (cid.getString("area"))
                        customer.age = (cid.getString("age"))
                        customer.region = (cid.getString("region"))
                        customer.room = (cid.getString("room"))
                        customer.unit = (cid.getString("unit"))
                        customer.floor = (cid.getString("floor"))
                        customer.rate = (cid.getString("rate"))
                        customer.priority_features = (cid.getString("priority_features"))
                        customer.special_features = (cid.getString("special_features"))
                        customer.record_date = (cid.getString("record_date"))
                        customer.follow_date = cid.getString("follow_date")
                        customer.record_date_gregorian = (cid.getString("record_date_gregorian"))
                        customer.follow_date_gregorian = cid.getString("follow_date_gregorian")
                        customer.notes = cid.getString("notes")

                        customers.add(customer)


                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // show list
                adapter = RentPinCustomersAdapter(this@RentPinCustomersActivity, customers, this@RentPinCustomersActivity)
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.layoutManager = LinearLayoutManager(this@RentPinCustomersActivity)
                // Replaces the manager set on the line above; with reverseLayout and stackFromEnd,
                // item 0 is laid out at the bottom and the list opens scrolled to that end.
                val layoutManager = LinearLayoutManager(this@RentPinCustomersActivity, RecyclerView.VERTICAL, true)
                binding.recyclerView.layoutManager = layoutManager
                layoutManager.stackFromEnd = true
                layoutManager.reverseLayout = true
                binding.recyclerView.adapter = adapter


                //Sort_dateComparator_Follow
                Collections.sort(customers, dateComparator())


            }, Response.ErrorListener { error ->
                error.printStackTrace()
                // Any network or parse failure hides the spinner and shows the empty state;
                // customers stays empty because it was cleared before the request.
                binding.progressBar.visibility = View.GONE
                binding.noCustomerLayout.visibility = View.VISIBLE
                binding.addCustomer.visibility = View.VISIBLE
            })
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(jsonArrayRequest)
    }

    /**
     * Loads the local pinned table into a fresh list and shows it with the same reversed layout as
     * the server path; it never changes the empty-state views or the progress bar.
     */
    private fun getCustomersFromSQLite() {
        customers2 = dbHelperPinCustomerRent.getCustomersList()

        // This adapter now wraps customers2, so later notifications refer to the SQLite list.
        adapter = RentPinCustomersAdapter(this, customers2, this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        binding.recyclerView.layoutManager = layoutManager
        layoutManager.stackFromEnd = true
        layoutManager.reverseLayout = true
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false

        //Sort_dateComparator_Follow
        Collections.sort(customers2, dateComparator())


        //Sort_dateComparator_Descending by star
        Collections.sort(customers2, starComparator())

        Collections.sort(customers2, dateComparator2())

    }

    /**
     * Posts one row of the add-temp list as a form; null text fields are sent as "-", while name,
     * notes and rate get fixed text of their own. The parameter shadows the customers field, so
     * customers[i] here always means the temp-table row.
     */
    private fun sync_SQLite_SQLSERVER_Add(customers: ArrayList<Customers>, i: Int) {
        val cid: String = if (customers[i].cid == null) "-" else customers[i].cid!!
        val name: String = if (customers[i].name == null) "بدون نام" else customers[i].name!!
        val phone: String = if (customers[i].phone == null) "-" else customers[i].phone!!
        val deposit: String = if (customers[i].deposit == null) "-" else customers[i].deposit!!
        val rent: String = if (customers[i].rent == null) "-" else customers[i].rent!!
        val area: String = if (customers[i].area == null) "-" else customers[i].area!!
        val age: String = if (customers[i].age == null) "-" else customers[i].age!!
        val region: String = if (customers[i].region == null) "-" else customers[i].region!!
        val room: String = if (customers[i].room == null) "-" else customers[i].room!!
        val unit: String = if (customers[i].unit == null) "-" else customers[i].unit!!
        val priority_features: String = if (customers[i].priority_features == null) "-" else customers[i].priority_features!!
        val special_features: String = if (customers[i].special_features == null) "-" else customers[i].special_features!!
        val floor: String = if (customers[i].floor == null) "-" else customers[i].floor!!
        val notes: String = if (customers[i].notes == null || customers[i].notes!!.isEmpty() || customers[i].notes == "") {
            "یادداشتی وجود ندارد"
        } else {
            customers[i].notes!!
        }

        val rate: String = if (customers[i].rate == null) "سطح متقاضی ثبت نشده" else customers[i].rate!!

        // The anonymous request captures the values above and the list with its index, and reads
        // them when Volley builds the body and when the reply arrives.
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://crm.example/CustomerNoteBook/pin_customer_rent.php",
            Response.Listener { response: String ->
                if (response == "1") {
                    Toast.makeText(this@RentPinCustomersActivity, "sync successful !!", Toast.LENGTH_SHORT).show()
                    // A "1" reply removes only this request's row from the add-temp table.
                    dbHelperPinCustomerRentTemp.delete(customers[i])
                } else {
                    // Any other reply only shows a toast and keeps the row for a later sync.
                    Toast.makeText(this@RentPinCustomersActivity, "خطا در ایجاد ارتباط با سرور !!!", Toast.LENGTH_SHORT).show()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(this@RentPinCustomersActivity, error.toString(), Toast.LENGTH_SHORT).show()
            }
        ) {
            // Volley calls this when it encodes the urlencoded form body.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["cid"] = cid
                params["name"] = name
                params["phone"] = phone
                params["deposit"] = deposit
                params["rent"] = rent
                params["area"] = area
                params["age"] = age
                params["region"] = region
                params["room"] = room
                params["unit"] = unit
                params["priority_features"] = priority_features
                params["special_features"] = special_features
                params["floor"] = floor
                params["notes"] = notes
                params["rate"] = rate
                // The dates are read from the list when Volley builds the body, not when this
                // method is called. Null dates throw inside getParams instead of getting a
                // placeholder.
                val record_date: String? = customers[i].record_date
                params["record_date"] = record_date!!
                val follow_date: String? = customers[i].follow_date
                params["follow_date"] = follow_date!!
                val record_date_gregorian: String? = customers[i].record_date_gregorian
                params["record_date_gregorian"] = record_date_gregorian!!
                val follow_date_gregorian: String? = customers[i].follow_date_gregorian
                params["follow_date_gregorian"] = follow_date_gregorian!!
                // A null adviser_phone would be sent as the text "null".
                params["adviser_phone"] = adviser_phone.toString()


                return params
            }

            // Matches the urlencoded form that Volley builds from getParams.
            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }
        // Each sync call builds its own RequestQueue, so rows are sent independently and not in
        // list order.
        val queue: RequestQueue? = Volley.newRequestQueue(this@RentPinCustomersActivity)
        queue?.add(stringRequest)
    }

    /**
     * Posts one row of the edit-temp list to the edit endpoint with the same defaults as the add
     * sync, except that cid has no default and is sent under the key id.
     */
    private fun sync_SQLite_SQLSERVER_Edit(customersEdit: ArrayList<Customers>, i: Int) {
        val cid: String? = customersEdit[i].cid
        val name: String = if (customersEdit[i].name == null) "بدون نام" else customersEdit[i].name!!
        val phone: String = if (customersEdit[i].phone == null) "-" else customersEdit[i].phone!!
        val deposit: String = if (customersEdit[i].deposit == null) "-" else customersEdit[i].deposit!!
        val rent: String = if (customersEdit[i].rent == null) "-" else customersEdit[i].rent!!
        val area: String = if (customersEdit[i].area == null) "-" else customersEdit[i].area!!
        val age: String = if (customersEdit[i].age == null) "-" else customersEdit[i].age!!
        val region: String = if (customersEdit[i].region == null) "-" else customersEdit[i].region!!
        val room: String = if (customersEdit[i].room == null) "-" else customersEdit[i].room!!
        val unit: String = if (customersEdit[i].unit == null) "-" else customersEdit[i].unit!!
        val priority_features: String = if (customersEdit[i].priority_features == null) "-" else customersEdit[i].priority_features!!
        val special_features: String = if (customersEdit[i].special_features == null) "-" else customersEdit[i].special_features!!
        val floor: String = if (customersEdit[i].floor == null) "-" else customersEdit[i].floor!!
        val notes: String = if (customersEdit[i].notes == null || customersEdit[i].notes!!.isEmpty() || customersEdit[i].notes == "") {
            "یادداشتی وجود ندارد"
        } else {
            customersEdit[i].notes!!
        }

        val rate: String = if (customersEdit[i].rate == null) "سطح متقاضی ثبت نشده" else customersEdit[i].rate!!

        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, "https://crm.example/CustomerNoteBook/edit_pin_rent_customer_sync.php",

            Response.Listener { response: String ->
                if (response == "1") {
                    Toast.makeText(this@RentPinCustomersActivity, "sync successful !!", Toast.LENGTH_SHORT).show()
                    // A "1" reply removes only this row from the edit-temp table.
                    dbHelperEditPinRentTemp.delete(customersEdit[i])
                } else {
                    // Any other reply only shows a toast and leaves the row in the edit-temp table
                    // for a later sync.
                    Toast.makeText(this@RentPinCustomersActivity, "خطا در ایجاد ارتباط با سرور !!!", Toast.LENGTH_SHORT).show()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(this@RentPinCustomersActivity, error.toString(), Toast.LENGTH_SHORT).show()
            }
        ) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                // A null cid throws here, while Volley builds the body, not when this method is
                // called.
                params["id"] = cid!!
                params["name"] = name
                params["phone"] = phone
                params["deposit"] = deposit
                params["rent"] = rent
                params["area"] = area
                params["age"] = age
                params["region"] = region
                params["room"] = room
                params["unit"] = unit
                params["priority_features"] = priority_features
                params["special_features"] = special_features
                params["floor"] = floor
                params["notes"] = notes
                params["rate"] = rate
                val record_date: String? = customersEdit[i].record_date
                params["record_date"] = record_date!!
                val follow_date: String? = customersEdit[i].follow_date
                params["follow_date"] = follow_date!!
                val record_date_gregorian: String? = customersEdit[i].record_date_gregorian
                params["record_date_gregorian"] = record_date_gregorian!!
                val follow_date_gregorian: String? = customersEdit[i].follow_date_gregorian
                params["follow_date_gregorian"] = follow_date_gregorian!!
                params["adviser_phone"] = adviser_phone.toString()

                return params
            }

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }
        val queue: RequestQueue? = Volley.newRequestQueue(this@RentPinCustomersActivity)
        queue?.add(stringRequest)


    }

    /**
     * Returns whole days from firstDate to secondDate, negative when secondDate is earlier;
     * partial days are dropped by integer division. Example: 47 hours apart gives 169,200 s, 2,820
     * min, 47 h, and 47 / 24 = 1.
     */
    fun getDateDifference(firstDate: String?, secondDate: String?): Int {
        var dayDiff = 0
        try {
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val date1: Date = sdf.parse(firstDate)
            val date2: Date = sdf.parse(secondDate)
            val difference = date2.time - date1.time
            val seconds = difference / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            dayDiff = hours.toInt() / 24
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dayDiff
    }


    /**
     * Whichever branch runs, the pattern is yyyy/MM/dd with the default locale; when every attempt
     * fails, the result stays at the current time from Date().
     */
    fun StringToDate(theDateString: String): Date {
        var returnValue = Date()
        if (theDateString.contains("/")) {
            val sdf = SimpleDateFormat("yyyy/MM/dd")
            try {
                returnValue = sdf.parse(theDateString)
            } catch (e: ParseException) {
                val sdf = SimpleDateFormat("yyyy/MM/dd")
                try {
                    returnValue = sdf.parse(theDateString)
                } catch (ex: ParseException) {
                    ex.printStackTrace()
                }
            }
        } else {
            val sdf = SimpleDateFormat("yyyy/MM/dd")
            try {
                returnValue = sdf.parse(theDateString)
            } catch (ex: ParseException) {
                val sdf = SimpleDateFormat("yyyy/MM/dd")
                try {
                    returnValue = sdf.parse(theDateString)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
        return returnValue
    }


    /**
     * Orders by follow_date_gregorian month and then day, later dates first; the year is not
     * compared. The parameters are named in reverse, so d2 is the first argument. Example: months
     * 5 and 3 give d1m 3 < d2m 5, so -1 puts the month-5 row first; within one month, days 10 and
     * 3 give 3 - 10 = -7, so day 10 goes first.
     */
    class dateComparator : Comparator<Customers> {
        override fun compare(d2: Customers, d1: Customers): Int {
            val c1: Calendar
            val c2: Calendar
            val s1 = RentCustomerMainActivity.StringToDate(d1.follow_date_gregorian.toString())
            val s2 = RentCustomerMainActivity.StringToDate(d2.follow_date_gregorian.toString())
            c1 = Calendar.getInstance()
            // A null follow date reaches StringToDate as the text "null", and a null result throws
            // here.
            c1.time = s1!!
            c2 = Calendar.getInstance()
            c2.time = s2!!
            val d1m = c1[Calendar.MONTH]
            val d2m = c2[Calendar.MONTH]
            return if (d1m < d2m) {
                -1
            } else if (d1m == d2m) {
                c1[Calendar.DAY_OF_MONTH]-c2[Calendar.DAY_OF_MONTH]

            } else {
                1
            }
        }
    }

/**
 * Orders by rate as an integer, highest first: rates "5" and "3" give 3.compareTo(5) = -1, so the
 * "5" row comes first.
 */
class starComparator : Comparator<Customers> {
        override fun compare(s2: Customers, s1: Customers): Int {
            return s1.rate!!.toInt().compareTo(s2.rate!!.toInt())
        }
    }

    /**
     * Both day counts are written into RentCustomerMainActivity's dayDiff1 and dayDiff2 before
     * comparing, so every comparison overwrites that shared state. Example: results 2 and 10 give
     * false.compareTo(true) = -1, so the row with 2 comes first.
     */
    class dateComparator2 : Comparator<Customers> {
        override fun compare(d2: Customers, d1: Customers): Int {
            RentCustomerMainActivity.dayDiff1= RentCustomerMainActivity.getDateDifference(d1.record_date_gregorian,today_date_gregorian)
            RentCustomerMainActivity.dayDiff2= RentCustomerMainActivity.getDateDifference(d2.record_date_gregorian,today_date_gregorian)

            // Rows recorded in the last 4 days go first; the order within each group is kept.
            return (RentCustomerMainActivity.dayDiff2 >= 4).compareTo(RentCustomerMainActivity.dayDiff1 >= 4)
        }
    }

    //    Checking Internet Connection
    private fun checkConnection() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // register receiver once; onDestroy unregisters it
        if (connectionReceiver == null) {
            connectionReceiver = ConnectionReceiver()
            registerReceiver(connectionReceiver, intentFilter)
        }
        // The static listener is reset to this instance on every check, so the newest caller
        // receives onNetworkChange.
        ConnectionReceiver.listener = this
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // Counts a network that is still connecting as online.
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
        setInternetStatus(isConnected)
    }

    /**
     * Unregisters the receiver that the first checkConnection registered; connectionReceiver stays
     * non-null only while this instance lives.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectionReceiver?.let { unregisterReceiver(it) }
    }

    private fun setInternetStatus(isConnected: Boolean) {
        internetStatus = isConnected
    }

    override fun onNetworkChange(isConnected: Boolean) {
        setInternetStatus(isConnected)
    }

    override fun onResume() {
        super.onResume()
        // Rechecks whenever the screen returns, so internetStatus reflects changes made while it
        // was hidden; registration still happens only once.
        checkConnection()
    }

    override fun onPause() {
        super.onPause()
        // Rechecks as the screen leaves, so the shared flag is current for whatever reads it next.
        checkConnection()
    }

    //    Refresh list
    override fun onRefresh() {
        // Called through RefreshListener; always reloads from the server, whatever internetStatus
        // or network_state say.
        getCustomers_2()
    }

    /**
     * Wires the four bottom tabs: each click opens its activity, colors its own icon and label
     * active and the other three inactive, and turns off the transition animation; this screen
     * stays on the back stack.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener {
            val intent = Intent(this, ShopActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }
        binding.included.cart.setOnClickListener {
            val intent = Intent(this, CartActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }
        binding.included.profile.setOnClickListener {
            val intent = Intent(this, ProfileActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0, 0)
        }
    }

}
