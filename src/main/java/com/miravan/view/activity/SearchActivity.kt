/*
 * Runs a search screen that sends the text in the search field to two JSON endpoints, one for
 * products and one for posts, and shows both in one vertical RecyclerView through a ConcatAdapter,
 * products first. A search starts in one of four ways: typing two or more characters, pressing the
 * keyboard's search action, tapping a popular suggestion, or picking a spinner filter. Each of
 * these resets the shared products and freePosts lists and pageNum, then calls searchWC or a
 * filter method. The success callback of searchWC calls searchWP, so on that path posts are
 * requested only after products arrive and are attached behind the product adapter. Scrolling to
 * the bottom appends further product pages while the product count shows full pages, and a bottom
 * bar restores its highlighted tab from shared preferences and opens the other screens.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.miravan.R
import com.miravan.databinding.ActivitySearchBinding
import com.miravan.model.FreePost
import com.miravan.model.Products
import com.miravan.view.adapter.PopularSearchAdapter
import com.miravan.view.adapter.SearchAdapterWC
import com.miravan.view.adapter.SearchAdapterWP
import com.miravan.view.classes.AppSingleton
import com.miravan.view.classes.DateConverter
import java.net.URLEncoder
import java.util.Collections
import org.json.JSONArray
import org.json.JSONException

/**
 * Registers itself as the spinner's selection listener, so filter choices arrive in
 * onItemSelected. The lists, adapters, pageNum and sb are instance state that every search and
 * filter method reads and rewrites.
 */
class SearchActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {
    /**
     * These fields live on the companion object, so there is one copy shared by every instance of
     * this activity rather than one per screen.
     */
    companion object {
        /**
         * Holds the suggestion row under the most recent touch, or null when the touch hit no row.
         * It is written on every intercepted touch event, not only on taps, and onDestroy sets it
         * back to null.
         */
        var itemView: View? = null
        /**
         * Adapter position of the tapped suggestion, used as an index into popularList.
         */
        var recyclerViewItemPosition: Int = 0
        /**
         * Text of the most recently tapped suggestion; the tap handler puts it into the field and
         * searches with it.
         */
        var content: String? = null
    }

