/*
 * Shows a list of blog posts from one category of a posts REST endpoint. The Activity stored in
 * onAttach supplies both the request queue and the adapter context. onCreateView inflates the
 * binding and calls getArticles. Its Volley callbacks either fill articles and attach a new
 * BlogAdapter, or reveal a retry view that calls getArticles again.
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
import com.miravan.databinding.FragmentTechnicalBlogBinding
import com.miravan.model.Article
import com.miravan.view.adapter.BlogAdapter
import com.miravan.view.classes.AppSingleton
import org.json.JSONException
import org.json.JSONObject

class TechnicalBlogFragment : Fragment(R.layout.fragment_technical_blog) {

    private var blogAdapter: BlogAdapter? = null
    /**
     * Reused across loads and cleared at the top of each successful response, so reloading
     * replaces the posts rather than appending to them.
     */
    private val articles = java.util.ArrayList<Article>()
    private lateinit var mActivity: Activity
    private lateinit var binding: FragmentTechnicalBlogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentTechnicalBlogBinding.inflate(inflater, container, false)

        getArticles()



        return binding.root
    }

    /**
     * Hides the retry view and shows the progress bar before sending, so a retry click visibly
     * restarts loading. Only page 1 with up to 100 posts is requested, so later posts are never
     * fetched.
     */
    private fun getArticles() {

        binding.articleProgressBar.visibility = View.VISIBLE
        binding.articleRetry.visibility = View.GONE

        val request = JsonArrayRequest(
            Request.Method.GET,
            "https://app.example/wp-json/wp/v2/posts?&_embed=true&&categories=791&&per_page=100&&page=1",
            null, { response ->


                binding.articleProgressBar.visibility = View.GONE
                binding.articleRetry.visibility = View.GONE

                articles.clear()
                for (i in 0 until response.length()) {
                    try {

                        val article = Article()

                        val article_obj = response.getJSONObject(i)
                        val title_obj = article_obj.getJSONObject("title")
                        val content_obj = article_obj.getJSONObject("content")
                        val excerpt_obj = article_obj.getJSONObject("excerpt")
                        // The image comes from the first entry of the embedded featured media
                        // array. A post without that entry, or without any key read here, raises
                        // JSONException and is left out.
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
                // A vertical LinearLayoutManager is attached, and it is replaced together with the
                // adapter on every successful load.
                binding.recyclerview.layoutManager = LinearLayoutManager(activity)
                val manager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, true)
                manager.reverseLayout = true
                binding.recyclerview.adapter = blogAdapter
            }, {


                binding.articleProgressBar.visibility = View.GONE
                binding.articleRetry.visibility = View.VISIBLE

                // Set again on every failure, which replaces the previous listener on the same
                // view rather than adding another.
                binding.articleRetry.setOnClickListener {
                    getArticles()
                }


            })
        // The timeout starts at 5000 ms. The library defaults allow one retry, and with a
        // multiplier of 1 the retry's timeout is 5000 + 5000 × 1 = 10000 ms.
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
        fun newInstance(): TechnicalBlogFragment = TechnicalBlogFragment()
    }

}
