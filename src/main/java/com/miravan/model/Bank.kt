/*
 * Holds a bank entry as four nullable strings, all null until assigned.
 */
package com.miravan.model

class Bank {
    var id: String? = null
    var bankName: String? = null
    var image: String? = null
    var branchId: String? = null
}
