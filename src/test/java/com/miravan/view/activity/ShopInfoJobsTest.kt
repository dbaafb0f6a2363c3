package com.miravan.view.activity

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miravan.R
import com.miravan.StubServer
import com.miravan.open
import com.miravan.waitUntil
import com.zarinpal.ewallets.purchase.ZarinPal
import org.junit.After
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
import java.time.Duration

/** Course intro and update notice, forms, inquiries, offices, FAQ, about/contact/Faraz. */
@RunWith(RobolectricTestRunner::class)
class ShopInfoJobsTest {
    @get:Rule val server = StubServer()
    private val app: Context = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

    @Before fun signedIn() {
        prefs.edit().putString("TOKEN", "1").putString("MOBILE", "9120000002").putString("USERNAME", "کاربر").putInt("HELP", 1).commit()
    }

    @After fun unpaid() { ZarinPal.testPaid = false }

    private fun <T : Activity> open(cls: Class<T>): T = open(Intent(app, cls))

    private fun next(a: Activity, cls: Class<*>): Intent {
        var i: Intent? = null
        assertTrue(waitUntil { i = shadowOf(a).nextStartedActivity; i?.component?.className == cls.name })
        return i!!
    }

    private fun laidOut(rv: RecyclerView, n: Int): RecyclerView {
        val shown = waitUntil { rv.adapter?.itemCount == n }
        assertTrue("rows: " + rv.adapter?.itemCount, shown)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 8000)
        return rv
    }

    /** Waits for the spinner's list; its first entry is picked when the screen lays it out, as on a device. */
    private fun firstOf(a: Activity, spinner: Int) {
        val s = a.findViewById<Spinner>(spinner)
        assertTrue(waitUntil { (s.adapter?.count ?: 0) > 0 })
        a.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What the stand-in stored, read from its SQLite file. */
    private fun db(sql: String): String =
        ProcessBuilder("python3", "-c", "import sqlite3,sys; print(sqlite3.connect(sys.argv[1]).execute(sys.argv[2]).fetchall())",
            System.getProperty("stub.db", "target/stub.db"), sql).start().inputStream.bufferedReader().readText().trim()

    @Test
    fun theCourseIntroLeadsToTheAdsAndTheUpdateNoticeKeepsThePhone() {
        val intro = open(FaraagahiActivity::class.java)
        intro.findViewById<View>(R.id.start).performClick()
        next(intro, AdvertisingActivity::class.java)
        val notice: Activity = open(Intent(app, UpdatingActivity::class.java).putExtra("type", "1"))
        notice.findViewById<View>(R.id.informMe).performClick() // nothing entered yet
        assertTrue(notice.findViewById<EditText>(R.id.phone).error != null)
        notice.findViewById<EditText>(R.id.phone).setText("09121112233")
        notice.findViewById<View>(R.id.informMe).performClick()
        next(notice, HomeActivity::class.java)
        assertEquals("[('1', '9121112233')]", db("SELECT type, phone FROM update_requests"))
    }

    @Test
    fun aPetitionFormIsListedAndDownloaded() {
        val forms = open(FormActivity::class.java)
        forms.findViewById<View>(R.id.petition).performClick()
        val list: Activity = open(next(forms, FormsListActivity::class.java))
        laidOut(list.findViewById(R.id.recyclerview), 1).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.cardView).performClick()
        val form = next(list, DownloadFormActivity::class.java)
        assertEquals("https://shop.example/media/form148.pdf", form.getStringExtra("link"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val download: Activity = open(form)
        val features = download.findViewById<RecyclerView>(R.id.featuresRecyclerView)
        repeat(2) { // this form's own features, once
            val before = features.adapter
            download.findViewById<View>(R.id.features).performClick()
            assertTrue(waitUntil { features.adapter !== before })
        }
        assertEquals(1, features.adapter!!.itemCount)
        download.findViewById<View>(R.id.download).performClick()
        val dm = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(1, dm.requestCount)
    }

    @Test
    fun aContractFormIsListedAndCopiedFromTheApp() {
        val forms = open(FormActivity::class.java)
        forms.findViewById<View>(R.id.contract).performClick()
        val list: Activity = open(next(forms, FormsListActivity::class.java))
        laidOut(list.findViewById(R.id.recyclerview), 10).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.cardView).performClick()
        val download: Activity = open(next(list, DownloadFormActivity::class.java))
        assertEquals("2210", download.intent.getStringExtra("id")) // the newest contract: its file is sarqofli.pdf
        val file = java.io.File(android.os.Environment.getExternalStorageDirectory(), "sarqofli.pdf")
        val posted = { shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.size }
        file.mkdirs() // a folder in the way: nothing can be written, and no download is announced
        download.findViewById<View>(R.id.download).performClick()
        assertEquals(0, posted())
        file.delete()
        download.findViewById<View>(R.id.download).performClick()
        assertTrue(file.length() > 0)
        assertEquals(1, posted())
    }

    @Test
    fun anInquiryStopsAtItsUnpaidPayment() {
        val inquiry = open(InquiryActivity::class.java)
        inquiry.findViewById<View>(R.id.esalat).performClick()
        val pay: Activity = open(next(inquiry, InquiryPaymentActivity::class.java))
        assertTrue(waitUntil { pay.findViewById<android.widget.TextView>(R.id.newPrice).text.isNotEmpty() })
        pay.findViewById<View>(R.id.start).performClick()
        var gateway: Intent? = null
        assertTrue(waitUntil { gateway = shadowOf(pay).nextStartedActivity; gateway?.data?.scheme == "app" })
        open<Activity>(Intent(gateway).setClass(app, InquiryPaymentActivity::class.java))
        assertEquals("پرداخت ناموفق !!!", ShadowToast.getTextOfLatestToast())
        assertEquals("[]", db("SELECT * FROM inquiry_credits WHERE phone = '9120000002'"))
    }

    @Test
    fun aPaidOriginalityInquiryIsFiledAndUsesTheCredit() { // paid by the test switch
        ZarinPal.testPaid = true
        prefs.edit().putString("inquiry", "esalat").commit()
        val back: Activity = open(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("app://inquiry?Status=OK")).setClass(app, InquiryPaymentActivity::class.java))
        val esalat: Activity = open(next(back, InquiryEsalatActivity::class.java))
        // a device makes the manifest's providers as it starts the app: Picasso's keeps the context Picasso.get() needs
        assertTrue(app.contentResolver.acquireContentProviderClient("com.miravan.com.squareup.picasso") != null)
        esalat.findViewById<View>(R.id.shenaseHelp).performClick() // its help picture
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        esalat.findViewById<EditText>(R.id.textInputEdittext1).setText("123456")
        esalat.findViewById<EditText>(R.id.textInputEdittext2).setText("7788")
        esalat.findViewById<View>(R.id.send).performClick()
        next(esalat, InquiryActivity::class.java)
        assertEquals("[('1', '123456', '7788')]", db("SELECT type, shenase, ramz FROM inquiries WHERE phone = '9120000002'"))
        assertEquals("[]", db("SELECT * FROM inquiry_credits WHERE phone = '9120000002'"))
        val row = laidOut(open(MessageActivity::class.java).findViewById(R.id.recyclerView), 1).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("123456", row.findViewById<TextView>(R.id.shenase).text.toString())
        row.findViewById<View>(R.id.see_answer).performClick()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.text)?.text == "استعلام شما در حال بررسی است." })
    }

    @Test
    fun aPaidDocumentInquiryIsFiledWithTheUnitLoadedForItsProvince() { // paid by the test switch
        ZarinPal.testPaid = true
        prefs.edit().putString("inquiry", "document").commit()
        val back: Activity = open(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("app://inquiry?Status=OK")).setClass(app, InquiryPaymentActivity::class.java))
        val document: Activity = open(next(back, InquiryDocumentActivity::class.java))
        firstOf(document, R.id.province)
        firstOf(document, R.id.registrationUnit) // the units load and the spinner picks the first, with no row view yet
        for ((id, text) in listOf(R.id.national_codeEdittext to "0012345678", R.id.mainEdittext to "12", R.id.subsidiaryEdittext to "3", R.id.electronic_numberEdittext to "140"))
            document.findViewById<EditText>(id).setText(text)
        document.findViewById<View>(R.id.send).performClick()
        next(document, InquiryActivity::class.java)
        assertEquals("[('2', 'منطقه شمال تهران', 'جدید')]", db("SELECT type, unit, document_type FROM inquiries WHERE phone = '9120000002'"))
    }

    @Test
    fun aDocumentInquiryWithoutTheNationalCodeIsNotFiled() { // paid by the test switch
        ZarinPal.testPaid = true
        prefs.edit().putString("inquiry", "document").commit()
        val back: Activity = open(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("app://inquiry?Status=OK")).setClass(app, InquiryPaymentActivity::class.java))
        val document: Activity = open(next(back, InquiryDocumentActivity::class.java))
        firstOf(document, R.id.province)
        firstOf(document, R.id.registrationUnit)
        for ((id, text) in listOf(R.id.mainEdittext to "12", R.id.subsidiaryEdittext to "3", R.id.electronic_numberEdittext to "140"))
            document.findViewById<EditText>(id).setText(text)
        document.findViewById<View>(R.id.send).performClick() // the national code left empty
        waitUntil(2_000) { shadowOf(document).nextStartedActivity != null } // room for a filing to land
        assertTrue(document.findViewById<EditText>(R.id.national_codeEdittext).error != null)
        assertEquals("[]", db("SELECT * FROM inquiries WHERE phone = '9120000002'"))
        assertEquals("[(1,)]", db("SELECT count(*) FROM inquiry_credits WHERE phone = '9120000002'"))
    }

    @Test
    fun eachDocumentHelpIconShowsItsPicture() { // the seven help icons open their picture, sized to load
        app.contentResolver.acquireContentProviderClient("com.miravan.com.squareup.picasso")!!.close() // as a device makes it
        val document = open(InquiryDocumentActivity::class.java)
        for (id in listOf(R.id.safhe_help, R.id.ostan_help, R.id.vahed_help, R.id.codemelli_help, R.id.asli_help, R.id.farei_help, R.id.e_daftar_help)) {
            val icon = document.findViewById<ImageView>(id)
            assertTrue(icon.drawable != null) // it can be seen
            icon.performClick()
            val photo = ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.imageView)
            // Picasso hands its pictures to the screen in batches, 200 ms apart
            assertTrue(waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); photo.width > 0 && photo.height > 0 && photo.drawable != null })
            ShadowDialog.getLatestDialog().dismiss()
        }
    }

    @Test
    fun officesAreFoundByProvince() {
        val tax = open(TaxActivity::class.java)
        firstOf(tax, R.id.province)
        tax.findViewById<View>(R.id.searchLayout).performClick()
        assertTrue(waitUntil { tax.findViewById<RecyclerView>(R.id.recyclerview).adapter?.itemCount == 1 })
        val justice = open(JusticeActivity::class.java)
        firstOf(justice, R.id.province)
        justice.findViewById<View>(R.id.search_layout).performClick()
        assertTrue(waitUntil { justice.findViewById<RecyclerView>(R.id.recyclerview).adapter?.itemCount == 1 })
        val judicial = open(JudicialActivity::class.java)
        firstOf(judicial, R.id.province)
        firstOf(judicial, R.id.township)
        judicial.findViewById<View>(R.id.search_layout).performClick()
        assertTrue(waitUntil { judicial.findViewById<RecyclerView>(R.id.recyclerview).adapter?.itemCount == 1 })
    }

    @Test
    fun aTaxSearchWithNoProvinceListAsksForAProvince() {
        server.after() // the province list never comes
        val tax = open(TaxActivity::class.java)
        tax.findViewById<View>(R.id.searchLayout).performClick()
        assertEquals("استان را انتخاب کنید", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachFaqAnswerOpensOnItsFirstTap() {
        val a = open(FAQActivity::class.java)
        val rv = laidOut(a.findViewById(R.id.recyclerView), 3)
        for (i in 0..1) {
            val row = rv.findViewHolderForAdapterPosition(i)!!.itemView
            row.findViewById<View>(R.id.questionCard).performClick()
            assertEquals(View.VISIBLE, row.findViewById<View>(R.id.answerCard).visibility)
        }
    }

    @Test
    fun theProfileOpensTheInformationScreensAndContactDials() {
        val profile = open(ProfileActivity::class.java)
        for ((id, cls) in listOf(R.id.miravan to AboutActivity::class.java, R.id.faraz to FarazActivity::class.java,
                R.id.contactus to ContactusActivity::class.java)) {
            profile.findViewById<View>(id).performClick()
            open<Activity>(next(profile, cls))
        }
        val contact = open(ContactusActivity::class.java)
        contact.findViewById<View>(R.id.tel2).performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(contact).nextStartedActivity.action)
    }
}
