/*
 * Shows the about screen full-screen and wires the bottom navigation bar from the included layout.
 * Each of the four tabs (home, shop, cart, profile) starts its activity, then recolors all eight
 * icon and label views so only the tapped tab uses the active color, and suppresses the transition
 * animation. binding must be assigned in onCreate before initBottomLink runs, because every
 * listener reads it.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.miravan.R
import com.miravan.databinding.ActivityAboutBinding

class AboutActivity : AppCompatActivity()
{
    private lateinit var binding: ActivityAboutBinding
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        // FLAG_FULLSCREEN hides the status bar; it is set on the window before setContentView
        // attaches the layout.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)
        // Must come after binding is assigned on 227; reading the lateinit binding earlier throws
        // UninitializedPropertyAccessException.
        initBottomLink()
    }

    /**
     * The four listeners repeat one pattern and differ only in the target activity and in which
     * icon/text pair gets active_bottom_navigation. Adding or renaming a tab means editing all
     * four blocks, or the colors fall out of step.
     */
    private fun initBottomLink()
    {
        binding.included.home.setOnClickListener {
            // finish() is never called, so this screen stays beneath the started one, and the
            // recolored bar below is what the user sees on coming back.
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Passing 0, 0 right after startActivity disables the enter and exit animations, so
            // switching tabs looks instant.
            overridePendingTransition(0, 0)
        }

        binding.included.shop.setOnClickListener {
            // Shop tab: the same sequence as home, with only shopIcon and shopTxt set active.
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

        binding.included.cart.setOnClickListener {
            // Cart tab: only cartIcon and cartTxt are set active.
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

        binding.included.profile.setOnClickListener {
            // Profile tab: only profileIcon and profileTxt are set active; this is the last of the
            // four handlers.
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
