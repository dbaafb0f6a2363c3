/*
 * Shows an office-branch menu screen in fullscreen and routes taps to five other screens and to a
 * shared bottom navigation bar. onCreate inflates the view binding, sets the window flags,
 * attaches the layout, then wires the bar and the five menu buttons. The activity is the click
 * listener for the menu buttons, and onClick picks the target screen by view id. Each bar handler
 * starts a top-level screen with no transition animation. It then recolors the bar so the tapped
 * tab shows the active color and the other three show the inactive one. Every handler reads the
 * binding, so it must be assigned before any listener is set.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityOfficeBranchBinding

class OfficeBranchActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned once in onCreate. Because it is lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityOfficeBranchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfficeBranchBinding.inflate(layoutInflater)
        // The fullscreen flag is applied to the window before the content view is attached.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The binding's root is passed rather than a layout id, so the views on screen are the
        // ones the binding fields refer to.
        setContentView(binding.root)

        // The bar lives in the included layout reached through binding.included. Its handlers read
        // the binding only when a tab is clicked.
        initBottomLink()

        // Passing this sends all five buttons to onClick, which tells them apart by view id.
        binding.tax.setOnClickListener(this)
        binding.judicial.setOnClickListener(this)
        binding.justice.setOnClickListener(this)
        binding.registration.setOnClickListener(this)
        binding.bank.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The when is a statement with no else branch, so a view id not listed here is ignored.
        when (v.id) {
            R.id.tax -> startActivity(Intent(this, TaxActivity::class.java))
            R.id.judicial -> startActivity(Intent(this, JudicialActivity::class.java))
            R.id.justice -> startActivity(Intent(this, JusticeActivity::class.java))
            R.id.registration -> startActivity(Intent(this, RegistrationActivity::class.java))
            R.id.bank -> startActivity(Intent(this, SelectBankActivity::class.java))
        }
    }

    /**
     * The four tab handlers repeat one pattern: start the target screen, repaint all eight icon
     * and text views, then cancel the animation. For example, tapping cart makes cartIcon and
     * cartTxt active, while home, shop and profile become inactive.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            // This repaints the bar of this activity, not the screen just started. Nothing here
            // calls finish, so the new colors are what the user sees on returning.
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // This comes after startActivity so that the launch just made runs with no enter or
            // exit animation.
            overridePendingTransition(0, 0)
        }
        // Same pattern as home, with shop as the active tab.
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
        // Same pattern as home, with cart as the active tab.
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
        // Same pattern as home, with profile as the active tab.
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
