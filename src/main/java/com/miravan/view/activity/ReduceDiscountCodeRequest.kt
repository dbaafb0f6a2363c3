/*
 * Posts a discount code as a form-encoded request. Unlike CheckDiscountCodeRequest, it reads the
 * code from the static dc on ResultSubscriptionActivity, not from a text field, so dc must hold
 * the code by the time Volley builds the body.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class ReduceDiscountCodeRequest(url: String, listener: Response.Listener<String>?, errorListener: Response.ErrorListener?) : StringRequest(Request.Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val param: MutableMap<String, String> = HashMap()
        param["discount_code"] = ResultSubscriptionActivity.dc
        return param
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
