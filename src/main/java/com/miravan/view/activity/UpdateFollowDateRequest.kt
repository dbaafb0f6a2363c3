/*
 * Builds a form-encoded POST that sets one customer's follow-up dates to today. The id comes from
 * the constructor, and both date forms are taken from static fields on SellCustomerMainActivity.
 */
package com.miravan.view.activity

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import java.util.HashMap

class UpdateFollowDateRequest(url:String,
                              private val id:String,
                              listener: Response.Listener<String>,
                              errorListener: Response.ErrorListener
) : StringRequest(Method.POST,url,listener,errorListener){
    override fun getParams(): MutableMap<String, String>? {
        return HashMap<String, String>().apply{
            put("id",id)
            // today_date and today_date_gregorian are read when Volley builds the body, so they
            // must be set by then.
            put("follow_date",SellCustomerMainActivity.today_date)
            put("follow_date_gregorian",SellCustomerMainActivity.today_date_gregorian)
        }
    }

    override fun getBodyContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
