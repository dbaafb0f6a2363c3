package com.miravan.view.activity

import android.content.Context
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.miravan.R
import com.miravan.StubServer
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperCustomerRentTemp
import com.miravan.view.classes.DBHelperCustomerSell
import com.miravan.view.classes.DBHelperDeleteRentTemp
import com.miravan.view.classes.DBHelperPinCustomerRent
import com.miravan.view.classes.DBHelperPinCustomerSell
import com.miravan.view.classes.DBHelperPinCustomerRentTemp
import com.miravan.view.classes.DBHelperPinCustomerSellTemp
import com.miravan.waitUntil
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Acting on one customer, pins, colleague shares, statistics, the archive. */
@RunWith(RobolectricTestRunner::class)
class CustomerActionJobsTest {
    @get:Rule val server = StubServer()
    private val app: Context = RuntimeEnvironment.getApplication()

    @Before fun sounds() = playableSounds()

    private fun list(a: android.app.Activity) = a.findViewById<RecyclerView>(R.id.recyclerView)

    private fun more(rv: RecyclerView, name: String, action: Int) {
        row(rv, name).findViewById<View>(R.id.more).performClick()
        latestDialogView(action).performClick()
    }

    /** Deletes the row of [name], answers yes to keeping it in the archive's [list], and records it there with [note]. */
    private fun deleteWithArchive(rv: RecyclerView, name: String, note: String, list: String = "لیست مالکین منطقه") {
        more(rv, name, R.id.delete)
        dialogButton(BUTTON_POSITIVE)
        assertTrue(waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.message)?.let { (it as TextView).text.contains(list) } == true })
        dialogButton(BUTTON_POSITIVE)
        text(latestDialogView(R.id.record_archive).rootView, R.id.note, note)
        latestDialogView(R.id.record_archive).performClick()
    }

    /** The alarms set for reminders titled [name]. */
    private fun alarmsFor(name: String) = shadowOf(app.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.getStringExtra("title") == name }

    /** Opens the pinned buyers the way the user does, from the sell notebook's pin button. */
    private fun sellPins(): SellPinCustomersActivity {
        val a = open(SellCustomerMainActivity::class.java)
        a.findViewById<View>(R.id.pin).performClick()
        return open(SellPinCustomersActivity::class.java, shadowOf(a).nextStartedActivity)
    }

    private fun sellRows() = JSONArray(serverGet("get_customers_sell.php?adviser_phone=$ADVISER"))
    private fun text(v: View, id: Int, s: String) { v.findViewById<TextView>(id).text = s }

    /** Moves the row of [name] to the calendar for today, now, with [key] typed in the key dialog. */
    private fun transfer(rv: RecyclerView, name: String, key: String) {
        more(rv, name, R.id.transfer)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        dialogButton(BUTTON_POSITIVE)  // today
        dialogButton(BUTTON_POSITIVE)  // now
        text(latestDialogView(R.id.record_key).rootView, R.id.key, key)
        latestDialogView(R.id.record_key).performClick()
    }

    @Test
    fun c7_callFollowShareAndDeleteWithArchiveOnline() {
        prefs("online")
        val a = open(SellCustomerMainActivity::class.java)
        assertTrue(waitUntil { list(a).adapter?.itemCount == 2 })

        row(list(a), "مریم احمدی").findViewById<View>(R.id.phone).performClick()
        assertEquals("tel:09122222222", shadowOf(a).nextStartedActivity.data.toString())

        more(list(a), "مریم احمدی", R.id.follow)
        dialogButton(BUTTON_POSITIVE)
        assertTrue(waitUntil { sellRows().getJSONObject(1).getString("follow_date") != "new" })
        waitUntil(1000) { false }  // the list reloads after the follow-up
        assertTrue(waitUntil { list(a).adapter?.itemCount == 2 })

        more(list(a), "مریم احمدی", R.id.taavon)
        val share = latestDialogView(R.id.record_taavon).rootView
        text(share, R.id.name_giver, "مشاور نمونه"); text(share, R.id.phone_giver, ADVISER)
        text(share, R.id.name_receiver, "همکار"); text(share, R.id.phone_receiver, "09128888888"); text(share, R.id.note, "خریدار پونک")
        share.findViewById<View>(R.id.record_taavon).performClick()
        assertTrue(waitUntil { serverGet("get_taavon_customer.php?phone=09128888888&num=3").contains("مریم احمدی") })

        deleteWithArchive(list(a), "علی رضایی", "مالک دو واحد")
        assertTrue(waitUntil { serverGet("archive_send.php?adviser_phone=$ADVISER&type=1").contains("علی رضایی") })
        assertEquals(1, sellRows().length())
    }

    @Test
    fun c7_aShareWithoutTheGiversNameIsNotSent() {
        prefs("online")
        val a = open(SellCustomerMainActivity::class.java)
        assertTrue(waitUntil { list(a).adapter?.itemCount == 2 })
        more(list(a), "مریم احمدی", R.id.taavon)
        val share = latestDialogView(R.id.record_taavon).rootView
        text(share, R.id.phone_giver, ADVISER)
        text(share, R.id.name_receiver, "همکار"); text(share, R.id.phone_receiver, "09128888888"); text(share, R.id.note, "خریدار پونک")
        share.findViewById<View>(R.id.record_taavon).performClick()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        waitUntil(1000) { false }
        assertFalse(serverGet("get_taavon_customer.php?phone=09128888888&num=3").contains("مریم احمدی"))
    }

    @Test
    fun c7_anOnlineEditKeepsTheFloorOnTheServer() {
        prefs("online")
        val a = open(SellCustomerMainActivity::class.java)
        assertTrue(waitUntil { list(a).adapter?.itemCount == 2 })
        more(list(a), "مریم احمدی", R.id.edit)
        val sheet = latestDialogView(R.id.done).rootView
        text(sheet, R.id.floor, "7")
        sheet.findViewById<View>(R.id.edit).performClick()
        assertTrue(waitUntil { (0 until sellRows().length()).any { sellRows().getJSONObject(it).let { r -> r.getString("name") == "مریم احمدی" && r.getString("floor") == "7" } } })
    }

    @Test
    fun c7_aTenantDeletedWithArchiveOnlineIsInTheTenantArchive() {
        prefs("online", "2")
        val a = open(RentCustomerMainActivity::class.java)
        assertTrue(waitUntil { list(a).adapter?.itemCount == 2 })
        deleteWithArchive(list(a), "رضا کریمی", "مستاجر ونک", "لیست مستاجرین منطقه")
        assertTrue(waitUntil { serverGet("archive_send.php?adviser_phone=$ADVISER&type=2").contains("رضا کریمی") })
        val archive = open(ArchiveActivity::class.java, Intent(app, ArchiveActivity::class.java))
        assertTrue(waitUntil { list(archive).adapter?.itemCount == 1 })
        assertTrue(rowTexts(list(archive)).contains("رضا کریمی"))
    }

    @Test
    fun c7_aTenantArchivedWithoutANote() {
        prefs("online", "2")
        val a = open(RentCustomerMainActivity::class.java)
        assertTrue(waitUntil { list(a).adapter?.itemCount == 2 })
        deleteWithArchive(list(a), "رضا کریمی", "", "لیست مستاجرین منطقه")
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        assertTrue(waitUntil { serverGet("archive_send.php?adviser_phone=$ADVISER&type=2").contains("رضا کریمی") })
    }

    @Test
    fun c7_rentEditAndDeleteOffline() {
        prefs("offline", "2")
        val db = DBHelperCustomerRent(app, null)
        db.addNewCustomer(rentRow("نیما", "09120000002"))
        db.addNewCustomer(rentRow("پریسا", "09120000004"))
        val a = open(RentCustomerMainActivity::class.java)
        more(list(a), "نیما", R.id.edit)
        val sheet = latestDialogView(R.id.done).rootView
        assertTrue(listOf(R.id.age, R.id.room, R.id.unit, R.id.floor_edt, R.id.priority_features, R.id.special_features, R.id.notes)
            .all { sheet.findViewById<TextView>(it).hint == null }) // their side labels name them
        text(sheet, R.id.name, "نیما کاظمی")
        sheet.findViewById<View>(R.id.edit).performClick()
        more(list(a), "پریسا", R.id.delete)
        dialogButton(BUTTON_POSITIVE)
        assertEquals(listOf("نیما کاظمی" to "300000000"), db.getCustomersList().map { it.name to it.deposit })
        assertTrue(rowTexts(list(a)).let { it.contains("نیما کاظمی") && !it.contains("پریسا") })  // the list reloads from the device
    }

    @Test
    fun c7_followUpOfflineDatesTheRow() {
        prefs("offline")
        val sell = DBHelperCustomerSell(app, null).apply { addNewCustomer(sellRow("کاوه", "09120000001")) }
        more(list(open(SellCustomerMainActivity::class.java)), "کاوه", R.id.follow)
        dialogButton(BUTTON_POSITIVE)
        prefs("offline", "2")
        val rent = DBHelperCustomerRent(app, null).apply { addNewCustomer(rentRow("نیما", "09120000002")) }
        more(list(open(RentCustomerMainActivity::class.java)), "نیما", R.id.follow)
        dialogButton(BUTTON_POSITIVE)
        assertEquals(listOf(SellCustomerMainActivity.today_date, RentCustomerMainActivity.today_date),
            listOf(sell.getCustomersList().single().follow_date, rent.getCustomersList().single().follow_date))
        prefs("offline")
        // the row followed today, bound into a holder that showed an old unfollowed row, drops that row's look
        sell.addNewCustomer(sellRow("ژاله", "09120000003"))
        val rv = list(open(SellCustomerMainActivity::class.java))
        val adapter = rv.adapter as com.miravan.view.adapter.SellCustomersAdapter
        val holder = adapter.createViewHolder(rv, 0)
        adapter.bindViewHolder(holder, adapter.customers.indexOfFirst { it.name == "ژاله" })
        adapter.bindViewHolder(holder, adapter.customers.indexOfFirst { it.name == "کاوه" })
        assertEquals(null, holder.frameLayout.background)
        assertEquals(adapter.createViewHolder(rv, 0).label.textSize, holder.label.textSize)
    }

    @Test
    fun c8_pinListAndUnpin() {
        prefs("online")
        val a = open(SellCustomerMainActivity::class.java)
        assertTrue(waitUntil { list(a).adapter?.itemCount == 2 })
        more(list(a), "مریم احمدی", R.id.zoom)
        dialogButton(BUTTON_POSITIVE)
        assertTrue(waitUntil { serverGet("get_pin_customers_sell.php?adviser_phone=$ADVISER").contains("مریم احمدی") })

        a.findViewById<View>(R.id.pin).performClick()
        val pins = open(SellPinCustomersActivity::class.java, shadowOf(a).nextStartedActivity)
        assertTrue(waitUntil { list(pins).adapter?.itemCount == 2 })
        more(list(pins), "علی رضایی", R.id.delete)
        dialogButton(BUTTON_POSITIVE)
        assertTrue(waitUntil { !serverGet("get_pin_customers_sell.php?adviser_phone=$ADVISER").contains("علی رضایی") })
    }

    @Test
    fun c8_pinWithoutANetworkQueuesThePinAndSendsItWhenTheNetworkIsBack() {
        prefs("online")
        DBHelperCustomerSell(app, null).addNewCustomer(sellRow("کاوه", "09120000001"))
        network(false)
        more(list(open(SellCustomerMainActivity::class.java)), "کاوه", R.id.zoom)
        dialogButton(BUTTON_POSITIVE)
        prefs("online", "2")
        DBHelperCustomerRent(app, null).addNewCustomer(rentRow("نیما", "09120000002"))
        more(list(open(RentCustomerMainActivity::class.java)), "نیما", R.id.zoom)
        dialogButton(BUTTON_POSITIVE)
        assertEquals(listOf("کاوه", "نیما"), listOf(DBHelperPinCustomerSellTemp(app, null).getCustomersList().single().name,
            DBHelperPinCustomerRentTemp(app, null).getCustomersList().single().name))
        network(true)
        open(SellPinCustomersActivity::class.java); open(RentPinCustomersActivity::class.java)
        assertTrue(waitUntil { DBHelperPinCustomerSellTemp(app, null).getAllCount() + DBHelperPinCustomerRentTemp(app, null).getAllCount() == 0 })
        assertTrue(serverGet("get_pin_customers_sell.php?adviser_phone=$ADVISER").contains("کاوه"))
        assertTrue(serverGet("get_pin_customers_rent.php?adviser_phone=$ADVISER").contains("نیما"))
    }

    @Test
    fun c12_anOfflineRowTheServerRefusesStaysQueuedWhileTheOthersSync() {
        prefs("online", "2")
        val adds = DBHelperCustomerRentTemp(app, null).apply { addNewCustomer(rentRow("", "09120000009")); addNewCustomer(rentRow("نیما", "09127777770")) }
        val deletes = DBHelperDeleteRentTemp(app, null).apply { addNewCustomer("99"); addNewCustomer("3") }  // the server has no customer 99
        open(RentCustomerMainActivity::class.java)
        assertTrue(waitUntil { adds.getCustomersList().none { it.name == "نیما" } && deletes.getList().none { it.cid == "3" } })
        assertEquals(listOf(listOf(""), listOf("99")), listOf(adds.getCustomersList().map { it.name }, deletes.getList().map { it.cid }))
    }

    @Test
    fun c7_transferARentCustomerToTheCalendar() {
        prefs("online", "2")
        val a = open(RentCustomerMainActivity::class.java)
        assertTrue(waitUntil { list(a).adapter?.itemCount == 2 })
        transfer(list(a), "رضا کریمی", "کلید نزد نگهبان")
        val today = com.miravan.view.classes.Utilities.getCurrentShamsiDate()
        assertTrue(waitUntil { serverGet("get_tasks.php?adviser_phone=$ADVISER&date=$today").contains("کلید نزد نگهبان") })
        assertTrue(waitUntil { shadowOf(a).nextStartedActivity?.component?.className == CalenderActivity::class.java.name })
    }

    @Test
    fun c8_rentPinEditAndUnpin() {
        prefs("online", "2")
        val pinsOnServer = { serverGet("get_pin_customers_rent.php?adviser_phone=$ADVISER") }
        val a = open(RentCustomerMainActivity::class.java)
        assertTrue(waitUntil { list(a).adapter?.itemCount == 2 })
        more(list(a), "سارا موسوی", R.id.zoom)
        dialogButton(BUTTON_POSITIVE)
        assertTrue(waitUntil { pinsOnServer().contains("سارا موسوی") })

        a.findViewById<View>(R.id.pin).performClick()
        val pins = open(RentPinCustomersActivity::class.java, shadowOf(a).nextStartedActivity)
        assertTrue(waitUntil { list(pins).adapter?.itemCount == 1 })
        more(list(pins), "سارا موسوی", R.id.edit)
        val sheet = latestDialogView(R.id.done).rootView
        text(sheet, R.id.name, "سارا موسوی‌نیا")
        sheet.findViewById<View>(R.id.edit).performClick()
        assertTrue(waitUntil { pinsOnServer().contains("سارا موسوی‌نیا") })
        more(list(pins), "سارا موسوی", R.id.delete)
        dialogButton(BUTTON_POSITIVE)
        assertTrue(waitUntil { !pinsOnServer().contains("سارا") })
    }

    @Test
    fun c8_aPinnedTenantTransferredOnlineGetsItsFourRemindersOnce() {
        prefs("online", "2")
        val a = open(RentCustomerMainActivity::class.java)
        assertTrue(waitUntil { list(a).adapter?.itemCount == 2 })
        more(list(a), "سارا موسوی", R.id.zoom)
        dialogButton(BUTTON_POSITIVE)
        assertTrue(waitUntil { serverGet("get_pin_customers_rent.php?adviser_phone=$ADVISER").contains("سارا موسوی") })
        a.findViewById<View>(R.id.pin).performClick()
        val pins = open(RentPinCustomersActivity::class.java, shadowOf(a).nextStartedActivity)
        assertTrue(waitUntil { list(pins).adapter?.itemCount == 1 })
        transfer(list(pins), "سارا موسوی", "کلید نزد مالک")
        val today = com.miravan.view.classes.Utilities.getCurrentShamsiDate()
        assertTrue(waitUntil { serverGet("get_tasks.php?adviser_phone=$ADVISER&date=$today").contains("کلید نزد مالک") })
        waitUntil(1500) { alarmsFor("سارا موسوی").size > 4 }  // the server's answer is handled
        assertEquals(4, alarmsFor("سارا موسوی").size)
    }

    @Test
    fun c8_aPinnedBuyerFollowedUpWithoutANetworkGetsOneReminder() {
        prefs("online")
        DBHelperPinCustomerSell(app, null).addNewCustomer(arrayListOf(sellRow("کاوه", "09120000001").apply { id = "1" }))
        network(false)
        more(list(sellPins()), "کاوه", R.id.follow)
        dialogButton(BUTTON_POSITIVE)
        assertEquals(1, alarmsFor("کاوه").size)
        network(true)
    }

    @Test
    fun c8_pinsOpenedFirstWithoutANetworkAreListed() { // as on a fresh start, before any screen read today's date
        for (pins in listOf(SellPinCustomersActivity::class.java, RentPinCustomersActivity::class.java))
            pins.getDeclaredField("today_date_gregorian").apply { isAccessible = true }.set(null, null)
        prefs("offline")
        for (name in listOf("کاوه", "ژاله")) DBHelperPinCustomerSell(app, null).addNewCustomer(arrayListOf(sellRow(name, "09120000001")))
        assertTrue(rowTexts(list(sellPins())).contains("ژاله"))
        prefs("offline", "2")
        for (name in listOf("نیما", "رویا")) DBHelperPinCustomerRent(app, null).addNewCustomer(arrayListOf(rentRow(name, "09120000002")))
        val rent = open(RentCustomerMainActivity::class.java).apply { findViewById<View>(R.id.pin).performClick() }
        assertTrue(rowTexts(list(open(RentPinCustomersActivity::class.java, shadowOf(rent).nextStartedActivity))).contains("رویا"))
    }

    @Test
    fun c8_pinsRecordedInTheLastFourDaysComeFirst() {
        val today = java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.getDefault()).format(java.util.Date())
        val rates = listOf("آرش" to "5", "بهار" to "3", "پویا" to "1", "تینا" to "2")  // بهار and تینا recorded today
        fun recent(c: com.miravan.model.Customers, r: String) = c.apply { rate = r; if (name == "بهار" || name == "تینا") record_date_gregorian = today }
        prefs("offline")
        rates.forEach { (n, r) -> DBHelperPinCustomerSell(app, null).addNewCustomer(arrayListOf(recent(sellRow(n, "09120000001"), r))) }
        assertEquals(listOf("تینا", "بهار", "پویا", "آرش"), (list(sellPins()).adapter as com.miravan.view.adapter.SellPinCustomersAdapter).customers.map { it.name })
        prefs("offline", "2")
        rates.forEach { (n, r) -> DBHelperPinCustomerRent(app, null).addNewCustomer(arrayListOf(recent(rentRow(n, "09120000002"), r))) }
        val rent = open(RentCustomerMainActivity::class.java).apply { findViewById<View>(R.id.pin).performClick() }
        val pins = open(RentPinCustomersActivity::class.java, shadowOf(rent).nextStartedActivity)
        assertEquals(listOf("بهار", "تینا", "آرش", "پویا"), (list(pins).adapter as com.miravan.view.adapter.RentPinCustomersAdapter).customers.map { it.name })
    }

    @Test
    fun c8_aPinListWithNothingPinnedShowsItsEmptyStateAndAPullKeepsToTheMode() {
        prefs("online")
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putString("MOBILE", "09128888888").commit()
        for (pins in listOf(SellPinCustomersActivity::class.java, RentPinCustomersActivity::class.java)) {
            val a = open(pins)
            assertTrue(pins.simpleName, waitUntil { a.findViewById<View>(R.id.noCustomer_layout).visibility == View.VISIBLE })
        }
        // offline, a pull lists the device's pins again, not the server's
        prefs("offline")
        DBHelperPinCustomerSell(app, null).addNewCustomer(arrayListOf(sellRow("کاوه", "09120000001")))
        val offline = sellPins()
        pull(offline)
        assertTrue(!waitUntil(1500) { rowTexts(list(offline)).contains("علی رضایی") })
        assertTrue(rowTexts(list(offline)).contains("کاوه"))
        // with no mode chosen yet nothing is listed, and a pull doesn't fail
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putString("NETWORK_STATE", "").commit()
        listOf(SellPinCustomersActivity::class.java, RentPinCustomersActivity::class.java).forEach { pull(open(it)) }
    }

    @Test
    fun c8_aPinnedBuyerWithAnEmptyBudgetIsListed() {
        prefs("offline")
        DBHelperPinCustomerSell(app, null).addNewCustomer(arrayListOf(sellRow("کاوه", "09120000001", budge = "")))
        assertTrue(rowTexts(list(sellPins())).contains("کاوه"))
    }

    @Test
    fun c8_aPinnedBuyerEditedAndFollowedUpKeepsTheEditInThePins() {
        prefs("offline")
        val pins = DBHelperPinCustomerSell(app, null).apply { addNewCustomer(arrayListOf(sellRow("کاوه", "09120000001"))) }
        more(list(sellPins()), "کاوه", R.id.edit)
        val sheet = latestDialogView(R.id.done).rootView
        text(sheet, R.id.name, "کاوه نوری")
        sheet.findViewById<View>(R.id.done).performClick()
        dialogButton(BUTTON_POSITIVE)
        assertEquals("کاوه نوری", pins.getCustomersList().single().name)
    }

    @Test
    fun c9_colleagueSharesShowOnTheNotebook() {
        prefs("online")
        val a = open(SellCustomerMainActivity::class.java)
        val shares = a.findViewById<RecyclerView>(R.id.taavonRecyclerView)
        assertTrue(waitUntil { shares.adapter?.itemCount == 1 })
        assertTrue(rowTexts(shares).contains("نادر صالحی"))
    }

    @Test
    fun c9_aSharedCustomersNotesShowInItsSheet() {
        for ((range, id, name, notes) in listOf(listOf("1", "1", "علی رضایی", "خرید تا پایان ماه"), listOf("2", "3", "رضا کریمی", "فوری"))) {
            prefs("online", range)
            app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putString("MOBILE", "09128888888").commit()
            assertEquals("1", serverGet("taavon.php?id=$id&phone_receiver=09128888888"))
            val a = open(if (range == "1") SellCustomerMainActivity::class.java else RentCustomerMainActivity::class.java)
            val shares = a.findViewById<RecyclerView>(R.id.taavonRecyclerView)
            assertTrue(waitUntil { shares.adapter?.itemCount == 1 })
            more(shares, name, R.id.edit)
            assertEquals(notes, (latestDialogView(R.id.notes) as TextView).text.toString())
        }
        // a feature ticked in one opening of the share's sheet is not ticked in the next
        val shares = open(RentCustomerMainActivity::class.java).findViewById<RecyclerView>(R.id.taavonRecyclerView)
        assertTrue(waitUntil { shares.adapter?.itemCount == 1 })
        val picked = (0..1).map { item ->
            more(shares, "رضا کریمی", R.id.edit)
            val features = latestDialogView(R.id.special_features) as TextView
            features.performClick()
            (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, item, item.toLong())
            dialogButton(BUTTON_POSITIVE)
            features.text.toString()
        }
        assertFalse(picked[1].contains(picked[0]))
    }

    @Test
    fun c9_aFollowUpOfAShareDatesItOnTheServer() {
        prefs("online")
        val a = open(SellCustomerMainActivity::class.java)
        val shares = a.findViewById<RecyclerView>(R.id.taavonRecyclerView)
        assertTrue(waitUntil { shares.adapter?.itemCount == 1 })
        more(shares, "نادر صالحی", R.id.follow)
        dialogButton(BUTTON_POSITIVE)
        assertTrue(waitUntil { JSONArray(serverGet("get_taavon_customer.php?phone=$ADVISER&num=3")).getJSONObject(0).getString("follow_date") != "new" })
    }

    @Test
    fun c9_aSharedBuyerTransferredToTheCalendarKeepsItsDayAndKey() {
        prefs("online")
        val a = open(SellCustomerMainActivity::class.java)
        val shares = a.findViewById<RecyclerView>(R.id.taavonRecyclerView)
        assertTrue(waitUntil { shares.adapter?.itemCount == 1 })
        transfer(shares, "نادر صالحی", "کلید نزد همسایه")
        val today = com.miravan.view.classes.Utilities.getCurrentShamsiDate()
        assertTrue(waitUntil { serverGet("get_tasks.php?adviser_phone=$ADVISER&date=$today").let { it.contains("نادر صالحی") && it.contains("کلیدنزدهمسایه") } })
    }

    @Test
    fun c10_statisticsListTheSharesGiven() {
        prefs("online")
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putString("MOBILE", "09129999999").commit()
        val a = open(StatisticsActivity::class.java)
        a.findViewById<ViewPager>(R.id.pager).currentItem = 0
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val rv = a.findViewById<RecyclerView>(R.id.recyclerview)
        assertTrue(waitUntil { rv.adapter?.itemCount == 1 })
        assertTrue(rowTexts(rv).contains("نادر صالحی"))
        assertEquals(View.GONE, (rv.parent as View).findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun c10_statisticsWithNoConnectionStopTheirSpinner() {
        prefs("online")
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putString("MOBILE", "09129999999").commit()
        server.after() // the server cannot be reached
        val a = open(StatisticsActivity::class.java)
        a.findViewById<ViewPager>(R.id.pager).currentItem = 0
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val spinner = (a.findViewById<RecyclerView>(R.id.recyclerview).parent as View).findViewById<View>(R.id.progressBar)
        assertTrue(waitUntil { spinner.visibility == View.GONE })
    }

    @Test
    fun c11_archiveOfRegionOwnersOnlineAndOffline() {
        prefs("online")
        val online = open(ArchiveActivity::class.java, Intent(app, ArchiveActivity::class.java))
        assertTrue(waitUntil { list(online).adapter?.itemCount == 1 })
        assertTrue(rowTexts(list(online)).contains("حسن مالکی"))
        prefs("offline")
        com.miravan.view.classes.ArchiveDataBaseHelper(app, null).addNewCustomer("ناصر", "09120000005", "مالک", "1")
        val offline = open(ArchiveActivity::class.java, Intent(app, ArchiveActivity::class.java))
        assertTrue(rowTexts(list(offline)).contains("ناصر"))
        assertFalse(rowTexts(list(offline)).contains("حسن مالکی"))
        com.miravan.view.classes.ArchiveDataBaseHelper(app, null).addNewCustomer("نسرین", "09120000006", "مستاجر", "2")
        val tenants = open(ArchiveActivity::class.java, Intent(app, ArchiveActivity::class.java).putExtra("type", "2"))
        assertTrue(rowTexts(list(tenants)).contains("نسرین"))  // the tenants the header names, not the RANGE's owners
        assertFalse(rowTexts(list(tenants)).contains("ناصر"))
    }

    @Test
    fun c7_theSellListKeepsOneConnectivityReceiverAndReleasesItAtDestroy() {
        prefs("offline")
        fun receivers() = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.count { it.broadcastReceiver is ConnectionReceiver }
        val a = Robolectric.buildActivity(SellCustomerMainActivity::class.java).setup().pause().resume()
        assertEquals(1, receivers())
        a.pause().stop().destroy()
        assertEquals(0, receivers())
    }
}
