package com.miravan.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miravan.R
import com.miravan.StubServer
import com.miravan.open
import com.miravan.model.ShoppingCart
import com.miravan.view.classes.DatabaseHelper
import com.miravan.waitUntil
import com.zarinpal.ewallets.purchase.ZarinPal
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.net.URL

/** Product detail, add to cart, cart and address, checkout (unpaid, and paid by the test switch), orders. */
@RunWith(RobolectricTestRunner::class)
class ShopCartJobsTest {
    @get:Rule val server = StubServer()
    private val app: Context = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
    private val basket get() = DatabaseHelper(app, null).basketList

    @Before fun signedIn() {
        prefs.edit().putString("TOKEN", "1").putString("MOBILE", "09120000001").putString("USERNAME", "کاربر نمونه").commit()
    }

    @After fun unpaid() { ZarinPal.testPaid = false }

    private fun started(a: Activity): List<Intent> = generateSequence { shadowOf(a).nextStartedActivity }.toList()

    // the extras ProductTabAdapter / ProductAdapter give
    private fun product(id: String, title: String, price: String, portable: String = "false") =
        Intent(app, DetailProductActivity::class.java).putExtra("id", id).putExtra("title", title).putExtra("price", price)
            .putExtra("regular_price", price).putExtra("description", "<p>$title</p>").putExtra("image", "https://shop.example/media/p$id.png")
            .putExtra("portable", portable).putExtra("downloadable", false)

