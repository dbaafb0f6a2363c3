/*
 * Provides a task search screen that queries either a remote service or the local database as the
 * user types, then lets a tap on a result load that task's entries. Text changes flow through the
 * text watcher to searchTasks, which picks searchTasksOnline or searchTaskFromSQLite from the
 * saved network_state preference and the internetStatus flag updated through the receiver
 * callback. Online results go into models and local results into models2. Each search installs one
 * row touch listener through setSearchTouchListener, which reads ids from the matching list and
 * calls getTasks or getTasksFromSQLite. Both network paths share one lazily created Volley queue,
 * which onDestroy stops before unregistering the receiver.
 */
package com.miravan.view.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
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
import com.miravan.databinding.ActivitySearchTasksBinding
import com.miravan.model.CalendarModel
import com.miravan.view.adapter.CalendarServiceAdapter
import com.miravan.view.adapter.SearchTasksAdapter
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.Utilities

import java.util.Collections
import java.util.Comparator

import org.json.JSONArray
import org.json.JSONException

/**
 * Implements the receiver's listener interface; its onNetworkChange callback updates
 * internetStatus.
 */
class SearchTasksActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener {

   private lateinit var binding:ActivitySearchTasksBinding
   private lateinit var myPrefs: SharedPreferences
   private lateinit var serviceAdapter: CalendarServiceAdapter
   private lateinit var dbHelperTask: DBHelperTask
   private lateinit var adapter: SearchTasksAdapter
   /**
    * Sent as adviser_phone with each online search; read from preferences in onCreate with an
    * empty default.
    */
   var adviser_phone:String? = null
   private lateinit var textToFind:String
   /**
    * Request code for the speech recognizer; onActivityResult only reacts to results carrying this
    * code.
    */
   var REQUEST_CODE = 1
   /**
    * Taken from the MAINSEARCH extra, -1 when absent; only 0 and 1 trigger a search from the
    * keyboard's search action.
    */
   var status = 0
   var range: String? = null
   /**
    * These three hold the row view, adapter position and id of the last tapped row, overwritten on
    * every intercepted tap.
    */
   var RecyclerViewItemPosition = 0
   var ItemView: View? = null
   var index: String? = null
   /**
    * Connectivity flag: set from the active network in checkConnection and changed later by
    * onNetworkChange.
    */
   var internetStatus = false
   private var connectionReceiver: ConnectionReceiver? = null
   /**
    * Saved preference that decides the search path: offline always uses SQLite, online uses the
    * server only while internetStatus is true, and any other value makes searchTasks do nothing.
    */
   var network_state:String? = null
   /**
    * Rows from the server: search results first, then replaced by a tapped task's entries in
    * getTasks.
    */
   var models = ArrayList<CalendarModel>()
   /**
    * Rows from the local database, swapped for a new list by each SQLite search or task lookup.
    */
   var models2 = ArrayList<CalendarModel>()
   /**
    * Created on first use and shared by searchTasksOnline and getTasks, so the tag-based cancel
    * reaches earlier searches on the same queue.
    */
   private var searchRequestQueue: RequestQueue? = null
   /**
    * The row listener now installed, kept so the next search can remove it before adding its own;
    * without this, one tap would run every earlier handler.
    */
   private var searchTouchListener: RecyclerView.OnItemTouchListener? = null
   private lateinit var today_date: String
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      binding = ActivitySearchTasksBinding.inflate(layoutInflater)


