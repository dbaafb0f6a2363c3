/*
 * Shows a full-screen screen with a two-page swipeable tab pager above a bottom navigation bar
 * whose four buttons open other activities. onCreate inflates the view binding, hides the status
 * bar, attaches the layout and wires the bottom bar. It then fills the pager with two fragments,
 * opens it on the second page and links the TabLayout to it. Each bottom-bar tap starts its target
 * activity without a transition animation and recolours this screen's bar so that only the tapped
 * item shows the active colour.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityDefaultVillaTabBinding
import com.miravan.view.adapter.TabPager
import com.miravan.view.fragment.DefaultVillaFragment
import com.miravan.view.fragment.DefaultVillaeiFragment
import com.google.android.material.tabs.TabLayout

class DefaultVillaTabActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other use; initBottomLink and every click handler read it,
     * so nothing may touch it before that assignment.
     */
    private lateinit var binding : ActivityDefaultVillaTabBinding



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDefaultVillaTabBinding.inflate(layoutInflater)

        // Hides the status bar for this window; it is set before setContentView, so the layout is
        // first drawn at full-screen size.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(binding.root)

        // Must run after binding is assigned, because the listeners are attached to views reached
        // through binding.included.
        initBottomLink()


        // Pages keep the order of the addFrg calls: index 0 is DefaultVillaeiFragment and index 1
        // is DefaultVillaFragment.
        val adapter = TabPager(supportFragmentManager)
        adapter.addFrg(DefaultVillaeiFragment(),"خانه")
        adapter.addFrg(DefaultVillaFragment(),"ویلا")
        binding.pager.adapter = adapter
        // Index 1 opens the screen on DefaultVillaFragment rather than the first page.
        binding.pager.currentItem = 1


        // Creates one tab for each pager page from the adapter's page titles and keeps tab
        // selection and swiping in step both ways.
        binding.tabLayout.setupWithViewPager(binding.pager)
        // MODE_FIXED with GRAVITY_FILL shows both tabs at once and lets them share the bar's width
        // instead of scrolling.
        binding.tabLayout.tabMode =  TabLayout.MODE_FIXED
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL





    }


    /**
     * All four handlers follow the same steps: start the target activity, set the tapped item's
     * icon tint and label to the active colour and the other three to the inactive colour, then
     * cancel the transition animation.
     */
    private fun initBottomLink(){

        binding.included.home.setOnClickListener(){

            // This activity is not finished, so pressing back returns here with the bar still
            // marking the last tapped item.
            startActivity(Intent(this,HomeActivity::class.java))


            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))



            // Called right after startActivity so the switch to the new activity plays no
            // animation; the suppression covers the call being deprecated on newer API levels.
            @Suppress("DEPRECATION")
            overridePendingTransition(0,0)

        }
        binding.included.shop.setOnClickListener(){

            startActivity(Intent(this,ShopActivity::class.java))


            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))



            @Suppress("DEPRECATION")
            overridePendingTransition(0,0)

        }
        // Same steps as the home handler, with the cart item marked active.
        binding.included.cart.setOnClickListener(){

            startActivity(Intent(this,CartActivity::class.java))


            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))



            @Suppress("DEPRECATION")
            overridePendingTransition(0,0)

        }
        // Same steps as the home handler, with the profile item marked active.
        binding.included.profile.setOnClickListener(){

            startActivity(Intent(this,ProfileActivity::class.java))


            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))



            @Suppress("DEPRECATION")
            overridePendingTransition(0,0)

        }


    }
}
