/*
 * Gesture listener that claims every single tap-up by returning true, marking it handled.
 */
package com.miravan.view.activity

import android.view.GestureDetector
import android.view.MotionEvent

class FilterCustomerOnlineGestureListener: GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        return true
    }
}
