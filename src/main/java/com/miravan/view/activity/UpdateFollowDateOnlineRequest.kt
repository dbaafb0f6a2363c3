/*
 * Posts a new follow-up date for one customer id. The date is sent in both forms, taken from the
 * static today_date and today_date_gregorian on RentCustomerMainActivity.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

internal class UpdateFollowDateOnlineRequest(url: String, val id: String, listener: Response.Listener<String>?, errorListener: Response.ErrorListener?) : StringRequest(Request.Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val param: MutableMap<String, String> = HashMap()
        param["id"] = id
        // These dates are not passed in, so the request sends whatever the activity's static
        // fields hold when Volley builds the body.
        param["follow_date"] = RentCustomerMainActivity.today_date
        param["follow_date_gregorian"] = RentCustomerMainActivity.today_date_gregorian
        return param
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
