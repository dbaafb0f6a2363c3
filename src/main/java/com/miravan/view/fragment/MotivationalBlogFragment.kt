/*
 * Loads one category of blog posts from a posts REST endpoint and shows them as a vertical list.
 * onAttach stores the host Activity, and onCreateView inflates the binding and calls getArticles.
 * Its Volley callbacks either parse the posts into a new BlogAdapter or show a retry view that
 * repeats the same request.
 */
package com.miravan.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.miravan.R
import com.miravan.databinding.FragmentMotivationalBlogBinding
import com.miravan.model.Article
import com.miravan.view.adapter.BlogAdapter
import com.miravan.view.classes.AppSingleton
import org.json.JSONException
import org.json.JSONObject

class MotivationalBlogFragment : Fragment(R.layout.fragment_motivational_blog) {

    private var blogAdapter: BlogAdapter? = null
    /**
     * Cleared at the start of each successful response, so a retry or a new view replaces the
     * posts instead of appending duplicates; this list is passed to each new adapter.
     */
    private val articles = java.util.ArrayList<Article>()
    /**
     * Assigned only in onAttach when the host is an Activity; getArticles reads it during
     * onCreateView, and reading a lateinit before assignment throws.
     */
    private lateinit var mActivity: Activity
    private lateinit var binding: FragmentMotivationalBlogBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMotivationalBlogBinding.inflate(inflater, container, false)


        getArticles()


        return binding.root
    }

    /**
     * Shows the progress bar and hides the retry view first, then queues a GET on the AppSingleton
     * queue for up to 100 posts of one category, page 1 only, with embedded data; the callbacks
     * run later and update the same binding.
     */
    private fun getArticles() {

        binding.articleProgressBar.visibility = View.VISIBLE
        binding.articleRetry.visibility = View.GONE

        val request = JsonArrayRequest(
            Request.Method.GET,
            "https://app.example/wp-json/wp/v2/posts?&_embed=true&&categories=793&&per_page=100&&page=1",
            null, { response ->


                binding.articleProgressBar.visibility = View.GONE
                binding.articleRetry.visibility = View.GONE

                articles.clear()
                for (i in 0 until response.length()) {
                    try {
                        val article = Article()

                        // A missing key, or an empty embedded featured media array at
                        // getJSONObject(0), throws JSONException at the first failing lookup; the
                        // catch below drops only that post and keeps the rest.
                        val article_obj = response.getJSONObject(i)
                        val title_obj = article_obj.getJSONObject("title")
                        val content_obj = article_obj.getJSONObject("content")
                        val excerpt_obj = article_obj.getJSONObject("excerpt")
                        val embeddedMedia: JSONObject = article_obj.getJSONObject("_embedded")
                        val featuredmediaArray = embeddedMedia.getJSONArray("wp:featuredmedia")

                        article.id = article_obj.getInt("id")
                        article.title = title_obj.getString("rendered")
                        article.content = content_obj.getString("rendered")
                        article.excerpt = excerpt_obj.getString("rendered")
                        article.image = featuredmediaArray.getJSONObject(0).getString("source_url")

                        articles.add(article)


                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }


                blogAdapter = BlogAdapter(mActivity, articles)
                binding.recyclerview.layoutManager = LinearLayoutManager(activity)
                val manager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, true)
                manager.reverseLayout = true
                binding.recyclerview.adapter = blogAdapter

            }, { error ->


                binding.articleProgressBar.visibility = View.GONE
                binding.articleRetry.visibility = View.VISIBLE

                binding.articleRetry.setOnClickListener {
                    getArticles()
                }


            })
        // The first attempt times out after 5000 ms; with the library defaults of one retry and a
        // backoff multiplier of 1, the retry gets 5000 + 5000 × 1 = 10000 ms before the error
        // callback runs.
        request.retryPolicy = DefaultRetryPolicy(
            5000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(request)


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            mActivity = context
        }
    }

    companion object {
        fun newInstance(): MotivationalBlogFragment = MotivationalBlogFragment()
    }
}
