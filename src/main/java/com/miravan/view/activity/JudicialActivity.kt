/*
 * Screen for looking up judicial offices. At start it loads provinces from the backend into the
 * province spinner. Picking a province loads that province's townships into the second spinner.
 * The search button sends the chosen ids and the typed office code and name, and shows the
 * returned offices in the recycler view. All requests share one Volley queue, and their listeners
 * fill the list fields and swap in fresh adapters. A bottom bar links to four other screens.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityJudicialBinding
import com.miravan.model.Office
import com.miravan.model.Province
import com.miravan.view.adapter.JudicialAdapter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder

class JudicialActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any other member touches the views, so no listener or request
     * callback may run before that point.
     */
    private lateinit var binding: ActivityJudicialBinding
    private lateinit var judicialAdapter: JudicialAdapter
    private lateinit var provincesAdapter: ArrayAdapter<String>
    private lateinit var townshipAdapter: ArrayAdapter<String>
    /**
     * Holds 0 until the province spinner reports a selection. After that it is the server id of
     * the chosen province.
     */
    private var provincesID = 0
    /**
     * Reset to 0 whenever a township list arrives or fails to load. Otherwise it is the 1-based
     * spinner position, not an id read from the server.
     */
    private var townshipID = 0
    private lateinit var townshipItem: Any
    /**
     * Assigned only by the province spinner's listener. The search handler checks isInitialized
     * because a click can come before any province list has loaded.
     */
    private lateinit var provinceItem: Any

    /**
     * Fills in server order, and provinces is built from it in that same order. A spinner position
     * therefore indexes the matching Province here.
     */
    private var models = ArrayList<Province>()
    private var townships = ArrayList<String>()
    private var offices = ArrayList<Office>()
    private var provinces = ArrayList<String>()
    /**
     * Built on first use, which is getProvinces in onCreate. onDestroy stops the same instance.
     */
    private val sharedQueue: RequestQueue by lazy { Volley.newRequestQueue(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJudicialBinding.inflate(layoutInflater)
        // The full-screen window flag is set before setContentView, so the content is laid out
        // without the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)
        initBottomLink()
        // Runs asynchronously. The province spinner stays empty, and no selection fires, until the
        // response fills its adapter.
        getProvinces()


        binding.province.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                provinceItem = parent.getItemAtPosition(position)
                // The id the server gave the province in that row of models.
                provincesID = models[position].id!!.toInt()
                // Each new province selection requests its own township list. The township spinner
                // is then rebuilt from that response.
                getTownship(provincesID)

            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        if (provincesID != 0){
            getTownship(provincesID)
        }
        binding.township.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                townshipItem = parent.getItemAtPosition(position)
                // Maps a row to an id by adding 1. For example, the third row (position 2) gives
                // townshipID 3.
                townshipID = position + 1
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // The progress bar is shown first. Every path then hides it: this guard, or one of
        // getData's two listeners.
        binding.searchLayout.setOnClickListener {
            binding.progressBar.visibility = View.VISIBLE
            if (!::provinceItem.isInitialized || provinceItem.toString().isEmpty()){
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this,"استان را انتخاب کنید",Toast.LENGTH_SHORT).show()
            }else{
                val officeID = binding.officeCodeEdt.text.toString()
                val officeName = binding.officeNameEdt.text.toString()
                getData(provincesID,townshipID,officeID,officeName)
            }
        }
    }

    override fun onDestroy() {
        // Stops the shared queue's dispatchers when the screen is destroyed. Queued requests then
        // stop being processed for an activity that is gone.
        sharedQueue.stop()
        super.onDestroy()
    }

    private fun getProvinces() {
        // Runs on the main thread with the parsed array. It builds Province entries, derives the
        // spinner labels, then attaches a new adapter.
        val listener=  Response.Listener<JSONArray> {
            val count = it.length()
            var model: Province
            for (i in 0 until count) {
                // A JSONException is caught per element. An entry missing "id" or "name" is
                // skipped, and the rest of the array still loads.
                try {
                    model = Province()
                    val jObject = it.getJSONObject(i)
                    model.id = jObject.getString("id")
                    model.province = jObject.getString("name")

                    models.add(model)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // Copies each model's name into provinces in index order. Spinner row i then shows the
            // name of models[i].
            var mCNum = 0
            while (mCNum < models.size){
                models[mCNum].province?.let { it1 -> provinces.add(it1) }
                mCNum++
            }
            provincesAdapter = ArrayAdapter(this,android.R.layout.simple_spinner_item, provinces)
            // Giving the spinner an adapter lets it report a selection, which starts the first
            // township request.
            binding.province.adapter = provincesAdapter
        }
        val jsonArrayRequest= JsonArrayRequest(Request.Method.GET, "https://backend.example/app/province.php",null,listener) { error->
                error.printStackTrace()
        }
        sharedQueue.add(jsonArrayRequest)

    }

    /**
     * Asks for one province's townships. It rebuilds the township spinner on success and on
     * failure.
     */
    private fun getTownship(provinces_id: Int) {

        val url = "https://backend.example/app/get_township.php?province_id=$provinces_id"
        val jsonObjectRequest= JsonObjectRequest(Request.Method.GET, url,null,{ response ->
            try {
                // Both clears happen before parsing. A province whose "data" array is empty
                // therefore ends with an empty spinner, not the previous province's towns.
                townships.clear()
                townshipID = 0
                // A response without a "data" array throws JSONException. That skips the adapter
                // swap, leaving the list cleared but the old adapter in place.
                val jsonArray: JSONArray = response.getJSONArray("data")
                for (i in 0 until jsonArray.length()) {
                    townships.add((jsonArray[i] as JSONObject).getString("name"))
                }
                townshipAdapter= ArrayAdapter(this,android.R.layout.simple_spinner_item, townships)
                binding.township.adapter=townshipAdapter
            }catch (e: JSONException) {
                e.printStackTrace()
            }

        },  { error ->
            error.printStackTrace()
            // On a network or server error, an empty adapter is attached. Towns from an earlier
            // province can then no longer be picked.
            townships.clear()
            townshipID = 0
            townshipAdapter= ArrayAdapter(this,android.R.layout.simple_spinner_item, townships)
            binding.township.adapter=townshipAdapter
            Toast.makeText(this,"خطا در دریافت اطلاعات",Toast.LENGTH_SHORT).show()
        })
        sharedQueue.add(jsonObjectRequest)
    }


    /**
     * Runs the office search. The two ids go into the query as plain integers. The free-text code
     * and name are URL-encoded as UTF-8, so spaces and non-ASCII letters survive. Empty fields are
     * sent as empty values.
     */
    private fun getData(provinces_id: Int, township_id: Int, office_code: String, office_name: String) {

        val url = "https://backend.example/site/getPolice/getData.php?province_id=$provinces_id&&township_id=$township_id&&office_code=${URLEncoder.encode(office_code, "UTF-8")}&&office_name=${URLEncoder.encode(office_name, "UTF-8")}"
        val listener = Response.Listener<JSONArray> {

            // The progress bar is hidden here and in the error listener.
            binding.progressBar.visibility = View.GONE
            // Clearing first makes each response replace the previous results rather than append
            // to them.
            offices.clear()
            var model: Office
            val count = it.length()
            for (i in 0 until count) {
                // A row missing any of the five fields is dropped by the catch. The other offices
                // still show.
                try {

                    model = Office()
                    val jObject = it.getJSONObject(i)

                    model.id = jObject.getString("id")
                    model.provinceId = jObject.getString("province_id")
                    model.officeName = jObject.getString("office_name")
                    model.officeCode = jObject.getString("office_code")
                    model.address = jObject.getString("address")


                    offices.add(model)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            val manager2 = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            manager2.scrollToPositionWithOffset(0, 0)
            binding.recyclerview.layoutManager = manager2

            binding.recyclerview.isNestedScrollingEnabled = false
            // A GridLayoutManager with span count 1 lays the results out as a single vertical
            // column.
            binding.recyclerview.layoutManager =
                GridLayoutManager(this, 1)
            // A new adapter is built over the refilled offices list on every search, so the view
            // redraws with the current results.
            judicialAdapter = JudicialAdapter(this, offices)
            binding.recyclerview.adapter = judicialAdapter
        }
        // The error listener hides the progress bar and shows a toast. Earlier results and their
        // adapter are left as they were.
        val jsonArrayRequest= JsonArrayRequest(Request.Method.GET,url,null,listener
        ) { error->
            error.printStackTrace()
            binding.progressBar.visibility = View.GONE
            Toast.makeText(this,"خطا در دریافت اطلاعات",Toast.LENGTH_SHORT).show()
        }
        sharedQueue.add(jsonArrayRequest)
    }


    /**
     * Wires the four bottom-bar items. Each click starts its target activity. It then tints its
     * own icon and label with the active colour and the other three with the inactive colour, on
     * this screen's copy of the bar.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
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
            // Passing 0 for both animations turns off the window transition. Moving between bar
            // destinations then looks like a tab switch.
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener {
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
            // Same pattern as the home item, with the shop icon and label marked active.
            overridePendingTransition(0, 0)
        }
        binding.included.cart.setOnClickListener {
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
            // Same pattern, with the cart icon and label marked active.
            overridePendingTransition(0, 0)
        }
        binding.included.profile.setOnClickListener {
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
            // Same pattern, with the profile icon and label marked active.
            overridePendingTransition(0, 0)
        }
    }
}
