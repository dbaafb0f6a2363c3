/*
 * Shows one of nine paged lists, two of posts and seven of products, chosen by the integer stored
 * under "index" in the "myPrefs" preferences, and asks for further pages as the list is scrolled
 * to its bottom. onCreateView clears the lists and counters, sends the first request for the
 * chosen loader, and installs a scroll listener that asks the same loader for the next page. Each
 * loader sends a Volley GET for one page and appends the parsed items to freePosts or products. It
 * then raises receivedCount by the raw response size, rebuilds the adapter over the whole list,
 * and on later pages scrolls to where the previous page ended. On failure a retry button reissues
 * the same page, and onAttach must set mActivity before onCreateView runs, because the
 * preferences, adapters and request queue all use it.
 */
package com.miravan.view.fragment

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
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
import com.android.volley.toolbox.JsonArrayRequest
import com.miravan.R
import com.miravan.databinding.FragmentTechnicalTabBinding
import com.miravan.model.FreePost
import com.miravan.model.Products
import com.miravan.view.adapter.FreePostsAdapter
import com.miravan.view.adapter.ProductAdapter
import com.miravan.view.classes.AppSingleton
import org.json.JSONException
import org.json.JSONObject

/**
 * Built by newInstance with no arguments, so everything it shows depends on the stored preference.
 * The layout id passed to the constructor does not supply the view, because onCreateView is
 * overridden, never calls super, and returns the root of its own inflated binding.
 */
class TechnicalTabFragment : Fragment(R.layout.fragment_technical_tab) {
    /**
     * Set in onCreateView, and every loader and network callback reads it, so no loader may be
     * called before the view is created.
     */
    private lateinit var binding: FragmentTechnicalTabBinding
    /**
     * Set only in onAttach, and only when the context is an Activity; being lateinit, reading it
     * before then throws.
     */
    private lateinit var mActivity: Activity
    /**
     * Last page requested for the current list, starting at 1. It is raised before the request is
     * sent, so while a page is in flight, or after it fails, the scroll gate compares the old
     * count against the new number and stays shut.
     */
    var pageNum = 1
    /**
     * Keeps -1 until a page other than 1 has loaded, then holds the list size before that page
     * minus one.
     */
    var loadItemIndex = -1
    /** Items the server has sent across the pages loaded, including any the parser skipped. */
    private var receivedCount = 0

    /**
     * Collects every page of free posts. It is cleared only when the view is created, so each
     * adapter built later sees the whole list.
     */
    private val freePosts = ArrayList<FreePost>()
    /**
     * Replaced by a new adapter on every free-post response rather than notified of changes.
     */
    private var freePostsAdapter: FreePostsAdapter? = null
    /**
     * Plays the same role as freePosts for the seven product lists; only the product loaders add
     * to it and only onCreateView clears it.
     */
    private val products = ArrayList<Products>()
    /**
     * Rebuilt over products on each product response, and the newest one is the one attached to
     * the list.
     */
    private var productAdapter: ProductAdapter? = null

    /**
     * Read for the "index" key both at creation and on every scroll to the bottom, so the loader
     * picked for later pages follows the value stored at that moment.
     */
    private lateinit var myPrefs: SharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without attaching to container; the fragment manager adds the returned root
        // itself.
        binding = FragmentTechnicalTabBinding.inflate(inflater, container, false)

        // Opened in each onCreateView, which is why onAttach must already have set mActivity;
        // MODE_PRIVATE keeps the file to this app.
        myPrefs = mActivity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        // the view is made again when its tab comes back; the lists start afresh
        freePosts.clear()
        products.clear()
        // Resetting pageNum and receivedCount together keeps the gate's arithmetic valid: at 1 and
        // 0, 0 / 10 = 0 differs from 1, so no scroll event can ask for a page before the first
        // response arrives.
        pageNum = 1
        receivedCount = 0

        // Hidden by the first response or failure of whichever loader runs; if the stored index is
        // none of 1 to 9, no loader runs and it stays visible.
        binding.progressBar.visibility = View.VISIBLE

