/*
 * Assembles a finished ad text from values saved in shared preferences, rows from
 * AdsDatabaseHelper and static fields of the title screens, then shows it in a scrolling text
 * view. onCreate does all the work in a fixed order: it reads the preference strings, turns the
 * facility flags into labelled fragments, joins the database rows into one block, and picks one of
 * four text templates by AdvertisingActivity.index. Buttons copy the shown text to the clipboard
 * or go back to ResultSubscriptionActivity, and initBottomLink wires the bottom navigation bar. A
 * new symbol is drawn for each decorated line, so the same inputs can give different decoration
 * each time the screen opens.
 */
package com.miravan.view.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityFinalAdBinding
import com.miravan.view.classes.AdsDatabaseHelper
import java.util.Random

class FinalAdActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFinalAdBinding

    /**
     * Opened as the private "myPrefs" file in onCreate. Every value below is read from it only
     * once there, so later writes to the file are not seen until the activity is created again.
     */
    lateinit var myPrefs: SharedPreferences

    /**
     * Each preference-backed field starts null and is set in onCreate. A missing key gives "",
     * except the three spinner fields, which default to a single space.
     */
    private var signature: String? = null
    private var sh_age: String? = null
    private var sh_parking: String? = null
    private var sh_warehouse: String? = null
    private var sh_elevator: String? = null
    private var sh_unit: String? = null
    private var sh_parking_spinner: String? = null
    private var sh_warehouse_spinner: String? = null
    private var sh_floor_spinner: String? = null
    /**
     * These three hold the raw flag first and are then overwritten with a display fragment. A flag
     * shows only when it is exactly "1".
     */
    private var parking: String? = null
    private var warehouse: String? = null
    private var elevator: String? = null

    /**
     * Set only in the "7" branch, from AdvertiserActivity.status.
     */
    private var use_type: String? = null
    /**
     * Holds the facilities header, or "" when no facility flag is set.
     */
    var e: String? = null

    /**
     * Created in onCreate and used only once, for getList.
     */
    lateinit var database: AdsDatabaseHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFinalAdBinding.inflate(layoutInflater)
        // Hides the status bar for this window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        // Must run after setContentView, because it reads views through binding.included.
        initBottomLink()

        database = AdsDatabaseHelper(this, null)

        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)

        signature = myPrefs.getString("SIGNATURE", "")
        sh_age = myPrefs.getString("age", "")
        sh_parking = myPrefs.getString("parking", "")
        sh_warehouse = myPrefs.getString("warehouse", "")
        sh_elevator = myPrefs.getString("elevator", "")
        sh_unit = myPrefs.getString("unit", "")
        sh_parking_spinner = myPrefs.getString("P_SPINNER", " ")
        sh_warehouse_spinner = myPrefs.getString("W_SPINNER", " ")
        sh_floor_spinner = myPrefs.getString("F_SPINNER", " ")
        parking = myPrefs.getString("PARKING_CB", "")
        warehouse = myPrefs.getString("WAREHOUSE_CB", "")
        elevator = myPrefs.getString("ELEVATOR_CB", "")

        // Every facility fragment uses this one fixed code point, while other lines call
        // randomEmoji, so the facility markers all look alike.
        val unicode = 0x2705
        val emoji: String = getEmojiByUnicode(unicode)

        // A non-empty value becomes a line made of a random symbol, a space, the value and a
        // newline. An empty value stays "" and adds nothing.
        sh_age = if (sh_age == "") {
            ""
        } else {
            "${randomEmoji()} $sh_age\n"
        }

        sh_parking = if (sh_parking == "") {
            ""
        } else {
            "${randomEmoji()} $sh_parking\n"
        }

        sh_warehouse = if (sh_warehouse == "") {
            ""
        } else {
            "${randomEmoji()} $sh_warehouse\n"
        }

        sh_elevator = if (sh_elevator == "") {
            ""
        } else {
            "${randomEmoji()} $sh_elevator\n"
        }

        sh_unit = if (sh_unit == "") {
            ""
        } else {
            "${randomEmoji()} $sh_unit\n"
        }

        // Parking and warehouse end with a tab and elevator ends with a newline, so all set
        // facilities share one line. For example, flags "1", "0", "1" give the marker and parking
        // label, a tab, then the marker and elevator label and a newline.
        parking = if (parking == "1") {
            "$emoji پارکینگ\t"
        } else {
            ""
        }

        warehouse = if (warehouse == "1") {
            "$emoji انباری\t"
        } else {
            ""
        }

        elevator = if (elevator == "1") {
            "$emoji آسانسور\n"
        } else {
            ""
        }

        // Facilities header is shown when at least one facility line was built above
        e = if (parking != "" || warehouse != "" || elevator != "") {
            "${randomEmoji()} امکانات :\n"
        } else {
            ""
        }

        // Each row from getList becomes its own block: a newline, a random symbol, a space, then
        // the row with every comma replaced by a newline. For example, "a,b" gives "\n<symbol>
        // a\nb". An empty list gives "".
        val examples = with(StringBuilder()) {
            database.getList().map {
                "\n${randomEmoji()} ${it.replace(",", "\n")}"
            }.forEach {
                append(it)
            }
            toString()
        }

        // Indices are handled in pairs, each pair with its own template. Any value not listed
        // leaves finalAd with whatever text the layout gave it.
        when (AdvertisingActivity.index) {
            "1", "2" -> {
                // Reads static fields of TitleApartmentActivity, so those must already be filled
                // when this screen opens. The facilities header and fragments come after the
                // age/unit line, and the example rows close the text.
                binding.finalAd.text =
                    "${TitleApartmentActivity.final_title}\n\n${randomEmoji()} $signature\n" +
                            "\n${randomEmoji()} ${TitleApartmentActivity.sh_district}\t${TitleApartmentActivity.sh_area}متر\t${TitleApartmentActivity.title_room}\n" +
                            "${randomEmoji()} ${TitleApartmentActivity.title_age}\t${TitleApartmentActivity.title_unit}\n" +
                            "$e$parking$warehouse$elevator\n" +
                            "$examples\n"
            }
            "3", "4" -> {
                // Same layout as the "1"/"2" template, but the values come from
                // TitleOfficeActivity.
                binding.finalAd.text =
                    "${TitleOfficeActivity.final_title}\n\n${randomEmoji()} $signature\n" +
                            "\n${randomEmoji()} ${TitleOfficeActivity.sh_district}\t${TitleOfficeActivity.sh_area}متر\t${TitleOfficeActivity.title_room}\n" +
                            "${randomEmoji()} ${TitleOfficeActivity.title_age}\t${TitleOfficeActivity.title_unit}\n" +
                            "$e$parking$warehouse$elevator\n" +
                            "$examples\n"
            }
            "5", "6" -> {
                // Unlike the other two templates, this one drops title_unit and adds a line with
                // the three spinner values separated by tabs. A spinner key that was never saved
                // prints as its single-space default.
                binding.finalAd.text =
                    "${TitleVillaActivity.final_title}\n\n${randomEmoji()} $signature\n" +
                            "\n${randomEmoji()} ${TitleVillaActivity.sh_district}\t${TitleVillaActivity.sh_area}متر\t${TitleVillaActivity.title_room}\n" +
                            "${randomEmoji()} ${TitleVillaActivity.title_age}\n" +
                            "$e$parking$warehouse$elevator\n" +
                            "$sh_floor_spinner\t$sh_parking_spinner\t$sh_warehouse_spinner\n" +
                            "$examples\n"
            }
            "7" -> {
                // Statuses 6, 7 and 8 each map to a fixed use-type label. Any other status leaves
                // use_type at null.
                when(AdvertiserActivity.status){
                    6 -> {
                        use_type = "فروش زمین"
                    }
                    7 -> {
                        use_type = "فروش کلنگی"
                    }
                    8 -> {
                        use_type = "مشارکت "
                    }
                }
                // This template uses TitleOldBuildingActivity fields and use_type in place of the
                // facility fragments. e, parking, warehouse and elevator are not part of this
                // text.
                binding.finalAd.text =
                        "${TitleOldBuildingActivity.final_title}\n\n${randomEmoji()} $signature\n" +
                        "\n${randomEmoji()}$use_type\n${randomEmoji()} ${TitleOldBuildingActivity.sh_district}\t${TitleOldBuildingActivity.sh_area}متر\t${TitleOldBuildingActivity.WL}\n" +
                        "${randomEmoji()} ${TitleOldBuildingActivity.have_sh}${TitleOldBuildingActivity.sh_floor}\t${TitleOldBuildingActivity.sh_use_spinner}\n" +
                        "${TitleOldBuildingActivity.habitable_sh}\t${TitleOldBuildingActivity.sh_conditions_spinner}\n" +
                        "$examples\n"
            }
        }

        // Lets long text scroll inside the view. The focus, enabled and clickable settings below
        // keep the view able to receive the touch events that scrolling needs.
        binding.finalAd.movementMethod = ScrollingMovementMethod()
        binding.finalAd.isFocusable = true
        binding.finalAd.isEnabled = true
        binding.finalAd.isClickable = true
        binding.finalAd.isFocusableInTouchMode = true

        binding.copy.setOnClickListener {
            val clipboard: ClipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever text is shown now, whichever template produced it. "simple text" is
            // only the clip's label, not its content.
            val clip = ClipData.newPlainText("simple text", binding.finalAd.text)
            clipboard.setPrimaryClip(clip)

            Toast.makeText(this, "کپی شد !!!", Toast.LENGTH_SHORT).show()
        }

        binding.goHome.setOnClickListener {
            val intent = Intent(this, ResultSubscriptionActivity::class.java)
            // If ResultSubscriptionActivity is already in the task, the activities above it are
            // removed and it comes to the front. finish() then closes this screen as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Character.toChars gives one char for a code point up to 0xFFFF and a surrogate pair above
     * that, so the result is always exactly one code point.
     */
    private fun getEmojiByUnicode(unicode: Int): String {
        return String(Character.toChars(unicode))
    }

    /**
     * Each call builds a new Random and picks one of the 12 code points with equal chance.
     * nextInt(unicodes.size) returns 0 to 11, which always stays inside the list.
     */
    private fun randomEmoji(): String {
        val unicodes = listOf(
            0X2B50,
            0X26A1,
            0X2757,
            0X2755,
            0X203C,
            0X274C,
            0X2714,
            0X2049,
            0X303D,
            0X2728,
            0X2668,
            0X2733
        )
        val random = Random()
        return getEmojiByUnicode(unicodes[random.nextInt(unicodes.size)])
    }

    /**
     * Each of the four bar items starts its activity, colours its own icon and text active and the
     * other three inactive, and turns off the transition animation. This activity is not finished,
     * so it stays in the back stack.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)

            // Highlight the selected bottom navigation item
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))

            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))

            // Called right after startActivity so the switch happens without the enter and exit
            // animations.
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener {
            val intent = Intent(this, ShopActivity::class.java)
            startActivity(intent)

            // Highlight the selected bottom navigation item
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
            val intent = Intent(this, CartActivity::class.java)
            startActivity(intent)

            // Highlight the selected bottom navigation item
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
            val intent = Intent(this, ProfileActivity::class.java)
            startActivity(intent)

            // Highlight the selected bottom navigation item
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
