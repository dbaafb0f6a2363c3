package com.miravan.view.activity

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.miravan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The share-of-land calculator, on what a user types; local only. */
@RunWith(RobolectricTestRunner::class)
class QadrsahmJobsTest {
    private val a = Robolectric.buildActivity(QadrsahmActivity::class.java).setup().get()

    private fun type(id: Int, text: String, parent: View = a.window.decorView) = parent.findViewById<EditText>(id).setText(text)

    private fun result(): String? = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textView)?.text?.toString()

    @Test
    fun theShareCountsEveryUnitBox() {
        type(R.id.area, "200")
        type(R.id.unitArea, "80")
        type(R.id.units, "3")
        type(R.id.meters, "50")
        a.findViewById<View>(R.id.add).performClick()
        val box = a.findViewById<LinearLayout>(R.id.linearLayout).getChildAt(0) // the new box goes on top
        type(R.id.units, "2", box)
        type(R.id.meters, "100", box)
        a.findViewById<View>(R.id.calculate).performClick()
        assertEquals((80.0 * (200.0 / 350)).toString(), result()) // 3×50 + 2×100 = 350 m² of units
    }

    @Test
    fun anEmptyFieldIsMarkedAndNothingIsCalculated() {
        type(R.id.area, "200")
        type(R.id.units, "4")
        type(R.id.meters, "100")
        a.findViewById<View>(R.id.calculate).performClick()
        assertTrue(a.findViewById<EditText>(R.id.unitArea).error != null)
        assertNull(result())
    }

    @Test
    fun anEmptyAddedBoxIsMarkedAndNothingIsCalculated() {
        type(R.id.area, "200")
        type(R.id.unitArea, "80")
        type(R.id.units, "3")
        type(R.id.meters, "50")
        a.findViewById<View>(R.id.add).performClick()
        a.findViewById<View>(R.id.calculate).performClick()
        val box = a.findViewById<LinearLayout>(R.id.linearLayout).getChildAt(0) // the new, empty box
        assertTrue(box.findViewById<EditText>(R.id.units).error != null)
        assertNull(result())
    }
}
