/*
 * Shows a list of orders fetched over Volley, split into a completed tab and a processing tab,
 * with a bottom bar that opens the other main screens. onCreate checks connectivity once and loads
 * the completed tab if online. Tapping a tab restyles both tab buttons and calls
 * getCompletedOrders or getProcessingOrders. Each of those clears the shared orders list, queues a
 * request and, on success, refills the list from the JSON response filtered by status before
 * handing it to a new OrderAdapter. A failed request shows the retry button and records in flag
 * which tab failed, and a ConnectionReceiver registered in checkConnection keeps internetStatus
 * current until onDestroy unregisters it.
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
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.miravan.R
import com.miravan.databinding.ActivityOrdersBinding
import com.miravan.model.Order
import com.miravan.view.adapter.OrderAdapter
import com.miravan.view.classes.AppSingleton
import com.miravan.view.classes.ConnectionReceiver
import java.util.ArrayList
import org.json.JSONArray
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

/**
 * Implements ConnectionReceiver.ReceiverListener so it can be passed to
 * ConnectionReceiver.setListener in checkConnection and receive onNetworkChange.
 */
class OrdersActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener {

    private lateinit var binding: ActivityOrdersBinding

    /**
     * One formatter shared by both response handlers; it turns the Persian date built from each
     * order's Gregorian timestamp into the text stored in order.date.
     */
    private val formater = PersianDateFormat("l j F Y")

    /**
     * Single list shared by both tabs: each fetch clears it before queuing its request, and the
     * success handler refills it and wraps it in a fresh OrderAdapter.
     */
    var orders = ArrayList<Order>()
    var adapter: OrderAdapter? = null
    var myPrefs: SharedPreferences? = null
    var mobile: String? = null
    /**
     * Set only by the error listeners: 1 after a failed completed fetch, 2 after a failed
     * processing fetch. While it is still 0 the retry button does nothing.
     */
    var flag = 0
    /**
     * Read only in onCreate to decide whether to load; later updates from onNetworkChange change
     * the field but start no fetch.
     */
    var internetStatus = false
    /**
     * Stays null until checkConnection registers it, which keeps repeated checkConnection calls
     * from registering a second receiver.
     */
    private var connectionReceiver: ConnectionReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrdersBinding.inflate(layoutInflater)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        initBottomLink()

        binding.noInternet.visibility = View.GONE
        // The stored mobile number, or "-" when the key has never been saved.
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        mobile = myPrefs?.getString("MOBILE", "-")
        // Must run before the test below because it sets internetStatus synchronously from the
        // current network. Offline at start shows noInternet and loads nothing until a tab is
        // tapped.
        checkConnection()
        if (internetStatus) getCompletedOrders() else binding.noInternet.visibility = View.VISIBLE

        // Swaps the two buttons' drawables and colours so the tapped tab carries the
        // completed_bg/completed style and the other the processing_bg/processing style, then
        // loads that tab. The processing listener below is the mirror image.
        binding.completed.setOnClickListener {
            binding.processing.background = resources.getDrawable(R.drawable.processing_bg)
            binding.processing.setTextColor(resources.getColor(R.color.processing))
            binding.completed.background = resources.getDrawable(R.drawable.completed_bg)
            binding.completed.setTextColor(resources.getColor(R.color.completed))
            getCompletedOrders()
        }

        binding.processing.setOnClickListener {
            binding.completed.background = resources.getDrawable(R.drawable.processing_bg)
            binding.completed.setTextColor(resources.getColor(R.color.processing))
            binding.processing.background = resources.getDrawable(R.drawable.completed_bg)
            binding.processing.setTextColor(resources.getColor(R.color.completed))
            getProcessingOrders()
        }

