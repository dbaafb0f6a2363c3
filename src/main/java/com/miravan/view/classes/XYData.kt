/*
 * Holds one point of string data: an x value and up to four y values, each null until its setter
 * runs.
 */
package com.miravan.view.classes

class XYData {
    private var x: String? = null
    private var y1: String? = null
    private var y2: String? = null
    private var y3: String? = null
    private var y4: String? = null

    fun getX(): String? {
        return x
    }

    fun setX(x: String?) {
        this.x = x
    }

    fun getY1(): String? {
        return y1
    }

    /**
     * Unlike setX, the y setters take only non-null strings, yet every getter still returns a
     * nullable.
     */
    fun setY1(y1: String) {
        this.y1 = y1
    }

    fun getY2(): String? {
        return y2
    }

    fun setY2(y2: String) {
        this.y2 = y2
    }

    fun getY3(): String? {
        return y3
    }

    fun setY3(y3: String) {
        this.y3 = y3
    }

    fun getY4(): String? {
        return y4
    }

    fun setY4(y4: String) {
        this.y4 = y4
    }
}
