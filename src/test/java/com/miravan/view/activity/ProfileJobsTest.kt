package com.miravan.view.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.miravan.R
import com.miravan.model.ShoppingCart
import com.miravan.view.classes.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The profile (name, score, links, help, logout) and its edit screen, all on the device. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

    @Before
    fun signedIn() {
        prefs.edit().putString("TOKEN", "1").putString("MOBILE", "09120000001").putString("USERNAME", "کاربر نمونه")
            .putString("EMAIL", "user@app.example").putInt("SCORE", 120).commit()
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)) =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun opens(a: Activity, id: Int): Intent? {
        a.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(a).nextStartedActivity
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun s7TheProfileShowsNameAndScoreAndItsLinksOpenTheirScreens() {
        val profile = open(ProfileActivity::class.java)
        assertEquals("کاربر نمونه" to "120", text(profile, R.id.username) to text(profile, R.id.score))
        for ((id, screen) in mapOf(R.id.account to EditProfileActivity::class.java, R.id.orders to OrdersActivity::class.java,
                R.id.contactus to ContactusActivity::class.java, R.id.faq to FAQActivity::class.java,
                R.id.miravan to AboutActivity::class.java, R.id.faraz to FarazActivity::class.java))
            assertEquals(screen.name, opens(profile, id)?.component?.className)

        val shared = opens(profile, R.id.share)!!
        assertEquals(Intent.ACTION_CHOOSER, shared.action)
        assertEquals("https://cafebazaar.ir/app/com.miravan",
            shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(opens(profile, R.id.whatsapp))
        assertEquals("واتس اپ روی گوشی اندرویدی شما نصب نیست !", ShadowToast.getTextOfLatestToast())
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        assertEquals(listOf("https://www.youtube.com/results?search_query=miravan", "https://instagram.com/_u/example_account",
                "https://t.me/example_channel", "https://www.aparat.com/example_account", "https://api.whatsapp.com/send?phone=+98 9000000000"),
            listOf(R.id.youtube, R.id.instagram, R.id.telegram, R.id.aparat, R.id.whatsapp).map { opens(profile, it)!!.dataString })

        profile.findViewById<View>(R.id.help).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.close).performClick()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun s7LogoutClearsTheBasketAndSignInAndOpensThanks() {
        val basket = DatabaseHelper(app, null)
        basket.addToBasket(ShoppingCart("3816", "کتاب", "img", "110000", false, 1))
        prefs.edit().putString("BOOK", "3816").putString("Total_price", "110000").putString("ADDRESS", "تهران").commit()
        val profile = open(ProfileActivity::class.java)
        for (answer in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            profile.findViewById<View>(R.id.logout).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(answer).performClick()
            ShadowLooper.idleMainLooper()
            if (answer == DialogInterface.BUTTON_NEGATIVE)
                assertEquals(listOf("1", 1), listOf(prefs.getString("TOKEN", null), basket.allCount))
        }
        assertEquals(ThanksActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        assertTrue(profile.isFinishing)
        assertEquals(0, basket.allCount)
        assertEquals(setOf("SCORE"), prefs.all.keys)
    }

    @Test
    fun s8EditsAreKeptOnTheDevice() {
        val edit = open(EditProfileActivity::class.java, opens(open(ProfileActivity::class.java), R.id.account)!!)
        assertEquals(listOf("کاربر نمونه", "user@app.example", "", "09120000001"),
            listOf(R.id.username, R.id.email, R.id.address, R.id.phone).map { text(edit, it) })
        edit.findViewById<EditText>(R.id.username).setText("مریم احمدی")
        edit.findViewById<EditText>(R.id.address).setText("تهران، خیابان ولیعصر")
        edit.findViewById<EditText>(R.id.email).setText("")
        val back = opens(edit, R.id.submit)!!
        assertEquals("تغییرات با موفقیت ذخیره شد ", ShadowToast.getTextOfLatestToast())
        assertTrue(edit.isFinishing)
        assertEquals(listOf("مریم احمدی", "تهران، خیابان ولیعصر", "", "09120000001"),
            listOf("USERNAME", "ADDRESS", "EMAIL", "MOBILE").map { prefs.getString(it, null) })
        assertEquals("مریم احمدی", text(open(ProfileActivity::class.java, back), R.id.username))
    }
}