    private lateinit var binding: ActivitySearchBinding
    /**
     * Null until the first posts response. Each posts response then builds a new instance over the
     * same freePosts list.
     */
    private var searchAdapterWP: SearchAdapterWP? = null
    /**
     * Null until the first product response. searchWP and filterBlog dereference it with !!, which
     * is why product results have to be built before posts are shown.
     */
    private var searchAdapterWC: SearchAdapterWC? = null
    /**
     * Assigned in onCreate before preparePopularItems runs, because that method calls
     * notifyDataSetChanged on it.
     */
    private lateinit var popularSearchAdapter: PopularSearchAdapter
    /**
     * Filled once with fixed suggestions and then shuffled in place.
     */
    private val popularList: ArrayList<String> = ArrayList()
    /**
     * The single list that every SearchAdapterWP is built on. It is cleared in place rather than
     * replaced, and notifyDataSetChanged on the current adapter reports the change.
     */
    private val freePosts: ArrayList<FreePost> = ArrayList()
    /**
     * Shared by searchWC and all the category filters. Its size is also what the scroll listener
     * uses to decide whether another page exists.
     */
    private val products: ArrayList<Products> = ArrayList()
    /**
     * Replaced on every response. It has one of two shapes: products only, or products followed by
     * posts.
     */
    lateinit var concatAdapter: ConcatAdapter
    /**
     * The last product page requested for the current search. It is set to 1 by each new search,
     * raised by one per scroll load, and set to -1 for category filters.
     */
    var pageNum = 1
    /**
     * Scratch builder reused for each product's category ids. It must be cleared after every item,
     * including one that fails to parse, or one product's ids would carry into the next product's
     * string.
     */
    private val sb = StringBuilder()
    /**
     * Sets up the views, the suggestion row, the filter spinner, paging on scroll, and the field's
     * listeners. No network request is sent until one of these listeners fires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before any later step, because every view used here is reached
        // through it.
        binding = ActivitySearchBinding.inflate(layoutInflater)
        // Hides the status bar for this window; both arguments are the same flag, so only that
        // flag is changed.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        // Colours the bottom bar and installs its click handlers; it only needs the binding, which
        // is already inflated.
        initBottomLink()
        // The filter row and the clear icon with its word (their parent) start hidden until results
        // or text appear.
        binding.filterSpinnerLayout.visibility = View.GONE
        (binding.imgClear.parent as View).visibility = View.GONE

        // The suggestion row scrolls horizontally and is driven by popularList.
        popularSearchAdapter = PopularSearchAdapter(popularList)
        val mLayoutManager =
            LinearLayoutManager(this@SearchActivity, RecyclerView.HORIZONTAL, false)
        binding.popularRecyclerview.layoutManager = mLayoutManager
        binding.popularRecyclerview.adapter = popularSearchAdapter
        // The list is filled and notified first and shuffled after that. The tap handler reads
        // popularList by adapter position, so it depends on the row showing this list in this
        // order.
        preparePopularItems()
        Collections.shuffle(popularList)
        // Taps on suggestions are detected by intercepting touches on the RecyclerView, not
        // through click listeners on the rows.
        binding.popularRecyclerview.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Only onSingleTapUp returns true, so onTouchEvent reports true on the up event of a
            // tap. Down events, scrolls and flings return false and are not intercepted.
            var gestureDetector = GestureDetector(this@SearchActivity, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true
                }
            })
            // Returning true takes over the rest of this gesture, so a tap on a suggestion does
            // not also reach the row.
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, e: MotionEvent): Boolean {
                // findChildViewUnder returns null when the touch falls between rows or past the
                // last one; that case falls through and returns false.
                itemView = recyclerView.findChildViewUnder(e.x, e.y)
                if (itemView != null && gestureDetector.onTouchEvent(e)) {
                    recyclerViewItemPosition = recyclerView.getChildAdapterPosition(itemView!!)
                    // Throws if the position lies outside popularList, for example NO_POSITION
                    // (-1) for a row that is being removed.
                    content = popularList[recyclerViewItemPosition]
                    // textWatcher is detached around setText, so only the search below runs for
                    // the tapped suggestion; the clear icon is shown here instead.
                    binding.edtSearch.removeTextChangedListener(textWatcher)
                    binding.edtSearch.setText(content)
                    binding.edtSearch.addTextChangedListener(textWatcher)
                    (binding.imgClear.parent as View).visibility = View.VISIBLE
                    // Earlier results are cleared so the old posts and products do not stay
                    // visible while the new request is in flight.
                    if (freePosts.isNotEmpty()) {
                        freePosts.clear()
                        searchAdapterWP?.notifyDataSetChanged()
                    }
                    if (products.isNotEmpty()) {
                        products.clear()
                        searchAdapterWC?.notifyDataSetChanged()
                    }
                    // The spinner stays visible until a response callback hides it again.
                    binding.progressBar.visibility = View.VISIBLE
                    // A tap starts a new search, so paging restarts from the first page.
                    pageNum =1
                    // content was set two lines above, so toString gives the suggestion text
                    // rather than "null".
                    searchWC(content.toString(), pageNum)
                    return true
                }
                // A touch that is not a tap is left to the RecyclerView, which keeps horizontal
                // scrolling working.
                return false
            }

            // Both callbacks are empty because all handling happens in onInterceptTouchEvent.
            override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(b: Boolean) {}
        })
        // The entries of R.array.filterSpinner are shown with spinner_item, and their order
        // decides the positions that onItemSelected receives.
        val filterAdapter = ArrayAdapter.createFromResource(
            this@SearchActivity,
            R.array.filterSpinner, R.layout.spinner_item
        )
        // The open dropdown uses the platform's standard dropdown row.
        filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.filterSpinner.adapter = filterAdapter
        // Selecting an entry calls onItemSelected below, which clears the results and runs the
        // matching search.
        binding.filterSpinner.onItemSelectedListener = this
        ArrayAdapter.createFromResource(
            this@SearchActivity,
            R.array.sortSpinner, R.layout.spinner_item
        )

        // Loads the next product page when the list settles at its bottom.
        binding.searchResultRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once nothing remains below. Requiring
                // SCROLL_STATE_IDLE means the check runs once the scroll stops, not on every
                // frame.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The next page is requested only when products.size integer-divided by 20
                    // equals pageNum. The 20 matches per_page=20 in the request URLs. Example: 20
                    // items with pageNum 1 gives 20 / 20 = 1, so page 2 is fetched. 15 items gives
                    // 0, so nothing more loads. A filter's results are not paged: onItemSelected
                    // gives them pageNum -1, which no list size matches.
                    if (products.size / 20 == pageNum) {
                        // The load-more indicator is hidden again only by the posts callbacks, in
                        // searchWP and filterBlog.
                        binding.loadMore.visibility= View.VISIBLE
                        // The page number is raised before the request, so the next check expects
                        // one more full page. Example: after page 2 brings another 20 items, 40 /
                        // 20 = 2 equals pageNum and page 3 is fetched. If page 2 brings only 5
                        // items, 25 / 20 = 1 does not match and loading stops.
                        pageNum +=1
                        // Uses whatever text is in the field now, and that text is also what the
                        // response callback compares against.
                        searchWC(binding.edtSearch.text.toString(), pageNum)

                    }
                }
            }
        })


        binding.edtSearch.addTextChangedListener(textWatcher)
        // Handles the keyboard's search action. Other actions return false so the platform handles
        // them.
        binding.edtSearch.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                // The focused view supplies the window token that hideSoftInputFromWindow needs;
                // with nothing focused, the keyboard is left as it is.
                var view = this.currentFocus
                if (view != null) {

                    val imm = getSystemService(
                        INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                binding.progressBar.visibility = View.VISIBLE
                // The lists are not cleared here; searchWC clears products for page 1 both when
                // sending and when the response arrives.
                pageNum =1
                searchWC(binding.edtSearch.text.toString(), pageNum)

                return@setOnEditorActionListener true

            }
            return@setOnEditorActionListener false
        }

        // Resets the screen to its empty state without sending a request.
        binding.imgClear.setOnClickListener {
            // textWatcher is still attached at this point, so setting empty text also runs its
            // empty-text branch. That branch hides the clear icon and the filter row.
            binding.edtSearch.setText("")
            if (freePosts.isNotEmpty()) {
                freePosts.clear()
                searchAdapterWP?.notifyDataSetChanged()
            }
            if (products.isNotEmpty()) {
                products.clear()
                searchAdapterWC?.notifyDataSetChanged()
            }
            // No request is pending after clearing, so the progress spinner is hidden directly.
            binding.progressBar.visibility = View.GONE
            pageNum =1
            binding.filterSpinnerLayout.visibility=View.GONE
        }

 }


    //Popular search methods
    private fun preparePopularItems() {
        // Adds thirteen fixed suggestions. The !! operators have no effect because popularList is
        // a non-null val.
        popularList!!.add("مبایعه نامه")
        popularList!!.add("اجاره نامه")
        popularList!!.add("سندخوانی")
        popularList!!.add("قراردادنویسی")
        popularList!!.add("آموزش مشاور مبتدی")
        popularList!!.add("آموزش مشاور حرفه ای")
        popularList!!.add("پایانکار ساختمان")
        popularList!!.add("چک لیست تحویل آپارتمان")
        popularList!!.add("چک لیست تحویل تجاری")
        popularList!!.add("قرارداد جعاله")
        popularList!!.add("کمیسیون")
        popularList!!.add("مجوز املاک")
        popularList!!.add("استعلام سند")

        // Tells the row adapter about the new entries; the shuffle in onCreate happens after this
        // call.
        popularSearchAdapter!!.notifyDataSetChanged()
    }

    //search WP
    private fun searchWP(text: String, page: Int) {

        // Emptied when the request is sent, so old posts disappear straight away. The callback
        // empties the list again before filling it.
        if (freePosts.isNotEmpty()) {
            freePosts.clear()
            searchAdapterWP?.notifyDataSetChanged()
        }

        // The text is URL-encoded as UTF-8, so spaces and non-Latin letters become percent
        // escapes. _embed=true is what adds the _embedded object read below to each item.
        val url =
            "https://shop.example/wp-json/wp/v2/posts?&_embed=true&&search=${URLEncoder.encode(text, "UTF-8")}&&per_page=20&&page=$page"
        // Volley delivers both callbacks on the main thread, which is why they update views
        // directly.
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            url, null,
            { response: JSONArray ->

                binding.progressBar.visibility = View.GONE

                // noResult is hidden first and shown again below only when both result lists are
                // empty.
                binding.noResult.visibility = View.GONE
                // A response for text that is no longer in the field is dropped.
                if (text != binding.edtSearch.text.toString()) return@JsonArrayRequest
                // Posts are replaced rather than appended. A scroll load calls searchWC(text, 2),
                // whose callback calls searchWP(text, 2), so only page 2's posts remain after the
                // products.
                freePosts.clear()
                val len = response.length()
                // Each item is parsed inside its own try. A missing field, or an empty
                // wp:featuredmedia array (getJSONObject(0) then throws), skips only that post.
                for (i in 0 until len) {
                    try {
                        val freePost = FreePost()
                        val item = response.getJSONObject(i)
                        val title = item.getJSONObject("title")
                        val content = item.getJSONObject("content")
                        val excerpt = item.getJSONObject("excerpt")
                        val embedded = item.getJSONObject("_embedded")
                        val media = embedded.getJSONArray("wp:featuredmedia")
                        freePost.id = item.getInt("id")
                        freePost.title = title.getString("rendered")
                        freePost.content = content.getString("rendered")
                        freePost.excerpt = excerpt.getString("rendered")
                        freePost.link = item.getString("link")
                        // Stores the categories array as its JSON text, for example ids 3 and 7
                        // become "[3,7]".
                        val categories = item.getJSONArray("categories").toString()
                        freePost.category = categories
                        freePost.image = media.getJSONObject(0).getString("source_url")

                        freePosts!!.add(freePost)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                // The no-result view appears only when neither products nor posts were found.
                if (products.isEmpty() && freePosts.isEmpty()) binding.noResult.visibility = View.VISIBLE
                // A new adapter is built over the same freePosts list on every response.
                searchAdapterWP = SearchAdapterWP(this@SearchActivity, freePosts!!)
                // The visible list is vertical; it uses the LinearLayoutManager set on the next
                // line.
                binding.searchResultRecyclerview.setHasFixedSize(true)
                binding.searchResultRecyclerview.layoutManager = LinearLayoutManager(this@SearchActivity)
                val mLayoutManager = LinearLayoutManager(
                    this@SearchActivity,
                    LinearLayoutManager.VERTICAL,
                    true
                )
                mLayoutManager.reverseLayout = true
                // Puts the product section built by searchWC on top and the new posts after it, so
                // only the newest posts adapter is on screen. searchAdapterWC must have been
                // assigned before this callback runs.
                concatAdapter = ConcatAdapter(searchAdapterWC!!,searchAdapterWP!!)
                binding.searchResultRecyclerview.adapter = concatAdapter
                // Ends the load-more indicator that the scroll listener turned on.
                binding.loadMore.visibility=View.GONE
                // The filter row appears only once there is at least one product or post to
                // filter.
                if ((binding.searchResultRecyclerview.adapter as ConcatAdapter).itemCount > 0) {
                    binding.filterSpinnerLayout.visibility = View.VISIBLE
                }
            },

            { error: VolleyError ->
                Toast.makeText(this@SearchActivity, error.toString(), Toast.LENGTH_SHORT).show()
                // A failed posts request shows the error text in a toast and leaves the existing
                // results in place.
                binding.progressBar.visibility = View.GONE
            }

        )

        // Access the RequestQueue through your singleton class.
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonArrayRequest)
    }

    //search WC
    private fun searchWC(text: String, page: Int) {

        // For the first page the list is cleared when the request is sent and again when the
        // response arrives; later pages are appended to it.
        if (page == 1 && products.isNotEmpty()) {
            // notifyDataSetChanged runs only if an adapter already exists; before the first
            // response there is none to notify.
            products.clear()
            searchAdapterWC?.notifyDataSetChanged()
        }

        // Takes the same search, per_page and page parameters as searchWP, sent to the products
        // endpoint.
        val url =
            "https://shop.example/wp-json/wc/v3/products?consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&search=${URLEncoder.encode(text, "UTF-8")}&&per_page=20&&page=$page"
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            url, null,
            { response: JSONArray ->

                binding.progressBar.visibility = View.GONE

                // noResult is not shown again in this callback; searchWP decides it once posts
                // have arrived.
                binding.noResult.visibility = View.GONE

                // A response for text that is no longer in the field is dropped.
                if (text != binding.edtSearch.text.toString()) return@JsonArrayRequest
                // For page 1 the list is replaced; for later pages new items are appended to it.
                if (page == 1) products.clear()
                // Free posts are fetched alongside and appended to the product results
                searchWP(text,page)
                // Parses each product in its own try, so one malformed item is skipped and the
                // rest are kept.
                val len = response.length()
                for (i in 0 until len) {
                    try {
                        val product = Products()
                        val item = response.getJSONObject(i)
                        val images = item.getJSONArray("images")
                        val categories = item.getJSONArray("categories")
                        product.id = item.getInt("id")
                        val date = item.getString("date")
                        // Keeps the first ten characters of the date string, the yyyy-MM-dd part,
                        // which convertGregorianToPersianDate expects.
                        val newDate = date.substring(0, 10)
                        product.date = convertGregorianToPersianDate(newDate)
                        product.name = item.getString("name")
                        product.price = item.getString("price")
                        product.regularPrice = item.getString("regular_price")
                        product.description = item.getString("description")
                        product.portable = item.getString("shipping_taxable")
                        product.manageStock = item.getString("stock_status")
                        // Only the first image is kept. A product with no images throws here and
                        // is skipped.
                        product.images = images.getJSONObject(0).getString("src")
                        product.downloadable = item.getBoolean("downloadable")
                        val len2 = categories.length()
                        var j = 0
                        // Joins category ids with a trailing comma, for example ids 5 and 9 give
                        // "5,9,".
                        while (j < len2) {
                            val item2 = categories.getJSONObject(j)
                            val k = item2.getInt("id")
                            sb.append(k.toString()).append(",")
                            j++
                        }
                        val s = sb.toString()
                        product.category = s
                        sb.clear()
                        products!!.add(product)
                    } catch (e: JSONException) {
                        // Clearing here matters: a product that fails halfway through its
                        // categories would otherwise leave ids in sb for the next product.
                        sb.clear()
                        e.printStackTrace()
                    }
                }

                // A new adapter over the whole products list, so earlier pages stay on screen
                // after a scroll load.
                searchAdapterWC = SearchAdapterWC(this@SearchActivity, products!!)
                binding.searchResultRecyclerview.setHasFixedSize(true)
                binding.searchResultRecyclerview.layoutManager =
                    LinearLayoutManager(this@SearchActivity)
                val mLayoutManager = LinearLayoutManager(
                    this@SearchActivity,
                    LinearLayoutManager.HORIZONTAL,
                    true
                )
                mLayoutManager.reverseLayout = true
                // A fresh ConcatAdapter holding only the products replaces the previous one, which
                // drops any posts section from an earlier search. The searchWP call above then
                // shows the new posts after these products.
                concatAdapter = ConcatAdapter(searchAdapterWC!!)
                binding.searchResultRecyclerview.adapter = concatAdapter
                // The spinner may already be hidden by the first line of this callback; it is
                // hidden again after the list is rebuilt.
                binding.progressBar.visibility = View.GONE
            },

            { error: VolleyError ->
                binding.progressBar.visibility = View.GONE
            }

        )

        // Access the RequestQueue through your singleton class.
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonArrayRequest)
    }

    //filterAll
    private fun filterAll(text: String, page: Int) {
        // The page argument comes from onItemSelected, which always passes 1.
        searchWC(text,page)
    }

    //filterFree
    private fun filterFree(text: String, page: Int) {
        // Runs the posts search alone, which shows its posts after the current product section.
        searchWP(text,page)
    }

    //filterCourses
    private fun filterCourses(text: String, page: Int) {
        // Takes the same parameters as searchWC plus a category value, with no check against the
        // field's current text when the response arrives.
        val url =
            "https://shop.example/wp-json/wc/v3/products?category=830&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&search=${URLEncoder.encode(text, "UTF-8")}&&per_page=20&&page=$page"
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            url, null,
            { response: JSONArray ->

                binding.progressBar.visibility = View.GONE

                // An empty response array serialises as "[]", which shows the no-result view.
                // Unlike the main search, this path does not call searchWP, so only products are
                // shown.
                if (response.toString()=="[]"){
                    binding.noResult.visibility = View.VISIBLE
                } else binding.noResult.visibility = View.GONE
                // Parses products the same way searchWC does, appending each one that parses into
                // products.
                val len = response.length()
                for (i in 0 until len) {
                    try {
                        val product = Products()
                        val item = response.getJSONObject(i)
                        val images = item.getJSONArray("images")
                        val categories = item.getJSONArray("categories")
                        product.id = item.getInt("id")
                        val date = item.getString("date")
                        val newDate = date.substring(0, 10)
                        product.date = convertGregorianToPersianDate(newDate)
                        product.name = item.getString("name")
                        product.price = item.getString("price")
                        product.regularPrice = item.getString("regular_price")
                        product.description = item.getString("description")
                        product.portable = item.getString("shipping_taxable")
                        product.images = images.getJSONObject(0).getString("src")
                        product.downloadable = item.getBoolean("downloadable")
                        val len2 = categories.length()
                        var j = 0
                        while (j < len2) {
                            val item2 = categories.getJSONObject(j)
                            val k = item2.getInt("id")
                            sb.append(k.toString()).append(",")
                            j++
                        }
                        val s = sb.toString()
                        product.category = s
                        sb.clear()
                        products!!.add(product)
                    } catch (e: JSONException) {
                        sb.clear()
                        e.printStackTrace()
                    }
                }

                // The product-only ConcatAdapter built below replaces any posts section that was
                // shown before.
                searchAdapterWC = SearchAdapterWC(this@SearchActivity, products!!)
                binding.searchResultRecyclerview.setHasFixedSize(true)
                binding.searchResultRecyclerview.layoutManager =
                    LinearLayoutManager(this@SearchActivity)
                val mLayoutManager = LinearLayoutManager(
                    this@SearchActivity,
                    LinearLayoutManager.HORIZONTAL,
                    true
                )
                mLayoutManager.reverseLayout = true
                concatAdapter = ConcatAdapter(searchAdapterWC!!)
                binding.searchResultRecyclerview.adapter = concatAdapter

                // No load-more handling is needed here, since pageNum -1 prevents the scroll
                // listener from requesting another page.
                binding.progressBar.visibility = View.GONE
            },

            { error: VolleyError ->

                binding.progressBar.visibility = View.GONE

            }

        )

        // Access the RequestQueue through your singleton class.
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonArrayRequest)
    }

    //filterConsulting
    private fun filterConsulting(text: String, page: Int) {
        // The category value is sent as is, and the rest of the query matches filterCourses.
        val url =
            "https://shop.example/wp-json/wc/v3/products?category=102&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&search=${URLEncoder.encode(text, "UTF-8")}&&per_page=20&&page=$page"
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            url, null,
            { response: JSONArray ->

                binding.progressBar.visibility = View.GONE

                // The no-result view depends only on this response being an empty array.
                if (response.toString()=="[]"){
                    binding.noResult.visibility = View.VISIBLE
                } else binding.noResult.visibility = View.GONE

                val len = response.length()
                for (i in 0 until len) {
                    try {
                        val product = Products()
                        val item = response.getJSONObject(i)
                        val images = item.getJSONArray("images")
                        val categories = item.getJSONArray("categories")
                        product.id = item.getInt("id")
                        val date = item.getString("date")
                        val newDate = date.substring(0, 10)
                        product.date = convertGregorianToPersianDate(newDate)
                        product.name = item.getString("name")
                        product.price = item.getString("price")
                        product.regularPrice = item.getString("regular_price")
                        product.description = item.getString("description")
                        product.portable = item.getString("shipping_taxable")
                        product.images = images.getJSONObject(0).getString("src")
                        product.downloadable = item.getBoolean("downloadable")
                        val len2 = categories.length()
                        var j = 0
                        while (j < len2) {
                            val item2 = categories.getJSONObject(j)
                            val k = item2.getInt("id")
                            sb.append(k.toString()).append(",")
                            j++
                        }
                        val s = sb.toString()
                        product.category = s
                        sb.clear()
                        products!!.add(product)
                    } catch (e: JSONException) {
                        sb.clear()
                        e.printStackTrace()
                    }
                }

                // Shows only products, built over the list that onItemSelected emptied.
                searchAdapterWC = SearchAdapterWC(this@SearchActivity, products!!)
                binding.searchResultRecyclerview.setHasFixedSize(true)
                binding.searchResultRecyclerview.layoutManager =
                    LinearLayoutManager(this@SearchActivity)
                val mLayoutManager = LinearLayoutManager(
                    this@SearchActivity,
                    LinearLayoutManager.HORIZONTAL,
                    true
                )
                mLayoutManager.reverseLayout = true
                concatAdapter = ConcatAdapter(searchAdapterWC!!)
                binding.searchResultRecyclerview.adapter = concatAdapter
                binding.progressBar.visibility = View.GONE
            },

            { error: VolleyError ->

                binding.progressBar.visibility = View.GONE

            }

        )

        // Access the RequestQueue through your singleton class.
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonArrayRequest)
    }

    //filterWorkshop
    private fun filterWorkshop(text: String, page: Int) {
        val url =
            "https://shop.example/wp-json/wc/v3/products?category=113&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&search=${URLEncoder.encode(text, "UTF-8")}&&per_page=20&&page=$page"
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            url, null,
            { response: JSONArray ->

                binding.progressBar.visibility = View.GONE

                // An empty array switches the no-result view on, and any other response switches
                // it off.
                if (response.toString()=="[]"){
                    binding.noResult.visibility = View.VISIBLE
                } else binding.noResult.visibility = View.GONE

                val len = response.length()
                for (i in 0 until len) {
                    try {
                        val product = Products()
                        val item = response.getJSONObject(i)
                        val images = item.getJSONArray("images")
                        val categories = item.getJSONArray("categories")
                        product.id = item.getInt("id")
                        val date = item.getString("date")
                        val newDate = date.substring(0, 10)
                        product.date = convertGregorianToPersianDate(newDate)
                        product.name = item.getString("name")
                        product.price = item.getString("price")
                        product.regularPrice = item.getString("regular_price")
                        product.description = item.getString("description")
                        product.portable = item.getString("shipping_taxable")
                        product.images = images.getJSONObject(0).getString("src")
                        product.downloadable = item.getBoolean("downloadable")
                        val len2 = categories.length()
                        var j = 0
                        while (j < len2) {
                            val item2 = categories.getJSONObject(j)
                            val k = item2.getInt("id")
                            sb.append(k.toString()).append(",")
                            j++
                        }
                        val s = sb.toString()
                        product.category = s
                        sb.clear()
                        products!!.add(product)
                    } catch (e: JSONException) {
                        sb.clear()
                        e.printStackTrace()
                    }
                }

                // Appends to products and rebuilds the product-only list.
                searchAdapterWC = SearchAdapterWC(this@SearchActivity, products!!)
                binding.searchResultRecyclerview.setHasFixedSize(true)
                binding.searchResultRecyclerview.layoutManager =
                    LinearLayoutManager(this@SearchActivity)
                val mLayoutManager = LinearLayoutManager(
                    this@SearchActivity,
                    LinearLayoutManager.HORIZONTAL,
                    true
                )
                mLayoutManager.reverseLayout = true
                concatAdapter = ConcatAdapter(searchAdapterWC!!)
                binding.searchResultRecyclerview.adapter = concatAdapter
                binding.progressBar.visibility = View.GONE

            },

            { error: VolleyError ->

                binding.progressBar.visibility = View.GONE

            }

        )

        // Access the RequestQueue through your singleton class.
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonArrayRequest)
    }

    //filterBook
    private fun filterBook(text: String, page: Int) {
        val url =
            "https://shop.example/wp-json/wc/v3/products?category=98&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&search=${URLEncoder.encode(text, "UTF-8")}&&per_page=20&&page=$page"
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            url, null,
            { response: JSONArray ->

                binding.progressBar.visibility = View.GONE

                // An empty array switches the no-result view on, and any other response switches
                // it off.
                if (response.toString()=="[]"){
                    binding.noResult.visibility = View.VISIBLE
                } else binding.noResult.visibility = View.GONE

                val len = response.length()
                for (i in 0 until len) {
                    try {
                        val product = Products()
                        val item = response.getJSONObject(i)
                        val images = item.getJSONArray("images")
                        val categories = item.getJSONArray("categories")
                        product.id = item.getInt("id")
                        val date = item.getString("date")
                        val newDate = date.substring(0, 10)
                        product.date = convertGregorianToPersianDate(newDate)
                        product.name = item.getString("name")
                        product.price = item.getString("price")
                        product.regularPrice = item.getString("regular_price")
                        product.description = item.getString("description")
                        product.portable = item.getString("shipping_taxable")
                        product.images = images.getJSONObject(0).getString("src")
                        product.downloadable = item.getBoolean("downloadable")
                        val len2 = categories.length()
                        var j = 0
                        while (j < len2) {
                            val item2 = categories.getJSONObject(j)
                            val k = item2.getInt("id")
                            sb.append(k.toString()).append(",")
                            j++
                        }
                        val s = sb.toString()
                        product.category = s
                        sb.clear()
                        products!!.add(product)
                    } catch (e: JSONException) {
                        sb.clear()
                        e.printStackTrace()
                    }
                }

                // Appends to products and rebuilds the product-only list.
                searchAdapterWC = SearchAdapterWC(this@SearchActivity, products!!)
                binding.searchResultRecyclerview.setHasFixedSize(true)
                binding.searchResultRecyclerview.layoutManager =
                    LinearLayoutManager(this@SearchActivity)
                val mLayoutManager = LinearLayoutManager(
                    this@SearchActivity,
                    LinearLayoutManager.HORIZONTAL,
                    true
                )
                mLayoutManager.reverseLayout = true
                concatAdapter = ConcatAdapter(searchAdapterWC!!)
                binding.searchResultRecyclerview.adapter = concatAdapter
                binding.progressBar.visibility = View.GONE

            },

            { error: VolleyError ->

                binding.progressBar.visibility = View.GONE

            }

        )

        // Access the RequestQueue through your singleton class.
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonArrayRequest)
    }

    //filterForm
    private fun filterForm(text: String, page: Int) {
        val url =
            "https://shop.example/wp-json/wc/v3/products?category=135&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&search=${URLEncoder.encode(text, "UTF-8")}&&per_page=20&&page=$page"
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            url, null,
            { response: JSONArray ->

                binding.progressBar.visibility = View.GONE

                // An empty array switches the no-result view on, and any other response switches
                // it off.
                if (response.toString()=="[]"){
                    binding.noResult.visibility = View.VISIBLE
                } else binding.noResult.visibility = View.GONE

                val len = response.length()
                for (i in 0 until len) {
                    try {
                        val product = Products()
                        val item = response.getJSONObject(i)
                        val images = item.getJSONArray("images")
                        val categories = item.getJSONArray("categories")
                        product.id = item.getInt("id")
                        val date = item.getString("date")
                        val newDate = date.substring(0, 10)
                        product.date = convertGregorianToPersianDate(newDate)
                        product.name = item.getString("name")
                        product.price = item.getString("price")
                        product.regularPrice = item.getString("regular_price")
                        product.description = item.getString("description")
                        product.portable = item.getString("shipping_taxable")
                        product.images = images.getJSONObject(0).getString("src")
                        product.downloadable = item.getBoolean("downloadable")
                        val len2 = categories.length()
                        var j = 0
                        while (j < len2) {
                            val item2 = categories.getJSONObject(j)
                            val k = item2.getInt("id")
                            sb.append(k.toString()).append(",")
                            j++
                        }
                        val s = sb.toString()
                        product.category = s
                        sb.clear()
                        products!!.add(product)
                    } catch (e: JSONException) {
                        sb.clear()
                        e.printStackTrace()
                    }
                }

                // Appends to products and rebuilds the product-only list.
                searchAdapterWC = SearchAdapterWC(this@SearchActivity, products!!)
                binding.searchResultRecyclerview.setHasFixedSize(true)
                binding.searchResultRecyclerview.layoutManager =
                    LinearLayoutManager(this@SearchActivity)
                val mLayoutManager = LinearLayoutManager(
                    this@SearchActivity,
                    LinearLayoutManager.HORIZONTAL,
                    true
                )
                mLayoutManager.reverseLayout = true
                concatAdapter = ConcatAdapter(searchAdapterWC!!)
                binding.searchResultRecyclerview.adapter = concatAdapter
                binding.progressBar.visibility = View.GONE

            },

            { error: VolleyError ->

                binding.progressBar.visibility = View.GONE

            }

        )

        // Access the RequestQueue through your singleton class.
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonArrayRequest)
    }

    //filterBlog
    private fun filterBlog(text: String, page: Int) {
        val url =
            "https://shop.example/wp-json/wp/v2/posts?&_embed=true&&categories=138&&search=${URLEncoder.encode(text, "UTF-8")}&&per_page=20&&page=$page"
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            url, null,
            { response: JSONArray ->

                binding.progressBar.visibility = View.GONE

                // An empty array shows the no-result view even if products are on screen, unlike
                // searchWP, which checks both lists.
                if (response.toString()=="[]"){
                    binding.noResult.visibility = View.VISIBLE
                } else binding.noResult.visibility = View.GONE
                // Each post is parsed in its own try, and a post missing a field or a featured
                // image is skipped.
                val len = response.length()
                for (i in 0 until len) {
                    try {
                        val freePost = FreePost()
                        val item = response.getJSONObject(i)
                        val title = item.getJSONObject("title")
                        val content = item.getJSONObject("content")
                        val excerpt = item.getJSONObject("excerpt")
                        val embedded = item.getJSONObject("_embedded")
                        val media = embedded.getJSONArray("wp:featuredmedia")
                        freePost.id = item.getInt("id")
                        freePost.title = title.getString("rendered")
                        freePost.content = content.getString("rendered")
                        freePost.excerpt = excerpt.getString("rendered")
                        val categories = item.getJSONArray("categories").toString()
                        freePost.category = categories
                        freePost.image = media.getJSONObject(0).getString("source_url")
                        freePosts!!.add(freePost)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                // A new posts adapter is built over freePosts for every response.
                searchAdapterWP = SearchAdapterWP(this@SearchActivity, freePosts!!)
                binding.searchResultRecyclerview.setHasFixedSize(true)
                binding.searchResultRecyclerview.layoutManager = LinearLayoutManager(this@SearchActivity)
                val mLayoutManager = LinearLayoutManager(
                    this@SearchActivity,
                    LinearLayoutManager.VERTICAL,
                    true
                )
                mLayoutManager.reverseLayout = true
                // Puts the blog posts after the product section, in the same way searchWP does, so
                // searchAdapterWC must already be assigned.
                concatAdapter = ConcatAdapter(searchAdapterWC!!,searchAdapterWP!!)
                binding.searchResultRecyclerview.adapter = concatAdapter
                // The filter row is shown again only when the combined adapter has items.
                binding.loadMore.visibility=View.GONE
                if ((binding.searchResultRecyclerview.adapter as ConcatAdapter).itemCount > 0) {
                    binding.filterSpinnerLayout.visibility = View.VISIBLE
                }
            },

            { error: VolleyError ->
                Toast.makeText(this@SearchActivity, error.toString(), Toast.LENGTH_SHORT).show()
                binding.progressBar.visibility = View.GONE
            }

        )

        // Access the RequestQueue through your singleton class.
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonArrayRequest)
    }

    /**
     * Clears both lists, sets pageNum, and starts the request that matches the chosen entry. It
     * uses the field text as it is, so an empty field still sends a request with an empty search
     * parameter.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val search = binding.edtSearch.text.toString()

        if (freePosts.isNotEmpty()) {
            freePosts.clear()
            searchAdapterWP?.notifyDataSetChanged()
        }
        if (products.isNotEmpty()) {
            products.clear()
            searchAdapterWC?.notifyDataSetChanged()
        }
        binding.progressBar.visibility = View.VISIBLE
        // Only the "all" entry allows scroll paging. The -1 used by the others matches no list
        // size in the scroll check.
        pageNum = if (position == 0) 1 else -1
        // Positions follow the entry order of R.array.filterSpinner, so reordering that array
        // changes which filter each entry runs. Every filter asks for page 1; only "all" (0) pages
        // on from it.
        when (position) {
            0 -> {
                filterAll(search,1)
            }
            1 -> {
                filterFree(search,1)
            }

            2 -> {
                filterCourses(search,1)
            }
            3 -> {
                filterConsulting(search,1)
            }

            4 -> {
                filterWorkshop(search,1)
            }

            5 -> {
                filterBook(search,1)
            }
            6 -> {
                filterForm(search,1)
            }
            7 -> {
                filterBlog(search,1)
            }

        }
    }


    /**
     * Reacts to every change in the field, including programmatic setText, except for the tap
     * handler, which detaches it first.
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {
            // isEmptyText is true when the field is empty, so the clear icon shows only while there
            // is text.
            val isEmptyText = binding.edtSearch!!.text.toString() == ""
            if (!isEmptyText) {
                (binding.imgClear!!.parent as View).visibility = View.VISIBLE
            } else {
                (binding.imgClear!!.parent as View).visibility = View.GONE
            }
            // Example: typing "a" sends nothing, while "ab" and every later keystroke start a new
            // page-1 search. Earlier responses are then dropped by the text check in the
            // callbacks.
            if (editable.length>=2) {
                if (freePosts.isNotEmpty()) {
                    freePosts.clear()
                    searchAdapterWP?.notifyDataSetChanged()
                }
                if (products.isNotEmpty()) {
                    products.clear()
                    searchAdapterWC?.notifyDataSetChanged()
                }
                // The spinner is shown for each keystroke search and is hidden by the response or
                // error callback.
                binding.progressBar.visibility = View.VISIBLE
                pageNum =1
                searchWC(binding.edtSearch.text.toString(), pageNum)


            }
            // With exactly one character, neither branch runs, and the results of the previous
            // search stay on screen.
            if (editable.isEmpty()){
                if (freePosts.isNotEmpty()) {
                    freePosts.clear()
                    searchAdapterWP?.notifyDataSetChanged()
                }
                if (products.isNotEmpty()) {
                    products.clear()
                    searchAdapterWC?.notifyDataSetChanged()
                }

                // With no text there is nothing to filter, so the filter row is hidden.
                binding.filterSpinnerLayout.visibility=View.GONE

            }
        }
    }

    /**
     * Nothing changes when the spinner loses its selection.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Sets the companion's view reference to null so it does not hold a view from this screen
     * after the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        itemView = null
    }

    /**
     * Expects a yyyy-MM-dd string: characters 0 to 3 are the year, 5 to 6 the month (mount) and 8
     * to 9 the day. Each part is parsed as an Int and passed to DateConverter.GregorianToPersian,
     * whose string result is returned. Every part must be digits, or toInt throws
     * NumberFormatException.
     */
    private fun convertGregorianToPersianDate(s: String): String {
        val year = s.substring(0, 4)
        val mount = s.substring(5, 7)
        val day = s.substring(8, 10)
        val convert = DateConverter()
        return convert.GregorianToPersian(year.toInt(), mount.toInt(), day.toInt())
    }

