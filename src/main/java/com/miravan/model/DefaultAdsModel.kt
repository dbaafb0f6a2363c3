/*
 * Holds an id and text pair. Both are non-null and start as empty strings.
 */
package com.miravan.model

class DefaultAdsModel {
    var id: String = ""
    var text: String = ""
}
