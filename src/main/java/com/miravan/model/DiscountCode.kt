/*
 * Holds a code with its id, phone and description, all as nullable strings.
 */
package com.miravan.model

class DiscountCode {
    var id: String? = null
    var phone: String? = null
    var code: String? = null
    var description: String? = null

}
