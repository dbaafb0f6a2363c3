/*
 * Sends a form-encoded POST that carries only the id given to the constructor. Unlike the requests
 * built from companion fields, its body does not depend on shared state that could change before
 * Volley sends it.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

internal class DeleteTaskRequest(url: String?, private val id: String, listener: Response.Listener<String?>?, errorListener: Response.ErrorListener?) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String>  {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["id"] = id
        return hashMap
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

}
