/*
 * Shows a list of messages fetched from a server for the mobile number saved in shared
 * preferences, and wires a bottom navigation bar to other screens. onCreate inflates the layout,
 * shows the progress bar, reads the saved values and then calls fetchMessages. fetchMessages posts
 * the mobile number with Volley and, in the success listener, parses the JSON array reply into
 * Messages objects. These are appended to the messages list and handed to a MessagesAdapter. Both
 * listeners hide the progress bar. onDestroy cancels and stops the queue that fetchMessages
 * stored.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityMessageBinding
import com.miravan.model.Messages
import com.miravan.view.adapter.MessagesAdapter

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MessageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMessageBinding
    /**
     * Built in the success listener over the messages list, so it is null until the first reply
     * has been parsed.
     */
    var messageAdapter: MessagesAdapter? = null
    /**
     * fetchMessages appends every parsed item here and never clears it, so the adapter shows
     * whatever this list holds.
     */
    var messages: ArrayList<Messages> = ArrayList()

    lateinit var myPrefs: SharedPreferences
    private var token: String? = null
    var mobile: String? = null
    /**
     * Set by fetchMessages so onDestroy can reach the queue; null before the first fetch and after
     * destruction.
     */
    private var messageQueue: RequestQueue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageBinding.inflate(
                layoutInflater
        )
        // The fullscreen flag is applied before setContentView.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.getRoot())
        // Needs binding, so it must follow the inflate call above.
        initBottomLink()

        // Stays visible until the success or error listener hides it.
        binding.progressBar.visibility = View.VISIBLE
        binding.noMessage.visibility = View.GONE

        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        token = myPrefs.getString("FCM_TOKEN", "")
        // Falls back to an empty string when no number has been saved, and that string is what
        // gets posted.
        mobile = myPrefs.getString("MOBILE", "")

        // Called last because getParams reads the mobile field when Volley builds the request
        // body, so the field must already be set.
        fetchMessages()
    }

    override fun onDestroy() {
        // The predicate matches every request, so no pending listener runs and touches binding
        // after the activity is gone; stop then halts the queue's dispatcher threads.
        messageQueue?.cancelAll { true }
        messageQueue?.stop()
        messageQueue = null
        super.onDestroy()
    }

    private fun fetchMessages() {
        val url = "https://realestate-app.example/advertising/message.php"
        val listener1 = Response.Listener { response: String ->
            binding.progressBar.visibility = View.GONE
            // An exact match on the two-character body "[]" shows the empty view even though
            // parsing then succeeds with zero items.
            if (response == "[]") {
                binding.noMessage.visibility = View.VISIBLE
            }
            // getString throws JSONException for any missing key, ending the loop. Items added
            // before it stay in the list. For example, if the third object lacks "phone", the
            // first two are still shown. A body that is not a JSON array throws in the
            // constructor, leaving nothing parsed.
            try {
                val jsonArray = JSONArray(response)
                for (i in 0 until jsonArray.length()) {
                    val ad = Messages()
                    // Each element of the array is read as a JSON object.
                    val jsonObject = jsonArray[i] as JSONObject
                    ad.id = jsonObject.getString("id")
                    ad.message_id = jsonObject.getString("message_id")
                    ad.ramz = jsonObject.getString("ramz")
                    ad.shenase = jsonObject.getString("shenase")
                    ad.province = jsonObject.getString("province")
                    ad.unit = jsonObject.getString("unit")
                    ad.national_code = jsonObject.getString("national_code")
                    ad.asli = jsonObject.getString("asli")
                    ad.farei = jsonObject.getString("farei")
                    ad.document_type = jsonObject.getString("document_type")
                    // The JSON key is "edaftar", which differs from the field name it fills.
                    ad.e_daftar = jsonObject.getString("edaftar")
                    ad.safhe = jsonObject.getString("safhe")
                    ad.phone = jsonObject.getString("phone")
                    ad.type = jsonObject.getString("type")

                    messages.add(ad)
                }
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
                // The empty view appears only when no item was parsed, so a partial list is shown
                // without it.
                if (messages.isEmpty()) binding.noMessage.visibility = View.VISIBLE
            }

            // Runs after both the success and the failure path of the parse, so the list is always
            // rebuilt from messages.
            messageAdapter = MessagesAdapter(this, messages)
            binding.recyclerView.setAdapter(messageAdapter)
            binding.recyclerView.setHasFixedSize(true)
            // The default LinearLayoutManager gives a vertical list.
            binding.recyclerView.setLayoutManager(LinearLayoutManager(this))

            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true).setReverseLayout(true)

        }
        // Runs on network failures or error statuses. It leaves messages untouched and shows the
        // empty view.
        val listener = Response.ErrorListener { volleyError: VolleyError? ->
            binding.progressBar.visibility = View.GONE
            binding.noMessage.visibility = View.VISIBLE
        }
        // An anonymous subclass is used so the POST can carry a form-encoded body instead of the
        // StringRequest default.
        val stringRequest: StringRequest = object : StringRequest(Request.Method.POST, url, listener1, listener) {
            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }

            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val paramV = HashMap<String, String>()
                paramV.put("mobile", mobile.toString())
                return paramV
            }
        }
        // A new queue is created on each call, and it is kept in messageQueue so onDestroy can
        // cancel and stop it.
        val requestQueue = Volley.newRequestQueue(this)
        messageQueue = requestQueue
        requestQueue.add(stringRequest)
    }

    /**
     * Each of the four tabs starts its activity, then tints its own icon and text with the active
     * color and the other three with the inactive color. Each handler then turns off the
     * transition animation.
     */
    private fun initBottomLink() {
        //go home
        binding.included.home.setOnClickListener { v: View? ->
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // A zero pair right after startActivity turns off the enter and exit animation for
            // that transition.
            overridePendingTransition(0, 0)
        }
        //go shop
        binding.included.shop.setOnClickListener { v: View? ->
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
        } //go cart

        // Same pattern as the other tabs, with the cart pair marked active.
        binding.included.cart.setOnClickListener { v: View? ->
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
        //goes profile
        binding.included.profile.setOnClickListener { v: View? ->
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
