/*
 * Shows the user's profile screen. It loads the username and score from the "myPrefs" shared
 * preferences once in onCreate, sends taps on menu rows to other activities or to external apps
 * and sites, and offers a logout that wipes the local database and several preference keys. The
 * included bottom navigation bar is recolored so the profile tab is highlighted. The tab click
 * handlers recolor it toward the target tab, so onRestart, onStart and onResume paint the profile
 * highlight back when the user returns. The binding must be inflated before any of this runs,
 * because every step reads it.
 */
package com.miravan.view.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityProfileBinding
import com.miravan.view.classes.DatabaseHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.github.ixronex.Library.Utils.IntentUtility

/**
 * Menu rows share the single onClick below by passing this as their listener, while the social,
 * help and logout buttons get their own lambdas.
 */
class ProfileActivity : AppCompatActivity(),View.OnClickListener {
    private lateinit var binding: ActivityProfileBinding
    /**
     * Assigned in onCreate and read with a safe call there; dialogExit reassigns it before
     * dereferencing it with !!.
     */
    private var myPrefs: SharedPreferences? = null
    /**
     * Created in onCreate and used only by the logout confirmation, through a safe call.
     */
    private var database: DatabaseHelper? = null
    /**
     * Display strings for the header; they are read once in onCreate and are not refreshed on
     * resume.
     */
    private var shUsername: String = ""
    private var shScore: String = ""
    /**
     * Replaced with a new dialog on every help tap, so the close button dismisses whichever dialog
     * was built last.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated first, because initBottomLink and all the listener wiring read binding, and the
        // lateinit property would throw if it were touched before this point.
        binding = ActivityProfileBinding.inflate(layoutInflater)
        // Requests fullscreen on the window before setContentView attaches the layout.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        initBottomLink()

        // The second constructor argument is passed as null; the helper is kept only so logout can
        // call deleteAll.
        database = DatabaseHelper(this, null)

        binding.account.setOnClickListener(this)
        binding.orders.setOnClickListener(this)
        binding.contactus.setOnClickListener(this)
        binding.faq.setOnClickListener(this)
        binding.miravan.setOnClickListener(this)
        binding.faraz.setOnClickListener(this)
        binding.share.setOnClickListener(this)
        binding.logout.setOnClickListener(this)
        binding.youtube.setOnClickListener { connectYoutube() }
        binding.instagram.setOnClickListener { connectInstagram() }
        binding.telegram.setOnClickListener { connectTelegram() }
        binding.whatsapp.setOnClickListener { connectWhatsapp() }
        binding.aparat.setOnClickListener { connectAparat() }
        // A view holds only one click listener, so this lambda replaces the one set for logout a
        // few lines earlier; logout taps therefore open dialogExit and never reach onClick.
        binding.logout.setOnClickListener { dialogExit() }
        binding.help.setOnClickListener { displayBottomSheetDialog() }

        myPrefs = this.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        // getString returns the fallback literal when USERNAME is missing; if myPrefs were null,
        // the safe call would yield null and toString would turn it into the text "null".
        shUsername = myPrefs?.getString("USERNAME", "کاربر فراملک").toString()
        // The score is stored as an Int and converted to text for the TextView. A missing SCORE
        // key gives 0, shown as "0".
        shScore = myPrefs?.getInt("SCORE", 0).toString()

        binding.username.text = shUsername
        binding.score.text = shScore
    }

    /**
     * Compares the tapped view against each binding field in turn, and the first match wins. Any
     * view not listed, such as the social buttons with their own lambdas, falls through and does
     * nothing.
     */
    override fun onClick(v: View) {
        if (v == binding.account) {
            startActivity(Intent(this, EditProfileActivity::class.java))
        } else if (v == binding.orders) {
            startActivity(Intent(this, OrdersActivity::class.java))
        } else if (v == binding.contactus) {
            startActivity(Intent(this, ContactusActivity::class.java))
        } else if (v == binding.faq) {
            startActivity(Intent(this, FAQActivity::class.java))
        } else if (v == binding.miravan) {
            startActivity(Intent(this, AboutActivity::class.java))
        } else if (v == binding.faraz) {
            startActivity(Intent(this, FarazActivity::class.java))
        } else if (v == binding.share) {
            share()
        }
    }

