/*
 * Shows a form for four profile values kept in the private "myPrefs" shared preferences, and fills
 * each field in onCreate from the stored value. Pressing submit writes all four fields back under
 * the same keys and applies the edit. It then shows a short toast, opens ProfileActivity and
 * finishes this screen. initBottomLink wires the included bottom bar: each of the four tabs starts
 * its activity with no transition animation. It also recolors the bar so the tapped tab uses the
 * active color and the other three use the inactive one.
 */
package com.miravan.view.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityEditProfileBinding

class EditProfileActivity : AppCompatActivity() {
    /**
     * Copies of the stored values, read once in onCreate. An empty string stands for both a
     * missing key and a stored empty value, and in either case the matching field keeps its layout
     * default.
     */
    private var shUsername=""
    private var shEmail=""
    private var shAddress=""
    private var shMobile=""
    /**
     * Nullable, but assigned in onCreate before the submit listener can run, so the !! in the
     * click handler depends on onCreate having set it.
     */
    private var myPrefs:SharedPreferences?=null

    private lateinit var binding: ActivityEditProfileBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated first because initBottomLink and the field setup below both use the lateinit
        // binding, and reading it earlier would throw UninitializedPropertyAccessException.
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)
        initBottomLink()
        val sharedPreferences =
            getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        myPrefs = sharedPreferences
        // With "" as the default, a missing key returns "", so the checks below treat absent and
        // empty values the same way.
        shUsername=myPrefs?.getString("USERNAME","").toString()
        shEmail=myPrefs?.getString("EMAIL","").toString()
        shAddress=myPrefs?.getString("ADDRESS","").toString()
        shMobile=myPrefs?.getString("MOBILE","").toString()

        // Only non-empty values overwrite a field, so layout defaults or hints stay visible for
        // entries that were never set.
        if (shUsername!="")
            binding.username.setText(shUsername)
        if (shEmail!="")
            binding.email.setText(shEmail)
        if (shAddress!="")
            binding.address.setText(shAddress)
        if (shMobile!="")
            binding.phone.setText(shMobile)
        // All four fields are saved even if unchanged. A field cleared by the user stores "" and
        // so reads back as unset next time.
        binding.submit.setOnClickListener {
            val editor = myPrefs!!.edit()
            editor.putString("MOBILE", binding.phone.text.toString())
            editor.putString("USERNAME", binding.username.text.toString())
            editor.putString("ADDRESS", binding.address.text.toString())
            editor.putString("EMAIL", binding.email.text.toString())
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so ProfileActivity, started just after, can read the new values.
            editor.apply()
            Toast.makeText(this,"تغییرات با موفقیت ذخیره شد ", Toast.LENGTH_SHORT).show()
            // finish removes this form from the back stack, so going back from the profile does
            // not return to it.
            startActivity(Intent(this,ProfileActivity::class.java));finish()
        }
    }
    /**
     * All four listeners follow one pattern: start the target activity, paint the tapped tab's
     * icon and label with active_bottom_navigation and the other three with
     * inactive_bottom_navigation, then cancel the animation. For example, tapping cart makes
     * cartIcon and cartTxt active and home, shop and profile inactive. A new tab needs a matching
     * pair of color calls in every listener.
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
            // Called right after startActivity so the switch happens without the default enter and
            // exit animation.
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
        binding.included.profile.setOnClickListener {
            // Opens ProfileActivity without saving, so text typed in the form is lost unless
            // submit was pressed first.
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
