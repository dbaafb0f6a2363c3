/*
 * Asks the server to delete one customer by posting only the cid of customers[i]. The lookup
 * happens when Volley builds the body, so i must still be in range and cid must be non-null then.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.model.Customers

internal class SyncSqliteSqlserverDeleteRequest(url: String, val customers: ArrayList<Customers>, val i: Int, listener: Response.Listener<String>?, errorListener: Response.ErrorListener?) : StringRequest(Request.Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val param: MutableMap<String, String> = HashMap()
        // The value is sent under the key "id" but read from cid, whereas the edit request sends
        // its separate id argument.
        param["id"] = customers[i].cid!!
        return param
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
