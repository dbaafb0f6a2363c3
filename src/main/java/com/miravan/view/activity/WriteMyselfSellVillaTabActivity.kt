/*
 * Shows a full-screen screen with two swipeable pages, a villa fragment and a companion fragment,
 * in a ViewPager that is linked to a TabLayout and opens on the second page. It also wires a
 * shared bottom bar of four entries (home, shop, cart, profile). Each entry launches its activity
 * with no transition animation. It then recolours this screen's bar so that only the tapped entry
 * shows the active colour. The binding is inflated first because both the pager setup and the bar
 * listeners read views from it.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.miravan.R
import com.miravan.databinding.ActivityWriteMyselfSellVillaTabBinding
import com.miravan.view.adapter.TabPager
import com.miravan.view.fragment.WriteMyselfSellVillaFragment
import com.miravan.view.fragment.WriteMyselfSellVillaeiFragment
import com.google.android.material.tabs.TabLayout

class WriteMyselfSellVillaTabActivity : AppCompatActivity() {
    /**
     * Assigned at the start of onCreate; any access before that throws, so initBottomLink must run
     * only after inflation.
     */
    private lateinit var binding: ActivityWriteMyselfSellVillaTabBinding;
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState);
        binding = ActivityWriteMyselfSellVillaTabBinding.inflate(layoutInflater);
        // Passing FLAG_FULLSCREEN as both value and mask sets just that flag and leaves other
        // window flags untouched.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(binding.root);
        initBottomLink();
        // Pages are indexed in the order addFrg is called, so the fragment added first is index 0
        // and the one added second is index 1.
        val adapter = TabPager(supportFragmentManager);
        adapter.addFrg(WriteMyselfSellVillaeiFragment(), "خانه");
        adapter.addFrg(WriteMyselfSellVillaFragment(), "ویلا");
        binding.pager.setAdapter(adapter);
        // Index 1 is the WriteMyselfSellVillaFragment added just above, so the screen opens on the
        // second tab rather than the first.
        binding.pager.setCurrentItem(1);
        // setupWithViewPager builds its tabs from the pager's current adapter, so this call has to
        // come after setAdapter or the tab row would come out empty.
        binding.tabLayout.setupWithViewPager(binding.pager);
        // Fixed mode with fill gravity gives the two tabs equal shares of the full width instead
        // of a scrollable row.
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    /**
     * Each of the four handlers follows the same sequence: start the target activity, set its own
     * icon and label to the active colour and the other six views to the inactive colour, then
     * cancel the transition animation.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener { v ->
            startActivity(
                Intent(
                    this@WriteMyselfSellVillaTabActivity,
                    HomeActivity::class.java
                )
            );
            // The recolouring applies to this activity's bar, not the new one. This activity is
            // not finished, so returning to it shows the last tapped entry highlighted.
            binding.included.homeIcon.setColorFilter(getResources().getColor(R.color.active_bottom_navigation));
            binding.included.homeTxt.setTextColor(getResources().getColor(R.color.active_bottom_navigation));
            binding.included.shopIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.shopTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.cartIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.cartTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.profileIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.profileTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation));
            // Passing 0 for both the enter and exit animations suppresses the transition. It must
            // follow the startActivity call to affect that launch.
            overridePendingTransition(0, 0);
        }

        // This handler has the same shape as the home handler, but here only the shop icon and
        // label get the active colour.
        binding.included.shop.setOnClickListener { v ->
            startActivity(Intent(this@WriteMyselfSellVillaTabActivity, ShopActivity::class.java));
            binding.included.homeIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.homeTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.shopIcon.setColorFilter(getResources().getColor(R.color.active_bottom_navigation));
            binding.included.shopTxt.setTextColor(getResources().getColor(R.color.active_bottom_navigation));
            binding.included.cartIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.cartTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.profileIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.profileTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation));
            overridePendingTransition(0, 0);
        }
        // Here only the cart icon and label are painted active and the remaining three entries are
        // set inactive.
        binding.included.cart.setOnClickListener { v ->
            startActivity(Intent(this@WriteMyselfSellVillaTabActivity, CartActivity::class.java));
            binding.included.homeIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.homeTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.shopIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.shopTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.cartIcon.setColorFilter(getResources().getColor(R.color.active_bottom_navigation));
            binding.included.cartTxt.setTextColor(getResources().getColor(R.color.active_bottom_navigation));
            binding.included.profileIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.profileTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation));
            overridePendingTransition(0, 0);
        }

        // Here only the profile icon and label are painted active before ProfileActivity is shown
        // without animation.
        binding.included.profile.setOnClickListener { v ->
            startActivity(
                Intent(
                    this@WriteMyselfSellVillaTabActivity,
                    ProfileActivity::class.java
                )
            );
            binding.included.homeIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.homeTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.shopIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.shopTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.cartIcon.setColorFilter(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.cartTxt.setTextColor(getResources().getColor(R.color.inactive_bottom_navigation));
            binding.included.profileIcon.setColorFilter(getResources().getColor(R.color.active_bottom_navigation));
            binding.included.profileTxt.setTextColor(getResources().getColor(R.color.active_bottom_navigation));
            overridePendingTransition(0, 0);
        }
    }
}
