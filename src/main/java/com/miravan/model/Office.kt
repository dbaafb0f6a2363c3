package com.miravan.model

/**
 * One office or branch. No constructor arguments; every field is null until assigned.
 */
class Office {
    var id: String? = null
    var provinceId: String? = null
    var officeName: String? = null
    var officeCode: String? = null
    var address: String? = null
    var city: String? = null
}
