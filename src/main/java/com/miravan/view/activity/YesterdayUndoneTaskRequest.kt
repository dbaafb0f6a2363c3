/*
 * Posts the activity's yesterday_date and the adviser phone as a form body to the given URL.
 */
package com.miravan.view.activity

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class YesterdayUndoneTaskRequest(url: String, private val activity: CalenderActivity,listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Request.Method.POST, url, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
    /**
     * Declared nullable, but it always returns a filled map. The date is read from the activity
     * when Volley builds the body.
     */
    override fun getParams(): Map<String, String>? {
        val map = HashMap<String, String>()
        map["date"] = activity.yesterday_date
        map["adviser_phone"] = CalenderActivity.adviser_phone
        return map
    }
}
