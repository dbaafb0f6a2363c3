/*
 * Shows a fullscreen screen where the user picks a province from a spinner filled by a network
 * request, then taps a search area to fetch that province's offices and list them. onCreate builds
 * the view, wires the bottom links, creates the Volley queue and starts the province request. The
 * selection listener stores the chosen item and its numeric id, and the search click passes that
 * id to getData. models and provinces are filled once by the province response, offices is
 * refilled by each search response, and the queue is stopped in onDestroy.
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
import com.miravan.databinding.ActivityTaxBinding
import com.miravan.model.Office
import com.miravan.model.Province
import com.miravan.view.adapter.OfficeAdapter

import java.util.ArrayList

import org.json.JSONException

class TaxActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTaxBinding
    /**
     * The id string parsed into models for the spinner's position, so the third entry sends the
     * third province's id.
     */
    var provincesID = 0
    /**
     * The spinner's selected object; a search runs only once it is assigned and its toString is
     * not empty.
     */
    private lateinit var provinceItem: Any
    /**
     * Province models in server response order; the selection listener indexes it by spinner
     * position.
     */
    private val models: MutableList<Province?> = ArrayList()
    private lateinit var officeAdapter: OfficeAdapter
    /**
     * Cleared and refilled on each search response; the same list instance is handed to every new
     * OfficeAdapter.
     */
    private val offices = ArrayList<Office>()
    /**
     * Names copied from models, skipping null ones; this is the list behind the spinner's adapter.
     */
    private val provinces = ArrayList<String?>()
    private lateinit var provincesAdapter: ArrayAdapter<String?>
    /**
     * Created in onCreate; both request methods add to it, so it must exist before either runs.
     */
    private lateinit var queue: RequestQueue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView so its root can be the content view.
        binding = ActivityTaxBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        initBottomLink()
        // The queue must be created before getProvinces, which calls queue.add and would otherwise
        // hit an uninitialized lateinit property.
        queue = Volley.newRequestQueue(this)
        getProvinces()
        binding.province.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Picking the spinner row at position 2 stores that row's name object here and
                // reads models[2] below.
                provinceItem = parent.getItemAtPosition(position)
                // the id the server gave the province in that row of models
                provincesID = models[position]!!.id!!.toInt()
            }

            // Nothing is reset here, so the last stored item and id stay in place.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.searchLayout.setOnClickListener {
            // provinceItem is lateinit and only the selection callback assigns it, so it is
            // checked for assignment before it is read.
            if (!::provinceItem.isInitialized || provinceItem.toString().isEmpty()) {
                Toast.makeText(this, "استان را انتخاب کنید", Toast.LENGTH_SHORT).show()
            } else {
                // The progress bar is hidden again in both the success and error callbacks of
                // getData.
                binding.progressBar.visibility = View.VISIBLE
                getData(provincesID)
            }
        }


    }

    override fun onDestroy() {
        // Stops the queue's processing when the activity is destroyed.
        queue.stop()
        super.onDestroy()
    }

    private fun getProvinces() {
        // GET with no request body; the response is a JSON array of objects that each carry "id"
        // and "name" strings.
        val request = JsonArrayRequest(
            Request.Method.GET,
            "https://appserver.example/app/province.php",
            null,
            { response ->
                for (i in 0 until response.length()) {
                    // Each element has its own try block, so a malformed entry is logged and
                    // skipped while the remaining ones are still parsed.
                    try {
                        val province = Province()
                        val item = response.getJSONObject(i)
                        province.id = item.getString("id")
                        province.province = item.getString("name")

                        // A province is added only after both fields were read without an
                        // exception.
                        models.add(province)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                // Copies the name of each parsed province into the spinner's list, leaving out
                // null names.
                var size = models.size
                var i = 0
                while (i < size) {
                    val provinceName = models[i]!!.province
                    if (provinceName != null) {
                        provinces.add(provinceName)
                    }
                    i++
                }
                // The adapter is set only after this response, so until then the spinner is empty,
                // no selection exists, and the search click shows the toast.
                provincesAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, provinces)
                binding.province.adapter = provincesAdapter
            },
            { error ->
                error.printStackTrace()
            }
        )
        queue.add(request)
    }

    private fun getData(provinceId: Int) {
        // The list is cleared when the response arrives, so a new search replaces the previous
        // results instead of adding to them.
        val url = "https://appserver.example/site/tax/get_tax.php?province_id=$provinceId"
        // Each element must carry "id", "province_id", "office_name" and "address" strings to
        // become an Office.
        val request = JsonArrayRequest(
            Request.Method.GET,
            url,
            null,
            { response ->
                binding.progressBar.visibility = View.GONE
                offices.clear()
                for (i in 0 until response.length()) {
                    // Per-element try block: one bad entry is logged and skipped, the rest still
                    // show.
                    try {
                        val office = Office()
                        val item = response.getJSONObject(i)
                        office.id = item.getString("id")
                        office.provinceId = item.getString("province_id")
                        office.officeName = item.getString("office_name")
                        office.address = item.getString("address")

                        offices.add(office)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // This staggered manager is replaced by the one-column GridLayoutManager assigned
                // a few lines below, which is the layout the list ends with.
                val layoutManagers = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
                layoutManagers.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = layoutManagers
                // Disables the RecyclerView's own nested scrolling, so its scrolling is left to
                // the enclosing layout.
                binding.recyclerview.setNestedScrollingEnabled(false)
                binding.recyclerview.layoutManager = GridLayoutManager(this, 1)
                // A new adapter is built on every response over the refilled offices list,
                // replacing the previous one.
                officeAdapter = OfficeAdapter(this, offices)
                binding.recyclerview.adapter = officeAdapter
            },
            { error ->
                error.printStackTrace()
                // On failure the spinner is hidden and a short toast is shown; offices keeps its
                // previous contents.
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this, "خطا در دریافت اطلاعات", Toast.LENGTH_SHORT).show()
            }
        )
        queue.add(request)
    }

    /**
     * Each of the four bottom links starts its activity without finishing this one, sets its own
     * icon and label to the active color and the other three to the inactive color, then cancels
     * the transition animation.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            // The recoloring happens in this activity's bar after startActivity, so it is what
            // shows when the user comes back here.
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Passing 0 for both animations right after startActivity switches screens without a
            // transition.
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
            // Same zero-animation switch as the home link, here for the shop screen.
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
            // Same zero-animation switch, here for the cart screen.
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
            // Same zero-animation switch, here for the profile screen.
            overridePendingTransition(0, 0)
        }
    }
}
