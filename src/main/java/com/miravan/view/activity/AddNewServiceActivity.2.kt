package com.miravan.view.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.miravan.databinding.ActivityAddNewServiceBinding
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperCustomerRentTemp
import com.miravan.view.classes.DBHelperCustomerSell
import com.miravan.view.classes.DBHelperCustomerSellTemp
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DBHelperTaskTemp
import com.miravan.view.classes.ReminderDBManagerFollow
import com.miravan.view.classes.ReminderDatabaseHelper
import com.miravan.view.classes.Utilities
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Form screen for a new customer request. Option dialogs fill the chips, and the continue button
 * checks the inputs before datePicker() runs.
 */
class AddNewServiceActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener {
    internal lateinit var binding: ActivityAddNewServiceBinding
    private lateinit var db: ReminderDBManagerFollow
    private lateinit var dbHelper: ReminderDatabaseHelper
    private lateinit var myPrefs: SharedPreferences
    internal lateinit var adviser_phone: String
    private var network_state: String? = null
    private lateinit var range: String
    internal lateinit var today_date: String
    internal lateinit var formattedDate: String
    private lateinit var next_five_day: String
    private lateinit var today_date_gregorian: String

    private lateinit var dbHelperTask: DBHelperTask
    private lateinit var dbHelperTaskTemp: DBHelperTaskTemp
    private lateinit var dbHelperCustomerSell: DBHelperCustomerSell
    private lateinit var dbHelperCustomerSellTemp: DBHelperCustomerSellTemp
    private lateinit var dbHelperCustomerRent: DBHelperCustomerRent
    private lateinit var dbHelperCustomerRentTemp: DBHelperCustomerRentTemp
    /**
     * The dialog positions index this array, so reordering it changes which options roomList and
     * room_selected refer to.
     */
    private var room_sp = arrayOf("1 خواب", "2 خواب", "3 خواب", "4 خواب", "5 خواب", "مهم نیست")
    private var priority_features = arrayOf("پارکینگ", "انباری", "آسانسور")
    /**
     * Position 0 gets special handling in the floor dialog, so it must stay first.
     */
    private var floor_sp = arrayOf("دلخواه", "مهم نیست", "همکف", "1", "2", "3", "4", "5")

    private var ageList = ArrayList<Int>()
    private var roomList = ArrayList<Int>()
    private var unitList = ArrayList<Int>()
    private lateinit var selected_special_features: BooleanArray
    private var selected_specialList = ArrayList<Int>()
    private lateinit var selected_priority_features: BooleanArray
    private var selected_priorityList = ArrayList<Int>()
    private lateinit var selected_floor: BooleanArray
    private var floorList = ArrayList<Int>()
    private var message = ""
    /**
     * -1 tells setSingleChoiceItems that nothing is checked when the dialog first opens.
     */
    private var age_selected = -1
    private var unit_selected = -1
    private lateinit var selected_unit: BooleanArray
    private var room_selected = -1
    private lateinit var selected_room: BooleanArray
    /**
     * Set to 1 once the free-entry floor field replaces the floor choices.
     */
    private var flag = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddNewServiceBinding.inflate(layoutInflater)
        // The window flags are set before setContentView so the layout is first drawn full screen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        initBottomLink()

        // Notification channels exist only from API 26. Creating a channel that already has this
        // id just updates its name and description, so this is safe to repeat on each start.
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
        db = ReminderDBManagerFollow(this, null)
        dbHelperTask = DBHelperTask(this, null)
        dbHelperTaskTemp = DBHelperTaskTemp(this, null)
        dbHelperCustomerSell = DBHelperCustomerSell(this, null)
        dbHelperCustomerSellTemp = DBHelperCustomerSellTemp(this, null)
        dbHelperCustomerRent = DBHelperCustomerRent(this, null)
        dbHelperCustomerRentTemp = DBHelperCustomerRentTemp(this, null)
        // Missing keys read back as "", so range, adviser_phone and network_state are empty
        // strings rather than null on a first run.
        myPrefs = this.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // toString() turns the nullable result into a non-null String for the lateinit field.
        adviser_phone = myPrefs.getString("MOBILE", "").toString()
        range = myPrefs.getString("RANGE", "").toString()
        network_state = myPrefs.getString("NETWORK_STATE", "")
        dbHelper = ReminderDatabaseHelper(this)
        createNotificationChannel()
        val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // This is the Gregorian date five days ahead, in yyyy/MM/dd form. It is kept apart from
        // today's Shamsi date.
        val date = GregorianCalendar().apply {
            add(Calendar.DAY_OF_MONTH, 5) // Calculate the date 5 days from today
        }.time

        next_five_day = dateFormat.format(date)
        // The custom floor field stays hidden until the free-entry floor option is picked.
        binding.linearLayout.visibility = View.GONE
        binding.textInputLayoutFloor.visibility = View.GONE
        binding.textInputEdittextFloor.visibility = View.GONE


