package com.miravan.view.activity

import android.app.AlarmManager
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.miravan.R
import com.miravan.StubServer
import com.miravan.view.activity.TaskCalendarJobsTest.Companion.PHONE
import com.miravan.view.activity.TaskCalendarJobsTest.Companion.get
import com.miravan.view.activity.TaskCalendarJobsTest.Companion.names
import com.miravan.view.classes.AlarmReceiver
import com.miravan.view.classes.AlarmReceiverDaily
import com.miravan.view.classes.AlarmReceiverFollow
import com.miravan.view.classes.DBHelperCustomerRent
import com.miravan.view.classes.DBHelperCustomerRentTemp
import com.miravan.view.classes.DBHelperCustomerSell
import com.miravan.view.classes.DBHelperTask
import com.miravan.view.classes.DBHelperTaskTemp
import com.miravan.view.classes.Utilities
import com.miravan.waitUntil
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** New appraisal visits, personal tasks and services with the alarms they set, and an alarm reaching AlarmReceiver. */
@RunWith(RobolectricTestRunner::class)
class TaskReminderJobsTest {
    @get:Rule val server = StubServer()
    private val app: Context = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()

    init {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"))  // the advisers' zone, which the reminder times are worked out in
    }
    private val today = Utilities.getCurrentDate()

    @After
    fun zoneBack() = TimeZone.setDefault(zone)
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    private fun prefs(state: String, range: String = "1") = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
        .putString("TOKEN", "1").putString("MOBILE", PHONE).putString("RANGE", range).putString("NETWORK_STATE", state).commit()

    private fun <T : Activity> open(c: Class<T>): T = Robolectric.buildActivity(c, Intent(app, c)).setup().get()

