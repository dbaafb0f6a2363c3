/*
 * Builds a form POST that asks to extend a subscription. Volley calls getParams when it builds the
 * body, so item, phone, ip and date are read from the subscription activity at send time. The
 * month count is fixed when the request is created.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class ExtensionRequest(url: String, private val activity: ResultSubscriptionActivity, private val exNum: String, listener: Response.Listener<String>?, errorListener: Response.ErrorListener?) : StringRequest(Request.Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val param: MutableMap<String, String> = HashMap()
        param["item"] = activity.item
        param["phone"] = activity.mobile
        param["ip"] = activity.ip
        param["date"] = activity.eDate
        // exNum is sent exactly as given, with no parsing or range check here.
        param["extension_month"] = exNum
        return param
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
