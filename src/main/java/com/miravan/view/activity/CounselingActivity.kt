/*
 * Builds a full-screen page with three switchable tabs (reservation, messages, transactions) and a
 * four-item bottom navigation bar. Tapping a tab restyles all three tab buttons so that only the
 * tapped one has the gradient background and white text. It then shows that tab's layout and hides
 * the other two, and the messages and transactions tabs go on to call their loaders. The bottom
 * bar items open other activities without a transition animation and recolour the bar so that only
 * the chosen item uses the active colour. Every handler shares the one binding, which onCreate
 * inflates before it attaches any listener.
 */
package com.miravan.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityCounselingBinding

class CounselingActivity : AppCompatActivity() {

    /**
     * Assigned only in onCreate, and every handler reads it, so any access before onCreate runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding : ActivityCounselingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCounselingBinding.inflate(layoutInflater)
        // FLAG_FULLSCREEN is passed as both the value and the mask, so only that one window flag
        // is set and all other flags are left as they were.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )

        // The three tab handlers keep no record of which tab is selected. Each one resets the
        // other two buttons, so the result does not depend on the previous tab. For example, with
        // messages active, tapping reservation turns messages transparent with black text, makes
        // reservation gradient with white text, and leaves only reservationLayout visible.
        binding.reservation.setOnClickListener {
            binding.reservation.background = this.resources.getDrawable(R.drawable.gradient_bg)
            binding.reservation.setTextColor(this.resources.getColor(R.color.white))
            // setBackgroundColor replaces any gradient drawable set by an earlier tap, and that
            // replacement is how a previous selection is cleared.
            binding.messages.setBackgroundColor(Color.TRANSPARENT)
            binding.messages.setTextColor(this.resources.getColor(R.color.black))
            binding.transactions.setBackgroundColor(Color.TRANSPARENT)
            binding.transactions.setTextColor(this.resources.getColor(R.color.black))

            binding.reservationLayout.visibility = View.VISIBLE
            binding.messagesLayout.visibility = View.GONE
            binding.transactionsLayout.visibility = View.GONE
        }

        // Repeating the tap on messages reapplies the same styling and calls getMessages again.
        binding.messages.setOnClickListener {
            binding.messages.background = this.resources.getDrawable(R.drawable.gradient_bg)
            binding.messages.setTextColor(this.resources.getColor(R.color.white))
            binding.reservation.setBackgroundColor(Color.TRANSPARENT)
            binding.reservation.setTextColor(this.resources.getColor(R.color.black))
            binding.transactions.setBackgroundColor(Color.TRANSPARENT)
            binding.transactions.setTextColor(this.resources.getColor(R.color.black))

            binding.reservationLayout.visibility = View.GONE
            binding.transactionsLayout.visibility = View.GONE
            binding.messagesLayout.visibility = View.VISIBLE

            // Runs after messagesLayout becomes visible, so whatever it loads goes into a layout
            // that is already on screen.
            getMessages()

        }
        // Mirrors the other two tab handlers, with transactions as the highlighted button and the
        // visible layout.
        binding.transactions.setOnClickListener {
            binding.transactions.background = this.resources.getDrawable(R.drawable.gradient_bg)
            binding.transactions.setTextColor(this.resources.getColor(R.color.white))
            binding.reservation.setBackgroundColor(Color.TRANSPARENT)
            binding.reservation.setTextColor(this.resources.getColor(R.color.black))
            binding.messages.setBackgroundColor(Color.TRANSPARENT)
            binding.messages.setTextColor(this.resources.getColor(R.color.black))

            binding.reservationLayout.visibility = View.GONE
            binding.messagesLayout.visibility = View.GONE
            binding.transactionsLayout.visibility = View.VISIBLE

            getTransactions()
        }

        // The listeners above were attached to views that inflate had already created, so setting
        // the content afterwards still keeps them. initBottomLink runs last and also works through
        // the same binding.
        setContentView(binding.root)
        initBottomLink()
    }

    /**
     * Wires the four bottom bar items. The handlers are identical except for which item gets
     * active_bottom_navigation while the other three get inactive_bottom_navigation. Each handler
     * starts its target activity before the recolouring. This activity is not finished, so it
     * stays on the back stack with the recoloured bar. Returning to it therefore shows the last
     * tapped item as active.
     */
    private fun initBottomLink() {

        binding.included.home.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            // Both the icon tint and the label colour are set for every item, which keeps an icon
            // and its text matching.
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(
                resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )

            // Called right after startActivity, passing 0 for both the enter and exit animation,
            // so the switch to the new activity happens without animation.
            overridePendingTransition(0, 0)
        }

        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(
                resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )

            // Suppresses the transition animation for the shop item, in the same way as for the
            // other items.
            overridePendingTransition(0, 0)
        }

        binding.included.cart.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(
                resources.getColor(
                    R.color.active_bottom_navigation
                )
            )
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )

            overridePendingTransition(0, 0)
        }

        binding.included.profile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(
                resources.getColor(
                    R.color.inactive_bottom_navigation
                )
            )
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(
                resources.getColor(
                    R.color.active_bottom_navigation
                )
            )

            overridePendingTransition(0, 0)
        }
    }

    /**
     * Invoked only from the transactions tab handler, on every tap, after transactionsLayout has
     * been made visible.
     */
    private fun getTransactions() {

    }

    /**
     * Invoked only from the messages tab handler, on every tap, after messagesLayout has been made
     * visible.
     */
    private fun getMessages() {

    }

}
