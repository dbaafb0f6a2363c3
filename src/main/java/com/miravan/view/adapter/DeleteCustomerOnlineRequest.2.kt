/*
 * Sends a form-encoded POST whose body holds only the customer id given at construction. Volley
 * calls getParams and getBodyContentType while building the request and passes the response or
 * error to the supplied listeners.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class DeleteCustomerOnlineRequest(
    url: String?,
    private val id: String?,
    listener: Response.Listener<String?>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String?> {

        val params = HashMap<String, String?>()
        params["id"] = id

        return params
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
