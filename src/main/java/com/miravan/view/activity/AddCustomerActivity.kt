/*
 * Shows a form for a new customer's requirements (name, phone, budget or deposit and rent, area,
 * region, building age, rooms, units, floor, features and notes), checks it, asks for a rating in
 * a dialog and then saves the customer. The RANGE preference picks the sell flow ("1") or the rent
 * flow ("2"), and NETWORK_STATE together with the live connectivity flag decides whether the
 * record is posted to the server with Volley, written to the main SQLite helper, and also queued
 * in a temp helper. Option pickers are AlertDialogs whose choices are held in shared boolean
 * arrays, index lists and selected-index fields, while the values that get saved are read back
 * from the pickers' displayed text. A server reply that is neither "-1" nor "0" schedules a
 * follow-up reminder five days ahead at 10:00 through a reminders table and an exact AlarmManager
 * alarm. Money fields are rewritten with thousands commas while typing, and the commas are
 * stripped again before any save.
 */
package com.miravan.view.activity

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRatingBar

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.miravan.databinding.ActivityAddCustomerBinding
import com.miravan.model.Customers
import com.miravan.view.classes.AlarmReceiver
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperCustomerRentTemp
import com.miravan.view.classes.DBHelperCustomerSell
import com.miravan.view.classes.DBHelperCustomerSellTemp
import com.miravan.view.classes.ReminderDBManagerFollow
import com.miravan.view.classes.ReminderDatabaseHelper
import com.miravan.view.classes.Utilities

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Implements ConnectionReceiver.ReceiverListener so that the receiver registered in
 * checkConnection can push connectivity changes into internetStatus through onNetworkChange.
 */
class AddCustomerActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener {

