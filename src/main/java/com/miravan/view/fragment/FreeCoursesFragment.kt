/*
 * Shows a paged list of free course posts fetched over HTTP with Volley, 20 posts per page.
 * onCreateView resets the paging state and asks for page 1. A scroll listener asks for the next
 * page when the list reaches its bottom and every page so far came back full. Each response
 * appends the parsed posts to freePosts, rebuilds the adapter over the whole list and, after page
 * 1, scrolls back near where the previous page ended. onAttach must store the hosting Activity
 * before any request is built, since both the adapter and the request queue use it.
 */
package com.miravan.view.fragment

import android.app.Activity
import android.content.Context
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
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.miravan.R
import com.miravan.databinding.FragmentFreeCoursesBinding
import com.miravan.model.FreePost
import com.miravan.view.adapter.FreeTabAdapter
import com.miravan.view.classes.AppSingleton
import org.json.JSONException

class FreeCoursesFragment : Fragment(R.layout.fragment_free_courses) {

    private lateinit var binding: FragmentFreeCoursesBinding
    private lateinit var mActivity: Activity
    private val freePosts: ArrayList<FreePost> = ArrayList()
    private var freeTabAdapter: FreeTabAdapter? = null
    private var pendingRequest: JsonArrayRequest? = null
    /**
     * The page most recently requested; it is advanced before the request for that page goes out.
     */
    var pageNum = 1
    var loadItemIndex: Int = -1
    /**
     * Counts the raw items returned by all pages, parsed or not, and drives the next-page test.
     */
    private var receivedCount = 0


    companion object {
        fun newInstance(): FreeCoursesFragment {
            return FreeCoursesFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFreeCoursesBinding.inflate(inflater, container, false)
        binding.progressBar.visibility = View.VISIBLE
        // Cancelling the earlier request keeps a late response from appending to the list that is
        // cleared next.
        pendingRequest?.cancel()
        freePosts.clear() // the view is made again when its tab comes back; the list starts afresh
        pageNum = 1
        receivedCount = 0
        getFreePosts(pageNum)
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Worked case: page 1 returns 20, so 20 / 20 = 1 equals pageNum and page 2 is
                    // asked for. If page 2 returns 7, then 27 / 20 = 1 no longer equals 2 and
                    // paging stops.
                    val currentSize = receivedCount
                    // Only load the next page when the current one came back full (20 items per page)
                    val isLastPage = currentSize.div(20) == pageNum

                    if (isLastPage) {
                        binding.loadMore.visibility = View.VISIBLE
                        // If this request fails, pageNum has already moved on, so later scrolls no
                        // longer pass the test; only the retry button asks for the page again.
                        pageNum++
                        getFreePosts(pageNum)
                    }
                }
            }
        })
        return binding.root
    }

    private fun getFreePosts(page: Int) {
        binding.retry.visibility = View.GONE
        val url =
            "https://blog-host.example/wp-json/wp/v2/posts?&_embed=true&&categories=62&&per_page=20&&page=$page"
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET,
            url,
            null,
            Response.Listener { response ->
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.GONE
                binding.loadMore.visibility = View.GONE
                val len = response.length()
                // Added before parsing, so items dropped by a JSONException still count toward the
                // page test.
                receivedCount += len
                val previousSize = freePosts.size
                for (i in 0 until len) {
                    try {
                        val freePost = FreePost()
                        val courses = response.getJSONObject(i)
                        val title = courses.getJSONObject("title")
                        val embedded = courses.getJSONObject("_embedded")
                        val media = embedded.getJSONArray("wp:featuredmedia")
                        freePost.id = courses.getInt("id")
                        freePost.title = title.getString("rendered")
                        // A post with no "_embedded" object or an empty featured media array
                        // throws here and is skipped by the catch, so it never reaches the list.
                        freePost.image = media.getJSONObject(0).getString("source_url")
                        freePost.link = courses.getString("link")
                        freePost.format = courses.getString("format")
                        freePosts.add(freePost)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                val staggeredGridLayoutManager =
                    StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
                staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0)

                binding.recyclerview.layoutManager = staggeredGridLayoutManager
                binding.recyclerview.isNestedScrollingEnabled = false
                // This one-column grid is the manager the list ends up with; it is replaced on
                // every response.
                binding.recyclerview.layoutManager = GridLayoutManager(activity, 1)
                // A fresh adapter over the whole list makes the view start from the top again,
                // which is why later pages scroll back below.
                freeTabAdapter = FreeTabAdapter(mActivity, freePosts)
                binding.recyclerview.adapter = freeTabAdapter

                if(page != 1){
                    // Scrolls to the last item of the previous page. After page 2 follows a full
                    // page 1, 20 - 1 = 19, however many posts page 2 brought.
                    loadItemIndex = previousSize - 1
                    // previousSize counts only posts that parsed, so skipped items move this
                    // position earlier.
                    binding.recyclerview.layoutManager?.scrollToPosition(loadItemIndex)
                }
            },
            Response.ErrorListener {
                binding.progressBar.visibility = View.GONE
                binding.retry.visibility = View.VISIBLE
                // The handler captures the failed page number, so a retry asks for that same page.
                binding.retry.setOnClickListener {
                    getFreePosts(page)
                }
            }
        )

        // The first timeout is 5000 ms, with Volley's default retry count and backoff multiplier.
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        pendingRequest = jsonArrayRequest
        AppSingleton.getInstance(mActivity)?.addToRequestQueue(jsonArrayRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity)
            mActivity = context
    }
}
