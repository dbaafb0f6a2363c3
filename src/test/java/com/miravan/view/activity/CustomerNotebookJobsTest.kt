package com.miravan.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miravan.R
import com.miravan.StubServer
import com.miravan.model.Customers
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperCustomerSell
import com.miravan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

const val ADVISER = "09121234567"

/** Texts of every row a list shows (laid out tall enough to bind them all). */
fun rowTexts(rv: RecyclerView): String {
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 20000)
    return texts(rv)
}

fun texts(v: View): String = when (v) {
    is TextView -> v.text.toString() + "|"
    is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
    else -> ""
}

fun prefs(state: String?, range: String = "1") {
    val p = RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
        .putString("TOKEN", "1").putString("MOBILE", ADVISER).putString("RANGE", range).putInt("SR", 1)
    if (state != null) p.putString("NETWORK_STATE", state).putInt("NETWORK_STATE_SHOW", 1)
    p.commit()
}

fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup().get()

fun sellRow(name: String, phone: String, budge: String = "2000000000", region: String = "ونک") =
    Customers(null, name, phone, budge, "100", "نوساز", region, "2 خواب", "تک واحدی", "2", "پارکینگ", "-",
        "1405/09/01", "new", "2026/11/22", "2026/11/22", "-", "3")

fun rentRow(name: String, phone: String, deposit: String = "300000000", rent: String = "9000000") =
    Customers(null, name, phone, deposit, rent, "70", "نوساز", "پونک", "1 خواب", "تک واحدی", "1", "-", "-",
        "1405/09/01", "new", "2026/11/22", "2026/11/22", "-", "2")

/** The app's sounds (res/raw) play under Robolectric. */
fun playableSounds() = org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0) }

/** What the stand-in answers on a GET (the test JVM maps the app's hosts to it). */
fun serverGet(path: String): String = java.net.URL("https://api.example/CustomerNoteBook/$path").readText()

/** The row of [rv] showing [name]. */
fun row(rv: RecyclerView, name: String): View {
    rowTexts(rv)
    return (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains(name) }
}