        // Repeats whichever fetch last failed, as recorded in flag. Success never resets flag, so
        // it always names the latest failure.
        binding.retry.setOnClickListener {
            when (flag) {
                1 -> getCompletedOrders()
                2 -> getProcessingOrders()
            }
        }
    }

    /**
     * Wires the four bottom-bar buttons the same way: start the target activity, recolour the bar
     * so only the tapped item uses active_bottom_navigation, and drop the transition animation. No
     * finish() is called here, so the recoloured bar is what shows on coming back to this screen.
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
            // Called right after startActivity so that launch runs with no enter or exit
            // animation.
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

    private fun checkConnection() {
        val intentFilter = IntentFilter()
        // The receiver reports changes to this broadcast through the listener set below.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // register receiver once; onDestroy unregisters it
        if (connectionReceiver == null) {
            connectionReceiver = ConnectionReceiver()
            registerReceiver(connectionReceiver, intentFilter)
        }
        // Sets this activity as the listener on every call, independent of the one-time receiver
        // registration above.
        ConnectionReceiver.setListener(this)
        val connectivityManager = applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active, which counts as offline;
        // isConnectedOrConnecting also treats a network that is still connecting as online.
        val networkInfo = connectivityManager.activeNetworkInfo
        val isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
        internetStatus(isConnected)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when checkConnection registered a receiver, since unregisterReceiver
        // throws IllegalArgumentException for a receiver that was never registered.
        connectionReceiver?.let { unregisterReceiver(it) }
    }

    private fun internetStatus(isConnected: Boolean) {
        internetStatus = isConnected
    }

    /**
     * Only updates the field, so regaining connectivity neither hides noInternet nor reloads the
     * list.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        internetStatus(isConnected)
    }

    /**
     * Resets every status view, shows the progress bar and clears orders before queuing the
     * request. Volley delivers the result to the listeners below on the main thread.
     */
    private fun getCompletedOrders() {

        binding.progressBar.visibility = View.VISIBLE
        binding.noCompleteOrder.visibility = View.GONE
        binding.noProcessingOrder.visibility = View.GONE
        binding.noInternet.visibility = View.GONE
        binding.retry.visibility = View.GONE
        orders.clear()

        val responseListener = Response.Listener<JSONArray> {

            binding.progressBar.visibility = View.GONE
            // The empty message shows only when the response text is exactly an array holding one
            // empty array. For that input the loop runs once, getJSONObject(0) on the inner array
            // throws, the catch swallows it and an empty list is shown. A response whose orders
            // all have another status also gives an empty list but leaves the message hidden.
            if (it.toString() == "[[]]") binding.noCompleteOrder.visibility = View.VISIBLE

            try {
                val jsonObject = JSONArray(it.toString())
                // The loop reads this re-parsed array, which holds the same elements as the
                // response.
                val anotherJsonObject = JSONArray(jsonObject.toString())
                for (i in 0 until anotherJsonObject.length()) {
                    val item = anotherJsonObject.getJSONObject(i)
                    var order = Order()
                    // Only orders whose status is exactly "completed" become list entries; every
                    // other status is skipped.
                    if (item.getString("status") == "completed") {
                        // shipping holds the billing address and shipping2 the shipping address.
                        // Any missing key here makes getString or getJSONObject throw
                        // JSONException, and the catch below then ends the whole loop while
                        // keeping the orders already added.
                        val shipping = item.getJSONObject("billing_address")
                        val shipping2 = item.getJSONObject("shipping_address")
                        val info = item.getJSONArray("line_items")
                        val mobile = shipping.getString("phone")
                        val shippingFirst = shipping2.getString("first_name")
                        val shippingLast = shipping2.getString("last_name")
                        val billingFirst = shipping.getString("first_name")
                        val billingLast = shipping.getString("last_name")
                        val shippingCountry = shipping2.getString("country")
                        val billingCountry = shipping.getString("country")
                        val shippingState = shipping2.getString("state")
                        val billingState = shipping.getString("state")
                        val shippingCity = shipping2.getString("city")
                        val billingCity = shipping.getString("city")
                        val shippingAddress = shipping2.getString("address_1")
                        val billingAddress = shipping.getString("address_1")
                        val shippingPostCode = shipping2.getString("postcode")
                        val billingPostCode = shipping.getString("postcode")

                        order.id = item.getInt("id")

                        // Parts are joined with no separator, so first "A" and last "B" give "AB".
                        // Billing names replace them only when both shipping parts are empty, so a
                        // shipping first name alone is kept.
                        order.name = shippingFirst + shippingLast
                        if (shippingFirst == "" && shippingLast == "") {
                            order.name = billingFirst + billingLast
                        }

                        // Country, state, city and address_1 are concatenated without separators,
                        // and billing is used only when all four shipping parts are empty.
                        order.address = shippingCountry + shippingState + shippingCity + shippingAddress
                        if (shippingCountry == "" && shippingState == "" && shippingCity == "" && shippingAddress == "") {
                            order.address = billingCountry + billingState + billingCity + billingAddress
                        }


                        // Only the first line item supplies the name and, below, the price. An
                        // empty line_items array throws here and stops the loop.
                        order.courses_name = info.getJSONObject(0).getString("name")


                        // The date is read by position: characters 0-3 as year, 5-6 as month and
                        // 8-9 as day. A shorter or differently laid out value throws in substring
                        // or toInt and ends the loop. initGrgDate builds the Persian date from
                        // these Gregorian numbers.
                        val date = item.getString("completed_at")
                        val date1 = date.substring(0, 4)
                        val date2 = date.substring(5)
                        val date3 = date2.substring(0, 2)
                        val date4 = date.substring(8)
                        val date5 = date4.substring(0, 2)
                        val gDate = PersianDate().initGrgDate(
                            date1.toInt(),
                            date3.toInt(),
                            date5.toInt()
                        )
                        order.date = formater.format(gDate)

                        // The phone comes only from the billing address, with no fallback.
                        order.phone = mobile

                        // The shipping postcode wins unless it is empty, in which case billing is
                        // used.
                        if (shippingPostCode == "") order.postalCode = billingPostCode else order.postalCode = shippingPostCode
                        order.price = info.getJSONObject(0).getString("price")
                        orders.add(order)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs even after an exception, so a failure partway still shows the orders added
            // before it. A new adapter and layout manager are created on every load.
            adapter = OrderAdapter(this, orders)
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter
        }

        // Runs once the retry policy is used up. It shows retry and records 1 so retry reloads
        // this tab, while the list stays as it was.
        val errorListener = Response.ErrorListener {

            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.VISIBLE
            flag = 1
        }

        val request = CompletedOrdersRequest("https://orders.example/app/getUserOrders.php", this, responseListener, errorListener)
        // First timeout 12500 ms, one retry, backoff multiplier 1. Volley adds timeout ×
        // multiplier before retrying, so the retry waits 25000 ms and a silent server reaches the
        // error listener after about 37.5 s.
        request.retryPolicy = DefaultRetryPolicy(12500, 1, 1f)
        // When getInstance returns null nothing is queued and neither listener runs, so the
        // progress bar stays visible.
        AppSingleton.getInstance(this)?.addToRequestQueue(request)

    }

    /**
     * Same flow as getCompletedOrders with ProcessingOrdersRequest on the same URL. It keeps
     * "processing" orders, dates them from created_at, uses noProcessingOrder for the empty case
     * and records flag 2 on failure.
     */
    private fun getProcessingOrders() {

        binding.progressBar.visibility = View.VISIBLE
        binding.noCompleteOrder.visibility = View.GONE
        binding.noProcessingOrder.visibility = View.GONE
        binding.noInternet.visibility = View.GONE
        binding.retry.visibility = View.GONE
        orders.clear()

        val responseListener = Response.Listener<JSONArray> {

            binding.progressBar.visibility = View.GONE
            // Same exact-text test as the completed handler, showing noProcessingOrder instead.
            if (it.toString() == "[[]]") binding.noProcessingOrder.visibility = View.VISIBLE

            try {
                val jsonObject = JSONArray(it.toString())
                val anotherJsonObject = JSONArray(jsonObject.toString())
                for (i in 0 until anotherJsonObject.length()) {
                    val item = anotherJsonObject.getJSONObject(i)
                    var order = Order()
                    // Only status "processing" is kept; completed orders in the same response are
                    // skipped.
                    if (item.getString("status") == "processing") {
                        val shipping = item.getJSONObject("billing_address")
                        val shipping2 = item.getJSONObject("shipping_address")
                        val info = item.getJSONArray("line_items")
                        val mobile = shipping.getString("phone")
                        val shippingFirst = shipping2.getString("first_name")
                        val shippingLast = shipping2.getString("last_name")
                        val billingFirst = shipping.getString("first_name")
                        val billingLast = shipping.getString("last_name")
                        val shippingCountry = shipping2.getString("country")
                        val billingCountry = shipping.getString("country")
                        val shippingState = shipping2.getString("state")
                        val billingState = shipping.getString("state")
                        val shippingCity = shipping2.getString("city")
                        val billingCity = shipping.getString("city")
                        val shippingAddress = shipping2.getString("address_1")
                        val billingAddress = shipping.getString("address_1")
                        val shippingPostCode = shipping2.getString("postcode")
                        val billingPostCode = shipping.getString("postcode")

                        order.id = item.getInt("id")

                        order.name = shippingFirst + shippingLast
                        if (shippingFirst == "" && shippingLast == "") {
                            order.name = billingFirst + billingLast
                        }

                        order.address = shippingCountry + shippingState + shippingCity + shippingAddress
                        if (shippingCountry == "" && shippingState == "" && shippingCity == "" && shippingAddress == "") {
                            order.address = billingCountry + billingState + billingCity + billingAddress
                        }


                        order.courses_name = info.getJSONObject(0).getString("name")


                        // Processing orders are dated by creation time, parsed by the same
                        // character positions as completed_at above.
                        val date = item.getString("created_at")
                        val date1 = date.substring(0, 4)
                        val date2 = date.substring(5)
                        val date3 = date2.substring(0, 2)
                        val date4 = date.substring(8)
                        val date5 = date4.substring(0, 2)
                        val gDate = PersianDate().initGrgDate(
                            date1.toInt(),
                            date3.toInt(),
                            date5.toInt()
                        )
                        order.date = formater.format(gDate)

                        order.phone = mobile

                        if (shippingPostCode == "") order.postalCode = billingPostCode else order.postalCode = shippingPostCode
                        order.price = info.getJSONObject(0).getString("price")
                        orders.add(order)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Also reached after a caught exception, showing whatever was parsed up to that point.
            adapter = OrderAdapter(this, orders)
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter
        }

        val errorListener   = Response.ErrorListener {

            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.VISIBLE
            // Makes the retry button reload the processing tab.
            flag = 2
        }

        val request = ProcessingOrdersRequest("https://orders.example/app/getUserOrders.php", this, responseListener, errorListener)
        // Same timing as the completed request: 12.5 s, then a single 25 s retry.
        request.retryPolicy = DefaultRetryPolicy(12500, 1, 1f)
        AppSingleton.getInstance(this)?.addToRequestQueue(request)

    }

}
