package com.miravan.view.activity

import android.content.SharedPreferences
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.miravan.databinding.ActivityFilterCustomerBinding
import com.miravan.model.FilterModel
import com.miravan.view.adapter.FilterRegionAdapter
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.FilterCustomersAdapter

class FilterCustomerActivity : AppCompatActivity(), View.OnClickListener,
    ConnectionReceiver.ReceiverListener {
    lateinit var adapter2: FilterRegionAdapter
    lateinit var adapter: FilterCustomersAdapter

    lateinit var myPrefs: SharedPreferences
    lateinit var myPrefs2: SharedPreferences

    var property: String? = null
    var rate: String? = null


    var selected_specialList = arrayListOf<String>()

    var values = arrayListOf<FilterModel>()
    var values2 = arrayListOf<FilterModel>()



    // Formats the maximum age with thousands separators while typing
    private var textWatcher9: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Detached first so the setText below does not call this watcher again and loop; it is
            // re-attached at the end whichever branch ran.
            binding.textInputEdittextAgeMax.removeTextChangedListener(this)
            val value = binding.textInputEdittextAgeMax.text.toString()
            if (value != "") {
                if (value.replace(("[,]").toRegex(), "").length > 0) {
                    // Commas are stripped before parsing, so "1,2345" reads as 12345 and is
                    // reformatted with separators. toLongOrNull gives null for non-digit text or
                    // values beyond the Long range, which leaves the text as typed.
                    val longValue = value.replace("[,]".toRegex(), "").toLongOrNull()
                    if (longValue != null) {
                        val formattedString = formatWithCommas(longValue)
                        binding.textInputEdittextAgeMax.setText(formattedString)
                        // setText puts the cursor back at the start, so it is moved to the end for
                        // typing to continue.
                        binding.textInputEdittextAgeMax.setSelection(formattedString.length)
                        bottomSheetDialog.dismiss()
                        binding.maxAgeClear.isVisible = true
                        binding.apply.isVisible = true
                    }
                }
            }
            binding.textInputEdittextAgeMax.addTextChangedListener(this)
            // Shown by default; an empty field hides both the clear button and apply again.
            binding.maxAgeClear.isVisible = true
            if (value.isEmpty()) {
                binding.maxAgeClear.isVisible = false
                binding.apply.isVisible = false

            }

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
    private var textWatcher10: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // The text is not rewritten here, so detaching and re-attaching only brackets the
            // read. Minimum values get no separators.
            binding.textInputEdittextAgeMin.removeTextChangedListener(this)
            val value = binding.textInputEdittextAgeMin.text.toString()
            binding.textInputEdittextAgeMin.addTextChangedListener(this)
            binding.minAgeClear.isVisible = true
            binding.apply.isVisible = true
            // Apply visibility follows only this field, so whichever field changed last decides
            // it.
            if (value.isEmpty()) {
                binding.minAgeClear.isVisible = false
                binding.apply.isVisible = false
            } else
                binding.apply.isVisible = true
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
    // Formats the maximum floor with thousands separators while typing
    private var textWatcher11: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            binding.textInputEdittextFloorMax.removeTextChangedListener(this)
            val value = binding.textInputEdittextFloorMax.text.toString()
            if (value != "") {
                if (value.replace(("[,]").toRegex(), "").length > 0) {
                    val longValue = value.replace("[,]".toRegex(), "").toLongOrNull()
                    if (longValue != null) {
                        val formattedString = formatWithCommas(longValue)
                        binding.textInputEdittextFloorMax.setText(formattedString)
                        binding.textInputEdittextFloorMax.setSelection(formattedString.length)
                        bottomSheetDialog.dismiss()
                        binding.maxFloorClear.isVisible = true
                        binding.apply.isVisible = true
                    }
                }
            }
            binding.textInputEdittextFloorMax.addTextChangedListener(this)
            binding.maxFloorClear.isVisible = true
            if (value.isEmpty()) {
                binding.maxFloorClear.isVisible = false
                binding.apply.isVisible = false
            }

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
    private var textWatcher12: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            binding.textInputEdittextFloorMin.removeTextChangedListener(this)
            val value = binding.textInputEdittextFloorMin.text.toString()
            binding.textInputEdittextFloorMin.addTextChangedListener(this)
            binding.minFloorClear.isVisible = true
            binding.apply.isVisible = true
            if (value.isEmpty()) {
                binding.minFloorClear.isVisible = false
                binding.apply.isVisible = false
            } else
                binding.apply.isVisible = true
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
    private var textWatcher13: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // This watcher never edits the text, so it needs no detach around its body.
            if (binding.textInputEdittextRegion.text.toString().isEmpty())
                binding.apply.isVisible = false
            else
                binding.apply.isVisible = true


        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }



    var getTitle: String? = null
        private set

    /**
     * The watchers read this only inside their callbacks, so building them during field
     * initialisation does not touch it. It must be assigned before any of them fires.
     */
    internal lateinit var binding: ActivityFilterCustomerBinding



}
