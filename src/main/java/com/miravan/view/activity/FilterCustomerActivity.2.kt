package com.miravan.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.miravan.databinding.ActivityFilterCustomerBinding
import com.miravan.view.classes.ConnectionReceiver

// This file shows part of the class FilterCustomerActivity: the four text watchers that
// format the rent and area minimum and maximum inputs with thousands separators.
// Members used here that are declared in other parts of the class:
// bottomSheetDialog: BottomSheetDialog
// fun formatWithCommas(number: Long): String
class FilterCustomerActivity : AppCompatActivity(), View.OnClickListener,
    ConnectionReceiver.ReceiverListener {
    internal lateinit var binding: ActivityFilterCustomerBinding
    /**
     * Keeps the rent maximum field formatted with thousands separators and sets its clear and
     * apply buttons from whether the field is empty.
     */
    private var textWatcher5: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Detached while reformatting so that setText does not trigger this watcher again
            binding.textInputEdittextRentMax.removeTextChangedListener(this)
            val input = binding.textInputEdittextRentMax.text.toString()
            if (input != ""){
                // Strips the separators added on an earlier pass so the digits parse again, e.g.
                // "1,2345" becomes "12345".
                val cleanString =
                    input.replace(
                        "[,]".toRegex(),
                        ""
                    )
                // Input made only of commas, such as ",", is empty after stripping and is left as
                // typed.
                if (cleanString.isNotEmpty()) {
                    val number = cleanString.toLongOrNull()
                    if (number != null) {
                        val formatted = formatWithCommas(number)
                        binding.textInputEdittextRentMax.setText(formatted)
                        // setText moves the cursor to the start, so it is put back after the last
                        // character to let typing continue at the end.
                        binding.textInputEdittextRentMax.setSelection(formatted.length)
                        // Runs on every edit that parses, not only the first.
                        bottomSheetDialog.dismiss()
                        binding.maxRentClear.visibility=View.VISIBLE
                        binding.apply.visibility= View.VISIBLE
                    }
                }
            }
            // Must come after setText, or this watcher would react to its own reformatting;
            // reattaching it keeps later keystrokes formatted.
            binding.textInputEdittextRentMax.addTextChangedListener(this)
            binding.maxRentClear.visibility=View.VISIBLE
            if(input.isEmpty()){
                binding.maxRentClear.visibility=View.GONE
                binding.apply.visibility= View.GONE
            }
        }
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) { }
        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) { }
    }
    /**
     * Same steps as textWatcher5, for the rent minimum field.
     */
    private var textWatcher6: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Detached while reformatting, as in textWatcher5.
            binding.textInputEdittextRentMin.removeTextChangedListener(this)
            val input = binding.textInputEdittextRentMin.text.toString()
            if (input != ""){
            val cleanString =
                input.replace(
                    "[,]".toRegex(),
                    ""
                )
            if (cleanString.isNotEmpty()) {
                val number = cleanString.toLongOrNull()
                if (number != null) {
                val formatted = formatWithCommas(number)

                binding.textInputEdittextRentMin.setText(formatted)
                binding.textInputEdittextRentMin.setSelection(formatted.length)
                bottomSheetDialog.dismiss()
                binding.minRentClear.visibility=View.VISIBLE
                binding.apply.visibility= View.VISIBLE
                }
            }
            }
            binding.textInputEdittextRentMin.addTextChangedListener(this)
            binding.minRentClear.visibility=View.VISIBLE
            if(input.isEmpty()){
                binding.minRentClear.visibility=View.GONE
                binding.apply.visibility= View.GONE
            }
        }
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) { }
        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) { }
    }
    /**
     * Same steps for the area maximum field.
     */
    private var textWatcher7: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            binding.textInputEdittextAreaMax.removeTextChangedListener(this)
            val input = binding.textInputEdittextAreaMax.text.toString()
            if (input != ""){
            val cleanString =
                input.replace(
                    "[,]".toRegex(),
                    ""
                )
            if (cleanString.isNotEmpty()) {
                val number = cleanString.toLongOrNull()
                if (number != null) {
                val formatted = formatWithCommas(number)

                binding.textInputEdittextAreaMax.setText(formatted)
                binding.textInputEdittextAreaMax.setSelection(formatted.length)
                bottomSheetDialog.dismiss()
                binding.maxAreaClear.visibility=View.VISIBLE
                binding.apply.visibility= View.VISIBLE
                }
            }
            }
            binding.textInputEdittextAreaMax.addTextChangedListener(this)
            binding.maxAreaClear.visibility=View.VISIBLE
            if(input.isEmpty()){
                binding.maxAreaClear.visibility=View.GONE
                binding.apply.visibility= View.GONE
            }else{
                // Unlike the rent watchers, any non-empty text shows apply, even text that does
                // not parse.
                binding.apply.visibility=View.VISIBLE
            }
        }
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) { }
        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) { }
    }
    /**
     * Same steps for the area minimum field.
     */
    private var textWatcher8: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            binding.textInputEdittextAreaMin.removeTextChangedListener(this)
            val input = binding.textInputEdittextAreaMin.text.toString()
            if (input != ""){
            val cleanString =
                input.replace(
                    "[,]".toRegex(),
                    ""
                )
            if (cleanString.isNotEmpty()) {
                val number = cleanString.toLongOrNull()
                if (number != null) {
                val formatted = formatWithCommas(number)
                binding.textInputEdittextAreaMin.setText(formatted)
                binding.textInputEdittextAreaMin.setSelection(formatted.length)
                bottomSheetDialog.dismiss()
                binding.minAreaClear.visibility=View.VISIBLE
                binding.apply.visibility= View.VISIBLE
                }
            }
            }
            binding.textInputEdittextAreaMin.addTextChangedListener(this)
            binding.minAreaClear.visibility=View.VISIBLE
            if(input.isEmpty()){
                binding.minAreaClear.visibility=View.GONE
                binding.apply.visibility= View.GONE
            }else{
                binding.apply.visibility=View.VISIBLE
            }
        }
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) { }
        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) { }
    }
}
