/*
 * One order: buyer, address, phone, postal code, course name, price, date, time and image, all
 * initially null.
 */
package com.miravan.model

class Order {
    var id: Int? = null
    var name: String? = null
    var address: String? = null
    var courses_name: String? = null
    var date: String? = null
    var phone: String? = null
    var postalCode: String? = null
    var price: String? = null
    var time: String? = null
    var image: String? = null
}
