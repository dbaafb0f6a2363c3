package com.miravan

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import com.miravan.view.classes.AppSingleton

/**
 * Starts the backend stand-in (stubs/server) on 127.0.0.1:443 before the tests that need it, with its
 * data seeded afresh from stubs/data, and stops it after. Use it as a @get:Rule or a @ClassRule.
 */
class StubServer : ExternalResource() {
    private var process: Process? = null
    val log = File(System.getProperty("stub.db", "target/stub.db") + ".log")

    public override fun before() {
        // AppSingleton keeps its Volley queue in a static field, which would deliver on an earlier test's main looper
        AppSingleton::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val tls = System.getProperty("stub.tls.dir", "target/test-tls")
        process = ProcessBuilder(
            "python3", "stubs/server/server.py", "--cert", "$tls/server.pem",
            "--db", System.getProperty("stub.db", "target/stub.db"), "--port", "443"
        ).apply { environment()["TZ"] = java.util.TimeZone.getDefault().id }  // the stand-in's today is the app's, as on one machine
            .redirectErrorStream(true).redirectOutput(log).start()
        val deadline = System.currentTimeMillis() + 10_000
        // its own "listening" line, not just an open port: another stand-in on this machine may hold 443
        while ("listening on" !in log.readText()) {
            check(process!!.isAlive && System.currentTimeMillis() < deadline) { "stub server did not start: " + log.readText() }
            Thread.sleep(50)
        }
    }

    public override fun after() {
        // answers still on their way are delivered in this test, not in the next one's start, where no app stands
        val main = shadowOf(Looper.getMainLooper())
        var quiet = 0
        val deadline = System.currentTimeMillis() + 3_000
        while (quiet < 30 && System.currentTimeMillis() < deadline) {
            if (main.isIdle) quiet++ else { quiet = 0; main.idle() }
            Thread.sleep(10)
        }
        process?.destroy()
        process?.waitFor()
    }
}

/** Runs the main looper until [done] holds (Volley answers on its own threads and posts to it), for at most [ms]. */
fun waitUntil(ms: Long = 10_000, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(10)
    }
    return done()
}

/** Opens the screen [intent] names (or the one the manifest resolves it to), as the app's startActivity would. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent): T {
    val app = RuntimeEnvironment.getApplication()
    val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
    return Robolectric.buildActivity(Class.forName(name) as Class<T>, intent).setup().get()
}

/** Waits for the next screen [a] starts. */
fun next(a: Activity): Intent {
    var i: Intent? = null
    waitUntil { i = shadowOf(a).nextStartedActivity; i != null }
    return i!!
}

/** The text on the clipboard. */
fun clip(): String = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
    .primaryClip!!.getItemAt(0).text.toString()
