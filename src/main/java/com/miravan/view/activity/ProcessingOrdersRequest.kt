/*
 * The request getProcessingOrders sends: a POST with the form body "phone=<url-encoded mobile>",
 * whose JSON array reply goes to the listener. mobile is read from the activity at send time.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import java.util.HashMap
import org.json.JSONArray

class ProcessingOrdersRequest(
    url: String,
    private val activity: OrdersActivity,
    listener: Response.Listener<JSONArray>,
    errorListener: Response.ErrorListener
) : JsonArrayRequest(Method.POST, url, null, listener, errorListener) {

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

    // JsonArrayRequest sends its JSON body, not getParams(), so the phone goes in the body here.
    override fun getBody(): ByteArray = ("phone=" + java.net.URLEncoder.encode(activity.mobile.toString(), "UTF-8")).toByteArray()

    @Throws(AuthFailureError::class)
    override fun getParams(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        // toString() turns a null mobile into the text "null", so that text would be sent rather
        // than failing.
        params["phone"] = activity.mobile.toString()
        return params
    }

}
