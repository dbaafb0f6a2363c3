/*
 * One question and answer with an id. All start null.
 */
package com.miravan.model

class FAQ {
    var id: String? = null
    var question: String? = null
    var answer: String? = null
}
