/*
 * Loads a list of villaei ads over the network and displays it in this fragment. onCreateView
 * inflates the binding, makes the progress bar visible, and uses the shared
 * AdvertisingActivity.index to pick the sell request for "5" or the rent request for "6". Each
 * request goes through the AppSingleton queue. When a JSON array comes back, its id/content pairs
 * become DefaultAdsModel entries in models, which a new DefaultAdsAdapter then shows. On failure,
 * the bar is hidden and the error text is shown in a toast. The host activity kept by onAttach is
 * what the adapter is created with, so attachment has to come first.
 */
package com.miravan.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.miravan.R
import com.miravan.databinding.FragmentDefaultVillaeiBinding
import com.miravan.model.DefaultAdsModel
import com.miravan.view.activity.AdvertisingActivity
import com.miravan.view.adapter.DefaultAdsAdapter
import com.miravan.view.classes.AppSingleton
import org.json.JSONArray
import org.json.JSONException

class DefaultVillaeiFragment : Fragment(R.layout.fragment_default_villaei) {
    /**
     * Shared with the adapter; every response empties it and fills it again, so it only ever
     * reflects the latest reply.
     */
    var models = ArrayList<DefaultAdsModel>()
    var adapter: DefaultAdsAdapter? = null
    /**
     * Assigned in onAttach; since attachment precedes onCreateView, it is ready before any
     * response handler reads it.
     */
    private lateinit var mActivity: Activity
    private lateinit var binding: FragmentDefaultVillaeiBinding

    companion object {
        fun newInstance() = DefaultVillaeiFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDefaultVillaeiBinding.inflate(inflater, container, false)
        binding.progressBar.visibility = View.VISIBLE
        // The two checks are independent, but index cannot equal both strings, so at most one
        // request starts; other values start none and leave the bar showing.
        if (AdvertisingActivity.index == "5") {
            getAdsContentSellVillaei()
        }
        if (AdvertisingActivity.index == "6") {
            getAdsContentRentVillaei()
        }
        return binding.root
    }

    private fun getAdsContentSellVillaei() {
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, "https://listings.example/advertising/villaei_sell_default.php",
            null,
            { response: JSONArray ->
                binding.progressBar.visibility = View.GONE
                // Without this clear, a second response would append to the items of the first.
                models.clear()
                for (i in 0 until response.length()) {
                    // The try wraps one element at a time: if element 0 has no "id", it is dropped
                    // and elements 1 onward are still read, so an array of four with one broken
                    // object gives three models.
                    try {
                        val model = DefaultAdsModel()
                        val `object` = response.getJSONObject(i)
                        model.id = `object`.getString("id")
                        model.text = `object`.getString("content")
                        models.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                adapter = DefaultAdsAdapter(mActivity, models)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                val manager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)
                manager.reverseLayout = true
                binding.recyclerView.adapter = adapter
            }
        ) { error: VolleyError ->
            binding.progressBar.visibility = View.GONE
            // A null activity means the fragment is no longer attached, so the error is dropped
            // silently.
            activity?.let { Toast.makeText(it, error.toString(), Toast.LENGTH_SHORT).show() }
        }

        // Enqueueing returns at once; the handlers above fire when Volley delivers the reply, and
        // a null instance means no request is made.
        AppSingleton.getInstance(requireContext())?.addToRequestQueue(jsonArrayRequest)
    }

    /**
     * Mirrors the sell request except for the rent endpoint.
     */
    private fun getAdsContentRentVillaei() {
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, "https://listings.example/advertising/villaei_rent_default.php",
            null,
            { response: JSONArray ->
                binding.progressBar.visibility = View.GONE
                models.clear()
                for (i in 0 until response.length()) {
                    try {
                        val model = DefaultAdsModel()
                        val `object` = response.getJSONObject(i)
                        model.id = `object`.getString("id")
                        model.text = `object`.getString("content")
                        models.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                adapter = DefaultAdsAdapter(mActivity, models)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                val manager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)
                manager.reverseLayout = true
                binding.recyclerView.adapter = adapter
            }
        ) { error: VolleyError ->
            binding.progressBar.visibility = View.GONE
            activity?.let { Toast.makeText(it, error.toString(), Toast.LENGTH_SHORT).show() }
        }

        AppSingleton.getInstance(requireContext())?.addToRequestQueue(jsonArrayRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the context only when it is an Activity, the type the adapter constructor takes.
        if (context is Activity) mActivity = context
    }
}
