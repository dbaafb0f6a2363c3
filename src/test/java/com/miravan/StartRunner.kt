package com.miravan

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.miravan.view.activity.SplashActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start command (README): runs the launcher, SplashActivity, against the backend stand-in and prints each
 * screen the app shows as it goes on by itself: the activity, then the texts on it (and on a dialog it shows).
 * Not a test: surefire runs it only when asked, `mvn test -Dtest=StartRunner`.
 */
@RunWith(RobolectricTestRunner::class)
class StartRunner {
    @get:Rule val server = StubServer()

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(activity.javaClass.simpleName, activity.window.decorView)
        var dialog: Dialog? = null
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < 8_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(cls, next).setup().get()
                show(activity.javaClass.simpleName, activity.window.decorView)
                quietSince = System.currentTimeMillis()
            }
            val latest = ShadowDialog.getLatestDialog()
            if (latest != null && latest !== dialog && latest.isShowing) {
                dialog = latest
                show("  dialog on " + activity.javaClass.simpleName, latest.window!!.decorView)
                quietSince = System.currentTimeMillis()
            }
        }
    }

    private fun show(title: String, root: View) {
        println("== $title")
        texts(root).forEach { println("   $it") }
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOfNotNull((v.text?.takeIf { it.isNotBlank() } ?: v.hint?.let { "[$it]" })?.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
