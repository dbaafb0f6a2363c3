/*
 * Fetches apartment-sell entries as a JSON array and shows them in a grid. onAttach keeps the host
 * Activity. onCreateView then inflates the binding, shows the progress bar and starts one GET
 * request. Volley delivers the array on the main thread, where the elements become
 * WriteMyselfModel items in models and a new adapter is built over that list. Both callbacks hide
 * the progress bar and stop the queue.
 */
package com.miravan.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.FragmentWriteMyselfSellApartmentBinding
import com.miravan.model.WriteMyselfModel
import com.miravan.view.adapter.WriteMyselfSellAdapter
import org.json.JSONException

class WriteMyselfSellApartmentFragment : Fragment(R.layout.fragment_write_myself_sell_apartment) {

    /**
     * Set in onAttach, which runs before onCreateView, and read when the adapter is built in the
     * response callback. It stays unset if the attached context is not an Activity.
     */
    private lateinit var mActivity: Activity
    private lateinit var binding: FragmentWriteMyselfSellApartmentBinding
    var models: ArrayList<WriteMyselfModel> = ArrayList()
    var adapter: WriteMyselfSellAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Assigned before the request starts, since both callbacks write to its views.
        binding = FragmentWriteMyselfSellApartmentBinding.inflate(inflater, container, false)

        binding.progressBar.visibility = View.VISIBLE

        getAdsContentApartmentSell()

        return binding.root
    }

    private fun getAdsContentApartmentSell() {

        val apartmentSell = "https://listings.example/advertising/apartment_sell.php"
        // A new queue is made on every call, so each onCreateView sends its own request.
        val queue = Volley.newRequestQueue(activity)
        val getAdsContent = JsonArrayRequest(

            Request.Method.GET, apartmentSell, null,

            { response ->
                binding.progressBar.visibility = View.GONE

                // Entries replace whatever models held before. An empty array leaves an
                // empty grid.
                models.clear()
                for (i in 0 until response.length()) {
                    try {

                        val model = WriteMyselfModel()
                        // A non-object element, or a missing id or title, throws here, and the
                        // catch drops only that element. For three elements where the second lacks
                        // title, models ends with two.
                        val jsonObject = response.getJSONObject(i)
                        model.setId(jsonObject.getString("id"))
                        model.setTitle(jsonObject.getString("title"))
                        models.add(model)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                adapter = WriteMyselfSellAdapter(mActivity, models)
                binding.gridView.adapter = adapter

                binding.gridView.setOnItemClickListener { _, _, _, _ ->
                }
                queue.stop()
            },

            { error ->
                error.printStackTrace()
                binding.progressBar.visibility = View.GONE
                queue.stop()
            }
        )
        queue.add(getAdsContent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity)
            mActivity = context
    }

    companion object {
        fun newInstance(): WriteMyselfSellApartmentFragment {
            return WriteMyselfSellApartmentFragment()
        }
    }
}
