/*
 * Shows an adviser's customer list, edits it and schedules follow-up reminders, working against
 * either a web server or local SQLite tables. The stored NETWORK_STATE preference picks the mode,
 * and the live connectivity flag refines it. When the mode is online and a connection exists, rows
 * queued in the add, edit and delete temp tables are replayed to the server before the list is
 * fetched. Offline work writes to the main table and queues a temp row. The selected row reaches
 * this activity through SellCustomersAdapter's companion fields, and activity_status decides
 * whether Back leaves the screen or reloads the full list.
 */
package com.miravan.view.activity

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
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
import com.desai.vatsal.mydynamictoast.MyDynamicToast
import com.miravan.R
import com.miravan.databinding.ActivitySellCustomerMainBinding
import com.miravan.model.Customers
import com.miravan.model.Taavon
import com.miravan.view.adapter.SellCustomersAdapter
import com.miravan.view.adapter.TaavonSellCustomersAdapter
import com.miravan.view.classes.AlarmReceiver
import com.miravan.view.classes.BackupRestoreDB
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperCustomerSell
import com.miravan.view.classes.DBHelperCustomerSellTemp
import com.miravan.view.classes.DBHelperDeleteSellTemp
import com.miravan.view.classes.DBHelperEditSellTemp
import com.miravan.view.classes.RefreshListener
import com.miravan.view.classes.ReminderDBManagerFollow
import com.miravan.view.classes.ReminderDatabaseHelper
import com.miravan.view.classes.Utilities
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Receives its own view clicks, connectivity changes from ConnectionReceiver and reload requests
 * through onRefresh. It passes itself as the last argument of each adapter it builds. Most state
 * lives in mutable fields shared by the network callbacks, the bottom sheet and the dialogs, so
 * the order in which the user opens them matters.
 */
