/*
 * Posts the discount code typed on the subscription screen as a form-encoded Volley POST. The
 * server's reply string goes to the listener.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class CheckDiscountCodeRequest(url: String, private val activity: ResultSubscriptionActivity, listener: Response.Listener<String>?, errorListener: Response.ErrorListener?) : StringRequest(Request.Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val param: MutableMap<String, String> = HashMap()
        // If discount is null, the safe call gives null, and toString() then sends the text "null"
        // instead of throwing.
        param["discount_code"] = activity.discount?.text.toString()
        return param
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
