/*
 * Builds a form-encoded POST that copies a customer's fields from a RentPinCustomersAdapter into
 * the request body. getParams reads the adapter when Volley builds the body, so the values sent
 * are the ones the adapter holds at that moment, not at construction.
 */
package com.miravan.view.adapter

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class TransferOnlineRequest(
    url: String?,
    private val adapter: RentPinCustomersAdapter,
    listener: Response.Listener<String?>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {

        val params = HashMap<String, String>()
        // toString turns a null field into the text "null", so a missing value is sent as that
        // word rather than left out.
        params["name"] = adapter.bsh_name.toString()
        params["phone"] = adapter.bsh_phone.toString()
        params["rate"] = adapter.bsh_rate.toString()
        // Fields the adapter does not supply are sent as a fixed dash.
        params["budge"] = "-"
        // Commas are stripped from deposit and rent; for example "1,500,000" is sent as "1500000".
        params["deposit"] = adapter.bsh_deposit.toString().replace(",".toRegex(), "")
        params["rent"] = adapter.bsh_rent.toString().replace(",".toRegex(), "")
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

        // num and done are always sent as the constants 3 and 0.
        params["num"] = "3"
        params["done"] = "0"

        params["date"] = adapter.datePicker.toString()
        params["time"] = adapter.timePicker.toString()
        // The safe call plus toString sends "null" when key is null.
        params["keyword"] = adapter.key?.text.toString()
        params["adviser_phone"] = adapter.adviser_phone.toString()

        return params
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
