/*
 * Shows an adviser's pinned sale customers in a list, loaded either from a server endpoint or from
 * a local SQLite table. onCreate reads the connection state and a stored NETWORK_STATE preference.
 * When that mode is online and the device is connected, it first replays rows queued in two local
 * tables (added and edited customers) as one POST per row, then fetches the server list; otherwise
 * it reads the local table. Each load builds a new SellPinCustomersAdapter over the loaded list
 * and sorts that list with the nested comparators. The connection flag, network mode and today's
 * dates live in the companion object, which every instance and the comparators share.
 */
package com.miravan.view.activity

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
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivitySellPinCustomersBinding
import com.miravan.model.Customers
import com.miravan.view.adapter.SellPinCustomersAdapter
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperEditPinSellTemp
import com.miravan.view.classes.DBHelperPinCustomerSell
import com.miravan.view.classes.DBHelperPinCustomerSellTemp
import com.miravan.view.classes.RefreshListener
import com.miravan.view.classes.Utilities
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale
import org.json.JSONException

/**
 * Implements ConnectionReceiver.ReceiverListener so the receiver can report connectivity through
 * onNetworkChange, and RefreshListener so the adapter, which is handed this activity, has an
 * onRefresh that reloads from the server.
 */
class SellPinCustomersActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener, RefreshListener {

    private lateinit var binding: ActivitySellPinCustomersBinding
    /**
     * Stays null until the first checkConnection registers it; the null check there keeps repeated
     * calls from registering a second receiver, and onDestroy unregisters it.
     */
    private var connectionReceiver: ConnectionReceiver? = null

    /**
     * Three local tables: the pinned customer list read for offline display, the queue of added
     * customers and the queue of edited customers; a row leaves either queue only after the server
     * answers "1" to its sync post.
     */
    lateinit var dbHelperPinCustomerSell: DBHelperPinCustomerSell
    lateinit var dbHelperPinCustomerSellTemp: DBHelperPinCustomerSellTemp
    lateinit var dbHelperEditPinSellTemp: DBHelperEditPinSellTemp

    lateinit var adapter: SellPinCustomersAdapter
    /**
     * customers holds the server-loaded list and is cleared before each fetch; customers2 holds
     * the SQLite-loaded list and is replaced as a whole on each local load, so clearing one never
     * touches the other.
     */
    var customers = ArrayList<com.miravan.model.Customers>()
    var customers2 = ArrayList<com.miravan.model.Customers>()


    lateinit var myPrefs: SharedPreferences
    /**
     * Read from the "MOBILE" preference with "" as default; it is sent as the GET query value and
     * as the adviser_phone field of every sync post.
     */
    var adviser_phone: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView and before initBottomLink, since both
        // reach views through it.
        binding = ActivitySellPinCustomersBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val view = binding.root
        setContentView(view)
        initBottomLink()
        // The progress bar stays hidden until getCustomers_2 starts a fetch.
        binding.progressBar.visibility = View.GONE

        dbHelperPinCustomerSell = DBHelperPinCustomerSell(this, null)
        dbHelperPinCustomerSellTemp = DBHelperPinCustomerSellTemp(this, null)
        dbHelperEditPinSellTemp = DBHelperEditPinSellTemp(this, null)

        // Must run before the internetStatus checks below: it sets the shared flag at once from
        // the active network, so the branches read the current state instead of the false default.
        checkConnection()

        // Only when disconnected are the empty-state views set here, from the local row count;
        // when connected they keep their inflated state until a load sets them.
        if (internetStatus == false && dbHelperPinCustomerSell.getAllCount() > 0) {
            binding.noCustomerLayout.visibility = View.GONE
            binding.addCustomer.visibility = View.GONE
        } else if (internetStatus == false && dbHelperPinCustomerSell.getAllCount() == 0) {
            binding.noCustomerLayout.visibility = View.VISIBLE
            binding.addCustomer.visibility = View.VISIBLE
        }

        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE", "")
        // Expected to be "online" or "offline"; any other value, including the "" default, matches
        // neither branch below and nothing is loaded until a refresh.
        network_state = myPrefs.getString("NETWORK_STATE", "")

