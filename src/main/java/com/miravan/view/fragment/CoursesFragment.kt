/*
 * Fetches products of one shop category through the shared Volley queue and lists them in a single
 * column inside a tab fragment. The Activity captured in onAttach feeds both the queue lookup and
 * the adapter, so it has to be set before onCreateView calls getCourses. Every view creation
 * cancels the previous request, empties products and sends a new GET. Parsed items go to
 * ProductTabAdapter on success, and a failure shows a retry button that calls getCourses again.
 */
package com.miravan.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.miravan.R
import com.miravan.databinding.FragmentCoursesBinding
import com.miravan.model.Products
import com.miravan.view.adapter.ProductTabAdapter
import com.miravan.view.classes.AppSingleton
import java.util.ArrayList
import org.json.JSONException

class CoursesFragment : Fragment(R.layout.fragment_courses) {

    private lateinit var mActivity: Activity
    private var productAdapter: ProductTabAdapter? = null

    /**
     * Appended to only by the success callback; the URL asks for page 1 with at most 20 items.
     */
    private val products: ArrayList<Products> = ArrayList()
    /**
     * Reused for each product's category ids and emptied after each product, whether parsing
     * succeeds or fails.
     */
    private val sb = StringBuilder()
    private var pendingRequest: JsonArrayRequest? = null

    private lateinit var binding: FragmentCoursesBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCoursesBinding.inflate(inflater, container, false)
        binding.progressBar.visibility = View.VISIBLE
        // Cancelled before the clear, so a response meant for a previous view cannot append to the
        // list being rebuilt.
        pendingRequest?.cancel()
        products.clear() // the view is made again when its tab comes back; the list starts afresh
        getCourses()
        return binding.root
    }

    /**
     * Hiding retry first matters when the retry button calls this; that path does not show the
     * progress bar again.
     */
    private fun getCourses() {
        binding.retry.visibility = View.GONE

        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            "https://shop.example/wp-json/wc/v3/products?category=830&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=1",
            null,
            { response ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                // A JSONException on any field skips only that item and keeps the rest.
                for (i in 0 until response.length()) {
                    try {
                        val product = Products()

                        val postJSONObject = response.getJSONObject(i)


                        val jsonArray = postJSONObject.getJSONArray("images")

                        val c1 = postJSONObject.getJSONArray("categories")

                        product.id = postJSONObject.getInt("id")
                        product.name = postJSONObject.getString("name")
                        product.price = postJSONObject.getString("price")
                        product.regularPrice = postJSONObject.getString("regular_price")
                        product.description = postJSONObject.getString("description")
                        product.portable = postJSONObject.getString("shipping_taxable")
                        product.manageStock = postJSONObject.getString("stock_status")
                        // Only the first image is read; an empty images array throws, and the
                        // product is skipped.
                        product.images = jsonArray.getJSONObject(0).getString("src")
                        product.downloadable = postJSONObject.getBoolean("downloadable")
                        // Ids end up as a comma-terminated string, so ids 12 and 40 become
                        // "12,40,".
                        for (k in 0 until c1.length()) {
                            val id = c1.getJSONObject(k).getInt("id")
                            sb.append(id.toString()).append(",")
                        }

                        product.category = sb.toString()
                        // Emptying the buffer keeps each product's string limited to its own
                        // categories.
                        sb.clear()

                        products.add(product)
                    } catch (e: JSONException) {
                        // Also cleared on failure, because an exception inside the category loop
                        // leaves earlier ids in the buffer.
                        sb.clear()
                        e.printStackTrace()
                    }
                }
                val mLayoutManager =
                    StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
                mLayoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = mLayoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
                // The adapter gets the products list only after the loop has finished filling it.
                productAdapter = ProductTabAdapter(mActivity, products)
                binding.recyclerview.adapter = productAdapter
            }
        ) {
            // Error listener: hides the spinner and offers retry, leaving products as it was.
            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.VISIBLE

            binding.retry.setOnClickListener {
                getCourses()
            }
        }

        // If getInstance returns null, the safe call skips queuing and nothing is sent.
        // The policy asks for a 5000 ms timeout and one retry; multiplier 1.0 keeps the retry at
        // 5000 ms.
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            1,
            1.0f
        )
        // Stored before queuing, so the next onCreateView can cancel this request.
        pendingRequest = jsonArrayRequest
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(jsonArrayRequest)
    }


    companion object {
        /**
         * Takes no arguments; the category and paging are fixed in the request URL.
         */
        fun newInstance(): CoursesFragment {
            return CoursesFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mActivity is assigned only for an Activity context, and getCourses needs it to be set.
        if (context is Activity) {
            mActivity = context
        }
    }

}
