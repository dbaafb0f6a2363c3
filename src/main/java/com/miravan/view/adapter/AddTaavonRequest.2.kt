/*
 * Builds a Volley form POST that records a customer being passed from one person to another,
 * pairing the giver and receiver names and phones with the customer's stored details. Every value
 * except adviser_phone comes from static fields shared through SellCustomersAdapter's companion
 * and SellCustomerMainActivity. Callers must set those fields for the intended customer before the
 * request is sent. Volley reads getParams when it builds the body, not at construction, so
 * changing the shared fields in between changes what is posted.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.view.activity.SellCustomerMainActivity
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
import com.miravan.view.adapter.SellCustomersAdapter.Companion.nameGiver
import com.miravan.view.adapter.SellCustomersAdapter.Companion.nameReceiver
import com.miravan.view.adapter.SellCustomersAdapter.Companion.phoneGiver
import com.miravan.view.adapter.SellCustomersAdapter.Companion.phoneReceiver
import com.miravan.view.adapter.SellCustomersAdapter.Companion.taavonNote

/**
 * The adapter reference is kept only to read adviser_phone; the URL and both listeners pass
 * straight to StringRequest.
 */
class AddTaavonRequest(url: String, var adapter: SellCustomersAdapter, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String?> {
        val MyData: MutableMap<String, String?> = HashMap()
        MyData["name_giver"] = nameGiver
        MyData["phone_giver"] = phoneGiver
        MyData["name_receiver"] = nameReceiver
        MyData["phone_receiver"] = phoneReceiver
        MyData["id"] = bsh_id
        MyData["name_customer"] = bsh_name
        MyData["phone_customer"] = bsh_phone
        // The same today_date string fills taavon_date here and record_date below, so both posted
        // dates are identical.
        MyData["taavon_date"] = SellCustomerMainActivity.today_date
        MyData["taavon_note"] = taavonNote
        MyData["customer_note"] = bsh_notes
        MyData["budge"] = bsh_max_budge
        // Deposit and rent are always sent as a fixed dash, while budge carries the maximum
        // budget.
        MyData["deposit"] = "-"
        MyData["rent"] = "-"
        MyData["area"] = bsh_area
        MyData["age"] = bsh_age
        MyData["region"] = bsh_region
        MyData["room"] = bsh_room
        MyData["unit"] = bsh_unit
        MyData["floor"] = bsh_floor
        MyData["priority_features"] = bsh_priority_features
        MyData["special_features"] = bsh_special_features
        MyData["num"] = "3"
        MyData["rate"] = bsh_rate
        MyData["record_date"] = SellCustomerMainActivity.today_date
        // follow_date is the literal text new rather than a date, while the two Gregorian fields
        // both take formattedDate.
        MyData["follow_date"] = "new"
        MyData["adviser_phone"] = adapter.adviser_phone
        MyData["record_date_gregorian"] = SellCustomerMainActivity.formattedDate
        MyData["follow_date_gregorian"] = SellCustomerMainActivity.formattedDate
        return MyData
    }

    /**
     * Declares the body as UTF-8 form data, matching how Volley encodes the map returned by
     * getParams.
     */
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
