/*
 * Shows the counseling payment screen without the status bar and wires the bottom navigation bar
 * it includes, whose four tabs each open a different activity. onCreate inflates the view binding,
 * sets the fullscreen flag, attaches the root view and only then calls initBottomLink, which reads
 * the binding. Each tab listener starts its target activity, recolors all four icon and label
 * pairs so that only the tapped tab shows the active color, and turns off the transition
 * animation.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityCounselingPaymentBinding

class CounselingPaymentActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException, so
     * all view work goes through onCreate or later.
     */
    private lateinit var binding : ActivityCounselingPaymentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating first gives binding.root, which setContentView needs and which the tab
        // listeners later reach through binding.included.
        binding = ActivityCounselingPaymentBinding.inflate(layoutInflater)
        //full screen:
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        // Must follow the binding assignment, since it dereferences binding.included for every
        // tab.
        initBottomLink()
    }

    /**
     * The four listeners share one pattern: the same eight color updates, where only the tapped
     * tab's icon tint and text get active_bottom_navigation and the other three get
     * inactive_bottom_navigation. The colors change this activity's bar, not the one in the
     * started activity, so the last tapped tab stays highlighted here if the user comes back.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener{
            // startActivity only queues the launch, so the recoloring below still runs on this
            // screen before the new activity appears.
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Called right after startActivity, passing 0 for both the enter and exit animation so
            // the switch between tabs happens with no slide or fade.
            overridePendingTransition(0,0)
        }
        binding.included.shop.setOnClickListener{
            // Shop tab: only shopIcon and shopTxt receive the active color.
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
        binding.included.cart.setOnClickListener{
            // Cart tab: only cartIcon and cartTxt receive the active color.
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
        binding.included.profile.setOnClickListener{
            // Profile tab: only profileIcon and profileTxt receive the active color.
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
