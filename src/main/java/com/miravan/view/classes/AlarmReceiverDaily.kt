/*
 * Handles a scheduled event alarm. It reads the event's id, name, time and description from the
 * broadcast, starts CalenderActivity, vibrates and then posts a high-priority notification with a
 * custom layout. The RemoteViews layout shows the event fields and has a button that sends the
 * same alarm broadcast again. On O and later a channel carrying the bundled sound is registered
 * before posting. Every alarm posts under notification id 1, so a newer alarm replaces an older
 * one that is still shown.
 */
package com.miravan.view.classes

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.miravan.R
import com.miravan.view.activity.CalenderActivity

class AlarmReceiverDaily : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val extras = intent.extras
        // extras!! throws when the intent carries no bundle. A missing "id" reads as 0 and missing
        // strings read as null.
        val id = extras!!.getLong("id")
        val name = extras.getString("event")
        val date = extras.getString("time")
        val description = extras.getString("description")

        //set emoji with codePoint
        val emoji = getEmojiByUnicode(0x1F440)

        val notifIntent = Intent(context, CalenderActivity::class.java)
        notifIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        notifIntent.putExtra("message",name)
        context.startActivity(notifIntent)

        val mVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Vibrates directly for 2000 ms, separately from the channel vibration enabled below.
        mVibrator.vibrate(2000)

        // Refers to the bundled raw sound, which serves as the builder's sound and, on O and
        // later, as the channel sound.
        val uri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.cat)

        val contentIntent : PendingIntent

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The event id, narrowed to Int, is the request code, so each event gets its own
            // PendingIntent; for example, id 7 uses request code 7.
            contentIntent = PendingIntent.getActivity(context, id.toInt(), notifIntent, PendingIntent.FLAG_MUTABLE) }
        else {
            contentIntent = PendingIntent.getActivity(context, id.toInt(), notifIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        }

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var builder : NotificationCompat.Builder? = null

        builder = NotificationCompat.Builder(context, "notify_001")

        val contentView = RemoteViews(context.packageName,R.layout.notification_layout)
        contentView.setImageViewResource(R.id.image,R.drawable.alarm)

        val flashIntent : PendingIntent

        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.S) {
            // Wraps the same intent this receiver got, so the button delivers that alarm broadcast
            // again. Request code 0 with FLAG_UPDATE_CURRENT means all alarms share one
            // PendingIntent, and its extras are replaced by the latest alarm's.
            flashIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {

            flashIntent = PendingIntent.getBroadcast(context,0,intent,PendingIntent.FLAG_UPDATE_CURRENT)

        }

        contentView.setOnClickPendingIntent(R.id.flashButton,flashIntent)

        contentView.setTextViewText(R.id.flashButton," بریم ببینیم " + emoji)

        contentView.setTextViewText(R.id.message,name)
        contentView.setTextViewText(R.id.date,date)
        contentView.setTextViewText(R.id.description,description)

        builder!!.setSmallIcon(R.drawable.alarm)
        builder.setAutoCancel(true)
        builder.setOngoing(true)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setOnlyAlertOnce(true)
        builder.setSound(uri)

        @Suppress("DEPRECATION")
        val notification : Notification = builder.build()
        notification.flags = Notification.FLAG_NO_CLEAR or Notification.FLAG_SHOW_LIGHTS

        @Suppress("DEPRECATION")
        builder.setContent(contentView)
        builder.setContentIntent(contentIntent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(
                    AudioAttributes.USAGE_NOTIFICATION)
                .build()

            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel("channel_id", "channel name", importance)
            notificationChannel.enableVibration(true)
            notificationChannel.setSound(uri, audioAttributes)

            // Creating a channel that already exists does not change its sound or importance, so
            // these settings take effect only the first time.
            nm.createNotificationChannel(notificationChannel)
            builder.setChannelId("channel_id")
        }

        val notification1 = builder.build()
        // FLAG_NO_CLEAR is OR'd onto the built flags, so a clear-all action leaves the
        // notification in place.
        notification1.flags = notification1.flags or Notification.FLAG_NO_CLEAR or Notification.FLAG_SHOW_LIGHTS
        nm.notify(1,notification1)
    }

    private fun getEmojiByUnicode(unicode: Int): String {
        return String(Character.toChars(unicode))
    }

}
