/*
 * Shows a full-screen screen whose included bottom bar switches between the home, shop, cart and
 * profile activities. onCreate inflates the view binding, sets the fullscreen window flag and the
 * content view, then wires the bar through initBottomLink. Each of the four tab listeners starts
 * its target activity, paints that tab's icon and label in the active color and the other three in
 * the inactive color, then turns off the transition animation. The recoloring acts on this
 * activity's own bar, since binding belongs to this activity.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityFarazBinding

class FarazActivity : AppCompatActivity() {

    /**
     * Set once in onCreate before any listener is wired; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityFarazBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated before setContentView because binding.root is the view handed to it, and the
        // listeners later reach the bar views through this same binding.
        binding = ActivityFarazBinding.inflate(layoutInflater)
        // The same flag serves as both value and mask, so only the fullscreen bit changes and
        // other window flags stay as they were.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(binding.root)

        // Runs after setContentView so the bar views it touches are the ones on screen.
        initBottomLink()

    }

    /**
     * Wires all four tabs with one pattern: start the target, mark one tab active and three
     * inactive, drop the animation.
     */
    private fun initBottomLink(){
        binding.included.home.setOnClickListener {
            // The explicit intent opens HomeActivity; nothing here finishes this activity.
            startActivity(Intent(this, HomeActivity::class.java))

            // Home gets the active color and shop, cart and profile the inactive one, with icon
            // tint and label set together, so exactly one tab reads as selected.
            binding.included.homeIcon.setColorFilter(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            // Zero for both the enter and exit animation resources makes the switch to the started
            // activity instant.
            overridePendingTransition(0,0)
        }

        // Same pattern as home, with shop as the active tab.
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))

            binding.included.homeIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))

            binding.included.cartIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            overridePendingTransition(0,0)
        }

        // Same pattern again, with cart as the active tab.
        binding.included.cart.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java))

            binding.included.homeIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))

            binding.included.profileIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            overridePendingTransition(0,0)
        }

        // Same pattern, with profile active; adding a tab means changing the color lines in every
        // listener.
        binding.included.profile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))

            binding.included.homeIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))

            overridePendingTransition(0,0)
        }
    }

}
