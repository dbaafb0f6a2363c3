package com.miravan.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.miravan.R
import com.miravan.StubServer
import com.miravan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Home's feeds, notification and tiles from the stand-in, and where each of its entries leads. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @get:Rule val server = StubServer()
    private val app: Context = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putString("TOKEN", "1")
            .putString("MOBILE", "09120000001").putString("USERNAME", "کاربر نمونه").commit()
    }

    private fun <T : Activity> open(cls: Class<T>) = Robolectric.buildActivity(cls, Intent(app, cls)).setup().get()

    private fun settle(done: () -> Boolean) =
        assertTrue(waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() })

    private fun list(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)
    private fun shown(a: Activity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE
    private val lists = listOf(R.id.storyRecyclerView, R.id.articleRecyclerview, R.id.bestsellingRecyclerview)

    /** Clicks [v] and returns the Intent that [a] started, or null. */
    private fun opens(a: Activity, v: View): Intent? {
        v.performClick()
        return shadowOf(a).nextStartedActivity
    }

    private fun stub(sql: String, vararg args: String) = SQLiteDatabase.openDatabase(
        System.getProperty("stub.db", "target/stub.db"), null, SQLiteDatabase.OPEN_READWRITE).use { it.execSQL(sql, args) }

    @Test
    fun s5TheFeedsAndTheNotificationShowWhatTheStandInHolds() {
        val home = open(HomeActivity::class.java)
        settle { lists.all { (list(home, it).adapter?.itemCount ?: 0) > 0 && list(home, it).childCount > 0 } && shown(home, R.id.header) }
        assertEquals("ثبت‌نام دوره‌های جدید آغاز شد", home.findViewById<TextView>(R.id.notification).text.toString())
        assertEquals(listOf("کاربر نمونه", "09120000001"),
            listOf(R.id.username, R.id.phone).map { home.findViewById<TextView>(it).text.toString() })
        assertEquals(listOf(2, 2, 1), lists.map { list(home, it).adapter!!.itemCount })
        val story = list(home, R.id.storyRecyclerView).getChildAt(0)
        assertEquals("خرید اقساطی", story.findViewById<TextView>(R.id.title).text.toString())

        val played = opens(home, story)!!
        assertEquals(StoryPlayerActivity::class.java.name to "https://app-host.example/story/upload/s1.png",
            played.component!!.className to played.getStringExtra("link"))
        val post = opens(home, list(home, R.id.articleRecyclerview).getChildAt(0).findViewById(R.id.cardView))!!
        assertEquals(DetailBlogActivity::class.java.name to "مقاله 1", post.component!!.className to post.getStringExtra("title"))
        val book = opens(home, list(home, R.id.bestsellingRecyclerview).getChildAt(0).findViewById(R.id.cardView))!!
        assertEquals(listOf(DetailProductActivity::class.java.name, "پرفروش شماره 816", "110000"),
            listOf(book.component!!.className, book.getStringExtra("title"), book.getStringExtra("price")))
    }

    @Test
    fun s5EachFeedRetriesAfterAnError() {
        server.after()
        val home = open(HomeActivity::class.java)
        val retries = listOf(R.id.storyRetry, R.id.articleRetry, R.id.bestsellingRetry)
        settle { retries.all { shown(home, it) } }
        assertTrue(lists.all { list(home, it).adapter == null })
        assertTrue(!shown(home, R.id.header))

        server.before()
        retries.forEach { home.findViewById<View>(it).performClick() }
        settle { lists.all { (list(home, it).adapter?.itemCount ?: 0) > 0 } }
        assertEquals(listOf(2, 2, 1), lists.map { list(home, it).adapter!!.itemCount })
        assertTrue(retries.none { shown(home, it) })
    }

    @Test
    fun s6EachTileDrawerItemSearchAndBottomBarItemOpensItsScreen() {
        val home = open(HomeActivity::class.java)
        settle { shown(home, R.id.faraagahi) && shown(home, R.id.inquiry) }
        val entries = mapOf(
            R.id.faraagahi to FaraagahiActivity::class.java, R.id.customerNotebook to CustomerNotebookActivity::class.java,
            R.id.inquiry to InquiryActivity::class.java, R.id.form to FormActivity::class.java,
            R.id.bestsellingLayout to BestSellingActivity::class.java, R.id.articleLayout to FarablogActivity::class.java,
            R.id.search to SearchActivity::class.java,
            R.id.shop to ShopActivity::class.java, R.id.cart to CartActivity::class.java, R.id.profile to ProfileActivity::class.java)
        for ((id, screen) in entries) assertEquals(screen.name, opens(home, home.findViewById(id))?.component?.className)

        val drawer = home.findViewById<NavigationView>(R.id.rtlNavigationView).menu
        for ((id, screen) in mapOf(R.id.nav_discount to DiscountCodeActivity::class.java,
                R.id.nav_qadrsahm to QadrsahmActivity::class.java, R.id.nav_offices to OfficeBranchActivity::class.java)) {
            drawer.performIdentifierAction(id, 0)
            assertEquals(screen.name, shadowOf(home).nextStartedActivity?.component?.className)
        }

        assertEquals("http://sms.app-host.example", opens(home, home.findViewById(R.id.panel))!!.dataString)
        assertNull(opens(home, home.findViewById(R.id.fileNotebook)))
        assertEquals("به زودی ...", ShadowToast.getTextOfLatestToast())

        val tabs = mapOf(R.id.home to HomeActivity::class.java, R.id.shop to ShopActivity::class.java,
            R.id.cart to CartActivity::class.java, R.id.profile to ProfileActivity::class.java)
        for (cls in listOf(ProfileActivity::class.java, EditProfileActivity::class.java)) {
            val screen = open(cls)
            for ((id, tab) in tabs) if (!(cls == ProfileActivity::class.java && id == R.id.profile))
                assertEquals(tab.name, opens(screen, screen.findViewById(id))?.component?.className)
        }
    }

    @Test
    fun theStandInsSettingsDecideWhatHomeShows() {
        stub("UPDATE settings SET value = ? WHERE name = ?", "0", "inquiry_visibility")
        stub("UPDATE settings SET value = ? WHERE name = ?", " ", "notif")
        stub("DELETE FROM stories")
        val home = open(HomeActivity::class.java)
        settle { shown(home, R.id.faraagahi) && !shown(home, R.id.storyRecyclerView) }
        waitUntil(1_000) { false }
        assertTrue(!shown(home, R.id.inquiry) && !shown(home, R.id.header) && !shown(home, R.id.textView))
    }
}
