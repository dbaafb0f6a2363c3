/*
 * Builds a Volley form-encoded POST from the current text of views held by
 * SellPinCustomersAdapter, keyed by the customer's bsh_id. getParams reads the views when Volley
 * builds the body, so it sends whatever they show at that moment.
 */
package com.miravan.view.adapter

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import java.util.HashMap

// Sends the edited fields of a pinned customer to the server
class UpdatePinCustomerOnlineRequest(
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
        params["id"] = adapter.bsh_id.toString()
        // A null view gives the text null through the safe call and toString, so every key is
        // still sent.
        params["name"] = adapter.name?.text.toString()
        params["phone"] = adapter.phone?.text.toString()
        params["rate"] = adapter.rate?.text.toString()
        params["budge"] = adapter.budge?.text.toString()
        params["area"] = adapter.area?.text.toString()
        params["age"] = adapter.age?.text.toString()
        params["region"] = adapter.region?.text.toString()
        params["room"] = adapter.room?.text.toString()
        params["unit"] = adapter.unit?.text.toString()
        params["priority_features"] = adapter.priority_features?.text.toString()
        params["special_features"] = adapter.special_features?.text.toString()
        // This request uses the key notes, while TransferOnlineRequest sends note.
        params["notes"] = adapter.notes?.text.toString()
        // The floor comes from the edit text when flag is 1, otherwise from the text view
        if (adapter.flag==1) {
            params["floor"] = adapter.floor_edt?.text.toString()
        }
        else{
            params["floor"] = adapter.floor?.text.toString()
        }

        return params
    }


}
