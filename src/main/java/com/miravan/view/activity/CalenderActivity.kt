package com.miravan.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityCalenderBinding
import com.miravan.model.CalendarModel
import com.miravan.view.adapter.CalendarServiceAdapter
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperDeleteTaskTemp
import com.miravan.view.classes.DBHelperEditTaskTemp
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DBHelperTaskStatusTemp
import com.miravan.view.classes.DBHelperTaskTemp
import com.miravan.view.classes.Utilities
import ir.huri.jcal.JalaliCalendar
import ir.obreno.PersianHorizontalCalendarView.DayDateMonthYearModel
import ir.obreno.PersianHorizontalCalendarView.HorizontalCalendarListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject

class CalenderActivity : AppCompatActivity(), View.OnClickListener, HorizontalCalendarListener,
    ConnectionReceiver.ReceiverListener {

    /**
     * True while fabToolbar is expanded by the fab branch of onClick; the two service sub-menu
     * actions set it back to false when they hide the toolbar.
     */
    var isAllFabsVisible = false
    /**
     * Tracks whether serviceLinearLayout is showing in place of fabtoolbarToolbar; the service
     * branch flips it and the two service actions clear it.
     */
    var isLinearLayoutVisible = false
    lateinit var myPrefs: SharedPreferences
    /**
     * Holds the list parsed from the server by getTasks and getFilterTasks; it is cleared in place
     * before each request and refilled in the reply.
     */
    var models = ArrayList<CalendarModel>()
    /**
     * Holds the list read from SQLite; the local loaders replace it with a new list instead of
     * clearing it.
     */
    var models2 = ArrayList<CalendarModel>()
    lateinit var serviceAdapter: CalendarServiceAdapter
    /**
     * Set to 1 by getTasks and to 3 by getFilterTasks; onBackPressed reloads today's list when it
     * is 2 or 3.
     */
    var activity_status: Int = 0
    /**
     * Today's yyyy/MM/dd date from Utilities; it keys the daily HELP preference and is the date
     * used for the first load, for refresh and for every filter.
     */
    lateinit var today_date: String
    /**
     * Assigned in newDateSelected before any request for that day is sent; getTasks reads it for
     * the label whenever its date differs from today_date.
     */
    lateinit var selected_date: String
    /**
     * Derived from today_date in onCreate by the helpers below; yesterday_date is the day checked
     * for undone tasks.
     */
    lateinit var yesterday_date: String
    lateinit var last_week_date: String
    lateinit var last_month_date: String
    /**
     * Code point that getEmojiByUnicode turns into the marquee decoration; it is below 0x10000, so
     * it becomes a single char.
     */
    var unicode: Int = 0x2B50
    var emoji: String? = null
    lateinit var dialogBuilder: AlertDialog.Builder
    /**
     * Kept as a field so the yes and no listeners in followAlertDialog can dismiss the dialog they
     * belong to.
     */
    lateinit var alertDialog: AlertDialog
    var isShow = false
    /**
     * The day's HELP flag read in onCreate: 0 means the undone-tasks check still runs on this
     * start.
     */
    var status = 0
    /**
     * One helper per table: the main task table, plus the temp tables that queue offline adds,
     * edits, deletes and status changes until a refresh sends them.
     */
    lateinit var dbHelperTaskTemp: DBHelperTaskTemp
    lateinit var dbHelperTask: DBHelperTask
    lateinit var dbHelperEditTaskTemp: DBHelperEditTaskTemp
    lateinit var dbHelperDeleteTaskTemp: DBHelperDeleteTaskTemp
    lateinit var dbHelperTaskStatusTemp: DBHelperTaskStatusTemp
    private lateinit var binding: ActivityCalenderBinding
    /**
     * Null until checkConnection registers a receiver; onDestroy unregisters it only when it has
     * been set.
     */
    private var connectionReceiver: ConnectionReceiver? = null

    /**
     * Order matters here. The view must be inflated and set before initBottomLink and the
     * listeners touch binding, the DB helpers must exist before the allCount checks, and the
     * preferences must be read before the first load uses adviser_phone and network_state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCalenderBinding.inflate(layoutInflater)

        // remove notification bar
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // setContentView runs after the window flags; every binding access below depends on this
        // inflated view.
        setContentView(binding.root)

        initBottomLink()

        // The helpers are built before checkConnection and the allCount checks that read
        // dbHelperTask.
        dbHelperTask = DBHelperTask(this, null)

        dbHelperTaskTemp = DBHelperTaskTemp(this, null)

        dbHelperEditTaskTemp = DBHelperEditTaskTemp(this, null)

        dbHelperDeleteTaskTemp = DBHelperDeleteTaskTemp(this, null)

        dbHelperTaskStatusTemp = DBHelperTaskStatusTemp(this, null)

        // Registers the receiver and fills internetStatus, which every online/offline branch below
        // reads.
        checkConnection()

        if (!internetStatus && dbHelperTask.allCount > 0) {
            binding.noCustomer.visibility = View.GONE
        } else if (!internetStatus && dbHelperTask.allCount == 0) {
            binding.noCustomer.visibility = View.VISIBLE
        }

        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        range = myPrefs.getString("RANGE", "")
        // adviser_phone is set here; every request below puts it into its parameters or its URL.
        adviser_phone = myPrefs.getString("MOBILE", "").toString()
        network_state = myPrefs.getString("NETWORK_STATE", "")
        // getYesterdayDate splits this on '/' and reads three integers as a Persian year, month
        // and day, so it must have that shape.
        today_date = Utilities.getCurrentDate()

        yesterday_date = getYesterdayDate(today_date)

        last_week_date = getLastWeekDate(today_date)

        last_month_date = getLastMonthDate(today_date)

        // Every panel starts hidden and the three flags start false, so each flag matches its
        // view.
        binding.serviceLinearLayout.visibility = View.GONE
        binding.filterLayout.visibility = View.GONE
        binding.noFilterResult.visibility = View.GONE
        binding.noCustomer.visibility = View.GONE
        isAllFabsVisible = false
        isLinearLayoutVisible = false
        isShow = false

        // Online with a connection asks the server, and online without one or offline reads
        // SQLite. Any other value, including a missing preference, loads no list.
        if (network_state == "online") {
            if (internetStatus) {
                getTasks(today_date)

            } else {
                getTaskFromSQLite(today_date)
            }
        } else if (network_state == "offline") {
            getTaskFromSQLite(today_date)
        }

        // The key is HELP plus the date, so the flag reads 0 again on each new day.
        status = myPrefs.getInt("HELP" + today_date, 0)

        // The undone check follows the list's source rule, except that every case other than
        // online-with-connection falls to SQLite.
        if (status == 0) {
            if (network_state == "online" && internetStatus) {
                yesterdayUndoneTask()
            } else {
                yesterdayUndoneTaskSQLite()
            }
        }

        emoji = getEmojiByUnicode(unicode)

        binding.marqueeText.setText("$emoji کارهای امروز من $emoji")

        // Pull-to-refresh rechecks the connection first, since internetStatus may be stale. When
        // online with a connection, every queued temp row is sent in its own request and the day's
        // list is requested right away, without waiting for those replies.
        binding.refreshLayout.setOnRefreshListener {
            checkConnection()
            if (!internetStatus) {
                // Without a connection the spinner is stopped at once, because neither branch
                // below will reach getTasks, which is what stops it otherwise.
                binding.refreshLayout.isRefreshing = false
            }

            models.clear()
            // Before the first list arrives the view has no adapter yet, and nothing is notified.
            binding.recyclerView.adapter?.notifyDataSetChanged()
            if (network_state == "online") {
                if (internetStatus) {
                    // Each temp list is read once here. A row stays in its table until its own
                    // success reply deletes it, so a row whose request fails is sent again on the
                    // next refresh.
                    val DB_CUSTOMER_temp = dbHelperTaskTemp.getTasksList()
                    val DB_DELETE_TEMP = dbHelperDeleteTaskTemp.list
                    val DB_EDIT_TEMP = dbHelperEditTaskTemp.tasksList
                    val DB_STATUS_TEMP = dbHelperTaskStatusTemp.getTasksList()

                    // The index is passed so each request's reply can delete exactly the row it
                    // sent.
                    for (i in DB_CUSTOMER_temp.indices) {
                        sync_SQLite_SQLSERVER_Add(DB_CUSTOMER_temp, i)
                    }

                    for (i in DB_DELETE_TEMP.indices) {
                        sync_SQLite_SQLSERVER_Delete(DB_DELETE_TEMP, i)
                    }

                    for (i in DB_EDIT_TEMP.indices) {
                        sync_SQLite_SQLSERVER_Edit(DB_EDIT_TEMP, i)
                    }

                    for (i in DB_STATUS_TEMP.indices) {
                        sync_SQLite_SQLSERVER_Status(DB_STATUS_TEMP, i)
                    }

                    getTasks(today_date)

                } else {
                    getTaskFromSQLite(today_date)
                }
            } else if (network_state == "offline") {
                getTaskFromSQLite(today_date)
                // The offline path never calls getTasks, so it stops the spinner itself.
                binding.refreshLayout.isRefreshing = false
            }
        }


        // The «کار جدید» word under the button (the container's last child) hides and shows with it.
        binding.fabtoolbarFab.viewTreeObserver.addOnGlobalLayoutListener {
            binding.fabtoolbarContainer.getChildAt(3).visibility = binding.fabtoolbarFab.visibility
        }

        // The fab only expands the toolbar; collapsing is done by the actions that call hide.
        binding.fabtoolbarFab.setOnClickListener {

            binding.fabToolbar.show()

        }

        // All of these route to onClick, which tells them apart by view id.
        binding.karshenasi.setOnClickListener(this)
        binding.personal.setOnClickListener(this)
        binding.service.setOnClickListener(this)
        binding.fromCustomersList.setOnClickListener(this)
        binding.newCustomer.setOnClickListener(this)
        binding.personalFilter.setOnClickListener(this)
        binding.karshenasiFilter.setOnClickListener(this)
        binding.serviceFilter.setOnClickListener(this)
        binding.filter.setOnClickListener(this)
        binding.search.setOnClickListener(this)
        binding.statistic.setOnClickListener(this)
        binding.archive.setOnClickListener(this)

        binding.hcv.setOnClickListener(this)
        // Date picks on the strip arrive in newDateSelected.
        binding.hcv.setCallBack(this)
    }

    /**
     * Dispatches by view id; a view whose id has no branch here is ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.fab -> {
                // The value of the if-expression becomes the new flag, so the flag flips on each
                // press together with the toolbar.
                isAllFabsVisible = if (!isAllFabsVisible) {
                    binding.fabToolbar.show()
                    true
                } else {
                    binding.fabToolbar.hide()
                    false
                }
            }

            // Opens the screen and collapses the toolbar so it is closed on return.
            R.id.personal -> {
                val intent = Intent(this, PersonalWorkActivity::class.java)
                startActivity(intent)
                binding.fabToolbar.hide()
            }

            R.id.karshenasi -> {
                val intent = Intent(this, KarshenasiActivity::class.java)
                startActivity(intent)
                binding.fabToolbar.hide()
            }

            R.id.service -> {
                // The service sub-menu takes the toolbar's place, and a second press swaps them
                // back.
                if (!isLinearLayoutVisible) {
                    binding.serviceLinearLayout.visibility = View.VISIBLE
                    binding.fabtoolbarToolbar.visibility = View.GONE
                    isLinearLayoutVisible = true
                } else {
                    binding.serviceLinearLayout.visibility = View.GONE
                    binding.fabtoolbarToolbar.visibility = View.VISIBLE
                    isLinearLayoutVisible = false
                }
            }

            R.id.from_customers_list -> {

                // range chooses the list: "1" opens the sell list and "2" the rent list. Any other
                // value, null included, does nothing and leaves the menus open.
                if (range == "1") {
                    val intent = Intent(this, ServiceCustomersListSellActivity::class.java)
                    startActivity(intent)
                    binding.fabToolbar.hide()
                    binding.serviceLinearLayout.visibility = View.GONE
                    isLinearLayoutVisible = false
                    isAllFabsVisible = false
                } else if (range == "2") {
                    val intent = Intent(this, ServiceCustomersListRentActivity::class.java)
                    startActivity(intent)
                    binding.fabToolbar.hide()
                    binding.serviceLinearLayout.visibility = View.GONE
                    isLinearLayoutVisible = false
                    isAllFabsVisible = false
                }
            }

            R.id.new_customer -> {
                val intent = Intent(this, AddNewServiceActivity::class.java)
                // CLEAR_TOP makes an AddNewServiceActivity already in the task receive the intent,
                // finishing the activities above it, instead of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                binding.fabToolbar.hide()
                binding.serviceLinearLayout.visibility = View.GONE
                isLinearLayoutVisible = false
                isAllFabsVisible = false
            }

            // Each filter button uses the list's source rule and always filters today's date. It
            // then hides the panel and resets isShow so the filter toggle stays in step.
            R.id.personal_filter -> {
                if (network_state == "online") {
                    if (internetStatus) {
                        getFilterTasks(today_date, 2)
                    } else {
                        getFilterTasksFromSQLite(today_date, 2)
                    }
                } else if (network_state == "offline") {
                    getFilterTasksFromSQLite(today_date, 2)
                }
                binding.filterLayout.visibility = View.GONE
                isShow = false
            }

            R.id.karshenasi_filter -> {
                if (network_state == "online") {
                    if (internetStatus) {
                        getFilterTasks(today_date, 1)
                    } else {
                        getFilterTasksFromSQLite(today_date, 1)
                    }
                } else if (network_state == "offline") {
                    getFilterTasksFromSQLite(today_date, 1)
                }
                binding.filterLayout.visibility = View.GONE
                isShow = false
            }

            R.id.service_filter -> {
                if (network_state == "online") {
                    if (internetStatus) {
                        // A range of "2" asks for category 4; any other range, null included, asks
                        // for 3.
                        getFilterTasks(today_date, if (range == "2") 4 else 3)
                    } else {
                        getFilterTasksFromSQLite(today_date, if (range == "2") 4 else 3)
                    }
                } else if (network_state == "offline") {
                    getFilterTasksFromSQLite(today_date, if (range == "2") 4 else 3)
                }
                binding.filterLayout.visibility = View.GONE
                isShow = false
            }

            R.id.filter -> {
                // isShow mirrors the filter panel's visibility; the filter buttons reset it when they
                // hide the panel.
                if (isShow) {

                    binding.filterLayout.visibility = View.GONE
                    isShow = false

                } else {

                    binding.filterLayout.visibility = View.VISIBLE
                    isShow = true

                }
            }

            // These three only open their screens; the toolbar and the panels are left as they
            // are.
            R.id.search -> {
                val intent = Intent(this, SearchTasksActivity::class.java)
                startActivity(intent)
            }

            R.id.statistic -> {
                val intent = Intent(this, StatisticsActivity::class.java)
                startActivity(intent)
            }

            R.id.archive -> {
                val intent = Intent(this, ArchiveActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Builds the undone-tasks dialog from the given layout, which must contain textView1,
     * textView2, textView3, yes and no, or the text assignments fail on a null view. Both buttons
     * do the same thing: they store 1 under HELP plus today's date and dismiss, so the dialog is
     * not raised again today. Closing it any other way stores nothing, so the next start on the
     * same day can show it again.
     */
    @SuppressLint("SetTextI18n")
    private fun followAlertDialog(resource: Int) {
        dialogBuilder = AlertDialog.Builder(this)

        @SuppressLint("InflateParams")
        val view: View = layoutInflater.inflate(resource, null)

        val textView1 = view.findViewById<TextView>(R.id.textView1)
        textView1.text = " \u0686\u0646\u062f \u062a\u0627 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627\u06cc \u062f\u06cc\u0631\u0648\u0632 \u0631\u0648 \u0627\u0646\u062c\u0627\u0645 \u0646\u062f\u0627\u062f\u06cc\u0627\u0627\u0627\u0627\u0627\u0627\u0627 "

        val textView2 = view.findViewById<TextView>(R.id.textView2)
        textView2.text = " اینجوری به درآمد میلیاردی نمیرسی "

        val textView3 = view.findViewById<TextView>(R.id.textView3)
        textView3.text = " قول میدی تکرار نشه "

        val confirmBtn_yes = view.findViewById<TextView>(R.id.yes)
        confirmBtn_yes.text = " بله حتما "

        val confirmBtn_no = view.findViewById<TextView>(R.id.no)
        confirmBtn_no.text = " ببخشید تکرار نمیشه "

        dialogBuilder.setView(view)
        // create runs before show, and alertDialog is assigned first so the listeners below can
        // dismiss it.
        alertDialog = dialogBuilder.create()
        alertDialog.show()
        confirmBtn_yes.setOnClickListener {
            // getSharedPreferences returns the same "myPrefs" file that onCreate read the HELP
            // flag from.
            myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
            val myEdit = myPrefs.edit()
            myEdit.putInt("HELP" + today_date, 1)
            myEdit.apply()
            alertDialog.dismiss()

        }

        confirmBtn_no.setOnClickListener {
            myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
            val myEdit = myPrefs.edit()
            myEdit.putInt("HELP" + today_date, 1)
            myEdit.apply()
            alertDialog.dismiss()
        }

        // The window exists once show has run; its default background is replaced by a transparent
        // one so only the inflated layout is drawn.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The day before a Persian yyyy/MM/dd date, in the Persian calendar: "1405/08/01" gives
     * "1405/07/30".
     */
    private fun getYesterdayDate(strFormat: String): String {
        // Splitting on '/' and converting each part requires exactly three numeric parts; anything
        // else throws before the calendar is built.
        val d = strFormat.split("/").map { it.toInt() }
        val y = JalaliCalendar(d[0], d[1], d[2]).getDateByDiff(-1)
        // Locale.US keeps ASCII digits, and the %02d padding gives back the same yyyy/MM/dd shape
        // as the input.
        return String.format(Locale.US, "%04d/%02d/%02d", y.year, y.month, y.day)
    }

    /**
     * Parses the string with SimpleDateFormat and the default Calendar, steps back 7 days and
     * formats it with the same pattern. If parsing fails, the exception is printed and the
     * Calendar keeps the current time, so the result is seven days before now.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getLastWeekDate(strFormat: String): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd")

        val calendar: Calendar = Calendar.getInstance()

        try {
            calendar.time = Objects.requireNonNull(sdf.parse(strFormat))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Calendar.add carries over month and year borders, so seven days back from the 3rd lands
        // in the previous month.
        calendar.add(Calendar.DATE, -7)

        return sdf.format(calendar.time)
    }

    /**
     * Same steps as getLastWeekDate, but 31 days back, which is a fixed day count and not one
     * calendar month.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getLastMonthDate(strFormat: String): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd")

        val calendar: Calendar = Calendar.getInstance()

        try {
            calendar.time = Objects.requireNonNull(sdf.parse(strFormat))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        calendar.add(Calendar.DATE, -31)

        return sdf.format(calendar.time)
    }

    /**
     * POSTs adviser_phone and today's date. A reply of exactly "1" sets the preference "key" plus
     * today's date to 1, any other reply changes nothing, and a Volley error is shown as a toast.
     */
    private fun getRepeatedTasks() {
        val stringRequest = @SuppressLint("ApplySharedPref")
        object :
            StringRequest(Request.Method.POST, "https://notebook.example/CustomerNoteBook/get_repeated_task.php", Response.Listener<String> {
                if (it == "1") {
                    val myEdit = myPrefs.edit()
                    myEdit.putInt("key" + today_date, 1)
                    myEdit.apply()
                }
            }, Response.ErrorListener {
                Toast.makeText(this@CalenderActivity, it.toString(), Toast.LENGTH_SHORT).show()
            }) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["adviser_phone"] = adviser_phone
                params["date"] = today_date
                return params
            }
        }
        // Each call builds its own RequestQueue from this activity, as every request method here
        // does.
        val rQueue = Volley.newRequestQueue(this)

        rQueue.add(stringRequest)
    }

    /**
     * Sends a GET for the picked date. Once the server answers with any body, it hides the spinner
     * and loads that day's list with getTasks, without reading the reply text, so the list request
     * is sent only after this call completes. On an error only the stack trace is printed and no
     * list is requested.
     */
    private fun getRepeatedTasksCalendar(selected_date: String) {

        binding.progressBar.visibility = View.VISIBLE

        val url =
            "https://notebook.example/CustomerNoteBook/repeat_events.php?adviser_phone=" + adviser_phone + "&date=" + selected_date

        val stringRequest =
            @SuppressLint("ApplySharedPref")
            StringRequest(
                Request.Method.GET,
                url,
                Response.Listener<String> {

                    binding.progressBar.visibility = View.GONE
                    getTasks(selected_date)
                },
                Response.ErrorListener {

                    it.printStackTrace()
                })

        val queue = Volley.newRequestQueue(this)
        queue.add(stringRequest)

    }

    /**
     * POSTs adviser_phone and yesterday_date. Any reply other than the exact text "0" raises the
     * dialog, and a Volley error only shows a toast.
     */
    private fun yesterdayUndoneTask() {
        val stringRequest = @SuppressLint("ApplySharedPref")
        object : StringRequest(
            Request.Method.POST,
            "https://notebook.example/CustomerNoteBook/get_yesterday_undone_task_count.php",
            Response.Listener<String> {

                if (it != "0") {
                    followAlertDialog(R.layout.undone_task_dialog)
                }
            },
            Response.ErrorListener {
                Toast.makeText(this@CalenderActivity, it.toString(), Toast.LENGTH_SHORT).show()
            }
        ) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["adviser_phone"] = adviser_phone
                params["date"] = yesterday_date
                return params
            }
        }
        val rQueue = Volley.newRequestQueue(this)
        rQueue.add(stringRequest)
    }

    /**
     * Offline counterpart of yesterdayUndoneTask: counts yesterday's undone rows in the local
     * table and raises the same dialog when the count is above zero.
     */
    private fun yesterdayUndoneTaskSQLite() {
        val task_count: Int = dbHelperTask.getUndoneCount(yesterday_date)

        if (task_count > 0) {

            followAlertDialog(R.layout.undone_task_dialog)
        }
    }

    /**
     * Only the first call registers a ConnectionReceiver; later calls, including every
     * pull-to-refresh, just read the state again.
     * isConnectedOrConnecting also counts a network that is still connecting as online, so
     * requests may be sent before the link is usable.
     */
    private fun checkConnection() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // register receiver once; onDestroy unregisters it
        if (connectionReceiver == null) {
            connectionReceiver = ConnectionReceiver()
            registerReceiver(connectionReceiver, intentFilter)
        }
        ConnectionReceiver.setListener(this)
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // A null activeNetworkInfo, meaning there is no default network, counts as offline.
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
        internetStatus(isConnected)
    }

    /**
     * Unregisters the receiver registered in checkConnection so its registration does not outlive
     * this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectionReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * Writes the companion flag, so the value is shared by every instance of this activity and
     * lasts until the next check or network change.
     */
    private fun internetStatus(state: Boolean) {
        internetStatus = state
    }

    /**
     * Reached through ConnectionReceiver.ReceiverListener. It only records the state; nothing
     * reloads until the user refreshes or picks a date.
     */
    override fun onNetworkChange(state: Boolean) {
        internetStatus(state)
    }

    /**
     * Reloads today's list from the server directly, without the network_state or connection
     * checks that the other loads use.
     */
    fun refreshActivity() {
        getTasks(today_date)
    }

    /**
     * Character.toChars yields one char for a code point below 0x10000 and a surrogate pair above
     * it, so the String always holds exactly one code point.
     */
    private fun getEmojiByUnicode(unicode: Int): String {
        return String(Character.toChars(unicode))
    }

    /**
     * Fetches the tasks for one date as a JSON array and shows them. Before the request it stops
     * the pull spinner, shows the progress bar, sets activity_status to 1 and sets the marquee
     * label. In the reply, noCustomer is shown for an empty array, every object is parsed into a
     * CalendarModel, and a fresh adapter and layout manager are attached.
     */
    private fun getTasks(date: String) {

        binding.refreshLayout.isRefreshing = false
        binding.progressBar.visibility = View.VISIBLE

        activity_status = 1

        // The label compares the date against today_date, so picking today on the strip still
        // shows today's wording.
        if (date == today_date) {

            binding.marqueeText.text = "$emoji کارهای امروز من $emoji"

        } else {

            binding.marqueeText.text = "$emoji کارهای روز $selected_date $emoji"

        }

        // Cleared before the request, so models stays empty until the reply arrives.
        models.clear()

        //for adding and retrieving our data.
        val url = "https://notebook.example/CustomerNoteBook/get_tasks.php?adviser_phone=" + adviser_phone + "&&date=" + date

        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            url,
            null,
            { response ->

                binding.progressBar.visibility = View.GONE
                if (response.length() == 0) {
                    binding.noCustomer.visibility = View.VISIBLE
                } else {
                    binding.noCustomer.visibility = View.GONE
                }
                //extract data from json and store into array list as class object
                for (i in 0 until response.length()) {
                    try {
                        //creating a new json object and
                        //getting each object from our json array.
                        val model: CalendarModel

                        //getting our data from each json object and passing it to our modal class.
                        model = CalendarModel()
                        // getJSONObject and each getString throw JSONException when a key is
                        // absent, so one incomplete object is dropped by the catch below without
                        // stopping the loop.
                        val responseObj: JSONObject = response.getJSONObject(i)

                        // cid is read here but not by getFilterTasks, so filtered models leave cid
                        // unset.
                        model.id = (responseObj.getString("id"))
                        model.cid = (responseObj.getString("cid"))
                        model.title = (responseObj.getString("title"))
                        model.name = (responseObj.getString("name"))
                        model.phone = (responseObj.getString("phone"))
                        model.repeat = (responseObj.getString("repeat_time"))
                        model.budge = (responseObj.getString("budge"))
                        model.deposit = (responseObj.getString("deposit"))
                        model.rent = (responseObj.getString("rent"))
                        model.address = (responseObj.getString("address"))
                        model.area = (responseObj.getString("area"))
                        model.age = (responseObj.getString("age"))
                        model.rate = (responseObj.getString("rate"))
                        model.region = (responseObj.getString("region"))
                        model.room = (responseObj.getString("room"))
                        model.unit = (responseObj.getString("unit"))
                        model.floor = (responseObj.getString("floor"))
                        model.priority_features = (responseObj.getString("priority_features"))
                        model.special_features = (responseObj.getString("special_features"))
                        model.key = (responseObj.getString("keyword"))
                        model.date = (responseObj.getString("date"))
                        model.time = (responseObj.getString("time"))
                        model.note = (responseObj.getString("note"))
                        model.num = (responseObj.getString("num"))
                        models.add(model)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // Initializing our adapter class and passing our array list to it.
                serviceAdapter = CalendarServiceAdapter(this, models)

                // The first LinearLayoutManager is replaced a few lines later by a vertical,
                // reversed one; with reverseLayout, the adapter's position 0 is drawn last, below
                // the other rows.
                binding.recyclerView.setHasFixedSize(true)
                // Setting LayoutManager to recyclerView
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                val linearLayoutManager =
                    LinearLayoutManager(
                        this,
                        LinearLayoutManager.VERTICAL,
                        true
                    )
                binding.recyclerView.layoutManager = linearLayoutManager
                linearLayoutManager.stackFromEnd = true
                linearLayoutManager.reverseLayout = true
                //setting our adapter to recyclerView.
                binding.recyclerView.adapter = serviceAdapter

                // The sort runs in place on models after the list has been handed to the adapter;
                // timeComparator puts later times first.
                Collections.sort(models, timeComparator())


            },
            { error -> // display error if we get one.
                error.printStackTrace()
            })

        val requestQueue: RequestQueue = Volley.newRequestQueue(this)
        requestQueue.add(jsonArrayRequest)
    }

    /**
     * Local counterpart of getTasks, without the progress bar, label or status changes: reads the
     * day's rows into a new models2, toggles noCustomer and attaches a fresh adapter and reversed
     * layout manager.
     */
    private fun getTaskFromSQLite(date: String) {

        models2 = dbHelperTask.getTasksList(date)

        val azaList = "[]"
        val finalModels: String = models2.toString()

        // An empty ArrayList prints as "[]", so this is true exactly when the query returned no
        // rows.
        if (finalModels == azaList) {
            binding.noCustomer.visibility = View.VISIBLE
        } else {
            binding.noCustomer.visibility = View.GONE
        }

        // Initializing our adapter class and passing our array list to it.
        serviceAdapter = CalendarServiceAdapter(this, models2)

        binding.recyclerView.setHasFixedSize(true)
        // Setting LayoutManager to recyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val linearLayoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                true
            )
        binding.recyclerView.layoutManager = linearLayoutManager
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.reverseLayout = true
        //setting our adapter to recyclerView.
        binding.recyclerView.adapter = serviceAdapter

        Collections.sort(models2, timeComparator())

    }

    /**
     * Sends queued row i of the add temp table to the server as a new task, together with
     * adviser_phone. Each field is read once and replaced when null or empty: the name by its own
     * fallback text, every other field by "-". The row's id is not sent; it is used only to delete
     * the row after a success.
     */
    private fun sync_SQLite_SQLSERVER_Add(DB_CUSTOMER_temp: ArrayList<CalendarModel>, i: Int) {
        // empty fields are sent as a placeholder
        val name = if (DB_CUSTOMER_temp[i].name != null && DB_CUSTOMER_temp[i].name!!.isNotEmpty() && DB_CUSTOMER_temp[i].name != "") DB_CUSTOMER_temp[i].name else "بدون نام"
        val phone = if (DB_CUSTOMER_temp[i].phone != null && DB_CUSTOMER_temp[i].phone!!.isNotEmpty() && DB_CUSTOMER_temp[i].phone != "") DB_CUSTOMER_temp[i].phone else "-"
        val address = if (DB_CUSTOMER_temp[i].address != null && DB_CUSTOMER_temp[i].address!!.isNotEmpty() && DB_CUSTOMER_temp[i].address != "") DB_CUSTOMER_temp[i].address else "-"
        val date = if (DB_CUSTOMER_temp[i].date != null && DB_CUSTOMER_temp[i].date!!.isNotEmpty() && DB_CUSTOMER_temp[i].date != "") DB_CUSTOMER_temp[i].date else "-"
        val time = if (DB_CUSTOMER_temp[i].time != null && DB_CUSTOMER_temp[i].time!!.isNotEmpty() && DB_CUSTOMER_temp[i].time != "") DB_CUSTOMER_temp[i].time else "-"
        val note = if (DB_CUSTOMER_temp[i].note != null && DB_CUSTOMER_temp[i].note!!.isNotEmpty() && DB_CUSTOMER_temp[i].note != "") DB_CUSTOMER_temp[i].note else "-"
        val num = if (DB_CUSTOMER_temp[i].num != null && DB_CUSTOMER_temp[i].num!!.isNotEmpty() && DB_CUSTOMER_temp[i].num != "") DB_CUSTOMER_temp[i].num else "-"
        val title = if (DB_CUSTOMER_temp[i].title != null && DB_CUSTOMER_temp[i].title!!.isNotEmpty() && DB_CUSTOMER_temp[i].title != "") DB_CUSTOMER_temp[i].title else "-"
        val repeat = if (DB_CUSTOMER_temp[i].repeat != null && DB_CUSTOMER_temp[i].repeat!!.isNotEmpty() && DB_CUSTOMER_temp[i].repeat != "") DB_CUSTOMER_temp[i].repeat else "-"
        val budge = if (DB_CUSTOMER_temp[i].budge != null && DB_CUSTOMER_temp[i].budge!!.isNotEmpty() && DB_CUSTOMER_temp[i].budge != "") DB_CUSTOMER_temp[i].budge else "-"
        val deposit = if (DB_CUSTOMER_temp[i].deposit != null && DB_CUSTOMER_temp[i].deposit!!.isNotEmpty() && DB_CUSTOMER_temp[i].deposit != "") DB_CUSTOMER_temp[i].deposit else "-"
        val rent = if (DB_CUSTOMER_temp[i].rent != null && DB_CUSTOMER_temp[i].rent!!.isNotEmpty() && DB_CUSTOMER_temp[i].rent != "") DB_CUSTOMER_temp[i].rent else "-"
        val area = if (DB_CUSTOMER_temp[i].area != null && DB_CUSTOMER_temp[i].area!!.isNotEmpty() && DB_CUSTOMER_temp[i].area != "") DB_CUSTOMER_temp[i].area else "-"
        val age = if (DB_CUSTOMER_temp[i].age != null && DB_CUSTOMER_temp[i].age!!.isNotEmpty() && DB_CUSTOMER_temp[i].age != "") DB_CUSTOMER_temp[i].age else "-"
        val region = if (DB_CUSTOMER_temp[i].region != null && DB_CUSTOMER_temp[i].region!!.isNotEmpty() && DB_CUSTOMER_temp[i].region != "") DB_CUSTOMER_temp[i].region else "-"
        val room = if (DB_CUSTOMER_temp[i].room != null && DB_CUSTOMER_temp[i].room!!.isNotEmpty() && DB_CUSTOMER_temp[i].room != "") DB_CUSTOMER_temp[i].room else "-"
        val unit = if (DB_CUSTOMER_temp[i].unit != null && DB_CUSTOMER_temp[i].unit!!.isNotEmpty() && DB_CUSTOMER_temp[i].unit != "") DB_CUSTOMER_temp[i].unit else "-"
        val floor = if (DB_CUSTOMER_temp[i].floor != null && DB_CUSTOMER_temp[i].floor!!.isNotEmpty() && DB_CUSTOMER_temp[i].floor != "") DB_CUSTOMER_temp[i].floor else "-"
        val rate = if (DB_CUSTOMER_temp[i].rate != null && DB_CUSTOMER_temp[i].rate!!.isNotEmpty() && DB_CUSTOMER_temp[i].rate != "") DB_CUSTOMER_temp[i].rate else "-"
        val key = if (DB_CUSTOMER_temp[i].key != null && DB_CUSTOMER_temp[i].key!!.isNotEmpty() && DB_CUSTOMER_temp[i].key != "") DB_CUSTOMER_temp[i].key else "-"
        val priority_features = if (DB_CUSTOMER_temp[i].priority_features != null && DB_CUSTOMER_temp[i].priority_features!!.isNotEmpty() && DB_CUSTOMER_temp[i].priority_features != "") DB_CUSTOMER_temp[i].priority_features else "-"
        val special_features = if (DB_CUSTOMER_temp[i].special_features != null && DB_CUSTOMER_temp[i].special_features!!.isNotEmpty() && DB_CUSTOMER_temp[i].special_features != "") DB_CUSTOMER_temp[i].special_features else "-"

        val stringRequest =
            @SuppressLint("ApplySharedPref")
            object : StringRequest(Request.Method.POST, "https://notebook.example/CustomerNoteBook/add_task.php",
                Response.Listener<String> {
                    // Any reply other than "0" counts as success. A success removes only row i from
                    // the add temp table, so rows whose requests are still in flight stay queued.
                    if (it != "0") {
                        Toast.makeText(this@CalenderActivity, "database synced !  ", Toast.LENGTH_SHORT).show()
                        dbHelperTaskTemp.delete(DB_CUSTOMER_temp[i].id.toString())
                    } else {
                        Toast.makeText(this@CalenderActivity, "خطا در ایجاد ارتباط با سرور !", Toast.LENGTH_SHORT)
                            .show()
                    }
                },
                Response.ErrorListener {
                    // A Volley error only shows a toast and keeps the row for the next refresh.
                    Toast.makeText(this@CalenderActivity, it.toString(), Toast.LENGTH_SHORT).show()
                }
            ) {
                // getParams runs when Volley builds the body, after this method has returned, and
                // reads the vals captured above.
                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["adviser_phone"] = adviser_phone
                    params["name"] = name.toString()
                    params["phone"] = phone.toString()
                    params["budge"] = budge.toString()
                    params["deposit"] = deposit.toString()
                    params["rent"] = rent.toString()
                    params["title"] = title.toString()
                    params["address"] = address.toString()
                    params["repeat_time"] = repeat.toString()
                    params["area"] = area.toString()
                    params["age"] = age.toString()
                    params["region"] = region.toString()
                    params["room"] = room.toString()
                    params["unit"] = unit.toString()
                    params["priority_features"] = priority_features.toString()
                    params["special_features"] = special_features.toString()
                    params["floor"] = floor.toString()
                    params["note"] = note.toString()
                    params["rate"] = rate.toString()
                    params["num"] = num.toString()
                    params["date"] = date.toString()
                    params["time"] = time.toString()
                    // The model's key field is sent under the name keyword, the same name the list
                    // parsers read it from.
                    params["keyword"] = key.toString()
                    return params
                }
            }
        val rQueue = Volley.newRequestQueue(this)

        rQueue.add(stringRequest)
    }

    /**
     * Asks the server to delete the task whose id is the queued row's cid; the whole row object is
     * passed back to the helper for removal.
     */
    private fun sync_SQLite_SQLSERVER_Delete(DB_DELETE_TEMP: ArrayList<CalendarModel>, i: Int) {
        val stringRequest =
            @SuppressLint("ApplySharedPref")
            object : StringRequest(Request.Method.POST, "https://notebook.example/CustomerNoteBook/delete_task.php",
                Response.Listener<String> {
                    if (it == "1") {
                        Toast.makeText(
                            this@CalenderActivity,
                            "sync successful ",
                            Toast.LENGTH_SHORT
                        ).show()

                        // Only the exact reply "1" counts as success here, unlike the add sync. A
                        // success removes only row i from the delete temp table. Network errors are
                        // dropped without a message, so the row is kept for the next refresh.
                        dbHelperDeleteTaskTemp.delete(DB_DELETE_TEMP[i])
                    } else {

                        Toast.makeText(this@CalenderActivity, "خطا در ایجاد ارتباط با سرور !", Toast.LENGTH_SHORT)
                            .show()

                    }
                },
                Response.ErrorListener {

                }
            ) {
                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["id"] = DB_DELETE_TEMP[i].cid.toString()
                    return params
                }
            }
        val rQueue = Volley.newRequestQueue(this)
        rQueue.add(stringRequest)
    }

    /**
     * Sends queued edit row i with the same placeholder rules as the add sync, but keyed by id and
     * without adviser_phone.
     */
    private fun sync_SQLite_SQLSERVER_Edit(DB_EDIT_TEMP: ArrayList<CalendarModel>, i: Int) {

        // cid holds the task's own id; id is only the queued row's
        val id = DB_EDIT_TEMP[i].cid
        // empty fields are sent as a placeholder
        val name = if (DB_EDIT_TEMP[i].name != null && DB_EDIT_TEMP[i].name!!.isNotEmpty() && DB_EDIT_TEMP[i].name != "") DB_EDIT_TEMP[i].name else "بدون نام"
        val phone = if (DB_EDIT_TEMP[i].phone != null && DB_EDIT_TEMP[i].phone!!.isNotEmpty() && DB_EDIT_TEMP[i].phone != "") DB_EDIT_TEMP[i].phone else "-"
        val address = if (DB_EDIT_TEMP[i].address != null && DB_EDIT_TEMP[i].address!!.isNotEmpty() && DB_EDIT_TEMP[i].address != "") DB_EDIT_TEMP[i].address else "-"
        val date = if (DB_EDIT_TEMP[i].date != null && DB_EDIT_TEMP[i].date!!.isNotEmpty() && DB_EDIT_TEMP[i].date != "") DB_EDIT_TEMP[i].date else "-"
        val time = if (DB_EDIT_TEMP[i].time != null && DB_EDIT_TEMP[i].time!!.isNotEmpty() && DB_EDIT_TEMP[i].time != "") DB_EDIT_TEMP[i].time else "-"
        val note = if (DB_EDIT_TEMP[i].note != null && DB_EDIT_TEMP[i].note!!.isNotEmpty() && DB_EDIT_TEMP[i].note != "") DB_EDIT_TEMP[i].note else "-"
        val num = if (DB_EDIT_TEMP[i].num != null && DB_EDIT_TEMP[i].num!!.isNotEmpty() && DB_EDIT_TEMP[i].num != "") DB_EDIT_TEMP[i].num else "-"
        val title = if (DB_EDIT_TEMP[i].title != null && DB_EDIT_TEMP[i].title!!.isNotEmpty() && DB_EDIT_TEMP[i].title != "") DB_EDIT_TEMP[i].title else "-"
        val repeat = if (DB_EDIT_TEMP[i].repeat != null && DB_EDIT_TEMP[i].repeat!!.isNotEmpty() && DB_EDIT_TEMP[i].repeat != "") DB_EDIT_TEMP[i].repeat else "-"
        val budge = if (DB_EDIT_TEMP[i].budge != null && DB_EDIT_TEMP[i].budge!!.isNotEmpty() && DB_EDIT_TEMP[i].budge != "") DB_EDIT_TEMP[i].budge else "-"
        val deposit = if (DB_EDIT_TEMP[i].deposit != null && DB_EDIT_TEMP[i].deposit!!.isNotEmpty() && DB_EDIT_TEMP[i].deposit != "") DB_EDIT_TEMP[i].deposit else "-"
        val rent = if (DB_EDIT_TEMP[i].rent != null && DB_EDIT_TEMP[i].rent!!.isNotEmpty() && DB_EDIT_TEMP[i].rent != "") DB_EDIT_TEMP[i].rent else "-"
        val area = if (DB_EDIT_TEMP[i].area != null && DB_EDIT_TEMP[i].area!!.isNotEmpty() && DB_EDIT_TEMP[i].area != "") DB_EDIT_TEMP[i].area else "-"
        val age = if (DB_EDIT_TEMP[i].age != null && DB_EDIT_TEMP[i].age!!.isNotEmpty() && DB_EDIT_TEMP[i].age != "") DB_EDIT_TEMP[i].age else "-"
        val region = if (DB_EDIT_TEMP[i].region != null && DB_EDIT_TEMP[i].region!!.isNotEmpty() && DB_EDIT_TEMP[i].region != "") DB_EDIT_TEMP[i].region else "-"
        val room = if (DB_EDIT_TEMP[i].room != null && DB_EDIT_TEMP[i].room!!.isNotEmpty() && DB_EDIT_TEMP[i].room != "") DB_EDIT_TEMP[i].room else "-"
        val unit = if (DB_EDIT_TEMP[i].unit != null && DB_EDIT_TEMP[i].unit!!.isNotEmpty() && DB_EDIT_TEMP[i].unit != "") DB_EDIT_TEMP[i].unit else "-"
        val floor = if (DB_EDIT_TEMP[i].floor != null && DB_EDIT_TEMP[i].floor!!.isNotEmpty() && DB_EDIT_TEMP[i].floor != "") DB_EDIT_TEMP[i].floor else "-"
        val rate = if (DB_EDIT_TEMP[i].rate != null && DB_EDIT_TEMP[i].rate!!.isNotEmpty() && DB_EDIT_TEMP[i].rate != "") DB_EDIT_TEMP[i].rate else "-"
        val key = if (DB_EDIT_TEMP[i].key != null && DB_EDIT_TEMP[i].key!!.isNotEmpty() && DB_EDIT_TEMP[i].key != "") DB_EDIT_TEMP[i].key else "-"
        val priority_features = if (DB_EDIT_TEMP[i].priority_features != null && DB_EDIT_TEMP[i].priority_features!!.isNotEmpty() && DB_EDIT_TEMP[i].priority_features != "") DB_EDIT_TEMP[i].priority_features else "-"
        val special_features = if (DB_EDIT_TEMP[i].special_features != null && DB_EDIT_TEMP[i].special_features!!.isNotEmpty() && DB_EDIT_TEMP[i].special_features != "") DB_EDIT_TEMP[i].special_features else "-"

        val stringRequest =
            @SuppressLint("ApplySharedPref")
            object : StringRequest(Request.Method.POST, "https://notebook.example/CustomerNoteBook/edit_task_sync.php",
                Response.Listener<String> {
                    // Only "1" counts as success, and it clears only the pending edit for this row.
                    if (it == "1") {
                        Toast.makeText(this@CalenderActivity, "database synced !  ", Toast.LENGTH_SHORT).show()

                        dbHelperEditTaskTemp.delete(DB_EDIT_TEMP[i])
                    } else {

                        Toast.makeText(this@CalenderActivity, "خطا در ایجاد ارتباط با سرور !", Toast.LENGTH_SHORT)
                            .show()

                    }
                },
                Response.ErrorListener {
                    // A Volley error only shows a toast; the row stays queued.
                    Toast.makeText(this@CalenderActivity, it.toString(), Toast.LENGTH_SHORT).show()
                }
            ) {
                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["id"] = id.toString()
                    params["name"] = name.toString()
                    params["phone"] = phone.toString()
                    params["budge"] = budge.toString()
                    params["deposit"] = deposit.toString()
                    params["rent"] = rent.toString()
                    params["title"] = title.toString()
                    params["address"] = address.toString()
                    params["repeat_time"] = repeat.toString()
                    params["area"] = area.toString()
                    params["age"] = age.toString()
                    params["region"] = region.toString()
                    params["room"] = room.toString()
                    params["unit"] = unit.toString()
                    params["priority_features"] = priority_features.toString()
                    params["special_features"] = special_features.toString()
                    params["floor"] = floor.toString()
                    params["note"] = note.toString()
                    params["rate"] = rate.toString()
                    params["num"] = num.toString()
                    params["date"] = date.toString()
                    params["time"] = time.toString()
                    params["keyword"] = key.toString()
                    return params
                }
            }
        val rQueue = Volley.newRequestQueue(this)

        rQueue.add(stringRequest)

    }

    /**
     * Sends queued status row i. A reply of "1" removes the row, "0" shows the failure toast, any
     * other reply does nothing and leaves the row queued, and a Volley error shows a toast.
     */
    private fun sync_SQLite_SQLSERVER_Status(DB_STATUS_TEMP: ArrayList<CalendarModel>, i: Int) {
        val stringRequest =
            @SuppressLint("ApplySharedPref")
            object : StringRequest(Request.Method.POST, "https://notebook.example/CustomerNoteBook/task_status.php",
                Response.Listener<String> {
                    if (it == "1") {
                        Toast.makeText(
                            this@CalenderActivity,
                            "database synced ! ",
                            Toast.LENGTH_SHORT
                        ).show()

                        dbHelperTaskStatusTemp.delete(DB_STATUS_TEMP[i])
                    } else if (it == "0") {

                        Toast.makeText(this@CalenderActivity, "خطا در ایجاد ارتباط با سرور !", Toast.LENGTH_SHORT)
                            .show()

                    }
                },
                Response.ErrorListener {
                    Toast.makeText(this@CalenderActivity, it.toString(), Toast.LENGTH_SHORT).show()
                }
            ) {
                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    // The queued row's date, num and status, as TaskStatusRequest sends them online.
                    params["date"] = DB_STATUS_TEMP[i].date.toString()
                    params["num"] = DB_STATUS_TEMP[i].num.toString()
                    params["status"] = DB_STATUS_TEMP[i].done.toString()
                    params["adviser_phone"] = adviser_phone
                    return params
                }
            }
        val rQueue = Volley.newRequestQueue(this)

        rQueue.add(stringRequest)
    }

    /**
     * Shows a picked day's local rows: hides the progress bar that newDateSelected turned on,
     * replaces models2 and attaches a fresh adapter. Unlike getTaskFromSQLite, it leaves
     * noCustomer unchanged.
     */
    private fun getDayTasksFromSQLite(date: String) {

        binding.progressBar.visibility = View.GONE
        models2 = dbHelperTask.getTasksList(date)

        // Initializing our adapter class and passing our array list to it.
        serviceAdapter = CalendarServiceAdapter(this, models2)

        binding.recyclerView.setHasFixedSize(true)
        // Setting LayoutManager to recyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val linearLayoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                true
            )
        binding.recyclerView.layoutManager = linearLayoutManager
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.reverseLayout = true
        //setting our adapter to recyclerView.
        binding.recyclerView.adapter = serviceAdapter

        Collections.sort(models2, timeComparator())


    }

    /**
     * num selects the category: 1 comes from the karshenasi filter, 2 from the personal filter and
     * 3 (sell) or 4 (rent) from the service filter. The date is always today's, so the marquee
     * always shows today's label.
     */
    private fun getFilterTasks(date: String, num: Int) {

        // Status 3 makes onBackPressed reload today's full list.
        activity_status = 3

        // noFilterResult is shown while the request runs and then set by the reply; if the request
        // fails, it stays shown.
        binding.noFilterResult.visibility = View.VISIBLE

        binding.marqueeText.text = "$emoji کارهای امروز من $emoji"

        models.clear()

        //for adding and retrieving our data.
        val url =
            "https://notebook.example/CustomerNoteBook/get_filter_tasks.php?adviser_phone=" + adviser_phone + "&date=" + date + "&num=" + num

        // Same shape as getTasks, but without the progress bar or noCustomer.
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            url,
            null,
            { response ->

                if (response.length() == 0) {
                    binding.noFilterResult.visibility = View.VISIBLE
                } else {
                    binding.noFilterResult.visibility = View.GONE
                }
                //extract data from json and store into array list as class object
                for (i in 0 until response.length()) {
                    try {
                        //creating a new json object and
                        //getting each object from our json array.
                        val model: CalendarModel

                        //getting our data from each json object and passing it to our modal class.
                        model = CalendarModel()
                        // As in getTasks, an object missing any read key is skipped by the catch.
                        val responseObj: JSONObject = response.getJSONObject(i)

                        model.id = (responseObj.getString("id"))
                        model.title = (responseObj.getString("title"))
                        model.name = (responseObj.getString("name"))
                        model.phone = (responseObj.getString("phone"))
                        model.repeat = (responseObj.getString("repeat_time"))
                        model.budge = (responseObj.getString("budge"))
                        model.deposit = (responseObj.getString("deposit"))
                        model.rent = (responseObj.getString("rent"))
                        model.address = (responseObj.getString("address"))
                        model.area = (responseObj.getString("area"))
                        model.age = (responseObj.getString("age"))
                        model.region = (responseObj.getString("region"))
                        model.room = (responseObj.getString("room"))
                        model.unit = (responseObj.getString("unit"))
                        model.floor = (responseObj.getString("floor"))
                        model.priority_features = (responseObj.getString("priority_features"))
                        model.special_features = (responseObj.getString("special_features"))
                        model.key = (responseObj.getString("keyword"))
                        model.date = (responseObj.getString("date"))
                        model.time = (responseObj.getString("time"))
                        model.note = (responseObj.getString("note"))
                        model.num = (responseObj.getString("num"))
                        model.rate = (responseObj.getString("rate"))
                        models.add(model)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // Initializing our adapter class and passing our array list to it.
                serviceAdapter = CalendarServiceAdapter(this, models)

                binding.recyclerView.setHasFixedSize(true)
                // Setting LayoutManager to recyclerView
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                val linearLayoutManager =
                    LinearLayoutManager(
                        this,
                        LinearLayoutManager.VERTICAL,
                        true
                    )
                binding.recyclerView.layoutManager = linearLayoutManager
                linearLayoutManager.stackFromEnd = true
                linearLayoutManager.reverseLayout = true
                //setting our adapter to recyclerView.
                binding.recyclerView.adapter = serviceAdapter

                // Sorted in place after the adapter is attached, as in getTasks.
                Collections.sort(models, timeComparator())


            },
            { error -> // display error if we get one.
                error.printStackTrace()

            })

        val requestQueue: RequestQueue = Volley.newRequestQueue(this)

        requestQueue.add(jsonArrayRequest)
    }

    /**
     * Local counterpart of getFilterTasks: the helper filters the day's rows by the same category
     * number. The progress bar, noFilterResult, label and activity_status are left unchanged.
     */
    private fun getFilterTasksFromSQLite(date: String, num: Int) {

        models2 = dbHelperTask.getFilterTasksList(date, num)

        // Initializing our adapter class and passing our array list to it.
        serviceAdapter = CalendarServiceAdapter(this, models2)

        binding.recyclerView.setHasFixedSize(true)
        // Setting LayoutManager to recyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val linearLayoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                true
            )
        binding.recyclerView.layoutManager = linearLayoutManager
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.reverseLayout = true
        //setting our adapter to recyclerView.
        binding.recyclerView.adapter = serviceAdapter

        Collections.sort(models2, timeComparator())

    }

    /**
     * Called by the date strip for each pick. It clears the RecyclerView's child views, shows the
     * progress bar and builds selected_date. When online with a connection, it first asks the
     * server about repeated events for that day and loads the list only after that reply;
     * otherwise it reads SQLite directly.
     */
    override fun newDateSelected(selectedDate: DayDateMonthYearModel) {

        binding.recyclerView.removeAllViews()
        binding.progressBar.visibility = View.VISIBLE

        // This string is used both as a request parameter and as the SQLite lookup key, so it
        // must match the stored format "yyyy/MM/dd" exactly.
        selected_date = if ((selectedDate.monthOfYear in 1..9)) {
            // Months 1 to 9 get their leading zero by hand and the day gets it through padStart:
            // monthOfYear 3 with date "7" gives the year + "/03/07". Months 10 to 12 go in as they
            // are.
            selectedDate.year.toString() + "/0" + selectedDate.monthOfYear.toString() + "/" + selectedDate.date.padStart(2, '0')
        } else {
            selectedDate.year.toString() + "/" + selectedDate.monthOfYear.toString() + "/" + selectedDate.date.padStart(2, '0')
        }

        // The label is set here as well, because the SQLite path never passes through getTasks.
        binding.marqueeText.text = "$emoji کارهای روز $selected_date $emoji"

        if (network_state == "online") {
            if (internetStatus) {
                getRepeatedTasksCalendar(selected_date)
            } else {
                getDayTasksFromSQLite(selected_date)
            }
        } else if (network_state == "offline") {
            getDayTasksFromSQLite(selected_date)
        }
    }

    /**
     * Scrolling the strip to another month needs no action here.
     */
    override fun updateMonthOnScroll(selectedDate: DayDateMonthYearModel) {
    }

    /**
     * The reload happens only when activity_status is 2 or 3, and getFilterTasks sets it to 3.
     * After a plain list (status 1), nothing extra runs.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()

        if (activity_status == 2 || activity_status == 3) {
            getTasks(today_date)
        }
    }

    /**
     * Orders tasks by their time strings in plain string order, latest first: the parameters are
     * named t2 and t1 and compared as t1 against t2. For "08:30" and "14:00", the result is
     * positive, so "14:00" is placed before "08:30". A null time throws at the !! reads.
     */
    class timeComparator : Comparator<CalendarModel> {
        override fun compare(t2: CalendarModel, t1: CalendarModel): Int {
            val startTime1 = t1.time!!
            val startTime2 = t2.time!!
            return startTime1.compareTo(startTime2)
        }
    }

    /**
     * Wires the four bottom-bar items. Each one opens its screen without a transition animation,
     * tints its own icon and label with the active colour, and tints the other three with the
     * inactive one.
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
            // Called after startActivity, so the zero animations apply to that launch.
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

    /**
     * Class-level state shared by every instance. adviser_phone, network_state and range are read
     * from preferences in onCreate, and internetStatus is written by checkConnection and
     * onNetworkChange. adviser_phone is lateinit, so reading it before the first onCreate throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var adviser_phone: String
        var network_state: String? = null
        /**
         * Compared against "1" for sell and "2" for rent by the customer-list branch and the
         * service-filter branch.
         */
        var range: String? = null
        var internetStatus: Boolean = false
    }
}
