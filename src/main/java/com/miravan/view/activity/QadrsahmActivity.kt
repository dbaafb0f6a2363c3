/*
 * Computes a share value from a total area, a unit area and one or more rows of units and meters,
 * and shows the result in a dialog; the screen also carries a four-tab bottom bar. The add button
 * inflates extra rows into the R.id.linearLayout container, and each row has its own remove
 * button. The calculate button validates every field, then CalculationQadrSahm fills
 * totalUnitArea, unitAreaSize and qadrsahm, either directly or through getEditTextList, and
 * showAlertDialogCalculation reads qadrsahm. The dialog must therefore only be shown after one of
 * those paths has run. The mutable fields are state shared across these handlers and hold only the
 * latest row, dialog and result.
 */
package com.miravan.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityQadrsahmBinding

class QadrsahmActivity : AppCompatActivity() {

    private lateinit var binding: ActivityQadrsahmBinding


    /**
     * Rebuilt on every calculation; the OK button's listener dismisses whatever dialog this holds,
     * which is the one just created.
     */
    var alertDialog: AlertDialog? = null
    var dialogBuilder: AlertDialog.Builder? = null

    var mainLayout: LinearLayout? = null
    /**
     * itemBox and remove point only at the most recently added row, and the remove listeners do
     * not rely on them.
     */
    var itemBox: View? = null
    var remove: ImageView? = null
    /**
     * Child count of the container, recomputed in addView, CalculationQadrSahm and
     * getEditTextList; the recount in CalculationQadrSahm decides which formula path runs.
     */
    var n: Int = 0
    /**
     * Running sum of units × meters over all rows; getEditTextList adds to it, so it has to be
     * zeroed before each calculation.
     */
    var total = 0.0
    /**
     * Results of the last calculation: totalUnitArea is the summed units × meters, unitAreaSize is
     * area divided by that sum, and qadrsahm is unitArea times unitAreaSize; all stay null until a
     * calculation runs.
     */
    private var totalUnitArea: Double? = null
    private var unitAreaSize: Double? = null
    private var qadrsahm: Double? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQadrsahmBinding.inflate(layoutInflater)

        // full screen
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(binding.root)

        initBottomLink()

        binding.add.setOnClickListener {
            addView()

        }

