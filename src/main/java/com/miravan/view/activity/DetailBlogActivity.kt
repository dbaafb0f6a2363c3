/*
 * Shows one blog post whose title, HTML content, image URL and post id come in as Intent extras,
 * and loads its comments only when the user asks. onCreate fills the views, sets the initial
 * button and spinner state, and binds commentItems to CommentsAdapter. Tapping the button runs
 * getComments, which sends a Volley GET, parses the JSON array with Gson into that shared list and
 * switches the button and spinner back and forth. initBottomLink wires the four bottom bar tabs so
 * each one opens its screen and recolors the bar.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.miravan.R
import com.miravan.databinding.ActivityDetailBlogBinding
import com.miravan.model.Comment
import com.miravan.view.adapter.CommentsAdapter
import com.miravan.view.classes.AppSingleton
import com.google.gson.Gson
import io.github.ixronex.Library.HtmlTextView.HtmlHttpImageGetter

class DetailBlogActivity : AppCompatActivity() {

    /**
     * Assigned first thing in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDetailBlogBinding
    /**
     * Each of these fields is null when the matching extra is absent from the Intent.
     */
    var blogTitle: String? = null
    var blogContent: String? = null
    var blogImage: String? = null
    /**
     * Concatenated into the comments query, so a null id becomes the text "null" in the request.
     */
    var id: String? = null
    /**
     * The same list instance is handed to CommentsAdapter, and getComments appends to it in place.
     * Swapping in a new list would disconnect it from the adapter.
     */
    var commentItems: ArrayList<Comment> = ArrayList<Comment>()
    var adapter: CommentsAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDetailBlogBinding.inflate(layoutInflater)

        // Requests fullscreen, which hides the status bar, before the content view is set.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(binding.root)

        // Only needs the binding, which was inflated above.
        initBottomLink()

        blogTitle = intent.getStringExtra("title")
        blogContent = intent.getStringExtra("content")
        blogImage = intent.getStringExtra("image")
        id = intent.getStringExtra("id")

        binding.title.text = blogTitle
        // A local copy is needed because a mutable property can't be smart-cast. Inside the if, it
        // is a non-null String that setHtml accepts.
        val blogContent = this.blogContent
        if (blogContent != null) {
            // The image getter is tied to the same view, for images referenced inside the HTML.
            binding.content.setHtml(blogContent, HtmlHttpImageGetter(binding.content))
        }
        Glide.with(this).load(blogImage).into(binding.image)


        //show comments

        binding.progressLoading.visibility = View.GONE
        // Starting state: the button is shown and the spinner hidden until a load begins.
        binding.btnShowComments.visibility = View.VISIBLE
        // Vertical scrolling is turned off on the list itself, so the comment rows move only with
        // whatever view contains them.
        binding.recyclerComments.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The adapter reads commentItems directly. It starts empty and fills only after a
        // successful fetch.
        adapter = CommentsAdapter(this, commentItems)
        binding.recyclerComments.adapter = adapter

        binding.btnShowComments.setOnClickListener {
            getComments()
        }


    }

    /**
     * Hides the button, shows the spinner and queues an async GET. The response and error
     * callbacks each restore part of the UI.
     */
    private fun getComments() {
        // Hiding the button blocks further taps during a request. After a success it stays hidden,
        // so the comments are appended only once per screen.
        binding.btnShowComments.visibility = View.GONE
        binding.progressLoading.visibility = View.VISIBLE

        // Asks for comments filtered by the post query parameter. For example, an id of "42"
        // becomes post=42.
        var url = "http://blog.example/wp-json/wp/v2/comments?post=" + id


        val stringRequest = StringRequest(
            Request.Method.GET, url,
            { response ->
                val comments = Gson().fromJson(response, Array<Comment>::class.java)
                // Each parsed comment is appended. An empty JSON array adds nothing and leaves the
                // size check below to report it.
                for (value in comments)
                    commentItems.add(value)
                // A full refresh is used because rows are only ever added to the end.
                adapter?.notifyDataSetChanged()


                // Tests the whole list, not just this response. The toast appears only when no
                // comments have been loaded at all.
                if (commentItems.size == 0) {
                    Toast.makeText(
                        this@DetailBlogActivity,
                        "کامنتی وجود ندارد",
                        Toast.LENGTH_LONG
                    ).show()
                }


                // The button is not restored on success, so the list is not fetched again.
                binding.progressLoading.visibility = View.GONE
            },
            {
                // On failure the spinner is hidden and the button comes back so the user can
                // retry. commentItems is left unchanged.
                binding.progressLoading.visibility = View.GONE
                binding.btnShowComments.visibility = View.VISIBLE

            })

        // Adds the request to the shared Volley queue. Because of the safe call, nothing is sent
        // if getInstance returns null.
        AppSingleton.getInstance(this)?.addToRequestQueue(stringRequest)
    }


    /**
     * Each of the four tabs follows the same pattern: start the target activity, color that tab's
     * icon and text active and the other three inactive, then cancel the transition animation.
     */
    private fun initBottomLink() {


        binding.included.home.setOnClickListener {
            // This activity is not finished, so Back returns here. The recoloring below changes
            // this screen's bar, and it shows when the user comes back.
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(
                this.resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            binding.included.homeTxt.setTextColor(
                this.resources.getColor(
                    R.color.active_bottom_navigation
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

            // Passing zero for both animations, right after startActivity, switches screens with
            // no transition.
            this.overridePendingTransition(0, 0);
        }

        // Shop tab: same steps as home, with only the shop entry marked active.
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))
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
            binding.included.shopTxt.setTextColor(
                this.resources.getColor(
                    R.color.active_bottom_navigation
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
            this.overridePendingTransition(0, 0);
        }

        // Cart tab: same steps, with only the cart entry marked active.
        binding.included.cart.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java))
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
                    R.color.active_bottom_navigation
                )
            )
            binding.included.cartTxt.setTextColor(
                this.resources.getColor(
                    R.color.active_bottom_navigation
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
            this.overridePendingTransition(0, 0);
        }

        // Profile tab: same steps, with only the profile entry marked active.
        binding.included.profile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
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

            binding.included.profileIcon.setColorFilter(
                this.resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            binding.included.profileTxt.setTextColor(
                this.resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            // Cancels the animation for the profile launch as well.
            this.overridePendingTransition(0, 0);
        }
    }
}
