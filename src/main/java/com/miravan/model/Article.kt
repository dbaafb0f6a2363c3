package com.miravan.model

/**
 * One blog post. No constructor arguments; id is 0 and the texts are null until assigned.
 */
class Article {
    var id: Int = 0
    var title: String? = null
    var content: String? = null
    var excerpt: String? = null
    var image: String? = null
}
