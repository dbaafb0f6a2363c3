/*
 * Sends a form-encoded POST with the date, num and done value of one entry from a calendar list,
 * plus the adviser phone.
 */
package com.miravan.view.activity

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.model.CalendarModel

class SyncSqliteSqlserverStatusRequest(url: String, private val calendar: ArrayList<CalendarModel>, private val i: Int, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Request.Method.POST, url, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
    override fun getParams(): Map<String, String> {
    val map = HashMap<String, String>()
        // All three values come from calendar[i] when the body is built, so i must be in range
        // then. The done value is sent under the key status.
        map["date"] = "${calendar[i].date}"
        map["num"] = "${calendar[i].num}"
        map["status"] = "${calendar[i].done}"
        map["adviser_phone"] = CalenderActivity.adviser_phone
        return map
}
}
