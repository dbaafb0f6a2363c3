package com.miravan.view.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.model.FilterModel
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.FilterCustomersAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import org.json.JSONException

class FilterCustomerActivity : AppCompatActivity(), View.OnClickListener,
    ConnectionReceiver.ReceiverListener {

    private var getTitle: String? = null

    private var values = java.util.ArrayList<FilterModel>()

    lateinit var progressBar: MaterialProgressBar

    lateinit var recyclerView: RecyclerView

    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance of this activity.
         * It picks between the online and SQLite sheets.
         */
        private var internetStatus: Boolean = false
    }

    private fun displayBottomSheetDialog(type: String) {
        //check internet connectivity
        if (internetStatus) {
            displayBottomSheetDialogOnline(type)
        } else {
            displayBottomSheetDialogSQLite(type)
        }
    }

    private fun displayBottomSheetDialogOnline(type: String) {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val sheetView = inflater.inflate(
            R.layout.filter_bottomsheetdialog,
            null
        )
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true) //to hide the bottom sheet dialog on back button click.

        val title = sheetView.findViewById<TextView>(R.id.title)
        recyclerView = sheetView.findViewById(R.id.recyclerView) as RecyclerView
        progressBar = sheetView.findViewById(R.id.progressBar)
        val confirm = sheetView.findViewById<Button>(R.id.confirm)

        title.text = getTitle
        // The online list has no confirm step.
        confirm.visibility = View.GONE

        // The same list is reused on every opening of the sheet, so it is emptied first to keep
        // earlier results from piling up.
        values.clear()

        // type is both the query parameter and the JSON field read from each returned row.
        var url =
            "https://server.example/CustomerNoteBook/get_filter_result.php?type=$type"

        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, url, null,
            Response.Listener {
                progressBar.visibility = View.GONE
                for (i in 0 until it.length()) {

                    try {
                        var filter = FilterModel()

                        val itemObject = it.getJSONObject(i)
                        filter.id = itemObject.getString("id")
                        // Each row's text is read from the field named by type, so the server must
                        // return that key. A row lacking it or "id" is logged and skipped, and the
                        // rest still load.
                        filter.text = itemObject.getString(type)
                        values.add(filter)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                // Inside this lambda, this is the activity, not the listener.
                val layoutManager = LinearLayoutManager(this)
                recyclerView.layoutManager = layoutManager
                adapter = FilterCustomersAdapter(this, values)
                recyclerView.adapter = adapter
                adapter.notifyDataSetChanged()

                recyclerView.addOnItemTouchListener(
                    object : RecyclerView.OnItemTouchListener {
                        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                            return false
                        }

                        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                        }

                        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                        }
                    }
                )
            },
            Response.ErrorListener {
                it.printStackTrace()
                // The progress bar is hidden on both success and failure, so it never stays
                // spinning.
                progressBar.visibility = View.GONE
                Toast.makeText(this, it.toString(), Toast.LENGTH_SHORT).show()
            }
        )
        // A new request queue is created on every call.
        val requestQueue: RequestQueue = Volley.newRequestQueue(this)
        requestQueue.add(jsonArrayRequest)
    }

}
