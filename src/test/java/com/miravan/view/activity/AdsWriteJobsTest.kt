package com.miravan.view.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.GridView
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
import java.net.InetSocketAddress
import java.net.ServerSocket

/**
 * These tests begin behind the paid and expiry checks, on the subscription screen for category 7 (land and old
 * buildings), with what the hub sets for it (index, mobile).
 */
@RunWith(RobolectricTestRunner::class)
class AdsWriteJobsTest {
    @get:Rule val server = StubServer()
    private val app: Context = RuntimeEnvironment.getApplication()
    private lateinit var home: ResultSubscriptionActivity

    @Before fun behindTheChecks() {
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putString("TOKEN", "1")
            .putString("MOBILE", "09120000001").commit()
        AdvertisingActivity.index = "7"
        AdvertisingActivity.mobile = "09120000001"
        home = open(Intent(app, ResultSubscriptionActivity::class.java))
    }

    @Test
    fun a5TheWizardBuildsTheAdFromTheTitleAndTheChoices() {
        home.findViewById<View>(R.id.advertiser).performClick()
        val advertiser = open<AdvertiserActivity>(next(home))
        advertiser.findViewById<View>(R.id.start).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.land).performClick()
        val title = open<TitleOldBuildingActivity>(next(advertiser))
        mapOf(R.id.area to "120", R.id.width to "10", R.id.length to "12", R.id.district to "ونک")
            .forEach { (id, v) -> title.findViewById<EditText>(id).setText(v) }
        title.findViewById<View>(R.id.continuee).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.textView).text.startsWith("120متر 10 * 12  زمین"))
        dialog.findViewById<View>(R.id.next).performClick()
        val steps = open<OldLandDetailActivity>(next(title))
        val rows = steps.findViewById<RecyclerView>(R.id.recyclerView)
        for (step in 2..21) {
            assertTrue(waitUntil {
                rows.getChildAt(0)?.findViewById<TextView>(R.id.textView)?.text?.contains("مرحله $step زمین") == true &&
                    steps.findViewById<TextView>(R.id.header).text.toString() == "مرحله $step زمین و کلنگی"
            })
            if (step == 2 || step == 21) rows.getChildAt(0).findViewById<View>(R.id.cardView).performClick()
            if (step != 21) steps.findViewById<View>(R.id.next).performClick()
        }
        assertTrue(waitUntil { rows.getChildAt(0)?.findViewById<TextView>(R.id.textView)?.text?.contains("مرحله 22 ") == true })
        steps.findViewById<View>(R.id.next).performClick()
        val ad = open<FinalAdActivity>(next(steps)).findViewById<TextView>(R.id.finalAd).text.toString()
        assertTrue(ad, ad.startsWith("120متر 10 * 12  زمین"))
        assertTrue(ad, ad.contains("فروش زمین") && ad.contains("ونک\t120متر\t10 * 12"))
        assertTrue(ad, ad.contains("گزینه 1 از مرحله 2 زمین و کلنگی") && ad.contains("گزینه 1 از مرحله 21 زمین و کلنگی"))
    }

    @Test
    fun aNarrowOldBuildingTitleLeavesOutTheSizeAfterAWideOne() {
        AdvertiserActivity.status = 7
        val title = open<TitleOldBuildingActivity>(Intent(app, TitleOldBuildingActivity::class.java))
        for (width in listOf("10", "5")) {
            mapOf(R.id.area to "300", R.id.width to width, R.id.length to "30", R.id.district to "ونک")
                .forEach { (id, v) -> title.findViewById<EditText>(id).setText(v) }
            title.findViewById<View>(R.id.continuee).performClick()
        }
        assertEquals("300متر   کلنگی ", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textView).text.substring(0, 15))
    }

    @Test
    fun aVillaTitleTakesATypedParkingCount() {
        AdvertisingActivity.index = "5"
        AdvertiserActivity.status = 3
        val title = open<TitleVillaActivity>(Intent(app, TitleVillaActivity::class.java))
        mapOf(R.id.area to "120", R.id.room to "2", R.id.district to "ونک", R.id.buildingAge to "3")
            .forEach { (id, v) -> title.findViewById<EditText>(id).setText(v) }
        title.findViewById<CheckBox>(R.id.parkingCheckBox).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()  // the spinner shows and reports its placeholder
        title.findViewById<Spinner>(R.id.parkingSpinner).setSelection(1)  // " دلخواه": the typed field
        shadowOf(Looper.getMainLooper()).idle()
        title.findViewById<EditText>(R.id.parkingEdt).setText("2")
        title.findViewById<View>(R.id.continuee).performClick()
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(),
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textView)?.text?.startsWith("120 متر ویلایی") == true)
    }

    @Test
    fun presellSignatureStepGoesOnToTheLastStepAndTheAd() {
        AdvertisingActivity.index = "1"
        AdvertiserActivity.status = 2
        // The screen comes back at the step it stored (onResume); step 2, which onCreate asks for, is in first.
        val screen = Robolectric.buildActivity(PresellDetailActivity::class.java, Intent(app, PresellDetailActivity::class.java)).create()
        val steps = screen.get()
        val rows = steps.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { rows.adapter != null })
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putInt("CURRENT", 46).commit()
        screen.start().postCreate(null).resume().visible()
        for (step in 46..47) {
            assertTrue(waitUntil { rows.getChildAt(0)?.findViewById<TextView>(R.id.textView)?.text?.contains("مرحله $step ") == true })
            rows.getChildAt(0).findViewById<View>(R.id.cardView).performClick()
        }
        assertEquals(FinalAdActivity::class.java.name, next(steps).component!!.className)
    }

    @Test
    fun a6ReadyMadeAdsListAndCopyOne() {
        home.findViewById<View>(R.id.difault).performClick()
        val list = open<DefaultActivity>(next(home)).findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { list.childCount == 2 })
        list.getChildAt(1).findViewById<View>(R.id.cardView).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.text).text.startsWith("آگهی آماده زمین و کلنگی شماره 2"))
        dialog.findViewById<View>(R.id.copy).performClick()
        assertEquals(dialog.findViewById<TextView>(R.id.text).text.toString(), clip())
    }

    @Test
    fun readyMadeAdsOfTheApartmentTabs() {
        AdvertisingActivity.index = "1"
        home.findViewById<View>(R.id.difault).performClick()
        val tabs = open<DefaultSellApartmentActivity>(next(home))
        val pager = tabs.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)
        assertEquals(listOf("پیش فروش", "آپارتمان مسکونی"), (0..1).map { pager.adapter!!.getPageTitle(it).toString() })
        for (page in 0..1) {
            pager.currentItem = page
            assertTrue(waitUntil { texts(pager).any { it.startsWith(if (page == 0) "آگهی آماده پیش فروش" else "آگهی آماده فروش آپارتمان") } })
        }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    @Suppress("UNCHECKED_CAST")
    private fun screen(intent: Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    @Test
    fun readyMadeTabsLeftBeforeAFailedAnswerDoNotCrash() {
        server.after()  // no stand-in: a listener that never answers makes the error come after the screen is left
        ServerSocket().use { silent ->
            silent.bind(InetSocketAddress("127.0.0.1", 443), 50)
            for (index in listOf("5", "1")) {
                AdvertisingActivity.index = index
                home.findViewById<View>(R.id.difault).performClick()
                val tabs = screen(next(home))
                val bars = views(tabs.get().findViewById(R.id.pager)).filter { it.id == R.id.progressBar }
                assertEquals(2, bars.size)
                tabs.pause().stop().destroy()
                assertTrue(waitUntil(15_000) { bars.all { it.visibility == View.GONE } })
            }
        }
    }

    @Test
    fun a7WriteItYourselfListsTheTopicsAndCopiesAText() {
        home.findViewById<View>(R.id.write_myself).performClick()
        val topics = open<WriteMyselfActivity>(next(home))
        val grid = topics.findViewById<GridView>(R.id.gridView)
        assertTrue(waitUntil { grid.childCount == 3 })
        grid.getChildAt(0).findViewById<View>(R.id.item).performClick()
        val texts = open<GridViewItemsActivity>(next(topics))
        assertEquals("عنوان 1 برای زمین و کلنگی", texts.findViewById<TextView>(R.id.header).text.toString())
        val rows = texts.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { rows.childCount == 2 })
        rows.getChildAt(0).findViewById<View>(R.id.cardView).performClick()
        assertEquals(rows.getChildAt(0).findViewById<TextView>(R.id.ad_desc).text.toString(), clip())
    }

    private fun volleyThreads() =
        Thread.getAllStackTraces().keys.filter { it.isAlive && it.javaClass.name.startsWith("com.android.volley.") }.toSet()

    @Test
    fun writeItYourselfTabsLeaveNoRequestThreadsBehind() {
        val before = volleyThreads()
        for (index in listOf("1", "5", "6")) {
            AdvertisingActivity.index = index
            home.findViewById<View>(R.id.write_myself).performClick()
            val tabs = screen(next(home))
            val grids = views(tabs.get().findViewById(R.id.pager)).filterIsInstance<GridView>()
            assertTrue(waitUntil { grids.size == 2 && grids.all { it.adapter?.count == 3 } })
            tabs.pause().stop().destroy()
        }
        assertTrue(waitUntil { (volleyThreads() - before).isEmpty() })
    }

}
