/*
 * Shows the shop screen: a full-screen activity whose ViewPager of product tabs is filled only
 * after a GET request reports which tab set to use, plus a bottom navigation bar that highlights
 * the shop entry. onCreate builds the adapter and checks connectivity. It shows a toast when
 * offline, then starts the request whose callback adds fragments and binds the pager to the tab
 * layout. A broadcast receiver registered in checkConnection reports later connectivity changes
 * through onNetworkChange, and each state is also copied into
 * RentCustomerMainActivity.internetStatus. A static pager reference lets intentFragment switch
 * pages from a clicked view.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityShopBinding
import com.miravan.view.adapter.TabPager
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.fragment.AllProductsFragment
import com.miravan.view.fragment.BooksFragment
import com.miravan.view.fragment.ConsultingFragment
import com.miravan.view.fragment.CoursesFragment
import com.miravan.view.fragment.FreeCoursesFragment
import com.miravan.view.fragment.WorkshopFragment
import com.google.android.material.tabs.TabLayout
import org.json.JSONException
import org.json.JSONObject

class ShopActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener {

    private lateinit var binding: ActivityShopBinding
    /**
     * Created in onCreate before tabVisibility runs; the response callback fills it, so it stays
     * empty until the server answers with "0" or "1".
     */
    var adapter: TabPager? = null
    /**
     * True when the last check or broadcast reported a network that is connected or connecting;
     * onCreate reads it once, right after checkConnection, to decide on the offline toast.
     */
    var internetStatus: Boolean = false
    /**
     * Null until checkConnection registers it, which lets onDestroy skip unregistering when
     * registration never happened.
     */
    private var connectionReceiver: ConnectionReceiver? = null
    /**
     * Holds the raw visibility string from the last successful response; any value other than "0"
     * or "1" leaves the pager without an adapter.
     */
    var visibility: String? = null

    companion object {
        /**
         * Static so intentFragment can reach it without an instance; it is assigned in onCreate,
         * and because it is lateinit, calling intentFragment before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var pager: ViewPager

        /**
         * Maps a clicked view's id to page index 0 to 4, following the order of the six-page set
         * built in tabVisibility; for example a view with id workshop selects index 2,
         * WorkshopFragment. Any other id leaves the current page unchanged.
         */
        fun intentFragment(v: View) {
            when (v.id) {
                R.id.books -> {
                    pager.currentItem = 0
                }
                R.id.consulting -> {
                    pager.currentItem = 1
                }
                R.id.workshop -> {
                    pager.currentItem = 2
                }
                R.id.courses -> {
                    pager.currentItem = 3
                }
                R.id.free -> {
                    pager.currentItem = 4
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setContentView so binding.included and binding.pager exist when
        // initBottomLink and the request callback use them.
        binding = ActivityShopBinding.inflate(layoutInflater)
        // Hides the status bar for this window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)


        initBottomLink()

        // Finds the same view that binding.pager refers to, since both come from the id pager, and
        // stores it in the companion for intentFragment.
        pager = findViewById(R.id.pager)
        // Must exist before tabVisibility, because the response callback adds to it through safe
        // calls; if it were null the fragments would be silently skipped.
        adapter = TabPager(supportFragmentManager)
        // Runs before the offline check so internetStatus holds the current state rather than its
        // false default.
        checkConnection()
        if (!internetStatus) {
            // Shows a short toast when no network is connected or connecting; the tab request
            // below is still sent either way.
            Toast.makeText(
                this,
                "\u0639\u062f\u0645 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a !!",
                Toast.LENGTH_SHORT
            ).show()
        }

        // The request runs asynchronously, so the pager and tabs stay empty until the response
        // arrives.
        tabVisibility()
    }

    /**
     * Marks the shop entry active and the other three inactive, then wires the home, cart and
     * profile entries to open their activities.
     */
    private fun initBottomLink() {
        binding.included.apply {
            homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        }

        // Each listener starts its activity first and then recolours the bar so its own entry
        // looks active; when the user comes back, onRestart, onStart and onResume reset shop to
        // active.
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
            overridePendingTransition(0, 0)   // no transition animation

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
     * On return from another activity Android calls onRestart, onStart and onResume in that order,
     * and each restores the shop highlight that the click listeners changed.
     */
    override fun onRestart() {
        super.onRestart()
        binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
        binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
        binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
    }

    override fun onResume() {
        super.onResume()

        binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
        binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
        binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
    }

    /**
     * Also runs on first launch right after onCreate, so the colours set in initBottomLink are
     * applied again here.
     */
    override fun onStart() {
        super.onStart()

        binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
        binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
        binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
    }

    // asks the server which set of tabs to show: "0" for the reduced set, "1" for all tabs
    private fun tabVisibility() {
        // Volley delivers the response and error callbacks on the main thread, which lets the
        // success branch touch views directly.
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.GET,
            "https://shop.example/advertising/hide_myket.php",
            null,
            { response: JSONObject ->
                try {
                    // getString throws JSONException when the key is missing; the catch below only
                    // logs it, leaving the tabs empty.
                    visibility = response.getString("visibility")
                    // Example: a response with visibility "0" adds two pages, books and free
                    // courses, and opens page 1, the free courses tab.
                    val isTwoTabSet = visibility == "0"
                    if (isTwoTabSet) {
                        adapter?.addFrg(BooksFragment(), "\u06a9\u062a\u0627\u0628\u200c\u0647\u0627")
                        adapter?.addFrg(FreeCoursesFragment(), "\u0631\u0627\u06cc\u06af\u0627\u0646\u200c\u0647\u0627")

                        // The adapter is attached only after its pages are added, so the pager
                        // sees the full page count when it is set.
                        binding.pager.adapter = adapter
                        binding.pager.currentItem = 1
                        val tab_layout = binding.tabLayout
                        // setupWithViewPager builds one tab per adapter page and keeps tab
                        // selection and swipes in step.
                        tab_layout.setupWithViewPager(binding.pager)
                        // Scrollable mode lets the tab row grow wider than the screen instead of
                        // squeezing the tabs.
                        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL

                    } else if (visibility == "1") {
                        adapter?.addFrg(BooksFragment(), "\u06a9\u062a\u0627\u0628\u200c\u0647\u0627")
                        adapter?.addFrg(ConsultingFragment(), "\u0645\u0634\u0627\u0648\u0631\u0647\u200c\u0647\u0627")
                        adapter?.addFrg(WorkshopFragment(), "\u0648\u0631\u06a9\u0634\u0627\u067e\u200c\u0647\u0627")
                        adapter?.addFrg(CoursesFragment(), "\u062f\u0648\u0631\u0647\u200c\u0647\u0627")
                        adapter?.addFrg(FreeCoursesFragment(), "\u0631\u0627\u06cc\u06af\u0627\u0646\u200c\u0647\u0627")
                        adapter?.addFrg(AllProductsFragment(), "\u0647\u0645\u0647")

                        binding.pager.adapter = adapter
                        // Index 5 is the last of the six pages, so the all-products tab opens
                        // first.
                        binding.pager.currentItem = 5
                        val tab_layout = binding.tabLayout
                        tab_layout.setupWithViewPager(binding.pager)
                        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
                    }

                } catch (e: JSONException) {
                    // Parse failures are only logged; no retry or message follows.
                    e.printStackTrace()
                }
            }) { error: VolleyError -> error.printStackTrace() }

        // A new request queue is created on every call; tabVisibility runs once per onCreate.
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(jsonObjectRequest)
    }

    // listens for connectivity changes and reads the current connection state
    private fun checkConnection() {
        //register connection status listener
        val intentFilter = IntentFilter()
        // The filter subscribes only to the system connectivity change broadcast.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // The receiver is registered once; onDestroy unregisters it. setListener routes its change
        // events to onNetworkChange.
        if (connectionReceiver == null) {
            connectionReceiver = ConnectionReceiver()
            registerReceiver(connectionReceiver, intentFilter)
        }
        // setListener is called on the class rather than on the registered instance, and it runs
        // on every check, not only on first registration.
        ConnectionReceiver.setListener(this)
        val cm = applicationContext.getSystemService(
            CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        // activeNetworkInfo is null when there is no default network, which counts as offline.
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // A network that is still connecting counts as connected, so the offline toast is not
        // shown during connection setup.
        val isConnected: Boolean = (activeNetwork != null)
                && activeNetwork!!.isConnectedOrConnecting
        internetStatus(isConnected)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when checkConnection created the receiver; a null field skips the call.
        connectionReceiver?.let { unregisterReceiver(it) }
    }

    // shares the connection state through RentCustomerMainActivity
    private fun internetStatus(isConnected: Boolean) {
        // Both the initial check and every broadcast pass through here, so the instance flag and
        // the shared copy always receive the same value.
        this.internetStatus = isConnected
        RentCustomerMainActivity.internetStatus = isConnected
    }

    /**
     * Called by the receiver on each connectivity broadcast; it only updates the flags and, unlike
     * onCreate, shows no toast.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        internetStatus(isConnected)
    }


}
