/*
 * Runs the rental-customer list screen. It loads customers either from the server through Volley
 * or from the local DBHelperCustomerRent table. The source is chosen from the saved NETWORK_STATE
 * preference ("online" or "offline") together with the live connection flag kept in the companion
 * object. In online mode with a connection, onCreate first replays three local queue tables (adds,
 * deletes and edits) to the server and then fetches the list. Edits and follow-ups made in the
 * bottom sheet go to the server and to SQLite. When online mode has no connection, they go to
 * SQLite plus a queue table instead. A confirmed follow-up stamps today's dates and schedules an
 * exact alarm for 10:00 five days ahead.
 */
package com.miravan.view.activity

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.desai.vatsal.mydynamictoast.MyDynamicToast
import com.miravan.R
import com.miravan.databinding.ActivityRentCustomerMainBinding
import com.miravan.model.Customers
import com.miravan.model.Taavon
import com.miravan.view.adapter.RentCustomersAdapter
import com.miravan.view.adapter.TaavonRentCustomersAdapter
import com.miravan.view.classes.AlarmReceiver
import com.miravan.view.classes.BackupRestoreDB2
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperCustomerRentTemp
import com.miravan.view.classes.DBHelperDeleteRentTemp
import com.miravan.view.classes.DBHelperEditRentTemp
import com.miravan.view.classes.RefreshListener
import com.miravan.view.classes.ReminderDBManagerFollow
import com.miravan.view.classes.ReminderDatabaseHelper
import com.miravan.view.classes.Utilities
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

/**
 * Implements ReceiverListener so connectivity broadcasts reach onNetworkChange, and
 * RefreshListener so onRefresh can reload the list. Both list adapters receive this activity as
 * their third constructor argument. activity_status, customers/customers2 and the companion flags
 * are the state the load, filter and back-press paths read and write between them.
 */
