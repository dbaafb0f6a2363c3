/*
 * Steps through a server-side sequence of groups numbered by parent id, from 2 to 22, showing each
 * group's items in a list and its title in the header. getAdsContentOldLand moves the shared
 * position fields and fetches the items, and getAdsTitle fetches the header for the same id. Both
 * drop replies whose id no longer matches current_parent. onPause saves the position under
 * "CURRENT" and onResume reloads it; back press, or a destroy that is not a configuration change,
 * clears that key and the database. The bottom bar opens the four main screens.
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
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityOldLandDetailBinding
import com.miravan.model.GridViewItemsModel
import com.miravan.view.adapter.OldLandDetailAdapter
import com.miravan.view.classes.AdsDatabaseHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OldLandDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOldLandDetailBinding
    var content: String? = null
    var models = ArrayList<GridViewItemsModel>()
    var adapter: OldLandDetailAdapter? = null
    private lateinit var database: AdsDatabaseHelper
    var parent: Int = 0
    /**
     * One below current_parent, set by getAdsContentOldLand; the pre button loads it.
     */
    private var previous: Int = 0
    /**
     * Created on first use, which is the first fetch in onCreate; onDestroy stops it.
     */
    private val requestQueue by lazy { Volley.newRequestQueue(this) }

    lateinit var myPrefs: SharedPreferences
    var editor: SharedPreferences.Editor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOldLandDetailBinding.inflate(layoutInflater)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)

        initBottomLink()

        database = AdsDatabaseHelper(this, null)
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        // Starts at parent 2, the first group; onResume then fetches the saved position, which is
        // also 2 when none is stored.
        getAdsContentOldLand(2)

        // Placeholder header shown until the title reply arrives.
        binding.header.text = "محله"
        getAdsTitle(current_parent)


        binding.next.setOnClickListener {
            // 22 is the last group, so next opens the final screen instead of fetching. Otherwise
            // index, one past the current id, is loaded: at 5 it loads 6, and the title call then
            // reads the updated current_parent 6.
            if (current_parent == 22) {
                startActivity(Intent(this, FinalAdActivity::class.java))
            } else {
                getAdsContentOldLand(index)
                getAdsTitle(current_parent)
            }
        }

        binding.pre.setOnClickListener {
            // 2 is the first group, so pre opens the title screen; otherwise previous is loaded,
            // for example 5 goes to 4.
            if (current_parent == 2) {
                startActivity(Intent(this, TitleOldBuildingActivity::class.java))
            } else {
                getAdsContentOldLand(previous)
                getAdsTitle(current_parent)
            }
        }
    }

    /**
     * Fetches the header title for group id; errors are ignored, leaving the previous text in
     * place.
     */
    fun getAdsTitle(id: Int){
        val baseUrl = "https://ads-portal.example/advertising/oldbuilding_title.php?id="
        val url: String = baseUrl + id
        val request = JsonObjectRequest(
            Request.Method.GET, url, null, { response ->
                if (id != current_parent) return@JsonObjectRequest
                try {
                    val dataArray: JSONArray = response.getJSONArray("data")
                    // Each entry's title is written in turn, so with several entries the last one
                    // stays shown; an empty array leaves the header unchanged.
                    for (i in 0 until dataArray.length()) {
                        val dataObj = dataArray[i] as JSONObject
                        val id = dataObj.getString("id")
                        val title = dataObj.getString("title")
                        binding.header.text = title
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            },
            { error -> }
        )
        requestQueue.add(request)
    }

    /**
     * Sets the position fields before the request, so the buttons and the stale check see the new
     * group at once: for i = 5, index becomes 6 and previous 4.
     */
    fun getAdsContentOldLand(i: Int) {
        index = i + 1
        current_parent = i
        previous = i - 1
        val baseUrl = "https://ads-portal.example/advertising/oldbuilding_land_detail.php?parent="
        val url: String = baseUrl + i
        val request = JsonObjectRequest(
            Request.Method.GET, url, null, { response ->
                try {
                    // Hidden before the stale check, so even a discarded reply hides the progress
                    // bar.
                    binding.progressBar.visibility = View.GONE
                    if (i != current_parent) return@JsonObjectRequest
                    // Clearing and notifying before parsing means that a reply without a valid
                    // "data" array leaves an empty list, because the JSONException is only logged.
                    models.clear()
                    adapter?.notifyDataSetChanged()
                    val dataArray: JSONArray = response.getJSONArray("data")
                    for (i in 0 until dataArray.length()) {
                        val mModel = GridViewItemsModel()
                        val dataObj = dataArray[i] as JSONObject
                        mModel.setId(dataObj.getString("id"))
                        mModel.setContent(dataObj.getString("content"))
                        mModel.setParent(dataObj.getInt("parent"))
                        models.add(mModel)
                        // A new adapter is built and attached for every item, each over the same
                        // models list, so after the loop the view shows all parsed items. With an
                        // empty array no new adapter is set, and the old one shows the cleared
                        // list.
                        adapter = OldLandDetailAdapter(this@OldLandDetailActivity, models)
                        binding.recyclerView.setHasFixedSize(true)
                        binding.recyclerView.layoutManager = LinearLayoutManager(this)
                        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                        linearLayoutManager.reverseLayout = true
                        binding.recyclerView.adapter = adapter
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            },
            {
                    // On a network error only the progress bar is hidden; the list keeps whatever
                    // it held.
                    error -> binding.progressBar.visibility = View.GONE
            }
        )
        requestQueue.add(request)
    }


    /**
     * Leaving by back clears the database and the saved position, so the next visit starts again
     * at group 2.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        database.deleteAll()

        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = myPrefs.edit()
        editor.remove("CURRENT")
        editor.apply()
    }

    override fun onResume() {
        super.onResume()

        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // Restores the group saved by onPause, defaulting to 2 when none is stored, and fetches
        // both its items and its title.
        val i2: Int = myPrefs.getInt("CURRENT", 2)
        getAdsContentOldLand(i2)
        getAdsTitle(i2)

        // The list is only printed to standard output.
        val landList: List<String> = database.getList()
        println(landList)
    }

    /**
     * Saves the group so onResume can return to it after another screen has been shown.
     */
    override fun onPause() {
        super.onPause()
        val editor:SharedPreferences.Editor = myPrefs.edit()
        editor.putInt("CURRENT", current_parent)
        editor.apply()
    }


    override fun onDestroy() {
        super.onDestroy()
        requestQueue.stop()

        // A rotation or other configuration change keeps the database and the saved position, so
        // the recreated activity resumes at the same group; any other destroy clears both.
        if (!isChangingConfigurations) {
            database.deleteAll()
            myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = myPrefs.edit()
            editor.remove("CURRENT")
            editor.apply()
        }
    }

    /**
     * Kept in the companion object, so the position is shared by every instance of this activity
     * and outlives any one of them; getAdsContentOldLand is the only writer here.
     */
    companion object {
        var index: Int = 0
        var current_parent: Int = 0
    }


    /**
     * Each of the four bottom-bar items opens its screen and gives its own icon and text the
     * active color. It gives the other three the inactive color and turns off the transition
     * animation.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            startActivity(Intent(this@OldLandDetailActivity, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Called right after startActivity so the opened screen appears without a transition.
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this@OldLandDetailActivity, ShopActivity::class.java))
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
            startActivity(Intent(this@OldLandDetailActivity, CartActivity::class.java))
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
            startActivity(Intent(this@OldLandDetailActivity, ProfileActivity::class.java))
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
