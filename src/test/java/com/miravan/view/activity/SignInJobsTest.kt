package com.miravan.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.miravan.R
import com.miravan.StubServer
import com.miravan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Ask for a code, verify or resend it, complete the account, against the stand-in's digits service. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    @get:Rule val server = StubServer()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)) =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun next(a: Activity, ms: Long = 10_000): Intent? {
        var n: Intent? = null
        waitUntil(ms) { n = shadowOf(a).nextStartedActivity; n != null }
        return n
    }

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    /** The last code the stand-in "sent by SMS" to [mobile] (as "09..."), read from its log. */
    private fun sms(mobile: String) = Regex("SMS to $mobile: code (\\d+)").findAll(server.log.readText()).last().groupValues[1]

    /** LoginActivity as SplashActivity opens it: type the number, tick the terms, continue. */
    private fun askCode(phone: String, terms: Boolean = true): Pair<LoginActivity, Intent?> {
        val login = open(LoginActivity::class.java)
        type(login, R.id.phone, phone)
        login.findViewById<CheckBox>(R.id.checkBox).isChecked = terms
        click(login, R.id.continue1)
        return login to next(login, if (terms) 10_000 else 500)
    }

    /** VerifyCodeActivity as LoginActivity opens it: type [code], confirm. */
    private fun verify(code: String): Pair<VerifyCodeActivity, Intent?> {
        val v = open(VerifyCodeActivity::class.java)
        type(v, R.id.code, code)
        click(v, R.id.confirm)
        return v to next(v, 3_000)
    }

    @Test
    fun s2AGoodNumberGetsACodeForANewAndAKnownNumber() {
        for (phone in listOf("09121112233", "9120000001")) {
            val (login, next) = askCode(phone)
            assertEquals(VerifyCodeActivity::class.java.name, next!!.component!!.className)
            assertEquals(true, login.isFinishing)
            val mobile = "0" + phone.trimStart('0')
            assertEquals(mobile, prefs.getString("MOBILE", null))
            sms(mobile)
        }
    }

    @Test
    fun s2ANumberTheServiceRefusesShowsItsMessageAndStopsTheSpinner() {
        val login = open(LoginActivity::class.java)
        type(login, R.id.phone, "8121112233")
        login.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        click(login, R.id.continue1)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid Mobile Number", ShadowToast.getTextOfLatestToast())
        assertNull(login.findViewById<View>(R.id.refresh).animation)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun s3AWrongCodeIsRefusedTheRightOneOpensRegister() {
        askCode("09121112233")
        val code = sms("09121112233")
        val (_, refused) = verify(if (code == "000000") "111111" else "000000")
        assertNull(refused)
        assertEquals("کد تایید نامعتبر است !!!", ShadowToast.getTextOfLatestToast())

        val (v, next) = verify(code)
        assertEquals("09121112233", v.findViewById<TextView>(R.id.number).text.toString())
        assertEquals(RegisterActivity::class.java.name, next!!.component!!.className)
        assertEquals(code, next.getStringExtra("OTP"))
    }

    @Test
    fun s3ResendWorksAfterTheCountdownAndTheCountdownShowsAgain() {
        askCode("09121112233")
        val v = open(VerifyCodeActivity::class.java)
        val resend = v.findViewById<View>(R.id.resend)
        assertEquals(View.GONE, resend.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        assertEquals(View.VISIBLE, resend.visibility)
        resend.performClick()
        waitUntil { resend.visibility == View.GONE }
        assertEquals(2, Regex("SMS to 09121112233").findAll(server.log.readText()).count())
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.continueframe).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        val timer = v.findViewById<TextView>(R.id.timer)
        assertEquals(View.VISIBLE to "01:30", timer.visibility to timer.text.toString())

        type(v, R.id.code, sms("09121112233"))
        click(v, R.id.confirm)
        assertEquals(RegisterActivity::class.java.name, next(v)!!.component!!.className)
    }

    @Test
    fun s4ANameAndEmailSignInAndOpenHomeForANewAndAKnownNumber() {
        for ((phone, email) in listOf("09121112233" to "new@app.example", "09120000001" to "")) {
            prefs.edit().clear().commit()
            askCode(phone)
            val (_, toRegister) = verify(sms(phone))
            val register = open(RegisterActivity::class.java, toRegister!!)
            type(register, R.id.name, "مریم احمدی")
            type(register, R.id.email, email)
            click(register, R.id.continue1)
            assertEquals(HomeActivity::class.java.name, next(register)!!.component!!.className)
            assertEquals(listOf("1", "مریم احمدی", email.ifEmpty { null }),
                listOf(prefs.getString("TOKEN", null), prefs.getString("USERNAME", null), prefs.getString("EMAIL", null)))
        }
        assertTrue("digits_reg_name\": \"مریم احمدی\"" in server.log.readText())
    }

    @Test
    fun offlineLoginWaitsForANetworkBeforeItCanBeUsed() {
        val cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        val online = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        cm.setActiveNetworkInfo(null)
        open(LoginActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.retry).performClick()
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        cm.setActiveNetworkInfo(online)
        dialog.findViewById<View>(R.id.retry).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun badInputIsRefusedWithTheAppsMessagesAndSendsNothing() {
        val (unticked, none) = askCode("09121112233", terms = false)
        assertNull(none)
        assertEquals("ابتدا باید قوانین فراملک را بپذیرید ...", ShadowToast.getTextOfLatestToast())
        for (bad in listOf("0912345", "")) {
            type(unticked, R.id.phone, bad)
            unticked.findViewById<CheckBox>(R.id.checkBox).isChecked = true
            click(unticked, R.id.continue1)
            assertEquals("شماره تلفن نامعتبر است !!!", unticked.findViewById<EditText>(R.id.phone).error)
        }
        val (v, _) = verify(" ")
        assertEquals("این فیلد نمیتواند خالی باشد !!!", v.findViewById<EditText>(R.id.code).error)
        val register = open(RegisterActivity::class.java, Intent(RuntimeEnvironment.getApplication(), RegisterActivity::class.java).putExtra("OTP", "123456"))
        for ((name, error) in listOf("" to "این فیلد نمیتواند خالی باشد !!!", "علی  " to "نام و نام خانوادگی باید حداقل 6 کاراکتر باشد !!!")) {
            type(register, R.id.name, name)
            click(register, R.id.continue1)
            assertEquals(error, register.findViewById<EditText>(R.id.name).error)
        }
        waitUntil(1_000) { false }
        assertTrue("digits/v1" !in server.log.readText())
    }
}
