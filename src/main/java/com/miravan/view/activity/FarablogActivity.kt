/*
 * Builds a full-screen blog screen with three tabbed fragments and a bottom navigation bar that
 * opens the home, shop, cart and profile screens. onCreate inflates the view binding, shows it,
 * wires the bottom bar through initBottomLink, then fills a TabPager with the three fragments and
 * links it to the tab strip. The binding field is the shared state: it must be assigned before
 * initBottomLink or any pager setup reads it.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityFarablogBinding
import com.miravan.view.adapter.TabPager
import com.miravan.view.fragment.LegalBlogFragment
import com.miravan.view.fragment.MotivationalBlogFragment
import com.miravan.view.fragment.TechnicalBlogFragment
import com.google.android.material.tabs.TabLayout

class FarablogActivity : AppCompatActivity() {

    /**
     * Assigned once in onCreate; reading it before that throws, so anything that touches views
     * must run after the inflate call.
     */
    private lateinit var binding: ActivityFarablogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFarablogBinding.inflate(layoutInflater)
        // The window is set to full screen, hiding the status bar, before the content view is
        // attached.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)

        // Called after setContentView so the click listeners attach to the views that are actually
        // on screen.
        initBottomLink()


        // Pages are added in this order: motivational, legal, technical. Each addFrg call pairs a
        // fragment with the title its tab shows.
        var pager = TabPager(supportFragmentManager)
        pager.addFrg(MotivationalBlogFragment(), "انگیزشی و فروش")
        pager.addFrg(LegalBlogFragment(), "حقوقی")
        pager.addFrg(TechnicalBlogFragment(), "فنی")
        binding.pager.adapter = pager
        // Index 2 is zero-based, so this opens on the third page added, the technical fragment.
        // Adding or reordering pages changes which page opens first.
        binding.pager.currentItem = 2
        // The tab strip is linked only after the adapter is set, because it builds its tabs from
        // the adapter's pages. This makes the three tabs and the pager follow each other when
        // either one changes.
        binding.tabLayout.setupWithViewPager(binding.pager)
        // MODE_FIXED with GRAVITY_FILL splits the full width evenly across the three tabs, so none
        // of them scroll off screen.
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL


    }

    /**
     * Gives each of the four bottom bar items the same pattern: open the target screen, then color
     * that item's icon and label with the active color and the other three with the inactive
     * color.
     */
    private  fun initBottomLink(){
        // The recoloring runs on this activity's own bar after the new screen starts. Because this
        // activity is not finished, going back shows the bar with the last tapped item
        // highlighted.
        binding.included.home.setOnClickListener {
            startActivity(Intent(this@FarablogActivity, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Passing 0 for both animations, right after startActivity, switches screens with no
            // transition animation.
            overridePendingTransition(0,0)
        }

        binding.included.shop.setOnClickListener {
            startActivity(Intent(this@FarablogActivity, ShopActivity::class.java))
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

        binding.included.cart.setOnClickListener {
            startActivity(Intent(this@FarablogActivity, CartActivity::class.java))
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

        binding.included.profile.setOnClickListener {
            startActivity(Intent(this@FarablogActivity, ProfileActivity::class.java))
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
