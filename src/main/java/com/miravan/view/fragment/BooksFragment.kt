/*
 * Shows products from one category of a remote product API as a vertical list, loading them 20 at
 * a time through a Volley request queue. onCreateView resets the list and the paging counters,
 * then requests page 1. A scroll listener asks for the next page once the list is scrolled to its
 * end, but only if every earlier page came back full. Each response parses its items into the
 * shared products list, rebuilds the adapter over the whole list and scrolls to where the previous
 * page ended. A failed request shows a retry button that asks for the same page again.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.miravan.R
import com.miravan.databinding.FragmentBooksBinding
import com.miravan.model.Products
import com.miravan.view.adapter.ProductTabAdapter
import com.miravan.view.classes.AppSingleton

import org.json.JSONException

class BooksFragment : Fragment(R.layout.fragment_books){
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView; getBooks passes it
     * to the adapter and to the request queue.
     */
    private lateinit var mActivity: Activity
    private lateinit var binding: FragmentBooksBinding
    private var productAdapter: ProductTabAdapter? = null
    /**
     * Grows by one page per response and is handed whole to each new adapter.
     */
    private val products: ArrayList<Products> = ArrayList()
    /**
     * Buffer for one item's category ids; it is cleared after each item and after a parse error,
     * so ids never carry over to the next item.
     */
    private val sb = java.lang.StringBuilder()
    /**
     * The latest request, cancelled when the view is made again so that an older response is not
     * applied to the new view.
     */
    private var pendingRequest: JsonArrayRequest? = null
    /**
     * Last page requested; only the scroll listener raises it.
     */
    var pageNum = 1
    var loadItemIndex = -1
    /**
     * Counts the raw items of every response, including items later skipped on a parse error.
     */
    private var receivedCount = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBooksBinding.inflate(inflater, container, false)
        binding.progressBar.visibility = View.VISIBLE
        pendingRequest?.cancel()
        products.clear() // the view is made again when its tab comes back; the list starts afresh
        // Reset together with the list, so the full-page check below starts from page 1 with
        // nothing received.
        pageNum = 1
        receivedCount = 0
        getBooks(pageNum)
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only at the bottom of the list, and the next
                // check waits until scrolling has stopped.
                if (!recyclerView.canScrollVertically(1)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Loads more only while every page came back full: 20 items after page 1
                        // gives 20 / 20 = 1, which equals pageNum, so page 2 is requested; if page
                        // 2 brings 7, then 27 / 20 = 1 ≠ 2 and loading stops.
                        if (receivedCount / 20 == pageNum) {
                            // Hidden again when the response arrives.
                            binding.loadMore.visibility = View.VISIBLE
                            pageNum++
                            getBooks(pageNum)
                        }
                    }
                }
            }
        })

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) mActivity = context
    }


    private fun getBooks(page: Int) {

        binding.retry.visibility = View.GONE
        val url =
            "https://shop.example/wp-json/wc/v3/products?category=98&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=$page"
        val request = JsonArrayRequest(Request.Method.GET, url, null, { response ->
            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.GONE
            binding.loadMore.visibility = View.GONE
            // Counted before parsing, so an item that fails to parse still counts toward a full
            // page.
            receivedCount += response.length()
            // Size before this page is added, so previousSize − 1 is the last item of the earlier
            // pages.
            val previousSize = this.products.size
            for (i in 0 until response.length()) {
                try {
                    val products = Products()
                    val `object` = response.getJSONObject(i)
                    val image = `object`.getJSONArray("images")
                    val array = `object`.getJSONArray("categories")
                    products.id = `object`.getInt("id")
                    products.name = `object`.getString("name")
                    products.price = `object`.getString("price")
                    products.regularPrice = `object`.getString("regular_price")
                    products.description = `object`.getString("description")
                    products.manageStock = `object`.getString("stock_status")
                    products.portable = `object`.getString("shipping_taxable")
                    // An item with an empty images array throws here and is skipped, as is any
                    // item missing one of the keys read above.
                    products.images = image.getJSONObject(0).getString("src")
                    products.downloadable = `object`.getBoolean("downloadable")
                    for (j in 0 until array.length()) {
                        // Each category id is followed by a comma, so ids 98 and 12 give "98,12,".
                        sb.append(array.getJSONObject(j).getInt("id").toString())
                            .append(",")
                    }
                    products.category = sb.toString()
                    sb.setLength(0)
                    this.products.add(products)
                } catch (e: JSONException) {
                    sb.setLength(0)
                    e.printStackTrace()
                }
            }
            val staggeredGridLayoutManager =
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0)
            binding.recyclerview.layoutManager = staggeredGridLayoutManager
            binding.recyclerview.isNestedScrollingEnabled = false
            // A one-column grid lays the list out vertically, which the canScrollVertically check
            // in the scroll listener relies on.
            binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
            // A new adapter over the whole list starts the view at its top, which is why later
            // pages scroll back below.
            productAdapter = ProductTabAdapter(mActivity, products)
            binding.recyclerview.adapter = productAdapter
            if (page != 1) {
                // Points at the last item of the previous page. After page 2 follows a full page 1
                // it scrolls to index 19, however many items page 2 brought.
                loadItemIndex = previousSize - 1
                val mLayoutManager = binding.recyclerview.layoutManager
                mLayoutManager?.scrollToPosition(loadItemIndex)
            }
        },
            { error: VolleyError? ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                // Retries the page that failed; the scroll check cannot ask for it again, because
                // pageNum was already raised and receivedCount did not grow.
                binding.retry.setOnClickListener { view: View? -> getBooks(page) }
            })
        // 5 s timeout and one retry; with multiplier 1.0, Volley doubles the timeout to 10 s for
        // the retry.
        request.retryPolicy = DefaultRetryPolicy(5000, 1, 1.0f)
        // Kept so that onCreateView can cancel it if the view is made again before the response
        // arrives.
        pendingRequest = request
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(request)
    }

    companion object {
        fun newInstance(): BooksFragment {
            return BooksFragment()
        }
    }
}
