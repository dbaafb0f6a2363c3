/*
 * Shows a list of default ads fetched as a JSON array over HTTP with Volley, and wires a four-tab
 * bottom bar and a back button to other activities. AdvertisingActivity.index decides which of
 * four endpoints is used. onCreate inflates the binding, sets up navigation, shows the progress
 * bar and starts at most one load. The chosen loader parses each array element into a
 * DefaultAdsModel, appends it to models, then binds a DefaultAdsAdapter over that list to the
 * RecyclerView. Each loader creates its own Volley queue and keeps it in requestQueue so onDestroy
 * can stop it.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityDefaultBinding
import com.miravan.model.DefaultAdsModel
import com.miravan.view.adapter.DefaultAdsAdapter
import org.json.JSONException

/**
 * The suppression covers the deprecated Resources.getColor(int), FLAG_FULLSCREEN and
 * overridePendingTransition calls used below.
 */
@Suppress("DEPRECATION")
class DefaultActivity : AppCompatActivity() {

    /**
     * Assigned first thing in onCreate; every view access, including the Volley callbacks and
     * click listeners, goes through it, so nothing may read it before inflate runs.
     */
    private lateinit var binding: ActivityDefaultBinding
    /**
     * Shared result list that the running loader appends to and the adapter is built over; it is
     * never cleared here, so parsed rows stay for the life of the activity.
     */
    var models = ArrayList<DefaultAdsModel>()
    var adapter : DefaultAdsAdapter? = null
    /**
     * Null until a loader runs; it then holds the queue that loader created, and it stays null if
     * index matched no loader.
     */
    private var requestQueue: RequestQueue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDefaultBinding.inflate(layoutInflater)
        // Both arguments are the same flag, so the mask selects FLAG_FULLSCREEN and the value
        // turns it on.
        this@DefaultActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        // Bottom Navigation
        initBottomLink()

        // Get Ads Content
        binding.progressBar.visibility = View.VISIBLE

        // Each branch compares the string index to one literal, and since the literals differ, at
        // most one loader runs; for example "3" runs only getAdsContentSellOffice. Any other
        // value, such as "1", starts no request, so the progress bar shown above stays visible and
        // the list stays empty.
        if (AdvertisingActivity.index == "2"){
            getAdsContentRentApartment()
        }

        if (AdvertisingActivity.index == "3"){
            getAdsContentSellOffice()
        }

        if (AdvertisingActivity.index == "4"){
            getAdsContentRentOffice()
        }

        if (AdvertisingActivity.index == "7"){
            getAdsContentOldBuildingLand()
        }

