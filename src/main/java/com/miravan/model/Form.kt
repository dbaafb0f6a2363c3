/*
 * Form entry whose id, texts, link and images all start null.
 */
package com.miravan.model

class Form {
    var id: Int? = null
    var name: String? = null
    var description: String? = null
    var link: String? = null
    var images: String? = null
}
