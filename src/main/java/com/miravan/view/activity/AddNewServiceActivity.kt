package com.miravan.view.activity

import android.app.Activity
import android.app.AlarmManager
import android.content.SharedPreferences
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRatingBar
import com.miravan.databinding.ActivityAddNewServiceBinding
import com.miravan.model.ReminderModel
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperCustomerRentTemp
import com.miravan.view.classes.DBHelperCustomerSell
import com.miravan.view.classes.DBHelperCustomerSellTemp
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DBHelperTaskTemp
import com.miravan.view.classes.ReminderDBManagerFollow
import com.miravan.view.classes.ReminderDatabaseHelper

// Holds the form state fields and three text watchers that format budget, deposit and rent
// input with thousands separators.
class AddNewServiceActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener {

    lateinit var binding:ActivityAddNewServiceBinding
    private lateinit var guide: LinearLayout
    private lateinit var collapse_guide: LinearLayout
    var isShow : Boolean = false
    private var dbHelperCustomerSell: DBHelperCustomerSell? = null
    private var dbHelperCustomerSellTemp: DBHelperCustomerSellTemp? = null
    private var dbHelperCustomerRent: DBHelperCustomerRent? = null
    private var dbHelperCustomerRentTemp: DBHelperCustomerRentTemp? = null
    private var dbHelperTask: DBHelperTask? = null
    private var dbHelperTaskTemp: DBHelperTaskTemp? = null

    /**
     * These are lateinit, so reading any of them before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selected_age : BooleanArray
    private lateinit var selected_room: BooleanArray
    private lateinit var selected_unit: BooleanArray
    private lateinit var selected_priority_features: BooleanArray
    private lateinit var selected_special_features: BooleanArray
    private lateinit var selected_floor : BooleanArray

    var age_sp: Array<String> = arrayOf("\u0646\u0648\u0633\u0627\u0632",
        "\u062d\u062f\u0627\u06a9\u062b\u0631 5 \u0633\u0627\u0644",
        "\u062d\u062f\u0627\u06a9\u062b\u0631 10 \u0633\u0627\u0644",
        "\u062d\u062f\u0627\u06a9\u062b\u0631 15 \u0633\u0627\u0644",
        "\u062d\u062f\u0627\u06a9\u062b\u0631 20 \u0633\u0627\u0644", "\u0645\u0647\u0645 \u0646\u06cc\u0633\u062a")
    var room_sp: Array<String> = arrayOf("1 \u062e\u0648\u0627\u0628", "2 \u062e\u0648\u0627\u0628",
        "3 \u062e\u0648\u0627\u0628", "4 \u062e\u0648\u0627\u0628", "5 \u062e\u0648\u0627\u0628",
        "\u0645\u0647\u0645 \u0646\u06cc\u0633\u062a")
    var unit_sp: Array<String> = arrayOf("\u062a\u06a9 \u0648\u0627\u062d\u062f\u06cc", " 2 \u0648\u0627\u062d\u062f\u06cc ",
        "3 \u0648\u0627\u062d\u062f\u06cc ", "4 \u0648\u0627\u062d\u062f\u06cc",
        "\u0645\u0647\u0645 \u0646\u06cc\u0633\u062a")
    var priority_features: Array<String> = arrayOf("\u067e\u0627\u0631\u06a9\u06cc\u0646\u06af",
        "\u0627\u0646\u0628\u0627\u0631\u06cc", "\u0622\u0633\u0627\u0646\u0633\u0648\u0631")
    var special_features: Array<String> = arrayOf("\u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0622\u0628\u06cc",
        "\u0647\u062a\u0644\u06cc\u0646\u06af", "\u0634\u0648\u062a\u06cc\u0646\u06af",
        "\u0644\u0627\u0628\u06cc \u0648 \u0644\u0627\u0628\u06cc \u0645\u0646 ")
    var floor_sp: Array<String> = arrayOf("\u062f\u0644\u062e\u0648\u0627\u0647", "\u0645\u0647\u0645 \u0646\u06cc\u0633\u062a",
        "\u0647\u0645\u06a9\u0641", "1", "2", "3", "4", "5")

    var ageList: ArrayList<Int> = ArrayList()
    var roomList: ArrayList<Int> = ArrayList()
    var unitList: ArrayList<Int> = ArrayList()
    var selected_priorityList: ArrayList<Int> = ArrayList()
    var selected_specialList: ArrayList<Int> = ArrayList()
    var floorList: ArrayList<Int> = ArrayList()

    var flag = 0

    var internetStatus: Boolean = false
    var resp: String? = null
    private var dbHelper: ReminderDatabaseHelper? = null
    private var db: ReminderDBManagerFollow? = null
    private var myPrefs: SharedPreferences? = null
    private var am: AlarmManager? = null

    private var dialogBuilder: AlertDialog.Builder? = null
    private var alertDialog: AlertDialog? = null

    private var alertDialog2: AlertDialog? = null
    var context: Activity? = null

    var day: String? = null;
    var month: String? = null
    var date: String? = null
    var time: String? = null
    private var range: String? = null

    private var next_five_day: String? = null

    var adviser_phone: String? = null

    var reminder: ReminderModel = ReminderModel()

    var h: String = ""
    var m: String = ""
    var g_year: String = ""
    var gm: String = ""
    var gd: String = ""

    var today_date: String? = null
    var network_state: String? = null
    var result: Boolean = false
    var result2: Boolean = false

    private var today_date_gregorian: String? = null
    private var date_gregorian: String? = null


    private lateinit var record: Button
    private lateinit var record_key: Button
     var formattedDate: String? = null
     var key: EditText?=null
     var ratingBar: AppCompatRatingBar? = null
     private var ratingValue: TextView? = null

    /**
     * -1 lies outside every index of age_sp, unit_sp and room_sp.
     */
    var age_selected = -1;
    var unit_selected = -1;
    var room_selected = -1;

