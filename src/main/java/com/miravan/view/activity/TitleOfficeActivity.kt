/*
 * Collects the details of an office listing: area, rooms, units, district, building age, three
 * amenity check boxes and a condition spinner. It checks that the five text fields are not blank,
 * then builds a one-line listing title. makeTitle writes every input to the "myPrefs"
 * SharedPreferences, reads part of it back into the companion fields, and derives phrases for
 * units, age, rooms and amenities. It stores the composed text under FINAL_TITLE before
 * showTitleDialog reads that key, so the two must run in that order. The dialog either returns to
 * editing or opens the sell or rent detail screen that AdvertisingActivity.index selects.
 */
package com.miravan.view.activity

import android.annotation.SuppressLint
import android.content.Context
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
import com.miravan.databinding.ActivityTitleOfficeBinding

/**
 * Text fields are handled as raw strings until makeTitle, which converts area, room, unit and
 * buildingAge with toInt only after the blank checks have passed.
 */
class TitleOfficeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTitleOfficeBinding

    /**
     * The first entry is the placeholder that the spinner listener turns into a single space.
     * Every other entry is appended verbatim at the end of the title, and the spinner position
     * indexes this array through the adapter.
     */
    private val ITEMS = arrayOf(
        "انتخاب",
        "لابی مجلل",
        "فرعی دنج",
        "حیاط اختصاصی",
        "2 پارکینگ",
        "کلیدنخورده",
        "بهترین طبقه",
        "ویو ابدی",
        "پاخور", "تابلوخور",
        "بر اصلی",
        "ویترین خور",
        "3 پارکینگ"
    )
    private lateinit var myPrefs: SharedPreferences
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * Holds the latest spinner choice: a single space for the placeholder, otherwise the chosen
     * entry. makeTitle saves it as SPINNER through toString.
     */
    var item: Any? = null
    var length: Int = 0
    /**
     * Both dialog fields are replaced on every showTitleDialog call, and the dialog's click
     * handlers dismiss it through alertDialog.
     */
    var dialogBuilder: AlertDialog.Builder? = null
    var alertDialog: AlertDialog? = null


    /**
     * These live in the companion, so all instances share them. makeTitle overwrites them on each
     * successful continue, and any reader sees the values from the latest call.
     */
    companion object {
        var sh_area: String? = null
        var sh_room: String? = null
        var sh_unit: String? = null
        var sh_district: String? = null
        var sh_buildingAge: String? = null
        var sh_conditionsSpinner: String? = null
        /**
         * Read back from the FULL key: "1" only when all three amenity boxes were checked,
         * otherwise "0".
         */
        var cb: String? = null
        var title_room: String? = null
        var title_unit: String? = null
        var title_age: String? = null
        /**
         * Either the full-amenities phrase or a single space, never empty, so its slot in the
         * title is always filled.
         */
        var title_full: String? = null
        var final_title: String? = null
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTitleOfficeBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        initBottomLink()
        // Restores the fields only after a recreation. A check box key exists only if that box was
        // checked, so a missing key reads as null, fails the "1" test and leaves the box
        // unchecked. The spinner choice is not part of the bundle.
        if (savedInstanceState != null) {
            binding.area.setText(savedInstanceState.getString("area"))
            binding.room.setText(savedInstanceState.getString("room"))
            binding.buildingAge.setText(savedInstanceState.getString("age"))
            binding.unit.setText(savedInstanceState.getString("unit"))
            binding.district.setText(savedInstanceState.getString("district"))
            val pCheckBoxState = savedInstanceState.getString("pch")
            if (pCheckBoxState == "1") {
                binding.parkingCheckBox.isChecked = true
            }
            val wCheckBoxState = savedInstanceState.getString("wch")
            if (wCheckBoxState == "1") {
                binding.warehouseCheckBox.isChecked = true
            }
            val eCheckBoxState = savedInstanceState.getString("ech")
            if (eCheckBoxState == "1") {
                binding.elevatorCheckBox.isChecked = true
            }
        }
        adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, ITEMS)
        // Attaches the adapter built just above, so the adapter must exist before this call.
        initSpinnerHintAndFloatingLabel()

        // اسپینر شرایط ملک
        binding.conditionsSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The placeholder is matched by value. Choosing it stores a single space, so the
                // title's last slot stays blank instead of showing the placeholder text.
                item = if (parent.getItemAtPosition(position) == "انتخاب") {
                    " "
                } else {
                    parent.getItemAtPosition(position)
                }



            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // Must be assigned before continue can be pressed, because makeTitle starts by opening an
        // editor on it.
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        // All five checks run before any decision, so each blank field shows its own error at
        // once. makeTitle runs only when every field passed.
        binding.continuee.setOnClickListener {
            var valid = true
            val string = binding.area.text.toString()
            var first = 0
            var last = string.length - 1
            var firstFound = false
            // Trims both ends, treating any char up to and including space as blank, control chars
            // included. first moves past leading blanks, then last moves back over trailing ones.
            // Example: "  12 " ends with first 2 and last 3, keeping "12". An empty or all-blank
            // string leaves first past last, so the kept slice is empty.
            while (first <= last) {
                var c = string[if (firstFound) last else first]
                val isEmpty = c <= ' '
                if (!firstFound) {
                    if (isEmpty) {
                        ++first
                    } else {
                        firstFound = true
                    }
                } else if (isEmpty) {
                    --last
                } else {
                    break
                }
            }
            // Comparing with the empty string makes the ignore-case flag irrelevant: only an empty
            // trimmed slice fails.
            if (string.subSequence(first, last + 1).toString().equals("", true)) {
                binding.area.error = "این فیلد نمیتواند خالی باشد !!!"
                valid = false
            }


            // Same trimming and check, applied to the room field.
            val string2 = binding.room.text.toString()
            var first2 = 0
            var last2 = string2.length - 1
            var firstFound2 = false
            while (first2 <= last2) {
                var c = string2[if (firstFound2) last2 else first2]
                val isEmpty = c <= ' '
                if (!firstFound2) {
                    if (isEmpty) {
                        ++first2
                    } else {
                        firstFound2 = true
                    }
                } else if (isEmpty) {
                    --last2
                } else {
                    break
                }
            }
            if (string2.subSequence(first2, last2 + 1).toString().equals("", true)) {
                binding.room.error = "این فیلد نمیتواند خالی باشد !!!"
                valid = false
            }


            // Same trimming and check, applied to the unit field.
            val string3 = binding.unit.text.toString()
            var first3 = 0
            var last3 = string3.length - 1
            var firstFound3 = false
            while (first3 <= last3) {
                var c = string3[if (firstFound3) last3 else first3]
                val isEmpty = c <= ' '
                if (!firstFound3) {
                    if (isEmpty) {
                        ++first3
                    } else {
                        firstFound3 = true
                    }
                } else if (isEmpty) {
                    --last3
                } else {
                    break
                }
            }
            if (string3.subSequence(first3, last3 + 1).toString().equals("", true)) {
                binding.unit.error = "این فیلد نمیتواند خالی باشد !!!"
                valid = false
            }


            // Same trimming and check, applied to the district field.
            val string4 = binding.district.text.toString()
            var first4 = 0
            var last4 = string4.length - 1
            var firstFound4 = false
            while (first4 <= last4) {
                var c = string4[if (firstFound4) last4 else first4]
                val isEmpty = c <= ' '
                if (!firstFound4) {
                    if (isEmpty) {
                        ++first4
                    } else {
                        firstFound4 = true
                    }
                } else if (isEmpty) {
                    --last4
                } else {
                    break
                }
            }
            if (string4.subSequence(first4, last4 + 1).toString().equals("", true)) {
                binding.district.error = "این فیلد نمیتواند خالی باشد !!!"
                valid = false
            }


            // The age check does not clear valid. Instead its else-if decides the outcome: a blank
            // age shows its error and skips makeTitle, while a filled age calls makeTitle only if
            // the four earlier checks passed.
            val string5 = binding.buildingAge.text.toString()
            var first5 = 0
            var last5 = string5.length - 1
            var firstFound5 = false
            while (first5 <= last5) {
                var c = string5[if (firstFound5) last5 else first5]
                val isEmpty = c <= ' '
                if (!firstFound5) {
                    if (isEmpty) {
                        ++first5
                    } else {
                        firstFound5 = true
                    }
                } else if (isEmpty) {
                    --last5
                } else {
                    break
                }
            }
            if (string5.subSequence(first5, last5 + 1).toString().equals("", true)) {
                binding.buildingAge.error = "این فیلد نمیتواند خالی باشد !!!"
            } else if (valid) {
                makeTitle()
            }


        }
    }


    private fun initSpinnerHintAndFloatingLabel() {
        binding.conditionsSpinner.adapter = adapter
    }

    /**
     * Turns the validated inputs into the title. The order is: save inputs, read them back, derive
     * the phrases, pick a template, save FINAL_TITLE, then open the dialog.
     */
    @SuppressLint("SetTextI18n")
    private fun makeTitle() {
        // One editor serves two batches. The inputs and FULL are applied first, then FINAL_TITLE
        // is added to the same editor and applied again.
        val myPrefsEditor = myPrefs.edit()
        myPrefsEditor.putString("SPINNER", item.toString())
        myPrefsEditor.putString("AREA", binding.area.text.toString())
        myPrefsEditor.putString("ROOM", binding.room.text.toString())
        myPrefsEditor.putString("UNIT", binding.unit.text.toString())
        myPrefsEditor.putString("DISTRICT", binding.district.text.toString())
        myPrefsEditor.putString("buildingAge", binding.buildingAge.text.toString())

        // Check box states are saved as the strings "1" or "0", not as booleans.
        if (binding.parkingCheckBox.isChecked) {
            myPrefsEditor.putString("PARKING_CB", "1")
        } else
            myPrefsEditor.putString("PARKING_CB", "0")

        if (binding.warehouseCheckBox.isChecked) {
            myPrefsEditor.putString("WAREHOUSE_CB", "1")
        } else
            myPrefsEditor.putString("WAREHOUSE_CB", "0")

        if (binding.elevatorCheckBox.isChecked) {
            myPrefsEditor.putString("ELEVATOR_CB", "1")
        } else
            myPrefsEditor.putString("ELEVATOR_CB", "0")



        // FULL becomes "1" with the full-amenities phrase only when parking, warehouse and
        // elevator are all checked. Any unchecked box gives "0" and a single space.
        if (binding.parkingCheckBox.isChecked) {
            if (binding.warehouseCheckBox.isChecked) {
                if (binding.elevatorCheckBox.isChecked) {
                    myPrefsEditor.putString("FULL", "1")
                    title_full = "فول امکانات"
                } else {
                    myPrefsEditor.putString("FULL", "0")
                    title_full = " "

                }
            } else {
                myPrefsEditor.putString("FULL", "0")
                title_full = " "

            }
        } else {
            myPrefsEditor.putString("FULL", "0")
            title_full = " "

        }

        myPrefsEditor.apply()//PREFS

        // apply updates the in-memory preferences at once, so these reads already see the values
        // just written, even though the disk write happens later.
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        sh_area = myPrefs.getString("AREA", "")
        sh_room = myPrefs.getString("ROOM", "")
        sh_unit = myPrefs.getString("UNIT", "")
        sh_district = myPrefs.getString("DISTRICT", "")
        sh_buildingAge = myPrefs.getString("buildingAge", "")
        sh_conditionsSpinner = myPrefs.getString("SPINNER", "")
        cb = myPrefs.getString("FULL", "")

        // The unit count picks the unit phrase: 1 gives one phrase, 2 or 3 give another, and above
        // 3 gives empty. A count below 1 matches no branch, so title_unit keeps whatever an
        // earlier call left in the shared companion field.
        if (binding.unit.text.toString().toInt() == 1) {
            title_unit = "تک واحدی"
        }

        if (binding.unit.text.toString().toInt() == 2) {
            title_unit = "کم واحد"
        } else if (binding.unit.text.toString().toInt() == 3) {
            title_unit = "کم واحد"
        }

        if (binding.unit.text.toString().toInt() > 3) {
            title_unit = ""
        }



        // An age below 3 gives the new-build phrase, 3 to 5 give a phrase with that number, and
        // above 5 gives empty. Every integer reaches exactly one assignment; for example, 4 yields
        // "4 ساله".
        if (binding.buildingAge.text.toString().toInt() < 3) {
            title_age = "نوساز"
        }
        if (binding.buildingAge.text.toString().toInt() == 3) {
            title_age = "3 ساله"
        } else if (binding.buildingAge.text.toString().toInt() == 4) {
            title_age = "4 ساله"
        } else if (binding.buildingAge.text.toString().toInt() == 5) {
            title_age = "5 ساله"
        }
        if (binding.buildingAge.text.toString().toInt() > 5) {
            title_age = ""
        }


        // The room phrase is dropped when the area exceeds 65 with at most one room, or exceeds
        // 130 with at most two. Otherwise it is the room text plus the bedroom word. Examples:
        // area 80 with 1 room gives empty; area 100 with 2 rooms fails both tests and gives "2"
        // plus the word; area 150 with 2 rooms gives empty.
        if (binding.area.text.toString().toInt() > 65 && binding.room.text.toString()
                .toInt() <= 1
        ) {
            title_room = ""
        } else if (binding.area.text.toString().toInt() > 130 && binding.room.text.toString()
                .toInt() <= 2
        ) {
            title_room = ""
        } else {
            // Uses sh_room, the value just read back from ROOM, which equals the room field's
            // untrimmed text.
            title_room = "$sh_room" + "خواب"
        }



        if (title_room == "") {
            final_title =
                "${binding.area.text} متر  ${binding.district.text} $title_age $title_full $title_unit $sh_conditionsSpinner"
        }
        if (title_unit == "") {
            final_title =
                "${binding.area.text} متر  $title_room ${binding.district.text} $title_age $title_full $sh_conditionsSpinner"

        }
        if (title_unit == "" && title_room == "") {
            final_title =
                "${binding.area.text} متر  ${binding.district.text} $title_age $title_full $sh_conditionsSpinner"

        }
        if (title_unit == "" && title_room == "" && title_age == "") {
            final_title =
                "${binding.area.text} متر  ${binding.district.text} $title_full $sh_conditionsSpinner"

        }



        // Chooses the template by title_age: an empty age drops the age slot, otherwise age sits
        // between district and the amenity phrase. Area comes first with the metre word, and the
        // spinner text comes last.
        if (title_age == "") {
            final_title =
                "${binding.area.text} متر  $title_room ${binding.district.text} $title_full $title_unit $sh_conditionsSpinner"

        } else final_title =
            "${binding.area.text} متر  $title_room ${binding.district.text} $title_age $title_full $title_unit $sh_conditionsSpinner"




        // Saved so showTitleDialog can read the title back from the preferences rather than from
        // final_title.
        myPrefsEditor.putString("FINAL_TITLE", final_title)
        myPrefsEditor.apply()//PREFS
        showTitleDialog(R.layout.title_dialog)

    }


    /**
     * Text fields are saved as typed. Only checked boxes get a key, which onCreate reads as "1".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("area", binding.area.text.toString())
        outState.putString("room", binding.room.text.toString())
        outState.putString("unit", binding.unit.text.toString())
        outState.putString("district", binding.district.text.toString())
        outState.putString("age", binding.buildingAge.text.toString())
        if (binding.parkingCheckBox.isChecked) {
            outState.putString("pch", "1")
        }
        if (binding.warehouseCheckBox.isChecked) {
            outState.putString("wch", "1")
        }
        if (binding.elevatorCheckBox.isChecked) {
            outState.putString("ech", "1")
        }

    }


    @SuppressLint("SetTextI18n")
    private fun showTitleDialog(viewLayout: Int) {
        // Each call builds a new builder and dialog, overwriting the fields, so the listeners
        // below always act on the dialog created here.
        dialogBuilder = AlertDialog.Builder(this)
        // Inflated with no parent because the dialog hosts the view through setView.
        val layoutView: View = layoutInflater.inflate(viewLayout, null)
        val next: Button = layoutView.findViewById(R.id.next)
        val edit: Button = layoutView.findViewById(R.id.edit)
        val title: TextView = layoutView.findViewById(R.id.textView)
        dialogBuilder!!.setView(layoutView)
        alertDialog = dialogBuilder!!.create()

        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // Reads FINAL_TITLE, which makeTitle saved just before calling this method; an absent key
        // shows empty text.
        title.text = myPrefs.getString("FINAL_TITLE", "")

        alertDialog!!.show()
        next.setOnClickListener {

            val advertising = AdvertisingActivity.index

            // "3" opens the sell detail screen and "4" the rent one. Any other value opens
            // nothing, but the dialog is still dismissed. This screen is not finished either way,
            // so back returns to it.
            if (advertising == "3") {
                //if it was sell advertising
                val intent = Intent(this, SellOfficeDetailActivity::class.java)
                startActivity(intent)
            } else if (advertising == "4") {
                //if it was rent advertising
                val intent = Intent(this, RentOfficeDetailActivity::class.java)
                startActivity(intent)
            }
            alertDialog!!.dismiss()
        }
        // Only closes the dialog and leaves the fields as typed, so the user can change them and
        // press continue again, which rebuilds the title.
        edit.setOnClickListener {
            alertDialog!!.dismiss()
        }
        // Makes the dialog window background transparent, so only the inflated layout's own
        // background shows. It runs after show, on the dialog's existing window.
        alertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Each bottom item starts its activity without finishing this one. It then tints its own icon
     * and label with the active colour and the other three with the inactive colour.
     * overridePendingTransition(0, 0) removes the transition animation.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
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

        binding.included.shop.setOnClickListener {
            val intent = Intent(this, ShopActivity::class.java)
            startActivity(intent)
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
            val intent = Intent(this, CartActivity::class.java)
            startActivity(intent)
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
            val intent = Intent(this, ProfileActivity::class.java)
            startActivity(intent)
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
