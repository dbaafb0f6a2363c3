/*
 * Shows a full-screen contact page whose buttons open outside apps (phone dialer, email, WhatsApp,
 * Telegram, Instagram and the web browser). Its bottom bar jumps to the home, shop, cart and
 * profile screens. onCreate inflates the view binding that every other method reads. It then wires
 * the bottom bar through initBottomLink and sends the six contact buttons to the activity's single
 * onClick. onClick picks the action by view id: most actions go to IntentUtility helpers, while
 * the dialer and WhatsApp intents are built here.
 */
package com.miravan.view.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityContactusBinding
import io.github.ixronex.Library.Utils.IntentUtility

class ContactusActivity : AppCompatActivity() , View.OnClickListener {

    /**
     * binding is lateinit, so it must be assigned in onCreate before initBottomLink or any
     * listener reads it; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityContactusBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactusBinding.inflate(layoutInflater)
        // FLAG_FULLSCREEN hides the status bar, and setting it before setContentView lets the
        // content be laid out against the whole screen from the start.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        // Must run after binding is assigned and set as content, because it reaches views through
        // binding.included.
        initBottomLink()

        // Passing this sends all six taps into onClick, which tells them apart only by view id.
        binding.tel2.setOnClickListener (this)
        binding.gmail.setOnClickListener (this)
        binding.instagram.setOnClickListener (this)
        binding.whatsapp.setOnClickListener (this)
        binding.telegram.setOnClickListener (this)
        binding.site.setOnClickListener (this)




    }

    override fun onClick(v: View) {
        // A view id not listed here falls through the when and nothing happens.
        when (v.id) {
            R.id.gmail -> {
         sendEmail()
            }
            R.id.whatsapp -> {
                connect_Whatsapp()
            }
            R.id.tel2 -> {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is involved.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "02100000000")))

            }
            R.id.telegram -> {
                connect_telegram()
            }
            R.id.site -> {
                connect_site()

            }
            R.id.instagram -> {
                // The handle goes straight to IntentUtility, with no check here that the app is
                // installed, unlike the WhatsApp path.
                IntentUtility.InstagramIntent(this, "example_shop")

            }

        }

    }


    private fun connect_Whatsapp() {
        try {
            // The package lookup below is used only as an installed check; its returned info is
            // discarded.
            val packageManager = this.packageManager
            // Throws NameNotFoundException when WhatsApp is not installed
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            // Reached only when the lookup succeeded; the phone text is appended to the URL as
            // written, and Uri.parse does not encode it.
            val uri = "https://api.whatsapp.com/send?phone=" + "+98 9000000000"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(uri)
            startActivity(intent)
        } catch (e: PackageManager.NameNotFoundException) {

            // Only NameNotFoundException is caught, so this short toast appears when the package
            // check fails, and the stack trace goes to the log.
            Toast.makeText(this, "واتس اپ روی گوشی اندرویدی شما نصب نیست !", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    private fun connect_site() {
        // Opening the page is left entirely to IntentUtility.browseWebsite with this activity as
        // context.
        IntentUtility.browseWebsite(this, "https://www.shop.example")

    }


    private fun sendEmail() {
        IntentUtility.sendEmail(this, "support@shop.example", "درخواست پشتیبانی", "ارسال ایمیل به فروشگاه")
    }



    private fun connect_telegram() {
        IntentUtility.TelegramIntent(this, "example_channel")

    }

    /**
     * Each of the four bottom-bar items starts its screen, then recolors all eight icon and label
     * views so that only the tapped item uses active_bottom_navigation and the other three use
     * inactive_bottom_navigation. This activity is not finished, so the recolored bar is what
     * shows when the user comes back to it.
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
            // Called right after startActivity so that it applies to that transition: zero for
            // both animations makes the switch look like a tab change rather than a new screen
            // sliding in.
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener {
            // Same steps as the home item with shop marked active; the cart and profile items
            // below repeat the pattern for their own views.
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
