/*
 * Fetches a JSON array of villa rent ads and shows each entry's id and title in a grid through
 * WriteMyselfSellAdapter. onCreateView shows the progress bar and starts getAdsContentVilla. Its
 * success callback rebuilds models and binds a new adapter, and its failure callback only logs and
 * hides the progress bar. Each load builds a new Volley request queue, which onDestroyView stops
 * and drops.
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
import com.miravan.databinding.FragmentWriteMyselfRentVillaBinding
import com.miravan.model.WriteMyselfModel
import com.miravan.view.adapter.WriteMyselfSellAdapter

import org.json.JSONArray
import org.json.JSONException

class WriteMyselfRentVillaFragment : Fragment(R.layout.fragment_write_myself_rent_villa) {

    /**
     * Entries are replaced on every load.
     */
    var models: ArrayList<WriteMyselfModel> = ArrayList()
    var adapter: WriteMyselfSellAdapter? = null
    private var requestQueue: RequestQueue? = null
    /**
     * Assigned in onAttach before any load and handed to the adapter, so a non-Activity host would
     * leave it unset and make the callback throw.
     */
    private lateinit var mActivity: Activity

    private lateinit var binding: FragmentWriteMyselfRentVillaBinding

    companion object {

        fun newInstance(): WriteMyselfRentVillaFragment {
            return WriteMyselfRentVillaFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentWriteMyselfRentVillaBinding.inflate(inflater, container, false)
        binding.progressBar.visibility = View.VISIBLE

        getAdsContentVilla()
        return binding.root
    }

    private fun getAdsContentVilla() {
        val requestGetPropertyRent = JsonArrayRequest(Request.Method.GET,
            "https://shop.example/advertising/villa_rent.php",
            null, { response: JSONArray ->
                binding.progressBar.visibility = View.GONE

                // Clearing happens in the callback, so a second load replaces entries instead of
                // adding to them. An empty array leaves an empty grid.
                models.clear()
                for (i in 0 until response.length()) {
                    // An element missing id or title throws and is skipped alone.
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

                // The adapter is built only after the loop, over the full list.
                adapter = WriteMyselfSellAdapter(mActivity, models)
                binding.gridView.adapter = adapter
                binding.gridView.onItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->

                }

            }, { error: VolleyError ->
                error.printStackTrace()
                // On failure the grid keeps whatever adapter it already had, or none.
                binding.progressBar.visibility = View.GONE
            }
        )
        // A fresh queue is made per call. The field keeps only the newest one, which is the one
        // onDestroyView can stop.
        requestQueue = Volley.newRequestQueue(activity)
        requestQueue?.add(requestGetPropertyRent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the queue when the view goes halts further processing of requests still
        // waiting. Their callbacks would otherwise write to this view's binding.
        requestQueue?.stop()
        requestQueue = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            mActivity = context
        }
    }
}
