/*
 * Builds a Volley form-encoded POST that carries a customer id from SellPinCustomersAdapter.bsh_id
 * plus two date strings read from static fields of SellCustomerMainActivity.
 */
package com.miravan.view.adapter

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.view.activity.SellCustomerMainActivity

import java.util.HashMap

// Sets the customer's follow date on the server to today's date
class UpdateFollowDateOnlineZoomRequest(
    url: String,
    private val adapter: SellPinCustomersAdapter,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

    override fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["id"] = adapter.bsh_id.toString()
        // Both dates are read when Volley builds the body, so SellCustomerMainActivity's date
        // fields must be set by then. They are sent as stored, with no formatting here.
        params["follow_date"] = SellCustomerMainActivity.today_date
        params["follow_date_gregorian"] = SellCustomerMainActivity.today_date_gregorian
        return params
    }


}