class SellCustomerMainActivity : AppCompatActivity(), View.OnClickListener,
    ConnectionReceiver.ReceiverListener, RefreshListener {

    // Vars
    // **********
    private lateinit var binding: ActivitySellCustomerMainBinding
    /**
     * Created and registered on the first checkConnection call and unregistered in onDestroy.
     * checkConnection runs from onCreate, onResume, onPause, pull-to-refresh and the filter
     * result, so the null check keeps one registration for the whole life of the activity.
     */
    private var connectionReceiver: ConnectionReceiver? = null

    /**
     * Receives server rows, both for the full list and for online filter results. Both loaders
     * clear it before they send a request, so rows from an earlier response do not pile up.
     */
    var customers = ArrayList<Customers>()
    /**
     * Holds local database rows. getCustomersFromSQLite and getFilterResultFromSQLite each replace
     * the reference with a fresh list from DBHelperCustomerSell instead of adding to it.
     */
    var customers2 = ArrayList<Customers>()
    /**
     * Filled only by appending in getTaavons_2 and never cleared. onCreate is the only caller, so
     * each activity instance loads it once.
     */
    var taavons = ArrayList<Taavon>()
    /**
     * Rebuilt by every loader around whichever list is being shown. The bottom sheet's done and
     * edit actions read sellAdapter!!.customers at SellCustomersAdapter.item_position, so it must
     * wrap the same list the user tapped in, and it must not be null when those run.
     */
    var sellAdapter: SellCustomersAdapter?=null
    var taavonAdapter: TaavonSellCustomersAdapter?=null

    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var myPrefs: SharedPreferences
    lateinit var adviser_phone: String
    var help_status = 0
    /**
     * In updateCustomer, 1 makes the floor come from floor_edt and any other value makes it come
     * from the floor TextView. It starts at 0.
     */
    var flag = 0

    // **DB
    private lateinit var dbHelper: ReminderDatabaseHelper
    lateinit var follow_db: ReminderDBManagerFollow
    lateinit var dbHelperCustomerSell: DBHelperCustomerSell
    /**
     * The three temp helpers hold changes made while the mode is online but no connection exists.
     * onCreate replays them to the server, and each row is removed only after the server confirms
     * it.
     */
    lateinit var dbHelperCustomerSellTemp: DBHelperCustomerSellTemp
    lateinit var dbHelperEditSellTemp: DBHelperEditSellTemp
    lateinit var dbHelperDeleteSellTemp: DBHelperDeleteSellTemp


    /**
     * Holds the boolean from the most recent local database write. Several methods overwrite it,
     * so it is read only on the line right after it is assigned.
     */
    var result = false
    lateinit var am: AlarmManager

    // Dialog
    // ****
    lateinit var floor_edt: EditText
    /**
     * These sheet fields are bound only inside bottomSheetDialog(). updateCustomer and
     * updateCustomerOnline read them, so either one running before a sheet has been opened would
     * throw on the lateinit access. Opening a new sheet rebinds them to the new sheet's views.
     */
    lateinit var floor: TextView
    lateinit var name: EditText
    lateinit var phone: EditText
    lateinit var max_budge: EditText
    lateinit var area: EditText
    lateinit var region: EditText
    lateinit var notes: EditText
    /**
     * age shows a label (a prefix plus the value, or fixed text for the codes "0" and "-1"), not
     * the raw stored value. Whatever text it holds is what the edit paths read back.
     */
    lateinit var age: TextView
    lateinit var room: TextView
    lateinit var unit: TextView
    lateinit var priority_features: TextView
    lateinit var special_features: TextView


    /**
     * Set to 1 by the full-list loaders and to 0 when a filter result arrives. onBackPressed
     * reloads the full list while it is 0 and leaves the activity otherwise.
     */
    private var activity_status = 0
    /**
     * Assigned by the bottom sheet's done button. The follow-up success paths use it as the
     * reminder title and in its description, and updateFollowDateSQLiteTemp also removes the
     * follow entry by it.
     */
    lateinit var c_name: String
    /**
     * Today plus five days as Gregorian yyyy/MM/dd. addReminder pairs it with "10:00", so every
     * follow-up reminder fires five days later at ten in the morning.
     */
    lateinit var next_five_day: String
    lateinit var backupRestoreDB: BackupRestoreDB

    // Filter
    // ****
    lateinit var intent_min_budge: String
    /**
     * The intent_* values are copied from the filter activity's result extras.
     * getFilterResultOnline's getParams reads them again when Volley builds the body, so they must
     * stay unchanged until the request has gone out.
     */
    lateinit var intent_max_budge: String
    lateinit var intent_min_area: String
    lateinit var intent_max_area: String
    lateinit var intent_min_age: String
    lateinit var intent_max_age: String
    lateinit var intent_min_floor: String
    lateinit var intent_max_floor: String
    lateinit var intent_region: String
    lateinit var intent_rate: String
    lateinit var intent_property:String


    // Constants
    // ***********
    companion object {
        lateinit var formattedDate: String
        /**
         * Companion fields belong to the class, not to an instance, so every instance shares them.
         * onCreate sets them, and the nested comparator classes can read them without an activity
         * reference.
         */
        lateinit var today_date_gregorian: String
        /**
         * Today's date from Utilities.getCurrentShamsiDate(). It is sent and stored as
         * follow_date, and today_date_gregorian is sent with it as follow_date_gregorian.
         */
        lateinit var today_date: String
        var currentYear: String? = null
        var currentMonth: String? = null
        var currentDay: String? = null
        var dayDiff1 = 0
        var dayDiff2 = 0
        /**
         * Reflects actual connectivity and is refreshed by checkConnection and onNetworkChange. It
         * is separate from network_state, which is the mode stored in preferences.
         */
        var internetStatus = false
        /**
         * Compared only against "online" and "offline". Any other value, including the empty
         * default, makes every branch on it fall through, so no list is loaded and no follow-up or
         * edit is written.
         */
        var network_state: String? = null
        val REQUEST_CODE_PERMISSIONS = 2
        /**
         * Parses yyyy/MM/dd with the default time zone and returns the time of the call when both
         * attempts fail. The nested comparator classes below are not inner classes, so their
         * StringToDate calls resolve to this companion function, not to the instance method of the
         * same name.
         */
        fun StringToDate(theDateString: String): Date {
            var date = Date()
            var format = SimpleDateFormat("yyyy/MM/dd")
            try {
                // SimpleDateFormat is lenient unless told otherwise, so an out-of-range field
                // rolls over instead of failing. For example, month 13 with day 01 parses as the
                // first of January of the next year.
                date = format.parse(theDateString)
            } catch (e: ParseException) {
                format = SimpleDateFormat("yyyy/MM/dd")
                try {
                    date = format.parse(theDateString)
                } catch (e2: ParseException) {
                    e2.printStackTrace()
                }
            }
            return date
        }

        /**
         * Returns whole days from firstDate to secondDate. It is negative when secondDate is
         * earlier, and it is 0 both for the same day and when either string is null or unparsable,
         * because the exception is caught and the method falls through to 0.
         */
        fun getDateDifference(firstDate: String?, secondDate: String?): Int {
            try {
                val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                // Both strings parse at local midnight in the default time zone, so the difference
                // is in milliseconds between two local midnights.
                val diffInMillis = sdf.parse(secondDate).time - sdf.parse(firstDate).time
                // Integer division drops the remainder at each step. A 47-hour gap gives 47 / 24 =
                // 1, and a one-day gap of 23 hours across a clock change gives 0.
                return (diffInMillis / 1000 / 60 / 60).toInt() / 24
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView(binding.root), and every later
        // binding access depends on it.
        binding = ActivitySellCustomerMainBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)


        // Only attaches the bottom navigation listeners, so it does not depend on the database
        // helpers or preferences created below.
        initBottomLink()

        // The helpers are created before checkConnection and the getAllCount queries just below,
        // which use dbHelperCustomerSell.
        follow_db = ReminderDBManagerFollow(this, null)
        dbHelperCustomerSell = DBHelperCustomerSell(this, null)
        dbHelperCustomerSellTemp = DBHelperCustomerSellTemp(this, null)
        dbHelperEditSellTemp = DBHelperEditSellTemp(this, null)
        dbHelperDeleteSellTemp = DBHelperDeleteSellTemp(this, null)
        backupRestoreDB = BackupRestoreDB(this)


        // Hide views before check status
        // **************************
        binding.noCustomer.setVisibility(View.GONE)

        // !!! Check Connection !!! //
        // **************************
        checkConnection()
        if (!internetStatus && dbHelperCustomerSell.getAllCount() > 0) {
            binding.noCustomer.setVisibility(View.GONE)
        } else if (!internetStatus && dbHelperCustomerSell.getAllCount() == 0) {
            binding.noCustomer.setVisibility(View.VISIBLE)
        }

        // *SharedPref
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        // An empty string if no MOBILE value is stored. Every server request carries it as the
        // adviser's key or query parameter.
        adviser_phone = myPrefs.getString("MOBILE", "").toString()
        help_status = myPrefs.getInt("HELP", 0)
        network_state = myPrefs.getString("NETWORK_STATE", "")

        // *Filter Views
        binding.noFilterResult.setVisibility(View.GONE)
        binding.noCustomer.setVisibility(View.GONE)

        // Online mode hides the backup and restore menu; offline mode shows it.
        if (network_state == "online") {
            // The parent holds the icon and its word, so both hide and show together.
            (binding.optionMenu.parent as View).setVisibility(View.GONE)

            // Queued changes are replayed only when the mode is online and a connection is
            // actually present. Online mode with no connection just shows the local table.
            if (internetStatus) {

                // # Sync local SQLite adds, deletes and edits to the online DB
                // *****************************
                val customerAddTemp: ArrayList<Customers> =
                    dbHelperCustomerSellTemp.getCustomersList()
                val customerDeleteTemp = dbHelperDeleteSellTemp.getList()
                val customerEditTemp: ArrayList<Customers> = dbHelperEditSellTemp.customersList
                // Sends one request per queued row. Each row is removed from its temp table only
                // in that request's success callback, so a failed or unconfirmed request leaves
                // the row in place for the next launch.
                for (i in customerAddTemp.indices) {
                    sync_SQLite_SQLSERVER_Add(customerAddTemp, i)
                }
                for (i in customerDeleteTemp.indices) {
                    sync_SQLite_SQLSERVER_Delete(customerDeleteTemp, i)
                }
                for (i in customerEditTemp.indices) {
                    sync_SQLite_SQLSERVER_Edit(customerEditTemp, i)
                }
                // Runs right after the sync requests without waiting for them. Each request uses
                // its own RequestQueue, so nothing fixes the order in which the server handles the
                // syncs and this fetch.
                getCustomers_2()
            } else {

                // Get data From SQLite
                // *****************************
                getCustomersFromSQLite()
            }
        } else if (network_state == "offline") {
            (binding.optionMenu.parent as View).setVisibility(View.VISIBLE)

            // Get data From SQLite
            // *****************************
            getCustomersFromSQLite()
        }

        // today_date_gregorian and formattedDate get the same yyyy/MM/dd text.
        // today_date_gregorian is the one the follow-up code and dateComparator2 read.
        today_date_gregorian = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(
            Calendar.getInstance().time
        )
        formattedDate = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(
            Calendar.getInstance().time
        )
        today_date = Utilities.getCurrentShamsiDate()
        // Splits the date by position, assuming a YYYY/MM/DD shape of 10 characters. The year is
        // the first 10 - 6 = 4 characters, s is the last 5 (MM/DD), the month is the first 5 - 3 =
        // 2 characters of s, and the day is the last 2. A one-digit month or day would shift these
        // cuts.
        currentYear = today_date.substring(0, (today_date.length - 6))
        val s = today_date.substring(today_date.length - 5)
        currentMonth = s.substring(0, (s.length - 3))
        currentDay = today_date.substring(today_date.length - 2)
        // addReminder writes through dbHelper. It is only reached from user callbacks, which fire
        // after onCreate has returned, so it is always initialised by then.
        dbHelper = ReminderDatabaseHelper(this)

        // NOTIFICATION
        // ************
        createNotificationChannel()
        val date = PersianDate()
        val dateFormat = PersianDateFormat("Y/m/d")
        dateFormat.format(date)

        // *Follow-up date, five days ahead
        val calendar = GregorianCalendar()
        // Calendar.add rolls the month and year over as needed. Adding 5 to the 28th of a 30-day
        // month lands on the 3rd of the next month.
        calendar.add(Calendar.DATE, 5)
        next_five_day = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(calendar.time)

        // *Refresh Layout
        // *******************
        binding.refreshLayout.setOnRefreshListener {

            // Refreshes internetStatus first, so the reload below picks the server or SQLite from
            // the current connection rather than the state seen at launch.
            checkConnection()

            sellAdapter?.notifyDataSetChanged()
            binding.refreshLayout.setRefreshing(false)
            // Uses the same source choice as Back and onRefresh, but it does not replay the temp
            // tables; that only happens in onCreate.
            getCustomerOnBackPress()

        }

        // ** Listeners
        // ************
        binding.fab.setOnClickListener(this)
        binding.filter.setOnClickListener(this)
        binding.search.setOnClickListener(this)
        binding.pin.setOnClickListener(this)
        binding.calender.setOnClickListener(this)
        binding.optionMenu.setOnClickListener(this)

        // Sent in both modes and whatever the connection state. Its error listener only logs, so
        // with no network the cooperation list simply stays as laid out.
        getTaavons_2()

    }

    // ****************************
    // *****Start on Click Method****
    // **************************************
    override fun onClick(view: View) {
        // Dispatches on the clicked view's id. Only the six views registered in onCreate reach
        // here.
        val id = view.id
        if (id == R.id.fab) {
            startActivity(Intent(this, AddCustomerActivity::class.java))
        } else if (id == R.id.filter) {
            // Started through the result launcher, so the chosen filter values come back to
            // filterFragmentResultLauncher. CLEAR_TOP means that if a FilterCustomerActivity is
            // already in the task, the activities above it are closed rather than a new copy being
            // stacked.
            val intent = Intent(this, FilterCustomerActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            filterFragmentResultLauncher.launch(intent)
        } else if (id == R.id.search) {
            val intent = Intent(this, SearchCustomerActivity::class.java)
            intent.putExtra("MAINSEARCH", 0)
            startActivity(intent)
        } else if (id == R.id.pin) {
            startActivity(Intent(this, SellPinCustomersActivity::class.java))
        } else if (id == R.id.calender) {
            startActivity(Intent(this, CalenderActivity::class.java))
        } else if (id == R.id.optionMenu) {
            val popup = popupDisplay()
            // The offsets are in pixels, relative to optionMenu's bottom-left corner: 35 to the
            // left and 5 down.
            popup.showAsDropDown(binding.optionMenu, -35, 5)
        }
    }

    // *Get All Customers **ONLINE
    // **************************
    private fun getCustomers_2() {

        // Marks the full, unfiltered list as shown, so Back leaves the activity instead of
        // reloading.
        activity_status = 1

        // Clears the list before the request, so the old rows are gone even if the request fails.
        customers.clear()

        // under refresh absence
        binding.refreshLayout.isRefreshing = false
        // The progress bar stays visible until the success or error listener hides it.
        binding.progressBar.visibility = View.VISIBLE
        binding.noCustomer.visibility = View.GONE
        binding.noFilterResult.visibility = View.GONE

        // Request
        val url =
            "https://notebook.example/CustomerNoteBook/get_customers_sell.php?adviser_phone=$adviser_phone"
        // Volley delivers this listener on the main thread, so it can touch views directly.
        val r = Response.Listener { response: JSONArray ->

            // Response
            if (response.equals("[]") || response.length() == 0) {
                binding.noCustomer.visibility = View.VISIBLE
            } else {
                binding.noCustomer.visibility = View.GONE
            }
            binding.progressBar.visibility = View.GONE
            // Each element is parsed inside its own try. getString throws JSONException for a
            // missing key, so an element that lacks any of these keys is skipped and the rest are
            // still added. An empty array adds nothing and leaves noCustomer showing.
            for (i in 0 until response.length()) {
                try {
                    val cs = Customers()
                    val jsonObj: JSONObject = response.getJSONObject(i)
                    cs.id = jsonObj.getString("id")
                    cs.name = jsonObj.getString("name")
                    cs.phone = jsonObj.getString("phone")
                    cs.budge = jsonObj.getString("budge")
                    cs.area = jsonObj.getString("area")
                    cs.age = jsonObj.getString("age")
                    cs.region = jsonObj.getString("region")
                    cs.room = jsonObj.getString("room")
                    cs.unit = jsonObj.getString("unit")
                    cs.floor = jsonObj.getString("floor")
                    cs.rate = jsonObj.getString("rate")
                    cs.priority_features =
                        jsonObj.getString("priority_features")
                    cs.special_features = jsonObj.getString("special_features")
                    cs.record_date = jsonObj.getString("record_date")
                    cs.follow_date = jsonObj.getString("follow_date")
                    cs.record_date_gregorian =
                        jsonObj.getString("record_date_gregorian")
                    cs.follow_date_gregorian =
                        jsonObj.getString("follow_date_gregorian")
                    cs.notes = jsonObj.getString("notes")
                    customers.add(cs)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // A new adapter is built on every response and passed this activity twice, once as the
            // Context and once as the last argument.
            sellAdapter = SellCustomersAdapter(this,customers, this)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
            // MAKE REVERSE LAYOUT
            val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
            // This manager replaces the one set just above. With reverseLayout on, position 0 is
            // drawn at the bottom, and stackFromEnd anchors the items to the bottom edge.
            binding.recyclerView.setLayoutManager(linearLayoutManager)
            linearLayoutManager.stackFromEnd = true
            linearLayoutManager.reverseLayout = true
            binding.recyclerView.setAdapter(sellAdapter)
            // After this, the list is sorted twice in place: by rate, then by follow date.
            // Collections.sort is stable, so customers with the same follow month and day stay in
            // rate order after the second sort.
            binding.recyclerView.setNestedScrollingEnabled(false)

            // *Sort by Rate
            // ****************
            Collections.sort(customers, starComparator())

            // *Sort By Date
            // ***************
            Collections.sort(customers, dateComparator())
        }

        // *Response Error
        val re = Response.ErrorListener { error: VolleyError ->
            error.printStackTrace()
            // A failed request shows noCustomer even when the local table holds rows, because this
            // path never reads SQLite.
            binding.progressBar.visibility = View.GONE
            binding.noCustomer.visibility = View.VISIBLE
        }
        // A GET with a null body. The adviser key travels only in the query string.
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null, r, re)
        // Each request gets its own newly created RequestQueue.
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(jsonArrayRequest)

    }


    // ****************************
    // ****SQLITE CUSTOMERS SHOW**
    // **************************************
    private fun getCustomersFromSQLite() {

        // Also marks the full list, so Back after an offline load leaves the activity.
        activity_status = 1


        // Replaces customers2 with the local table and sorts only by follow date. Unlike
        // getCustomers_2, there is no rate sort first.
        customers2 = dbHelperCustomerSell.getCustomersList()
        sellAdapter = SellCustomersAdapter(this,customers2, this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        // MAKE REVERSE LAYOUT
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        binding.recyclerView.setLayoutManager(linearLayoutManager)
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.reverseLayout = true
        binding.recyclerView.setAdapter(sellAdapter)
        binding.recyclerView.setNestedScrollingEnabled(false)

        // *Sort By Date
        // ***************
        Collections.sort(customers2, dateComparator())

    }

    // *Get Taavons **ONLINE
    // **************************
    private fun getTaavons_2() {

        // Request
        val url = "https://notebook.example/CustomerNoteBook/get_taavon_customer.php?phone=" + adviser_phone + "&num=3"
        // Requests cooperation rows for this adviser with num=3 in the query, then shows them in a
        // horizontal strip.
        val r = Response.Listener { response: JSONArray ->
            // Response
            val json_string = response.toString()
            // Only the exact text "[]" hides the strip. Any other response leaves its visibility
            // as it was.
            if (json_string == "[]") binding.taavonRecyclerView.setVisibility(View.GONE)

            // A bad element is skipped on its own and the others are still appended.
            for (i in 0 until response.length()) {
                try {
                    val taavon = Taavon()
                    val jsonObject: JSONObject = response.getJSONObject(i)
                    taavon.id = jsonObject.getString("id")
                    taavon.taavon_name = jsonObject.getString("taavon_name")
                    taavon.taavon_phone = jsonObject.getString("taavon_phone")
                    taavon.taavon_note = jsonObject.getString("taavon_note")
                    taavon.taavon_date = jsonObject.getString("taavon_date")
                    taavon.customer_name = jsonObject.getString("customer_name")
                    taavon.customer_phone = jsonObject.getString("customer_phone")
                    taavon.customer_note = jsonObject.getString("customer_note")
                    taavon.budge = jsonObject.getString("budge")
                    taavon.area = jsonObject.getString("area")
                    taavon.age = jsonObject.getString("age")
                    taavon.region = jsonObject.getString("region")
                    taavon.room = jsonObject.getString("room")
                    taavon.unit = jsonObject.getString("unit")
                    taavon.floor = jsonObject.getString("floor")
                    taavon.rate = jsonObject.getString("rate")
                    taavon.priority_features =
                        jsonObject.getString("priority_features")
                    taavon.special_features =
                        jsonObject.getString("special_features")
                    taavon.record_date = jsonObject.getString("record_date")
                    taavon.follow_date = jsonObject.getString("follow_date")
                    taavon.record_date_gregorian =
                        jsonObject.getString("record_date_gregorian")
                    taavon.follow_date_gregorian =
                        jsonObject.getString("follow_date_gregorian")
                    taavons.add(taavon)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Horizontal with reverseLayout, so position 0 sits at the far end of the strip.
            taavonAdapter = TaavonSellCustomersAdapter(this,taavons, this)
            binding.taavonRecyclerView.setHasFixedSize(true)
            binding.taavonRecyclerView.setLayoutManager(LinearLayoutManager(this))
            // MAKE REVERSE LAYOUT
            val linearLayoutManager = LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL, true
            )
            binding.taavonRecyclerView.setLayoutManager(linearLayoutManager)
            linearLayoutManager.stackFromEnd = true
            linearLayoutManager.reverseLayout = true
            binding.taavonRecyclerView.setAdapter(taavonAdapter)
            binding.taavonRecyclerView.setNestedScrollingEnabled(false)
        }

        // Response Error
        val re = Response.ErrorListener { error: VolleyError -> error.printStackTrace() }
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null, r, re)
        val requestQueue: RequestQueue = Volley.newRequestQueue(this)
        requestQueue.add(jsonArrayRequest)
    }

    // *** Follow Prompt
    // ********************
    private fun dialogFollow(name: String, id: String) {
        // Asks whether the customer was followed up. Yes records the follow-up, cancel just
        // closes, and the neutral button opens the edit sheet again. show() does not block, so the
        // caller continues before any button is pressed.
        AlertDialog.Builder(this)
            .setMessage("متقاضی رو پیگیری کردی ؟ ")
            .setPositiveButton("بله") { dialog, which ->
                updateFollowDate(
                    name,
                    id
                )
            }
            .setNegativeButton(
                "انصراف"
            ) { dialog, which ->
                dialog.dismiss()
                // Redraws the list so its rows show their current state after the dialog is
                // cancelled.
                sellAdapter?.notifyDataSetChanged()
            }
            .setNeutralButton(
                "ویرایش"
            ) { dialog, which ->
                dialog.dismiss()
                // Builds a fresh sheet, which rebinds every sheet view field to the new views.
                bottomSheetDialog()
            }
            .show()
    }

    // *Update Follow Date MAIN
    // ********************
    private fun updateFollowDate(name: String, id: String) {
        // Offline mode writes only locally. Online mode with a connection writes to the server and
        // locally. Online mode without a connection writes locally and queues a temp edit row for
        // onCreate to replay.
        if (network_state == "offline") {
            updateFollowDateSQLite(name) // Local Update
        } else if (network_state == "online") {
            if (internetStatus) {
                // The two calls are independent: the local write happens even if the server
                // request later fails.
                updateFollowDateOnline(name, id) // Online Update
                updateFollowDateSQLite(name) // Local Update
            } else {
                updateFollowDateSQLite(name) // Local Update
                // Queues a temp row, so sync_SQLite_SQLSERVER_Edit can resend it once onCreate
                // runs with a connection.
                updateFollowDateSQLiteTemp(id) // Local Insert Temp
            }
        }
    }

    // ** Update Follow Date Online
    // ***********
    private fun updateFollowDateOnline(name: String, id: String) {
        // *Response
        val r = Response.Listener { response: String ->

            if (response == "1") {
                // Plays the confirmation sound and releases the player once it has finished.
                val mp = MediaPlayer.create(this, R.raw.todo)
                mp.setOnCompletionListener { it.release() }
                mp.start()
                MyDynamicToast.successMessage(this, "تاریخ آپدیت شد !")
                sellAdapter?.notifyDataSetChanged()
                // Removes the follow entry by customer name, then schedules a new reminder five
                // days out under c_name.
                follow_db.delete(name)
                addReminder(c_name, next_five_day, "10:00", " یادآوری پیگیری \r\n ( $c_name ) ")
            }
        }

        // * Response Error
        val re = Response.ErrorListener {}

        // Request
        val req: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://notebook.example/CustomerNoteBook/update_follow_date_sell.php",
            r, re
        ) {
            // Volley calls getParams when it builds the request body, so today_date and
            // today_date_gregorian are read then, not when the request is queued.
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["id"] = id
                // Setting the follow date to today records that the customer was followed up
                // today.
                params["follow_date"] = today_date
                params["follow_date_gregorian"] = today_date_gregorian
                return params
            }
        }
        val requestQueue: RequestQueue = Volley.newRequestQueue(this)
        requestQueue.add(req)
    }

    // ** Update Follow Date SQLite
    // ********************************
    private fun updateFollowDateSQLite(name: String) {
        // Matches the customer by name, not by id. On success it plays the sound, clears the
        // follow entry and adds the five-day reminder, and on failure it shows a short error
        // toast.
        result = dbHelperCustomerSell.updateFollowDate(name, today_date, today_date_gregorian)
        if (result) {
            val mp = MediaPlayer.create(this, R.raw.todo)
            mp.setOnCompletionListener { it.release() }
            mp.start()
            follow_db.delete(name)
            addReminder(c_name, next_five_day, "10:00", " یادآوری پیگیری \r\n ( $c_name ) ")
        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    // ** Update Follow Date SQLite Temp
    // **********************************
    private fun updateFollowDateSQLiteTemp(id: String) {
        // Reads the customer's full stored row and queues it with today's dates, so the later edit
        // sync can resend every field, not just the follow date.
        var values: ArrayList<Customers> = ArrayList<Customers>()

        // get data from local SQLITE
        values = dbHelperCustomerSell.getCustomerData(id)
        result = dbHelperEditSellTemp.addNewCustomer(
            values, today_date,
            today_date_gregorian
        )
        if (result) {
            val mp = MediaPlayer.create(this, R.raw.todo)
            mp.setOnCompletionListener { it.release() }
            mp.start()
            // Clears the follow entry by c_name, whereas updateFollowDateSQLite clears it by its
            // name argument.
            follow_db.delete(c_name)
            addReminder(c_name, next_five_day, "10:00", " یادآوری پیگیری \r\n ( $c_name ) ")
        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }


    // ***************
    // ***Bottom Sheet **
    // ***************************************************
    private fun bottomSheetDialog() {
        // Builds a new dialog on each call and reassigns the bottomSheetDialog field. The update
        // methods dismiss whichever sheet was opened last.
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val sheetView: View =
            (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.customer_bottom_sheet_dialog_sell, null
            )
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)
        // The behaviour belongs to the sheet's parent container. Setting STATE_EXPANDED opens the
        // whole form instead of a peek height.
        val behavior = BottomSheetBehavior.from(sheetView.parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // *Initial
        // *********
        name = sheetView.findViewById(R.id.name)
        // These assignments rebind the activity's fields, so later reads in updateCustomer see
        // this sheet's views.
        phone = sheetView.findViewById(R.id.phone)
        max_budge = sheetView.findViewById(R.id.budge)
        area = sheetView.findViewById(R.id.area)
        region = sheetView.findViewById(R.id.region)
        age = sheetView.findViewById(R.id.age)
        room = sheetView.findViewById(R.id.room)
        unit = sheetView.findViewById(R.id.unit)
        floor = sheetView.findViewById(R.id.floor)
        floor_edt = sheetView.findViewById(R.id.floor_edt)
        priority_features = sheetView.findViewById(R.id.priority_features)
        special_features = sheetView.findViewById(R.id.special_features)
        notes = sheetView.findViewById(R.id.notes)
        val done = sheetView.findViewById<LinearLayout>(R.id.done)
        val editLay = sheetView.findViewById<LinearLayout>(R.id.edit)
        // The values come from SellCustomersAdapter's companion bsh_* fields as they are when the
        // sheet opens.
        name.setText(SellCustomersAdapter.bsh_name)
        phone.setText(SellCustomersAdapter.bsh_phone)
        max_budge.setText(SellCustomersAdapter.bsh_max_budge)
        area.setText(SellCustomersAdapter.bsh_area)
        region.setText(SellCustomersAdapter.bsh_region)


        // Age "0" and "-1" each map to a fixed label, and any other value is shown after the same
        // prefix.
        if(SellCustomersAdapter.bsh_age == "0"){
            age.text =" سن بنا : نوساز"
        } else if(SellCustomersAdapter.bsh_age == "-1"){
            age.text =" سن بنا : مهم نیست"
        } else {
            age.text =" سن بنا : " + SellCustomersAdapter.bsh_age
        }

        // Floor "0" shows the ground-floor label; any other value is shown as-is.
        if (SellCustomersAdapter.bsh_floor == "0") {
            floor.text = "همکف"
        } else {
            floor.text = SellCustomersAdapter.bsh_floor
        }
        room.setText(SellCustomersAdapter.bsh_room)
        unit.setText(SellCustomersAdapter.bsh_unit)
        priority_features.setText(SellCustomersAdapter.bsh_priority_features)
        special_features.setText(SellCustomersAdapter.bsh_special_features)
        notes.setText(SellCustomersAdapter.bsh_notes)
        val btnclose = sheetView.findViewById<ImageView>(R.id.close)
        btnclose.setOnClickListener { bottomSheetDialog.dismiss() }


        // Listeners
        // ************

        // *Done
        // *******
        done.setOnClickListener {
            // Looks up the row at SellCustomersAdapter.item_position in the adapter's current
            // list. The !! throws if sellAdapter is null.
            dialogFollow(
                "${sellAdapter!!.customers.get(SellCustomersAdapter.item_position).name}",
                "${sellAdapter!!.customers.get(SellCustomersAdapter.item_position).id}"
            )
            // Assigned after the dialog is shown. Because show() does not block, c_name is already
            // set by the time any dialog button runs the follow-up code that reads it.
            c_name = "${sellAdapter!!.customers.get(SellCustomersAdapter.item_position).name}"
        }

        // *Edit
        // ******
        editLay.setOnClickListener { updateCustomer() }
    }

    // **Update Customer
    // **************
    private fun updateCustomer() {
        // flag decides which floor view supplies the value. With flag left at 0, the floor
        // TextView's text is used.
        var insert_floor = ""
        insert_floor = if (flag == 1) {
            floor_edt.getText().toString()
        } else {
            floor.getText().toString()
        }
        // Uses the same routing as updateFollowDate: local only when offline, server plus local
        // when online and connected, and local plus a queued temp row when online without a
        // connection.
        if (network_state == "offline") {
            updateCustomerSQLite(
                "${sellAdapter!!.customers.get(SellCustomersAdapter.item_position).id}", name.getText().toString(),
                phone.getText().toString(), max_budge.getText().toString(), area.getText()
                    .toString(), age.getText().toString(),
                region.getText().toString(), room.getText().toString(),
                unit.getText().toString(),
                "${sellAdapter!!.customers.get(SellCustomersAdapter.item_position).rate}",
                priority_features.getText().toString(),
                special_features.getText().toString(), notes.getText().toString(), insert_floor
            )
        } else if (network_state == "online") {
            if (internetStatus) {
                // The server request is only queued here, so the local update below completes
                // first. Each path dismisses the sheet on its own success.
                updateCustomerOnline()
                updateCustomerSQLite(
                    "${sellAdapter!!.customers.get(SellCustomersAdapter.item_position).id}", name.getText()
                        .toString(), phone.getText().toString(),
                    max_budge.getText().toString(), area.getText().toString(),
                    age.getText().toString(), region.getText().toString(),
                    room.getText().toString(), unit.getText().toString(),
                    "${sellAdapter!!.customers.get(SellCustomersAdapter.item_position).rate}",
                    priority_features.getText().toString(),
                    special_features.getText().toString(), notes.getText().toString()
                    , insert_floor
                )
            } else {
                // The local update must run before updateCustomerSQLiteTemp, which reads the
                // stored row back after this edit has been applied.
                updateCustomerSQLite(
                    "${sellAdapter!!.customers.get(SellCustomersAdapter.item_position).id}", name.getText()
                        .toString(), phone.getText().toString(),
                    max_budge.getText().toString(), area.getText().toString(),
                    age.getText().toString(), region.getText().toString(),
                    room.getText().toString(), unit.getText().toString(),
                    "${sellAdapter!!.customers.get(SellCustomersAdapter.item_position).rate}",
                    priority_features.getText().toString(),
                    special_features.getText().toString(), notes.getText().toString()
                    , insert_floor
                )
                updateCustomerSQLiteTemp(
                    "${sellAdapter!!.customers.get(SellCustomersAdapter.item_position).id}", name.getText()
                        .toString(), phone.getText().toString(),
                    max_budge.getText().toString(), area.getText().toString(),
                    age.getText().toString(), region.getText().toString(),
                    room.getText().toString(), unit.getText().toString(),
                    "${sellAdapter!!.customers.get(SellCustomersAdapter.item_position).rate}",
                    priority_features.getText().toString(),
                    special_features.getText().toString(), notes.getText().toString()
                    , insert_floor
                )
            }
        }
    }

    // **Update Customer ONLINE
    // **************
    private fun updateCustomerOnline() {
        // Only the exact response "1" shows the success toast and closes the sheet.
        val r = Response.Listener { response: String ->
            if (response == "1") {
                MyDynamicToast.successMessage(
                    this,
                    "تغییرات با موفقیت اعمال شد ..."
                )
                bottomSheetDialog.dismiss()
            }
        }
        val re = Response.ErrorListener { error -> Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show() }

        // Request
        val req: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://notebook.example/CustomerNoteBook/update_customer_sell.php",
            r, re
        ) {
            // Reads the sheet views when Volley builds the body. The floor comes from the floor
            // TextView and age from its label text, and no rate is sent.
            override fun getParams(): MutableMap<String, String> {
                val activity = this@SellCustomerMainActivity
                val params: MutableMap<String, String> = HashMap()
                // Resolves the row from item_position at send time, so it must still point at the
                // edited customer.
                params["id"] = "${activity.sellAdapter!!.customers.get(SellCustomersAdapter.item_position).id}"
                params["name"] = activity.name.getText().toString()
                params["phone"] = activity.phone.getText().toString()
                params["budge"] = activity.max_budge.getText().toString()
                params["area"] = activity.area.getText().toString()
                params["age"] = activity.age.getText().toString()
                params["region"] = activity.region.getText().toString()
                params["room"] = activity.room.getText().toString()
                params["unit"] = activity.unit.getText().toString()
                params["floor"] = activity.floor.getText().toString()
                params["priority_features"] = activity.priority_features.getText().toString()
                params["special_features"] = activity.special_features.getText().toString()
                params["notes"] = activity.notes.getText().toString()
                return params
            }
        }
        val requestQueue: RequestQueue = Volley.newRequestQueue(this)
        requestQueue.add(req)
    }

    // **Update Customer SQLITE
    // **************
    private fun updateCustomerSQLite(
        bsh_id: String,
        name: String,
        phone: String,
        max_budge: String,
        area: String,
        age: String,
        region: String,
        room: String,
        unit: String,
        rate: String,
        priority_features: String,
        special_features: String,
        notes: String,
        floor: String
    ) {
        // Positional arguments: their order must match updateCustomersList's parameter order.
        result = dbHelperCustomerSell.updateCustomersList(
            bsh_id, name, phone, max_budge, area, age,
            region, room, unit, rate, priority_features, special_features, notes, floor
        )
        // A false result leaves the sheet open and shows an error toast.
        if (result) {
            MyDynamicToast.successMessage(
                this,
                "تغییرات با موفقیت اعمال شد ..."
            )
            bottomSheetDialog.dismiss()
        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    //** Update Customer SQLITE Temp
    // *************************
    private fun updateCustomerSQLiteTemp(
        bsh_id: String,
        name: String,
        phone: String,
        budge: String,
        area: String,
        age: String,
        region: String,
        room: String,
        unit: String,
        rate: String,
        priority_features: String,
        special_features: String,
        notes: String,
        floor: String
    ) {
        // Called after updateCustomerSQLite in updateCustomer, so values is read once the local
        // edit has been applied.
        var values: ArrayList<Customers> = ArrayList<Customers>()

        // get data from local SQLITE
        values = dbHelperCustomerSell.getCustomerData(bsh_id)
        // Passes both the stored row and the edited fields. addNewCustomer2 decides how the two
        // are combined.
        result = dbHelperEditSellTemp.addNewCustomer2(
            values, bsh_id,
            name, phone, budge, area, age, region, room, unit, rate,
            priority_features, special_features, notes, floor
        )
        if (result) {
            MyDynamicToast.successMessage(
                this,
                "تغییرات با موفقیت اعمال شد ..."
            )
            bottomSheetDialog.dismiss()
        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }


    // ************
    // ***HELP****
    // *********************************************
    private fun help() {
        val sequence = TapTargetSequence(this)
        val spannableString =
            SpannableString("اینجا میتونی مشتری های زومت رو ببینی :) ")
        TapTargetView.showFor(
            this,
            TapTarget.forView(
                findViewById(R.id.pin),
                "مشتری های زوم",
                spannableString
            ) // title and description
                .outerCircleColor(R.color.purple_200) // Specify a color for the outer circle
                .outerCircleAlpha(0.96f) // Specify the alpha amount for the outer circle
                .targetCircleColor(R.color.white) // Specify a color for the target circle
                .titleTextSize(20) // Specify the size (in sp) of the title text
                .titleTextColor(R.color.white) // Specify the color of the title text
                .descriptionTextSize(15) // Specify the size (in sp) of the description text
                .descriptionTextColor(R.color.white) // Specify the color of the description text
                .textColor(R.color.black) // Specify a color for both the title and description text
                .dimColor(R.color.black) // If set, will dim behind the view with 30% opacity of the given color
                .drawShadow(true) // Whether to draw a drop shadow or not
                .cancelable(false) // Whether tapping outside the outer circle dismisses the view
                .tintTarget(false) // Whether to tint the target view's color
                .transparentTarget(true) // Specify whether the target is transparent (displays the content underneath)
                .targetRadius(25), // Specify the target radius (in dp)
            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    sequence.start()
                }
            }
        )
    }

    // *Filter callback
    // **************
    private val filterFragmentResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A filter result hides the cooperation strip and sets activity_status to 0, so
                // Back reloads the full list instead of leaving.
                binding.taavonRecyclerView.visibility = View.GONE
                activity_status = 0
                val data = result.data
                // In Kotlin, toString() on a null String? gives "null". A missing extra therefore
                // becomes the four-letter text "null" rather than an empty string.
                intent_min_budge = data?.getStringExtra("min_budge").toString()
                intent_max_budge = data?.getStringExtra("max_budge").toString()
                intent_min_area = data?.getStringExtra("min_area").toString()
                intent_max_area = data?.getStringExtra("max_area").toString()
                intent_min_age = data?.getStringExtra("min_age").toString()
                intent_max_age = data?.getStringExtra("max_age").toString()
                intent_min_floor = data?.getStringExtra("min_floor").toString()
                intent_max_floor = data?.getStringExtra("max_floor").toString()
                intent_region = data?.getStringExtra("region").toString()
                intent_rate = data?.getStringExtra("rate").toString()
                intent_property = data?.getStringExtra("property").toString()

                checkConnection()
                // Only the rate is turned back to an empty string. The other filter values keep
                // "null" when their extra was missing.
                if (intent_rate == "null") {
                    intent_rate = ""
                }
                // Mirrors the list routing: SQLite when offline or disconnected, the server when
                // online and connected.
                if (network_state == "offline") {
                    getFilterResultFromSQLite(
                        intent_min_budge, intent_max_budge, intent_min_area, intent_max_area,
                        intent_min_age, intent_max_age, intent_min_floor, intent_max_floor,
                        intent_region, intent_rate
                    )
                } else if (network_state == "online") {
                    if (internetStatus) {
                        // Online
                        getFilterResultOnline()
                    } else {
                        // SQLITE
                        getFilterResultFromSQLite(
                            intent_min_budge, intent_max_budge, intent_min_area, intent_max_area,
                            intent_min_age, intent_max_age, intent_min_floor, intent_max_floor,
                            intent_region, intent_rate
                        )
                    }
                }
            }
        })

    // *Get Filter Result ONLINE
    // **************************
    private fun getFilterResultOnline() {
        // Clears the shown list and notifies the adapter before the request, so the old rows
        // disappear while it runs.
        binding.noFilterResult.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        customers.clear()
        sellAdapter?.notifyDataSetChanged()

        // Request
        val r = Response.Listener { response: String ->
            // Response
            if (response == "[]") {
                // Only the exact text "[]" shows noFilterResult.
                binding.noFilterResult.visibility = View.VISIBLE
            } else {
                binding.noFilterResult.visibility = View.GONE
            }
            binding.progressBar.visibility = View.GONE
            try {
                // If the response is not a JSON array, the outer catch skips building the adapter,
                // and the cleared list stays shown.
                val jsonArray = JSONArray(response)
                try {
                    // The try wraps the whole loop, so the first element missing a key stops
                    // parsing. Rows added before it are still shown.
                    for (i in 0 until jsonArray.length()) {
                        val cs = Customers()
                        val jsonObj: JSONObject = jsonArray.getJSONObject(i)
                        cs.id = jsonObj.getString("id")
                        cs.name = jsonObj.getString("name")
                        cs.phone = jsonObj.getString("phone")
                        cs.budge = jsonObj.getString("budge")
                        cs.area = jsonObj.getString("area")
                        cs.age = jsonObj.getString("age")
                        cs.region = jsonObj.getString("region")
                        cs.room = jsonObj.getString("room")
                        cs.unit = jsonObj.getString("unit")
                        cs.floor = jsonObj.getString("floor")
                        cs.priority_features =
                            jsonObj.getString("priority_features")
                        cs.special_features = jsonObj.getString("special_features")
                        cs.record_date = jsonObj.getString("record_date")
                        cs.follow_date = jsonObj.getString("follow_date")
                        cs.record_date_gregorian =
                            jsonObj.getString("record_date_gregorian")
                        cs.follow_date_gregorian =
                            jsonObj.getString("follow_date_gregorian")
                        cs.notes = jsonObj.getString("notes")
                        cs.rate = jsonObj.getString("rate")
                        customers.add(cs)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Rows stay in server order; unlike the full list, no rate or date sort is applied
                // here.
                sellAdapter = SellCustomersAdapter(this,customers, this)
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
                // MAKE REVERSE LAYOUT
                val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
                binding.recyclerView.setLayoutManager(linearLayoutManager)
                linearLayoutManager.stackFromEnd = true
                linearLayoutManager.reverseLayout = true
                binding.recyclerView.setAdapter(sellAdapter)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Response Error
        val re = Response.ErrorListener { error: VolleyError ->
            Toast.makeText(
                this,
                error.toString(),
                Toast.LENGTH_SHORT
            ).show()
        }
        val req: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://notebook.example/CustomerNoteBook/get_all_filter_result.php",
            r, re
        ) {
            // Sends every filter value as text, including any "null" carried over from the result
            // extras.
            override fun getParams(): MutableMap<String, String> {
                val activity = this@SellCustomerMainActivity
                val params: MutableMap<String, String> = HashMap()
                params["adviser_phone"] = activity.adviser_phone
                params["min_budge"] = activity.intent_min_budge
                params["max_budge"] = activity.intent_max_budge
                params["min_area"] = activity.intent_min_area
                params["max_area"] = activity.intent_max_area
                params["min_age"] = activity.intent_min_age
                params["max_age"] = activity.intent_max_age
                params["min_floor"] = activity.intent_min_floor
                params["max_floor"] = activity.intent_max_floor
                params["region"] = activity.intent_region
                params["rate"] = activity.intent_rate
                // property is sent only online; the SQLite filter takes no property argument.
                params["property"] = activity.intent_property
                return params
            }
        }
        val requestQueue: RequestQueue = Volley.newRequestQueue(this)
        requestQueue.add(req)
    }

    // **Get Filter Result SQLite
    // **************
    private fun getFilterResultFromSQLite(
        min_budge: String,
        max_budge: String,
        min_area: String,
        max_area: String,
        min_age: String,
        max_age: String,
        min_floor: String,
        max_floor: String,
        region: String,
        rate: String
    ) {
        // Runs entirely on the calling thread, because the database query returns its list
        // directly.
        binding.noFilterResult.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        customers2.clear()
        sellAdapter?.notifyDataSetChanged()
        // All bounds are passed as text. How empty or "null" values are treated is up to
        // getFilterResult.
        customers2 = dbHelperCustomerSell.getFilterResult(
            min_budge, max_budge, min_area, max_area,
            min_age, max_age, min_floor, max_floor,
            region, rate
        )
        // Empty results show noFilterResult, and the adapter is still rebuilt around the empty
        // list.
        if (customers2.isEmpty()) {
            binding.noFilterResult.visibility = View.VISIBLE
        } else {
            binding.noFilterResult.visibility = View.GONE
        }
        binding.progressBar.visibility = View.GONE
        sellAdapter = SellCustomersAdapter(this,customers2, this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        // MAKE REVERSE LAYOUT
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        binding.recyclerView.setLayoutManager(linearLayoutManager)
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.reverseLayout = true
        binding.recyclerView.setAdapter(sellAdapter)
    }

    // *String To Date
    // ***************
    fun StringToDate(theDateString: String): Date {

        var date = Date()
        val dateformat = SimpleDateFormat("yyyy/MM/dd")

        // falls back to the current date if the string cannot be parsed
        try {
            date = dateformat.parse(theDateString)
        } catch (e: ParseException) {
            val dateformat2 = SimpleDateFormat("yyyy/MM/dd")
            try {
                date = dateformat2.parse(theDateString)
            } catch (ex: ParseException) {
                ex.printStackTrace()
            }
        }
        return date
    }

    // ***************
    // **Date COmperator***
    // **********************************
    class dateComparator : Comparator<Customers> {
        /**
         * Orders by follow_date_gregorian month, then by day of month, newest first; the year is
         * not compared. For the first argument in March and the second in January, monthA = 0 and
         * monthB = 2, so it returns -1 and March sorts ahead.
         */
        override fun compare(d2: Customers, d1: Customers): Int {
            val date1: Date = StringToDate("${d1.follow_date_gregorian}")
            val date2: Date = StringToDate("${d2.follow_date_gregorian}")
            val calendarA: Calendar = Calendar.getInstance()
            calendarA.time = date1
            val calendarB: Calendar = Calendar.getInstance()
            calendarB.time = date2
            val monthA = calendarA[Calendar.MONTH]
            val monthB = calendarB[Calendar.MONTH]
            // For the same month, the day of the second argument minus the day of the first. Days
            // 5 and 10 give 10 - 5 = 5, so day 10 sorts first.
            return if (monthA < monthB) -1 else if (monthA == monthB) calendarA[Calendar.DAY_OF_MONTH] - calendarB[Calendar.DAY_OF_MONTH] else +1
        }
    }


    // *****
    // ** Star Comperator***
    // ******************************
    class starComparator : Comparator<Customers> {
        /**
         * Ascending by numeric rate: the first argument's rate is compared with the second's.
         * Integer.parseInt throws NumberFormatException for a null or non-numeric rate, and that
         * exception escapes Collections.sort.
         */
        override fun compare(s2: Customers, s1: Customers): Int {
            val r1 = Integer.parseInt("${s2.rate}")
            val r2 = Integer.parseInt("${s1.rate}")
            return r1.compareTo(r2)
        }
    }

    // ****************
    // ** Date Compera 2 ********
    // ******************************
    class dateComparator2 : Comparator<Customers> {
        override fun compare(d2: Customers, d1: Customers): Int {
            dayDiff1 = getDateDifference(d1.follow_date_gregorian, today_date_gregorian)
            dayDiff2 = getDateDifference(d2.follow_date_gregorian, today_date_gregorian)
            return if (dayDiff1 >= 4 && dayDiff2 >= 4) {
                +1
            } else {
                -1
            }
        }
    }

    // ****************************
    // *****Override Back Press
    // ****************************
    override fun onBackPressed() {
        // While a filter result is shown (activity_status 0), Back reloads the full list;
        // otherwise it finishes normally.
        if (activity_status == 0) {
            getCustomerOnBackPress()
        } else {
            super.onBackPressed()
        }
    }

    // *Get Customer On Back Press
    // ****************************
    private fun getCustomerOnBackPress() {
        // Uses the same source choice as onCreate, without replaying the temp tables.
        // Pull-to-refresh and onRefresh use it too.
        if (network_state == "online") {
            if (internetStatus) {
                getCustomers_2()
            } else {
                getCustomersFromSQLite()
            }
        } else if (network_state == "offline") {
            getCustomersFromSQLite()
        }
    }

    // ***********************
    // *Connection Receiver**
    // **********************************
    private fun checkConnection() {
        // CONNECTIVITY_ACTION broadcasts reach ConnectionReceiver, which reports changes through
        // onNetworkChange.
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // register receiver once; onDestroy unregisters it
        if (connectionReceiver == null) {
            connectionReceiver = ConnectionReceiver()
            registerReceiver(connectionReceiver, intentFilter)
        }
        // The listener is set through a static call on ConnectionReceiver, so it is set again on
        // every call.
        ConnectionReceiver.setListener(this)
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // A network that is still connecting counts as connected, so internetStatus can be true
        // before traffic can actually flow.
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
        internetStatus(isConnected)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if checkConnection created the receiver, so the activity never
        // unregisters one it did not register.
        connectionReceiver?.let { unregisterReceiver(it) }
    }

    private fun internetStatus(isConnected: Boolean) {
        internetStatus = isConnected
    }

    /**
     * Updates only the flag. No list is reloaded until the user refreshes, goes back or applies a
     * filter.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        internetStatus(isConnected)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads connectivity when the activity returns to the foreground, so the routing
        // decisions use a current value.
        checkConnection()
    }

    override fun onPause() {
        super.onPause()
        checkConnection()
    }

    // *******************************************************
    // *** Sync Local SQLLite ADD_TEMP with SQL Server
    // ***************************************************************
    private fun sync_SQLite_SQLSERVER_Add(customerAddTemp: ArrayList<Customers>, i: Int) {

        // Values to send to the online DB
        val name =
            if (customerAddTemp[i].name == null) "بدون نام" else customerAddTemp[i].name
        // Null fields become "-", and a null name becomes a fixed placeholder name, so every
        // parameter the server receives has a value.
        val phone = if (customerAddTemp[i].phone == null) "-" else customerAddTemp[i].phone
        val budge = if (customerAddTemp[i].budge == null) "-" else customerAddTemp[i].budge
        val area = if (customerAddTemp[i].area == null) "-" else customerAddTemp[i].area
        val age = if (customerAddTemp[i].age == null) "-" else customerAddTemp[i].age
        val region = if (customerAddTemp[i].region == null) "-" else customerAddTemp[i].region
        val room = if (customerAddTemp[i].room == null) "-" else customerAddTemp[i].room
        val unit = if (customerAddTemp[i].unit == null) "-" else customerAddTemp[i].unit
        val priority_features =
            if (customerAddTemp[i].priority_features == null) "-" else customerAddTemp[i].priority_features
        val special_features =
            if (customerAddTemp[i].special_features == null) "-" else customerAddTemp[i].special_features

        // Floor
        var floor = customerAddTemp[i].floor
        floor = if (floor == null) {
            "-"
        } else {
            floor
        }

        // Notes
        var notes = customerAddTemp[i].notes
        // Null or empty notes are replaced with a fixed no-notes text.
        notes =
            if (notes == null || notes.isEmpty() || notes.equals("")) {
                "یادداشتی وجود ندارد"
            } else {
                notes
            }

        // Rate
        var rate = customerAddTemp[i].rate
        // A null rate is replaced with a fixed not-recorded text.
        rate =
            if (rate == null) {
                "سطح متقاضی ثبت نشده"
            } else {
                rate
            }

        // * RESPONSE
        val r = Response.Listener { response: String? ->
            if (response != "0") {
                // Any response other than exactly "0" counts as success, including unexpected
                // text. The edit and delete syncs require exactly "1".
                Toast.makeText(
                    this,
                    "sync successful ",
                    Toast.LENGTH_SHORT
                ).show()
                // Removes the same Customers object from the temp table. The closure captures the
                // list and index, so the right row is removed whenever the response arrives.
                dbHelperCustomerSellTemp.delete(customerAddTemp[i])
            } else {
                Toast.makeText(
                    this,
                    "خطا در ایجاد ارتباط با سرور !",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // *Response Error
        val re = Response.ErrorListener { error: VolleyError ->
            Toast.makeText(
                this,
                error.toString(),
                Toast.LENGTH_SHORT
            ).show()
        }

        // REQUEST TO ONLINE DB
        val req: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://notebook.example/CustomerNoteBook/add_new_customer_sell.php",
            r, re
        ) {
            // Read when Volley builds the body, from values captured above. Dates are sent via
            // toString(), so a null date is sent as "null".
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["adviser_phone"] = this@SellCustomerMainActivity.adviser_phone
                params["name"] = name.toString()
                params["phone"] = phone.toString()
                params["budge"] = budge.toString()
                params["area"] = area.toString()
                params["age"] = age.toString()
                params["region"] = region.toString()
                params["room"] = room.toString()
                params["unit"] = unit.toString()
                params["priority_features"] = priority_features.toString()
                params["special_features"] = special_features.toString()
                params["floor"] = floor.toString()
                params["notes"] = notes.toString()
                params["rate"] = rate.toString()
                params["record_date"] = customerAddTemp[i].record_date.toString()
                params["follow_date"] = customerAddTemp[i].follow_date.toString()
                params["record_date_gregorian"] = customerAddTemp[i].record_date_gregorian.toString()
                params["follow_date_gregorian"] = customerAddTemp[i].follow_date_gregorian.toString()
                return params
            }
        }
        val requestQueue: RequestQueue = Volley.newRequestQueue(this)
        requestQueue.add(req)
    }

    // *******************************************************
    // *** Sync Local SQLLite Edit_temp with SQL Server
    // ***************************************************************
    private fun sync_SQLite_SQLSERVER_Edit(customerEditTemp: ArrayList<Customers>, i: Int) {

        // Values to send to the online DB
        val id = customerEditTemp[i].cid.toString()
        // The server row is identified by cid, not by the local id.
        val name =
            if (customerEditTemp[i].name == null) "بدون نام" else customerEditTemp[i].name
        val phone = if (customerEditTemp[i].phone == null) "-" else customerEditTemp[i].phone
        val budge = if (customerEditTemp[i].budge == null) "-" else customerEditTemp[i].budge
        val area = if (customerEditTemp[i].area == null) "-" else customerEditTemp[i].area
        val age = if (customerEditTemp[i].age == null) "-" else customerEditTemp[i].age
        val region = if (customerEditTemp[i].region == null) "-" else customerEditTemp[i].region
        val room = if (customerEditTemp[i].room == null) "-" else customerEditTemp[i].room
        val unit = if (customerEditTemp[i].unit == null) "-" else customerEditTemp[i].unit
        val priority_features =
            if (customerEditTemp[i].priority_features == null) "-" else customerEditTemp[i].priority_features
        val special_features =
            if (customerEditTemp[i].special_features == null) "-" else customerEditTemp[i].special_features

        // Floor
        var floor = customerEditTemp[i].floor
        floor = if (floor == null) {
            "-"
        } else {
            floor
        }

        // Notes
        var notes = customerEditTemp[i].notes
        notes =
            if (notes == null || notes.isEmpty() || notes.equals("")) {
                "یادداشتی وجود ندارد"
            } else {
                notes
            }

        // Rate
        var rate = customerEditTemp[i].rate
        rate =
            if (rate == null) {
                "سطح متقاضی ثبت نشده"
            } else {
                rate
            }

        // * RESPONSE
        val r = Response.Listener { response: String ->
            if (response == "1") {
                Toast.makeText(this, "sync successful ", Toast.LENGTH_SHORT).show()
                // Only the exact response "1" removes the queued edit; anything else leaves it for
                // the next launch.
                dbHelperEditSellTemp.delete(customerEditTemp[i])
            } else {
                Toast.makeText(
                    this,
                    "خطا در ایجاد ارتباط با سرور !",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // *Response Error
        val re = Response.ErrorListener { error: VolleyError ->
            Toast.makeText(
                this,
                error.toString(),
                Toast.LENGTH_SHORT
            ).show()
        }

        // REQUEST TO ONLINE DB
        val req: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://notebook.example/CustomerNoteBook/edit_sell_customer_sync.php",
            r, re
        ) {
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["adviser_phone"] = this@SellCustomerMainActivity.adviser_phone
                params["id"] = id
                params["name"] = name.toString()
                params["phone"] = phone.toString()
                params["budge"] = budge.toString()
                params["area"] = area.toString()
                params["age"] = age.toString()
                params["region"] = region.toString()
                params["room"] = room.toString()
                params["unit"] = unit.toString()
                params["priority_features"] = priority_features.toString()
                params["special_features"] = special_features.toString()
                params["floor"] = floor.toString()
                params["notes"] = notes.toString()
                params["rate"] = rate.toString()
                params["follow_date"] = customerEditTemp[i].follow_date.toString()
                params["follow_date_gregorian"] = customerEditTemp[i].follow_date_gregorian.toString()
                return params
            }
        }
        val requestQueue: RequestQueue = Volley.newRequestQueue(this)
        requestQueue.add(req)
    }

    // *******************************************************
    // *** Sync Local SQLLite Delete_temp Delete with SQL Server
    // ***************************************************************
    private fun sync_SQLite_SQLSERVER_Delete(customerDeleteTemp: ArrayList<Customers>, i: Int) {

        // *Response
        val r = Response.Listener { response: String ->
            if (response == "1") {
                // Success requires exactly "1". Errors are ignored, so an unconfirmed delete stays
                // queued.
                Toast.makeText(this, " delete synced !", Toast.LENGTH_SHORT).show()
                // The server delete used cid, but the local temp row is removed by its id.
                dbHelperDeleteSellTemp.delete(customerDeleteTemp[i].id.toString())
            }
        }

        // *Response Error
        val re = Response.ErrorListener {}

        // REQUEST TO ONLINE DB
        val req: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://notebook.example/CustomerNoteBook/delete_customer_sell.php",
            r, re
        ) {
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["id"] = customerDeleteTemp[i].cid.toString()
                return params
            }
        }
        val requestQueue: RequestQueue = Volley.newRequestQueue(this)
        requestQueue.add(req)
    }

    // ***************
    // ***POP UP MENU****
    // ************************
    private fun popupDisplay(): PopupWindow {
        // Built fresh on each menu click. The two rows call into backupRestoreDB with the main
        // customer helper.
        val popupWindow = PopupWindow(this)
        val inflater: LayoutInflater = (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val layout: View = inflater.inflate(R.layout.options_menu, null)
        val backup = layout.findViewById<LinearLayout>(R.id.backup)
        val restore = layout.findViewById<LinearLayout>(R.id.restore)
        backup.setOnClickListener {
            // The folder is the external storage root plus a subfolder named after the app's
            // app_name string, ending with a separator.
            val BACKUP_FILE_FOLDER: String =
                (Environment.getExternalStorageDirectory().toString() + File.separator
                        + resources.getString(R.string.app_name) + File.separator)
            backupRestoreDB.performBackup(dbHelperCustomerSell, BACKUP_FILE_FOLDER)
        }
        restore.setOnClickListener { backupRestoreDB.performRestore(dbHelperCustomerSell) }
        // Focusable lets the popup take focus while shown, so key events such as Back go to it
        // first.
        popupWindow.setFocusable(true)
        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.contentView = layout
        return popupWindow
    }

    // *Reload customers on refresh request
    // ***********************
    override fun onRefresh() {
        // Reloads through the same routing as Back and pull-to-refresh.
        getCustomerOnBackPress()
    }

    // *Bottom Link Method
    // *******************
    private fun initBottomLink() {
        // Each tab starts its activity, marks itself with the active colour and sets the other
        // three to the inactive colour.
        binding.included.home.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Passing 0, 0 removes the transition animation for the activity just started.
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))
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
            startActivity(Intent(this, CartActivity::class.java))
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
            startActivity(Intent(this, ProfileActivity::class.java))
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

    // ***************
    // ***ALARM MANAGER****
    // ********************************************
    private fun addReminder(title: String, date: String, time: String, description: String) {
        // date must be yyyy/MM/dd and time HH:mm; for example next_five_day plus "10:00".
        val dateTime = "$date $time"
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        // An unparsable string makes SimpleDateFormat.parse throw ParseException, which propagates
        // out of this method.
        val date2 = sdf.parse(dateTime)
        if (date2 == null) {
            Toast.makeText(this, "Invalid date or time", Toast.LENGTH_SHORT).show()
            return
        }

        // Convert the date to a calendar instance
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date2
        // Milliseconds since the epoch for that local date and time, which is what setExact
        // expects with RTC_WAKEUP.
        val reminderTimeInMillis: Long = calendar.timeInMillis

        // Generate a unique request code for the alarm
        val requestCode = generateUniqueRequestCode()

        // Save the reminder to the database
        val db: SQLiteDatabase = dbHelper.writableDatabase
        // These column names must match the reminders table in ReminderDatabaseHelper.
        // request_code is stored so the saved row can be matched to its alarm.
        val values = ContentValues().apply {
            put("title", title)
            put("description", description)
            put("datetime", dateTime)
            put("request_code", requestCode)
        }
        // The row is written before the alarm is set, and both use the same request code.
        db.insert("reminders", null, values)

        // Set the alarm
        setAlarm(reminderTimeInMillis, title, description, requestCode)
    }

    private fun setAlarm(timeInMillis: Long, title: String, description: String, requestCode: Int) {
        // AlarmReceiver receives the title and description as extras when the alarm fires.
        val alarmIntent = Intent(this, AlarmReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("description", description)
        }
        // The request code tells PendingIntents apart. Reusing one that already exists makes
        // FLAG_UPDATE_CURRENT replace that intent's extras, so the earlier alarm carries the new
        // title.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            requestCode,
            alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        // setExact with RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
    }

    /**
     * The result stays within 0 to Int.MAX_VALUE - 1. For example, Int.MAX_VALUE + 5 milliseconds
     * gives 5. Two reminders created in the same millisecond get the same code.
     */
    private fun generateUniqueRequestCode(): Int {
        // Derive the request code from the current time
        return (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
    }

    private fun createNotificationChannel() {
        // Channels exist only from API 26, so older devices skip this and need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "reminder_channel",
                "Reminder Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setDescription("Channel for reminder notifications")
            val notificationManager: NotificationManager = getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager
            // Creating a channel with an id that already exists only updates its name and
            // description, so running this on every onCreate is harmless.
            notificationManager.createNotificationChannel(channel)
        }
    }
}
