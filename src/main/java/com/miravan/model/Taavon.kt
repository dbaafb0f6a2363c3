/*
 * Flat holder for one record: every one of its 27 properties is a nullable String defaulting to
 * null, with no constructor logic or validation, so callers parse and null-check each value
 * themselves.
 */
package com.miravan.model

class Taavon
{
    var age: String? = null
    var area: String? = null
    var budge: String? = null
    var customer_name: String? = null
    var customer_note: String? = null
    var customer_phone: String? = null
    var deposit: String? = null
    var done: String? = null
    var floor: String? = null
    // follow_date and record_date each have a separate _gregorian companion; nothing here keeps
    // the two in step, so each must be set explicitly.
    var follow_date: String? = null
    var follow_date_gregorian: String? = null
    var id: String? = null
    var keyword: String? = null
    var num: String? = null
    var priority_features: String? = null
    var rate: String? = null
    var record_date: String? = null
    var record_date_gregorian: String? = null
    var region: String? = null
    var rent: String? = null
    var room: String? = null
    var special_features: String? = null
    var taavon_date: String? = null
    var taavon_name: String? = null
    var taavon_note: String? = null
    var taavon_phone: String? = null
    var unit: String? = null
}
