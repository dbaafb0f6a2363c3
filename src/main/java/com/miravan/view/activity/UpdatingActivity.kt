/*
 * Shows a screen where the user enters a mobile number to be notified about an update, plus a
 * four-tab bottom bar leading to other screens. onCreate inflates the layout, wires the tabs,
 * reads the type extra and attaches the button handler. A non-blank number leads to
 * sendPhoneNumber, which sends type and phone as query parameters in a GET through a Volley queue
 * created on first use. A reply of exactly "1" opens HomeActivity; any other reply or a network
 * error shows a toast. onDestroy cancels and releases that queue.
 */
package com.miravan.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityUpdatingBinding

class UpdatingActivity : AppCompatActivity() {

    /**
     * Filled from the intent in onCreate before any click can reach sendPhoneNumber, which puts it
     * into the URL without encoding.
     */
    private lateinit var type: String
    private lateinit var binding: ActivityUpdatingBinding
    /**
     * Created lazily by sendPhoneNumber and reused by every later send; onDestroy releases it and
     * sets it back to null.
     */
    private var requestQueue: RequestQueue? = null

    override fun onDestroy() {
        // Cancelling every pending request before stopping means Volley delivers no reply to
        // listeners that would start activities or show toasts from a destroyed screen.
        requestQueue?.cancelAll { true }
        requestQueue?.stop()
        requestQueue = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdatingBinding.inflate(layoutInflater)

        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        initBottomLink()

        // A missing extra yields the text "null" through toString on a null String, so type is
        // never null.
        type = intent.getStringExtra("type").toString()
        binding.informMe.setOnClickListener {
            // Trimming every char up to space drops whitespace and control characters, so a field
            // of only spaces counts as empty and gets the error; the untrimmed text is what gets
            // sent.
            if (binding.phone.text.toString().trim { it <= ' ' }.isEmpty())
                binding.phone.error = "شماره موبایل را وارد کنید !!!"
            else{
                sendPhoneNumber()
            }
        }

    }

    private fun sendPhoneNumber() {
        // Uri.encode escapes the phone text, so "+98 912" becomes "%2B98%20912"; type is inserted
        // as it is.
        val url =
            "https://realty-app.example/site/updating/updating_api.php?type=$type&phone=${Uri.encode(binding.phone.text.toString())}"
        val request = StringRequest(url, {

                // Only the exact body "1" counts as success; "1" with a trailing newline or any
                // other text falls to the toast. On success this screen is not finished, so it
                // stays in the back stack.
                response ->

            if (response=="1")
                startActivity(Intent(this, HomeActivity::class.java))
            else
                Toast.makeText(
                    this,
                    " خطا در ایجاد ارتباط با سرور !!! ",
                    Toast.LENGTH_SHORT
                ).show()

        }) {
            // Network and HTTP errors land in this error listener and show the same message as a
            // reply other than "1".
            Toast.makeText(
                this,
                " خطا در ایجاد ارتباط با سرور !!! ",
                Toast.LENGTH_SHORT
            ).show()
        }
        // applicationContext keeps the queue from holding a reference to the activity; the also
        // block stores the new queue so the next send reuses it.
        val queue = requestQueue ?: Volley.newRequestQueue(applicationContext).also { requestQueue = it }
        queue.add(request)
    }

    /**
     * Every tab runs the same steps: start its activity, colour its own icon and label active and
     * the other three inactive, then turn off the transition animation.
     */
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
            // overridePendingTransition takes effect on the launch just made by startActivity, so
            // it must follow it; zero for both resources means no animation.
            this?.overridePendingTransition(0, 0)
        }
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
            this?.overridePendingTransition(0, 0)
        }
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
            this?.overridePendingTransition(0, 0)
        }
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
            this?.overridePendingTransition(0, 0)
        }
    }
}
