package com.miravan.view.classes

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Holds one row per alarm set: title, description, datetime and the PendingIntent request code,
 * so that alarms can be found by title and cancelled.
 */
class ReminderDatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE reminders (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT," +
                    " description TEXT, datetime TEXT, request_code INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS reminders")
        onCreate(db)
    }

    companion object {
        const val DATABASE_VERSION = 1
        const val DB_NAME = "reminders.db"
    }
}
