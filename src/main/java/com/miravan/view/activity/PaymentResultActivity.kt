/*
 * Shows the result of a payment on a full-screen page, with the reference code from the launching
 * intent and the total read directly from CartActivity's class-level total. onCreate inflates the
 * view binding, sets it as content, wires the bottom bar and then fills the two text fields. Each
 * of the four bottom-bar buttons opens its screen and then recolours all four icon and label
 * pairs, so that only the tapped one uses the active colour.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityPaymentResultBinding

class PaymentResultActivity : AppCompatActivity() {

    /**
     * Assigned at the start of onCreate; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPaymentResultBinding

    /**
     * Null until onCreate runs, and stays null if the intent carries no "refID" extra.
     */
    var refID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initBottomLink and the text assignments, which all go through this
        // binding's views.
        binding = ActivityPaymentResultBinding.inflate(layoutInflater)
        // Passing the same flag as both value and mask sets only the fullscreen bit and leaves the
        // window's other flags unchanged.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        // Only attaches listeners, so running it before the fields are filled changes nothing on
        // screen.
        initBottomLink()

        refID = intent.getStringExtra("refID")

        // When refID is null, the TextView treats it as empty and shows no code.
        binding.issueCode.text = refID

        // Shows the total's plain toString form with no formatting, for example 1500 appears as
        // "1500".
        binding.price.text = CartActivity.total.toString()
    }
    /**
     * Gives each of the four bottom-bar buttons a click handler that follows one pattern: open the
     * target activity, then colour the tapped item active and the other three inactive.
     */
    private fun initBottomLink() {

        binding.included.home.setOnClickListener {
            // This screen is not finished, so it stays on the back stack, and the recolouring
            // below affects this screen's own bar, which shows the new colours if the user comes
            // back.
            startActivity(Intent(this, HomeActivity::class.java))

            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )

            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
        }
        // Same pattern as home, with shop as the active item.
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))

            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )

            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
        }
        // Opens the cart, and its total is the value this screen displayed in onCreate.
        binding.included.cart.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java))

            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            // Only the cart pair gets the active colour in this handler.
            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )

            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
        }

        // Same pattern, with profile as the active item.
        binding.included.profile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))

            binding.included.homeIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.homeTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.shopIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.shopTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.cartIcon.setColorFilter(
                resources.getColor(R.color.inactive_bottom_navigation)
            )
            binding.included.cartTxt.setTextColor(
                resources.getColor(R.color.inactive_bottom_navigation)
            )

            binding.included.profileIcon.setColorFilter(
                resources.getColor(R.color.active_bottom_navigation)
            )
            binding.included.profileTxt.setTextColor(
                resources.getColor(R.color.active_bottom_navigation)
            )
        }
    }
}
