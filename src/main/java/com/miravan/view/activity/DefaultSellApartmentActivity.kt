/*
 * Shows a two-tab pager of apartment listing fragments, opened on the second tab, with a four-item
 * bottom navigation bar below it. onCreate inflates the view binding, makes the window fullscreen,
 * wires the bottom bar, then builds the pager adapter and links the tab strip to it. Each
 * bottom-bar tap starts another activity without a transition animation. It then repaints this
 * screen's bar so the tapped item is highlighted and the other three are dimmed.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityDefaultSellApartmentBinding
import com.miravan.view.adapter.TabPager
import com.miravan.view.fragment.DefaultPresellApartmentFragment
import com.miravan.view.fragment.DefaultSellApartmentFragment
import com.google.android.material.tabs.TabLayout

class DefaultSellApartmentActivity : AppCompatActivity() {

    /**
     * Assigned only in onCreate; any access before that throws
     * UninitializedPropertyAccessException, so every other use must run after the inflate step.
     */
    private lateinit var binding: ActivityDefaultSellApartmentBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and initBottomLink, because both read its
        // views.
        binding = ActivityDefaultSellApartmentBinding.inflate(layoutInflater)
        // The mask equals the value, so only the fullscreen bit is switched on and the other
        // window flags are left as they are.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        // Runs after setContentView so the listeners attach to the included bar that is actually
        // on screen.
        initBottomLink()

        val tabPager = TabPager(supportFragmentManager)
        // Insertion order sets the page index: this fragment is page 0, and the next one added is
        // page 1.
        tabPager.addFrg(DefaultPresellApartmentFragment(), "پیش فروش")
        tabPager.addFrg(DefaultSellApartmentFragment(), "آپارتمان مسکونی")
        binding.pager.adapter = tabPager
        // Index 1 is the second fragment added, so the screen opens on the residential apartment
        // page rather than the presale page.
        binding.pager.currentItem = 1
        // The tab strip builds its tabs from the pager's adapter and follows page changes in both
        // directions, so it is linked only after the adapter and starting page are set.
        binding.tabLayout.setupWithViewPager(binding.pager)
        // Fixed mode with fill gravity makes the two tabs split the full width equally instead of
        // scrolling.
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL

    }



    /**
     * All four handlers follow the same pattern and differ only in the target activity and which
     * icon and text pair gets the active color. Changing the set of bar items therefore means
     * editing all four blocks.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            // The recoloring changes this activity's own bar after the new one has started.
            // Because this screen is not finished, returning to it shows the last-tapped item
            // highlighted.
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Called right after startActivity so that zero enter and exit animations replace the
            // default transition for this switch.
            overridePendingTransition(0, 0)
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
            overridePendingTransition(0, 0)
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
            overridePendingTransition(0, 0)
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
            overridePendingTransition(0, 0)
        }
    }

}
