/*
 * Shows a screen where the user picks a province from a spinner filled by a server request, then
 * taps search to fetch and list that province's offices. onCreate binds the layout, wires the
 * bottom bar, starts the province request and installs the selection and search listeners. A
 * selection stores the chosen label in provinceItem and its numeric id in provincesID, which the
 * search click reads before calling getData. getData sends that id as a query parameter, refills
 * offices and sets a fresh OfficeAdapter over it. officeQueue is created on the first search,
 * reused for later ones and stopped in onDestroy.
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
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityJusticeBinding
import com.miravan.model.Office
import com.miravan.model.Province
import com.miravan.view.adapter.OfficeAdapter
import org.json.JSONException

class JusticeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityJusticeBinding
    /**
     * Province rows in server order, filled only by getProvinces; a spinner position is used as an
     * index into this list.
     */
    private val models: ArrayList<Province> = ArrayList()
    private val offices: ArrayList<Office> = ArrayList()
    /**
     * Spinner labels copied from models; it is the backing list of provincesAdapter.
     */
    private val provinces: ArrayList<String> = ArrayList()
    private lateinit var provincesAdapter: ArrayAdapter<String>
    private lateinit var officeAdapter: OfficeAdapter
    /**
     * Unset until the spinner first reports a selection, which is why the search click checks
     * isInitialized before reading it.
     */
    private lateinit var provinceItem: Any
    /**
     * Starts at 0 and is overwritten on each selection; getData receives whatever value it holds
     * when search is tapped.
     */
    var provincesID = 0
    /**
     * Null until the first search, so an activity closed without searching has no office queue to
     * stop.
     */
    private var officeQueue: RequestQueue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJusticeBinding.inflate(layoutInflater)
        // The fullscreen flag is set on the window before setContentView attaches the bound
        // layout.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        initBottomLink()

        // The request is asynchronous, and the spinner has no adapter until its response arrives,
        // so no selection can be reported before then.
        getProvinces()

        binding.province.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // This is the label string that provincesAdapter holds at that position.
                provinceItem = parent.getItemAtPosition(position)
                // The query id is the id parsed from the server for that row of models.
                provincesID = models[position].id!!.toInt()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val activity = this

        binding.searchLayout.setOnClickListener{
            // The progress bar is shown only when a request is sent.

            // The check covers both an unset provinceItem and an empty item text.
            if (!::provinceItem.isInitialized || provinceItem.toString().isEmpty()) {
                // Shows a short toast and sends no request.
                Toast.makeText(activity, "استان را انتخاب کنید", Toast.LENGTH_SHORT).show()
            } else {
                // Both the success and the error callbacks of getData hide the progress bar again.
                binding.progressBar.visibility = View.VISIBLE
                getData(provincesID)
            }
        }
    }

    override fun onDestroy() {
        // Only the office queue is stopped here; getProvinces creates its own queue.
        officeQueue?.stop()
        super.onDestroy()
    }

    /**
     * Sends one GET that expects a JSON array of objects with "id" and "name", parses them into
     * models and builds the spinner adapter from their names.
     */
    private fun getProvinces() {
        val activity = this

        val jsonArrayRequest =
            JsonArrayRequest(Request.Method.GET, "https://app-server.example/app/province.php", null, { response ->
                for (i in 0 until response.length()) {
                    // Each element has its own try, so a malformed element is skipped and the rest
                    // are kept; five elements with one lacking "name" yield four models. A
                    // Province is added only after both fields are read.
                    try {
                        val model = Province()
                        val jsonObject = response.getJSONObject(i)

                        model.id = jsonObject.getString("id")
                        model.province = jsonObject.getString("name")

                        models.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // Names are copied in a second pass, and a null name adds no label.
                for (i in models.indices) {
                    models[i].province?.let { provinces.add(it) }
                }

                // The adapter wraps the provinces list itself, so the spinner shows labels in the
                // order the server sent them.
                provincesAdapter =
                    ArrayAdapter(
                        activity,
                        android.R.layout.simple_spinner_item,
                        provinces
                    )
                binding.province.adapter = provincesAdapter
            }) { error -> error.printStackTrace() }
        // A queue is created on each call; onCreate makes the only call.
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(jsonArrayRequest)
    }

    /**
     * Requests the offices of one province and, on success, shows them through a new
     * OfficeAdapter; on failure it leaves the current list in place.
     */
    private fun getData(provincesId: Int) {
        // The list is cleared when the response arrives, and the response appends to this same
        // list that the new adapter then receives.
        val url = "https://app-server.example/site/justice/get_justice.php?province_id=" + provincesId
        val activity = this

        val jsonArrayRequest =
            JsonArrayRequest(Request.Method.GET, url, null, { response ->
                binding.progressBar.visibility = View.GONE
                // Clearing first makes a second search replace the earlier results instead of
                // adding to them.
                offices.clear()

                // Parsing uses the same per-element skip; "justice_name" is stored as officeName,
                // and an element lacking any of the four keys is left out.
                for (i in 0 until response.length()) {
                    try {
                        val model = Office()
                        val jsonObject = response.getJSONObject(i)

                        model.id = jsonObject.getString("id")
                        model.provinceId = jsonObject.getString("province_id")
                        model.officeName = jsonObject.getString("justice_name")
                        model.address = jsonObject.getString("address")

                        offices.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                val layoutManager = StaggeredGridLayoutManager(
                    1,
                    StaggeredGridLayoutManager.HORIZONTAL
                )
                layoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = layoutManager
                // The RecyclerView does not take part in nested scrolling with a scrolling parent.
                binding.recyclerview.isNestedScrollingEnabled = false

                // This replaces the staggered manager set just above, so the list is laid out by a
                // one-column GridLayoutManager, which is vertical by default.
                binding.recyclerview.layoutManager =
                    GridLayoutManager(activity, 1)

                // A new adapter is made on each successful response, over the same offices list
                // that was just refilled.
                officeAdapter = OfficeAdapter(activity, offices)
                binding.recyclerview.adapter = officeAdapter
            }) { error ->
                error.printStackTrace()
                // The error path hides the progress bar and shows a short toast, leaving the
                // offices list and adapter unchanged.
                binding.progressBar.visibility = View.GONE
                Toast.makeText(activity, "خطا در دریافت اطلاعات", Toast.LENGTH_SHORT).show()
            }
        // The queue is created on the first search and kept in officeQueue, so later searches
        // reuse it and onDestroy can stop it.
        val requestQueue = officeQueue ?: Volley.newRequestQueue(this).also { officeQueue = it }
        requestQueue.add(jsonArrayRequest)
    }

    /**
     * Each of the four bottom-bar items starts its activity, tints its own icon and text with the
     * active color and the other three with the inactive color, then calls
     * overridePendingTransition(0, 0) to turn off the transition animation.
     */
    private fun initBottomLink() {
        val activity = this

        binding.included.home.setOnClickListener {
            startActivity(Intent(activity, HomeActivity::class.java))

            // These tints change this activity's bar, which stays visible only until the started
            // activity covers it.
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
            startActivity(Intent(activity, ShopActivity::class.java))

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
            startActivity(Intent(activity, CartActivity::class.java))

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
            startActivity(Intent(activity, ProfileActivity::class.java))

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
