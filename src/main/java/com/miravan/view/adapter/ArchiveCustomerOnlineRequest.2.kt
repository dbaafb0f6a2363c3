/*
 * Posts a form that archives the current customer, identified by the shared bsh_name and bsh_phone
 * companion fields, along with the adapter's archive_note and adviser_phone; the post value is
 * always 1.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_name
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_phone

class ArchiveCustomerOnlineRequest(url: String, var adapter: SellCustomersAdapter, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String?>? {
        val MyData: MutableMap<String, String?> = HashMap()
        MyData["name"] = bsh_name
        MyData["phone"] = bsh_phone
        // The note is read from the adapter instance when Volley builds the body, so archive_note
        // must already hold the text by then.
        MyData["note"] = adapter.archive_note
        MyData["post"] = "1"
        MyData["adviser_phone"] = adapter.adviser_phone
        return MyData
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
