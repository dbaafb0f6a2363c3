/*
 * Sends edits to the customer whose id is in RentCustomersAdapter.bsh_id. The other values are
 * read from the adapter's input views when Volley encodes the body. The adapter's flag chooses
 * which view supplies the floor.
 */
package com.miravan.view.adapter

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class UpdateCustomerOnlineRequest(url: String,private val adapter: RentCustomersAdapter,
                                  listener: Response.Listener<String>, errorListener: Response.ErrorListener)
    : StringRequest(Method.POST, url, listener, errorListener) {

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

    override fun getParams(): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["id"] = RentCustomersAdapter.bsh_id
        // Each missing view is sent as the string "null", because toString is called on a null
        // result.
        params["name"] = adapter.name?.text.toString()
        params["phone"] = adapter.phone?.text.toString()
        params["deposit"] = adapter.edt_deposit?.text.toString()
        params["rent"] = adapter.rent?.text.toString()
        params["area"] = adapter.area?.text.toString()
        params["age"] = adapter.age?.text.toString()
        params["region"] = adapter.region?.text.toString()
        params["rate"] = adapter.rate?.text.toString()
        params["room"] = adapter.room?.text.toString()
        params["unit"] = adapter.unit?.text.toString()
        // With flag 1 the floor comes from floor_edt, and any other flag value reads floor.
        if (adapter.flag == 1)
            params["floor"] = adapter.floor_edt?.text.toString()
        else
            params["floor"] = adapter.floor?.text.toString()
        params["priority_features"] = adapter.priority_features?.text.toString()
        params["special_features"] = adapter.special_features?.text.toString()
        // Sent under "notes", not the "note" key the other requests use.
        params["notes"] = adapter.notes?.text.toString()
        return params
    }

}
