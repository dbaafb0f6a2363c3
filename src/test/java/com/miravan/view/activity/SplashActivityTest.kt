package com.miravan.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.miravan.StubServer
import com.miravan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The version check with the stand-in, then Login or Home; an older install gets the update dialog. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule val server = StubServer()
    private val app: Context = RuntimeEnvironment.getApplication()

    private fun nextScreen(): Intent? {
        val splash: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(splash).nextStartedActivity
            next != null || ShadowDialog.getLatestDialog()?.isShowing == true
        }
        return next
    }

    @Test
    fun newInstallGoesToLogin() {
        assertEquals(LoginActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun signedInGoesHome() {
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putString("TOKEN", "1").commit()
        assertEquals(HomeActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun olderInstallShowsTheUpdateDialogAndSignsOut() {
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putString("TOKEN", "1").commit()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "5.1.6"
        assertNull(nextScreen())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("TOKEN", null))
    }

    @Test
    fun offlineGoesOnWithoutTheServer() {
        server.after()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(LoginActivity::class.java.name, nextScreen()!!.component!!.className)
    }
}
