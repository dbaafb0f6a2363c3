/*
 * On each broadcast it reads two string extras and builds a tap action that launches the app's own
 * launcher activity. It makes sure the reminder channel exists, then posts a high-priority,
 * auto-cancelling notification whose big-text style shows long descriptions in full.
 */
package com.miravan.view.classes

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.miravan.R

/**
 * Target of every reminder alarm: shows a notification with the "title" and "description" extras;
 * tapping it opens the app.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Either extra is null when the sender left it out, and the notification then shows no
        // title or no text.
        val title = intent.getStringExtra("title")
        val description = intent.getStringExtra("description")

        // This is null when the package has no launcher activity, and the notification then has no
        // tap action.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26, and creating the same channel id again on later alarms
        // does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel("reminder_channel", "Reminder Channel", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val builder = NotificationCompat.Builder(context, "reminder_channel")
            .setSmallIcon(R.drawable.alarm)
            .setContentTitle(title)
            .setContentText(description)
            .setStyle(NotificationCompat.BigTextStyle().bigText(description))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(launchIntent)
            .setAutoCancel(true)
        // One notification per alarm, so several reminders due together all stay visible.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
    }
}
