/*
 * Archive entry holding id, name, phone and note. The no-argument constructor leaves all four
 * null.
 */
package com.miravan.model

class Archive {
    var id: String? = null
    var name: String? = null
    var phone: String? = null
    var note: String? = null

    constructor()

    constructor(id: String?, name: String?, phone: String?, note: String?) {
        this.id = id
        this.name = name
        this.phone = phone
        this.note = note
    }
}
