package com.miravan.view.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.GridView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miravan.R
import com.miravan.StubServer
import com.miravan.clip
import com.miravan.next
import com.miravan.open
import com.miravan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Loyalty discount codes, inquiry messages, offices by bank, branch and province. */
@RunWith(RobolectricTestRunner::class)
class AdsDirectoryJobsTest {
    @get:Rule val server = StubServer()
    private val app: Context = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

    @Before fun signedIn() {
        prefs.edit().putString("TOKEN", "1").putString("MOBILE", "09120000001").commit()
    }

    @Test
    fun a8ScoreBuysACodeOnceAndTheCodesListShowsEachCodeOnce() {
        prefs.edit().putInt("SCORE", 1000).commit()
        val screen = open<DiscountCodeActivity>(Intent(app, DiscountCodeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        val score = screen.findViewById<TextView>(R.id.score)
        assertEquals("1000", score.text.toString())
        screen.findViewById<View>(R.id.cardView2).performClick()
        assertEquals("امتیاز شما برای دریافت کدتخفیف کافی نمی باشد !!!", ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.cardView1).performClick()
        assertTrue(waitUntil { score.text == "250" })
        val dialog = ShadowDialog.getLatestDialog()
        val code = dialog.findViewById<TextView>(R.id.text).text.toString()
        dialog.findViewById<View>(R.id.copy).performClick()
        assertEquals(code, clip())
        assertEquals(250, prefs.getInt("SCORE", 0))
        screen.findViewById<View>(R.id.cardView1).performClick()
        assertEquals("امتیاز شما برای دریافت کدتخفیف کافی نمی باشد !!!", ShadowToast.getTextOfLatestToast())
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val daryafti = screen.findViewById<View>(R.id.daryafti)
        daryafti.performClick()
        assertTrue(waitUntil { list.adapter?.itemCount == 1 })
        daryafti.performClick()
        waitUntil { server.log.readText().split("/app/getCode.php").size == 3 }
        waitUntil(500) { false }
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun a8ADoubleTapOnACodeCardBuysOneCode() {
        prefs.edit().putInt("SCORE", 1500).commit()
        val screen = open<DiscountCodeActivity>(Intent(app, DiscountCodeActivity::class.java))
        val card = screen.findViewById<View>(R.id.cardView1)
        card.performClick()
        card.performClick() // before the first answer has come
        val score = screen.findViewById<TextView>(R.id.score)
        assertTrue(waitUntil { score.text != "1500" })
        waitUntil(1_000) { false } // room for a second answer
        assertEquals("750", score.text.toString())
        assertEquals(750, prefs.getInt("SCORE", 0))
        assertEquals(null, ShadowToast.getTextOfLatestToast()) // no error for the second tap either
        screen.findViewById<View>(R.id.daryafti).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { list.adapter != null })
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun a9MessagesListTheInquiriesAndShowAnAnswer() {
        val screen = open<MessageActivity>(Intent(app, MessageActivity::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { list.adapter?.itemCount == 2 })
        val newest = list.getChildAt(0)
        assertEquals("1002", newest.findViewById<TextView>(R.id.inquiry_code).text.toString())
        assertEquals("اداره ثبت شمال تهران", newest.findViewById<TextView>(R.id.unit).text.toString())
        newest.findViewById<View>(R.id.see_answer).performClick()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.text)?.text == "استعلام شما در حال بررسی است." })
    }

    @Test
    fun a10BranchesOfTheChosenBankInTheChosenProvinceAndRegistrationOffices() {
        // the server's province ids need not count from 1
        android.database.sqlite.SQLiteDatabase.openDatabase(System.getProperty("stub.db", "target/stub.db"), null, 0).use { db ->
            listOf("provinces SET id = id", "branches SET province_id = province_id", "reg_offices SET province_id = province_id").forEach { db.execSQL("UPDATE $it + 10") }
        }
        val offices = open<OfficeBranchActivity>(Intent(app, OfficeBranchActivity::class.java))
        offices.findViewById<View>(R.id.bank).performClick()
        val banks = open<SelectBankActivity>(next(offices))
        val grid = banks.findViewById<GridView>(R.id.gridView)
        assertTrue(waitUntil { grid.childCount == 2 })
        grid.getChildAt(0).findViewById<View>(R.id.item).performClick()
        val branches = open<BankBranchesListActivity>(next(banks))
        val province = branches.findViewById<Spinner>(R.id.province)
        assertTrue(waitUntil { province.adapter?.count == 3 })
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        branches.findViewById<View>(R.id.searchLayout).performClick()
        val table = branches.findViewById<RecyclerView>(R.id.recyclerview)
        assertTrue(waitUntil { table.adapter?.itemCount == 2 })
        assertEquals("شعبه ونک", table.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
        assertEquals("بانک مسکن", branches.findViewById<TextView>(R.id.selectedBank).text.toString())
        assertEquals("تهران", branches.findViewById<TextView>(R.id.selectedProvince).text.toString())

        offices.findViewById<View>(R.id.registration).performClick()
        val registration = open<RegistrationActivity>(next(offices))
        val provinces = registration.findViewById<Spinner>(R.id.province)
        assertTrue(waitUntil { provinces.adapter?.count == 3 })
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        registration.findViewById<View>(R.id.searchLayout).performClick()
        val rows = registration.findViewById<RecyclerView>(R.id.recyclerview)
        assertTrue(waitUntil { rows.adapter?.itemCount == 2 })
        assertEquals("اداره ثبت شمال تهران", rows.getChildAt(0).findViewById<TextView>(R.id.office_name).text.toString())
    }

}
