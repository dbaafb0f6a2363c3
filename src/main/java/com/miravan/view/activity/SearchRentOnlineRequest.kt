/*
 * Sends a search term and the adviser's phone number to a URL as a URL-encoded form POST through
 * Volley. The raw response string goes to the supplied listeners. Volley calls getParams while
 * building the request body, so activity.adviser_phone is read when the request is sent, not when
 * it is built.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

internal class SearchRentOnlineRequest(
    url: String?,
    private val textToFind: String,
    private val activity: SearchCustomerActivity,
    listener: Response.Listener<String?>,
    errorListener: Response.ErrorListener?
) : StringRequest(
    Request.Method.POST, url,
    listener, errorListener
) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val parameters = HashMap<String, String>()
        parameters["key"] = textToFind
        parameters["adviser_phone"] = activity.adviser_phone.toString()
        return parameters
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
