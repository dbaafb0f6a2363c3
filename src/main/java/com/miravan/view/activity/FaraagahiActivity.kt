/*
 * Shows a fixed promotional text with a start button and a four-tab bottom bar, and decides where
 * to go next by asking the server whether it is updating. Tapping start sends one GET request
 * through a Volley queue that is created lazily and kept in a field. The reply's "updating" field
 * chooses between UpdatingActivity and AdvertisingActivity. The queue is stopped and dropped in
 * onDestroy. The tab handlers are wired once from onCreate and share only the view binding.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityFaraagahiBinding
import org.json.JSONException

class FaraagahiActivity : AppCompatActivity() {
    /**
     * Assigned at the start of onCreate, so every later use (the text, the start button, the tab
     * bar) depends on onCreate having run first.
     */
    private lateinit var binding: ActivityFaraagahiBinding
    /**
     * Null until the first start tap builds it in requestUpdatingStatus; onDestroy stops it and
     * sets it back to null.
     */
    private var requestQueue: RequestQueue? = null
    /**
     * Holds the raw "updating" string from the last reply that parsed; it stays null before any
     * reply or when parsing fails.
     */
    var isUpdating: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaraagahiBinding.inflate(layoutInflater)
        // Window flags are set before setContentView so the layout is first laid out fullscreen.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        // Must follow setContentView, since the tab listeners are attached to views reached
        // through the inflated binding.
        initBottomLink()
        binding.textView.text = "اینجا ما نحوه عکاسی معماری رو بهت آموزش میدیم که حتی در آپارتمان های ضعف دار (کج ، پرتی ، ستون وسط) هم بتونی بهترین عکس ممکن رو بگیری و معایب رو پوشش بدی ...\n" +
                "بعدش میتونی در عرض چند ثانیه توسط ربات هوشمند ، آگهی تخصصی و اختصاصی بنویسی !!! \n" +
                "اینجا بیش از 2 هزار حالت آگهی میتونی بسازی و دیگه هیچ بهونه ای برای نداشتن متقاضی نداری !!!\n" +
                "تازه این دوره ۱۵ روز پشتیبانی داره ، هم عکاسی و هم آگهی نویسی.\n" +
                "آماده ای زنگ خورت رو ۱۰ برابر کنی !!"

        // Navigation does not happen on the tap itself; it waits for the server reply, so with no
        // network nothing visible happens.
        binding.start.setOnClickListener {
            requestUpdatingStatus()
        }
    }

    override fun onDestroy() {
        // Stopping halts the queue's dispatch threads so pending requests are no longer processed
        // after the activity is gone.
        requestQueue?.stop()
        requestQueue = null
        super.onDestroy()
    }

    /**
     * Builds a GET request whose body is null and whose success listener reads one string field
     * and starts one of two activities. Failures on both the network and parsing paths are only
     * logged.
     */
    private fun requestUpdatingStatus() {
        val jsonObjectRequest =
            JsonObjectRequest(
                Request.Method.GET,
                "https://api.example/site/updating/is_updating.php",
                null,
                Response.Listener { response ->
                    try {
                        // getString throws JSONException when the "updating" key is absent, which
                        // jumps to the catch below and skips all navigation.
                        isUpdating = response.getString("updating")
                        // "11" means the server is currently being updated
                        if (isUpdating.equals("11")) {
                            // Chosen only for the exact string "11"; equals on the nullable String
                            // is the Kotlin extension, so a null value compares false instead of
                            // throwing.
                            val intent = Intent(this@FaraagahiActivity, UpdatingActivity::class.java)
                            // The "type" extra is the string "1", so the receiving activity must
                            // read it with getStringExtra.
                            intent.putExtra("type", "1")
                            startActivity(intent)
                        } else {
                            // Any other value, for example "0" or "10", leads here.
                            startActivity(Intent(this@FaraagahiActivity, AdvertisingActivity::class.java))
                        }
                    } catch (e: JSONException) {
                        // The user stays on this screen with no message; only the stack trace is
                        // written.
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { error -> error.printStackTrace() })

        // Repeated taps each send their own request through the same queue, and each
        // response can start an activity.
        val queue = requestQueue ?: Volley.newRequestQueue(this@FaraagahiActivity).also { requestQueue = it }
        // Volley delivers the listener callbacks on the main thread, so starting activities inside
        // them is done on the UI thread.
        queue.add(jsonObjectRequest)
    }

    /**
     * Each of the four tabs starts its own activity, then paints its own icon and label with
     * active_bottom_navigation and the other three with inactive_bottom_navigation. For example,
     * tapping cart makes cart active and home, shop and profile inactive.
     */
    private fun initBottomLink() {

        binding.included.home.setOnClickListener{
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Called right after startActivity with 0 and 0, which suppresses the enter and exit
            // animations for this switch.
            overridePendingTransition(0,0)
        }
        // Same pattern as home, with shop as the only active tab.
        binding.included.shop.setOnClickListener{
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
        // Same pattern, with cart as the only active tab.
        binding.included.cart.setOnClickListener{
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
        // Same pattern, with profile as the only active tab.
        binding.included.profile.setOnClickListener{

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
