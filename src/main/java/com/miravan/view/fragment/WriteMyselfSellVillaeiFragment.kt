/*
 * Fetches villaei-sell entries as a JSON array and shows them in a grid. It is built like the two
 * sell screens but uses WriteMyselfPresellAdapter as the grid adapter. onAttach stores the host
 * Activity, and onCreateView inflates the binding, shows the progress bar and sends one GET
 * request. The response callback turns each element into a WriteMyselfModel and hands the list to
 * a new adapter. Both callbacks stop the queue and hide the progress bar.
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
import com.miravan.databinding.FragmentWriteMyselfSellVillaeiBinding
import com.miravan.model.WriteMyselfModel
import com.miravan.view.adapter.WriteMyselfPresellAdapter
import org.json.JSONException

class WriteMyselfSellVillaeiFragment : Fragment(R.layout.fragment_write_myself_sell_villaei) {

    /**
     * Read when the adapter is constructed, so the host context must be an Activity for that step
     * to work.
     */
    private lateinit var mActivity: Activity
    private lateinit var binding: FragmentWriteMyselfSellVillaeiBinding
    var models: ArrayList<WriteMyselfModel> = ArrayList()
    var adapter: WriteMyselfPresellAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentWriteMyselfSellVillaeiBinding.inflate(inflater, container, false)

        binding.progressBar.visibility = View.VISIBLE

        getAdsContentVillaei()

        return binding.root
    }

    private fun getAdsContentVillaei() {

        val villaeiSell = "https://listings.example/advertising/villaei_sell.php"
        // One queue is made per call, and whichever callback runs stops it.
        val queue = Volley.newRequestQueue(activity)
        val getAdsContent = JsonArrayRequest(

            Request.Method.GET, villaeiSell, null,

            { response ->
                queue.stop()
                binding.progressBar.visibility = View.GONE
                models.clear()

                for (i in 0 until response.length()) {
                    try {

                        val model = WriteMyselfModel()
                        // Each element must be an object with id and title. Otherwise
                        // JSONException is caught and only that element is left out. For example,
                        // a two-object array whose second object lacks title gives one model.
                        val jsonObject = response.getJSONObject(i)
                        model.setId(jsonObject.getString("id"))
                        model.setTitle(jsonObject.getString("title"))
                        models.add(model)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                // Items from earlier responses are cleared before parsing. The adapter is built
                // only after parsing finishes.
                adapter = WriteMyselfPresellAdapter(mActivity, models)
                binding.gridView.adapter = adapter

                binding.gridView.setOnItemClickListener { _, _, _, _ ->
                }
            },

            { error ->
                error.printStackTrace()
                queue.stop()
                // Failure leaves models and any existing adapter untouched.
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

    companion object {
        fun newInstance(): WriteMyselfSellVillaeiFragment {
            return WriteMyselfSellVillaeiFragment()
        }
    }
}
