/*
 * Runs a multi-step form for renting an apartment, where each step is a numeric parent id: the
 * content list and the header title of a step are fetched with separate Volley GET requests and
 * shown in a RecyclerView. The next and previous buttons move the shared step counters in the
 * companion object, or leave for another activity at the first and last steps. The current step is
 * saved to SharedPreferences on pause and restored on resume. Back or a real destroy clears both
 * the ads database and the saved step.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityRentApartmentDetailBinding
import com.miravan.model.GridViewItemsModel
import com.miravan.view.adapter.RentApartmentAdapter
import com.miravan.view.classes.AdsDatabaseHelper
import org.json.JSONException
import org.json.JSONObject

class RentApartmentDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRentApartmentDetailBinding
    lateinit var database: AdsDatabaseHelper
    lateinit var myPrefs: SharedPreferences

    /**
     * Backing list for the adapter; each content response clears and refills it in place.
     */
    var models: ArrayList<GridViewItemsModel> = ArrayList()
    var adapter: RentApartmentAdapter? = null
    var parent: Int = 0
    var content: String? =null
    /**
     * Created on first use with the application context rather than the activity, and stopped in
     * onDestroy.
     */
    private val volleyQueue: RequestQueue by lazy { Volley.newRequestQueue(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityRentApartmentDetailBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        initBottomLink()

        database=AdsDatabaseHelper(this,null)

        //------check preference----------------
        myPrefs=getSharedPreferences("myPrefs", MODE_PRIVATE)

        // Step 2 is the first step; onResume runs right after and loads the saved step (default 2)
        // again.
        getAdsContentRentApartment(2);
        binding.header.text="نقشه"
        // Uses the counter just set by the call above, so this must come after
        // getAdsContentRentApartment.
        getAdsTitle(current_parent)
        binding.next.setOnClickListener {
            // 42 is handled as the last step: going further opens FinalAdActivity instead of
            // loading step 43.
            if(current_parent ==42){
                startActivity(Intent(this,FinalAdActivity::class.java))
            }
            else{
                // index is one past the shown step, so from step 5 this loads step 6.
                getAdsContentRentApartment(index);
                getAdsTitle(current_parent)
            }

        }
        binding.pre.setOnClickListener{
            // Step 2 is handled as the first step, so going back from it returns to
            // TitleApartmentActivity.
            if(current_parent ==2){
                startActivity(Intent(this,TitleApartmentActivity::class.java))
            }
            else{
                getAdsContentRentApartment(previous);
                getAdsTitle(current_parent)
            }
        }

    }



    fun getAdsTitle(id: Int) { //---------- get title of the current step -------------
        val url = "https://ads-portal.example/advertising/apartment_rent_title.php?id=${id}"
        // With a null body Volley sends a GET; the empty error listener leaves the header text
        // unchanged on failure.
        val jsonObjectRequest: JsonObjectRequest = JsonObjectRequest(url, null,
            { response ->
                try {
                    // Drops replies for a step the user has already left, so a slow reply cannot
                    // overwrite the current title.
                    if (id != current_parent) return@JsonObjectRequest

                    val array = response.getJSONArray("data")
                    // Each entry overwrites the header, so with several entries the last title
                    // wins; with none the old text stays.
                    for (i in 0 until array.length()) {
                        val obj = array[i] as JSONObject
                        obj.getString("id")
                        val title: String = obj.getString("title")
                        binding.header.text = title
                    }


                } catch (e: JSONException) {
                    e.printStackTrace()

                }
            }
        ) { }
        volleyQueue.add(jsonObjectRequest)
    }
    /**
     * One below the shown step; read by the previous button.
     */
    var previous : Int=0
    /**
     * Sets index, current_parent and previous before the request, so the buttons and stale checks
     * use the new step at once, even before any reply. Example: parentId 6 gives index 7,
     * current_parent 6, previous 5.
     */
    fun getAdsContentRentApartment(parentId:Int) {
        index = parentId+1
        current_parent =parentId
        previous = parentId-1


        val url = "https://ads-portal.example/advertising/apartment_rent_detail.php?parent=${parentId}"
        val jsonObjectRequest: JsonObjectRequest = JsonObjectRequest(url, null,
            { response ->
                try {
                    // Hidden before the stale check, so a late reply for an old step still clears
                    // the spinner.
                    binding.progressBar.visibility = View.GONE
                    if (parentId != current_parent) return@JsonObjectRequest

                    // Clearing and notifying first keeps the RecyclerView from showing the old
                    // step while the new items are added; an empty data array leaves the list
                    // empty.
                    models .clear()
                    adapter?.notifyDataSetChanged()
                    val array = response.getJSONArray("data")
                    for (i in 0 until array.length()) {
                        val model = GridViewItemsModel()
                        val obj = array[i] as JSONObject

                        model.id = obj.getString("id")
                        model.content = obj.getString("content")
                        model.parent = obj.getInt("parent")

                        models.add(model)
                        // The adapter wraps the same models list, so the one set last shows every
                        // item parsed so far; a JSONException partway keeps the items added before
                        // it.
                        adapter = RentApartmentAdapter(this, models)
                        binding.recyclerView.setHasFixedSize(true)
                        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
                        var linearLayoutManager =
                            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
                        linearLayoutManager.setReverseLayout(true);
                        binding.recyclerView.setAdapter(adapter)

                    }
                } catch (e: JSONException) {
                    e.printStackTrace()

                }
            }
        ) {
            // Error listener: hides the spinner and leaves the list as it was.
            binding.progressBar.visibility = View.GONE

        }
        volleyQueue.add(jsonObjectRequest)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Clears ads data and the saved step so the next time this form opens it starts again at
        // step 2.
        database.deleteAll()
        myPrefs=getSharedPreferences("myPrefs", MODE_PRIVATE)
        val editor=myPrefs.edit()
        editor.remove("CURRENT")
        editor.apply()
    }

    //---------fetch data from database (sqlite)------------------
    override fun onResume() {
        super.onResume()
        //------check preference----------------
        myPrefs=getSharedPreferences("myPrefs", MODE_PRIVATE)
        // Falls back to step 2 when no step was saved or the key was removed on Back.
        val count=myPrefs.getInt("CURRENT",2)


        // Loads the content and then the title for the restored step; the title uses count
        // directly, which equals current_parent once the line above has run.
        getAdsContentRentApartment(count);
        getAdsTitle(count)
        var result = database.getList()
        println(result)
    }

    //---------save data to preference----------
    override fun onPause() {
        super.onPause()
        val editor=myPrefs.edit()
        // Saves the step shown now so onResume can go back to it after the app returns to the
        // foreground.
        editor.putInt("CURRENT", current_parent)
        editor.apply()
    }

    /**
     * Does the same clean-up as onBackPressed, so it also runs when the activity is destroyed
     * without Back, except for a configuration change.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stops dispatching queued requests so no reply reaches this activity's views after it is
        // gone.
        volleyQueue.stop()
        // On rotation or another configuration change the saved step must survive for the new
        // instance's onResume, so the clean-up is skipped.
        if (isChangingConfigurations) return
        database.deleteAll()
        myPrefs=getSharedPreferences("myPrefs", MODE_PRIVATE)
        val editor=myPrefs.edit()
        editor.remove("CURRENT")
        editor.apply()
    }

    /**
     * Wires the four bottom-navigation tabs: each opens its activity, paints its own icon and
     * label with the active color and the other three with the inactive color.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            startActivity(Intent(this,HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Zero animations make switching tabs look instant.
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this,ShopActivity::class.java))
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
            startActivity(Intent(this,CartActivity::class.java))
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
            startActivity(Intent(this,ProfileActivity::class.java))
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
     * Kept at class level, so the step counters are shared by every instance and survive a
     * configuration change within the same process.
     */
    companion object{
        var index : Int=0
        var current_parent : Int=0
    }
}
