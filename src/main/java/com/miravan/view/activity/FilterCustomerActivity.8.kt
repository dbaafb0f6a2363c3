package com.miravan.view.activity

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityFilterCustomerBinding
import com.miravan.model.FilterModel
import com.miravan.view.adapter.FilterRegionAdapter
import com.miravan.view.classes.ConnectionReceiver
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.text.DecimalFormat
import java.util.ArrayList

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import org.json.JSONException

/**
 * Reads region lists either from the server or from local SQLite, depending on network_state and
 * live connectivity.
 */
class FilterCustomerActivity : AppCompatActivity(), View.OnClickListener, ConnectionReceiver.ReceiverListener {

    /**
     * Kept in the companion, so these values are shared by every instance of this activity and
     * outlive any single one.
     */
    companion object {
        private var adviser_phone: String? = null
        private var network_state: String? = null
        private var internetStatus = false

    }

    lateinit var binding: ActivityFilterCustomerBinding
    private var getTitle: String? = null
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: MaterialProgressBar
    private var values = ArrayList<FilterModel>()
    private var values2 = ArrayList<FilterModel>()

    /**
     * Only "online" with a live connection goes to the server. A null or unknown network_state
     * matches neither branch, so no sheet opens.
     */
    private fun getRegionsS() {
        when {
            network_state.equals("online") -> {
                if (internetStatus) {
                    getRegionsSell()
                } else {
                    getRegionsSellFromSQLite()
                }
            }
            network_state.equals("offline") -> {
                getRegionsSellFromSQLite()
            }
        }
    }

