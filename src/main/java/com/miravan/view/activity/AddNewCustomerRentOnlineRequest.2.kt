/*
 * Builds a form-encoded POST that sends a new rental customer, with deposit and rent, from
 * AddNewServiceActivity to the given url. Volley calls getParams while building the body, so every
 * value is read from the activity's views at send time rather than when the request is
 * constructed. The server reply goes to listener or errorListener.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class AddNewCustomerRentOnlineRequest(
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
        // Grouping commas are dropped so the amount goes as plain digits: "1,500,000" becomes
        // "1500000".
        map["deposit"] = activity.binding.textInputEdittextDeposit.text.toString().replace(",", "")
        map["rent"] = activity.binding.textInputEdittextRent.text.toString().replace(",", "")
        map["area"] = activity.binding.textInputEdittextArea.text.toString()
        map["age"] = activity.binding.ageSpinner.text.toString()
        map["region"] = activity.binding.textInputEdittextRegion.text.toString()
        map["room"] = activity.binding.roomSpinner.text.toString()
        map["unit"] = activity.binding.unitSpinner.text.toString()
        map["priority_features"] = activity.binding.priorityFeaturesSpinner.text.toString()
        map["special_features"] = activity.binding.specialFeaturesSpinner.text.toString()
        val notes = activity.binding.notes.text.toString()
        // Notes made only of spaces or control characters count as empty and are replaced by a
        // fixed placeholder text. Any other notes are sent untrimmed.
        if (notes.trim { it <= ' ' }.isEmpty())
            map["notes"] = "یادداشتی وجود ندارد ..."
        else
            map["notes"] = activity.binding.notes.text.toString()

        // The rating float is sent unrounded, so 3.5 gives "3.5".
        map["rate"] = activity.ratingBar.rating.toString()
        map["record_date"] = activity.today_date
        // follow_date is the literal "new", and both Gregorian dates reuse formattedDate.
        map["follow_date"] = "new"
        map["record_date_gregorian"] = activity.formattedDate
        map["follow_date_gregorian"] = activity.formattedDate
        map["adviser_phone"] = activity.adviser_phone
        return map
    }

    /**
     * Declares the body as UTF-8 URL-encoded form data, which is how Volley encodes the map from
     * getParams.
     */
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

}
