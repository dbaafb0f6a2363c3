/*
 * Loads a province list from the server into a spinner and, when the search area is tapped,
 * fetches the registration offices for the chosen province and shows them in a RecyclerView.
 * onCreate wires the views, calls getProvinces and sets the spinner listener, which stores the
 * picked item and its server id. The search click passes that id to getData, whose callback
 * refills the offices list and attaches a new OfficeAdapter. Spinner positions, the provinces
 * names and the models entries are meant to share indexes, and getData keeps its Volley queue in a
 * field that onDestroy stops.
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
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityRegistrationBinding
import com.miravan.model.Office
import com.miravan.model.Province
import com.miravan.view.adapter.OfficeAdapter
import org.json.JSONException

class RegistrationActivity : AppCompatActivity() {

    private lateinit var binding : ActivityRegistrationBinding
    /**
     * Parsed provinces in response order; onItemSelected reads this by spinner position, so entry
     * N should be the province shown at row N.
     */
    private val models = ArrayList<Province>()
    /**
     * Filled only by getData and handed to OfficeAdapter, so the adapter reads this same list
     * object.
     */
    private val offices = ArrayList<Office>()
    /**
     * Spinner labels, copied from models but skipping entries whose name is null.
     */
    private val provinces = ArrayList<String>()
    private lateinit var provincesAdapter : ArrayAdapter<String>
    private lateinit var officeAdapter : OfficeAdapter
    /**
     * Holds the spinner's selected item; it stays uninitialized until the listener first fires,
     * which the search click checks for.
     */
    private lateinit var provinceItem : Any
    /**
     * Stays 0 until a province is selected, and is then used as the province_id query value.
     */
    var provincesID : Int = 0
    /**
     * Created on the first getData call and reused after that; it stays null if no search was
     * made.
     */
    private var requestQueue : RequestQueue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegistrationBinding.inflate(layoutInflater)
        // The same flag is passed as value and mask, so only the fullscreen bit is turned on.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        initBottomLink()
        // The request is asynchronous, so the spinner has no adapter and no rows until the
        // response arrives.
        getProvinces()
        // A Spinner also reports its first selection through this listener once the adapter is
        // set, so provinceItem can hold the first province without a tap.
        binding.province.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // For example, picking row 2 stores provinces[2] here and parses models[2].id, say
                // "7", to 7; a null id throws at !!, and a non-numeric one throws
                // NumberFormatException.
                provinceItem = parent.getItemAtPosition(position)
                // The id the server gave the province in that row of models
                provincesID = models[position].id!!.toInt()
            }
            // Leaves the previous provinceItem and provincesID as they were.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        binding.searchLayout.setOnClickListener {
            // provinceItem is lateinit and is assigned only in onItemSelected, so this check
            // first tests whether the spinner has reported a selection. The bar is shown only when
            // a request is sent, and getData's callbacks hide it.
            if (!::provinceItem.isInitialized || provinceItem.toString().isEmpty())
                Toast.makeText(this, "استان را انتخاب کنید", Toast.LENGTH_SHORT).show()
            else {
                // The bar is shown before the request is queued, so it is visible for the whole
                // time the request is pending.
                binding.progressBar.visibility = View.VISIBLE
                getData(provincesID)
            }
        }
    }

    override fun onDestroy() {
        // This stops the queue that getData uses; when no search was made it is null and the ?.
        // call does nothing.
        requestQueue?.stop()
        super.onDestroy()
    }

    /**
     * Runs only from onCreate; neither models nor provinces is cleared here, so every call appends
     * to both lists.
     */
    private fun getProvinces() {
        val url = "https://estate-app.example/app/province.php"

        // Request a JSONArray response from the provided URL.
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, url ,null,
            Response.Listener { response ->

                for (i in 0 until response.length()) {
                    // If an element lacks "id" or "name", getString throws, that element is logged
                    // and skipped, and the loop goes on with the next one.
                    try {
                        val model = Province()
                        val obj = response.getJSONObject(i)
                        model.id = obj.getString("id")
                        model.province = obj.getString("name")
                        models.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // The names are copied after parsing ends, and null names are dropped, so the
                // spinner gets only non-null labels.
                for (item in models){
                    if (item.province != null){
                        provinces.add(item.province.toString())
                    }
                }

                // Inside this lambda, this is the activity. The adapter is built here because the
                // labels exist only after the response has been parsed.
                this.provincesAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, provinces)
                binding.province.setAdapter(provincesAdapter)

            },
            Response.ErrorListener { error ->
                error.printStackTrace()
            }
        )

        // This local queue is separate from the requestQueue field, so onDestroy does not stop it.
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(jsonArrayRequest)
    }

    private fun getData(provinces_id : Int){
        // The same list is handed to OfficeAdapter; it is cleared when a response arrives, so two
        // quick searches do not both add to it.
        val url = "https://estate-app.example/site/realestate_registration_offices/get_realestate_registration.php?province_id=$provinces_id"

        // Request a JSONArray response from the provided URL.
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, url,null,
            Response.Listener { response ->


                binding.progressBar.visibility = View.GONE
                offices.clear()

                // Every office needs all four keys; a missing key drops only that element, and the
                // other elements are still added.
                for (i in 0 until response.length()) {
                    try {
                        val model = Office()
                        val obj = response.getJSONObject(i)
                        model.id = obj.getString("id")
                        model.provinceId = obj.getString("province_id")
                        model.officeName = obj.getString("office_name")
                        model.address = obj.getString("address")
                        offices.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                val staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
                staggeredGridLayoutManager.scrollToPositionWithOffset(0,0)
                binding.recyclerview.layoutManager = staggeredGridLayoutManager
                // With nested scrolling off, the list does not pass its scroll along to an
                // enclosing scrolling parent.
                binding.recyclerview.isNestedScrollingEnabled = false
                // This assignment comes after the staggered manager, so a single-column grid is
                // the layout manager that stays in place.
                binding.recyclerview.layoutManager =  GridLayoutManager(this, 1)
                // A fresh adapter is attached on each response, and it shows the offices list as
                // this callback has just rebuilt it.
                officeAdapter = OfficeAdapter(this, offices)
                binding.recyclerview.adapter = officeAdapter

            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                // On failure the bar is hidden and a toast is shown, and offices and the current
                // adapter are left unchanged.
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this, "خطا در دریافت اطلاعات", Toast.LENGTH_SHORT).show()
            }
        )

        // The queue is built lazily once, so later searches reuse it and onDestroy can stop it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this)
        requestQueue?.add(jsonArrayRequest)
    }

    /**
     * Each of the four bottom items starts its activity, then colors its own icon and text active
     * and the other three inactive. These colors are applied to this activity's bar, after
     * startActivity has already been called.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener{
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
            // Passing 0 for both the enter and exit animations makes the switch to the new screen
            // run with no transition animation.
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener{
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
        }
        binding.included.cart.setOnClickListener{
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
        }
        binding.included.profile.setOnClickListener{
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
        }
    }

}
