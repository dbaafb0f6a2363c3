/*
 * Builds a form-encoded POST that sends an edited customer record to the given URL. It carries the
 * same fields as SyncAddRequest plus an explicit id. Profile values come from the constructor, the
 * dates from customers[i], and adviser_phone from the activity, all read when Volley builds the
 * body.
 */
package com.miravan.view.activity

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.miravan.model.Customers

import java.util.HashMap

class SyncEditRequest(url:String,
                          private val id:String,
                          private val name:String,
                          private val phone:String,
                          private val budge:String,
                          private val area:String,
                          private val age:String,
                          private val region:String,
                          private val room:String,
                          private val unit:String,
                          private val priority_features : String,
                          private val special_features : String,
                          private val floor:String,
                          private val notes : String,
                          private val rate : String,
                          private val customers:ArrayList<Customers>,
                          private val i : Int,
                          private val activity: SellCustomerMainActivity,
                          listener : Response.Listener<String>,
                          errorListener: Response.ErrorListener?): StringRequest(Method.POST,url,listener,errorListener){
    override fun getParams(): MutableMap<String, String>? {
        return HashMap<String, String>().apply{
            // The id is passed in separately and is not taken from customers[i], so the caller
            // must keep it matched to the same record as i.
            put("id",id)
            put("name",name)
            put("phone",phone)
            put("budge",budge)
            put("area",area)
            put("age",age)
            put("region",region)
            put("room",room)
            put("unit",unit)
            put("priority_features",priority_features)
            put("special_features",special_features)
            put("floor" , floor)
            put("notes",notes)
            put("rate",rate)
            // These four dates come from customers[i] at send time. A null date is sent as the
            // text "null", and an out-of-range i throws while the body is built.
            put("record_date",customers[i].record_date.toString())
            put("follow_date",customers[i].follow_date.toString())
            put("record_date_gregorian",customers[i].record_date_gregorian.toString())
            put("follow_date_gregorian",customers[i].follow_date_gregorian.toString())
            // Like the dates, the adviser phone is read live from the activity rather than stored
            // in this request.
            put("adviser_phone",activity.adviser_phone)
        }
    }
    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
