/*
 * Runs a server-driven sequence of villa-sale steps, each identified by a parent number.
 * getAdsContentSellVilla moves the shared step counters and loads that step's items into the
 * RecyclerView through listener_2. getAdsTitle loads the step heading into the header through
 * listener. The next and pre buttons move one step at a time and leave this screen at step 44 or
 * step 2. The current step is saved under CURRENT in onPause and read back in onResume, while
 * onBackPressed and onDestroy clear that key and the ads database.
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
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivitySellVillaDetailBinding
import com.miravan.model.GridViewItemsModel
import com.miravan.view.adapter.SellVillaDetailAdapter
import com.miravan.view.classes.AdsDatabaseHelper
import org.json.JSONException
import org.json.JSONObject

class SellVillaDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySellVillaDetailBinding

    /**
     * These counters live in the companion, so they are shared by every instance and outlive
     * recreation of the activity within the process. current_parent is the step last requested and
     * index is the one after it.
     */
    companion object {
        var index = 0;
        var current_parent = 0;
    }

    lateinit var adapter: SellVillaDetailAdapter
    lateinit var myPrefs: SharedPreferences
    var parent = 0
    /**
     * Always one less than the step last requested; the pre button loads it.
     */
    var previous = 0
    var content: String? = null
    /**
     * One list is reused for every response: it is cleared and refilled, never replaced.
     */
    var models: ArrayList<GridViewItemsModel> = ArrayList()
    lateinit var database: AdsDatabaseHelper
    /**
     * Created on first use and bound to the application context, so every request from this screen
     * goes through one queue.
     */
    private val requestQueue: RequestQueue by lazy { Volley.newRequestQueue(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySellVillaDetailBinding.inflate(layoutInflater)
        val view = binding.root

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(view)

        initBottomLink()

        database = AdsDatabaseHelper(this, null)

        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)!!

        // On a first launch this loads step 2, then onResume loads the saved step (default 2)
        // again; the shared "villa_content" tag cancels this request if it is still pending.
        getAdsContentSellVilla(2)
        // This text shows until a title response replaces it.
        binding.header.setText("نقشه")
        // current_parent is already 2 here, because the call above sets it.
        getAdsTitle(current_parent)

        binding.next.setOnClickListener {
            // Step 44 is the last one; moving on opens the final ad screen
            if (current_parent == 44) {
                val intent = Intent(this@SellVillaDetailActivity, FinalAdActivity::class.java)
                startActivity(intent)
            } else {
                // The content call must run first, because it sets current_parent. At step 5,
                // index is 6, so step 6 loads and getAdsTitle then asks for 6.
                getAdsContentSellVilla(index)
                getAdsTitle(current_parent)
            }
        }

        binding.pre.setOnClickListener {
            // Step 2 is the first step, so going back from it opens TitleVillaActivity.
            if (current_parent == 2) {
                val intent = Intent(this@SellVillaDetailActivity, TitleVillaActivity::class.java)
                startActivity(intent)
            } else {
                getAdsContentSellVilla(previous)
                getAdsTitle(current_parent)
            }
        }

    }

    /**
     * Asks the server for the heading of a step. All calls share one request queue.
     */
    fun getAdsTitle(id: Int) {
        val url = "https://ads-portal.example/advertising/villa_sell_title.php?id=" + id
        val getRequest = JsonObjectRequest(Request.Method.GET, url,
            null, listener, errorListener
        )

        getRequest.setTag("villa_title")
        // Cancelling pending requests with this tag stops a slow answer for an older step from
        // replacing the heading of the newer one.
        requestQueue.cancelAll("villa_title")
        requestQueue.add(getRequest)
    }

    fun getAdsContentSellVilla(content_parent: Int) {
        // The counters change before any response arrives, so they move even if the request fails.
        // For example, content_parent 7 gives index 8, current_parent 7 and previous 6.
        index = content_parent + 1
        current_parent = content_parent;
        previous = content_parent - 1

        val url = "https://ads-portal.example/advertising/villa_sell_detail.php?parent=" + content_parent
        val getRequest = JsonObjectRequest(Request.Method.GET, url,
            null, listener_2, errorListener_2
        )
        getRequest.setTag("villa_content")

        // As with titles, only the newest content request can reach listener_2.
        requestQueue.cancelAll("villa_content")
        requestQueue.add(getRequest)
    }

    private val listener_2 =
        Response.Listener<JSONObject> { response ->
            try {
                // Old rows are removed and the existing adapter is told at once, so the previous
                // step's items vanish even when the new array is empty.
                binding.progressBar.visibility = View.GONE
                models.clear()
                if (::adapter.isInitialized) adapter.notifyDataSetChanged()

                // The response must hold a "data" array. If it or any field is missing, a
                // JSONException jumps to the catch, and the rows added before the bad element
                // remain in models.
                val jsonArray = response.getJSONArray("data")
                for (i in 0 until jsonArray.length()) {
                    val model = GridViewItemsModel()
                    // Each element must be an object with string id and content and an integer
                    // parent.
                    val object1 = jsonArray[i] as JSONObject
                    model.setId(object1.getString("id"))
                    model.setContent(object1.getString("content"))
                    model.setParent(object1.getInt("parent"))
                    models.add(model)

                    // The adapter wraps the same models list and is attached with a vertical
                    // LinearLayoutManager. If the array is empty, this block never runs and the
                    // old adapter stays attached, showing the cleared list.
                    adapter = SellVillaDetailAdapter(this, models)
                    binding.recyclerView.setHasFixedSize(true)
                    binding.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)

                    val llm = androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, true)
                    llm.reverseLayout = true
                    binding.recyclerView.adapter = adapter
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

    private val errorListener_2 =
        Response.ErrorListener {
            // On failure only the spinner is hidden. Nothing is cleared, so the previous step's
            // items stay on screen while the counters already point at the new step.
            binding.progressBar.visibility = View.GONE
        }

    private val listener =
        Response.Listener<JSONObject> { response ->
            try {
                val jsonArray = response.getJSONArray("data")
                // Each element sets the header, so with several elements the last title wins.
                for (i in 0 until jsonArray.length()) {
                    val object1 = jsonArray[i] as JSONObject
                    object1.getString("id")
                    val title = object1.getString("title")
                    binding.header.setText(title)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

    /**
     * On a failed title request the header keeps its current text.
     */
    private val errorListener = Response.ErrorListener {

    }

    /**
     * Finishing the activity still runs onPause, which writes CURRENT again; the matching removal
     * in onDestroy is what clears it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        database.deleteAll()
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        val myEditor = myPrefs.edit()
        myEditor.remove("CURRENT")
        myEditor.apply()
    }

    override fun onResume() {
        super.onResume()

        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        // 2 is used when no step has been saved, which matches the first step.
        val current = myPrefs.getInt("CURRENT", 2)
        // The content call comes first so the shared counters match the step whose title is
        // requested next.
        getAdsContentSellVilla(current)
        getAdsTitle(current)

        // The stored ads are only read and printed to standard output here.
        var arrayList =  database.getList()
        println(arrayList)

    }

    override fun onPause() {
        super.onPause()
        val myEditor = myPrefs.edit()
        // This saves the step last requested, not necessarily one whose content loaded.
        myEditor.putInt("CURRENT", SellVillaDetailActivity.current_parent)
        myEditor.apply()
    }

    /**
     * onDestroy follows onPause, so unless the activity is only being recreated for a configuration
     * change, this removal wins over the step just saved. A later launch then starts again at step 2.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The queue stops even on a configuration change. The recreated activity builds its own
        // queue lazily.
        requestQueue.stop()
        if (isChangingConfigurations) return
        database.deleteAll()
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        val myEditor = myPrefs.edit()
        myEditor.remove("CURRENT")
        myEditor.apply()
    }

    /**
     * Each of the four tabs opens its activity, colors its own icon and label active and the other
     * three inactive, and asks for no transition animation.
     */
    private fun initBottomLink() {

        binding.included.home.setOnClickListener {
            startActivity(Intent(this@SellVillaDetailActivity, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            // Passing zero for both animations makes the started activity appear without a
            // transition.
            overridePendingTransition(0, 0)
        }

        binding.included.shop.setOnClickListener {
            startActivity(Intent(this@SellVillaDetailActivity, ShopActivity::class.java))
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
            startActivity(Intent(this@SellVillaDetailActivity, CartActivity::class.java))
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
            startActivity(Intent(this@SellVillaDetailActivity, ProfileActivity::class.java))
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
