/*
 * Shows a paged list of forms fetched from a remote JSON products endpoint, with the category
 * picked by the "form" intent extra. onCreate reads the extra, loads page 1, then adds a scroll
 * listener that asks for the next page when the list reaches bottom and every page so far came
 * back full. getContracts and getPetitions each send a Volley GET, parse the returned array into
 * Form objects appended to formsList, and either build the adapter on the first response or notify
 * it later. pageNum, itemsReceived, formsList and adapter are the state the two loaders and the
 * scroll listener share, and initBottomLink wires the bottom bar to other activities.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.miravan.R
import com.miravan.databinding.ActivityFormsListBinding
import com.miravan.model.Form
import com.miravan.view.adapter.FormAdapter
import com.miravan.view.classes.AppSingleton
import org.json.JSONException

class FormsListActivity : AppCompatActivity() {
    /**
     * The count starts at 1 because it is sent as the "page" query parameter. The scroll check in
     * onCreate also compares it against itemsReceived/10.
     */
    var pageNum : Int = 1
    /**
     * Counts every item the server returned, parsed or not. The paging check relies on it being
     * ten times the number of full pages loaded.
     */
    private var itemsReceived = 0
    /**
     * Stays null until the first successful response, and both loaders use that null check to
     * decide between building the adapter and calling notifyDataSetChanged.
     */
    var adapter: FormAdapter? = null
    /**
     * This list only ever grows across pages. Its size can fall short of itemsReceived when an
     * item fails to parse.
     */
    private val formsList : ArrayList<Form> = ArrayList()
    /**
     * Set in onCreate before the scroll listener is added, so the listener can always read it to
     * pick which loader to call.
     */
    private lateinit var form : String
    private lateinit var binding: ActivityFormsListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFormsListBinding.inflate(layoutInflater)
        // The fullscreen flag is set on the window before setContentView attaches the inflated
        // layout.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        initBottomLink()
        binding.loadMore.visibility = View.GONE
        binding.retry.visibility = View.GONE


        // The string template turns a missing extra into the text "null" rather than a Kotlin
        // null, so the lateinit field is always set even when the extra is absent.
        form = "${intent.getStringExtra("form")}"

        // Only "contract" and "petition" start a fetch; any other value, including "null", loads
        // nothing, and the scroll listener then never requests either, so the list stays empty.
        if (form == "contract"){
            getContracts(pageNum)
        }else if (form == "petition"){
            getPetitions(pageNum)
        }

        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the list can't move further down, and
                // requiring SCROLL_STATE_IDLE runs the check once per settled scroll rather than
                // on each movement.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE){
                    // Request the next page only when every loaded page was full (10 items each)
                    if (form == "contract"){
                        // Example: page 1 returns 10 items, so 10/10 = 1 equals pageNum and page 2
                        // is requested; if page 2 returns 7 items, itemsReceived is 17 and 17/10 =
                        // 1 differs from pageNum 2, so paging stops.
                        if (itemsReceived/10 == pageNum) {
                            binding.loadMore.visibility = View.VISIBLE
                            // pageNum advances before the response arrives, so another
                            // idle-at-bottom event while page 2 is in flight sees 10/10 = 1
                            // against pageNum 2 and sends no duplicate request.
                            pageNum = pageNum + 1
                            getContracts(pageNum)
                        }
                    }else if (form == "petition"){
                        if (itemsReceived/10 == pageNum) {
                            binding.loadMore.visibility = View.VISIBLE
                            pageNum = pageNum + 1
                            getPetitions(pageNum)
                        }
                    }
                }
            }
        })
    }

    /**
     * The per_page=10 query parameter is what makes the divisor of 10 in the scroll check line up
     * with a full page, and mPageNum is appended as the last query value.
     */
    private fun getContracts(mPageNum : Int){
        val url = "https://shop.example/wp-json/wc/v3/products?category=147&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=10&&page="+mPageNum
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,url,null,
            { response ->

                if (response.toString() == "[]" || response.equals(null)){
                    binding.loadMore.visibility = View.GONE
                    binding.retry.visibility = View.GONE
                }
                binding.progressBar.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                // The count is taken from the raw array length before parsing, so items dropped by
                // the catch below still count toward the full-page test.
                itemsReceived += response.length()

                // Each element is parsed inside its own try, so a JSONException from one item (a
                // missing key, or an empty downloads or images array where index 0 doesn't exist)
                // skips only that item and the loop goes on.
                for (i in 0 until response.length()) {
                    try {
                        val form = Form()
                        val jsonObject = response.getJSONObject(i)
                        val downloads = jsonObject.getJSONArray("downloads")
                        val images = jsonObject.getJSONArray("images")

                        form.id = jsonObject.getInt("id")
                        form.name = jsonObject.getString("name")
                        form.description = jsonObject.getString("description")
                        // Only the first entry of downloads and of images is used; any further
                        // entries are ignored.
                        form.link = downloads.getJSONObject(0).getString("file")
                        form.images = images.getJSONObject(0).getString("src")
                        formsList.add(form)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // The adapter is built once over the accumulated formsList and notified on later
                // responses. After page 2 it shows the items from pages 1 and 2 together.
                if (adapter == null) {
                    adapter = FormAdapter(this, formsList)
                    binding.recyclerview.layoutManager = LinearLayoutManager(this)

                    val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, true)
                    linearLayoutManager.reverseLayout = true
                    binding.recyclerview.adapter = adapter
                } else {
                    // notifyDataSetChanged makes the RecyclerView rebind every row, not just the
                    // newly appended ones.
                    adapter?.notifyDataSetChanged()
                }
            },
            {
                // On any Volley error both loading indicators are hidden and the retry button is
                // shown, and nothing is added to itemsReceived or formsList.
                binding.progressBar.visibility = View.GONE
                binding.loadMore.visibility = View.GONE

                binding.retry.visibility = View.VISIBLE
                // The click listener is replaced on each failure and re-requests the captured
                // mPageNum, so a retry fetches the page that failed while pageNum, already
                // advanced by the scroll listener, stays matched to it.
                binding.retry.setOnClickListener {
                    getContracts(mPageNum)
                }
            })
        // Sets a 5000 ms initial timeout and keeps Volley's default retry count and backoff
        // multiplier.
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        // Because of the safe call, if getInstance returns null the request is not queued and no
        // callback ever runs, which leaves the progress bar as it was.
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonArrayRequest)
    }

    /**
     * Works like getContracts but asks for a different category value in the query. Since the
     * activity's form value is fixed, only one of the two loaders ever feeds the shared
     * itemsReceived and formsList.
     */
    private fun getPetitions(mPageNum : Int){
        val url = "https://shop.example/wp-json/wc/v3/products?category=148&&consumer_key=YOUR_CONSUMER_KEY&consumer_secret=YOUR_CONSUMER_SECRET&&per_page=10&&page="+mPageNum
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,url,null,
            { response ->

                if (response.toString() == "[]" || response.equals(null)){
                    binding.loadMore.visibility = View.GONE
                    binding.retry.visibility = View.GONE
                }
                binding.progressBar.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                // Same raw-length count as in getContracts, so the full-page check in onCreate
                // works the same way for petitions.
                itemsReceived += response.length()

                // As in getContracts, a JSONException in one element drops just that element and
                // the remaining ones are still added.
                for (i in 0 until response.length()) {
                    try {
                        val form = Form()
                        val jsonObject = response.getJSONObject(i)
                        val downloads = jsonObject.getJSONArray("downloads")
                        val images = jsonObject.getJSONArray("images")

                        form.id = jsonObject.getInt("id")
                        form.name = jsonObject.getString("name")
                        form.link = jsonObject.getString("permalink")
                        form.description = jsonObject.getString("description")
                        form.link = downloads.getJSONObject(0).getString("file")
                        form.images = images.getJSONObject(0).getString("src")
                        formsList.add(form)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                if (adapter == null) {
                    adapter = FormAdapter(this, formsList)
                    binding.recyclerview.layoutManager = LinearLayoutManager(this)

                    val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, true)
                    linearLayoutManager.reverseLayout = true
                    binding.recyclerview.adapter = adapter
                } else {
                    adapter?.notifyDataSetChanged()
                }
            },
            {
                binding.progressBar.visibility = View.GONE
                binding.loadMore.visibility = View.GONE

                binding.retry.visibility = View.VISIBLE
                binding.retry.setOnClickListener {
                    // Retries the same failed page number, matching the retry handling in
                    // getContracts.
                    getPetitions(mPageNum)
                }
            })
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        AppSingleton.getInstance(this)?.addToRequestQueue(jsonArrayRequest)
    }

    /**
     * Each of the four bottom-bar entries starts its activity, then sets its own icon and label to
     * the active colour and the other three to the inactive colour, then turns off the transition
     * animation. Colours are changed on this activity's bar after startActivity has been called.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            // A new Intent is started on each tap, and no flags are set.
            this.startActivity(Intent(this,HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                this.resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            binding.included.homeTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.shopTxt.setTextColor(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )

            binding.included.cartIcon.setColorFilter(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.cartTxt.setTextColor(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )

            binding.included.profileIcon.setColorFilter(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.profileTxt.setTextColor(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            // Called right after startActivity, so the transition for this launch uses no enter or
            // exit animation.
            overridePendingTransition(0, 0)
        }

        binding.included.shop.setOnClickListener {
            // Same pattern as the home tab, with the shop entry marked active.
            this.startActivity(Intent(this, ShopActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.homeTxt.setTextColor(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )

            binding.included.shopIcon.setColorFilter(
                this.resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            binding.included.shopTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))

            binding.included.cartIcon.setColorFilter(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.cartTxt.setTextColor(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )

            binding.included.profileIcon.setColorFilter(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.profileTxt.setTextColor(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            overridePendingTransition(0, 0)
        }

        binding.included.cart.setOnClickListener {
            // Same pattern, with the cart entry marked active and the rest inactive.
            this.startActivity(Intent(this, CartActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.homeTxt.setTextColor(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )

            binding.included.shopIcon.setColorFilter(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.shopTxt.setTextColor(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )

            binding.included.cartIcon.setColorFilter(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))


            binding.included.profileIcon.setColorFilter(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.profileTxt.setTextColor(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            overridePendingTransition(0, 0)
        }

        binding.included.profile.setOnClickListener {
            // Same pattern, with the profile entry marked active and the rest inactive.
            this.startActivity(Intent(this, ProfileActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.homeTxt.setTextColor(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )

            binding.included.shopIcon.setColorFilter(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.shopTxt.setTextColor(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )

            binding.included.cartIcon.setColorFilter(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.cartTxt.setTextColor(
                this.resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )

            binding.included.profileIcon.setColorFilter(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))
            // As with the other tabs, this suppresses the animation for the activity launch just
            // above.
            overridePendingTransition(0, 0)
        }
    }
}
