package com.miravan.view.classes

import com.miravan.model.ShoppingCart
import com.miravan.view.activity.DetailProductActivity
import com.miravan.view.adapter.ShopAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The basket rules (add, count, update, delete, total, clear) through DatabaseHelper. */
@RunWith(RobolectricTestRunner::class)
class BasketDatabaseTest {
    private lateinit var db: DatabaseHelper

    @Before
    fun setUp() {
        db = DatabaseHelper(RuntimeEnvironment.getApplication(), null)
    }

    private fun item(id: String, price: String, download: Boolean = true, count: Int = 1) =
        ShoppingCart(id, "title $id", "img $id", price, download, count)

    private fun rows() = db.basketList.associate { it.pId to it.count }

    private fun total() = db.basketList.sumOf { Integer.parseInt(it.price!!) * it.count!! }

    @Test
    fun addStoresEachFieldWithCountOne() {
        db.addToBasket(item("10", "25000", download = false, count = 5))
        db.addToBasket(item("11", "1000"))

        val first = db.basketList[0]
        assertEquals(listOf("10", "title 10", "img 10", "25000", false, 1),
            listOf(first.pId, first.courses_name, first.image, first.price, first.downloadable, first.count))
        assertEquals(true, db.basketList[1].downloadable)
        assertEquals(2, db.allCount)
    }

    @Test
    fun productCountIsTheStoredQuantityAndUpdatesRewriteOnlyThatProduct() {
        db.addToBasket(item("10", "25000"))
        db.addToBasket(item("11", "1000"))
        assertEquals(1, db.getProductCount("10"))
        assertEquals(0, db.getProductCount("99"))

        DetailProductActivity.finalCount = db.getProductCount("10") + 1
        db.updateBasketList(item("10", "25000", count = DetailProductActivity.finalCount))
        assertEquals(2, db.getProductCount("10"))
        DetailProductActivity.finalCount = db.getProductCount("10") + 1
        db.updateBasketList(item("10", "25000", count = DetailProductActivity.finalCount))
        assertEquals(mapOf("10" to 3, "11" to 1), rows())

        ShopAdapter.finalCount = 4
        db.updateBasketListAdd(item("11", "1000", count = 4))
        assertEquals(mapOf("10" to 3, "11" to 4), rows())
        assertEquals(2, db.allCount)
    }

    @Test
    fun rowCountOfAProductIsZeroWhenItIsNotInTheBasket() {
        db.addToBasket(item("10", "25000"))
        assertEquals(listOf(1, 0), listOf(db.getCount("10"), db.getCount("99")))
    }

    @Test
    fun totalIsPriceTimesCountAndFollowsDeleteAndClear() {
        db.addToBasket(item("10", "25000"))
        db.addToBasket(item("11", "1000"))
        ShopAdapter.finalCount = 3
        db.updateBasketListAdd(item("11", "1000", count = 3))
        assertEquals(28000, total())

        db.delete(item("10", "25000"))
        assertEquals(mapOf("11" to 3), rows())
        assertEquals(3000, total())
        assertEquals(1, db.allCount)

        db.deleteAll()
        assertEquals(0, db.basketList.size)
        assertEquals(0, db.allCount)
        assertEquals(0, total())
    }
}