    /**
     * Hands the store link, a share message and the chooser title to IntentUtility.share, which
     * builds the share chooser from this activity's context.
     */
    private fun share() {
        IntentUtility.share(
            this, "https://cafebazaar.ir/app/com.miravan",
            "فراملک ، راهکاری خارج از تصور", "انتخاب کنید"
        )
    }

    /**
     * Asks for confirmation before logging out. Only the positive button clears data; the negative
     * button just dismisses the dialog and leaves everything intact.
     */
    private fun dialogExit() {
        AlertDialog.Builder(this)
            .setMessage("آیا می خواهید از حساب کاربری خود خارج شوید ؟ ")
            .setPositiveButton("بله") { dialog, which ->
                myPrefs = this.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                // Wipes the local database first. The safe call skips this step if the helper was
                // never created.
                database?.deleteAll()
                // The !! cannot fail here because myPrefs was assigned on the line just above.
                val editor = myPrefs!!.edit()
                // Removes session and order keys one by one. SCORE is not in this list, so the
                // stored score survives logout.
                editor.remove("price")
                editor.remove("BOOK")
                editor.remove("TOKEN")
                editor.remove("USERNAME")
                editor.remove("EMAIL")
                editor.remove("ADDRESS")
                editor.remove("MOBILE")
                editor.remove("Total_price")
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next screen already sees the removed keys.
                editor.apply()
                startActivity(Intent(this, ThanksActivity::class.java))
                // Finishing removes the profile screen from the back stack, so Back from
                // ThanksActivity does not return to a logged-out profile.
                finish()
            }
            .setNegativeButton("خیر") { d, which ->
                d.dismiss()
            }
            .show()
    }

