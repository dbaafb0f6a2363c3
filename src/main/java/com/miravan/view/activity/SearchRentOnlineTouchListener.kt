/*
 * Turns a recognized gesture on a customer row into a rent lookup, storing the touched view, its
 * position and the row's id in shared activity fields first.
 */
package com.miravan.view.activity

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

internal class SearchRentOnlineTouchListener(private val activity: SearchCustomerActivity) :
    RecyclerView.OnItemTouchListener {
    var gestureDetector: GestureDetector =
        GestureDetector(
            activity,
            SearchRentOnlineGestureListener()
        )

    override fun onInterceptTouchEvent(Recyclerview: RecyclerView, motionEvent: MotionEvent): Boolean {
        activity.ItemView = activity.binding.recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)

        // Goes on only when a child lies under the touch and the detector reports the event
        // handled; otherwise the list keeps the event.
        if (activity.ItemView != null && gestureDetector.onTouchEvent(motionEvent)) {

            activity.recyclerViewItemPosition =
                activity.binding.recyclerView.getChildAdapterPosition(activity.ItemView!!)
            activity.index = activity.list!![activity.recyclerViewItemPosition!!].id

            if (activity.index != null) {
                activity.getCustomerRent(activity.index!!)
            }
            // True intercepts the gesture, so later events reach the empty onTouchEvent.
            return true
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
