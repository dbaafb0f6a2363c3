/*
 * Builds a form-encoded POST asking the server to delete one customer, identified by the cid of
 * customers[i], with the outcome going to the listeners passed in.
 */
package com.miravan.view.activity

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.model.Customers

import java.util.HashMap

class SyncDeleteRequest(url: String,
                        private val customers:ArrayList<Customers>,
                        private val i:Int,
                        listener: Response.Listener<String>,
                        errorListener: Response.ErrorListener
): StringRequest(Method.POST,url,listener,errorListener) {
    override fun getParams(): MutableMap<String, String>? {
        return HashMap<String, String>().apply{
            // The cid is sent, not the id field used by other requests. i must still be a valid
            // index when Volley builds the body.
            put("id",customers[i].cid.toString())
        }
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
