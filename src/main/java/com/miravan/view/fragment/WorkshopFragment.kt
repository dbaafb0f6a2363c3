/*
 * Loads workshop products from a remote REST endpoint with Volley and shows them in a
 * single-column RecyclerView. onCreateView shows the progress bar, cancels any earlier request,
 * empties the product list and calls getWorkshops. The success callback parses each JSON object
 * into a Products entry and binds a new ProductTabAdapter. The error callback shows a retry button
 * that calls getWorkshops again. The products list and the StringBuilder are shared across calls,
 * and onAttach must set mActivity before the first request.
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
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.miravan.R
import com.miravan.databinding.FragmentWorkshopBinding
import com.miravan.model.Products
import com.miravan.view.adapter.ProductTabAdapter
import com.miravan.view.classes.AppSingleton

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class WorkshopFragment : Fragment(R.layout.fragment_workshop) {

    /**
     * Products from the latest request's response are appended here; the list is emptied when the
     * view is made again.
     */
    private val products = ArrayList<Products>()
    private var productAdapter: ProductTabAdapter? = null
    /**
     * Set in onAttach, which runs before onCreateView, so it is ready when getWorkshops uses it.
     * If the host context is not an Activity it stays unset, and reading it throws.
     */
    private lateinit var mActivity: Activity
    private lateinit var binding: FragmentWorkshopBinding
    /**
     * Scratch buffer for one product's category ids. It must be empty when each product starts, so
     * it is cleared after every product and in the catch branch.
     */
    private val sb = StringBuilder()
    /**
     * The request last sent, kept so a new view can cancel it; each retry overwrites it.
     */
    private var pendingRequest: JsonArrayRequest? = null
    companion object {
        fun newInstance(): WorkshopFragment {
            return WorkshopFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentWorkshopBinding.inflate(inflater, container, false)
        binding.progressBar.visibility = View.VISIBLE
        // Volley does not deliver the response of a cancelled request, so an answer still due for
        // the previous view will not append to the list cleared below.
        pendingRequest?.cancel()
        products.clear() // the view is made again when its tab comes back; the list starts afresh
        getWorkshops()

        return binding.root
    }

    private fun getWorkshops() {
        // A retry tap comes back here, so the button is hidden before the new request goes out.
        binding.retry.visibility = View.GONE
        // The URL asks for one page of up to 20 products. The retry policy set below gives a 5000
        // ms first timeout and one retry, whose timeout Volley grows by the multiplier of 1 to
        // 10000 ms.
        val requestGetWorkshops =
            JsonArrayRequest(Request.Method.GET,
                "https://" +
                        "shop.example" +
                        "/wp-json/wc/v3/products?category=113&&" +
                        "consumer_key=" +
                        "YOUR_CONSUMER_KEY" +
                        "&&consumer_secret=" +
                        "YOUR_CONSUMER_SECRET" +
                        "&&per_page=2" +
                        "0&&page=1",
                null, { response: JSONArray ->
                    binding.progressBar.visibility = View.GONE
                    binding.retry.visibility = View.GONE
                    binding.loadMore.visibility = View.GONE

                    // Each element is parsed on its own: a JSONException skips only that element,
                    // and the loop goes on to the next.
                    for (i in 0 until response.length()) {
                        try {
                            val product = Products()
                            val responseObject: JSONObject = response.getJSONObject(i)
                            val images: JSONArray = responseObject.getJSONArray("images")
                            val categories: JSONArray = responseObject.getJSONArray("categories")

                            product.id = responseObject.getInt("id")
                            product.name = responseObject.getString("name")
                            product.price = responseObject.getString("price")
                            product.regularPrice = responseObject.getString("regular_price")
                            product.description = responseObject.getString("description")
                            product.manageStock = responseObject.getString("stock_status")
                            product.portable = responseObject.getString("shipping_taxable")
                            // Only the first image's src is kept. An empty images array throws
                            // JSONException here, so that product is left out.
                            product.images = images.getJSONObject(0).getString("src")
                            product.downloadable = responseObject.getBoolean("downloadable")

                            // Each id is followed by a comma, so ids 15 and 22 give "15,22," and
                            // an empty categories array gives an empty string.
                            for (j in 0 until categories.length()) {
                                val item = categories.getJSONObject(j)
                                val category: Int = item.getInt("id")

                                sb.append(category.toString()).append(",")
                            }
                            product.category = sb.toString()
                            sb.clear()
                            products.add(product)
                        } catch (e: JSONException) {
                            // A failure inside the category loop can leave ids in the shared
                            // buffer; clearing it here keeps them out of the next product.
                            sb.clear()
                            e.printStackTrace()
                        }
                    }

                    val staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
                    staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0)
                    binding.recyclerview.layoutManager = staggeredGridLayoutManager
                    binding.recyclerview.isNestedScrollingEnabled = false
                    binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
                    // A new adapter over the products list is built on every successful response.
                    productAdapter = ProductTabAdapter(mActivity, products)
                    binding.recyclerview.adapter = productAdapter

                }, { _: VolleyError? ->
                    binding.progressBar.visibility = View.GONE
                    binding.retry.visibility = View.VISIBLE

                    // The listener is set again on each failure, and every tap starts a fresh
                    // request through getWorkshops.
                    binding.retry.setOnClickListener {
                        getWorkshops()
                    }
                }
            )


        /** add timeout */
        requestGetWorkshops.retryPolicy = DefaultRetryPolicy(
            5000,
            1,
            1f
        )
        pendingRequest = requestGetWorkshops
        // getInstance may return null, in which case the safe call drops the request and the
        // progress bar stays shown.
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(requestGetWorkshops)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            mActivity = context
        }
    }
}
