/*
 * Filter option with an id and text. isSelected starts false.
 */
package com.miravan.model

class FilterModel {
    var id: String? = null
    var text: String? = null
    var isSelected: Boolean = false

    constructor()

    constructor(id: String?, text: String?) {
        this.id = id
        this.text = text
    }
}