        val cal = Calendar.getInstance()
        // today_date_gregorian must be set before any sort runs, because dateComparator2 reads it;
        // its "yyyy/MM/dd" pattern matches the parser in getDateDifference.
        val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
// Todays date
        today_date_gregorian = sdf.format(cal.time)
        today_date = Utilities.getCurrentShamsiDate()

        if (network_state == "online") {
            if (internetStatus == true) {

                // Both queues are read before any request is sent. Each row gets its own
                // asynchronous request, and getCustomers_2 is called without waiting for them, so
                // its GET is not ordered after the posts.
                val addCustomersInfoList = dbHelperPinCustomerSellTemp.getCustomersList()
                val editCustomersInfoList = dbHelperEditPinSellTemp.getCustomersList()

                for (i in addCustomersInfoList.indices) {
                    sync_SQLite_SQLSERVER_Add(addCustomersInfoList, i)
                }

                for (i in editCustomersInfoList.indices) {
                    sync_SQLite_SQLSERVER_Edit(editCustomersInfoList, i)
                }
                getCustomers_2()
            } else if (internetStatus == false) {
                // Online mode but no connection falls back to the same local load as offline mode.
                getCustomersFromSQLite()
            }
        } else if (network_state == "offline") {
            getCustomersFromSQLite()
        }

        // Opens the customer entry screen and finishes this one, so going back does not return to
        // this list.
        binding.addCustomer.setOnClickListener {
            startActivity(Intent(this, SellCustomerMainActivity::class.java))
            finish()
        }

