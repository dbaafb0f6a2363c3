/*
 * Collects a customer's service request from a form, walks the user through Persian date, time,
 * keyword and rating dialogs, then saves a calendar task and a customer record and schedules
 * reminder alarms. The continue button checks the phone and region, then chains datePicker,
 * timePicker, displayKeyDialog and displayRatingDialog. Each step fills activity fields (date,
 * date_gregorian, time, key, ratingBar) that the save methods read later, so the steps must run in
 * that order. The record button refreshes internetStatus through checkConnection and then takes
 * the sell or rent path according to the RANGE preference. Each path uses NETWORK_STATE and
 * internetStatus to choose local only, online plus local, or local plus temp tables. Reminders go
 * through addReminder, which writes a row to the reminders table and sets an exact AlarmManager
 * alarm that shares a request code with that row.
 */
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
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.miravan.view.classes.Utilities
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.view.classes.DateConverter
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import java.text.DecimalFormat
import android.content.Intent
import com.miravan.model.CalendarModel
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.miravan.model.Customers
import android.content.IntentFilter
import android.net.ConnectivityManager
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.util.TimeZone
import android.app.PendingIntent
import android.content.ContentValues
import com.miravan.view.classes.AlarmReceiver

// Holds the form state fields and three text watchers that format budget, deposit and rent
// input with thousands separators.
class AddNewServiceActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener {

