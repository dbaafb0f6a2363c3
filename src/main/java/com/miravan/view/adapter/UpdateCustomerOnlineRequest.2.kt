/*
 * Posts edited customer details read live from the adapter's input views, keyed to the record
 * named by the shared bsh_id.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.view.adapter.SellCustomersAdapter.Companion.bsh_id

class UpdateCustomerOnlineRequest(url: String, var adapter: SellCustomersAdapter, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Method.POST, url, listener, errorListener) {


    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String?> {
        val MyData: MutableMap<String, String?> = HashMap()
        MyData["id"] = bsh_id
        // Each field is the view's text at the moment Volley builds the body; a view that is null
        // gives the text null, because toString runs on the null result of the safe call.
        MyData["name"] = adapter.name?.text.toString()
        MyData["phone"] = adapter.phone?.text.toString()
        MyData["budge"] = adapter.max_budge?.text.toString()
        MyData["area"] = adapter.area?.text.toString()
        MyData["age"] = adapter.age?.text.toString()
        MyData["region"] = adapter.region?.text.toString()
        MyData["room"] = adapter.room?.text.toString()
        MyData["unit"] = adapter.unit?.text.toString()
        MyData["rate"] = adapter.rate?.text.toString()
        MyData["priority_features"] = adapter.priority_features?.text.toString()
        MyData["special_features"] = adapter.special_features?.text.toString()
        MyData["notes"] = adapter.notes?.text.toString()
        // flag is checked when the body is built: when it is 1 the floor comes from floor_edt,
        // otherwise from floor, so only one of the two views is ever sent.
        if (adapter.flag == 1) {
            MyData["floor"] = adapter.floor_edt?.text.toString()
        } else {
            MyData["floor"] = adapter.floor?.text.toString()
        }
        return MyData
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

}
