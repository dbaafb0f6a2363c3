/*
 * Lets a user search customer records by text and open one record's details, either from a remote
 * server or from local SQLite helpers. Two preferences steer each search. RANGE picks the sell or
 * the rent methods, and NETWORK_STATE says whether the server may be used; a connectivity receiver
 * keeps internetStatus current, so the online path falls back to SQLite when there is no network.
 * Typing two or more characters, pressing the keyboard search key or returning from speech
 * recognition runs a search. The search fills recyclerView from list (server) or list2 (SQLite)
 * and installs one tap listener over it. A tap reads that row's id and shows the full record in
 * recyclerView2. All network calls share one lazily built Volley queue, which onDestroy stops
 * before unregistering the receiver.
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
import android.widget.TextView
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
import com.miravan.databinding.ActivitySearchCustomerBinding
import com.miravan.model.Customers
import com.miravan.view.adapter.RentCustomersAdapter
import com.miravan.view.adapter.SearchAdapter
import com.miravan.view.adapter.SellCustomersAdapter
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperCustomerSell

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements ConnectionReceiver.ReceiverListener so the receiver can push connectivity changes
 * into internetStatus through onNetworkChange.
 */
class SearchCustomerActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener {
    lateinit var myPrefs: SharedPreferences
    lateinit var binding:ActivitySearchCustomerBinding
    lateinit var dbHelperCustomerSell : DBHelperCustomerSell
    lateinit var dbHelperCustomerRent : DBHelperCustomerRent
    lateinit var sellAdapter: SellCustomersAdapter
    lateinit var rentAdapter: RentCustomersAdapter
    lateinit var adapter: SearchAdapter
    /**
     * Read by searchSell and searchRent when NETWORK_STATE is "online"; false sends them to
     * SQLite. checkConnection sets it from the live network, and each receiver callback updates it
     * after that.
     */
    var internetStatus = false
    /**
     * Created and registered at most once in checkConnection and unregistered in onDestroy; null
     * means nothing is registered yet.
     */
    private var connectionReceiver: ConnectionReceiver? = null
    /**
     * Taken from the MAINSEARCH extra, -1 when the extra is absent. Only 0 and 1 let the keyboard
     * search key start a search; typing searches whatever this value is.
     */
    var status = 0
    /**
     * Id of the last tapped search row, handed to the detail lookup that matches the current
     * search source.
     */
    var index: String? = null
    /**
     * RANGE preference: "1" routes every search to the sell methods and "2" to the rent methods;
     * any other value only shows an error toast.
     */
    var range: String?=null
    /**
     * NETWORK_STATE preference: "offline" always searches SQLite, and "online" uses the server
     * only while internetStatus is true. Any other value makes searchSell and searchRent do
     * nothing.
     */
    var network_state: String? = null
    /**
     * MOBILE preference, sent as the mobile form field with each online search.
     */
    var adviser_phone: String? = null
    /**
     * Latest query text, written from the search box right before every search, so nothing should
     * read it before the first search has run.
     */
    lateinit var textToFind: String
    /**
     * Row view under the finger at the last tap, found by findChildViewUnder in the tap listeners;
     * null when the touch missed every row.
     */
    var ItemView: View? = null
    /**
     * Adapter position of the tapped row, used to index list or list2, whichever the current
     * listener was built for.
     */
    var recyclerViewItemPosition = 0
    /**
     * Request code for the speech recognizer; onActivityResult ignores results that come back with
     * any other code.
     */
    var REQUEST_CODE = 1

    /**
     * Rows from the last online search. Each online search clears it before sending, its reply
     * refills it, and the online tap listeners index it. Sell and rent online searches share it.
     */
    var list: ArrayList<Customers> = ArrayList()
    /**
     * Rows from the last SQLite search, replaced wholesale by each one and indexed by the SQLite
     * tap listeners.
     */
    var list2: ArrayList<Customers> = ArrayList()
    /**
     * Built on first use by searchQueue and stopped in onDestroy; null until the first network
     * request.
     */
    private var searchRequestQueue: RequestQueue? = null
    /**
     * The single tap listener currently on recyclerView, kept so setSearchTouchListener can remove
     * it before adding the next one.
     */
    private var searchTouchListener: RecyclerView.OnItemTouchListener? = null

