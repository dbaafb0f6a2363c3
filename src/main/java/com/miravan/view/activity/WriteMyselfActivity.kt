/*
 * Shows a full-screen grid of advertisement titles for one category, with a four-tab bottom
 * navigation bar. onCreate inflates the view binding, wires the tabs, shows the progress bar and,
 * depending on AdvertisingActivity.index, starts at most one of four GET requests. Each request's
 * success listener turns the returned JSON array into WriteMyselfModel items in models, hides the
 * progress bar and hands the list to a new WriteMyselfAdapter on the grid. The queue created for
 * that request is kept in requestQueue so that onDestroy can cancel and stop it.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityWriteMyselfBinding
import com.miravan.model.WriteMyselfModel
import com.miravan.view.adapter.WriteMyselfAdapter
import org.json.JSONException

class WriteMyselfActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other member runs; the Volley listeners and tab click
     * handlers read it later, so it must not be used before onCreate.
     */
    private lateinit var binding: ActivityWriteMyselfBinding
    /**
     * Filled only by the success listeners and never cleared, so every parsed response appends to
     * what is already here. Because onCreate starts a single request, it normally begins empty.
     */
    var models = ArrayList<WriteMyselfModel>()
    /**
     * Stays null until a response arrives. After a failed request it stays null and the grid never
     * gets an adapter.
     */
    var adapter: WriteMyselfAdapter? = null
    /**
     * Holds the queue of the most recent fetch. Each fetch method overwrites it, which is fine
     * while onCreate starts only one.
     */
    private var requestQueue: RequestQueue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before setContentView, initBottomLink and the fetch methods,
        // because all of them reach views through it.
        binding = ActivityWriteMyselfBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        // The tabs are wired before loading starts, so navigation works while the list loads or if
        // the request fails.
        initBottomLink()

        // The bar stays visible until a listener hides it. If index matches none of the four
        // cases, no request is sent and it never goes away.
        binding.progressBar.setVisibility(View.VISIBLE)
        // The selected advertising category decides which list is loaded
        when (AdvertisingActivity.index) {
            "2" -> getAdsContentApartmentRent()
            "3" -> getAdsContentOfficeSell()
            "4" -> getAdsContentOfficeRent()
            "7" -> getAdsContentOldBuildingLand()

        }
    }

    override fun onDestroy() {
        // Every pending request is cancelled before the queue stops. A cancelled Volley request
        // delivers no response, so a late reply cannot reach the binding of a destroyed activity.
        requestQueue?.cancelAll { true }
        requestQueue?.stop()
        requestQueue = null
        super.onDestroy()
    }

    /**
     * Loads the office-sale list, chosen for index "3". The other three fetch methods repeat this
     * body with only the URL changed, so any change to parsing or the adapter setup must be made
     * in all four.
     */
    private fun getAdsContentOfficeSell() {
        val request = JsonArrayRequest(Request.Method.GET,
            "https://ads-host.example/advertising/office_sell.php", null, Response.Listener { response ->
                binding.progressBar.setVisibility(View.GONE)
                // response.length() is 0 for an empty array, in which case no items are added and
                // the grid gets an adapter over an empty list.
                for (i in 0 until response.length()) {
                    // The try sits inside the loop so that a malformed entry skips only itself.
                    // For [{id:1,title:A},{id:2},{id:3,title:C}], the second getString("title")
                    // throws, that model is never added, and models ends with two items.
                    try {
                        val model = WriteMyselfModel()
                        val jsonObject = response.getJSONObject(i)
                        model.id = jsonObject.getString("id")
                        model.title = jsonObject.getString("title")
                        models.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // A new adapter is built for each response over the shared models list, then
                // attached to the grid.
                adapter = WriteMyselfAdapter(this@WriteMyselfActivity, models)
                binding.gridView.adapter = adapter

                binding.gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                }
            }, Response.ErrorListener { error ->
                error.printStackTrace()
                // On failure only the progress bar is hidden; models and the grid keep whatever
                // they had before.
                binding.progressBar.setVisibility(View.GONE)
            })

        // Each call creates its own request queue, kept so it is stopped when the activity is destroyed.
        val queue = Volley.newRequestQueue(applicationContext).also { requestQueue = it }
        // Adding the request starts the network call on the queue's own threads. The listeners
        // above are delivered on the main thread, which is why they can touch views directly.
        queue.add(request)
    }

    /**
     * Same flow as getAdsContentOfficeSell for the apartment-rent endpoint, chosen when index is
     * "2".
     */
    private fun getAdsContentApartmentRent() {
        val request = JsonArrayRequest(Request.Method.GET,
            "https://ads-host.example/advertising/apartment_rent.php", null, Response.Listener { response ->
                binding.progressBar.setVisibility(View.GONE)
                for (i in 0 until response.length()) {
                    try {
                        val model = WriteMyselfModel()
                        val jsonObject = response.getJSONObject(i)
                        model.id = jsonObject.getString("id")
                        model.title = jsonObject.getString("title")
                        models.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                adapter = WriteMyselfAdapter(this@WriteMyselfActivity, models)
                binding.gridView.adapter = adapter

                binding.gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                }
            }, Response.ErrorListener { error ->
                error.printStackTrace()
                binding.progressBar.setVisibility(View.GONE)
            })

        // Replacing requestQueue here loses the reference to any earlier queue. That earlier queue
        // would then not be stopped in onDestroy, which is why only one fetch should run per
        // activity.
        val queue = Volley.newRequestQueue(applicationContext).also { requestQueue = it }
        queue.add(request)
    }

    /**
     * Same flow for the office-rent endpoint, chosen when index is "4".
     */
    private fun getAdsContentOfficeRent() {
        val request = JsonArrayRequest(Request.Method.GET,
            "https://ads-host.example/advertising/office_rent.php", null, Response.Listener { response ->
                binding.progressBar.setVisibility(View.GONE)
                for (i in 0 until response.length()) {
                    try {
                        val model = WriteMyselfModel()
                        val jsonObject = response.getJSONObject(i)
                        model.id = jsonObject.getString("id")
                        model.title = jsonObject.getString("title")
                        models.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                adapter = WriteMyselfAdapter(this@WriteMyselfActivity, models)
                binding.gridView.adapter = adapter

                binding.gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                }
            }, Response.ErrorListener { error ->
                error.printStackTrace()
                binding.progressBar.setVisibility(View.GONE)
            })

        val queue = Volley.newRequestQueue(applicationContext).also { requestQueue = it }
        queue.add(request)
    }

    /**
     * Same flow for the old-building-land endpoint, chosen when index is "7".
     */
    private fun getAdsContentOldBuildingLand() {
        val request = JsonArrayRequest(Request.Method.GET,
            "https://ads-host.example/advertising/oldbuilding_land.php", null, Response.Listener { response ->
                binding.progressBar.setVisibility(View.GONE)
                for (i in 0 until response.length()) {
                    try {
                        val model = WriteMyselfModel()
                        val jsonObject = response.getJSONObject(i)
                        model.id = jsonObject.getString("id")
                        model.title = jsonObject.getString("title")
                        models.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                adapter = WriteMyselfAdapter(this@WriteMyselfActivity, models)
                binding.gridView.adapter = adapter

                binding.gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                }
            }, Response.ErrorListener { error ->
                error.printStackTrace()
                binding.progressBar.setVisibility(View.GONE)
            })

        val queue = Volley.newRequestQueue(applicationContext).also { requestQueue = it }
        queue.add(request)
    }

    /**
     * Each of the four tab handlers opens its target activity, then colours its own icon and label
     * with the active colour and the other three with the inactive colour. This activity is not
     * finished, so it stays on the back stack, and the recoloured bar is what the user sees on
     * returning.
     */
    private fun initBottomLink() {
        // Home tab: opens HomeActivity and marks home as active.
        binding.included.home.setOnClickListener {
            startActivity(Intent(this@WriteMyselfActivity, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Called right after startActivity with zero animations, so switching screens looks
            // like a tab change rather than a slide.
            overridePendingTransition(0, 0)
        }

        // Shop tab: opens ShopActivity and marks only shop as active.
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this@WriteMyselfActivity, ShopActivity::class.java))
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

        // Cart tab: opens CartActivity and marks only cart as active.
        binding.included.cart.setOnClickListener {
            startActivity(Intent(this@WriteMyselfActivity, CartActivity::class.java))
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

        // Profile tab: opens ProfileActivity and marks only profile as active.
        binding.included.profile.setOnClickListener {
            startActivity(Intent(this@WriteMyselfActivity, ProfileActivity::class.java))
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