        binding.calculate.setOnClickListener {
            // All four fields and every box's units and meters are checked before anything is
            // parsed, so each empty or non-numeric field gets its own error instead of stopping at
            // the first. The trim predicate also strips control characters, not just spaces.
            var valid = true

            if (binding.area.text.toString().trim { it <= ' ' }.toDoubleOrNull() == null) {
                binding.area.error = "این فیلد نمیتواند خالی باشد !!!"
                valid = false
            }
            if (binding.unitArea.text.toString().trim { it <= ' ' }.toDoubleOrNull() == null) {
                binding.unitArea.error = "این فیلد نمیتواند خالی باشد !!!"
                valid = false
            }
            if (binding.units.text.toString().trim { it <= ' ' }.toDoubleOrNull() == null) {
                binding.units.error = "این فیلد نمیتواند خالی باشد !!!"
                valid = false
            }
            if (binding.meters.text.toString().trim { it <= ' ' }.toDoubleOrNull() == null) {
                binding.meters.error = "این فیلد نمیتواند خالی باشد !!!"
                valid = false
            }


            // The container is looked up again on each press, so rows removed by their own buttons
            // are skipped and newly added ones are checked; every row layout must contain
            // EditTexts with the ids units and meters.
            val boxes = findViewById<LinearLayout>(R.id.linearLayout)
            for (i in 0 until boxes.childCount) {
                val box = boxes.getChildAt(i)
                for (field in listOf(box.findViewById<EditText>(R.id.units), box.findViewById<EditText>(R.id.meters))) {
                    if (field.text.toString().trim { it <= ' ' }.toDoubleOrNull() == null) {
                        field.error = "این فیلد نمیتواند خالی باشد !!!"
                        valid = false
                    }
                }
            }

            if (valid)
                CalculationQadrSahm()

        }
    }

    private fun addView() {

        // The row is inflated with a null parent, so its root layout parameters from XML are not
        // applied and addView gives it the container's defaults; index 0 puts each new row at the
        // top.
        mainLayout = findViewById<View>(R.id.linearLayout) as LinearLayout
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        itemBox = inflater.inflate(R.layout.qadrsahm_item_box, null)

        mainLayout?.addView(itemBox, 0)
        // request focus

        val txtUnits: EditText = itemBox!!.findViewById(R.id.units)
        txtUnits.requestFocus()

        val inputMethodManager =
            getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is only a request, so the system may leave the keyboard closed even though
        // the units field has focus.
        inputMethodManager.showSoftInput(txtUnits, InputMethodManager.SHOW_IMPLICIT)
        // Stored for later use, although CalculationQadrSahm recounts the children before using
        // it.
        n = mainLayout!!.childCount


        remove = itemBox!!.findViewById(R.id.remove)
        // The listener uses the clicked view rather than the remove field, so each row still
        // removes itself after later rows overwrite that field. It requires the button's parent to
        // be the row LinearLayout and that row's parent to be the container.
        remove?.setOnClickListener {
            (it.parent.parent as LinearLayout).removeView(it.parent as LinearLayout)
        }
        //used to remove box

    }

    private fun CalculationQadrSahm() { //used to show collected data

        mainLayout = findViewById<View>(R.id.linearLayout) as LinearLayout
        n = mainLayout!!.childCount
        if (n > 1) { // if this box is greater than 1 we get other box's fields

            // Without this reset, each press would add the rows again on top of the previous sum.
            total = 0.0
            getEditTextList()

        } else { // if this box equals 1

            // With at most one child in the container, the top-level units and meters are used.
            // For example, units 4, meters 50, area 1000 and unitArea 30 give totalUnitArea 200,
            // unitAreaSize 5 and qadrsahm 150.
            totalUnitArea = binding.meters.text.toString().toDouble() * binding.units.text.toString().toDouble()
            // A zero product gives Infinity or NaN under Double division instead of an exception,
            // and that value is what the dialog shows.
            unitAreaSize = binding.area.text.toString().toDouble() / totalUnitArea!!
            qadrsahm = binding.unitArea.text.toString().toDouble() * unitAreaSize!!
        }

        // Both branches have set qadrsahm by this point, which the dialog dereferences.
        showAlertDialogCalculation(R.layout.qadrsahm_dialog)

    }

    /**
     * Reads every row's units and meters, multiplies each pair and adds it to total, then derives
     * the same two values as the single-row path. For example, rows (2, 50) and (3, 100) give
     * total 400; area 800 then gives unitAreaSize 2, and unitArea 60 gives qadrsahm 120. The
     * string lists are used only to read back the value just appended.
     */
    private fun getEditTextList() {
        val units = ArrayList<String>()
        val meters = ArrayList<String>()
        n = mainLayout!!.childCount
        for (i in 0 until n) {
            val linear = mainLayout!!.getChildAt(i)
            val units_ = linear.findViewById<EditText>(R.id.units)
            val meters_ = linear.findViewById<EditText>(R.id.meters)

            units.add(units_.text.toString())
            meters.add(meters_.text.toString())
            total += units[i].toDouble() * meters[i].toDouble()

        }




        totalUnitArea = total
        unitAreaSize = binding.area.text.toString().toDouble() / totalUnitArea!!

        qadrsahm = binding.unitArea.text.toString().toDouble() * unitAreaSize!!

    }

    /**
     * Builds a fresh dialog from the given layout on each call; that layout must contain a Button
     * btn1 and a TextView textView. The result is written with Double.toString, so 120 shows as
     * 120.0.
     */
    private fun showAlertDialogCalculation(layout: Int) {

        dialogBuilder = AlertDialog.Builder(this)
        val layoutView = layoutInflater.inflate(layout, null)
        val btnOk = layoutView.findViewById<Button>(R.id.btn1)
        val doneResultText = layoutView.findViewById<TextView>(R.id.textView)

        dialogBuilder!!.setView(layoutView)
        alertDialog = dialogBuilder!!.create()
        alertDialog!!.show()
        doneResultText.text = qadrsahm!!.toString()



        btnOk.setOnClickListener {
            alertDialog!!.dismiss()

        }
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        alertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Wires all four bottom-bar tabs the same way: each tab starts its target activity, tints
     * itself with the active color and tints the other three with the inactive one. The tint is
     * applied to this activity's own bar after the new activity has started, and this activity is
     * not finished.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Called right after startActivity so that the transition animation for that start is
            // suppressed.
            overridePendingTransition(0, 0)

        }

        binding.included.shop.setOnClickListener {
            val intent = Intent(this, ShopActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)

        }

        binding.included.cart.setOnClickListener {
            val intent = Intent(this, CartActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)

        }

        binding.included.profile.setOnClickListener {
            val intent = Intent(this, ProfileActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0, 0)

        }


    }
}
