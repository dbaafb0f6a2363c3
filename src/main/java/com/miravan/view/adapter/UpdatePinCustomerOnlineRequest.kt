/*
 * Sends a form-encoded POST that updates a customer record using the id from the adapter and the
 * current text of its input views. Each value is read when Volley builds the body, so it carries
 * whatever the user has typed by then.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class UpdatePinCustomerOnlineRequest(
    url: String?,
    private val adapter: RentPinCustomersAdapter,
    listener: Response.Listener<String?>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val params = HashMap<String, String>()
        params["id"] = adapter.bsh_id.toString()
        // A null view gives the text "null" through the safe call and toString, so that field is
        // sent as that word.
        params["name"] = adapter.name?.text.toString()
        params["phone"] = adapter.phone?.text.toString()
        params["rate"] = adapter.rate?.text.toString()
        params["deposit"] = adapter.deposit?.text.toString()
        params["rent"] = adapter.rent?.text.toString()
        params["area"] = adapter.area?.text.toString()
        params["age"] = adapter.age?.text.toString()
        params["region"] = adapter.region?.text.toString()
        params["room"] = adapter.room?.text.toString()
        params["unit"] = adapter.unit?.text.toString()
        params["priority_features"] = adapter.priority_features?.text.toString()
        params["special_features"] = adapter.special_features?.text.toString()
        params["notes"] = adapter.notes?.text.toString()
        // flag picks the floor source: when it is 1 the text comes from floor_edt, otherwise from
        // floor, and either way it is sent under the key "floor".
        if (adapter.flag == 1) {
            params["floor"] = adapter.floor_edt?.text.toString()
        } else {
            params["floor"] = adapter.floor?.text.toString()
        }

        return params
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
