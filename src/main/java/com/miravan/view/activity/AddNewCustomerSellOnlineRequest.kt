/*
 * Builds a Volley POST request that sends a new sale customer's details as URL-encoded form
 * fields. When Volley asks for the body, getParams reads the current values from the activity's
 * binding. The budget has its commas stripped and is sent under the key "budge". The floor source
 * depends on activity.flag, and blank notes get a fixed placeholder. The date and adviser values
 * are read from the activity at that moment.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class AddNewCustomerSellOnlineRequest(
    url: String?,
    private val activity: AddCustomerActivity,
    listener: Response.Listener<String?>?,
    errorListener: Response.ErrorListener?
) : StringRequest(Method.POST, url, listener, errorListener) {

    @Throws(AuthFailureError::class)
    override fun getParams(): MutableMap<String?, String?> {
        val params: HashMap<String?, String?> = HashMap()

        val binding = activity.binding
        params["name"] = binding.textInputEdittextName.getText().toString()
        params["phone"] = binding.textInputEdittextPhone.getText().toString()
        var text = binding.textInputEdittextBudget.getText().toString()
        // Strips every comma, so "2,000,000" becomes "2000000" before it is sent.
        text = text.replace(",".toRegex(), "")
        params["budge"] = text

        params["area"] = binding.textInputEdittextArea.getText().toString()
        params["age"] = binding.ageSpinner.getText().toString()
        params["region"] = binding.textInputEdittextRegion.getText().toString()
        params["room"] = binding.roomSpinner.getText().toString()
        params["unit"] = binding.unitSpinner.getText().toString()
        params["priority_features"] = binding.priorityFeaturesSpinner.getText().toString()
        params["special_features"] = binding.specialFeaturesSpinner.getText().toString()

        // A flag of 1 takes the floor from the text field; any other value takes it from the floor
        // spinner.
        if (activity.flag == 1) {
            params["floor"] = binding.textInputEdittextFloor.getText().toString()
        } else {
            params["floor"] = binding.floorSpinner.getText().toString()
        }

        // Input made only of spaces or control characters counts as empty and is replaced by the
        // placeholder.
        if (binding.notes.getText().toString().trim { it <= ' ' }.isEmpty()) {
            params["notes"] = "یادداشتی وجود ندارد ..."
        } else {
            params["notes"] = binding.notes.getText().toString()
        }

        // A null ratingBar produces the string "null" instead of a number.
        params["rate"] = activity.ratingBar?.rating.toString()

        params["record_date"] = activity.today_date.toString()
        params["follow_date"] = "new"
        params["record_date_gregorian"] = activity.formattedDate.toString()
        params["follow_date_gregorian"] = activity.formattedDate.toString()

        params["adviser_phone"] = activity.adviser_phone.toString()


        return params
    }

    /**
     * Declares the form encoding that Volley uses to serialize the map returned by getParams.
     */
    override fun getBodyContentType(): String? {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
