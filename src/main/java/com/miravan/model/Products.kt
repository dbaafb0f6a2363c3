package com.miravan.model

/**
 * One shop product. No constructor arguments; id is 0, downloadable false and the texts null until
 * assigned.
 */
class Products {
    var id: Int = 0
    var name: String? = null
    var price: String? = null
    var regularPrice: String? = null
    var description: String? = null
    var manageStock: String? = null
    var portable: String? = null
    var images: String? = null
    var downloadable: Boolean = false
    var category: String? = null
    var date: String? = null
}
