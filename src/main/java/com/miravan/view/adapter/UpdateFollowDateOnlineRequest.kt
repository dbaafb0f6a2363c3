/*
 * Marks the customer in RentCustomersAdapter.bsh_id as followed up today. It sends today's date in
 * both forms held by RentCustomerMainActivity. The id and dates are read when Volley encodes the
 * body, not at construction.
 */
package com.miravan.view.adapter

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.view.activity.RentCustomerMainActivity

class UpdateFollowDateOnlineRequest(url: String,
                                    listener: Response.Listener<String>,
                                    errorListener: Response.ErrorListener) : StringRequest(Method.POST, url, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

    override fun getParams(): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["id"] = RentCustomersAdapter.bsh_id
        params["follow_date"] = RentCustomerMainActivity.today_date
        params["follow_date_gregorian"] = RentCustomerMainActivity.today_date_gregorian
        return params
    }

}
