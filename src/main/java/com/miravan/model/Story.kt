package com.miravan.model

/**
 * One home story. No constructor arguments; every field is null until assigned.
 */
class Story {
    var id: String? = null
    var title: String? = null
    var src: String? = null
    var link: String? = null
    var type: String? = null
}
