/*
 * Sends one customer record to the server as a form POST to add it. Scalar fields come from
 * constructor arguments, the four dates come from customers[i], and the adviser phone comes from
 * the activity. All of them are read when Volley builds the body. Every value is forced non-null
 * with !!, so any null argument, date or adviser phone throws NullPointerException at send time.
 */
package com.miravan.view.activity

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.model.Customers

internal class SyncSqliteSqlserverAddRequest(url: String, val name: String?, val phone: String?, val deposit: String?, val rent: String?, val area: String?, val age: String?, val region: String?, val room: String?, val unit: String?, val priority_features: String?, val special_features: String?, val floor: String?, val notes: String?, val rate: String?, val customers: ArrayList<Customers>, val i: Int, val activity: RentCustomerMainActivity, listener: Response.Listener<String>?, errorListener: Response.ErrorListener?) : StringRequest(Request.Method.POST, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val param: MutableMap<String, String> = HashMap()
        param["name"] = name!!
        param["phone"] = phone!!
        param["deposit"] = deposit!!
        param["rent"] = rent!!
        param["area"] = area!!
        param["age"] = age!!
        param["region"] = region!!
        param["room"] = room!!
        param["unit"] = unit!!
        param["priority_features"] = priority_features!!
        param["special_features"] = special_features!!
        param["floor"] = floor!!
        param["notes"] = notes!!
        param["rate"] = rate!!
        // i must still be a valid index when the body is built. The list is held by reference, so
        // changes made to it after construction are seen here.
        param["record_date"] = customers[i].record_date!!
        param["follow_date"] = customers[i].follow_date!!
        param["record_date_gregorian"] = customers[i].record_date_gregorian!!
        param["follow_date_gregorian"] = customers[i].follow_date_gregorian!!
        // Unlike the other fields, the adviser phone is read from the activity rather than passed
        // in.
        param["adviser_phone"] = activity.adviser_phone!!
        return param
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
