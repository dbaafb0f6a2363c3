/*
 * Acts as the launch screen: it checks connectivity, warns when a VPN is active, compares the
 * installed versionName with a version string fetched from a server, and then routes to
 * HomeActivity or LoginActivity. onCreate drives the flow. When online, it may show the VPN dialog
 * and then calls getLastVersion. When offline, it calls intent() directly. getLastVersion either
 * clears the preferences and shows the update dialog, or calls intent(). Each route except the
 * update button ends in intent(). That method reads the token field loaded in onCreate and
 * dismisses vpnDialog before finishing.
 */
package com.miravan.view.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.miravan.R
import com.github.ybq.android.spinkit.SpinKitView

import io.github.ixronex.Library.Utils.IntentUtility

class SplashActivity : AppCompatActivity() {
    var myPrefs: SharedPreferences? = null
    var progressBar: SpinKitView? = null
    /**
     * Only the value "1" routes to HomeActivity; any other value, including the "0" default read
     * from preferences, routes to LoginActivity.
     */
    private var token = ""
    var editor: SharedPreferences.Editor? = null
    private var currentVersion: String? = null
    private var lastVersion: String? = null
    private var dialogBuilder: AlertDialog.Builder? = null
    private var alertDialog: AlertDialog? = null
    private var vpnDialog: AlertDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusBarColor)
        setContentView(R.layout.activity_splash)
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE)
        editor = myPrefs?.edit()
        editor?.remove("bnv")
        editor?.apply()
        try {
            // If the lookup fails, currentVersion stays null, the label shows "null", and the
            // server comparison treats the app as outdated.
            currentVersion = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val versionName = findViewById<TextView>(R.id.versionName)
        versionName.text = "ویرایش : $currentVersion"
        // A missing key yields "0"; a null result from the safe call becomes the string "null" via
        // toString; both lead to login.
        token = myPrefs?.getString("TOKEN", "0").toString()
        if (isNetworkAvailable(this)) {
            // vpnActive returns null when the active network has no capabilities, and "== true"
            // treats that as no VPN. The dialog does not block the flow, because the version check
            // still runs.
            if (vpnActive(this) == true) {
                showAlertDialogVPN(R.layout.vpn_dialog)
            }
            getLastVersion()
        } else {
            intent()
        }
    }

    private fun getLastVersion() {
        // The response body is compared as-is with versionName, so any difference, including
        // trailing whitespace, counts as outdated. On error the app routes on as when offline.
        val request: StringRequest = StringRequest(Request.Method.GET, "https://vendor.example/advertising/lastVersion.php", { lastVersion ->
            this.lastVersion = lastVersion
            if (currentVersion != lastVersion) {
                // This wipes TOKEN too, but the token field was already read, so "not now" still
                // routes with the old value.
                clearAppData()
                showAlertDialogUpdate(R.layout.update_dialog)
            } else {
                intent()
            }
        }) { error -> error.printStackTrace(); intent() }
        val queue = Volley.newRequestQueue(this)
        queue.add(request)
    }

    private fun showAlertDialogUpdate(layout: Int) {
        dialogBuilder = AlertDialog.Builder(this)
        val popupView = layoutInflater.inflate(layout, null)
        val update = popupView.findViewById<ImageView>(R.id.miravan)
        val not_now = popupView.findViewById<TextView>(R.id.not_now)
        dialogBuilder?.setView(popupView)
        alertDialog = dialogBuilder?.create()
        // The dialog cannot be cancelled, so "not now" is the only way past it. The update button
        // opens the website and leaves the dialog showing.
        alertDialog?.setCancelable(false)
        alertDialog?.show()
        not_now.setOnClickListener { v: View? ->
            intent()
            alertDialog?.dismiss()
        }
        update.setOnClickListener { v: View? -> IntentUtility.browseWebsite(this, "https://vendor.example") }
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun showAlertDialogVPN(layout: Int) {
        dialogBuilder = AlertDialog.Builder(this)
        val popupView = layoutInflater.inflate(layout, null)
        val close = popupView.findViewById<Button>(R.id.close)
        dialogBuilder?.setView(popupView)
        alertDialog = dialogBuilder?.create()
        // A separate reference is kept because alertDialog is reassigned if the update dialog is
        // shown later. intent() dismisses this one.
        vpnDialog = alertDialog
        alertDialog?.setCancelable(false)
        alertDialog?.show()
        close.setOnClickListener { v: View? -> vpnDialog?.dismiss() }
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun vpnActive(context: Context): Boolean? {
        val connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 only the active network is checked. Older versions scan every network for a
        // VPN transport.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } else {
            val networks = connectivityManager.allNetworks
            for (network in networks) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true
                }
            }
        }
        return false
    }

    fun intent() {
        // The Handler binds to the calling thread's looper, which is the main thread here. The
        // 2000 ms delay keeps the splash visible even when routing is decided at once.
        Handler().postDelayed({
            // This skips navigation if the activity is already finishing, for example after the
            // user backed out during the delay.
            if (isFinishing) return@postDelayed
            // This assigns Activity.intent, replacing the launch intent before starting the next
            // screen.
            intent = if (token == "1") Intent(this@SplashActivity, HomeActivity::class.java)
            else Intent(this@SplashActivity, LoginActivity::class.java)
            startActivity(intent)
            vpnDialog?.dismiss()
            finish()
        }, 2000)
    }

    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No active network, or no capabilities, counts as offline. Only Wi-Fi, cellular,
            // Ethernet and Bluetooth transports count as online.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_BLUETOOTH)
        }
        // Fallback for API levels below 23, using the older NetworkInfo connection state.
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork?.isConnected ?: false
    }

    private fun clearAppData() {
        // This clears every key in "myPrefs", not just version-related ones, and apply() writes
        // asynchronously.
        val preferences = getSharedPreferences("myPrefs", MODE_PRIVATE)
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }
}
