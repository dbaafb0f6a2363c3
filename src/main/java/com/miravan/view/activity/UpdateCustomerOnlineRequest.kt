/*
 * Posts the customer edit form of the rent-customer activity to the server. Volley calls getParams
 * when it builds the body, so each field's text is taken at that moment. The record id comes from
 * the activity's customer list at the adapter's static item_position. This request sends no dates
 * and no adviser phone.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.view.adapter.RentCustomersAdapter

internal class UpdateCustomerOnlineRequest(url: String, val activity: RentCustomerMainActivity, listener: Response.Listener<String>?, errorListener: Response.ErrorListener?) : StringRequest(Request.Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val param: MutableMap<String, String> = HashMap()
        // item_position is a static value on RentCustomersAdapter. If it is out of range for
        // customers, this lookup throws IndexOutOfBoundsException, and a null id throws on the
        // next line.
        val id = activity.customers[RentCustomersAdapter.item_position].id
        param["id"] = id!!
        param["name"] = activity.name.text.toString()
        param["phone"] = activity.phone.text.toString()
        param["deposit"] = activity.deposit.text.toString()
        param["rent"] = activity.rent.text.toString()
        param["area"] = activity.area.text.toString()
        param["age"] = activity.age.text.toString()
        param["region"] = activity.region.text.toString()
        param["room"] = activity.room.text.toString()
        param["unit"] = activity.unit.text.toString()
        // flag picks which view supplies the floor: 1 sends the text of floor_edt, and any other
        // value sends the text of floor.
        if (activity.flag == 1) {
            param["floor"] = activity.floor_edt.text.toString()
        } else {
            param["floor"] = activity.floor.text.toString()
        }
        param["priority_features"] = activity.priority_features.text.toString()
        param["special_features"] = activity.special_features.text.toString()
        param["notes"] = activity.notes.text.toString()
        return param
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
