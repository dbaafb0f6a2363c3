/*
 * Runs a multi-step presell form: each step has a numeric parent id, and its content rows and
 * header title come from two JSON endpoints through Volley and are shown in a RecyclerView.
 * getAdsContentPresell moves the step pointers before it sends its request. Both response handlers
 * drop any reply whose step no longer equals current_parent, so only the latest step is drawn. The
 * step is saved to SharedPreferences in onPause and reloaded in onResume. The ads database and the
 * saved step are wiped when the user backs out or the activity is finally destroyed.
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
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityPresellDetailBinding
import com.miravan.model.GridViewItemsModel
import com.miravan.view.adapter.PresellDetailAdapetr
import com.miravan.view.classes.AdsDatabaseHelper
import org.json.JSONException
import org.json.JSONObject

class PresellDetailActivity : AppCompatActivity() {
    /**
     * Shared with the adapter; each content response clears it and refills it, so it holds only
     * the rows of the latest step.
     */
    var models: ArrayList<GridViewItemsModel> = ArrayList()
    private lateinit var adapter: PresellDetailAdapetr
    private lateinit var binding: ActivityPresellDetailBinding
    var content: String? = null
    lateinit var database: AdsDatabaseHelper
    lateinit var myPrefs: SharedPreferences
    var parent = 0
    /**
     * Step that the back button loads, always set to current_parent minus one.
     */
    var previous = 0
    /**
     * Created on first use, so the first request builds the queue; onDestroy stops it.
     */
    private val queue by lazy { Volley.newRequestQueue(this) }

    /**
     * These pointers are static, so they outlive this instance and are shared with any other
     * instance in the same process.
     */
    companion object {
        var index = 0
        var current_parent = 0
    }

    /**
     * Loads step 2 here, but onResume runs right after and loads the saved step. That call resets
     * current_parent, so the step 2 reply is dropped unless the saved step is also 2.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPresellDetailBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val view = binding.root
        setContentView(view)
        initBottomLink()

        database = AdsDatabaseHelper(this, null)

        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)

        getAdsContentPresell(2)
        binding.header.text = "سازنده"
        // current_parent is already 2 here, because the call above set it.
        getAdsTitle(current_parent)

        // At step 47 Next leaves for the final screen; otherwise it loads index, one past the
        // current step, and then fetches that step's title.
        binding.next.setOnClickListener {
            if (current_parent == 47){
                startActivity(Intent(this, FinalAdActivity::class.java))
            }else{
                getAdsContentPresell(index)
                getAdsTitle(current_parent)
            }
        }

        // At step 2 Back returns to the title screen; otherwise it loads the step before the
        // current one.
        binding.pre.setOnClickListener {
            if (current_parent == 2){
                startActivity(Intent(this, TitleApartmentActivity::class.java))
            }else{
                // getAdsContentPresell sets current_parent before it returns, so the title call
                // below asks for the step just requested.
                getAdsContentPresell(previous)
                getAdsTitle(current_parent)
            }
        }
    }


    /**
     * Fetches the header title for step id. If the user has moved to another step before the reply
     * arrives, the reply is ignored.
     */
    fun getAdsTitle(id: Int) {
        val url = "https://listings.example/advertising/presell_title.php?id=$id"
        val request = JsonObjectRequest(url, null,
            { response ->
                if (id != current_parent) return@JsonObjectRequest
                try {

                    val data = response.getJSONArray("data")

                    // The header is set once for each entry, so when the array holds several
                    // entries the last title is the one shown.
                    for (i in 0 until data.length()) {

                        val item = data[i] as JSONObject
                        val id = item.getString("id")
                        val title = item.getString("title")

                        binding.header.text = title
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }) {}

        queue.add(request)
    }

    /**
     * Sets the step pointers at once, before the request. For example i = 5 gives index 6,
     * current_parent 5 and previous 4. The reply then fills models and the list for that step.
     */
    fun getAdsContentPresell(i: Int) {
        index = i + 1
        current_parent = i
        previous = current_parent - 1

        // A reply can come back after a later call has changed current_parent; the check inside
        // the handler guards against that.
        val url = "https://listings.example/advertising/presell_detail.php?parent=$i"
        val request = JsonObjectRequest(url, null,
            { response ->
                binding.progressBar.visibility = View.GONE
                // The progress bar is hidden before this check, so a dropped stale reply still
                // hides it.
                if (i != current_parent) return@JsonObjectRequest
                try {
                    // Clearing happens only for a reply that passed the step check, so an outdated
                    // reply never wipes the list of the current step.
                    models.clear()
                    val data = response.getJSONArray("data")

                    for (i in 0 until data.length()) {
                        var item_model = GridViewItemsModel()

                        val item = data[i] as JSONObject
                        item_model.id = item.getString("id")
                        item_model.content = item.getString("content")
                        item_model.parent = item.getInt("parent")
                        models.add(item_model)

                        // The adapter gets the same models list, so later clear and add calls
                        // change what it shows.
                        adapter = PresellDetailAdapetr(this@PresellDetailActivity, models)
                        binding.recyclerView.setHasFixedSize(true)
                        binding.recyclerView.layoutManager = LinearLayoutManager(this)

                        val linearLayout = LinearLayoutManager(this, RecyclerView.HORIZONTAL, true)
                        linearLayout.reverseLayout = true
                        binding.recyclerView.adapter = adapter
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // This notify also runs when parsing failed halfway, so the list shows whatever
                // rows were added before the error.
                if (::adapter.isInitialized) adapter.notifyDataSetChanged()
            }) { error ->
            binding.progressBar.visibility = View.GONE
        }

        queue.add(request)
    }

    /**
     * Backing out ends the form: the stored ads are deleted and the saved step is removed, so the
     * next visit starts again at step 2.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        database.deleteAll()
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        val editor = myPrefs.edit()
        editor.remove("CURRENT")
        editor.apply()
    }

    /**
     * Reloads the step saved by onPause, or step 2 if none is saved. The content and title of that
     * step are fetched again each time the activity comes to the front.
     */
    override fun onResume() {
        super.onResume()
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        val mValue = myPrefs.getInt("CURRENT", 2)
        getAdsContentPresell(mValue)
        getAdsTitle(mValue)
        val load = database.getList()
        println(load)
    }

    /**
     * Writes current_parent under the CURRENT key, the one onResume reads.
     */
    override fun onPause() {
        super.onPause()
        // Remember the current step so onResume can reload it
        val editor = myPrefs.edit()
        editor.putInt("CURRENT", current_parent)
        editor.apply()
    }

    /**
     * Stopping the queue keeps queued requests from being dispatched further after the activity is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        queue.stop()
        // On a rotation or other configuration change the form state is kept, so the recreated
        // activity resumes at the same step. Only a real finish wipes it.
        if (!isChangingConfigurations) {
            database.deleteAll()
            myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
            val editor = myPrefs.edit()
            editor.remove("CURRENT")
            editor.apply()
        }
    }

    /**
     * Each tab opens its screen, colours its own icon and label as active and the other three as
     * inactive, and turns off the transition animation.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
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

            overridePendingTransition(0, 0)
        }

        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))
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

        binding.included.cart.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java))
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

        binding.included.profile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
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
