/*
 * Shows a menu of product tiles and routes each tap to another screen. onAttach captures the host
 * activity, and onCreateView inflates the binding, opens the "myPrefs" store and registers this
 * fragment as the click listener for every tile. onClick then picks an action by comparing the
 * tapped view with the binding's fields. Nine tiles store a numeric index in shared preferences
 * before opening TabActivity, and four book tiles open BestSellingActivity with a category extra.
 * Section headers defer to ShopActivity, and the build-consulting tile first fetches a product
 * over HTTP, using a Volley queue that lives from its first use until onDestroy stops it.
 */
package com.miravan.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.FragmentAllProductsBinding
import com.miravan.view.activity.BestSellingActivity
import com.miravan.view.activity.DetailProductActivity
import com.miravan.view.activity.ShopActivity
import com.miravan.view.activity.TabActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * The layout passed to Fragment is not what gets shown, because the overridden onCreateView
 * returns the binding's own inflated root.
 */
class AllProductsFragment : Fragment(R.layout.fragment_all_products), View.OnClickListener {

    /**
     * onClick compares the tapped view against these fields by reference, so a view matching no
     * branch does nothing.
     */
    private lateinit var binding: FragmentAllProductsBinding
    /**
     * Assigned only in onAttach and only when the context is an Activity; onCreateView and every
     * intent read it.
     */
    private lateinit var mActivity: Activity
    private lateinit var myPrefs: SharedPreferences
    /**
     * One editor is taken per view creation and reused by every tap; each apply() pushes its
     * pending put into myPrefs.
     */
    private lateinit var editor: SharedPreferences.Editor
    /**
     * Null until the build-consulting tile is first tapped, and null again after onDestroy.
     */
    private var requestQueue: RequestQueue? = null