    /**
     * The binding is inflated first because initBottomLink and every listener below reach views
     * through it. checkConnection runs early so internetStatus reflects the current network from
     * the start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivitySearchCustomerBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        initBottomLink()
        checkConnection()

        // The helpers are created once here, and every SQLite search and record lookup goes
        // through them.
        dbHelperCustomerSell = DBHelperCustomerSell(this, null)
        dbHelperCustomerRent = DBHelperCustomerRent(this, null)

        // Progress and no-result views start hidden; the search methods and their replies toggle
        // them from then on.
        binding.progressBar.visibility = View.GONE
        binding.noSearchResult.visibility = View.GONE
        status = intent.getIntExtra("MAINSEARCH", -1)
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // Missing preferences read as empty strings, which match none of the RANGE or
        // NETWORK_STATE values the search methods check.
        adviser_phone = myPrefs.getString("MOBILE", "")
        range = myPrefs.getString("RANGE", "")
        network_state = myPrefs.getString("NETWORK_STATE", "")

        // Empties the search box; textWatcher then sees length 0 and restores the microphone,
        // hides the lists and shows searchGifLayout.
        binding.imgClear.setOnClickListener {
            binding.edtSearch.text.clear()
            binding.imgClear.visibility = View.GONE
        }

        // Launches free-form speech recognition with language "fa"; the recognized text arrives in
        // onActivityResult. If no activity can handle the intent, startActivityForResult throws
        // and a toast is shown instead of crashing.
        binding.microphone.setOnClickListener {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "com.example.customernotebook")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1000)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa")
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "لطفا صحبت کنید...")
            try {
                startActivityForResult(intent, REQUEST_CODE)
            } catch (e: Exception) {
                Toast.makeText(this, "گوشی شما این مورد را ساپورت نمی کند!!!", Toast.LENGTH_SHORT).show()
            }
        }

        // Searches as the user types; see textWatcher for the two-character threshold.
        binding.edtSearch.addTextChangedListener(textWatcher)

        // Handles the keyboard's search key: it hides the soft keyboard, shows the progress bar
        // and searches for the current text. Returning true consumes the action; any other action
        // returns false so default handling still applies.
        binding.edtSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            return@OnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // currentFocus can be null when no view holds focus, and then there is no window
                // token to hide the keyboard from.
                val view = currentFocus
                if (view != null) {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                // The status 0 and 1 branches run the same steps; for any other status the key
                // only hides the keyboard and starts no search.
                if (status == 0) {
                    binding.progressBar.visibility = View.VISIBLE
                    textToFind = binding.edtSearch.text.toString()
                    if (range == "1") {
                        searchSell(textToFind)
                    } else if (range == "2") {
                        searchRent(textToFind)
                    } else Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
                } else if (status == 1) {
                    binding.progressBar.visibility = View.VISIBLE
                    textToFind = binding.edtSearch.text.toString()
                    if (range == "1") {
                        searchSell(textToFind)
                    } else if (range == "2") {
                        searchRent(textToFind)
                    } else Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
                }
                true
            } else {
                false
            }
        })
    }

    /**
     * Runs a search on each change once the box holds at least two characters. With 0 or 1
     * characters it restores the idle state: microphone shown, clear button and both lists hidden,
     * searchGifLayout shown. Example: typing "a" first hides the microphone, then the else branch
     * shows it again. The clear button stays visible only from the second character, and "ab" is
     * also the first text that starts a search.
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (s.length >= 1) {
                binding.microphone.visibility = View.GONE
                binding.imgClear.visibility = View.VISIBLE
            }
            if (s.length >= 2) {
                textToFind = binding.edtSearch.text.toString()
                if (range == "1") {
                    searchSell(textToFind)
                } else if (range == "2") {
                    searchRent(textToFind)
                } else Toast.makeText(this@SearchCustomerActivity, "خطا", Toast.LENGTH_SHORT).show()
            } else {
                binding.microphone.visibility = View.VISIBLE
                binding.imgClear.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.recyclerView2.visibility = View.GONE
                binding.searchGifLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Puts the recognizer's first result into the search box. setText fires textWatcher, so a
     * phrase of two or more characters starts a search at once without pressing the search key.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && null != data) {
            // The result list is read only after RESULT_OK with non-null data; index 0 is the
            // first phrase the recognizer returned.
            val result: ArrayList<String> = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!!
            val voiceText = result[0]
            binding.edtSearch.setText(voiceText)
        }
    }

    /**
     * Chooses where sell records are searched. Example: NETWORK_STATE "online" with internetStatus
     * false still searches SQLite, so results appear without a network.
     */
    private fun searchSell(textToFind: String) {
        if (network_state == "offline") {
            searchSellFromSQLite(textToFind)
        } else if (network_state == "online") {
            if (internetStatus) {
                searchSellOnline(textToFind)
            } else {
                searchSellFromSQLite(textToFind)
            }
        }
    }

