package com.miravan.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.FragmentWriteMyselfPresellApartmentBinding
import com.miravan.model.WriteMyselfModel
import com.miravan.view.adapter.WriteMyselfPresellAdapter
import org.json.JSONException

/**
 * Shows presell ad titles in a grid, fetched again each time the view is created.
 */
class WriteMyselfpreSellApartmentFragment : Fragment(R.layout.fragment_write_myself_presell_apartment) {

    private lateinit var mActivity: Activity
    private lateinit var binding: FragmentWriteMyselfPresellApartmentBinding
    var models: ArrayList<WriteMyselfModel> = ArrayList()
    var adapter: WriteMyselfPresellAdapter? = null
    private var requestQueue: RequestQueue? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWriteMyselfPresellApartmentBinding.inflate(inflater, container, false)
        binding.progressBar.visibility = View.VISIBLE
        getAdsContentPresell()
        return binding.root
    }

    private fun getAdsContentPresell() {
        val presell = "https://listings.example/advertising/presell.php"
        val queue = requestQueue ?: Volley.newRequestQueue(activity).also { requestQueue = it }
        val getAdsContent = JsonArrayRequest(Request.Method.GET, presell, null,
            { response ->
                binding.progressBar.visibility = View.GONE
                models.clear()
                for (i in 0 until response.length()) {
                    try {
                        val model = WriteMyselfModel()
                        val jsonObject = response.getJSONObject(i)
                        model.id = jsonObject.getString("id")
                        model.title = jsonObject.getString("title")
                        models.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                adapter = WriteMyselfPresellAdapter(mActivity, models)
                binding.gridView.adapter = adapter
            },
            { error ->
                error.printStackTrace()
                binding.progressBar.visibility = View.GONE
            }
        )
        queue.add(getAdsContent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity)
            mActivity = context
    }

    override fun onDestroy() {
        requestQueue?.stop()
        super.onDestroy()
    }
}
