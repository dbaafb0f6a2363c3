/*
 * Shows one screen of listing entries: it reads a title, a parent id and a "frg" flag from the
 * launching intent, uses AdvertisingActivity.index and that flag to pick one of nine listing
 * endpoints, and fetches it with Volley. Each fetch method builds a JsonObjectRequest. Its success
 * listener turns every object of the response's "data" array into a GridViewItemsModel, appends it
 * to the shared models list and binds that list to the RecyclerView through GridViewItemsAdapter.
 * All requests go through one lazily created RequestQueue held in queue, which onDestroy cancels
 * and stops. The progress bar is shown in onCreate and hidden by the request's success or error
 * listener, and initBottomLink wires a bottom bar that opens the home, shop, cart and profile
 * screens and recolors its tabs.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityGridViewItemsBinding
import com.miravan.model.GridViewItemsModel
import com.miravan.view.adapter.GridViewItemsAdapter
import org.json.JSONException
import org.json.JSONObject

/**
 * The fields are filled in onCreate before any request is sent, because each URL embeds parent and
 * the listeners write into binding.
 */
class GridViewItemsActivity : AppCompatActivity() {
    /**
     * Inflated first in onCreate; the Volley listeners also use it, so it must be set before any
     * getAdsContent method runs.
     */
    private lateinit var binding: ActivityGridViewItemsBinding
    /**
     * Value of the "frg" extra. Only "1" and "2" matter, and only when the index is "1", "5" or
     * "6", where the flag picks between two endpoints.
     */
    private var sell_frg: String? = null
    /**
     * Text of the "title" extra, shown in the header; it is null if the intent lacks that extra.
     */
    var title: String? = null
    /**
     * Value of the "id" extra, appended unencoded as the parent query parameter of every endpoint.
     * A missing extra leaves it null, which Kotlin's string template writes as the text null.
     */
    var parent: String? = null
    /**
     * Grows by one entry for each item of a response's data array and is the list handed to every
     * adapter built here. Nothing in this class clears it.
     */
    var models = java.util.ArrayList<GridViewItemsModel>()
    /**
     * Replaced by a new GridViewItemsAdapter over the same models list for each parsed item; it
     * stays null when the data array is empty.
     */
    var adapter: GridViewItemsAdapter? = null
    /**
     * Created on the first request and reused afterwards; onDestroy cancels and stops it and sets
     * it back to null.
     */
    private var queue: RequestQueue? = null


    /**
     * The binding is inflated and the content view set before the extras are read and a request
     * started, because the response listeners write into binding views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGridViewItemsBinding.inflate(layoutInflater)
        // FLAG_FULLSCREEN hides the status bar for this window and is set before setContentView.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)
        // The bottom-bar listeners are attached once here, whichever listing is loaded.
        initBottomLink()
        title = intent.getStringExtra("title")
        sell_frg = intent.getStringExtra("frg")
        // The "id" extra becomes parent, the value each endpoint receives as its parent query
        // parameter.
        parent = intent.getStringExtra("id")
        binding.header.setText(title)
        // The bar stays visible until a request's listener hides it. If AdvertisingActivity.index
        // is not "1" to "7", or is "1", "5" or "6" with a frg other than "1" or "2", no request
        // starts, and the bar stays up over an empty list.
        binding.progressBar.setVisibility(View.VISIBLE)

        // The category index and the "frg" extra pick which listing endpoint to load
        when (AdvertisingActivity.index) {
            "1" -> if (sell_frg == "1") {
                // Index "1" with frg "1" loads apartment_sell_detail.php.
                getAdsContentSellApartment()
            } else if (sell_frg == "2") {
                // Index "1" with frg "2" loads presell_detail.php instead.
                getAdsContentPreSell()
            }
            "2" -> getAdsContentRentApartment()
            "3" -> getAdsContentSellOffice()
            "4" -> getAdsContentRentOffice()
            "5" -> if (sell_frg == "1") {
                // Index "5" splits the same way: frg "1" loads villa_sell_detail.php and frg "2"
                // loads villaei_sell_detail.php.
                getAdsContentSellVilla()
            } else if (sell_frg == "2") {
                getAdsContentSellVillaei()
            }
            "6" -> if (sell_frg == "1") {
                // Index "6" does the same over the rent endpoints, villa_rent_detail.php and
                // villaei_rent_detail.php.
                getAdsContentRentVilla()
            } else if (sell_frg == "2") {
                getAdsContentRentVillaei()
            }
            "7" -> getAdsContentOldBuildingLand()
        }

    }

    /**
     * The queue is torn down before super.onDestroy so that no pending response reaches the
     * listeners after the activity goes away. The filter returns true, so it matches every request
     * in the queue.
     */
    override fun onDestroy() {
        queue?.cancelAll(RequestQueue.RequestFilter { true })
        // stop() ends the queue's cache and network dispatcher threads, which
        // Volley.newRequestQueue starts when it builds the queue.
        queue?.stop()
        // With the field cleared, a later getAdsContent call would build a fresh queue instead of
        // adding to the stopped one.
        queue = null
        super.onDestroy()
    }

