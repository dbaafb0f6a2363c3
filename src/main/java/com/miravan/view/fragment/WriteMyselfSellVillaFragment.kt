/*
 * Fetches villa-sell entries as a JSON array and fills a grid with them, in the same flow as the
 * apartment screen but with its own endpoint and binding. Here the queue is stopped at the start
 * of each callback, before the views are touched. Volley is already delivering this response at
 * that point, so the stop only halts later dispatch. On success, models is cleared and refilled,
 * and the adapter is replaced with one built over it.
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
import com.miravan.databinding.FragmentWriteMyselfSellVillaBinding
import com.miravan.model.WriteMyselfModel
import com.miravan.view.adapter.WriteMyselfSellAdapter
import org.json.JSONException

class WriteMyselfSellVillaFragment : Fragment(R.layout.fragment_write_myself_sell_villa) {

    /**
     * Needed by the adapter in the response callback. onAttach only fills it when the context is
     * an Activity.
     */
    private lateinit var mActivity: Activity
    private lateinit var binding: FragmentWriteMyselfSellVillaBinding
    var models: ArrayList<WriteMyselfModel> = ArrayList()
    var adapter: WriteMyselfSellAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentWriteMyselfSellVillaBinding.inflate(inflater, container, false)

        binding.progressBar.visibility = View.VISIBLE

        getAdsContentVilla()

        return binding.root
    }

    private fun getAdsContentVilla() {

        val villaSell = "https://listings.example/advertising/villa_sell.php"
        // A queue is created per call. activity is non-null here because onCreateView runs only
        // while the fragment is attached.
        val queue = Volley.newRequestQueue(activity)
        val getAdsContent = JsonArrayRequest(

            Request.Method.GET, villaSell, null,

            { response ->
                queue.stop()
                binding.progressBar.visibility = View.GONE
                models.clear()

                for (i in 0 until response.length()) {
                    try {

                        val model = WriteMyselfModel()
                        // getJSONObject throws for a non-object element, and getString throws for
                        // a missing key. Either way the catch skips only that element, so one bad
                        // element among five leaves four models. A numeric id is coerced to its
                        // text form.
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
            },

            { error ->
                error.printStackTrace()
                queue.stop()
                // On failure, models and the grid keep whatever they held before.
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
        fun newInstance(): WriteMyselfSellVillaFragment {
            return WriteMyselfSellVillaFragment()
        }
    }
}