      // Hides the status bar for this window.
      window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
         WindowManager.LayoutParams.FLAG_FULLSCREEN)
      setContentView(binding.root)

      initBottomLink()
      // Registers the connectivity receiver and sets internetStatus before any search can run,
      // since the text watcher reads that flag.
      checkConnection()

      //LocalCalendar Database
      dbHelperTask = DBHelperTask(this, null)

      // The screen starts with only the search animation layout showing; the progress bar and
      // empty message are switched per search.
      binding.progressBar.visibility = View.GONE
      binding.noSearchResult.visibility = View.GONE
      status = intent.getIntExtra("MAINSEARCH", -1)
      myPrefs = this.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
      adviser_phone = myPrefs.getString("MOBILE", "")
      range = myPrefs.getString("RANGE", "")
      network_state = myPrefs.getString("NETWORK_STATE", "")

      // Fixed once for the life of this screen and sent with every search, so a screen left open
      // past midnight still searches with the day it opened.
      today_date = Utilities.getCurrentDate()
      // Each icon and its word share a parent, which is what is shown or hidden.
      binding.imgClear.setOnClickListener {
         // Clearing the text runs afterTextChanged with length 0, which shows the microphone again
         // and hides the result lists.
         binding.edtSearch.text.clear()
         (binding.imgClear.parent as View).visibility = View.GONE
      }

      //voice to text
      binding.microphone.setOnClickListener {
         val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
         intent.putExtra("calling_package", "com.miravan.customernotebook")
         intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
         // Up to 1000 alternatives may be returned, but onActivityResult reads only the first.
         intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1000)
         intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa")
         intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "لطفا صحبت کنید...")
         //start the speech recognition activity
         try {
            // If no app can handle speech recognition the start throws, and a short toast is shown
            // instead.
            startActivityForResult(intent, REQUEST_CODE)
         } catch (e: Exception) {
            Toast.makeText(this, "گوشی شما این مورد را ساپورت نمی کند!!!", Toast.LENGTH_SHORT).show()
         }
      }

      //search text watch
      binding.edtSearch.addTextChangedListener(textWatcher)

      // Search Click GO
      binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
         if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //Hide Keyboard:
            val view = this.currentFocus
            // Hides the keyboard only when some view holds focus, since the focused view supplies
            // the window token.
            if (view != null) {
               val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
               imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
            // Both 0 and 1 show the progress bar and search with the current text; any other
            // status, such as the default -1, gives the search key no search at all.
            when (status) {
               0 -> {
                  binding.progressBar.visibility = View.VISIBLE
                  textToFind = binding.edtSearch.text.toString()
                  searchTasks(textToFind, today_date)
               }
               1 -> {
                  binding.progressBar.visibility = View.VISIBLE
                  textToFind = binding.edtSearch.text.toString()
                  searchTasks(textToFind, today_date)
               }
            }
            // Returning true consumes the search action; other editor actions fall through as
            // unhandled.
            return@setOnEditorActionListener true
         }
         false
      }

   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // Cancelled or empty recognizer results are ignored.
      if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
         val textMatchList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
         val result = textMatchList!![0].toString()
         // Setting the text fires the text watcher, so a spoken result of two or more characters
         // starts a search right away.
         binding.edtSearch.setText(result)
      }
   }


   /**
    * Drives live search: runs after each edit and needs at least two characters before querying.
    */
   var textWatcher: TextWatcher = object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable) {
         // Example: typing a shows the clear icon here, but the else branch below then reverts it,
         // so with one character the microphone stays visible; typing ab keeps the clear icon and
         // searches.
         if (s.isNotEmpty()) {
            (binding.microphone.parent as View).visibility = View.GONE
            (binding.imgClear.parent as View).visibility = View.VISIBLE
         }
         if (s.length >= 2) {
            textToFind = binding.edtSearch.text.toString()
            // Without a connection the local database is used directly; with one, searchTasks
            // still checks network_state, so an offline preference wins.
            if (internetStatus) {
               searchTasks(textToFind, today_date)
            } else {
               searchTaskFromSQLite(textToFind, today_date)
            }
         } else {
            (binding.microphone.parent as View).visibility = View.VISIBLE
            (binding.imgClear.parent as View).visibility = View.GONE
            // Below two characters all results are hidden and the idle animation returns.
            binding.recyclerView.visibility = View.GONE
            binding.recyclerView2.visibility = View.GONE
            binding.noSearchResult.visibility = View.GONE
            binding.searchGifLayout.visibility = View.VISIBLE
         }
      }
   }



   /**
    * Example: network_state online with internetStatus false goes to SQLite; network_state empty,
    * the preference default, runs neither search.
    */
   private fun searchTasks(textToFind: String, today_date: String){
      when(network_state){
         "offline" -> {
            searchTaskFromSQLite(textToFind, today_date)
         }
         "online" -> {
            when(internetStatus){
               true -> {
                  searchTasksOnline(textToFind, today_date)
               }
               false -> {
                  searchTaskFromSQLite(textToFind, today_date)
               }
            }
         }
      }
   }

   private fun searchTasksOnline(textToFind: String, today_date: String) {
      // Cleared before the request, so the response rebuilds the list from scratch. The tap
      // handler below indexes into this same list, and the list shown is told it is empty.
      models.clear()
      binding.recyclerView.adapter?.notifyDataSetChanged()
      val url = "https://app.example/CustomerNoteBook/search_result_tasks.php"
      // Runs on the main thread with the raw body; only the exact text [] shows the empty message,
      // and the parse below still runs for every response.
      val response_search_task = Response.Listener { response: String ->
         if (response == "[]") {
            binding.noSearchResult.visibility = View.VISIBLE
            binding.searchGifLayout.visibility = View.GONE
         } else {
            binding.noSearchResult.visibility = View.GONE
            binding.searchGifLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
         }
         binding.progressBar.visibility = View.GONE
         try {
            // If the body is not a JSON array, the outer catch skips building the adapter and
            // touch listener, leaving the cleared list in place.
            val jsonArray = JSONArray(response)
            // A missing key throws out of the whole loop, so rows parsed before the bad object
            // stay and the rest are dropped.
            try {
               for (i in 0 until jsonArray.length()) {
                  val model = CalendarModel()
                  val jsonObject = jsonArray.getJSONObject(i)
                  model.id = jsonObject.getString("id")
                  model.title = jsonObject.getString("title")
                  model.name = jsonObject.getString("name")
                  model.phone = jsonObject.getString("phone")
                  model.repeat = jsonObject.getString("repeat_time")
                  model.budge = jsonObject.getString("budge")
                  //real estates
                  model.deposit = jsonObject.getString("deposit")
                  model.rent = jsonObject.getString("rent")
                  model.address = jsonObject.getString("address")
                  model.area = jsonObject.getString("area")
                  model.age = jsonObject.getString("age")
                  model.region = jsonObject.getString("region")
                  model.room = jsonObject.getString("room")
                  model.unit = jsonObject.getString("unit")
                  model.priority_features = jsonObject.getString("priority_features")
                  model.special_features = jsonObject.getString("special_features")
                  model.key = jsonObject.getString("keyword")
                  model.date = jsonObject.getString("date")
                  model.time = jsonObject.getString("time")
                  model.note = jsonObject.getString("note")
                  model.num = jsonObject.getString("num")
                  model.rate = jsonObject.getString("rate")
                  models.add(model)
               }
            } catch (e: JSONException) {
               e.printStackTrace()
            }
            adapter = SearchTasksAdapter(models, this)
            binding.recyclerView.setHasFixedSize(true)
            // The first layout manager is replaced at once; the kept one lays rows out reversed
            // and stacked from the end, so the first item sits at the bottom.
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
            binding.recyclerView.layoutManager = linearLayoutManager
            linearLayoutManager.stackFromEnd = true
            linearLayoutManager.reverseLayout = true
            binding.recyclerView.adapter = adapter
            // Replaces any previous row listener; this one reads ids from models at tap time, so
            // it follows whatever models holds then.
            setSearchTouchListener(object : RecyclerView.OnItemTouchListener {
               var gestureDetector =
                  GestureDetector(this@SearchTasksActivity, object : GestureDetector.SimpleOnGestureListener() {
                     // Returning true makes gestureDetector.onTouchEvent report true on the finger
                     // lift of a tap, which is what lets the intercept below act.
                     override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                        return true
                     }
                  })

               override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                  ItemView = rv.findChildViewUnder(e.x, e.y)
                  if (ItemView != null && gestureDetector.onTouchEvent(e)) {
                     // Adapter position ignores the reversed layout, so it indexes models
                     // directly.
                     RecyclerViewItemPosition = rv.getChildAdapterPosition(ItemView!!)
                     index = models[RecyclerViewItemPosition].id
                     if (index != null) {
                        getTasks(index!!)
                     }
                     // Returning true intercepts the gesture, so the row view itself gets a cancel
                     // instead of the tap.
                     return true
                  }
                  return false
               }

               override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
               override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
         } catch (e: JSONException) {
            e.printStackTrace()
         }
      }
      // On a network or server error only the empty message is shown and the animation hidden.
      val error_search_task = Response.ErrorListener { e ->
         binding.noSearchResult.visibility = View.VISIBLE
         binding.searchGifLayout.visibility = View.GONE
      }
      // Sent as a form-encoded POST; getParams reads the function arguments, which shadow the
      // same-named properties.
      val stringRequest = object : StringRequest(Method.POST, url, response_search_task, error_search_task) {
         override fun getBodyContentType(): String {
            return "application/x-www-form-urlencoded; charset=UTF-8"
         }
         override fun getParams(): Map<String, String> {
            val params: MutableMap<String, String> = HashMap()
            params["key"] = textToFind
            params["date"] = today_date
            // toString turns a null phone into the text null rather than throwing.
            params["adviser_phone"] = adviser_phone.toString()
            return params
         }
      }
      val requestQueue = searchRequestQueue ?: Volley.newRequestQueue(this).also { searchRequestQueue = it }
      // Cancels any search still in flight so only the latest keystroke's response is delivered;
      // getTasks requests carry no tag and are not cancelled here.
      requestQueue.cancelAll("search_tasks")
      stringRequest.setTag("search_tasks")
      requestQueue.add(stringRequest)
   }

   private fun searchTaskFromSQLite(textToFind: String, today_date: String) {
      // The helper's result is asserted non-null; an empty list shows the empty message and still
      // installs a fresh adapter and listener.
      models2 = dbHelperTask.getSearchResult(textToFind, today_date)!!
      if (models2.isEmpty()) {
         binding.noSearchResult.visibility = View.VISIBLE
         binding.searchGifLayout.visibility = View.GONE
      } else {
         binding.noSearchResult.visibility = View.GONE
         binding.searchGifLayout.visibility = View.GONE
         binding.recyclerView.visibility = View.VISIBLE
      }
      binding.progressBar.visibility = View.GONE
      adapter = SearchTasksAdapter(models2, this)
      binding.recyclerView.setHasFixedSize(true)
      binding.recyclerView.layoutManager = LinearLayoutManager(this)
      val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
      binding.recyclerView.layoutManager = linearLayoutManager
      linearLayoutManager.stackFromEnd = true
      linearLayoutManager.reverseLayout = true
      binding.recyclerView.adapter = adapter
      // Reads ids from models2, so after a task lookup replaces that list, a tap reads from the
      // task entries instead.
      setSearchTouchListener(object : RecyclerView.OnItemTouchListener {
         var gestureDetector = GestureDetector(this@SearchTasksActivity, object : GestureDetector.SimpleOnGestureListener() {
               override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                  return true
               }
            })

         override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            ItemView = rv.findChildViewUnder(e.x, e.y)
            if (ItemView != null && gestureDetector.onTouchEvent(e)) {
               RecyclerViewItemPosition = rv.getChildAdapterPosition(ItemView!!)
               index = models2[RecyclerViewItemPosition].id
               if (index != null) {
                  getTasksFromSQLite(index!!)
               }
               return true
            }
            return false
         }
         override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
         override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
      })
   }

   /**
    * Orders entries by time text, latest first: with 09:30 and 14:00, 14:00 compares greater and
    * comes first. Comparison is by characters, and both times must be non-null.
    */
   class timeComparator : Comparator<CalendarModel> {
      override fun compare(t1: CalendarModel, t2: CalendarModel): Int {
         return t2.time!!.compareTo(t1.time!!)
      }
   }

   /**
    * Loads every entry for the tapped task id from the server and shows them with the service
    * adapter in place of the search results.
    */
   fun getTasks(id: String) {
      binding.progressBar.visibility = View.VISIBLE
      val url = "https://app.example/CustomerNoteBook/search_get_tasks.php?id=$id"
      // Cleared before the request. From then on the list holds the tapped task's entries, not
      // search results. The list shown is told it is empty.
      models.clear()
      binding.recyclerView.adapter?.notifyDataSetChanged()
      val response_task = Response.Listener { response: JSONArray ->
         binding.progressBar.visibility = View.GONE
         // An empty array shows the empty message; the adapter is still rebuilt over the empty
         // list.
         val noItems = response.length() == 0
         if (noItems){
            binding.noSearchResult.visibility = View.VISIBLE
         }
         for (i in 0 until response.length()) {
            // Each object is parsed in its own try, so a bad entry is skipped and the loop
            // continues, unlike the search parse.
            try {
               val model = CalendarModel()
               val jsonObject = response.getJSONObject(i)
               model.id = jsonObject.getString("id")
               model.title = jsonObject.getString("title")
               model.name = jsonObject.getString("name")
               model.phone = jsonObject.getString("phone")
               model.repeat = jsonObject.getString("repeat_time")
               model.budge = jsonObject.getString("budge")
               //real estates
               model.deposit = jsonObject.getString("deposit")
               model.rent = jsonObject.getString("rent")
               model.address = jsonObject.getString("address")
               model.area = jsonObject.getString("area")
               model.age = jsonObject.getString("age")
               model.region = jsonObject.getString("region")
               model.room = jsonObject.getString("room")
               model.unit = jsonObject.getString("unit")
               model.priority_features = jsonObject.getString("priority_features")
               model.special_features = jsonObject.getString("special_features")
               model.key = jsonObject.getString("keyword")
               model.date = jsonObject.getString("date")
               model.time = jsonObject.getString("time")
               model.note = jsonObject.getString("note")
               model.num = jsonObject.getString("num")
               models.add(model)
            }catch (e: JSONException) {
               e.printStackTrace()
            }
         }
         serviceAdapter= CalendarServiceAdapter(this, models)
         binding.recyclerView.setHasFixedSize(true)
         binding.recyclerView.layoutManager = LinearLayoutManager(this)
         val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
         binding.recyclerView.layoutManager = linearLayoutManager
         linearLayoutManager.stackFromEnd = true
         linearLayoutManager.reverseLayout = true
         binding.recyclerView.adapter = serviceAdapter
         // Sorting runs after the adapter is attached; rows come out latest time first, which with
         // the reversed layout puts the latest at the bottom.
         Collections.sort(models, timeComparator())
      }
      val responseError = Response.ErrorListener { error: VolleyError ->
         error.printStackTrace()
      }
      // GET with no body, added to the shared queue without a tag.
      val request = JsonArrayRequest(Request.Method.GET, url, null, response_task, responseError)
      val requestQueue = searchRequestQueue ?: Volley.newRequestQueue(this).also { searchRequestQueue = it }
      requestQueue.add(request)
   }

   /**
    * Local counterpart of getTasks: swaps models2 for the task's entries and sorts them; the empty
    * message and progress bar keep whatever state the search left.
    */
   private fun getTasksFromSQLite(id: String) {
      models2 = dbHelperTask.getSearchTasks(id)
      serviceAdapter= CalendarServiceAdapter(this, models2)
      binding.recyclerView.setHasFixedSize(true)
      binding.recyclerView.layoutManager = LinearLayoutManager(this)
      val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
      binding.recyclerView.layoutManager = linearLayoutManager
      linearLayoutManager.stackFromEnd = true
      linearLayoutManager.reverseLayout = true
      binding.recyclerView.adapter = serviceAdapter
      Collections.sort(models2, timeComparator())
   }

   private fun checkConnection() {
      // app internet check receiver registration
      val intentFilter = IntentFilter()
      // Filters on the system connectivity change broadcast.
      intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
      // register receiver once; onDestroy unregisters it
      if (connectionReceiver == null) {
         connectionReceiver = ConnectionReceiver()
         registerReceiver(connectionReceiver, intentFilter)
      }
      // Passes this activity to the receiver's setListener on every call; onNetworkChange below is
      // this activity's listener method.
      ConnectionReceiver.Companion.setListener(this)
      val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      val activeNetwork = cm.activeNetworkInfo
      // A connecting network counts as connected; no active network counts as offline.
      val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
      internetStatus(isConnected)
   }
   private fun internetStatus(connection: Boolean) {
      internetStatus = connection
   }

   /**
    * Keeps at most one row listener installed by removing the previous one first.
    */
   private fun setSearchTouchListener(listener: RecyclerView.OnItemTouchListener) {
      searchTouchListener?.let { binding.recyclerView.removeOnItemTouchListener(it) }
      searchTouchListener = listener
      binding.recyclerView.addOnItemTouchListener(listener)
   }

   override fun onDestroy() {
      // Stops the shared queue, then undoes the receiver registration made in checkConnection.
      searchRequestQueue?.stop()
      connectionReceiver?.let { unregisterReceiver(it) }
      super.onDestroy()
   }

   /**
    * The next edit picks its search path from the new value; results already shown stay as they
    * are.
    */
   override fun onNetworkChange(isConnected: Boolean) {
      internetStatus(isConnected)
   }

   /**
    * Each bottom link opens its screen and marks its own icon and label active and the other three
    * inactive; this screen is not finished, so it stays behind on the back stack.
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
         // Disables the transition animation for the activity just started.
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
