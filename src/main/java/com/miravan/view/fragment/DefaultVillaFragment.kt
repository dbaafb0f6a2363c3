/*
 * Fetches a list of villa ads from a server and shows it in this fragment. When the view is
 * created, it shows a progress bar and reads the shared AdvertisingActivity.index; for "5" or "6"
 * it sends one of two GET requests through the AppSingleton queue. On success, the handler turns
 * the JSON array into DefaultAdsModel items, replaces models with them and hands that list to a
 * DefaultAdsAdapter on the RecyclerView. On error, the handler hides the bar and shows the error
 * text. onAttach must have stored the host activity before a response arrives, because the adapter
 * is built with it.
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
import com.miravan.databinding.FragmentDefaultVillaBinding
import com.miravan.model.DefaultAdsModel
import com.miravan.view.activity.AdvertisingActivity
import com.miravan.view.adapter.DefaultAdsAdapter
import com.miravan.view.classes.AppSingleton
import org.json.JSONArray
import org.json.JSONException

class DefaultVillaFragment : Fragment(R.layout.fragment_default_villa) {
    /**
     * Holds the parsed ads; the success handler clears and refills it on every response, and the
     * adapter is given this same list object.
     */
    var models = ArrayList<DefaultAdsModel>()
    var adapter: DefaultAdsAdapter? = null
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so it is filled by
     * the time a request sent from there returns.
     */
    private lateinit var mActivity: Activity
    private lateinit var binding: FragmentDefaultVillaBinding

    companion object {
        fun newInstance() = DefaultVillaFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDefaultVillaBinding.inflate(inflater, container, false)
        binding.progressBar.visibility = View.VISIBLE
        // Only "5" (sell) and "6" (rent) start a request; with any other value nothing is sent and
        // the progress bar stays visible.
        if (AdvertisingActivity.index == "5") {
            getAdsContentSellVilla()
        }
        if (AdvertisingActivity.index == "6") {
            getAdsContentRentVilla()
        }
        return binding.root
    }

    private fun getAdsContentSellVilla() {
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, "https://listings.example/advertising/villa_sell_default.php",
            null,
            { response: JSONArray ->
                binding.progressBar.visibility = View.GONE
                // Clearing first makes a response replace earlier items rather than add to them.
                models.clear()
                for (i in 0 until response.length()) {
                    // Each element is parsed on its own, so one bad entry is skipped while the
                    // rest load: three objects where the second lacks "content" leave two models,
                    // in server order.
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
            // If the fragment has been detached by the time the error arrives, activity is null
            // and no toast is shown.
            activity?.let { Toast.makeText(it, error.toString(), Toast.LENGTH_SHORT).show() }
        }

        // The request is only queued here and its callbacks run later; if getInstance yields null,
        // nothing is sent.
        AppSingleton.getInstance(requireContext())?.addToRequestQueue(jsonArrayRequest)
    }

    /**
     * Same flow as the sell request; only the endpoint differs.
     */
    private fun getAdsContentRentVilla() {
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, "https://listings.example/advertising/villa_rent_default.php",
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
        if (context is Activity) mActivity = context
    }
}
