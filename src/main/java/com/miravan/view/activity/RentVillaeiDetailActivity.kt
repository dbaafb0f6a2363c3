/*
 * Walks the user through a numbered sequence of rent-villa ad steps, from step 2 to step 39,
 * loading each step's option list and header title from two JSON endpoints.
 * getAdsContentRentVillaei moves the step counters forward first and then fetches the items, and
 * getAdsTitle fetches the heading for the same step. Both callbacks drop any response whose step
 * no longer matches the shared current_parent. onPause saves the step in shared preferences and
 * onResume reloads it. Going back, or finishing the activity, clears the ad database and the saved
 * step.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityRentVillaeiDetailBinding
import com.miravan.model.GridViewItemsModel
import com.miravan.view.adapter.RentVillaeiDetailAdapter
import com.miravan.view.classes.AdsDatabaseHelper
import org.json.JSONException
import org.json.JSONObject

class RentVillaeiDetailActivity : AppCompatActivity() {
    lateinit var adapter: RentVillaeiDetailAdapter
    private lateinit var binding: ActivityRentVillaeiDetailBinding
    var models = ArrayList<GridViewItemsModel>()
    /**
     * Always one below current_parent. Set together with index in getAdsContentRentVillaei.
     */
    var previous = 0
    var content: String? = null
    lateinit var database: AdsDatabaseHelper
    var parent = 0
    lateinit var myPrefs: SharedPreferences
    /**
     * Lazy, so the queue is created on the first request and stopped in onDestroy.
     */
    private val requestQueue by lazy { Volley.newRequestQueue(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRentVillaeiDetailBinding.inflate(layoutInflater)

        // Fullscreen is requested before setContentView attaches the layout.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        val activity = this@RentVillaeiDetailActivity
        initBottomLink()
        database = AdsDatabaseHelper(activity, null)
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)

        // The first step is always loaded here. onResume runs right after and loads the saved
        // step, and the stale checks discard whichever reply no longer matches.
        getAdsContentRentVillaei(2)
        binding.header.text = "نقشه"
        getAdsTitle(current_parent)

        binding.next.setOnClickListener {
            // Step 39 is the last one, so Next leaves the sequence instead of loading step 40.
            if (current_parent == 39) {
                startActivity(Intent(activity, FinalAdActivity::class.java))
            } else {
                // index was set by the last content load to one past the current step. From step 5
                // it is 6, and this call sets current_parent to 6 before the title is requested
                // for it.
                getAdsContentRentVillaei(index)
                getAdsTitle(current_parent)
            }
        }

        binding.pre.setOnClickListener {
            // On the first step, Back goes to the title screen rather than loading step 1.
            if (current_parent == 2) {
                startActivity(Intent(activity, TitleVillaActivity::class.java))
            } else {
                getAdsContentRentVillaei(previous)
                getAdsTitle(current_parent)
            }
        }
    }

    /**
     * Sets the header from the response's data array. If the array is empty, or the request fails,
     * the header keeps its previous text.
     */
    fun getAdsTitle(id: Int) {
        val urlTitle = "https://listings.example/advertising/villaei_rent_title.php?id=$id"
        val request = JsonObjectRequest(urlTitle, null, Response.Listener { response ->
            // An answer for a step other than the current one (after a quick tap or a recreation) is dropped.
            if (id != current_parent) return@Listener
            try {
                val data = response.getJSONArray("data")

                val loop = data.length()

                // Every entry overwrites the header, so the last title in the array is the one
                // shown.
                for (i in 0 until loop) {
                    val Obj = data[i] as JSONObject
                    val id: String = Obj.getString("id")
                    val title: String = Obj.getString("title")
                    binding.header.text = title
                }
            } catch (e: JSONException) {
                // A missing field or a non-object entry stops the loop, and titles set before the
                // bad entry stay.
                e.printStackTrace()

            }
        },
            Response.ErrorListener { error ->
            })
        requestQueue.add(request)
    }

    /**
     * Loads the option list for one step and records that step as current.
     */
    fun getAdsContentRentVillaei(id: Int) {
        // The counters change before the request is sent, so a tap that comes before the reply
        // already moves from the new step. Example: for id 5, index is 6 and previous is 4.
        index=id+1
        current_parent=id
        previous = id - 1
        val url = "https://listings.example/advertising/villaei_rent_detail.php?parent=$id"

        val request = JsonObjectRequest(url, null, Response.Listener { response ->

            try {
                // The spinner is hidden even for a stale reply, since this runs before the step
                // check.
                binding.progressBar.visibility=View.GONE
                if (id != current_parent) return@Listener
                // The list is cleared and the adapter notified before parsing. If the new array is
                // empty, no rows from the old step remain.
                models.clear()
                if (::adapter.isInitialized) adapter.notifyDataSetChanged()
                val data = response.getJSONArray("data")

                val loop = data.length()

                for (i in 0 until loop) {
                    val gridViewItemsModel = GridViewItemsModel()
                    val Obj = data[i] as JSONObject
                    gridViewItemsModel.id = Obj.getString("id")
                    gridViewItemsModel.content = Obj.getString("content")
                    // getInt throws JSONException when the field is not numeric, and the catch
                    // below handles that.
                    gridViewItemsModel.parent = Obj.getInt("parent")

                    this.models.add(gridViewItemsModel)
                    // A fresh adapter over the shared list is bound after each item. If parsing
                    // fails partway, the rows added so far are still shown.
                    adapter = RentVillaeiDetailAdapter(this@RentVillaeiDetailActivity,models)

                    binding.recyclerView.setHasFixedSize(true)
                    // A vertical LinearLayoutManager is set, so items stack top to bottom.
                    binding.recyclerView.setLayoutManager(
                        LinearLayoutManager(
                            this@RentVillaeiDetailActivity
                        )
                    )
                    val layoutManager =
                        LinearLayoutManager(this, RecyclerView.HORIZONTAL, true)
                    layoutManager.setReverseLayout(true)
                    binding.recyclerView.setAdapter(adapter)

                }
            } catch (e: JSONException) {
                // On a parse error, models keeps whatever was added before the failure.
                e.printStackTrace()
            }
        },
            Response.ErrorListener { error ->
                binding.progressBar.visibility=View.GONE

            })
        requestQueue.add(request)
    }

    /**
     * Leaving by Back deletes the stored ad data and the saved step, so the next visit starts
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
        // 2 is the default when no step is saved, which matches the first step.
        val OFFSET = myPrefs.getInt("CURRENT", 2)
        // The content call sets current_parent to OFFSET first, so the title reply for OFFSET
        // passes its step check.
        getAdsContentRentVillaei(OFFSET)
        getAdsTitle(OFFSET)
        // The stored list is printed to standard output and not used anywhere else.
        val value = database.getList()
        println(value)

    }

    override fun onPause() {
        super.onPause()
        val myEdit: SharedPreferences.Editor

        // myPrefs was assigned in onCreate, which always runs before onPause.
        myEdit = myPrefs.edit()

        // Remember the current step so onResume can reload it
        myEdit.putInt("CURRENT", current_parent)

        myEdit.apply()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the queue halts dispatch of requests that are still queued for this activity.
        requestQueue.stop()
        // This cleanup runs only on a real finish. On a configuration change the saved step is
        // kept, so the new instance's onResume restores it.
        if (isFinishing) {
            database.deleteAll()
            myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
            val editor = myPrefs.edit()
            editor.remove("CURRENT")
            editor.apply()
        }
    }


    /**
     * Each of the four bottom tabs opens its screen with no transition animation. The tapped tab's
     * icon and text turn to the active color and the other three to the inactive color.
     */
    private fun initBottomLink() {
        val activity = this@RentVillaeiDetailActivity
        binding.included.home.setOnClickListener({
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            activity.overridePendingTransition(0, 0)

        })

        binding.included.shop.setOnClickListener({
            activity.startActivity(Intent(activity, ShopActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            activity.overridePendingTransition(0, 0)

        })

        binding.included.cart.setOnClickListener({
            activity.startActivity(Intent(activity, CartActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            activity.overridePendingTransition(0, 0)

        })

        binding.included.profile.setOnClickListener({
            activity.startActivity(Intent(activity, ProfileActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            activity.overridePendingTransition(0, 0)

        })
    }
    /**
     * These counters are static, so they are shared by every instance and survive the activity
     * being recreated while the process is alive. Both stale-response checks compare against
     * current_parent.
     */
    companion object{
        var current_parent=0
        var index=0
    }

}
