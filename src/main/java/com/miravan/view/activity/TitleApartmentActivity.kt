/*
 * Collects an apartment listing's area, room count, unit count, district, building age, three
 * amenity checkboxes and a condition picked from a spinner, then builds a one-line title from
 * them. AdvertiserActivity.status chooses the spinner's adapter, which selection field the spinner
 * fills and which builder runs: makeTitle1 for the plain title, or makeTitle2, which adds a fixed
 * phrase after the area. Each builder writes the inputs to the "myPrefs" SharedPreferences and
 * reads them back into the companion fields. It then derives unit, age and room labels, stores
 * FINAL_TITLE and opens a dialog that shows the title. From that dialog, AdvertisingActivity.index
 * and the status pick the next detail screen, and a bottom bar links to four other screens.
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityTitleApartmentBinding

class TitleApartmentActivity : AppCompatActivity() {

    /**
     * Process-wide fields, public to other classes, that outlive this activity instance. The sh_
     * fields and cb hold the values read back from preferences, and the title_ fields and
     * final_title hold the parts and result of the last title built.
     */
    companion object {
        var sh_area: String? = null
        var sh_room: String? = null
        var sh_unit: String? = null
        var sh_district: String? = null
        var sh_building_age: String? = null
        var sh_conditions_spinner: String? = null
        /**
         * Holds the stored FULL flag: "1" only when parking, warehouse and elevator were all
         * checked, otherwise "0".
         */
        var cb: String? = null
        var final_title: String? = null
        var title_room: String? = null
        var title_age: String? = null
        var title_full: String? = null
        var title_unit: String? = null
    }


    private lateinit var binding: ActivityTitleApartmentBinding

    /**
     * Text of the spinner choice when status is anything other than 2. It stays null until the
     * spinner reports a selection, and the placeholder first entry is stored as a single space.
     */
    var item: String? = null
    /**
     * Spinner choice for status 2, filled under the same rules as item.
     */
    var presell_item: String? = null

    private lateinit var adapter: ArrayAdapter<String>
    /**
     * The first entry is the placeholder that the selection listener turns into a single space.
     * Both lists hold the same entries.
     */
    private val ITEMS = arrayOf(
        "انتخاب",
        "لابی مجلل",
        "فرعی دنج",
        "حیاط اختصاصی",
        "2 پارکینگ",
        "کلیدنخورده",
        "بهترین طبقه",
        "ویو ابدی"
    )

    private lateinit var presellAdapter: ArrayAdapter<String>
    private val PRESELL_ITEMS = arrayOf(
        "انتخاب",
        "لابی مجلل",
        "فرعی دنج",
        "حیاط اختصاصی",
        "2 پارکینگ",
        "کلیدنخورده",
        "بهترین طبقه",
        "ویو ابدی"
    )

    var length = 0

    /**
     * The "myPrefs" store, opened in onCreate and opened again before each read in the builders
     * and the dialog.
     */
    lateinit var myPrefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTitleApartmentBinding.inflate(layoutInflater)
        // Fullscreen is set before setContentView so that the window starts without the status
        // bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        // The bottom-bar listeners depend only on the binding, so they can be wired before any
        // state is restored.
        initBottomLink()


        //اگه کانفیگ تغییر کنه فیلدها خالی نشند
        if (savedInstanceState != null) {
            binding.area.setText(savedInstanceState.getString("area"))
            binding.room.setText(savedInstanceState.getString("room"))
            binding.buildingAge.setText(savedInstanceState.getString("age"))
            binding.unit.setText(savedInstanceState.getString("unit"))
            binding.district.setText(savedInstanceState.getString("district"))
            // onSaveInstanceState writes these keys only for checked boxes. A missing key reads as
            // null here, so an unchecked box keeps its default unchecked state.
            if (savedInstanceState.getString("pch") == "1") {
                binding.parkingCheckBox.isChecked = true
            }
            if (savedInstanceState.getString("wch") == "1") {
                binding.warehouseCheckBox.isChecked = true
            }
            if (savedInstanceState.getString("ech") == "1") {
                binding.elevatorCheckBox.isChecked = true
            }
        }



        // Both adapters are built every time. initSpinnerHintAndFloatingLabel then attaches one of
        // them according to the status.
        adapter = ArrayAdapter<String>(this, R.layout.spinner_item, ITEMS)
        presellAdapter = ArrayAdapter<String>(this, R.layout.spinner_item, PRESELL_ITEMS)
        initSpinnerHintAndFloatingLabel()

        // Which field receives the choice must match the builder picked in the continue handler:
        // status 2 writes presell_item for makeTitle2, and every other status writes item for
        // makeTitle1.
        binding.conditionsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (AdvertiserActivity.status == 1) {
                    item =  if (parent.getItemAtPosition(position).toString() != "انتخاب")
                        parent.getItemAtPosition(position).toString() else " "
                }else if (AdvertiserActivity.status == 2){
                    presell_item =  if (parent.getItemAtPosition(position).toString() != "انتخاب")
                        parent.getItemAtPosition(position).toString() else " "
                }else {
                    // Any other status also stores the first entry as a single space.
                    item =  if (parent.getItemAtPosition(position).toString() != "انتخاب")
                        parent.getItemAtPosition(position).toString() else " "

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE)

        // Checks that each text field is non-empty after trimming and marks empty ones with an
        // error. The title is built only when age, area, room and unit are all non-empty. The
        // district check shows its error but does not take part in that decision.
        binding.continuee.setOnClickListener {

            var str = binding.area.text.toString()
            var left = 0
            var right: Int = str.length - 1
            var foundCharLeft = false

            // Traverse String: skip leading blanks first, then trailing ones
            while (left <= right) {
                // A character counts as blank when its code is at most that of a space, so control
                // characters are trimmed as well as spaces. For example, "  12 " stops left at 2
                // and right at 3, which gives "12".
                val blank = str[if (!foundCharLeft) left else right] <= ' '
                if (!foundCharLeft) {
                    // Trim the left end
                    if (!blank) {
                        foundCharLeft = true
                    } else {
                        left++
                    }
                } else {
                    // Trim the right end
                    if (!blank) {
                        break
                    }
                    right--
                }
            }
            // When the field is empty, right starts at -1 and the loop never runs. When the field
            // is all blanks, left moves past right; "   " ends with left 3 and right 2. In both
            // cases subSequence returns "", which triggers the error below.
            str = str.subSequence(left, right + 1).toString()
            if (str.equals("", ignoreCase = true)) {
                binding.area.error = "این فیلد نمیتواند خالی باشد !!!"
            }


            // The room, unit, district and age fields are trimmed the same way. The trimmed copies
            // are used only for the emptiness checks, and the builders read the views directly.
            var room = binding.room.text.toString()
            left = 0
            right = room.length - 1
            foundCharLeft = false

            // Traverse String: skip leading blanks first, then trailing ones
            while (left <= right) {
                val blank = room[if (!foundCharLeft) left else right] <= ' '
                if (!foundCharLeft) {
                    // Trim the left end
                    if (!blank) {
                        foundCharLeft = true
                    } else {
                        left++
                    }
                } else {
                    // Trim the right end
                    if (!blank) {
                        break
                    }
                    right--
                }
            }
            room = room.subSequence(left, right + 1).toString()
            if (room.equals("", ignoreCase = true)) {
                binding.room.error = "این فیلد نمیتواند خالی باشد !!!"
            }



            var unit = binding.unit.text.toString()
            left = 0
            right = unit.length - 1
            foundCharLeft = false

            // Traverse String: skip leading blanks first, then trailing ones
            while (left <= right) {
                val blank = unit[if (!foundCharLeft) left else right] <= ' '
                if (!foundCharLeft) {
                    // Trim the left end
                    if (!blank) {
                        foundCharLeft = true
                    } else {
                        left++
                    }
                } else {
                    // Trim the right end
                    if (!blank) {
                        break
                    }
                    right--
                }
            }
            unit = unit.subSequence(left, right + 1).toString()
            if (unit.equals("", ignoreCase = true)) {
                binding.unit.error = "این فیلد نمیتواند خالی باشد !!!"
            }



            var district= binding.district.text.toString()
            left = 0
            right = district.length - 1
            foundCharLeft = false

            // Traverse String: skip leading blanks first, then trailing ones
            while (left <= right) {
                val blank = district[if (!foundCharLeft) left else right] <= ' '
                if (!foundCharLeft) {
                    // Trim the left end
                    if (!blank) {
                        foundCharLeft = true
                    } else {
                        left++
                    }
                } else {
                    // Trim the right end
                    if (!blank) {
                        break
                    }
                    right--
                }
            }
            district = district.subSequence(left, right + 1).toString()
            if (district.equals("", ignoreCase = true)) {
                binding.district.error = "این فیلد نمیتواند خالی باشد !!!"
            }



            var age = binding.buildingAge.text.toString()
            left = 0
            right = age.length - 1
            foundCharLeft = false

            // Traverse String: skip leading blanks first, then trailing ones
            while (left <= right) {
                val blank = age[if (!foundCharLeft) left else right] <= ' '
                if (!foundCharLeft) {
                    // Trim the left end
                    if (!blank) {
                        foundCharLeft = true
                    } else {
                        left++
                    }
                } else {
                    // Trim the right end
                    if (!blank) {
                        break
                    }
                    right--
                }
            }
            age = age.subSequence(left, right + 1).toString()
            if (age.equals("", ignoreCase = true)) {
                // Age is checked first, so an empty age shows only its own error in this branch.
                // Area, room and unit are checked again here because their earlier checks only set
                // errors and do not stop the handler.
                binding.buildingAge.error = "این فیلد نمیتواند خالی باشد !!!"
            } else if (str.isNotEmpty() && room.isNotEmpty() && unit.isNotEmpty()) {
                // the title is built from the numeric fields, so none of them may be empty

                if (AdvertiserActivity.status == 1){
                    makeTitle1()
                }else if (AdvertiserActivity.status == 2){
                    makeTitle2()
                }else {
                    makeTitle1()
                }

            }


        }


    }

    /**
     * Status 1 uses ITEMS. Status 2 and any other status use PRESELL_ITEMS.
     */
    private fun initSpinnerHintAndFloatingLabel() {
        if (AdvertiserActivity.status == 1){
            binding.conditionsSpinner.adapter = adapter
        }else if (AdvertiserActivity.status == 2){
            binding.conditionsSpinner.adapter =  presellAdapter
        }else {
            binding.conditionsSpinner.adapter = presellAdapter
        }

    }


    /**
     * Builds the plain title. Its steps run in this order: store the inputs and flags, apply, read
     * them back into the companion fields, derive the labels, store FINAL_TITLE, apply again, and
     * show the dialog. The dialog reads FINAL_TITLE back from preferences, so the second apply has
     * to happen first. unit, buildingAge, area and room must each hold a decimal integer string,
     * because each one goes through Integer.parseInt, which throws NumberFormatException on
     * anything else.
     */
    private fun makeTitle1() {

        val myEdit = myPrefs.edit()


        // If no selection has reached item yet, it is null. Putting a null string works like
        // removing the key, so the read-back below then returns its default of a single space.
        myEdit.putString("SPINNER", item)
        myEdit.putString("AREA", binding.area.text.toString())
        myEdit.putString("ROOM", binding.room.text.toString())
        myEdit.putString("UNIT", binding.unit.text.toString())
        myEdit.putString("DISTRICT", binding.district.text.toString())
        myEdit.putString("BUILDING_AGE", binding.buildingAge.text.toString())

        if (binding.parkingCheckBox.isChecked) {
            myEdit.putString("PARKING_CB", "1")
        } else {
            myEdit.putString("PARKING_CB", "0")
        }

        if (binding.warehouseCheckBox.isChecked) {
            myEdit.putString("WAREHOUSE_CB", "1")
        } else {
            myEdit.putString("WAREHOUSE_CB", "0")
        }

        if (binding.elevatorCheckBox.isChecked) {
            myEdit.putString("ELEVATOR_CB", "1")
        } else {
            myEdit.putString("ELEVATOR_CB", "0")
        }


        // FULL is "1" and title_full is the full-amenities label only when all three boxes are
        // checked. Any other combination stores "0" and a single space, and that space still takes
        // a slot in the title.
        if (binding.parkingCheckBox.isChecked) {
            if (binding.warehouseCheckBox.isChecked) {
                if (binding.elevatorCheckBox.isChecked) {
                    myEdit.putString("FULL", "1")
                    title_full = "فول امکانات"
                } else {
                    myEdit.putString("FULL", "0")
                    title_full = " "
                }
            } else {
                myEdit.putString("FULL", "0")
                title_full = " "
            }
        } else {
            myEdit.putString("FULL", "0")
            title_full = " "
        }



        // apply updates the in-memory map at once, so the reads just below already see these
        // values even before the disk write finishes.
        myEdit.apply()

        myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE)
        sh_area = myPrefs.getString("AREA", "")
        sh_room = myPrefs.getString("ROOM", "")
        sh_unit = myPrefs.getString("UNIT", "")
        sh_district = myPrefs.getString("DISTRICT", "")
        sh_building_age = myPrefs.getString("BUILDING_AGE", "")
        sh_conditions_spinner = myPrefs.getString("SPINNER", " ")
        cb = myPrefs.getString("FULL", "")



        // Worked values: unit 1 gives the single-unit label, and 2 or 3 give the few-units label.
        // Unit 0 or unit 7 meet the range check below and give "". The value is parsed again in
        // every condition.
        if (Integer.parseInt(binding.unit.text.toString()) == 1) {
            title_unit = "تک واحدی"
        }
        if (Integer.parseInt(binding.unit.text.toString()) == 2) {
            title_unit = "کم واحد"
        } else if (Integer.parseInt(binding.unit.text.toString()) == 3) {
            title_unit = "کم واحد"
        }
        // 1 gives the single-unit label, 2 or 3 the few-units label, above 3 or below 1 an empty
        // string.
        if (Integer.parseInt(binding.unit.text.toString()) > 3 || Integer.parseInt(binding.unit.text.toString()) < 1) {
            title_unit = ""
        }
        // Any age below 3, including 0 or a negative number, gets the first label. Ages 3, 4 and 5
        // get their own labels, and anything above 5 gets "". For example, an age of 10 leaves the
        // age out of the title.
        if (Integer.parseInt(binding.buildingAge.text.toString()) < 3) {
            title_age = "نوساز"
        }
        if (Integer.parseInt(binding.buildingAge.text.toString()) == 3) {
            title_age = "3 ساله"
        }
        if (Integer.parseInt(binding.buildingAge.text.toString()) == 4) {
            title_age = "4 ساله"
        }
        if (Integer.parseInt(binding.buildingAge.text.toString()) == 5) {
            title_age = "5 ساله"
        }
        if (Integer.parseInt(binding.buildingAge.text.toString()) > 5) {
            title_age = ""
        }

        // the room count is left out when it is small for the area
        if (Integer.parseInt(binding.area.text.toString()) > 65 && Integer.parseInt(binding.room.text.toString()) <= 1) {
            title_room = ""
        } else if (Integer.parseInt(binding.area.text.toString()) > 130 && Integer.parseInt(binding.room.text.toString()) <= 2) {
            title_room = ""
        } else {
            title_room = "${sh_room}خواب"
        }



        if (title_room == "") {
            final_title =
                "${binding.area.text} متر  ${binding.district.text} $title_age $title_full $title_unit $sh_conditions_spinner"
        }

        if (title_unit == "") {
            final_title =
                "${binding.area.text} متر  $title_room ${binding.district.text} $title_age $title_full $sh_conditions_spinner"
        }

        if (title_unit == "" && title_room == "") {
            final_title =
                "${binding.area.text} متر  ${binding.district.text} $title_age $title_full $sh_conditions_spinner"
        }

        if (title_unit == "" && title_room == "" && title_age == "") {
            final_title =
                "${binding.area.text} متر  ${binding.district.text} $title_full $sh_conditions_spinner"
        }

        // Whatever the conditions above assigned, this if/else decides the stored value. For
        // example, with area 100, room 2, age 10, unit 5 and no amenities, the title becomes the
        // area, the metre word, "2" plus the room word, the district, a space for amenities, an
        // empty unit label and the spinner text.
        if (title_age == "") {
            final_title =
                "${binding.area.text} متر  $title_room ${binding.district.text} $title_full $title_unit $sh_conditions_spinner"
        } else {
            final_title =
                "${binding.area.text} متر  $title_room ${binding.district.text} $title_age $title_full $title_unit $sh_conditions_spinner"
        }



        // The same editor is reused after the first apply. Only FINAL_TITLE is pending at this
        // point, so this second apply writes just the title.
        myEdit.putString("FINAL_TITLE", final_title)

        myEdit.apply()
        showTitleDialog(R.layout.title_dialog)

    }



    /**
     * Follows the same steps and label rules as makeTitle1. It differs in two ways: it reads
     * presell_item, and each title carries the extra fixed phrase after the area word. Its numeric
     * fields must also parse as integers.
     */
    private fun makeTitle2() {

        val myEdit = myPrefs.edit()


        // presell_item is stored instead of item, so status 2 needs the listener to have written
        // presell_item.
        myEdit.putString("SPINNER", presell_item)
        myEdit.putString("AREA", binding.area.text.toString())
        myEdit.putString("ROOM", binding.room.text.toString())
        myEdit.putString("UNIT", binding.unit.text.toString())
        myEdit.putString("DISTRICT", binding.district.text.toString())
        myEdit.putString("BUILDING_AGE", binding.buildingAge.text.toString())

        if (binding.parkingCheckBox.isChecked) {
            myEdit.putString("PARKING_CB", "1")
        } else {
            myEdit.putString("PARKING_CB", "0")
        }

        if (binding.warehouseCheckBox.isChecked) {
            myEdit.putString("WAREHOUSE_CB", "1")
        } else {
            myEdit.putString("WAREHOUSE_CB", "0")
        }

        if (binding.elevatorCheckBox.isChecked) {
            myEdit.putString("ELEVATOR_CB", "1")
        } else {
            myEdit.putString("ELEVATOR_CB", "0")
        }


        if (binding.parkingCheckBox.isChecked) {
            if (binding.warehouseCheckBox.isChecked) {
                if (binding.elevatorCheckBox.isChecked) {
                    myEdit.putString("FULL", "1")
                    title_full = "فول امکانات"
                } else {
                    myEdit.putString("FULL", "0")
                    title_full = " "
                }
            } else {
                myEdit.putString("FULL", "0")
                title_full = " "
            }
        } else {
            myEdit.putString("FULL", "0")
            title_full = " "
        }



        myEdit.apply()

        myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE)
        sh_area = myPrefs.getString("AREA", "")
        sh_room = myPrefs.getString("ROOM", "")
        sh_unit = myPrefs.getString("UNIT", "")
        sh_district = myPrefs.getString("DISTRICT", "")
        sh_building_age = myPrefs.getString("BUILDING_AGE", "")
        // The default here is "" rather than the single space used in makeTitle1. If presell_item
        // was null and its key was removed, the spinner slot in this title is empty.
        sh_conditions_spinner = myPrefs.getString("SPINNER", "")
        cb = myPrefs.getString("FULL", "")



        if (Integer.parseInt(binding.unit.text.toString()) == 1) {
            title_unit = "تک واحدی"
        }
        if (Integer.parseInt(binding.unit.text.toString()) == 2) {
            title_unit = "کم واحد"
        } else if (Integer.parseInt(binding.unit.text.toString()) == 3) {
            title_unit = "کم واحد"
        }
        if (Integer.parseInt(binding.unit.text.toString()) > 3 || Integer.parseInt(binding.unit.text.toString()) < 1) {
            title_unit = ""
        }
        if (Integer.parseInt(binding.buildingAge.text.toString()) < 3) {
            title_age = "نوساز"
        }
        if (Integer.parseInt(binding.buildingAge.text.toString()) == 3) {
            title_age = "3 ساله"
        }
        if (Integer.parseInt(binding.buildingAge.text.toString()) == 4) {
            title_age = "4 ساله"
        }
        if (Integer.parseInt(binding.buildingAge.text.toString()) == 5) {
            title_age = "5 ساله"
        }
        if (Integer.parseInt(binding.buildingAge.text.toString()) > 5) {
            title_age = ""
        }

        // the room count is left out when it is small for the area
        if (Integer.parseInt(binding.area.text.toString()) > 65 && Integer.parseInt(binding.room.text.toString()) <= 1) {
            title_room = ""
        } else if (Integer.parseInt(binding.area.text.toString()) > 130 && Integer.parseInt(binding.room.text.toString()) <= 2) {
            title_room = ""
        } else {
            title_room = "${sh_room}خواب"
        }



        if (title_room == "") {
            final_title =
                "${binding.area.text} متر پیش فروش ${binding.district.text} $title_age $title_full $title_unit $sh_conditions_spinner"
        }

        if (title_unit == "") {
            final_title =
                "${binding.area.text} متر پیش فروش $title_room ${binding.district.text} $title_age $title_full $sh_conditions_spinner"
        }

        if (title_unit == "" && title_room == "") {
            final_title =
                "${binding.area.text} متر پیش فروش ${binding.district.text} $title_age $title_full $sh_conditions_spinner"
        }

        if (title_unit == "" && title_room == "" && title_age == "") {
            final_title =
                "${binding.area.text} متر پیش فروش ${binding.district.text} $title_full $sh_conditions_spinner"
        }

        // As in makeTitle1, this if/else gives final_title its stored value.
        if (title_age == "") {
            final_title =
                "${binding.area.text} متر پیش فروش $title_room ${binding.district.text} $title_full $title_unit $sh_conditions_spinner"
        } else {
            final_title =
                "${binding.area.text} متر پیش فروش $title_room ${binding.district.text} $title_age $title_full $title_unit $sh_conditions_spinner"
        }



        myEdit.putString("FINAL_TITLE", final_title)

        myEdit.apply()
        showTitleDialog(R.layout.title_dialog)

    }

    /**
     * The text fields are always saved, even when empty. The checkbox keys are written only when
     * checked, which onCreate relies on when it compares against "1".
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putString("area", binding.area.text.toString())
        savedInstanceState.putString("room", binding.room.text.toString())
        savedInstanceState.putString("unit", binding.unit.text.toString())
        savedInstanceState.putString("district", binding.district.text.toString())
        savedInstanceState.putString("age", binding.buildingAge.text.toString())
        if (binding.parkingCheckBox.isChecked) {
            savedInstanceState.putString("pch", "1")
        }
        if (binding.warehouseCheckBox.isChecked) {
            savedInstanceState.putString("wch", "1")
        }
        if (binding.elevatorCheckBox.isChecked) {
            savedInstanceState.putString("ech", "1")
        }
    }



    /**
     * Kept as fields so that the button listeners created in showTitleDialog can dismiss the same
     * dialog they belong to.
     */
    var dialogBuilder: AlertDialog.Builder? = null
    var alertDialog: AlertDialog? = null

    /**
     * Inflates the given layout, shows FINAL_TITLE read back from preferences, and wires the two
     * buttons. It must be called after FINAL_TITLE has been applied, because it shows whatever the
     * store holds at that moment, or "" if the key is absent.
     */
    private fun showTitleDialog(layout: Int) {

        dialogBuilder = AlertDialog.Builder(this)
        val layoutView = layoutInflater.inflate(layout, null)


        val nxtbm = layoutView.findViewById<Button>(R.id.next)
        val editbm = layoutView.findViewById<Button>(R.id.edit)

        val showTitle = layoutView.findViewById<TextView>(R.id.textView)



        dialogBuilder!!.setView(layoutView)
        alertDialog = dialogBuilder!!.create()

        myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE)

        showTitle.text =  myPrefs.getString("FINAL_TITLE", "")

        alertDialog!!.show()

        // Routing: index "1" with status 1 opens the sell detail screen, index "1" with status 2
        // opens the presell detail screen, and index "2" opens the rent detail screen for any
        // status. Any other combination starts nothing, but the dialog is still dismissed.
        nxtbm.setOnClickListener {

            if (AdvertisingActivity.index == "1" && AdvertiserActivity.status == 1){
                startActivity(Intent(this, SellApartmentDetailActivity::class.java))
            }else if (AdvertisingActivity.index == "1" && AdvertiserActivity.status == 2){
                startActivity(Intent(this, PresellDetailActivity::class.java))
            }else if (AdvertisingActivity.index == "2"){
                startActivity(Intent(this, RentApartmentDetailActivity::class.java))
            }
            alertDialog!!.dismiss()

        }
        // Only closes the dialog, so the form keeps its values and the user can change them and
        // press continue again.
        editbm.setOnClickListener {

            alertDialog!!.dismiss()
        }
        // The window exists once show has run, and a transparent background leaves only the
        // inflated layout's own drawing visible.
        alertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    /**
     * Every bottom-bar item starts its screen and recolours all four icons and labels so that only
     * the tapped one uses the active colour. overridePendingTransition(0,0) is called after
     * startActivity to turn off that transition's animation.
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

            overridePendingTransition(0,0)
        }


        // Same pattern as home: the shop pair gets the active colour and the other three pairs get
        // the inactive colour.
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


            overridePendingTransition(0,0)
        }




        // Cart follows the same pattern, with only the cart icon and label in the active colour.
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

            overridePendingTransition(0,0)
        }

        // Profile follows the same pattern, with only the profile icon and label in the active
        // colour.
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


            overridePendingTransition(0,0)
        }



    }


}
