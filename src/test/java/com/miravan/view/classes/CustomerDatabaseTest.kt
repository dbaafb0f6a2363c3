package com.miravan.view.classes

import android.content.Context
import com.miravan.model.Customers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The offline customer notebook: what the SQLite helpers keep, find and queue for sync. */
@RunWith(RobolectricTestRunner::class)
class CustomerDatabaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun sell(name: String, phone: String, budge: String, region: String, floor: String = "2", rate: String = "3") =
        Customers(null, name, phone, budge, "120", "5", region, "2", "1", floor, "parking", "view",
            "1405/01/10", "1405/01/15", "2026-03-30", "2026-04-04", "note of $name", rate)

    private fun rent(name: String, phone: String, deposit: String, rent: String, region: String) =
        Customers(null, name, phone, deposit, rent, "80", "3", region, "1", "1", "4", "lift", "store",
            "1405/02/01", "1405/02/05", "2026-04-21", "2026-04-25", "note of $name", "2")

    private fun names(list: List<Customers>) = list.map { it.name.toString() }.sorted()

    @Test
    fun sellNotebookAddsUpdatesAndDeletesByRowId() {
        val db = DBHelperCustomerSell(context, null)
        assertTrue(db.addNewCustomer(sell("Ali", "09120000001", "500", "Tajrish")))
        assertTrue(db.addNewCustomer(sell("Sara", "09120000002", "900", "Niavaran")))
        assertEquals(2, db.getAllCount())

        val ali = db.getCustomersList().first { it.name == "Ali" }
        assertEquals("09120000001", ali.phone)
        assertEquals("500", ali.budge)
        assertEquals("note of Ali", ali.notes)
        assertEquals("3", ali.rate)
        assertEquals(db.checkCustomerExist("09120000001"), ali.id)

        db.updateCustomersList(ali.id!!, "Ali Reza", "09120000009", "650", "130", "6", "Tajrish", "3", "2", "5",
            "parking", "view", "new note", "7")
        val edited = db.getCustomerData(ali.id!!).single()
        assertEquals(listOf("Ali Reza", "09120000009", "650", "7", "5", "new note", "1405/01/10"),
            listOf(edited.name, edited.phone, edited.budge, edited.floor, edited.rate, edited.notes, edited.record_date))

        db.updateFollowDate("Sara", "1405/03/01", "2026-05-22")
        val sara = db.getCustomersList().first { it.name == "Sara" }
        assertEquals("1405/03/01", sara.follow_date)
        assertEquals("2026-05-22", sara.follow_date_gregorian)

        db.delete(ali.id!!)
        assertEquals(listOf("Sara"), names(db.getCustomersList()))
        db.deleteAll()
        assertEquals(0, db.getAllCount())
    }

    @Test
    fun sellSearchMatchesNamePhoneOrRegionAndOpensTheRow() {
        val db = DBHelperCustomerSell(context, null)
        db.addNewCustomer(sell("Ali", "09120000001", "500", "Tajrish"))
        db.addNewCustomer(sell("Sara", "09350000002", "900", "Niavaran"))
        db.addNewCustomer(sell("Reza", "09120000003", "700", "Ali Abad"))

        assertEquals(listOf("Ali", "Reza"), names(db.getSearchResult("Ali")))
        assertEquals(listOf("Sara"), names(db.getSearchResult("0935")))
        assertEquals(listOf("Sara"), names(db.getSearchResult("Niav")))
        assertEquals(0, db.getSearchResult("Zahra").size)

        val hit = db.getSearchResult("Niav").single()
        assertEquals("900", db.getSearchCustomer(hit.id!!).single().budge)
        assertEquals(listOf("Ali Abad", "Niavaran", "Tajrish"), db.getRegions().map { it.text.toString() }.sorted())
    }

    @Test
    fun sellFilterKeepsRowsWithinEveryGivenBound() {
        val db = DBHelperCustomerSell(context, null)
        db.addNewCustomer(sell("Ali", "1", "500", "Tajrish", floor = "2", rate = "3"))
        db.addNewCustomer(sell("Sara", "2", "900", "Niavaran", floor = "5", rate = "5"))
        db.addNewCustomer(sell("Reza", "3", "1500", "Tajrish", floor = "8", rate = "5"))

        assertEquals(listOf("Reza", "Sara"), names(db.getFilterResult("600", "2000", null, null, null, null, null, null, null, null)))
        assertEquals(listOf("Sara"), names(db.getFilterResult("", "1000", "", "", "", "", "", "", "", "5")))
        assertEquals(listOf("Ali", "Reza"), names(db.getFilterResult(null, null, null, null, null, null, null, null, "Tajrish", null)))
        assertEquals(listOf("Ali", "Sara"), names(db.getFilterResult(null, "1000", null, null, null, null, null, null, "Tajrish,Niavaran,", null)))
        assertEquals(listOf("Reza", "Sara"), names(db.getFilterResult(null, null, null, null, null, null, "5", null, null, null)))
        assertEquals(listOf("Ali", "Reza", "Sara"), names(db.getFilterResult(null, null, null, null, null, null, null, null, null, null)))
    }

    @Test
    fun rentNotebookKeepsDepositAndRentThroughAddUpdateSearchAndDelete() {
        val db = DBHelperCustomerRent(context, null)
        db.addNewCustomer(rent("Mina", "09120000011", "100", "5", "Vanak"))
        db.addNewCustomer(rent("Omid", "09120000012", "300", "9", "Pasdaran"))

        val mina = db.getCustomersList().first { it.name == "Mina" }
        assertEquals(listOf("100", "5", "Vanak", "2"), listOf(mina.deposit, mina.rent, mina.region, mina.rate))
        assertEquals(listOf("Omid"), names(db.getSearchResult("Pasd")))

        db.updateCustomersList(mina.id!!, "Mina K", "09120000011", "150", "6", "80", "3", "Vanak", "1", "1", "4",
            "lift", "store", "moved", "4")
        val edited = db.getCustomerData(mina.id!!).single()
        assertEquals(listOf("Mina K", "150", "6", "moved"), listOf(edited.name, edited.deposit, edited.rent, edited.notes))

        db.delete(mina.id!!)
        assertEquals(listOf("Omid"), names(db.getCustomersList()))
    }

    @Test
    fun rentFilterKeepsRowsWithinEveryGivenBound() {
        val db = DBHelperCustomerRent(context, null)
        db.addNewCustomer(rent("Mina", "1", "100", "5", "Vanak"))
        db.addNewCustomer(rent("Omid", "2", "300", "9", "Pasdaran"))
        db.addNewCustomer(rent("Leila", "3", "1200", "20", "Vanak"))

        assertEquals(listOf("Leila", "Omid"), names(db.getFilterResult("250", "", "", "", "", "", "", "", "", "", "")))
        assertEquals(listOf("Mina", "Omid"), names(db.getFilterResult("", "", "", "10", "", "", "", "", "", "", "Vanak,Pasdaran,")))
        assertEquals(listOf("Leila", "Mina"), names(db.getFilterResult("", "", "", "", "", "", "", "", "", "", "Vanak")))
        assertEquals(listOf("Leila", "Mina", "Omid"), names(db.getFilterResult("", "", "", "", "", "", "", "", "", "", "")))
    }

    @Test
    fun areaAndAgeBoundsCompareAsNumbersNotAsText() {
        val sellDb = DBHelperCustomerSell(context, null)
        sellDb.addNewCustomer(sell("Ali", "1", "500", "Tajrish").apply { area = "95"; age = "9" })
        sellDb.addNewCustomer(sell("Sara", "2", "900", "Niavaran").apply { area = "120"; age = "12" })
        assertEquals(listOf("Sara"), names(sellDb.getFilterResult(null, null, "100", null, null, null, null, null, null, null)))
        assertEquals(listOf("Ali"), names(sellDb.getFilterResult(null, null, null, null, null, "10", null, null, null, null)))

        val rentDb = DBHelperCustomerRent(context, null)
        rentDb.addNewCustomer(rent("Mina", "1", "100", "5", "Vanak").apply { area = "95"; age = "9" })
        rentDb.addNewCustomer(rent("Omid", "2", "300", "9", "Pasdaran").apply { area = "120"; age = "12" })
        assertEquals(listOf("Omid"), names(rentDb.getFilterResult("", "", "", "", "100", "", "", "", "", "", "")))
        assertEquals(listOf("Mina"), names(rentDb.getFilterResult("", "", "", "", "", "", "", "10", "", "", "")))
    }

    @Test
    fun regionListNamesEachRegionOnce() {
        val sellDb = DBHelperCustomerSell(context, null)
        sellDb.addNewCustomer(sell("Ali", "1", "500", "Tajrish"))
        sellDb.addNewCustomer(sell("Sara", "2", "900", "Tajrish"))
        sellDb.addNewCustomer(sell("Reza", "3", "700", "Vanak"))
        val rentDb = DBHelperCustomerRent(context, null)
        rentDb.addNewCustomer(rent("Mina", "1", "100", "5", "Vanak"))
        rentDb.addNewCustomer(rent("Omid", "2", "300", "9", "Vanak"))
        assertEquals(listOf("Tajrish", "Vanak"), sellDb.getRegions().map { it.text.toString() }.sorted())
        assertEquals(listOf("Vanak"), rentDb.getRegions().map { it.text.toString() })
    }

    @Test
    fun updatesAndDeletesThatMatchNoRowReportFailure() {
        val sellDb = DBHelperCustomerSell(context, null)
        val rentDb = DBHelperCustomerRent(context, null)
        val pinSell = DBHelperPinCustomerSell(context, null)
        val pinRent = DBHelperPinCustomerRent(context, null)
        val deleteSell = DBHelperDeleteSellTemp(context, null)
        val deleteRent = DBHelperDeleteRentTemp(context, null)
        assertEquals(
            mapOf(
                "sell update" to false, "sell follow" to false, "sell delete" to false,
                "rent update" to false, "rent follow" to false, "rent delete" to false,
                "pin sell update" to false, "pin sell follow" to false, "pin sell delete" to false,
                "pin rent update" to false, "pin rent follow" to false, "pin rent delete" to false,
                "delete sell queue" to false, "delete rent queue" to false,
            ),
            mapOf(
                "sell update" to sellDb.updateCustomersList("99", "A", "1", "5", "1", "1", "R", "1", "1", "3", "-", "-", "-", "1"),
                "sell follow" to sellDb.updateFollowDate("Nobody", "1405/03/01", "2026-05-22"),
                "sell delete" to sellDb.delete("99"),
                "rent update" to rentDb.updateCustomersList("99", "A", "1", "5", "1", "1", "1", "R", "1", "1", "3", "-", "-", "-", "1"),
                "rent follow" to rentDb.updateFollowDate("Nobody", "1405/03/01", "2026-05-22"),
                "rent delete" to rentDb.delete("99"),
                "pin sell update" to pinSell.updateCustomersList("99", "A", "1", "5", "1", "1", "R", "1", "1", "3", "-", "-", "-", "1"),
                "pin sell follow" to pinSell.updateFollowDate("99", "1405/03/01", "2026-05-22"),
                "pin sell delete" to pinSell.delete("99"),
                "pin rent update" to pinRent.updateCustomersList("99", "A", "1", "5", "1", "1", "1", "R", "1", "1", "3", "-", "-", "-", "1"),
                "pin rent follow" to pinRent.updateFollowDate("99", "1405/03/01", "2026-05-22"),
                "pin rent delete" to pinRent.delete("Nobody"),
                "delete sell queue" to deleteSell.delete("99"),
                "delete rent queue" to deleteRent.delete("99"),
            )
        )
    }

    @Test
    fun offlineAddsAndDeletesQueueForSyncUntilCleared() {
        val addSell = DBHelperCustomerSellTemp(context, null)
        addSell.addNewCustomer(sell("Ali", "09120000001", "500", "Tajrish"))
        val queued = addSell.getCustomersList().single()
        assertEquals(listOf("Ali", "09120000001", "500", "3"), listOf(queued.name, queued.phone, queued.budge, queued.rate))
        addSell.deleteAll()
        assertEquals(0, addSell.getAllCount())

        val addRent = DBHelperCustomerRentTemp(context, null)
        addRent.addNewCustomer(rent("Mina", "09120000011", "100", "5", "Vanak"))
        val rentQueued = addRent.getCustomersList().single()
        assertEquals(listOf("Mina", "100", "5"), listOf(rentQueued.name, rentQueued.deposit, rentQueued.rent))

        val deleteSell = DBHelperDeleteSellTemp(context, null)
        deleteSell.addNewCustomer("41")
        deleteSell.addNewCustomer("42")
        assertEquals(listOf("41", "42"), deleteSell.getList().map { it.cid })
        deleteSell.deleteAll()
        assertEquals(0, deleteSell.getList().size)

        val deleteRent = DBHelperDeleteRentTemp(context, null)
        deleteRent.addNewCustomer("7")
        assertEquals(listOf("7"), deleteRent.getList().map { it.cid })
    }

    @Test
    fun offlineEditsQueueTheServerIdWithTheNewValues() {
        val main = DBHelperCustomerSell(context, null)
        main.addNewCustomer(sell("Ali", "09120000001", "500", "Tajrish"))
        val row = main.getCustomersList()

        val edits = DBHelperEditSellTemp(context, null)
        edits.addNewCustomer2(row, "77", "Ali Reza", "09120000009", "650", "130", "6", "Tajrish", "3", "2", "5",
            "parking", "view", "new note", "7")
        edits.addNewCustomer(arrayListOf(Customers().apply { cid = "78"; name = "Sara"; budge = "900"; rate = "4" }),
            "1405/03/01", "2026-05-22")

        val (edit, follow) = edits.customersList
        assertEquals(listOf("77", "Ali Reza", "09120000009", "650", "7", "new note", "5", "1405/01/15"),
            listOf(edit.cid, edit.name, edit.phone, edit.budge, edit.floor, edit.notes, edit.rate, edit.follow_date))
        assertEquals(listOf("78", "Sara", "900", "4", "1405/03/01"),
            listOf(follow.cid, follow.name, follow.budge, follow.rate, follow.follow_date))
        edits.deleteAll()
        assertEquals(0, edits.allCount)
    }

    @Test
    fun pinnedCustomersKeepTheMainIdAndQueueForSync() {
        val main = DBHelperCustomerSell(context, null)
        main.addNewCustomer(sell("Ali", "09120000001", "500", "Tajrish"))
        val row = main.getCustomersList()

        val pins = DBHelperPinCustomerSell(context, null)
        pins.addNewCustomer(row)
        val pinned = pins.getCustomerData(row[0].id!!).single()
        assertEquals(listOf(row[0].id, "Ali", "09120000001", "500", "3"),
            listOf(pinned.cid, pinned.name, pinned.phone, pinned.budge, pinned.rate))
        assertEquals(listOf("Ali"), names(pins.getCustomersList()))
        pins.delete(pinned.id!!)
        assertEquals(0, pins.getAllCount())

        val queue = DBHelperPinCustomerSellTemp(context, null)
        queue.addNewCustomer(arrayListOf(Customers().apply { cid = "55"; name = "Sara"; phone = "0935"; budge = "900"; rate = "4" }))
        val queued = queue.getCustomersList().single()
        assertEquals(listOf("55", "Sara", "0935", "900", "4"), listOf(queued.cid, queued.name, queued.phone, queued.budge, queued.rate))
    }

    @Test
    fun rentAndPinEditsQueueTheServerIdWithDepositAndRent() {
        val main = DBHelperCustomerRent(context, null)
        main.addNewCustomer(rent("Mina", "09120000011", "100", "5", "Vanak"))
        val row = main.getCustomersList()

        val edits = DBHelperEditRentTemp(context, null)
        edits.addNewCustomer2(row, "90", "Mina K", "09120000011", "150", "6", "80", "3", "Vanak", "1", "1", "4",
            "lift", "store", "moved", "2")
        val edit = edits.getCustomersList().single()
        assertEquals(listOf("90", "Mina K", "150", "6", "2", "moved", "4"),
            listOf(edit.cid, edit.name, edit.deposit, edit.rent, edit.floor, edit.notes, edit.rate))

        val pins = DBHelperPinCustomerRent(context, null)
        pins.addNewCustomer(row)
        val pinned = pins.getCustomerData(row[0].id!!).single()
        assertEquals(listOf("Mina", "09120000011", "100", "5", "2"), listOf(pinned.name, pinned.phone, pinned.deposit, pinned.rent, pinned.rate))

        val pinEditsRent = DBHelperEditPinRentTemp(context, null)
        pinEditsRent.addNewCustomer(arrayListOf(pinned.apply { cid = "91" }), "1405/03/01", "2026-05-22")
        val rentEdit = pinEditsRent.customersList.single()
        assertEquals(listOf("91", "Mina", "100", "5", "1405/03/01", "2"),
            listOf(rentEdit.cid, rentEdit.name, rentEdit.deposit, rentEdit.rent, rentEdit.follow_date, rentEdit.rate))

        val pinEditsSell = DBHelperEditPinSellTemp(context, null)
        pinEditsSell.addNewCustomer2(arrayListOf(sell("Ali", "09120000001", "500", "Tajrish")), "92", "Ali Reza", "0912", "650",
            "130", "6", "Tajrish", "3", "2", "5", "parking", "view", "new note", "7")
        val sellEdit = pinEditsSell.getCustomersList().single()
        assertEquals(listOf("92", "Ali Reza", "0912", "650", "7", "5"),
            listOf(sellEdit.cid, sellEdit.name, sellEdit.phone, sellEdit.budge, sellEdit.floor, sellEdit.rate))
    }
}
