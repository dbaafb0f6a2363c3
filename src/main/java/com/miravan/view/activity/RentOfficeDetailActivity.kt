/*
 * Steps a user through a numbered series of pages, each fetched from a remote endpoint:
 * getAdsContentRentOffice fills the RecyclerView with a step's items and getAdsTitle sets its
 * header. The step position lives in the companion fields current_parent and index plus the
 * instance field previous, all set before the content request goes out. Both response handlers
 * drop any reply whose id no longer matches current_parent, so replies from earlier taps cannot
 * overwrite the current step. The current step is saved under "CURRENT" on pause and reloaded on
 * resume, while a back press or finishing clears it and calls deleteAll on the database.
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
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityRentOfficeDetailBinding
import com.miravan.model.GridViewItemsModel
import com.miravan.view.adapter.RentOfficeAdapter
import com.miravan.view.classes.AdsDatabaseHelper
import org.json.JSONException
import org.json.JSONObject

class RentOfficeDetailActivity : AppCompatActivity() {

    /**
     * Backing list shared by every adapter this activity creates; it is cleared and refilled on
     * each accepted content response.
     */
    var models: ArrayList<GridViewItemsModel> = ArrayList<GridViewItemsModel>()
    /**
     * Replaced by a new adapter for every item parsed, and it stays null until the first non-empty
     * response.
     */
    var adapter: RentOfficeAdapter? = null
    var content: String? = null
    lateinit var myPrefs: SharedPreferences
    lateinit var database: AdsDatabaseHelper
    private lateinit var binding: ActivityRentOfficeDetailBinding
    var parent = 0
    /**
     * Step before the current one, always set to id - 1 by getAdsContentRentOffice.
     */
    var previous = 0
    /**
     * Created on first use by whichever request comes first, and stopped in onDestroy.
     */
    private val requestQueue by lazy { Volley.newRequestQueue(applicationContext) }

    companion object{
        /**
         * Held in the companion, so it is shared by every instance of this activity within the
         * process and outlives recreation of the activity.
         */
        var current_parent = 0
        /**
         * Step after the current one, always id + 1, and read by the next button.
         */
        var index = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRentOfficeDetailBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        initBottomLink()

        database = AdsDatabaseHelper(this,null)

        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)


        // Starts at step 2, but onResume runs after onCreate and loads the saved step again, so
        // when that step differs the step 2 replies are dropped by the id guard.
        getAdsContentRentOffice(
            2
        )
        // Placeholder header that stays until the title response arrives, and also when that
        // response fails.
        binding.header.text = "نقشه"

        // current_parent is already 2 here because getAdsContentRentOffice set it synchronously.
        getAdsTitle(current_parent)



        binding.next.setOnClickListener {

            // Step 43 is the last step, so next leaves for FinalAdActivity instead of loading step
            // 44.
            if (current_parent == 43) {
                startActivity(Intent(this, FinalAdActivity::class.java))

            } else {

                // At step 5, index is 6, so this loads step 6, and current_parent is already 6
                // when the title call reads it.
                getAdsContentRentOffice(index)
                getAdsTitle(current_parent)


            }
        }

        binding.pre.setOnClickListener {

            // Step 2 is the first step, so previous leaves for TitleOfficeActivity.
            if (current_parent == 2) {
                startActivity(Intent(this, TitleOfficeActivity::class.java))

            } else {
                // At step 3, previous is 2, so this loads step 2 and updates index and previous to
                // 3 and 1.
                getAdsContentRentOffice(previous)
                getAdsTitle(current_parent)

            }
        }
    }

    /**
     * Loads the header text for step id, and any network error is ignored.
     */
    fun getAdsTitle(id: Int) {

        val url = "https://listings.example/advertising/office_rent_title.php?id=$id"
        // With a null request body, Volley sends this request as a GET.
        val jsonObjectRequest = JsonObjectRequest(
            url, null,
            title@{ response: JSONObject ->
                if (id != current_parent) return@title
                try {

                    // below line is use to extract json array from response.
                    val dataArray = response.getJSONArray("data")
                    // below line is for looping through data array.
                    for (i in 0 until dataArray.length()) {

                        // getting data from json array
                        val dataObj = dataArray[i] as JSONObject
                        // The value is discarded, but getString throws when "id" is missing, which
                        // stops the loop and skips the title.
                        dataObj.getString("id")
                        val title = dataObj.getString("title")
                        // Each element overwrites the header, so the last one wins, and an empty
                        // array leaves the header as it was.
                        binding.header.text = title


                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            { error: VolleyError? ->
            })
        // at last we are using the shared request queue for our volley
        // and adding our json object request to it.
        requestQueue.add(jsonObjectRequest)
    }

    /**
     * Sets the step fields before sending, so the buttons and the response guards see the new step
     * at once.
     */
    fun getAdsContentRentOffice(id: Int) {
        // For id 5 this gives index 6, current_parent 5 and previous 4.
        index = id + 1
        current_parent = id
        previous = id - 1
        // below is the url for getting data from API in json format.
        val url = "https://listings.example/advertising/office_rent_detail.php?parent=$id"
        // creating a new json object request.
        val jsonObjectRequest = JsonObjectRequest(
            url, null,
            content@{ response: JSONObject ->
                if (id != current_parent) return@content
                try {

                    // The progress bar is hidden on success here and on failure in the error
                    // listener.
                    binding.progressBar.setVisibility(View.GONE);
                    // Cleared on each current-step response, so the list only holds that step's items.
                    models.clear()
                    // Tells the adapter still attached that its items are gone before any new
                    // adapter replaces it, and an empty data array leaves that empty adapter in
                    // place.
                    adapter?.notifyDataSetChanged()
                    // below line is use to extract json array from response.
                    val dataArray = response.getJSONArray("data")
                    // below line is for looping through data array.
                    for (i in 0 until dataArray.length()) {

                        // creating a new object.
                        val model = GridViewItemsModel()
                        // getting data from json array
                        val dataObj = dataArray[i] as JSONObject
                        val idd = dataObj.getString("id")
                        model.id = idd
                        val content = dataObj.getString("content")
                        model.content = content
                        // getInt throws when "parent" is not numeric, and the catch below then
                        // keeps only the items added so far.
                        var parent = dataObj.getInt("parent");
                        model.parent = parent

                        models.add(model)

                        // Every adapter wraps the same models list, so the adapter attached after
                        // the last iteration shows all items.
                        adapter = RentOfficeAdapter(this@RentOfficeDetailActivity,models )
                        binding.recyclerView.setHasFixedSize(true)
                        // This vertical manager is the one attached to the list.
                        binding.recyclerView.layoutManager =
                            LinearLayoutManager(this@RentOfficeDetailActivity)
                        val mLayoutManager = LinearLayoutManager(
                            this@RentOfficeDetailActivity,
                            LinearLayoutManager.HORIZONTAL,
                            true
                        )
                        mLayoutManager.reverseLayout = true
                        binding.recyclerView.adapter = adapter


                    }

                } catch (e: JSONException) {
                    // A malformed response leaves the list holding whatever was parsed before the
                    // exception.
                    e.printStackTrace()
                }
            },
            { error: VolleyError? ->

                binding.progressBar.setVisibility(View.GONE);
            })
        // at last we are using the shared request queue for our volley
        // and adding our json object request to it.
        requestQueue.add(jsonObjectRequest)
    }


    /**
     * super finishes the activity, and onPause then runs and writes CURRENT again, so the removal
     * in onDestroy is the one that lasts.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        // Called after super, so it runs even though the activity is already finishing.
        database.deleteAll()
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        val editor = myPrefs.edit()
        editor.remove("CURRENT")
        editor.apply()

    }
    override fun onResume() {
        super.onResume()

        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // Falls back to step 2 when no step has been saved.
        val id = myPrefs.getInt("CURRENT", 2)
        getAdsContentRentOffice(id)
        getAdsTitle(id)

        // Read only to print the stored rows to standard output.
        var list = database.getList()
        println(list)
    }

    override fun onPause() {
        super.onPause()
        val editor = myPrefs.edit()
        // Saves the companion step, which is the step most recently requested even if its response
        // has not arrived.
        editor.putInt("CURRENT", current_parent)
        editor.apply()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Halts the shared queue so it dispatches no more requests for this activity.
        requestQueue.stop()
        // When finishing, the same reset as onBackPressed: CURRENT is removed here, so a later
        // onResume starts from step 2.
        if (isFinishing) {
            database.deleteAll()
            myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
            val editor = myPrefs.edit()
            editor.remove("CURRENT")
            editor.apply()
        }
    }


    /**
     * Wires the four bottom bar buttons, and each one starts its activity, colours its own icon
     * and text active and the other three inactive, then turns off the transition animation.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(getResources().getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(getResources().getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation))
            // Passing zero for both animations, right after startActivity, makes the switch to the
            // next activity happen without an animation.
            overridePendingTransition(0, 0)
        }

        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))
            binding.included.homeIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(getResources().getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(getResources().getColor(R.color.active_bottom_navigation))

            binding.included.cartIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }

        binding.included.cart.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java))
            binding.included.homeIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(getResources().getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(getResources().getColor(R.color.active_bottom_navigation))

            binding.included.profileIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }
        binding.included.profile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
            binding.included.homeIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(getResources().getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(getResources().getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0, 0)
        }
    }
}
