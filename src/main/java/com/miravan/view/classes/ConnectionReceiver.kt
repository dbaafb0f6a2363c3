package com.miravan.view.classes

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Registered at run time for CONNECTIVITY_CHANGE; tells the last listener set whether a network is
 * connected or connecting.
 */
class ConnectionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.activeNetworkInfo
        listener?.onNetworkChange(networkInfo != null && networkInfo.isConnectedOrConnecting)
    }

    interface ReceiverListener {
        fun onNetworkChange(isConnected: Boolean)
    }

    companion object {
        @JvmField
        var listener: ReceiverListener? = null

        fun setListener(listener: ReceiverListener?) {
            this.listener = listener
        }
    }
}
