package com.miravan.view.activity

import android.app.AlarmManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.miravan.R
import com.miravan.StubServer
import com.miravan.model.CalendarModel
import com.miravan.view.adapter.CalendarServiceAdapter
import com.miravan.view.classes.DBHelperDeleteTaskTemp
import com.miravan.view.classes.DBHelperEditTaskTemp
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DBHelperTaskTemp
import com.miravan.view.classes.Utilities
import com.miravan.waitUntil
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import ir.huri.jcal.JalaliCalendar
import java.io.File
import java.io.FileInputStream
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import java.util.Locale
import java.util.TimeZone
import java.time.Duration
import android.os.Looper
import android.widget.EditText
import java.net.URL
import java.net.URLEncoder

/** The calendar's day list (server or SQLite), the day strip, yesterday's prompt, the filter and the offline queues. */
@RunWith(RobolectricTestRunner::class)
class TaskCalendarJobsTest {
    @get:Rule val server = StubServer()

    private val zone = TimeZone.getDefault()

    init {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"))  // the advisers' zone, which the reminder times are worked out in
    }

    @After
    fun zoneBack() = TimeZone.setDefault(zone)

    @Before
    fun deleteSound() = ShadowMediaPlayer.addMediaInfo(
        DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/${R.raw.delete}")), ShadowMediaPlayer.MediaInfo(500, 0))
    private val app: Context = RuntimeEnvironment.getApplication()
    private val today = Utilities.getCurrentDate()

    private fun prefs(state: String, range: String = "1") = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
        .putString("TOKEN", "1").putString("MOBILE", PHONE).putString("RANGE", range).putString("NETWORK_STATE", state).commit()

    private fun noInternet() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    private fun calendar(): CalenderActivity =
        Robolectric.buildActivity(CalenderActivity::class.java, Intent(app, CalenderActivity::class.java)).setup().get()

    /** The texts of each row the calendar's adapter gives, in its order. */
    private fun rows(a: CalenderActivity): List<String> {
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        val ad = rv.adapter ?: return emptyList()
        return (0 until ad.itemCount).map { i -> ad.createViewHolder(rv, ad.getItemViewType(i)).also { ad.bindViewHolder(it, i) }.itemView.let(::texts) }
    }

    /** The row view the adapter gives for the task showing [text], bound as the list binds it. */
    private fun row(rv: RecyclerView, text: String): View {
        val ad = rv.adapter!!
        return (0 until ad.itemCount).map { i -> ad.createViewHolder(rv, ad.getItemViewType(i)).also { ad.bindViewHolder(it, i) }.itemView }
            .first { texts(it).contains(text) }
    }

    private fun row(a: CalenderActivity, text: String) = row(a.findViewById<RecyclerView>(R.id.recyclerView), text)

    private fun sheet(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    private fun texts(v: View): String = if (v is ViewGroup) (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) }.trim()
    else (v as? TextView)?.text?.toString() ?: ""

    private fun pickOk() {
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { true }
    }

    @Test
    fun t1DayListOnlineWithYesterdaysPromptThenAnotherDayOfTheStrip() {
        prefs("online")
        call("add_task", "num" to "1", "name" to "کاوه", "date" to today, "time" to "11:00", "address" to "ونک")
        call("add_task", "num" to "3", "name" to "دیروزی", "date" to jdate(-1), "time" to "09:00")
        val a = calendar()
        assertTrue(waitUntil { rows(a).any { it.contains("کاوه") } })
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        assertEquals(1, app.getSharedPreferences("myPrefs", 0).getInt("HELP$today", 0))

        val strip = a.findViewById<ViewGroup>(R.id.hcv).getChildAt(0) as ViewGroup
        strip.getChildAt(29).performClick()          // yesterday on the strip
        assertTrue(waitUntil { rows(a).any { it.contains("دیروزی") } })
    }

    @Test
    fun t1DayListOfflineFromSQLiteAndADayOfTheStripBeforeThe10th() {
        prefs("offline")
        val db = DBHelperTask(app, null)
        db.addNewTask(task("3", "سارا", today))
        val a = calendar()
        assertEquals(1, rows(a).size)
        assertTrue(rows(a)[0].contains("سارا"))

        // a day 1..9 on the strip is looked up as it was saved, with two digits
        val strip = a.findViewById<ViewGroup>(R.id.hcv).getChildAt(0) as ViewGroup
        val cell = (0 until strip.childCount).map { strip.getChildAt(it) as TextView }.first { it.text.split("\n")[1].toInt() < 10 }
        val day = cell.text.split("\n")[1].toInt()
        val idx = strip.indexOfChild(cell)
        val date = jdate(idx - 30)
        assertTrue(date.endsWith("/0$day"))
        db.addNewTask(task("1", "بهار", date))
        cell.performClick()
        assertTrue(rows(a)[0], rows(a).single().contains("بهار"))
        assertEquals(View.GONE, a.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun t1OfflineADayWithNoTasksShowsTheEmptyDayWord() {
        prefs("offline")
        DBHelperTask(app, null).addNewTask(task("3", "فردا", jdate(1)))
        val a = calendar()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.no_customer).visibility)
        // a pull offline reloads the device's list and stops its spinner
        val refresh = a.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).apply { isRefreshing = true }
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertFalse(refresh.isRefreshing)
        // with no mode chosen yet nothing is listed, and a pull doesn't fail
        prefs("")
        pull(calendar())
    }

