/*
 * Shows a paged list of products from one of five categories, picked by the integer intent extra
 * "book_category", and wires the bottom navigation bar to four other screens. onCreate dispatches
 * to one of five loader methods for page 1. A scroll listener requests the next page once the list
 * is scrolled to its end and every page so far came back full. Each loader sends a Volley
 * JsonArrayRequest for its category and page, and its success listener appends parsed products to
 * booksArray, adds to receivedCount, rebuilds the adapter and scrolls back to the old end. Its
 * error listener shows a retry button that re-sends the same page. Volley delivers both listeners
 * on the main thread, so the shared fields are touched from one thread only.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.miravan.R
import com.miravan.databinding.ActivityBestSellingBinding
import com.miravan.model.Products
import com.miravan.view.adapter.ProductAdapter
import com.miravan.view.classes.AppSingleton
import org.json.JSONArray
import org.json.JSONException

/**
 * The five loader methods differ only in the category id in their URL and in the method their
 * retry button calls, so a change to parsing or layout has to be made in all five.
 */
class BestSellingActivity : AppCompatActivity() {
    /**
     * Inflated in onCreate before any other use; lateinit throws if a view is reached before that.
     */
    private lateinit var binding: ActivityBestSellingBinding
    /**
     * Category selector read from the intent. Only 1 to 5 start a load; any other value, including
     * 0 when the extra is missing, sends no request and leaves the progress bar showing.
     */
    private var flag = 0
    /**
     * Replaced with a new adapter on every successful response rather than notified of changes.
     */
    private var productAdapter: ProductAdapter? = null
    /**
     * Accumulates products across all pages and is never cleared. Each new adapter gets this same
     * list, so it holds every page loaded so far.
     */
    private val booksArray = ArrayList<Products>()
    /**
     * Last page requested. It is raised before the request goes out, so after a failed page 2 it
     * stays 2 while receivedCount stays 20; 20 / 20 = 1 no longer equals 2, and only the retry
     * button can fetch that page.
     */
    var pageNum = 1
    /**
     * Stays -1 until a page after the first arrives.
     */
    private var loadItemIndex = -1
    /**
     * Number of products received from the server across all loaded pages, including any skipped
     * by a parse error.
     */
    private var receivedCount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBestSellingBinding.inflate(layoutInflater)
        // Hides the status bar for this window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        // Needs the binding inflated above, because it sets click listeners on the included bar's
        // views.
        initBottomLink()
        // Defaults to 0 when the extra is absent, which matches no branch of the when below.
        flag = intent.getIntExtra("book_category", 0)
        // Hidden only by a loader's success or error listener, so it stays up while the first page
        // is in flight.
        binding.progressBar.visibility = View.VISIBLE
        when (flag) {
            1 -> getBestSelling(pageNum)
            2 -> getTechnicalBooks(pageNum)
            3 -> getLegalBooks(pageNum)
            4 -> getMotivationalBooks(pageNum)
            5 -> getMarketingBooks(pageNum)
        }
        binding.recyclerview.addOnScrollListener((object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once no more content lies below. Checking for
                // the idle state makes the check run when a scroll ends, not on every frame.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A next page is requested only when exactly pageNum * 20 products have been
                    // received, meaning every earlier page came back full. With pageNum 1 and 20
                    // received, 20 / 20 = 1, so page 2 is fetched. With 14, 14 / 20 = 0, so
                    // nothing is requested. Products skipped by a parse error still count as
                    // received. The 20 must match per_page in the request URLs.
                    if (receivedCount / 20 == pageNum) {
                        // Hidden by the success listener. The error listeners leave it as it is,
                        // so it stays visible next to the retry button after a later page fails.
                        binding.loadMore.visibility = View.VISIBLE
                        // Raised before the request, so the value passed below is the page being
                        // fetched.
                        pageNum++
                        when (flag) {
                            1 -> getBestSelling(pageNum)
                            2 -> getTechnicalBooks(pageNum)
                            3 -> getLegalBooks(pageNum)
                            4 -> getMotivationalBooks(pageNum)
                            5 -> getMarketingBooks(pageNum)
                        }
                    }
                }
            }
        }))
    }

    /**
     * Loads one page of the category with id 816. A call with page 1 starts the list; a later page
     * appends to booksArray and scrolls back to where the user was.
     */
    private fun getBestSelling(page: Int) {
        // Clears the retry button when a request, including a retried one, starts.
        binding.retry.visibility = View.GONE
        // per_page=20 here must stay equal to the divisor in the scroll listener. The page number
        // is appended last, so the first call ends in page=1.
        val json_url =
            "https://store.example/wp-json/wc/v3/products?category=816&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=" + page
        // JsonArrayRequest needs a top-level JSON array; a body that cannot be parsed as one goes
        // to the error listener, not the success listener.
        val jsonObjectRequest = JsonArrayRequest(
            Request.Method.GET,
            json_url,
            null,
            Response.Listener<JSONArray> { response ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                // Added before parsing, from the raw array length.
                receivedCount += response.length()
                // Taken before any products from this page are appended, so it is the item count
                // from earlier pages.
                val previousSize = booksArray.size
                for (i in 0 until response.length()) {
                    // The try wraps a single product, so a bad entry is skipped and the rest of
                    // the page is still added.
                    try {
                        val products = Products()
                        val getJsonObject = response.getJSONObject(i)
                        // A product with no "images" key throws here and is dropped.
                        val jsonArray = getJsonObject.getJSONArray("images")
                        // response.getJSONObject(i) returns the same object as getJsonObject.
                        products.id = response.getJSONObject(i).getInt("id")
                        products.name = response.getJSONObject(i).getString("name")
                        products.price = response.getJSONObject(i).getString("price")
                        products.description = response.getJSONObject(i).getString("description")
                        products.regularPrice = getJsonObject.getString("regular_price")
                        // getString on Android's org.json turns a non-string value such as a
                        // boolean into its text rather than throwing; it throws only when the key
                        // is missing or null.
                        products.manageStock = getJsonObject.getString("stock_status")
                        products.portable = getJsonObject.getString("shipping_taxable")
                        // getBoolean accepts a JSON boolean or the strings "true" and "false"; any
                        // other value throws and drops the product.
                        products.downloadable = (getJsonObject.getBoolean("downloadable"))
                        // An empty images array throws at index 0. The product is dropped even
                        // though its other fields were already set, because the add comes after
                        // this line.
                        products.images = jsonArray.getJSONObject(0).getString("src")
                        // Reached only when every field above parsed, so booksArray never holds a
                        // half-filled product.
                        booksArray.add(products)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                val staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
                staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = staggeredGridLayoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                // The manager that stays is this one-column grid, a plain vertical list, and
                // canScrollVertically in the scroll listener relies on that.
                binding.recyclerview.layoutManager =
                    GridLayoutManager(this@BestSellingActivity, 1)
                // A new adapter over the full list together with a new layout manager starts the
                // list at the top again. That is why later pages scroll back below.
                productAdapter = ProductAdapter(this@BestSellingActivity, booksArray)
                binding.recyclerview.adapter = productAdapter
                // Page 1 stays at the top.
                if (page != 1) {
                    // Points at the last item of the previous page, so the user lands back where
                    // they were. After page 2 arrives following a full page 1, the index is 20 -
                    // 1 = 19, the 20th and last item of page 1, however many items page 2 brought.
                    loadItemIndex = previousSize - 1
                    // with returns the layout manager, and the safe call skips the scroll if none
                    // is set.
                    with(binding) { recyclerview.layoutManager }?.scrollToPosition(loadItemIndex)
                }
            }, Response.ErrorListener {
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                // setOnClickListener replaces any earlier listener, so the button always re-sends
                // the page that failed last.
                binding.retry.setOnClickListener {
                    // Re-sends the same page number and leaves pageNum alone, so a success here
                    // brings the counters back in step.
                    getBestSelling(page)
                }
            })
        // A 5000 ms timeout with one retry. The backoff multiplier of 1 grows the timeout by its
        // own size, so the retry waits 10000 ms before the error listener runs.
        jsonObjectRequest.setRetryPolicy(
            DefaultRetryPolicy(
                5000, 1,
                1.0f
            )
        )
        // If getInstance returns null, the safe call sends nothing and neither listener runs, so
        // the progress bar stays visible.
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Same flow as getBestSelling with category id 99. receivedCount is added before the views are
     * hidden, which changes nothing because the whole listener runs at once on the main thread.
     */
    private fun getTechnicalBooks(page: Int) {
        binding.retry.visibility = View.GONE
        val json_url =
            "https://store.example/wp-json/wc/v3/products?category=99&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=" + page
        // The listener is built the same way as in getBestSelling, so parse rules, skipped
        // products and counting all match.
        val jsonObjectRequest = JsonArrayRequest(
            Request.Method.GET,
            json_url,
            null,
            Response.Listener<JSONArray> { response ->
                receivedCount += response.length()
                val previousSize = booksArray.size
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                for (i in 0 until response.length()) {
                    try {
                        val products = Products()
                        val getJsonObject = response.getJSONObject(i)
                        val jsonArray = getJsonObject.getJSONArray("images")
                        products.id = response.getJSONObject(i).getInt("id")
                        products.name = response.getJSONObject(i).getString("name")
                        products.price = response.getJSONObject(i).getString("price")
                        products.description = response.getJSONObject(i).getString("description")
                        products.regularPrice = getJsonObject.getString("regular_price")
                        products.manageStock = getJsonObject.getString("stock_status")
                        products.portable = getJsonObject.getString("shipping_taxable")
                        products.downloadable = (getJsonObject.getBoolean("downloadable"))
                        products.images = jsonArray.getJSONObject(0).getString("src")
                        booksArray.add(products)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                // The grid set below replaces this manager before the list is drawn.
                val staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
                staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = staggeredGridLayoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                binding.recyclerview.layoutManager =
                    GridLayoutManager(this@BestSellingActivity, 1)
                productAdapter = ProductAdapter(this@BestSellingActivity, booksArray)
                binding.recyclerview.adapter = productAdapter
                // Page 1 keeps the top position that the new layout manager starts at.
                if (page != 1) {
                    loadItemIndex = previousSize - 1
                    with(binding) { recyclerview.layoutManager }?.scrollToPosition(loadItemIndex)
                }
            }, Response.ErrorListener {
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    // Retries this category's page, not the page of the category picked in
                    // onCreate if they differ.
                    getTechnicalBooks(page)
                }
            })
        jsonObjectRequest.setRetryPolicy(
            DefaultRetryPolicy(
                5000, 1,
                1.0f
            )
        )
        // Sent through the same shared queue as the other loaders.
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Same flow as getBestSelling with category id 100.
     */
    private fun getLegalBooks(page: Int) {
        binding.retry.visibility = View.GONE
        val json_url =
            "https://store.example/wp-json/wc/v3/products?category=100&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=" + page
        val jsonObjectRequest = JsonArrayRequest(
            Request.Method.GET,
            json_url,
            null,
            Response.Listener<JSONArray> { response ->
                receivedCount += response.length()
                // Counts only products kept from earlier pages, while receivedCount also counts
                // skipped ones.
                val previousSize = booksArray.size
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                for (i in 0 until response.length()) {
                    try {
                        val products = Products()
                        val getJsonObject = response.getJSONObject(i)
                        val jsonArray = getJsonObject.getJSONArray("images")
                        products.id = response.getJSONObject(i).getInt("id")
                        products.name = response.getJSONObject(i).getString("name")
                        products.price = response.getJSONObject(i).getString("price")
                        products.description = response.getJSONObject(i).getString("description")
                        products.regularPrice = getJsonObject.getString("regular_price")
                        products.manageStock = getJsonObject.getString("stock_status")
                        products.portable = getJsonObject.getString("shipping_taxable")
                        products.downloadable = (getJsonObject.getBoolean("downloadable"))
                        products.images = jsonArray.getJSONObject(0).getString("src")
                        booksArray.add(products)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                val staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
                staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = staggeredGridLayoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                binding.recyclerview.layoutManager =
                    GridLayoutManager(this@BestSellingActivity, 1)
                productAdapter = ProductAdapter(this@BestSellingActivity, booksArray)
                binding.recyclerview.adapter = productAdapter
                if (page != 1) {
                    loadItemIndex = previousSize - 1
                    with(binding) { recyclerview.layoutManager }?.scrollToPosition(loadItemIndex)
                }
            }, Response.ErrorListener {
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    // Re-sends the failed page of this category.
                    getLegalBooks(page)
                }
            })
        jsonObjectRequest.setRetryPolicy(
            DefaultRetryPolicy(
                5000, 1,
                1.0f
            )
        )
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Same flow as getBestSelling with category id 158.
     */
    private fun getMotivationalBooks(page: Int) {
        binding.retry.visibility = View.GONE
        val json_url =
            "https://store.example/wp-json/wc/v3/products?category=158&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=" + page
        val jsonObjectRequest = JsonArrayRequest(
            Request.Method.GET,
            json_url,
            null,
            Response.Listener<JSONArray> { response ->
                receivedCount += response.length()
                // Read before this page's products are appended.
                val previousSize = booksArray.size
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                for (i in 0 until response.length()) {
                    try {
                        val products = Products()
                        val getJsonObject = response.getJSONObject(i)
                        val jsonArray = getJsonObject.getJSONArray("images")
                        products.id = response.getJSONObject(i).getInt("id")
                        products.name = response.getJSONObject(i).getString("name")
                        products.price = response.getJSONObject(i).getString("price")
                        products.description = response.getJSONObject(i).getString("description")
                        products.regularPrice = getJsonObject.getString("regular_price")
                        products.manageStock = getJsonObject.getString("stock_status")
                        products.portable = getJsonObject.getString("shipping_taxable")
                        products.downloadable = (getJsonObject.getBoolean("downloadable"))
                        products.images = jsonArray.getJSONObject(0).getString("src")
                        booksArray.add(products)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                val staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
                staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = staggeredGridLayoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                binding.recyclerview.layoutManager =
                    GridLayoutManager(this@BestSellingActivity, 1)
                productAdapter = ProductAdapter(this@BestSellingActivity, booksArray)
                binding.recyclerview.adapter = productAdapter
                if (page != 1) {
                    loadItemIndex = previousSize - 1
                    with(binding) { recyclerview.layoutManager }?.scrollToPosition(loadItemIndex)
                }
            }, Response.ErrorListener {
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    // Re-sends the failed page of this category.
                    getMotivationalBooks(page)
                }
            })
        jsonObjectRequest.setRetryPolicy(
            DefaultRetryPolicy(
                5000, 1,
                1.0f
            )
        )
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Same flow as getBestSelling with category id 159.
     */
    private fun getMarketingBooks(page: Int) {
        binding.retry.visibility = View.GONE
        val json_url =
            "https://store.example/wp-json/wc/v3/products?category=159&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=" + page
        val jsonObjectRequest = JsonArrayRequest(
            Request.Method.GET,
            json_url,
            null,
            Response.Listener<JSONArray> { response ->
                receivedCount += response.length()
                val previousSize = booksArray.size
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                for (i in 0 until response.length()) {
                    try {
                        val products = Products()
                        val getJsonObject = response.getJSONObject(i)
                        val jsonArray = getJsonObject.getJSONArray("images")
                        products.id = response.getJSONObject(i).getInt("id")
                        products.name = response.getJSONObject(i).getString("name")
                        products.price = response.getJSONObject(i).getString("price")
                        products.description = response.getJSONObject(i).getString("description")
                        products.regularPrice = getJsonObject.getString("regular_price")
                        products.manageStock = getJsonObject.getString("stock_status")
                        // Read before shipping_taxable, unlike the other loaders. The order has no
                        // effect, since any failure drops the whole product.
                        products.downloadable = (getJsonObject.getBoolean("downloadable"))
                        products.portable = getJsonObject.getString("shipping_taxable")
                        products.images = jsonArray.getJSONObject(0).getString("src")
                        booksArray.add(products)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                val staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
                staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = staggeredGridLayoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                binding.recyclerview.layoutManager =
                    GridLayoutManager(this@BestSellingActivity, 1)
                // The adapter gets the full list from all pages of this category.
                productAdapter = ProductAdapter(this@BestSellingActivity, booksArray)
                binding.recyclerview.adapter = productAdapter
                if (page != 1) {
                    loadItemIndex = previousSize - 1
                    with(binding) { recyclerview.layoutManager }?.scrollToPosition(loadItemIndex)
                }
            }, Response.ErrorListener {
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    // Re-sends the failed page of this category.
                    getMarketingBooks(page)
                }
            })
        jsonObjectRequest.setRetryPolicy(
            DefaultRetryPolicy(
                5000, 1,
                1.0f
            )
        )
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Gives each of the four tabs the same handler shape: start its activity, color that tab's
     * icon and label active and the other three inactive, then turn off the transition. This
     * activity is not finished, so Back returns to it.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            // The Intent has no flags, so each tap starts a new instance of the home screen.
            startActivity(Intent(this, HomeActivity::class.java))
            // Recolors this screen's own bar after the new activity starts, so the active tab
            // shows if the user comes back here.
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Called right after startActivity, so the switch happens with no enter or exit
            // animation.
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener {
            // Same as home with the shop tab marked active.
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
            // Same as home with the cart tab marked active.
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
            // Same as home with the profile tab marked active.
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
