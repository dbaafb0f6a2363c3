/*
 * Builds a Volley form-encoded POST from a customer's bsh_ fields, picker values and keyword held
 * by a SellPinCustomersAdapter. getParams reads the adapter when Volley builds the body, so the
 * adapter's fields must be set before the request is queued.
 */
package com.miravan.view.adapter

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import java.util.HashMap

class TransferOnlineRequest(
    url: String,
    private val adapter: SellPinCustomersAdapter,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

    override fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()

        // toString on a null field yields the text null, so unset fields are still sent, with that
        // text.
        params["name"] = adapter.bsh_name.toString()
        params["phone"] = adapter.bsh_phone.toString()
        params["rate"] = adapter.bsh_rate.toString()
        params["budge"] = "-"
        // Overwrites the - set just before, so budge always carries bsh_max_budge with its commas
        // removed; for example, 1,500,000 becomes 1500000.
        params["budge"] = adapter.bsh_max_budge.toString().replace(",","")
        // title, address and repeat_time always send the fixed value -, and num and done below are
        // fixed too.
        params["title"] = "-"
        params["address"] = "-"
        params["repeat_time"] = "-"
        params["area"] = adapter.bsh_area.toString()
        params["age"] = adapter.bsh_age.toString()
        params["region"] = adapter.bsh_region.toString()
        params["room"] = adapter.bsh_room.toString()
        params["unit"] = adapter.bsh_unit.toString()
        params["floor"] = adapter.bsh_floor.toString()
        params["priority_features"] = adapter.bsh_priority_features.toString()
        params["special_features"] = adapter.bsh_special_features.toString()
        params["note"] = adapter.bsh_notes.toString()
        params["num"] = "3"
        params["done"] = "0"
        params["date"] = adapter.datePicker.toString()
        params["time"] = adapter.timePicker.toString()
        // If key is null, the safe call gives null and the value sent is the text null.
        params["keyword"] = adapter.key?.text.toString()
        params["adviser_phone"] = adapter.adviser_phone.toString()


        return params
    }
}