    private fun row(rv: RecyclerView, i: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The state [id] of [a] is shown, with its message. */
    private fun told(a: Activity, id: Int) = a.findViewById<ViewGroup>(id).let { it.isShown && (it.getChildAt(0) as TextView).text.isNotEmpty() }

    private fun twoInBasket() {
        DatabaseHelper(app, null).addToBasket(ShoppingCart("3098", "کتاب شماره 98", "https://shop.example/media/p3098.png", "130000", false, 1))
        DatabaseHelper(app, null).addToBasket(ShoppingCart("2125", "دوره جامع مشاور املاک", "https://shop.example/media/p2125.png", "890000", false, 1))
    }

    @Test
    fun productShowsItsFeaturesOnceAndItsComments() {
        val a: Activity = open(product("2125", "دوره جامع مشاور املاک", "890000"))
        val features = a.findViewById<RecyclerView>(R.id.featuresRecyclerView)
        repeat(2) {
            val before = features.adapter
            a.findViewById<View>(R.id.features).performClick()
            assertTrue(waitUntil { features.adapter !== before })
            assertEquals(5, features.adapter!!.itemCount) // duration, two feature lines, prerequisite, support: not twice
        }
        assertEquals("سطح : مقدماتی تا پیشرفته", row(features, 1).findViewById<TextView>(R.id.value).text.toString()) // one colon
        a.findViewById<View>(R.id.btnShowComments).performClick()
        val comments = a.findViewById<RecyclerView>(R.id.recyclerComments)
        assertTrue(waitUntil { comments.adapter?.itemCount == 2 })
        assertEquals(View.GONE, a.findViewById<View>(R.id.progressLoading).visibility)
    }

    @Test
    fun addingAProductTwiceKeepsOneRowOfTwo() { // and the checkout's shipping row: shown for a printed book, not for a file
        fun add(id: String, title: String, price: String) = JSONObject(URL("https://shop.example/wp-json/wc/v3/products/$id").readText())
            .let { open<Activity>(product(id, title, price, it.getString("shipping_taxable")).putExtra("downloadable", it.getBoolean("downloadable"))) }
        fun shippingShown(): Boolean {
            open<Activity>(Intent(app, CartActivity::class.java)).findViewById<View>(R.id.goNext).performClick()
            return told(open(Intent(app, FactorActivity::class.java)), R.id.sendPriceLinear)
        }
        add("3100", "کتاب الکترونیک شماره 100", "50000").findViewById<View>(R.id.addToCart).performClick()
        assertFalse(shippingShown())
        val a = add("3096", "کتاب حقوقی شماره 96", "110000")
        repeat(2) { a.findViewById<View>(R.id.addToCart).performClick() }
        assertEquals(listOf("3100" to 1, "3096" to 2), basket.map { it.pId to it.count })
        assertEquals(1, prefs.getInt("BOOK", 0))
        assertTrue(shippingShown())
    }

    @Test
    fun backOnAProductItsOwnIdGoesIntoTheBasket() { // product A, then B on top, then back to A
        val a = Robolectric.buildActivity(DetailProductActivity::class.java, product("3098", "کتاب شماره 98", "130000")).setup()
        open<Activity>(product("3096", "کتاب حقوقی شماره 96", "110000"))
        a.pause().resume().get().findViewById<View>(R.id.addToCart).performClick()
        assertEquals(listOf("3098" to "کتاب شماره 98"), basket.map { it.pId to it.courses_name })
    }

    @Test
    fun theStoreOnlyBookOpensTheStoreAndLeavesTheBasket() {
        val a: Activity = open(product("9928", "کتاب ارتباطات موثر در املاک (صوتی و PDF)", "150000"))
        a.findViewById<View>(R.id.addToCart).performClick()
        assertEquals("store.example", shadowOf(a).nextStartedActivity.data!!.host)
        assertTrue(basket.isEmpty())
    }

    @Test
    fun cartChangesReachTheTotalAndTheAddressLeadsToTheInvoice() {
        twoInBasket()
        val cart: Activity = open(Intent(app, CartActivity::class.java))
        val rv = cart.findViewById<RecyclerView>(R.id.recyclerView)
        row(rv, 0).findViewById<View>(R.id.add).performClick()
        assertEquals("1150000", prefs.getString("price", null))  // the basket's sum with the new count
        row(rv, 1).findViewById<View>(R.id.delete).performClick()
        cart.findViewById<View>(R.id.goNext).performClick()
        assertEquals("260000", prefs.getString("Total_price", null))
        assertEquals(listOf("3098" to 2), basket.map { it.pId to it.count })

        val address: Activity = open(shadowOf(cart).nextStartedActivity)
        address.findViewById<EditText>(R.id.city).setText("تهران")
        address.findViewById<EditText>(R.id.address).setText("خیابان ولیعصر")
        address.findViewById<EditText>(R.id.postcode).setText("1234567890")
        address.findViewById<View>(R.id.goNext).performClick()
        val factor: Activity = open(shadowOf(address).nextStartedActivity)
        assertTrue(prefs.getString("ADDRESS", "")!!.endsWith("تهران خیابان ولیعصر"))
        assertEquals("260000", factor.findViewById<TextView>(R.id.price).text.toString())
        assertEquals("308500", factor.findViewById<TextView>(R.id.totalPrice).text.toString()) // + shipping of a physical item
    }

    @Test
    fun aRowKeepsItsCountWhenAnotherIsDeleted() {
        twoInBasket()
        val cart: Activity = open(Intent(app, CartActivity::class.java))
        val rv = cart.findViewById<RecyclerView>(R.id.recyclerView)
        for (id in listOf(R.id.add, R.id.add, R.id.reduce)) row(rv, 1).findViewById<View>(id).performClick()
        row(rv, 0).findViewById<View>(R.id.delete).performClick()
        assertEquals("2", row(rv, 0).findViewById<TextView>(R.id.count).text.toString())
        assertEquals(listOf("2125" to 2), basket.map { it.pId to it.count })
    }

    @Test
    fun theAddressScreenTurnsWithItsProvince() { // the restored spinner reports its pick before it has a row view
        val address = Robolectric.buildActivity(AddressActivity::class.java, Intent(app, AddressActivity::class.java)).setup().recreate().get()
        address.window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("تهران", prefs.getString("state", null))
    }

    private fun invoiceBackFromTheGateway(): Activity {
        twoInBasket()
        val cart: Activity = open(Intent(app, CartActivity::class.java))
        cart.findViewById<View>(R.id.goNext).performClick()
        prefs.edit().putString("ADDRESS", "تهران تهران خیابان ولیعصر").putString("POSTCODE", "1234567890").commit()
        val factor: Activity = open(Intent(app, FactorActivity::class.java))
        factor.findViewById<View>(R.id.payment).performClick()
        val gateway = shadowOf(factor).nextStartedActivity
        assertEquals("return", gateway.data!!.scheme)
        return open(Intent(gateway).setClass(app, FactorActivity::class.java))
    }

    @Test
    fun anUnpaidCheckoutKeepsTheBasketAndShowsNoResult() {
        val back = invoiceBackFromTheGateway()
        assertEquals("پرداخت ناموفق !", ShadowToast.getTextOfLatestToast())
        assertTrue(started(back).none { it.component?.className == PaymentResultActivity::class.java.name })
        assertEquals(2, basket.size)
    }

    @Test
    fun aPaidCheckoutOrdersEveryItemOnceAndShowsTheResultOnce() { // paid by the test switch
        ZarinPal.testPaid = true
        val back = invoiceBackFromTheGateway()
        val results = started(back).filter { it.component?.className == PaymentResultActivity::class.java.name }
        assertEquals(1, results.size)
        assertTrue(basket.isEmpty())
        var orders = JSONArray()
        assertTrue(waitUntil {
            orders = JSONArray(URL("https://orders.example/app/getUserOrders.php?phone=9120000001").readText())
            orders.length() == 1 && orders.optJSONObject(0) != null // "[[]]" is no orders
        })
        val items = orders.getJSONObject(0).getJSONArray("line_items")
        assertEquals(listOf("3098:130000", "2125:890000"), (0 until items.length()).map {
            items.getJSONObject(it).let { i -> i.getString("product_id") + ":" + i.getString("price") } })
        assertTrue(waitUntil { server.log.readText().contains("SMS:") })
        assertTrue(server.log.readText().substringAfter("SMS:").contains("کتاب شماره 98,دوره جامع مشاور املاک,"))
        assertTrue(server.log.readText().substringAfter("SMS:").contains("'transaction_id': '" + results[0].getStringExtra("refID") + "'"))
        val result: Activity = open(results[0])
        assertEquals(results[0].getStringExtra("refID"), result.findViewById<TextView>(R.id.issueCode).text.toString())
    }

    @Test
    fun aDiscountCodeIsCheckedByTheServerAndTakenOnce() { // a wrong code, then the user's own 50% code, twice
        assertEquals("1", URL("https://shop-backend.example/app/sendCode.php?phone=09120000001&code=Ab12Cd34&description=50").readText())
        twoInBasket()
        open<Activity>(Intent(app, CartActivity::class.java)).findViewById<View>(R.id.goNext).performClick()
        val factor: Activity = open(Intent(app, FactorActivity::class.java))
        val code = factor.findViewById<EditText>(R.id.discount)
        code.setText("WRONG")
        factor.findViewById<View>(R.id.check).performClick()
        assertTrue(waitUntil { code.error != null })
        code.setText("Ab12Cd34")
        factor.findViewById<View>(R.id.check).performClick()
        assertTrue(waitUntil { prefs.getString("code", "") == "Ab12Cd34" })
        assertTrue(told(factor, R.id.discountCodeLinear))
        factor.findViewById<View>(R.id.check).performClick() // a second tap takes the discount off the full price again
        assertTrue(waitUntil { server.log.readText().split("checkCode.php").size == 4 })
        waitUntil(1000) { false } // its answer
        assertEquals((1020000 + 48500 - 510000).toString(), factor.findViewById<TextView>(R.id.totalPrice).text.toString())
    }

    @Test
    fun myOrdersAreListedByTab() { // an order paid by the test switch, and one the shop has completed
        ZarinPal.testPaid = true
        started(invoiceBackFromTheGateway())
        val shop = URL("https://shop.example/wp-json/wc/v3/orders").openConnection() as java.net.HttpURLConnection
        shop.doOutput = true
        shop.setRequestProperty("Content-Type", "application/json")
        shop.outputStream.write(("""{"status":"completed","transaction_id":"000000000002","total":"890000","billing":{"phone":"09120000001"},""" +
            """"line_items":[{"product_id":2125,"name":"دوره جامع مشاور املاک","quantity":1,"price":"890000"}]}""").toByteArray())
        assertEquals(200, shop.responseCode)
        assertTrue(waitUntil { JSONArray(URL("https://orders.example/app/getUserOrders.php?phone=9120000001").readText()).length() == 2 })
        val a: Activity = open(Intent(app, OrdersActivity::class.java))
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { rv.adapter?.itemCount == 1 })
        val completed = rv.adapter
        a.findViewById<View>(R.id.processing).performClick()
        assertTrue(waitUntil { rv.adapter !== completed && rv.adapter?.itemCount == 1 })
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun aUserWithNoOrdersIsToldSo() { // and the empty cart
        val a: Activity = open(Intent(app, OrdersActivity::class.java))
        assertTrue(waitUntil { told(a, R.id.no_complete_order) }) // the tab the screen opens on
        a.findViewById<View>(R.id.processing).performClick()
        assertTrue(waitUntil { told(a, R.id.no_processing_order) })
        assertTrue(told(open(Intent(app, CartActivity::class.java)), R.id.emptyLinear))
    }
}
