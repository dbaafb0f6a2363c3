package com.miravan.view.activity

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.miravan.R
import com.miravan.databinding.ActivityAddNewServiceBinding
import com.miravan.view.classes.AlarmReceiver
import com.miravan.view.classes.ConnectionReceiver
import com.miravan.view.classes.ReminderDatabaseHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AddNewServiceActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener {
    lateinit var binding: ActivityAddNewServiceBinding
    private lateinit var dbHelper: ReminderDatabaseHelper


    /**
     * Each tab opens its screen and colours only its own icon and label as active.
     */
    private fun initBottomLink() {
        binding.included.home.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            // Passing 0 for both animations makes the switch between tabs instant.
            overridePendingTransition(0, 0)
        }
        binding.included.shop.setOnClickListener {
            startActivity(Intent(this, ShopActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }
        binding.included.cart.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            overridePendingTransition(0, 0)
        }
        binding.included.profile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
            binding.included.homeIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.homeTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.shopTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartIcon.setColorFilter(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.cartTxt.setTextColor(resources.getColor(R.color.inactive_bottom_navigation))
            binding.included.profileIcon.setColorFilter(resources.getColor(R.color.active_bottom_navigation))
            binding.included.profileTxt.setTextColor(resources.getColor(R.color.active_bottom_navigation))
            overridePendingTransition(0, 0)
        }
    }


    private fun addReminder(title: String, date: String, time: String, description: String) {
        val dateTimeString = "$date $time"
        // The date must be yyyy/MM/dd and the time HH:mm, joined by one space. Default lenient
        // parsing rolls out-of-range fields over, so month 13 becomes January of the next year.
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        val dateTime = formatter.parse(dateTimeString)

        if (dateTime != null) {
            val calendar = Calendar.getInstance().apply {
                this.time = dateTime
            }
            // The text is read in the device's default time zone, so the same text gives a
            // different instant in another zone.
            val alarmTimeInMillis = calendar.timeInMillis
            val requestCode = generateUniqueRequestCode()

            val db = dbHelper.writableDatabase
            val values = ContentValues().apply {
                put("title", title)
                put("description", description)
                // The row keeps the entered text, not the parsed milliseconds.
                put("datetime", dateTimeString)
                put("request_code", requestCode)
            }
            // The stored request code is what lets the same PendingIntent be rebuilt later for
            // this reminder.
            db.insert("reminders", null, values)

            // Set the alarm
            setAlarm(alarmTimeInMillis, title, description, requestCode)
        } else {
            Toast.makeText(this, "Invalid date or time", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setAlarm(timeInMillis: Long, title: String, description: String, requestCode: Int) {
        val intent = Intent(this, AlarmReceiver::class.java).apply {
            putExtra("title", title)
            putExtra("description", description)
        }
        // Extras do not count when Android matches PendingIntents, so the request code is what
        // keeps each reminder's alarm separate. With an equal code, FLAG_UPDATE_CURRENT would
        // reuse the existing one and replace its title and description.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the alarm fires.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
    }

    private fun generateUniqueRequestCode(): Int {
        // The remainder of the current milliseconds by Int.MAX_VALUE always fits in an Int, from 0
        // to 2147483646. For example, 1700000000000 ms becomes 1340435223.
        return (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Reminder Channel"
            val descriptionText = "Channel for reminder notifications"
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Notifications posted to this channel must use this same id. Calling this again with
            // an existing id does not change that channel's importance.
            val channel = NotificationChannel("reminder_channel", name, importance).apply {
                description = descriptionText
            }
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

}