/** Clicks the button of the latest dialog (DialogInterface.BUTTON_POSITIVE …). */
fun dialogButton(which: Int) {
    val d = ShadowDialog.getLatestDialog()
    ((d as? androidx.appcompat.app.AlertDialog)?.getButton(which) ?: (d as android.app.AlertDialog).getButton(which)).performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

fun latestDialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

private val cm get() = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
private var savedNetwork: android.net.NetworkInfo? = null

/** Drops or restores the device's network, and tells the app's ConnectionReceiver. */
fun network(up: Boolean) {
    if (!up && savedNetwork == null) savedNetwork = cm.activeNetworkInfo
    shadowOf(cm).setActiveNetworkInfo(if (up) savedNetwork else null)
    RuntimeEnvironment.getApplication().sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** Fills the add form as the user types it, picks the floor, continues and records with the rating. */
fun addCustomer(name: String, phone: String, money: List<String>, floorItem: Int = 4): AddCustomerActivity {
    val a = open(AddCustomerActivity::class.java)
    val ids = if (money.size == 1) listOf(R.id.textInputEdittextBudget) else listOf(R.id.textInputEdittextDeposit, R.id.textInputEdittextRent)
    a.findViewById<TextView>(R.id.textInputEdittextName).text = name
    a.findViewById<TextView>(R.id.textInputEdittextPhone).text = phone
    ids.zip(money).forEach { (id, v) -> a.findViewById<TextView>(id).text = v }
    a.findViewById<TextView>(R.id.textInputEdittextArea).text = "110"
    a.findViewById<TextView>(R.id.textInputEdittextRegion).text = "ونک"
    a.findViewById<View>(R.id.floorSpinner).performClick()
    (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, floorItem, floorItem.toLong())
    dialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
    a.findViewById<View>(R.id.continueBtn).performClick()
    if (ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<View>(R.id.record) != null)
        latestDialogView(R.id.record).performClick()
    return a
}

/** Pulls [a]'s list down, as a swipe does. */
fun pull(a: Activity) = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    .get(a.findViewById(R.id.refreshLayout)) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()

/** Taps a row of a list whose taps a RecyclerView.OnItemTouchListener handles. */
fun tap(rv: RecyclerView, row: View) {
    val x = row.left + 10f; val y = row.top + 10f
    rv.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    rv.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
}

/** Range and mode, the sell and rent lists, add, filter, search, sync, backup. */
@RunWith(RobolectricTestRunner::class)
class CustomerNotebookJobsTest {
    @get:Rule val server = StubServer()
    private val app: Context = RuntimeEnvironment.getApplication()

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.recyclerView)

    @org.junit.Before fun sounds() = playableSounds()

    @Test
    fun c1_rangeFromTheServerThenModeChoiceOpensTheNotebook() {
        prefs(null)
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putInt("SR", 0).remove("RANGE").commit()
        val home = open(CustomerNotebookActivity::class.java)
        assertTrue(waitUntil { home.findViewById<View>(R.id.selectNotebookLayout).visibility == View.VISIBLE })
        home.findViewById<View>(R.id.rent).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.offline).performClick()
        assertEquals(RentCustomerMainActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        val p = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        assertEquals(listOf("2", "offline", 1), listOf(p.getString("RANGE", ""), p.getString("NETWORK_STATE", ""), p.getInt("SR", 0)))
    }

    @Test
    fun c2_sellListOnlineAndOffline() {
        prefs("online")
        val online = open(SellCustomerMainActivity::class.java)
        assertTrue(waitUntil { list(online).adapter?.itemCount == 2 })
        assertTrue(rowTexts(list(online)).let { it.contains("علی رضایی") && it.contains("مریم احمدی") })
        prefs("offline")
        DBHelperCustomerSell(app, null).addNewCustomer(sellRow("کاوه", "09120000001"))
        val offline = open(SellCustomerMainActivity::class.java)
        assertTrue(rowTexts(list(offline)).contains("کاوه"))
    }

    @Test
    fun c3_rentListOnlineAndOffline() {
        prefs("online", "2")
        val online = open(RentCustomerMainActivity::class.java)
        assertTrue(waitUntil { list(online).adapter?.itemCount == 2 })
        assertTrue(rowTexts(list(online)).let { it.contains("رضا کریمی") && it.contains("سارا موسوی") })
        prefs("offline", "2")
        DBHelperCustomerRent(app, null).addNewCustomer(rentRow("نیما", "09120000002"))
        val offline = open(RentCustomerMainActivity::class.java)
        assertTrue(rowTexts(list(offline)).contains("نیما"))
    }
    @Test
    fun c2_c3_pullToRefreshInOfflineModeKeepsTheDevicesList() {
        prefs("offline")
        DBHelperCustomerSell(app, null).addNewCustomer(sellRow("کاوه", "09120000001"))
        val sell = open(SellCustomerMainActivity::class.java)
        prefs("offline", "2")
        DBHelperCustomerRent(app, null).addNewCustomer(rentRow("نیما", "09120000002"))
        val rent = open(RentCustomerMainActivity::class.java)
        val f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        listOf(sell, rent).forEach { (f.get(it.findViewById(R.id.refreshLayout)) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        // the device is online: the server's rows would come with a fetch's answer
        assertTrue(!waitUntil(1500) { rowTexts(list(sell)).contains("علی رضایی") || rowTexts(list(rent)).contains("رضا کریمی") })
        assertTrue(rowTexts(list(sell)).contains("کاوه") && rowTexts(list(rent)).contains("نیما"))
    }

    @Test
    fun c4_addSellOnlineReachesTheServerAndTheDevice() {
        prefs("online")
        val add = addCustomer("بهرام نوری", "09127777777", listOf("2500000000"))
        assertEquals(SellCustomerMainActivity::class.java.name, shadowOf(add).nextStartedActivity.component!!.className)
        assertTrue(waitUntil { serverGet("get_customers_sell.php?adviser_phone=$ADVISER").contains("بهرام نوری") })
        val stored = org.json.JSONArray(serverGet("get_customers_sell.php?adviser_phone=$ADVISER")).getJSONObject(2)
        assertEquals(listOf("2500000000", "2", "1"), listOf(stored.getString("budge"), stored.getString("floor"), stored.getString("rate")))
        val local = DBHelperCustomerSell(app, null).getCustomersList().single()
        assertEquals(listOf("بهرام نوری", "2500000000", "2"), listOf(local.name, local.budge, local.floor))
    }

    @Test
    fun addRefusesAnEmptyNameAndTheServerRefusesADuplicate() {
        prefs("online")
        val empty = addCustomer(" ", "09127777777", listOf("2500000000"))
        assertEquals("این فیلد نمی تواند خالی باشد ...", empty.findViewById<TextView>(R.id.textInputEdittextName).error)
        assertEquals(null, shadowOf(empty).nextStartedActivity)
        addCustomer("علی رضایی", "09121111111", listOf("100"))
        assertTrue(waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == " نام مشتری تکراری است !!! " })
        assertEquals(2, org.json.JSONArray(serverGet("get_customers_sell.php?adviser_phone=$ADVISER")).length())
    }

    @Test
    fun c12_offlineAddAndDeleteReachTheServerWhenTheNetworkIsBack() {
        prefs("online")
        val db = DBHelperCustomerSell(app, null)
        db.addNewCustomer(sellRow("علی رضایی", "09121111111"))  // the device's copies of the server's rows 1 and 2
        db.addNewCustomer(sellRow("مریم احمدی", "09122222222"))
        network(false)
        addCustomer("بهرام نوری", "09127777777", listOf("2500000000"))
        val list = open(SellCustomerMainActivity::class.java)
        row(list(list), "علی رضایی").findViewById<View>(R.id.more).performClick()
        latestDialogView(R.id.delete).performClick()
        dialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("مریم احمدی", "بهرام نوری"), db.getCustomersList().map { it.name })
        assertTrue(rowTexts(list(list)).let { it.contains("بهرام نوری") && !it.contains("علی رضایی") })  // the list reloads from the device
        assertEquals(listOf("1"), com.miravan.view.classes.DBHelperDeleteSellTemp(app, null).getList().map { it.cid })

        network(true)
        open(SellCustomerMainActivity::class.java)
        assertTrue(waitUntil {
            com.miravan.view.classes.DBHelperDeleteSellTemp(app, null).getAllCount() == 0 &&
                com.miravan.view.classes.DBHelperCustomerSellTemp(app, null).getAllCount() == 0
        })
        val names = org.json.JSONArray(serverGet("get_customers_sell.php?adviser_phone=$ADVISER")).let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("name") } }
        assertEquals(listOf("مریم احمدی", "بهرام نوری"), names)
    }
    /** The filter screen opened from the list as the app opens it; the last of the server's presets for [field] picked, applied. */
    private fun filterResult(list: Activity, field: Int = R.id.textInputEdittextBudgeMin, rows: Int = 3, shown: String = "4,000,000,000"): Pair<Intent, Intent> {
        list.findViewById<View>(R.id.filter).performClick()
        val started = shadowOf(list).nextStartedActivityForResult
        val f = open(FilterCustomerActivity::class.java, started.intent)
        f.findViewById<View>(field).performClick()
        val presets = latestDialogView(R.id.recyclerView) as RecyclerView
        assertTrue(waitUntil { presets.adapter?.itemCount == rows })
        rowTexts(presets)
        tap(presets, presets.getChildAt(rows - 1))
        assertEquals(shown, f.findViewById<TextView>(field).text.toString())
        f.findViewById<View>(R.id.apply).performClick()
        return shadowOf(f).resultIntent to started.intent
    }

    @Test
    fun c5_filterByBudgetOnlineAndOffline() {
        prefs("online")
        val online = open(SellCustomerMainActivity::class.java)
        assertTrue(waitUntil { list(online).adapter?.itemCount == 2 })
        val (result, request) = filterResult(online)
        shadowOf(online).receiveResult(request, Activity.RESULT_OK, result)
        assertTrue(waitUntil { list(online).adapter?.itemCount == 1 })
        assertTrue(rowTexts(list(online)).contains("علی رضایی"))

        prefs("offline")
        val db = DBHelperCustomerSell(app, null)
        db.addNewCustomer(sellRow("کاوه", "09120000001", "2000000000"))
        db.addNewCustomer(sellRow("ژاله", "09120000003", "6000000000"))
        val offline = open(SellCustomerMainActivity::class.java)
        offline.findViewById<View>(R.id.filter).performClick()
        shadowOf(offline).receiveResult(shadowOf(offline).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
        assertEquals(listOf("ژاله"), rowTexts(list(offline)).split("|").filter { it == "کاوه" || it == "ژاله" })
        db.deleteAll()
        offline.findViewById<View>(R.id.filter).performClick()
        shadowOf(offline).receiveResult(shadowOf(offline).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
        assertEquals(View.VISIBLE, offline.findViewById<View>(R.id.noFilterResult).visibility)
    }

    @Test
    fun c5_rentFilterOnlineShowsTheRows() {
        prefs("online", "2")
        val online = open(RentCustomerMainActivity::class.java)
        assertTrue(waitUntil { list(online).adapter?.itemCount == 2 })
        val (result, request) = filterResult(online, R.id.textInputEdittextDepositMin, 1, "100,000,000")
        shadowOf(online).receiveResult(request, Activity.RESULT_OK, result)
        assertTrue(waitUntil { list(online).adapter?.itemCount == 2 })
        assertTrue(rowTexts(list(online)).let { it.contains("رضا کریمی") && it.contains("سارا موسوی") })
    }

    @Test
    fun c5_theRentFilterShowsOnlyRentRangesAndAStarGivesWayToTheNext() {
        prefs("offline", "2")
        // features kept from the last filter are ticked again and go into the new one
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit().putString("parking", "1").putString("anbari", "1").commit()
        val f = open(FilterCustomerActivity::class.java)
        assertEquals(listOf(false, true, true), listOf(R.id.textInputEdittextBudgeMin, R.id.textInputEdittextDepositMin, R.id.textInputEdittextRentMax)
            .map { f.findViewById<View>(it).isShown })
        f.findViewById<View>(R.id.five).performClick()
        f.findViewById<View>(R.id.three).performClick()
        assertEquals(false, f.findViewById<android.widget.RadioButton>(R.id.five).isChecked)
        // offline, the region field opens a sheet of the device's rent regions, and the ticked one fills it
        DBHelperCustomerRent(app, null).addNewCustomer(rentRow("نیما", "09120000002"))
        f.findViewById<View>(R.id.textInputEdittextRegion).performClick()
        val regions = latestDialogView(R.id.recyclerView) as RecyclerView
        row(regions, "پونک").findViewById<View>(R.id.checkbox).performClick()
        latestDialogView(R.id.confirm).performClick()
        assertEquals("پونک", f.findViewById<TextView>(R.id.textInputEdittextRegion).text.toString().trim(' ', ','))
        f.findViewById<TextView>(R.id.textInputEdittextAgeMin).text = "نوساز"  // as the age sheet's first row writes it
        f.findViewById<View>(R.id.apply).performClick()
        assertEquals("3", shadowOf(f).resultIntent.getStringExtra("rate"))
        assertEquals("0", shadowOf(f).resultIntent.getStringExtra("min_age"))
        assertEquals("انباری, پارکینگ", shadowOf(f).resultIntent.getStringExtra("property"))
        // a feature unticked and applied stays unticked the next time
        open(FilterCustomerActivity::class.java).apply { findViewById<View>(R.id.parking).performClick(); findViewById<View>(R.id.four).performClick(); findViewById<View>(R.id.apply).performClick() }
        assertEquals(listOf(false, true), listOf(R.id.parking, R.id.anbari).map { open(FilterCustomerActivity::class.java).findViewById<android.widget.CompoundButton>(it).isChecked })
        // the buyers' offline region sheet can be confirmed too
        prefs("offline")
        open(FilterCustomerActivity::class.java).findViewById<View>(R.id.textInputEdittextRegion).performClick()
        assertTrue(latestDialogView(R.id.confirm).isShown)
    }

    @Test
    fun c6_searchOnlineThenOpenTheMatchAndOffline() {
        prefs("online")
        val online = open(SearchCustomerActivity::class.java, Intent(app, SearchCustomerActivity::class.java).putExtra("MAINSEARCH", 0))
        online.findViewById<TextView>(R.id.edtSearch).text = "پونک"
        val results = online.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { results.adapter?.itemCount == 1 })
        tap(results, row(results, "مریم احمدی"))
        val record = online.findViewById<RecyclerView>(R.id.recyclerView2)
        assertTrue(waitUntil { record.adapter?.itemCount == 1 })
        assertTrue(rowTexts(record).contains("مریم احمدی"))

        prefs("offline")
        DBHelperCustomerSell(app, null).addNewCustomer(sellRow("کاوه", "09120000001", region = "تجریش"))
        val offline = open(SearchCustomerActivity::class.java, Intent(app, SearchCustomerActivity::class.java).putExtra("MAINSEARCH", 0))
        offline.findViewById<TextView>(R.id.edtSearch).text = "تجریش"
        val local = offline.findViewById<RecyclerView>(R.id.recyclerView)
        tap(local, row(local, "کاوه"))
        assertTrue(rowTexts(offline.findViewById(R.id.recyclerView2)).contains("کاوه"))
        offline.findViewById<TextView>(R.id.edtSearch).text = "هیچکس"
        assertEquals(View.VISIBLE, offline.findViewById<View>(R.id.noSearchResult).visibility)
    }

    @Test
    fun c6_aSecondSearchResultOpensItsOwnRecord() {
        for ((range, names) in listOf("1" to listOf("علی رضایی", "مریم احمدی"), "2" to listOf("رضا کریمی", "سارا موسوی"))) {
            prefs("online", range)
            val notebook = open(if (range == "1") SellCustomerMainActivity::class.java else RentCustomerMainActivity::class.java)
            notebook.findViewById<View>(R.id.search).performClick()
            val a = open(SearchCustomerActivity::class.java, shadowOf(notebook).nextStartedActivity)
            a.findViewById<TextView>(R.id.edtSearch).text = "0912"
            val results = a.findViewById<RecyclerView>(R.id.recyclerView)
            assertTrue(waitUntil { results.adapter?.itemCount == 2 })
            for (name in names) {
                tap(results, row(results, name))
                assertTrue(name, waitUntil { rowTexts(a.findViewById(R.id.recyclerView2)).contains(name) })
            }
        }
    }

    @Test
    fun c5_onlinePresetSheetHidesAnEmptyRowAndShowsTheNextRowBoundToItsHolder() {
        val before = Triple(FilterCustomerActivity.network_state, FilterCustomerActivity.internetStatus, FilterCustomerActivity.flag)
        FilterCustomerActivity.network_state = "online"
        FilterCustomerActivity.internetStatus = true
        FilterCustomerActivity.flag = 1
        val adapter = com.miravan.view.classes.FilterCustomersAdapter(app,
            arrayListOf(com.miravan.model.FilterModel("1", "مقدار دلخواه"), com.miravan.model.FilterModel("2", null),
                com.miravan.model.FilterModel("3", "4000000000")))
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.myTextView.visibility)
        adapter.onBindViewHolder(holder, 2)
        assertEquals(listOf(View.VISIBLE, "4 میلیارد تومان "), listOf(holder.myTextView.visibility, holder.myTextView.text.toString()))
        FilterCustomerActivity.network_state = before.first
        FilterCustomerActivity.internetStatus = before.second
        FilterCustomerActivity.flag = before.third
    }

    @Test
    fun c13_backupThenRestoreTheDeviceNotebook() {
        prefs("offline")
        val db = DBHelperCustomerSell(app, null)
        db.addNewCustomer(sellRow("کاوه", "09120000001"))
        val list = open(SellCustomerMainActivity::class.java)
        list.findViewById<View>(R.id.optionMenu).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.backup).performClick()
        latestDialogView(R.id.dbname).let { (it as TextView).text = "copy" }
        latestDialogView(R.id.save).performClick()
        db.deleteAll()
        list.findViewById<View>(R.id.optionMenu).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.restore).performClick()
        latestDialogView(R.id.list).let { (it as android.widget.ListView).performItemClick(null, 0, 0) }
        assertEquals(listOf("کاوه"), DBHelperCustomerSell(app, null).getCustomersList().map { it.name })
    }
    @Test
    fun rentAddedWithoutANetworkQueuesDepositAndRentAndReachesTheServer() {
        prefs("online", "2")
        network(false)
        addCustomer("نیما", "09127777770", listOf("300000000", "9000000"))
        val queued = com.miravan.view.classes.DBHelperCustomerRentTemp(app, null).getCustomersList().single()
        assertEquals(listOf("نیما", "09127777770", "300000000", "9000000", "2"), listOf(queued.name, queued.phone, queued.deposit, queued.rent, queued.floor))
        network(true)
        open(RentCustomerMainActivity::class.java)
        assertTrue(waitUntil { com.miravan.view.classes.DBHelperCustomerRentTemp(app, null).getCustomersList().isEmpty() })
        val stored = org.json.JSONArray(serverGet("get_customers_rent.php?adviser_phone=$ADVISER")).getJSONObject(2)
        assertEquals(listOf("نیما", "300000000", "9000000"), listOf(stored.getString("name"), stored.getString("deposit"), stored.getString("rent")))
    }
    @Test
    fun aNewAdviserRegistersARangeOnlyWithAName() {
        prefs(null)
        val p = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        p.edit().putInt("SR", 0).putString("MOBILE", "09125550000").commit()
        val home = open(CustomerNotebookActivity::class.java)
        assertTrue(waitUntil { home.findViewById<View>(R.id.selectRange).visibility == View.VISIBLE })
        home.findViewById<View>(R.id.selectRange).performClick()
        val sheet = latestDialogView(R.id.select).rootView
        val states = sheet.findViewById<android.widget.Spinner>(R.id.state_spinner).adapter
        assertEquals(31, (0 until states.count).map { states.getItem(it) }.toSet().size)  // each province once
        sheet.findViewById<View>(R.id.sell_chb).performClick()
        sheet.findViewById<View>(R.id.select).performClick()
        assertEquals("نام و نام خانوادگی خود را وارد کنید ", sheet.findViewById<TextView>(R.id.textInputEdittext_name).error)
        sheet.findViewById<TextView>(R.id.textInputEdittext_name).text = "سینا"
        sheet.findViewById<View>(R.id.select).performClick()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.online) != null })
        latestDialogView(R.id.online).performClick()
        assertEquals(SellCustomerMainActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals(listOf(1, "1", "online"), listOf(p.getInt("SR", 0), p.getString("RANGE", ""), p.getString("NETWORK_STATE", "")))
        assertEquals("1", serverGet("get_selected_range.php?phone=09125550000"))
    }
}
