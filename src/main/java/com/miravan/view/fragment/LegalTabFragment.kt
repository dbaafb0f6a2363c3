/*
 * Shows a paged, single-column list of either posts or shop products for one of nine categories,
 * picked by the integer stored under "index" in the "myPrefs" preferences. onCreateView resets the
 * shared lists and counters, starts page 1 through the matching loader, and adds a scroll
 * listener. When the list rests at its bottom and every page so far was full, that listener asks
 * the same loader for the next page. Each loader sends a Volley GET through AppSingleton's queue,
 * appends the parsed items to freePosts or products, rebuilds the adapter over the whole list and,
 * for later pages, scrolls back to where the previous page ended. pageNum and receivedCount are
 * shared by the listener and the response handlers, and a failed request shows a retry button that
 * repeats the same page.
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
import com.miravan.databinding.FragmentLegalTabBinding
import com.miravan.model.FreePost
import com.miravan.model.Products
import com.miravan.view.adapter.FreePostsAdapter
import com.miravan.view.adapter.ProductAdapter
import com.miravan.view.classes.AppSingleton
import org.json.JSONException

/**
 * Takes no arguments. The host must be an Activity, and the category must already be stored under
 * "index" when the view is created, because both onCreateView and every scroll event read it from
 * preferences.
 */
class LegalTabFragment : Fragment(R.layout.fragment_legal_tab) {

    /**
     * Highest page requested so far, starting at 1. It is raised before the request goes out, so
     * while that page is loading the received count cannot yet match it, and a second bottom scroll
     * does not queue the same page again.
     */
    var pageNum: Int = 1
    /**
     * Stays -1 until a page after the first arrives. Within this class only the loaders set it,
     * always to the previous list size minus one, and then scroll to it.
     */
    var loadItemIndex: Int = -1
    /** Items the server has sent across the pages loaded, including any the parser skipped. */
    private var receivedCount = 0
    /**
     * Assigned in onCreateView and used at the start of every loader and in every callback, so no
     * loader may run before the view exists.
     */
    private lateinit var binding: FragmentLegalTabBinding
    /**
     * Used for the preferences, both adapters and the request queue. The loaders pass it rather
     * than the nullable activity getter, which only the GridLayoutManager call uses.
     */
    private lateinit var mActivity: Activity
    /**
     * Opened in onCreateView. The scroll listener reads "index" from it again on every stop at the
     * bottom rather than keeping the value read at creation.
     */
    private lateinit var myPrefs: SharedPreferences
    /**
     * Replaced by a new adapter on every post response; only the loaders for categories 1 and 2
     * create it.
     */
    private var freePostsAdapter: FreePostsAdapter? = null
    /**
     * Replaced by a new adapter on every product response; only the loaders for categories 3 to 9
     * create it.
     */
    private var productAdapter: ProductAdapter? = null
    /**
     * Both lists live on the fragment rather than the view, and each response adds to them; they
     * are cleared each time the view is created.
     */
    private val freePosts = ArrayList<FreePost>()
    private val products = ArrayList<Products>()

