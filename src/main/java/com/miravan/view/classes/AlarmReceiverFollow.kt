/*
 * Turns an alarm broadcast into a high-priority custom notification. onReceive reads the id,
 * event, time, description and status extras, and status picks the screen to open: 1 opens the
 * sell-customer screen, 2 opens the rent-customer screen and anything else opens the calendar. It
 * vibrates the device, fills a RemoteViews layout whose button re-sends the received intent as a
 * broadcast, and creates a channel on Android O and above. The notification is always posted under
 * id 1, so a later alarm replaces the earlier one.
 */
package com.miravan.view.classes

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.miravan.R
import com.miravan.view.activity.CalenderActivity
import com.miravan.view.activity.RentCustomerMainActivity
import com.miravan.view.activity.SellCustomerMainActivity

class AlarmReceiverFollow : BroadcastReceiver() {
    private lateinit var intent1: Intent
    override fun onReceive(context: Context, intent: Intent) {
        // The !! throws if the broadcast has no extras. A missing "status" defaults to 0, which
        // opens the calendar.
        val extras = intent.extras!!
        val id = extras.getLong("id")
        val message = extras.getString("event")
        val mTime = extras.getString("time")
        val description = extras.getString("description")
        val mCustomer = extras.getInt("status" , 0)

        val emoji = 0x1F440

        intent1 = if (mCustomer==1)
            Intent(context, SellCustomerMainActivity::class.java)
        else if (mCustomer==2)
            Intent(context, RentCustomerMainActivity::class.java)
        else
            Intent(context, CalenderActivity::class.java)


        // CLEAR_TOP brings an existing instance of the target activity forward and drops the
        // activities above it. The event text goes with it as "message".
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent1.putExtra("message", message)
        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The duration is in milliseconds, so this vibrates for two seconds.
        v.vibrate(2000)
        val launchIntent: PendingIntent
        // The alarm id, truncated from Long to Int, is the request code, so each alarm gets its
        // own launch PendingIntent. From Android S a mutability flag is required; older versions
        // use a one-shot, immutable intent.
        launchIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, id.toInt(), intent1, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(context, id.toInt(), intent1,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val mBuilder = NotificationCompat.Builder(context, "notify_001")
        val mContentView = RemoteViews(context.packageName, R.layout.notification_layout)
        mContentView.setImageViewResource(R.id.image, R.drawable.alarm)
        val flashLightIntent: PendingIntent
        flashLightIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The button wraps the intent this receiver was given, so tapping it broadcasts the
            // same extras again. Request code 0 with FLAG_UPDATE_CURRENT means every alarm shares
            // one PendingIntent, and its extras are overwritten by the latest alarm.
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        mContentView.setOnClickPendingIntent(R.id.flashButton, flashLightIntent)

        mContentView.setTextViewText(R.id.flashButton, " بریم ببینیم " + getEmojiByUnicode(emoji))
        mContentView.setTextViewText(R.id.message, message)
        mContentView.setTextViewText(R.id.date, mTime)
        mContentView.setTextViewText(R.id.description, description)
        mBuilder.setSmallIcon(R.drawable.alarm) // notification icon
        mBuilder.setAutoCancel(true)
        mBuilder.setOngoing(true)
        mBuilder.setAutoCancel(true)
        mBuilder.priority = NotificationCompat.PRIORITY_HIGH
        mBuilder.setOnlyAlertOnce(true)
        val notification = mBuilder.build()
        notification.flags = Notification.FLAG_SHOW_LIGHTS or Notification.FLAG_NO_CLEAR
        mBuilder.setContent(mContentView) // notification layout
        mBuilder.setContentIntent(launchIntent) // notification intent
        // Notification Channel is Required for Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "channel_id",  // channel Id
                "channel name",  // channel Name
                NotificationManager.IMPORTANCE_HIGH)
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
            mBuilder.setChannelId(channel.id)
        }
        // Finally show the notification
        val postedNotification = mBuilder.build()
        // Flags are combined with OR to keep the ones build() set. FLAG_NO_CLEAR stops a clear-all
        // from removing the notification.
        postedNotification.flags = postedNotification.flags or Notification.FLAG_SHOW_LIGHTS or Notification.FLAG_NO_CLEAR
        notificationManager.notify(1, postedNotification)
    }

    /**
     * Turns a code point into a String. Values above 0xFFFF, such as 0x1F440, become a two-char
     * surrogate pair.
     */
    private fun getEmojiByUnicode(unicode: Int): String {
        return String(Character.toChars(unicode))
    }

}
