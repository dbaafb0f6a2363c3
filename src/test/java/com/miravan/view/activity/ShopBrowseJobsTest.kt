package com.miravan.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.volley.RequestQueue
import com.google.android.material.tabs.TabLayout
import com.miravan.R
import com.miravan.StubServer
import com.miravan.open
import com.miravan.view.classes.AppSingleton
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
import java.io.File
import java.time.Duration

/** Shop tabs, sub-category lists, book lists, free content, blog, search, story player. */
@RunWith(RobolectricTestRunner::class)
class ShopBrowseJobsTest {
    @get:Rule val server = StubServer()
    private val app: Context = RuntimeEnvironment.getApplication()

    @Before fun signedIn() {
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putString("TOKEN", "1").putString("MOBILE", "09120000001").commit()
    }

    private fun page(a: Activity, i: Int): View {
        val pager = a.findViewById<ViewPager>(R.id.pager)
        pager.currentItem = i
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920) // the pager makes its pages on layout
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return (pager.adapter as FragmentPagerAdapter).getItem(i).requireView()
    }

    /** Waits for [n] rows in [rv], lays it out and taps row [i]'s card. */
    private fun tapRow(rv: RecyclerView, n: Int, i: Int = 0) {
        val shown = waitUntil { rv.adapter?.itemCount == n }
        assertTrue("rows: " + rv.adapter?.itemCount, shown)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.cardView).performClick()
    }

    private fun next(a: Activity, cls: Class<*>): Intent {
        val i = shadowOf(a).nextStartedActivity
        assertEquals(cls.name, i.component!!.className)
        return i
    }

    @Test
    fun shopTabsListProductsByCategory() {
        val shop: Activity = open(Intent(app, ShopActivity::class.java))
        val tabs = shop.findViewById<TabLayout>(R.id.tabLayout)
        assertTrue(waitUntil { tabs.tabCount == 6 })
        tapRow(page(shop, 0).findViewById(R.id.recyclerview), 2) // books: category 98
        val product = next(shop, DetailProductActivity::class.java)
        assertEquals("3098" to "کتاب شماره 98", product.getStringExtra("id") to product.getStringExtra("title"))
        assertEquals("instock", product.getStringExtra("manage_stock"))
    }

    @Test
    fun aTabMadeAgainBeforeItsAnswerListsEachProductOnce() { // the workshops tab left and come back to while its list is on its way
        val shop: Activity = open(Intent(app, ShopActivity::class.java))
        assertTrue(waitUntil { shop.findViewById<TabLayout>(R.id.tabLayout).tabCount == 6 })
        val pager = shop.findViewById<ViewPager>(R.id.pager)
        pager.setCurrentItem(2, false) // workshops (category 113, one product) ask for their list
        pager.setCurrentItem(5, false) // and their view is taken down at once, before the answer comes
        val rv = page(shop, 2).findViewById<RecyclerView>(R.id.recyclerview)
        assertTrue(waitUntil { rv.adapter?.itemCount == 1 })
        waitUntil(1_000) { false } // the first view's answer would be in by now
        assertEquals(1, rv.adapter!!.itemCount)
    }

    @Test
    fun theBuildConsultingTileClosedBeforeItsAnswerOpensNothing() { // the shop is closed while the tile's product is on its way
        val shop = Robolectric.buildActivity(ShopActivity::class.java, Intent(app, ShopActivity::class.java)).setup()
        assertTrue(waitUntil { shop.get().findViewById<TabLayout>(R.id.tabLayout).tabCount == 6 })
        page(shop.get(), 5).findViewById<View>(R.id.consultingBuild).performClick()
        shop.pause().stop().destroy()
        waitUntil(2_000) { false } // product 2125's answer comes after the screen is gone
        assertEquals(null, shadowOf(shop.get()).nextStartedActivity)
    }

    @Test
    fun aSubCategoryTileListsItsProducts() {
        val shop: Activity = open(Intent(app, ShopActivity::class.java))
        assertTrue(waitUntil { shop.findViewById<TabLayout>(R.id.tabLayout).tabCount == 6 })
        page(shop, 5).findViewById<View>(R.id.coursesVideo).performClick()
        val tab: Activity = open(next(shop, TabActivity::class.java))
        tapRow(page(tab, 0).findViewById(R.id.recyclerview), 1) // legal courses: 92
        assertEquals("3092", next(tab, DetailProductActivity::class.java).getStringExtra("id"))
        tapRow(page(tab, 1).findViewById(R.id.recyclerview), 1) // technical courses: 91
        assertEquals("3091", next(tab, DetailProductActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun theBestSellingBooksOpenAProduct() {
        val a: Activity = open(Intent(app, BestSellingActivity::class.java).putExtra("book_category", 1))
        tapRow(a.findViewById(R.id.recyclerview), 1)
        assertEquals("3816", next(a, DetailProductActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun aFreeCourseOpensItsPage() {
        val shop: Activity = open(Intent(app, ShopActivity::class.java))
        assertTrue(waitUntil { shop.findViewById<TabLayout>(R.id.tabLayout).tabCount == 6 })
        tapRow(page(shop, 4).findViewById(R.id.recyclerview), 2)
        val free: Activity = open(next(shop, DetailFreeActivity::class.java))
        val link = shadowOf(free.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals("https://shop.example/?p=5621", link)
        assertTrue(java.net.URL(link).readText().contains("<h1>آموزش رایگان 1</h1>")) // the page it shows
        assertEquals(404, (java.net.URL("https://shop.example/?p=999999").openConnection() as java.net.HttpURLConnection).responseCode) // a post that is gone
    }

    @Test
    fun aBlogPostShowsItsComments() {
        val blog: Activity = open(Intent(app, FarablogActivity::class.java))
        tapRow(page(blog, 0).findViewById(R.id.recyclerview), 2) // motivational: 793
        val post: Activity = open(next(blog, DetailBlogActivity::class.java))
        post.findViewById<View>(R.id.btnShowComments).performClick()
        val comments = post.findViewById<RecyclerView>(R.id.recyclerComments)
        assertTrue(waitUntil { comments.adapter?.itemCount == 1 })
    }

    @Test
    fun aBlogTabComingBackListsEachPostOnce() { // the pager remakes a tab's view two pages away
        val blog: Activity = open(Intent(app, FarablogActivity::class.java)) // opens on technical: 791
        val technical = page(blog, 2).findViewById<RecyclerView>(R.id.recyclerview)
        assertTrue(waitUntil { technical.adapter?.itemCount == 2 })
        val motivational = page(blog, 0).findViewById<RecyclerView>(R.id.recyclerview) // technical's view, two pages away, is let go
        assertTrue(waitUntil { motivational.adapter?.itemCount == 2 })
        for (i in listOf(2, 0)) { // each made again, asking once more
            val again = page(blog, i).findViewById<RecyclerView>(R.id.recyclerview)
            assertTrue(waitUntil { again.adapter != null })
            assertEquals("tab $i", 2, again.adapter!!.itemCount)
        }
    }

    @Test
    fun aSubCategoryListAsksForItsNextPageOfTwenty() { // 20 products on page 1, one more on page 2
        SQLiteDatabase.openDatabase(File(System.getProperty("stub.db", "target/stub.db")).absolutePath, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            for (cat in listOf(92, 91)) for (n in 1..20) db.execSQL("INSERT INTO products (id, name, price, regular_price, description, category, date)" +
                " VALUES (?, ?, 60000, 90000, '<p>دوره</p>', ?, '2026-12-01T09:00:00')", arrayOf<Any>(cat * 100 + n, "دوره $cat-$n", cat))
        }
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putInt("index", 3).commit() // the courses-video tile's pick
        val tab: Activity = open(Intent(app, TabActivity::class.java))
        for (i in listOf(0, 1)) { // legal courses: 92, technical courses: 91
            val rv = page(tab, i).findViewById<RecyclerView>(R.id.recyclerview)
            assertTrue(waitUntil { rv.adapter?.itemCount == 20 })
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 20000) // the whole page shows: the list stands at its bottom
            rv.smoothScrollBy(0, 100)
            rv.stopScroll() // the scroll comes to rest there
            assertTrue("rows: " + rv.adapter?.itemCount, waitUntil { rv.adapter?.itemCount == 21 })
        }
    }

    @Test
    fun searchFindsProductsThenPostsAndOpensAPost() {
        val a: Activity = open(Intent(app, SearchActivity::class.java))
        val rv = a.findViewById<RecyclerView>(R.id.searchResultRecyclerview)
        a.window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) } // the filter's first pick lists everything
        assertTrue(waitUntil { rv.adapter?.itemCount == 38 }) // 20 products and the 18 posts
        a.findViewById<EditText>(R.id.edtSearch).setText("حقوقی")
        tapRow(rv, 13, 7) // 7 products, then 6 posts
        val free = next(a, DetailFreeActivity::class.java)
        assertTrue(free.getStringExtra("link")!!.startsWith("https://shop.example/?p="))
    }

    @Test
    fun aFilterPickedOverShownResultsListsItsOwn() { // the free filter over a search's products and posts
        val a: Activity = open(Intent(app, SearchActivity::class.java))
        val rv = a.findViewById<RecyclerView>(R.id.searchResultRecyclerview)
        a.window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertTrue(waitUntil { rv.adapter?.itemCount == 38 })
        a.findViewById<EditText>(R.id.edtSearch).setText("حقوقی")
        tapRow(rv, 13, 0)
        next(a, DetailProductActivity::class.java)
        waitUntil(1_000) { false } // the search's later pages and posts are all in before the filter is picked
        a.findViewById<Spinner>(R.id.filterSpinner).setSelection(1)
        a.window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        tapRow(rv, 6, 5) // the 6 posts alone
        next(a, DetailFreeActivity::class.java)
    }

    @Test
    fun aFilterWithResultsTakesDownTheLastFiltersNoResult() {
        val a: Activity = open(Intent(app, SearchActivity::class.java))
        val rv = a.findViewById<RecyclerView>(R.id.searchResultRecyclerview)
        val noResult = a.findViewById<View>(R.id.noResult)
        a.window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertTrue(waitUntil { rv.adapter?.itemCount == 38 })
        a.findViewById<EditText>(R.id.edtSearch).setText("دوره")
        waitUntil(1_000) { false } // the search's own answers are in
        for ((filter, shown) in listOf(5 to true, 2 to false)) { // no book is named so; two courses are
            a.findViewById<Spinner>(R.id.filterSpinner).setSelection(filter)
            a.window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            assertTrue(waitUntil { a.findViewById<View>(R.id.progressBar).visibility == View.GONE && noResult.isShown == shown })
        }
        assertTrue(waitUntil { rv.adapter?.itemCount == 2 })
    }

    @Test
    fun aSearchThatFindsNothingSaysSo() { // a word no product or post holds
        val a: Activity = open(Intent(app, SearchActivity::class.java))
        a.findViewById<EditText>(R.id.edtSearch).setText("هواپیما")
        assertTrue(waitUntil { a.findViewById<View>(R.id.progressBar).visibility == View.GONE && a.findViewById<View>(R.id.noResult).isShown })
    }

    @Test
    fun typingOverOverlappingAnswersListsEachResultOnce() { // letters typed faster than the answers come
        val a: Activity = open(Intent(app, SearchActivity::class.java))
        val rv = a.findViewById<RecyclerView>(R.id.searchResultRecyclerview)
        val edit = a.findViewById<EditText>(R.id.edtSearch)
        val layout = { rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 1080, 20000) }
        a.window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertTrue(waitUntil { rv.adapter?.itemCount == 38 })
        val (answered, read) = java.util.concurrent.atomic.AtomicInteger() to java.util.concurrent.atomic.AtomicInteger()
        (AppSingleton::class.java.getDeclaredField("requestQueue").apply { isAccessible = true }.get(AppSingleton.getInstance(a)) as RequestQueue)
            .addRequestEventListener { _, event -> when (event) {
                RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED -> answered.incrementAndGet() // posted to the main looper
                RequestQueue.RequestEvent.REQUEST_FINISHED -> read.incrementAndGet() } } // taken in by the screen
        for (word in listOf("حق", "حقو", "حقوق")) edit.setText(word)
        val deadline = System.currentTimeMillis() + 10_000 // the three product answers wait, unread; only the one for the text in the field starts its post search
        while (answered.get() < 3 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(waitUntil { read.get() == 4 })
        layout()
        edit.setText("حقوقی")
        layout() // the screen's own layout after one more letter
        assertTrue(waitUntil { read.get() == 6 })
        layout()
        val titles = (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.text).text.toString() }
        assertEquals(13, titles.toSet().size) // 7 products and 6 posts, each once
        assertEquals(13, titles.size)
    }

    @Test
    fun aPictureStoryReturnsHomeAfterItsTime() {
        val a: Activity = open(Intent(app, StoryPlayerActivity::class.java).putExtra("id", "1").putExtra("title", "خبر")
            .putExtra("link", "https://shop.example/media/s1.png").putExtra("type", "pic"))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(a.findViewById<ProgressBar>(R.id.progressBar).progress > 0) // its timer fills while the story plays
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        next(a, HomeActivity::class.java)
        assertTrue(a.isFinishing)
    }
}