    /**
     * Builds the view, resets paging state, starts page 1 of the stored category and installs the
     * scroll listener. The first request goes out before the listener exists, but Volley delivers
     * its answer later on the main thread, after this method has returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentLegalTabBinding.inflate(inflater, container, false)
        // mActivity must already be set by onAttach. The category comes from preferences, not from
        // fragment arguments, so it is whatever was stored under "index" at this moment.
        myPrefs = mActivity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // the view is made again when its tab comes back; the lists start afresh
        freePosts.clear()
        products.clear()
        pageNum = 1
        // Both counters must start again together. If receivedCount kept 20 from an earlier view
        // while pageNum went back to 1, a post category would compute 20 / 10 == 2 and never ask
        // for page 2.
        receivedCount = 0
        // Only a loader's response or error callback hides it. It marks the first page only; later
        // pages use loadMore.
        binding.progressBar.visibility = View.VISIBLE
        // A missing value reads as 0. A value of 0, or any value outside 1 to 9, starts no
        // request, so the progress bar shown above stays visible.
        when (myPrefs.getInt("index", 0)) {
            1 -> getFreeVideo(pageNum)
            2 -> getFreePodcast(pageNum)
            3 -> getCoursesVideo(pageNum)
            4 -> getCoursesPodcast(pageNum)
            5 -> getWorkshopPresence(pageNum)
            6 -> getWorkshopOnline(pageNum)
            7 -> getConsultingPresence(pageNum)
            8 -> getConsultingTelephony(pageNum)
            9 -> getConsultingOnline(pageNum)
        }
        // Each created view gets a new RecyclerView from its new binding, so one listener is
        // attached per view.
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the last row is fully shown.
                // SCROLL_STATE_IDLE means the drag or fling has ended, so this runs once per stop
                // at the bottom rather than on every scrolled pixel.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Kept so the code after the when can tell whether a branch raised pageNum and
                    // sent a request.
                    val requested = pageNum
                    // The category is read again here rather than kept from onCreateView, so the
                    // branch taken follows the value stored at scroll time.
                    when (myPrefs.getInt("index", 0)) {
                        1 -> {
                            // Free posts come 10 per page, so the next page is asked for only when
                            // every page so far was full. After page 1 returns 10 posts, 10 / 10
                            // == 1 and page 2 is requested. A short page, such as 7 posts giving
                            // 17 / 10 == 1 against pageNum 2, stops further loading. A post
                            // dropped by the parser below still counts as received.
                            if (receivedCount / 10 == pageNum) {
                                // The increment follows the check with no callback able to run
                                // between them, since both the listener and Volley's callbacks run
                                // on the main thread.
                                ++pageNum
                                getFreeVideo(pageNum)
                            }
                        }
                        // Category 2 shares freePosts, receivedCount and the 10-per-page rule with
                        // category 1; only the loader differs.
                        2 -> {
                            if (receivedCount / 10 == pageNum) {
                                ++pageNum
                                getFreePodcast(pageNum)
                            }
                        }
                        3 -> {
                            // Categories 3 to 9 test the same count, which for them only the
                            // product loaders raise, against their 20 products per page.
                            if (receivedCount / 20 == pageNum) {
                                // After two full pages, 40 / 20 == 2 matches pageNum 2, so page 3
                                // is requested next.
                                ++pageNum
                                getCoursesVideo(pageNum)
                            }
                        }
                        4 -> {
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
     * Requests one page of 10 posts with embedded media, appends the parsed posts to freePosts and
     * rebinds the list. Page 1 is left at the top, and later pages scroll back to the end of the
     * previous page. On failure freePosts and receivedCount are left as they were, and a retry of
     * the same page is offered.
     */
    private fun getFreeVideo(page: Int) {
        // Hidden first so that a retry tap, which calls this method again, removes the button
        // while the new request is pending.
        binding.retry.visibility = View.GONE
        // _embed=true asks the posts API to include linked resources under _embedded, which is
        // where the featured image below is read from.
        val url: String =
            "https://shop.example/wp-json/wp/v2/posts?&_embed=true&&categories=65&&per_page=10&&page=${page}"
        // Volley delivers both callbacks on the main thread, the same thread as the scroll
        // listener, so pageNum, receivedCount and the lists are never updated concurrently.
        val jsonObjectRequest = JsonArrayRequest(Request.Method.GET, url, null, { response ->
            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.GONE
            // Hides the bottom indicator that the scroll listener shows when it asks for this
            // page.
            binding.loadMore.visibility = View.GONE
            // Added before the loop. An empty array adds 0, which makes the next full-page test
            // fail and ends paging.
            receivedCount += response.length()
            // List size before this page's posts are added; the scroll-back below uses it.
            val previousSize = freePosts.size
            for (i in 0 until response.length()) {
                // Each post is parsed in its own try, so a JSONException skips only that post and
                // the rest of the page is still added.
                try {
                    val userModel = FreePost()
                    val jsonObject = response.getJSONObject(i)
                    val title = jsonObject.getJSONObject("title")
                    val embedded = jsonObject.getJSONObject("_embedded")
                    // A post without featured media lacks this key or has an empty array, so
                    // getJSONArray or getJSONObject(0) throws and the post is dropped.
                    val featured = embedded.getJSONArray("wp:featuredmedia")
                    val source = featured.getJSONObject(0)
                    userModel.id = jsonObject.getInt("id")
                    userModel.title = title.getString("rendered")
                    userModel.image = source.getString("source_url")
                    userModel.link = jsonObject.getString("link")
                    userModel.format = jsonObject.getString("format")
                    // Reached only after every field read above has succeeded, so a post is added
                    // whole or not at all.
                    freePosts.add(userModel)
                } catch (e: JSONException) {
                    // The error only goes to the log; nothing on screen marks a skipped post.
                    e.printStackTrace()
                }
            }
            // Binding Recyclerview
            val linearLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            linearLayoutManager.scrollToPositionWithOffset(0, 0)
            binding.recyclerview.layoutManager = linearLayoutManager
            // Stops the RecyclerView from passing its scrolling on to a nested-scrolling parent.
            binding.recyclerview.isNestedScrollingEnabled = false
            // This one-span GridLayoutManager replaces the manager set just above and lays items
            // out in a single vertical column. It is the manager the scroll-back acts on, and the
            // listener's vertical bottom check depends on that vertical layout.
            binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
            // A new adapter over freePosts is set on every response, so the list is shown again
            // from its first item. That is why later pages need the scroll-back below.
            freePostsAdapter = FreePostsAdapter(mActivity, freePosts)
            binding.recyclerview.adapter = freePostsAdapter
            // Puts the user back on the last item of the previous page instead of at the top. After
            // page 2 follows a full page 1, 10 - 1 = 9, however many posts page 2 brought. Page 1
            // stays at the top.
            if (page != 1) {
                loadItemIndex = previousSize - 1
                binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
            }
        },
            { error ->
                binding.progressBar.visibility = View.GONE
                // Only the retry button is offered, and loadMore keeps whatever state it had.
                // pageNum already holds the failed page, so the scroll test cannot pass again
                // until a retry succeeds; after a failed page 2, 10 / 10 == 1 never equals 2.
                binding.retry.visibility = View.VISIBLE
                // The listener is replaced on each failure, so one tap sends one request for the
                // failed page.
                binding.retry.setOnClickListener {
                    getFreeVideo(page)
                }
            })

        // The first try waits 5000 ms and there is one retry. Its timeout grows by itself times
        // 1f, to 10000 ms, and after that the error callback runs.
        jsonObjectRequest.retryPolicy =
            DefaultRetryPolicy(5000, 1, 1f)
        // When getInstance returns null, the ?. call sends nothing, neither callback runs, and the
        // progress bar or retry state stays as it is.
        AppSingleton.getInstance(mActivity)
            ?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Works like getFreeVideo for the other post category, with the same parsing, counting,
     * scroll-back and retry; it differs only in the category id in the query and in which method
     * its retry button calls.
     */
    private fun getFreePodcast(page: Int) {
        binding.retry.visibility = View.GONE
        val url: String =
            "https://shop.example/wp-json/wp/v2/posts?&_embed=true&&categories=69&&per_page=10&&page=${page}"
        val jsonObjectRequest = JsonArrayRequest(Request.Method.GET, url, null, { response ->
            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.GONE
            binding.loadMore.visibility = View.GONE
            receivedCount += response.length()
            val previousSize = freePosts.size
            for (i in 0 until response.length()) {
                try {
                    val userModel = FreePost()
                    val jsonObject = response.getJSONObject(i)
                    val title = jsonObject.getJSONObject("title")
                    val embedded = jsonObject.getJSONObject("_embedded")
                    val featured = embedded.getJSONArray("wp:featuredmedia")
                    val source = featured.getJSONObject(0)
                    userModel.id = jsonObject.getInt("id")
                    userModel.title = title.getString("rendered")
                    userModel.image = source.getString("source_url")
                    userModel.link = jsonObject.getString("link")
                    userModel.format = jsonObject.getString("format")
                    freePosts.add(userModel)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Binding Recyclerview
            val linearLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            linearLayoutManager.scrollToPositionWithOffset(0, 0)
            binding.recyclerview.layoutManager = linearLayoutManager
            binding.recyclerview.isNestedScrollingEnabled = false
            binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
            freePostsAdapter = FreePostsAdapter(mActivity, freePosts)
            binding.recyclerview.adapter = freePostsAdapter
            if (page != 1) {
                loadItemIndex = previousSize - 1
                binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
            }
        },
            { error ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    getFreePodcast(page)
                }
            })

        jsonObjectRequest.retryPolicy =
            DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)
            ?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Requests one page of up to 20 products for its category from the products API, appends them
     * to products and rebinds the list with ProductAdapter. Counting, scroll-back and retry work
     * as in the post loaders, and the five product loaders after this one differ from it only in
     * the category id and the method their retry button calls.
     */
    private fun getCoursesVideo(page: Int) {
        binding.retry.visibility = View.GONE
        val url: String =
            "https://shop.example/wp-json/wc/v3/products?category=92&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=${page}"
        val jsonObjectRequest = JsonArrayRequest(Request.Method.GET, url, null, { response ->
            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.GONE
            binding.loadMore.visibility = View.GONE
            // A short page here ends paging. Thirteen products on page 2 give 33, and 33 / 20 == 1
            // does not match pageNum 2.
            receivedCount += response.length()
            val previousSize = products.size
            for (i in 0 until response.length()) {
                try {
                    val userModel = Products()
                    val jsonObject = response.getJSONObject(i)
                    // Read before any field is set, so a product without an images key is skipped
                    // before the model is filled.
                    val images = jsonObject.getJSONArray("images")
                    userModel.id = jsonObject.getInt("id")
                    userModel.name = jsonObject.getString("name")
                    userModel.price = jsonObject.getString("price")
                    userModel.regularPrice = jsonObject.getString("regular_price")
                    userModel.description = jsonObject.getString("description")
                    userModel.manageStock = jsonObject.getString("stock_status")
                    userModel.portable = jsonObject.getString("shipping_taxable")
                    // Only the first image's src is kept. An empty images array makes
                    // getJSONObject(0) throw, and the product is skipped though it still counts in
                    // receivedCount.
                    userModel.images = images.getJSONObject(0).getString("src")
                    // getBoolean throws when the key is missing, so such a product is skipped like
                    // one with any other bad field.
                    userModel.downloadable = jsonObject.getBoolean("downloadable")
                    products.add(userModel)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Binding Recyclerview
            val linearLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            linearLayoutManager.scrollToPositionWithOffset(0, 0)
            binding.recyclerview.layoutManager = linearLayoutManager
            binding.recyclerview.isNestedScrollingEnabled = false
            binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
            productAdapter = ProductAdapter(mActivity, products)
            binding.recyclerview.adapter = productAdapter
            // The same previousSize - 1 rule as the post loaders. It is measured on products, so
            // it lands on the last product of the previous page whatever the page size.
            if (page != 1) {
                loadItemIndex = previousSize - 1
                binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
            }
        },
            { error ->
                binding.progressBar.visibility = View.GONE
                // As with posts, products and receivedCount are unchanged on failure, and only the
                // retry button asks for this page again.
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    getCoursesVideo(page)
                }
            })

        jsonObjectRequest.retryPolicy =
            DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)
            ?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Same as getCoursesVideo apart from the category id and the method its retry button calls.
     */
    private fun getCoursesPodcast(page: Int) {
        binding.retry.visibility = View.GONE
        val url: String =
            "https://shop.example/wp-json/wc/v3/products?category=96&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=${page}"
        val jsonObjectRequest = JsonArrayRequest(Request.Method.GET, url, null, { response ->
            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.GONE
            binding.loadMore.visibility = View.GONE
            receivedCount += response.length()
            val previousSize = products.size
            for (i in 0 until response.length()) {
                try {
                    val userModel = Products()
                    val jsonObject = response.getJSONObject(i)
                    val images = jsonObject.getJSONArray("images")
                    userModel.id = jsonObject.getInt("id")
                    userModel.name = jsonObject.getString("name")
                    userModel.price = jsonObject.getString("price")
                    userModel.regularPrice = jsonObject.getString("regular_price")
                    userModel.description = jsonObject.getString("description")
                    userModel.manageStock = jsonObject.getString("stock_status")
                    userModel.portable = jsonObject.getString("shipping_taxable")
                    userModel.images = images.getJSONObject(0).getString("src")
                    userModel.downloadable = jsonObject.getBoolean("downloadable")
                    products.add(userModel)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Binding Recyclerview
            val linearLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            linearLayoutManager.scrollToPositionWithOffset(0, 0)
            binding.recyclerview.layoutManager = linearLayoutManager
            binding.recyclerview.isNestedScrollingEnabled = false
            binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
            productAdapter = ProductAdapter(mActivity, products)
            binding.recyclerview.adapter = productAdapter
            // Page 1 skips the scroll-back and shows from the top. For page 3 after two full
            // pages, previousSize is 40 and the list scrolls to 39.
            if (page != 1) {
                loadItemIndex = previousSize - 1
                binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
            }
        },
            { error ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    getCoursesPodcast(page)
                }
            })

        jsonObjectRequest.retryPolicy =
            DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)
            ?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Same as getCoursesVideo apart from the category id and the method its retry button calls.
     */
    private fun getWorkshopPresence(page: Int) {
        binding.retry.visibility = View.GONE
        val url: String =
            "https://shop.example/wp-json/wc/v3/products?category=116&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=${page}"
        val jsonObjectRequest = JsonArrayRequest(Request.Method.GET, url, null, { response ->
            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.GONE
            binding.loadMore.visibility = View.GONE
            receivedCount += response.length()
            val previousSize = products.size
            for (i in 0 until response.length()) {
                try {
                    val userModel = Products()
                    val jsonObject = response.getJSONObject(i)
                    val images = jsonObject.getJSONArray("images")
                    userModel.id = jsonObject.getInt("id")
                    userModel.name = jsonObject.getString("name")
                    userModel.price = jsonObject.getString("price")
                    userModel.regularPrice = jsonObject.getString("regular_price")
                    userModel.description = jsonObject.getString("description")
                    userModel.manageStock = jsonObject.getString("stock_status")
                    userModel.portable = jsonObject.getString("shipping_taxable")
                    userModel.images = images.getJSONObject(0).getString("src")
                    userModel.downloadable = jsonObject.getBoolean("downloadable")
                    products.add(userModel)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Binding Recyclerview
            val linearLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            linearLayoutManager.scrollToPositionWithOffset(0, 0)
            binding.recyclerview.layoutManager = linearLayoutManager
            binding.recyclerview.isNestedScrollingEnabled = false
            binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
            productAdapter = ProductAdapter(mActivity, products)
            binding.recyclerview.adapter = productAdapter
            if (page != 1) {
                loadItemIndex = previousSize - 1
                binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
            }
        },
            { error ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    getWorkshopPresence(page)
                }
            })

        jsonObjectRequest.retryPolicy =
            DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)
            ?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Same as getCoursesVideo apart from the category id and its retry target. Two string fields
     * are set in the opposite order, which changes nothing because each reads its own key.
     */
    private fun getWorkshopOnline(page: Int) {
        binding.retry.visibility = View.GONE
        val url: String =
            "https://shop.example/wp-json/wc/v3/products?category=121&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=${page}"
        val jsonObjectRequest = JsonArrayRequest(Request.Method.GET, url, null, { response ->
            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.GONE
            binding.loadMore.visibility = View.GONE
            receivedCount += response.length()
            val previousSize = products.size
            for (i in 0 until response.length()) {
                try {
                    val userModel = Products()
                    val jsonObject = response.getJSONObject(i)
                    val images = jsonObject.getJSONArray("images")
                    userModel.id = jsonObject.getInt("id")
                    userModel.name = jsonObject.getString("name")
                    userModel.price = jsonObject.getString("price")
                    userModel.regularPrice = jsonObject.getString("regular_price")
                    userModel.description = jsonObject.getString("description")
                    userModel.portable = jsonObject.getString("shipping_taxable")
                    userModel.manageStock = jsonObject.getString("stock_status")
                    userModel.images = images.getJSONObject(0).getString("src")
                    userModel.downloadable = jsonObject.getBoolean("downloadable")
                    products.add(userModel)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Binding Recyclerview
            val linearLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            linearLayoutManager.scrollToPositionWithOffset(0, 0)
            binding.recyclerview.layoutManager = linearLayoutManager
            binding.recyclerview.isNestedScrollingEnabled = false
            binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
            productAdapter = ProductAdapter(mActivity, products)
            binding.recyclerview.adapter = productAdapter
            if (page != 1) {
                loadItemIndex = previousSize - 1
                binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
            }
        },
            { error ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    getWorkshopOnline(page)
                }
            })

        jsonObjectRequest.retryPolicy =
            DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)
            ?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Same as getCoursesVideo apart from the category id and the method its retry button calls.
     */
    private fun getConsultingPresence(page: Int) {
        binding.retry.visibility = View.GONE
        val url: String =
            "https://shop.example/wp-json/wc/v3/products?category=105&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=${page}"
        val jsonObjectRequest = JsonArrayRequest(Request.Method.GET, url, null, { response ->
            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.GONE
            binding.loadMore.visibility = View.GONE
            receivedCount += response.length()
            val previousSize = products.size
            for (i in 0 until response.length()) {
                try {
                    val userModel = Products()
                    val jsonObject = response.getJSONObject(i)
                    val images = jsonObject.getJSONArray("images")
                    userModel.id = jsonObject.getInt("id")
                    userModel.name = jsonObject.getString("name")
                    userModel.price = jsonObject.getString("price")
                    userModel.regularPrice = jsonObject.getString("regular_price")
                    userModel.description = jsonObject.getString("description")
                    userModel.manageStock = jsonObject.getString("stock_status")
                    userModel.portable = jsonObject.getString("shipping_taxable")
                    userModel.images = images.getJSONObject(0).getString("src")
                    userModel.downloadable = jsonObject.getBoolean("downloadable")
                    products.add(userModel)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Binding Recyclerview
            val linearLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            linearLayoutManager.scrollToPositionWithOffset(0, 0)
            binding.recyclerview.layoutManager = linearLayoutManager
            binding.recyclerview.isNestedScrollingEnabled = false
            binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
            productAdapter = ProductAdapter(mActivity, products)
            binding.recyclerview.adapter = productAdapter
            if (page != 1) {
                loadItemIndex = previousSize - 1
                binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
            }
        },
            { error ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    // The retry uses the captured page argument, not pageNum, so it asks again for
                    // exactly the page that failed.
                    getConsultingPresence(page)
                }
            })

        jsonObjectRequest.retryPolicy =
            DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)
            ?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Same as getCoursesVideo apart from the category id and the method its retry button calls.
     */
    private fun getConsultingTelephony(page: Int) {
        binding.retry.visibility = View.GONE
        val url: String =
            "https://shop.example/wp-json/wc/v3/products?category=111&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=${page}"
        val jsonObjectRequest = JsonArrayRequest(Request.Method.GET, url, null, { response ->
            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.GONE
            binding.loadMore.visibility = View.GONE
            receivedCount += response.length()
            val previousSize = products.size
            for (i in 0 until response.length()) {
                try {
                    val userModel = Products()
                    val jsonObject = response.getJSONObject(i)
                    val images = jsonObject.getJSONArray("images")
                    userModel.id = jsonObject.getInt("id")
                    userModel.name = jsonObject.getString("name")
                    userModel.price = jsonObject.getString("price")
                    userModel.regularPrice = jsonObject.getString("regular_price")
                    userModel.description = jsonObject.getString("description")
                    userModel.manageStock = jsonObject.getString("stock_status")
                    userModel.portable = jsonObject.getString("shipping_taxable")
                    // A product with several images shows only the one at index 0.
                    userModel.images = images.getJSONObject(0).getString("src")
                    userModel.downloadable = jsonObject.getBoolean("downloadable")
                    products.add(userModel)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Binding Recyclerview
            val linearLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            linearLayoutManager.scrollToPositionWithOffset(0, 0)
            binding.recyclerview.layoutManager = linearLayoutManager
            binding.recyclerview.isNestedScrollingEnabled = false
            binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
            productAdapter = ProductAdapter(mActivity, products)
            binding.recyclerview.adapter = productAdapter
            if (page != 1) {
                loadItemIndex = previousSize - 1
                binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
            }
        },
            { error ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    getConsultingTelephony(page)
                }
            })

        jsonObjectRequest.retryPolicy =
            DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)
            ?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Same as getCoursesVideo apart from the category id and the method its retry button calls.
     */
    private fun getConsultingOnline(page: Int) {
        binding.retry.visibility = View.GONE
        val url: String =
            "https://shop.example/wp-json/wc/v3/products?category=108&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=20&&page=${page}"
        val jsonObjectRequest = JsonArrayRequest(Request.Method.GET, url, null, { response ->
            binding.progressBar.visibility = View.GONE
            binding.retry.visibility = View.GONE
            binding.loadMore.visibility = View.GONE
            receivedCount += response.length()
            val previousSize = products.size
            for (i in 0 until response.length()) {
                try {
                    val userModel = Products()
                    val jsonObject = response.getJSONObject(i)
                    val images = jsonObject.getJSONArray("images")
                    userModel.id = jsonObject.getInt("id")
                    userModel.name = jsonObject.getString("name")
                    userModel.price = jsonObject.getString("price")
                    userModel.regularPrice = jsonObject.getString("regular_price")
                    userModel.description = jsonObject.getString("description")
                    userModel.manageStock = jsonObject.getString("stock_status")
                    userModel.portable = jsonObject.getString("shipping_taxable")
                    userModel.images = images.getJSONObject(0).getString("src")
                    userModel.downloadable = jsonObject.getBoolean("downloadable")
                    products.add(userModel)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Binding Recyclerview
            val linearLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            linearLayoutManager.scrollToPositionWithOffset(0, 0)
            binding.recyclerview.layoutManager = linearLayoutManager
            binding.recyclerview.isNestedScrollingEnabled = false
            binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
            productAdapter = ProductAdapter(mActivity, products)
            binding.recyclerview.adapter = productAdapter
            if (page != 1) {
                loadItemIndex = previousSize - 1
                // scrollToPosition brings the item into view without animation; it does not place
                // that item at the top of the list.
                binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
            }
        },
            { error ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    getConsultingOnline(page)
                }
            })

        jsonObjectRequest.retryPolicy =
            DefaultRetryPolicy(5000, 1, 1f)
        AppSingleton.getInstance(mActivity)
            ?.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * The fragment lifecycle runs this before onCreateView, which is what lets onCreateView read
     * mActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the context is not an Activity, mActivity stays unset and its first read in
        // onCreateView throws UninitializedPropertyAccessException.
        if (context is Activity) {
            mActivity = context
        }
    }

    companion object {
        /**
         * Sets no arguments. What the new fragment shows depends only on the "index" preference
         * when its view is created.
         */
        fun newInstance(): LegalTabFragment {
            return LegalTabFragment()
        }
    }
}
