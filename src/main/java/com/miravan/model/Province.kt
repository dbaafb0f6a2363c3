package com.miravan.model

/**
 * No constructor arguments; both fields are null until assigned.
 */
class Province {
    var id: String? = null
    var province: String? = null
}