    /**
     * Shows a bottom sheet and fills it from the sell-regions endpoint. The confirm button stays
     * hidden until a response arrives.
     */
    private fun getRegionsSell() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view1 = inflater.inflate(R.layout.filter_bottomsheetdialog, null)
        bottomSheetDialog.setContentView(view1)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)
        val title = view1.findViewById<TextView>(R.id.title)
        recyclerView = view1.findViewById(R.id.recyclerView)
        progressBar = view1.findViewById(R.id.progressBar)
        val confirm = view1.findViewById<Button>(R.id.confirm)
        title.text = getTitle
        confirm.visibility = Button.GONE
        // Cleared before each request so that opening the sheet again does not append duplicates.
        values.clear()
        val url = "https://notebook-api.example/CustomerNoteBook/get_regions_sell.php?adviser_phone=" + Uri.encode(adviser_phone)
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, url, null,
            Response.Listener { response ->
                progressBar.visibility = View.GONE
                confirm.visibility = View.VISIBLE
                // An empty array sets no adapter, but confirm is still shown.
                for (i in 0..response.length() - 1) {
                    try {
                        val model = FilterModel()
                        val jsonObject = response.getJSONObject(i)
                        val region = jsonObject.getString("region")
                        model.text = region
                        values.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    recyclerView.layoutManager = LinearLayoutManager(this)
                    adapter2 = FilterRegionAdapter(this, values)
                    recyclerView.adapter = adapter2
                }
            }, Response.ErrorListener { error ->
                error.printStackTrace()
                progressBar.visibility = View.GONE
            })
        // A new queue is built on every call.
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(jsonArrayRequest)
        // The region field is filled from database.getList(), not from values.
        confirm.setOnClickListener {
            binding.textInputEdittextRegion.setText(database.getList())
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * The local read is synchronous, so the progress bar is hidden at once.
     */
    private fun getRegionsSellFromSQLite() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view1 = inflater.inflate(R.layout.filter_bottomsheetdialog, null)
        bottomSheetDialog.setContentView(view1)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)
        val title = view1.findViewById<TextView>(R.id.title)
        val regionList = view1.findViewById<RecyclerView>(R.id.recyclerView)
        progressBar = view1.findViewById(R.id.progressBar)
        val confirm = view1.findViewById<Button>(R.id.confirm)
        title.text = getTitle
        confirm.visibility = Button.GONE
        progressBar.visibility = View.GONE
        values2.clear()
        // Replaces the list object instead of filling it. The clear above empties the previous
        // list, which an older adapter may still hold.
        values2 = dbHelperCustomerSell.getRegions()
        regionList.layoutManager = LinearLayoutManager(this)
        adapter2 = FilterRegionAdapter(this, values2)
        regionList.adapter = adapter2
        confirm.setOnClickListener {
            binding.textInputEdittextRegion.setText(database.getList())
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * Same dispatch as getRegionsS, for rent regions.
     */
    private fun getRegionsR() {
        when {
            network_state.equals("online") -> {
                if (internetStatus) {
                    getRegionsRent()
                } else {
                    getRegionsRentFromSQLite()
                }
            }
            network_state.equals("offline") -> {
                getRegionsRentFromSQLite()
            }
        }
    }

    private fun getRegionsRent() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view1 = inflater.inflate(R.layout.filter_bottomsheetdialog, null)
        bottomSheetDialog.setContentView(view1)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)
        val title = view1.findViewById<TextView>(R.id.title)
        recyclerView = view1.findViewById(R.id.recyclerView)
        progressBar = view1.findViewById(R.id.progressBar)
        val confirm = view1.findViewById<Button>(R.id.confirm)
        title.text = getTitle
        confirm.visibility = Button.GONE
        values.clear()
        val url = "https://notebook-api.example/CustomerNoteBook/get_regions_rent.php?adviser_phone=" + Uri.encode(adviser_phone)
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, url, null,
            Response.Listener { response ->
                progressBar.visibility = View.GONE
                confirm.visibility = View.VISIBLE
                for (i in 0..response.length() - 1) {
                    try {
                        val model = FilterModel()
                        val jsonObject = response.getJSONObject(i)
                        val region = jsonObject.getString("region")
                        model.text = region
                        values.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    recyclerView.layoutManager = LinearLayoutManager(this)
                    adapter2 = FilterRegionAdapter(this, values)
                    recyclerView.adapter = adapter2
                }
            }, Response.ErrorListener { error ->
                error.printStackTrace()
                progressBar.visibility = View.GONE
            })
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(jsonArrayRequest)
        confirm.setOnClickListener {
            binding.textInputEdittextRegion.setText(database.getList())
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * Opens no sheet of its own. It reuses recyclerView and progressBar from an earlier sheet, and
     * touching them before any sheet has set them throws UninitializedPropertyAccessException.
     */
    private fun getRegionsRentFromSQLite() {
        progressBar.visibility = View.GONE
        values2 = dbHelperCustomerRent.getRegions()
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter2 = FilterRegionAdapter(this, values2)
        recyclerView.adapter = adapter2
    }

    /**
     * Registers for later connectivity changes and also reads the current state now, so
     * internetStatus is set before the first broadcast arrives.
     */
    private fun checkConnection() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(ConnectionReceiver(), intentFilter)
        ConnectionReceiver.setListener(this)
        val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // No active network gives false. A network that is still connecting counts as connected.
        val isConnected =
            activeNetwork != null && activeNetwork.isConnectedOrConnecting
        internetStatus(isConnected)
    }

    /**
     * Writes the shared companion flag, so every instance sees the change.
     */
    private fun internetStatus(isConnected: Boolean) {
        if (isConnected) {
            internetStatus = true
        } else{
            internetStatus = false
        }
    }

    override fun onNetworkChange(isConnected: Boolean) {
        internetStatus(isConnected)
    }

    /**
     * Groups thousands and drops decimals. For example, 1234567.8 gives "1,234,568". The separator
     * follows the default locale.
     */
    fun formatNumber(n: Double): String {
        val formatter = DecimalFormat("#,###")
        return formatter.format(n)
    }

    /**
     * apply() writes in the background. loadSavedPreferences reads these keys.
     */
    private fun savePreferences(key: String, value: String) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * A missing key gives an empty field.
     */
    private fun loadSavedPreferences() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        binding.textInputEdittextBudgeMin.setText(sharedPreferences.getString("min_budge", ""))
        binding.textInputEdittextBudgeMax.setText(sharedPreferences.getString("max_budge", ""))
        binding.textInputEdittextDepositMin.setText(sharedPreferences.getString("min_deposit", ""))
        binding.textInputEdittextDepositMax.setText(sharedPreferences.getString("max_deposit", ""))
        binding.textInputEdittextRentMin.setText(sharedPreferences.getString("min_rent", ""))
        binding.textInputEdittextRentMax.setText(sharedPreferences.getString("max_rent", ""))
        binding.textInputEdittextAreaMin.setText(sharedPreferences.getString("min_area", ""))
        binding.textInputEdittextAreaMax.setText(sharedPreferences.getString("max_area", ""))
        binding.textInputEdittextAgeMin.setText(sharedPreferences.getString("min_age", ""))
        binding.textInputEdittextAgeMax.setText(sharedPreferences.getString("max_age", ""))
        binding.textInputEdittextFloorMin.setText(sharedPreferences.getString("min_floor", ""))
        binding.textInputEdittextFloorMax.setText(sharedPreferences.getString("max_floor", ""))
        binding.textInputEdittextRegion.setText(sharedPreferences.getString("region", ""))
        // Flags are only ever switched on here, never off. Any value other than "1" keeps the
        // state the layout set.
        if (sharedPreferences.getString("parking", "").equals("1")) {
            binding.parking.isChecked = true
        }

        if (sharedPreferences.getString("anbari", "").equals("1")) {
            binding.anbari.isChecked = true
        }

        if (sharedPreferences.getString("asansor", "").equals("1")) {
            binding.asansor.isChecked = true
        }

        // At most one of the five rate options matches. A value outside "1"–"5" leaves all five
        // unchanged.
        if (sharedPreferences.getString("rate", "").equals("1")) {
            binding.one.isChecked = true
        }

        if (sharedPreferences.getString("rate", "").equals("2")) {
            binding.two.isChecked = true
        }

        if (sharedPreferences.getString("rate", "").equals("3")) {
            binding.three.isChecked = true
        }

        if (sharedPreferences.getString("rate", "").equals("4")) {
            binding.four.isChecked = true
        }

        if (sharedPreferences.getString("rate", "").equals("5")) {
            binding.five.isChecked = true
        }
    }
}
