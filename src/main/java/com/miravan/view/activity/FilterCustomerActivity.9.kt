package com.miravan.view.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityFilterCustomerBinding
import com.miravan.view.classes.ConnectionReceiver

// Customer filter screen: saves the filter inputs to preferences and wires the
// bottom navigation links to their screens.
class FilterCustomerActivity : AppCompatActivity(), View.OnClickListener,
    ConnectionReceiver.ReceiverListener {

    /**
     * Stays null until a rating is chosen; only a non-null value reaches preferences.
     */
    var rate: String? = null
    /**
     * Must be assigned before saveData or initBottomLink runs, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityFilterCustomerBinding

    /**
     * Every min/max field is passed on as text, and an empty field goes out as an empty string
     * rather than being skipped, so each pair is always written together.
     */
    private fun saveData() {
        savePreferences("min_budge", binding.textInputEdittextBudgeMin.text.toString())
        savePreferences("max_budge", binding.textInputEdittextBudgeMax.text.toString())

        savePreferences("min_deposit", binding.textInputEdittextDepositMin.text.toString())
        savePreferences("max_deposit", binding.textInputEdittextDepositMax.text.toString())

        savePreferences("min_rent", binding.textInputEdittextRentMin.text.toString())
        savePreferences("max_rent", binding.textInputEdittextRentMax.text.toString())

        savePreferences("min_area", binding.textInputEdittextAreaMin.text.toString())
        savePreferences("max_area", binding.textInputEdittextAreaMax.text.toString())

        savePreferences("min_age", binding.textInputEdittextAgeMin.text.toString())
        savePreferences("max_age", binding.textInputEdittextAgeMax.text.toString())

        savePreferences("min_floor", binding.textInputEdittextFloorMin.text.toString())
        savePreferences("max_floor", binding.textInputEdittextFloorMax.text.toString())


        savePreferences("region", binding.textInputEdittextRegion.text.toString())


        // Checked options are stored as "1"; unchecked ones are not written
        if (binding.parking.isChecked)
            savePreferences("parking", "1")
        if (binding.anbari.isChecked)
            savePreferences("anbari", "1")
        if (binding.asansor.isChecked)
            savePreferences("asansor", "1")

        if(rate!=null)
            // Kotlin cannot smart-cast a mutable class property after the null check, so the !! is
            // needed here; a null rate writes nothing.
            savePreferences("rate",rate!!)
    }



    /**
     * Each of the four items starts its screen, then marks itself active and the other three
     * inactive, so exactly one item is highlighted after any tap.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            // The tint changes below are made on this activity's own bar after the launch is
            // requested, not on the bar of the screen being opened.
            startActivity(Intent(this, HomeActivity::class.java))

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Called in the same click handler as startActivity so the zero animations apply to
            // that launch; moving it elsewhere brings back the default transition.
            overridePendingTransition(0, 0);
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
            overridePendingTransition(0, 0);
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
            overridePendingTransition(0, 0);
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
            overridePendingTransition(0, 0);
        }
    }
}
