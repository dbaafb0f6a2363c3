/*
 * Builds a form-encoded POST that adds a rent follow-up from the shared values in
 * CalendarServiceAdapter's companion, plus the adviser phone from CalenderActivity's companion.
 * Volley calls getParams only when it builds the body at send time, so those companion fields must
 * be set before the request is queued and must stay unchanged until it goes out. Fields that
 * belong to sales, along with several others, are sent as "-".
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.view.activity.CalenderActivity

class AddFollowRentRequest(url: String?, listener: Response.Listener<String?>?, errorListener: Response.ErrorListener?) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        // A HashMap is used, so the fields are encoded in hash order, not in the order written
        // here.
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["name"] = CalendarServiceAdapter.Companion.bsh_name
        hashMap["phone"] = CalendarServiceAdapter.Companion.bsh_phone
        hashMap["rate"] = CalendarServiceAdapter.Companion.bsh_rate
        hashMap["budge"] = "-"
        hashMap["deposit"] = CalendarServiceAdapter.Companion.bsh_deposit
        hashMap["rent"] = CalendarServiceAdapter.Companion.bsh_rent
        hashMap["title"] = "-"
        hashMap["address"] = "-"
        hashMap["repeat_time"] = "-"
        hashMap["area"] = CalendarServiceAdapter.Companion.bsh_area
        hashMap["age"] = CalendarServiceAdapter.Companion.bsh_age
        hashMap["region"] = CalendarServiceAdapter.Companion.bsh_region
        hashMap["room"] = CalendarServiceAdapter.Companion.bsh_room
        hashMap["unit"] = CalendarServiceAdapter.Companion.bsh_unit
        hashMap["floor"] = CalendarServiceAdapter.Companion.bsh_floor
        hashMap["priority_features"] = CalendarServiceAdapter.Companion.bsh_priority_features
        hashMap["special_features"] = CalendarServiceAdapter.Companion.bsh_special_features
        hashMap["note"] = CalendarServiceAdapter.Companion.bsh_notes
        // Fixed "4" here, where the sell follow-up sends "3"; "done" always starts at "0".
        hashMap["num"] = "4"
        hashMap["done"] = "0"
        hashMap["date"] = CalendarServiceAdapter.Companion.f_follow_date
        hashMap["time"] = CalendarServiceAdapter.Companion.f_follow_time
        hashMap["keyword"] = CalendarServiceAdapter.Companion.bsh_key
        hashMap["adviser_phone"] = CalenderActivity.Companion.adviser_phone
        return hashMap
    }

    /**
     * Declares the same form encoding that Volley applies to the map from getParams, so the header
     * matches the body.
     */
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
