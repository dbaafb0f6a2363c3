package com.miravan.view.activity

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.miravan.databinding.ActivityFilterCustomerBinding
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperCustomerSell
import com.miravan.view.classes.FilterDatabaseHelper
import com.miravan.view.classes.RegionDatabaseHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

/**
 * Filter screen for customer listings. It collects price, area, age, floor and region bounds plus
 * feature checkboxes and a rate choice, and shows the apply button once a checkbox is ticked or a
 * rate is picked.
 */
class FilterCustomerActivity : AppCompatActivity(), View.OnClickListener, ConnectionReceiver.ReceiverListener {
    private lateinit var binding: ActivityFilterCustomerBinding
    var getTitle: String? = null
    private var selected_specialList = ArrayList<String>()
    private var rate: String? = null

    lateinit var ItemView: View
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var database: RegionDatabaseHelper
    lateinit var filterDatabaseHelper: FilterDatabaseHelper
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: MaterialProgressBar
    lateinit var dbHelperCustomerSell: DBHelperCustomerSell
    lateinit var dbHelperCustomerRent: DBHelperCustomerRent

    fun getTextWatcher1(): TextWatcher {
        return textWatcher1
    }

    /**
     * Only replaces the field. A watcher already attached in onCreate stays on its input, so
     * calling this afterwards does not change what that input reports.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilterCustomerBinding.inflate(layoutInflater)
        // Set before setContentView so the fullscreen flag is already on the window when the
        // content is first laid out.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)

        // These run before the helpers and the range below are assigned. Reading those lateinit
        // fields inside them would throw.
        initBottomLink()
        initViews()
        checkConnection()
        loadSavedPreferences()

        database = RegionDatabaseHelper(this@FilterCustomerActivity, null)
        dbHelperCustomerSell = DBHelperCustomerSell(this@FilterCustomerActivity, null)
        dbHelperCustomerRent = DBHelperCustomerRent(this@FilterCustomerActivity, null)
        filterDatabaseHelper = FilterDatabaseHelper(this@FilterCustomerActivity, null)
        // Empties the region table each time the screen opens.
        database.deleteAll()

        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        myPrefs2 = getSharedPreferences("myPrefs2", MODE_PRIVATE)
        adviser_phone = myPrefs.getString("MOBILE", "")
        range = myPrefs.getString("RANGE", "")
        network_state = myPrefs.getString("NETWORK_STATE", "")
        // Wipes every value in myPrefs2 on each open.
        myPrefs2.edit().clear().apply()

        // Stays hidden until a checkbox is checked or a rate is chosen. Unchecking a box later
        // does not hide it again.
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

        // The watcher fields are read once here. Each input keeps the watcher it had at this
        // point.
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
        // The list is re-sorted after each add, so checking anbari then parking gives the same
        // order as parking then anbari. The listener fires only on a state change, so each label
        // is added at most once while checked.
        binding.parking.setOnCheckedChangeListener(OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                selected_specialList.add("پارکینگ")
                selected_specialList.sort()
                binding.apply.visibility = View.VISIBLE
            } else {
                selected_specialList.remove("پارکینگ")
            }
        })
        binding.anbari.setOnCheckedChangeListener(OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                selected_specialList.add("انباری")
                selected_specialList.sort()
                binding.apply.visibility = View.VISIBLE
            } else {
                selected_specialList.remove("انباری")
            }
        })
        binding.asansor.setOnCheckedChangeListener(OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                selected_specialList.add("آسانسور")
                selected_specialList.sort()
                binding.apply.visibility = View.VISIBLE
            } else {
                selected_specialList.remove("آسانسور")
            }
        })

        binding.radioGroupLinear.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            val radioButton = findViewById<View>(checkedId) as RadioButton
            // Stores the button's visible label, not its id, so the rate follows the layout text.
            rate = radioButton.text.toString()
            binding.apply.visibility = View.VISIBLE
        }
    }

    /**
     * Shared by every instance of this activity and kept across recreation within the process.
     * Each onCreate overwrites them from myPrefs, using "" when a key is absent.
     */
    companion object {
        private var range: String? = null
        private var adviser_phone: String? = null
        private var network_state: String? = null
    }
}
