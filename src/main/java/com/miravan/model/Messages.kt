/*
 * Holds one message record as fourteen nullable strings, all null until assigned. The only
 * constructor is the default one, so callers fill the fields one at a time.
 */
package com.miravan.model

class Messages {
    var id: String? = null
    var message_id: String? = null
    var type: String? = null
    var farei: String? = null
    var e_daftar: String? = null
    var ramz: String? = null
    var asli: String? = null
    var safhe: String? = null
    var unit: String? = null
    var phone: String? = null
    var national_code: String? = null
    var shenase: String? = null
    var document_type: String? = null
    var province: String? = null

}