    /**
     * Posts the query and the adviser's MOBILE value and fills the shared list from the JSON array
     * reply.
     */
    private fun searchSellOnline(textToFind: String) {
        // Emptied now so the reply's rows replace, rather than add to, the previous online
        // search's rows.
        list.clear()
        // The reply is read as one JSON array string; the exact text "[]" counts as no match. Any
        // other text shows recyclerView before parsing is tried.
        val stringRequest: StringRequest = object : StringRequest(Method.POST, "https://api.example/CustomerNoteBook/search_result_sell.php", Response.Listener { response ->
            if (response == "[]") {
                binding.noSearchResult.visibility = View.VISIBLE
                binding.searchGifLayout.visibility = View.GONE
            } else {
                binding.noSearchResult.visibility = View.GONE
                binding.searchGifLayout.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
            binding.progressBar.visibility = View.GONE
            // Two levels of catch. A reply that is not a JSON array reaches the outer catch, which
            // shows the no-result message and installs no adapter. A record missing any key read
            // below ends the inner loop, so the records parsed before it are still shown.
            try {
                val jsonArray = JSONArray(response)
                try {
                    var i = 0
                    while (i < jsonArray.length()) {
                        val customerSell = Customers()
                        val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                        customerSell.id = jsonObject.getString("id")
                        customerSell.name = jsonObject.getString("name")
                        customerSell.phone = jsonObject.getString("phone")
                        customerSell.budge = jsonObject.getString("budge")
                        customerSell.area = jsonObject.getString("area")
                        customerSell.age = jsonObject.getString("age")
                        customerSell.region = jsonObject.getString("region")
                        customerSell.room = jsonObject.getString("room")
                        customerSell.unit = jsonObject.getString("unit")
                        customerSell.priority_features = jsonObject.getString("priority_features")
                        customerSell.special_features = jsonObject.getString("special_features")
                        customerSell.record_date = jsonObject.getString("record_date")
                        customerSell.follow_date = jsonObject.getString("follow_date")
                        customerSell.record_date_gregorian = jsonObject.getString("record_date_gregorian")
                        customerSell.follow_date_gregorian = jsonObject.getString("follow_date_gregorian")
                        customerSell.notes = jsonObject.getString("notes")
                        list.add(customerSell)
                        i++
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // A fresh adapter over list on every reply. The plain layout manager set just
                // after is at once replaced by the reversed one.
                adapter = SearchAdapter(list, this)
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                val linearLayoutManager = LinearLayoutManager(
                    this,
                    LinearLayoutManager.VERTICAL, true
                )
                binding.recyclerView.layoutManager = linearLayoutManager
                // reverseLayout with stackFromEnd reverses the drawing order. Example: rows [A, B,
                // C] in list are drawn C, B, A from the top.
                linearLayoutManager.stackFromEnd = true
                linearLayoutManager.reverseLayout = true
                binding.recyclerView.adapter = adapter
                // Swaps in a new tap listener. It takes over a touch only on the up event of a
                // single tap over a row, so scrolls and flings still reach the RecyclerView.
                setSearchTouchListener(
                    object : RecyclerView.OnItemTouchListener {
                        var gestureDetector = GestureDetector(
                            this@SearchCustomerActivity,
                            // Reports a single tap as a click on the item
                            object : GestureDetector.SimpleOnGestureListener() {
                                override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                                    return true
                                }
                            }
                        )
                        override fun onInterceptTouchEvent(view: RecyclerView, motionEvent: MotionEvent): Boolean {
                            ItemView = binding.recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
                            if (ItemView != null && gestureDetector.onTouchEvent(motionEvent)) {
                                recyclerViewItemPosition = binding.recyclerView.getChildAdapterPosition(ItemView!!)
                                // The adapter was built over list, so the tapped adapter position
                                // indexes the same rows here and yields that record's server id.
                                index = list[recyclerViewItemPosition]!!.id
                                if(index != null) {
                                    getCustomerSell(index!!)
                                }
                                // Returning true intercepts the tap so the RecyclerView does not
                                // also treat it as the start of a scroll.
                                return true
                            }
                            return false
                        }
                        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                    }
                )
            } catch (e: JSONException) {
                e.printStackTrace()
                binding.noSearchResult.visibility = View.VISIBLE
            }
        }, Response.ErrorListener {
            // A network or server failure is shown as no result, and the progress bar is cleared
            // just as on success.
            binding.noSearchResult.visibility = View.VISIBLE
            binding.searchGifLayout.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        }) {
            // Form fields of the POST: the query under search_customer_sell and the MOBILE
            // preference under mobile.
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["search_customer_sell"] = textToFind
                params["mobile"] = adviser_phone!!
                return params
            }
        }
        // Volley does not deliver replies to cancelled requests. Cancelling everything tagged
        // search_sell before adding this one means only the newest query's reply is shown, even
        // when typing fast. Detail requests carry no tag and are not affected.
        val requestQueue = searchQueue()
        requestQueue.cancelAll("search_sell")
        stringRequest.setTag("search_sell")
        requestQueue.add(stringRequest)
    }

    /**
     * Synchronous counterpart of searchSellOnline. list2 becomes the database's matches for the
     * text, the same reversed list is built, and taps open records through
     * getCustomerSellFromSQLite.
     */
    private fun searchSellFromSQLite(textToFind: String) {
        list2 = dbHelperCustomerSell.getSearchResult(textToFind)
        // An empty result shows the no-result message.
        if(list2.isEmpty()) {
            binding.noSearchResult.visibility = View.VISIBLE
            binding.searchGifLayout.visibility = View.GONE
        } else {
            binding.noSearchResult.visibility = View.GONE
            binding.searchGifLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
        binding.progressBar.visibility = View.GONE
        // A new adapter over list2, so later SQLite searches never change the rows this adapter
        // shows.
        adapter = SearchAdapter(list2, this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val linearLayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, true
        )
        binding.recyclerView.layoutManager = linearLayoutManager
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.reverseLayout = true
        binding.recyclerView.adapter = adapter
        setSearchTouchListener(
            object : RecyclerView.OnItemTouchListener {
                var gestureDetector = GestureDetector(
                    this@SearchCustomerActivity,
                    // Reports a single tap as a click on the item
                    object : GestureDetector.SimpleOnGestureListener() {
                        override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                            return true
                        }
                    }
                )
                override fun onInterceptTouchEvent(view: RecyclerView, motionEvent: MotionEvent): Boolean {
                    ItemView = binding.recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
                    if (ItemView != null && gestureDetector.onTouchEvent(motionEvent)) {
                        recyclerViewItemPosition = binding.recyclerView.getChildAdapterPosition(ItemView!!)
                        // Indexes list2, the rows this adapter was built from, not the online
                        // list.
                        index = list2[recyclerViewItemPosition]!!.id
                        if(index != null) {
                            getCustomerSellFromSQLite(index!!)
                        }
                        return true
                    }
                    return false
                }
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            }
        )
    }

    /**
     * Same routing as searchSell, but for rent records and the rent helpers.
     */
    private fun searchRent(textToFind: String) {
        if (network_state == "offline") {
            searchRentFromSQLite(textToFind)
        } else if (network_state == "online") {
            if (internetStatus) {
                searchRentOnline(textToFind)
            } else {
                searchRentFromSQLite(textToFind)
            }
        }
    }

    /**
     * Mirror of searchSellOnline for rent records. It posts search_customer_rent and reads deposit
     * and rent where the sell parse reads budge, and taps open getCustomerRent. It shares list
     * with the sell path, so starting a rent search empties rows left by an online sell search.
     */
    private fun searchRentOnline(textToFind: String) {
        list.clear()
        val stringRequest: StringRequest = object : StringRequest(Method.POST, "https://api.example/CustomerNoteBook/search_result_rent.php", Response.Listener { response ->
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
                val jsonArray = JSONArray(response)
                try {
                    var i = 0
                    while (i < jsonArray.length()) {
                        val customerRent = Customers()
                        val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                        customerRent.id = jsonObject.getString("id")
                        customerRent.name = jsonObject.getString("name")
                        customerRent.phone = jsonObject.getString("phone")
                        customerRent.deposit = jsonObject.getString("deposit")
                        customerRent.rent = jsonObject.getString("rent")
                        customerRent.area = jsonObject.getString("area")
                        customerRent.age = jsonObject.getString("age")
                        customerRent.region = jsonObject.getString("region")
                        customerRent.room = jsonObject.getString("room")
                        customerRent.unit = jsonObject.getString("unit")
                        customerRent.priority_features = jsonObject.getString("priority_features")
                        customerRent.special_features = jsonObject.getString("special_features")
                        customerRent.record_date = jsonObject.getString("record_date")
                        customerRent.follow_date = jsonObject.getString("follow_date")
                        customerRent.record_date_gregorian = jsonObject.getString("record_date_gregorian")
                        customerRent.follow_date_gregorian = jsonObject.getString("follow_date_gregorian")
                        customerRent.notes = jsonObject.getString("notes")
                        list.add(customerRent)
                        i++
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                adapter = SearchAdapter(list, this)
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                val linearLayoutManager = LinearLayoutManager(
                    this,
                    LinearLayoutManager.VERTICAL, true
                )
                binding.recyclerView.layoutManager = linearLayoutManager
                linearLayoutManager.stackFromEnd = true
                linearLayoutManager.reverseLayout = true
                binding.recyclerView.adapter = adapter
                setSearchTouchListener(
                    object : RecyclerView.OnItemTouchListener {
                        var gestureDetector = GestureDetector(
                            this@SearchCustomerActivity,
                            // Reports a single tap as a click on the item
                            object : GestureDetector.SimpleOnGestureListener() {
                                override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                                    return true
                                }
                            }
                        )
                        override fun onInterceptTouchEvent(view: RecyclerView, motionEvent: MotionEvent): Boolean {
                            ItemView = binding.recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
                            if (ItemView != null && gestureDetector.onTouchEvent(motionEvent)) {
                                recyclerViewItemPosition = binding.recyclerView.getChildAdapterPosition(ItemView!!)
                                index = list[recyclerViewItemPosition]!!.id
                                if(index != null) {
                                    getCustomerRent(index!!)
                                }
                                return true
                            }
                            return false
                        }
                        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                    }
                )
            } catch (e: JSONException) {
                e.printStackTrace()
                binding.noSearchResult.visibility = View.VISIBLE
            }
        }, Response.ErrorListener {
            binding.noSearchResult.visibility = View.VISIBLE
            binding.searchGifLayout.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        }) {
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["search_customer_rent"] = textToFind
                params["mobile"] = adviser_phone!!
                return params
            }
        }
        // Tagged search_rent, so a rent search cancels only earlier rent searches and leaves a
        // pending sell search untouched.
        val requestQueue = searchQueue()
        requestQueue.cancelAll("search_rent")
        stringRequest.setTag("search_rent")
        requestQueue.add(stringRequest)
    }

