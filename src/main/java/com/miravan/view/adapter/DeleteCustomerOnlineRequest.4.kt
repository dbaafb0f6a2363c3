/*
 * Builds a Volley POST whose form-encoded body carries one field, id. Volley calls getParams when
 * it encodes the body.
 */
package com.miravan.view.adapter

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import java.util.HashMap

// Sends the customer id to the server so that the customer is deleted
class DeleteCustomerOnlineRequest(
    url: String,
    id: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

    override fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["id"] = id!!
        return params
    }

    /**
     * Set once in init from the constructor argument, so the non-null assertion in getParams
     * holds.
     */
    private var id: String? = null

    init {
        this.id = id
    }
}
