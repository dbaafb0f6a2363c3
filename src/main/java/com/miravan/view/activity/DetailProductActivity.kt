/*
 * Shows one product whose data arrives as intent extras. The user can switch between an HTML
 * description and a feature list fetched from a /wc/v3 products endpoint, load comments on demand,
 * and add the product to a local basket. onCreate copies the extras into fields, renders the price
 * and stock state, then wires the tab, comment and add-to-cart listeners. getFeatures and
 * getComments each queue a Volley request through AppSingleton and fill a RecyclerView in the
 * response callback. initBottomLink highlights the navigation item stored under the "bnv"
 * preference and routes taps to the other top-level screens.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.miravan.R
import com.miravan.databinding.ActivityDetailProductBinding
import com.miravan.model.Comment
import com.miravan.model.ShoppingCart
import com.miravan.view.adapter.CommentsAdapter
import com.miravan.view.adapter.ProductFeaturesAdapter
import com.miravan.view.classes.AppSingleton
import com.miravan.view.classes.DatabaseHelper
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.sdsmdg.tastytoast.TastyToast

import io.github.ixronex.Library.HtmlTextView.HtmlResImageGetter

import org.json.JSONException

/**
 * Later code force-unwraps several extras (description when rendering; id, title, image and price
 * when adding to the basket), so any caller must supply them or these lines throw
 * NullPointerException.
 */
class DetailProductActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDetailProductBinding

    private var title: String? = null
    private var price: String? = null
    private var regularPrice: String? = null
    private var description: String? = null
    private var image: String? = null
    private var manageStock: String? = null
    private var portable: String? = null
    /**
     * Read with getBooleanExtra and a default of false, so it is never null after onCreate even
     * though the type allows it.
     */
    private var downloadable: Boolean? = null

    //sql
    private var database: DatabaseHelper? = null
    /**
     * Assigned only when a product whose portable extra is "true" is added to the basket.
     */
    private var myPrefs: SharedPreferences? = null

    //features Recycler view
    private var featuresAdapter: ProductFeaturesAdapter? = null
    /**
     * Reused by every features fetch; each successful response clears it first, so tapping the
     * features tab again replaces the lines instead of duplicating them.
     */
    var values: ArrayList<String> = ArrayList()

    //comments
    var commentAdapter: CommentsAdapter? = null
    /**
     * Only ever appended to; getComments hides its trigger button at once, so the list is normally
     * filled once per screen.
     */
    var commentItems: ArrayList<Comment> = ArrayList()

    companion object {
        // Lives in the companion object, so every instance of this activity shares it.
        // getFeatures, getComments and the add-to-cart handler read it when they run rather than
        // capturing it, so it must match the screen that is visible.
        var pId: String? = null
        // When the product already has a basket row, this becomes the stored count plus one. If
        // getProductCount returns null, the value left over from an earlier add is reused.
        var finalCount: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailProductBinding.inflate(layoutInflater)
        // The fullscreen flag is set before setContentView, so the first layout pass already runs
        // without the status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        initBottomLink()
        database = DatabaseHelper(this, null)
        // Starting state: the description tab is shown, the features list and comment spinner are
        // hidden, and the show-comments button is visible.
        binding.featuresLayout.visibility = View.GONE
        binding.progressLoading.visibility = View.GONE
        binding.btnShowComments.visibility = View.VISIBLE
        pId = intent.getStringExtra("id")
        title = intent.getStringExtra("title")
        price = intent.getStringExtra("price")
        regularPrice = intent.getStringExtra("regular_price")
        description = intent.getStringExtra("description")
        image = intent.getStringExtra("image")
        manageStock = intent.getStringExtra("manage_stock")
        portable = intent.getStringExtra("portable")
        downloadable = intent.getBooleanExtra("downloadable", false)
        // Plain string equality. For example, "120000" against "120000" hides the old-price row,
        // while "120000" against "150000" keeps the row and strikes the old price through.
        if (price == regularPrice) {
            binding.oldPriceLinear.visibility = View.GONE
        } else {
            binding.oldPrice.paintFlags =
                binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // Only the exact string "outofstock" disables the button and swaps the price block for the
        // unavailable label. Any other value, null included, leaves the product purchasable.
        if (manageStock == "outofstock") {
            binding.addToCart.text = "ناموجود"
            binding.addToCart.isEnabled = false
            binding.addToCart.isClickable = false
            binding.addToCart.setBackgroundColor(resources.getColor(R.color.disableButton))
            binding.priceLayout.visibility = View.GONE
            binding.unavailable.visibility = View.VISIBLE
        }

        //Show product data.
        binding.title.text = title
        // Prices must be whole-number strings, because Integer.parseInt throws on values such as
        // "12.5". The %,d format adds grouping separators for the default locale, so "1500000"
        // becomes 1,500,000. A null price formats as the text null.
        binding.newPrice.text =
            String.format("%,d", price?.let { Integer.parseInt(it) })
        binding.oldPrice.text =
            String.format("%,d", regularPrice?.let { Integer.parseInt(it) })
        // The description must be non-null here. The HTML is rendered into the same view that the
        // image getter is bound to.
        binding.content.setHtml(description!!, HtmlResImageGetter(binding.content))
        Glide.with(this).load(image).into(binding.image)


        // The description and features tabs mirror each other. Each gives itself the filled
        // background and white text, resets the other tab to transparent with black text, and
        // toggles which content view is visible.
        binding.description.setOnClickListener {
            binding.description.background = ContextCompat.getDrawable(this, R.drawable.description_bg)
            binding.features.setBackgroundResource(android.R.color.transparent)
            binding.description.setTextColor(Color.WHITE)
            binding.features.setTextColor(Color.BLACK)
            binding.featuresLayout.visibility = View.GONE
            binding.content.visibility = View.VISIBLE
        }
        binding.features.setOnClickListener {
            binding.features.background = ContextCompat.getDrawable(this, R.drawable.features_bg)
            binding.description.setBackgroundResource(android.R.color.transparent)
            binding.features.setTextColor(Color.WHITE)
            binding.description.setTextColor(Color.BLACK)
            binding.featuresLayout.visibility = View.VISIBLE
            binding.content.visibility = View.GONE
            // The list is fetched again on every tap of the features tab; values is cleared in the
            // response, so the result replaces the earlier list.
            getFeatures()
        }
        binding.btnShowComments.setOnClickListener { getComments() }
        binding.addToCart.setOnClickListener {
            // For these three ids the button opens a fixed product page in the browser and never
            // touches the basket.
            if (pId == "9928") {
                val browserIntent1 = Intent(Intent.ACTION_VIEW)
                browserIntent1.data =
                    Uri.parse("https://store.example/product/%da%a9%d8%aa%d8%a7%d8%a8-%d8%a7%d8%b1%d8%aa%d8%a8%d8%a7%d8%b7%d8%a7%d8%aa-%d9%85%d9%88%d8%ab%d8%b1-%d8%af%d8%b1-%d8%a7%d9%85%d9%84%d8%a7%da%a9-%d8%b5%d9%88%d8%aa%db%8c-%d9%88-pdf/")
                startActivity(browserIntent1)
            } else if (pId == "9927") {
                val browserIntent1 = Intent(Intent.ACTION_VIEW)
                browserIntent1.data =
                    Uri.parse("https://store.example/product/%da%a9%d8%aa%d8%a7%d8%a8-%d8%b5%d9%88%d8%aa%db%8c-%d8%a7%d8%b1%d8%aa%d8%a8%d8%a7%d8%b7%d8%a7%d8%aa-%d9%85%d9%88%d8%ab%d8%b1-%d8%af%d8%b1-%d8%a7%d9%85%d9%84%d8%a7%da%a9/")
                startActivity(browserIntent1)
            } else if (pId == "9917") {
                val browserIntent1 = Intent(Intent.ACTION_VIEW)
                browserIntent1.data =
                    Uri.parse("https://store.example/product/%da%a9%d8%aa%d8%a7%d8%a8-%d8%a7%d8%b1%d8%aa%d8%a8%d8%a7%d8%b7%d8%a7%d8%aa-%d9%85%d9%88%d8%ab%d8%b1-%d8%af%d8%b1-%d8%a7%d9%85%d9%84%d8%a7%da%a9-%f0%9f%93%95-%d9%81%d8%a7%db%8c%d9%84-pdf/")
                startActivity(browserIntent1)
            }
            else {
                //Quotes are doubled so the id stays inside the SQL literal.
                val query = " SELECT * FROM shopping WHERE pId = '${pId?.replace("'", "''")}'"
                // A row returned for this pId means the product is already in the basket, so its
                // count is incremented instead of a new row being inserted.
                val cursor = database?.getData(query)
                // The cursor is dereferenced with !!, which relies on database having been
                // assigned in onCreate.
                if (cursor!!.count > 0) {
                    val productCount = pId?.let { database?.getProductCount(it) }
                    if (productCount != null) {
                        finalCount = productCount + 1
                    }
                    // Rebuilt from the current extras with the incremented count; updateBasketList
                    // receives the whole object, not just the count.
                    val basketList = ShoppingCart(
                        id = pId!!,
                        ptitle = title!!,
                        img = image!!,
                        mainprice = price!!,
                        downloadable = downloadable!!,
                        count = finalCount,
                    )
                    database?.updateBasketList(basketList)
                    // The values read through basketList here and in the insert branch are not
                    // used.
                    database?.basketList
                } else {
                    // First add of this product, so the new row starts with a count of 1.
                    val shoppingList = ShoppingCart(
                        id = pId!!,
                        ptitle = title!!,
                        img = image!!,
                        mainprice = price!!,
                        downloadable = downloadable!!,
                        count = 1
                    )
                    database?.addToBasket(shoppingList)
                    database?.basketList
                }
                // Portable products also write BOOK = 1 into the same myPrefs file that
                // initBottomLink reads "bnv" from.
                if (portable == "true") {
                    myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE)
                    val editor = myPrefs?.edit()
                    editor?.putInt("BOOK", 1)
                    editor?.apply()
                }
                // The cursor is closed before the helper is closed, after both branches have
                // finished with it.
                cursor.close()
                database?.close()
                TastyToast.makeText(
                    this,
                    "محصول به سبد خرید افزوده شد . جهت ادامه ، به سبد خرید مراجعه شود .",
                    TastyToast.LENGTH_SHORT, TastyToast.SUCCESS
                )
                // The 3000 ms set below replaces LENGTH_LONG. The bar is moved to the top of the
                // screen and laid out right to left before it is shown.
                val snackBar =
                    Snackbar.make(binding.root, "مشاهده سبد خرید ", Snackbar.LENGTH_LONG)
                snackBar.duration = 3000
                snackBar.animationMode = Snackbar.ANIMATION_MODE_SLIDE
                val view = snackBar.view
                // The cast requires the Snackbar view's parent to have given it
                // FrameLayout.LayoutParams; any other params type throws ClassCastException here.
                val params = view.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP
                view.layoutParams = params
                // The action finishes this screen before opening the cart, so pressing back from
                // the cart does not return to this product.
                snackBar.setAction("بریم", View.OnClickListener {
                    finish()
                    startActivity(Intent(this, CartActivity::class.java))
                })
                ViewCompat.setLayoutDirection(snackBar.view, ViewCompat.LAYOUT_DIRECTION_RTL)
                snackBar.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Another product screen may have overwritten the shared id while this one was hidden.
        pId = intent.getStringExtra("id")
    }

    /**
     * Fetches the product's meta_data and turns the recognised keys into "label : value" lines.
     */
    private fun getFeatures() {
        // pId is inserted into the path, so a null id becomes the literal text null and the
        // request goes to that path.
        val url =
            "https://store.example/wp-json/wc/v3/products/$pId?consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET"
        val stringRequest = JsonObjectRequest(
            Request.Method.GET, url,
            null, { response ->
                binding.featuresProgressLoading.visibility = View.GONE
                // Clearing happens only in the success path. The error callback just hides the
                // spinner and leaves any previous list on screen.
                values.clear()
                try {
                    // meta_data is an array of key/value objects. Only four keys produce lines,
                    // and the lines follow the order of meta_data, not a fixed order.
                    val data = response.getJSONArray("meta_data")
                    val datanum = data.length()
                    for (j in 0 until datanum) {
                        val key = data.getJSONObject(j).getString("key")
                        if (key.equals("_studiare_course_duration")) {
                            values.add("مدت زمان : " + data.getJSONObject(j).getString("value"))
                        }
                        // This key's value is an array of objects, each with a title and an input.
                        // For example,
                        // {"_studiare_feture_title":"Level","_studiare_feture_input":"Beginner"}
                        // becomes "Level : Beginner".
                        if (key.equals("feture_group")) {
                            val value = data.getJSONObject(j).getJSONArray("value")
                            val valueNum = value.length()
                            for (k in 0 until valueNum) {
                                val title =
                                    value.getJSONObject(k).getString("_studiare_feture_title")
                                val input =
                                    value.getJSONObject(k).getString("_studiare_feture_input")
                                values.add("$title : $input")
                            }
                        }
                        if (key.equals("_studiare_course_prerequisite")) {
                            values.add("پیشنیاز : " + data.getJSONObject(j).getString("value"))
                        }
                        if (key.equals("_studiare_course_support")) {
                            values.add("روش پشتیبانی : " + data.getJSONObject(j).getString("value"))
                        }
                    }
               } catch (e: JSONException) {
                    // A JSONException stops the loop early, but the adapter is set after the
                    // catch, so any lines gathered before the failure are still shown.
                    e.printStackTrace()
                }
                // A new layout manager and adapter are installed on every response rather than the
                // existing adapter being notified.
                binding.featuresRecyclerView.layoutManager = LinearLayoutManager(this)
                featuresAdapter = ProductFeaturesAdapter(
                    this,
                    values
                )
                binding.featuresRecyclerView.adapter = featuresAdapter
            }
        ) { binding.featuresProgressLoading.visibility = View.GONE }
        //Retry policy.
        stringRequest.retryPolicy = DefaultRetryPolicy(
            5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        // Requests go through the shared queue from AppSingleton instead of a queue owned by this
        // activity.
        val myAppSingleton = AppSingleton.getInstance(this)
        myAppSingleton?.addToRequestQueue(stringRequest)
    }

    //Retrieve comments about this product.
    private fun getComments() {
        // The button is hidden before the request is sent, so a second tap cannot queue a
        // duplicate load while the first is pending.
        binding.btnShowComments.visibility = View.GONE
        binding.progressLoading.visibility = View.VISIBLE
        val url = "https://store.example/wp-json/wp/v2/comments?post=$pId"
        val allComments = StringRequest(
            Request.Method.GET, url,
            { response: String? ->
                val data = Gson().fromJson(response, Array<Comment>::class.java)
                // Parsed comments are appended to commentItems, so the emptiness check below tests
                // everything accumulated so far.
                for (comment in data) {
                    commentItems.add(comment)
                }
                if (commentItems.size == 0) {
                    Toast.makeText(this, "کامنتی وجود ندارد", Toast.LENGTH_LONG).show()
                }
                binding.progressLoading.visibility = View.GONE

                // Vertical scrolling is turned off on the comments list itself.
                val layoutManager: LinearLayoutManager =
                    object : LinearLayoutManager(this) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                binding.recyclerComments.layoutManager = layoutManager
                commentAdapter = CommentsAdapter(this, commentItems)
                binding.recyclerComments.adapter = commentAdapter
            }
        ) { volleyError: VolleyError? ->
            binding.progressLoading.visibility = View.GONE
            // On failure the button comes back, so the user can retry; nothing was added to
            // commentItems on this path.
            binding.btnShowComments.visibility = View.VISIBLE
        }
        AppSingleton.getInstance(this)!!.addToRequestQueue(allComments)
    }

    //Bottom navigation.
    private fun initBottomLink() {

        //Selected bottom navigation item.
        val sharedPreferences = getSharedPreferences("myPrefs", MODE_PRIVATE)
        // The default "0" matches no branch below, so all icons keep the colours from the layout.
        val bnv = sharedPreferences?.getString("bnv", "0")
        // Each branch colours exactly one of the four items active and the other three inactive.
        // "1" to "4" map to home, shop, cart and profile.
        when (bnv) {

            //Home button status.
            "1" -> {
                binding.included.homeIcon.setColorFilter(
                    resources.getColor(R.color.active_bottom_navigation)
                )
                binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
                binding.included.shopIcon.setColorFilter(
                    resources.getColor(R.color.inactive_bottom_navigation)
                )
                binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.cartIcon.setColorFilter(
                    resources.getColor(R.color.inactive_bottom_navigation)
                )
                binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.profileIcon.setColorFilter(
                    resources.getColor(R.color.inactive_bottom_navigation)
                )
                binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            }

            //Shop button status .
            "2" -> {
                binding.included.homeIcon.setColorFilter(
                    resources.getColor(R.color.inactive_bottom_navigation)
                )
                binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.shopIcon.setColorFilter(
                    resources.getColor(R.color.active_bottom_navigation)
                )
                binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
                binding.included.cartIcon.setColorFilter(
                    resources.getColor(R.color.inactive_bottom_navigation)
                )
                binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.profileIcon.setColorFilter(
                    resources.getColor(R.color.inactive_bottom_navigation)
                )
                binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            }

            //Cart button status.
            "3" -> {
                binding.included.homeIcon.setColorFilter(
                    resources.getColor(R.color.inactive_bottom_navigation)
                )
                binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.shopIcon.setColorFilter(
                    resources.getColor(R.color.inactive_bottom_navigation)
                )
                binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.cartIcon.setColorFilter(
                    resources.getColor(R.color.active_bottom_navigation)
                )
                binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
                binding.included.profileIcon.setColorFilter(
                    resources.getColor(R.color.inactive_bottom_navigation)
                )
                binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            }

            //Profile button status.
            "4" -> {
                binding.included.homeIcon.setColorFilter(
                    resources.getColor(R.color.inactive_bottom_navigation)
                )
                binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.shopIcon.setColorFilter(
                    resources.getColor(R.color.inactive_bottom_navigation)
                )
                binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.cartIcon.setColorFilter(
                    resources.getColor(R.color.inactive_bottom_navigation)
                )
                binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
                binding.included.profileIcon.setColorFilter(
                    resources.getColor(R.color.active_bottom_navigation)
                )
                binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            }
        }

        //Follow to home
        binding.included.home.setOnClickListener {
            // Each navigation handler starts its target first, then recolours the bar to mark that
            // target active. This activity is not finished, so it stays on the back stack.
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Passing 0 for both animations right after startActivity makes the switch happen
            // without a transition.
            overridePendingTransition(0, 0)
        }

        //Follow to shop Activity .
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }

        //Follow to Cart Activity.
        binding.included.cart.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }

        //Follow to Profile Activity.
        binding.included.profile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0, 0)
        }
    }

}