        // Only range "2" shows the extra layout and hides the budget field. Any other value,
        // including "" when the key is missing, keeps the default layout.
        if (range == "2") {
            binding.linearLayout.visibility = View.VISIBLE
            binding.textInputEdittextBudget.visibility = View.GONE
            binding.textInputLayoutBudget.visibility = View.GONE

        }
        // Each flag array is sized from its options array, so index i always refers to option i.
        selected_age = BooleanArray(age_sp.size)
        selected_room = BooleanArray(room_sp.size)
        selected_unit = BooleanArray(unit_sp.size)
        selected_floor = BooleanArray(floor_sp.size)
        selected_priority_features = BooleanArray(priority_features.size)
        selected_special_features =
            BooleanArray(special_features.size)
        // Focus is cleared from every edit field before the dialog opens, so no field keeps
        // editing focus behind it.
        binding.specialFeaturesSpinner.setOnClickListener {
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
            dialog.setMultiChoiceItems(special_features, selected_special_features)
            { _, which, isChecked ->
                if (isChecked) {
                    // Sorting keeps the list in option order whatever the tap order. Tapping 2
                    // then 0 gives [0, 2], so the text reads in the same order as the options
                    // array.
                    selected_specialList.add(which)
                    selected_specialList.sort()
                } else {
                    // On an ArrayList<Int>, remove(which) removes the value which, not the element
                    // at that position. That matches how add stored it.
                    selected_specialList.remove(which)
                }
            }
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
            dialog.setNegativeButton("بستن") { dia, which ->
                dia.dismiss()
            }
            dialog.setNeutralButton("پاک کردن همه") { dia, which ->
                for (j in selected_special_features.indices) {
                    selected_special_features[j] = false
                    selected_specialList.clear()
                    binding.specialFeaturesSpinner.text = ""
                }
            }
            dialog.show()
        }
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
                // When every option is chosen, one label replaces the comma list. With three
                // options, picking all three triggers it.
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
        binding.floorSpinner.setOnClickListener {
            // The font is loaded from assets again on every tap, and only after the first tap does
            // the chip use it.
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
            // The same selected_floor array is passed on every open, and the dialog writes checks
            // back into it, so earlier choices show as checked again.
            dialog.setMultiChoiceItems(floor_sp, selected_floor)
            { dialogInterface, which, isChecked ->
                if (isChecked) {
                    // Index 0 of floor_sp is the free-entry choice. It closes the dialog, swaps
                    // the chip for the text field and sets flag to 1. It is never added to
                    // floorList, so it never shows in the joined text.
                    if (which == 0) {
                        dialogInterface.dismiss()
                        binding.floorSpinner.visibility = View.INVISIBLE
                        binding.textInputLayoutFloor.visibility = View.VISIBLE
                        binding.textInputEdittextFloor.visibility = View.VISIBLE
                        flag = 1
                    } else {
                        floorList.add(which)
                        floorList.sort()
                    }
                } else {
                    floorList.remove(which)
                }
            }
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
            dialog.setNeutralButton("پاک کردن همه") { dia, which ->
                for (j in selected_floor.indices) {
                    selected_floor[j] = false
                    floorList.clear()
                    binding.floorSpinner.text = ""
                }
            }
            dialog.show()
        }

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
            dialog.setSingleChoiceItems(age_sp, age_selected)
            { dialogInterface, which ->
                ageList.add(which)
                ageList.sort()
                val stringBuilder = StringBuilder()
                stringBuilder.append(age_sp[which])

                binding.ageSpinner.setText(stringBuilder.toString())

                age_selected = which
                dialogInterface.dismiss()
            }
            dialog.show()
        }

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

        // today_date is the Shamsi date, while formattedDate and today_date_gregorian hold the
        // Gregorian date for the same day.
        today_date = Utilities.getCurrentShamsiDate()
        val dateFormatGregorian = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val date_gregorian = Calendar.getInstance()
        formattedDate = dateFormatGregorian.format(date_gregorian.time)

        // Dropping the slashes gives an 8-digit yyyyMMdd string. Its text order then matches date
        // order.
        today_date_gregorian = formattedDate.replace("/", "")

        binding.textInputEdittextBudget.addTextChangedListener(textWatcher1)
        binding.textInputEdittextDeposit.addTextChangedListener(textWatcher2)
        binding.textInputEdittextRent.addTextChangedListener(textWatcher3)
        binding.continueBtn.setOnClickListener {
            val phone = binding.textInputEdittextPhone.text.toString()
            // matches() needs the whole string to fit: an optional +98 or 0, then 9 and nine more
            // digits. "09121234567" passes. "9121234567" also passes here, but the length check
            // below still shows the toast for it.
            val pattern = "(\\+98|0)?9\\d{9}".toRegex()
            if (!pattern.matches(phone)) {
                Toast.makeText(this, "شماره موبایل نامعتبر هست", Toast.LENGTH_SHORT).show()
            }
            // This runs on its own, so a number that fails both checks shows the same toast twice.
            if (binding.textInputEdittextPhone.text.toString().length < 11) {
                Toast.makeText(this, "شماره موبایل نامعتبر هست", Toast.LENGTH_SHORT).show()
            }
            // trim with it <= ' ' strips spaces and control characters, so a name of only blanks
            // counts as empty.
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
            // Only this last check decides whether datePicker() runs. The checks above it set
            // field errors or show a toast but do not stop the flow, so any non-blank region goes
            // on to the date picker.
            if (binding.textInputEdittextRegion.text.toString().trim { it <= ' ' }.isEmpty()) {
                binding.textInputEdittextRegion.error = "این فیلد نمی تواند خالی باشد ..."
            } else {
                datePicker()
            }
        }

    }

}