    /**
     * Local rent search. Unlike the sell helper's result, this return value is asserted non-null
     * with !!, so a null from the helper throws here.
     */
    private fun searchRentFromSQLite(textToFind: String) {
        list2 = dbHelperCustomerRent.getSearchResult(textToFind)!!
        if(list2.isEmpty()) {
            binding.noSearchResult.visibility = View.VISIBLE
            binding.searchGifLayout.visibility = View.GONE
        } else {
            binding.noSearchResult.visibility = View.GONE
            binding.searchGifLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
        binding.progressBar.visibility = View.GONE
        adapter = SearchAdapter(list2, this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val linearLayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, true
        )
        binding.recyclerView.layoutManager = linearLayoutManager
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.reverseLayout = true
        binding.recyclerView.adapter = adapter
        setSearchTouchListener(
            object : RecyclerView.OnItemTouchListener {
                var gestureDetector = GestureDetector(
                    this@SearchCustomerActivity,
                    // Reports a single tap as a click on the item
                    object : GestureDetector.SimpleOnGestureListener() {
                        override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                            return true
                        }
                    }
                )
                override fun onInterceptTouchEvent(view: RecyclerView, motionEvent: MotionEvent): Boolean {
                    ItemView = binding.recyclerView.findChildViewUnder(
                        motionEvent.x,
                        motionEvent.y
                    )
                    if (ItemView != null && gestureDetector.onTouchEvent(motionEvent)) {
                        recyclerViewItemPosition = binding.recyclerView.getChildAdapterPosition(ItemView!!)
                        // Indexes list2, filled by the last SQLite search, and opens the local
                        // rent record with that id.
                        index = list2[recyclerViewItemPosition]!!.id
                        if(index != null) {
                            getCustomerRentFromSQLite(index!!)
                        }
                        return true
                    }
                    return false
                }
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            }
        )
    }

