/*
 * Builds a Volley POST request that sends a new rent customer's details as URL-encoded form
 * fields. Volley calls getParams when it needs the request body, and getParams then reads the
 * current text of each input in the activity's binding. Deposit and rent have their commas
 * stripped, the floor comes from one of two inputs depending on activity.flag, and blank notes are
 * swapped for a fixed placeholder. The dates and the adviser phone come from activity properties,
 * so those must be set before the request is queued.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class AddNewCustomerRentOnlineRequest(
    url: String,
    private val activity: AddCustomerActivity,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {

    @Throws(AuthFailureError::class)
    override fun getParams(): MutableMap<String?, String?> {
        val params: HashMap<String?, String?> = HashMap()

        val binding = activity.binding
        params["name"] = binding.textInputEdittextName.getText().toString()
        params["phone"] = binding.textInputEdittextPhone.getText().toString()

        var text = binding.textInputEdittextDeposit.getText().toString()

        // Removes every comma grouping separator, so "1,500,000" is sent as "1500000".
        text = text.replace(",".toRegex(), "")

        params["deposit"] = text

        var editTextRentText = binding.textInputEdittextRent.getText().toString()
        editTextRentText = editTextRentText.replace(",".toRegex(), "")

        params["rent"] = editTextRentText
        params["area"] = binding.textInputEdittextArea.getText().toString()
        params["age"] = binding.ageSpinner.getText().toString()
        params["region"] = binding.textInputEdittextRegion.getText().toString()
        params["room"] = binding.roomSpinner.getText().toString()
        params["unit"] = binding.unitSpinner.getText().toString()
        params["priority_features"] = binding.priorityFeaturesSpinner.getText().toString()
        params["special_features"] = binding.specialFeaturesSpinner.getText().toString()


        // When flag is 1 the floor comes from the free-text field; any other value reads the floor
        // spinner.
        if (activity.flag == 1) {
            params["floor"] = binding.textInputEdittextFloor.getText().toString()
        } else {
            params["floor"] = binding.floorSpinner.getText().toString()
        }

        // Trimming every character up to space treats input like "   " as empty and sends the
        // placeholder; otherwise the untrimmed text is sent.
        if (binding.notes.getText().toString().trim { it <= ' ' }.isEmpty()) {
            params["notes"] = "یادداشتی وجود ندارد ..."
        } else {
            params["notes"] = binding.notes.getText().toString()
        }

        // If ratingBar is null, the safe call gives null and toString sends the text "null".
        params["rate"] = activity.ratingBar?.rating.toString()


        params["record_date"] = activity.today_date.toString()
        // A new customer always gets the literal "new" as follow date, and both Gregorian dates
        // get the same formattedDate.
        params["follow_date"] = "new"
        params["record_date_gregorian"] = activity.formattedDate.toString()
        params["follow_date_gregorian"] = activity.formattedDate.toString()
        params["adviser_phone"] = activity.adviser_phone.toString()

        return params
    }

    override fun getBodyContentType(): String? {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
