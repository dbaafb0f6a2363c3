/*
 * Builds the app's home screen: a right-side navigation drawer, shortcut tiles, a bottom
 * navigation bar and three horizontal lists of stories, blog posts and best-selling products.
 * onCreate sets up the views, clears local tables, reads saved user details from shared
 * preferences, and then starts several network requests in parallel. Each request callback fills a
 * list field, then builds a fresh layout manager and adapter for the matching RecyclerView, or
 * shows a retry button that calls the same loader again. Shortcut tiles are hidden at first and
 * shown only when the server says so. The lifecycle callbacks keep the home item highlighted in
 * the bottom bar and stop the request queues this class owns.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityHomeBinding
import com.miravan.model.Article
import com.miravan.model.Products
import com.miravan.model.Story
import com.miravan.view.adapter.ArticleAdapter
import com.miravan.view.adapter.ProductAdapter
import com.miravan.view.adapter.StoryAdapter
import com.miravan.view.classes.AdsDatabaseHelper
import com.miravan.view.classes.AppSingleton
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperCustomerRentTemp
import com.miravan.view.classes.DBHelperCustomerSell
import com.miravan.view.classes.DBHelperCustomerSellTemp
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DatabaseHelper
import com.google.android.material.navigation.NavigationView

import io.github.ixronex.Library.Utils.ActionBarDrawerToggle
import io.github.ixronex.Library.Utils.IntentUtility

import java.util.ArrayList

import org.json.JSONException

/**
 * Acts as its own listener for drawer menu items and for the shortcut tiles; both dispatch on the
 * id or identity of what was clicked.
 */
class HomeActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    private lateinit var binding: ActivityHomeBinding
    private lateinit var myPrefs: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private lateinit var database: DatabaseHelper
    private lateinit var adsDatabase: AdsDatabaseHelper
    private lateinit var dbHelperCustomerSell: DBHelperCustomerSell
    private lateinit var dbHelperCustomerSellTemp: DBHelperCustomerSellTemp
    private lateinit var dbHelperCustomerRent: DBHelperCustomerRent
    private lateinit var dbHelperCustomerRentTemp: DBHelperCustomerRentTemp
    private lateinit var dbHelperTask: DBHelperTask
    /**
     * These three hold the saved user details, read once in onCreate; the name and phone fall back
     * to built-in defaults when they were never saved.
     */
    private var shUsername = ""
    private var shMobile = ""
    /**
     * Shared by faraagahiVisibility and inquiryVisibility; each callback overwrites it with the
     * last response it parsed, so it only reflects whichever request finished last.
     */
    private var visibility = ""
    /**
     * One-time flag read from preferences; any value other than "1" makes onCreate drop the main
     * database and then store "1".
     */
    private var dlt_db = ""

    private lateinit var storyAdapter: StoryAdapter
    private lateinit var articleAdapter: ArticleAdapter
    private lateinit var productAdapter: ProductAdapter
    /**
     * Filled by the request callbacks and handed to the adapters. Items are appended and the lists
     * are never cleared, so a later successful load adds to whatever an earlier one left.
     */
    private val articles = ArrayList<Article>()
    private val bestsellingBooks = ArrayList<Products>()
    private val stories = ArrayList<Story>()
    /**
     * Holds only the queues built with Volley.newRequestQueue in getNotification,
     * faraagahiVisibility and inquiryVisibility, so onDestroy can stop them. The list loaders use
     * the AppSingleton queue instead and are not tracked here.
     */
    private val requestQueues = ArrayList<RequestQueue>()

    /**
     * Steps run in this order: inflate and show the layout, wire navigation, open the local
     * databases, apply stored preferences, fill the drawer header, then fire the network loaders.
     * Every network callback touches binding, so setContentView must come before any loader is
     * started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        // Fullscreen is set before setContentView so the layout is measured without the status bar
        // from the start.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        // Colours the bottom bar with home active and registers the shop, cart and profile clicks;
        // binding must already be inflated here.
        initBottomLink()

        AppCompatActivity()

        setSupportActionBar(binding.appbarmain.toolbar)

        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawer,
            binding.appbarmain.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        // The toggle is registered as a drawer listener, and syncState aligns its icon with the
        // drawer's current open or closed state.
        binding.drawer.setDrawerListener(toggle)
        toggle.syncState()

        // Replaces the toggle's default click handling so the toolbar button opens or closes the
        // drawer on the right edge, where the navigation view sits.
        binding.appbarmain.toolbar.setNavigationOnClickListener {
            if (binding.drawer.isDrawerOpen(Gravity.RIGHT)) {
                binding.drawer.closeDrawer(Gravity.RIGHT)
            } else {
                binding.drawer.openDrawer(Gravity.RIGHT)
            }
        }

        binding.rtlNavigationView.setNavigationItemSelectedListener(this)
        // A null tint list lets the menu icons keep their own colours instead of the theme tint.
        binding.rtlNavigationView.itemIconTintList = null

        binding.appbarmain.search.setOnClickListener { startActivity(Intent(this, SearchActivity::class.java)) }

        database = DatabaseHelper(this, null)
        adsDatabase = AdsDatabaseHelper(this, null)
        dbHelperCustomerSell = DBHelperCustomerSell(this, null)
        dbHelperCustomerSellTemp = DBHelperCustomerSellTemp(this, null)
        dbHelperCustomerRent = DBHelperCustomerRent(this, null)
        dbHelperCustomerRentTemp = DBHelperCustomerRentTemp(this, null)
        dbHelperTask = DBHelperTask(this, null)



        // Ad rows are wiped on every creation of this screen, not only on first launch.
        adsDatabase.deleteAll()

        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        // toString turns the String? from getString into a plain String; with a non-null default
        // it only stays null if null was stored.
        shUsername = myPrefs.getString("USERNAME", "کاربر مهمان").toString()
        shMobile = myPrefs.getString("MOBILE", "09123456789").toString()
        dlt_db = myPrefs.getString("DLT_DB", "0").toString()

        // Runs once per install: on the first launch the flag is missing and defaults to "0", so
        // the database is deleted and "1" is saved; later launches skip it.
        if (dlt_db != "1") {
            database.deleteDatabase(this)
            editor = myPrefs.edit()
            editor.putString("DLT_DB", "1")
            editor.apply()
        }

        // The "CURRENT" key is dropped each time this screen is created, so later screens do not
        // see a value left from an earlier session.
        editor = myPrefs.edit()
        editor.remove("CURRENT")
        editor.apply()

        val header: View = binding.rtlNavigationView.getHeaderView(0)
        val username = header.findViewById<TextView>(R.id.username)
        val phone = header.findViewById<TextView>(R.id.phone)
        username.text = shUsername
        phone.text = shMobile

        // The notification strip stays hidden until getNotification receives a non-blank message.
        binding.appbarmain.contentmain.header.visibility = View.GONE

        // Both calls hide their tile at once and show it only if the server later answers "1".
        faraagahiVisibility()
        inquiryVisibility()

        // These four requests run independently and in any order; each touches only its own views.
        getNotification()
        getStories()
        getArticles()
        getBestSelling()


        binding.appbarmain.contentmain.bestsellingLayout.setOnClickListener {
            // The extra "book_category" is passed as the Int 1, so the receiving screen must read
            // it with the Int getter. CLEAR_TOP reuses an instance that is already in the task and
            // finishes the screens above it.
            startActivity(Intent(this, BestSellingActivity::class.java).putExtra("book_category", 1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }


        binding.appbarmain.contentmain.articleLayout.setOnClickListener {
            startActivity(Intent(this, FarablogActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }

        binding.appbarmain.contentmain.faraagahi.setOnClickListener(this)
        binding.appbarmain.contentmain.customerNotebook.setOnClickListener(this)
        binding.appbarmain.contentmain.fileNotebook.setOnClickListener(this)
        binding.appbarmain.contentmain.inquiry.setOnClickListener(this)
        binding.appbarmain.contentmain.form.setOnClickListener(this)
        binding.appbarmain.contentmain.panel.setOnClickListener(this)
    }

    /**
     * Unknown item ids start nothing but still close the drawer; returning true marks the tapped
     * item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_discount -> startActivity(Intent(this, DiscountCodeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            R.id.nav_qadrsahm -> startActivity(Intent(this, QadrsahmActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            R.id.nav_offices -> startActivity(Intent(this, OfficeBranchActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }

        // The drawer is closed with RIGHT to match the side it was opened from.
        binding.drawer.closeDrawer(Gravity.RIGHT)
        return true
    }

    /**
     * Reads a single "notif" string through a private queue that onDestroy stops. A network error
     * only prints a trace, so the strip stays hidden.
     */
    private fun getNotification() {
        val queue: RequestQueue = Volley.newRequestQueue(this)
        requestQueues.add(queue)
        val url = "https://app-host.example/app/notification.php"
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, url, null,
            { response ->
                try {
                    val s = response.getString("notif")
                    // isBlank already covers the empty string, so an empty or whitespace-only
                    // message keeps the strip hidden.
                    if (s == "" || s.isBlank()) {
                        binding.appbarmain.contentmain.header.visibility = View.GONE
                    } else {
                        binding.appbarmain.contentmain.notification.text = s
                        binding.appbarmain.contentmain.header.visibility = View.VISIBLE
                        // The blinking animation starts only when there is text to show.
                        val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.blinking_animation)
                        binding.appbarmain.contentmain.notification.startAnimation(animation)
                    }
                } catch (e: JSONException) {
                    // A response without "notif" lands here and leaves the strip in its initial
                    // hidden state.
                    e.printStackTrace()
                }
            }) { error: VolleyError -> error.printStackTrace() }

        queue.add(jsonObjectRequest)
    }

    /**
     * Shows the spinner, then requests the story array through the shared AppSingleton queue. Each
     * entry needs the keys id, title, src, link and type; an entry missing any of them is skipped
     * while the others are still added.
     */
    private fun getStories() {
        binding.appbarmain.contentmain.storyProgressBar.visibility = View.VISIBLE
        binding.appbarmain.contentmain.storyRetry.visibility = View.GONE
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, "https://app-host.example/story/get_stories.php", null,
            { response ->
                if (response.toString() == "[]") {
                    // An empty array hides the whole story section, including its heading; the
                    // code below still runs, and an adapter over an empty list is set.
                    binding.appbarmain.contentmain.textView.visibility = View.GONE
                    binding.appbarmain.contentmain.storyRecyclerView.visibility = View.GONE
                    binding.appbarmain.contentmain.storyProgressBar.visibility = View.GONE
                    binding.appbarmain.contentmain.storyRetry.visibility = View.GONE
                }
                // The spinner and retry are hidden on every success, whether or not the array was
                // empty.
                binding.appbarmain.contentmain.storyProgressBar.visibility = View.GONE
                binding.appbarmain.contentmain.storyRetry.visibility = View.GONE
                val length = response.length()
                // Each item is parsed in its own try block, so one bad entry costs only that
                // entry. For example, a 3-item array with the second item lacking "src" yields 2
                // stories.
                for (i in 0 until length) {
                    try {
                        val story = Story()
                        val jsonObject = response.getJSONObject(i)
                        val id = jsonObject.getString("id")
                        val title = jsonObject.getString("title")
                        val src = jsonObject.getString("src")
                        val link = jsonObject.getString("link")
                        val type = jsonObject.getString("type")
                        story.id = id
                        story.title = title
                        // The server sends bare file names; both the image and the link are turned
                        // into full addresses by prefixing the upload folder.
                        story.src = "https://app-host.example/story/upload/" + src
                        story.link = "https://app-host.example/story/upload/" + link
                        story.type = type
                        stories.add(story)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                val linearLayoutManager = LinearLayoutManager(this@HomeActivity, RecyclerView.HORIZONTAL, false)
                binding.appbarmain.contentmain.storyRecyclerView.layoutManager = linearLayoutManager
                // A new adapter is built on every success. Because the same stories list is
                // reused, a retry after a success would show earlier items again.
                storyAdapter = StoryAdapter(this, stories)
                binding.appbarmain.contentmain.storyRecyclerView.adapter = storyAdapter
                binding.appbarmain.contentmain.storyRecyclerView.isNestedScrollingEnabled = false
            }) {
            // The error path shows the retry button and rebinds its click to run the full load
            // again, which resets the spinner first.
            binding.appbarmain.contentmain.storyProgressBar.visibility = View.GONE
            binding.appbarmain.contentmain.storyRetry.visibility = View.VISIBLE
            binding.appbarmain.contentmain.storyRetry.setOnClickListener { getStories() }
        }
        val instance = AppSingleton.getInstance(this)
        // 5000 ms initial timeout, one retry, backoff 1: Volley adds timeout × multiplier after a
        // failure, so the retry waits 10000 ms before the error callback fires.
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(5000, 1, 1f)
        instance?.addToRequestQueue(jsonArrayRequest)
    }

    /**
     * Loads one page of up to ten blog posts with embedded media through the AppSingleton queue;
     * parsing, retry and layout follow the same pattern as getStories.
     */
    private fun getArticles() {
        binding.appbarmain.contentmain.articleProgressBar.visibility = View.VISIBLE
        binding.appbarmain.contentmain.articleRetry.visibility = View.GONE
        val url = "https://app-host.example/wp-json/wp/v2/posts?&_embed=true&&categories=138&&per_page=10&&page=1"
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null,
            { response ->
                binding.appbarmain.contentmain.articleProgressBar.visibility = View.GONE
                binding.appbarmain.contentmain.articleRetry.visibility = View.GONE
                val length = response.length()
                for (i in 0 until length) {
                    try {
                        val article = Article()
                        val jsonObject = response.getJSONObject(i)
                        // Every post must have title, content, excerpt and an _embedded object
                        // holding a "wp:featuredmedia" array; getJSONObject throws if any is
                        // missing, and the post is skipped.
                        val title = jsonObject.getJSONObject("title")
                        val content = jsonObject.getJSONObject("content")
                        val excerpt = jsonObject.getJSONObject("excerpt")
                        val wp = jsonObject.getJSONObject("_embedded")
                        val wpFeaturedMedia = wp.getJSONArray("wp:featuredmedia")
                        article.id = jsonObject.getInt("id")
                        article.title = title.getString("rendered")
                        article.content = content.getString("rendered")
                        article.excerpt = excerpt.getString("rendered")
                        // Only the first featured media entry is used. An empty media array throws
                        // here, so a post without an image is dropped rather than shown blank.
                        article.image = wpFeaturedMedia.getJSONObject(0).getString("source_url")
                        articles.add(article)
                    } catch (j: JSONException) {
                        j.printStackTrace()
                    }
                }
                // One span in horizontal orientation gives a single scrolling row; scrolling to
                // position 0 before attaching makes the row start at its first item.
                val staggeredGridLayoutManager = StaggeredGridLayoutManager(
                    1,
                    RecyclerView.HORIZONTAL
                )
                staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0)
                binding.appbarmain.contentmain.articleRecyclerview.layoutManager = staggeredGridLayoutManager
                articleAdapter = ArticleAdapter(this, articles)
                binding.appbarmain.contentmain.articleRecyclerview.adapter = articleAdapter
            }) {
            binding.appbarmain.contentmain.articleProgressBar.visibility = View.GONE
            binding.appbarmain.contentmain.articleRetry.visibility = View.VISIBLE
            binding.appbarmain.contentmain.articleRetry.setOnClickListener { getArticles() }
        }
        val instance = AppSingleton.getInstance(this)
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(5000, 1, 1f)
        instance?.addToRequestQueue(jsonArrayRequest)
    }

    /**
     * Loads one page of products in a fixed category through the AppSingleton queue and shows them
     * in a single horizontal row; failure shows a retry that reruns this method.
     */
    private fun getBestSelling() {
        binding.appbarmain.contentmain.bestsellingProgressBar.visibility = View.VISIBLE
        binding.appbarmain.contentmain.bestsellingRetry.visibility = View.GONE
        val url = "https://app-host.example/wp-json/wc/v3/products?category=816&&per_page=10&&page=1&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=10&&page=1"
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null,
            { response ->
                binding.appbarmain.contentmain.bestsellingProgressBar.visibility = View.GONE
                binding.appbarmain.contentmain.bestsellingRetry.visibility = View.GONE
                val length = response.length()
                for (i in 0 until length) {
                    try {
                        val products = Products()
                        val jsonObject = response.getJSONObject(i)
                        // The result is discarded, but the call still throws for items without a
                        // "downloads" array, so such products are skipped.
                        jsonObject.getJSONArray("downloads")
                        val imageLinks = jsonObject.getJSONArray("images")
                        // The same JSON object is looked up again by index; it is the same element
                        // as jsonObject. Missing id, name, price, description, regular_price,
                        // stock_status, downloadable or shipping_taxable also drops the item.
                        products.id = response.getJSONObject(i).getInt("id")
                        products.name = response.getJSONObject(i).getString("name")
                        products.price = response.getJSONObject(i).getString("price")
                        products.description = response.getJSONObject(i).getString("description")
                        products.regularPrice = jsonObject.getString("regular_price")
                        products.manageStock = jsonObject.getString("stock_status")
                        products.downloadable = jsonObject.getBoolean("downloadable")
                        products.portable = jsonObject.getString("shipping_taxable")
                        // Only the first image's "src" is kept; a product with no images throws
                        // and is skipped.
                        products.images = imageLinks.getJSONObject(0).getString("src")
                        bestsellingBooks.add(products)
                    } catch (j: JSONException) {
                        j.printStackTrace()
                    }
                }
                val staggeredGridLayoutManager = StaggeredGridLayoutManager(
                    1,
                    RecyclerView.HORIZONTAL
                )
                staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0)
                binding.appbarmain.contentmain.bestsellingRecyclerview.layoutManager = staggeredGridLayoutManager
                // The adapter receives the shared bestsellingBooks list, so items appended by a
                // later load are added to earlier ones.
                productAdapter = ProductAdapter(this, bestsellingBooks)
                binding.appbarmain.contentmain.bestsellingRecyclerview.adapter = productAdapter
            }) {
            binding.appbarmain.contentmain.bestsellingProgressBar.visibility = View.GONE
            binding.appbarmain.contentmain.bestsellingRetry.visibility = View.VISIBLE
            binding.appbarmain.contentmain.bestsellingRetry.setOnClickListener { getBestSelling() }
        }
        val instance = AppSingleton.getInstance(this)
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(5000, 1, 1f)
        instance?.addToRequestQueue(jsonArrayRequest)
    }

    /**
     * Matches the clicked view by identity against each tile registered in onCreate; a view that
     * matches none does nothing.
     */
    override fun onClick(v: View) {
        if (v == binding.appbarmain.contentmain.faraagahi) {
            startActivity(Intent(this, FaraagahiActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else if (v == binding.appbarmain.contentmain.customerNotebook) {
            startActivity(Intent(this, CustomerNotebookActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else if (v == binding.appbarmain.contentmain.fileNotebook) {
            // This tile opens nothing and only shows a short toast.
            Toast.makeText(this, "به زودی ...", Toast.LENGTH_SHORT).show()
        } else if (v == binding.appbarmain.contentmain.inquiry) {
            startActivity(Intent(this, InquiryActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else if (v == binding.appbarmain.contentmain.form) {
            startActivity(Intent(this, FormActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else if (v == binding.appbarmain.contentmain.panel) {
            connect_sms_panel()
        }
    }

    /**
     * Hands the SMS panel address to IntentUtility.browseWebsite instead of opening an in-app
     * screen.
     */
    private fun connect_sms_panel() {
        IntentUtility.browseWebsite(this, "http://sms.app-host.example")
    }

    /**
     * The tile starts hidden; the server's "visibility" value decides whether it appears.
     */
    private fun faraagahiVisibility() {
        binding.appbarmain.contentmain.faraagahi.visibility = View.GONE
        val queue: RequestQueue = Volley.newRequestQueue(this)
        requestQueues.add(queue)
        val url = "https://app-host.example/advertising/faraagahi_visibility.php"
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, url, null,
            { response ->
                try {
                    visibility = response.getString("visibility")
                    // Only "0" and "1" are handled; any other value, a missing key or a network
                    // error leaves the tile hidden.
                    if (visibility == "0") {
                        binding.appbarmain.contentmain.faraagahi.visibility = View.GONE

                    } else if (visibility == "1") {
                        binding.appbarmain.contentmain.faraagahi.visibility = View.VISIBLE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }) { error: VolleyError -> error.printStackTrace() }

        queue.add(jsonObjectRequest)
    }

    /**
     * Same flow as faraagahiVisibility, applied to the inquiry tile and its own endpoint.
     */
    private fun inquiryVisibility() {
        binding.appbarmain.contentmain.inquiry.visibility = View.GONE
        val queue: RequestQueue = Volley.newRequestQueue(this)
        requestQueues.add(queue)
        val url = "https://app-host.example/advertising/inquiry_visibility.php"
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, url, null,
            { response ->
                try {
                    // This writes the same shared visibility field as the faraagahi callback, and
                    // the two can overwrite each other in either order.
                    visibility = response.getString("visibility")
                    if (visibility == "0") {
                        binding.appbarmain.contentmain.inquiry.visibility = View.GONE

                    } else if (visibility == "1") {
                        binding.appbarmain.contentmain.inquiry.visibility = View.VISIBLE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }) { error: VolleyError -> error.printStackTrace() }

        queue.add(jsonObjectRequest)
    }

    /**
     * Highlights the home item and dims shop, cart and profile, then wires those three items. Each
     * click starts its screen first and only then moves the highlight.
     */
    private fun initBottomLink() {
        getSharedPreferences("myPrefs", MODE_PRIVATE)
        binding.appbarmain.contentmain.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
        binding.appbarmain.contentmain.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
        binding.appbarmain.contentmain.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

        // Moving the highlight here is short-lived: returning to this screen runs onRestart,
        // onStart and onResume, and each one switches home back to active.
        binding.appbarmain.contentmain.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            binding.appbarmain.contentmain.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.appbarmain.contentmain.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.appbarmain.contentmain.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Passing 0, 0 turns off the enter and exit animations, so switching tabs looks
            // instant.
            overridePendingTransition(0, 0)
        }

        binding.appbarmain.contentmain.included.cart.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            binding.appbarmain.contentmain.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.appbarmain.contentmain.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.appbarmain.contentmain.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }

        binding.appbarmain.contentmain.included.profile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            binding.appbarmain.contentmain.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.appbarmain.contentmain.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.appbarmain.contentmain.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0, 0)
        }
    }

    /**
     * When the user comes back from another tab, this resets home as the active item; onStart and
     * onResume then apply the same colours again.
     */
    override fun onRestart() {
        super.onRestart()
        binding.appbarmain.contentmain.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
        binding.appbarmain.contentmain.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
        binding.appbarmain.contentmain.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
    }

    /**
     * Runs after onStart on every return to the foreground, so the bar ends with home active even
     * if something changed it in between.
     */
    override fun onResume() {
        super.onResume()
        binding.appbarmain.contentmain.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
        binding.appbarmain.contentmain.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
        binding.appbarmain.contentmain.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
    }

    /**
     * Stops the queues in requestQueues before the activity is torn down, so their response
     * callbacks no longer run, then clears the list; the AppSingleton requests are not affected.
     */
    override fun onDestroy() {
        for (q in requestQueues) {
            q.stop()
        }
        requestQueues.clear()
        super.onDestroy()
    }

    /**
     * Also runs on first launch right after onCreate, repeating the colours that initBottomLink
     * already set.
     */
    override fun onStart() {
        super.onStart()
        binding.appbarmain.contentmain.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
        binding.appbarmain.contentmain.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
        binding.appbarmain.contentmain.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.appbarmain.contentmain.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
    }
}
