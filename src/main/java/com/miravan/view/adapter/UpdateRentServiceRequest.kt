/*
 * Saves edits to a rent record by posting bsh_id and bsh_cid from CalendarServiceAdapter's
 * companion along with the current text of the adapter's edit views. Volley calls getParams when
 * it builds the body, so the views are read at send time. The date and time views go out as
 * follow_date and follow_time rather than date and time. Floor is taken from one of two views,
 * depending on the companion flag.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

internal class UpdateRentServiceRequest(url: String?, private val adapter: CalendarServiceAdapter, listener: Response.Listener<String?>?, errorListener: Response.ErrorListener?) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String>  {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["id"] = CalendarServiceAdapter.Companion.bsh_id
        // Both ids come from the companion, so they must still identify this record when the
        // request is sent.
        hashMap["cid"] = CalendarServiceAdapter.Companion.bsh_cid
        hashMap["name"] = adapter.name.text.toString()
        hashMap["phone"] = adapter.phone.text.toString()
        hashMap["rate"] = adapter.rate.text.toString()
        hashMap["deposit"] = adapter.deposit.text.toString()
        hashMap["rent"] = adapter.rent.text.toString()
        hashMap["area"] = adapter.area.text.toString()
        hashMap["age"] = adapter.age.text.toString()
        hashMap["region"] = adapter.region.text.toString()
        hashMap["room"] = adapter.room.text.toString()
        hashMap["unit"] = adapter.unit.text.toString()
        hashMap["follow_date"] = adapter.date.text.toString()
        hashMap["follow_time"] = adapter.time.text.toString()
        hashMap["priority_features"] = adapter.priority_features.text.toString()
        hashMap["special_features"] = adapter.special_features.text.toString()
        hashMap["note"] = adapter.notes.text.toString()
        hashMap["keyword"] = adapter.keyword.text.toString()
        // flag 1: floor comes from the edit field instead of the default floor view
        if (CalendarServiceAdapter.Companion.flag == 1) {
            hashMap["floor"] = adapter.floor_edt.text.toString()
        } else {
            // Any flag value other than 1 uses this view.
            hashMap["floor"] = adapter.floor.text.toString()
        }
        return hashMap
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
