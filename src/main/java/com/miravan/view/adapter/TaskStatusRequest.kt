/*
 * Posts a task status update built from CalendarServiceAdapter's companion fields today_date, num
 * and status, together with CalenderActivity's adviser_phone. These values are read when Volley
 * builds the body, not when the request is constructed, so they must hold the intended values
 * until it is sent.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.view.activity.CalenderActivity

internal class TaskStatusRequest(url: String?, listener: Response.Listener<String?>?, errorListener: Response.ErrorListener?) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String>  {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["date"] = CalendarServiceAdapter.Companion.today_date
        hashMap["num"] = CalendarServiceAdapter.Companion.num
        // status goes through toString, so the server receives its string form.
        hashMap["status"] = CalendarServiceAdapter.Companion.status.toString()
        hashMap["adviser_phone"] = CalenderActivity.Companion.adviser_phone
        return hashMap
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

}
