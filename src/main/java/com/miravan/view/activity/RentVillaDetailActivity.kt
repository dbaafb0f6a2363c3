/*
 * Pages through a server-side sequence of villa-rental detail pages, each identified by a parent
 * number from 2 up to 42, and shows each page's rows in a RecyclerView and its title in the
 * header. getAdsContentRentVilla records the page in the companion fields and fetches its rows,
 * and getAdsTitle fetches its title. The next and previous buttons move one page at a time, or
 * leave for FinalAdActivity or TitleVillaActivity at the ends. The current page is saved to
 * SharedPreferences under CURRENT in onPause and reloaded in onResume. It is removed, together
 * with the local ads database, on back or on final destroy.
 */
package com.miravan.view.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityRentVillaDetailBinding
import com.miravan.model.GridViewItemsModel
import com.miravan.view.adapter.RentVillaDetailAdapter
import com.miravan.view.classes.AdsDatabaseHelper
import org.json.JSONException
import org.json.JSONObject

class RentVillaDetailActivity : AppCompatActivity() {

    /**
     * Local ads store: onResume only reads its list, and onBackPressed and final onDestroy empty
     * it.
     */
    lateinit var database: AdsDatabaseHelper
    private lateinit var binding: ActivityRentVillaDetailBinding
    /**
     * Rows of the page on screen, shared with the adapter and cleared and refilled by each content
     * response.
     */
    var models = ArrayList<GridViewItemsModel>()
    var adapter: RentVillaDetailAdapter? = null
    var parent = 0
    /**
     * Set to one below the loaded page so the previous button can request it. For page 2 it
     * becomes 1, but the button leaves the activity instead of loading it.
     */
    var previous = 0

