/*
 * Shows a two-tab pager of apartment sale entry fragments under a bottom navigation bar. onCreate
 * inflates the view binding, makes the window fullscreen, wires the bar through initBottomLink,
 * then fills a TabPager with two fragments and links the TabLayout to it. Every listener reads the
 * binding field, so it must be assigned before initBottomLink runs. Each bar listener starts
 * another activity and recolors all four bar items so that only the tapped one uses the active
 * color.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityWriteMyselfSellApartmentTabBinding
import com.miravan.view.adapter.TabPager
import com.miravan.view.fragment.WriteMyselfSellApartmentFragment
import com.miravan.view.fragment.WriteMyselfpreSellApartmentFragment
import com.google.android.material.tabs.TabLayout

class WriteMyselfSellApartmentTabActivity: AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityWriteMyselfSellApartmentTabBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setContentView so that binding.root exists to be set as the content
        // view.
        binding = ActivityWriteMyselfSellApartmentTabBinding.inflate(layoutInflater)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)
        // Must run after the binding is assigned, because each click listener reaches its views
        // through binding.included.
        initBottomLink()

        // The pager adapter works with this activity's own fragment manager.
        val adapter = TabPager(this.supportFragmentManager)
        // Pages take the order of the addFrg calls, so this fragment is page 0 and the next one is
        // page 1, each titled by its string.
        adapter.addFrg(WriteMyselfpreSellApartmentFragment(), "پیش فروش")
        adapter.addFrg(WriteMyselfSellApartmentFragment(), "آپارتمان مسکونی")
        binding.pager.adapter=adapter
        // Index 1 is the second fragment added above, so the screen opens on that page and not on
        // page 0; reordering the addFrg calls changes which page opens first.
        binding.pager.currentItem = 1
        // Tabs are built from the adapter's pages and titles, so this call needs the adapter to be
        // set first.
        binding.tabLayout.setupWithViewPager(binding.pager)
        // Fixed mode with fill gravity gives the two tabs equal shares of the bar width.
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.tabGravity =TabLayout.GRAVITY_FILL
    }

    /**
     * Each of the four bar items gets the same handler shape: start the target activity, then
     * paint its own icon and label with active_bottom_navigation and the other three with
     * inactive_bottom_navigation.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener { _ ->
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Passing 0 for both animations right after startActivity makes the switch to the new
            // screen show no transition.
            overridePendingTransition(0, 0);
        }

        // Same pattern as home, with the shop item as the active one.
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

        // Same pattern, with the cart item as the active one.
        binding.included.cart.setOnClickListener { _ ->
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

        // Same pattern, with the profile item as the active one.
        binding.included.profile.setOnClickListener { _ ->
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
