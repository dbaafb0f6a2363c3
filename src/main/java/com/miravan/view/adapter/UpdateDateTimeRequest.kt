/*
 * Posts a new date and time for the record with the given id. datePicker and timePicker are read
 * from the adapter when Volley builds the body, so both must be set before the request is queued.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

internal class UpdateDateTimeRequest(url: String?, private val id: String, private val adapter: CalendarServiceAdapter, listener: Response.Listener<String?>?, errorListener: Response.ErrorListener?) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String>  {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["id"] = id
        hashMap["date"] = adapter.datePicker
        hashMap["time"] = adapter.timePicker
        return hashMap
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