    companion object {
        /**
         * Takes no arguments, so the fragment carries no argument Bundle.
         */
        fun newInstance(): AllProductsFragment {
            return AllProductsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllProductsBinding.inflate(inflater, container, false)

        // Relies on onAttach having set mActivity already, which holds because Android calls
        // onAttach before onCreateView.
        myPrefs = mActivity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        editor = myPrefs.edit()

        binding.freeVideo.setOnClickListener(this)
        binding.freePodcast.setOnClickListener(this)
        binding.coursesVideo.setOnClickListener(this)
        binding.coursesPodcast.setOnClickListener(this)
        binding.workshopPresence.setOnClickListener(this)
        binding.workshopOnline.setOnClickListener(this)
        binding.consultingPresence.setOnClickListener(this)
        binding.consultingTelephony.setOnClickListener(this)
        binding.consultingOnline.setOnClickListener(this)
        binding.consultingBuild.setOnClickListener(this)

        binding.free.setOnClickListener(this)
        binding.courses.setOnClickListener(this)
        binding.workshop.setOnClickListener(this)
        binding.consulting.setOnClickListener(this)
        binding.books.setOnClickListener(this)
        binding.bookTechnical.setOnClickListener(this)
        binding.bookLegal.setOnClickListener(this)
        binding.bookMotivational.setOnClickListener(this)
        binding.bookMarketing.setOnClickListener(this)

        return binding.root
    }

    override fun onClick(view: View) {
        if (view == binding.freeVideo) {
            // apply() updates the in-memory preferences before returning and writes to disk later,
            // so a same-process read of "myPrefs" after startActivity sees the new value. Values
            // run 1 to 9 down this chain; for example, coursesPodcast stores 4.
            editor.putInt("index", 1)
            editor.apply()
            startActivity(Intent(mActivity, TabActivity::class.java))

        } else if (view == binding.freePodcast) {
            editor.putInt("index", 2)
            editor.apply()
            startActivity(Intent(mActivity, TabActivity::class.java))

        } else if (view == binding.coursesVideo) {
            editor.putInt("index", 3)
            editor.apply()
            startActivity(Intent(mActivity, TabActivity::class.java))

        } else if (view == binding.coursesPodcast) {
            editor.putInt("index", 4)
            editor.apply()
            startActivity(Intent(mActivity, TabActivity::class.java))

        } else if (view == binding.workshopPresence) {
            editor.putInt("index", 5)
            editor.apply()
            startActivity(Intent(mActivity, TabActivity::class.java))

        } else if (view == binding.workshopOnline) {
            editor.putInt("index", 6)
            editor.apply()
            startActivity(Intent(mActivity, TabActivity::class.java))

        } else if (view == binding.consultingPresence) {
            editor.putInt("index", 7)
            editor.apply()
            startActivity(Intent(mActivity, TabActivity::class.java))

        } else if (view == binding.consultingTelephony) {
            editor.putInt("index", 8)
            editor.apply()
            startActivity(Intent(mActivity, TabActivity::class.java))

        } else if (view == binding.consultingOnline) {
            editor.putInt("index", 9)
            editor.apply()
            startActivity(Intent(mActivity, TabActivity::class.java))

        } else if (view == binding.consultingBuild) {
            // Unlike the other consulting tiles, this one stores no index, and it navigates only
            // once the request below returns parsable JSON.
            realEstateEstablishment()

        } else if (view == binding.free) {
            // The tapped header view itself is handed to ShopActivity's companion function, and no
            // intent is started here.
            ShopActivity.intentFragment(binding.free)

        } else if (view == binding.courses) {
            ShopActivity.intentFragment(binding.courses)

        } else if (view == binding.workshop) {
            ShopActivity.intentFragment(binding.workshop)

        } else if (view == binding.consulting) {
            ShopActivity.intentFragment(binding.consulting)

        } else if (view == binding.books) {
            ShopActivity.intentFragment(binding.books)

        } else if (view == binding.bookTechnical) {
            // Book tiles send categories 2 to 5 in the order technical, legal, motivational,
            // marketing; for example, bookLegal sends 3. They bypass shared preferences and carry
            // the value as an intent extra.
            startActivity(
                Intent(mActivity, BestSellingActivity::class.java)
                    .putExtra("book_category", 2)
            )

        } else if (view == binding.bookLegal) {
            startActivity(
                Intent(mActivity, BestSellingActivity::class.java)
                    .putExtra("book_category", 3)
            )

        } else if (view == binding.bookMotivational) {
            startActivity(
                Intent(mActivity, BestSellingActivity::class.java)
                    .putExtra("book_category", 4)
            )

        } else if (view == binding.bookMarketing) {
            startActivity(
                Intent(mActivity, BestSellingActivity::class.java)
                    .putExtra("book_category", 5)
            )
        }
    }

    // Loads product 2125 and opens its detail screen
    private fun realEstateEstablishment() {
        // Volley delivers the response on the main thread, so the listener can build and start an
        // intent directly.
        val stringRequest: StringRequest = object : StringRequest(
            Method.GET,
            "https://shop.example/wp-json/wc/v3/products/2125?consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET",
            {
                // A missing key, or an empty images array at index 0, throws JSONException. It is
                // caught and printed, and no screen opens.
                try {
                    val jsonObject = JSONObject(it)
                    val image = jsonObject.getJSONArray("images")
                    val id = jsonObject.getInt("id")
                    val name = jsonObject.getString("name")
                    val price = jsonObject.getString("price")
                    val regular_price = jsonObject.getString("regular_price")
                    val description = jsonObject.getString("description")
                    val manage_stock = jsonObject.getString("stock_status")
                    val portable = jsonObject.getString("shipping_taxable")
                    val image_path = image.getJSONObject(0).getString("src")
                    // getBoolean also accepts the strings "true" and "false"; any other value
                    // throws.
                    val downloadable = jsonObject.getBoolean("downloadable")

                    // id is sent as a String while downloadable stays a Boolean extra, so the
                    // receiving screen must read each with the matching type.
                    val intent = Intent(mActivity, DetailProductActivity::class.java)
                        .putExtra("id", id.toString())
                        .putExtra("title", name)
                        .putExtra("price", price)
                        .putExtra("regular_price", regular_price)
                        .putExtra("description", description)
                        .putExtra("manage_stock", manage_stock)
                        .putExtra("portable", portable)
                        .putExtra("image", image_path)
                        .putExtra("downloadable", downloadable)

                    // The response can arrive after the fragment is detached, when startActivity
                    // would throw IllegalStateException; this check drops the navigation instead.
                    if (isAdded) startActivity(intent)


                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, {

            }) {}
        // The request queue is created on the first tap of this tile and reused afterwards.
        val requestQueue = this.requestQueue ?: Volley.newRequestQueue(mActivity).also { this.requestQueue = it }
        // Each tap queues a new request, so repeated taps can open the detail screen more than
        // once.
        requestQueue.add(stringRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A non-Activity context leaves mActivity unset, and its next access throws
        // UninitializedPropertyAccessException.
        if (context is Activity)
            mActivity = context
    }

    override fun onDestroy() {
        // Stopping the queue halts its dispatchers, so pending responses are not delivered to a
        // destroyed fragment.
        requestQueue?.stop()
        requestQueue = null
        super.onDestroy()
    }
}
