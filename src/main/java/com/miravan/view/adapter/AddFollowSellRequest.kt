/*
 * Builds a form-encoded POST that adds a sale follow-up. It mirrors the rent version, but sends
 * budge where that one sends deposit and rent, and those two are sent as "-". Every other value is
 * read from CalendarServiceAdapter's and CalenderActivity's companions when Volley builds the
 * body. Those shared fields must therefore hold this record's data from the moment the request is
 * queued until it is sent.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.view.activity.CalenderActivity

internal class AddFollowSellRequest(url: String?, listener: Response.Listener<String?>?, errorListener: Response.ErrorListener?) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String>  {
        // Insertion order here has no effect on the body, since HashMap encodes keys in hash
        // order.
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["name"] = CalendarServiceAdapter.Companion.bsh_name
        hashMap["phone"] = CalendarServiceAdapter.Companion.bsh_phone
        hashMap["budge"] = CalendarServiceAdapter.Companion.bsh_budge
        hashMap["rate"] = CalendarServiceAdapter.Companion.bsh_rate
        hashMap["deposit"] = "-"
        hashMap["rent"] = "-"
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
        // Fixed "3" where the rent follow-up sends "4"; "done" is always "0".
        hashMap["num"] = "3"
        hashMap["done"] = "0"
        hashMap["date"] = CalendarServiceAdapter.Companion.f_follow_date
        hashMap["time"] = CalendarServiceAdapter.Companion.f_follow_time
        hashMap["keyword"] = CalendarServiceAdapter.Companion.bsh_key
        hashMap["adviser_phone"] = CalenderActivity.Companion.adviser_phone
        return hashMap
    }

    /**
     * Matches the form encoding Volley uses for getParams.
     */
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