    /**
     * View binding inflated in onCreate. Every click handler and save method reads the form
     * through it, so none of them may run before onCreate assigns it.
     */
    lateinit var binding:ActivityAddNewServiceBinding
    /**
     * Both are looked up in displayRatingDialog. Tapping guide shows or hides collapse_guide, and
     * isShow records which of the two states it is in.
     */
    private lateinit var guide: LinearLayout
    private lateinit var collapse_guide: LinearLayout
    var isShow : Boolean = false
    /**
     * One checked-state array per choice list, each allocated in onCreate with the same length as
     * its label array. The multi-choice dialogs update these arrays in place, so earlier ticks
     * appear again when a dialog is reopened.
     */
    lateinit var selected_age : BooleanArray
    private lateinit var selected_room: BooleanArray
    private lateinit var selected_unit: BooleanArray
    private lateinit var selected_priority_features: BooleanArray
    private lateinit var selected_special_features: BooleanArray
    private lateinit var selected_floor : BooleanArray
    /**
     * Labels shown in the dialogs. The lists and the *_selected fields store only an item's index,
     * but the saved rows get the label text, because the save methods copy the spinner text.
     */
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
    /**
     * Index 0 of this array is handled apart from the rest: checking it switches the form to a
     * typed floor field instead of adding the index to floorList. Indexes 3 to 7 hold the plain
     * numbers "1" to "5".
     */
    var floor_sp: Array<String> = arrayOf("\u062f\u0644\u062e\u0648\u0627\u0647", "\u0645\u0647\u0645 \u0646\u06cc\u0633\u062a",
        "\u0647\u0645\u06a9\u0641", "1", "2", "3", "4", "5")
    /**
     * Index lists filled by the dialogs. The multi-choice lists keep their checked indexes sorted
     * ascending. The single-choice lists get one entry appended per pick, so they can hold
     * repeats. Every save reads the spinner text, not these lists.
     */
    var ageList: ArrayList<Int> = ArrayList()
    var roomList: ArrayList<Int> = ArrayList()
    var unitList: ArrayList<Int> = ArrayList()
    var selected_priorityList: ArrayList<Int> = ArrayList()
    var selected_specialList: ArrayList<Int> = ArrayList()
    var floorList: ArrayList<Int> = ArrayList()
    /**
     * Floor source switch: 0 means the floor is taken from floorSpinner's text and 1 means it is
     * taken from textInputEdittextFloor. The floor dialog sets it to 1 when index 0 is checked.
     */
    var flag = 0
    /**
     * Refreshed by checkConnection just before each save and by onNetworkChange afterwards. The
     * save routers read it together with network_state.
     */
    var internetStatus: Boolean = false
    /**
     * Registered at most once, by checkConnection; onDestroy unregisters it only when it is
     * non-null.
     */
    private var connectionReceiver: ConnectionReceiver? = null
    /**
     * Holds the last raw reply of the rent-service and customer-sell online requests.
     */
    var resp: String? = null
    private var am: AlarmManager? = null
    /**
     * Two-digit Persian day and month of the picked date, set in datePicker and joined into date.
     */
    var day: String? = null;
    var month: String? = null
    var reminder: ReminderModel = ReminderModel()
    /**
     * Two-digit hour and minute from timePicker, joined into time as "HH:mm".
     */
    var h: String = ""
    var m: String = ""
    /**
     * Gregorian year, month and day read from DateConverter in datePicker. Month and day are
     * zero-padded to two digits and then joined into date_gregorian.
     */
    var g_year: String = ""
    var gm: String = ""
    var gd: String = ""
    /**
     * Read from the NETWORK_STATE preference. Only "offline" and "online" lead to a save; any
     * other value, including the "" default, makes every save router do nothing.
     */
    var network_state: String? = null
    /**
     * result holds the outcome of the latest main-table insert and result2 the outcome of the
     * latest temp-table insert; each is the boolean that the helper's add method returns.
     */
    var result: Boolean = false
    var result2: Boolean = false
    private lateinit var record: Button
    private lateinit var record_key: Button
    /**
     * -1 is the AlertDialog value for "nothing checked". After a pick each field holds the chosen
     * index, so the dialog marks that item when it is reopened.
     */
    var age_selected = -1;
    var unit_selected = -1;
    var room_selected = -1;
    /**
     * Formats the budget field with thousands separators while the user types; it is attached in
     * onCreate.
     */
    var textWatcher1: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }
        // Last string this watcher wrote itself. Starts empty, so the first edit is always
        // handled.
        private var current = ""
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {

            // Skips the echo of this watcher's own setText: the text then equals current, so no
            // second pass runs.
            if (s.toString() != current) {
                // Detaching first stops the setText below from calling afterTextChanged again on
                // the same watcher.
                binding.textInputEdittextBudget.removeTextChangedListener(this)

                // Example: typing the seventh digit turns "123,456" into "123,4567". Stripping the
                // commas gives "1234567", which is formatted back as "1,234,567".
                val cleanString: String = s.toString().replace("[,]".toRegex(), "")
                if (cleanString.isNotEmpty()) {
                    // toLongOrNull returns null for text such as "12a" or for more than 19 digits.
                    // In that case the field keeps what was typed, but the watcher is still
                    // reattached below.
                    cleanString.toLongOrNull()?.let { parsed ->
                        val formattedString = formatWithCommas(parsed)
                        current = formattedString
                        binding.textInputEdittextBudget.setText(formattedString)
                        // Inserting commas changes the length, so the cursor is moved to the end
                        // of the new text.
                        binding.textInputEdittextBudget.setSelection(formattedString.length)
                    }
                }

                // Reattached on every path through this block so that the next keystroke is
                // watched again.
                binding.textInputEdittextBudget.addTextChangedListener(this)
            }
        }
    }
    /**
     * Same formatting as textWatcher1, applied to the deposit field; it has its own current value,
     * so the two fields do not interfere.
     */
    var textWatcher2: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
        private var current = ""

        // Deleting also reformats. Example: removing the last digit of "1,234" leaves "1,23",
        // which becomes "123" because the cleaned value is 123.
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
     * Same formatting as textWatcher1, applied to the rent field; it keeps its own current value.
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

                // Example: pasting "12,34,5" gives "12345" once the commas are stripped, and the
                // field then shows "12,345".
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
    /**
     * Created in onCreate.
     */
    private lateinit var db: ReminderDBManagerFollow
    /**
     * Database helper whose writableDatabase addReminder uses to insert reminder rows.
     */
    private lateinit var dbHelper: ReminderDatabaseHelper
    /**
     * The "myPrefs" private preferences. onCreate reads MOBILE, RANGE and NETWORK_STATE from them
     * once.
     */
    private lateinit var myPrefs: SharedPreferences
    internal lateinit var adviser_phone: String
    /**
     * "1" sends the record button down the sell path and "2" down the rent path. "2" also switches
     * onCreate to the rent layout.
     */
    private lateinit var range: String
    /**
     * Value of Utilities.getCurrentShamsiDate at creation, stored in the customer rows.
     */
    internal lateinit var today_date: String
    /**
     * Today's Gregorian date as "yyyy/MM/dd", stored twice in each customer row.
     */
    internal lateinit var formattedDate: String
    /**
     * Gregorian "yyyy/MM/dd" five days after creation. Its pattern matches the one addReminder
     * parses, so it can be passed straight in as the date of the follow-up reminder.
     */
    private lateinit var next_five_day: String
    private lateinit var today_date_gregorian: String
    /**
     * Main and Temp helpers for tasks, sell customers and rent customers. The Temp helpers are
     * written only when the mode is online but no connection is present.
     */
    private lateinit var dbHelperTask: DBHelperTask
    private lateinit var dbHelperTaskTemp: DBHelperTaskTemp
    private lateinit var dbHelperCustomerSell: DBHelperCustomerSell
    private lateinit var dbHelperCustomerSellTemp: DBHelperCustomerSellTemp
    private lateinit var dbHelperCustomerRent: DBHelperCustomerRent
    private lateinit var dbHelperCustomerRentTemp: DBHelperCustomerRentTemp
    private var message = ""

    /**
     * Builds the form: window flags, notification channels, database helpers, preferences, the
     * layout for sell or rent, the dialog handlers and the number watchers. Finally it wires the
     * continue button, which starts the dialog chain.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddNewServiceBinding.inflate(layoutInflater)
        // Sets the fullscreen flag on the window before setContentView runs.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        initBottomLink()

        // NotificationChannel exists only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "ReminderChannel",
                "ReminderChannel",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "Channel for Reminder"

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        // Each helper is constructed with this activity as context and null as the second
        // argument.
        db = ReminderDBManagerFollow(this, null)
        dbHelperTask = DBHelperTask(this, null)
        dbHelperTaskTemp = DBHelperTaskTemp(this, null)
        dbHelperCustomerSell = DBHelperCustomerSell(this, null)
        dbHelperCustomerSellTemp = DBHelperCustomerSellTemp(this, null)
        dbHelperCustomerRent = DBHelperCustomerRent(this, null)
        dbHelperCustomerRentTemp = DBHelperCustomerRentTemp(this, null)
        // Preferences are read only here, so changes made to them while this screen is open are
        // not seen until it is created again.
        myPrefs = this.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE", "").toString()
        range = myPrefs.getString("RANGE", "").toString()
        network_state = myPrefs.getString("NETWORK_STATE", "")
        dbHelper = ReminderDatabaseHelper(this)
        // Registers a second channel, with the id "reminder_channel", beside the "ReminderChannel"
        // one created above.
        createNotificationChannel()
        // Adding 5 to DAY_OF_MONTH rolls into the next month or year when needed: the 28th of a
        // 30-day month gives the 3rd of the next month.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val date = GregorianCalendar().apply {
            add(Calendar.DAY_OF_MONTH, 5) // Calculate the date 5 days from today
        }.time

        next_five_day = dateFormat.format(date)
        // Rent fields and the typed floor field start hidden. The floor field appears only after
        // index 0 is checked in the floor dialog.
        binding.linearLayout.visibility = View.GONE
        binding.textInputLayoutFloor.visibility = View.GONE
        binding.textInputEdittextFloor.visibility = View.GONE

        // Rent mode shows linearLayout and hides the budget field and its layout, since the rent
        // saves store deposit and rent instead of budget.
        if (range == "2") {
            binding.linearLayout.visibility = View.VISIBLE
            binding.textInputEdittextBudget.visibility = View.GONE
            binding.textInputLayoutBudget.visibility = View.GONE

        }
        // Each array is sized to its label array; a multi-choice dialog needs one boolean per
        // item.
        selected_age = BooleanArray(age_sp.size)
        selected_room = BooleanArray(room_sp.size)
        selected_unit = BooleanArray(unit_sp.size)
        selected_floor = BooleanArray(floor_sp.size)
        selected_priority_features = BooleanArray(priority_features.size)
        selected_special_features =
            BooleanArray(special_features.size)
        // Opens a multi-choice dialog for special features and writes the chosen labels into the
        // spinner text.
        binding.specialFeaturesSpinner.setOnClickListener {
            // Whichever text field has focus loses it before the dialog opens.
            if (binding.textInputEdittextName.isFocused) {
                binding.textInputEdittextName.clearFocus()
            }
            if (binding.textInputEdittextPhone.isFocused) {
                binding.textInputEdittextPhone.clearFocus()
            }
            if (binding.textInputEdittextBudget.isFocused) {
                binding.textInputEdittextBudget.clearFocus()
            }
            if (binding.textInputEdittextDeposit.isFocused) {
                binding.textInputEdittextDeposit.clearFocus()
            }
            if (binding.textInputEdittextRent.isFocused) {
                binding.textInputEdittextRent.clearFocus()
            }
            if (binding.textInputEdittextArea.isFocused) {
                binding.textInputEdittextArea.clearFocus()
            }
            if (binding.textInputEdittextRegion.isFocused) {
                binding.textInputEdittextRegion.clearFocus()
            }
            val dialog = AlertDialog.Builder(this)
            dialog.setTitle("امکانات خاص")
            dialog.setCancelable(true)
            // The click handler updates selected_specialList, while the dialog writes each tick
            // into selected_special_features itself.
            dialog.setMultiChoiceItems(special_features, selected_special_features)
            { _, which, isChecked ->
                if (isChecked) {
                    // Sorting after each add keeps the joined text in label order. Ticking index 2
                    // and then index 0 gives [0, 2], which produces "label0, label2".
                    selected_specialList.add(which)
                    selected_specialList.sort()
                } else {
                    selected_specialList.remove(which)
                }
            }
            // Joins the checked labels with ", ", putting no separator after the last one. An
            // empty list leaves the spinner text empty.
            dialog.setPositiveButton("انتخاب") { _, _ ->
                val stringBuilder = StringBuilder()

                for (i in 0 until selected_specialList.size) {
                    stringBuilder.append(special_features[selected_specialList[i]])

                    if (i != selected_specialList.size - 1) {
                        stringBuilder.append(", ")
                    }
                }
                binding.specialFeaturesSpinner.setText(stringBuilder.toString())

            }
            // Ticks have already changed the list and the array, so closing here keeps those
            // changes and leaves the spinner text as it was.
            dialog.setNegativeButton("بستن") { dia, which ->
                dia.dismiss()
            }
            // Clears every checked flag, the index list and the shown text, so the next opening of
            // the dialog starts with nothing checked.
            dialog.setNeutralButton("پاک کردن همه") { dia, which ->
                for (j in selected_special_features.indices) {
                    selected_special_features[j] = false
                    selected_specialList.clear()
                    binding.specialFeaturesSpinner.text = ""
                }
            }
            dialog.show()
        }
        // Same multi-choice flow as the special features dialog, applied to the priority features
        // list.
        binding.priorityFeaturesSpinner.setOnClickListener {
            if (binding.textInputEdittextName.isFocused) {
                binding.textInputEdittextName.clearFocus()
            }
            if (binding.textInputEdittextPhone.isFocused) {
                binding.textInputEdittextPhone.clearFocus()
            }
            if (binding.textInputEdittextBudget.isFocused) {
                binding.textInputEdittextBudget.clearFocus()
            }
            if (binding.textInputEdittextDeposit.isFocused) {
                binding.textInputEdittextDeposit.clearFocus()
            }
            if (binding.textInputEdittextRent.isFocused) {
                binding.textInputEdittextRent.clearFocus()
            }
            if (binding.textInputEdittextArea.isFocused) {
                binding.textInputEdittextArea.clearFocus()
            }
            if (binding.textInputEdittextRegion.isFocused) {
                binding.textInputEdittextRegion.clearFocus()
            }
            val dialog = AlertDialog.Builder(this)
            dialog.setTitle("اولویت امکانات")
            dialog.setCancelable(true)
            dialog.setMultiChoiceItems(priority_features, selected_priority_features)
            { _, which, isChecked ->
                if (isChecked) {
                    selected_priorityList.add(which)
                    selected_priorityList.sort()
                } else {
                    selected_priorityList.remove(which)
                }
            }
            dialog.setPositiveButton("انتخاب") { _, _ ->
                val stringBuilder = StringBuilder()

                for (i in 0 until selected_priorityList.size) {
                    stringBuilder.append(priority_features[selected_priorityList[i]])

                    if (i != selected_priorityList.size - 1) {
                        stringBuilder.append(", ")
                    }
                }
                binding.priorityFeaturesSpinner.setText(stringBuilder.toString())
                // When all 3 priority items are checked, a fixed label replaces the joined list.
                // Checking 2 of the 3 still shows them joined by ", ".
                if (selected_priorityList.size == priority_features.size) {
                    binding.priorityFeaturesSpinner.text = "فول امکانات"
                }
            }
            dialog.setNegativeButton("بستن") { dia, which ->
                dia.dismiss()
            }
            dialog.setNeutralButton("پاک کردن همه") { dia, which ->
                for (j in selected_priority_features.indices) {
                    selected_priority_features[j] = false
                    selected_priorityList.clear()
                    binding.priorityFeaturesSpinner.text = ""
                }
            }
            dialog.show()
        }
        // Multi-choice floor dialog. Besides the fixed choices, index 0 switches the form to free
        // floor entry.
        binding.floorSpinner.setOnClickListener {
            // Sets the spinner's font from an asset file, loaded again on every click.
            binding.floorSpinner.typeface =
                Typeface.createFromAsset(assets, "fonts/dana_regular_fanum.ttf")
            if (binding.textInputEdittextName.isFocused) {
                binding.textInputEdittextName.clearFocus()
            }
            if (binding.textInputEdittextPhone.isFocused) {
                binding.textInputEdittextPhone.clearFocus()
            }
            if (binding.textInputEdittextBudget.isFocused) {
                binding.textInputEdittextBudget.clearFocus()
            }
            if (binding.textInputEdittextDeposit.isFocused) {
                binding.textInputEdittextDeposit.clearFocus()
            }
            if (binding.textInputEdittextRent.isFocused) {
                binding.textInputEdittextRent.clearFocus()
            }
            if (binding.textInputEdittextArea.isFocused) {
                binding.textInputEdittextArea.clearFocus()
            }
            if (binding.textInputEdittextRegion.isFocused) {
                binding.textInputEdittextRegion.clearFocus()
            }
            val dialog = AlertDialog.Builder(this)
            dialog.setTitle("حداکثر طبقه")
            dialog.setCancelable(true)
            // Only checks change state here. Unchecking removes the index from floorList, for
            // index 0 as well, which is never added to it.
            dialog.setMultiChoiceItems(floor_sp, selected_floor)
            { dialogInterface, which, isChecked ->
                if (isChecked) {
                    // Checking index 0 closes the dialog at once. floorSpinner becomes INVISIBLE,
                    // the typed floor field appears, and from then on the saves read the typed
                    // field.
                    if (which == 0) {
                        dialogInterface.dismiss()
                        binding.floorSpinner.visibility = View.INVISIBLE
                        binding.textInputLayoutFloor.visibility = View.VISIBLE
                        binding.textInputEdittextFloor.visibility = View.VISIBLE
                        flag = 1
                    } else {
                        // Indexes 1 to 7 are kept sorted, so the joined text follows the order of
                        // floor_sp.
                        floorList.add(which)
                        floorList.sort()
                    }
                } else {
                    floorList.remove(which)
                }
            }
            // Builds the spinner text from the sorted floorList indexes, separated by ", ".
            dialog.setPositiveButton("انتخاب") { _, _ ->
                val stringBuilder = StringBuilder()

                for (i in 0 until floorList.size) {
                    stringBuilder.append(floor_sp[floorList[i]])

                    if (i != floorList.size - 1) {
                        stringBuilder.append(", ")
                    }
                }
                binding.floorSpinner.setText(stringBuilder.toString())
            }
            dialog.setNegativeButton("بستن") { dia, which ->
                dia.dismiss()
            }
            // Clears the floor ticks, floorList and the spinner text; flag and the typed floor
            // field are left as they are.
            dialog.setNeutralButton("پاک کردن همه") { dia, which ->
                for (j in selected_floor.indices) {
                    selected_floor[j] = false
                    floorList.clear()
                    binding.floorSpinner.text = ""
                }
            }
            dialog.show()
        }

        // Single-choice dialog for building age. A tap sets the field and closes the dialog, so
        // there is no confirm button.
        binding.ageSpinner.setOnClickListener {
            binding.ageSpinner.typeface =
                Typeface.createFromAsset(assets, "fonts/dana_regular_fanum.ttf")
            if (binding.textInputEdittextName.isFocused) {
                binding.textInputEdittextName.clearFocus()
            }
            if (binding.textInputEdittextPhone.isFocused) {
                binding.textInputEdittextPhone.clearFocus()
            }
            if (binding.textInputEdittextBudget.isFocused) {
                binding.textInputEdittextBudget.clearFocus()
            }
            if (binding.textInputEdittextDeposit.isFocused) {
                binding.textInputEdittextDeposit.clearFocus()
            }
            if (binding.textInputEdittextRent.isFocused) {
                binding.textInputEdittextRent.clearFocus()
            }
            if (binding.textInputEdittextArea.isFocused) {
                binding.textInputEdittextArea.clearFocus()
            }
            if (binding.textInputEdittextRegion.isFocused) {
                binding.textInputEdittextRegion.clearFocus()
            }
            val dialog = AlertDialog.Builder(this)

            dialog.setTitle("سن بنا")
            dialog.setCancelable(true)
            // age_selected is passed as the checked item, so the last pick is marked; with the
            // initial -1 nothing is marked.
            dialog.setSingleChoiceItems(age_sp, age_selected)
            { dialogInterface, which ->
                ageList.add(which)
                ageList.sort()
                val stringBuilder = StringBuilder()
                stringBuilder.append(age_sp[which])

                binding.ageSpinner.setText(stringBuilder.toString())

                // Remembered for the next opening of this dialog.
                age_selected = which
                dialogInterface.dismiss()
            }
            dialog.show()
        }

        // Same single-choice flow as the age dialog, using the room labels and room_selected.
        binding.roomSpinner.setOnClickListener {
            binding.roomSpinner.typeface =
                Typeface.createFromAsset(assets, "fonts/dana_regular_fanum.ttf")
            if (binding.textInputEdittextName.isFocused) {
                binding.textInputEdittextName.clearFocus()
            }
            if (binding.textInputEdittextPhone.isFocused) {
                binding.textInputEdittextPhone.clearFocus()
            }
            if (binding.textInputEdittextBudget.isFocused) {
                binding.textInputEdittextBudget.clearFocus()
            }
            if (binding.textInputEdittextDeposit.isFocused) {
                binding.textInputEdittextDeposit.clearFocus()
            }
            if (binding.textInputEdittextRent.isFocused) {
                binding.textInputEdittextRent.clearFocus()
            }
            if (binding.textInputEdittextArea.isFocused) {
                binding.textInputEdittextArea.clearFocus()
            }
            if (binding.textInputEdittextRegion.isFocused) {
                binding.textInputEdittextRegion.clearFocus()
            }
            val dialog = AlertDialog.Builder(this)

            dialog.setTitle("تعداد خواب")
            dialog.setCancelable(true)
            dialog.setSingleChoiceItems(room_sp, room_selected)
            { dialogInterface, which ->
                roomList.add(which)
                roomList.sort()

                val stringBuilder = StringBuilder()
                stringBuilder.append(room_sp[which])

                binding.roomSpinner.setText(stringBuilder.toString())

                room_selected = which
                dialogInterface.dismiss()
            }
            dialog.show()
        }

        // Same single-choice flow as the age dialog, using the unit labels and unit_selected.
        binding.unitSpinner.setOnClickListener {
            binding.unitSpinner.typeface =
                Typeface.createFromAsset(assets, "fonts/dana_regular_fanum.ttf")
            if (binding.textInputEdittextName.isFocused) {
                binding.textInputEdittextName.clearFocus()
            }
            if (binding.textInputEdittextPhone.isFocused) {
                binding.textInputEdittextPhone.clearFocus()
            }
            if (binding.textInputEdittextBudget.isFocused) {
                binding.textInputEdittextBudget.clearFocus()
            }
            if (binding.textInputEdittextDeposit.isFocused) {
                binding.textInputEdittextDeposit.clearFocus()
            }
            if (binding.textInputEdittextRent.isFocused) {
                binding.textInputEdittextRent.clearFocus()
            }
            if (binding.textInputEdittextArea.isFocused) {
                binding.textInputEdittextArea.clearFocus()
            }
            if (binding.textInputEdittextRegion.isFocused) {
                binding.textInputEdittextRegion.clearFocus()
            }
            val dialog = AlertDialog.Builder(this)

            dialog.setTitle("حداکثر واحد")
            dialog.setCancelable(true)
            dialog.setSingleChoiceItems(unit_sp, unit_selected)
            { dialogInterface, which ->
                unitList.add(which)
                unitList.sort()

                val stringBuilder = StringBuilder()
                stringBuilder.append(unit_sp[which])

                binding.unitSpinner.setText(stringBuilder.toString())

                unit_selected = which
                dialogInterface.dismiss()
            }
            dialog.show()
        }

        // today_date and formattedDate are stored in the customer rows; today_date_gregorian is
        // the same Gregorian date without separators.
        today_date = Utilities.getCurrentShamsiDate()
        val dateFormatGregorian = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val date_gregorian = Calendar.getInstance()
        formattedDate = dateFormatGregorian.format(date_gregorian.time)

        // Removing the slashes turns the "yyyy/MM/dd" form into "yyyyMMdd".
        today_date_gregorian = formattedDate.replace("/", "")

        // Each watcher is tied to one field, since each one edits its own field by name.
        binding.textInputEdittextBudget.addTextChangedListener(textWatcher1)
        binding.textInputEdittextDeposit.addTextChangedListener(textWatcher2)
        binding.textInputEdittextRent.addTextChangedListener(textWatcher3)
        // Checks the phone first, marks empty fields, and opens the date picker when the region is
        // filled in.
        binding.continueBtn.setOnClickListener {
            val phone = binding.textInputEdittextPhone.text.toString()
            // An optional "+98" or "0" prefix, then "9" and nine digits. "09121234567" matches,
            // and so does "9121234567" without a prefix.
            val pattern = "(\\+98|0)?9\\d{9}".toRegex()
            if (!pattern.matches(phone)) {
                Toast.makeText(this, "شماره موبایل نامعتبر هست", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Rejects matches shorter than 11 characters. "9121234567" passes the pattern but has
            // 10 characters, so it is refused here; "+989121234567" has 13 and passes.
            if (binding.textInputEdittextPhone.text.toString().length < 11) {
                Toast.makeText(this, "شماره موبایل نامعتبر هست", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Each empty field shows an error, but the handler keeps going to the region check
            // below.
            if (binding.textInputEdittextName.text.toString().trim { it <= ' ' }.isEmpty()) {
                binding.textInputEdittextName.error = "این فیلد نمی تواند خالی باشد ..."
            }
            if (binding.textInputEdittextPhone.text.toString().trim { it <= ' ' }.isEmpty()) {
                binding.textInputEdittextPhone.error = "این فیلد نمی تواند خالی باشد ..."
            }
            if (binding.textInputEdittextBudget.text.toString().trim { it <= ' ' }.isEmpty()) {
                binding.textInputEdittextBudget.error = "این فیلد نمی تواند خالی باشد ..."
            }
            if (binding.textInputEdittextArea.text.toString().trim { it <= ' ' }.isEmpty()) {
                binding.textInputEdittextArea.error = "این فیلد نمی تواند خالی باشد ..."
            }
            // Besides the phone checks, only this last check decides whether datePicker() runs.
            // The field checks above it set errors but do not stop the flow, so with a valid phone
            // any non-blank region goes on to the date picker.
            if (binding.textInputEdittextRegion.text.toString().trim { it <= ' ' }.isEmpty()) {
                binding.textInputEdittextRegion.error = "این فیلد نمی تواند خالی باشد ..."
            } else {
                datePicker()
            }
        }

    }
    /**
     * Gregorian form of the picked date, "yyyy/MM/dd", set in datePicker. The reminder calls read
     * it, so it must be set before any save runs.
     */
    private lateinit var date_gregorian: String
    /**
     * Picked time as "HH:mm", set in timePicker and stored in the task rows and the reminders.
     */
    lateinit var time: String
    /**
     * The rating dialog's views. ratingBar is read by every save method, so the rating dialog must
     * have been shown before saving, or the lateinit access throws.
     */
    private lateinit var ratingValue: TextView
    private lateinit var dialogBuilder: AlertDialog.Builder
    private lateinit var alertDialog: AlertDialog
    private lateinit var alertDialog2: AlertDialog
    lateinit var ratingBar: AppCompatRatingBar
    /**
     * Keyword field of the key dialog, read by the task saves. It is set only when
     * displayKeyDialog runs.
     */
    lateinit var key: EditText
    /**
     * Picked Persian date as "year/MM/dd", stored in the task rows.
     */
    lateinit var date: String

    /**
     * Groups digits with the default locale's separator and drops the fraction using
     * DecimalFormat's half-even rounding: 1234567.0 gives "1,234,567" under a US locale, and
     * 1234.5 gives "1,234".
     */
    fun formatNumber(n: Double): String {
        val decimalFormat = DecimalFormat("#,###")
        return decimalFormat.format(n)
    }

    /**
     * Opens a Persian date picker set to today. On a pick it stores the Persian date, converts it
     * to Gregorian, and then opens the time picker.
     */
    private fun datePicker() {

        val persianCalendar = PersianCalendar()
        val datePickerDialog = DatePickerDialog.newInstance(
            { view, year, monthOfYear, dayOfMonth ->
                month = if (monthOfYear < 9) "0${monthOfYear + 1}"
                else "${monthOfYear + 1}"
                // dayOfMonth is one-based, so it is padded below 10: 7 becomes "07".
                day = if (dayOfMonth < 10) "0$dayOfMonth"
                else "$dayOfMonth"

                date = """$year/$month/$day"""

                val dateConverter = DateConverter()
                // The converter takes a one-based month, hence monthOfYear + 1. Its results are
                // read from year_2, month_2 and day_2.
                dateConverter.persianToGregorian(year, monthOfYear + 1, dayOfMonth)
                g_year = dateConverter.year_2.toString()
                // Cleared first, so a null month_2 or day_2 leaves that part empty instead of
                // keeping the value from an earlier pick.
                gm = ""
                gd = ""
                dateConverter.month_2?.apply {
                    gm = if (this < 10) "0$this"
                    else "$this"
                }
                dateConverter.day_2?.apply {
                    gd = if (this < 10) "0$this"
                    else "$this"
                }
                // Uses the same "yyyy/MM/dd" layout that addReminder parses.
                date_gregorian = "$g_year/$gm/$gd"
                timePicker()
            },
            persianCalendar.persianYear,
            persianCalendar.persianMonth,
            persianCalendar.persianDay
        )
        datePickerDialog.setThemeDark(false)
        // Shown through the platform fragmentManager with the tag "tpd"; the time picker uses the
        // same tag.
        datePickerDialog.show(fragmentManager, "tpd")
    }

    /**
     * Opens a 24-hour time picker set to the current hour and minute. On a pick it stores time and
     * then opens the key dialog.
     */
    private fun timePicker() {

        val PersianCalendar: PersianCalendar = PersianCalendar()
        // Pads both parts to two digits: hour 9 and minute 5 give "09:05".
        val timePickerDialog: TimePickerDialog = TimePickerDialog.newInstance({ view, hourOfDay, minute ->
            h = if (hourOfDay < 10) "0$hourOfDay"
            else "$hourOfDay"

            m = if (minute < 10) "0$minute"
            else "$minute"

            time = "$h:$m"

            displayKeyDialog(R.layout.service_key_dialog)

        }, PersianCalendar[Calendar.HOUR_OF_DAY], PersianCalendar[Calendar.MINUTE], true)

        timePickerDialog.setThemeDark(false)
        timePickerDialog.show(fragmentManager, "tpd")
    }

    /**
     * Shows the keyword dialog. Its record_key button continues to the rating dialog only when the
     * key is not blank.
     */
    private fun displayKeyDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(this)

        val inflater = this.layoutInflater;

        val dialogView: View = inflater.inflate(layout, null)

        key = dialogView.findViewById<EditText>(R.id.key)
        record_key = dialogView.findViewById<Button>(R.id.record_key)

        dialogBuilder.setView(dialogView)

        alertDialog = dialogBuilder.create()
        alertDialog.show()

        record_key.setOnClickListener {
            // Blank or whitespace-only input only sets an error and keeps the dialog open.
            if (key.text.toString().trim().isEmpty()) {
                key.error = "این فیلد نمی تواند خالی باشد ..."
            } else {
                alertDialog.dismiss()
                displayRatingDialog(R.layout.rating_dialog)
            }
        }

        // A transparent window background lets the inflated layout set the visible shape of the
        // dialog.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    /**
     * Shows the rating dialog with a collapsible guide. Its record button runs the sell or rent
     * saves.
     */
    private fun displayRatingDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(this)

        val inflater = this.layoutInflater;
        val dialogView: View = inflater.inflate(layout, null)

        ratingBar = dialogView.findViewById(R.id.ratingbar)
        ratingValue = dialogView.findViewById<TextView>(R.id.ratingValue)
        record = dialogView.findViewById<Button>(R.id.record)
        collapse_guide = dialogView.findViewById<LinearLayout>(R.id.collapse_guide)
        guide = dialogView.findViewById(R.id.guide)

        dialogBuilder.setView(dialogView)

        alertDialog2 = dialogBuilder.create()
        alertDialog2.show()

        alertDialog2.setCancelable(true)
        // The guide starts collapsed in each new dialog, whatever value isShow still holds.
        collapse_guide.visibility = View.GONE
        guide.setOnClickListener {
            isShow = if (isShow) {
                collapse_guide.visibility = View.GONE
                false
            } else {
                collapse_guide.visibility = View.VISIBLE
                true
            }
        }

        // Layer 2 of a RatingBar's progress drawable is the filled-star layer, so only the
        // selected stars get the color filter.
        val stars = ratingBar.progressDrawable as LayerDrawable
        stars.getDrawable(2).setColorFilter(resources.getColor(R.color.ratingBar), PorterDuff.Mode.SRC_ATOP)
        // Starts at 1, and the listener below pushes any lower value back to 1, so the saved score
        // is at least 1.
        ratingBar.rating = 1f

        ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->

            // regex ".0": drops the ".0" of whole-number ratings
            ratingValue.text = rating.toString().replace(Regex(".0"), "")
            if (rating < 1) {
                ratingBar.rating = 1f
            }
        }

        // Refreshes internetStatus before routing, so the save routers see the connection as it is
        // at the moment of the tap.
        record.setOnClickListener {
            checkConnection()

            // range "1" saves a sell service and a sell customer, "2" saves the rent versions, and
            // any other value does nothing.
            if (range == "1") {

                addNewServiceSell()

                addNewCustomerSell()

            } else if (range == "2") {

                addNewServiceRent()

                addNewCustomerRent()
            }

        }

        alertDialog2.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Routing: "offline" writes only the local task. "online" with a connection sends the request
     * and also writes locally. "online" without a connection writes both the local and the temp
     * table.
     */
    private fun addNewServiceSell() {

        if (network_state == "offline") {
            addNewServiceSellSQLite()
        } else if (network_state == "online") {
            if (internetStatus) {
                addNewServiceSellOnline()
                addNewServiceSellSQLite()

            } else {

                addNewServiceSellSQLite()
                addNewServiceSellSQLiteTemp()
            }
        }
    }

    /**
     * Sends the sell-service request through Volley. The reply decides whether reminders are
     * scheduled.
     */
    private fun addNewServiceSellOnline() {

        val responseListener: Response.Listener<String> =
            Response.Listener<String> { response ->

                if (response == "-1") {
                    Toast.makeText(
                        this,
                        " نام مشتری تکراری است ! ",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (response == "0") {
                        Toast.makeText(
                            this,
                            "خطا در ایجاد ارتباط با سرور !",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this,
                            "ثبت شد ",
                            Toast.LENGTH_SHORT
                        ).show()

                        // reminders at the service time, 30 minutes before it, and at 16:00 and 19:00 of that day
                        addReminder(
                            binding.textInputEdittextName.text.toString(),
                            date_gregorian,
                            time,
                            "زمان سرویس با \n ( ${binding.textInputEdittextName.text} ) "
                        )
                        addReminder(
                            binding.textInputEdittextName.text.toString(),
                            Utilities.getDateBefore30minutes(date_gregorian, time),
                            getTimeBefore30minutes(time),
                            "30 دقیقه مانده به سرویس با \n ( ${binding.textInputEdittextName.text} ) "
                        )

                        addReminder(
                            binding.textInputEdittextName.text.toString(),
                            date_gregorian,
                            "16:00",
                            "یادآوری سرویس با \n ( ${binding.textInputEdittextName.text} ) "
                        )

                        addReminder(
                            binding.textInputEdittextName.text.toString(),
                            date_gregorian,
                            "19:00",
                            "یادآوری سرویس با \n ( ${binding.textInputEdittextName.text} ) "
                        )

                    }
                }
            }

        // Volley network and HTTP errors are shown as a toast of the error's text.
        val errorListener: Response.ErrorListener =
            Response.ErrorListener { error -> Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show() }

        // The request object receives the URL, this activity and both listeners.
        val request =
            AddNewServiceSellOnlineRequest(
                "https://notebook-server.example/CustomerNoteBook/add_task.php",
                this,
                responseListener,
                errorListener
            )
        // Each call builds a new request queue for this one request.
        val queue = Volley.newRequestQueue(this)
        queue.add(request)
    }
    private lateinit var context: Activity

    /**
     * Inserts the sell task into the main calendar table from the form and dialog values. On
     * success it schedules reminders where the mode needs them and opens the calendar.
     */
    private fun addNewServiceSellSQLite() {
        //In this part we add new service to the calendar table and on success open the calendar

        var floor = if (flag == 1) {
            binding.textInputEdittextFloor.text.toString()
        } else {
            binding.floorSpinner.text.toString()
        }
        val name = binding.textInputEdittextName.text.toString()
        val phone = binding.textInputEdittextPhone.text.toString()
        val notes = binding.notes.text.toString()
        // Stores the budget without separators: "1,500,000" becomes "1500000".
        val pay = binding.textInputEdittextBudget.text.toString().replace(",".toRegex(), "")
        val area = binding.textInputEdittextArea.text.toString()
        val age = binding.ageSpinner.text.toString()
        val region = binding.textInputEdittextRegion.text.toString()
        val room = binding.roomSpinner.text.toString()
        val unit = binding.unitSpinner.text.toString()
        val priorityFeatures = binding.priorityFeaturesSpinner.text.toString()
        val specialFeatures = binding.specialFeaturesSpinner.text.toString()
        val keyword = key.text.toString()
        // The float rating as text, for example 3 stars gives "3.0".
        val score = ratingBar.rating.toString()
        // Positional fields: a sell task fills the budget slot and puts "-" in the deposit and
        // rent slots, and passes "3" where a rent task passes "4".
        result = dbHelperTask.addNewTask(
            CalendarModel(
                null,
                "-",
                name,
                phone,
                "-",
                notes,
                date,
                time,
                "-",
                pay,
                "-",
                "-",
                area,
                age,
                region,
                room,
                unit,
                floor,
                priorityFeatures,
                specialFeatures,
                keyword,
                "3", "0",
                score,
            )
        )
        // Reminders are scheduled only after the insert succeeds: at the service time, 30 minutes
        // before it (on the day before when that crosses midnight), and at 16:00 and 19:00 on the same day.
        // Online with a connection, addNewServiceSellOnline schedules them from the server's reply.
        if (result) {
            if (network_state != "online" || !internetStatus) {
                addReminder(binding.textInputEdittextName.text.toString(), date_gregorian, time, "زمان سرویس با \n ( ${binding.textInputEdittextName.text} ) ")
                addReminder(binding.textInputEdittextName.text.toString(), Utilities.getDateBefore30minutes(date_gregorian, time), getTimeBefore30minutes(time), "30 دقیقه مانده به سرویس با \n ( ${binding.textInputEdittextName.text} ) ")
                addReminder(binding.textInputEdittextName.text.toString(), date_gregorian, "16:00", "یادآوری سرویس با \n ( ${binding.textInputEdittextName.text} ) ")
                addReminder(binding.textInputEdittextName.text.toString(), date_gregorian, "19:00", "یادآوری سرویس با \n ( ${binding.textInputEdittextName.text} ) ")
            }

            // The calendar opens only after a successful local insert; on failure the user stays
            // on this screen with a toast.
            startActivity(Intent(this, CalenderActivity::class.java))

        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Inserts the same sell task into the temp table. This runs only in online mode without a
     * connection, and schedules no reminders because the main insert already did.
     */
    private fun addNewServiceSellSQLiteTemp() {
        //In this part we add new service to the temporary calendar table

        var floor = if (flag == 1) {
            binding.textInputEdittextFloor.text.toString()
        } else {
            binding.floorSpinner.text.toString()
        }
        val name = binding.textInputEdittextName.text.toString()
        val phone = binding.textInputEdittextPhone.text.toString()
        val notes = binding.notes.text.toString()
        val pay = binding.textInputEdittextBudget.text.toString().replace(",".toRegex(), "")
        val area = binding.textInputEdittextArea.text.toString()
        val age = binding.ageSpinner.text.toString()
        val region = binding.textInputEdittextRegion.text.toString()
        val room = binding.roomSpinner.text.toString()
        val unit = binding.unitSpinner.text.toString()
        val priorityFeatures = binding.priorityFeaturesSpinner.text.toString()
        val specialFeatures = binding.specialFeaturesSpinner.text.toString()
        val keyword = key.text.toString()
        val score = ratingBar.rating.toString()
        result2 = dbHelperTaskTemp.addNewTask(
            CalendarModel(
                null,
                "-",
                name,
                phone,
                "-",
                notes,
                date,
                time,
                "-",
                pay,
                "-",
                "-",
                area,
                age,
                region,
                room,
                unit,
                floor,
                priorityFeatures,
                specialFeatures,
                keyword,
                "3", "0",
                score,
            )
        )
        // This toast comes after the main insert, which may already have opened the calendar.
        if (result2) {
            Toast.makeText(this, "ثبت شد", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same routing as addNewServiceSell, using the rent methods.
     */
    private fun addNewServiceRent() {
        if (network_state == "offline"){
            addNewServiceRentSQLite()
        } else if (network_state == "online"){
            if (internetStatus) {
                addNewServiceRentOnline()
                addNewServiceRentSQLite()
            } else {
                addNewServiceRentSQLite()
                addNewServiceRentSQLiteTemp()
            }
        }

    }

    /**
     * Sends the rent-service request. The reply is kept in resp, then handled like the sell reply:
     * "-1" for a duplicate name, "0" for a server error, anything else for success and the four
     * reminders.
     */
    private fun addNewServiceRentOnline() {
        val request = AddNewServiceRentOnlineRequest(
            "https://notebook.example/CustomerNoteBook/add_task.php", this,
            { response ->

                resp = response
                if (resp == "-1")
                    Toast.makeText(
                        this@AddNewServiceActivity,
                        " نام مشتری تکراری است ! ",
                        Toast.LENGTH_SHORT
                    ).show()
                else if (resp != "0") {
                    Toast.makeText(this@AddNewServiceActivity, "ثبت شد ", Toast.LENGTH_SHORT).show()
                    addReminder(
                        binding.textInputEdittextName.text.toString(),
                        date_gregorian,
                        time,
                        "زمان سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
                    )
                    addReminder(
                        binding.textInputEdittextName.text.toString(), Utilities.getDateBefore30minutes(date_gregorian, time),
                        getTimeBefore30minutes(time),
                        "30 دقیقه مانده به سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
                    )
                    //یادآوری سرویس
                    addReminder(
                        binding.textInputEdittextName.text.toString(),
                        date_gregorian,
                        "16:00",
                        "یادآوری سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
                    )
                    //یادآوری سرویس
                    addReminder(
                        binding.textInputEdittextName.text.toString(),
                        date_gregorian,
                        "19:00",
                        "یادآوری سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
                    )

                } else Toast.makeText(
                    this@AddNewServiceActivity,
                    "خطا در ایجاد ارتباط با سرور !",
                    Toast.LENGTH_SHORT
                ).show()
            },
            { error -> Toast.makeText(this@AddNewServiceActivity, error.toString(), Toast.LENGTH_SHORT).show() })
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(request)
    }

    /**
     * Inserts the rent task into the main calendar table, putting "-" in the budget slot and the
     * comma-stripped deposit and rent in the slots after it.
     */
    private fun addNewServiceRentSQLite() {
        val floor: String
        if (flag == 1)
            floor = binding.textInputEdittextFloor.text.toString()
        else {
            floor = binding.floorSpinner.text.toString()
        }
        result = dbHelperTask.addNewTask(
            CalendarModel(
                null,
                "-",
                binding.textInputEdittextName.text.toString(),
                binding.textInputEdittextPhone.text.toString(),
                "-",
                binding.notes.text.toString(),
                date,
                time,
                "-",
                "-",
                binding.textInputEdittextDeposit.text.toString().replace(",".toRegex(), ""),
                binding.textInputEdittextRent.text.toString().replace(",".toRegex(), ""),
                binding.textInputEdittextArea.text.toString(),
                binding.ageSpinner.text.toString(),
                binding.textInputEdittextRegion.text.toString(),
                binding.roomSpinner.text.toString(),
                binding.unitSpinner.text.toString(),
                floor,
                binding.priorityFeaturesSpinner.text.toString(),
                binding.specialFeaturesSpinner.text.toString(),
                key.text.toString(),
                "4",
                "0",
                ratingBar.rating.toString()
            )
        )
        if (result) {
          
            // These are the same four reminders as in the online path, with the same times and
            // texts, so a change in one path should be made in the other too. Online with a
            // connection, only the online path schedules them.
            if (network_state != "online" || !internetStatus) {
                addReminder(
                    binding.textInputEdittextName.text.toString(),
                    date_gregorian,
                    time,
                    "زمان سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
                )
                addReminder(
                    binding.textInputEdittextName.text.toString(), Utilities.getDateBefore30minutes(date_gregorian, time),
                    getTimeBefore30minutes(time),
                    "30 دقیقه مانده به سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
                )
                //یادآوری سرویس
                addReminder(
                    binding.textInputEdittextName.text.toString(),
                    date_gregorian,
                    "16:00",
                    "یادآوری سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
                )
                //یادآوری سرویس
                addReminder(
                    binding.textInputEdittextName.text.toString(),
                    date_gregorian,
                    "19:00",
                    "یادآوری سرویس با \n ( " + binding.textInputEdittextName.text + " ) "
                )
            }

            // As in the sell path, the calendar opens only when the local insert succeeded.
            startActivity(Intent(this, CalenderActivity::class.java))
        } else
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()

    }

    /**
     * Writes the rent task to the temp table; this runs only in online mode without a connection.
     */
    private fun addNewServiceRentSQLiteTemp() {
        // When flag is 1 the typed floor is stored, otherwise the chosen floor.
        val floor=if (flag==1){
            binding.textInputEdittextFloor.text.toString()
        }else{
            binding.floorSpinner.text.toString()
        }
        result2 = dbHelperTaskTemp.addNewTask(CalendarModel(
                "-",
                binding.textInputEdittextName.text.toString(),
                binding.textInputEdittextPhone.text.toString(),
                "-",
                binding.notes.text.toString(),
                date,
                time,
                "-",
                "-",
                binding
                        .textInputEdittextDeposit.text.toString()
                        .replace(",".toRegex(), ""),
                binding
                        .textInputEdittextRent.text.toString()
                        .replace(",".toRegex(), ""),
                binding
                        .textInputEdittextArea.text.toString(),
                binding.ageSpinner.text.toString(),
                binding
                        .textInputEdittextRegion.text.toString(),
                binding.roomSpinner.text.toString(),
                binding.unitSpinner.text.toString(),
                floor,
                binding.priorityFeaturesSpinner.text.toString(),
                binding.specialFeaturesSpinner.text.toString(),
                key.text.toString(),
                "4",
            "0",
        ratingBar.rating.toString()
        ))
        // Shows the outcome of the temp insert only; no reminders are set here.
        if (result2) {
            Toast.makeText(this, "ثبت شد", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

//-------------------------------------------------------------------------------------------------
//                                  customer sell
//-------------------------------------------------------------------------------------------------
    private fun addNewCustomerSell() {
        // Unlike the service routers, this one never sends a request: "online" with a connection
        // writes only the local customer, and without a connection it also writes the temp copy.
        if (network_state == "offline"){
            addNewCustomerSellSQLite()
        }
        else if (network_state == "online"){
            if (internetStatus) {
                addNewCustomerSellSQLite()
            } else {
                addNewCustomerSellSQLite()
                addNewCustomerSellSQLiteTemp()
            }
        }
    }

    /**
     * Posts to the customer-sell endpoint. Any reply other than "0" schedules the follow-up
     * reminder, and "0" shows a server error toast.
     */
    private fun addNewCustomerSellOnline() {
        val responseListener = Response.Listener<String> {
            resp=it
            if(it!="0"){
                addReminder(
                    binding.textInputEdittextName.text.toString(),
                    next_five_day,
                    "10:00",
                    " یادآوری پیگیری \n ( ${binding.textInputEdittextName.text.toString()} ) "
                )
            }
            else if(it=="0") {
                Toast.makeText(
                    this,
                    "خطا در ایجاد ارتباط با سرور !",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
        val errorListener = Response.ErrorListener {
            Toast.makeText(this, it.toString(), Toast.LENGTH_SHORT).show()}
        val req = object : StringRequest(
            Request.Method.POST,
            "https://backend.example/CustomerNoteBook/add_new_customer_sell.php",
                responseListener,
                errorListener
        ) {}
        val queue = Volley.newRequestQueue(this)
        queue.add(req)
    }

    /**
     * Inserts the sell customer into the main table and, on success, sets a follow-up reminder for
     * 10:00 five days ahead.
     */
    private fun addNewCustomerSellSQLite() {
        // When flag is 1 the typed floor is stored, otherwise the chosen floor.
        val floor=if (flag==1){
            binding.textInputEdittextFloor.text.toString()
        }else{
            binding.floorSpinner.text.toString()
        }
        // Field order: name, phone, comma-stripped budget, area, age, region, room, unit, floor,
        // features, then today_date, "new", formattedDate twice, notes and rating.
        result = dbHelperCustomerSell.addNewCustomer(
            Customers(
                binding.textInputEdittextName.text.toString(),
                binding.textInputEdittextPhone.text.toString(),
                binding.textInputEdittextBudget.text.toString().replace(",".toRegex(), ""),
                binding.textInputEdittextArea.text.toString(),
                binding.ageSpinner.text.toString(),
                binding.textInputEdittextRegion.text.toString(),
                binding.roomSpinner.text.toString(),
                binding.unitSpinner.text.toString(),
                floor,
                binding.priorityFeaturesSpinner.text.toString(),
                binding.specialFeaturesSpinner.text.toString(),
                today_date, "new", formattedDate, formattedDate, binding.notes.text.toString(), ratingBar.rating.toString()
            )
        )
        if (result) {
            addReminder(
                    binding.textInputEdittextName.text.toString(),
                    next_five_day,
                    "10:00",
                    " یادآوری پیگیری \n ( ${binding.textInputEdittextName.text.toString()} ) "
            )
        } else {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Temp copy of the sell customer, written only in online mode without a connection. It reports
     * failure but not success.
     */
    private fun addNewCustomerSellSQLiteTemp() {
        // When flag is 1 the typed floor is stored, otherwise the chosen floor.
        val floor=if (flag==1){
            binding.textInputEdittextFloor.text.toString()
        }else{
            binding.floorSpinner.text.toString()
        }
        result2 = dbHelperCustomerSellTemp.addNewCustomer(
            Customers(
                    binding.textInputEdittextName.text.toString(),
                    binding.textInputEdittextPhone.text.toString(),
                    binding.textInputEdittextBudget.text.toString().replace(",".toRegex(), ""),
                    binding.textInputEdittextArea.text.toString(),
                binding.ageSpinner.text.toString(),
                binding.textInputEdittextRegion.text.toString(),
                binding.roomSpinner.text.toString(),
                binding.unitSpinner.text.toString(),
                floor,
                binding.priorityFeaturesSpinner.text.toString(),
                binding.specialFeaturesSpinner.text.toString(),
                    today_date, "new", formattedDate, formattedDate, binding.notes.text.toString(), ratingBar.rating.toString()
            )
        )
        if (!result2) {
            Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
        }
    }

    //-------------------------------------------------------------------------------------------------
//                                  customer rent
//-------------------------------------------------------------------------------------------------
    private fun addNewCustomerRent() {
        // Same routing as addNewCustomerSell, using the rent methods; no request is sent here
        // either.
        if (network_state == "offline"){
            addNewCustomerRentSQLite()
        }
        else if (network_state == "online"){
            if (internetStatus) {
                addNewCustomerRentSQLite()
            } else {
                addNewCustomerRentSQLite()
                addNewCustomerRentSQLiteTemp()
            }
        }
    }

    /**
     * Description : This function is used for add new customer rent mysql request .
     * @param none
     * @return none
     */
    private fun addNewCustomerRentOnline() {

        // A reply of "0" shows a server error toast; anything else counts as success.
        val responseListener =
            Response.Listener<String> { response ->
//               after adding the customer, schedule a follow-up reminder
//                on next_five_day at 10:00.
                if (response != "0") {
                    addReminder(binding.textInputEdittextName.text.toString(),next_five_day,"10:00"," یادآوری پیگیری \n ( "+binding.textInputEdittextName.text+" ) ")
                } else if (response == "0") {
                    Toast.makeText(this, "خطا در ایجاد ارتباط با سرور !", Toast.LENGTH_SHORT).show()
                }
            }
        val errorListener =
            Response.ErrorListener { error ->
                Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
            }

// Apply all inputs to server
        val addNewCustomerRentOnlineRequest = AddNewCustomerRentOnlineRequest("https://realty.example/CustomerNoteBook/add_new_customer_rent.php", this,
            responseListener,
            errorListener
        )
        // Each call builds a new queue for this one request.
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(addNewCustomerRentOnlineRequest)
    }

    /**
     * Description : This function is used for add new customer rent in the local SQLite database .
     * @param none
     * @return none
     */
    private fun addNewCustomerRentSQLite(){

        // The floor is the typed text when flag is 1, otherwise the chosen floor.
        var floor = "-"
        if (flag==1){
            floor = binding.textInputEdittextFloor.text.toString()
        }else{
            floor = binding.floorSpinner.text.toString()
        }

        // A rent customer starts with a null id and has two money fields, deposit and rent, each
        // stored without commas: "25,000" becomes "25000".
        result = dbHelperCustomerRent.addNewCustomer(
            Customers(
                null,
                binding.textInputEdittextName.text.toString(),
                binding.textInputEdittextPhone.text.toString(),
                binding.textInputEdittextDeposit.text.toString().replace(",", ""),
                binding.textInputEdittextRent.text.toString().replace(",", ""),
                binding.textInputEdittextArea.text.toString(),
                binding.ageSpinner.text.toString(),
                binding.textInputEdittextRegion.text.toString(),
                binding.roomSpinner.text.toString(),
                binding.unitSpinner.text.toString(),
                floor,
                binding.priorityFeaturesSpinner.text.toString(),
                binding.specialFeaturesSpinner.text.toString(),
                today_date,
                "new",
                formattedDate,
                formattedDate,
                binding.notes.text.toString(),
                ratingBar.rating.toString())
        )
        // The follow-up reminder is set only when the insert succeeds.
        if (result==true){
//               after adding the customer, schedule a follow-up reminder
//                on next_five_day at 10:00.
            addReminder(binding.textInputEdittextName.text.toString(),next_five_day,"10:00"," یادآوری پیگیری \n ( "+binding.textInputEdittextName.text+" ) ")
        }else{
            Toast.makeText(this,"خطا", Toast.LENGTH_SHORT).show()
            return
        }
    }

    /**
     * Description : This function is used for add new customer rent in the local SQLite temp table .
     * @param none
     * @return none
     */
    private fun addNewCustomerRentSQLiteTemp(){
        // Floor is chosen the same way as everywhere else: the typed text when flag is 1,
        // otherwise the spinner text.
        var floor = "-"
        if (flag==1){
            floor = binding.textInputEdittextFloor.text.toString()
        }else{
            floor = binding.floorSpinner.text.toString()
        }
        // As in the main-table insert, a null id comes first, so deposit and rent land in their
        // own fields. The rest of the fields follow the same order and comma stripping.
        result2 = dbHelperCustomerRentTemp.addNewCustomer(
            Customers(
                null,
                binding.textInputEdittextName.text.toString(),
                binding.textInputEdittextPhone.text.toString(),
                binding.textInputEdittextDeposit.text.toString().replace(",", ""),
                binding.textInputEdittextRent.text.toString().replace(",", ""),
                binding.textInputEdittextArea.text.toString(),
                binding.ageSpinner.text.toString(),
                binding.textInputEdittextRegion.text.toString(),
                binding.roomSpinner.text.toString(),
                binding.unitSpinner.text.toString(),
                floor,
                binding.priorityFeaturesSpinner.text.toString(),
                binding.specialFeaturesSpinner.text.toString(),
                today_date,
                "new",
                formattedDate,
                formattedDate,
                binding.notes.text.toString(),
                ratingBar.rating.toString())
        )
        // Only failure is reported; success stays silent, since the main insert already handled
        // reminders.
        if (result2==false){
            Toast.makeText(this,"خطا", Toast.LENGTH_SHORT).show()
            return
        }
    }

    /**
     * Description : This function returns the given time minus 30 minutes .
     * @param currentTime : 12:58
     * @return time : 12:28
     */
    fun getTimeBefore30minutes(currentTime:String):String{
        // Example: "12:58" gives "12:28" and "00:10" gives "23:40". Text that "HH:mm" cannot parse
        // makes the method return "".
        val formatter = SimpleDateFormat("HH:mm")
        formatter.timeZone = TimeZone.getTimeZone("Asia/Tehran")

        try {
            // The parser and the calendar use the same zone, so the subtraction does not shift the
            // hour.
            val cal = GregorianCalendar(TimeZone.getTimeZone("Asia/Tehran"))
            cal.time = formatter.parse(currentTime)
            // The parsed time has no date part, so subtracting 30 minutes can roll back into the
            // previous day. Only HH:mm is formatted out, so the day is dropped from the result;
            // getDateBefore30minutes gives the date for it.
            cal.add(GregorianCalendar.MINUTE, -30)//minus number decrements the minutes
            val outdateFormat = SimpleDateFormat("HH:mm")
            outdateFormat.timeZone = TimeZone.getTimeZone("Asia/Tehran")

            return outdateFormat.format(cal.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Description : This function is checking internet connection .
     * @param none
     * @return none
     */
    private fun checkConnection() {

//        register the connectivity receiver
        val intentFilter = IntentFilter()
        // Listens for the platform connectivity-change broadcast, which ConnectionReceiver turns
        // into onNetworkChange calls.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // register receiver once; onDestroy unregisters it
        if (connectionReceiver == null) {
            connectionReceiver = ConnectionReceiver()
            registerReceiver(connectionReceiver, intentFilter)
        }

//        get notified of connectivity changes and read the current state
        ConnectionReceiver.setListener(this)
        // Reads the current state once, synchronously, so internetStatus is up to date before the
        // save routers check it.
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val cc = connectivityManager.activeNetworkInfo
        // No active network gives false. A network that is still connecting already counts as
        // connected.
        val network = cc != null && cc.isConnectedOrConnecting
        networkStatus(network)

    }

    /**
     * Unregisters the receiver only if checkConnection registered it, which happens on the first
     * record tap.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectionReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * Single place where internetStatus is written, used by both the direct check and the receiver
     * callback.
     */
    private fun networkStatus(networkCallStatus: Boolean) {
        internetStatus = networkCallStatus
    }

    /**
     * Called through the listener set in checkConnection whenever connectivity changes.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        networkStatus(isConnected)
    }

    /**
     * Pins US symbols so the separator is always a comma, which is the character the watchers and
     * saves strip. 1234567 gives "1,234,567".
     */
    private fun formatWithCommas(number: Long): String {
        val symbols = DecimalFormatSymbols(Locale.US)
        val formatter = DecimalFormat("#,###", symbols)
        return formatter.format(number)
    }

    /**
     * Wires the bottom bar: each tab starts its activity, colors its own icon and text as active
     * and the other three as inactive.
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
            // Zero animations make the switch to the new activity happen without a transition.
            overridePendingTransition(0, 0)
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
            overridePendingTransition(0, 0)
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
            overridePendingTransition(0, 0)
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
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Turns a "yyyy/MM/dd" date and an "HH:mm" time into a stored reminder row and an exact alarm.
     * The row and the alarm share one request code.
     */
    private fun addReminder(title: String, date: String, time: String, description: String) {
        // Joined with one space to fit the pattern below, for example a date_gregorian value
        // followed by " 09:05".
        val dateTimeString = "$date $time"
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        // Parsed in the device's default time zone, so the alarm fires at that wall-clock time on
        // the device.
        val dateTime = formatter.parse(dateTimeString)

        if (dateTime != null) {
            val calendar = Calendar.getInstance().apply {
                this.time = dateTime
            }
            val alarmTimeInMillis = calendar.timeInMillis
            // A new code on each call keeps the four reminders of one save from replacing each
            // other's alarms.
            val requestCode = generateUniqueRequestCode()

            val db = dbHelper.writableDatabase
            val values = ContentValues().apply {
                put("title", title)
                put("description", description)
                put("datetime", dateTimeString)
                put("request_code", requestCode)
            }
            // The row stores the same request code as the alarm, which is the only link between
            // the two.
            db.insert("reminders", null, values)

            // Set the alarm
            setAlarm(alarmTimeInMillis, title, description, requestCode)
        } else {
            // This branch is taken when the parse returns null.
            Toast.makeText(this, "Invalid date or time", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Schedules an exact wake-up alarm that broadcasts to AlarmReceiver with the title and
     * description as extras.
     */
    private fun setAlarm(timeInMillis: Long, title: String, description: String, requestCode: Int) {
        val intent = Intent(this, AlarmReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("description", description)
        }
        // The request code makes each PendingIntent distinct. Reusing a code would replace that
        // alarm and, through FLAG_UPDATE_CURRENT, overwrite its extras.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP uses wall-clock time and wakes the device. AlarmManager fires a time that has
        // already passed right away, for example the 16:00 reminder when a same-day service is
        // saved in the evening.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
    }

    /**
     * Counts the codes handed out by this activity instance, so calls made in the same millisecond
     * still differ.
     */
    private var codeCount = 0
    /**
     * The remainder keeps the time in Int range before the counter is added. If the remainder is
     * 1000, two calls in the same millisecond with codeCount at 0 give 1000 and then 1001.
     */
    private fun generateUniqueRequestCode(): Int {
        return (System.currentTimeMillis() % Int.MAX_VALUE).toInt() + codeCount++
    }

    /**
     * Registers the "reminder_channel" channel on API 26 and above. Creating a channel that
     * already exists performs no operation, apart from updating its name and description.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Reminder Channel"
            val descriptionText = "Channel for reminder notifications"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("reminder_channel", name, importance).apply {
                description = descriptionText
            }
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
