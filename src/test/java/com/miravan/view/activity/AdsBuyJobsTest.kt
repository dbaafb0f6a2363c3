package com.miravan.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miravan.R
import com.miravan.StubServer
import com.miravan.next
import com.miravan.open
import com.miravan.waitUntil
import com.zarinpal.ewallets.purchase.ZarinPal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import saman.zamani.persiandate.PersianDate
import java.io.File
import java.time.LocalDate

/** The ads hub, buying a category, the paid and expiry checks, the subscription screen and its extension. */
@RunWith(RobolectricTestRunner::class)
class AdsBuyJobsTest {
    @get:Rule val server = StubServer()
    private val app: Context = RuntimeEnvironment.getApplication()

    @After fun unpaid() { ZarinPal.testPaid = false }

    @Test
    fun a1HomeShowsTheAdsCardAndTheHubListsTheCategories() {
        signIn("09120000001")
        val home = open<HomeActivity>(Intent(app, HomeActivity::class.java))
        val card = home.findViewById<View>(R.id.faraagahi)
        assertTrue(waitUntil(30_000) { card.visibility == View.VISIBLE })
        card.performClick()
        val faraagahi = open<Activity>(next(home))
        faraagahi.findViewById<View>(R.id.start).performClick()
        val hub = open<AdvertisingActivity>(next(faraagahi))
        val grid = hub.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { grid.adapter?.itemCount == 7 })
        assertEquals("فروش آپارتمان", grid.getChildAt(0).findViewById<TextView>(R.id.title).text)
        assertTrue(waitUntil { hub.findViewById<TextView>(R.id.text).text.isNotEmpty() })
    }

    @Test
    fun a2BuyingShowsThePricesTakesAValidCodeRefusesAUsedOneAndEndsUnpaid() {
        signIn("09120000003") // a new user: no subscription
        val sheet = openSheet(hub(), 0)
        val price1 = sheet.findViewById<TextView>(R.id.new_price1)
        assertTrue(waitUntil { price1.text == "49000" })
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.old_price1).visibility)
        assertEquals("147000 تومان ", sheet.findViewById<TextView>(R.id.old_price2).text.toString())
        assertEquals("کد تخفیف وارد شده اشتباه است !!!  ", applyCode(sheet, "USED30"))
        repeat(2) { assertNull(applyCode(sheet, "OFF20")) } // taken off the server's price each time, not off the one shown
        assertEquals("39200", price1.text.toString())
        sheet.findViewById<View>(R.id.cardView1).performClick()
        open<AdvertisingActivity>(shadowOf(hubs.last()).nextStartedActivity)
        assertEquals("پرداخت ناموفق !!!", ShadowToast.getTextOfLatestToast())
        waitUntil(1000) { false }
        assertFalse(server.log.readText().contains("/advertising/payment.php"))
        assertEquals(0, count("SELECT count(*) FROM subscriptions WHERE mobile = '9120000003'"))
    }

    @Test
    fun freePathReachesTheServerWhichGrantsNothingWithoutAPayment() {
        signIn("09120000001")
        val hub = hub()
        val sheet = openSheet(hub, 0)
        val price1 = sheet.findViewById<TextView>(R.id.new_price1)
        assertTrue(waitUntil { price1.text.isNotEmpty() })
        price1.text = "0" // as the sheet would show a price of nothing, which the stand-in never offers
        sheet.findViewById<View>(R.id.cardView1).performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "خطا در ایجاد ارتباط با سرور !!!" })
        assertNull(shadowOf(hub).nextStartedActivity)
        assertEquals(0, count("SELECT count(*) FROM subscriptions WHERE mobile = '9120000001'"))
    }

    @Test
    fun a3PaidCategoryOpensTheSubscriptionScreenAndRecordsPriceAndCode() {
        val result = buy("OFF20")
        assertEquals(ResultSubscriptionActivity::class.java.name, result.component!!.className)
        assertEquals(1, count("SELECT count(*) FROM payments WHERE mobile = '9120000001' AND price = '39200' AND months = 1"))
        assertTrue(waitUntil { count("SELECT count FROM discounts WHERE discount_code = 'OFF20'") == 4 })
        assertEquals(LocalDate.now().plusMonths(1).toString(), text("SELECT expiration_date FROM subscriptions WHERE mobile = '9120000001'"))
    }

    @Test
    fun a3ExpiredSubscriptionIsRefusedAndOffersTheSheet() {
        subscribed("9120000002", LocalDate.of(2025, 1, 1), LocalDate.of(2025, 2, 1))
        signIn("09120000002")
        val hub = hub()
        tap(hub, 2)
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertNull(shadowOf(hub).nextStartedActivity)
        assertEquals(0, count("SELECT count(*) FROM subscriptions WHERE mobile = '9120000002'"))
    }

    @Test
    fun a4SubscriptionScreenShowsTheDatesAndExtendsByTheMonthsChosen() {
        val screen = open<ResultSubscriptionActivity>(buy(null))
        val prefs = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        assertTrue(waitUntil { prefs.getString("eDATE", null) != null })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.expiredDateLayout).visibility)
        screen.findViewById<View>(R.id.subStatus).performClick()
        val status = ShadowDialog.getLatestDialog()
        assertTrue(status.findViewById<TextView>(R.id.start_date).text.matches(Regex("14\\d\\d-\\d+-\\d+")))
        assertTrue(status.findViewById<TextView>(R.id.end_date).text.matches(Regex("14\\d\\d-\\d+-\\d+")))
        status.findViewById<View>(R.id.extension).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val price3 = sheet.findViewById<TextView>(R.id.new_price2)
        assertTrue(waitUntil { price3.text == "119000" })
        sheet.findViewById<View>(R.id.cardView2).performClick()
        val back = shadowOf(screen).nextStartedActivity
        assertEquals("app://extension", back.data.toString().substringBefore('?'))
        val done = open<ResultSubscriptionActivity>(back)
        assertTrue(waitUntil { done.findViewById<View>(R.id.checkmarkLayout).visibility == View.VISIBLE })
        val end = LocalDate.now().plusMonths(1).plusMonths(3)
        assertEquals(end.toString(), text("SELECT expiration_date FROM subscriptions WHERE mobile = '9120000001'"))
        done.findViewById<View>(R.id.subStatus).performClick() // opened at once, the sheet takes the new end date
        val endDate = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.end_date)
        val shamsi = PersianDate().initGrgDate(end.year, end.monthValue, end.dayOfMonth)
        assertTrue(waitUntil { endDate.text == "${shamsi.shYear}-${shamsi.shMonth}-${shamsi.shDay}" })
    }

    @Test
    fun nearExpiryWarnsAndExtensionCodesAreCheckedOneByOneAndAPaidExtensionTakesTheWarningDown() {
        subscribed("9120000003", LocalDate.now().minusDays(20), LocalDate.now().plusDays(10))
        signIn("09120000003")
        val hub = hub()
        tap(hub, 1)
        val screen = open<ResultSubscriptionActivity>(next(hub))
        assertTrue(waitUntil { screen.findViewById<View>(R.id.expiredDateLayout).visibility == View.VISIBLE })
        assertTrue(screen.findViewById<TextView>(R.id.day_left).text.matches(Regex("(9|10) روز مانده تا انقضای اشتراک شما")))
        screen.findViewById<View>(R.id.subStatus).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.extension).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(waitUntil { sheet.findViewById<TextView>(R.id.new_price4).text == "399000" })
        assertEquals("کد تخفیف وارد شده اشتباه است !!!", applyCode(sheet, "NOPE"))
        assertEquals("کد تخفیف وارد شده منقضی شده است !!!", applyCode(sheet, "OLD15"))
        repeat(2) { assertNull(applyCode(sheet, "YEAR10")) } // taken off the server's price each time, not off the one shown
        assertEquals("359100", sheet.findViewById<TextView>(R.id.new_price4).text.toString())
        ZarinPal.testPaid = true
        sheet.findViewById<View>(R.id.cardView4).performClick()
        val done = open<ResultSubscriptionActivity>(shadowOf(screen).nextStartedActivity)
        assertTrue(waitUntil { done.findViewById<View>(R.id.checkmarkLayout).visibility == View.VISIBLE })
        assertTrue(waitUntil { done.findViewById<View>(R.id.expiredDateLayout).visibility == View.GONE }) // a year more
    }

    @Test
    fun expiryArithmeticCountsWholeDaysAndTheLastDayStillCounts() {
        val hub = AdvertisingActivity()
        assertEquals(0, hub.getDateDifference("2026-03-01", "2026-03-01"))
        assertEquals(-1, hub.getDateDifference("2026-03-01", "2026-02-28"))
        assertEquals(366, hub.getDateDifference("2026-12-31", "2028-01-01"))
        assertEquals(19, ResultSubscriptionActivity().getDateDifference("2026-02-10", "2026-03-01"))
    }

    // --- helpers ---------------------------------------------------------------------------------------------------

    private val hubs = ArrayList<Activity>()

    private fun signIn(mobile: String) {
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putString("TOKEN", "1")
            .putString("MOBILE", mobile).putString("USERNAME", "کاربر").commit()
    }

    private fun hub(): AdvertisingActivity {
        val hub = open<AdvertisingActivity>(Intent(app, AdvertisingActivity::class.java))
        hubs.add(hub)
        waitUntil { hub.findViewById<RecyclerView>(R.id.recyclerView).childCount == 7 }
        return hub
    }

    /** A tap on the grid, as the hub's touch listener reads it. */
    private fun tap(hub: Activity, position: Int) {
        val grid = hub.findViewById<RecyclerView>(R.id.recyclerView)
        val item = grid.getChildAt(position)
        val x = item.left + item.width / 2f
        val y = item.top + item.height / 2f
        val t = SystemClock.uptimeMillis()
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun openSheet(hub: Activity, position: Int): android.app.Dialog {
        tap(hub, position)
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        return ShadowDialog.getLatestDialog()
    }

    /** Types a code in the sheet, taps check and returns the error the field shows (null when applied). */
    private fun applyCode(sheet: android.app.Dialog, code: String): String? {
        val field = sheet.findViewById<EditText>(R.id.discount)
        field.setText(code)
        field.error = "…"
        sheet.findViewById<View>(R.id.check).performClick()
        waitUntil { field.error?.toString() != "…" }
        return field.error?.toString()
    }

    /** Buys category 1 for a month (a code if given) with the payment stand-in set paid; returns the screen it opens. */
    private fun buy(code: String?): Intent {
        signIn("09120000001")
        val sheet = openSheet(hub(), 0)
        assertTrue(waitUntil { sheet.findViewById<TextView>(R.id.new_price1).text.isNotEmpty() })
        if (code != null) assertNull(applyCode(sheet, code))
        ZarinPal.testPaid = true
        sheet.findViewById<View>(R.id.cardView1).performClick()
        val back = open<AdvertisingActivity>(shadowOf(hubs.last()).nextStartedActivity)
        assertEquals("پرداخت با موفقیت انجام شد", ShadowToast.getTextOfLatestToast())
        return next(back)
    }

    /** A subscription bought earlier, from [start] to [end], as payment.php keeps one. */
    private fun subscribed(mobile: String, start: LocalDate, end: LocalDate) = SQLiteDatabase.openDatabase(
        File(System.getProperty("stub.db", "target/stub.db")).absolutePath, null, SQLiteDatabase.OPEN_READWRITE).use {
        it.execSQL("INSERT INTO subscriptions VALUES (?, 1, '49000', '000000000001', ?, ?)", arrayOf(mobile, start.toString(), end.toString()))
    }

    private fun db() = SQLiteDatabase.openDatabase(
        File(System.getProperty("stub.db", "target/stub.db")).absolutePath, null, SQLiteDatabase.OPEN_READONLY)

    private fun text(sql: String): String? = db().use { d -> d.rawQuery(sql, null).use { if (it.moveToFirst()) it.getString(0) else null } }

    private fun count(sql: String): Int = text(sql)?.toInt() ?: 0
}
