/*
 * Lets a GestureDetector return true when a single tap ends, which SearchRentOnlineTouchListener
 * uses to spot row taps.
 */
package com.miravan.view.activity

import android.view.GestureDetector
import android.view.MotionEvent

internal class SearchRentOnlineGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        return true
    }
}
