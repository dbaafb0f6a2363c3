/*
 * Returning true consumes single tap-ups; every other gesture keeps the default false result.
 */
package com.miravan.view.activity

import android.view.GestureDetector
import android.view.MotionEvent

class SearchGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        return true
    }
}
