/*
 * Posts a form carrying only the customer id given at construction, under the key id.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

/**
 * The id is captured in the constructor rather than read from shared companion fields, so later
 * changes to those fields do not affect this request.
 */
class DeleteCustomerOnlineRequest(url: String, private val id: String?, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String?>? {
        val MyData: MutableMap<String, String?> = HashMap()
        MyData["id"] = id
        return MyData
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

}
