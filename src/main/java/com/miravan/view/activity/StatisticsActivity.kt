/*
 * Shows a full-screen screen with two swipeable tab pages and a four-item bottom navigation bar.
 * onCreate inflates the view binding first, because every later step reaches views through the
 * binding field. It then wires the bottom bar and builds the tab pager from two fragments. Each
 * bottom-bar tap starts another activity and recolours the bar so only the tapped item uses the
 * active colour.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityStatisticsBinding
import com.miravan.view.adapter.TabPager
import com.miravan.view.fragment.StatisticsFragment
import com.miravan.view.fragment.TaavonFragment
import com.google.android.material.tabs.TabLayout

class StatisticsActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityStatisticsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStatisticsBinding.inflate(layoutInflater)
        // Passing FLAG_FULLSCREEN as both value and mask sets only that flag and leaves the
        // window's other flags as they were.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        // Must run after binding is assigned, since every listener it installs reads views from
        // binding.included.
        initBottomLink()

        val pagerAdapter = TabPager(supportFragmentManager)
        // Two pages are added here, the tab-pager fragment first and the statistics fragment
        // second, each with its tab title.
        pagerAdapter.addFrg(TaavonFragment(), "تعاون")
        pagerAdapter.addFrg(StatisticsFragment(), "آمار")
        binding.pager.adapter = pagerAdapter
        // With two pages, index 1 opens the screen on the second page instead of the default index
        // 0.
        binding.pager.currentItem = 1
        // Called after the adapter is set so the TabLayout can build its tabs from the adapter's
        // pages and titles.
        binding.tabLayout.setupWithViewPager(binding.pager)
        // MODE_FIXED with GRAVITY_FILL shows both tabs at once and stretches them to share the
        // full width.
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
    }


    /**
     * Installs four click listeners that follow one pattern: start the target activity, then tint
     * the tapped item's icon and text with the active colour and the other three with the inactive
     * colour. Adding or renaming a bar item means editing all four blocks.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            // finish() is not called, so this activity stays behind the one started.
            startActivity(Intent(this@StatisticsActivity,HomeActivity::class.java))

            // The recolouring changes this activity's own bar, which is what shows if the user
            // comes back here.
            binding.included.homeIcon.setColorFilter(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            // Called right after startActivity so the switch between screens runs with no enter or
            // exit animation.
            this.overridePendingTransition(0, 0)
        }
        // Same pattern as the home item, with shop as the active item.
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this@StatisticsActivity,ShopActivity::class.java))

            binding.included.homeIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))

            binding.included.cartIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            this.overridePendingTransition(0, 0)
        }
        // Same pattern, with cart as the active item.
        binding.included.cart.setOnClickListener {
            startActivity(Intent(this@StatisticsActivity,CartActivity::class.java))

            binding.included.homeIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))

            binding.included.profileIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            this.overridePendingTransition(0, 0)
        }
        // Same pattern, with profile as the active item.
        binding.included.profile.setOnClickListener {
            startActivity(Intent(this@StatisticsActivity,ProfileActivity::class.java))

            binding.included.homeIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(this.resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(this.resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(this.resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(this.resources.getColor(R.color.active_bottom_navigation))

            this.overridePendingTransition(0, 0)
        }
    }
}
