/*
 * Builds a form-encoded POST that sends the search filters held on a SellCustomerMainActivity to
 * the given URL, with the response and any error going to the listeners passed in. getParams reads
 * the activity's fields only when Volley builds the request body, so it picks up whatever values
 * the activity holds at send time.
 */
package com.miravan.view.activity

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import java.util.HashMap

class FilterResultOnlineRequest(url: String, private val activity: SellCustomerMainActivity, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Method.POST, url, listener, errorListener) {
    override fun getParams(): MutableMap<String, String?>? {
        return HashMap<String, String?>().apply{
            // Commas are stripped so the server gets plain digits; for example, "1,500,000" is
            // sent as "1500000". The same applies to max_budge below.
            put(
                "min_budge",
                activity.intent_min_budge.replace(",".toRegex(), "")
            )
            put(
                "max_budge",
                activity.intent_max_budge.replace(",".toRegex(), "")
            )
            put("min_area", activity.intent_min_area)
            put("max_area", activity.intent_max_area)
            put("min_age", activity.intent_min_age)
            put("max_age", activity.intent_max_age)
            put("min_floor", activity.intent_min_floor)
            put("max_floor", activity.intent_max_floor)
            // Region is the only key left out when null; the other values are put as they stand.
            if (activity.intent_region != null) put("region", activity.intent_region)
            put("rate", activity.intent_rate)
            put("adviser_phone", activity.adviser_phone)
            put("property", activity.intent_property)
            // Type is always sent as "1" from this request.
            put("type", "1")
        }
    }
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

}
