/*
 * Fetches a JSON array of villaei rent ads and shows each entry's id and title in a grid through
 * WriteMyselfPresellAdapter. onCreateView shows the progress bar and calls getAdsContentVillaei.
 * Its success callback replaces models and binds a new adapter, and its failure callback logs and
 * hides the progress bar. One Volley queue is created lazily, reused by later loads and stopped
 * only in onDestroy, so it outlives individual views.
 */
package com.miravan.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.fragment.app.Fragment

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.FragmentWriteMyselfRentVillaeiBinding
import com.miravan.model.WriteMyselfModel
import com.miravan.view.adapter.WriteMyselfPresellAdapter

import org.json.JSONArray
import org.json.JSONException

class WriteMyselfRentVillaeiFragment : Fragment(R.layout.fragment_write_myself_rent_villaei) {

    /**
     * Entries are replaced on every load.
     */
    var models: ArrayList<WriteMyselfModel> = ArrayList()
    var adapter: WriteMyselfPresellAdapter? = null
    private lateinit var mActivity: Activity
    /**
     * Null until the first load and again after onDestroy; getAdsContentVillaei creates it when
     * null.
     */
    private var requestQueue: RequestQueue? = null

    private lateinit var binding: FragmentWriteMyselfRentVillaeiBinding

    companion object {

        fun newInstance(): WriteMyselfRentVillaeiFragment {
            return WriteMyselfRentVillaeiFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentWriteMyselfRentVillaeiBinding.inflate(inflater, container, false)
        // The success and failure callbacks both hide this again, so it stays up only while the
        // request is pending.
        binding.progressBar.visibility = View.VISIBLE

        getAdsContentVillaei()
        return binding.root
    }

    private fun getAdsContentVillaei() {
        val requestGetPropertyRent = JsonArrayRequest(Request.Method.GET,
            "https://shop.example/advertising/villaei_rent.php",
            null, { response: JSONArray ->
                binding.progressBar.visibility = View.GONE

                // Emptied inside the callback so each load replaces the previous entries. An empty
                // array gives an empty grid.
                models.clear()
                for (i in 0 until response.length()) {
                    // A JSONException for one element, such as a missing title, drops only that
                    // element.
                    try {
                        val model = WriteMyselfModel()
                        val responseObject = response.getJSONObject(i)
                        model.id = responseObject.getString("id")
                        model.title = responseObject.getString("title")

                        models.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // A new adapter is bound after every successful load, over the rebuilt list.
                adapter = WriteMyselfPresellAdapter(mActivity, models)
                binding.gridView.adapter = adapter
                binding.gridView.onItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->

                }

            }, { error: VolleyError ->
                error.printStackTrace()
                // On failure the grid keeps any adapter from an earlier load.
                binding.progressBar.visibility = View.GONE
            }
        )
        // The queue is built once per fragment and reused, and it uses Volley's default
        // retry policy.
        val requestQueue = this.requestQueue ?: Volley.newRequestQueue(activity).also { this.requestQueue = it }
        requestQueue.add(requestGetPropertyRent)
    }

    override fun onDestroy() {
        // The queue lives until the fragment itself is destroyed, so a response may arrive after a
        // view is rebuilt. The callbacks read the binding field when they run, so they update the
        // newest binding.
        requestQueue?.stop()
        // Clearing the field lets a later load build a new queue instead of adding to the stopped
        // one.
        requestQueue = null
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            mActivity = context
        }
    }
}
