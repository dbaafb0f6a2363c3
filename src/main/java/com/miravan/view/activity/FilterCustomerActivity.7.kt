package com.miravan.view.activity

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miravan.R
import com.miravan.databinding.ActivityFilterCustomerBinding
import com.miravan.model.FilterModel
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.FilterCustomersAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

// This file shows one part of the FilterCustomerActivity class. This part builds and shows
// the filter bottom sheet from the local database, and handles taps on its list rows.
// Members used here but declared in other parts:
//   var adapter: FilterCustomersAdapter
//   lateinit var itemView: View
//   val filterDatabaseHelper: FilterDatabaseHelper
//   var bottomSheetDialog: BottomSheetDialog
//   fun formatWithCommas(number: Long): String
//   companion object (holds flag)
class FilterCustomerActivity : AppCompatActivity(), View.OnClickListener,
    ConnectionReceiver.ReceiverListener {

    lateinit var binding: ActivityFilterCustomerBinding

    /**
     * Rows of the sheet currently shown. The tap handler indexes into this list by adapter
     * position, so it must be the same list that was given to the adapter.
     */
    var values2 = ArrayList<FilterModel>()
        private set
    /**
     * Shown as the sheet title. A null value leaves the title empty.
     */
    private var getTitle: String? = null
    /**
     * Adapter position of the last tapped row. It is overwritten on every tap.
     */
    private var RecyclerViewItemPosition = 0



    /**
     * Reassigned each time a sheet is built, so these always refer to the views of the latest
     * sheet.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: MaterialProgressBar


    /**
     * Builds a new bottom sheet, fills it with the rows that filterDatabaseHelper.getBSHData
     * returns for string, and writes a tapped row into the filter field chosen by flag. Each call
     * makes a new dialog, list and touch listener, replacing the previous bottomSheetDialog,
     * recyclerView and progressBar.
     */
    private fun displayBottomSheetDialogSQLite(string: String) {
        // Bottom Sheet Dialog
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)

        // Get Layout
        val layoutInflater: LayoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so the root's own layout params are not applied. setContentView
        // supplies the dialog's params instead.
        val view: View = layoutInflater.inflate(
            R.layout.filter_bottomsheetdialog,
            null
        )
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)


        // Views
        val title = view.findViewById<TextView>(R.id.title)
        recyclerView = view.findViewById(R.id.recyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        val confirm = view.findViewById<Button>(R.id.confirm)


        title.text = getTitle

        // The confirm button is not needed because a tap applies the value at once. The progress
        // bar stays hidden because the rows are loaded on this thread before the list is shown.
        confirm.visibility = View.GONE
        progressBar.visibility = View.GONE


        // Empties the previous list before values2 points at the new result. From here on, values2
        // and the adapter share one list.
        values2.clear()

        values2 = filterDatabaseHelper.getBSHData(string)



        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is created after values2 is reassigned. If it were created earlier, tap
        // positions would index a different list than the one on screen.
        adapter = FilterCustomersAdapter(this, values2)
        recyclerView.adapter = adapter

        adapter.notifyDataSetChanged()


        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Used only to tell a completed tap apart from a press, scroll or fling.
            var gestureDetector = GestureDetector(this@FilterCustomerActivity,
                object : GestureDetector.SimpleOnGestureListener() {
                    // Returning true makes gestureDetector.onTouchEvent report true only on the
                    // release of a single tap. Down and move events report false, so scrolling
                    // still passes through to the list.
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        return true
                    }
                }
            )


            // The tap is handled here, on the release event, instead of in onTouchEvent. Returning
            // true consumes it.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {


                // A touch between rows or below the last row finds no child. Returning false lets
                // the RecyclerView handle that touch normally.
                itemView = rv.findChildViewUnder(e.x, e.y) ?: return false


                if (itemView != null && gestureDetector.onTouchEvent(e)) {
                    RecyclerViewItemPosition = rv.getChildAdapterPosition(itemView)


                    // text may be null, which is why the branches below use text!! after checking
                    // for the empty string.
                    val text = values2[RecyclerViewItemPosition].text


                    // flag selects which filter field receives the picked value
                    when (flag) {
                        1 -> {
                            // The row with this exact label lets the user type their own value.
                            // The field is made focusable, then the sheet is dismissed before
                            // focus is requested on the field behind it, and then the soft
                            // keyboard is shown. The same steps repeat for the other fields that
                            // offer this row.
                            if (text == "مقدار دلخواه") {
                                binding.textInputEdittextBudgeMax.isFocusableInTouchMode =
                                    true
                                bottomSheetDialog.dismiss()
                                binding.textInputEdittextBudgeMax.requestFocus()

                                val inputMethodManager: InputMethodManager =
                                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.toggleSoftInput(
                                    InputMethodManager.SHOW_FORCED,
                                    0
                                )
                            } else
                                if (text != "") {
                                    // Commas are stripped so a row like "1,500,000" parses as
                                    // 1500000, which formatWithCommas then formats again. If the
                                    // text is not a whole number, or is outside the Long range,
                                    // toLongOrNull gives null. In that case nothing is written and
                                    // the sheet stays open.
                                    val cleanString = text!!.replace(Regex("[,]"), "")
                                    if (cleanString.isNotEmpty()) {
                                        val budget = cleanString.toLongOrNull()
                                        if (budget != null) {
                                            val formattedNumber = formatWithCommas(budget)
                                            binding.textInputEdittextBudgeMax.setText(
                                                formattedNumber
                                            )
                                            // Puts the cursor at the end of the written value.
                                            binding.textInputEdittextBudgeMax.setSelection(
                                                formattedNumber.length
                                            )
                                            bottomSheetDialog.dismiss()
                                            binding.minBudgeClear.visibility = View.VISIBLE
                                        }
                                    }
                                }
                        }

                        // Same steps as case 1, applied to textInputEdittextBudgeMin.
                        2 -> {


                            if (text == "مقدار دلخواه") {
                                binding.textInputEdittextBudgeMin.isFocusableInTouchMode =
                                    true
                                bottomSheetDialog.dismiss()
                                binding.textInputEdittextBudgeMin.requestFocus()

                                val inputMethodManager: InputMethodManager =
                                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.toggleSoftInput(
                                    InputMethodManager.SHOW_FORCED,
                                    0
                                )
                            } else
                                if (text != "") {
                                    val cleanString = text!!.replace(Regex("[,]"), "")
                                    if (cleanString.isNotEmpty()) {
                                        val budget = cleanString.toLongOrNull()
                                        if (budget != null) {
                                            val formattedNumber = formatWithCommas(budget)
                                            binding.textInputEdittextBudgeMin.setText(
                                                formattedNumber
                                            )
                                            binding.textInputEdittextBudgeMin.setSelection(
                                                formattedNumber.length
                                            )
                                            bottomSheetDialog.dismiss()
                                            binding.minBudgeClear.visibility = View.VISIBLE
                                        }
                                    }
                                }


                        }

                        // Same steps as case 1, applied to textInputEdittextDepositMax.
                        3 -> {


                            if (text == "مقدار دلخواه") {
                                binding.textInputEdittextDepositMax.isFocusableInTouchMode =
                                    true
                                bottomSheetDialog.dismiss()
                                binding.textInputEdittextDepositMax.requestFocus()

                                val inputMethodManager: InputMethodManager =
                                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.toggleSoftInput(
                                    InputMethodManager.SHOW_FORCED,
                                    0
                                )
                            } else
                                if (text != "") {
                                    val cleanString = text!!.replace(Regex("[,]"), "")
                                    if (cleanString.isNotEmpty()) {
                                        val budget = cleanString.toLongOrNull()
                                        if (budget != null) {
                                            val formattedNumber = formatWithCommas(budget)
                                            binding.textInputEdittextDepositMax.setText(
                                                formattedNumber
                                            )
                                            binding.textInputEdittextDepositMax.setSelection(
                                                formattedNumber.length
                                            )
                                            bottomSheetDialog.dismiss()
                                            binding.minBudgeClear.visibility = View.VISIBLE
                                        }
                                    }
                                }


                        }

                        // Same steps as case 1, applied to textInputEdittextDepositMin.
                        4 -> {

                            if (text == "مقدار دلخواه") {
                                binding.textInputEdittextDepositMin.isFocusableInTouchMode =
                                    true
                                bottomSheetDialog.dismiss()
                                binding.textInputEdittextDepositMin.requestFocus()

                                val inputMethodManager: InputMethodManager =
                                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.toggleSoftInput(
                                    InputMethodManager.SHOW_FORCED,
                                    0
                                )
                            } else
                                if (text != "") {
                                    val cleanString = text!!.replace(Regex("[,]"), "")
                                    if (cleanString.isNotEmpty()) {
                                        val budget = cleanString.toLongOrNull()
                                        if (budget != null) {
                                            val formattedNumber = formatWithCommas(budget)
                                            binding.textInputEdittextDepositMin.setText(
                                                formattedNumber
                                            )
                                            binding.textInputEdittextDepositMin.setSelection(
                                                formattedNumber.length
                                            )
                                            bottomSheetDialog.dismiss()
                                            binding.minBudgeClear.visibility = View.VISIBLE
                                        }
                                    }
                                }

                        }

                        // Same steps as case 1, applied to textInputEdittextRentMax.
                        5 -> {


                            if (text == "مقدار دلخواه") {
                                binding.textInputEdittextRentMax.isFocusableInTouchMode = true
                                bottomSheetDialog.dismiss()
                                binding.textInputEdittextRentMax.requestFocus()

                                val inputMethodManager: InputMethodManager =
                                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.toggleSoftInput(
                                    InputMethodManager.SHOW_FORCED,
                                    0
                                )
                            } else
                                if (text != "") {
                                    val cleanString = text!!.replace(Regex("[,]"), "")
                                    if (cleanString.isNotEmpty()) {
                                        val budget = cleanString.toLongOrNull()
                                        if (budget != null) {
                                            val formattedNumber = formatWithCommas(budget)
                                            binding.textInputEdittextRentMax.setText(
                                                formattedNumber
                                            )
                                            binding.textInputEdittextRentMax.setSelection(
                                                formattedNumber.length
                                            )
                                            bottomSheetDialog.dismiss()
                                            binding.minBudgeClear.visibility = View.VISIBLE
                                        }
                                    }
                                }


                        }

                        // Same as case 1, with one extra literal row for textInputEdittextRentMin.
                        6 -> {


                            if (text == "مقدار دلخواه") {
                                binding.textInputEdittextRentMin.isFocusableInTouchMode = true
                                bottomSheetDialog.dismiss()
                                binding.textInputEdittextRentMin.requestFocus()

                                val inputMethodManager: InputMethodManager =
                                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.toggleSoftInput(
                                    InputMethodManager.SHOW_FORCED,
                                    0
                                )
                            } else
                                if (text == "رایگان") {
                                    binding.textInputEdittextRentMin.setText(text)
                                    bottomSheetDialog.dismiss()
                                } else
                                    if (text != "") {
                                        val cleanString = text!!.replace(Regex("[,]"), "")
                                        if (cleanString.isNotEmpty()) {
                                            val budget = cleanString.toLongOrNull()
                                            if (budget != null) {
                                                val formattedNumber = formatWithCommas(budget)
                                                binding.textInputEdittextRentMin.setText(
                                                    formattedNumber
                                                )
                                                binding.textInputEdittextRentMin.setSelection(
                                                    formattedNumber.length
                                                )
                                                bottomSheetDialog.dismiss()
                                                binding.minBudgeClear.visibility = View.VISIBLE
                                            }
                                        }
                                    }


                        }

                        // Same steps as case 1, applied to textInputEdittextAreaMax.
                        7 -> {


                            if (text == "مقدار دلخواه") {
                                binding.textInputEdittextAreaMax.isFocusableInTouchMode = true
                                bottomSheetDialog.dismiss()
                                binding.textInputEdittextAreaMax.requestFocus()

                                val inputMethodManager: InputMethodManager =
                                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.toggleSoftInput(
                                    InputMethodManager.SHOW_FORCED,
                                    0
                                )
                            } else
                                if (text != "") {
                                    val cleanString = text!!.replace(Regex("[,]"), "")
                                    if (cleanString.isNotEmpty()) {
                                        val budget = cleanString.toLongOrNull()
                                        if (budget != null) {
                                            val formattedNumber = formatWithCommas(budget)
                                            binding.textInputEdittextAreaMax.setText(
                                                formattedNumber
                                            )
                                            binding.textInputEdittextAreaMax.setSelection(
                                                formattedNumber.length
                                            )
                                            bottomSheetDialog.dismiss()
                                            binding.minBudgeClear.visibility = View.VISIBLE
                                        }
                                    }
                                }


                        }

                        // Same steps as case 1, applied to textInputEdittextAreaMin.
                        8 -> {


                            if (text == "مقدار دلخواه") {
                                binding.textInputEdittextAreaMin.isFocusableInTouchMode = true
                                bottomSheetDialog.dismiss()
                                binding.textInputEdittextAreaMin.requestFocus()

                                val inputMethodManager: InputMethodManager =
                                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.toggleSoftInput(
                                    InputMethodManager.SHOW_FORCED,
                                    0
                                )
                            } else
                                if (text != "") {
                                    val cleanString = text!!.replace(Regex("[,]"), "")
                                    if (cleanString.isNotEmpty()) {
                                        val budget = cleanString.toLongOrNull()
                                        if (budget != null) {
                                            val formattedNumber = formatWithCommas(budget)
                                            binding.textInputEdittextAreaMin.setText(
                                                formattedNumber
                                            )
                                            binding.textInputEdittextAreaMin.setSelection(
                                                formattedNumber.length
                                            )
                                            bottomSheetDialog.dismiss()
                                            binding.minBudgeClear.visibility = View.VISIBLE
                                        }
                                    }
                                }

                        }

                        // textInputEdittextAgeMax has no custom-entry row. Only rows that parse as
                        // numbers are applied, and any other row leaves the sheet open.
                        9 -> {


                            if (text != "") {
                                val cleanString = text!!.replace(Regex("[,]"), "")
                                if (cleanString.isNotEmpty()) {
                                    val budget = cleanString.toLongOrNull()
                                    if (budget != null) {
                                        val formattedNumber = formatWithCommas(budget)
                                        binding.textInputEdittextAgeMax.setText(formattedNumber)
                                        binding.textInputEdittextAgeMax.setSelection(
                                            formattedNumber.length
                                        )
                                        bottomSheetDialog.dismiss()
                                        binding.minBudgeClear.visibility = View.VISIBLE
                                    }
                                }
                            }


                        }

                        // For textInputEdittextAgeMin, one literal row is written as it is.
                        // Numeric rows are parsed and formatted as in the other cases.
                        10 -> {


                            // Matched before the number parsing, because this text would fail
                            // toLongOrNull and otherwise do nothing.
                            if (text == "نوساز") {
                                binding.textInputEdittextAgeMin.setText(text)
                                bottomSheetDialog.dismiss()
                            } else
                                if (text != "") {
                                    val cleanString = text!!.replace(Regex("[,]"), "")
                                    if (cleanString.isNotEmpty()) {
                                        val budget = cleanString.toLongOrNull()
                                        if (budget != null) {
                                            val formattedNumber = formatWithCommas(budget)
                                            binding.textInputEdittextAgeMin.setText(
                                                formattedNumber
                                            )
                                            binding.textInputEdittextAgeMin.setSelection(
                                                formattedNumber.length
                                            )
                                            bottomSheetDialog.dismiss()
                                            binding.minBudgeClear.visibility = View.VISIBLE
                                        }
                                    }
                                }


                        }

                        // Floor values are written as the row text, with no comma stripping or
                        // parsing. Any row other than the custom-entry row is applied and closes
                        // the sheet.
                        12 -> {


                            if (text == "مقدار دلخواه") {
                                binding.textInputEdittextFloorMax.isFocusableInTouchMode = true
                                bottomSheetDialog.dismiss()
                                binding.textInputEdittextFloorMax.requestFocus()

                                val inputMethodManager: InputMethodManager =
                                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.toggleSoftInput(
                                    InputMethodManager.SHOW_FORCED,
                                    0
                                )
                            } else {
                                binding.textInputEdittextFloorMax.setText(text)
                                bottomSheetDialog.dismiss()
                                binding.maxFloorClear.visibility = View.VISIBLE
                            }
                        }

                        // textInputEdittextFloorMin takes the custom-entry row, one literal row,
                        // and raw text for every other row.
                        13 -> {

                            if (text == "مقدار دلخواه") {
                                binding.textInputEdittextFloorMin.isFocusableInTouchMode = true
                                bottomSheetDialog.dismiss()
                                binding.textInputEdittextFloorMin.requestFocus()

                                val inputMethodManager: InputMethodManager =
                                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.toggleSoftInput(
                                    InputMethodManager.SHOW_FORCED,
                                    0
                                )
                            } else if (text == "همکف") {
                                binding.textInputEdittextFloorMin.setText(text)
                                bottomSheetDialog.dismiss()
                            } else {
                                binding.textInputEdittextFloorMin.setText(text)
                                bottomSheetDialog.dismiss()
                                binding.minFloorClear.visibility = View.VISIBLE
                            }
                        }


                    }


                    // Reached for any tap on a row, including flag values with no branch above.
                    // Those taps are consumed without writing anything and without closing the
                    // sheet.
                    return true
                }

                // Events that are not a completed tap are not intercepted, so the list keeps
                // scrolling normally.
                return false
            }

            // Nothing to do here. A tap is fully handled on its release event in
            // onInterceptTouchEvent, and no later events of that gesture arrive.
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            // This listener keeps no state that depends on whether a child disallows interception.
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })

    }

}
