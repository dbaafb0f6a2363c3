/*
 * Builds a form-encoded POST that sends a new customer with a budget, instead of deposit and rent,
 * from AddNewServiceActivity to the given url. Volley calls getParams when it builds the body, so
 * the form fields, rating and dates are read from the activity at send time. The server reply
 * reaches listener or errorListener.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class AddNewCustomerSellOnlineRequest(
    url: String?,
    private val activity: AddNewServiceActivity,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(com.android.volley.Request.Method.POST, url, listener, errorListener) {

    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val map = HashMap<String, String>()
        map["name"] = activity.binding.textInputEdittextName.text.toString()
        map["phone"] = activity.binding.textInputEdittextPhone.text.toString()
        // The budget goes under the key "budge" with its commas removed: "2,000,000" becomes
        // "2000000".
        map["budge"] = activity.binding.textInputEdittextBudget.text.toString().replace(",", "")
        map["area"] = activity.binding.textInputEdittextArea.text.toString()
        map["age"] = activity.binding.ageSpinner.text.toString()
        map["region"] = activity.binding.textInputEdittextRegion.text.toString()
        map["room"] = activity.binding.roomSpinner.text.toString()
        map["unit"] = activity.binding.unitSpinner.text.toString()
        map["priority_features"] = activity.binding.priorityFeaturesSpinner.text.toString()
        map["special_features"] = activity.binding.specialFeaturesSpinner.text.toString()
        val notes = activity.binding.notes.text.toString()
        // A blank or whitespace-only note is swapped for a fixed placeholder text. Any other note
        // is sent as typed.
        if (notes.trim { it <= ' ' }.isEmpty())
            map["notes"] = "یادداشتی وجود ندارد ..."
        else
            map["notes"] = activity.binding.notes.text.toString()

        // The rating is sent as a float string, so 4.0 gives "4.0".
        map["rate"] = activity.ratingBar.rating.toString()
        map["record_date"] = activity.today_date
        map["follow_date"] = "new"
        map["record_date_gregorian"] = activity.formattedDate
        map["follow_date_gregorian"] = activity.formattedDate
        map["adviser_phone"] = activity.adviser_phone
        return map
    }

    /**
     * Matches the URL-encoded UTF-8 form body that Volley produces from getParams.
     */
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

}