    /**
     * Builds a new bottom sheet on each call with the BottomSheetDialog style and inflates the
     * help layout without a parent.
     */
    private fun displayBottomSheetDialog() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.code_help_bottomsheet, null)
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.show()
        // Called after show, so the sheet can be dismissed by a tap outside it or by Back while it
        // is already on screen.
        bottomSheetDialog?.setCancelable(true)
        val close = view.findViewById<ImageView>(R.id.close)
        // The close icon lives inside the inflated layout, so it is looked up on that view and not
        // on the activity.
        close.setOnClickListener { bottomSheetDialog?.dismiss() }
    }

    private fun connectInstagram() {
        IntentUtility.InstagramIntent(this, "example_account")

    }

    private fun connectTelegram() {
        IntentUtility.TelegramIntent(this, "example_channel")

    }

    private fun connectYoutube() {
        // Opens a YouTube search through a plain ACTION_VIEW intent; startActivity throws
        // ActivityNotFoundException if no app can handle the URL.
        val uri = Uri.parse("https://www.youtube.com/results?search_query=miravan")
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        startActivity(intent)
    }

    private fun connectWhatsapp() {
        try {
            // The package lookup serves only as an installed check. The result is unused, and a
            // missing package throws NameNotFoundException, which jumps to the toast.
            val info = packageManager.getPackageInfo("com.whatsapp", PackageManager
                .GET_ACTIVITIES)
            val sendIntent = Intent(Intent.ACTION_VIEW)
            // Once the package is found, the chat is opened through a web link with ACTION_VIEW
            // rather than by targeting the package directly.
            sendIntent.data = Uri.parse("https://api.whatsapp.com/send?phone=+98 9000000000")
            startActivity(sendIntent)
        } catch (e: PackageManager.NameNotFoundException) {
            Toast.makeText(this, "واتس اپ روی گوشی اندرویدی شما نصب نیست !", Toast.LENGTH_SHORT)
                .show()
            e.printStackTrace()
        }
    }

    private fun connectAparat() {
        IntentUtility.browseWebsite(
            this, "https://www.aparat.com/example_account"
        )
    }

    /**
     * Sets the initial bar colors, with profile active and the other three inactive, and wires the
     * home, shop and cart tabs. The profile tab gets no listener here.
     */
    private fun initBottomLink() {
        this.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        binding.included.homeIcon
            .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.homeTxt.setTextColor(resources
            .getColor(R.color.inactive_bottom_navigation))
        binding.included.shopIcon
            .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.shopTxt.setTextColor(resources
            .getColor(R.color.inactive_bottom_navigation))
        binding.included.cartIcon
            .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.cartTxt.setTextColor(resources
            .getColor(R.color.inactive_bottom_navigation))
        binding.included.profileIcon
            .setColorFilter(resources.getColor(R.color.active_bottom_navigation))
        binding.included.profileTxt
            .setTextColor(resources.getColor(R.color.active_bottom_navigation))
        // Each tab handler starts its activity and then recolors the bar as if that tab were
        // active. This activity is not finished, so when the user comes back the lifecycle
        // callbacks below restore the profile highlight.
        binding.included.home.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon
                .setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources
                .getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon
                .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources
                .getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon
                .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources
                .getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon
                .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources
                .getColor(R.color.inactive_bottom_navigation))
            // Passing 0, 0 right after startActivity turns off the transition animation, so
            // switching tabs feels instant.
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener {
            val intent = Intent(this, ShopActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon
                .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources
                .getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon
                .setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources
                .getColor(R.color.active_bottom_navigation))
            binding.included.cartIcon
                .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources
                .getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon
                .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources
                .getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }
        binding.included.cart.setOnClickListener {
            val intent = Intent(this, CartActivity::class.java)
            startActivity(intent)
            binding.included.homeIcon
                .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources
                .getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon
                .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources
                .getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon
                .setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources
                .getColor(R.color.active_bottom_navigation))
            binding.included.profileIcon
                .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources
                .getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Runs when the user returns to this stopped activity, for example after pressing Back from a
     * tab opened from the bar, and undoes the colors that the tab handler set.
     */
    override fun onRestart() {
        super.onRestart()
        binding.included.homeIcon
            .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.homeTxt.setTextColor(resources
            .getColor(R.color.inactive_bottom_navigation))
        binding.included.shopIcon
            .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.shopTxt.setTextColor(resources
            .getColor(R.color.inactive_bottom_navigation))
        binding.included.cartIcon
            .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.cartTxt.setTextColor(resources
            .getColor(R.color.inactive_bottom_navigation))
        binding.included.profileIcon
            .setColorFilter(resources.getColor(R.color.active_bottom_navigation))
        binding.included.profileTxt.setTextColor(resources
            .getColor(R.color.active_bottom_navigation))
    }

    /**
     * Runs on every return to the foreground, including after the help sheet or a dialog, and
     * applies the same profile-active coloring.
     */
    override fun onResume() {
        super.onResume()
        binding.included.homeIcon
            .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.homeTxt.setTextColor(resources
            .getColor(R.color.inactive_bottom_navigation))
        binding.included.shopIcon
            .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.shopTxt.setTextColor(resources
            .getColor(R.color.inactive_bottom_navigation))
        binding.included.cartIcon
            .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.cartTxt.setTextColor(resources
            .getColor(R.color.inactive_bottom_navigation))
        binding.included.profileIcon
            .setColorFilter(resources.getColor(R.color.active_bottom_navigation))
        binding.included.profileTxt.setTextColor(resources
            .getColor(R.color.active_bottom_navigation))
    }

    /**
     * On a return the order is onRestart, then onStart, then onResume, so the bar gets the same
     * colors three times; on first launch this follows the coloring already done in
     * initBottomLink.
     */
    override fun onStart() {
        super.onStart()
        binding.included.homeIcon
            .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.homeTxt.setTextColor(resources
            .getColor(R.color.inactive_bottom_navigation))
        binding.included.shopIcon
            .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.shopTxt.setTextColor(resources
            .getColor(R.color.inactive_bottom_navigation))
        binding.included.cartIcon
            .setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
        binding.included.cartTxt.setTextColor(resources
            .getColor(R.color.inactive_bottom_navigation))
        binding.included.profileIcon
            .setColorFilter(resources.getColor(R.color.active_bottom_navigation))
        binding.included.profileTxt.setTextColor(resources
            .getColor(R.color.active_bottom_navigation))
    }
}
