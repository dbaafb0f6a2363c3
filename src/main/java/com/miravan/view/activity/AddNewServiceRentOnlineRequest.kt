/*
 * Builds a Volley POST request that submits a rent listing as URL-encoded form fields. When Volley
 * builds the request body, getParams reads every value straight from the owning
 * AddNewServiceActivity's bound views and fields. The activity must therefore stay alive with its
 * inputs filled until the request is sent. getBodyContentType declares the matching form encoding.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class AddNewServiceRentOnlineRequest(
    url: String?,
    private val activity: AddNewServiceActivity,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(com.android.volley.Request.Method.POST, url, listener, errorListener) {

    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val map =  HashMap<String, String>()
        map["name"] = activity.binding.textInputEdittextName.text.toString()
        map["phone"] = activity.binding.textInputEdittextPhone.text.toString()
        // Fields this form does not collect are sent as a literal dash.
        map["budge"] = "-"
        map["title"] = "-"
        map["address"] = "-"
        map["repeat_time"] = "-"
        // Commas are stripped, so grouped input such as "1,500,000" is sent as "1500000".
        map["deposit"] = activity.binding.textInputEdittextDeposit.text.toString().replace(",", "")
        map["rent"] = activity.binding.textInputEdittextRent.text.toString().replace(",", "")
        map["area"] = activity.binding.textInputEdittextArea.text.toString()
        map["age"] = activity.binding.ageSpinner.text.toString()
        map["region"] = activity.binding.textInputEdittextRegion.text.toString()
        map["room"] = activity.binding.roomSpinner.text.toString()
        map["unit"] = activity.binding.unitSpinner.text.toString()
        map["priority_features"] = activity.binding.priorityFeaturesSpinner.text.toString()
        map["special_features"] = activity.binding.specialFeaturesSpinner.text.toString()
        // When flag is 1, the floor comes from the free-text field; any other value uses the floor
        // spinner's text.
        if (activity.flag == 1) {
            map["floor"] = activity.binding.textInputEdittextFloor.text.toString()
        } else {
            map["floor"] = activity.binding.floorSpinner.text.toString()
        }
        val notes = activity.binding.notes.text.toString()
        // Notes made only of characters at or below a space count as empty and are replaced by a
        // fixed placeholder note; otherwise the untrimmed text is sent.
        if (notes.trim { it <= ' ' }.isEmpty()) {
            map["note"] = "یادداشتی وجود ندارد ..."
        } else {
            map["note"] = activity.binding.notes.text.toString()
        }
        // The rating is truncated toward zero, so 3.5 is sent as "3".
        map["rate"] = activity.ratingBar.rating.toInt().toString()
        map["num"] = "4"
        map["done"] ="0"
        map["date"] = activity.date
        map["time"] = activity.time
        map["record_date"] = activity.today_date
        map["follow_date"] = "new"
        map["record_date_gregorian"] = activity.formattedDate
        map["follow_date_gregorian"] = activity.formattedDate
        map["adviser_phone"] = activity.adviser_phone
        map["keyword"] = activity.key.text.toString()
        map["adviser_phone"] = activity.adviser_phone
        return map
    }

    /**
     * This matches the URL-encoded body that StringRequest builds from getParams, and UTF-8 keeps
     * non-ASCII field text intact.
     */
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

}
