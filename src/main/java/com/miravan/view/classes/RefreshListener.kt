/*
 * A single-method callback: onRefresh takes no arguments and returns nothing.
 */
package com.miravan.view.classes

interface RefreshListener {
    fun onRefresh()
}
