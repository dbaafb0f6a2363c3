/*
 * Handles taps on a help tap-target on the rent-customer screen. Tapping the target starts the
 * given sequence. Tapping the outer circle dismisses the view and stores HELP = 1 in the private
 * "myPrefs" preferences.
 */
package com.miravan.view.activity

import android.content.Context
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.getkeepsafe.taptargetview.TapTargetView

internal class HelpTapTargetListener(private val sequence: TapTargetSequence, private val activity: RentCustomerMainActivity) : TapTargetView.Listener() {
    override fun onTargetClick(view: TapTargetView) {
        super.onTargetClick(view)
        sequence.start()
    }

    override fun onOuterCircleClick(view: TapTargetView) {
        super.onOuterCircleClick(view)
        view.dismiss(true)
        // Reassigns the activity's myPrefs from the same file before editing. apply() then writes
        // the flag asynchronously.
        activity.myPrefs = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        val e = activity.myPrefs.edit()
        e.putInt("HELP", 1)
        e.apply()
    }

    override fun onTargetDismissed(view: TapTargetView, userInitiated: Boolean) {
        view.dismiss(userInitiated)
    }
}
