/*
 * One post with id, texts, category, image, link and format, each null until assigned.
 */
package com.miravan.model

class FreePost {
    var id: Int? = null
    var title: String? = null
    var content: String? = null
    var excerpt: String? = null
    var category: String? = null
    var image: String? = null
    var link: String? = null
    var format: String? = null
}
