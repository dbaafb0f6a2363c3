/*
 * Builds a form POST that sends the current customer's stored details together with a date, time
 * and keyword taken from the adapter. Customer fields are read from SellCustomersAdapter's shared
 * companion values at the moment Volley builds the body. datePicker, timePicker, key and
 * adviser_phone come from the adapter instance passed in. Several fields have no source here and
 * are posted as constants.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_age
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_area
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_floor
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_id
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_max_budge
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_name
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_notes
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_phone
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_priority_features
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_rate
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_region
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_room
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_special_features
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_unit

class TransferOnlineRequest(url: String, var adapter: SellCustomersAdapter, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Method.POST, url, listener, errorListener) {

    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String?>? {
        val MyData: MutableMap<String, String?> = HashMap()
        // The customer id is posted as cid, the same key the pin request uses.
        MyData["cid"] = bsh_id
        MyData["name"] = bsh_name
        MyData["phone"] = bsh_phone
        MyData["budge"] = bsh_max_budge
        // Deposit, rent, title, address and repeat_time are always a single dash.
        MyData["deposit"] = "-"
        MyData["rent"] = "-"
        MyData["title"] = "-"
        MyData["address"] = "-"
        MyData["repeat_time"] = "-"
        MyData["area"] = bsh_area
        MyData["age"] = bsh_age
        MyData["region"] = bsh_region
        MyData["room"] = bsh_room
        MyData["unit"] = bsh_unit
        MyData["floor"] = bsh_floor
        MyData["rate"] = bsh_rate
        MyData["priority_features"] = bsh_priority_features
        MyData["special_features"] = bsh_special_features
        MyData["note"] = bsh_notes
        // num and done are constants on every request, 3 and 0.
        MyData["num"] = "3"
        MyData["date"] = adapter.datePicker
        MyData["time"] = adapter.timePicker
        MyData["done"] = "0"
        // If key is null, the safe call yields null and toString turns it into the four-letter
        // text null, so the server receives that word rather than an empty value.
        MyData["keyword"] = adapter.key?.text.toString()
        MyData["adviser_phone"] = adapter.adviser_phone
        return MyData
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
