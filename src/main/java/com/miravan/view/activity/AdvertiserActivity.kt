/*
 * Shows the advertiser screen, where a start button routes the user onward based on the category
 * string in AdvertisingActivity.index, and a bottom navigation bar opens the app's main sections.
 * Categories "2", "3" and "4" go straight to a title screen. Categories "1", "5", "6" and "7"
 * first open a bottom sheet, and each option on that sheet starts a title screen and records a
 * numeric sub-type in the shared companion field status. Each sheet builder stores its dialog in
 * bottomSheetDialog so that the option listeners can dismiss it. Each navigation tab starts its
 * activity with no transition animation and recolors the bar to highlight itself.
 */
package com.miravan.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityAdvertiserBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class AdvertiserActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAdvertiserBinding
    /**
     * Null until the first sheet is opened. Every sheet builder replaces it, and each option
     * listener dismisses whatever dialog it holds at the moment of the click.
     */
    var bottomSheetDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdvertiserBinding.inflate(layoutInflater)
        // Fullscreen is requested on the window before setContentView, so the status bar is hidden
        // for this screen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        // Navigation listeners are wired once per creation and do not depend on the category.
        initBottomLink()


        binding.start.setOnClickListener {
            // The string is matched exactly. Any value outside "1" to "7", including an empty
            // string, matches no branch, and the click does nothing. For example, "4" falls into
            // the office branch together with "3".
            when (AdvertisingActivity.index) {
                "1" -> {
                    bottomSheetDialogApartment()
                }
                "2" -> {
                    // Direct branches skip the sheets and never write status, so it keeps the
                    // value from an earlier selection, or 0 if there was none.
                    startActivity(Intent(this, TitleApartmentActivity::class.java))
                }
                "3", "4" -> {
                    startActivity(Intent(this, TitleOfficeActivity::class.java))
                }
                "5", "6" -> {
                    bottomSheetDialogVilla()
                }
                "7" -> {
                    bottomSheetDialogLand()
                }
            }
        }


    }

    /**
     * Builds and shows the apartment sheet. Both options open the same apartment title screen, so
     * the status value (1 for apartment, 2 for presell) is the only thing that tells them apart.
     */
    private fun bottomSheetDialogApartment() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against a container; the dialog hosts the view itself.
        val view = inflater.inflate(R.layout.advertiser_bottomsheet_sell_apartment, null)

        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.show()
        // Being cancelable lets the back button or a tap outside close the sheet without a choice,
        // and in that case status stays unchanged.
        bottomSheetDialog?.setCancelable(true)
        val apartment: TextView = view.findViewById(R.id.apartment)
        val presell: TextView = view.findViewById(R.id.presell)

        apartment.setOnClickListener {
            startActivity(Intent(this, TitleApartmentActivity::class.java))
            bottomSheetDialog?.dismiss()
            // status is written after startActivity, but in the same click handler. The target
            // activity is created only after this handler returns on the main thread, so it
            // already sees the new value.
            status = 1
        }
        presell.setOnClickListener {
            startActivity(Intent(this, TitleApartmentActivity::class.java))
            bottomSheetDialog?.dismiss()
            status = 2
        }
    }


    /**
     * Opened for categories "5" and "6". All three options lead to TitleVillaActivity and differ
     * only in status: villaei sets 3, villa sets 4, mostaqellat sets 5.
     */
    private fun bottomSheetDialogVilla() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.advertiser_bottomsheet_villa, null)
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.show()
        bottomSheetDialog?.setCancelable(true)
        val villaei: TextView = view.findViewById(R.id.villaei)
        val villa: TextView = view.findViewById(R.id.villa)
        val mostaqellat: TextView = view.findViewById(R.id.mostaqellat)

        villaei.setOnClickListener {
            startActivity(Intent(this, TitleVillaActivity::class.java))
            bottomSheetDialog?.dismiss()
            status = 3
        }

        villa.setOnClickListener {
            startActivity(Intent(this, TitleVillaActivity::class.java))
            bottomSheetDialog?.dismiss()
            status = 4
        }

        mostaqellat.setOnClickListener {
            startActivity(Intent(this, TitleVillaActivity::class.java))
            bottomSheetDialog?.dismiss()
            status = 5
        }
    }

    /**
     * All three options lead to TitleOldBuildingActivity. Each status value is tied to its view,
     * not to its position: land sets 6, oldBuilding sets 7, participation sets 8, even though
     * participation's listener is attached last.
     */
    private fun bottomSheetDialogLand() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.advertiser_bottomsheet_land, null)
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.show()
        bottomSheetDialog?.setCancelable(true)
        val land: TextView = view.findViewById(R.id.land)
        val participation: TextView = view.findViewById(R.id.participation)
        val oldBuilding: TextView = view.findViewById(R.id.oldBuilding)

        land.setOnClickListener {
            startActivity(Intent(this, TitleOldBuildingActivity::class.java))
            bottomSheetDialog?.dismiss()
            status = 6
        }

        oldBuilding.setOnClickListener {
            startActivity(Intent(this, TitleOldBuildingActivity::class.java))
            bottomSheetDialog?.dismiss()
            status = 7
        }

        participation.setOnClickListener {
            startActivity(Intent(this, TitleOldBuildingActivity::class.java))
            bottomSheetDialog?.dismiss()
            status = 8
        }
    }

    /**
     * Each tab starts its own activity, then sets its own icon and label to the active color and
     * the other three tabs to the inactive color. This activity is not finished, so the highlight
     * is what the user sees on returning here.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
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
            // Called right after startActivity so that zero enter and exit animations apply to
            // that launch, making the tab switch instant.
            overridePendingTransition(0, 0)
        }

        // Same pattern as the home tab, with shop as the highlighted entry.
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
            overridePendingTransition(0, 0)
        }

        // Same pattern, with cart highlighted.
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
            overridePendingTransition(0, 0)
        }

        // Same pattern, with profile highlighted.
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
            overridePendingTransition(0, 0)
        }
    }

    companion object {
        /**
         * A single value shared by every instance of this activity for the life of the process. It
         * starts at 0, and this class never resets it, so it keeps the last sheet choice (1 to 8)
         * across later visits.
         */
        public var status = 0
    }
}
