/*
 * Builds a Volley POST that sends the current customer's name and phone from
 * RentCustomersAdapter's shared fields. It also sends the adapter instance's archive_note and
 * adviser_phone. All of these are read when Volley encodes the body.
 */
package com.miravan.view.adapter

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class ArchiveCustomerOnlineRequest(url: String,private val adapter: RentCustomersAdapter,
                                   listener: Response.Listener<String>,
                                   errorListener: Response.ErrorListener) : StringRequest(Method.POST, url, listener, errorListener) {

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

    override fun getParams(): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["name"] = RentCustomersAdapter.bsh_name
        params["phone"] = RentCustomersAdapter.bsh_phone
        params["note"] = adapter.archive_note
        // The "post" value is a fixed literal and never comes from the customer.
        params["post"] = "2"
        params["adviser_phone"] = adapter.adviser_phone
        return params
    }

}
