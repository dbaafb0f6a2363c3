package com.miravan.view.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityFilterCustomerBinding
import com.miravan.view.classes.ConnectionReceiver
import java.util.ArrayList

class FilterCustomerActivity : AppCompatActivity(), View.OnClickListener,
    ConnectionReceiver.ReceiverListener {

    lateinit var binding: ActivityFilterCustomerBinding
    private var getTitle: String? = null
    private var property: String? = null
    private var rate: String? = null
    private val selected_specialList = ArrayList<String>()

    /**
     * Both values live on the class rather than the instance, so they are shared by every instance
     * and survive the activity being recreated in the same process.
     */
    companion object{
        private var flag = 0
        private var range: String? = null
    }

    override fun onClick(view: View) {

        when (view.id) {

            //------------------------------------------------------------------------------------------
            //budges

            R.id.textInputEdittextBudgeMin -> {

                getTitle = "بودجه از"
                // Each min field sets the even flag and its max partner the odd flag just below it
                // (here 2 and 1), up to floors at 13 and 12.
                flag = 2

                // The bottom sheet of preset values opens only while the field is not set up for
                // direct typing; otherwise the tap just records the title and flag.
                if (!binding.textInputEdittextBudgeMin.isFocusableInTouchMode)
                    displayBottomSheetDialog("min_budge")

            }

            R.id.textInputEdittextBudgeMax -> {

                getTitle = "بودجه تا"
                flag = 1

                if (!binding.textInputEdittextBudgeMax.isFocusableInTouchMode)
                    displayBottomSheetDialog("max_budge")

            }

            // Clearing empties the field and hides its own clear button; each of the ten range
            // fields has one such pair.
            R.id.minBudgeClear -> {

                binding.textInputEdittextBudgeMin.text?.clear()
                binding.minBudgeClear.visibility = View.GONE

            }

            R.id.maxBudgeClear -> {

                binding.textInputEdittextBudgeMax.text?.clear()
                binding.maxBudgeClear.visibility = View.GONE

            }

            //------------------------------------------------------------------------------------------
            //deposits

            R.id.textInputEdittextDepositMin -> {

                getTitle = "ودیعه از"
                flag = 4

                if (!binding.textInputEdittextDepositMin.isFocusableInTouchMode)
                    displayBottomSheetDialog("min_deposit")

            }

            R.id.textInputEdittextDepositMax -> {

                getTitle = "ودیعه تا"
                flag = 3

                if (!binding.textInputEdittextDepositMax.isFocusableInTouchMode)
                    displayBottomSheetDialog("max_deposit")

            }

            R.id.minDepositClear -> {

                binding.textInputEdittextDepositMin.text?.clear()
                binding.minDepositClear.visibility = View.GONE

            }

            R.id.maxDepositClear -> {

                binding.textInputEdittextDepositMax.text?.clear()
                binding.maxDepositClear.visibility = View.GONE

            }

            //------------------------------------------------------------------------------------------
            //rents

            R.id.textInputEdittextRentMin -> {

                getTitle = "اجاره از"
                flag = 6

                if (!binding.textInputEdittextRentMin.isFocusableInTouchMode)
                    displayBottomSheetDialog("min_rent")

            }

            R.id.textInputEdittextRentMax -> {

                getTitle = "اجاره تا"
                flag = 5

                if (!binding.textInputEdittextRentMax.isFocusableInTouchMode)
                    displayBottomSheetDialog("max_rent")

            }

            R.id.minRentClear -> {

                binding.textInputEdittextRentMin.text?.clear()
                binding.minRentClear.visibility = View.GONE

            }

            R.id.maxRentClear -> {

                binding.textInputEdittextRentMax.text?.clear()
                binding.maxRentClear.visibility = View.GONE

            }

            //------------------------------------------------------------------------------------------
            //areas

            R.id.textInputEdittextAreaMin -> {

                getTitle = "متراژ از"
                flag = 8

                if (!binding.textInputEdittextAreaMin.isFocusableInTouchMode)
                    displayBottomSheetDialog("min_area")

            }

            R.id.textInputEdittextAreaMax -> {

                getTitle = "متراژ تا"
                flag = 7

                if (!binding.textInputEdittextAreaMax.isFocusableInTouchMode)
                    displayBottomSheetDialog("max_area")

            }

            R.id.minAreaClear -> {

                binding.textInputEdittextAreaMin.text?.clear()
                binding.minAreaClear.visibility = View.GONE

            }

            R.id.maxAreaClear -> {

                binding.textInputEdittextAreaMax.text?.clear()
                binding.maxAreaClear.visibility = View.GONE

            }

            //------------------------------------------------------------------------------------------
            //ages

            R.id.textInputEdittextAgeMin -> {

                getTitle = "سن از"
                flag = 10

                if (!binding.textInputEdittextAgeMin.isFocusableInTouchMode)
                    displayBottomSheetDialog("min_age")

            }

            R.id.textInputEdittextAgeMax -> {

                getTitle = "سن تا"
                flag = 9

                if (!binding.textInputEdittextAgeMax.isFocusableInTouchMode)
                    displayBottomSheetDialog("max_age")

            }

            R.id.minAgeClear -> {

                binding.textInputEdittextAgeMin.text?.clear()
                binding.minAgeClear.visibility = View.GONE

            }

            R.id.maxAgeClear -> {

                binding.textInputEdittextAgeMax.text?.clear()
                binding.maxAgeClear.visibility = View.GONE

            }

            //------------------------------------------------------------------------------------------
            //regions

            R.id.textInputEdittextRegion -> {

                getTitle = "محله"
                flag = 11

                // Regions load only for range "1" or "2"; with any other range the tap records the
                // title and flag and nothing opens.
                if (range == "1")
                    getRegionsS()
                else if (range == "2")
                    getRegionsR()

            }

            //------------------------------------------------------------------------------------------
            //floors

            R.id.textInputEdittextFloorMin -> {

                getTitle = "طبقه از"
                flag = 13

                if (!binding.textInputEdittextFloorMin.isFocusableInTouchMode)
                    displayBottomSheetDialog("min_floor")

            }

            R.id.textInputEdittextFloorMax -> {

                getTitle = "طبقه تا"
                flag = 12

                if (!binding.textInputEdittextFloorMax.isFocusableInTouchMode)
                    displayBottomSheetDialog("max_floor")

            }

            R.id.minFloorClear -> {

                binding.textInputEdittextFloorMin.text?.clear()
                binding.minFloorClear.visibility = View.GONE

            }

            R.id.maxFloorClear -> {

                binding.textInputEdittextFloorMax.text?.clear()
                binding.maxFloorClear.visibility = View.GONE

            }

            //------------------------------------------------------------------------------------------

            R.id.apply -> {

                // When parking, storage and elevator are all checked, one combined label replaces
                // the list. Otherwise the selected items are joined with ", " and any square
                // brackets are stripped, for example "a, b". An empty list gives "".
                property = when {
                    binding.parking.isChecked && binding.anbari.isChecked && binding.asansor.isChecked -> "فول امکانات"
                    else -> {
                        val joinToString = selected_specialList.joinToString()
                        joinToString.replace("[\\[\\]]".toRegex(), "")
                    }
                }

                // The checks run in order, so the highest checked box wins. When none is checked,
                // rate keeps its earlier value, null on first use.
                if (binding.one.isChecked)
                    rate = "1"

                if (binding.two.isChecked)
                    rate = "2"

                if (binding.three.isChecked)
                    rate = "3"

                if (binding.four.isChecked)
                    rate = "4"

                if (binding.five.isChecked)
                    rate = "5"

                // Range "1" sends the budget fields and range "2" the deposit and rent fields. The
                // area, age, region, floor, property and rate extras go out in both.
                if (range == "1") {

                    // Grouping commas are removed so the receiver gets plain digits: "1,500,000"
                    // becomes "1500000". Area, age and floor text is sent unchanged.
                    intent.putExtra(
                        "min_budge",
                        binding.textInputEdittextBudgeMin.text.toString()
                            .replace(",".toRegex(), "")
                    )
                    intent.putExtra(
                        "max_budge",
                        binding.textInputEdittextBudgeMax.text.toString()
                            .replace(",".toRegex(), "")
                    )

                    // Here the extras are put on the intent that started this activity, which is
                    // then returned as the result.
                    intent.putExtra("min_area", binding.textInputEdittextAreaMin.text.toString())
                    intent.putExtra("max_area", binding.textInputEdittextAreaMax.text.toString())


                    // Trimming drops spaces and control characters (anything up to ' '). The fixed
                    // age label is then sent as "0" and any other text as typed. Only min_age gets
                    // this mapping, and only in range "1".
                    if (binding.textInputEdittextAgeMin.text.toString().trim { it <= ' ' } == "نوساز")
                        intent.putExtra("min_age", "0")
                    else
                        intent.putExtra("min_age", binding.textInputEdittextAgeMin.text.toString())

                    intent.putExtra("max_age", binding.textInputEdittextAgeMax.text.toString())
                    intent.putExtra("region", binding.textInputEdittextRegion.text.toString())
                    intent.putExtra("min_floor", binding.textInputEdittextFloorMin.text.toString())
                    intent.putExtra("max_floor", binding.textInputEdittextFloorMax.text.toString())
                    intent.putExtra("property", property)
                    intent.putExtra("rate", rate)

                    // setResult has to come before finish so the caller receives RESULT_OK with
                    // these extras.
                    setResult(RESULT_OK, intent)
                    finish()

                } else if (range == "2") {

                    // This branch returns a new Intent, so only the extras written below reach the
                    // caller.
                    val intent = Intent()

                    intent.putExtra(
                        "min_deposit",
                        binding.textInputEdittextDepositMin.text.toString()
                            .replace(",".toRegex(), "")
                    )
                    intent.putExtra(
                        "max_deposit",
                        binding.textInputEdittextDepositMax.text.toString()
                            .replace(",".toRegex(), "")
                    )

                    // The fixed rent label is sent as "0". Any other text is sent with its commas
                    // removed.
                    if (binding.textInputEdittextRentMin.text.toString().trim { it <= ' ' } == "رایگان")
                        intent.putExtra("min_rent", "0")
                    else
                        intent.putExtra(
                            "min_rent",
                            binding.textInputEdittextRentMin.text.toString()
                                .replace(",".toRegex(), "")
                        )
                    intent.putExtra(
                        "max_rent",
                        binding.textInputEdittextRentMax.text.toString()
                            .replace(",".toRegex(), "")
                    )

                    intent.putExtra("min_area", binding.textInputEdittextAreaMin.text.toString())
                    intent.putExtra("max_area", binding.textInputEdittextAreaMax.text.toString())
                    intent.putExtra("min_age", binding.textInputEdittextAgeMin.text.toString())
                    intent.putExtra("max_age", binding.textInputEdittextAgeMax.text.toString())
                    intent.putExtra("region", binding.textInputEdittextRegion.text.toString())
                    intent.putExtra("min_floor", binding.textInputEdittextFloorMin.text.toString())
                    intent.putExtra("max_floor", binding.textInputEdittextFloorMax.text.toString())
                    intent.putExtra("property", property)
                    intent.putExtra("rate", rate)

                    setResult(RESULT_OK, intent)
                    finish()

                }

                // finish() does not stop this method, so saveData still runs after the result is
                // set. It runs even when range is neither "1" nor "2" and no result was set.
                saveData()

            }
        }

    }
}
