/*
 * Shows a FAQ screen. On creation it wires the bottom navigation bar, then fetches a JSON array of
 * entries with an HTTP GET through a shared Volley queue. A successful response is parsed into FAQ
 * objects that build up in faqes, which are handed to a FAQAdapter on a vertical RecyclerView. A
 * failure hides the spinner and shows a retry button that runs the same fetch again. The only
 * loading state is the visibility of the progress bar and the retry button, set when each fetch
 * starts and again in both callbacks.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.miravan.R
import com.miravan.databinding.ActivityFaqactivityBinding
import com.miravan.model.FAQ
import com.miravan.view.adapter.FAQAdapter
import com.miravan.view.classes.AppSingleton

import org.json.JSONArray
import org.json.JSONException

class FAQActivity : AppCompatActivity() {
    /**
     * Only the success listener adds to this list, and it is never cleared, so the adapter
     * receives every entry parsed so far.
     */
    private val faqes = ArrayList<FAQ>()
    /**
     * A new adapter is built on each successful response rather than the old one being reused.
     */
    private var faqAdapter: FAQAdapter? = null

    /**
     * Assigned in onCreate before any other member reads it; reading it earlier throws.
     */
    private lateinit var binding: ActivityFaqactivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaqactivityBinding.inflate(layoutInflater)
        // The fullscreen flag is set before setContentView, so this window's status bar is hidden
        // from the first frame.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        // Listeners are attached before the fetch starts, so navigation works while the list is
        // still loading.
        initBottomLink()

        getFAQ()
    }

    private fun getFAQ() {
        // Resets the UI so that a retry shows the spinner and hides the retry button until one of
        // the callbacks settles the outcome.
        binding.progressBar.visibility = View.VISIBLE
        binding.retry.visibility = View.GONE

        val url = "https://shop-backend.example/app/getFAQ.php"

        // Volley delivers this callback on the main thread, so views can be changed directly.
        val listener = Response.Listener { response: JSONArray ->
            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.GONE

            for (i in 0 until response.length()) {
                // Each element is parsed on its own. An element that is not an object, or lacks
                // "id", "question" or "answer", throws JSONException and is skipped. For example,
                // a 3-element response whose second item has no "answer" yields 2 rows.
                try {
                    val faq = FAQ()
                    val faqObj = response.getJSONObject(i)
                    val id = faqObj.getString("id")
                    faq.id = id
                    val question = faqObj.getString("question")
                    faq.question = question
                    val answer = faqObj.getString("answer")
                    faq.answer = answer

                    // The entry is added only after all three fields are read, so no partly filled
                    // FAQ reaches the list.
                    faqes.add(faq)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // The layout manager and adapter are set only after the whole array is parsed, so the
            // list appears in one step.
            val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.recyclerView.layoutManager = linearLayoutManager
            faqAdapter = FAQAdapter(this, faqes)
            binding.recyclerView.adapter = faqAdapter
            // With nested scrolling turned off, the list moves with an enclosing scroll container
            // instead of scrolling on its own.
            binding.recyclerView.isNestedScrollingEnabled = false
        }

        val errorListener = Response.ErrorListener {
            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.VISIBLE
            // Each error replaces the previous click listener. A tap restarts getFAQ, which hides
            // the button again.
            binding.retry.setOnClickListener { getFAQ() }
        }

        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, url, null, listener, errorListener
        )
        // Each attempt first waits up to 5000 ms. Volley retries up to DEFAULT_MAX_RETRIES times,
        // scaling the timeout by the backoff multiplier each time, before the error listener runs.
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(
            5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        // If getInstance returns null, the request is never queued and neither callback runs, so
        // the spinner stays visible.
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonArrayRequest)
    }

    private fun initBottomLink() {
        // All four handlers follow the same steps: start the target activity, paint the tapped
        // item's icon and label in the active color and the other three in the inactive color,
        // then cancel the transition animation.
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


            // Called right after startActivity so the switch between screens appears instant, like
            // changing tabs.
            overridePendingTransition(0, 0)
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

            overridePendingTransition(0, 0)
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

            overridePendingTransition(0, 0)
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

            overridePendingTransition(0, 0)
        }
    }
}
