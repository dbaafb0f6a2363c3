/*
 * Collects the area, width, length and district of a listing, plus spinner and checkbox choices,
 * builds a one-line title from them and shows it in a dialog before moving on to
 * OldLandDetailActivity. `onCreate` wires the checkboxes, spinners and the continue button, whose
 * handler checks each required field in turn and calls `makeTitle` only when all are filled.
 * `makeTitle` writes every value to the "myPrefs" SharedPreferences, reads it back into the
 * companion fields, joins them into `final_title`, stores that as "FINAL_TITLE" and calls
 * `showTitleDialog`, which reads the stored title again to display it. The bottom bar opens one of
 * four other activities and recolors its tabs.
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
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityTitleOldBuildingBinding

/**
 * The listing type word depends on `AdvertiserActivity.status`, which must already be set when
 * this activity is created.
 */
class TitleOldBuildingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTitleOldBuildingBinding
    /**
     * Both spinner adapters are created in `onCreate` and attached by
     * `initSpinnerHintAndFloatingLabel`, which must run after they exist.
     */
    private var conditionsAdapter: ArrayAdapter<String>? = null
    var myPrefs: SharedPreferences? = null
    var type: String? = null

    var alertDialog: AlertDialog? = null
    var dialogBuilder: AlertDialog.Builder? = null
    /**
     * These hold the current picks of the conditions and use spinners. The first entry, "انتخاب",
     * is stored as a single space so that the title gets a blank instead of the placeholder.
     */
    var item: Any? = null
    var use_item: Any? = null

    /**
     * Set to the integer floor number in `makeTitle` only when the floor field is visible;
     * otherwise it keeps its last value.
     */
    var f = 0

    private var useAdapter: ArrayAdapter<String>? = null
    /**
     * Index 0 of both arrays is the placeholder that the spinner listeners turn into " ".
     */
    private val CONDITIONS_ITEMS = arrayOf("انتخاب", "تک مالک", "2 مالک", "بافت فرسوده")
    private val USE_ITEMS = arrayOf(
        "انتخاب",
        "مسکونی",
        "اداری",
        "تجاری",
        "مسکونی - تجاری",
        "اداری - تجاری"
    )

    /**
     * These fields belong to the class, not to one instance, so their values outlive the activity
     * and stay visible to any code that reads them after `makeTitle` has run.
     */
    companion object {

        var sh_conditions_spinner: String? = null
        var sh_use_spinner: String? = null
        var sh_area: String? = null
        var sh_width: String? = null
        var sh_length: String? = null
        var sh_district: String? = null
        var sh_floor: String? = null
        var habitable_sh: String? = null
        var have_sh: String? = null
        var WL: String? = null
        var final_title: String? = null

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTitleOldBuildingBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        initBottomLink()

        // Only statuses 6, 7 and 8 set `type`. Any other value leaves it null, and the title then
        // contains the text "null" in its place.
        when (AdvertiserActivity.status) {
            6 -> {  //  Land
                type = " زمین "
            }
            7 -> {   //  Klangi
                type = " کلنگی "
            }
            8 -> {  //  Mshart
                type = " مشارکت "
            }
        }

        // The habitable checkbox appears only for status 7. When it is hidden it stays unchecked,
        // so `makeTitle` then stores "0".
        if (AdvertiserActivity.status == 7)
            binding.habitableCheckBox.visibility = View.VISIBLE
        else
            binding.habitableCheckBox.visibility = View.GONE

        binding.floorLayout.visibility = View.GONE

        // This checkbox and `haveCheckBox` act as a pair where checking one clears the other.
        // Unchecking this one does not check the other, so both can end up unchecked.
        binding.nothaveCheckBox.setOnCheckedChangeListener { _, _ ->
            if (binding.nothaveCheckBox.isChecked)
                binding.haveCheckBox.isChecked = false
        }

        // The floor field is shown only while this box is checked. Unchecking it also removes
        // "FLOOR" from the prefs, so an old floor never reaches the title. `myPrefs` is assigned
        // later in `onCreate`, which runs before any user click can reach this listener.
        binding.haveCheckBox.setOnCheckedChangeListener { _, _ ->
            if (binding.haveCheckBox.isChecked) {
                binding.floorLayout.visibility = View.VISIBLE
                binding.nothaveCheckBox.isChecked = false
            } else {
                binding.floorLayout.visibility = View.GONE
                val editor = myPrefs!!.edit()
                editor.remove("FLOOR")
                editor.apply()
            }
        }

        // Both spinners use the same item layout for the closed view and the drop-down rows.
        conditionsAdapter = ArrayAdapter(this,R.layout.spinner_item,CONDITIONS_ITEMS)
        useAdapter = ArrayAdapter(this, R.layout.spinner_item, USE_ITEMS)

        conditionsAdapter!!.setDropDownViewResource(R.layout.spinner_item)
        useAdapter!!.setDropDownViewResource(R.layout.spinner_item)

        initSpinnerHintAndFloatingLabel()

        // A Spinner reports its initial selection after layout, so `item` normally becomes " "
        // before any user choice.
        binding.conditionsSpinner.onItemSelectedListener = (object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                item = if (adapterView.getItemAtPosition(i) == "انتخاب") " " else adapterView.getItemAtPosition(i)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
        binding.useSpinner.onItemSelectedListener = (object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                i: Int,
                l: Long
            ) {
                use_item = if (adapterView.getItemAtPosition(i) == "انتخاب") " " else adapterView.getItemAtPosition(i)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })

        // Every read and write in this class goes to the same private "myPrefs" file.
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        // The fields are checked in a fixed order, and only the first empty one gets an error; the
        // later ones are not checked on that click. Text counts as empty when trimming every char
        // up to the space character leaves nothing.
        binding.continuee.setOnClickListener {
            if (binding.area.text.toString().trim { it <= ' ' }
                    .equals("", ignoreCase = true)) {
                binding.area.error = "این فیلد نمیتواند خالی باشد !!!"
            } else if (binding.width.text.toString().trim { it <= ' ' }
                    .equals("", ignoreCase = true)) {
                binding.width.error = "این فیلد نمیتواند خالی باشد !!!"
            } else if (binding.length.text.toString().trim { it <= ' ' }
                    .equals("", ignoreCase = true)) {
                binding.length.error = "این فیلد نمیتواند خالی باشد !!!"
            } else if (binding.district.text.toString().trim { it <= ' ' }
                    .equals("", ignoreCase = true)) {
                binding.district.error = "این فیلد نمیتواند خالی باشد !!!"
            } else if (binding.floorLayout.visibility == FrameLayout.VISIBLE && binding.floorEdt.text.toString().trim { it <= ' ' }
                    .equals("", ignoreCase = true)) {
                // The floor is required only while its layout is visible, meaning `haveCheckBox`
                // is checked.
                binding.floorEdt.error = "این فیلد نمیتواند خالی باشد !!!"
            } else {
                makeTitle()
            }
        }
    }

    /**
     * The steps here run in order. The prefs are written and applied first, then read back into
     * the companion fields, and only then is the title built and saved for `showTitleDialog` to
     * read.
     */
    private fun makeTitle() {
        val editor = myPrefs!!.edit()

        // The floor text is saved and parsed only when the floor field is shown. Hidden floor
        // input is never read.
        if (binding.floorLayout.visibility == FrameLayout.VISIBLE) {
            editor.putString("FLOOR", binding.floorEdt.text.toString())
            f = binding.floorEdt.text.toString().toInt()
        }
        // `toString()` gives " " for the placeholder pick, or the chosen entry itself.
        editor.putString("CONDITION_SPINNER", item.toString())
        editor.putString("USE_SPINNER", use_item.toString())
        editor.putString("AREA", binding.area.text.toString())
        editor.putString("WIDTH", binding.width.text.toString())
        editor.putString("LENGTH", binding.length.text.toString())
        editor.putString("DISTRICT", binding.district.text.toString())
        // The stored "1"/"0" flags sit next to the text pieces that are added to the title. A
        // blank " " keeps the spacing between title parts.
        if (binding.habitableCheckBox.isChecked) {
            editor.putString("HABITABLE_CB", "1")
            habitable_sh = " قابل سکونت "
        } else {
            editor.putString("HABITABLE_CB", "0")
            habitable_sh = " "
        }
        if (binding.haveCheckBox.isChecked) {
            editor.putString("HAVE_CB", "1")
            have_sh = " دستور نقشه "
        } else {
            editor.putString("HAVE_CB", "0")
            have_sh = " "
            // This drops any saved floor, so `sh_floor` below reads back as the empty default.
            editor.remove("FLOOR")
        }

        // `apply()` updates the in-memory prefs at once, so the `getString` calls below already
        // see the new values even though the disk write is async.
        editor.apply()
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        sh_area = myPrefs!!.getString("AREA", "")
        sh_width = myPrefs!!.getString("WIDTH", "")
        sh_length = myPrefs!!.getString("LENGTH", "")
        sh_floor = myPrefs!!.getString("FLOOR", "")
        sh_district = myPrefs!!.getString("DISTRICT", "")
        sh_use_spinner = myPrefs!!.getString("USE_SPINNER", "")
        sh_conditions_spinner = myPrefs!!.getString("CONDITION_SPINNER", "")

        // WL is set only when width is above 7, and is empty otherwise. With width "10" and length
        // "12", WL becomes "10 * 12". toInt throws if width is not an integer.
        if (binding.width.text.toString().toInt() > 7)
            WL = binding.width.text.toString() + " * " + binding.length.text.toString()
        else WL = ""

        // A floor is given its suffix only when one was stored. With no floor, `sh_floor` stays ""
        // and adds nothing.
        if (binding.haveCheckBox.isChecked && sh_floor!!.length > 0)
            sh_floor = "$sh_floor طبقه "

        // Example: area "120", width "10", length "12", status 7, habitable checked, have checked,
        // floor "3", use and conditions left at the placeholder, district "5". This gives "120متر
        // 10 * 12  کلنگی  قابل سکونت  دستور نقشه 3 طبقه    5  ".
        final_title = "" + sh_area + "متر " + WL + " " + type +
                habitable_sh + have_sh + sh_floor + sh_use_spinner + " " + sh_district + " " + sh_conditions_spinner

        // Saved here so that `showTitleDialog` can read it back from the prefs rather than take it
        // as a parameter.
        editor.putString("FINAL_TITLE", final_title)
        editor.apply()


        // A new dialog is built on every successful continue click.
        showTitleDialog(R.layout.title_dialog)
    }

    /**
     * Inflates the given layout, which must contain the Buttons `next` and `edit` and the TextView
     * `textView`, and shows it as the dialog content.
     */
    private fun showTitleDialog(layout: Int) {
        dialogBuilder = AlertDialog.Builder(this)
        val layoutView: View
        layoutView = layoutInflater.inflate(layout, null)
        val next = layoutView.findViewById<Button>(R.id.next)
        val edit = layoutView.findViewById<Button>(R.id.edit)
        val textView = layoutView.findViewById<TextView>(R.id.textView)
        dialogBuilder!!.setView(layoutView)
        alertDialog = dialogBuilder!!.create()

        //setTitle
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        // Defaults to "" if `makeTitle` has not stored a title yet.
        val myTitle = myPrefs!!.getString("FINAL_TITLE", "")

        textView.setText(myTitle)


        //show dialog
        alertDialog!!.show()
        // Continue opens the detail screen and closes the dialog. This activity stays on the back
        // stack with its form intact.
        next.setOnClickListener {
            val intent = Intent(this, OldLandDetailActivity::class.java)
            startActivity(intent)
            alertDialog!!.dismiss() }
        // Edit only closes the dialog, so the user can change fields and press continue again to
        // rebuild the title.
        edit.setOnClickListener { alertDialog!!.dismiss() }
        val window = alertDialog!!.window
        // The window is set after `show()`, so the transparent background replaces the default
        // dialog frame and only the inflated layout's own background shows.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Setting the adapters fills both spinners with their arrays and selects index 0, the
     * placeholder.
     */
    private fun initSpinnerHintAndFloatingLabel() {
        binding.conditionsSpinner.adapter = conditionsAdapter
        binding.useSpinner.adapter = useAdapter
    }

    /**
     * Only width, length and district are written to the saved state, under lowercase keys.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putString("width", binding.width.text.toString())
        savedInstanceState.putString("length", binding.length.text.toString())
        savedInstanceState.putString("district", binding.district.text.toString())
    }

    /**
     * Each of the four tabs follows the same pattern. It starts its activity, tints its own icon
     * and text with the active color and the other three with the inactive color, then turns off
     * the transition animation.
     */
    private fun initBottomLink() {

        binding.included.home.setOnClickListener {
            val intent =
                Intent(
                    this,
                    HomeActivity::class.java
                )
            startActivity(intent)
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            // Passing 0 for both the enter and exit animations switches screens without the
            // default animation.
            overridePendingTransition(0, 0)
        }

        binding.included.shop.setOnClickListener {
            val intent = Intent(
                this,
                ShopActivity::class.java
            )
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
            val intent = Intent(
                this,
                CartActivity::class.java
            )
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
            val intent = Intent(
                this,
                ProfileActivity::class.java
            )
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
