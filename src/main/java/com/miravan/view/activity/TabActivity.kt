/*
 * Shows a full-screen page with two swipeable tabs and a bottom navigation bar. onCreate inflates
 * the binding, wires the bottom bar, fills a pager adapter with two fragments, then ties the tab
 * strip to the pager. Each bottom-bar handler starts another activity without a transition
 * animation. It then recolors this screen's bar so the tapped item uses the active color and the
 * other three use the inactive one.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.miravan.R
import com.miravan.databinding.ActivityTabBinding
import com.miravan.view.adapter.TabPager
import com.miravan.view.fragment.LegalTabFragment
import com.miravan.view.fragment.TechnicalTabFragment
import com.google.android.material.tabs.TabLayout

class TabActivity : AppCompatActivity() {
    /**
     * Assigned first thing in onCreate; initBottomLink reads it, so it must run only after that
     * assignment.
     */
    private lateinit var binding: ActivityTabBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityTabBinding.inflate(layoutInflater)
        // Hides the status bar by setting the fullscreen flag as both value and mask.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)
        // Called after setContentView so the included bar's views are the ones on screen.
        initBottomLink()
        val adapterPager = TabPager(supportFragmentManager)
        // Page index follows insertion order: this fragment is page 0 and the next one is page 1.
        // The string given with each fragment is its tab label.
        adapterPager.addFrg(LegalTabFragment(),"حقوقی")
        adapterPager.addFrg(TechnicalTabFragment(),"فنی")
        binding.pager.adapter = adapterPager
        // Selects page 1, the technical fragment, so the screen opens on the second tab rather
        // than the first.
        binding.pager.currentItem = 1
        // Creates one tab per adapter page and keeps tab and pager selection in sync, so the
        // adapter must be set before this call.
        binding.tabLayout.setupWithViewPager(binding.pager)
        // Fixed mode with fill gravity splits the strip's width evenly, giving each of the two
        // tabs half.
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
    }

    /**
     * All four handlers repeat the same eight color updates with one item swapped to the active
     * color. Adding or renaming a bar item means editing every block.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener{
            // The recoloring below happens after the new activity is requested and affects only
            // this activity's copy of the bar.
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Passing 0 for both enter and exit animations makes the switch to the started
            // activity instant.
            overridePendingTransition(0,0)
        }
        // Same pattern as home, with the shop icon and label marked active.
        binding.included.shop.setOnClickListener{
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
        // Same pattern, with the cart item marked active.
        binding.included.cart.setOnClickListener{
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
        // Same pattern, with the profile item marked active.
        binding.included.profile.setOnClickListener{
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
