/*
 * Shows a full-screen form picker. The contract and petition buttons each save a format letter in
 * shared preferences and open FormsListActivity with a matching "form" extra. A bottom bar starts
 * one of four other screens. onCreate must inflate the binding before it wires the bottom bar or
 * the buttons, because both read the lateinit binding. The preferences editor is created before
 * either button can be tapped.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityFormBinding

class FormActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFormBinding
    private lateinit var myPrefs: SharedPreferences
    /**
     * Obtained once in onCreate and reused by both buttons, so each tap reuses the same editor
     * instead of calling edit() again.
     */
    private lateinit var editor: SharedPreferences.Editor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView and initBottomLink; reading the lateinit binding earlier
        // throws UninitializedPropertyAccessException.
        binding = ActivityFormBinding.inflate(layoutInflater)
        // Passing FLAG_FULLSCREEN as both value and mask sets only that one flag and leaves the
        // other window flags unchanged.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        initBottomLink()

        // "form_format" is the only key written here, so each tap overwrites the last one and only
        // the latest choice is kept.
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        editor = myPrefs.edit()

        binding.contract.setOnClickListener {

            editor.putString("form_format", "Q")
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // next screen sees "Q" as soon as it reads the same "myPrefs" file.
            editor.apply()

            val intent = Intent(this@FormActivity, FormsListActivity::class.java)
            // FormsListActivity gets both this extra and the stored letter, so they are kept
            // paired: "contract" with "Q", "petition" with "P".
            intent.putExtra("form", "contract")
            startActivity(intent)
        }

        binding.petition.setOnClickListener {

            editor.putString("form_format", "P")
            editor.apply()

            val intent = Intent(this@FormActivity, FormsListActivity::class.java)
            intent.putExtra("form", "petition")
            startActivity(intent)
        }
    }

    /**
     * Each of the four tabs starts its activity, then recolours all four icon and label pairs. The
     * tapped tab gets the active colour and the other three get the inactive colour.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            val intent = Intent(this@FormActivity, HomeActivity::class.java)
            startActivity(intent)

            // These colour changes apply to this screen's own bar, not to the bar of the activity
            // just started.
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            // Passing 0 for both animations right after startActivity turns off the transition
            // animation for that launch. It only takes effect if called after startActivity.
            overridePendingTransition(0, 0)
        }

        binding.included.shop.setOnClickListener {
            val intent = Intent(this@FormActivity, ShopActivity::class.java)
            startActivity(intent)

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            // Same pattern as the home tab, with shop as the one set to the active colour.
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            overridePendingTransition(0, 0)
        }

        binding.included.cart.setOnClickListener {
            val intent = Intent(this@FormActivity, CartActivity::class.java)
            startActivity(intent)

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            // Cart is the active entry here; the other three get the inactive colour.
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            overridePendingTransition(0, 0)
        }

        binding.included.profile.setOnClickListener {
            val intent = Intent(this@FormActivity, ProfileActivity::class.java)
            startActivity(intent)

            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            // Profile is the active entry here; the order of startActivity, recolouring and
            // overridePendingTransition matches the other tabs.
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            overridePendingTransition(0, 0)
        }
    }
}
