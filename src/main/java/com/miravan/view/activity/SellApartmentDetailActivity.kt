/*
 * Walks the user through a numbered series of apartment-sale steps, one page per step id, starting
 * at 2 and finishing after 41. Every step change goes through getAdsContentSellApartment, which
 * records the current, next and previous ids and then fetches that step's items into a
 * RecyclerView. getAdsTitle fetches the step's header, and both answers are dropped if the step
 * has moved on by the time they arrive. The current step lives in the companion object, is saved
 * to SharedPreferences in onPause and reloaded in onResume. The saved step and the database rows
 * are cleared on back press or on a final destroy.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivitySellApartmentDetailBinding
import com.miravan.model.GridViewItemsModel
import com.miravan.view.adapter.SellApartmentAdapter
import com.miravan.view.classes.AdsDatabaseHelper
import org.json.JSONException
import org.json.JSONObject

class SellApartmentDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySellApartmentDetailBinding
    /**
     * Backing list handed to SellApartmentAdapter; it is cleared and refilled on each content
     * response for the current step.
     */
    var models = ArrayList<GridViewItemsModel>()
    var content: String? = null
    var parent = 0
    lateinit var database: AdsDatabaseHelper
    lateinit var adapter: SellApartmentAdapter
    lateinit var myPrefs: SharedPreferences


    /**
     * Kept in the companion, so these values are shared by all instances and outlive a recreated
     * activity in the same process; after a content load index is one past current_parent.
     */
    companion object {
        var index = 0
        var current_parent = 0
    }

    /**
     * One below current_parent, set on each content load; the back button loads this step.
     */
    var previous = 0
    /**
     * Created on first use from the application context rather than this activity, and stopped in
     * onDestroy.
     */
    private val requestQueue by lazy { Volley.newRequestQueue(applicationContext) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySellApartmentDetailBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(binding.root)
        initBottomLink()
        database = AdsDatabaseHelper(this@SellApartmentDetailActivity, null)
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        // Starts at step 2, but onResume runs right after and loads the saved step. With CURRENT
        // saved as 5, the requests for 2 go out, current_parent becomes 5, and their answers are
        // then dropped by the step checks.
        getAdsContentSellApartment(2)
        // Fixed header shown until the title response replaces it.
        binding.header.text = "نقشه"
        getAdsTitle(current_parent)
        // At step 41 the flow ends by opening FinalAdActivity; otherwise it advances by one, e.g.
        // from 7 it loads index 8 and that step's title.
        binding.next.setOnClickListener {
            if (current_parent == 41) {
                startActivity(Intent(this@SellApartmentDetailActivity,FinalAdActivity::class.java))
            } else {
                getAdsContentSellApartment(index)
                getAdsTitle(current_parent)
            }
        }
        // At the first step, 2, it opens TitleApartmentActivity instead; otherwise it goes back
        // one step, e.g. from 7 to previous 6.
        binding.pre.setOnClickListener {
            if (current_parent == 2) {
                startActivity(Intent(this@SellApartmentDetailActivity,TitleApartmentActivity::class.java))
            } else {
                getAdsContentSellApartment(previous)
                getAdsTitle(current_parent)
            }
        }
    }

    /**
     * Fetches the header for step id. The data array may hold several rows and each overwrites the
     * header, so the last title wins. Parse errors are printed and network errors ignored, leaving
     * the header unchanged.
     */
    fun getAdsTitle(id: Int) {
        val url = "https://listings.example/advertising/get_title.php?id=$id"
        val request = JsonObjectRequest(url, null, { response ->
            // An answer for a step other than the current one (after a quick tap or a recreation) is dropped.
            if (id != current_parent) return@JsonObjectRequest
            try {
                val array = response.getJSONArray("data")
                for (i in 0 until array.length()) {
                    val jsonObject = array[i] as JSONObject
                    jsonObject.getString("id")
                    val title = jsonObject.getString("title")
                    binding.header.text = title
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }, { })
        requestQueue.add(request)
    }


    /**
     * Makes step i current before the request goes out, setting index to i+1 and previous to i-1,
     * so a button pressed before the answer arrives already moves relative to i.
     */
    fun getAdsContentSellApartment(i: Int) {
        index = i + 1
        current_parent = i
        previous = i - 1

        val url = "https://listings.example/advertising/apartment_sell_detail.php?parent=$i"
        val request = JsonObjectRequest(url, null, { response ->
            try {
                // Hidden on every answer, even a stale one, because this runs before the step
                // check.
                binding.progressBar.setVisibility(View.GONE)
                if (i != current_parent) return@JsonObjectRequest
                // Clears the old step's rows and tells the existing adapter, so a step with an
                // empty data array shows no items and no new adapter is attached.
                models.clear()
                if (::adapter.isInitialized) adapter.notifyDataSetChanged()
                val array = response.getJSONArray("data")
                // Here i is the array position and shadows the step parameter, which is only read
                // above this loop.
                for (i in 0 until array.length()) {
                    val gridViewItemsModel = GridViewItemsModel()
                    val jsonObject = array[i] as JSONObject
                    gridViewItemsModel.setId(jsonObject.getString("id"))
                    gridViewItemsModel.setContent(jsonObject.getString("content"))
                    gridViewItemsModel.setParent(jsonObject.getInt("parent"))
                    models.add(gridViewItemsModel)
                    // A new adapter over models is built and attached for each row, so the adapter
                    // left attached after the loop was given the list holding every row of the
                    // step.
                    adapter = SellApartmentAdapter(this, models)
                    binding.recyclerView.setHasFixedSize(true)
                    binding.recyclerView.setLayoutManager(LinearLayoutManager(this))

                    val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                    manager.reverseLayout = true
                    binding.recyclerView.adapter = adapter
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }, {
            // On a network error only the progress bar is hidden; current_parent, index and
            // previous already point at the requested step.
            binding.progressBar.setVisibility(View.GONE)
        })
        requestQueue.add(request)
    }

    /**
     * Leaving by back deletes every database row and the saved step, so the next start begins
     * again at step 2.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        database.deleteAll()
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        val editor = myPrefs.edit()
        editor.remove("CURRENT")
        editor.apply()
    }

    override fun onResume() {
        super.onResume()
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        // Restore the step saved in onPause, starting at 2 by default
        val current_parent = myPrefs.getInt("CURRENT", 2)
        // The local value shadows the companion field; passing it here is what sets the companion
        // current_parent that onPause later saves.
        getAdsContentSellApartment(current_parent)
        getAdsTitle(current_parent)
        // Reads the stored list and prints it to standard output; nothing from it is shown on
        // screen.
        val models = database.getList()
        System.out.println(models)
    }

    override fun onPause() {
        super.onPause()
        val editor = myPrefs.edit()
        // Saves the companion current_parent, so a resume or a recreation reopens the same step.
        editor.putInt("CURRENT", current_parent)
        editor.apply()
    }

    override fun onDestroy() {
        super.onDestroy()
        // By now onPause has already written CURRENT; the block below removes it again unless the
        // activity is only being recreated.
        requestQueue.stop()
        // Same cleanup as onBackPressed, so a finished activity leaves no saved step; a
        // configuration change keeps it.
        if (!isChangingConfigurations) {
            database.deleteAll()
            myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
            val editor = myPrefs.edit()
            editor.remove("CURRENT")
            editor.apply()
        }
    }


    /**
     * Wires the four bottom tabs. Each one starts its screen with no transition animation, colours
     * its own icon and label active, and colours the other three inactive.
     */
    private fun initBottomLink() {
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
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))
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

}