class RentCustomerMainActivity : AppCompatActivity(), View.OnClickListener, ConnectionReceiver.ReceiverListener,
    RefreshListener {

    private lateinit var binding: ActivityRentCustomerMainBinding
    /**
     * Stays null until the first checkConnection call creates and registers it. Being non-null is
     * what stops later calls from registering a second receiver, and onDestroy only unregisters
     * when it was set.
     */
    private var connectionReceiver: ConnectionReceiver? = null
    private lateinit var dbHelper: ReminderDatabaseHelper
    /**
     * Rebuilt on every bottomSheetDialog() call. It is null until the first sheet opens, which is
     * why the update methods dismiss it through ?. and act on whichever sheet is current.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    lateinit var rentAdapter: RentCustomersAdapter
    /**
     * Backing list for the server paths. getCustomers_2 and getFilterResultOnline both clear it
     * first and then append one Customers per JSON row.
     */
    var customers = ArrayList<Customers>()
    /**
     * Backing list for the SQLite paths. It is replaced by a new list from DBHelperCustomerRent
     * rather than appended to.
     */
    var customers2 = ArrayList<Customers>()
    lateinit var backupRestoreDB: BackupRestoreDB2
    /**
     * The eleven filter bounds from the last FilterCustomerActivity result. They are kept as
     * fields because getFilterResultOnline reads them inside getParams, which Volley calls when it
     * builds the POST body, not when the request object is created.
     */
    var intent_min_deposit: String? = null
    var intent_max_deposit: String? = null
    var intent_min_rent: String? = null
    var intent_max_rent: String? = null
    var intent_min_area: String? = null
    var intent_max_area: String? = null
    var intent_min_age: String? = null
    var intent_max_age: String? = null
    var intent_min_floor: String? = null
    var intent_max_floor: String? = null
    var intent_region: String? = null
    /**
     * Read from the MOBILE preference in onCreate and defaults to an empty string. It is appended
     * to both list URLs and sent as adviser_phone in the filter and add-sync posts.
     */
    var adviser_phone: String? = null
    /**
     * 0 while a filter result is on screen, 1 once a full list load has started. onBackPressed
     * reloads the full list only when this is 0.
     */
    var activity_status: Int = 0
    /**
     * When 1, floor values are taken from floor_edt instead of the floor TextView, both in
     * updateCustomer and in updateCustomerOnline's getParams.
     */
    var flag: Int = 0
    var help_status: Int = 0
    /**
     * Set by the sheet's done button to the selected row's name. Every follow-up success path uses
     * it with !! as the reminder title, so it must be set before any of them completes.
     */
    var c_name: String? = null
    /**
     * Holds the boolean from the most recent local database write. Each SQLite helper method
     * assigns it and branches on it immediately, so its value between calls has no further use.
     */
    var result: Boolean = false
    /**
     * Gregorian yyyy/MM/dd text for five days after onCreate ran. Every follow-up reminder is
     * scheduled for 10:00 on that day, even when the activity stays open past midnight.
     */
    var next_five_day: String? = null


    /**
     * The main local table of rent customers, followed by the three queue tables. They hold
     * records created, edited or deleted while online mode had no connection, and onCreate replays
     * them later.
     */
    lateinit var dbHelperCustomerRent: DBHelperCustomerRent
    lateinit var dbHelperCustomerRentTemp: DBHelperCustomerRentTemp
    lateinit var dbHelperEditRentTemp: DBHelperEditRentTemp
    lateinit var dbHelperDeleteRentTemp: DBHelperDeleteRentTemp
    lateinit var myPrefs: SharedPreferences
    /**
     * Its delete(name) runs after each successful follow-up and is keyed by the customer's name,
     * not by id.
     */
    lateinit var follow_db: ReminderDBManagerFollow

    /**
     * Behavior of the latest bottom sheet. It is forced to expanded so the whole edit form is
     * visible without dragging.
     */
    lateinit var mBehavior: BottomSheetBehavior<*>

    var am: AlarmManager? = null

    /**
     * Views of the edit bottom sheet. They are lateinit, so they exist only after
     * bottomSheetDialog() has run once, and each new sheet rebinds them to its own views.
     */
    lateinit var phone: EditText
    lateinit var name: EditText
    lateinit var deposit: EditText
    lateinit var rent: EditText
    lateinit var area: EditText
    lateinit var region: EditText
    lateinit var age: TextView
    lateinit var room: TextView
    lateinit var unit: TextView
    lateinit var floor: TextView
    lateinit var special_features: TextView
    lateinit var priority_features: TextView
    lateinit var notes: EditText
    lateinit var floor_edt: EditText

    /**
     * The database helpers are built before checkConnection, because the first connectivity result
     * is combined with the local row count to pick the empty-state view. The preferences are read
     * before the network_state branch, since that branch decides which list loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRentCustomerMainBinding.inflate(layoutInflater)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)
        initBottomLink()
        follow_db = ReminderDBManagerFollow(this@RentCustomerMainActivity, null)
        dbHelperCustomerRent = DBHelperCustomerRent(this@RentCustomerMainActivity, null)
        dbHelperCustomerRentTemp = DBHelperCustomerRentTemp(this@RentCustomerMainActivity, null)
        dbHelperEditRentTemp = DBHelperEditRentTemp(this@RentCustomerMainActivity, null)
        dbHelperDeleteRentTemp = DBHelperDeleteRentTemp(this@RentCustomerMainActivity, null)
        backupRestoreDB = BackupRestoreDB2(this@RentCustomerMainActivity)
        binding.noCustomer.setVisibility(View.GONE)
        // Fills internetStatus synchronously from ConnectivityManager, so the branches below see
        // the current state rather than waiting for a broadcast.
        checkConnection()
        if (!(internetStatus) && (dbHelperCustomerRent!!.allCount > 0)) {
            binding.noCustomer.setVisibility(View.GONE)
        } else if (!(internetStatus) && (dbHelperCustomerRent!!.allCount == 0)) {
            binding.noCustomer.setVisibility(View.VISIBLE)
        }
        // An absent MOBILE value gives an empty adviser_phone. An absent NETWORK_STATE gives an
        // empty network_state, which matches neither "online" nor "offline", so no customer list
        // is loaded in that case.
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE", "")
        help_status = myPrefs.getInt("HELP", 0)
        // Concatenating with an empty string always yields a non-null String, so the lateinit
        // companion field is always assigned here.
        network_state = "" + myPrefs.getString("NETWORK_STATE", "")
        binding.noFilterResult.setVisibility(View.GONE)
        binding.noCustomer.setVisibility(View.GONE)

        // dbHelper must exist before any follow-up runs, because addReminder inserts into its
        // writable database.
        dbHelper = ReminderDatabaseHelper(this)
        createNotificationChannel()

        // The option menu holds the local backup and restore actions. It is hidden in online mode
        // and shown only in offline mode.
        if (network_state.equals("online")) {
            // The parent holds the icon and its word, so both hide and show together.
            (binding.optionMenu.parent as View).setVisibility(View.GONE)
            if (internetStatus) {

                // Rows waiting in the three temp tables. Each row gets its own POST, and a row
                // leaves its table only when the server answers with the success body. Failed rows
                // stay queued for the next online start.
                val allCustomers = dbHelperCustomerRentTemp!!.getCustomersList()
                val deleteAllCustomers = dbHelperDeleteRentTemp!!.getList()
                val editAllCustomers = dbHelperEditRentTemp!!.getCustomersList()

                if (allCustomers.size > 0) {
                    for (i in allCustomers.indices) {
                        // Each index starts its own request without waiting for the previous one,
                        // so replies can arrive in any order. getCustomers_2 below is also issued
                        // without waiting for any of these replies.
                        sync_SQLite_SQLSERVER_Add(allCustomers, i)
                    }
                }

                if (deleteAllCustomers.size > 0) {
                    for (i in deleteAllCustomers.indices) {
                        sync_SQLite_SQLSERVER_Delete(deleteAllCustomers, i)
                    }
                }

                if (editAllCustomers.size > 0) {
                    for (i in editAllCustomers.indices) {
                        sync_SQLite_SQLSERVER_Edit(editAllCustomers, i)
                    }
                }
                getCustomers_2()
            } else {
                // Online mode without a connection falls back to the local table instead of the
                // server.
                getCustomersFromSQLite()
            }
        } else if (network_state.equals("offline")) {
            (binding.optionMenu.parent as View).setVisibility(View.VISIBLE)
            getCustomersFromSQLite()
        }

        // Today's Gregorian date in yyyy/MM/dd goes into two companion fields. The same formatter
        // later formats next_five_day, so all three strings share one pattern.
        val c: Date = Calendar.getInstance().time
        val df = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        today_date_gregorian = df.format(c)
        formattedDate = df.format(c)
        today_date = Utilities.getCurrentShamsiDate()
        // The cuts assume a ten-character YYYY/MM/DD value from getCurrentShamsiDate. The year is
        // substring(0, 4). The month is substring(5), giving MM/DD, then its first two characters.
        // The day is the last two characters. Any other length shifts every part.
        currentYear = today_date.substring(0, today_date!!.length - 6)
        currentMonth = today_date.substring(today_date!!.length - 5)
        currentMonth = currentMonth.substring(0, currentMonth!!.length - 3)
        currentDay = today_date.substring(today_date!!.length - 2)

        val persianDate = PersianDate()
        val persianDateFormat = PersianDateFormat("Y/m/d")
        persianDateFormat.format(persianDate)

        // GregorianCalendar starts at the current moment in the default zone. Adding 5 to
        // DAY_OF_MONTH rolls over into the next month or year as needed; for example, five days
        // after the 28th of a 30-day month is the 3rd of the next month.
        val calendar: Calendar = GregorianCalendar()
        calendar.add(Calendar.DAY_OF_MONTH, 5)
        next_five_day = df.format(calendar.getTime())



        // Pull-to-refresh re-reads connectivity and stops the spinner immediately. It then reloads
        // through getCustomerOnBackPress, which picks server or SQLite from the fresh flag.
        binding.refreshLayout.setOnRefreshListener {
            checkConnection()
            // The guard is needed because the adapter is lateinit and only exists after the first
            // list load has built it.
            if (::rentAdapter.isInitialized) rentAdapter!!.notifyDataSetChanged()
            binding.refreshLayout.setRefreshing(false)
            getCustomerOnBackPress()
        }

        binding.fab.setOnClickListener(this)
        binding.filter.setOnClickListener(this)
        binding.search.setOnClickListener(this)
        binding.pin.setOnClickListener(this)
        binding.calender.setOnClickListener(this)
        binding.optionMenu.setOnClickListener(this)

        // Loads the horizontal list regardless of network_state. It is requested only here, so a
        // failed request is not retried while the activity lives.
        getTaavons_2()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fab -> startActivity(Intent(this, AddCustomerActivity::class.java))

            R.id.filter -> {
                val intent = Intent(this, FilterCustomerActivity::class.java)
                // CLEAR_TOP closes any activities above an existing FilterCustomerActivity in the
                // task, so a single filter screen returns its result to the launcher.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                filterFragmentResultLauncher.launch(intent)

            }

            R.id.search -> {
                val intent = Intent(this, SearchCustomerActivity::class.java)
                intent.putExtra("MAINSEARCH", 0)
                startActivity(intent)
            }

            R.id.pin -> startActivity(Intent(this, RentPinCustomersActivity::class.java))
            R.id.calender -> startActivity(Intent(this, CalenderActivity::class.java))
            R.id.optionMenu -> {
                val popWindow: PopupWindow = popupDisplay()
                // The -35 and 5 offsets are pixels relative to the option icon's bottom-left
                // corner, where showAsDropDown anchors the popup.
                popWindow.showAsDropDown(binding.optionMenu, -35, 5)
            }
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * which the Activity Result API requires. A cancelled filter screen returns a code other than
     * RESULT_OK and leaves the list unchanged.
     */
    private var filterFragmentResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // Marks the screen as filtered, so a back press reloads the full list.
            activity_status = 0
            val data = result.data

            // result.data must be present. On both SQLite branches below, all eleven extras must
            // be present too, or the !! throws.
            intent_min_deposit = data!!.getStringExtra("min_deposit")
            intent_max_deposit = data.getStringExtra("max_deposit")
            intent_min_rent = data.getStringExtra("min_rent")
            intent_max_rent = data.getStringExtra("max_rent")
            intent_min_area = data.getStringExtra("min_area")
            intent_max_area = data.getStringExtra("max_area")
            intent_min_floor = data.getStringExtra("min_floor")
            intent_max_floor = data.getStringExtra("max_floor")
            intent_min_age = data.getStringExtra("min_age")
            intent_max_age = data.getStringExtra("max_age")
            intent_region = data.getStringExtra("region")


            // Connectivity is re-read here because it may have changed while the filter screen was
            // open, and the branch below depends on it.
            checkConnection()
            if (network_state.equals("offline")) {
                getFilterResultFromSQLite(
                    intent_min_deposit!!,
                    intent_max_deposit!!,
                    intent_min_rent!!,
                    intent_max_rent!!,
                    intent_min_area!!,
                    intent_max_area!!,
                    intent_min_age!!,
                    intent_max_age!!,
                    intent_min_floor!!,
                    intent_max_floor!!,
                    intent_region!!
                )
            } else if (network_state.equals("online")) {
                if (internetStatus) {

                    // The online path reads the intent_ fields itself without !!, so a missing
                    // extra is sent as text rather than throwing.
                    getFilterResultOnline()
                } else {
                    getFilterResultFromSQLite(
                        intent_min_deposit!!,
                        intent_max_deposit!!,
                        intent_min_rent!!,
                        intent_max_rent!!,
                        intent_min_area!!,
                        intent_max_area!!,
                        intent_min_age!!,
                        intent_max_age!!,
                        intent_min_floor!!,
                        intent_max_floor!!,
                        intent_region!!
                    )
                }
            }
        }
    }

    /**
     * Fetches the adviser's rent customers as a JSON array, rebuilds the adapter and layout
     * manager, then orders the list. Each row is parsed inside its own try, so a row missing any
     * of the nineteen keys is skipped alone while the others load. On a network error the spinner
     * hides and the empty view shows, but the previous adapter is not replaced even though
     * customers was already cleared.
     */
    private fun getCustomers_2() {

        // 1 marks the full list as showing, so a later back press does not reload it again.
        activity_status = 1
        customers.clear()
        binding.refreshLayout.setRefreshing(false)
        binding.progressBar.setVisibility(View.VISIBLE)
        binding.noCustomer.setVisibility(View.GONE)
        binding.noFilterResult.setVisibility(View.GONE)
        // An empty adviser_phone still sends the request, with an empty query value.
        val mURL = "https://realty.example/CustomerNoteBook/get_customers_rent.php?adviser_phone=" + adviser_phone
        val request = JsonArrayRequest(Request.Method.GET, mURL, null, { response ->

            if (!response.equals("[]") && response.length() != 0) {
                binding.noCustomer.setVisibility(View.GONE)
            } else {
                binding.noCustomer.setVisibility(View.VISIBLE)
            }

            binding.progressBar.setVisibility(View.GONE)

            val length = response.length()
            for (i in 0..<length) {
                try {
                    val student = Customers()
                    val jsondata = response.getJSONObject(i)
                    student.id = jsondata.getString("id")
                    student.name = jsondata.getString("name")
                    student.phone = jsondata.getString("phone")
                    student.deposit = jsondata.getString("deposit")
                    student.rent = jsondata.getString("rent")
                    student.area = jsondata.getString("area")
                    student.age = jsondata.getString("age")
                    student.region = jsondata.getString("region")
                    student.room = jsondata.getString("room")
                    student.unit = jsondata.getString("unit")
                    student.floor = jsondata.getString("floor")
                    student.rate = jsondata.getString("rate")
                    student.priority_features = jsondata.getString("priority_features")
                    student.special_features = jsondata.getString("special_features")
                    student.record_date = jsondata.getString("record_date")
                    student.follow_date = jsondata.getString("follow_date")
                    student.record_date_gregorian = jsondata.getString("record_date_gregorian")
                    student.follow_date_gregorian = jsondata.getString("follow_date_gregorian")
                    student.notes = jsondata.getString("notes")
                    customers.add(student)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // A new adapter is created on every load instead of updating the old one, so any state
            // held in the previous adapter is discarded.
            rentAdapter = RentCustomersAdapter(this, customers, this)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(this)

            // The first layout manager is replaced at once; the reversed vertical one is what
            // stays. With reverseLayout, position 0 is drawn at the bottom, so the screen shows
            // the list in the opposite order to the ArrayList.
            val linearLayoutManager1 = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
            binding.recyclerView.layoutManager = linearLayoutManager1

            linearLayoutManager1.stackFromEnd = true
            linearLayoutManager1.reverseLayout = true

            binding.recyclerView.adapter = rentAdapter
            binding.recyclerView.setNestedScrollingEnabled(false)
            // Collections.sort is stable, so sorting by rate first and then by follow date makes
            // date the main key. Rate order then applies only among rows with equal month and day.
            // For example, rates 3 and 1 on the same month and day end up as 1 then 3 in the list,
            // and the reversed layout draws 3 above 1.
            Collections.sort(customers, starComparator())
            Collections.sort(customers, dateComparator())
        }, { error ->
            error.printStackTrace()
            binding.progressBar.setVisibility(View.GONE)
            binding.noCustomer.setVisibility(View.VISIBLE)
        })
        val queue = Volley.newRequestQueue(this)
        queue.add(request)
    }

    /**
     * Loads synchronously from the local table, builds a fresh adapter over customers2, and sorts
     * by follow date only. Unlike the server path, there is no rate sort here and the empty-state
     * views are left unchanged.
     */
    private fun getCustomersFromSQLite() {
        activity_status = 1
        customers2 = dbHelperCustomerRent.getCustomersList()
        rentAdapter = RentCustomersAdapter(this@RentCustomerMainActivity, customers2, this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this@RentCustomerMainActivity)
        val linearLayoutManager1 = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        binding.recyclerView.layoutManager = linearLayoutManager1
        linearLayoutManager1.stackFromEnd = true
        linearLayoutManager1.reverseLayout = true
        binding.recyclerView.adapter = rentAdapter
        binding.recyclerView.setNestedScrollingEnabled(false)
        Collections.sort(customers2, dateComparator())
    }

    /**
     * Only ever appended to. getTaavons_2 does not clear it, so each call adds its rows after
     * those already present.
     */
    var taavons = ArrayList<Taavon>()
    lateinit var taavonAdapter: TaavonRentCustomersAdapter
    /**
     * Requests get_taavon_customer with the adviser phone and num=4, parses each row into a
     * Taavon, and shows the rows in a reversed horizontal list. Rows missing any key are skipped
     * one by one. Network errors are only logged and leave the row list as it was.
     */
    private fun getTaavons_2() {
        val mURL = "https://realty.example/CustomerNoteBook/get_taavon_customer.php?phone=" + adviser_phone + "&num=4"
        val request = JsonArrayRequest(Request.Method.GET, mURL, null, { response ->

            if (response.toString() == "[]") {
                binding.taavonRecyclerView.setVisibility(View.GONE)
            }

            val length = response.length()
            for (i in 0..<length) {
                try {
                    val student = Taavon()
                    val jsondata = response.getJSONObject(i)
                    student.id = jsondata.getString("id")
                    student.taavon_name = jsondata.getString("taavon_name")
                    student.taavon_phone = jsondata.getString("taavon_phone")
                    student.taavon_note = jsondata.getString("taavon_note")
                    student.taavon_date = jsondata.getString("taavon_date")
                    student.customer_name = jsondata.getString("customer_name")
                    student.customer_phone = jsondata.getString("customer_phone")
                    student.customer_note = jsondata.getString("customer_note")
                    student.deposit = jsondata.getString("deposit")
                    student.rent = jsondata.getString("rent")
                    student.area = jsondata.getString("area")
                    student.age = jsondata.getString("age")
                    student.region = jsondata.getString("region")
                    student.room = jsondata.getString("room")
                    student.unit = jsondata.getString("unit")
                    student.floor = jsondata.getString("floor")
                    student.rate = jsondata.getString("rate")
                    student.priority_features = jsondata.getString("priority_features")
                    student.special_features = jsondata.getString("special_features")
                    student.record_date = jsondata.getString("record_date")
                    student.follow_date = jsondata.getString("follow_date")
                    student.record_date_gregorian = jsondata.getString("record_date_gregorian")
                    student.follow_date_gregorian = jsondata.getString("follow_date_gregorian")
                    taavons.add(student)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            taavonAdapter = TaavonRentCustomersAdapter(this, taavons, this)
            binding.taavonRecyclerView.setHasFixedSize(true)
            binding.taavonRecyclerView.layoutManager = LinearLayoutManager(this)

            val linearLayoutManager1 = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
            binding.taavonRecyclerView.layoutManager = linearLayoutManager1

            linearLayoutManager1.stackFromEnd = true
            linearLayoutManager1.reverseLayout = true

            binding.taavonRecyclerView.adapter = taavonAdapter
            binding.taavonRecyclerView.setNestedScrollingEnabled(false)
        }, { error ->
            error.printStackTrace()

        })
        val queue = Volley.newRequestQueue(this)
        queue.add(request)
    }

    /**
     * Orders by follow_date_gregorian with later dates first, comparing month and then day of
     * month. The first argument is named d2, so monthDiff is month(second) minus month(first). For
     * example, months 3 and 5 give 2, so the call returns 1 and the month-3 row sorts after. In
     * the same month, days 10 and 4 give 4 - 10 = -6, so the day-10 row sorts first.
     */
    class dateComparator : Comparator<Customers> {
        override fun compare(d2: Customers, d1: Customers): Int {
            // This is a nested class with no outer instance, so StringToDate here resolves to the
            // companion's version. Unparsable text becomes the current time.
            val date1 = StringToDate(d1.follow_date_gregorian.toString())
            val date2 = StringToDate(d2.follow_date_gregorian.toString())

            val calendar1 = Calendar.getInstance()
            calendar1.time = date1

            val calendar2 = Calendar.getInstance()
            calendar2.time = date2

            val monthDiff = calendar1.get(Calendar.MONTH) - calendar2.get(Calendar.MONTH)
            return if (monthDiff < 0) {
                -1 // date1 is less than date2
            } else if (monthDiff == 0) {
                // Months are the same, compare days
                val dayDiff = calendar1.get(Calendar.DAY_OF_MONTH) - calendar2.get(Calendar.DAY_OF_MONTH)
                dayDiff
            } else {
                1 // date1 is greater than date2
            }
        }
    }

    /**
     * Prompt shown from the sheet's done button. The positive button stamps the follow-up through
     * updateFollowDate. The negative button closes the dialog and refreshes the current adapter.
     * The neutral button closes it and builds a new edit sheet for the same item_position.
     */
    private fun dialogFollow(name: String?, id: String?) {
        AlertDialog.Builder(this)
            .setMessage("متقاضی رو پیگیری کردی ؟ ")
            .setPositiveButton("بله") { dialog, which ->
                updateFollowDate(
                    name, id
                )
            }
            .setNegativeButton("انصراف") { dialog, which ->
                dialog.dismiss()
                rentAdapter!!.notifyDataSetChanged()
            }
            .setNeutralButton("ویرایش") { dialog, which ->
                dialog.dismiss()
                bottomSheetDialog()
            }
            .show()
    }

    /**
     * Routes a follow-up the same way updateCustomer routes an edit. Offline mode writes SQLite
     * only. Online mode with a connection posts to the server and also writes SQLite. Online mode
     * without one writes SQLite and queues the row for the next online start. Any other
     * network_state does nothing, and each successful write runs its own sound, follow_db delete
     * and addReminder.
     */
    private fun updateFollowDate(name: String?, id: String?) {
        if (network_state.equals("offline")) {
            updateFollowDateSQLite(name)
        } else if (network_state.equals("online")) {
            if (internetStatus) {
                updateFollowDateOnline(name, id!!)
                updateFollowDateSQLite(name)
            } else {
                updateFollowDateSQLite(name)
                updateFollowDateSQLiteTemp(id)
            }
        }
    }

    /**
     * Sends the id with today's Shamsi and Gregorian dates. Only the exact body "1" counts as
     * success; any other body, or a network error, produces no feedback because the error listener
     * is empty.
     */
    private fun updateFollowDateOnline(name: String?, id: String) {
        val request: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://realty.example/CustomerNoteBook/update_follow_date_rent.php",
            Response.Listener { response ->
                if (response == "1") {
                    // Releasing the player in its completion listener frees each MediaPlayer once
                    // its sound has finished.
                    MediaPlayer.create(this@RentCustomerMainActivity, R.raw.todo).apply { setOnCompletionListener { it.release() } }.start()
                    MyDynamicToast.successMessage(this@RentCustomerMainActivity, "تاریخ آپدیت شد !!!")
                    rentAdapter!!.notifyDataSetChanged()
                    // name comes from the adapter row via dialogFollow and must be non-null here,
                    // or the !! throws.
                    follow_db!!.delete(name!!)
                    addReminder(
                        c_name!!,
                        next_five_day!!,
                        "10:00",
                        " یادآوری پیگیری \r\n ( " + c_name + " ) "
                    )
                }
            },
            Response.ErrorListener { }) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["id"] = id
                // today_date and today_date_gregorian are lateinit companion fields set in
                // onCreate. getParams runs when Volley sends, well after they are assigned.
                params["follow_date"] = today_date
                params["follow_date_gregorian"] = today_date_gregorian
                return params
            }
        }
        val queue = Volley.newRequestQueue(this)
        queue.add(request)
    }

    /**
     * Updates the local row by name, not by id, stamping today's two dates. The boolean result
     * chooses between the success side effects and an error toast.
     */
    private fun updateFollowDateSQLite(name: String?) {
        result = dbHelperCustomerRent!!.updateFollowDate(name!!, today_date, today_date_gregorian)
        if (result) {
            MediaPlayer.create(this, R.raw.todo).apply { setOnCompletionListener { it.release() } }.start()
            follow_db!!.delete(name)
            addReminder(
                c_name!!,
                next_five_day!!,
                "10:00",
                " یادآوری پیگیری \r\n ( " + c_name + " ) "
            )
        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Copies the current local row for id and writes it with today's dates into the edit temp
     * table. onCreate later replays that table through sync_SQLite_SQLSERVER_Edit. The follow_db
     * entry is cleared by c_name.
     */
    private fun updateFollowDateSQLiteTemp(id: String?) {
        var data: ArrayList<Customers> = ArrayList()
        data = dbHelperCustomerRent.getCustomerData(id.toString())
        result = dbHelperEditRentTemp!!.addNewCustomer(data, today_date, today_date_gregorian)
        if (result) {
            MediaPlayer.create(this, R.raw.todo).apply { setOnCompletionListener { it.release() } }.start()
            follow_db!!.delete(c_name.toString())
            addReminder(
                c_name!!,
                next_five_day!!,
                "10:00",
                " یادآوری پیگیری \r\n ( " + c_name + " ) "
            )
        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the edit sheet for the row at RentCustomersAdapter.item_position, filling its views
     * from the bsh_ values held on RentCustomersAdapter's companion. Those values and
     * item_position must describe the same row for done and edit to act on what the sheet shows.
     * The sheet is not cancelable, so it closes only through the close icon or a successful
     * update.
     */
    private fun bottomSheetDialog() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        @SuppressLint("WrongViewCast") val sheetView =
            (this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.customer_bottom_sheet_dialog_rent, null
            )
        bottomSheetDialog?.setContentView(sheetView)
        bottomSheetDialog?.show()
        bottomSheetDialog?.setCancelable(false)

        // Once setContentView has placed sheetView in the dialog, its parent is the sheet
        // container. BottomSheetBehavior.from needs that container, not sheetView itself.
        val bottomSheet = sheetView.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        mBehavior = behavior
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        name = sheetView.findViewById(R.id.name)
        phone = sheetView.findViewById(R.id.phone)
        rent = sheetView.findViewById(R.id.rent)
        deposit = sheetView.findViewById(R.id.deposit)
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
        val edit = sheetView.findViewById<LinearLayout>(R.id.edit)
        name.setText(RentCustomersAdapter.bsh_name)
        phone.setText(RentCustomersAdapter.bsh_phone)
        deposit.setText(RentCustomersAdapter.bsh_deposit)
        rent.setText(RentCustomersAdapter.bsh_rent)
        area.setText(RentCustomersAdapter.bsh_area)
        region.setText(RentCustomersAdapter.bsh_region)
        // The age codes "0" and "-1" map to two fixed labels. Any other value is shown after the
        // same label prefix.
        if (RentCustomersAdapter.bsh_age == "0") {
            age.setText(" سن بنا : نوساز")
        } else if (RentCustomersAdapter.bsh_age == "-1") {
            age.setText(" سن بنا : مهم نیست")
        } else {
            age.setText(" سن بنا : " + RentCustomersAdapter.bsh_age)
        }

        // A floor of "0" is shown as a fixed label instead of the number.
        if (RentCustomersAdapter.bsh_floor == "0") {
            floor.setText("همکف")
        } else {
            floor.setText(RentCustomersAdapter.bsh_floor)
        }
        room.setText(RentCustomersAdapter.bsh_room)
        unit.setText(RentCustomersAdapter.bsh_unit)
        priority_features.setText(RentCustomersAdapter.bsh_priority_features)
        special_features.setText(RentCustomersAdapter.bsh_special_features)

        notes.setText(RentCustomersAdapter.bsh_notes)

        sheetView.findViewById<ImageView>(R.id.close).setOnClickListener { bottomSheetDialog?.dismiss() }

        // dialogFollow only builds and shows the dialog, so c_name is already assigned by the time
        // any dialog button runs its callback.
        done.setOnClickListener {
            dialogFollow(rentAdapter.customers[RentCustomersAdapter.item_position].name, rentAdapter.customers[RentCustomersAdapter.item_position].id)
            c_name = rentAdapter.customers[RentCustomersAdapter.item_position].name
        }
        // Saves the sheet's current view contents through updateCustomer.
        edit.setOnClickListener { updateCustomer() }
    }

    /**
     * Routes the sheet values like updateFollowDate: offline to SQLite, online with a connection
     * to the server and SQLite, online without one to SQLite plus the edit queue. id and rate come
     * from rentAdapter's row at item_position. If a reload has replaced the adapter since the
     * sheet opened, that index points into the new list.
     */
    private fun updateCustomer() {
        // Computed once so every path saves the same floor. flag 1 makes the typed value in
        // floor_edt win over the floor TextView.
        val floor_value = if (flag == 1) floor_edt!!.getText().toString() else floor!!.getText().toString()
        if (network_state.equals("offline")) {
            updateCustomerSQLite(
                rentAdapter.customers[RentCustomersAdapter.item_position].id,
                name!!.getText().toString(),
                phone!!.getText().toString(),
                deposit!!.getText().toString(),
                rent!!.getText().toString(),
                area!!.getText().toString(),
                age!!.getText().toString(),
                region!!.getText().toString(),
                room!!.getText().toString(),
                unit!!.getText().toString(),
                rentAdapter.customers[RentCustomersAdapter.item_position].rate,
                priority_features!!.getText().toString(),
                special_features!!.getText().toString(),
                notes!!.getText().toString(),
                floor_value
            )
        } else if (network_state.equals("online")) {
            if (internetStatus) {
                updateCustomerOnline()
                updateCustomerSQLite(
                    rentAdapter.customers[RentCustomersAdapter.item_position].id,
                    name!!.getText().toString(),
                    phone!!.getText().toString(),
                    deposit!!.getText().toString(),
                    rent!!.getText().toString(),
                    area!!.getText().toString(),
                    age!!.getText().toString(),
                    region!!.getText().toString(),
                    room!!.getText().toString(),
                    unit!!.getText().toString(),
                    rentAdapter.customers[RentCustomersAdapter.item_position].rate,
                    priority_features!!.getText().toString(),
                    special_features!!.getText().toString(),
                    notes!!.getText().toString(),
                    floor_value
                )
            } else {
                updateCustomerSQLite(
                    rentAdapter.customers[RentCustomersAdapter.item_position].id,
                    name!!.getText().toString(),
                    phone!!.getText().toString(),
                    deposit!!.getText().toString(),
                    rent!!.getText().toString(),
                    area!!.getText().toString(),
                    age!!.getText().toString(),
                    region!!.getText().toString(),
                    room!!.getText().toString(),
                    unit!!.getText().toString(),
                    rentAdapter.customers[RentCustomersAdapter.item_position].rate,
                    priority_features!!.getText().toString(),
                    special_features!!.getText().toString(),
                    notes!!.getText().toString(),
                    floor_value
                )
                updateCustomerSQLiteTemp(
                    rentAdapter.customers[RentCustomersAdapter.item_position].id,
                    name!!.getText().toString(),
                    phone!!.getText().toString(),
                    deposit!!.getText().toString(),
                    rent!!.getText().toString(),
                    area!!.getText().toString(),
                    age!!.getText().toString(),
                    region!!.getText().toString(),
                    room!!.getText().toString(),
                    unit!!.getText().toString(),
                    rentAdapter.customers[RentCustomersAdapter.item_position].rate,
                    priority_features!!.getText().toString(),
                    special_features!!.getText().toString(),
                    notes!!.getText().toString(),
                    floor_value
                )
            }
        }
    }

    /**
     * Reads the sheet views inside getParams, so it sends whatever they hold when Volley builds
     * the body. Only the body "1" closes the sheet, and an error shows the VolleyError text. rate
     * is not among the posted fields.
     */
    private fun updateCustomerOnline() {
        val request: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://realty.example/CustomerNoteBook/update_customer_rent.php",
            Response.Listener { response ->
                if (response == "1") {
                    MyDynamicToast.successMessage(
                        this@RentCustomerMainActivity,
                        "تغییرات با موفقیت اعمال شد ..."
                    )
                    bottomSheetDialog?.dismiss()
                }
            },
            Response.ErrorListener { error -> Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show() }) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["id"] = rentAdapter.customers[RentCustomersAdapter.item_position].id.toString()
                params["name"] = name.text.toString()
                params["phone"] = phone.text.toString()
                params["deposit"] = deposit.text.toString()
                params["rent"] = rent.text.toString()
                params["area"] = area.text.toString()
                params["age"] = age.text.toString()
                params["region"] = region.text.toString()
                params["room"] = room.text.toString()
                params["unit"] = unit.text.toString()
                params["floor"] = if (flag == 1) floor_edt.text.toString() else floor.text.toString()
                params["priority_features"] = priority_features.text.toString()
                params["special_features"] = special_features.text.toString()
                params["notes"] = notes.text.toString()
                return params
            }
        }
        val queue = Volley.newRequestQueue(this)
        queue.add(request)
    }

    /**
     * Writes to the local row whose id is bsh_id, which must be non-null. On success the sheet is
     * dismissed; otherwise an error toast appears and the sheet stays open.
     */
    private fun updateCustomerSQLite(
        bsh_id: String?, name: String, phone: String, deposit: String, rent: String, area: String,
        age: String, region: String, room: String, unit: String, rate: String?, priority_features: String,
        special_features: String, notes: String, floor: String
    ) {
        result = dbHelperCustomerRent!!.updateCustomersList(
            bsh_id!!, name, phone, deposit, rent, area,
            age, region, room, unit, rate, priority_features, special_features, notes, floor
        )
        if (result) {
            MyDynamicToast.successMessage(this, "تغییرات با موفقیت اعمال شد ...")
            bottomSheetDialog?.dismiss()
        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads the stored row for bsh_id and passes it with the new values to addNewCustomer2. This
     * queues the edit for sync_SQLite_SQLSERVER_Edit on a later online start.
     */
    private fun updateCustomerSQLiteTemp(
        bsh_id: String?, name: String, phone: String, deposit: String, rent: String, area: String,
        age: String, region: String, room: String, unit: String, rate: String?, priority_features: String,
        special_features: String, notes: String, floor: String
    ) {
        var data: ArrayList<Customers> = ArrayList()
        data = dbHelperCustomerRent.getCustomerData(bsh_id.toString())
        result = dbHelperEditRentTemp!!.addNewCustomer2(
            data, bsh_id, name, phone, deposit, rent, area,
            age, region, room, unit, rate, priority_features, special_features, notes, floor
        )
        if (result) {
            MyDynamicToast.successMessage(this, "تغییرات با موفقیت اعمال شد ...")
            bottomSheetDialog?.dismiss()
        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows a single-target tour on the pin button, using the title and text built below. The
     * listener starts sequence when the target itself is tapped.
     */
    private fun help() {
        val sequence = TapTargetSequence(this)
        val mausses = SpannableString("اینجا میتونی مشتری های زومت رو ببینی :)")
        TapTargetView.showFor(
            this,
            TapTarget.forView(
                findViewById<View>(R.id.pin),
                "مشتری های زوم",
                mausses
            )
                .outerCircleColor(R.color.purple_200) // Specify a color for the outer circle
                .outerCircleAlpha(0.96f) // Specify the alpha amount for the outer circle
                .targetCircleColor(R.color.white) // Specify a color for the target circle
                .titleTextSize(20) // Specify the size of the title text
                .titleTextColor(R.color.white) // Specify the color of the title text
                .descriptionTextSize(15) // Specify the size of the description text
                .descriptionTextColor(R.color.white) // Specify the color of the description text
                .textColor(R.color.black) // Specify a color for both the title and description text
                .dimColor(R.color.black) // Dim behind the view with the given color
                .drawShadow(true) // Whether to draw a drop shadow or not
                .cancelable(false) // Whether tapping outside the outer circle dismisses the view
                .tintTarget(false) // Whether to tint the target view's color
                .transparentTarget(true) // Specify whether the target is transparent
                .targetRadius(25), // Specify the target radius
            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    sequence.start()
                }
            }
        )
    }

    /**
     * Posts the stored filter bounds and rebuilds the list from the JSON reply. rentAdapter is
     * notified right after the clear, so a list must already have loaded once or the lateinit
     * access throws. The whole parse loop sits inside one try, so it stops at the first row
     * missing a key and keeps the rows before it.
     */
    private fun getFilterResultOnline() {
        binding.noFilterResult.setVisibility(View.GONE)
        binding.progressBar.setVisibility(View.VISIBLE)
        customers!!.clear()
        rentAdapter!!.notifyDataSetChanged()
        val request: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://realty.example/CustomerNoteBook/get_all_filter_result.php",
            Response.Listener { response ->
                if (response == "[]") binding.noFilterResult.setVisibility(View.VISIBLE) else binding.noFilterResult.setVisibility(
                    View.GONE
                )

                binding.progressBar.setVisibility(View.GONE)
                try {
                    val jsonArray = JSONArray(response)
                    try {
                        for (i in 0..<jsonArray.length()) {
                            val student = Customers()
                            val jsondata = jsonArray.getJSONObject(i)


                            student.id = jsondata.getString("id")
                            student.name = jsondata.getString("name")
                            student.phone = jsondata.getString("phone")
                            student.deposit = jsondata.getString("deposit")
                            student.rent = jsondata.getString("rent")
                            student.area = jsondata.getString("area")
                            student.age = jsondata.getString("age")
                            student.region = jsondata.getString("region")
                            student.room = jsondata.getString("room")
                            student.unit = jsondata.getString("unit")
                            student.floor = jsondata.getString("floor")
                            student.rate = jsondata.getString("rate")
                            student.priority_features = jsondata.getString("priority_features")
                            student.special_features = jsondata.getString("special_features")
                            student.record_date = jsondata.getString("record_date")
                            student.follow_date = jsondata.getString("follow_date")
                            student.record_date_gregorian = jsondata.getString("record_date_gregorian")
                            student.follow_date_gregorian = jsondata.getString("follow_date_gregorian")
                            student.notes = jsondata.getString("notes")
                            customers!!.add(student)
                        } //end for
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    // The filtered reply is shown in server order; unlike getCustomers_2, no
                    // comparator is applied.
                    rentAdapter = RentCustomersAdapter(this@RentCustomerMainActivity, customers, this@RentCustomerMainActivity)
                    binding.recyclerView.setHasFixedSize(true)
                    binding.recyclerView.layoutManager = LinearLayoutManager(this@RentCustomerMainActivity)

                    val linearLayoutManager1 = LinearLayoutManager(this@RentCustomerMainActivity, LinearLayoutManager.VERTICAL, true)
                    binding.recyclerView.layoutManager = linearLayoutManager1

                    linearLayoutManager1.stackFromEnd = true
                    linearLayoutManager1.reverseLayout = true

                    binding.recyclerView.adapter = rentAdapter
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(this@RentCustomerMainActivity, error.toString(), Toast.LENGTH_SHORT).show()
            }) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                // Calling toString on a null String gives the text "null", so an unset bound is
                // sent as that word.
                params["adviser_phone"] = adviser_phone.toString()
                params["min_deposit"] = intent_min_deposit.toString()
                params["max_deposit"] = intent_max_deposit.toString()
                params["min_rent"] = intent_min_rent.toString()
                params["max_rent"] = intent_max_rent.toString()
                params["min_area"] = intent_min_area.toString()
                params["max_area"] = intent_max_area.toString()
                params["min_age"] = intent_min_age.toString()
                params["max_age"] = intent_max_age.toString()
                params["min_floor"] = intent_min_floor.toString()
                params["max_floor"] = intent_max_floor.toString()
                params["region"] = intent_region.toString()
                return params
            }
        }
        val queue = Volley.newRequestQueue(this@RentCustomerMainActivity)
        queue.add(request)
    }

    /**
     * Runs synchronously. It empties the current local list so the visible adapter shows nothing,
     * then replaces customers2 with the helper's matching rows and builds a new adapter over them.
     * The results are not sorted.
     */
    private fun getFilterResultFromSQLite(
        intent_min_deposit: String, intent_max_deposit: String, intent_min_rent: String,
        intent_max_rent: String, min_area: String, max_area: String, min_age: String,
        max_age: String, min_floor: String, max_floor: String, region: String
    ) {
        binding.noFilterResult.setVisibility(View.GONE)
        binding.progressBar.setVisibility(View.VISIBLE)
        customers2!!.clear()
        // Requires rentAdapter to exist already, meaning a list must have loaded before the first
        // filter.
        rentAdapter!!.notifyDataSetChanged()
        customers2 = dbHelperCustomerRent!!.getFilterResult(
            intent_min_deposit, intent_max_deposit, intent_min_rent,
            intent_max_rent, min_area, max_area, min_age, max_age, min_floor, max_floor, region
        )

        if (customers2.isEmpty()) binding.noFilterResult.setVisibility(View.VISIBLE) else binding.noFilterResult.setVisibility(
            View.GONE
        )

        binding.progressBar.setVisibility(View.GONE)
        rentAdapter = RentCustomersAdapter(this@RentCustomerMainActivity, customers2, this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this@RentCustomerMainActivity)

        val linearLayoutManager1 = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        binding.recyclerView.layoutManager = linearLayoutManager1

        linearLayoutManager1.stackFromEnd = true
        linearLayoutManager1.reverseLayout = true

        binding.recyclerView.adapter = rentAdapter
    }

    /**
     * Parses rate as an Int on every comparison. A null rate throws at the !!, and non-numeric
     * text throws NumberFormatException, which aborts the whole sort. The first argument is
     * compared against the second, so the order is ascending: 1 sorts before 3.
     */
    class starComparator : Comparator<Customers> {
        override fun compare(s2: Customers, s1: Customers): Int {
            val rate1 = s1.rate!!.toInt()
            return s2.rate!!.toInt().compareTo(rate1)
        }
    }

    /**
     * Whole days from firstDate to secondDate, both in yyyy/MM/dd, truncated toward zero by
     * integer division. For example, 36 hours is 129,600,000 ms, then 129,600 s, 2,160 min, 36 h,
     * and 36 / 24 gives 1. A second date earlier than the first gives a negative count, and
     * unparsable input returns 0.
     */
    fun getDateDifference(firstDate: String, secondDate: String): Int {
        var daysDiff = 0
        try {
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val firstDateObj = sdf.parse(firstDate)
            val secondDateObj = sdf.parse(secondDate)

            val differenceInMillis = secondDateObj.time - firstDateObj.time
            val differenceInSeconds = differenceInMillis / 1000
            val differenceInMinutes = differenceInSeconds / 60
            val differenceInHours = (differenceInMinutes / 60).toInt()
            daysDiff = differenceInHours / 24
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return daysDiff
    }

    /**
     * Both branches and the retry use the same yyyy/MM/dd pattern. So the result is either the
     * first successful parse or, after a second ParseException, the Date created at the start of
     * the call, which is the current time. SimpleDateFormat is lenient by default, so a month of
     * 13 rolls into January of the following year rather than failing.
     */
    fun StringToDate(theDateString: String): Date {
        var dateFormat: DateFormat
        val date: Date = Date()

        if (theDateString.contains("/")) dateFormat = SimpleDateFormat("yyyy/MM/dd")
        else
            dateFormat = SimpleDateFormat("yyyy/MM/dd")

        var date2: Date
        try {
            date2 = dateFormat.parse(theDateString)
        } catch (e: ParseException) {
            dateFormat = SimpleDateFormat("yyyy/MM/dd")
            try {
                date2 = dateFormat.parse(theDateString)
            } catch (ee: ParseException) {
                ee.printStackTrace()
                return date
            }
        }

        return date2
    }

    private fun sync_SQLite_SQLSERVER_Add(allCustomers: ArrayList<Customers>, c: Int) {
        // Null fields are replaced with placeholders before sending: a fixed name text, "-" for
        // most fields, a fixed note text when notes are null or empty, and a fixed rate text. The
        // date fields get no placeholder, so a null date is sent as "null".
        val name = if ((allCustomers[c].name == null)) "بدون نام" else allCustomers[c].name
        val mobile = if ((allCustomers[c].phone == null)) "-" else allCustomers[c].phone
        val deposit = if ((allCustomers[c].deposit == null)) "-" else allCustomers[c].deposit
        val rent = if ((allCustomers[c].rent == null)) "-" else allCustomers[c].rent
        val area = if ((allCustomers[c].area == null)) "-" else allCustomers[c].area
        val age = if ((allCustomers[c].age == null)) "-" else allCustomers[c].age
        val region = if ((allCustomers[c].region == null)) "-" else allCustomers[c].region
        val room = if ((allCustomers[c].room == null)) "-" else allCustomers[c].room
        val unit = if ((allCustomers[c].unit == null)) "-" else allCustomers[c].unit
        val priority_features =
            if ((allCustomers[c].priority_features == null)) "-" else allCustomers[c].priority_features
        val special_features =
            if ((allCustomers[c].special_features == null)) "-" else allCustomers[c].special_features
        val floor = if ((allCustomers[c].floor == null)) "-" else allCustomers[c].floor
        val notes =
            if ((allCustomers[c].notes == null) || allCustomers[c].notes!!.isEmpty() || allCustomers[c].notes == "") "یادداشتی وجود ندارد" else allCustomers[c].notes
        val rate = if ((allCustomers[c].rate == null)) "سطح متقاضی ثبت نشده" else allCustomers[c].rate

        // Any body other than "0" counts as success for an add. Edit and delete sync instead
        // require exactly "1".
        val request: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://realty.example/CustomerNoteBook/add_new_customer_rent.php",
            Response.Listener { response ->
                if (response != "0") {
                    Toast.makeText(this@RentCustomerMainActivity, "sync successful !!", Toast.LENGTH_SHORT).show()
                    // allCustomers[c] is captured by the closure, so each reply deletes the queued
                    // row it was sent for, even when replies arrive out of order.
                    dbHelperCustomerRentTemp!!.delete(allCustomers[c])
                } else {
                    Toast.makeText(
                        this@RentCustomerMainActivity,
                        "خطا در ایجاد ارتباط با سرور !!!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
            Response.ErrorListener { error: VolleyError? ->
                Toast.makeText(
                    this@RentCustomerMainActivity,
                    error.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["adviser_phone"] = adviser_phone.toString()
                params["name"] = name.toString()
                params["phone"] = mobile.toString()
                params["deposit"] = deposit.toString()
                params["rent"] = rent.toString()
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
                params["record_date"] = allCustomers[c].record_date.toString()
                params["follow_date"] = allCustomers[c].follow_date.toString()
                params["record_date_gregorian"] = allCustomers[c].record_date_gregorian.toString()
                params["follow_date_gregorian"] = allCustomers[c].follow_date_gregorian.toString()
                return params
            }
        }
        val queue = Volley.newRequestQueue(this)
        queue.add(request)
    }

    private fun sync_SQLite_SQLSERVER_Edit(allCustomers: ArrayList<Customers>, c: Int) {
        // cid, not id, is the key the edit sync sends to the server.
        val id = allCustomers[c].cid
        val name = if ((allCustomers[c].name == null)) "بدون نام" else allCustomers[c].name
        val mobile = if ((allCustomers[c].phone == null)) "-" else allCustomers[c].phone
        val deposit = if ((allCustomers[c].deposit == null)) "-" else allCustomers[c].deposit
        val rent = if ((allCustomers[c].rent == null)) "-" else allCustomers[c].rent
        val area = if ((allCustomers[c].area == null)) "-" else allCustomers[c].area
        val age = if ((allCustomers[c].age == null)) "-" else allCustomers[c].age
        val region = if ((allCustomers[c].region == null)) "-" else allCustomers[c].region
        val room = if ((allCustomers[c].room == null)) "-" else allCustomers[c].room
        val unit = if ((allCustomers[c].unit == null)) "-" else allCustomers[c].unit
        val priority_features =
            if ((allCustomers[c].priority_features == null)) "-" else allCustomers[c].priority_features
        val special_features =
            if ((allCustomers[c].special_features == null)) "-" else allCustomers[c].special_features
        val floor = if ((allCustomers[c].floor == null)) "-" else allCustomers[c].floor
        val notes =
            if ((allCustomers[c].notes == null) || allCustomers[c].notes!!.isEmpty() || allCustomers[c].notes == "") "یادداشتی وجود ندارد" else allCustomers[c].notes
        val rate = if ((allCustomers[c].rate == null)) "سطح متقاضی ثبت نشده" else allCustomers[c].rate

        // Only the body "1" removes the row from DBHelperEditRentTemp; other bodies and errors
        // leave it queued. Only the follow dates are sent, not the record dates.
        val request: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://realty.example/CustomerNoteBook/edit_rent_customer_sync.php",
            Response.Listener { response: String ->
                if (response == "1") {
                    Toast.makeText(this@RentCustomerMainActivity, "sync successful !!", Toast.LENGTH_SHORT).show()
                    dbHelperEditRentTemp!!.delete(allCustomers[c])
                } else {
                    Toast.makeText(
                        this@RentCustomerMainActivity,
                        "خطا در ایجاد ارتباط با سرور !!!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
            Response.ErrorListener { error: VolleyError ->
                Toast.makeText(
                    this@RentCustomerMainActivity,
                    error.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["id"] = id.toString()
                params["adviser_phone"] = adviser_phone.toString()
                params["name"] = name.toString()
                params["phone"] = mobile.toString()
                params["deposit"] = deposit.toString()
                params["rent"] = rent.toString()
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
                params["follow_date"] = allCustomers[c].follow_date.toString()
                params["follow_date_gregorian"] = allCustomers[c].follow_date_gregorian.toString()
                return params
            }
        }
        val queue = Volley.newRequestQueue(this)
        queue.add(request)
    }

    /**
     * Sends cid to the server but, on the body "1", removes the queued row from
     * DBHelperDeleteRentTemp by its id. Other bodies and errors leave the row queued for the next
     * online start.
     */
    private fun sync_SQLite_SQLSERVER_Delete(allCustomers: ArrayList<Customers>, c: Int) {
        val request: StringRequest = object : StringRequest(
            Request.Method.POST,
            "https://realty.example/CustomerNoteBook/delete_customer_rent.php",
            Response.Listener { response: String ->
                if (response == "1") {
                    Toast.makeText(this@RentCustomerMainActivity, " delete synced !!!", Toast.LENGTH_SHORT).show()
                    dbHelperDeleteRentTemp!!.delete(allCustomers[c].id.toString())
                }
            },
            Response.ErrorListener { }) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["id"] = allCustomers[c].cid.toString()
                return params
            }
        }
        val queue = Volley.newRequestQueue(this)
        queue.add(request)
    }

    /**
     * Picks the full-list source: the server when online mode has a connection, SQLite otherwise.
     * An unrecognised network_state loads nothing. Back press, pull-to-refresh and onRefresh all
     * use this method.
     */
    private fun getCustomerOnBackPress() {
        if (network_state.equals("online")) {
            if (internetStatus) {
                getCustomers_2()

            } else {
                getCustomersFromSQLite()
            }
        } else if (network_state.equals("offline")) {
            getCustomersFromSQLite()
        }
    }

    /**
     * Re-reads connectivity each time the screen comes back, so internetStatus matches the current
     * network before any reload.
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
     * Reads the active network directly through ConnectivityManager, so internetStatus is right
     * even before any broadcast arrives. isConnectedOrConnecting counts a network that is still
     * connecting as online.
     */
    private fun checkConnection() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // register receiver once; onDestroy unregisters it
        if (connectionReceiver == null) {
            connectionReceiver = ConnectionReceiver()
            registerReceiver(connectionReceiver, intentFilter)
        }
        // Runs on every call, so ConnectionReceiver's static listener always points at the
        // instance that checked most recently.
        ConnectionReceiver.Companion.setListener(this)
        val cm = applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
        internetStatus(isConnected)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only a receiver this instance registered; connectionReceiver is null if
        // checkConnection never ran.
        connectionReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * Writes the companion flag, so its value is shared by every instance of this activity.
     */
    private fun internetStatus(b: Boolean) {
        internetStatus = b
    }

    /**
     * ReceiverListener callback. It updates the flag only and does not reload the list; the next
     * refresh or back press picks the new source.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        internetStatus(isConnected)
    }

    /**
     * Builds a new popup each time the option icon is tapped. Backup and restore both pass
     * DBHelperCustomerRent to BackupRestoreDB2. Focusable lets the popup take input focus while it
     * is shown.
     */
    private fun popupDisplay(): PopupWindow {
        val popupWindow = PopupWindow(this)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.options_menu, null)
        val backup = view.findViewById<LinearLayout>(R.id.backup)
        val restore = view.findViewById<LinearLayout>(R.id.restore)
        backup.setOnClickListener {
            val outFileName = Environment.getExternalStorageDirectory().toString() + File.separator +
                    resources.getString(R.string.app_name) + File.separator
            // The path ends with File.separator and names a folder called after app_name under the
            // external storage root.
            backupRestoreDB.performBackup(dbHelperCustomerRent, outFileName)
        }
        restore.setOnClickListener {
            backupRestoreDB.performRestore(dbHelperCustomerRent)
        }
        popupWindow.isFocusable = true
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.contentView = view
        return popupWindow
    }

    /**
     * Shared by all instances: the date strings filled in onCreate, the connection flag, and the
     * network mode. The lateinit members throw if read before any instance has run onCreate.
     */
    companion object {
        lateinit var today_date: String
        lateinit var currentYear: String
        lateinit var currentMonth: String
        lateinit var currentDay: String
        lateinit var today_date_gregorian: String

        lateinit var formattedDate: String
        var internetStatus: Boolean = false
        lateinit var network_state: String


        /**
         * Same logic as the instance method above. dateComparator, being a nested class, can reach
         * only this one.
         */
        fun StringToDate(theDateString: String): Date {
            var dateFormat: DateFormat
            val date: Date = Date()

            if (theDateString.contains("/")) dateFormat = SimpleDateFormat("yyyy/MM/dd")
            else
                dateFormat = SimpleDateFormat("yyyy/MM/dd")

            var date2: Date
            try {
                date2 = dateFormat.parse(theDateString)
            } catch (e: ParseException) {
                dateFormat = SimpleDateFormat("yyyy/MM/dd")
                try {
                    date2 = dateFormat.parse(theDateString)
                } catch (ee: ParseException) {
                    ee.printStackTrace()
                    return date
                }
            }

            return date2
        }


        /**
         * Companion copy of getDateDifference, usable without an activity instance. A null input
         * makes parse throw inside the try, so it returns 0.
         */
        fun getDateDifference(firstDate: String?, secondDate: String?): Int {
            var daysDiff = 0
            try {
                val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                val firstDateObj = sdf.parse(firstDate)
                val secondDateObj = sdf.parse(secondDate)

                val differenceInMillis = secondDateObj.time - firstDateObj.time
                val differenceInSeconds = differenceInMillis / 1000
                val differenceInMinutes = differenceInSeconds / 60
                val differenceInHours = (differenceInMinutes / 60).toInt()
                daysDiff = differenceInHours / 24
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return daysDiff
        }

        var dayDiff1: Int = 0
        var dayDiff2: Int = 0
    }

    /**
     * RefreshListener callback; reloads the full list the same way a back press does.
     */
    override fun onRefresh() {
        getCustomerOnBackPress()
    }

    /**
     * The default back handling runs first. The reload happens only when a filter result was
     * showing, that is, when activity_status is 0.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (activity_status == 0) {
            getCustomerOnBackPress()
        }
    }

    /**
     * Wires the four bottom-bar tabs. Each one starts its activity, gives its own icon and label
     * the active color and the other three the inactive color, then turns off the transition
     * animation. The colors change on this activity's bar.
     */
    private fun initBottomLink() {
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
            // Zero enter and exit animations make the tab switch appear instant.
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

    /**
     * Parses date and time together as yyyy/MM/dd HH:mm in the default locale and time zone. It
     * then inserts a reminders row holding title, description, datetime and request_code, and sets
     * the exact alarm. The row and the alarm share the one requestCode generated here.
     */
    private fun addReminder(title: String, date: String, time: String, description: String) {
        // The two parts join with a space; for example, next_five_day and "10:00" give text shaped
        // YYYY/MM/DD 10:00, matching the parse pattern below.
        val datetime = "$date $time"
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        val reminderDate = sdf.parse(datetime)

        if (reminderDate == null) {
            Toast.makeText(this, "Invalid date or time", Toast.LENGTH_SHORT).show()
            return
        }

        val calendar = Calendar.getInstance()
        calendar.time = reminderDate
        val reminderTimeInMillis = calendar.timeInMillis
        val requestCode = generateUniqueRequestCode()

        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put("title", title)
            put("description", description)
            put("datetime", datetime)
            put("request_code", requestCode)
        }
        db.insert("reminders", null, values)

        setAlarm(reminderTimeInMillis, title, description, requestCode)
    }

    /**
     * The PendingIntent is keyed by requestCode. A different code produces a separate alarm, while
     * the same code reuses the existing PendingIntent and FLAG_UPDATE_CURRENT replaces its extras.
     * RTC_WAKEUP fires at wall-clock time and wakes the device.
     */
    private fun setAlarm(reminderTimeInMillis: Long, title: String, description: String, requestCode: Int) {
        val intent = Intent(this, AlarmReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("description", description)
        }
        val pendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager

        alarmManager.setExact(AlarmManager.RTC_WAKEUP, reminderTimeInMillis, pendingIntent)
    }

    /**
     * Wraps the millisecond clock into Int range; for example, 5,000,000,000 % 2,147,483,647 =
     * 705,032,706. Two reminders created in the same millisecond get the same code and therefore
     * share one PendingIntent.
     */
    private fun generateUniqueRequestCode(): Int {
        return (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
    }

    /**
     * Notification channels exist only from API 26, so older versions skip this. Creating a
     * channel whose id already exists updates it instead of adding a second one, so running this
     * on every onCreate is idempotent.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "Reminder Channel"
            val description = "Channel for reminder notifications"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("reminder_channel", name, importance).apply {
                this.description = description
            }
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

}
