package com.miravan.view.adapter

import androidx.recyclerview.widget.RecyclerView

// Shared static state of the adapter: booking, customer and follow-up fields kept in the companion object.
class CalendarServiceAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    //===== Own Area (Booking)
    companion object{
        /**
         * Each lateinit field here throws UninitializedPropertyAccessException if read before its
         * first assignment. All adapter instances share these values until they are overwritten.
         */
        lateinit var bsh_id: String
        lateinit var bsh_time: String
        lateinit var day: String
        lateinit var month: String
        /**
         * Unlike the lateinit strings, duration, status and flag start at 0, so reading them
         * before assignment returns 0 instead of throwing.
         */
        var duration: Int = 0
        lateinit var bsh_region: String
        lateinit var bsh_address: String
        lateinit var bsh_age: String
        lateinit var bsh_unit: String
        lateinit var bsh_floor: String
        lateinit var bsh_room: String
        lateinit var bsh_title: String
        lateinit var bsh_priority_features: String
        lateinit var bsh_special_features: String
        lateinit var bsh_rate: String
        lateinit var bsh_area: String
        lateinit var bsh_budge: String
        lateinit var bsh_rent: String
        lateinit var bsh_deposit: String
        lateinit var bsh_name: String
        lateinit var bsh_phone: String
        lateinit var bsh_notes: String
        lateinit var bsh_repeat: String
        lateinit var bsh_date: String
        lateinit var bsh_key: String
        lateinit var today_date: String
        lateinit var f_follow_date: String
        lateinit var f_follow_time: String
        lateinit var bsh_cid: String
        var status: Int = 0
        var flag: Int = 0

    //===== Own Area 2 (Booking)
        var num: String = ""
        /**
         * These fields default to empty strings, so they can be read before any assignment.
         */
        var nameGiver: String = ""
        var phoneGiver: String = ""
        var nameReceiver: String = ""
        var phoneReceiver: String = ""
        var taavonNote: String = ""

    //===== Gregorian Date Of Booking
        var date_gregorian: String = ""
    }


}
