/*
 * Builds a Volley POST whose form body carries only the id given at construction. It is sent under
 * the key "cid", not "id".
 */
package com.miravan.view.adapter

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class PinCustomerOnlineRequest(url: String,private val id : String,
                               listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Method.POST, url, listener, errorListener) {

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

    override fun getParams(): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["cid"] = id
        return params
    }

}
