/*
 * Re-sends the current sale record as a new follow-up one day after bsh_date, at the time passed
 * in. It mirrors the rent transfer but sends budge and region, and sends deposit and rent as "-".
 * Shared values are read from CalendarServiceAdapter's companion when Volley builds the body. The
 * date and the adviser phone come from the adapter instance.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

internal class TransferTomorrowSellRequest(url: String?, private val adapter: CalendarServiceAdapter, private val time: String, listener: Response.Listener<String?>?, errorListener: Response.ErrorListener?) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String>  {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["name"] = CalendarServiceAdapter.Companion.bsh_name
        hashMap["phone"] = CalendarServiceAdapter.Companion.bsh_phone
        hashMap["budge"] = CalendarServiceAdapter.Companion.bsh_budge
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
        hashMap["priority_features"] = CalendarServiceAdapter.Companion.bsh_priority_features
        hashMap["special_features"] = CalendarServiceAdapter.Companion.bsh_special_features
        hashMap["floor"] = CalendarServiceAdapter.Companion.bsh_floor
        hashMap["note"] = CalendarServiceAdapter.Companion.bsh_notes
        hashMap["rate"] = CalendarServiceAdapter.Companion.bsh_rate
        // Fixed "3", the same value the sale follow-up request sends; "done" starts at "0".
        hashMap["num"] = "3"
        hashMap["done"] = "0"
        // getTomorrow runs at send time on whatever bsh_date holds then, so that field must not be
        // switched to another record before dispatch.
        hashMap["date"] = adapter.getTomorrow(CalendarServiceAdapter.Companion.bsh_date)
        hashMap["time"] = time
        hashMap["keyword"] = CalendarServiceAdapter.Companion.bsh_key
        hashMap["adviser_phone"] = adapter.adviser_phone
        return hashMap
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
