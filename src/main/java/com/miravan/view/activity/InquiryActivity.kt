/*
 * Shows a full-screen menu of three inquiry kinds and a four-entry bottom navigation bar. Tapping
 * a kind stores its tag under the "inquiry" key of the private "myPrefs" preferences file, then
 * opens InquiryPaymentActivity. Tapping a bar entry opens HomeActivity, ShopActivity, CartActivity
 * or ProfileActivity, without a transition animation. The binding must exist before the bar is
 * wired, and the preferences editor must exist before any menu tap.
 */
package com.miravan.view.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityInquiryBinding

class InquiryActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate before anything reads it; initBottomLink and every click listener go
     * through it.
     */
    private lateinit var binding: ActivityInquiryBinding
    private lateinit var myPrefs: SharedPreferences
    /**
     * Created once in onCreate and shared by all three menu listeners, so each tap reuses the same
     * editor instead of opening a new one.
     */
    private lateinit var editor: SharedPreferences.Editor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation has to precede setContentView(binding.root) and initBottomLink; reading the
        // lateinit binding earlier throws UninitializedPropertyAccessException.
        binding = ActivityInquiryBinding.inflate(layoutInflater)
        // FLAG_FULLSCREEN is passed as both the value and the mask, so only that one window flag
        // is changed.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        initBottomLink()

        // MODE_PRIVATE limits the file to this app; the same name returns the same shared instance
        // wherever the app opens it.
        myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        editor = myPrefs.edit()

        // All three menu listeners write the same "inquiry" key, so only the last tapped kind is
        // kept, e.g. tapping "esalat" after "document" leaves "esalat".
        binding.document.setOnClickListener {
            editor.putString("inquiry", "document")
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the value is already readable when the next activity starts.
            editor.apply()
            startActivity(Intent(this, InquiryPaymentActivity::class.java))
        }

        binding.esalat.setOnClickListener {
            editor.putString("inquiry", "esalat")
            editor.apply()
            startActivity(Intent(this, InquiryPaymentActivity::class.java))
        }

        binding.vekalatname.setOnClickListener {
            editor.putString("inquiry", "vekalatname")
            editor.apply()
            startActivity(Intent(this, InquiryPaymentActivity::class.java))
        }


    }// end onCreate

    /**
     * Each of the four bar listeners starts its activity, then colours the tapped entry active and
     * the other three inactive; this activity is not finished and stays on the back stack.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Zero animations apply to the transition just requested, so this call must follow
            // startActivity.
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
        // Same pattern as the other entries, with only the profile icon and text set to the active
        // colour.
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