    @Test
    fun t2FilterByKindOnlineAndOffline() {
        prefs("online")
        call("add_task", "num" to "1", "name" to "کاوه", "date" to today, "time" to "11:00")
        call("add_task", "num" to "2", "title" to "تماس", "repeat_time" to "روزانه", "date" to today, "time" to "12:00")
        val a = calendar()
        assertTrue(waitUntil { rows(a).any { it.contains("کاوه") } })
        a.findViewById<View>(R.id.filter).performClick()
        a.findViewById<View>(R.id.personal_filter).performClick()
        assertTrue(waitUntil { rows(a).none { it.contains("کاوه") } && rows(a).any { it.contains("تماس") } })

        prefs("offline")
        DBHelperTask(app, null).addNewTask(task("1", "سارا", today))
        val b = calendar()
        b.findViewById<View>(R.id.karshenasi_filter).performClick()
        assertTrue(rows(b).single().contains("سارا"))
        b.findViewById<View>(R.id.service_filter).performClick()
        assertEquals(0, rows(b).size)

        prefs("offline", "2")  // a rent adviser's services are num 4
        DBHelperTask(app, null).addNewTask(task("4", "رویا", today))
        val c = calendar()
        c.findViewById<View>(R.id.service_filter).performClick()
        assertTrue(rows(c).single().contains("رویا"))
    }