        // Back starts ResultSubscriptionActivity as a new activity instead of finishing this one,
        // so this screen stays on the back stack beneath it.
        binding.back.setOnClickListener {
           startActivity(Intent(this, ResultSubscriptionActivity::class.java))
        }

    }

    /**
     * Stops the queue before teardown so its dispatcher threads do not keep running after the
     * screen is gone; the safe call covers the case where no loader ever ran.
     */
    override fun onDestroy() {
        requestQueue?.stop()
        super.onDestroy()
    }

    /**
     * Sends a GET with no request body (the null argument) for the office-sale ads. The progress
     * bar is hidden in both the success and the error callback. Volley delivers both callbacks on
     * the main thread, which is why they touch views directly.
     */
    private fun getAdsContentSellOffice() {
        val request = JsonArrayRequest(Request.Method.GET,

            "https://app.example/advertising/office_sell_default_ads.php",
            null,  { response ->

                binding.progressBar.visibility = View.GONE
                // Each element is parsed on its own. If element 1 of a three-element array lacks
                // "content", getString throws, the catch logs it, and that element is skipped
                // because models.add comes after the reads, leaving two rows. An empty array adds
                // nothing but still binds the adapter.
                for (i in 0 until response.length()) {
                    try {
                        val model = DefaultAdsModel()
                        val data = response.getJSONObject(i)
                        model.id = data.getString("id")
                        model.text = data.getString("content")
                        models.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                // The adapter is built only after the loop, so it sees every row parsed from this
                // response; setHasFixedSize tells the RecyclerView that adapter changes do not
                // alter its own size.
                adapter = DefaultAdsAdapter(this, models)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                manager.reverseLayout = true
                binding.recyclerView.adapter = adapter


            }, { error ->

                binding.progressBar.visibility = View.GONE



                // The error's toString text is shown to the user as it is; nothing retries the
                // request.
                Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
            }
        )
        // A fresh queue is created on every load and stored in the field, so onDestroy stops the
        // one this request runs on.
        requestQueue = Volley.newRequestQueue(this)
        requestQueue?.add(request)
    }

    /**
     * Same flow as getAdsContentSellOffice, pointed at the apartment-rent endpoint; onCreate calls
     * it when index is "2".
     */
    private fun getAdsContentRentApartment() {
        val request = JsonArrayRequest(Request.Method.GET,

            "https://app.example/advertising/apartment_rent_default.php",
            null,  { response ->

                binding.progressBar.visibility = View.GONE
                for (i in 0 until response.length()) {
                    try {
                        val model = DefaultAdsModel()
                        val data = response.getJSONObject(i)
                        model.id = data.getString("id")
                        model.text = data.getString("content")
                        models.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                adapter = DefaultAdsAdapter(this, models)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                manager.reverseLayout = true
                binding.recyclerView.adapter = adapter


            }, { error ->

                binding.progressBar.visibility = View.GONE



                Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
            }
        )
        requestQueue = Volley.newRequestQueue(this)
        requestQueue?.add(request)
    }

    /**
     * Same flow as getAdsContentSellOffice, pointed at the office-rent endpoint; onCreate calls it
     * when index is "4".
     */
    private fun getAdsContentRentOffice() {
        val request = JsonArrayRequest(Request.Method.GET,

            "https://app.example/advertising/office_rent_default.php",
            null,  { response ->

                binding.progressBar.visibility = View.GONE
                for (i in 0 until response.length()) {
                    try {
                        val model = DefaultAdsModel()
                        val data = response.getJSONObject(i)
                        model.id = data.getString("id")
                        model.text = data.getString("content")
                        models.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                adapter = DefaultAdsAdapter(this, models)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                manager.reverseLayout = true
                binding.recyclerView.adapter = adapter


            }, { error ->

                binding.progressBar.visibility = View.GONE



                Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
            }
        )
        requestQueue = Volley.newRequestQueue(this)
        requestQueue?.add(request)
    }

    /**
     * Same flow as getAdsContentSellOffice, pointed at the old-building and land endpoint;
     * onCreate calls it when index is "7".
     */
    private fun getAdsContentOldBuildingLand() {
        val request = JsonArrayRequest(Request.Method.GET,

            "https://app.example/advertising/oldbuilding_land_default.php",
            null,  { response ->

                binding.progressBar.visibility = View.GONE
                for (i in 0 until response.length()) {
                    try {
                        val model = DefaultAdsModel()
                        val data = response.getJSONObject(i)
                        model.id = data.getString("id")
                        model.text = data.getString("content")
                        models.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                adapter = DefaultAdsAdapter(this, models)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                manager.reverseLayout = true
                binding.recyclerView.adapter = adapter


            }, { error ->

                binding.progressBar.visibility = View.GONE



                Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
            }
        )
        requestQueue = Volley.newRequestQueue(this)
        requestQueue?.add(request)
    }

    /**
     * Each tab first starts its own activity. It then tints this activity's bar so the tapped
     * tab's icon and label take the active color and the other three take the inactive one. Last,
     * overridePendingTransition(0, 0) turns off the switch animation. Tab colors change only when
     * one of these listeners runs, so the bar keeps its layout defaults until a tap.
     */
    private fun initBottomLink() {
        // Home tab: only homeIcon and homeTxt get the active color.
        binding.included.home.setOnClickListener {
            startActivity(
                Intent(this, HomeActivity::class.java)
            )
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            overridePendingTransition(0, 0)
        }
        // Shop tab: only shopIcon and shopTxt get the active color.
        binding.included.shop.setOnClickListener {
            startActivity(
                Intent(this, ShopActivity::class.java)
            )
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            overridePendingTransition(0, 0)
        }
        // Cart tab: only cartIcon and cartTxt get the active color.
        binding.included.cart.setOnClickListener {
            startActivity(
                Intent(this, CartActivity::class.java)
            )
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            overridePendingTransition(0, 0)
        }
        // Profile tab: only profileIcon and profileTxt get the active color.
        binding.included.profile.setOnClickListener {
            startActivity(
                Intent(this, ProfileActivity::class.java)
            )
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            // Called right after startActivity so the zero enter and exit animations apply to the
            // transition just started.
            overridePendingTransition(0, 0)
        }
    }

}