    var content: String? = null
    /**
     * Requests the title of page id and writes it to the header. Each row of the response's data
     * array overwrites the header, so with two rows the second title is shown, and an empty array
     * leaves the header unchanged. A missing key throws JSONException, which is only printed, and
     * network errors are ignored.
     */
    fun getAdsTitle(id: Int) {
        val url = "https://listings.example/advertising/villa_rent_title.php?id=$id"
        val jsonObjectRequest: JsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                val array = response.getJSONArray("data")
                for (i in 0 until array.length()) {
                    val any: Any = array.get(i)
                    any as JSONObject
                    val id = any.getString("id")
                    val title = any.getString("title")
                    binding.header.text = title
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }) { error ->
        }
        // Cancelling by tag before adding means only the newest title request delivers its
        // response, so rapid taps cannot leave an older page's title in the header.
        jsonObjectRequest.tag = "title"
        requestQueue.cancelAll("title")
        requestQueue.add(jsonObjectRequest)
    }

    /**
     * Records parent as the current page, sets index and previous to its neighbours, and fetches
     * that page's rows. The companion fields change at once, before any response arrives, so a
     * caller that reads current_parent right after (the title request) already sees the new page.
     * Example: parent 5 sets index 6, current_parent 5 and previous 4.
     */
    fun getAdsContentRentVilla(parent: Int) {
        index = parent + 1
        current_parent = parent
        previous = parent - 1

        val url = "https://listings.example/advertising/villa_rent_detail.php?parent=$parent"
        val jsonObjectRequest: JsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                // On success the old rows are dropped first, so a response with an empty data
                // array leaves the list blank.
                binding.progressBar.visibility = View.GONE
                models.clear()
                adapter?.notifyDataSetChanged()

                val array = response.getJSONArray("data")
                for (i in 0 until array.length()) {
                    val model: GridViewItemsModel = GridViewItemsModel()
                    val any: Any = array.get(i)
                    any as JSONObject

                    // A row missing id, content or parent throws here: rows added before it stay
                    // in models, and rows after it are skipped.
                    val id = any.getString("id")
                    model.setId(id)

                    val content = any.getString("content")
                    model.setContent(content)

                    val parent = any.getInt("parent")
                    model.setParent(parent)

                    models.add(model)

                    // The adapter and layout manager are assigned inside the loop, so after the
                    // last row the RecyclerView is bound to the full models list.
                    adapter = RentVillaDetailAdapter(this@RentVillaDetailActivity, models)
                    binding.recyclerView.setHasFixedSize(true)
                    binding.recyclerView.layoutManager = LinearLayoutManager(this@RentVillaDetailActivity)
                    val manager = LinearLayoutManager(this@RentVillaDetailActivity, RecyclerView.HORIZONTAL, true)
                    manager.reverseLayout = true
                    binding.recyclerView.adapter = adapter
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }) { error ->
            binding.progressBar.visibility = View.GONE
        }
        // Same tag scheme as the title request: a pending content request is cancelled, so a
        // response for an older page cannot replace the newer one.
        jsonObjectRequest.tag = "content"
        requestQueue.cancelAll("content")
        requestQueue.add(jsonObjectRequest)
    }

    /**
     * Clears the local ads store and the saved page, so the next start begins again at page 2.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        database.deleteAll()
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        val edit = myPrefs.edit()
        edit.remove("CURRENT")
        edit.apply()
    }

    /**
     * Also runs right after onCreate, so on first start page 2 is requested twice; if the earlier
     * request is still pending, the cancel by tag drops it. Otherwise reloads the page saved by
     * onPause, defaulting to 2 when nothing is stored.
     */
    override fun onResume() {
        super.onResume()
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        val position = myPrefs.getInt("CURRENT", 2)
        getAdsContentRentVilla(position)
        getAdsTitle(position)

        // Reads the local ads store's list and prints it to standard output.
        val list: List<String> = database.getList()
        println(list)
    }

    /**
     * Saves the page on screen so onResume, in this instance or a recreated one, reopens it.
     * Relies on myPrefs having been assigned in onCreate.
     */
    override fun onPause() {
        super.onPause()
        val edit = myPrefs.edit()
        edit.putInt("CURRENT", current_parent)
        edit.apply()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the queue's dispatching, so no further network requests are processed for this
        // activity.
        requestQueue.stop()
        if (!isChangingConfigurations) {
            database.deleteAll()
            myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
            val edit = myPrefs.edit()
            // Removed after onPause stored it, so a new instance starts again at page 2 unless
            // the activity is only recreated for a configuration change.
            edit.remove("CURRENT")
            edit.apply()
        }
    }

    lateinit var myPrefs: SharedPreferences

    /**
     * Created on first use, which is the first request made in onCreate; onDestroy stops it.
     */
    private val requestQueue: RequestQueue by lazy { Volley.newRequestQueue(this@RentVillaDetailActivity) }

    /**
     * Opens at page 2 in full screen and wires the navigation buttons. It sets a fixed header text
     * that stays until the title response arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRentVillaDetailBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(binding.root)

        initBottomLink()

        database = AdsDatabaseHelper(this@RentVillaDetailActivity, null)
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        getAdsContentRentVilla(2)
        binding.header.text = "نقشه"
        // current_parent was just set to 2 by the previous call, so this asks for the title of
        // page 2.
        getAdsTitle(current_parent)

        binding.next.setOnClickListener {
            // Page 42 is the last one, so next leaves for FinalAdActivity instead of loading page
            // 43. Otherwise it loads index, which is one above the current page, and the title
            // follows the updated current_parent.
            if (current_parent == 42) {
                val intent = Intent(this@RentVillaDetailActivity, FinalAdActivity::class.java)
                startActivity(intent)
            } else {
                getAdsContentRentVilla(index)
                getAdsTitle(current_parent)
            }
        }

        binding.pre.setOnClickListener {
            // Page 2 is the first one, so previous returns to TitleVillaActivity; otherwise it
            // loads the page held in previous.
            if (current_parent == 2) {
                val intent = Intent(this@RentVillaDetailActivity, TitleVillaActivity::class.java)
                startActivity(intent)
            } else {
                getAdsContentRentVilla(previous)
                getAdsTitle(current_parent)
            }
        }
    }

    /**
     * Wires the four bottom-bar tabs. Each tab starts its activity, colours its own icon and label
     * as active and the other three as inactive, and turns off the transition animation.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            val intent = Intent(this@RentVillaDetailActivity, HomeActivity::class.java)
            startActivity(intent)

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            // Turn off!
            overridePendingTransition(0, 0)
        }

        binding.included.shop.setOnClickListener {
            val intent = Intent(this@RentVillaDetailActivity, ShopActivity::class.java)
            startActivity(intent)

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            // Turn off!
            overridePendingTransition(0, 0)
        }

        binding.included.cart.setOnClickListener {
            val intent = Intent(this@RentVillaDetailActivity, CartActivity::class.java)
            startActivity(intent)

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            // Turn off!
            overridePendingTransition(0, 0)
        }

        binding.included.profile.setOnClickListener {
            val intent = Intent(this@RentVillaDetailActivity, ProfileActivity::class.java)
            startActivity(intent)

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            // Turn off!
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Shared by all instances of the activity, so the page position outlives a single instance
     * within the process. Written by getAdsContentRentVilla and read by the buttons and onPause.
     */
    companion object {
        var current_parent = 0
        var index = 0
    }
}
