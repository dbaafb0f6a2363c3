/*
 * Builds a form-encoded POST that saves the customer currently being edited. Every value is read
 * from the activity's input views, and the record is chosen by SellCustomersAdapter.item_position.
 * All reads happen when Volley builds the body, so the form's contents at send time are what get
 * saved.
 */
package com.miravan.view.activity

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.view.adapter.SellCustomersAdapter

import java.util.HashMap

class UpdateCustomerRequest(url:String,
                            private val activity: SellCustomerMainActivity,
                            listener: Response.Listener<String>,
                            errorListener: Response.ErrorListener?): StringRequest(Method.POST,url,listener,errorListener) {
    override fun getParams(): MutableMap<String, String>? {
        return HashMap<String, String>().apply{
            // The record is chosen by the adapter's shared item_position, which must still point
            // to the customer being edited when the request is sent.
            put("id", activity.customers[SellCustomersAdapter.item_position].id.toString())
            put("name", activity.name.text.toString())
            put("phone", activity.phone.text.toString())
            // Only the max_budge view is sent, under the single "budge" key.
            put("budge", activity.max_budge.text.toString())
            put("area", activity.area.text.toString())
            put("age", activity.age.text.toString())
            put("region", activity.region.text.toString())
            put("room", activity.room.text.toString())
            put("unit", activity.unit.text.toString())
            put("priority_features", activity.priority_features.text.toString())
            put("special_features", activity.special_features.text.toString())
            put("notes", activity.notes.text.toString())
            // A flag of 1 takes the floor from floor_edt; any other value takes it from the floor
            // view.
            if (activity.flag == 1) {
                put("floor", activity.floor_edt.text.toString())
            } else {
                put("floor", activity.floor.text.toString())
            }
        }
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
