/*
 * Saves edits to the record identified by bsh_id by posting the title, notes, date and time text
 * from the adapter together with its repeat_item value. All of these are read when Volley builds
 * the body.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

internal class UpdatePersonalRequest(url: String?, private val adapter: CalendarServiceAdapter, listener: Response.Listener<String?>?, errorListener: Response.ErrorListener?) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String>  {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["id"] = CalendarServiceAdapter.Companion.bsh_id
        hashMap["title"] = adapter.title.text.toString()
        // repeat_item is not read from a view's text; its toString form is what the server
        // receives.
        hashMap["repeat"] = adapter.repeat_item.toString()
        hashMap["note"] = adapter.notes.text.toString()
        hashMap["date"] = adapter.date.text.toString()
        hashMap["time"] = adapter.time.text.toString()
        return hashMap
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
