/*
 * Runs a 30-second countdown while the service exists, broadcasting the time left once a second
 * under the COUNTDOWN_BR action.
 */
package com.miravan.view.classes

import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder

class BroadcastService : Service() {



    private val TAG = "BroadcastService"

    val COUNTDOWN_BR = "com.miravan.customernotebook"
    /**
     * One intent is reused for every tick, and each tick overwrites its "countdown" extra with the
     * remaining milliseconds.
     */
    var bi = Intent(COUNTDOWN_BR)


    lateinit  var  cdt : CountDownTimer


    override fun onCreate() {
        super.onCreate()

        cdt = object : CountDownTimer(30000, 1000) {
          override fun onTick(millisUntilFinished: Long) {
                bi.putExtra("countdown", millisUntilFinished)
                sendBroadcast(bi)
            }

            override fun onFinish() {
            }
        }
        cdt.start()
    }

    override fun onDestroy() {
        // Cancelling stops ticks from being broadcast after the service is gone.
        cdt.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(arg0: Intent): IBinder? {
        return null
    }

}
