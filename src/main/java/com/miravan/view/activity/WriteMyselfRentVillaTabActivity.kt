/*
 * Shows a full-screen screen with two fragment pages in a swipeable pager, labelled by a tab
 * strip, above a bottom navigation bar. onCreate inflates the view binding, sets it as content,
 * wires the bottom bar through initBottomLink, then builds the pager adapter and attaches the
 * tabs. Each bottom-bar item starts another activity with no transition animation. It also
 * recolors this screen's own bar so the tapped item shows the active color and the other three
 * show the inactive color.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityWriteMyselfRentVillaTabBinding
import com.miravan.view.adapter.TabPager
import com.miravan.view.fragment.WriteMyselfRentVillaFragment
import com.miravan.view.fragment.WriteMyselfRentVillaeiFragment
import com.google.android.material.tabs.TabLayout

class WriteMyselfRentVillaTabActivity : AppCompatActivity() {

    /**
     * Assigned at the start of onCreate; initBottomLink and the pager setup read it, so they must
     * run after that assignment.
     */
    private lateinit var binding : ActivityWriteMyselfRentVillaTabBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating before setContentView gives one view tree whose root is shown and whose child
        // views are reached through this binding.
        binding = ActivityWriteMyselfRentVillaTabBinding.inflate(layoutInflater)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        // Listeners are attached here but only act on taps, so their position relative to the
        // pager setup does not matter.
        initBottomLink()

        //prepare pagerAdapter
        val pagerAdapter = TabPager(supportFragmentManager)
        //first section
        pagerAdapter.addFrg(WriteMyselfRentVillaeiFragment(), "خانه")
        // Pages are indexed in the order they are added: the first fragment is index 0 and this
        // one is index 1.
        pagerAdapter.addFrg(WriteMyselfRentVillaFragment(), "ویلا")
        //apply prepared pagerAdapter to view pager
        binding.pager.adapter = pagerAdapter
        // Index 1 opens the screen on WriteMyselfRentVillaFragment, the second page, instead of
        // the first.
        binding.pager.currentItem = 1
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set
        // before this call.
        binding.tabLayout.setupWithViewPager(binding.pager)
        // Fixed mode with fill gravity makes the two tabs share the full width equally instead of
        // scrolling.
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
    }

    //here bottom link active when user click on any icon in bottom navigation
    private fun initBottomLink() {
        // The Activity used as the Intent context and to start the target screens from inside the
        // click lambdas.
        val activity = this
        // Each bottom-bar listener follows the same three steps: start the target activity, paint
        // its own icon and label active and the other three inactive, and cancel the transition
        // animation.
        binding.included.home.setOnClickListener {
            val i = Intent(activity, HomeActivity::class.java)
            activity.startActivity(i)

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Called right after startActivity so it applies to that transition; passing 0 for
            // both the enter and exit animations means no animation.
            overridePendingTransition(0, 0)
        }
        // Shop item: only the shop icon and text get the active color.
        binding.included.shop.setOnClickListener{
            val i = Intent(activity, ShopActivity::class.java)
            activity.startActivity(i)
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
        // Cart item: only the cart icon and text get the active color.
        binding.included.cart.setOnClickListener{
            val i = Intent(activity, CartActivity::class.java)
            activity.startActivity(i)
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
        // Profile item: only the profile icon and text get the active color.
        binding.included.profile.setOnClickListener{
            val i = Intent(activity, ProfileActivity::class.java)
            activity.startActivity(i)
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