    /**
     * Fetches one sell record by id with a GET and shows it in recyclerView2 through
     * SellCustomersAdapter. A failed request only hides the progress bar, so recyclerView2 keeps
     * whatever record it showed before.
     */
    internal  fun getCustomerSell(id: String) {
        binding.progressBar.visibility = View.VISIBLE
        // The record is collected in its own list, so the list behind the online search adapter
        // is left as it is.
        val detailList = ArrayList<Customers>()
        // The id is appended to the query string as it is, and no form body is sent.
        val url = "https://api.example/CustomerNoteBook/search_get_customers_sell.php?id=" + id
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null, Response.Listener<JSONArray> { response ->
            binding.progressBar.visibility = View.GONE
            binding.recyclerView2.visibility = View.VISIBLE
            // Each record is parsed in its own try, so a record missing any key, rate included, is
            // skipped while the rest still show; the search parse instead stops at the first bad
            // record.
            for (i in 0 until response.length()) {
                try {
                    val customerSell = Customers()
                    val jsonObject = response.getJSONObject(i)
                    customerSell.id = jsonObject.getString("id")
                    customerSell.name = jsonObject.getString("name")
                    customerSell.phone = jsonObject.getString("phone")
                    customerSell.budge = jsonObject.getString("budge")
                    customerSell.area = jsonObject.getString("area")
                    customerSell.age = jsonObject.getString("age")
                    customerSell.region = jsonObject.getString("region")
                    customerSell.room = jsonObject.getString("room")
                    customerSell.unit = jsonObject.getString("unit")
                    customerSell.priority_features = jsonObject.getString("priority_features")
                    customerSell.special_features = jsonObject.getString("special_features")
                    customerSell.record_date = jsonObject.getString("record_date")
                    customerSell.follow_date = jsonObject.getString("follow_date")
                    customerSell.record_date_gregorian = jsonObject.getString("record_date_gregorian")
                    customerSell.follow_date_gregorian = jsonObject.getString("follow_date_gregorian")
                    customerSell.notes = jsonObject.getString("notes")
                    customerSell.rate = jsonObject.getString("rate")
                    detailList.add(customerSell)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // recyclerView2 gets a new adapter over detailList on every reply; the null third
            // argument is passed as it stands.
            sellAdapter = SellCustomersAdapter(this@SearchCustomerActivity, detailList, null)
            binding.recyclerView2.setHasFixedSize(true)
            binding.recyclerView2.layoutManager = LinearLayoutManager(this@SearchCustomerActivity)
            val linearLayoutManager = LinearLayoutManager(
                this@SearchCustomerActivity,
                LinearLayoutManager.VERTICAL, true
            )
            binding.recyclerView2.layoutManager = linearLayoutManager
            linearLayoutManager.stackFromEnd = true
            linearLayoutManager.reverseLayout = true
            binding.recyclerView2.adapter = sellAdapter
        }, Response.ErrorListener { error ->
            error.printStackTrace()
            binding.progressBar.visibility = View.GONE
        })

        // Added untagged, so neither a new search's cancelAll nor a later tap cancels it; replies
        // land in the order Volley delivers them.
        val requestQueue = searchQueue()
        requestQueue.add(jsonArrayRequest)
    }

    /**
     * Synchronous local version of getCustomerSell: the helper's rows for the id replace
     * recyclerView2's adapter at once, with the same reversed layout.
     */
    private fun getCustomerSellFromSQLite(id: String) {
        val detailList = dbHelperCustomerSell.getSearchCustomer(id)
        binding.progressBar.visibility = View.GONE
        binding.recyclerView2.visibility = View.VISIBLE
        sellAdapter = SellCustomersAdapter(this@SearchCustomerActivity, detailList, null)
        binding.recyclerView2.setHasFixedSize(true)
        binding.recyclerView2.layoutManager = LinearLayoutManager(this@SearchCustomerActivity)
        val linearLayoutManager = LinearLayoutManager(
            this@SearchCustomerActivity,
            LinearLayoutManager.VERTICAL, true
        )
        binding.recyclerView2.layoutManager = linearLayoutManager
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.reverseLayout = true
        binding.recyclerView2.adapter = sellAdapter
    }

    /**
     * Mirror of getCustomerSell for rent records: it reads deposit and rent instead of budge, and
     * shows the result through RentCustomersAdapter.
     */
    internal  fun getCustomerRent(id: String) {
        binding.progressBar.visibility = View.VISIBLE
        val detailList = ArrayList<Customers>()
        val url = "https://api.example/CustomerNoteBook/search_get_customers_rent.php?id=" + id
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null, Response.Listener<JSONArray> { response ->
            binding.progressBar.visibility = View.GONE
            binding.recyclerView2.visibility = View.VISIBLE
            // As in the sell lookup, one bad record is skipped by its own catch instead of ending
            // the loop.
            for (i in 0 until response.length()) {
                try {
                    val customerRent = Customers()
                    val jsonObject = response.getJSONObject(i)
                    customerRent.id = jsonObject.getString("id")
                    customerRent.name = jsonObject.getString("name")
                    customerRent.phone = jsonObject.getString("phone")
                    customerRent.deposit = jsonObject.getString("deposit")
                    customerRent.rent = jsonObject.getString("rent")
                    customerRent.area = jsonObject.getString("area")
                    customerRent.age = jsonObject.getString("age")
                    customerRent.region = jsonObject.getString("region")
                    customerRent.room = jsonObject.getString("room")
                    customerRent.unit = jsonObject.getString("unit")
                    customerRent.priority_features = jsonObject.getString("priority_features")
                    customerRent.special_features = jsonObject.getString("special_features")
                    customerRent.record_date = jsonObject.getString("record_date")
                    customerRent.follow_date = jsonObject.getString("follow_date")
                    customerRent.record_date_gregorian = jsonObject.getString("record_date_gregorian")
                    customerRent.follow_date_gregorian = jsonObject.getString("follow_date_gregorian")
                    customerRent.notes = jsonObject.getString("notes")
                    customerRent.rate = jsonObject.getString("rate")
                    detailList.add(customerRent)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            rentAdapter = RentCustomersAdapter(this@SearchCustomerActivity, detailList, null)
            binding.recyclerView2.setHasFixedSize(true)
            binding.recyclerView2.layoutManager = LinearLayoutManager(this@SearchCustomerActivity)
            val linearLayoutManager = LinearLayoutManager(
                this@SearchCustomerActivity,
                LinearLayoutManager.VERTICAL, true
            )
            binding.recyclerView2.layoutManager = linearLayoutManager
            linearLayoutManager.stackFromEnd = true
            linearLayoutManager.reverseLayout = true
            binding.recyclerView2.adapter = rentAdapter
        }, Response.ErrorListener { error ->
            error.printStackTrace()
            binding.progressBar.visibility = View.GONE
        })
        // Untagged like the sell lookup, so search cancellation never reaches it.
        val requestQueue = searchQueue()
        requestQueue.add(jsonArrayRequest)
    }

    /**
     * Local rent record lookup by id. The record gets its own list, so list2, the list the local
     * search tap handler indexes, is left as it is.
     */
    private fun getCustomerRentFromSQLite(id: String) {
        val detailList = dbHelperCustomerRent.getSearchCustomer(id)!!
        binding.progressBar.visibility = View.GONE
        binding.recyclerView2.visibility = View.VISIBLE
        rentAdapter = RentCustomersAdapter(this@SearchCustomerActivity, detailList, null)
        binding.recyclerView2.setHasFixedSize(true)
        binding.recyclerView2.layoutManager = LinearLayoutManager(this@SearchCustomerActivity)
        val linearLayoutManager = LinearLayoutManager(
            this@SearchCustomerActivity,
            LinearLayoutManager.VERTICAL, true
        )
        binding.recyclerView2.layoutManager = linearLayoutManager
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.reverseLayout = true
        binding.recyclerView2.adapter = rentAdapter
    }

    /**
     * Called by ConnectionReceiver on connectivity broadcasts. It only updates the flag, so
     * results already on screen are not reloaded when the network changes.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        internetStatus(isConnected)
    }

    /**
     * Registers for CONNECTIVITY_ACTION broadcasts and makes this activity the receiver's
     * listener. It then reads the active network directly, so internetStatus is right without
     * waiting for a broadcast.
     */
    private fun checkConnection() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // register receiver once; onDestroy unregisters it
        if (connectionReceiver == null) {
            connectionReceiver = ConnectionReceiver()
            registerReceiver(connectionReceiver, intentFilter)
        }
        ConnectionReceiver.Companion.setListener(this)
        val manager = applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.activeNetworkInfo
        // A null active network means no connection; a network still connecting already counts as
        // connected.
        val isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
        internetStatus(isConnected)
    }

    /**
     * The only writer of internetStatus, shared by checkConnection and onNetworkChange.
     */
    private fun internetStatus(isConnected: Boolean) {
        internetStatus = isConnected
    }

    /**
     * Creates the Volley queue on first call and reuses it. Every request goes into the same
     * queue, which is what lets the tag-based cancelAll in the online searches reach earlier
     * search requests.
     */
    private fun searchQueue(): RequestQueue =
        searchRequestQueue ?: Volley.newRequestQueue(this).also { searchRequestQueue = it }

    /**
     * Removes the previous listener before adding the new one. Without this each search would
     * stack another listener, and one tap would be handled several times against lists that no
     * longer match the adapter.
     */
    private fun setSearchTouchListener(listener: RecyclerView.OnItemTouchListener) {
        searchTouchListener?.let { binding.recyclerView.removeOnItemTouchListener(it) }
        searchTouchListener = listener
        binding.recyclerView.addOnItemTouchListener(listener)
    }

    /**
     * Stopping the queue halts its dispatchers, so queued requests are no longer processed once
     * the activity is gone. The receiver registered in checkConnection is then unregistered, and
     * the let skips this when none was registered.
     */
    override fun onDestroy() {
        searchRequestQueue?.stop()
        connectionReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * Wires the four bottom bar items. Each starts its activity and suppresses the transition
     * animation, then gives its own icon and label the active colour and the other three the
     * inactive colour.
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

        // Shop item: only shopIcon and shopTxt get the active colour.
        binding.included.shop.setOnClickListener {
            val intent =Intent(this, ShopActivity::class.java)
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

        // Cart item: only cartIcon and cartTxt get the active colour.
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

        // Profile item: only profileIcon and profileTxt get the active colour.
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
