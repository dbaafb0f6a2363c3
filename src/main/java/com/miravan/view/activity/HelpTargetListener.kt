/*
 * Handles taps on the help overlay built by InquiryPaymentActivity.help(). It holds the sequence
 * and the activity that help() passes in, and writes to the activity's preferences.
 */
package com.miravan.view.activity

import android.content.Context

import com.getkeepsafe.taptargetview.TapTargetSequence
import com.getkeepsafe.taptargetview.TapTargetView

/**
 * Drives the help tour. Tapping a target advances the sequence. Tapping outside records that the
 * help was seen.
 */
class HelpTargetListener(
    private val sequence: TapTargetSequence,
    private val activity: InquiryPaymentActivity
) :
    TapTargetView.Listener() {
    override fun onTargetClick(view: TapTargetView) {
        super.onTargetClick(view)
        sequence.start()
    }

    override fun onOuterCircleClick(view: TapTargetView) {
        super.onOuterCircleClick(view)
        view.dismiss(true)
        activity.myPrefs = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        val prefsEditor = activity.myPrefs.edit()
        // onCreate shows help only while HELP is 0, so storing 1 stops the overlay on later
        // launches; commit() writes synchronously before returning.
        prefsEditor.putInt("HELP", 1)
        prefsEditor.commit()
    }

    override fun onTargetDismissed(view: TapTargetView, userInitiated: Boolean) {
        view.dismiss(userInitiated)
    }
}