    private fun pickOk() {
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val d = ShadowAlertDialog.getLatestAlertDialog()
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !d.isShowing }
    }

    /** Picks today on the date picker and the offered time on the time picker; gives that time. */
    private fun pickDateAndTime(a: Activity): String {
        a.findViewById<TextView>(R.id.textInputEdittextDate).performClick()
        pickOk()
        a.findViewById<TextView>(R.id.textInputEdittextTime).performClick()
        pickOk()
        return a.findViewById<TextView>(R.id.textInputEdittextTime).text.toString()
    }

    private fun at(time: String) = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).parse(gregorianToday() + " " + time)!!.time
    private fun gregorianToday() = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(java.util.Date())
    private fun before30(time: String) = at(time) - 30 * 60_000
    private fun target(a: ShadowAlarmManager.ScheduledAlarm) = shadowOf(a.operation).savedIntent

    @Test
    fun t4AppraisalVisitOfflineSetsItsFourReminders() {
        prefs("offline")
        val a = open(KarshenasiActivity::class.java)
        a.findViewById<EditText>(R.id.textInputEdittextName).setText("مهسا")
        a.findViewById<EditText>(R.id.textInputEdittextPhone).setText("09123334444")
        a.findViewById<EditText>(R.id.textInputEdittextAddress).setText("پونک")
        val time = pickDateAndTime(a)
        a.findViewById<Button>(R.id.record).performClick()

        val t = DBHelperTask(app, null).getTasksList(today).single()
        assertEquals(listOf("مهسا", "09123334444", "پونک", time, "1"), listOf(t.name, t.phone, t.address, t.time, t.num))
        assertEquals(setOf(at(time), before30(time), at("16:00"), at("19:00")), alarms.map { it.triggerAtTime }.toSet())
        assertTrue(alarms.all { target(it).component!!.className == AlarmReceiver::class.java.name && target(it).getStringExtra("title") == "مهسا" })
        assertEquals(CalenderActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun t4AnAppraisalVisitAtTenPastMidnightGetsItsEarlierReminderTheEveningBefore() {
        prefs("offline")
        val a = open(KarshenasiActivity::class.java)
        a.findViewById<EditText>(R.id.textInputEdittextName).setText("مهسا")
        a.findViewById<EditText>(R.id.textInputEdittextPhone).setText("09123334444")
        a.findViewById<EditText>(R.id.textInputEdittextAddress).setText("پونک")
        pickDateAndTime(a)
        a.time = "00:10"  // as if 00:10 had been picked
        a.findViewById<TextView>(R.id.textInputEdittextTime).text = "00:10"
        a.findViewById<Button>(R.id.record).performClick()

        assertEquals(setOf(at("00:10"), before30("00:10"), at("16:00"), at("19:00")), alarms.map { it.triggerAtTime }.toSet())
    }

    @Test
    fun t5DailyPersonalTaskOnlineSetsRepeatingRemindersAndT13OneFiresANotification() {
        prefs("online")
        val a = open(PersonalWorkActivity::class.java)
        a.findViewById<EditText>(R.id.textInputEdittextTitle).setText("جلسه دفتر")
        val time = pickDateAndTime(a)
        a.findViewById<Button>(R.id.record).performClick()

        assertTrue(waitUntil { alarms.size == 2 })
        assertEquals(setOf(at(time), before30(time)), alarms.map { it.triggerAtTime }.toSet())
        assertTrue(alarms.all { it.interval == AlarmManager.INTERVAL_DAY })
        val srv = JSONArray(get("get_filter_tasks", "date" to today, "num" to "2"))
        assertTrue((0 until srv.length()).any { srv.getJSONObject(it).getString("title") == "جلسه دفتر" && srv.getJSONObject(it).getString("repeat_time") == "روزانه" })
        assertEquals("روزانه", DBHelperTask(app, null).getTasksList(today).single().repeat)

        // the alarm fires and AlarmReceiver posts the reminder
        val fired = alarms.first { it.triggerAtTime == before30(time) }
        fired.operation!!.send()
        assertTrue(waitUntil { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() })
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("جلسه دفتر", shadowOf(n).contentTitle)
        assertTrue(shadowOf(n).contentText.toString().contains("30 دقیقه مانده"))
    }

    @Test
    fun t4t5t6ABadPhoneOrAnEmptyTitleIsRefusedAndNothingSaved() {
        prefs("offline")
        val visit = open(KarshenasiActivity::class.java)
        visit.findViewById<EditText>(R.id.textInputEdittextName).setText("مهسا")
        visit.findViewById<EditText>(R.id.textInputEdittextPhone).setText("0935777")
        visit.findViewById<EditText>(R.id.textInputEdittextAddress).setText("پونک")
        pickDateAndTime(visit)
        visit.findViewById<Button>(R.id.record).performClick()
        assertEquals("شماره موبایل نامعتبر هست", ShadowToast.getTextOfLatestToast())

        val personal = open(PersonalWorkActivity::class.java)
        pickDateAndTime(personal)
        personal.findViewById<Button>(R.id.record).performClick()
        // a time picked but no date: the visit and the personal task are refused too
        for (a in listOf(open(KarshenasiActivity::class.java), open(PersonalWorkActivity::class.java))) {
            for ((id, text) in listOf(R.id.textInputEdittextName to "مهسا", R.id.textInputEdittextTitle to "جلسه", R.id.textInputEdittextPhone to "09123334444", R.id.textInputEdittextAddress to "پونک"))
                (a.findViewById<View>(id) as? EditText)?.setText(text)
            a.findViewById<TextView>(R.id.textInputEdittextTime).performClick()
            pickOk()
            a.findViewById<Button>(R.id.record).performClick()
        }
        assertTrue(DBHelperTask(app, null).getTasksList(today).isEmpty())
        assertTrue(alarms.isEmpty())

        val service = open(AddNewServiceActivity::class.java)
        fillService(service, "نادر")
        service.findViewById<EditText>(R.id.textInputEdittextPhone).setText("0935777")
        ShadowAlertDialog.reset()
        service.findViewById<Button>(R.id.continueBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())  // no date picker: the service goes no further
    }

    private fun fillService(a: Activity, name: String) {
        a.findViewById<EditText>(R.id.textInputEdittextName).setText(name)
        a.findViewById<EditText>(R.id.textInputEdittextPhone).setText("09125556666")
        a.findViewById<EditText>(R.id.textInputEdittextArea).setText("90")
        a.findViewById<EditText>(R.id.textInputEdittextRegion).setText("تجریش")
    }

    private fun finishService(a: Activity): String {
        a.findViewById<Button>(R.id.continueBtn).performClick()
        pickOk()
        pickOk()
        val time = a.javaClass.getMethod("getTime").invoke(a) as String
        val key = ShadowDialog.getLatestDialog()
        key.findViewById<EditText>(R.id.key).setText("کلید نزد سرایدار")
        key.findViewById<Button>(R.id.record_key).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.record).performClick()
        return time
    }

    @Test
    fun t6NewSellServiceOnlineReachesTheServerWithItsCustomerAndReminders() {
        prefs("online", "1")
        val a = open(AddNewServiceActivity::class.java)
        fillService(a, "نادر")
        a.findViewById<EditText>(R.id.textInputEdittextBudget).setText("3000000000")
        val time = finishService(a)

        assertTrue(waitUntil { "نادر" in names(today) })
        assertTrue(waitUntil { alarms.size >= 4 })
        assertTrue(waitUntil { ShadowToast.showedToast("ثبت شد ") })  // the server's answer is handled
        assertEquals(listOf(at(time), before30(time), at("16:00"), at("19:00")).sorted(), alarms.filter { target(it).getStringExtra("title") == "نادر" && it.triggerAtTime < at("23:59") }.map { it.triggerAtTime }.sorted())
        val t = DBHelperTask(app, null).getTasksList(today).single()
        assertEquals(listOf("نادر", "3", "کلید نزد سرایدار", "تجریش"), listOf(t.name, t.num, t.key, t.region))
        assertEquals(listOf("نادر"), DBHelperCustomerSell(app, null).getCustomersList().map { it.name })
    }

    @Test
    fun t6NewRentServiceWithoutInternetIsSavedAsRentAndQueued() {
        prefs("online", "2")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val a = open(AddNewServiceActivity::class.java)
        fillService(a, "رویا")
        a.findViewById<EditText>(R.id.textInputEdittextDeposit).setText("500000000")
        a.findViewById<EditText>(R.id.textInputEdittextRent).setText("20000000")
        finishService(a)

        val t = DBHelperTask(app, null).getTasksList(today).single()
        assertEquals(listOf("رویا", "4"), listOf(t.name, t.num))
        assertTrue(t.deposit!!.replace(",", "") == "500000000")
        assertEquals("4", DBHelperTaskTemp(app, null).getTasksList().single().num)
        assertEquals(listOf("رویا"), DBHelperCustomerRent(app, null).getCustomersList().map { it.name })
        assertEquals(listOf("رویا"), DBHelperCustomerRentTemp(app, null).getCustomersList().map { it.name })
    }
    @Test
    fun t6TheSellFormAsksForABudgetAndTheRentFormForDepositAndRent() {
        val fields = listOf(R.id.textInputEdittextBudget, R.id.textInputEdittextDeposit, R.id.textInputEdittextRent)
        prefs("online", "1")
        val sell = open(AddNewServiceActivity::class.java)
        assertEquals(listOf(true, false, false), fields.map { sell.findViewById<View>(it).isShown })
        prefs("online", "2")
        val rent = open(AddNewServiceActivity::class.java)
        assertEquals(listOf(false, true, true), fields.map { rent.findViewById<View>(it).isShown })
    }

    @Test
    fun t7ServiceForAListedSellCustomerOnline() {
        prefs("online", "1")
        SellCustomerMainActivity.today_date_gregorian = gregorianToday()  // set by the sell notebook, the screen before the calendar
        val a = open(ServiceCustomersListSellActivity::class.java)
        val row = pickerRow(a, "مریم احمدی")
        assertEquals("1405/09/10", row.findViewById<TextView>(R.id.label).text.toString()) // recorded over 4 days ago
        row.findViewById<View>(R.id.transfer).performClick()
        pickOk()
        pickOk()
        val key = ShadowDialog.getLatestDialog()
        key.findViewById<EditText>(R.id.key).setText("کلید دفتر")
        key.findViewById<View>(R.id.record_key).performClick()

        assertTrue(waitUntil { "مریم احمدی" in names(today) })
        assertTrue(waitUntil { alarms.size == 4 })
        assertEquals(CalenderActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun t7TheRentPickerLabelsAnOldRowWithItsRecordDate() {
        prefs("online", "2")
        RentCustomerMainActivity.today_date_gregorian = gregorianToday()
        val row = pickerRow(open(ServiceCustomersListRentActivity::class.java), "رضا کریمی")
        assertEquals("1405/09/15", row.findViewById<TextView>(R.id.label).text.toString())
    }

    @Test
    fun t7ThePickersPulledOfflineListTheDevicesCustomersAndWithNoModeDontFail() {
        prefs("offline")
        SellCustomerMainActivity.today_date_gregorian = gregorianToday(); RentCustomerMainActivity.today_date_gregorian = gregorianToday()
        DBHelperCustomerSell(app, null).addNewCustomer(sellRow("کاوه", "09120000001"))
        DBHelperCustomerRent(app, null).addNewCustomer(rentRow("نیما", "09120000002"))
        val pickers = listOf(ServiceCustomersListSellActivity::class.java, ServiceCustomersListRentActivity::class.java).map { open(it) }
        pickers.forEach(::pull)
        fun listed() = pickers.joinToString("|") { rowTexts(it.findViewById(R.id.recyclerView)) }
        assertTrue(!waitUntil(1500) { listed().contains("مریم احمدی") || listed().contains("رضا کریمی") })
        assertTrue(listed().contains("کاوه") && listed().contains("نیما"))
        prefs("")
        listOf(ServiceCustomersListSellActivity::class.java, ServiceCustomersListRentActivity::class.java).forEach { pull(open(it)) }
    }

    /** The customer picker's row for [name], bound as the list binds it. */
    private fun pickerRow(a: Activity, name: String): View {
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { (rv.adapter?.itemCount ?: 0) > 1 })
        val ad = rv.adapter!!
        return (0 until ad.itemCount).map { i -> ad.createViewHolder(rv, ad.getItemViewType(i)).also { ad.bindViewHolder(it, i) }.itemView }
            .first { it.findViewById<TextView>(R.id.name).text.contains(name) }
    }

    private fun alarmIntent(c: Class<*>) = Intent(app, c).putExtra("id", 7L).putExtra("event", "مهسا")
        .putExtra("time", "10:00").putExtra("description", "پیگیری مشتری")
    private fun posted() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()

    @Test
    fun t13AFollowAlarmPostsANotificationThatClearAllLeaves() {
        AlarmReceiverFollow().onReceive(app, alarmIntent(AlarmReceiverFollow::class.java))
        assertTrue((posted().flags and Notification.FLAG_NO_CLEAR) != 0)
        assertTrue((posted().flags and Notification.FLAG_AUTO_CANCEL) != 0)
    }

    @Test
    fun t13ADailyAlarmPostsANotificationThatClearAllLeaves() {
        AlarmReceiverDaily().onReceive(app, alarmIntent(AlarmReceiverDaily::class.java))
        assertTrue((posted().flags and Notification.FLAG_NO_CLEAR) != 0)
        assertTrue((posted().flags and Notification.FLAG_AUTO_CANCEL) != 0)
    }
}
