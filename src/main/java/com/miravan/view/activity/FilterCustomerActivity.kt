/*
 * Collects a customer search filter made of price, area, age and floor ranges, a region, three
 * amenity boxes and a star rate. It hands the filter back to the caller as Intent extras and saves
 * it to the default shared preferences for the next visit. Tapping a field makes onClick record a
 * sheet title and a flag, then opens a bottom sheet whose choices come from the server through
 * Volley or from local SQLite helpers, depending on the connectivity state kept in the companion
 * object. A picked row is written into the field that flag names, and that field's TextWatcher
 * adds thousands separators and toggles its clear button and the apply button.
 */
package com.miravan.view.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.miravan.R
import com.miravan.databinding.ActivityFilterCustomerBinding
import com.miravan.model.FilterModel
import com.miravan.view.adapter.FilterRegionAdapter
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperCustomerSell
import com.miravan.view.classes.FilterCustomersAdapter
import com.miravan.view.classes.FilterDatabaseHelper
import com.miravan.view.classes.RegionDatabaseHelper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import org.json.JSONException

// Filter customer screen. The four text watchers format the budget and deposit inputs with commas.
class FilterCustomerActivity : AppCompatActivity(), View.OnClickListener,
    ConnectionReceiver.ReceiverListener {
    /**
     * Inflated first thing in onCreate. Every watcher, listener and sheet handler below reads its
     * views through it, so none of them can run before onCreate has set it.
     */
    lateinit var binding: ActivityFilterCustomerBinding
    /**
     * Created and registered at most once, by checkConnection. onDestroy unregisters it only when
     * it is non-null.
     */
    private var connectionReceiver: ConnectionReceiver? = null

    /**
     * Source of the offline region list for range "1", read by getRegionsSellFromSQLite.
     */
    lateinit var dbHelperCustomerSell: DBHelperCustomerSell
    /**
     * Source of the offline region list for range "2", read by getRegionsRentFromSQLite.
     */
    lateinit var dbHelperCustomerRent: DBHelperCustomerRent
    /**
     * Source of the offline choice rows. displayBottomSheetDialogSQLite asks it for the rows of
     * one type key, such as "min_budge" or "max_floor".
     */
    lateinit var filterDatabaseHelper: FilterDatabaseHelper

    /**
     * Adapter position of the last tapped row in the offline sheet. It indexes values2, so it only
     * means something against the list that sheet was built from.
     */
    var RecyclerViewItemPosition: Int = 0
    /**
     * Opened in onCreate. Only MOBILE, RANGE and NETWORK_STATE are read from it, and they go into
     * the companion fields.
     */
    lateinit var myPrefs: SharedPreferences
    /**
     * Cleared of every key in onCreate each time the screen opens. Nothing else here reads or
     * writes it.
     */
    lateinit var myPrefs2: SharedPreferences
    /**
     * Row view found under the latest touch in the offline sheet's list. It is reassigned on every
     * intercepted event that lands on a row.
     */
    lateinit var itemView: View
    /**
     * Labels of the checked amenity boxes, kept sorted so that the joined property string does not
     * depend on the order the boxes were ticked. loadSavedPreferences fills it for restored boxes,
     * and the checkbox listeners keep it in step afterwards.
     */
    var selected_specialList: ArrayList<String> = ArrayList()
    /**
     * Rows of the server-backed sheets. Each online sheet clears it and then appends to it from
     * its Volley response.
     */
    var values: ArrayList<FilterModel> = ArrayList()
    /**
     * Rows of the offline sheets. Each time, it is replaced by the list a database helper returns,
     * and the offline touch listener reads it by position.
     */
    var values2: ArrayList<FilterModel> = ArrayList()
    lateinit var adapter2: FilterRegionAdapter
    /**
     * Region helper, emptied in onCreate. Every region sheet's confirm button copies its getList()
     * result into the region field.
     */
    lateinit var database: RegionDatabaseHelper
    /**
     * Star rate sent as an extra. The radio group listener stores the checked button's text here,
     * and apply then overrides it with "1" to "5" when one of the five named buttons is checked.
     * It stays null until one of these happens, and saveData skips it while it is null.
     */
    var rate: String? = null
    /**
     * Rebuilt on every apply tap from the three amenity boxes, then sent as the "property" extra.
     */
    var property: String? = null
    /**
     * Title of the next sheet. Each field's click sets it before any sheet is built, so the sheet
     * shows the label of the field that opened it.
     */
    var getTitle: String? = null

    /**
     * List view of the most recently built sheet. The exception is getRegionsSellFromSQLite, which
     * uses a local list view and leaves this field pointing at the previous sheet's list.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Replaced by every choice sheet, online or offline, and bound to values or values2.
     */
    lateinit var adapter: FilterCustomersAdapter
    /**
     * Progress bar of the most recently built sheet. The Volley callbacks hide whichever bar this
     * field holds when their answer arrives.
     */
    lateinit var progressBar: MaterialProgressBar
    /**
     * lateinit and replaced by each sheet. Every watcher calls dismiss on it when its text parses
     * as a number. onCreate restores the saved text before attaching the watchers, so that restore
     * does not reach this call.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog

        /**
         * Keeps the maximum budget shown with thousands separators. It strips commas, parses a
         * Long and writes the formatted value back with the caret at the end, so typing 1234567
         * shows 1,234,567. Text that does not parse, such as letters or a number above
         * Long.MAX_VALUE, is left as typed.
         */
        private var textWatcher1: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Detaching first matters, because the setText below would otherwise call this
                // watcher again from inside itself, over and over.
                binding.textInputEdittextBudgeMax.removeTextChangedListener(this)
                var value = binding.textInputEdittextBudgeMax.text.toString()
                var plainString: String? = ""
                if (!TextUtils.isEmpty(value) && value != "") {
                    plainString = value.replace(Regex("[,]"), "")
                    if(plainString.isNotEmpty())
                    {
                        // toLongOrNull returns null instead of throwing, so a stray character
                        // simply skips formatting for this edit.
                        val liongnumber = plainString.toLongOrNull()
                        if (liongnumber!=null) {
                        var formattedString = formatWithCommas(liongnumber)
                        binding.textInputEdittextBudgeMax.setText(formattedString)
                        binding.textInputEdittextBudgeMax.setSelection(formattedString.length)

                            // A value that formats also closes the current sheet, whether or not
                            // it is showing. A pick from the offline sheet reaches this line
                            // through its own setText as well.
                            bottomSheetDialog.dismiss()
                            binding.maxBudgeClear.visibility = View.VISIBLE
                            binding.apply.visibility = View.VISIBLE
                    }
                }
            }
                // Re-attached on every path, including input that did not parse, so the watcher
                // stays live for the next edit.
                binding.textInputEdittextBudgeMax.addTextChangedListener(this)
                binding.maxBudgeClear.visibility = View.VISIBLE
                // Emptying this one field hides apply even when other fields still hold values.
                // Apply reappears with the next edit, check or pick that shows it.
                if (value.isEmpty()) {
                    binding.maxBudgeClear.visibility = View.GONE
                    binding.apply.visibility = View.GONE
                }
            }
        }

        /**
         * Same steps as textWatcher1, applied to the minimum budget and its own clear button. The
         * plain empty-string test here accepts and rejects the same inputs as the TextUtils check
         * there.
         */
        private var textWatcher2: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                binding.textInputEdittextBudgeMin.removeTextChangedListener(this)
                var value = binding.textInputEdittextBudgeMin.text.toString()
                var plainString: String? = ""
                if (value != "") {
                    plainString = value.replace(Regex("[,]"), "")

                    if(plainString.isNotEmpty())
                    {
                        val liongnumber = plainString.toLongOrNull()
                        if (liongnumber!=null) {

                            var formattedString = formatWithCommas(liongnumber)
                            binding.textInputEdittextBudgeMin.setText(formattedString)
                            binding.textInputEdittextBudgeMin.setSelection(formattedString.length)
                            // This dismiss also runs when the value arrives from a sheet pick,
                            // because that pick writes the field through setText.
                            bottomSheetDialog.dismiss()

                            binding.minBudgeClear.visibility = View.VISIBLE
                            binding.apply.visibility = View.VISIBLE

                        }

                    }

                }
                // Re-attached whether or not the text was rewritten, so later edits still reach
                // this watcher.
                binding.textInputEdittextBudgeMin.addTextChangedListener(this)
                binding.minBudgeClear.visibility = View.VISIBLE
                // With empty text, both the minimum-budget clear button and apply are hidden,
                // overriding the line just above.
                if (value.isEmpty()) {
                    binding.minBudgeClear.visibility = View.GONE
                    binding.apply.visibility = View.GONE
                }
            }
        }

        /**
         * Formats the maximum deposit the same way. With range "1" the deposit row is hidden, but
         * the watcher stays attached to it.
         */
        private var textWatcher3: TextWatcher = object : TextWatcher {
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
                        // For example, "25000000" becomes "25,000,000", and "25,000,0001" is first
                        // stripped to "250000001" and then shown as "250,000,001".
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

        /**
         * Formats the minimum deposit the same way, showing minDepositClear and apply for a parsed
         * value and hiding both when the field empties.
         */
        private var textWatcher4: TextWatcher = object : TextWatcher {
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
     * Formats the maximum rent, so "1500000" becomes "1,500,000". It shows maxRentClear and apply
     * for a parsed value and hides both when the field empties.
     */
    private var textWatcher5: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Detached while reformatting so that setText does not trigger this watcher again
            binding.textInputEdittextRentMax.removeTextChangedListener(this)
            val input = binding.textInputEdittextRentMax.text.toString()
            if (input != ""){
                val cleanString =
                    input.replace(
                        "[,]".toRegex(),
                        ""
                    )
                if (cleanString.isNotEmpty()) {
                    // A comma-only input such as ",," strips to an empty string and never reaches
                    // this parse, so the field keeps those commas.
                    val number = cleanString.toLongOrNull()
                    if (number != null) {
                        val formatted = formatWithCommas(number)
                        binding.textInputEdittextRentMax.setText(formatted)
                        binding.textInputEdittextRentMax.setSelection(formatted.length)
                        bottomSheetDialog.dismiss()
                        binding.maxRentClear.visibility=View.VISIBLE
                        binding.apply.visibility= View.VISIBLE
                    }
                }
            }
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
     * Formats the minimum rent. The fixed free label that the sheet can write here does not parse
     * as a Long, so it stays as text, and the clear button still shows because the field is not
     * empty.
     */
    private var textWatcher6: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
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
     * Formats the maximum area like the price watchers. Unlike them, its else branch also shows
     * apply for any non-empty text, whether it parsed or not.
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
     * Same as textWatcher7, for the minimum area and minAreaClear.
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




    // Formats the maximum age with thousands separators while typing
    private var textWatcher9: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            binding.textInputEdittextAgeMax.removeTextChangedListener(this)
            val value = binding.textInputEdittextAgeMax.text.toString()
            if (value != "") {
                if (value.replace(("[,]").toRegex(), "").length > 0) {
                    val longValue = value.replace("[,]".toRegex(), "").toLongOrNull()
                    if (longValue != null) {
                        val formattedString = formatWithCommas(longValue)
                        binding.textInputEdittextAgeMax.setText(formattedString)
                        binding.textInputEdittextAgeMax.setSelection(formattedString.length)
                        bottomSheetDialog.dismiss()
                        binding.maxAgeClear.isVisible = true
                        binding.apply.isVisible = true
                    }
                }
            }
            binding.textInputEdittextAgeMax.addTextChangedListener(this)
            binding.maxAgeClear.isVisible = true
            // Emptying the field hides maxAgeClear and apply, just as the price watchers do.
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

    /**
     * Leaves the minimum age as typed. It detaches and re-attaches itself without rewriting the
     * text, so the fixed age label written by the sheet and typed digits both stay unformatted.
     * Any non-empty text shows the clear button and apply.
     */
    private var textWatcher10: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            binding.textInputEdittextAgeMin.removeTextChangedListener(this)
            val value = binding.textInputEdittextAgeMin.text.toString()
            binding.textInputEdittextAgeMin.addTextChangedListener(this)
            binding.minAgeClear.isVisible = true
            binding.apply.isVisible = true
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
        // A picked floor row is written as plain text, so this watcher is what adds separators to
        // a numeric row. A non-numeric row is left as it is.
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

    /**
     * Same as textWatcher10, for the minimum floor. The fixed floor label and numbers both stay as
     * written, and any non-empty text shows minFloorClear and apply.
     */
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

    /**
     * Only links apply to the region field. Region text comes from a sheet's confirm button, so
     * nothing is reformatted here, and emptying the field hides apply.
     */
    private var textWatcher13: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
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


    /**
     * Accessors for the watcher fields.
     */
    fun getTextWatcher1(): TextWatcher {
        return textWatcher1
    }


    /**
     * A setter only swaps the field. The watcher that onCreate attached to its EditText stays
     * attached, so a replacement only takes effect once it is itself attached to the field. Each
     * watcher detaches and re-attaches itself by this, so the field it is attached to keeps its
     * own reference.
     */
    fun setTextWatcher1(textWatcher: TextWatcher) {
        textWatcher1 = textWatcher
    }


    fun getTextWatcher2(): TextWatcher {
        return textWatcher2
    }


    fun setTextWatcher2(textWatcher: TextWatcher) {
        textWatcher2 = textWatcher
    }


    fun getTextWatcher3(): TextWatcher {
        return textWatcher3
    }


    fun setTextWatcher3(textWatcher: TextWatcher) {
        textWatcher3 = textWatcher
    }


    fun getTextWatcher4(): TextWatcher {
        return textWatcher4
    }


    fun setTextWatcher4(textWatcher: TextWatcher) {
        textWatcher4 = textWatcher
    }


    fun getTextWatcher5(): TextWatcher {
        return textWatcher5
    }


    fun setTextWatcher5(textWatcher: TextWatcher) {
        textWatcher5 = textWatcher
    }


    fun getTextWatcher6(): TextWatcher {
        return textWatcher6
    }


    fun setTextWatcher6(textWatcher: TextWatcher) {
        textWatcher6 = textWatcher
    }


    fun getTextWatcher7(): TextWatcher {
        return textWatcher7
    }


    fun setTextWatcher7(textWatcher: TextWatcher) {
        textWatcher7 = textWatcher
    }


    fun getTextWatcher8(): TextWatcher {
        return textWatcher8
    }


    fun setTextWatcher8(textWatcher: TextWatcher) {
        textWatcher8 = textWatcher
    }


    fun getTextWatcher9(): TextWatcher {
        return textWatcher9
    }


    fun setTextWatcher9(textWatcher: TextWatcher) {
        textWatcher9 = textWatcher
    }


    fun getTextWatcher10(): TextWatcher {
        return textWatcher10
    }


    fun setTextWatcher10(textWatcher: TextWatcher) {
        textWatcher10 = textWatcher
    }


    fun getTextWatcher11(): TextWatcher {
        return textWatcher11
    }


    fun setTextWatcher11(textWatcher: TextWatcher) {
        textWatcher11 = textWatcher
    }


    fun getTextWatcher12(): TextWatcher {
        return textWatcher12
    }


    fun setTextWatcher12(textWatcher: TextWatcher) {
        textWatcher12 = textWatcher
    }


    fun getTextWatcher13(): TextWatcher {
        return textWatcher13
    }


    fun setTextWatcher13(textWatcher: TextWatcher) {
        textWatcher13 = textWatcher
    }


    /**
     * Order matters here. The binding exists before any view is touched, initViews hides the clear
     * buttons, and checkConnection sets internetStatus. loadSavedPreferences then fills fields and
     * boxes while no watcher or checkbox listener is attached yet, so restoring fires none of
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilterCustomerBinding.inflate(layoutInflater)
        // Setting FLAG_FULLSCREEN before setContentView hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)

        initBottomLink()
        initViews()
        checkConnection()
        loadSavedPreferences()

        database = RegionDatabaseHelper(this@FilterCustomerActivity, null)
        dbHelperCustomerSell = DBHelperCustomerSell(this@FilterCustomerActivity, null)
        dbHelperCustomerRent = DBHelperCustomerRent(this@FilterCustomerActivity, null)
        filterDatabaseHelper = FilterDatabaseHelper(this@FilterCustomerActivity, null)
        // Runs on every open, before any region sheet can exist, so the first confirm reads the
        // helper only after this deleteAll.
        database.deleteAll()

        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        myPrefs2 = getSharedPreferences("myPrefs2", MODE_PRIVATE)
        // These values land in companion fields, so they outlive this activity and are shared with
        // any other instance.
        adviser_phone = myPrefs.getString("MOBILE", "")
        range = myPrefs.getString("RANGE", "")
        network_state = myPrefs.getString("NETWORK_STATE", "")
        myPrefs2.edit().clear().apply()

        // Apply starts hidden even when saved values were restored. It appears only after an edit,
        // a check, a radio pick or a sheet pick.
        binding.apply.visibility = View.GONE

        // Hide the price fields that do not apply to the stored range
        if (range.equals("1")) {
            binding.textView2.visibility = View.GONE
            binding.textView3.visibility = View.GONE
            binding.linearLayoutDeposit.visibility = View.GONE
            binding.linearLayoutRent.visibility = View.GONE
        } else if (range.equals("2")) {
            binding.textView1.visibility = View.GONE
            binding.linearLayoutBudge.visibility = View.GONE
        }

        // Attached after loadSavedPreferences, so restored text keeps its saved form, commas
        // included, with no watcher pass.
        binding.textInputEdittextBudgeMax.addTextChangedListener(textWatcher1)
        binding.textInputEdittextBudgeMin.addTextChangedListener(textWatcher2)
        binding.textInputEdittextDepositMax.addTextChangedListener(textWatcher3)
        binding.textInputEdittextDepositMin.addTextChangedListener(textWatcher4)
        binding.textInputEdittextRentMax.addTextChangedListener(textWatcher5)
        binding.textInputEdittextRentMin.addTextChangedListener(textWatcher6)
        binding.textInputEdittextAreaMax.addTextChangedListener(textWatcher7)
        binding.textInputEdittextAreaMin.addTextChangedListener(textWatcher8)
        binding.textInputEdittextAgeMax.addTextChangedListener(textWatcher9)
        binding.textInputEdittextAgeMin.addTextChangedListener(textWatcher10)
        binding.textInputEdittextFloorMax.addTextChangedListener(textWatcher11)
        binding.textInputEdittextFloorMin.addTextChangedListener(textWatcher12)
        binding.textInputEdittextRegion.addTextChangedListener(textWatcher13)
        // Checking adds the label and re-sorts the list, while unchecking removes it. Only
        // checking shows apply. Boxes restored as checked were set before this listener existed,
        // so loadSavedPreferences added their labels and they are not added twice.
        binding.parking.setOnCheckedChangeListener(OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                selected_specialList.add("پارکینگ")
                selected_specialList.sort()
                binding.apply.visibility = View.VISIBLE
            } else {
                selected_specialList.remove("پارکینگ")
            }
        })
        // Same handling for the second amenity box and its label.
        binding.anbari.setOnCheckedChangeListener(OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                selected_specialList.add("انباری")
                selected_specialList.sort()
                binding.apply.visibility = View.VISIBLE
            } else {
                selected_specialList.remove("انباری")
            }
        })
        // Same handling for the third amenity box and its label.
        binding.asansor.setOnCheckedChangeListener(OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                selected_specialList.add("آسانسور")
                selected_specialList.sort()
                binding.apply.visibility = View.VISIBLE
            } else {
                selected_specialList.remove("آسانسور")
            }
        })

        // Stores the checked button's text as rate and shows apply. The checked id is cast
        // straight to RadioButton, so each child of this group that can be checked has to be a
        // RadioButton.
        binding.radioGroupLinear.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            val radioButton = findViewById<View>(checkedId) as RadioButton
            rate = radioButton.text.toString()
            binding.apply.visibility = View.VISIBLE
        }
    }


    /**
     * Dispatches by view id. A tap on a field records its sheet title and flag, then opens a
     * choice sheet only while the field is not focusable in touch mode. Once the sheet's custom
     * entry makes the field focusable, later taps only set title and flag and the user types
     * instead. Clear buttons empty their field, which also runs that field's watcher, and apply
     * builds the result and saves the form.
     */
    override fun onClick(view: View) {

        when (view.id) {

            //------------------------------------------------------------------------------------------
            //budges

            R.id.textInputEdittextBudgeMin -> {

                getTitle = "بودجه از"
                // flag pairs each field with a branch of the offline sheet's tap handler. Max
                // budget is 1 and min budget 2, deposit 3 and 4, rent 5 and 6, area 7 and 8, age 9
                // and 10, region 11, and floor 12 and 13.
                flag = 2

                if (!binding.textInputEdittextBudgeMin.isFocusableInTouchMode)
                    // The string is the type key for the sheet. The offline path passes it to
                    // getBSHData, and the online path sends it as the query value and reads it
                    // back as each row's JSON key.
                    displayBottomSheetDialog("min_budge")

            }

            R.id.textInputEdittextBudgeMax -> {

                getTitle = "بودجه تا"
                flag = 1

                if (!binding.textInputEdittextBudgeMax.isFocusableInTouchMode)
                    displayBottomSheetDialog("max_budge")

            }

            R.id.minBudgeClear -> {

                // Clearing runs textWatcher2 with empty text, which already hides this button and
                // apply. The next line hides the button again directly.
                binding.textInputEdittextBudgeMin.text?.clear()
                binding.minBudgeClear.visibility = View.GONE

            }

            R.id.maxBudgeClear -> {

                binding.textInputEdittextBudgeMax.text?.clear()
                binding.maxBudgeClear.visibility = View.GONE

            }

            //------------------------------------------------------------------------------------------
            //deposits

            R.id.textInputEdittextDepositMin -> {

                getTitle = "ودیعه از"
                flag = 4

                if (!binding.textInputEdittextDepositMin.isFocusableInTouchMode)
                    displayBottomSheetDialog("min_deposit")

            }

            R.id.textInputEdittextDepositMax -> {

                getTitle = "ودیعه تا"
                flag = 3

                if (!binding.textInputEdittextDepositMax.isFocusableInTouchMode)
                    displayBottomSheetDialog("max_deposit")

            }

            R.id.minDepositClear -> {

                // Clearing the field runs textWatcher4, which hides this button and apply for
                // empty text.
                binding.textInputEdittextDepositMin.text?.clear()
                binding.minDepositClear.visibility = View.GONE

            }

            R.id.maxDepositClear -> {

                binding.textInputEdittextDepositMax.text?.clear()
                binding.maxDepositClear.visibility = View.GONE

            }

            //------------------------------------------------------------------------------------------
            //rents

            R.id.textInputEdittextRentMin -> {

                getTitle = "اجاره از"
                flag = 6

                if (!binding.textInputEdittextRentMin.isFocusableInTouchMode)
                    displayBottomSheetDialog("min_rent")

            }

            R.id.textInputEdittextRentMax -> {

                getTitle = "اجاره تا"
                flag = 5

                if (!binding.textInputEdittextRentMax.isFocusableInTouchMode)
                    displayBottomSheetDialog("max_rent")

            }

            R.id.minRentClear -> {

                // Clearing the field runs textWatcher6, which hides this button and apply for
                // empty text.
                binding.textInputEdittextRentMin.text?.clear()
                binding.minRentClear.visibility = View.GONE

            }

            R.id.maxRentClear -> {

                binding.textInputEdittextRentMax.text?.clear()
                binding.maxRentClear.visibility = View.GONE

            }

            //------------------------------------------------------------------------------------------
            //areas

            R.id.textInputEdittextAreaMin -> {

                getTitle = "متراژ از"
                flag = 8

                if (!binding.textInputEdittextAreaMin.isFocusableInTouchMode)
                    displayBottomSheetDialog("min_area")

            }

            R.id.textInputEdittextAreaMax -> {

                getTitle = "متراژ تا"
                flag = 7

                if (!binding.textInputEdittextAreaMax.isFocusableInTouchMode)
                    displayBottomSheetDialog("max_area")

            }

            R.id.minAreaClear -> {

                binding.textInputEdittextAreaMin.text?.clear()
                binding.minAreaClear.visibility = View.GONE

            }

            R.id.maxAreaClear -> {

                binding.textInputEdittextAreaMax.text?.clear()
                binding.maxAreaClear.visibility = View.GONE

            }

            //------------------------------------------------------------------------------------------
            //ages

            R.id.textInputEdittextAgeMin -> {

                getTitle = "سن از"
                flag = 10

                if (!binding.textInputEdittextAgeMin.isFocusableInTouchMode)
                    displayBottomSheetDialog("min_age")

            }

            R.id.textInputEdittextAgeMax -> {

                getTitle = "سن تا"
                flag = 9

                if (!binding.textInputEdittextAgeMax.isFocusableInTouchMode)
                    displayBottomSheetDialog("max_age")

            }

            R.id.minAgeClear -> {

                // Clearing the field runs textWatcher10, which hides this button and apply for
                // empty text.
                binding.textInputEdittextAgeMin.text?.clear()
                binding.minAgeClear.visibility = View.GONE

            }

            R.id.maxAgeClear -> {

                binding.textInputEdittextAgeMax.text?.clear()
                binding.maxAgeClear.visibility = View.GONE

            }

            //------------------------------------------------------------------------------------------
            //regions

            R.id.textInputEdittextRegion -> {

                getTitle = "محله"
                // Region uses flag 11, which has no branch in the offline tap handler. Region
                // sheets fill the field through their own confirm button instead.
                flag = 11

                // Only ranges "1" and "2" open a region sheet. With any other range, the tap just
                // sets title and flag.
                if (range == "1")
                    getRegionsS()
                else if (range == "2")
                    getRegionsR()

            }

            //------------------------------------------------------------------------------------------
            //floors

            R.id.textInputEdittextFloorMin -> {

                getTitle = "طبقه از"
                flag = 13

                if (!binding.textInputEdittextFloorMin.isFocusableInTouchMode)
                    displayBottomSheetDialog("min_floor")

            }

            R.id.textInputEdittextFloorMax -> {

                getTitle = "طبقه تا"
                flag = 12

                if (!binding.textInputEdittextFloorMax.isFocusableInTouchMode)
                    displayBottomSheetDialog("max_floor")

            }

            R.id.minFloorClear -> {

                // Clearing the field runs textWatcher12, which hides this button and apply for
                // empty text.
                binding.textInputEdittextFloorMin.text?.clear()
                binding.minFloorClear.visibility = View.GONE

            }

            R.id.maxFloorClear -> {

                binding.textInputEdittextFloorMax.text?.clear()
                binding.maxFloorClear.visibility = View.GONE

            }

            //------------------------------------------------------------------------------------------

            R.id.apply -> {

                // When all three boxes are checked, property becomes a single fixed label.
                // Otherwise the sorted labels are joined with ", ", so two checked boxes give "A,
                // B" in sorted order and none gives an empty string.
                property = when {
                    binding.parking.isChecked && binding.anbari.isChecked && binding.asansor.isChecked -> "فول امکانات"
                    else -> {
                        val joinToString = selected_specialList.joinToString()
                        joinToString.replace("[\\[\\]]".toRegex(), "")
                    }
                }

                // The five stars share radioGroupLinear, so at most one is checked. When none is
                // checked, rate keeps its earlier value, null on first use.
                if (binding.one.isChecked)
                    // Only one button in the group can be checked, so at most one of these five
                    // assignments runs.
                    rate = "1"

                if (binding.two.isChecked)
                    rate = "2"

                if (binding.three.isChecked)
                    rate = "3"

                if (binding.four.isChecked)
                    rate = "4"

                if (binding.five.isChecked)
                    rate = "5"

                // For range "1" the extras go onto the Intent that launched this activity, taken
                // from getIntent(), and that Intent is returned as the result. Range "2" builds a
                // fresh Intent instead.
                if (range == "1") {

                    // Budget commas are stripped for the caller, so "1,500,000" is sent as
                    // "1500000". Area, age and floor go as shown, so a formatted area of "1,200"
                    // arrives with its comma.
                    intent.putExtra(
                        "min_budge",
                        binding.textInputEdittextBudgeMin.text.toString()
                            .replace(",".toRegex(), "")
                    )
                    intent.putExtra(
                        "max_budge",
                        binding.textInputEdittextBudgeMax.text.toString()
                            .replace(",".toRegex(), "")
                    )

                    intent.putExtra("min_area", binding.textInputEdittextAreaMin.text.toString())
                    intent.putExtra("max_area", binding.textInputEdittextAreaMax.text.toString())


                    // Trimming drops spaces and control characters (anything up to ' '). The fixed
                    // age label is then sent as "0" and any other text as typed. Only min_age gets
                    // this mapping, in both ranges.
                    if (binding.textInputEdittextAgeMin.text.toString().trim { it <= ' ' } == "نوساز")
                        intent.putExtra("min_age", "0")
                    else
                        intent.putExtra("min_age", binding.textInputEdittextAgeMin.text.toString())

                    // Maximum age gets no label mapping, so it is sent exactly as shown, commas
                    // included.
                    intent.putExtra("max_age", binding.textInputEdittextAgeMax.text.toString())
                    intent.putExtra("region", binding.textInputEdittextRegion.text.toString())
                    intent.putExtra("min_floor", binding.textInputEdittextFloorMin.text.toString())
                    intent.putExtra("max_floor", binding.textInputEdittextFloorMax.text.toString())
                    intent.putExtra("property", property)
                    intent.putExtra("rate", rate)

                    // finish() only schedules the close. Execution carries on past this if, so
                    // saveData below still runs.
                    setResult(RESULT_OK, intent)
                    finish()

                } else if (range == "2") {

                    val intent = Intent()

                    // Deposits are sent without commas, so "300,000,000" is sent as "300000000".
                    intent.putExtra(
                        "min_deposit",
                        binding.textInputEdittextDepositMin.text.toString()
                            .replace(",".toRegex(), "")
                    )
                    intent.putExtra(
                        "max_deposit",
                        binding.textInputEdittextDepositMax.text.toString()
                            .replace(",".toRegex(), "")
                    )

                    // The fixed free label is sent as "0". Any other minimum rent is sent with its
                    // commas removed.
                    if (binding.textInputEdittextRentMin.text.toString().trim { it <= ' ' } == "رایگان")
                        intent.putExtra("min_rent", "0")
                    else
                        intent.putExtra(
                            "min_rent",
                            binding.textInputEdittextRentMin.text.toString()
                                .replace(",".toRegex(), "")
                        )
                    intent.putExtra(
                        "max_rent",
                        binding.textInputEdittextRentMax.text.toString()
                            .replace(",".toRegex(), "")
                    )

                    // Range "2" sends area, age, region, floor, property and rate under the same
                    // keys as range "1", so the caller reads one set of names for both.
                    intent.putExtra("min_area", binding.textInputEdittextAreaMin.text.toString())
                    intent.putExtra("max_area", binding.textInputEdittextAreaMax.text.toString())
                    if (binding.textInputEdittextAgeMin.text.toString().trim { it <= ' ' } == "نوساز")
                        intent.putExtra("min_age", "0")
                    else
                        intent.putExtra("min_age", binding.textInputEdittextAgeMin.text.toString())
                    intent.putExtra("max_age", binding.textInputEdittextAgeMax.text.toString())
                    intent.putExtra("region", binding.textInputEdittextRegion.text.toString())
                    intent.putExtra("min_floor", binding.textInputEdittextFloorMin.text.toString())
                    intent.putExtra("max_floor", binding.textInputEdittextFloorMax.text.toString())
                    intent.putExtra("property", property)
                    intent.putExtra("rate", rate)

                    setResult(RESULT_OK, intent)
                    finish()

                }

                // Runs on every apply tap, even when range is neither "1" nor "2" and no result
                // was set, so the form state is saved either way.
                saveData()

            }
        }

    }


    /**
     * Picks the source at tap time from the companion internetStatus, which follows the latest
     * connectivity callback. Unlike the region sheets, it does not consult network_state.
     */
    private fun displayBottomSheetDialog(type: String) {
        //check internet connectivity
        if (internetStatus) {
            displayBottomSheetDialogOnline(type)
        } else {
            displayBottomSheetDialogSQLite(type)
        }
    }


    /**
     * Builds a new sheet and fills it from a GET that carries type as its query value. Each
     * element has to be an object with an "id" and a field named after type itself, so type
     * "max_budge" reads getString("max_budge"). Elements missing either field are skipped and
     * logged.
     */
    private fun displayBottomSheetDialogOnline(type: String) {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val sheetView = inflater.inflate(
            R.layout.filter_bottomsheetdialog,
            null
        )
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true) //to hide the bottom sheet dialog on back button click.

        val title = sheetView.findViewById<TextView>(R.id.title)
        recyclerView = sheetView.findViewById(R.id.recyclerView) as RecyclerView
        progressBar = sheetView.findViewById(R.id.progressBar)
        val confirm = sheetView.findViewById<Button>(R.id.confirm)

        title.text = getTitle
        // Confirm stays hidden on these choice sheets, so a choice is made through the list alone.
        confirm.visibility = View.GONE

        // Cleared before the request, so rows from an earlier sheet do not mix into this one.
        values.clear()

        var url =
            "https://server.example/CustomerNoteBook/get_filter_result.php?type=$type"

        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, url, null,
            Response.Listener {
                progressBar.visibility = View.GONE
                for (i in 0 until it.length()) {

                    try {
                        var filter = FilterModel()

                        val itemObject = it.getJSONObject(i)
                        filter.id = itemObject.getString("id")
                        filter.text = itemObject.getString(type)
                        values.add(filter)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                // The list is only wired in the success callback. On error, the sheet stays open
                // with no adapter and only a toast.
                val layoutManager = LinearLayoutManager(this)
                recyclerView.layoutManager = layoutManager
                adapter = FilterCustomersAdapter(this, values)
                recyclerView.adapter = adapter
                adapter.notifyDataSetChanged()

                // A new touch listener is added to this sheet's fresh list view each time, so each
                // list holds just one.
                recyclerView.addOnItemTouchListener(RecyclerItemTouchListener(this))
            },
            Response.ErrorListener {
                it.printStackTrace()
                progressBar.visibility = View.GONE
                // The toast shows the Volley error's own toString text.
                Toast.makeText(this, it.toString(), Toast.LENGTH_SHORT).show()
            }
        )
        // A new RequestQueue is created for every sheet that is opened.
        val requestQueue: RequestQueue = Volley.newRequestQueue(this)
        requestQueue.add(jsonArrayRequest)
    }



    /**
     * Builds a new bottom sheet, fills it with the rows that filterDatabaseHelper.getBSHData
     * returns for type, and writes a tapped row into the filter field chosen by flag. Each call
     * makes a new dialog, list and touch listener, replacing the previous bottomSheetDialog,
     * recyclerView and progressBar.
     */
    private fun displayBottomSheetDialogSQLite(type: String) {
        // Bottom Sheet Dialog
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)

        // Get Layout
        val layoutInflater: LayoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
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

        confirm.visibility = View.GONE
        // The offline rows are ready at once, so the spinner is hidden immediately and confirm
        // stays hidden.
        progressBar.visibility = View.GONE


        // clear() empties the list that the previous offline adapter still holds. The reassignment
        // then gives this sheet the helper's new list.
        values2.clear()

        values2 = filterDatabaseHelper.getBSHData(type)



        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = FilterCustomersAdapter(this, values2)
        recyclerView.adapter = adapter

        adapter.notifyDataSetChanged()


        // Handles taps by interception. The detector reports true only for the up event of a
        // single tap, so downs and moves return false and the list still scrolls. A tap is
        // consumed here and never reaches the row views.
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            var gestureDetector = GestureDetector(this@FilterCustomerActivity,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        return true
                    }
                }
            )


            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {


                // A touch over empty space below the last row finds no child and is ignored.
                itemView = rv.findChildViewUnder(e.x, e.y) ?: return false


                if (itemView != null && gestureDetector.onTouchEvent(e)) {
                    RecyclerViewItemPosition = rv.getChildAdapterPosition(itemView)


                    // The row text is read from values2 at the adapter position, so values2 has to
                    // still be the list this adapter shows.
                    val text = values2[RecyclerViewItemPosition].text


                    // flag selects which filter field receives the picked value
                    when (flag) {
                        // A row carrying the custom-entry label makes the field focusable, closes
                        // the sheet, focuses the field and forces the soft keyboard open, and from
                        // then on onClick opens no sheet for that field. Any other row must parse
                        // as a Long once commas are removed: "2500000" is written as "2,500,000".
                        // A row that does not parse changes nothing, and the sheet stays open.
                        1 -> {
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
                                    val cleanString = text!!.replace(Regex("[,]"), "")
                                    if (cleanString.isNotEmpty()) {
                                        val budget = cleanString.toLongOrNull()
                                        if (budget != null) {
                                            val formattedNumber = formatWithCommas(budget)
                                            // This setText runs textWatcher1, which reparses
                                            // "2,500,000", writes the same text back, dismisses
                                            // the sheet and shows maxBudgeClear and apply. The
                                            // dismiss a few lines below then meets an already
                                            // dismissed dialog and does nothing.
                                            binding.textInputEdittextBudgeMax.setText(
                                                formattedNumber
                                            )
                                            binding.textInputEdittextBudgeMax.setSelection(
                                                formattedNumber.length
                                            )
                                            bottomSheetDialog.dismiss()
                                            binding.minBudgeClear.visibility = View.VISIBLE
                                        }
                                    }
                                }
                        }

                        // Same handling for the minimum budget field, whose watcher shows
                        // minBudgeClear after the write.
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

                        // Flags 3 to 8 repeat the budget handling for the deposit, rent and area
                        // fields. Each setText runs that field's own watcher, which shows the
                        // field's own clear button and apply.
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

                        // Minimum rent also accepts the fixed free label, which is written as it
                        // is. textWatcher6 leaves it unformatted, and apply later sends it as "0".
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

                        // Maximum age has no custom-entry branch. Every row is parsed, and one
                        // that is not a number leaves the sheet open.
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

                        // The fixed age label is written as text, and apply later maps it to "0".
                        // Numbers are formatted with separators before textWatcher10 sees them.
                        10 -> {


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

                        // Floor rows are written as given, with no parsing here. textWatcher11
                        // then adds separators to a numeric row, and any other row is kept as
                        // text.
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

                        // The fixed floor label and every other row are both written as they are.
                        // Only the second path shows minFloorClear here, but textWatcher12 shows
                        // it for any non-empty text anyway.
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


                    // Every tapped row is consumed here, including when flag has no branch, as
                    // with 11.
                    return true
                }

                return false
            }

            // Nothing to do after interception, because only single taps are intercepted and they
            // are handled fully above.
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })

    }


    /**
     * Chooses the sell-region source. "online" uses the server while connected and the local
     * database otherwise, and "offline" always uses the local database. Any other network_state,
     * null included, opens no sheet.
     */
    private fun getRegionsS() {
        when {
            network_state.equals("online") -> {
                if (internetStatus) {
                    getRegionsSell()
                } else {
                    getRegionsSellFromSQLite()
                }
            }
            network_state.equals("offline") -> {
                getRegionsSellFromSQLite()
            }
        }
    }


    /**
     * Opens a region sheet filled from the server for adviser_phone, URL-encoded. Confirm appears
     * only once a response arrives, and each element's "region" string becomes a row, with
     * elements lacking one skipped. Confirm copies database.getList() into the region field rather
     * than reading rows from values.
     */
    private fun getRegionsSell() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view1 = inflater.inflate(R.layout.filter_bottomsheetdialog, null)
        bottomSheetDialog.setContentView(view1)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)
        val title = view1.findViewById<TextView>(R.id.title)
        recyclerView = view1.findViewById(R.id.recyclerView)
        progressBar = view1.findViewById(R.id.progressBar)
        val confirm = view1.findViewById<Button>(R.id.confirm)
        title.text = getTitle
        confirm.visibility = Button.GONE
        values.clear()
        val url = "https://notebook-api.example/CustomerNoteBook/get_regions_sell.php?adviser_phone=" + Uri.encode(adviser_phone)
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, url, null,
            Response.Listener { response ->
                progressBar.visibility = View.GONE
                confirm.visibility = View.VISIBLE
                // The layout manager and adapter are set inside the loop, once per element, and
                // the last pass leaves an adapter over the full list. An empty array leaves no
                // adapter, while confirm is still shown.
                for (i in 0..response.length() - 1) {
                    try {
                        val model = FilterModel()
                        val jsonObject = response.getJSONObject(i)
                        val region = jsonObject.getString("region")
                        model.text = region
                        values.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    recyclerView.layoutManager = LinearLayoutManager(this)
                    adapter2 = FilterRegionAdapter(this, values)
                    recyclerView.adapter = adapter2
                }
            }, Response.ErrorListener { error ->
                error.printStackTrace()
                // On error confirm stays hidden, so the sheet can only be cancelled.
                progressBar.visibility = View.GONE
            })
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(jsonArrayRequest)
        confirm.setOnClickListener {
            binding.textInputEdittextRegion.setText(database.getList())
            bottomSheetDialog.dismiss()
        }
    }


    /**
     * Offline version of getRegionsSell. It reads the stored sell regions through
     * dbHelperCustomerSell, and confirm works the same way.
     */
    private fun getRegionsSellFromSQLite() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view1 = inflater.inflate(R.layout.filter_bottomsheetdialog, null)
        bottomSheetDialog.setContentView(view1)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)
        val title = view1.findViewById<TextView>(R.id.title)
        // A local list view is used here, so the recyclerView field keeps pointing at the previous
        // sheet's list.
        val regionList = view1.findViewById<RecyclerView>(R.id.recyclerView)
        progressBar = view1.findViewById(R.id.progressBar)
        val confirm = view1.findViewById<Button>(R.id.confirm)
        title.text = getTitle
        // The regions are already here, so confirm shows at once, as the online sheet's does
        // once its answer arrives.
        confirm.visibility = Button.VISIBLE
        progressBar.visibility = View.GONE
        values2.clear()
        // values2 now holds the sell regions, so a later tap in an offline choice sheet indexes
        // whatever that sheet loads, not these.
        values2 = dbHelperCustomerSell.getRegions()
        regionList.layoutManager = LinearLayoutManager(this)
        adapter2 = FilterRegionAdapter(this, values2)
        regionList.adapter = adapter2
        confirm.setOnClickListener {
            binding.textInputEdittextRegion.setText(database.getList())
            bottomSheetDialog.dismiss()
        }
    }


    /**
     * Same dispatch as getRegionsS, using the rent sources.
     */
    private fun getRegionsR() {
        when {
            network_state.equals("online") -> {
                if (internetStatus) {
                    getRegionsRent()
                } else {
                    getRegionsRentFromSQLite()
                }
            }
            network_state.equals("offline") -> {
                getRegionsRentFromSQLite()
            }
        }
    }


    /**
     * Server-backed rent regions. The request, the rows and confirm behave as in getRegionsSell.
     */
    private fun getRegionsRent() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view1 = inflater.inflate(R.layout.filter_bottomsheetdialog, null)
        bottomSheetDialog.setContentView(view1)
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(true)
        val title = view1.findViewById<TextView>(R.id.title)
        recyclerView = view1.findViewById(R.id.recyclerView)
        progressBar = view1.findViewById(R.id.progressBar)
        val confirm = view1.findViewById<Button>(R.id.confirm)
        title.text = getTitle
        confirm.visibility = Button.GONE
        values.clear()
        val url = "https://notebook-api.example/CustomerNoteBook/get_regions_rent.php?adviser_phone=" + Uri.encode(adviser_phone)
        val jsonArrayRequest = JsonArrayRequest(
            Request.Method.GET, url, null,
            Response.Listener { response ->
                progressBar.visibility = View.GONE
                confirm.visibility = View.VISIBLE
                for (i in 0..response.length() - 1) {
                    try {
                        val model = FilterModel()
                        val jsonObject = response.getJSONObject(i)
                        val region = jsonObject.getString("region")
                        model.text = region
                        values.add(model)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    recyclerView.layoutManager = LinearLayoutManager(this)
                    adapter2 = FilterRegionAdapter(this, values)
                    recyclerView.adapter = adapter2
                }
            }, Response.ErrorListener { error ->
                error.printStackTrace()
                progressBar.visibility = View.GONE
            })
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(jsonArrayRequest)
        confirm.setOnClickListener {
            binding.textInputEdittextRegion.setText(database.getList())
            bottomSheetDialog.dismiss()
        }
    }


    /**
     * Opens its own sheet, as getRegionsSellFromSQLite does, listing the rent regions kept on the
     * device.
     */
    private fun getRegionsRentFromSQLite() {
        // Unlike the sell version, setCancelable is not called, and confirm keeps whatever
        // visibility the layout gives it.
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val view1 = (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.filter_bottomsheetdialog, null)
        bottomSheetDialog.setContentView(view1)
        bottomSheetDialog.show()
        view1.findViewById<TextView>(R.id.title).text = getTitle
        recyclerView = view1.findViewById(R.id.recyclerView)
        progressBar = view1.findViewById(R.id.progressBar)
        view1.findViewById<Button>(R.id.confirm).setOnClickListener {
            binding.textInputEdittextRegion.setText(database.getList())
            bottomSheetDialog.dismiss()
        }
        progressBar.visibility = View.GONE
        // Loaded straight from dbHelperCustomerRent, with nothing cleared first.
        values2 = dbHelperCustomerRent.getRegions()
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter2 = FilterRegionAdapter(this, values2)
        recyclerView.adapter = adapter2
    }


    /**
     * Registers for the connectivity broadcast and then reads the current state directly, so
     * internetStatus is set before any broadcast arrives.
     */
    private fun checkConnection() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // register receiver once; onDestroy unregisters it
        if (connectionReceiver == null) {
            connectionReceiver = ConnectionReceiver()
            registerReceiver(connectionReceiver, intentFilter)
        }
        ConnectionReceiver.setListener(this)
        val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected =
            activeNetwork != null && activeNetwork.isConnectedOrConnecting
        internetStatus(isConnected)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the single registration in checkConnection.
        connectionReceiver?.let { unregisterReceiver(it) }
    }


    /**
     * Writes the companion flag that all instances share. It is true exactly when isConnected is
     * true.
     */
    private fun internetStatus(isConnected: Boolean) {
        if (isConnected) {
            internetStatus = true
        } else{
            internetStatus = false
        }
    }


    /**
     * Broadcast callback from ConnectionReceiver.ReceiverListener. A change applies to the next
     * sheet opened, not to one already showing.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        internetStatus(isConnected)
    }


    /**
     * Uses the default locale's symbols, unlike formatWithCommas, and the pattern has no fraction
     * digits. So 1234567.0 gives "1,234,567" in an English locale, and 1234.5 rounds half-even to
     * "1,234".
     */
    fun formatNumber(n: Double): String {
        val formatter = DecimalFormat("#,###")
        return formatter.format(n)
    }


    /**
     * Writes one string to the app's default preferences. apply() writes to disk in the
     * background, but the in-memory value is updated at once for later reads in this process.
     */
    private fun savePreferences(key: String, value: String) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }


    /**
     * Restores the last saved form from the default preferences, with empty text for keys that
     * were never saved. It is called from onCreate before watchers and listeners are attached.
     */
    private fun loadSavedPreferences() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        binding.textInputEdittextBudgeMin.setText(sharedPreferences.getString("min_budge", ""))
        binding.textInputEdittextBudgeMax.setText(sharedPreferences.getString("max_budge", ""))
        binding.textInputEdittextDepositMin.setText(sharedPreferences.getString("min_deposit", ""))
        binding.textInputEdittextDepositMax.setText(sharedPreferences.getString("max_deposit", ""))
        binding.textInputEdittextRentMin.setText(sharedPreferences.getString("min_rent", ""))
        binding.textInputEdittextRentMax.setText(sharedPreferences.getString("max_rent", ""))
        binding.textInputEdittextAreaMin.setText(sharedPreferences.getString("min_area", ""))
        binding.textInputEdittextAreaMax.setText(sharedPreferences.getString("max_area", ""))
        binding.textInputEdittextAgeMin.setText(sharedPreferences.getString("min_age", ""))
        binding.textInputEdittextAgeMax.setText(sharedPreferences.getString("max_age", ""))
        binding.textInputEdittextFloorMin.setText(sharedPreferences.getString("min_floor", ""))
        binding.textInputEdittextFloorMax.setText(sharedPreferences.getString("max_floor", ""))
        binding.textInputEdittextRegion.setText(sharedPreferences.getString("region", ""))
        // Flags are only ever switched on here, never off. Any value other than "1" keeps the
        // state the layout set. The checkbox listeners are not attached yet, so a restored flag
        // goes into selected_specialList here, sorted as the listeners keep it.
        if (sharedPreferences.getString("parking", "").equals("1")) {
            binding.parking.isChecked = true
            selected_specialList.add("پارکینگ")
        }

        if (sharedPreferences.getString("anbari", "").equals("1")) {
            binding.anbari.isChecked = true
            selected_specialList.add("انباری")
        }

        if (sharedPreferences.getString("asansor", "").equals("1")) {
            binding.asansor.isChecked = true
            selected_specialList.add("آسانسور")
        }
        selected_specialList.sort()

        // At most one of these matches, and checking one radio button unchecks the others. rate
        // stays null here because the group's listener is not attached yet, so apply reads the
        // checked button instead.
        if (sharedPreferences.getString("rate", "").equals("1")) {
            binding.one.isChecked = true
        }

        if (sharedPreferences.getString("rate", "").equals("2")) {
            binding.two.isChecked = true
        }

        if (sharedPreferences.getString("rate", "").equals("3")) {
            binding.three.isChecked = true
        }

        if (sharedPreferences.getString("rate", "").equals("4")) {
            binding.four.isChecked = true
        }

        if (sharedPreferences.getString("rate", "").equals("5")) {
            binding.five.isChecked = true
        }
    }


    /**
     * Saves each field exactly as displayed, commas and fixed labels included, under the same keys
     * loadSavedPreferences reads.
     */
    private fun saveData() {
        savePreferences("min_budge", binding.textInputEdittextBudgeMin.text.toString())
        savePreferences("max_budge", binding.textInputEdittextBudgeMax.text.toString())

        savePreferences("min_deposit", binding.textInputEdittextDepositMin.text.toString())
        savePreferences("max_deposit", binding.textInputEdittextDepositMax.text.toString())

        savePreferences("min_rent", binding.textInputEdittextRentMin.text.toString())
        savePreferences("max_rent", binding.textInputEdittextRentMax.text.toString())

        savePreferences("min_area", binding.textInputEdittextAreaMin.text.toString())
        savePreferences("max_area", binding.textInputEdittextAreaMax.text.toString())

        savePreferences("min_age", binding.textInputEdittextAgeMin.text.toString())
        savePreferences("max_age", binding.textInputEdittextAgeMax.text.toString())

        savePreferences("min_floor", binding.textInputEdittextFloorMin.text.toString())
        savePreferences("max_floor", binding.textInputEdittextFloorMax.text.toString())


        savePreferences("region", binding.textInputEdittextRegion.text.toString())


        // Checked options are stored as "1"; unchecked ones as "", so a cleared option stays clear
        if (binding.parking.isChecked)
            savePreferences("parking", "1")
        else savePreferences("parking", "")
        if (binding.anbari.isChecked)
            savePreferences("anbari", "1")
        else savePreferences("anbari", "")
        if (binding.asansor.isChecked)
            savePreferences("asansor", "1")
        else savePreferences("asansor", "")

        // A null rate writes nothing, so the previously stored rate survives and is restored next
        // time.
        if(rate!=null)
            savePreferences("rate",rate!!)
    }




    /**
     * Each bar item starts its screen with transitions turned off and recolours this screen's bar,
     * marking the tapped item active and the other three inactive. This activity is not finished,
     * so it stays in the back stack behind the new screen.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0);
        }
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0);
        }
        binding.included.cart.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java))

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0);
        }
        binding.included.profile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0, 0);
        }
    }




    // Attaches click listeners to the filter inputs and buttons, and hides the clear buttons
    private fun initViews(){
        (binding.textInputEdittextBudgeMax).setOnClickListener(this)
        (binding.textInputEdittextBudgeMin).setOnClickListener(this)

        (binding.textInputEdittextDepositMax).setOnClickListener(this)
        (binding.textInputEdittextDepositMin).setOnClickListener(this)

        (binding.textInputEdittextRentMax).setOnClickListener(this)
        (binding.textInputEdittextRentMin).setOnClickListener(this)

        (binding.textInputEdittextAreaMax).setOnClickListener(this)
        (binding.textInputEdittextAreaMin).setOnClickListener(this)

        (binding.textInputEdittextAgeMax).setOnClickListener(this)
        (binding.textInputEdittextAgeMin).setOnClickListener(this)

        (binding.textInputEdittextFloorMax).setOnClickListener(this)
        (binding.textInputEdittextFloorMin).setOnClickListener(this)

        (binding.textInputEdittextRegion).setOnClickListener(this)


        (binding.maxBudgeClear).setOnClickListener(this)
        (binding.minBudgeClear).setOnClickListener(this)

        (binding.minDepositClear).setOnClickListener(this)
        (binding.maxDepositClear).setOnClickListener(this)

        (binding.maxRentClear).setOnClickListener(this)
        (binding.minRentClear).setOnClickListener(this)

        (binding.maxAreaClear).setOnClickListener(this)
        (binding.minAreaClear).setOnClickListener(this)

        (binding.maxAgeClear).setOnClickListener(this)
        (binding.minAgeClear).setOnClickListener(this)

        (binding.maxFloorClear).setOnClickListener(this)
        (binding.minFloorClear).setOnClickListener(this)

        (binding.apply).setOnClickListener(this)


        (binding.maxBudgeClear).visibility=View.GONE
        (binding.minBudgeClear).visibility=View.GONE

        (binding.maxDepositClear).visibility=View.GONE
        (binding.minDepositClear).visibility=View.GONE

        (binding.maxRentClear).visibility=View.GONE
        (binding.minRentClear).visibility=View.GONE

        (binding.maxAreaClear).visibility=View.GONE
        (binding.minAreaClear).visibility=View.GONE

        (binding.maxAgeClear).visibility=View.GONE
        (binding.minAgeClear).visibility=View.GONE

        (binding.maxFloorClear).visibility=View.GONE
        (binding.minFloorClear).visibility=View.GONE
    }


 
     /**
      * US symbols fix the grouping separator to a comma, whatever the device locale, matching the
      * "[,]" pattern the watchers strip before reparsing. For example, 0 gives "0", 999 gives
      * "999", 1234567 gives "1,234,567" and -5000 gives "-5,000".
      */
     fun formatWithCommas(number: Long): String {
        val symbols = DecimalFormatSymbols(Locale.US)
        val formatter = DecimalFormat("#,###", symbols)
        return formatter.format(number)
    }




    /**
     * These fields work as process-wide statics: they outlive this activity and are shared by any
     * instance of it.
     */
    companion object {
        /**
         * RANGE from myPrefs. "1" shows the budget row and sends budget extras, and "2" shows the
         * deposit and rent rows and sends those. Any other value hides nothing, and apply then
         * sends no result.
         */
        var range: String? = null
        /**
         * MOBILE from myPrefs, sent URL-encoded to the online region queries.
         */
        var adviser_phone: String? = null

        /**
         * Set by onClick before a sheet opens and read when a row is tapped in the offline sheet,
         * which ties the pick to the field that opened it.
         */
        var flag: Int = 0

        /**
         * NETWORK_STATE from myPrefs. "online" lets the region sheets use the server while
         * connected, "offline" forces the local database, and any other value opens no region
         * sheet.
         */
        var network_state: String? = null
        /**
         * Set by checkConnection and onNetworkChange, and false until the first check in onCreate.
         */
        var internetStatus: Boolean = false
    }
}
