/*
 * Builds a POST request whose form body is read from the AddNewServiceActivity's bound inputs,
 * rating bar and date fields. The values are collected when Volley calls getParams to build the
 * body, not when the request is constructed, so the activity's fields must already be set by then.
 * getBodyContentType declares URL-encoded UTF-8 form data to match the map getParams returns.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class AddNewServiceSellOnlineRequest(url: String?,
                          private val activity: AddNewServiceActivity, listener: Response.Listener<String>?, errorListener: Response.ErrorListener?
) : StringRequest(Request.Method.POST, url, listener, errorListener) {

    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val result: MutableMap<String, String> = HashMap()
        result["name"] = activity.binding.textInputEdittextName.text.toString()
        result["phone"] = activity.binding.textInputEdittextPhone.text.toString()
        // Removes every comma so grouped digits are sent bare, e.g. "1,200,000" becomes "1200000".
        result["budge"] = activity.binding.textInputEdittextBudget.text.toString()
                .replace((",").toRegex(), "")
        // These keys always carry a fixed "-" instead of user input.
        result["deposit"] = "-"
        result["rent"] = "-"
        result["title"] = "-"
        result["address"] = "-"
        result["repeat_time"] = "-"
        result["area"] =activity.binding.textInputEdittextArea.text.toString()
        result["age"] = activity.binding.ageSpinner.text.toString()
        result["region"] = activity.binding.textInputEdittextRegion.text.toString()
        result["room"] = activity.binding.roomSpinner.text.toString()
        result["unit"] = activity.binding.unitSpinner.text.toString()
        result["priority_features"] = activity.binding.priorityFeaturesSpinner.text.toString()
        result["special_features"] = activity.binding.specialFeaturesSpinner.text.toString()

        // When flag is 1 the floor comes from the free-text field; any other value reads the floor
        // spinner.
        if(activity.flag == 1) {
            result["floor"] = activity.binding.textInputEdittextFloor.text.toString()
        }else{
            result["floor"] = activity.binding.floorSpinner.text.toString()
        }
         // The trim drops every character up to a space, so whitespace-only notes are replaced by
         // the fixed default text.
         if(activity.binding.notes.text.toString().trim { it <= ' ' }.isEmpty()){
             result["note"] = "\u06cc\u0627\u062f\u062f\u0627\u0634\u062a\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f ..."
        }else{
            result["note"] = activity.binding.notes.text.toString()
        }

        // toInt truncates the rating, so 3.5 is sent as "3".
        result["rate"] = activity.ratingBar.rating.toInt().toString()
        result["num"] = "3"
        result["done"] = "0"
        result["date"] = activity.date
        result["time"] = activity.time
        result["record_date"] = activity.today_date
        result["follow_date"] = "new"
        result["record_date_gregorian"] = activity.formattedDate
        // Both Gregorian dates get the same formattedDate value.
        result["follow_date_gregorian"] = activity.formattedDate
        result["keyword"] = activity.key.text.toString()
        result["adviser_phone"] = activity.adviser_phone
        return result
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
