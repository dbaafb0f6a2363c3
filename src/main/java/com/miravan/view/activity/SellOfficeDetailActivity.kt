/*
 * Shows a chain of numbered office-sale detail steps, each fetched from a web endpoint by its
 * parent id and shown in a RecyclerView, with the step's title fetched separately into the header.
 * getAdsContentSellOffice sets the shared step counters (current_parent, index, previous), and
 * both network callbacks drop any response whose id no longer matches current_parent. The Next and
 * Previous buttons move one step, leaving for FinalAdActivity after step 42 or for
 * TitleOfficeActivity before step 2. onPause saves the current step under "CURRENT" and onResume
 * reloads it. Going back or a final destroy deletes all rows through AdsDatabaseHelper and removes
 * the saved step.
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
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivitySellOfficeDetailBinding
import com.miravan.model.GridViewItemsModel
import com.miravan.view.adapter.SellOfficeAdapter
import com.miravan.view.classes.AdsDatabaseHelper
import org.json.JSONException
import org.json.JSONObject

class SellOfficeDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySellOfficeDetailBinding
    lateinit var models: ArrayList<GridViewItemsModel>
    lateinit var database: AdsDatabaseHelper
    lateinit var adapter: SellOfficeAdapter
    var content: String? = null
    var parent = 0
    var previous = 0
    lateinit var myPrefs: SharedPreferences
    /**
     * Created on first use; onCreate's first fetch creates it, and all title and content requests
     * share this one queue.
     */
    private val requestQueue by lazy { Volley.newRequestQueue(this) }

    /**
     * These live in the companion, so they are shared by every instance and survive recreation
     * within the process; a new instance starts with whatever step the previous one left.
     */
    companion object {
        var index = 0
        var current_parent = 0
    }

    /**
     * Runs at construction, so the list exists before onCreate and before any response callback
     * clears or fills it.
     */
    init {
        models = ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySellOfficeDetailBinding.inflate(layoutInflater)
        val view: View = binding.root

        // Fullscreen is requested before setContentView, so the first layout pass already fills
        // the whole window.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(view)
        initBottomLink()

        database = AdsDatabaseHelper(this, null)
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)


        // Sets current_parent to 2 before the request is queued, so the following getAdsTitle call
        // also asks for step 2.
        getAdsContentSellOffice(2)

        // Placeholder header, shown until the title response for the current step replaces it.
        binding.header.setText("نقشه")
        getAdsTitle(current_parent)


        binding.next.setOnClickListener(View.OnClickListener {
            // Step 42 is the last; Next then opens FinalAdActivity instead of fetching, and
            // current_parent stays 42.
            if (current_parent == 42) {
                startActivity(Intent(this@SellOfficeDetailActivity, FinalAdActivity::class.java))
            } else {
                // index is always current_parent + 1 here, because getAdsContentSellOffice set
                // both on the last fetch.
                getAdsContentSellOffice(index)
                getAdsTitle(current_parent)
            }
        })

        binding.pre.setOnClickListener(View.OnClickListener {
            // Step 2 is the first; Previous then opens TitleOfficeActivity, so previous (1) is
            // never fetched.
            if (current_parent == 2) {
                startActivity(Intent(this@SellOfficeDetailActivity, TitleOfficeActivity::class.java))
            } else {
                getAdsContentSellOffice(previous)
                getAdsTitle(current_parent)
            }
        })


    }

    fun getAdsTitle(id: Int) {
        val url = "https://realestate.example/advertising/get_office_title.php?id=" + id
        // Stale-response guard: if the user moved to another step before this reply arrived, it is
        // ignored so an old title cannot overwrite the new step's header.
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, url, null, { response ->
            if (id != current_parent) return@JsonObjectRequest
            var title: String? = ""
            try {
                val jsonArray = response.getJSONArray("data")
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.get(i) as JSONObject
                    jsonObject.getString("id")
                    title = jsonObject.getString("title")
                    // The header is set once per array element, so the last title wins; an empty
                    // array leaves the header unchanged.
                    binding.header.text = title
                }
            } catch (e: JSONException) {
                // Malformed JSON only logs, and the error listener is empty, so on any failure the
                // header keeps its previous text.
                e.printStackTrace()
            }
        },
                { error ->

                })
        requestQueue.add(jsonObjectRequest)
    }

    fun getAdsContentSellOffice(parentId: Int) {
        // The counters are updated before the request goes out, so the guards in both callbacks
        // compare against the newest step. For example, parentId 5 gives current_parent 5, index 6
        // and previous 4.
        index = parentId + 1
        current_parent = parentId
        previous = parentId - 1
        val url = "https://realestate.example/advertising/office_sell_detail.php?parent=" + parentId
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, url, null, { response ->
            try {
                // The progress bar is hidden before the stale check, so any reply, even an
                // outdated one, hides it.
                binding.progressBar.visibility = View.GONE
                if (parentId != current_parent) return@JsonObjectRequest
                var model: GridViewItemsModel
                // The old step's items are cleared and the adapter notified before parsing. If the
                // array is empty or parsing fails, the list stays empty rather than showing the
                // previous step.
                models.clear()
                if (::adapter.isInitialized) adapter.notifyDataSetChanged()
                val jsonArray = response.getJSONArray("data")
                for (i in 0 until jsonArray.length()) {
                    model = GridViewItemsModel()
                    val jsonObject = jsonArray.get(i) as JSONObject
                    model.setId(jsonObject.getString("id"))
                    model.setContent(jsonObject.getString("content"))
                    // getInt throws JSONException if "parent" is missing or not numeric; the catch
                    // below then ends the loop, keeping the items added so far.
                    model.setParent(jsonObject.getInt("parent"))

                    models.add(model)

                    // A new adapter is built over the same models list and attached, so the view
                    // shows the items parsed so far.
                    adapter = SellOfficeAdapter(this, models)
                    binding.recyclerView.setHasFixedSize(true)
                    binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
                    val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, true)
                    linearLayoutManager.reverseLayout = true
                    binding.recyclerView.setAdapter(adapter)


                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        },
                { error ->
                    binding.progressBar.visibility = View.GONE
                })
        requestQueue.add(jsonObjectRequest)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Leaving by Back deletes all rows through the database helper and removes the saved step,
        // so the next launch starts again at step 2.
        database.deleteAll()
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = myPrefs.edit()
        editor.remove("CURRENT")
        editor.apply()
    }


    override fun onResume() {
        super.onResume()
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // With no saved step, for example after Back or a final destroy removed it, this falls
        // back to step 2. Because onResume also runs right after onCreate, the step is fetched
        // again here.
        val current = myPrefs.getInt("CURRENT", 2)
        getAdsContentSellOffice(current)
        getAdsTitle(current)
        // The stored list is only printed to standard output; nothing on screen depends on it.
        val adsList = database.getList()
        println(adsList)

    }

    override fun onPause() {
        super.onPause()
        val editor: SharedPreferences.Editor = myPrefs.edit()
        // Saves the step being shown, so onResume can bring the user back to the same step after
        // the activity is paused.
        editor.putInt("CURRENT", current_parent)
        editor.apply()
    }

    /**
     * Unless recreated for a configuration change, clears the same state as onBackPressed, so a
     * destroyed activity does not reopen on an old step.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The queue is stopped before the configuration-change check, so this also happens when
        // the activity is only being recreated.
        requestQueue.stop()
        if (isChangingConfigurations) return
        database.deleteAll()
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = myPrefs.edit()
        editor.remove("CURRENT")
        editor.apply()
    }

    /**
     * Each of the four bottom tabs starts its activity without a transition animation. It then
     * colours its own icon and label with the active colour and the other three with the inactive
     * colour.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        })
        binding.included.shop.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, ShopActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        })
        binding.included.cart.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, CartActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        })
        binding.included.profile.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, ProfileActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0, 0)
        })
    }
}
