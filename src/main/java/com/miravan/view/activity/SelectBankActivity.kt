/*
 * Shows a grid of bank branches loaded from a remote JSON list, with a bottom navigation bar for
 * moving to other screens. onCreate inflates the view binding, wires the navigation tabs, then
 * starts a single Volley GET whose response is turned into Bank objects and handed to a
 * BankAdapter on the grid. The progress bar is hidden on success or error, and errors appear as a
 * toast. The request queue is kept in a field so onDestroy can stop it.
 */
package com.miravan.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivitySelectBankBinding
import com.miravan.model.Bank
import com.miravan.view.adapter.BankAdapter
import org.json.JSONException

class SelectBankActivity : AppCompatActivity() {
    lateinit var adapter : BankAdapter
    /**
     * Parsed banks are appended here and the list is never cleared, so it holds the results of the
     * one request made per onCreate.
     */
    var models: ArrayList<Bank> = ArrayList()
    private lateinit var binding : ActivitySelectBankBinding
    /**
     * Stays null until getBankList creates the queue, which is why onDestroy uses a safe call.
     */
    private var requestQueue: RequestQueue? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView and before any binding access below,
        // or the lateinit field would throw.
        binding = ActivitySelectBankBinding.inflate(layoutInflater)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)
        initBottomLink()
        getBankList()



    }

    /**
     * Builds the GET request with success and error callbacks, then creates a queue and adds the
     * request. The callbacks run later, not during this call.
     */
    private fun getBankList() {
        val jsonArrayRequest =  JsonArrayRequest(Request.Method.GET, "https://backend.example/site/bank-branches/get_branches.php", null, { response ->
            binding.progressBar.visibility = View.GONE
            // Each element is parsed inside its own try, so a malformed entry is skipped with its
            // stack trace and the rest still load. For example, five entries where the third lacks
            // "branch_name" yield four banks.
            for( i in 0  until response.length()){
                try {
                    // A fresh Bank per element. If any getString below throws, this object is
                    // dropped before it reaches models.
                    val bank = Bank()
                    val jresponse = response.getJSONObject(i)

                    bank.id = jresponse.getString("id")
                    bank.branchId = jresponse.getString("branch_id")
                    bank.bankName = jresponse.getString("branch_name")
                    // The image address is the fixed images folder with the entry's img_src
                    // appended.
                    bank.image = "https://backend.example/site/bank-branches/branches_images/"+jresponse.getString("img_src")
                    models.add(bank)
                }catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // The adapter is built once, after the loop, from the whole list. An empty array gives
            // an empty grid. This is the only place adapter is assigned, and only on success.
            adapter = BankAdapter(this,models)
            binding.gridView.adapter = adapter
        }, { error ->
            binding.progressBar.visibility = View.GONE
            // The error's toString is shown as it is, for the short toast duration.
            Toast.makeText(this@SelectBankActivity, error.toString(), Toast.LENGTH_SHORT).show()
        })
        // A new queue is made on each call and kept in requestQueue so it can be stopped later.
        val queue = Volley.newRequestQueue(this@SelectBankActivity)
        requestQueue = queue
        queue.add(jsonArrayRequest)
    }

    override fun onDestroy() {
        // Stops the queue's dispatch when the screen is destroyed. The safe call covers the case
        // where no queue was created.
        requestQueue?.stop()
        super.onDestroy()
    }

    /**
     * Sets up the four bottom tabs. Each one starts its screen, colours its own icon and text with
     * the active colour and the other three with the inactive colour, and turns off the transition
     * animation.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Passing zero for both animations makes the screen switch without a transition.
            overridePendingTransition(0,0)
        }
        // The shop tab follows the same pattern as home, with shop in the active colour.
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0,0)
        }
        // The cart tab follows the same pattern, with cart in the active colour.
        binding.included.cart.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0,0)
        }
        // The profile tab follows the same pattern, with profile in the active colour.
        binding.included.profile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0,0)
        }
    }
}
