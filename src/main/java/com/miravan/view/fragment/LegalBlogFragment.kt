/*
 * Loads up to 100 blog articles from a single page of posts with Volley and shows them in a
 * vertical list. Each successful response rebuilds the list from scratch and sets a new adapter. A
 * failure hides the spinner and shows a retry button that repeats the same request. The hosting
 * Activity stored by onAttach feeds both the adapter and the request queue, so it must be set
 * before onCreateView calls getArticles.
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
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.miravan.R
import com.miravan.databinding.FragmentLegalBlogBinding
import com.miravan.model.Article
import com.miravan.view.adapter.BlogAdapter
import com.miravan.view.classes.AppSingleton
import org.json.JSONArray
import org.json.JSONException

class LegalBlogFragment : Fragment(R.layout.fragment_legal_blog) {

    private lateinit var binding: FragmentLegalBlogBinding
    private lateinit var mActivity: Activity
    /**
     * Refilled by each successful response and passed to each new adapter.
     */
    private val articles: ArrayList<Article> = ArrayList()
    private var blogAdapter: BlogAdapter? = null

    companion object {
        fun newInstance(): LegalBlogFragment {
            return LegalBlogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLegalBlogBinding.inflate(inflater, container, false)
        getArticles()
        return binding.root
    }

    private fun getArticles() {
        // The spinner is shown at the start of every call, so a tap on the retry button shows it
        // again.
        binding.articleProgressBar.visibility = View.VISIBLE
        binding.articleRetry.visibility = View.GONE
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            "https://blog-host.example/wp-json/wp/v2/posts?&_embed=true&&categories=792&&per_page=100&&page=1",
            null,
            Response.Listener { response: JSONArray ->
                binding.articleProgressBar.visibility = View.GONE
                binding.articleRetry.visibility = View.GONE
                articles.clear()
                val len = response.length()
                for (i in 0 until len) {
                    try {
                        val article = Article()
                        val courses = response.getJSONObject(i)
                        val title = courses.getJSONObject("title")
                        val content = courses.getJSONObject("content")
                        val excerpt = courses.getJSONObject("excerpt")
                        val embedded = courses.getJSONObject("_embedded")
                        val media = embedded.getJSONArray("wp:featuredmedia")
                        article.id = courses.getInt("id")
                        article.title = title.getString("rendered")
                        article.content = content.getString("rendered")
                        article.excerpt = excerpt.getString("rendered")
                        // An article without "_embedded" or with an empty featured media array
                        // throws here and is skipped, so the list can be shorter than len.
                        article.image = media.getJSONObject(0).getString("source_url")
                        articles.add(article)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                // The articles list is cleared on each successful call, so it holds only what this
                // call loaded.
                blogAdapter = BlogAdapter(mActivity, articles)
                // The list is laid out top to bottom in a single vertical column.
                binding.recyclerview.layoutManager = LinearLayoutManager(activity)
                val manager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)
                manager.reverseLayout = true
                binding.recyclerview.adapter = blogAdapter
            },
            Response.ErrorListener {
                binding.articleProgressBar.visibility = View.GONE
                binding.articleRetry.visibility = View.VISIBLE
                // Rebinding on each failure replaces the previous click handler, so one tap issues
                // one new request.
                binding.articleRetry.setOnClickListener {
                    getArticles()
                }
            }
        )
        // The first timeout is 5000 ms, with Volley's default retry count and backoff multiplier.
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(jsonArrayRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mActivity is only set when the context is an Activity; getArticles reads it, and reading
        // an unset lateinit property throws.
        if (context is Activity)
            mActivity = context
    }
}
