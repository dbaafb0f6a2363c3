package com.miravan.view.activity

import android.content.Context

import com.getkeepsafe.taptargetview.TapTargetSequence
import com.getkeepsafe.taptargetview.TapTargetView

/**
 * Drives the help tour. Tapping a target advances the sequence. Tapping outside records that the
 * help was seen.
 */
class HelpTargetListener(private val sequence: TapTargetSequence, private val activity: SellCustomerMainActivity) : TapTargetView.Listener() {
    override fun onTargetClick(view: TapTargetView) {
        super.onTargetClick(view)
        sequence.start()
    }

    override fun onOuterCircleClick(view: TapTargetView) {
        super.onOuterCircleClick(view)
        view.dismiss(true)
        // Reloads the prefs onto the activity before writing. HELP=1 is stored through apply(),
        // which writes asynchronously.
        activity.myPrefs =
            activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        val editor = activity.myPrefs.edit()
        editor.putInt("HELP", 1)
        editor.apply()
    }

    override fun onTargetDismissed(view: TapTargetView, userInitiated: Boolean) {
        view.dismiss(userInitiated)
    }
}
