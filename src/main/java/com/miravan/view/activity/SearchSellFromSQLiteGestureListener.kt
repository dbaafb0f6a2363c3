/*
 * Makes a GestureDetector report true from onTouchEvent when a single tap ends.
 */
package com.miravan.view.activity

import android.view.GestureDetector
import android.view.MotionEvent

internal class SearchSellFromSQLiteGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        return true
    }
}
