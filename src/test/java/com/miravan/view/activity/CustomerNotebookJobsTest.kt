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
    val out = StringBuilder()
    fun walk(v: View) {
        if (v is TextView) out.append(v.text).append('|')
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(rv)
    return out.toString()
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

/** C1–C6, C12, C13: range and mode, the sell and rent lists, add, filter, search, sync, backup. */
@RunWith(RobolectricTestRunner::class)
class CustomerNotebookJobsTest {
    @get:Rule val server = StubServer()
    private val app: Context = RuntimeEnvironment.getApplication()

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.recyclerView)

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
}
