/*
 * Posts the item, phone and ip of the subscription activity as a form-encoded request. The values
 * are read when Volley builds the body.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class GetDatesRequest(url: String, private val activity: ResultSubscriptionActivity, listener: Response.Listener<String>?, errorListener: Response.ErrorListener?) : StringRequest(Request.Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val param: MutableMap<String, String> = HashMap()
        // These are the same first three keys that ExtensionRequest sends, but without date and
        // extension_month.
        param["item"] = activity.item
        param["phone"] = activity.mobile
        param["ip"] = activity.ip
        return param
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
