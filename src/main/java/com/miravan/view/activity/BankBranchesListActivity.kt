/*
 * Lets the user pick a province from a spinner filled over the network, then fetches and lists
 * bank branches for that province and the branch id passed in the intent. onCreate reads the
 * intent extras, wires the bottom navigation, starts the province request, and hooks up the
 * spinner and the search button. getProvinces fills models and the parallel provinces name list,
 * and the spinner listener maps the selected position back into provincesID. The search button
 * calls getData only after a province item has been set, and each getData response rebuilds the
 * recycler view from offices. Both requests go through one Volley queue, which is stopped in
 * onDestroy.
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
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityBankBranchesListBinding
import com.miravan.model.Office
import com.miravan.model.Province
import com.miravan.view.adapter.BankBranchesListAdapter
import org.json.JSONException
import org.json.JSONObject

class BankBranchesListActivity : AppCompatActivity() {

    /**
     * Parsed provinces in response order. The spinner adapter is built from their names in the
     * same order, and the selection listener relies on that alignment.
     */
    private var models = ArrayList<Province>()
    /**
     * Written only by the spinner listener, so it stays 0 until a province is selected.
     */
    var provincesID = 0
    /**
     * Holds the "branchId" string extra as an int: "12" becomes 12, and a missing extra becomes 0.
     * A non-numeric value throws NumberFormatException from toInt.
     */
    var branchID=0
    /**
     * Shown above the results. When the extra is missing, Kotlin's nullable toString() yields the
     * text "null" rather than an empty string.
     */
    var bankName=""
    /**
     * Branches from the latest search. Each getData response clears and refills this list, and the
     * current adapter wraps it.
     */
    private var offices = ArrayList<Office>()
    /**
     * Province names that back the spinner adapter. Each getProvinces response only appends to
     * this list and never clears it.
     */
    private var provinces = ArrayList<String>()
    private lateinit var binding: ActivityBankBranchesListBinding
    private lateinit var bankAdapter: BankBranchesListAdapter
    /**
     * The spinner's selected item. It stays uninitialized until the first selection, so the search
     * click checks isInitialized before getData reads it.
     */
    private lateinit var provinceItem: Any
    private lateinit var provincesAdapter: ArrayAdapter<String>
    private val requestQueue by lazy { Volley.newRequestQueue(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBankBranchesListBinding.inflate(layoutInflater)
        // Fullscreen is requested before setContentView, so the layout is attached to a window
        // without the status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        branchID=intent.getStringExtra("branchId")?.toInt() ?: 0
        bankName=intent.getStringExtra("bankName").toString()
        initBottomLink()

        // The request is asynchronous, so the spinner has no items and no selection until the
        // response arrives.
        getProvinces()


        binding.province.onItemSelectedListener=object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The spinner adapter holds Strings, so this is the province name, later shown as
                // the search label.
                provinceItem=parent.getItemAtPosition(position)
                // The spinner lists the names of models in order, so its position gives the id
                // parsed into that Province.
                provincesID=models[position].id!!.toInt()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.searchLayout.setOnClickListener {
            // Before any selection, or when the selected label is empty, the click only shows a
            // toast and no request is made.
            if(!::provinceItem.isInitialized || provinceItem.toString().isEmpty())
            {
                Toast.makeText(this@BankBranchesListActivity, "استان را انتخاب کنید", Toast.LENGTH_SHORT).show()

            }
            else
            {
                // The progress bar is hidden again by both the success and the error listener in
                // getData.
                binding.progressBar.visibility=View.VISIBLE
                getData(provincesID,branchID)
            }
        }

    }

    private fun getProvinces() {
        val baseUrl = "https://api.example/app/province.php"
        val provinceRequest = JsonArrayRequest(
            Request.Method.GET,
            baseUrl,
            null,
            { response ->
                var province: Province
                // Each element must carry both "id" and "name". An element missing either throws
                // JSONException, which is logged, and that element is skipped, so models only
                // receives complete entries.
                for (i in 0 until response.length()) {
                    try {
                        province = Province()
                        val jsonObject: JSONObject = response.getJSONObject(i)
                        province.id= jsonObject.getString("id")
                        province.province = jsonObject.getString("name")
                        models.add(province)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                // Copies the names into a plain String list for ArrayAdapter, skipping any null
                // name.
                for (i in 0 until models.size) {
                    val listItem = models[i].province
                    if (listItem != null) {
                        provinces.add(listItem)
                    }
                }
                // set up the adapter
                provincesAdapter=ArrayAdapter(
                    this,
                    android.R.layout.simple_spinner_item,
                    provinces
                )
                binding.province.adapter=provincesAdapter
            }) {
            // On failure the error is only logged. The spinner stays empty, no selection event
            // fires, and the search button keeps showing the toast.
            it.printStackTrace()
        }
        requestQueue.add(provinceRequest)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the queue's dispatchers, so requests still waiting in the queue are not processed
        // after the activity is destroyed.
        requestQueue.stop()
    }

    /**
     * Fetches branches for the given province and branch ids. It is called only from the search
     * click, after the guard has confirmed provinceItem is set, which the provinceLabel read below
     * requires.
     */
    private fun getData(province_id: Int, branch_id: Int) {
        // The list is cleared when a response arrives, so each search shows only the latest
        // results, not an accumulation.
        val provinceLabel = provinceItem.toString()
        // Both ids are written into the query string as plain decimal text. For example, province
        // 3 and branch 12 produce province_id=3 and branch_id=12.
        val url ="https://api.example/site/bank-branches/get_branches_list.php?province_id="+province_id+"&&branch_id="+branch_id+""
        val branchRequest: JsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, url, null,
            { response ->
                binding.progressBar.visibility=View.GONE
                binding.linearLayout.visibility=View.VISIBLE
                binding.selectedBank.setText(bankName)
                // This shows the label chosen in the spinner when the search was made, so it
                // matches the data even if the selection changes while the request is in flight.
                binding.selectedProvince.setText(provinceLabel)
                offices.clear()
                var branches: Office
                // Each element must carry all six keys read below. If any key is missing, a
                // JSONException is logged and that branch is left out of offices.
                for (i in 0 until response.length()) {
                    try {
                        branches = Office()
                        val office: JSONObject = response.getJSONObject(i)
                        branches.id = office.getString("id")
                        branches.provinceId = office.getString("province_id")
                        branches.officeName = office.getString("branch_name")
                        branches.officeCode = office.getString("branch_code")
                        branches.address = office.getString("address")
                        branches.city = office.getString("city")
                        offices.add(branches)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // This horizontal staggered manager is replaced a few lines below by a one-column
                // GridLayoutManager, which is the one the list actually uses.
                val layoutManager = StaggeredGridLayoutManager(1,
                    StaggeredGridLayoutManager.HORIZONTAL)
                layoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.setLayoutManager(layoutManager)
                binding.recyclerview.setNestedScrollingEnabled(false)

                binding.recyclerview.setLayoutManager(GridLayoutManager(this, 1))
                // A new adapter is built on every response and wraps the same offices list that
                // the next response clears.
                bankAdapter = BankBranchesListAdapter(this, offices)
                binding.recyclerview.adapter = bankAdapter

            }, Response.ErrorListener {
                    // On failure the progress bar is hidden and a toast is shown. Offices and the
                    // list keep the results of the previous successful search.
                    error -> error.printStackTrace()
                    binding.progressBar.visibility=View.GONE
                    Toast.makeText(this@BankBranchesListActivity, "خطا در دریافت اطلاعات", Toast.LENGTH_SHORT).show()
            }
        )
        requestQueue.add(branchRequest)

    }
    /**
     * Each of the four bottom tabs starts its own activity, tints its icon and label with the
     * active color and the other three with the inactive color, then turns off the transition
     * animation. This activity is not finished, so it stays on the back stack.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            // Called right after startActivity, so the opening of the new screen runs with no
            // enter or exit animation.
            overridePendingTransition(0, 0);
        }

        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))

            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )


            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )

            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )

            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            overridePendingTransition(0, 0);
        }

        binding.included.cart.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java))

            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            overridePendingTransition(0, 0);

        }

        binding.included.profile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))

            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )
            overridePendingTransition(0, 0);

        }
    }

}
