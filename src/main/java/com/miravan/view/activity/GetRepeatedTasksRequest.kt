/*
 * Posts a form-encoded request to the given URL carrying four date strings and the adviser phone,
 * read from the given CalenderActivity. Volley passes the server's text reply to the listener.
 */
package com.miravan.view.activity

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class GetRepeatedTasksRequest(url: String, private val activity: CalenderActivity, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Request.Method.POST,url, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
    /**
     * Volley calls this when it builds the body, so the activity's dates are read at send time,
     * not when the request is created.
     */
    override fun getParams(): Map<String, String> {
    val map = HashMap<String, String>()
        map["today_date"] = activity.today_date
        map["yesterday_date"] = activity.yesterday_date
        map["last_week_date"] = activity.last_week_date
        map["last_month_date"] = activity.last_month_date
        map["adviser_phone"] = CalenderActivity.adviser_phone
        return map
}}