    @Test
    fun t2TheFilterPanelOpensWithOneTapAfterAKindWasPicked() {
        prefs("offline")
        val a = calendar()
        a.findViewById<View>(R.id.filter).performClick()
        a.findViewById<View>(R.id.personal_filter).performClick()
        a.findViewById<View>(R.id.filter).performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.filterLayout).visibility)
    }

    @Test
    fun t3PullToRefreshSendsTheOfflineQueues() {
        prefs("online")
        call("add_task", "num" to "1", "name" to "حذفی", "date" to today, "time" to "08:00")
        val id = JSONArray(call("search_result_tasks", "key" to "حذفی", "date" to today)).getJSONObject(0).getString("id")
        DBHelperTaskTemp(app, null).addNewTask(task("1", "آفلاین", today))
        DBHelperTaskTemp(app, null).addNewTask(task("3", "آفلاین۲", today))
        DBHelperDeleteTaskTemp(app, null).addNewTask(id)
        val a = calendar()
        assertTrue(waitUntil { rows(a).any { it.contains("حذفی") } })
        val refresh = a.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        val f = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (f.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(waitUntil { names(today).containsAll(listOf("آفلاین", "آفلاین۲")) && "حذفی" !in names(today) })
        // the first pull's list is asked for before the syncs land: once it is in, pull again
        assertTrue(waitUntil { a.findViewById<View>(R.id.progressBar).visibility == View.GONE })
        (f.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(waitUntil { rows(a).any { it.contains("آفلاین۲") } && rows(a).none { it.contains("حذفی") } })
        assertTrue(DBHelperTaskTemp(app, null).getTasksList().isEmpty())
        assertTrue(DBHelperDeleteTaskTemp(app, null).list.isEmpty())
    }

    @Test
    fun t3APullKeepsAQueuedDeleteTheServerRefused() {
        prefs("online")
        call("add_task", "num" to "1", "name" to "حذفی", "date" to today, "time" to "08:00")
        val id = JSONArray(call("search_result_tasks", "key" to "حذفی", "date" to today)).getJSONObject(0).getString("id")
        val deletes = DBHelperDeleteTaskTemp(app, null).apply { addNewTask("999"); addNewTask(id) }  // the server has no task 999
        val a = calendar()
        assertTrue(waitUntil { rows(a).any { it.contains("حذفی") } })
        val f = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (f.get(a.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(waitUntil { deletes.list.none { it.cid == id } })
        assertEquals(listOf("999"), deletes.list.map { it.cid })
    }

    @Test
    fun t3APullSendsAQueuedEditToItsOwnTask() {
        prefs("online")
        call("add_task", "num" to "1", "name" to "قدیمی", "date" to today, "time" to "08:00")
        val id = JSONArray(call("search_result_tasks", "key" to "قدیمی", "date" to today)).getJSONObject(0).getString("id")
        DBHelperEditTaskTemp(app, null).addNewTask(arrayListOf(task("1", "ویرایشی", today)), id, today, "09:00")  // queued as row 1; the server's task 1 is another
        val a = calendar()
        assertTrue(waitUntil { rows(a).any { it.contains("قدیمی") } })
        val f = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (f.get(a.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(waitUntil { names(today).let { "ویرایشی" in it && "قدیمی" !in it } })
    }

    @Test
    fun t8EditAnAppraisalAndASellServiceOfflineKeepingTheirPersianDay() {
        prefs("offline")
        DBHelperTask(app, null).addNewTask2(task("1", "سارا", today))
        val a = calendar()
        row(a, "سارا").findViewById<View>(R.id.edit).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.name).setText("سارا رضایی")
        sheet.findViewById<View>(R.id.time).performClick()
        pickOk()
        val time = sheet.findViewById<TextView>(R.id.time).text.toString()
        sheet.findViewById<View>(R.id.edit).performClick()

        val t = DBHelperTask(app, null).getTasksList(today).single()
        assertEquals(listOf("سارا رضایی", today, time), listOf(t.name, t.date, t.time))
        assertEquals(4, alarms.size)

        DBHelperTask(app, null).addNewTask(task("3", "سامان", today))
        val b = calendar()
        row(b, "سامان").findViewById<View>(R.id.more).performClick()
        sheet(R.id.edit).performClick()
        val sell = ShadowDialog.getLatestDialog()
        sell.findViewById<EditText>(R.id.region).setText("زعفرانیه")
        sell.findViewById<View>(R.id.edit).performClick()
        val u = DBHelperTask(app, null).getTasksList(today).first { it.name == "سامان" }
        assertEquals(listOf("زعفرانیه", "500", "3", today), listOf(u.region, u.budge, u.num, u.date))
    }

    @Test
    fun t8EditingAWeeklyPersonalTaskWithoutTouchingItsRepeatKeepsItWeekly() {
        prefs("offline")
        DBHelperTask(app, null).addNewTask(task("2", "جلسه", today).apply { repeat = "هفتگی" })
        row(calendar(), "جلسه").findViewById<View>(R.id.edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()  // the sheet's spinner lays out and reports its selection
        sheet(R.id.edit).performClick()
        assertEquals("هفتگی", DBHelperTask(app, null).getTasksList(today).single().repeat)
    }

    @Test
    fun t9ServiceDoneWithAFollowUpOnline() {
        prefs("online")
        call("add_task", "num" to "3", "name" to "پیگیر", "phone" to "09120000001", "date" to today, "time" to "00:01", "budge" to "900")
        val a = calendar()
        assertTrue(waitUntil { rows(a).any { it.contains("پیگیر") } })
        row(a, "پیگیر").findViewById<View>(R.id.more).performClick()
        sheet(R.id.doneTask).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        sheet(R.id.yes).performClick()
        pickOk()
        pickOk()
        assertTrue(waitUntil { JSONArray(get("get_tasks", "date" to today)).let { j -> (0 until j.length()).map { j.getJSONObject(it) } }
            .any { it.getString("name") == "پیگیر" && it.getString("time") != "00:01" && it.getString("budge") == "900" } })
        assertTrue(waitUntil { JSONArray(get("get_tasks", "date" to today)).let { j -> (0 until j.length()).none { j.getJSONObject(it).getString("time") == "00:01" } } })
        assertTrue(alarms.isNotEmpty())
        assertFalse(waitUntil(1_000) { alarms.size != 4 }) // the server's answer sets the four; the local save adds none of its own
        assertTrue(waitUntil { stand("SELECT date, num, status FROM statuses WHERE adviser_phone='$PHONE'") == listOf(today, "3", "1") })
    }

    @Test
    fun t10DeleteOfflineAndRescheduleOnline() {
        prefs("offline")
        DBHelperTask(app, null).addNewTask2(task("1", "حذفی", today))
        var a = calendar()
        row(a, "حذفی").findViewById<View>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DBHelperTask(app, null).getTasksList(today).isEmpty())

        prefs("online")
        call("add_task", "num" to "3", "name" to "جابجا", "date" to today, "time" to "00:01")
        a = calendar()
        assertTrue(waitUntil { rows(a).any { it.contains("جابجا") } })
        row(a, "جابجا").findViewById<View>(R.id.more).performClick()
        sheet(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pickOk()
        pickOk()
        assertTrue(waitUntil { JSONArray(get("get_tasks", "date" to today)).let { j -> (0 until j.length()).map { j.getJSONObject(it) } }
            .any { it.getString("name") == "جابجا" && it.getString("time") != "00:01" } })
        assertTrue(waitUntil { alarms.map { it.triggerAtTime }.toSet().size == 4 }) // the server's answer sets them: the task is not on the device
    }

    @Test
    fun t11MoveAServiceToTomorrowOffline() {
        prefs("offline")
        DBHelperTask(app, null).addNewTask(task("3", "فردا", today, "17:00"))
        val a = calendar()
        row(a, "فردا").findViewById<View>(R.id.more).performClick()
        sheet(R.id.transfer).performClick()
        sheet(R.id.previous_time).performClick()
        sheet(R.id.transfer).performClick()
        val t = DBHelperTask(app, null).getTasksList(jdate(1)).single()
        assertEquals(listOf("فردا", "17:00", "3"), listOf(t.name, t.time, t.num))
        assertEquals(4, alarms.size)
    }

    @Test
    fun t12SearchTodaysTasksOfflineAndOpenOne() {
        prefs("offline")
        DBHelperTask(app, null).addNewTask(task("3", "یاسمن", today))
        val a = calendar()
        a.findViewById<View>(R.id.search).performClick()
        val s = Robolectric.buildActivity(SearchTasksActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        s.findViewById<EditText>(R.id.edtSearch).setText("یاسمن")
        val list = s.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(texts(row(list, "یاسمن")).contains("یاسمن"))

        prefs("online")  // online, a task held only on the server is found
        call("add_task", "num" to "1", "name" to "سروری", "date" to today, "time" to "08:00")
        val o = Robolectric.buildActivity(SearchTasksActivity::class.java, Intent(app, SearchTasksActivity::class.java)).setup().get()
        o.findViewById<EditText>(R.id.edtSearch).setText("سروری")
        assertTrue(waitUntil { o.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 1 })
        assertTrue(texts(row(o.findViewById(R.id.recyclerView), "سروری")).contains("سروری"))
    }

    @Test
    fun theNewTaskWordGoesAndComesWithItsButton() { // the new-task screens start from this button
        prefs("offline")
        val a = calendar()
        val word = a.findViewById<ViewGroup>(R.id.fabtoolbar_container).getChildAt(3) as TextView
        assertEquals("کار جدید", word.text.toString())
        for ((id, shown) in listOf(R.id.fabtoolbar_fab to false, R.id.personal to true)) {
            a.findViewById<View>(id).performClick()
            assertTrue(waitUntil { word.isShown == shown })
        }
    }

    @Test
    fun t12OfflineSearchWithNoMatchShowsNoResult() {
        prefs("offline")
        DBHelperTask(app, null).addNewTask(task("3", "یاسمن", today))
        val s = Robolectric.buildActivity(SearchTasksActivity::class.java, Intent(app, SearchTasksActivity::class.java)).setup().get()
        s.findViewById<EditText>(R.id.edtSearch).setText("هیچکس")
        assertEquals(View.VISIBLE, s.findViewById<View>(R.id.noSearchResult).visibility)
        s.findViewById<EditText>(R.id.edtSearch).setText("") // cleared, the search animation stands alone
        assertEquals(View.GONE, s.findViewById<View>(R.id.noSearchResult).visibility)
    }

    @Test
    fun yesterdaysPromptOfflineComesOncePerDayAndYesterdayAndTomorrowFollowPersianMonths() {
        prefs("offline")
        DBHelperTask(app, null).addNewTask(task("3", "دیروز", jdate(-1)))
        val a = calendar()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.no).performClick()
        ShadowDialog.reset()
        calendar()
        assertEquals(null, ShadowDialog.getLatestDialog())

        val ad = CalendarServiceAdapter(a, emptyList())
        assertEquals(listOf("1405/07/01", "1405/08/01"), listOf("1405/06/31", "1405/07/30").map(ad::getTomorrow))
        // the day the prompt counts undone tasks on, from a given today
        val yesterday = CalenderActivity::class.java.getDeclaredMethod("getYesterdayDate", String::class.java).apply { isAccessible = true }
        assertEquals(listOf("1405/07/30", "1405/06/31"), listOf("1405/08/01", "1405/07/01").map { yesterday.invoke(a, it) })
    }

    /** The first row the stand-in's SQLite file gives for [sql]. */
    private fun stand(sql: String): List<String?> = SQLiteDatabase.openDatabase(
        File(System.getProperty("stub.db", "target/stub.db")).absolutePath, null, SQLiteDatabase.OPEN_READONLY)
        .use { d -> d.rawQuery(sql, null).use { c -> if (c.moveToFirst()) (0 until c.columnCount).map(c::getString) else emptyList() } }

    companion object {
        const val PHONE = "09121234567"

        fun task(num: String, name: String, date: String, time: String = "10:30") = CalendarModel(
            null, if (num == "2") name else "-", name, "0912", if (num == "2") "روزانه" else "-", "note", date, time, "addr", "500", "-", "-",
            "120", "5", "region", "2", "1", "3", "prio", "spec", "key", num, "0", "4")

        /** The Persian date [diff] days from today, as the app saves it. */
        fun jdate(diff: Int) = JalaliCalendar().getDateByDiff(diff).let { String.format(Locale.US, "%04d/%02d/%02d", it.year, it.month, it.day) }

        fun names(date: String) = JSONArray(get("get_tasks", "date" to date)).let { j -> (0 until j.length()).map { j.getJSONObject(it).getString("name") } }

        private fun enc(p: Array<out Pair<String, String>>) =
            (p.toList() + ("adviser_phone" to PHONE)).joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }

        /** Calls the stand-in as another device of the same adviser would. */
        fun call(path: String, vararg p: Pair<String, String>): String {
            val c = open("https://notebook.example/CustomerNoteBook/$path.php")
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            c.outputStream.use { it.write(enc(p).toByteArray()) }
            return c.inputStream.bufferedReader().readText()
        }

        fun get(path: String, vararg p: Pair<String, String>): String =
            open("https://notebook.example/CustomerNoteBook/$path.php?" + enc(p)).inputStream.bufferedReader().readText()

        /** A connection that trusts the build's certificate whichever security provider the sandbox put first. */
        private fun open(url: String) = (URL(url).openConnection() as HttpsURLConnection).apply {
            val ks = KeyStore.getInstance("PKCS12")
            FileInputStream(System.getProperty("javax.net.ssl.trustStore")).use { ks.load(it, "changeit".toCharArray()) }
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(ks) }
            sslSocketFactory = SSLContext.getInstance("TLS").apply { init(null, tmf.trustManagers, null) }.socketFactory
        }
    }
}
