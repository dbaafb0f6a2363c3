/*
 * Collects the details of a villa-type listing, checks them, stores them in the "myPrefs"
 * SharedPreferences file, builds a one-line listing title from them and shows it in a dialog.
 * AdvertiserActivity.status selects the field labels and which of the three title builders runs.
 * AdvertisingActivity.index selects the condition list, and status and index together pick the
 * detail activity that the dialog opens. Spinner listeners keep the current choices in instance
 * fields. The title builders write everything to preferences, read it back into companion fields
 * that other screens can read, and only then show the dialog, which reads the finished title from
 * preferences.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.miravan.R
import com.miravan.databinding.ActivityTitleVillaBinding

/**
 * Form screen with a fixed order of work: onCreate wires the views, the continue button validates,
 * one makeTitle method persists and composes the title, and showTitleDialog confirms it and
 * navigates.
 */
class TitleVillaActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTitleVillaBinding
    /**
     * Floor spinner entries. Index 0 is the placeholder, which clears floor_item. Index 1 has no
     * leading space and must match the literal compared in the floor listener exactly, because it
     * swaps the spinner for a free-text field.
     */
    private val FLOOR_ITEMS: Array<String> = arrayOf(
        "انتخاب",
        "دلخواه",
        "یک طبقه",
        " 2 طبقه",
        "3 طبقه",
        "4 طبقه",
        "5 طبقه",
        "دوبلکس",
        "تریبلکس"
    )
    /**
     * Parking spinner entries. Index 1 has a leading space, which the parking listener also
     * includes in its comparison. The numeric entries are later passed straight to
     * Integer.parseInt, so they must stay plain digits.
     */
    private val PARKING_ITEMS: Array<String> = arrayOf(
        "انتخاب",
        " دلخواه",
        "1",
        "2",
        "3",
        "4",
        "5"
    )
    /**
     * Warehouse size entries, each a number followed by a unit. The title builders strip every
     * non-digit before parsing, so "10 متر" becomes 10. Because the smallest entry is 5, the w < 5
     * branch of the "full" test can only be reached through the free-text field.
     */
    private val WAREHOUSE_ITEMS: Array<String> = arrayOf(
        "انتخاب",
        " دلخواه",
        "5 متر",
        "10 متر",
        "15 متر",
        "20 متر"
    )
    /**
     * Condition list used when AdvertisingActivity.index is "6". It has one entry more than the
     * sell list below. Neither list has a free-text option.
     */
    private val RENT_CONDITION_ITEMS: Array<String> = arrayOf(
        "انتخاب",
        " لابی مجلل",
        "فرعی دنج",
        "حیاط اختصاصی",
        "کلید نخورده",
        "ویو ابدی",
        "یک از دو",
        "قرارداد چند ساله"
    )
    /**
     * Condition list used when AdvertisingActivity.index is "5".
     */
    private val SELL_CONDITION_ITEMS: Array<String> = arrayOf(
        "انتخاب",
        " لابی مجلل",
        "فرعی دنج",
        "حیاط اختصاصی",
        "کلید نخورده",
        "ویو ابدی",
        "یک از دو"
    )

    /**
     * Created in onCreate and handed to the spinners by initSpinnerHintAndFloatingLabel.
     * conditionAdapter stays null unless index is "5" or "6", and in that case the non-null
     * assertion in onCreate throws.
     */
    var floorAdapter: ArrayAdapter<String>? = null
    var parkingAdapter: ArrayAdapter<String>? = null
    var warehouseAdapter: ArrayAdapter<String>? = null
    var conditionAdapter: ArrayAdapter<String>? = null

    /**
     * Current spinner choices. A choice is "" when the placeholder is selected, otherwise the
     * String the adapter returns, typed Any? because getItemAtPosition returns Any. They are read
     * through string templates, so null would render as the text "null".
     */
    var parking_item: Any? = null
    var warehouse_item: Any? = null
    var floor_item: Any? = null
    var condition_item: Any? = null

    /**
     * Parking value read back from preferences by the title builders. Unlike the other read-back
     * values, it is an instance field and not a companion field.
     */
    var sh_parkingSpinner: String? = null

    /**
     * Both are rebuilt each time showTitleDialog runs. The button listeners dismiss whichever
     * dialog is current.
     */
    var alertDialog: AlertDialog? = null
    var dialogBuilder: AlertDialog.Builder? = null

    /**
     * Parking count (p) and warehouse size (w), parsed in the title builders and used only by the
     * "full" test. Both start at 0 and keep their last value until a later parse replaces it.
     */
    var p: Int = 0
    var w: Int = 0

    /**
     * Opened in onCreate. Every later use happens in click handlers, so it is always assigned
     * before it is read.
     */
    lateinit var myPrefs: SharedPreferences

    /**
     * title_full is the "full" fragment of the title. cb receives the FULL flag read back from
     * preferences.
     */
    var title_full: String? = null
    var cb: String? = null

    var length: Int = 0

    /**
     * Set in onCreate from AdvertiserActivity.status. It stays null for any status other than 3, 4
     * or 5.
     */
    var title_type: String? = null

    /**
     * Companion fields are static. Their values outlive this activity instance and can be read
     * from other classes as TitleVillaActivity.final_title and so on. The title builders overwrite
     * them on every successful continue.
     */
    companion object {
        /**
         * Finished title, also stored under FINAL_TITLE. The dialog reads the stored copy, not
         * this field.
         */
        var final_title: String? = null

        /**
         * Age fragment: under 3 gives the new-build label, 3, 4 or 5 gives "N ساله", and over 5
         * gives "". For example, an age of 4 gives "4 ساله".
         */
        var title_age: String? = null

        /**
         * Room fragment. It is left empty when the area is large for the room count, and otherwise
         * is the room count followed by the bedroom word.
         */
        var title_room: String? = null

        /**
         * Values read back from preferences right after the title builders write them.
         * sh_floorSpinner is also edited before it goes into the title.
         */
        var sh_conditionsSpinner: String? = null

        var sh_warehouseSpinner: String? = null

        var sh_floorSpinner: String? = null

        var sh_district: String? = null

        var sh_room: String? = null

        var sh_area: String? = null

        var sh_buildingAge: String? = null
    }

    /**
     * Order matters here: binding must exist before initBottomLink and the restore step, and the
     * adapters must exist before they are assigned to the spinners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTitleVillaBinding.inflate(layoutInflater)
        // Passing the same flag as both value and mask turns fullscreen on without touching other
        // window flags.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        initBottomLink()

        // Restores only the four text fields and the elevator box, using the keys written by
        // onSaveInstanceState. "ech" is present only when the box was checked, so a missing key
        // leaves it unchecked.
        if (savedInstanceState != null) {
            binding.area.setText(savedInstanceState.getString("area"))
            binding.room.setText(savedInstanceState.getString("room"))
            binding.buildingAge.setText(savedInstanceState.getString("age"))
            binding.district.setText(savedInstanceState.getString("district"))
            if (savedInstanceState.getString("ech") == "1") {
                binding.elevatorCheckBox.isChecked = true
            }
        }

        // Each free-text field starts hidden. From then on, its visibility is the only marker that
        // the user picked the custom option, and both validation and the title builders branch on
        // it.
        binding.parkingEdt.visibility = View.GONE
        binding.warehouseEdt.visibility = View.GONE
        binding.floorEdt.visibility = View.GONE

        // Parking and warehouse choices are hidden until their checkbox is ticked. The checkbox
        // listeners below toggle them.
        binding.parkingLayout.visibility = View.GONE
        binding.warehouseLayout.visibility = View.GONE

        // Status 3, 4 and 5 each set the room labels and title_type. Any other status keeps the
        // layout's default labels. The continue button then does nothing beyond validation,
        // because no title builder matches.
        when (AdvertiserActivity.status) {
            3 -> {
                binding.roomTextview1.setText("تعداد خواب : ")
                binding.roomTextview2.setText(" خواب ")
                title_type = " ویلایی "
            }
            4 -> {
                binding.roomTextview1.setText("تعداد اتاق : ")
                binding.roomTextview2.setText(" اتاق  ")
                title_type = " ویلا "
            }
            5 -> {
                binding.roomTextview1.setText("تعداد اتاق : ")
                binding.roomTextview2.setText(" اتاق  ")
                title_type = " مستغلات "
            }
        }

        // The listener ignores its arguments and rereads isChecked, so the layout always follows
        // the box's current state.
        binding.parkingCheckBox.setOnCheckedChangeListener { _, _ ->
            if (binding.parkingCheckBox.isChecked) {
                binding.parkingLayout.visibility = View.VISIBLE
            } else {
                binding.parkingLayout.visibility = View.GONE
            }

        }

        binding.warehouseCheckBox.setOnCheckedChangeListener { _, _ ->
            if (binding.warehouseCheckBox.isChecked) {
                binding.warehouseLayout.visibility = View.VISIBLE
            } else {
                binding.warehouseLayout.visibility = View.GONE
            }

        }

        // All adapters share spinner_item for both the closed view and the drop-down rows.
        floorAdapter = ArrayAdapter(this, R.layout.spinner_item, FLOOR_ITEMS)
        parkingAdapter = ArrayAdapter(this, R.layout.spinner_item, PARKING_ITEMS)
        warehouseAdapter = ArrayAdapter(this, R.layout.spinner_item, WAREHOUSE_ITEMS)
        // "5" selects the sell conditions and "6" the rent conditions. Any other value leaves
        // conditionAdapter null.
        when (AdvertisingActivity.index) {
            "5" -> conditionAdapter = ArrayAdapter(this, R.layout.spinner_item, SELL_CONDITION_ITEMS)
            "6" -> conditionAdapter = ArrayAdapter(this, R.layout.spinner_item, RENT_CONDITION_ITEMS)
        }

        floorAdapter!!.setDropDownViewResource(R.layout.spinner_item)
        parkingAdapter!!.setDropDownViewResource(R.layout.spinner_item)
        warehouseAdapter!!.setDropDownViewResource(R.layout.spinner_item)
        conditionAdapter!!.setDropDownViewResource(R.layout.spinner_item)
        // Must run after the adapters are created, because it only assigns them to their spinners.
        initSpinnerHintAndFloatingLabel()

        // Three cases: the placeholder stores "", the custom entry hides the spinner and shows
        // floorEdt while leaving floor_item unchanged, and any other entry is stored as chosen. No
        // code in this class shows the spinner again, so after a custom choice the typed value is
        // used.
        binding.floorSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                when {parent.getItemAtPosition(position) == "انتخاب" ->{
                    floor_item = ""
                }
                    parent.getItemAtPosition(position) == "دلخواه" ->{
                        binding.floorSpinner.visibility = View.GONE
                        binding.floorEdt.visibility = View.VISIBLE
                    }
                    else ->
                        floor_item = parent.getItemAtPosition(position)

                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Same three cases as the floor listener. The custom literal here has a leading space to
        // match PARKING_ITEMS exactly. Without the space, picking it would be stored as a value
        // and later fail to parse.
        binding.parkingSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                when {parent.getItemAtPosition(position) == "انتخاب" ->{
                    parking_item = ""
                }
                    parent.getItemAtPosition(position) == " دلخواه" ->{
                        binding.parkingSpinner.visibility = View.GONE
                        binding.parkingEdt.visibility = View.VISIBLE
                    }
                    else ->
                        parking_item = parent.getItemAtPosition(position)

                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Same three cases, with the same leading-space match against WAREHOUSE_ITEMS.
        binding.warehouseSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                when {parent.getItemAtPosition(position) == "انتخاب" ->{
                    warehouse_item = ""
                }
                    parent.getItemAtPosition(position) == " دلخواه" ->{
                        binding.warehouseSpinner.visibility = View.GONE
                        binding.warehouseEdt.visibility = View.VISIBLE
                    }
                    else ->
                        warehouse_item = parent.getItemAtPosition(position)

                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Conditions have no custom option: the placeholder gives "" and every other entry is
        // stored as shown.
        binding.conditionsSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                when {parent.getItemAtPosition(position) == "انتخاب" ->{
                    condition_item = ""
                }
                    else ->
                        condition_item = parent.getItemAtPosition(position)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Private preferences file shared by the title builders and the dialog.
        myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE)

        // Checks run in a fixed order and stop at the first failure. The four required text fields
        // come first, then any visible custom field, then the parking and warehouse spinner
        // choices. Trimming with it <= ' ' removes spaces and control characters, so
        // whitespace-only input counts as empty.
        binding.continuee.setOnClickListener {
            if (binding.area.text.toString().trim { it <= ' ' }.equals("", ignoreCase = true)) {
                binding.area.error = "این فیلد نمیتواند خالی باشد !!!"
            } else if (binding.room.text.toString().trim { it <= ' ' }.equals("", ignoreCase = true)) {
                binding.room.error = "این فیلد نمیتواند خالی باشد !!!"
            } else if (binding.district.text.toString().trim { it <= ' ' }.equals("", ignoreCase = true)) {
                binding.district.error = "این فیلد نمیتواند خالی باشد !!!"
            } else if (binding.buildingAge.text.toString().trim { it <= ' ' }.equals("", ignoreCase = true)) {
                binding.buildingAge.error = "این فیلد نمیتواند خالی باشد !!!"
            } else if (binding.floorEdt.visibility == View.VISIBLE && binding.floorEdt.text.toString().trim { it <= ' ' }.equals("", ignoreCase = true)) {
                binding.floorEdt.error = "این فیلد نمیتواند خالی باشد !!!"

            } else if (binding.parkingEdt.visibility == View.VISIBLE && binding.parkingEdt.text.toString().trim { it <= ' ' }.equals("", ignoreCase = true)) {
                binding.parkingEdt.error = "این فیلد نمیتواند خالی باشد !!!"

            } else if (binding.warehouseEdt.visibility == View.VISIBLE && binding.warehouseEdt.text.toString().trim { it <= ' ' }.equals("", ignoreCase = true)) {
                binding.warehouseEdt.error = "این فیلد نمیتواند خالی باشد !!!"

            } else if (binding.parkingCheckBox.isChecked && binding.parkingEdt.visibility != View.VISIBLE && "$parking_item".trim { it <= ' ' }.equals("", ignoreCase = true)) {
                Toast.makeText(this, "تعداد پارکینگ مشخص نشده", Toast.LENGTH_SHORT).show()
            } else  if (binding.warehouseCheckBox.isChecked && binding.warehouseEdt.visibility != View.VISIBLE && "$warehouse_item".trim { it <= ' ' }.equals("", ignoreCase = true)) {
                Toast.makeText(this, "متراژ انباری مشخص نشده", Toast.LENGTH_SHORT).show()
            } else {
                // Reached only when every check passed. The title builders rely on this, for
                // example when parsing p from a non-blank parking choice.
                when (AdvertiserActivity.status) {
                    3 -> makeTitle1()
                    4 -> makeTitle2()
                    5 -> makeTitle3()
                }
            }
        }
    }

    /**
     * Persists the form to preferences, derives p, w and the "full" fragment, reads the stored
     * values back into the companion fields, then builds the age and room fragments and the final
     * title. area, room and buildingAge are parsed with toInt, which throws NumberFormatException
     * on text that is not an integer.
     */
    private fun makeTitle1(){
        val editor = myPrefs.edit()
        if (binding.floorEdt.visibility == View.VISIBLE)
            // A typed floor count gets the floor word appended, so "2" is stored as "2 طبقه ". A
            // spinner choice is stored as its entry text.
            editor.putString("F_SPINNER", "" + binding.floorEdt.text + " طبقه ")
        else
            editor.putString("F_SPINNER", "$floor_item")

        editor.putString("area", binding.area.text.toString())
        editor.putString("ROOM", binding.room.text.toString())
        editor.putString("DISTRICT", binding.district.text.toString())
        editor.putString("BUILDING_AGE", binding.buildingAge.text.toString())

        editor.putString("C_SPINNER", "$condition_item")
        if (binding.parkingCheckBox.isChecked) {
            editor.putString("PARKING_CB", "1")
            if (binding.parkingEdt.visibility == View.VISIBLE){
                editor.putString("P_SPINNER", binding.parkingEdt.text.toString())
                // Here p is parsed without a guard. Validation has already ensured that parkingEdt
                // is not blank when it is visible.
                p = Integer.parseInt(binding.parkingEdt.text.toString())
            }
            else {
                editor.putString("P_SPINNER", "$parking_item")
                p = Integer.parseInt("$parking_item")
            }
        } else {
            editor.putString("PARKING_CB", "0")
        }

        if (binding.warehouseCheckBox.isChecked) {
            editor.putString("WAREHOUSE_CB", "1")
            if (binding.warehouseEdt.visibility == View.VISIBLE){
                editor.putString("W_SPINNER", binding.warehouseEdt.text.toString())
                w = Integer.parseInt(binding.warehouseEdt.text.toString())

            }
            else {
                editor.putString("W_SPINNER", "$warehouse_item")
                // Removes the unit before parsing. For example, "15 متر" becomes "15", so w = 15.
                w = Integer.parseInt("$warehouse_item".replace("[^0-9]".toRegex(), ""))
            }
        } else {
            editor.putString("WAREHOUSE_CB", "0")
        }
        if (binding.elevatorCheckBox.isChecked) {
            editor.putString("ELEVATOR_CB", "1")
        } else {
            editor.putString("ELEVATOR_CB", "0")
        }
        // "Full" requires all three boxes ticked. With p < 2 and w < 5 (for example p = 1 and
        // custom w = 3), the fragment is the bare word. With p > 2 (for example p = 3), the count
        // is prefixed. p = 2 matches neither branch, so FULL is "0".
        if (binding.parkingCheckBox.isChecked && binding.warehouseCheckBox.isChecked && binding.elevatorCheckBox.isChecked && p < 2 && w < 5) {
            editor.putString("FULL", "1")
            title_full = "فول "
        } else {
            if (binding.parkingCheckBox.isChecked && binding.warehouseCheckBox.isChecked && binding.elevatorCheckBox.isChecked && p > 2) {
                editor.putString("FULL", "1")
                title_full = "" + p + "پارکینگ" + "فول "
            } else {
                editor.putString("FULL", "0")
                title_full = " "
            }
        }
        // apply updates the in-memory preferences at once and writes to disk later, which is why
        // the values read back below are already current.
        editor.apply()

        // Asking again for the same file name returns the same preferences object, so these reads
        // see what was just applied.
        myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE)
        sh_area = myPrefs.getString("area", "")
        sh_room = myPrefs.getString("ROOM", "")
        sh_district = myPrefs.getString("DISTRICT", "")
        sh_buildingAge = myPrefs.getString("BUILDING_AGE", "")

        sh_conditionsSpinner = myPrefs.getString("C_SPINNER", "")
        sh_warehouseSpinner = myPrefs.getString("W_SPINNER", "")
        sh_floorSpinner = myPrefs.getString("F_SPINNER", "")

        sh_parkingSpinner = myPrefs.getString("P_SPINNER", "")
        cb = myPrefs.getString("FULL", "")

        // The separate ifs cover every integer, because below 3, exactly 3, 4 and 5, and above 5
        // do not overlap. Each check parses the field again.
        if (binding.buildingAge.text.toString().toInt() < 3) {
            title_age = "نوساز"
        }
        if (binding.buildingAge.text.toString().toInt() == 3) {
            title_age = "3 ساله"
        }
        if (binding.buildingAge.text.toString().toInt() == 4) {
            title_age = "4 ساله"
        }
        if (binding.buildingAge.text.toString().toInt() == 5) {
            title_age = "5 ساله"
        }
        if (binding.buildingAge.text.toString().toInt() > 5) {
            title_age = ""
        }
        // The room fragment is dropped for area > 65 with at most 1 room, or for area > 130 with
        // at most 2 rooms. For example, 80 and 1 gives "", 100 and 2 gives "2خواب", and 150 and 2
        // gives "".
        title_room = if (binding.area.text.toString().toInt() > 65 && binding.room.text.toString().toInt() <= 1) {
            ""
        } else if (binding.area.text.toString().toInt() > 130 && binding.room.text.toString().toInt() <= 2) {
            ""
        } else {
            "" + sh_room + "خواب"
        }
        // A stored floor value of exactly "1" is left out of the title.
        if (sh_floorSpinner == "1") {
            sh_floorSpinner = ""
        }
        // Order: area, type label, floor, room, age, full, district, condition. Floor and room are
        // joined with no space between them.
        final_title = (binding.area.text.toString() + " متر ویلایی " + sh_floorSpinner + title_room + " " + title_age + " " + title_full + " " + binding.district.text.toString() + " " + sh_conditionsSpinner)
        // The same editor is reused for a second apply. FINAL_TITLE must be stored before
        // showTitleDialog runs, because the dialog reads it from preferences.
        editor.putString("FINAL_TITLE", final_title)
        editor.apply()
        showTitleDialog(R.layout.title_dialog)
    }

    /**
     * Same steps as makeTitle1, with three differences: p and w are parsed only from non-empty
     * text, p >= 2 takes the counted "full" branch, and the type label differs.
     */
    private fun makeTitle2(){
        val editor = myPrefs.edit()
        if (binding.floorEdt.visibility == View.VISIBLE)
            editor.putString("F_SPINNER", "" + binding.floorEdt.text + " طبقه ")
        else
            editor.putString("F_SPINNER", "$floor_item")

        editor.putString("area", binding.area.text.toString())
        editor.putString("ROOM", binding.room.text.toString())
        editor.putString("DISTRICT", binding.district.text.toString())
        editor.putString("BUILDING_AGE", binding.buildingAge.text.toString())

        editor.putString("C_SPINNER", "$condition_item")
        if (binding.parkingCheckBox.isChecked) {
            editor.putString("PARKING_CB", "1")
            if (binding.parkingEdt.visibility == View.VISIBLE){
                editor.putString("P_SPINNER", binding.parkingEdt.text.toString())
                // The isNotEmpty guards skip the parse for empty text, so p or w keeps its
                // previous value instead.
                if(binding.parkingEdt.text.toString().isNotEmpty())
                    p = Integer.parseInt(binding.parkingEdt.text.toString())

            }
            else {
                editor.putString("P_SPINNER", "$parking_item")
                if("$parking_item".isNotEmpty())
                    p = Integer.parseInt("$parking_item")
            }
        } else {
            editor.putString("PARKING_CB", "0")
        }

        if (binding.warehouseCheckBox.isChecked) {
            editor.putString("WAREHOUSE_CB", "1")
            if (binding.warehouseEdt.visibility == View.VISIBLE){
                editor.putString("W_SPINNER", binding.warehouseEdt.text.toString())
                if (binding.warehouseEdt.text.toString().isNotEmpty())
                    w = Integer.parseInt(binding.warehouseEdt.text.toString())
            }
            else {
                editor.putString("W_SPINNER", "$warehouse_item")
                if ("$warehouse_item".isNotEmpty())
                    w = Integer.parseInt("$warehouse_item".replace("[^0-9]".toRegex(), ""))
            }
        } else {
            editor.putString("WAREHOUSE_CB", "0")
        }
        if (binding.elevatorCheckBox.isChecked) {
            editor.putString("ELEVATOR_CB", "1")
        } else {
            editor.putString("ELEVATOR_CB", "0")
        }
        if (binding.parkingCheckBox.isChecked && binding.warehouseCheckBox.isChecked && binding.elevatorCheckBox.isChecked && p < 2 && w < 5) {
            editor.putString("FULL", "1")
            title_full = "فول "
        } else {
            // With >= instead of >, p = 2 with all boxes ticked gives "2پارکینگ فول " here, where
            // makeTitle1 gives FULL "0".
            if (binding.parkingCheckBox.isChecked && binding.warehouseCheckBox.isChecked && binding.elevatorCheckBox.isChecked && p >= 2) {
                editor.putString("FULL", "1")
                title_full = "" + p + "پارکینگ فول "
            } else {
                editor.putString("FULL", "0")
                title_full = " "
            }
        }
        editor.apply()
        myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE)
        sh_area = myPrefs.getString("area", "")
        sh_room = myPrefs.getString("ROOM", "")
        sh_district = myPrefs.getString("DISTRICT", "")
        sh_buildingAge = myPrefs.getString("BUILDING_AGE", "")

        sh_conditionsSpinner = myPrefs.getString("C_SPINNER", "")
        sh_warehouseSpinner = myPrefs.getString("W_SPINNER", "")
        sh_floorSpinner = myPrefs.getString("F_SPINNER", "")

        sh_parkingSpinner = myPrefs.getString("P_SPINNER", "")
        cb = myPrefs.getString("FULL","")

        if (binding.buildingAge.text.toString().toInt() < 3) {
            title_age = "نوساز"
        }
        if (binding.buildingAge.text.toString().toInt() == 3) {
            title_age = "3 ساله"
        }
        if (binding.buildingAge.text.toString().toInt() == 4) {
            title_age = "4 ساله"
        }
        if (binding.buildingAge.text.toString().toInt() == 5) {
            title_age = "5 ساله"
        }
        if (binding.buildingAge.text.toString().toInt() > 5) {
            title_age = ""
        }

        title_room = if (binding.area.text.toString().toInt() > 65 && binding.room.text.toString().toInt() <= 1) {
            ""
        } else if (binding.area.text.toString().toInt() > 130 && binding.room.text.toString().toInt() <= 2) {
            ""
        } else {
            "" + sh_room + "خواب"
        }
        if (sh_floorSpinner == "1") {
            sh_floorSpinner = ""
        }
        // Same composition as makeTitle1, with this builder's type label.
        final_title = (binding.area.text.toString() + " متر ویلا " + sh_floorSpinner + title_room + " " + title_age + " " + title_full + " " + binding.district.text.toString() + " " + sh_conditionsSpinner)
        editor.putString("FINAL_TITLE", final_title)
        editor.apply()
        showTitleDialog(R.layout.title_dialog)
    }

    /**
     * Same steps as makeTitle1, including unguarded parsing and the p > 2 threshold. Only the type
     * label and the counted "full" text differ.
     */
    private fun makeTitle3(){
        val editor = myPrefs.edit()
        if (binding.floorEdt.visibility == View.VISIBLE)
            editor.putString("F_SPINNER", "" + binding.floorEdt.text + " طبقه ")
        else
            editor.putString("F_SPINNER", "$floor_item")

        editor.putString("area", binding.area.text.toString())
        editor.putString("ROOM", binding.room.text.toString())
        editor.putString("DISTRICT", binding.district.text.toString())
        editor.putString("BUILDING_AGE", binding.buildingAge.text.toString())

        editor.putString("C_SPINNER", "$condition_item")
        if (binding.parkingCheckBox.isChecked) {
            editor.putString("PARKING_CB", "1")
            if (binding.parkingEdt.visibility == View.VISIBLE){
                editor.putString("P_SPINNER", binding.parkingEdt.text.toString())
                p = Integer.parseInt(binding.parkingEdt.text.toString())
            }
            else {
                editor.putString("P_SPINNER", "$parking_item")
                p = Integer.parseInt("$parking_item")
            }
        } else {
            editor.putString("PARKING_CB", "0")
        }

        if (binding.warehouseCheckBox.isChecked) {
            editor.putString("WAREHOUSE_CB", "1")
            if (binding.warehouseEdt.visibility == View.VISIBLE){
                editor.putString("W_SPINNER", binding.warehouseEdt.text.toString())
                w = Integer.parseInt(binding.warehouseEdt.text.toString())

            }
            else {
                editor.putString("W_SPINNER", "$warehouse_item")
                w = Integer.parseInt("$warehouse_item".replace("[^0-9]".toRegex(), ""))
            }
        } else {
            editor.putString("WAREHOUSE_CB", "0")
        }
        if (binding.elevatorCheckBox.isChecked) {
            editor.putString("ELEVATOR_CB", "1")
        } else {
            editor.putString("ELEVATOR_CB", "0")
        }
        if (binding.parkingCheckBox.isChecked && binding.warehouseCheckBox.isChecked && binding.elevatorCheckBox.isChecked && p < 2 && w < 5) {
            editor.putString("FULL", "1")
            title_full = "فول "
        } else {
            if (binding.parkingCheckBox.isChecked && binding.warehouseCheckBox.isChecked && binding.elevatorCheckBox.isChecked && p > 2) {
                editor.putString("FULL", "1")
                // The count, parking word and "full" word are joined with no spaces. For example,
                // p = 3 gives "3پارکینگفول ".
                title_full = "" + p + "پارکینگفول "
            } else {
                editor.putString("FULL", "0")
                title_full = " "
            }
        }
        editor.apply()

        myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE)
        sh_area = myPrefs.getString("area", "")
        sh_room = myPrefs.getString("ROOM", "")
        sh_district = myPrefs.getString("DISTRICT", "")
        sh_buildingAge = myPrefs.getString("BUILDING_AGE", "")

        sh_conditionsSpinner = myPrefs.getString("C_SPINNER", "")
        sh_warehouseSpinner = myPrefs.getString("W_SPINNER", "")
        sh_floorSpinner = myPrefs.getString("F_SPINNER", "")

        sh_parkingSpinner = myPrefs.getString("P_SPINNER", "")
        cb = myPrefs.getString("FULL", "")

        if (binding.buildingAge.text.toString().toInt() < 3) {
            title_age = "نوساز"
        }
        if (binding.buildingAge.text.toString().toInt() == 3) {
            title_age = "3 ساله"
        }
        if (binding.buildingAge.text.toString().toInt() == 4) {
            title_age = "4 ساله"
        }
        if (binding.buildingAge.text.toString().toInt() == 5) {
            title_age = "5 ساله"
        }
        if (binding.buildingAge.text.toString().toInt() > 5) {
            title_age = ""
        }
        title_room = if (binding.area.text.toString().toInt() > 65 && binding.room.text.toString().toInt() <= 1) {
            ""
        } else if (binding.area.text.toString().toInt() > 130 && binding.room.text.toString().toInt() <= 2) {
            ""
        } else {
            "" + sh_room + "خواب"
        }
        if (sh_floorSpinner == "1") {
            sh_floorSpinner = ""
        }
        // Same composition as makeTitle1, with this builder's type label.
        final_title = (binding.area.text.toString() + " متر مستغلات " + sh_floorSpinner + title_room + " " + title_age + " " + title_full + " " + binding.district.text.toString() + " " + sh_conditionsSpinner)
        editor.putString("FINAL_TITLE", final_title)
        editor.apply()
        showTitleDialog(R.layout.title_dialog)

    }

    /**
     * The layout must contain the ids next, edit and textView. The title comes from FINAL_TITLE in
     * preferences. The next button routes on index and status and then dismisses, while the edit
     * button only dismisses so the form can be changed and submitted again.
     */
    private fun showTitleDialog(layoutResId: Int) {
        dialogBuilder = AlertDialog.Builder(this)
        // Inflated with no parent because the dialog becomes its container through setView.
        val layoutView = layoutInflater.inflate(layoutResId, null)
        val buttonNext = layoutView.findViewById<Button>(R.id.next)
        val buttonEdit = layoutView.findViewById<Button>(R.id.edit)
        val text = layoutView.findViewById<TextView>(R.id.textView)

        dialogBuilder!!.setView(layoutView)
        alertDialog = dialogBuilder!!.create()
        myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE)
        text.text = myPrefs.getString("FINAL_TITLE", "")

        alertDialog!!.show()

        buttonNext.setOnClickListener {
            // Status 3 opens the Villaei detail screens, and status 4 and 5 both open the Villa
            // detail screens. Sell or rent follows index "5" or "6". Any other combination opens
            // nothing, but the dialog is still dismissed.
            if (AdvertisingActivity.index == "5" && AdvertiserActivity.status == 3)
                startActivity(Intent(this, SellVillaeiDetailActivity::class.java))
            else if (AdvertisingActivity.index == "6" && AdvertiserActivity.status == 3)
                startActivity(Intent(this, RentVillaeiDetailActivity::class.java))
            else if (AdvertisingActivity.index == "5" && AdvertiserActivity.status == 4)
                startActivity(Intent(this, SellVillaDetailActivity::class.java))
            else if (AdvertisingActivity.index == "6" && AdvertiserActivity.status == 4)
                startActivity(Intent(this, RentVillaDetailActivity::class.java))
            else if (AdvertisingActivity.index == "5" && AdvertiserActivity.status == 5)
                startActivity(Intent(this, SellVillaDetailActivity::class.java))
            else if (AdvertisingActivity.index == "6" && AdvertiserActivity.status == 5){
                startActivity(Intent(this  , RentVillaDetailActivity::class.java))
                }

            alertDialog!!.dismiss()
        }

        buttonEdit.setOnClickListener { alertDialog!!.dismiss() }
        // A transparent window background leaves only the inflated layout's own drawing visible.
        alertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Assigns the adapters built in onCreate, so the spinners show FLOOR_ITEMS, PARKING_ITEMS,
     * WAREHOUSE_ITEMS and the chosen condition list.
     */
    private fun initSpinnerHintAndFloatingLabel() {
        binding.floorSpinner.adapter = floorAdapter
        binding.parkingSpinner.adapter = parkingAdapter
        binding.warehouseSpinner.adapter = warehouseAdapter
        binding.conditionsSpinner.adapter = conditionAdapter
    }

    /**
     * Saves the four text fields under the keys onCreate restores. "ech" is written only when the
     * elevator box is checked.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("area", binding.area.text.toString())
        outState.putString("room", binding.room.text.toString())
        outState.putString("district", binding.district.text.toString())
        outState.putString("age", binding.buildingAge.text.toString())

        if (binding.elevatorCheckBox.isChecked) {
            outState.putString("ech", "1")
        }
    }

    /**
     * Each of the four bottom items starts its activity and recolors the bar so the tapped item
     * uses the active color and the other three the inactive one. overridePendingTransition(0, 0)
     * turns off the transition animation. The recoloring applies to this activity's own bar, after
     * the new activity has been started.
     */
    private fun initBottomLink() {
        // Home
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

            overridePendingTransition(0, 0)
        }

        // Shop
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

        // Cart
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

        // Profile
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
}
