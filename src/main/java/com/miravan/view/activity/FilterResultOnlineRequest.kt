/*
 * Sends the customer search filter held on the rent-customer activity to the server as a form
 * POST. Volley calls getParams when it builds the body, so every value is read from the activity
 * at send time, not when the request is created. Each filter field and the adviser phone must be
 * non-null by then, because each !! throws NullPointerException on null and the request is never
 * sent.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

internal class FilterResultOnlineRequest(url: String, val activity: RentCustomerMainActivity, listener: Response.Listener<String>?, errorListener: Response.ErrorListener?) : StringRequest(Request.Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val param: MutableMap<String, String> = HashMap()
        // money amounts are sent without thousands separators
        param["min_deposit"] = activity.intent_min_deposit!!.replace(",".toRegex(), "")
        param["max_deposit"] = activity.intent_max_deposit!!.replace(",".toRegex(), "")
        param["min_rent"] = activity.intent_min_rent!!.replace(",".toRegex(), "")
        param["max_rent"] = activity.intent_max_rent!!.replace(",".toRegex(), "")
        param["min_area"] = activity.intent_min_area!!
        param["max_area"] = activity.intent_max_area!!
        param["min_age"] = activity.intent_min_age!!
        param["max_age"] = activity.intent_max_age!!
        param["min_floor"] = activity.intent_min_floor!!
        param["max_floor"] = activity.intent_max_floor!!
        param["region"] = activity.intent_region!!
        param["adviser_phone"] = activity.adviser_phone!!
        // This request always sends type as the literal "2".
        param["type"] = "2"
        return param
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
