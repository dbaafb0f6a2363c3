/*
 * Sends a form-encoded POST holding only the id of one entry from a calendar list.
 */
package com.miravan.view.activity

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.model.CalendarModel

class SyncSqliteSqlserverDeleteRequest(url: String, private val calendar: ArrayList<CalendarModel>, private val i: Int, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Request.Method.POST,url, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
    override fun getParams(): Map<String, String> {
    val map = HashMap<String, String>()
    // The list is indexed when the body is built, so i must still be valid then. The id sent
    // belongs to whatever entry sits at i at that moment.
    map["id"] =  "${calendar[i].id}"
    return map
}
}
