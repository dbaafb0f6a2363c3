/*
 * Sends a form-encoded POST that sets a customer's follow date to today. The id comes from the
 * adapter, and both date strings are read from RentCustomerMainActivity's static fields when
 * Volley builds the body.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.view.activity.RentCustomerMainActivity

class UpdateFollowDateOnlineZoomRequest(
    url: String?,
    private val adapter: RentPinCustomersAdapter,
    listener: Response.Listener<String?>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {

        val today_date = RentCustomerMainActivity.today_date
        val today_date_gregorian = RentCustomerMainActivity.today_date_gregorian
        val params = HashMap<String, String>()
        // bsh_id goes through toString, so a null id is sent as the text "null".
        params["id"] = adapter.bsh_id.toString()
        params["follow_date"] = today_date
        params["follow_date_gregorian"] = today_date_gregorian

        return params
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
