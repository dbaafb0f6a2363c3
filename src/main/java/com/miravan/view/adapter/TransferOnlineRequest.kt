/*
 * Sends one customer record as a form-encoded Volley POST. Most fields come from
 * RentCustomersAdapter companion values, and date, time, keyword and adviser phone come from the
 * adapter instance passed in. All of these must be set before Volley builds the body. The result
 * reaches the given listener or errorListener.
 */
package com.miravan.view.adapter

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class TransferOnlineRequest(url: String,private val adapter: RentCustomersAdapter,
                                   listener: Response.Listener<String>,
                                   errorListener: Response.ErrorListener) : StringRequest(Method.POST, url, listener, errorListener) {

    /**
     * Matches the key-value map from getParams, which Volley URL-encodes into the body.
     */
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

    /**
     * A new map is built on each call, so it reads the adapter values current at that moment.
     */
    override fun getParams(): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["cid"] = RentCustomersAdapter.bsh_id
        params["name"] = RentCustomersAdapter.bsh_name
        params["phone"] = RentCustomersAdapter.bsh_phone
        // Budge, title, address and repeat_time are always sent as a dash.
        params["budge"] = "-"
        params["deposit"] = RentCustomersAdapter.bsh_deposit
        params["rent"] = RentCustomersAdapter.bsh_rent
        params["title"] = "-"
        params["address"] = "-"
        params["repeat_time"] = "-"
        params["area"] = RentCustomersAdapter.bsh_area
        params["rate"] = RentCustomersAdapter.bsh_rate
        params["age"] = RentCustomersAdapter.bsh_age
        params["region"] = RentCustomersAdapter.bsh_region
        params["room"] = RentCustomersAdapter.bsh_room
        params["unit"] = RentCustomersAdapter.bsh_unit
        params["floor"] = RentCustomersAdapter.bsh_floor
        params["priority_features"] = RentCustomersAdapter.bsh_priority_features
        params["special_features"] = RentCustomersAdapter.bsh_special_features
        params["note"] = RentCustomersAdapter.bsh_notes
        // Num and done are the same for every request from this class.
        params["num"] = "4"
        params["done"] = "0"
        params["date"] = adapter.datePicker
        params["time"] = adapter.timePicker
        // If key is null, toString on the null text sends the four letters "null".
        params["keyword"] = adapter.key?.text.toString()
        params["adviser_phone"] = adapter.adviser_phone
        return params
    }

}