    /**
     * Requests apartment_sell_detail.php for the current parent and, on success, fills models from
     * the response's data array. Each getAdsContent method below repeats this pattern with only
     * the URL changed.
     */
    private fun getAdsContentSellApartment() {
        val json = JsonObjectRequest("https://estate-ads.example/advertising/apartment_sell_detail.php?parent=$parent", null,
            Response.Listener { response ->
                try {
                    // The bar is hidden before parsing, so it is gone even when the body has no
                    // data array and the catch below runs.
                    binding.progressBar.setVisibility(View.GONE)
                    // getJSONArray throws JSONException when data is missing or is not an array.
                    // The catch then leaves models and the list unchanged.
                    val array = response.getJSONArray("data")
                    // Example: a data array of three objects yields three models in server order,
                    // and the adapter is rebuilt three times, the last time over all three. An
                    // empty array adds nothing and never sets an adapter.
                    for (i in 0 until array.length()) {
                        val model = GridViewItemsModel()
                        val item = array[i] as JSONObject
                        // getString throws JSONException for a missing id or content, which ends
                        // the loop early. Entries added in earlier passes stay shown, because an
                        // adapter was already set over them.
                        model.setId(item.getString("id"))
                        model.setContent(item.getString("content"))
                        models.add(model)
                        // Each pass wraps the same models list rather than a copy, so the last
                        // adapter covers every item added.
                        adapter = GridViewItemsAdapter(this@GridViewItemsActivity, models)
                        binding.recyclerView.setHasFixedSize(true)
                        // Here `this` is the activity, because a Kotlin lambda has no receiver of
                        // its own, so the vertical LinearLayoutManager gets the activity as its
                        // context.
                        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
                        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                        layoutManager.reverseLayout = true
                        binding.recyclerView.setAdapter(adapter)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {
                // On a network or HTTP error, only the bar is hidden; no message is shown and
                // models stays as it was.
                binding.progressBar.setVisibility(View.GONE)
            })
        // The first call creates the queue and stores it in the field through also; later calls
        // reuse the stored one.
        val requestQueue = queue ?: Volley.newRequestQueue(this).also { queue = it }
        // Adding the request sends it asynchronously. Volley delivers the listener callbacks on
        // the main thread, which lets them touch views.
        requestQueue.add(json)
    }

    /**
     * Same flow as getAdsContentSellApartment, against presell_detail.php; chosen by index "1"
     * with frg "2".
     */
    private fun getAdsContentPreSell() {
        val json = JsonObjectRequest("https://estate-ads.example/advertising/presell_detail.php?parent=$parent", null,
            Response.Listener { response ->
                try {
                    binding.progressBar.setVisibility(View.GONE)
                    val array = response.getJSONArray("data")
                    for (i in 0 until array.length()) {
                        val model = GridViewItemsModel()
                        val item = array[i] as JSONObject
                        model.setId(item.getString("id"))
                        model.setContent(item.getString("content"))
                        models.add(model)
                        adapter = GridViewItemsAdapter(this@GridViewItemsActivity, models)
                        binding.recyclerView.setHasFixedSize(true)
                        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
                        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                        layoutManager.reverseLayout = true
                        binding.recyclerView.setAdapter(adapter)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {
                binding.progressBar.setVisibility(View.GONE)
            })
        val requestQueue = queue ?: Volley.newRequestQueue(this).also { queue = it }
        requestQueue.add(json)
    }

    /**
     * Fetches office_sell_detail.php for index "3"; parsing, binding and error handling match the
     * other fetch methods.
     */
    private fun getAdsContentSellOffice() {
        val json = JsonObjectRequest("https://estate-ads.example/advertising/office_sell_detail.php?parent=$parent", null,
            Response.Listener { response ->
                try {
                    binding.progressBar.setVisibility(View.GONE)
                    val array = response.getJSONArray("data")
                    for (i in 0 until array.length()) {
                        val model = GridViewItemsModel()
                        val item = array[i] as JSONObject
                        model.setId(item.getString("id"))
                        model.setContent(item.getString("content"))
                        // Appends to the models list shared by every fetch method, so every
                        // response this activity receives ends up in one list.
                        models.add(model)
                        adapter = GridViewItemsAdapter(this@GridViewItemsActivity, models)
                        binding.recyclerView.setHasFixedSize(true)
                        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
                        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                        layoutManager.reverseLayout = true
                        binding.recyclerView.setAdapter(adapter)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {
                binding.progressBar.setVisibility(View.GONE)
            })
        val requestQueue = queue ?: Volley.newRequestQueue(this).also { queue = it }
        requestQueue.add(json)
    }

    /**
     * Fetches apartment_rent_detail.php for index "2", whatever the frg extra holds.
     */
    private fun getAdsContentRentApartment() {
        val json = JsonObjectRequest("https://estate-ads.example/advertising/apartment_rent_detail.php?parent=$parent", null,
            Response.Listener { response ->
                try {
                    binding.progressBar.setVisibility(View.GONE)
                    val array = response.getJSONArray("data")
                    for (i in 0 until array.length()) {
                        val model = GridViewItemsModel()
                        val item = array[i] as JSONObject
                        model.setId(item.getString("id"))
                        model.setContent(item.getString("content"))
                        models.add(model)
                        adapter = GridViewItemsAdapter(this@GridViewItemsActivity, models)
                        binding.recyclerView.setHasFixedSize(true)
                        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
                        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                        layoutManager.reverseLayout = true
                        binding.recyclerView.setAdapter(adapter)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {
                // An error hides the progress bar and leaves the screen empty unless an earlier
                // response already filled models.
                binding.progressBar.setVisibility(View.GONE)
            })
        val requestQueue = queue ?: Volley.newRequestQueue(this).also { queue = it }
        requestQueue.add(json)
    }

    /**
     * Fetches office_rent_detail.php for index "4", ignoring frg.
     */
    private fun getAdsContentRentOffice() {
        val json = JsonObjectRequest("https://estate-ads.example/advertising/office_rent_detail.php?parent=$parent", null,
            Response.Listener { response ->
                try {
                    binding.progressBar.setVisibility(View.GONE)
                    val array = response.getJSONArray("data")
                    for (i in 0 until array.length()) {
                        val model = GridViewItemsModel()
                        val item = array[i] as JSONObject
                        model.setId(item.getString("id"))
                        model.setContent(item.getString("content"))
                        models.add(model)
                        adapter = GridViewItemsAdapter(this@GridViewItemsActivity, models)
                        binding.recyclerView.setHasFixedSize(true)
                        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
                        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                        layoutManager.reverseLayout = true
                        binding.recyclerView.setAdapter(adapter)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {
                binding.progressBar.setVisibility(View.GONE)
            })
        val requestQueue = queue ?: Volley.newRequestQueue(this).also { queue = it }
        requestQueue.add(json)
    }

    /**
     * Fetches villa_sell_detail.php; used for index "5" with frg "1".
     */
    private fun getAdsContentSellVilla() {
        val json = JsonObjectRequest("https://estate-ads.example/advertising/villa_sell_detail.php?parent=$parent", null,
            Response.Listener { response ->
                try {
                    binding.progressBar.setVisibility(View.GONE)
                    val array = response.getJSONArray("data")
                    for (i in 0 until array.length()) {
                        val model = GridViewItemsModel()
                        val item = array[i] as JSONObject
                        model.setId(item.getString("id"))
                        model.setContent(item.getString("content"))
                        models.add(model)
                        adapter = GridViewItemsAdapter(this@GridViewItemsActivity, models)
                        binding.recyclerView.setHasFixedSize(true)
                        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
                        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                        layoutManager.reverseLayout = true
                        binding.recyclerView.setAdapter(adapter)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {
                binding.progressBar.setVisibility(View.GONE)
            })
        val requestQueue = queue ?: Volley.newRequestQueue(this).also { queue = it }
        requestQueue.add(json)
    }

    /**
     * Fetches villaei_sell_detail.php; used for index "5" with frg "2".
     */
    private fun getAdsContentSellVillaei() {
        val json = JsonObjectRequest("https://estate-ads.example/advertising/villaei_sell_detail.php?parent=$parent", null,
            Response.Listener { response ->
                try {
                    binding.progressBar.setVisibility(View.GONE)
                    val array = response.getJSONArray("data")
                    for (i in 0 until array.length()) {
                        val model = GridViewItemsModel()
                        val item = array[i] as JSONObject
                        model.setId(item.getString("id"))
                        model.setContent(item.getString("content"))
                        models.add(model)
                        adapter = GridViewItemsAdapter(this@GridViewItemsActivity, models)
                        binding.recyclerView.setHasFixedSize(true)
                        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
                        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                        layoutManager.reverseLayout = true
                        binding.recyclerView.setAdapter(adapter)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {
                binding.progressBar.setVisibility(View.GONE)
            })
        val requestQueue = queue ?: Volley.newRequestQueue(this).also { queue = it }
        requestQueue.add(json)
    }

    /**
     * Fetches villa_rent_detail.php for index "6" with frg "1".
     */
    private fun getAdsContentRentVilla() {
        val json = JsonObjectRequest("https://estate-ads.example/advertising/villa_rent_detail.php?parent=$parent", null,
            Response.Listener { response ->
                try {
                    binding.progressBar.setVisibility(View.GONE)
                    val array = response.getJSONArray("data")
                    for (i in 0 until array.length()) {
                        val model = GridViewItemsModel()
                        val item = array[i] as JSONObject
                        model.setId(item.getString("id"))
                        model.setContent(item.getString("content"))
                        models.add(model)
                        adapter = GridViewItemsAdapter(this@GridViewItemsActivity, models)
                        binding.recyclerView.setHasFixedSize(true)
                        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
                        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                        layoutManager.reverseLayout = true
                        binding.recyclerView.setAdapter(adapter)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {
                binding.progressBar.setVisibility(View.GONE)
            })
        val requestQueue = queue ?: Volley.newRequestQueue(this).also { queue = it }
        requestQueue.add(json)
    }

    /**
     * Fetches villaei_rent_detail.php for index "6" with frg "2".
     */
    private fun getAdsContentRentVillaei() {
        val json = JsonObjectRequest("https://estate-ads.example/advertising/villaei_rent_detail.php?parent=$parent", null,
            Response.Listener { response ->
                try {
                    binding.progressBar.setVisibility(View.GONE)
                    val array = response.getJSONArray("data")
                    for (i in 0 until array.length()) {
                        val model = GridViewItemsModel()
                        val item = array[i] as JSONObject
                        model.setId(item.getString("id"))
                        model.setContent(item.getString("content"))
                        models.add(model)
                        adapter = GridViewItemsAdapter(this@GridViewItemsActivity, models)
                        binding.recyclerView.setHasFixedSize(true)
                        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
                        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                        layoutManager.reverseLayout = true
                        binding.recyclerView.setAdapter(adapter)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {
                binding.progressBar.setVisibility(View.GONE)
            })
        val requestQueue = queue ?: Volley.newRequestQueue(this).also { queue = it }
        requestQueue.add(json)
    }

    /**
     * Fetches oldbuilding_land_detail.php for index "7", the last case of the when in onCreate.
     */
    private fun getAdsContentOldBuildingLand() {
        val json = JsonObjectRequest(
            "https://estate-ads.example/advertising/oldbuilding_land_detail.php?parent=$parent", null,
            Response.Listener { response ->
                try {
                    binding.progressBar.setVisibility(View.GONE)
                    val array = response.getJSONArray("data")
                    for (i in 0 until array.length()) {
                        val model = GridViewItemsModel()
                        val item = array[i] as JSONObject
                        model.setId(item.getString("id"))
                        model.setContent(item.getString("content"))
                        models.add(model)
                        adapter = GridViewItemsAdapter(this@GridViewItemsActivity, models)
                        binding.recyclerView.setHasFixedSize(true)
                        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
                        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                        layoutManager.reverseLayout = true
                        binding.recyclerView.setAdapter(adapter)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {
                binding.progressBar.setVisibility(View.GONE)
            })
        // Reuses the queue stored by an earlier call if one exists; otherwise it creates one and
        // keeps it for onDestroy to stop.
        val requestQueue = queue ?: Volley.newRequestQueue(this).also { queue = it }
        requestQueue.add(json)
    }


    /**
     * Attaches click listeners to the four bottom-bar tabs. Each listener opens its screen, paints
     * its own icon and label in the active color and the other three in the inactive color, then
     * turns off the transition animation.
     */
    private fun initBottomLink() {

        binding.included.home.setOnClickListener {
            // This activity is not finished, so it stays on the back stack under the screen that
            // opens.
            startActivity(Intent(this@GridViewItemsActivity, HomeActivity::class.java))
            // The recoloring runs after startActivity on this activity's own bar, so the colors
            // remain while its views exist, for example after returning with Back.
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // overridePendingTransition(0, 0), called right after startActivity, makes the switch
            // happen with no animation.
            overridePendingTransition(0, 0)
        }

        // Shop tab: same steps as home, with only shopIcon and shopTxt in the active color.
        binding.included.shop.setOnClickListener { view: View? ->
            startActivity(Intent(this@GridViewItemsActivity, ShopActivity::class.java))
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

        // Cart tab: opens CartActivity, and only cartIcon and cartTxt get the active color.
        binding.included.cart.setOnClickListener { view: View? ->
            startActivity(Intent(this@GridViewItemsActivity, CartActivity::class.java))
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

        // Profile tab: opens ProfileActivity and marks profile active and the other three tabs
        // inactive.
        binding.included.profile.setOnClickListener { view: View? ->
            startActivity(Intent(this@GridViewItemsActivity, ProfileActivity::class.java))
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