        // Values 1 and 2 load posts ten at a time, while 3 to 9 load products twenty at a time.
        // The default of 0, used when the key is missing, matches no branch.
        when (myPrefs.getInt("index", 0)) {
            1 -> {
                getFreeVideo(pageNum)
            }
            2 -> {
                getFreePodcast(pageNum)
            }
            3 -> {
                getCoursesVideo(pageNum)
            }
            4 -> {
                getCoursesPodcast(pageNum)
            }
            5 -> {
                getWorkshopPresence(pageNum)
            }
            6 -> {
                getWorkshopOnline(pageNum)
            }
            7 -> {
                getConsultingPresence(pageNum)
            }
            8 -> {
                getConsultingTelephony(pageNum)
            }
            9 -> {
                getConsultingOnline(pageNum)
            }
        }


        // Reacts to scroll-state changes rather than scroll offsets, so it runs when a drag or
        // fling settles, not for every pixel moved.
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reached the bottom: request the next page if the current one is complete
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Snapshot of the page before the gate, compared after the when block to tell
                    // whether a branch raised pageNum and sent a request.
                    val requested = pageNum
                    // Reads the stored index again instead of reusing the value from creation.
                    when (myPrefs.getInt("index", 0)) {
                        1 -> {
                            // Integer division makes this true only while the count received is
                            // between pageNum * 10 and pageNum * 10 + 9. For example, after page 1
                            // returns 10 posts, 10 / 10 = 1 and page 2 is requested. If page 1
                            // returns 7 posts, 7 / 10 = 0 and no further page is asked for. Posts
                            // the parser skips still count as received.
                            if (receivedCount / 10 == pageNum) {
                                // Raised before the call so the loader asks for the new page, and
                                // the gate stays shut until that response adds to receivedCount.
                                // With pageNum now 2 and receivedCount still 10, 10 / 10 = 1
                                // differs from 2, so a second bottom reach sends nothing.
                                ++pageNum
                                getFreeVideo(pageNum)
                            }
                        }
                        2 -> {
                            // Same ten-per-page gate as case 1: with 20 posts received over two
                            // full pages, 20 / 10 = 2 equals pageNum 2, so page 3 is requested.
                            if (receivedCount / 10 == pageNum) {
                                ++pageNum
                                getFreePodcast(pageNum)
                            }
                        }
                        3 -> {
                            // Same gate as for free posts, on the count the product loaders raise,
                            // with 20 products per page.
                            if (receivedCount / 20 == pageNum) {
                                ++pageNum
                                getCoursesVideo(pageNum)
                            }
                        }
                        4 -> {
                            // With 40 products received over pages 1 and 2, 40 / 20 = 2 equals
                            // pageNum 2 and page 3 is asked for. If page 3 brings 13, 53 / 20 = 2
                            // against pageNum 3, and the paging ends there.
                            if (receivedCount / 20 == pageNum) {
                                ++pageNum
                                getCoursesPodcast(pageNum)
                            }
                        }
                        5 -> {
                            if (receivedCount / 20 == pageNum) {
                                ++pageNum
                                getWorkshopPresence(pageNum)
                            }
                        }
                        6 -> {
                            if (receivedCount / 20 == pageNum) {
                                ++pageNum
                                getWorkshopOnline(pageNum)
                            }
                        }
                        7 -> {
                            if (receivedCount / 20 == pageNum) {
                                ++pageNum
                                getConsultingPresence(pageNum)
                            }
                        }
                        8 -> {
                            if (receivedCount / 20 == pageNum) {
                                ++pageNum
                                getConsultingTelephony(pageNum)
                            }
                        }
                        // For a value outside 1 to 9, every branch is passed over, pageNum stays
                        // unchanged, and so the load-more indicator is not shown.
                        9 -> {
                            if (receivedCount / 20 == pageNum) {
                                ++pageNum
                                getConsultingOnline(pageNum)
                            }
                        }
                    }
                    // Shown only when a page was requested; only a response hides it again.
                    if (pageNum != requested) binding.loadMore.visibility = View.VISIBLE
                }
            }
        })

        return binding.root

    }

    /**
     * Requests one page of ten posts in a fixed category and, on success, appends them to
     * freePosts and rebuilds the list. onCreateView sends page 1, the scroll listener sends later
     * pages, and the retry button sends the same page again.
     */
    private fun getFreeVideo(page: Int) {
        // Hiding the button first means a retry press removes it while the new request runs; the
        // error callback shows it again if this attempt fails too.
        binding.retry.visibility = View.GONE
        // As a JsonArrayRequest, Volley parses the body into a JSONArray before the success
        // callback runs, and a body that is not a JSON array goes to the error callback instead.
        val stringRequest = JsonArrayRequest(
            Request.Method.GET,
            "https://shop.example/wp-json/wp/v2/posts?&_embed=true&&categories=64&&per_page=10&&page=$page",
            null,
            { response ->

                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                // Ends the indicator the scroll listener showed when it asked for this page.
                binding.loadMore.visibility = View.GONE
                // Added before the loop, so an empty array adds 0 and keeps the gate shut: after a
                // full page 1 and an empty page 2, 10 / 10 = 1 never equals pageNum 2 again.
                receivedCount += response.length()
                // Taken before the loop, so it counts only posts from earlier pages and marks
                // where this page's posts begin.
                val previousSize = freePosts.size

                // Each element is parsed inside its own try, so one bad post does not stop the
                // rest of the page.
                for (i in 0 until response.length()) {
                    try {
                        val free = FreePost()
                        val freePost = response.getJSONObject(i)
                        val title = freePost.getJSONObject("title")
                        val embedded = freePost.getJSONObject("_embedded")
                        // A post whose _embedded object or wp:featuredmedia array is missing, or
                        // whose array is empty, throws JSONException here or on the next line and
                        // is left out of freePosts.
                        val embeddedArray = embedded.getJSONArray("wp:featuredmedia")
                        val obj: JSONObject = embeddedArray.getJSONObject(0)
                        // free is added only after every field is read, so a lookup that throws
                        // leaves no partly filled post in the list.
                        free.id = freePost.getInt("id")
                        free.title = title.getString("rendered")
                        free.image = obj.getString("source_url")
                        free.link = freePost.getString("link")
                        free.format = freePost.getString("format")
                        freePosts.add(free)
                    } catch (e: JSONException) {
                        // The exception is only printed, and the loop goes on with the next
                        // element.
                        e.printStackTrace()
                    }
                }
                val layoutManager = StaggeredGridLayoutManager(
                    1,
                    StaggeredGridLayoutManager.HORIZONTAL
                )
                layoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = layoutManager
                // With nested scrolling off, the list does not pass its scroll on to an enclosing
                // scrolling parent.
                binding.recyclerview.isNestedScrollingEnabled = false
                // A one-column GridLayoutManager lays the posts out as a single vertical list.
                // Because it is new on every response, it starts at the top, which the scroll
                // below moves away from on later pages.
                binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
                // Each response builds a new adapter over the whole freePosts list, so earlier
                // pages are shown again together with the new one.
                freePostsAdapter = FreePostsAdapter(mActivity, freePosts)
                binding.recyclerview.adapter = freePostsAdapter

                // Page 1 stays at the top. Later pages scroll to the last post of the previous
                // page: after a full page 1, 10 - 1 = 9, however many posts page 2 brought.
                if (page != 1) {
                    loadItemIndex = previousSize - 1
                    binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
                }
            },
            { _ ->
                binding.progressBar.visibility = View.GONE
                // Reached once Volley gives up, after the retry policy is spent, or when the body
                // is not a JSON array. receivedCount and freePosts are left as they were.
                binding.retry.visibility = View.VISIBLE
                // Each failure sets a new listener, so a press retries the page of the latest
                // failed request: after page 3 fails, the button calls getFreeVideo(3).
                binding.retry.setOnClickListener {
                    getFreeVideo(page)
                }
            }
        )
        // Initial timeout 5000 ms, one retry, backoff multiplier 1. On the retry Volley adds the
        // timeout times the multiplier, so the second try waits 10000 ms, and a server that never
        // answers reaches the error callback after about 15 seconds.
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 1, 1f)
        // The ?. call skips queueing when getInstance returns null, and then neither callback
        // runs.
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(stringRequest)
    }

    /**
     * Works like getFreeVideo and differs only in the category id in the URL and in the loader its
     * retry button calls. Parsing, counting and scrolling are the same.
     */
    private fun getFreePodcast(page: Int) {
        binding.retry.visibility = View.GONE
        val stringRequest = JsonArrayRequest(
            Request.Method.GET,
            "https://shop.example/wp-json/wp/v2/posts?&_embed=true&&categories=68&&per_page=10&&page=$page",
            null,
            { response ->

                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                // Four full pages of ten give receivedCount 40, and 40 / 10 = 4 matches pageNum 4,
                // so the next bottom reach asks for page 5.
                receivedCount += response.length()
                val previousSize = freePosts.size

                for (i in 0 until response.length()) {
                    try {
                        val free = FreePost()
                        val freePost = response.getJSONObject(i)
                        val title = freePost.getJSONObject("title")
                        val embedded = freePost.getJSONObject("_embedded")
                        // Posts without featured media are skipped here but still counted above. A
                        // page of ten with two skipped shows eight new rows and still opens the
                        // next page.
                        val embeddedArray = embedded.getJSONArray("wp:featuredmedia")
                        val obj: JSONObject = embeddedArray.getJSONObject(0)
                        free.id = freePost.getInt("id")
                        free.title = title.getString("rendered")
                        free.image = obj.getString("source_url")
                        free.link = freePost.getString("link")
                        free.format = freePost.getString("format")
                        freePosts.add(free)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                val layoutManager = StaggeredGridLayoutManager(
                    1,
                    StaggeredGridLayoutManager.HORIZONTAL
                )
                layoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = layoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
                freePostsAdapter = FreePostsAdapter(mActivity, freePosts)
                binding.recyclerview.adapter = freePostsAdapter

                // Because previousSize is read before the loop, after two full pages the scroll
                // target is 20 - 1 = 19, the last post of page 2.
                if (page != 1) {
                    loadItemIndex = previousSize - 1
                    binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
                }
            },
            { _ ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    // Calls this loader again with the page that failed, not with the current
                    // pageNum.
                    getFreePodcast(page)
                }
            }
        )
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(stringRequest)
    }

    /**
     * Loads one page of twenty products in a fixed category, appends the parsed ones to products,
     * and rebuilds a ProductAdapter over that list. Its paging and retry flow match the post
     * loaders, but the scroll gate divides by 20.
     */
    private fun getCoursesVideo(page: Int) {
        binding.retry.visibility = View.GONE
        val stringRequest = JsonArrayRequest(
            Request.Method.GET,
            "https://shop.example/wp-json/wc/v3/products?category=91&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=$page",
            null,
            { response ->

                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                // A full page of 20 takes receivedCount from 0 to 20, and 20 / 20 = 1 equals
                // pageNum 1, so scrolling to the bottom asks for page 2.
                receivedCount += response.length()
                val previousSize = products.size

                for (i in 0 until response.length()) {
                    try {
                        val product = Products()
                        val jsonObject = response.getJSONObject(i)
                        // An empty images array makes getJSONObject(0) below throw, so a product
                        // with no image is skipped, though it is still counted.
                        val images = jsonObject.getJSONArray("images")
                        // Every key read below must be present; a missing one throws JSONException
                        // and drops the whole product.
                        product.id = jsonObject.getInt("id")
                        product.name = jsonObject.getString("name")
                        // Prices are kept as the strings the server sends, with no numeric parsing
                        // here.
                        product.price = jsonObject.getString("price")
                        product.regularPrice = jsonObject.getString("regular_price")
                        product.description = jsonObject.getString("description")
                        product.manageStock = jsonObject.getString("stock_status")
                        product.portable = jsonObject.getString("shipping_taxable")
                        product.images = (images.getJSONObject(0).getString("src"))
                        product.downloadable = jsonObject.getBoolean("downloadable")
                        products.add(product)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                val layoutManager = StaggeredGridLayoutManager(
                    1,
                    StaggeredGridLayoutManager.HORIZONTAL
                )
                layoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = layoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
                // Rebuilt over the whole products list on each response, as the free-post adapter
                // is.
                productAdapter = ProductAdapter(mActivity, products)
                binding.recyclerview.adapter = productAdapter

                // After a page 1 of 20 products, page 2 scrolls the list to position 19, the last
                // product of page 1.
                if (page != 1) {
                    loadItemIndex = previousSize - 1
                    binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
                }
            },
            { _ ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    getCoursesVideo(page)
                }
            }
        )
        // The same 5000 ms, one-retry policy as the post loaders.
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(stringRequest)
    }

    /**
     * Same product request and parser as getCoursesVideo with another category id; it adds to the
     * same products list and receivedCount.
     */
    private fun getCoursesPodcast(page: Int) {
        binding.retry.visibility = View.GONE
        val stringRequest = JsonArrayRequest(
            Request.Method.GET,
            "https://shop.example/wp-json/wc/v3/products?category=95&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=$page",
            null,
            { response ->

                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                // Counted before parsing, so a page of 20 where three products lack images adds 20
                // here but only 17 rows to the list.
                receivedCount += response.length()
                val previousSize = products.size

                for (i in 0 until response.length()) {
                    try {
                        val product = Products()
                        val jsonObject = response.getJSONObject(i)
                        val images = jsonObject.getJSONArray("images")
                        product.id = jsonObject.getInt("id")
                        product.name = jsonObject.getString("name")
                        product.price = jsonObject.getString("price")
                        product.regularPrice = jsonObject.getString("regular_price")
                        product.description = jsonObject.getString("description")
                        product.manageStock = jsonObject.getString("stock_status")
                        product.portable = jsonObject.getString("shipping_taxable")
                        product.images = (images.getJSONObject(0).getString("src"))
                        product.downloadable = jsonObject.getBoolean("downloadable")
                        products.add(product)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                val layoutManager = StaggeredGridLayoutManager(
                    1,
                    StaggeredGridLayoutManager.HORIZONTAL
                )
                layoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = layoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
                productAdapter = ProductAdapter(mActivity, products)
                binding.recyclerview.adapter = productAdapter

                if (page != 1) {
                    loadItemIndex = previousSize - 1
                    binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
                }
            },
            { _ ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    // Reissues the failed page; pageNum was already raised for it, so the scroll
                    // gate stays shut until this retry succeeds.
                    getCoursesPodcast(page)
                }
            }
        )
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(stringRequest)
    }

    /**
     * Another product loader with the same parsing, gate arithmetic and retry behaviour as
     * getCoursesVideo, differing only in the category id.
     */
    private fun getWorkshopPresence(page: Int) {
        binding.retry.visibility = View.GONE
        val stringRequest = JsonArrayRequest(
            Request.Method.GET,
            "https://shop.example/wp-json/wc/v3/products?category=115&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=$page",
            null,
            { response ->

                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                // The gate uses this total: two full pages bring it to 40, and with pageNum 2, 40
                // / 20 = 2 opens page 3.
                receivedCount += response.length()
                val previousSize = products.size

                for (i in 0 until response.length()) {
                    try {
                        val product = Products()
                        val jsonObject = response.getJSONObject(i)
                        val images = jsonObject.getJSONArray("images")
                        product.id = jsonObject.getInt("id")
                        product.name = jsonObject.getString("name")
                        product.price = jsonObject.getString("price")
                        product.regularPrice = jsonObject.getString("regular_price")
                        product.description = jsonObject.getString("description")
                        product.manageStock = jsonObject.getString("stock_status")
                        product.portable = jsonObject.getString("shipping_taxable")
                        product.images = (images.getJSONObject(0).getString("src"))
                        product.downloadable = jsonObject.getBoolean("downloadable")
                        products.add(product)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                val layoutManager = StaggeredGridLayoutManager(
                    1,
                    StaggeredGridLayoutManager.HORIZONTAL
                )
                layoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = layoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
                productAdapter = ProductAdapter(mActivity, products)
                binding.recyclerview.adapter = productAdapter

                if (page != 1) {
                    loadItemIndex = previousSize - 1
                    binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
                }
            },
            { _ ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    // Each failure of this loader replaces the button's listener, so only the
                    // latest failed page is retried.
                    getWorkshopPresence(page)
                }
            }
        )
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(stringRequest)
    }

    /**
     * Same flow as the other product loaders, with its own category id in the URL.
     */
    private fun getWorkshopOnline(page: Int) {
        binding.retry.visibility = View.GONE
        val stringRequest = JsonArrayRequest(
            Request.Method.GET,
            "https://shop.example/wp-json/wc/v3/products?category=120&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=$page",
            null,
            { response ->

                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                receivedCount += response.length()
                // Marks where this page starts: after one full page it is 20, and the scroll after
                // a later page targets 19.
                val previousSize = products.size

                for (i in 0 until response.length()) {
                    try {
                        val product = Products()
                        val jsonObject = response.getJSONObject(i)
                        val images = jsonObject.getJSONArray("images")
                        product.id = jsonObject.getInt("id")
                        product.name = jsonObject.getString("name")
                        product.price = jsonObject.getString("price")
                        product.regularPrice = jsonObject.getString("regular_price")
                        product.description = jsonObject.getString("description")
                        product.manageStock = jsonObject.getString("stock_status")
                        product.portable = jsonObject.getString("shipping_taxable")
                        product.images = (images.getJSONObject(0).getString("src"))
                        product.downloadable = jsonObject.getBoolean("downloadable")
                        products.add(product)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                val layoutManager = StaggeredGridLayoutManager(
                    1,
                    StaggeredGridLayoutManager.HORIZONTAL
                )
                layoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = layoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
                productAdapter = ProductAdapter(mActivity, products)
                binding.recyclerview.adapter = productAdapter

                if (page != 1) {
                    loadItemIndex = previousSize - 1
                    binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
                }
            },
            { _ ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    getWorkshopOnline(page)
                }
            }
        )
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(stringRequest)
    }

    /**
     * Same product flow as getCoursesVideo, for another category id.
     */
    private fun getConsultingPresence(page: Int) {
        binding.retry.visibility = View.GONE
        val stringRequest = JsonArrayRequest(
            Request.Method.GET,
            "https://shop.example/wp-json/wc/v3/products?category=104&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=$page",
            null,
            { response ->

                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                receivedCount += response.length()
                val previousSize = products.size

                for (i in 0 until response.length()) {
                    try {
                        val product = Products()
                        val jsonObject = response.getJSONObject(i)
                        val images = jsonObject.getJSONArray("images")
                        product.id = jsonObject.getInt("id")
                        product.name = jsonObject.getString("name")
                        product.price = jsonObject.getString("price")
                        product.regularPrice = jsonObject.getString("regular_price")
                        product.description = jsonObject.getString("description")
                        // Reading portable before manageStock, unlike most product loaders,
                        // changes nothing, because both reads succeed or the product is dropped as
                        // a whole.
                        product.portable = jsonObject.getString("shipping_taxable")
                        product.manageStock = jsonObject.getString("stock_status")
                        product.images = (images.getJSONObject(0).getString("src"))
                        product.downloadable = jsonObject.getBoolean("downloadable")
                        products.add(product)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                val layoutManager = StaggeredGridLayoutManager(
                    1,
                    StaggeredGridLayoutManager.HORIZONTAL
                )
                layoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = layoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
                productAdapter = ProductAdapter(mActivity, products)
                binding.recyclerview.adapter = productAdapter

                if (page != 1) {
                    loadItemIndex = previousSize - 1
                    binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
                }
            },
            { _ ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    getConsultingPresence(page)
                }
            }
        )
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(stringRequest)
    }

    /**
     * Same product flow again, differing only in the category id and in the loader its retry
     * button calls.
     */
    private fun getConsultingTelephony(page: Int) {
        binding.retry.visibility = View.GONE
        val stringRequest = JsonArrayRequest(
            Request.Method.GET,
            "https://shop.example/wp-json/wc/v3/products?category=110&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=$page",
            null,
            { response ->

                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                // An empty array adds 0, so after a last short page the gate stays shut for the
                // life of this view.
                receivedCount += response.length()
                val previousSize = products.size

                for (i in 0 until response.length()) {
                    try {
                        val product = Products()
                        val jsonObject = response.getJSONObject(i)
                        val images = jsonObject.getJSONArray("images")
                        product.id = jsonObject.getInt("id")
                        product.name = jsonObject.getString("name")
                        product.price = jsonObject.getString("price")
                        product.regularPrice = jsonObject.getString("regular_price")
                        product.description = jsonObject.getString("description")
                        product.manageStock = jsonObject.getString("stock_status")
                        product.portable = jsonObject.getString("shipping_taxable")
                        product.images = (images.getJSONObject(0).getString("src"))
                        product.downloadable = jsonObject.getBoolean("downloadable")
                        products.add(product)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                val layoutManager = StaggeredGridLayoutManager(
                    1,
                    StaggeredGridLayoutManager.HORIZONTAL
                )
                layoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = layoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
                productAdapter = ProductAdapter(mActivity, products)
                binding.recyclerview.adapter = productAdapter

                if (page != 1) {
                    loadItemIndex = previousSize - 1
                    binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
                }
            },
            { _ ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    getConsultingTelephony(page)
                }
            }
        )
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(stringRequest)
    }

    /**
     * Last of the product loaders, with the same parsing, scroll target and retry handling as the
     * others.
     */
    private fun getConsultingOnline(page: Int) {
        binding.retry.visibility = View.GONE
        val stringRequest = JsonArrayRequest(
            Request.Method.GET,
            "https://shop.example/wp-json/wc/v3/products?category=107&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=$page",
            null,
            { response ->

                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                receivedCount += response.length()
                val previousSize = products.size

                for (i in 0 until response.length()) {
                    try {
                        val product = Products()
                        val jsonObject = response.getJSONObject(i)
                        val images = jsonObject.getJSONArray("images")
                        product.id = jsonObject.getInt("id")
                        product.name = jsonObject.getString("name")
                        product.price = jsonObject.getString("price")
                        product.regularPrice = jsonObject.getString("regular_price")
                        product.description = jsonObject.getString("description")
                        product.portable = jsonObject.getString("shipping_taxable")
                        product.manageStock = jsonObject.getString("stock_status")
                        product.images = (images.getJSONObject(0).getString("src"))
                        product.downloadable = jsonObject.getBoolean("downloadable")
                        products.add(product)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                val layoutManager = StaggeredGridLayoutManager(
                    1,
                    StaggeredGridLayoutManager.HORIZONTAL
                )
                layoutManager.scrollToPositionWithOffset(0, 0)
                binding.recyclerview.layoutManager = layoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
                productAdapter = ProductAdapter(mActivity, products)
                binding.recyclerview.adapter = productAdapter

                if (page != 1) {
                    loadItemIndex = previousSize - 1
                    // On page 1 this block is skipped, and the new layout manager leaves the list
                    // at the top.
                    binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
                }
            },
            { _ ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    // Reissues the failed page while pageNum already points at it, so the next
                    // successful response reopens the gate only if it brings the count to pageNum
                    // * 20.
                    getConsultingOnline(page)
                }
            }
        )
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(stringRequest)
    }

    /**
     * Runs before onCreateView in the fragment lifecycle, so mActivity is set by the time it is
     * read there. A context that is not an Activity leaves it unset, and its first read throws
     * UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            mActivity = context
        }
    }

    companion object {
        /**
         * Passes no arguments; which list is shown is decided from the stored index each time the
         * view is created.
         */
        fun newInstance() = TechnicalTabFragment()
    }
}
