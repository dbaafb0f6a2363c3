/*
 * Blog comment read by Gson. The author_name key fills authorName.
 */
package com.miravan.model

import com.google.gson.annotations.SerializedName

class Comment {
    @SerializedName("author_name")
    var authorName: String? = null
    var date: String? = null
    var content: Rendered? = null

    class Rendered {
        var rendered: String? = null
        /**
         * Prints "null" when rendered is unset.
         */
        override fun toString(): String = rendered.toString()
    }
}
