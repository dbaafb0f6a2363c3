/*
 * Requests a JSON array of sell ads from its endpoint through Volley and lists them vertically in
 * a RecyclerView. The host Activity comes from onAttach, and onCreateView inflates the binding and
 * starts the fetch in the same call. The callbacks then hide the progress bar and either rebuild
 * the adapter from the parsed models or show a Toast with the error.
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
import com.android.volley.toolbox.JsonArrayRequest
import com.miravan.R
import com.miravan.databinding.FragmentDefaultSellApartmentBinding
import com.miravan.model.DefaultAdsModel
import com.miravan.view.adapter.DefaultAdsAdapter
import com.miravan.view.classes.AppSingleton
import org.json.JSONException
import org.json.JSONObject

class DefaultSellApartmentFragment : Fragment(R.layout.fragment_default_sell_apartment) {

    private lateinit var binding: FragmentDefaultSellApartmentBinding
    private lateinit var mActivity: Activity
    var adapter: DefaultAdsAdapter? = null
    /**
     * Refilled on each successful response and passed to a new adapter along with mActivity.
     */
    var models = ArrayList<DefaultAdsModel>()
    companion object {
        fun newInstance(): DefaultSellApartmentFragment {
            return DefaultSellApartmentFragment()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This assignment must happen before getAdsContentSellApartment, since both Volley
        // callbacks dereference binding when they fire.
        binding=FragmentDefaultSellApartmentBinding.inflate(inflater,container,false)
        getAdsContentSellApartment()
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is Activity)
            mActivity=context
    }

    private fun getAdsContentSellApartment() {
        val url = "https://ads-host.example/advertising/default_ad.php"
        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null, { response ->
            binding.progressBar.visibility=View.GONE
            // Emptying the field-level list keeps a repeated fetch, such as one after the view is
            // recreated, from showing entries twice.
            models.clear()
            var jsonObject: JSONObject
            for (i in 0 until response.length()) {
                try {
                    val model = DefaultAdsModel()
                    // Each element needs string-readable "id" and "text" keys. A missing key
                    // throws JSONException, which is caught so that only that ad is skipped; for
                    // example, two elements where one lacks text give one model.
                    jsonObject = response.getJSONObject(i)
                    val id = jsonObject.getString("id")
                    model.id=id
                    val content = jsonObject.getString("text")
                    model.text=content
                    models.add(model)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            adapter=DefaultAdsAdapter(mActivity,models)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)
            layoutManager.reverseLayout = true
            binding.recyclerView.adapter=adapter
        }) { error ->
            binding.progressBar.visibility=View.GONE
            // The Toast is shown only while the fragment still has an activity, so a late error
            // does nothing visible after detach.
            activity?.let { Toast.makeText(it, error.toString(), Toast.LENGTH_SHORT).show() } }
        // The safe call means a null instance sends nothing, and the progress bar then keeps
        // spinning.
        AppSingleton.getInstance(requireContext())?.addToRequestQueue(jsonArrayRequest)
    }

}