    /**
     * These four views, ratingBar and ratingValue are looked up again from the rating dialog
     * layout on every call to displayRatingDialog, so they are null until the continue button
     * first passes validation and then refer to the most recent dialog.
     */
    var collapse_guide: LinearLayout? = null
    var guide: LinearLayout? = null
    var record: Button? = null
    var ratingBar: AppCompatRatingBar? = null
    /**
     * Both lateinit values are assigned only inside displayRatingDialog; the record button's
     * listener dismisses alertDialog, so they must not be read before that method has run.
     */
    lateinit var dialogBuilder: AlertDialog.Builder
    lateinit var alertDialog: AlertDialog
    /**
     * Tracks whether the guide section of the rating dialog is expanded. It is a field, so its
     * value carries over from one rating dialog to the next.
     */
    var isShow = false
    var ratingValue: TextView? = null
    /**
     * Opened in onCreate and written by addReminder, which inserts one row into its "reminders"
     * table for each scheduled follow-up.
     */
    private lateinit var dbHelper: ReminderDatabaseHelper
    lateinit var am: AlarmManager
    /**
     * Today plus five calendar days in "yyyy/MM/dd" form, computed once in onCreate; addReminder
     * appends " 10:00" and parses it back with a pattern that begins with the same date layout.
     */
    var next_five_day: String? = null
    lateinit var follow_db: ReminderDBManagerFollow
    /**
     * Last known connectivity. checkConnection and onNetworkChange write it, and
     * addNewCustomerSell and addNewCustomerRent read it to choose between posting to the server
     * and queueing in the temp table.
     */
    var internetStatus = false
    /**
     * Null until the first checkConnection call. A non-null value means the receiver is
     * registered, which stops repeated checkConnection calls from registering it again and tells
     * onDestroy there is something to unregister.
     */
    private var connectionReceiver: ConnectionReceiver? = null
    lateinit var dbHelperCustomerSell: DBHelperCustomerSell
    lateinit var dbHelperCustomerSellTemp: DBHelperCustomerSellTemp
    lateinit var dbHelperCustomerRent: DBHelperCustomerRent
    lateinit var dbHelperCustomerRentTemp: DBHelperCustomerRentTemp
    /**
     * Read from the MOBILE preference in onCreate and sent as adviser_phone in every server post;
     * a missing key yields the default empty string.
     */
    var adviser_phone: String? = null
    lateinit var binding: ActivityAddCustomerBinding
    /**
     * 0 until the first floor option is checked in the floor picker, then 1. While it is 1, every
     * save reads the floor from textInputEdittextFloor instead of floorSpinner; nothing in this
     * class sets it back to 0.
     */
    var flag = 0
    lateinit var myPrefs: SharedPreferences
    /**
     * "1" runs the sell flow (budget field, sell helpers, SellCustomerMainActivity) and "2" the
     * rent flow (deposit and rent fields, rent helpers, RentCustomerMainActivity). Any other
     * value, including the empty default, leaves the continue button doing nothing.
     */
    var range: String? = null
    /**
     * Compared with "offline" and "online" in the save methods; any other value, including the
     * empty default, means neither branch runs and the customer is not saved.
     */
    var network_state: String? = null
    /**
     * Options of the single-choice building-age picker. The chosen label itself, not its index, is
     * what is later saved through ageSpinner's text.
     */
    var age_sp = arrayOf(
        "نوساز",
        "حداکثر 5 سال",
        "حداکثر 10 سال",
        "حداکثر 15 سال",
        "حداکثر 20 سال",
        "مهم نیست"
    )
    /**
     * Options of the single-choice room picker; the chosen label is copied into roomSpinner and
     * saved from there.
     */
    var room_sp = arrayOf(
        "1 خواب",
        "2 خواب",
        "3 خواب",
        "4 خواب",
        "5 خواب",
        "مهم نیست",
    )
    /**
     * Options of the single-choice unit picker; the chosen label is copied into unitSpinner and
     * saved from there.
     */
    var unit_sp = arrayOf(
        "تک واحدی",
        " 2 واحدی ",
        "3 واحدی ",
        "4 واحدی",
        "مهم نیست"
    )
    /**
     * Options of the multi-choice priority picker. When all of them are chosen, the displayed and
     * saved text becomes one fixed label instead of the joined list.
     */
    var priority_features = arrayOf(
        "پارکینگ",
        "انباری",
        "آسانسور"
    )
    /**
     * Options of the multi-choice special-features picker; the checked labels are joined with ", "
     * into specialFeaturesSpinner.
     */
    var special_features = arrayOf(
        "امکانات آبی",
        "هتلینگ",
        "شوتینگ",
        "لابی و لابی من "
    )
    /**
     * Floor options. Index 0 is not a floor: checking it closes the picker and switches floor
     * entry to a free-text field, while the other indices are joined into floorSpinner's text.
     */
    var floor_sp = arrayOf(
        "دلخواه",
        "مهم نیست",
        "همکف",
        "1",
        "2",
        "3",
        "4",
        "5",
    )
    /**
     * Sized in onCreate to match their option arrays. The floor, priority and special arrays are
     * passed as checkedItems to setMultiChoiceItems, whose dialog writes every toggle back into
     * them, so reopening a picker shows the earlier ticks.
     */
    lateinit var selected_age: BooleanArray
    lateinit var selected_room: BooleanArray
    lateinit var selected_unit: BooleanArray
    lateinit var selected_priority_features: BooleanArray
    lateinit var selected_special_features: BooleanArray
    lateinit var selected_floor: BooleanArray
    /**
     * Hold option indices. The multi-choice lists are sorted after each add, so the joined text
     * follows the option array order rather than the order of ticking.
     */
    var ageList: ArrayList<Int> = ArrayList()
    var roomList: ArrayList<Int> = ArrayList()
    var unitList: ArrayList<Int> = ArrayList()
    var selected_priorityList: ArrayList<Int> = ArrayList()
    var selected_specialList: ArrayList<Int> = ArrayList()
    var floorList: ArrayList<Int> = ArrayList()
    /**
     * -1 is passed as checkedItem to setSingleChoiceItems, which shows no item selected; after a
     * pick each field holds the chosen index so that reopening the picker highlights it.
     */
    var age_selected = -1
    var unit_selected = -1
    var room_selected = -1
    /**
     * Filled in onCreate: today_date from Utilities.getCurrentShamsiDate, formattedDate as today's
     * Gregorian date in "yyyy/MM/dd", and today_date_gregorian as that same text with the slashes
     * removed, turning ten characters into eight digits.
     */
    var today_date: String? = null
    var formattedDate: String? = null
    var today_date_gregorian: String? = null
    /**
     * Outcomes of the latest main-table insert (result) and temp-table insert (result2); each
     * drives the toast or navigation right after the insert.
     */
    var result = false
    var result2 = false
    /**
     * Body of the last server response, compared against "-1" and "0" in the online response
     * listeners.
     */
    var resp: String? = null
    /**
     * Builds the screen, reads preferences, prepares helpers and dates, wires every picker and
     * watcher, and installs the continue-button validation that leads to the rating dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCustomerBinding.inflate(layoutInflater)
        // The fullscreen flags are set on the window before setContentView attaches the inflated
        // binding root.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        // Connectivity is checked here so that internetStatus already holds a value, and the
        // receiver is registered, before any save can happen.
        initBottomLink()
        checkConnection()
        follow_db = ReminderDBManagerFollow(this, null)
        dbHelperCustomerSell = DBHelperCustomerSell(this, null)
        dbHelperCustomerSellTemp = DBHelperCustomerSellTemp(this, null)
        dbHelperCustomerRent = DBHelperCustomerRent(this, null)
        dbHelperCustomerRentTemp = DBHelperCustomerRentTemp(this, null)
        // A missing key in these preferences yields the empty string, which matches none of the
        // range or network_state values tested later.
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE", "")
        range = myPrefs.getString("RANGE", "")
        network_state = myPrefs.getString("NETWORK_STATE", "")

        dbHelper = ReminderDatabaseHelper(this)
        // The notification channel is created before any reminder alarm can be scheduled from this
        // screen.
        createNotificationChannel()
        // GregorianCalendar starts at the current moment; adding 5 to DATE rolls over month and
        // year ends as needed before formatting.
        val sdf_for_next_recall_date = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val c = GregorianCalendar()
        c.add(Calendar.DATE, 5)
        next_five_day = sdf_for_next_recall_date.format(c.time)
        // Starting state: linearLayout and the free-text floor input are hidden; the floor input
        // only appears when the first floor option is checked.
        binding.linearLayout.visibility = View.GONE
        binding.textInputLayoutFloor.visibility = View.GONE
        binding.textInputEdittextFloor.visibility = View.GONE
        // For the rent flow linearLayout is shown and the budget input is hidden, matching the
        // rent validation below, which requires deposit and rent instead of budget.
        if (range == "2") {
            binding.linearLayout.visibility = View.VISIBLE
            binding.textInputEdittextBudget.visibility = View.GONE
            binding.textInputLayoutBudget.visibility = View.GONE
        }
        // Each boolean array must have exactly one slot per option, because setMultiChoiceItems
        // reads and writes it by item position.
        selected_age = BooleanArray(age_sp.size)
        selected_room = BooleanArray(room_sp.size)
        selected_unit = BooleanArray(unit_sp.size)
        selected_floor = BooleanArray(floor_sp.size)
        selected_priority_features = BooleanArray(priority_features.size)
        selected_special_features = BooleanArray(special_features.size)
        // Opens the special-features multi-choice picker. Focus is first taken from whichever text
        // field holds it, so no edit field stays focused while the dialog is open.
        binding.specialFeaturesSpinner.setOnClickListener { _ ->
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

            // initialize alert dialog for special features
            val dialogBuilder = AlertDialog.Builder(this)

            // set title
            dialogBuilder.setTitle("امکانات خاص")

            // set dialog cancelable
            dialogBuilder.setCancelable(true)

            // The dialog ticks items from selected_special_features and writes toggles back into
            // it, while this listener mirrors the same toggles into selected_specialList.
            dialogBuilder.setMultiChoiceItems(
                special_features,
                selected_special_features
            ) { dialog, which, isChecked ->
                if (isChecked) {
                    // Sorting after each add keeps the list in option order; ticking index 2 and
                    // then index 0 leaves [0, 2].
                    selected_specialList.add(which)
                    selected_specialList.sort()
                } else {
                    // remove with an Int element on a list of Int removes the value equal to
                    // which, not the entry at that position.
                    selected_specialList.remove(which)
                }

            }

            // set positive button
            dialogBuilder.setPositiveButton(
                "انتخاب"
            ) { dialog, which ->
                // use for loop
                val stringBuilder = StringBuilder()
                // Joins the labels of the listed indices with ", " between them and none after the
                // last; [0, 2] gives the label of index 0, then ", ", then the label of index 2,
                // and an empty list gives an empty string.
                for (i in selected_specialList.indices) {
                    // concat array value

                    stringBuilder.append(special_features[selected_specialList[i]])
                    // check condition

                    if (i != selected_specialList.size - 1) {
                        // When i value not equal
                        // to size value.
                        stringBuilder.append(", ")
                    }
                }
                // set text on text view
                binding.specialFeaturesSpinner.text = stringBuilder.toString()
            }

            // set negative button
            dialogBuilder.setNegativeButton(
                "بستن"
            ) { dialog, which ->
                // dismiss dialog
                dialog.dismiss()
            }

            // set neutral button when click remove all
            dialogBuilder.setNeutralButton(
                "پاک کردن همه"
            ) { dialog, which -> // use for loop
                for (j in selected_special_features.indices) {
                    // remove all selection
                    selected_special_features[j] = false
                    // clear selection list
                    selected_specialList.clear()
                    //clear text view value
                    binding.specialFeaturesSpinner.text = ""
                }
            }

            // show dialog
            dialogBuilder.show()

        }
        // Opens the priority-features picker, which follows the same pattern as the
        // special-features picker but with its own array, list and display view.
        binding.priorityFeaturesSpinner.setOnClickListener { _ ->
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
            // initialize alert dialog for priority features
            val dialogBuilder = AlertDialog.Builder(this)

            // set title
            dialogBuilder.setTitle("اولویت امکانات")

            // set dialog cancelable
            dialogBuilder.setCancelable(true)

            dialogBuilder.setMultiChoiceItems(
                priority_features,
                selected_priority_features
            ) { dialog, which, isChecked ->
                if (isChecked) {
                    selected_priorityList.add(which)
                    selected_priorityList.sort()
                } else {
                    selected_priorityList.remove(which)
                }

            }

            // set positive button
            dialogBuilder.setPositiveButton(
                "انتخاب"
            ) { dialog, which ->
                // use for loop
                val stringBuilder = StringBuilder()
                for (i in selected_priorityList.indices) {
                    // concat array value

                    stringBuilder.append(priority_features[selected_priorityList[i]])
                    // check condition

                    if (i != selected_priorityList.size - 1) {
                        // When i value not equal
                        // to size value.
                        stringBuilder.append(", ")
                    }
                }
                // set text on text view
                binding.priorityFeaturesSpinner.text = stringBuilder.toString()
                // With all options ticked the joined text is replaced by one fixed label, and that
                // label is what the save methods later read and store.
                if (selected_priorityList.size == priority_features.size) {
                    binding.priorityFeaturesSpinner.text = "فول امکانات"
                }
            }

            // set negative button
            dialogBuilder.setNegativeButton(
                "بستن"
            ) { dialog, which ->
                // dismiss dialog
                dialog.dismiss()
            }

            // set neutral button when click remove all
            dialogBuilder.setNeutralButton(
                "پاک کردن همه"
            ) { dialog, which -> // use for loop
                for (j in selected_priority_features.indices) {
                    // remove all selection
                    selected_priority_features[j] = false
                    // clear selection list
                    selected_priorityList.clear()
                    //clear text view value
                    binding.priorityFeaturesSpinner.text = ""
                }
            }

            // show dialog
            dialogBuilder.show()

        }
        // Opens the floor picker. The font asset is loaded and applied to floorSpinner on every
        // click, before the dialog is built.
        binding.floorSpinner.setOnClickListener { _ ->
            val myFont: Typeface = Typeface.createFromAsset(
                assets, "fonts/dana_regular_fanum.ttf"
            )
            binding.floorSpinner.typeface = myFont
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

            // initialize alert dialog for floor
            val dialogBuilder = AlertDialog.Builder(this)
            // set title
            dialogBuilder.setTitle("حداکثر طبقه")

            // set dialog cancelable
            dialogBuilder.setCancelable(true)

            dialogBuilder.setMultiChoiceItems(
                floor_sp,
                selected_floor
            ) { dialog, which, isChecked ->
                if (isChecked) {
                    // Checking index 0 does not add it to floorList: the dialog is dismissed, the
                    // spinner gives way to the free-text floor input and flag becomes 1, so saves
                    // read the typed floor from then on.
                    if (which == 0) {
                        dialog.dismiss()
                        // INVISIBLE hides the spinner but keeps its space in the layout, unlike
                        // GONE.
                        binding.floorSpinner.visibility = View.INVISIBLE
                        binding.textInputLayoutFloor.visibility = View.VISIBLE
                        binding.textInputEdittextFloor.visibility = View.VISIBLE
                        flag = 1
                    } else {
                        // Real floor options are kept sorted, so the joined text lists floors in
                        // option order whatever order they were ticked in.
                        floorList.add(which)
                        floorList.sort()
                    }
                } else {

                    // Removes by value, as in the other multi-choice pickers; unticking floor
                    // index 3 removes the number 3 from the list.
                    floorList.remove(which)
                }

            }

            // set positive button
            dialogBuilder.setPositiveButton(
                "انتخاب"
            ) { dialog, which ->
                // use for loop
                val stringBuilder = StringBuilder()
                // Same join as the feature pickers; floorList only holds indices 1 and above, so
                // the label at index 0 never appears in the text.
                for (i in floorList.indices) {
                    // concat array value

                    stringBuilder.append(floor_sp[floorList[i]])
                    // check condition

                    if (i != floorList.size - 1) {
                        // When i value not equal
                        // to size value.
                        stringBuilder.append(", ")
                    }
                }
                // set text on text view
                binding.floorSpinner.text = stringBuilder.toString()
            }

            // set negative button
            dialogBuilder.setNegativeButton(
                "بستن"
            ) { dialog, which ->
                // dismiss dialog
                dialog.dismiss()
            }

            // set neutral button when click remove all
            dialogBuilder.setNeutralButton(
                "پاک کردن همه"
            ) { dialog, which -> // use for loop
                for (j in selected_floor.indices) {
                    // remove all selection
                    selected_floor[j] = false
                    // clear selection list
                    floorList.clear()
                    //clear text view value
                    binding.floorSpinner.text = ""
                }
            }

            // show dialog
            dialogBuilder.show()

        }
        // Opens the single-choice building-age picker; the font is applied to ageSpinner before
        // the dialog is built.
        binding.ageSpinner.setOnClickListener { _ ->
            val myFont: Typeface = Typeface.createFromAsset(
                assets, "fonts/dana_regular_fanum.ttf"
            )
            binding.ageSpinner.typeface = myFont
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

            // initialize alert dialog for age
            val dialogBuilder = AlertDialog.Builder(this)

            // set title
            dialogBuilder.setTitle("سن بنا")

            // set dialog cancelable
            dialogBuilder.setCancelable(true)

            // age_selected marks the highlighted item, -1 meaning none. A tap takes effect at once
            // and closes the dialog, so this picker has no confirm or clear buttons.
            dialogBuilder.setSingleChoiceItems(
                age_sp,
                age_selected
            ) { dialogInterface, i ->
                ageList.add(i)
                ageList.sort()
                binding.ageSpinner.text = StringBuilder().append(age_sp[i]).toString()
                // Remembering the index makes the next opening highlight the same choice;
                // ageSpinner's text is what gets saved.
                age_selected = i
                dialogInterface.dismiss()
            }

            // show dialog
            dialogBuilder.show()

        }
        // Opens the single-choice room picker, which works exactly like the age picker with
        // room_sp, roomList and room_selected.
        binding.roomSpinner.setOnClickListener { _ ->
            val myFont: Typeface = Typeface.createFromAsset(
                assets, "fonts/dana_regular_fanum.ttf"
            )
            binding.roomSpinner.typeface = myFont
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

            // initialize alert dialog for rooms
            val dialogBuilder = AlertDialog.Builder(this)

            // set title
            dialogBuilder.setTitle("تعداد خواب")

            // set dialog cancelable
            dialogBuilder.setCancelable(true)

            // room_selected starts at -1, so the first opening shows nothing highlighted.
            dialogBuilder.setSingleChoiceItems(
                room_sp,
                room_selected
            ) { dialogInterface, i ->
                roomList.add(i)
                roomList.sort()
                binding.roomSpinner.text = StringBuilder().append(room_sp[i]).toString()
                room_selected = i
                dialogInterface.dismiss()
            }

            // show dialog
            dialogBuilder.show()

        }
        // Opens the single-choice unit picker, which works exactly like the age picker with
        // unit_sp, unitList and unit_selected.
        binding.unitSpinner.setOnClickListener { _ ->
            val myFont: Typeface = Typeface.createFromAsset(
                assets, "fonts/dana_regular_fanum.ttf"
            )
            binding.unitSpinner.typeface = myFont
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

            // initialize alert dialog for units
            val dialogBuilder = AlertDialog.Builder(this)

            // set title
            dialogBuilder.setTitle("حداکثر واحد")

            // set dialog cancelable
            dialogBuilder.setCancelable(true)

            // unit_selected starts at -1, so the first opening shows nothing highlighted.
            dialogBuilder.setSingleChoiceItems(
                unit_sp,
                unit_selected
            ) { dialogInterface, i ->
                unitList.add(i)
                unitList.sort()
                binding.unitSpinner.text = StringBuilder().append(unit_sp[i]).toString()
                unit_selected = i
                dialogInterface.dismiss()
            }

            // show dialog
            dialogBuilder.show()

        }
        // Dates are fixed once, when the screen is created; a customer saved after midnight still
        // carries the creation day.
        today_date = Utilities.getCurrentShamsiDate()
        val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        formattedDate = sdf.format(Calendar.getInstance().time)
        // formattedDate is only null if formatting failed, in which case the safe call leaves
        // today_date_gregorian null too.
        today_date_gregorian = formattedDate?.replace("/", "")
        // Each money field gets its own watcher object, because every watcher stores its own last
        // formatted text in current.
        binding.textInputEdittextBudget.addTextChangedListener(textWatcher1)
        binding.textInputEdittextDeposit.addTextChangedListener(textWatcher2)
        binding.textInputEdittextRent.addTextChangedListener(textWatcher3)
        // Validates the form for the current range and, if it passes, opens the rating dialog;
        // only the record button in that dialog actually saves.
        binding.continueBtn.setOnClickListener {
            if (range == "1") {
                // matches needs the whole text to fit: an optional "+98" or "0", then 9, then nine
                // more digits, so 10 to 13 characters.
                if (!binding.textInputEdittextPhone.text.toString()
                        .matches("(\\+98|0)?9\\d{9}".toRegex())
                ) {
                    Toast.makeText(
                        this,
                        "شماره موبایل نامعتبر هست",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {

                // The regex also accepts the bare ten-character form, for example "9123456789",
                // and this length check turns that away with the same invalid-number toast;
                // "09123456789" (11) and "+989123456789" (13) get through.
                if (binding.textInputEdittextPhone.text.toString().length >= 11) {
                    // The else-if chain stops at the first empty field and puts the error only on
                    // that one, so the user fixes fields one at a time; whitespace-only input
                    // counts as empty because of trim.
                    if (binding.textInputEdittextName.text.toString().trim().isEmpty()) {
                        binding.textInputEdittextName.error = "این فیلد نمی تواند خالی باشد ..."
                    } else if (binding.textInputEdittextPhone.text.toString().trim().isEmpty()) {
                        binding.textInputEdittextPhone.error =
                            "این فیلد نمی تواند خالی باشد ..."
                    } else if (binding.textInputEdittextBudget.text.toString().trim().isEmpty()) {
                        binding.textInputEdittextBudget.error =
                            "این فیلد نمی تواند خالی باشد ..."
                    } else if (binding.textInputEdittextArea.text.toString().trim().isEmpty()) {
                        binding.textInputEdittextArea.error =
                            "این فیلد نمی تواند خالی باشد ..."
                    } else if (binding.textInputEdittextRegion.text.toString().trim().isEmpty()) {
                        binding.textInputEdittextRegion.error =
                            "این فیلد نمی تواند خالی باشد ..."
                    } else {
                        // Reached only when every required sell field is filled and the phone
                        // passed both checks.
                        displayRatingDialog(R.layout.rating_dialog)
                    }
                } else {
                    Toast.makeText(this, "شماره موبایل نامعتبر هست", Toast.LENGTH_SHORT).show()
                }
                }
            }
            // Same validation for the rent flow, except that deposit and rent are required in
            // place of the budget field hidden in onCreate.
            if (range == "2") {
                if (!binding.textInputEdittextPhone.text.toString()
                        .matches("(\\+98|0)?9\\d{9}".toRegex())
                ) {
                    Toast.makeText(
                        this,
                        "شماره موبایل نامعتبر هست",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {

                if (binding.textInputEdittextPhone.text.toString().length >= 11) {
                    if (binding.textInputEdittextName.text.toString().trim().isEmpty()) {
                        binding.textInputEdittextName.error = "این فیلد نمی تواند خالی باشد ..."
                    } else if (binding.textInputEdittextPhone.text.toString().trim().isEmpty()) {
                        binding.textInputEdittextPhone.error =
                            "این فیلد نمی تواند خالی باشد ..."
                    } else if (binding.textInputEdittextDeposit.text.toString().trim().isEmpty()) {
                        binding.textInputEdittextDeposit.error =
                            "این فیلد نمی تواند خالی باشد ..."
                    } else if (binding.textInputEdittextRent.text.toString().trim().isEmpty()) {
                        binding.textInputEdittextRent.error =
                            "این فیلد نمی تواند خالی باشد ..."
                    } else if (binding.textInputEdittextArea.text.toString().trim().isEmpty()) {
                        binding.textInputEdittextArea.error =
                            "این فیلد نمی تواند خالی باشد ..."
                    } else if (binding.textInputEdittextRegion.text.toString().trim().isEmpty()) {
                        binding.textInputEdittextRegion.error =
                            "این فیلد نمی تواند خالی باشد ..."
                    } else {
                        // Reached only when every required rent field is filled and the phone
                        // passed both checks.
                        displayRatingDialog(R.layout.rating_dialog)
                    }
                } else {
                    Toast.makeText(this, "شماره موبایل نامعتبر هست", Toast.LENGTH_SHORT).show()
                }
                }
            }
        }
    }

    /**
     * Builds and shows the rating dialog, wires its expandable guide and its rating bar, and saves
     * the customer when the record button is tapped.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun displayRatingDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(this)
        // Inflated with a null parent because AlertDialog attaches the view itself through
        // setView.
        val layoutView1 = layoutInflater.inflate(layout, null)
        ratingBar = layoutView1.findViewById(R.id.ratingbar)
        ratingValue = layoutView1.findViewById(R.id.ratingValue)
        collapse_guide = layoutView1.findViewById(R.id.collapse_guide)
        guide = layoutView1.findViewById(R.id.guide)
        record = layoutView1.findViewById(R.id.record)
        dialogBuilder.setView(layoutView1)

        // show alert dialog
        alertDialog = dialogBuilder.create()
        // The dialog is shown before its views are configured; changes made afterwards through the
        // stored view references still take effect on screen.
        alertDialog.show()
        alertDialog.setCancelable(true)
        // The guide section always starts collapsed, whatever isShow holds from an earlier dialog.
        collapse_guide?.visibility = View.GONE

        // Each tap flips the collapsible section between GONE and VISIBLE and records the new
        // state in isShow.
        guide?.setOnClickListener {
            if (isShow) {
                collapse_guide?.visibility = View.GONE
                isShow = false
            } else {
                collapse_guide?.visibility = View.VISIBLE
                isShow = true
            }
        }
        // Layer 2 of the standard rating-bar drawable is the progress layer, the filled stars, so
        // only those are tinted; the cast throws if the layout's bar uses a drawable that is not a
        // LayerDrawable.
        val stars = ratingBar?.progressDrawable as LayerDrawable
        stars.getDrawable(2).setColorFilter(
            this.resources.getColor(R.color.ratingBar), PorterDuff.Mode.SRC_ATOP
        )
        // Starting at 1 means a rating of at least 1 is saved even if the user never touches the
        // bar.
        ratingBar?.rating = 1F
        // The text drops a trailing ".0" from whole ratings, so 3.0 shows "3" while 3.5 stays
        // "3.5".
        ratingBar?.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            ratingValue?.text = rating.toString().replace(".0".toRegex(), "")
            // Dragging to zero is pushed back to 1, so the rating sent or stored never falls below
            // 1.0.
            if (rating < 1.0f) {
                ratingBar.rating = 1.0f
            }
        }
        // Connectivity is refreshed right before saving so the online-or-temp decision uses the
        // current state, not the state from when the screen opened.
        record?.setOnClickListener {
            checkConnection()
            if (range == "1") {
                addNewCustomerSell()
            } else if (range == "2") {
                addNewCustomerRent()
            }
            /**
             * The dialog is dismissed after the save calls return; a successful main-table insert
             * has already called finish by then.
             */
            alertDialog.dismiss()
        }
        // A transparent window background lets the inflated layout's own background and shape show
        // without the default dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Picks where a sell customer goes: offline mode writes only the main table; online mode with
     * a connection posts to the server and writes the main table; online mode without one writes
     * both the main and the temp table.
     */
    private fun addNewCustomerSell() {
        if (network_state == "offline") {
            addNewCustomerSellSQLite()
        } else if (network_state == "online") {
            // The online post is asynchronous, so the SQLite insert on the next line runs, and may
            // finish the activity, before the server's reply arrives.
            if (internetStatus) {
                addNewCustomerSellOnline() // send to server
                addNewCustomerSellSQLite()
            } else {
                // finish inside addNewCustomerSellSQLite does not return from this method, so the
                // temp insert still runs after a successful main insert.
                addNewCustomerSellSQLite() // record in sqlite
                addNewCustomerSellSQLiteTemp() // record in sqlite_temp
            }
        }
    }

    /**
     * Posts the sell form to the server through Volley and, on a success reply, schedules a
     * follow-up reminder.
     */
    private fun addNewCustomerSellOnline() {
        val responseListener = Response.Listener<String> { response ->
            resp = response
            // The server answers "-1" for a duplicate customer name and "0" for a failure; any
            // other body counts as success.
            if (resp == "-1") {
                Toast.makeText(this, " نام مشتری تکراری است !!! ", Toast.LENGTH_SHORT).show()
            } else {
                if (resp != "0") {
                    Toast.makeText(this, "ثبت شد ", Toast.LENGTH_SHORT).show()

                    // add to reminder DB
                    val reminder_title = binding.textInputEdittextName.text.toString()
                    // The reminder fires on next_five_day at 10:00, and its title is the
                    // customer's name as currently shown in the form.
                    val recallDate1 = next_five_day.toString()
                    val alarmTime = "10:00"
                    val recall_description =
                        "یادآوری پیگیری \n (" + " ${binding.textInputEdittextName.text}" + " ) "
                    addReminder(reminder_title, recallDate1, alarmTime, recall_description)
                } else {
                    Toast.makeText(this, "خطا در ایجاد ارتباط با سرور !!!", Toast.LENGTH_SHORT)
                        .show()
                }

            }
        }
        // Network or HTTP failures only show the error's text; no local retry or temp record is
        // made on this path.
        val errorListener =
            Response.ErrorListener { error ->
                Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
            }
        // An anonymous StringRequest subclass, so getParams can supply the form fields as the POST
        // body.
        val addNewCustomerSellOnlineRequest = object : StringRequest(
            Request.Method.POST,
            "https://notebook.example/CustomerNoteBook/add_new_customer_sell.php",
            responseListener,
            errorListener
        ) {
            // Volley calls this when it builds the request body, so the values are read from the
            // views at that moment, not when the request was queued.
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["adviser_phone"] = adviser_phone.toString()
                params["name"] = binding.textInputEdittextName.text.toString()
                params["phone"] = binding.textInputEdittextPhone.text.toString()
                // Commas added by the budget watcher are stripped, so "1,250,000" is sent as
                // "1250000".
                params["budget"] = binding.textInputEdittextBudget.text.toString().replace(",", "")
                params["area"] = binding.textInputEdittextArea.text.toString()
                params["age"] = binding.ageSpinner.text.toString()
                params["region"] = binding.textInputEdittextRegion.text.toString()
                params["room"] = binding.roomSpinner.text.toString()
                params["unit"] = binding.unitSpinner.text.toString()
                params["priority_features"] = binding.priorityFeaturesSpinner.text.toString()
                params["special_features"] = binding.specialFeaturesSpinner.text.toString()
                params["date"] = today_date.toString()
                params["notes"] = binding.notes.text.toString()
                // Same floor rule as the SQLite saves: the typed floor once flag is 1, otherwise
                // the joined picker text, or "-" when nothing was picked.
                params["floor"] = if (flag == 1) binding.textInputEdittextFloor.text.toString() else binding.floorSpinner.text.toString().ifEmpty { "-" }
                // Sent as the Float's text, for example "3.0"; if ratingBar were null the safe
                // call would send "null".
                params["rating"] = ratingBar?.rating.toString()
                return params
            }
        }
        // A new request queue is created for each post.
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(addNewCustomerSellOnlineRequest)
    }

    /**
     * Inserts the sell customer into the main table and, on success, opens
     * SellCustomerMainActivity and finishes this screen; on failure it only shows a toast.
     */
    private fun addNewCustomerSellSQLite() {
        // flag is 1 only after the custom floor item was checked. Otherwise the floor spinner's
        // choice is stored, or "-" when none was made.
        val floor: String = if (flag == 1) {
            binding.textInputEdittextFloor.text.toString()
        } else {
            binding.floorSpinner.text.toString().ifEmpty { "-" }
        }
        // today_date, the literal "new" and formattedDate twice fill the same argument positions
        // in all four SQLite save methods; the money fields lose their commas as in the server
        // post.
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
                today_date,
                "new",
                formattedDate,
                formattedDate,
                binding.notes.text.toString(),
                ratingBar?.rating.toString()
            )
        )
        // On success the list screen opens and this one finishes; the form values stay in the
        // views until the activity is destroyed.
        if (result) {
            startActivity(Intent(this, SellCustomerMainActivity::class.java))
            finish()
        } else Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
    }

    /**
     * Writes the same sell record to the temp table; unlike the main insert it only shows a toast
     * and does not navigate.
     */
    private fun addNewCustomerSellSQLiteTemp() {
        val floor: String = if (flag == 1) {
            binding.textInputEdittextFloor.text.toString()
        } else {
            binding.floorSpinner.text.toString().ifEmpty { "-" }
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
                today_date,
                "new",
                formattedDate,
                formattedDate,
                binding.notes.text.toString(),
                ratingBar?.rating.toString()
            )
        )
        // result2 only reflects this temp insert; the main insert's outcome is in result.
        if (result2) {
            Toast.makeText(this, "ثبت شد", Toast.LENGTH_SHORT).show()
        } else Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
    }

    /**
     * Rent counterpart of addNewCustomerSell with the same three paths and the same order of
     * calls.
     */
    private fun addNewCustomerRent() {
        if (network_state == "offline") {
            addNewCustomerRentSQLite()
        } else if (network_state == "online") {
            if (internetStatus) {
                addNewCustomerRentOnline() // send to server
                addNewCustomerRentSQLite()
            } else {
                addNewCustomerRentSQLite() // record in sqlite
                addNewCustomerRentSQLiteTemp() // record in sqlite_temp
            }
        }
    }

    /**
     * Posts the rent form to the server, with deposit and rent in place of budget, and schedules
     * the same five-day reminder on a success reply.
     */
    private fun addNewCustomerRentOnline() {
        val responseListener = Response.Listener<String> { response ->
            resp = response
            if (resp == "-1") {
                Toast.makeText(this, " نام مشتری تکراری است !!! ", Toast.LENGTH_SHORT).show()
            } else {
                // Any body other than "-1" and "0" counts as success and leads to the reminder.
                if (resp != "0") {
                    Toast.makeText(this, "ثبت شد ", Toast.LENGTH_SHORT).show()

                // add to reminder DB
                val reminder_title = binding.textInputEdittextName.text.toString()
                val recallDate1 = next_five_day.toString()
                val alarmTime = "10:00"
                val recall_description =
                    "یادآوری پیگیری \n (" + " ${binding.textInputEdittextName.text}" + " ) "
                addReminder(reminder_title, recallDate1, alarmTime, recall_description)
                } else {
                    Toast.makeText(this, "خطا در ایجاد ارتباط با سرور !!!", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        val errorListener =
            Response.ErrorListener { error ->
                Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
            }
        // Same anonymous StringRequest pattern as the sell post, with its own endpoint.
        val addNewCustomerRentOnlineRequest = object : StringRequest(
            Request.Method.POST,
            "https://notebook.example/CustomerNoteBook/add_new_customer_rent.php",
            responseListener,
            errorListener
        ) {
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["adviser_phone"] = adviser_phone.toString()
                params["name"] = binding.textInputEdittextName.text.toString()
                params["phone"] = binding.textInputEdittextPhone.text.toString()
                // Both money fields are stripped of their watcher commas, so "45,000" is sent as
                // "45000".
                params["deposit"] = binding.textInputEdittextDeposit.text.toString().replace(",", "")
                params["rent"] = binding.textInputEdittextRent.text.toString().replace(",", "")
                params["area"] = binding.textInputEdittextArea.text.toString()
                params["age"] = binding.ageSpinner.text.toString()
                params["region"] = binding.textInputEdittextRegion.text.toString()
                params["room"] = binding.roomSpinner.text.toString()
                params["unit"] = binding.unitSpinner.text.toString()
                params["priority_features"] = binding.priorityFeaturesSpinner.text.toString()
                params["special_features"] = binding.specialFeaturesSpinner.text.toString()
                params["date"] = today_date.toString()
                params["notes"] = binding.notes.text.toString()
                params["floor"] = if (flag == 1) binding.textInputEdittextFloor.text.toString() else binding.floorSpinner.text.toString().ifEmpty { "-" }
                params["rating"] = ratingBar?.rating.toString()
                return params
            }
        }
        val requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(addNewCustomerRentOnlineRequest)
    }

    /**
     * Inserts the rent customer into the main rent table; on success it opens
     * RentCustomerMainActivity and finishes.
     */
    private fun addNewCustomerRentSQLite() {
        val floor: String = if (flag == 1) {
            binding.textInputEdittextFloor.text.toString()
        } else {
            binding.floorSpinner.text.toString().ifEmpty { "-" }
        }
        // The rent Customers constructor takes a leading null before the name, then deposit and
        // rent where the sell version has budget.
        result = dbHelperCustomerRent.addNewCustomer(
            Customers(
                null,
                binding.textInputEdittextName.text.toString(),
                binding.textInputEdittextPhone.text.toString(),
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
                today_date,
                "new",
                formattedDate,
                formattedDate,
                binding.notes.text.toString(),
                ratingBar?.rating.toString()
            )
        )
        // Same outcome handling as the sell insert: navigate and finish on success, toast on
        // failure.
        if (result) {
            startActivity(Intent(this, RentCustomerMainActivity::class.java))
            finish()
        } else Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
    }

    /**
     * Writes the rent record to the temp table with exactly the arguments of the main rent insert;
     * only a toast follows.
     */
    private fun addNewCustomerRentSQLiteTemp() {
        val floor: String = if (flag == 1) {
            binding.textInputEdittextFloor.text.toString()
        } else {
            binding.floorSpinner.text.toString().ifEmpty { "-" }
        }
        result2 = dbHelperCustomerRentTemp.addNewCustomer(
            Customers(
                null,
                binding.textInputEdittextName.text.toString(),
                binding.textInputEdittextPhone.text.toString(),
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
                today_date,
                "new",
                formattedDate,
                formattedDate,
                binding.notes.text.toString(),
                ratingBar?.rating.toString()
            )
        )
        // result2 only reflects this temp insert; the main insert's outcome is in result.
        if (result2) {
            Toast.makeText(this, "ثبت شد", Toast.LENGTH_SHORT).show()
        } else Toast.makeText(this, "خطا", Toast.LENGTH_SHORT).show()
    }

    /**
     * Formats with the device locale's grouping and decimal symbols and no fraction digits;
     * DecimalFormat's default HALF_EVEN rounding turns 1234.5 into "1,234" and 1235.5 into "1,236"
     * in a locale that groups with commas.
     */
    fun formatNumber(_number: Double): String {
        val df = DecimalFormat("#,###")
        return df.format(_number)
    }

    /**
     * Registers the connectivity receiver on first use, points its static listener at this
     * activity and stores the current state into internetStatus; it runs in onCreate, onResume,
     * onPause and before each save.
     */
    private fun checkConnection() {
        // initialize intent filter
        val intentFilter = IntentFilter()

        // add action
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")

        // register receiver once; onDestroy unregisters it
        if (connectionReceiver == null) {
            // The receiver is created here only when the field is null, which ties the single
            // registration to this activity instance.
            connectionReceiver = ConnectionReceiver()
            registerReceiver(connectionReceiver, intentFilter)
        }

        // Initialize listener
        ConnectionReceiver.setListener(this)

        // Initialize connectivity manager
        val cm = applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // initialize network info
        val activeNetwork = cm.activeNetworkInfo
        // get connection status
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
        // activeNetworkInfo is null when no network is active, which counts as disconnected.
        internetStatus(isConnected)
    }

    /**
     * Unregisters only when checkConnection registered a receiver; the field is never cleared, so
     * this runs at most once per activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectionReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * Single place where internetStatus is written, used by both checkConnection and
     * onNetworkChange.
     */
    private fun internetStatus(isConnected: Boolean) {
        // store status
        internetStatus = isConnected
    }

    /**
     * Called by ConnectionReceiver through the listener set in checkConnection.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        // set status
        internetStatus(isConnected)
    }

    /**
     * Refreshes internetStatus when the screen returns, because a change while paused may not have
     * reached this activity.
     */
    override fun onResume() {
        super.onResume()
        checkConnection()
    }

    /**
     * Also refreshes the flag when leaving the screen; the receiver stays registered until
     * onDestroy.
     */
    override fun onPause() {
        super.onPause()
        checkConnection()
    }

    /**
     * Keeps the budget field in comma-grouped form while typing: strip commas, parse as a Long,
     * reformat, put the cursor at the end.
     */
    var textWatcher1: TextWatcher = object : TextWatcher {
        // The last text this watcher wrote. An equal incoming text is skipped, so the watcher's
        // own setText is never reformatted a second time.
        private var current = ""
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // Typing "12345" makes cleanString "12345", which is written back as "12,345" with the
            // cursor after the last digit.
            if (s.toString() != current) {
                // The watcher is detached while it calls setText, otherwise setText would call
                // afterTextChanged again from inside itself.
                binding.textInputEdittextBudget.removeTextChangedListener(this)
                // The character class removes every comma, including ones the user typed in odd
                // places, so "1,2,3" becomes "123".
                val cleanString: String = s.toString().replace("[,]".toRegex(), "")
                if (cleanString.isNotEmpty()) {
                    // Non-digit input, or a number beyond the Long range, parses to null and the
                    // field is left exactly as typed; an empty field is also left alone.
                    val parsed: Long? = cleanString.toLongOrNull()
                    if (parsed != null) {
                        // Setting the cursor to formatted.length keeps it at the end, since adding
                        // commas would otherwise move it.
                        val formatted: String = formatWithCommas(parsed)
                        current = formatted
                        binding.textInputEdittextBudget.setText(formatted)
                        binding.textInputEdittextBudget.setSelection(formatted.length)
                    }
                }
                // Reattached on every path, including when parsing failed, so the field keeps
                // being formatted.
                binding.textInputEdittextBudget.addTextChangedListener(this)
            }
        }
    }
    /**
     * Same formatting as textWatcher1, applied to the deposit field with its own current value.
     */
    var textWatcher2: TextWatcher = object : TextWatcher {
        private var current = ""
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (s.toString() != current) {
                binding.textInputEdittextDeposit.removeTextChangedListener(this)
                val cleanString: String = s.toString().replace("[,]".toRegex(), "")
                if (cleanString.isNotEmpty()) {
                    val parsed: Long? = cleanString.toLongOrNull()
                    if (parsed != null) {
                        val formatted: String = formatWithCommas(parsed)
                        current = formatted
                        binding.textInputEdittextDeposit.setText(formatted)
                        binding.textInputEdittextDeposit.setSelection(formatted.length)
                    }
                }
                binding.textInputEdittextDeposit.addTextChangedListener(this)
            }
        }
    }
    /**
     * Same formatting as textWatcher1, applied to the rent field with its own current value.
     */
    var textWatcher3: TextWatcher = object : TextWatcher {
        private var current = ""
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (s.toString() != current) {
                binding.textInputEdittextRent.removeTextChangedListener(this)
                val cleanString: String = s.toString().replace("[,]".toRegex(), "")
                if (cleanString.isNotEmpty()) {
                    val parsed: Long? = cleanString.toLongOrNull()
                    if (parsed != null) {
                        val formatted: String = formatWithCommas(parsed)
                        current = formatted
                        binding.textInputEdittextRent.setText(formatted)
                        binding.textInputEdittextRent.setSelection(formatted.length)
                    }
                }
                binding.textInputEdittextRent.addTextChangedListener(this)
            }
        }
    }

    /**
     * Locale.US fixes the grouping symbol to ',', so the save methods' comma stripping works on
     * any device locale; 1234567 becomes "1,234,567".
     */
    private fun formatWithCommas(number: Long): String {
        val df = DecimalFormat("#,###", DecimalFormatSymbols(Locale.US))
        return df.format(number)
    }

    /**
     * Wires the four bottom-bar items. Each starts its activity without finishing this one, tints
     * its own icon and text active and the other three inactive, and turns off the transition
     * animation.
     */
    private fun initBottomLink() {
        // The tints are applied to this screen's bar after startActivity; the started activity
        // draws its own bar.
        binding.included.home.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // overridePendingTransition(0, 0) right after startActivity makes the switch happen
            // without an animation.
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener {
            val intent = Intent(this, ShopActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }
        binding.included.cart.setOnClickListener {
            val intent = Intent(this, CartActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }
        binding.included.profile.setOnClickListener {
            val intent = Intent(this, ProfileActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Stores a reminder row and schedules its alarm. The date must be "yyyy/MM/dd" and the time
     * "HH:mm", because both are joined with a space and parsed with that combined pattern.
     */
    private fun addReminder(title: String, date: String, time: String, description: String) {
        // Combine date and time to a single string
        val dateTimeString = "$date $time"

        // Parse the dateTimeString to a Date object
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        // The text is read in the device's default time zone, so "10:00" means 10:00 local time on
        // the given day.
        val dateTime = dateFormat.parse(dateTimeString)

        // A null date stops the method before anything is stored or scheduled.
        if (dateTime == null) {
            // Handle parsing error
            Toast.makeText(this, "Invalid date or time", Toast.LENGTH_SHORT).show()
            return
        }

        val calendar = Calendar.getInstance()
        calendar.time = dateTime

        // Generate a unique request code for the alarm
        val requestCode = generateUniqueRequestCode()

        // The row is written before the alarm is set, and the same request code goes into both,
        // linking the stored reminder to its PendingIntent.
        val db = dbHelper.writableDatabase

        // Column names must match the reminders table created by ReminderDatabaseHelper; the
        // datetime column keeps the unparsed "date time" text.
        val values = ContentValues().apply {
            put("title", title)
            put("description", description)
            put("datetime", dateTimeString)
            put("request_code", requestCode)
        }

        // insert reports failure through its return value, which is not checked, so the alarm is
        // scheduled either way.
        db.insert("reminders", null, values)

        // Set the alarm after saving to database
        setAlarm(calendar.timeInMillis, title, description, requestCode)
    }

    /**
     * Schedules a broadcast to AlarmReceiver carrying the title and description as extras, fired
     * at the given wall-clock time.
     */
    private fun setAlarm(triggerTime: Long, title: String, description: String, requestCode: Int) {
        val intent = Intent(this, AlarmReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("description", description)
        }

        // The request code tells PendingIntents apart; with FLAG_UPDATE_CURRENT a matching
        // existing PendingIntent keeps its identity but takes these new extras.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // RTC_WAKEUP takes milliseconds since the epoch, the value produced by
        // Calendar.timeInMillis, and wakes the device when it fires.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
    }

    /**
     * Derives the code from the clock: the remainder by Int.MAX_VALUE lies in 0..Int.MAX_VALUE-1,
     * so toInt never overflows and the code is never negative.
     */
    private fun generateUniqueRequestCode(): Int {
        // Generate a unique request code based on the current timestamp
        return (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
    }

    /**
     * Registers the high-importance "reminder_channel" channel; below API 26 channels do not
     * exist, so nothing is done.
     */
    private fun createNotificationChannel() {
        // NotificationChannel only exists from Android O (API 26), so older versions skip this
        // block entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "reminder_channel"
            val channelName = "Reminder Channel"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, channelName, importance).apply {
                description = "Channel for reminder notifications"
            }

            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists makes no new channel, so calling this on
            // every onCreate is harmless.
            notificationManager.createNotificationChannel(channel)
        }
    }

}