    /**
     * Reads "bnv" from the private "myPrefs" file to choose which of the four tabs is drawn as
     * active. It then installs click handlers that open the matching screen and recolour the bar.
     */
    private fun initBottomLink() {
        val prefs: SharedPreferences? = getSharedPreferences("myPrefs", MODE_PRIVATE)
        // The default "0" matches no branch below, so with no stored value all tabs keep the
        // colours from the layout.
        val bnv: String? = prefs?.getString("bnv", "0")
        // Values "1" to "4" select home, shop, cart and profile, in that order. Each branch sets
        // the active colour on one icon and label and the inactive colour on the other three.
        when (bnv) {
            "1" -> {
                binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
                binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
                binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            }
            "2" -> {
                binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
                binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
                binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            }
            "3" -> {
                binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
                binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
                binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            }
            "4" -> {
                binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
                binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            }
        }
        // Starts the home screen and then marks home as active on this screen's bar. The choice is
        // not written to "myPrefs".
        binding.included.home.setOnClickListener {
            val intent = Intent(this@SearchActivity, HomeActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Passing 0 for both animations removes the transition animation between screens.
            overridePendingTransition(0, 0)
        }
        // Starts the shop screen and marks shop as active, in the same way as the home handler.
        binding.included.shop.setOnClickListener {
            val intent = Intent(this@SearchActivity, ShopActivity::class.java)
            startActivity(intent)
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
        // Starts the cart screen and marks cart as active.
        binding.included.cart.setOnClickListener {
            val intent = Intent(this@SearchActivity, CartActivity::class.java)
            startActivity(intent)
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
        // Starts the profile screen and marks profile as active.
        binding.included.profile.setOnClickListener {
            val intent = Intent(this@SearchActivity, ProfileActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0, 0)
        }}

}
