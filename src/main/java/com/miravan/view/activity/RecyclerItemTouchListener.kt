/*
 * Turns taps on rows of a bottom-sheet list into values for one of the filter text fields of
 * FilterCustomerActivity. RecyclerView passes each touch to onInterceptTouchEvent, which finds the
 * row under the finger, asks a GestureDetector whether the event completes a single tap, and then
 * reads the row's text from the activity's values list. The activity's static flag must be set
 * before the sheet is shown, because it picks the target field. The row text is one of three
 * things: a label that opens the field for typing, a fixed label copied as is, or a number that is
 * stripped of commas, reformatted and written in. State is shared through the activity: the
 * listener writes its itemView and RecyclerViewItemPosition and closes its bottomSheetDialog.
 */
package com.miravan.view.activity

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the activity so that every branch can reach its binding, values list, dialog and
 * formatter.
 */
class RecyclerItemTouchListener(val filterActivity: FilterCustomerActivity) : RecyclerView.OnItemTouchListener {
        /**
         * Assigned once in init; it turns the raw stream of down, move and up events into a
         * yes-or-no answer for a completed single tap.
         */
        var gestureDetector: GestureDetector
        /**
         * Acts on the release of a tap and returns true only then, which makes RecyclerView treat
         * that gesture as claimed by this listener; every other event returns false and reaches
         * the rows normally.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Touches between rows or outside any child end here without feeding the detector, so
            // a tap must start and end over a row to count.
            val child = rv.findChildViewUnder(e.x, e.y) ?: return false
            // Written on every event over a row, including downs and moves, so the activity's
            // itemView can name a row that was touched but never tapped.
            filterActivity.itemView = child
            // With only onSingleTapUp overridden, this is true on the up event of a tap and false
            // for the down event and for scrolls or long presses.
            if (gestureDetector.onTouchEvent(e)) {
                // The adapter position is used rather than the child's index on screen, because
                // recycled rows sit in changing child slots.
                filterActivity.RecyclerViewItemPosition = rv.getChildAdapterPosition(filterActivity.itemView)
                // values is indexed by adapter position, so it must hold one entry per adapter
                // item in the same order; for a row showing 1,500,000 this is that string, commas
                // included.
                val itemContent = filterActivity.values[filterActivity.RecyclerViewItemPosition].text.toString()
                // flag tells which field the bottom sheet was opened for
                when (FilterCustomerActivity.flag) {
                    // When flag is 1 the target is textInputEdittextBudgeMax. The label compared
                    // here hands the field to the user for free typing instead of supplying a
                    // number.
                    1 -> if (itemContent == "مقدار دلخواه") {
                        // requestFocus has no effect in touch mode on a view that is not focusable
                        // in touch mode, so this has to be set first.
                        filterActivity.binding.textInputEdittextBudgeMax.isFocusableInTouchMode = true
                        filterActivity.bottomSheetDialog.dismiss()
                        filterActivity.binding.textInputEdittextBudgeMax.requestFocus()
                        val imm =
                            filterActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // Forces the soft keyboard open so the user can type at once; without it
                        // the field would only gain focus.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    } else {
                        // Only commas are removed, so 1,500,000 becomes 1500000; spaces or any
                        // other separator stay in and make the parse below fail.
                        val VALUE = itemContent.replace("[,]".toRegex(), "")
                        if (VALUE.isNotEmpty()) {
                            // Null for text that is not a whole number or lies beyond Long's
                            // range; then nothing is written and the sheet stays open, so such a
                            // row does nothing.
                            val value = VALUE.toLongOrNull()
                            if (value != null) {
                                // The field receives the activity's own formatting of the parsed
                                // number, here of 1500000, rather than the raw row text.
                                val formattedValue = filterActivity.formatWithCommas(value)
                                filterActivity.binding.textInputEdittextBudgeMax.setText(formattedValue)
                                filterActivity.bottomSheetDialog.dismiss()
                                // Shows the clear control once the field holds a value; unlike the
                                // branches below, this one does not move the cursor.
                                filterActivity.binding.maxBudgeClear.visibility = View.VISIBLE
                            }
                        }
                    }

                    // When flag is 2 the target is textInputEdittextBudgeMin. The first check has
                    // no else, so the typing label also reaches the number path, where
                    // toLongOrNull returns null for it and nothing more happens.
                    2 -> {
                        if (itemContent == "مقدار دلخواه") {
                            filterActivity.binding.textInputEdittextBudgeMin.isFocusableInTouchMode = true
                            filterActivity.bottomSheetDialog.dismiss()
                            filterActivity.binding.textInputEdittextBudgeMin.requestFocus()
                            val imm =
                                filterActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                        }
                        // Empty row text skips the parse; the isNotEmpty check below also catches
                        // rows made only of commas.
                        if (itemContent != "") {
                            val VALUE = itemContent.replace("[,]".toRegex(), "")
                            if (VALUE.isNotEmpty()) {
                                val value = VALUE.toLongOrNull()
                                if (value != null) {
                                    val formattedValue = filterActivity.formatWithCommas(value)
                                    filterActivity.binding.textInputEdittextBudgeMin.setText(formattedValue)
                                    // Puts the cursor after the last character so that further
                                    // typing appends to the number.
                                    filterActivity.binding.textInputEdittextBudgeMin.setSelection(formattedValue.length)
                                    filterActivity.bottomSheetDialog.dismiss()
                                    filterActivity.binding.minBudgeClear.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    // When flag is 3 the target is textInputEdittextDepositMax, with the same
                    // typing-label and number paths as case 1 plus cursor placement.
                    3 -> if (itemContent == "مقدار دلخواه") {
                        filterActivity.binding.textInputEdittextDepositMax.isFocusableInTouchMode = true
                        filterActivity.bottomSheetDialog.dismiss()
                        filterActivity.binding.textInputEdittextDepositMax.requestFocus()
                        val imm =
                            filterActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    } else {
                        if (itemContent != "") {
                            val VALUE = itemContent.replace("[,]".toRegex(), "")
                            if (VALUE.isNotEmpty()) {
                                val value = VALUE.toLongOrNull()
                                if (value != null) {
                                    val formattedValue = filterActivity.formatWithCommas(value)
                                    filterActivity.binding.textInputEdittextDepositMax.setText(formattedValue)
                                    filterActivity.binding.textInputEdittextDepositMax.setSelection(formattedValue.length)
                                    filterActivity.bottomSheetDialog.dismiss()
                                    filterActivity.binding.minBudgeClear.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    // When flag is 4 the target is textInputEdittextDepositMin; here the number
                    // path is an else-if, so the typing label never reaches toLongOrNull.
                    4 -> {
                        if (itemContent == "مقدار دلخواه") {
                            filterActivity.binding.textInputEdittextDepositMin.isFocusableInTouchMode = true
                            filterActivity.bottomSheetDialog.dismiss()
                            filterActivity.binding.textInputEdittextDepositMin.requestFocus()
                            val imm =
                                filterActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                        } else if (itemContent != "") {
                            val VALUE = itemContent.replace("[,]".toRegex(), "")
                            if (VALUE.isNotEmpty()) {
                                val value = VALUE.toLongOrNull()
                                if (value != null) {
                                    val formattedValue = filterActivity.formatWithCommas(value)
                                    filterActivity.binding.textInputEdittextDepositMin.setText(formattedValue)
                                    filterActivity.binding.textInputEdittextDepositMin.setSelection(formattedValue.length)
                                    filterActivity.bottomSheetDialog.dismiss()
                                    filterActivity.binding.minBudgeClear.visibility = View.VISIBLE
                                }
                            }
                        }
                    }


                    // When flag is 5 the target is textInputEdittextRentMax, handled like case 3.
                    5 -> if (itemContent == "مقدار دلخواه") {
                        filterActivity.binding.textInputEdittextRentMax.isFocusableInTouchMode = true
                        filterActivity.bottomSheetDialog.dismiss()
                        filterActivity.binding.textInputEdittextRentMax.requestFocus()
                        val imm =
                            filterActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    } else {
                        if (itemContent != "") {
                            val VALUE = itemContent.replace("[,]".toRegex(), "")
                            if (VALUE.isNotEmpty()) {
                                val value = VALUE.toLongOrNull()
                                if (value != null) {
                                    val formattedValue = filterActivity.formatWithCommas(value)
                                    filterActivity.binding.textInputEdittextRentMax.setText(formattedValue)
                                    filterActivity.binding.textInputEdittextRentMax.setSelection(formattedValue.length)
                                    filterActivity.bottomSheetDialog.dismiss()
                                    filterActivity.binding.minBudgeClear.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    // When flag is 6 the target is textInputEdittextRentMin, which accepts one
                    // extra fixed label besides typing and numbers.
                    6 -> {
                        if (itemContent == "مقدار دلخواه") {
                            filterActivity.binding.textInputEdittextRentMin.isFocusableInTouchMode = true
                            filterActivity.bottomSheetDialog.dismiss()
                            filterActivity.binding.textInputEdittextRentMin.requestFocus()
                            val imm =
                                filterActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                        } else if (itemContent == "رایگان") {
                            filterActivity.binding.textInputEdittextRentMin.setText(itemContent)
                            filterActivity.bottomSheetDialog.dismiss()
                        } else if (itemContent != "") {
                            val VALUE = itemContent.replace("[,]".toRegex(), "")
                            if (VALUE.isNotEmpty()) {
                                val value = VALUE.toLongOrNull()
                                if (value != null) {
                                    val formattedValue = filterActivity.formatWithCommas(value)
                                    filterActivity.binding.textInputEdittextRentMin.setText(formattedValue)
                                    filterActivity.binding.textInputEdittextRentMin.setSelection(formattedValue.length)
                                    filterActivity.bottomSheetDialog.dismiss()
                                    filterActivity.binding.minBudgeClear.visibility = View.VISIBLE
                                }
                            }
                        }
                    }


                    // When flag is 7 the target is textInputEdittextAreaMax, handled like case 3.
                    7 -> if (itemContent == "مقدار دلخواه") {
                        filterActivity.binding.textInputEdittextAreaMax.isFocusableInTouchMode = true
                        filterActivity.bottomSheetDialog.dismiss()
                        filterActivity.binding.textInputEdittextAreaMax.requestFocus()
                        val imm =
                            filterActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    } else {
                        if (itemContent != "") {
                            val VALUE = itemContent.replace("[,]".toRegex(), "")
                            if (VALUE.isNotEmpty()) {
                                val value = VALUE.toLongOrNull()
                                if (value != null) {
                                    val formattedValue = filterActivity.formatWithCommas(value)
                                    filterActivity.binding.textInputEdittextAreaMax.setText(formattedValue)
                                    filterActivity.binding.textInputEdittextAreaMax.setSelection(formattedValue.length)
                                    filterActivity.bottomSheetDialog.dismiss()
                                    filterActivity.binding.minBudgeClear.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    // When flag is 8 the target is textInputEdittextAreaMin, handled like case 4.
                    8 -> {
                        if (itemContent == "مقدار دلخواه") {
                            filterActivity.binding.textInputEdittextAreaMin.isFocusableInTouchMode = true
                            filterActivity.bottomSheetDialog.dismiss()
                            filterActivity.binding.textInputEdittextAreaMin.requestFocus()
                            val imm =
                                filterActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                        } else if (itemContent != "") {
                            val VALUE = itemContent.replace("[,]".toRegex(), "")
                            if (VALUE.isNotEmpty()) {
                                val value = VALUE.toLongOrNull()
                                if (value != null) {
                                    val formattedValue = filterActivity.formatWithCommas(value)
                                    filterActivity.binding.textInputEdittextAreaMin.setText(formattedValue)
                                    filterActivity.binding.textInputEdittextAreaMin.setSelection(formattedValue.length)
                                    filterActivity.bottomSheetDialog.dismiss()
                                    filterActivity.binding.minBudgeClear.visibility = View.VISIBLE
                                }
                            }
                        }

                    }

                    // When flag is 9 the target is textInputEdittextAgeMax, which has only the
                    // number path, so a row that does not parse leaves the sheet open.
                    9 -> {
                        if (itemContent != "") {
                            val VALUE = itemContent.replace("[,]".toRegex(), "")
                            if (VALUE.isNotEmpty()) {
                                val value = VALUE.toLongOrNull()
                                if (value != null) {
                                    val formattedValue = filterActivity.formatWithCommas(value)
                                    filterActivity.binding.textInputEdittextAgeMax.setText(formattedValue)
                                    filterActivity.binding.textInputEdittextAgeMax.setSelection(formattedValue.length)
                                    filterActivity.bottomSheetDialog.dismiss()
                                    filterActivity.binding.minBudgeClear.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    // When flag is 10 the target is textInputEdittextAgeMin; its one fixed label
                    // is copied as is, and any other row goes through the number path.
                    10 -> if (itemContent == "نوساز") {
                        filterActivity.binding.textInputEdittextAgeMin.setText(itemContent)
                        filterActivity.bottomSheetDialog.dismiss()
                    } else {
                        if (itemContent != "") {
                            val VALUE = itemContent.replace("[,]".toRegex(), "")
                            if (VALUE.isNotEmpty()) {
                                val value = VALUE.toLongOrNull()
                                if (value != null) {
                                    val formattedValue = filterActivity.formatWithCommas(value)
                                    filterActivity.binding.textInputEdittextAgeMin.setText(formattedValue)
                                    filterActivity.binding.textInputEdittextAgeMin.setSelection(formattedValue.length)
                                    filterActivity.bottomSheetDialog.dismiss()
                                    filterActivity.binding.minBudgeClear.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    // When flag is 12 the target is textInputEdittextFloorMax. Floor rows skip
                    // comma stripping and parsing, so whatever text the row holds, even an empty
                    // string, is copied in and the sheet closes.
                    12 -> if (itemContent == "مقدار دلخواه") {
                        filterActivity.binding.textInputEdittextFloorMax.isFocusableInTouchMode = true
                        filterActivity.bottomSheetDialog.dismiss()
                        filterActivity.binding.textInputEdittextFloorMax.requestFocus()
                        val imm =
                            filterActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    } else {
                        filterActivity.binding.textInputEdittextFloorMax.setText(itemContent)
                        filterActivity.bottomSheetDialog.dismiss()
                        filterActivity.binding.maxFloorClear.visibility = View.VISIBLE
                    }

                    // When flag is 13 the target is textInputEdittextFloorMin, with a typing
                    // label, one fixed label and a plain copy for everything else.
                    13 -> if (itemContent == "مقدار دلخواه") {
                        filterActivity.binding.textInputEdittextFloorMin.isFocusableInTouchMode = true
                        filterActivity.bottomSheetDialog.dismiss()
                        filterActivity.binding.textInputEdittextFloorMin.requestFocus()
                        val imm =
                            filterActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    } else if (itemContent == "همکف") {
                        filterActivity.binding.textInputEdittextFloorMin.setText(itemContent)
                        filterActivity.bottomSheetDialog.dismiss()
                    } else {
                        filterActivity.binding.textInputEdittextFloorMin.setText(itemContent)
                        filterActivity.bottomSheetDialog.dismiss()
                        filterActivity.binding.minFloorClear.visibility = View.VISIBLE
                    }

                    else -> {}
                }
                // Reached for every tap, including flag values with no branch such as 0 or 11,
                // which change nothing but still consume the tap.
                return true

            }
            // Returning false for everything but a completed tap lets scrolling and the rows' own
            // touch handling go on.
            return false
        }

        /**
         * Empty: interception happens only on a tap's up event, which ends the gesture, so no
         * later events of it arrive here.
         */
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        /**
         * Requests from children to stop interception are ignored by this listener.
         */
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}


        /**
         * Builds the detector with the activity as its Context; gestureDetector has no
         * initializer, so this block gives it a value before the first touch.
         */
        init {
            gestureDetector = GestureDetector(filterActivity, object : GestureDetector.SimpleOnGestureListener() {
                // Returning true here is what makes gestureDetector.onTouchEvent report true on a
                // tap's up event; onDown keeps the default false, so the down event is not
                // claimed.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true
                }
            })
        }
    }
