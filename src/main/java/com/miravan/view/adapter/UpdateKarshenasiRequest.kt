/*
 * Saves edits to the record identified by the companion's bsh_id by posting the current text of
 * the adapter's edit views. The text is read at send time, so any edits made after queuing but
 * before dispatch are included.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

internal class UpdateKarshenasiRequest(url: String?, private val adapter: CalendarServiceAdapter, listener: Response.Listener<String?>?, errorListener: Response.ErrorListener?) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String>  {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["id"] = CalendarServiceAdapter.Companion.bsh_id
        // toString turns each view's text into a plain string, so an empty field is sent as an
        // empty value rather than being left out.
        hashMap["name"] = adapter.name.text.toString()
        hashMap["phone"] = adapter.phone.text.toString()
        hashMap["address"] = adapter.address.text.toString()
        hashMap["date"] = adapter.date.text.toString()
        hashMap["time"] = adapter.time.text.toString()
        hashMap["note"] = adapter.notes.text.toString()
        return hashMap
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
