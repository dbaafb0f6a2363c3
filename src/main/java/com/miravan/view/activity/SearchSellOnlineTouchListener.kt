/*
 * Turns a recognized gesture on a customer row into a sell lookup, storing the touched view, its
 * position and the row's id in shared activity fields before calling getCustomerSell.
 */
package com.miravan.view.activity

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

internal class SearchSellOnlineTouchListener(private val activity: SearchCustomerActivity) :
    RecyclerView.OnItemTouchListener {
    var gestureDetector: GestureDetector =
        GestureDetector(
            activity,
            SearchSellOnlineGestureListener()
        )

    override fun onInterceptTouchEvent(Recyclerview: RecyclerView, motionEvent: MotionEvent): Boolean {
        activity.ItemView = Recyclerview.findChildViewUnder(motionEvent.x, motionEvent.y)

        if (activity.ItemView != null && gestureDetector.onTouchEvent(motionEvent)) {

            // The adapter position indexes list directly, so list must mirror the adapter's items
            // in order.
            activity.recyclerViewItemPosition = Recyclerview.getChildAdapterPosition(activity.ItemView!!)
            activity.index = activity.list!![activity.recyclerViewItemPosition!!].id

            activity.getCustomerSell(activity.index.toString())
            // True intercepts the gesture, so later events go to the empty onTouchEvent.
            return true
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
