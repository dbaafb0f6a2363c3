package com.miravan.view.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.miravan.databinding.ActivityFilterCustomerBinding
import com.miravan.view.classes.ConnectionReceiver
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Every listener in initViews is this activity, so all clicks arrive at its single onClick.
 */
class FilterCustomerActivity : AppCompatActivity(), View.OnClickListener,
    ConnectionReceiver.ReceiverListener {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before initViews runs.
     */
    private lateinit var binding: ActivityFilterCustomerBinding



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

 
     fun formatWithCommas(number: Long): String {
        // US symbols keep the grouping separator a comma and the digits ASCII whatever the device
        // locale is.
        val symbols = DecimalFormatSymbols(Locale.US)
        // Groups by thousands with no decimal places, e.g. 1234567 becomes "1,234,567" and -4500
        // becomes "-4,500".
        val formatter = DecimalFormat("#,###", symbols)
        return formatter.format(number)
    }



    /**
     * These fields belong to the class, not to one screen, so their values outlive a recreated
     * activity and are seen by every instance.
     */
    companion object {
        var range: String? = null
        var adviser_phone: String? = null

        /**
         * Stays 0 and internetStatus stays false until something assigns them.
         */
        var flag: Int = 0

        var network_state: String? = null
        var internetStatus: Boolean = false
    }
}
