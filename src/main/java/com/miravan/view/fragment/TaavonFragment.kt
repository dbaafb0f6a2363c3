/*
 * Fetches statistics records for the phone number saved in shared preferences and lists them in a
 * RecyclerView. onAttach keeps the host Activity, and onCreateView reads the saved number and
 * calls getTaavon. getTaavon parses the response into Taavon objects for a new
 * TaavonStatisticsAdapter. Each load stops the previous request queue before creating its own, and
 * onDestroyView stops the current one.
 */
package com.miravan.view.fragment

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.FragmentTaavonBinding
import com.miravan.model.Taavon
import com.miravan.view.adapter.TaavonStatisticsAdapter
import org.json.JSONException

class TaavonFragment : Fragment(R.layout.fragment_taavon) {

    private lateinit var binding: FragmentTaavonBinding
    var taavons = ArrayList<Taavon>()
    var adapter: TaavonStatisticsAdapter? = null
    private lateinit var mActivity: Activity

    /**
     * Filled from the "MOBILE" preference in onCreateView and sent as the phone query parameter;
     * when the key is absent it stays empty and the request carries an empty phone value.
     */
    private var mobile = ""
    private var myPrefs: SharedPreferences? = null
    /**
     * Kept so the next load and onDestroyView can stop the queue this fragment created.
     */
    private var requestQueue: RequestQueue? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentTaavonBinding.inflate(inflater, container, false)

        binding.progressBar.visibility = View.VISIBLE
        myPrefs = mActivity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        mobile = myPrefs?.getString("MOBILE", "").toString()

        getTaavon()

        return binding.root

    }


    /**
     * Uses the constructor without a method argument, which sends a GET. Both callbacks hide the
     * progress bar that onCreateView showed. A failure only shows a toast, with no retry.
     */
    private fun getTaavon() {

        val jsonArrayRequest = JsonArrayRequest(
            "https://app.example/CustomerNoteBook/get_taavon_statistics.php?phone=$mobile",
            { response ->
                binding.progressBar.visibility = View.GONE
                // An empty JSON array serializes as exactly "[]", so this shows the not-found view
                // and leaves any earlier list and adapter untouched.
                if (response.toString() == "[]") {
                    binding.not.visibility = View.VISIBLE
                } else {
                    taavons.clear()
                    for (i in 0 until response.length()) {
                        // A record missing any of the six keys throws JSONException and is
                        // skipped; the remaining records are still listed.
                        try {
                            val taavon = Taavon()
                            val jsonobject = response.getJSONObject(i)
                            taavon.customer_name = jsonobject.getString("name_customer")
                            taavon.customer_phone = jsonobject.getString("phone_customer")
                            taavon.taavon_note = jsonobject.getString("note")
                            taavon.taavon_date = jsonobject.getString("date")
                            taavon.taavon_name = jsonobject.getString("taavon_name")
                            taavon.taavon_phone = jsonobject.getString("taavon_phone")
                            taavons.add(taavon)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    adapter = TaavonStatisticsAdapter(mActivity, taavons)
                    binding.recyclerview.setAdapter(adapter)
                    binding.recyclerview.setHasFixedSize(true)
                    binding.recyclerview.layoutManager = LinearLayoutManager(mActivity)
                    val manager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, true)
                    manager.reverseLayout = true
                    binding.recyclerview.adapter = adapter

                }
            },
            { error ->
                binding.progressBar.visibility = View.GONE
                Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show()
            })
        // Stopping the old queue before replacing it means at most one queue created by this
        // fragment is dispatching requests at a time.
        requestQueue?.stop()
        val queue = Volley.newRequestQueue(mActivity)
        requestQueue = queue
        queue.add(jsonArrayRequest)


    }


    override fun onDestroyView() {
        // Stopping the queue along with the view keeps it from dispatching queued requests whose
        // callbacks would touch this binding. Clearing the reference lets the next getTaavon start
        // with a new queue.
        requestQueue?.stop()
        requestQueue = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            mActivity = context
        }
    }

    companion object {
        fun newInstance(): TaavonFragment = TaavonFragment()
    }
}
