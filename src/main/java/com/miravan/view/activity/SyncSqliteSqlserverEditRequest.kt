/*
 * Sends one edited record to a server as a Volley POST with a URL-encoded form body. The
 * constructor only stores each field as a string. Volley calls getBodyContentType and getParams
 * while building the request body, so all values, including the adviser phone, are read at that
 * point.
 */
package com.miravan.view.activity

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class SyncSqliteSqlserverEditRequest(url: String, private val id: String, private val name: String, private val phone: String, private val budge: String, private val deposit: String, private val rent: String, private val title: String, private val address: String, private val repeat_time: String, private val area: String, private val age: String, private val region: String, private val room: String, private val unit: String, private val priority_features: String, private val special_features: String, private val floor: String, private val note: String, private val rate: String, private val num: String, private val date: String, private val time: String, private val keyword: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Request.Method.POST,url, listener, errorListener) {
    override fun getBodyContentType(): String {
        // The declared charset is UTF-8, which matches Volley's default encoding for the form
        // parameters.
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
    override fun getParams(): Map<String, String> {
    // A HashMap keeps no order, so the fields may appear in any order in the encoded body.
    val map = HashMap<String, String>()
        map["id"] = id
        map["name"] =  name
        map["phone"] =  phone
        map["budge"] =  budge
        map["deposit"] =  deposit
        map["rent"] =  rent
        map["title"] =  title
        map["address"] =  address
        map["repeat_time"] =  repeat_time
        map["area"] =  area
        map["age"] =  age
        map["region"] =  region
        map["room"] =  room
        map["unit"] =  unit
        map["priority_features"] =  priority_features
        map["special_features"] =  special_features
        map["floor"] =  floor
        map["note"] =  note
        map["rate"] =  rate
        map["num"] =  num
        // No caller supplies "done", so every request sends "0".
        map["done"] = "0"
        map["date"] =  date
        map["time"] =  time
        map["keyword"] =  keyword
        // This value is read from CalenderActivity when the body is built, not when the request is
        // constructed.
        map["adviser_phone"] = CalenderActivity.adviser_phone
        return map
}
}
