/*
 * Builds a Volley POST that sends a form-encoded record made from the customer held in
 * RentCustomersAdapter's shared fields, the dates in RentCustomerMainActivity's shared fields and
 * the given adapter's adviser_phone. Volley calls getParams only when it encodes the body, after
 * the request is queued. So the shared fields must still describe the intended customer until
 * then. Success and failure go to the listeners passed to the constructor.
 */
package com.miravan.view.adapter

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.view.activity.RentCustomerMainActivity

class AddTaavonRequest(url: String,private val adapter: RentCustomersAdapter,
                       listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Method.POST, url, listener, errorListener) {

    /**
     * Matches the URL-encoded form that Volley builds from the map returned by getParams.
     */
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

    override fun getParams(): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["name_giver"] = RentCustomersAdapter.nameGiver
        params["phone_giver"] = RentCustomersAdapter.phoneGiver
        params["name_receiver"] = RentCustomersAdapter.nameReceiver
        params["phone_receiver"] = RentCustomersAdapter.phoneReceiver
        params["id"] = RentCustomersAdapter.bsh_id
        params["name_customer"] = RentCustomersAdapter.bsh_name
        params["phone_customer"] = RentCustomersAdapter.bsh_phone
        // The same today_date fills both taavon_date and record_date, and formattedDate below
        // fills both gregorian dates.
        params["taavon_date"] = RentCustomerMainActivity.today_date
        params["taavon_note"] = RentCustomersAdapter.taavonNote
        params["customer_note"] = RentCustomersAdapter.bsh_notes
        // budge, num and follow_date are fixed literals here, not read from the customer.
        params["budge"] = "-"
        params["deposit"] = RentCustomersAdapter.bsh_deposit
        params["rent"] = RentCustomersAdapter.bsh_rent
        params["area"] = RentCustomersAdapter.bsh_area
        params["age"] = RentCustomersAdapter.bsh_age
        params["region"] = RentCustomersAdapter.bsh_region
        params["room"] = RentCustomersAdapter.bsh_room
        params["unit"] = RentCustomersAdapter.bsh_unit
        params["floor"] = RentCustomersAdapter.bsh_floor
        params["priority_features"] = RentCustomersAdapter.bsh_priority_features
        params["special_features"] = RentCustomersAdapter.bsh_special_features
        params["num"] = "4"
        params["rate"] = RentCustomersAdapter.bsh_rate
        params["record_date"] = RentCustomerMainActivity.today_date
        params["follow_date"] = "new"
        params["adviser_phone"] = adapter.adviser_phone
        params["record_date_gregorian"] = RentCustomerMainActivity.formattedDate
        params["follow_date_gregorian"] = RentCustomerMainActivity.formattedDate
        return params
    }

}
