/*
 * Re-sends the current rent record as a new follow-up dated one day after bsh_date, at the time
 * passed to the constructor. Most fields come from CalendarServiceAdapter's companion at send
 * time. The date comes from adapter.getTomorrow, and the adviser phone comes from the adapter
 * instance rather than from CalenderActivity. Fields that do not apply to rent are sent as "-".
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

internal class TransferTomorrowRentRequest(url: String?, private val adapter: CalendarServiceAdapter, private val time: String, listener: Response.Listener<String?>?, errorListener: Response.ErrorListener?) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String>  {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["name"] = CalendarServiceAdapter.Companion.bsh_name
        hashMap["phone"] = CalendarServiceAdapter.Companion.bsh_phone
        hashMap["budge"] = "-"
        hashMap["deposit"] = CalendarServiceAdapter.Companion.bsh_deposit
        hashMap["rent"] = CalendarServiceAdapter.Companion.bsh_rent
        hashMap["title"] = "-"
        hashMap["address"] = "-"
        hashMap["repeat_time"] = "-"
        hashMap["area"] = CalendarServiceAdapter.Companion.bsh_area
        hashMap["age"] = CalendarServiceAdapter.Companion.bsh_age
        hashMap["room"] = CalendarServiceAdapter.Companion.bsh_room
        hashMap["unit"] = CalendarServiceAdapter.Companion.bsh_unit
        hashMap["priority_features"] = CalendarServiceAdapter.Companion.bsh_priority_features
        hashMap["special_features"] = CalendarServiceAdapter.Companion.bsh_special_features
        hashMap["floor"] = CalendarServiceAdapter.Companion.bsh_floor
        hashMap["note"] = CalendarServiceAdapter.Companion.bsh_notes
        hashMap["rate"] = CalendarServiceAdapter.Companion.bsh_rate
        // These are the same fixed values the rent follow-up request sends, so the moved entry is
        // stored like a new rent follow-up.
        hashMap["num"] = "4"
        hashMap["done"] = "0"
        // The new date is computed from bsh_date when the body is built, so bsh_date must still
        // refer to this record at that point.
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
