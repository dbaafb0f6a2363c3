/*
 * Loads one category of shop products through Volley and shows them as a one-column list in a tab
 * fragment. onAttach keeps the host Activity, which must happen before onCreateView starts the
 * request, because the queue lookup and the adapter both use it. Each new view cancels any earlier
 * request, empties the list and queues a fresh GET. On success each JSON object becomes a Products
 * entry for ProductTabAdapter; on failure a retry button repeats the same request.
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
import com.miravan.databinding.FragmentConsultingBinding
import com.miravan.model.Products
import com.miravan.view.adapter.ProductTabAdapter
import com.miravan.view.classes.AppSingleton
import java.util.ArrayList
import org.json.JSONException

class ConsultingFragment : Fragment(R.layout.fragment_consulting) {

    /**
     * Assigned in onAttach only for an Activity context; getConsulting reads it for the queue and
     * the adapter.
     */
    private lateinit var mActivity: Activity
    private var productAdapter: ProductTabAdapter? = null

    private val products: ArrayList<Products> = ArrayList()
    /**
     * Scratch buffer for one product's category ids; it must be empty when each product starts.
     */
    private val sb = StringBuilder()
    /**
     * Latest queued request, kept so a new view can cancel it.
     */
    private var pendingRequest: JsonArrayRequest? = null

    private lateinit var binding: FragmentConsultingBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConsultingBinding.inflate(inflater, container, false)
        binding.progressBar.visibility = View.VISIBLE
        // Cancelling before the clear stops a late response for an earlier view from filling the
        // fresh list.
        pendingRequest?.cancel()
        products.clear() // the view is made again when its tab comes back; the list starts afresh
        getConsulting()
        return binding.root
    }

    /**
     * The success and failure lambdas run later and read binding at that time, so they update
     * whichever view is current.
     */
    private fun getConsulting() {
        binding.retry.visibility = View.GONE
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            "https://shop.example/wp-json/wc/v3/products?category=102&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=1",
            null,
            { response ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                // Each item is parsed on its own: a missing field, a wrong type or an empty images
                // array throws JSONException and drops only that product.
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
                        product.manageStock = postJSONObject.getString("stock_status")
                        product.portable = postJSONObject.getString("shipping_taxable")
                        product.images = jsonArray.getJSONObject(0).getString("src")
                        product.downloadable = postJSONObject.getBoolean("downloadable")
                        // Builds the list with a trailing comma, so category ids 5 and 9 give
                        // "5,9,".
                        for (k in 0 until c1.length()) {
                            val id = c1.getJSONObject(k).getInt("id")
                            sb.append(id.toString()).append(",")
                        }

                        product.category = sb.toString()
                        sb.clear()
                        products.add(product)
                    } catch (e: JSONException) {
                        // Clearing on failure stops ids appended before the exception from leaking
                        // into the next product's string.
                        sb.clear()
                        e.printStackTrace()
                    }
                }
                val mLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
                mLayoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = mLayoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
                productAdapter = ProductTabAdapter(mActivity, products)
                binding.recyclerview.adapter = productAdapter
            }
        ) {
            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.VISIBLE

            binding.retry.setOnClickListener {
                getConsulting()
            }
        }

        // 5000 ms first timeout and at most one retry before the failure listener runs.
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            1,
            1.0f
        )
        pendingRequest = jsonArrayRequest
        // When getInstance returns null nothing is sent and the progress bar stays visible.
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(jsonArrayRequest)
    }

    companion object {
        fun newInstance(): ConsultingFragment {
            return ConsultingFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            mActivity = context
        }
    }

}
