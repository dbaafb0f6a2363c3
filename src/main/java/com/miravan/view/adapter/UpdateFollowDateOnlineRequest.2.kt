/*
 * Posts the shared bsh_id with today's date in two forms, today_date and today_date_gregorian from
 * SellCustomerMainActivity, so the customer's follow date becomes the current day.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.view.activity.SellCustomerMainActivity
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_id

/**
 * Takes no adapter or id; everything it sends is read from static fields when Volley builds the
 * body, so bsh_id must name the intended customer until then.
 */
class UpdateFollowDateOnlineRequest(url: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    protected override fun getParams(): Map<String, String?>? {
        val MyData: MutableMap<String, String?> = HashMap()
        MyData["id"] = bsh_id
        MyData["follow_date"] = SellCustomerMainActivity.today_date
        MyData["follow_date_gregorian"] = SellCustomerMainActivity.today_date_gregorian
        return MyData
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