        // In offline mode or without a connection the list is reloaded from SQLite, as above;
        // before any list was loaded the view has no adapter yet, and nothing is notified.
        binding.refreshLayout.setOnRefreshListener {
            // The connection is checked again first, so the source chosen below follows the
            // current state and not the state at onCreate.
            checkConnection()
            if (internetStatus == false || network_state == "offline") {
                // Only the local path stops the spinner here; on the server path getCustomers_2
                // stops it itself as its first step.
                binding.refreshLayout.isRefreshing = false
            }

            customers.clear()
            binding.recyclerView.adapter?.notifyDataSetChanged()
            if (internetStatus == false || network_state == "offline") getCustomersFromSQLite() else getCustomers_2()
        }

    }

    /**
     * Fetches the adviser's list as a JSON array through a GET keyed by adviser_phone and rebuilds
     * the list view from it. It clears customers and shows the progress bar right away; the
     * response or error handler later hides the bar on the main thread.
     */
    private fun getCustomers_2() {
        customers.clear()
        binding.refreshLayout.isRefreshing = false
        binding.progressBar.visibility = View.VISIBLE
        binding.noCustomerLayout.visibility = View.GONE
        binding.addCustomer.visibility = View.GONE



        val get_customers = "https://crm.example/CustomerNoteBook/get_pin_customers_sell.php?adviser_phone=$adviser_phone"
        val stringRequest = JsonArrayRequest(
            Request.Method.GET,
            get_customers,
            null,
            { response ->
                binding.progressBar.visibility = View.GONE
                binding.noCustomerLayout.visibility = View.GONE
                binding.addCustomer.visibility = View.GONE
                // An empty array shows the empty-state text and add button; a non-empty one hides
                // them, even if every element later fails to parse.
                if (response.length() == 0) {
                    binding.noCustomerLayout.visibility = View.VISIBLE
                    binding.addCustomer.visibility = View.VISIBLE
                } else {
                    binding.noCustomerLayout.visibility = View.GONE
                    binding.addCustomer.visibility = View.GONE
                }

                // Each element is parsed inside its own try, and getString throws JSONException
                // when a key is missing, so only that object is skipped; for example five objects
                // with one lacking "notes" yield four rows.
                for (i in 0 until response.length()) {
                    try {
                        val customers1 = com.miravan.model.Customers()
                        val jsonObject = response.getJSONObject(i)
                        customers1.id = jsonObject.getString("id")
                        customers1.cid = jsonObject.getString("cid")
                        customers1.name = jsonObject.getString("name")
                        customers1.phone = jsonObject.getString("phone")
                        customers1.budge = jsonObject.getString("budge")
                        customers1.area = jsonObject.getString("area")
                        customers1.age = jsonObject.getString("age")
                        customers1.region = jsonObject.getString("region")
                        customers1.room = jsonObject.getString("room")
                        customers1.unit = jsonObject.getString("unit")
                        customers1.floor = jsonObject.getString("floor")
                        customers1.rate = jsonObject.getString("rate")
                        customers1.priority_features = jsonObject.getString("priority_features")
                        customers1.special_features = jsonObject.getString("special_features")
                        customers1.record_date = jsonObject.getString("record_date")
                        customers1.follow_date = jsonObject.getString("follow_date")
                        customers1.record_date_gregorian = jsonObject.getString("record_date_gregorian")
                        customers1.follow_date_gregorian = jsonObject.getString("follow_date_gregorian")
                        customers1.notes = jsonObject.getString("notes")
                        customers.add(customers1)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // A new adapter is built on every load and gets this activity both as its context
                // and as its RefreshListener.
                adapter = SellPinCustomersAdapter(
                    this,
                    customers,
                    this
                )
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                // This manager replaces the one set just above. With reverseLayout, position 0 is
                // drawn at the bottom, and stackFromEnd anchors the items to the end of the view.
                val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
                binding.recyclerView.layoutManager = linearLayoutManager
                linearLayoutManager.stackFromEnd = true
                linearLayoutManager.reverseLayout = true
                binding.recyclerView.adapter = adapter
                // Sorts customers in place after the adapter is attached, using only
                // dateComparator, so the server path has no rate or record-age ordering.
                Collections.sort<com.miravan.model.Customers>(customers, dateComparator())


            }) {

                // A network or parse failure hides the progress bar and shows the empty state;
                // customers stays empty because it was cleared when the fetch started.
                error ->
            error.printStackTrace()
            binding.progressBar.visibility = View.GONE
            binding.noCustomerLayout.visibility = View.VISIBLE
            binding.addCustomer.visibility = View.VISIBLE
        }
        // A new request queue is created on every call instead of being shared.
        val requestQueue: RequestQueue = Volley.newRequestQueue(this)
        requestQueue.add(stringRequest)
    }

    /**
     * Reads the local table synchronously with no network use; it sets neither the progress bar
     * nor the empty-state views.
     */
    private fun getCustomersFromSQLite() {
        customers2 = dbHelperPinCustomerSell.getCustomersList()
        adapter = SellPinCustomersAdapter(
            this,
            customers2,
            this
        )
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        binding.recyclerView.layoutManager = linearLayoutManager
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.reverseLayout = true
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false
        // Collections.sort is stable, so the last sort is the primary key: rows are grouped by
        // dateComparator2, then ordered by rate, then by follow date. For example two recent rows
        // rated 1 and 3 come before an older row rated 0, and the row rated 1 comes before the row
        // rated 3.
        Collections.sort(customers2, dateComparator())
        Collections.sort(customers2, starComparator())
        Collections.sort(customers2, dateComparator2())
    }

    /**
     * Posts queued new customer i as a form body. All fields except the four dates are captured
     * when the request is built, while the dates are read from the list only when Volley asks for
     * the body. A "1" reply deletes the row from the add queue; any other reply or an error only
     * shows a toast and leaves the row queued for the next online start.
     */
    private fun sync_SQLite_SQLSERVER_Add(customersInfoList: ArrayList<com.miravan.model.Customers>, i: Int) {
        val cid = if (customersInfoList[i].cid != null) customersInfoList[i].cid else "-"
        // Null fields get placeholder text because getParams needs non-null values; the four date
        // fields have no fallback and must be non-null.
        val name = if (customersInfoList[i].name != null) customersInfoList[i].name else "بدون نام"
        val phone = if (customersInfoList[i].phone != null) customersInfoList[i].phone else "-"
        val budge = if (customersInfoList[i].budge != null) customersInfoList[i].budge else "-"
        val area = if (customersInfoList[i].area != null) customersInfoList[i].area else "-"
        val age = if (customersInfoList[i].age != null) customersInfoList[i].age else "-"
        val region = if (customersInfoList[i].region != null) customersInfoList[i].region else "-"
        val room = if (customersInfoList[i].room != null) customersInfoList[i].room else "-"
        val unit = if (customersInfoList[i].unit != null) customersInfoList[i].unit else "-"
        val priority_features =
            if (customersInfoList[i].priority_features != null) customersInfoList[i].priority_features else "-"
        val special_features =
            if (customersInfoList[i].special_features != null) customersInfoList[i].special_features else "-"
        val floor = if (customersInfoList[i].floor != null) customersInfoList[i].floor else "-"
        // An empty notes string also gets the placeholder, not only null; rate gets its own
        // placeholder text.
        val notes = if (customersInfoList[i].notes != null && customersInfoList[i].notes?.isNotEmpty() == true) customersInfoList[i].notes else "یادداشتی وجود ندارد"
        val rate = if (customersInfoList[i].rate != null) customersInfoList[i].rate else "سطح متقاضی ثبت نشده"


        val sendInfo: StringRequest = object :
            StringRequest(
                Method.POST,
                "https://crm.example/CustomerNoteBook/pin_customer_sell.php",
                Response.Listener { response ->
                    if (response == "1") {
                        Toast.makeText(this, "sync successful !!", Toast.LENGTH_SHORT)
                            .show()
                        // A "1" reply removes only this row from the add queue.
                        dbHelperPinCustomerSellTemp.delete(customersInfoList[i])
                    } else {
                        Toast.makeText(
                            this,
                            "خطا در ایجاد ارتباط با سرور !!!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                Response.ErrorListener { error ->
                    Toast.makeText(
                        this,
                        error.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            ) {

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }

            // Volley calls this while building the body, which can be after this method has
            // returned, so the captured values and the list entry must still be valid then.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["cid"] = cid!!
                params["name"] = name!!
                params["phone"] = phone!!
                params["budge"] = budge!!
                params["area"] = area!!
                params["age"] = age!!
                params["region"] = region!!
                params["room"] = room!!
                params["unit"] = unit!!
                params["priority_features"] = priority_features!!
                params["special_features"] = special_features!!
                params["floor"] = floor!!
                params["notes"] = notes!!
                params["rate"] = rate!!
                params["record_date"] = customersInfoList[i].record_date!!
                params["follow_date"] = customersInfoList[i].follow_date!!
                params["record_date_gregorian"] = customersInfoList[i].record_date_gregorian!!
                params["follow_date_gregorian"] = customersInfoList[i].follow_date_gregorian!!
                // Read when the body is built; if adviser_phone were null, toString would send the
                // text "null".
                params["adviser_phone"] = adviser_phone.toString()
                return params
            }
        }

        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(sendInfo)
    }

    /**
     * Same as the add sync but posts to the edit endpoint, and a "1" reply removes this row from the
     * edit queue.
     */
    private fun sync_SQLite_SQLSERVER_Edit(customersInfoList: ArrayList<com.miravan.model.Customers>, i: Int) {
        // Unlike the add sync, cid has no fallback, so getParams' cid!! throws if it is null, and
        // it is sent under the key "id" instead of "cid".
        val cid = customersInfoList[i].cid
        val name = if (customersInfoList[i].name != null) customersInfoList[i].name else "بدون نام"
        val phone = if (customersInfoList[i].phone != null) customersInfoList[i].phone else "-"
        val budge = if (customersInfoList[i].budge != null) customersInfoList[i].budge else "-"
        val area = if (customersInfoList[i].area != null) customersInfoList[i].area else "-"
        val age = if (customersInfoList[i].age != null) customersInfoList[i].age else "-"
        val region = if (customersInfoList[i].region != null) customersInfoList[i].region else "-"
        val room = if (customersInfoList[i].room != null) customersInfoList[i].room else "-"
        val unit = if (customersInfoList[i].unit != null) customersInfoList[i].unit else "-"
        val priority_features =
            if (customersInfoList[i].priority_features != null) customersInfoList[i].priority_features else "-"
        val special_features =
            if (customersInfoList[i].special_features != null) customersInfoList[i].special_features else "-"
        val floor = if (customersInfoList[i].floor != null) customersInfoList[i].floor else "-"
        val notes = if (customersInfoList[i].notes != null && customersInfoList[i].notes?.isNotEmpty() == true) customersInfoList[i].notes else "یادداشتی وجود ندارد"
        val rate = if (customersInfoList[i].rate != null) customersInfoList[i].rate else "سطح متقاضی ثبت نشده"


        val sendInfo: StringRequest = object :
            StringRequest(
                Method.POST,
                "https://crm.example/CustomerNoteBook/edit_pin_sell_customer_sync.php",
                Response.Listener { response ->
                    if (response == "1") {
                        Toast.makeText(this, "sync successful !!", Toast.LENGTH_SHORT)
                            .show()
                        // A "1" reply removes only this row from the edit queue.
                        dbHelperEditPinSellTemp.delete(customersInfoList[i])
                    } else {
                        Toast.makeText(
                            this,
                            "خطا در ایجاد ارتباط با سرور !!!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                Response.ErrorListener { error ->
                    Toast.makeText(
                        this,
                        error.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            ) {

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }

            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["id"] = cid!!
                params["name"] = name!!
                params["phone"] = phone!!
                params["budge"] = budge!!
                params["area"] = area!!
                params["age"] = age!!
                params["region"] = region!!
                params["room"] = room!!
                params["unit"] = unit!!
                params["priority_features"] = priority_features!!
                params["special_features"] = special_features!!
                params["floor"] = floor!!
                params["notes"] = notes!!
                params["rate"] = rate!!
                params["record_date"] = customersInfoList[i].record_date!!
                params["follow_date"] = customersInfoList[i].follow_date!!
                params["record_date_gregorian"] = customersInfoList[i].record_date_gregorian!!
                params["follow_date_gregorian"] = customersInfoList[i].follow_date_gregorian!!
                params["adviser_phone"] = adviser_phone.toString()
                return params
            }
        }

        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(sendInfo)
    }

    /**
     * Parses both strings with "yyyy/MM/dd", subtracts the times and divides by 86,400,000 ms,
     * truncating toward zero. A gap of 3.5 days gives 3, and a second date 1.5 days before the
     * first gives -1. Any exception, including a null or unparsable string, returns 0, the same
     * value as two equal dates.
     */
    fun getDateDifference(firstDate: String?, secondDate: String?): Int {
        try {
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val startDate: Date = sdf.parse(firstDate)
            val endDate: Date = sdf.parse(secondDate)
            val different = endDate.time - startDate.time
            val secondsInMilli: Long = 1000
            val minutesInMilli = secondsInMilli * 60
            val hoursInMilli = minutesInMilli * 60
            val daysInMilli = hoursInMilli * 24
            val elapsedDays = different / daysInMilli
            return elapsedDays.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Its compare names its parameters in reverse (d2 is the first argument), so the result orders
     * by month, then by day of month, largest first; the year is not compared.
     */
    class dateComparator : Comparator<Customers> {
        override fun compare(d2: Customers, d1: Customers): Int {
            val date1 =
                SellCustomerMainActivity.StringToDate(d1.follow_date_gregorian.toString())
            val date2 =
                SellCustomerMainActivity.StringToDate(d2.follow_date_gregorian.toString())
            val cal1: Calendar = Calendar.getInstance()
            cal1.time = date1!!
            val cal2: Calendar = Calendar.getInstance()
            cal2.time = date2!!
            val month1 = cal1.get(Calendar.MONTH)
            val month2 = cal2.get(Calendar.MONTH)
            if (month1 < month2) {
                return -1
            } else if (month1 == month2) {
                // With equal months this returns the second argument's day minus the first's:
                // first on day 10 and second on day 3 gives -7, so the later day sorts first.
                return cal1.get(Calendar.DATE) - cal2.get(Calendar.DATE)
            }
            return 1
        }
    }

    class starComparator : Comparator<Customers> {
        /**
         * Orders by rate parsed as an Int, ascending: "2" against "5" gives -1. A null rate throws
         * NullPointerException and a non-numeric one throws NumberFormatException, either of which
         * ends the sort.
         */
        override fun compare(s2: Customers, s1: Customers): Int {
            val s1_2 = s1.rate!!.toInt()
            val s2_2 = s2.rate!!.toInt()
            return s2_2.compareTo(s1_2)
        }
    }

    /**
     * Puts a record less than 4 days old by record_date_gregorian before an older one, and returns
     * 0 for two of the same group. It depends on today_date_gregorian being set and overwrites the shared
     * SellCustomerMainActivity.dayDiff1/dayDiff2.
     */
    class dateComparator2 : Comparator<Customers> {
        /**
         * Worked case: a first argument recorded 2 days ago and a second recorded 6 days ago give
         * false against true, and false.compareTo(true) is -1, so the recent row sorts first. A
         * future record date gives a negative difference and a failed parse gives 0, so both land
         * in the recent group.
         */
        override fun compare(d2: Customers, d1: Customers): Int {
            val dayDifference1 =
                SellCustomerMainActivity.getDateDifference(d1.record_date_gregorian, today_date_gregorian)
            SellCustomerMainActivity.dayDiff1 = dayDifference1
            val dayDifference2 =
                SellCustomerMainActivity.getDateDifference(d2.record_date_gregorian, today_date_gregorian)
            SellCustomerMainActivity.dayDiff2 = dayDifference2
            return (SellCustomerMainActivity.dayDiff2 >= 4).compareTo(SellCustomerMainActivity.dayDiff1 >= 4)
        }
    }

    /**
     * Both attempts parse with the same pattern in the default locale; if both throw
     * ParseException, the Date made on entry, the current time, is returned. Exceptions other than
     * ParseException are not caught.
     */
    fun StringToDate(theDateString: String): Date {
        var theDate = Date()
        theDate = try {
            val sdf = SimpleDateFormat("yyyy/MM/dd")
            sdf.parse(theDateString)
        } catch (e: ParseException) {
            val sdf2 = SimpleDateFormat("yyyy/MM/dd")
            return try {
                sdf2.parse(theDateString)
            } catch (e2: ParseException) {
                e2.printStackTrace()
                return theDate
            }
        }
        return theDate
    }

    /**
     * Only stores the new state; a change in connectivity does not reload the list.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        internetStatus(isConnected)
    }

    /**
     * Re-reading the state keeps the shared flag current after the screen returns; the receiver is
     * not registered a second time.
     */
    override fun onResume() {
        super.onResume()
        checkConnection()
    }

    override fun onPause() {
        super.onPause()
        checkConnection()
    }

    /**
     * Registers the receiver on the first call only, points the receiver's listener at this
     * activity on every call, then reads the active network at once. A network that is still
     * connecting counts as connected.
     */
    private fun checkConnection() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // register receiver once; onDestroy unregisters it
        if (connectionReceiver == null) {
            connectionReceiver = ConnectionReceiver()
            registerReceiver(connectionReceiver, filter)
        }
        ConnectionReceiver.setListener(this)
        val cm =
            applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val nInfo = cm.activeNetworkInfo
        val isConnected = nInfo != null && nInfo.isConnectedOrConnecting
        internetStatus(isConnected)
    }

    override fun onDestroy() {
        super.onDestroy()
        // let skips the call when the receiver was never registered.
        connectionReceiver?.let { unregisterReceiver(it) }
    }

    private fun internetStatus(isConnected: Boolean) {
        internetStatus = isConnected
    }

    /**
     * Shared by every instance and read by the nested comparator classes, which have no outer
     * instance; internetStatus stays false until the first checkConnection.
     */
    companion object {
        var internetStatus = false
        var network_state: String? = null
        /**
         * Reading either value before some onCreate has set it throws
         * UninitializedPropertyAccessException, for example if dateComparator2 runs first.
         */
        lateinit var today_date_gregorian: String
        lateinit var today_date: String

    }

    /**
     * Always reloads from the server, whatever network_state or the connection is.
     */
    override fun onRefresh() {
        getCustomers_2()
    }

    /**
     * The four tabs follow one pattern: start the target screen, color its own icon and label
     * active and the other three inactive, then turn off the transition animation. This activity
     * is not finished, so it stays on the back stack.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            // Passing 0 for both animations right after startActivity shows the next screen
            // without a transition.
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener {
            val intent = Intent(this, ShopActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            overridePendingTransition(0, 0)
        }
        binding.included.cart.setOnClickListener {
            val intent = Intent(this, CartActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            overridePendingTransition(0, 0)
        }
        binding.included.profile.setOnClickListener {
            val intent = Intent(this, ProfileActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )
            overridePendingTransition(0, 0)
        }
    }
}
