package com.miravan.view.activity

import android.content.SharedPreferences
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.miravan.databinding.ActivityFilterCustomerBinding
import com.miravan.model.FilterModel
import com.miravan.view.adapter.FilterRegionAdapter
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperCustomerSell
import com.miravan.view.classes.FilterCustomersAdapter
import com.miravan.view.classes.FilterDatabaseHelper
import com.miravan.view.classes.RegionDatabaseHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

// Filter customer screen. The four text watchers format the budget and deposit inputs with commas.
class FilterCustomerActivity : AppCompatActivity(), View.OnClickListener,
    ConnectionReceiver.ReceiverListener {
    lateinit var binding: ActivityFilterCustomerBinding


    lateinit var dbHelperCustomerSell: DBHelperCustomerSell
    lateinit var dbHelperCustomerRent: DBHelperCustomerRent
    lateinit var filterDatabaseHelper: FilterDatabaseHelper

    var RecyclerViewItemPosition: Int = 0
    lateinit var myPrefs: SharedPreferences
    lateinit var ItemView: View
    private var selected_specialList: ArrayList<String> = ArrayList()
    private var values2: ArrayList<FilterModel> = ArrayList()
    lateinit var adapter2: FilterRegionAdapter
    lateinit var database: RegionDatabaseHelper
    private var rate: String? = null
    private var property: String? = null
    private var getTitle: String? = null
    lateinit var myPrefs2: SharedPreferences


    private  var values: ArrayList<FilterModel> =ArrayList()
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: FilterCustomersAdapter
    lateinit var progressBar: MaterialProgressBar
    lateinit var bottomSheetDialog: BottomSheetDialog

        /**
         * Watchers 1 to 4 follow the same steps, each on its own field. The listener is detached
         * while the text is rewritten, since setText would otherwise call afterTextChanged again
         * and recurse without end.
         */
        private val textWatcher1: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                binding.textInputEdittextBudgeMax.removeTextChangedListener(this)
                // The text is read from the field, not from s, and this value is kept for the
                // emptiness check below. So the check sees the text as typed, before any
                // reformatting.
                var value = binding.textInputEdittextBudgeMax.text.toString()
                var plainString: String? = ""
                if (!TextUtils.isEmpty(value) && value != "") {
                    // Commas left from the last pass are stripped before parsing, so "1,234,567"
                    // becomes "1234567".
                    plainString = value.replace(Regex("[,]"), "")
                    if(plainString.isNotEmpty())
                    {
                        // toLongOrNull gives null for letters, signs out of place, or values past
                        // Long.MAX_VALUE. In that case the text is left as typed and the dialog
                        // and apply button are not touched.
                        val liongnumber = plainString.toLongOrNull()
                        if (liongnumber!=null) {
                        var formattedString = formatWithCommas(liongnumber)
                        binding.textInputEdittextBudgeMax.setText(formattedString)
                        // Putting the cursor at the end keeps typing going on the right after the
                        // text grows with commas.
                        binding.textInputEdittextBudgeMax.setSelection(formattedString.length)

                            // bottomSheetDialog is lateinit, so it must be assigned before the
                            // first valid number is entered, or this throws.
                            bottomSheetDialog.dismiss()
                            binding.maxBudgeClear.visibility = View.VISIBLE
                            binding.apply.visibility = View.VISIBLE
                    }
                }
            }
                // This runs on every path, including input that does not parse, so the watcher is
                // never left detached.
                binding.textInputEdittextBudgeMax.addTextChangedListener(this)
                // The clear button is shown first and hidden only for empty text. Text that does
                // not parse still shows it.
                binding.maxBudgeClear.visibility = View.VISIBLE
                if (value.isEmpty()) {
                    binding.maxBudgeClear.visibility = View.GONE
                    // Emptying any one of the four fields hides the shared apply button, even if
                    // the others still hold values.
                    binding.apply.visibility = View.GONE
                }
            }
        }
        private val textWatcher2: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                binding.textInputEdittextBudgeMin.removeTextChangedListener(this)
                var value = binding.textInputEdittextBudgeMin.text.toString()
                var plainString: String? = ""
                // Unlike the max budget watcher, this has no TextUtils.isEmpty check. The result
                // is the same, since isEmpty and != "" agree on a String.
                if (value != "") {
                    plainString = value.replace(Regex("[,]"), "")

                    if(plainString.isNotEmpty())
                    {
                        val liongnumber = plainString.toLongOrNull()
                        if (liongnumber!=null) {

                            var formattedString = formatWithCommas(liongnumber)
                            binding.textInputEdittextBudgeMin.setText(formattedString)
                            binding.textInputEdittextBudgeMin.setSelection(formattedString.length)
                            bottomSheetDialog.dismiss()

                            binding.minBudgeClear.visibility = View.VISIBLE
                            binding.apply.visibility = View.VISIBLE

                        }

                    }

                }
                binding.textInputEdittextBudgeMin.addTextChangedListener(this)
                binding.minBudgeClear.visibility = View.VISIBLE
                if (value.isEmpty()) {
                    binding.minBudgeClear.visibility = View.GONE
                    binding.apply.visibility = View.GONE
                }
            }
        }
        private val textWatcher3: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                binding.textInputEdittextDepositMax.removeTextChangedListener(this)
                var value = binding.textInputEdittextDepositMax.text.toString()
                var plainString: String? = ""
                if (value != "") {
                    plainString = value.replace(Regex("[,]"), "")
                    if(plainString.isNotEmpty())
                    {

                        val liongnumber = plainString.toLongOrNull()
                        if (liongnumber!=null) {
                        var formattedString = formatWithCommas(liongnumber)
                        binding.textInputEdittextDepositMax.setText(formattedString)
                        binding.textInputEdittextDepositMax.setSelection(formattedString.length)
                            bottomSheetDialog.dismiss()
                            binding.maxDepositClear.visibility = View.VISIBLE
                            binding.apply.visibility = View.VISIBLE
                    }
                }
            }
                binding.textInputEdittextDepositMax.addTextChangedListener(this)
                binding.maxDepositClear.visibility = View.VISIBLE
                if (value.isEmpty()) {
                    binding.maxDepositClear.visibility = View.GONE
                    binding.apply.visibility = View.GONE
                }
            }
        }
        private val textWatcher4: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                binding.textInputEdittextDepositMin.removeTextChangedListener(this)
                var value = binding.textInputEdittextDepositMin.text.toString()
                var plainString: String? = ""
                if (value != "") {
                    plainString = value.replace(Regex("[,]"), "")
                    if(plainString.isNotEmpty())
                    {

                        val liongnumber = plainString.toLongOrNull()
                        if (liongnumber!=null) {

                        var formattedString = formatWithCommas(liongnumber)
                        binding.textInputEdittextDepositMin.setText(formattedString)
                        binding.textInputEdittextDepositMin.setSelection(formattedString.length)
                            bottomSheetDialog.dismiss()
                            binding.minDepositClear.visibility = View.VISIBLE
                            binding.apply.visibility = View.VISIBLE

                    }
                }
            }
                binding.textInputEdittextDepositMin.addTextChangedListener(this)
                binding.minDepositClear.visibility = View.VISIBLE
                if (value.isEmpty()) {
                    binding.minDepositClear.visibility = View.GONE
                    binding.apply.visibility = View.GONE
                }
            }
        }

    /**
     * These fields are static, so they are shared by every instance of this activity and outlive
     * any one of them.
     */
    companion object {
        private var adviser_phone: String? = null
        private var flag = 0
        private var internetStatus: Boolean = false
        private var network_state: String? = null
        private var range: String? = null
    }

}
