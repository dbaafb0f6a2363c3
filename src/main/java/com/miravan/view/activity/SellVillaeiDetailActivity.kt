/*
 * Walks the user through a numbered run of ad-detail pages. Each page is named by a parent id, and
 * its option list and title are fetched from two remote JSON endpoints through Volley, with the
 * options shown in a RecyclerView. getAdsContentSellVillaei moves the shared cursor
 * (current_parent, index, previous) before it sends its request. Both response handlers then drop
 * any reply whose id no longer equals current_parent, so only the newest page is drawn. The cursor
 * is saved under "CURRENT" in onPause and read back in onResume, while back-press and a final
 * destroy clear the local database and that key.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivitySellVillaeiDetailBinding
import com.miravan.model.GridViewItemsModel
import com.miravan.view.adapter.SellVillaeiDetailAdapter
import com.miravan.view.classes.AdsDatabaseHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SellVillaeiDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySellVillaeiDetailBinding
    lateinit var myPrefs: SharedPreferences
    /**
     * Backing list handed to the adapter; it is cleared and refilled on every accepted content
     * response.
     */
    var models: ArrayList<GridViewItemsModel> = ArrayList()
    lateinit var adapter: SellVillaeiDetailAdapter
    var content: String? = null
    var parent: Int = 0
    /**
     * Id one below the current page, set by getAdsContentSellVillaei and loaded by the pre button.
     */
    var previous: Int = 0
    lateinit var database : AdsDatabaseHelper
    /**
     * Created on first use; onDestroy stops it, so replies arriving after that are not delivered.
     */
    private val requestQueue by lazy { Volley.newRequestQueue(this) }

    /**
     * Kept at class level, so all instances of this screen in the process share one cursor, and an
     * old instance's pending reply is compared against the same current_parent.
     */
    companion object{
        var index : Int = 0
        var current_parent : Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySellVillaeiDetailBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        // CALL BOTTOM NAVIGATION LINK
        initBottomLink()

        // CREATE LOCAL DATABASE FOR THIS ACTIVITY
        database = AdsDatabaseHelper(this,null)

        // CALL MY PREFERENCES
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)

        // GET ID VALUE FOR VILLAEI SELL DATA
        val id = 2
        // This call sets current_parent to 2 synchronously, so the getAdsTitle(current_parent)
        // below asks for title 2. onResume runs right after and may move the cursor to the saved
        // page, e.g. 7. Then the id-2 replies fail their id check and are dropped.
        getAdsContentSellVillaei(id)

        // SET TITLE OF TOOLBAR
        binding.header.text = "نقشه"

        // GET TITLE OF ADS DETAIL INFORMATION
        getAdsTitle(current_parent)

        // SET TEXT VIEW CLICK LISTENER
        binding.next.setOnClickListener {
            // Page 38 is the last step: it opens FinalAdActivity and leaves the cursor unchanged.
            // Otherwise it loads index, e.g. from page 10 it loads 11, which makes current_parent
            // 11 before the title for 11 is requested.
            if ((current_parent) == 38) {
                // GOTO FINAL AD ACTIVITY
                val intent = Intent(this,FinalAdActivity::class.java)
                startActivity(intent)
            }else{
                // GET CONTENT OF VILLAEI SELL DETAIL INFORMATION
                getAdsContentSellVillaei(index)

                // GET TITLE OF ADS DETAIL INFORMATION
                getAdsTitle(current_parent)
            }
        }

        binding.pre.setOnClickListener {
            // Page 2 is the first step, so going back leaves for TitleVillaActivity. Otherwise it
            // loads previous, e.g. from 11 it loads 10.
            if ((current_parent) == 2) {
                // GOTO START OF ADS DATA (TITLE VILLA)
                val intent = Intent(this,TitleVillaActivity::class.java)
                startActivity(intent)
            }else{
                // GET CONTENT OF VILLAEI SELL DETAIL INFORMATION
                getAdsContentSellVillaei(previous)

                // GET TITLE OF ADS DETAIL INFORMATION
                getAdsTitle(current_parent)
            }
        }
    }

    /**
     * Requests the header text for page id. A reply that arrives after the user has moved to
     * another page is ignored, so a slow reply cannot overwrite the newer title. Network errors
     * leave the header as it was.
     */
    fun getAdsTitle(id: Int) {
        // VILLAEI SELL DETAIL TITLE
        val url = "https://ads-host.example/advertising/villaei_sell_title.php?id=${id}"
        // Create a JsonObjectRequest
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, url, null,
            titleResponse@{ response ->
                if (id != current_parent) return@titleResponse
                try {
                    // A reply without "data" throws JSONException, which is caught and printed,
                    // leaving the header unchanged. An empty array also changes nothing.
                    val jsonArray: JSONArray = response.getJSONArray("data")
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray[i] as JSONObject

                        // Retrieve data from the JSON object
                        jsonObject.getString("id")
                        val title = jsonObject.getString("title")

                        // Set once per element, so with several entries the last one's title is
                        // shown.
                        binding.header.text = title
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            { error ->
                // Handle error
            }
        )

        // Use this screen's RequestQueue

        // Add the JsonObjectRequest to the RequestQueue
        requestQueue.add(jsonObjectRequest)
    }

    /**
     * Moves the cursor first and then fetches the options for that page. For id 5 this gives index
     * 6, current_parent 5 and previous 4. No bounds are checked here; only the button handlers
     * stop at 2 and 38.
     */
    fun getAdsContentSellVillaei(id: Int) {
        // VILLAEI SELL DETAIL CONTENT
        index = id + 1
        current_parent = id
        previous = id - 1
        val url =
            "https://ads-host.example/advertising/villaei_sell_detail.php?parent=${id}"
        // Create a JsonObjectRequest
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, url, null,
            contentResponse@{ response ->
                if (id != current_parent) return@contentResponse
                try {
                    // Hidden on both success and error, so the spinner is never left showing after
                    // a reply.
                    binding.progressBar.visibility = View.GONE
                    // The old rows are removed before parsing, so a malformed or empty reply shows
                    // an empty list rather than the previous page. The adapter does not exist
                    // until the first non-empty reply, hence the isInitialized guard.
                    models.clear()
                    if (::adapter.isInitialized) adapter.notifyDataSetChanged()
                    val jsonArray: JSONArray = response.getJSONArray("data")
                    for (i in 0 until jsonArray.length()) {
                        val model = GridViewItemsModel()
                        val jsonObject = jsonArray[i] as JSONObject

                        // Retrieve data from the JSON object and set it to the GridViewItemsModel object
                        val itemId = jsonObject.getString("id")
                        val itemContent = jsonObject.getString("content")
                        // This local shadows the parent property; only the JSON value goes into
                        // the model.
                        val parent = jsonObject.getInt("parent")

                        model.setId(itemId)
                        model.setContent(itemContent)
                        model.setParent(parent)

                        // Add the model to the models list
                        models.add(model)

                        // CREATE ADAPTER FOR VILLAEI SELL DETAIL
                        adapter = SellVillaeiDetailAdapter(this, models)
                        // Runs once per item: each pass builds a new adapter over the same models
                        // list and attaches it. After the loop the view therefore shows every
                        // parsed row.
                        binding.recyclerView.setHasFixedSize(true)
                        // This vertical manager is the one attached to the RecyclerView.
                        binding.recyclerView.layoutManager = LinearLayoutManager(this)
                        // create an instance
                        val mlayout = LinearLayoutManager(
                            this,
                            LinearLayoutManager.HORIZONTAL, true
                        )
                        // set the layoutManager to reverse order
                        mlayout.setReverseLayout(true)
                        // Attaching inside the loop means an empty "data" array leaves the earlier
                        // adapter in place, showing the list that was just cleared.
                        binding.recyclerView.adapter = adapter
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            { error ->
                binding.progressBar.visibility = View.GONE
            }
        )

        // Use this screen's RequestQueue

        // Add the JsonObjectRequest to the RequestQueue
        requestQueue.add(jsonObjectRequest)

    }

    /**
     * Leaving by back press discards the saved answers and the saved position. The next fresh
     * start of this screen therefore opens at the default page 2 read in onResume.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        // CLEAR LOCAL DATABASE
        database.deleteAll()

        // Removing "CURRENT" rather than writing 2 lets onResume's default supply the starting
        // page.
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        val myEditor: SharedPreferences.Editor = myPrefs.edit()
        myEditor.remove("CURRENT")
        myEditor.apply()
    }

    /**
     * Runs after onCreate and on every return to the screen. It reloads the page saved in onPause,
     * or page 2 if none is saved.
     */
    override fun onResume() {
        super.onResume()
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        val current = myPrefs.getInt("CURRENT", 2)
        // GET CONTENT OF VILLAEI SELL DETAIL INFORMATION
        getAdsContentSellVillaei(current)
        // GET CONTENT OF VILLAEI SELL TITLE
        getAdsTitle(current)
        // The stored rows are only printed to standard output here.
        val list = database.getList()
        println(list)
    }

    /**
     * Saves the page on every pause so that onResume, including one in a recreated instance after
     * rotation, can reopen it. apply() writes in the background.
     */
    override fun onPause() {
        super.onPause()

        val myEditor: SharedPreferences.Editor = myPrefs.edit()
        myEditor.putInt("CURRENT", current_parent)
        myEditor.apply()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopped before the early return, so pending replies are not delivered to this instance
        // even when it is being recreated.
        requestQueue.stop()
        // On a configuration change the database and "CURRENT" are kept, so the new instance
        // continues from the page saved in onPause.
        if (isChangingConfigurations) return

        // CLEAR LOCAL DATABASE
        database.deleteAll()
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        val myEditor: SharedPreferences.Editor = myPrefs.edit()
        myEditor.remove("CURRENT")
        myEditor.apply()
    }

    /**
     * Wires the four bottom-bar tabs. Each tab starts its screen, paints its own icon and label in
     * the active color and the other three in the inactive color, then turns off the transition
     * animation.
     */
    private fun initBottomLink() {
        // BOTTOM NAVIGATION LINK TO HOME
        binding.included.home.setOnClickListener {
            val homeInt = Intent(this, HomeActivity::class.java)
            startActivity(homeInt)

            // CHANGE COLOR OF ITEMS AFTER CLICK ON IT
            binding.included.homeIcon.setColorFilter(
                resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Called right after startActivity so that the switch to the new screen has no enter
            // or exit animation.
            overridePendingTransition(0, 0)
        }

        // BOTTOM NAVIGATION LINK TO SHOP
        binding.included.shop.setOnClickListener {
            val shopInt = Intent(this, ShopActivity::class.java)
            startActivity(shopInt)

            // CHANGE COLOR OF ITEMS AFTER CLICK ON IT
            binding.included.homeIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(
                resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.cartIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }

        // BOTTOM NAVIGATION LINK TO CART
        binding.included.cart.setOnClickListener {
            val cartInt = Intent(this, CartActivity::class.java)
            startActivity(cartInt)

            // CHANGE COLOR OF ITEMS AFTER CLICK ON IT
            binding.included.homeIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(
                resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.profileIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }

        // BOTTOM NAVIGATION LINK TO PROFILE
        binding.included.profile.setOnClickListener {
            val profileInt = Intent(this, ProfileActivity::class.java)
            startActivity(profileInt)

            // CHANGE COLOR OF ITEMS AFTER CLICK ON IT
            binding.included.homeIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(
                resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0, 0)
        }
    }
}