    var textWatcher1: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }
        // Each watcher has its own current, so the budget, deposit and rent fields each track
        // their own last formatted text.
        private var current = ""
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {

            // Returns at once when the field already holds the text this watcher last wrote, so
            // its own output is not reformatted.
            if (s.toString() != current) {
                // Detached first so that the setText call below does not run this watcher again
                // while it is still running.
                binding.textInputEdittextBudget.removeTextChangedListener(this)

                // Commas from an earlier pass are stripped before parsing. For example,
                // "1,234,567" becomes "1234567" and parses to 1234567.
                val cleanString: String = s.toString().replace("[,]".toRegex(), "")
                // An empty field is left as it is, with nothing to format.
                if (cleanString.isNotEmpty()) {
                    // Input with non-digits, or a value too large for a Long (more than 19
                    // digits), gives null, so the typed text stays unformatted and current is not
                    // updated.
                    cleanString.toLongOrNull()?.let { parsed ->
                        val formattedString = formatWithCommas(parsed)
                        // This is set before setText so that the matching text check above ignores
                        // the text just written.
                        current = formattedString
                        binding.textInputEdittextBudget.setText(formattedString)
                        // setText replaces the whole content, so the caret is put back at the end,
                        // where typing continues.
                        binding.textInputEdittextBudget.setSelection(formattedString.length)
                    }
                }

                // This runs on every path, including empty or unparsable input, so later edits are
                // still formatted.
                binding.textInputEdittextBudget.addTextChangedListener(this)
            }
        }
    }

    /**
     * Same steps as textWatcher1, applied to the deposit field.
     */
    var textWatcher2: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
        private var current = ""

        override fun afterTextChanged(s: Editable) {
            if (s.toString() != current) {
                binding.textInputEdittextDeposit.removeTextChangedListener(this)

                val cleanString: String = s.toString().replace("[,]".toRegex(), "")
                if (cleanString.isNotEmpty()) {
                    cleanString.toLongOrNull()?.let { parsed ->
                        val formattedString = formatWithCommas(parsed)
                        current = formattedString
                        binding.textInputEdittextDeposit.setText(formattedString)
                        binding.textInputEdittextDeposit.setSelection(formattedString.length)
                    }
                }

                binding.textInputEdittextDeposit.addTextChangedListener(this)
            }
        }
    }

    /**
     * Same steps as textWatcher1, applied to the rent field.
     */
    var textWatcher3: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        private var current = ""
        override fun afterTextChanged(s: Editable) {

            if (s.toString() != current) {
                binding.textInputEdittextRent.removeTextChangedListener(this)

                val cleanString: String = s.toString().replace("[,]".toRegex(), "")
                if (cleanString.isNotEmpty()) {
                    cleanString.toLongOrNull()?.let { parsed ->
                        val formattedString = formatWithCommas(parsed)
                        current = formattedString
                        binding.textInputEdittextRent.setText(formattedString)
                        binding.textInputEdittextRent.setSelection(formattedString.length)
                    }
                }

                binding.textInputEdittextRent.addTextChangedListener(this)
            }
        }
    }

}
