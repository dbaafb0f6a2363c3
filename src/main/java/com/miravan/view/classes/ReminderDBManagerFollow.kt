package com.miravan.view.classes

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Follow-up reminders of customers, one row per reminder, keyed by the customer's name (title).
 */
class ReminderDBManagerFollow(context: Context, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, dbname, factory, DATABASE_VERSION) {

    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        sqLiteDatabase.execSQL(
            " create table tbl_reminder (id integer primary key autoincrement, t_id text," +
                    " title text, date text, time text, description text)"
        )
    }

    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_reminder ")
        onCreate(sqLiteDatabase)
    }

    // Removes every reminder whose title equals name.
    fun delete(name: String): Boolean {
        val db = writableDatabase
        val id = db.delete("tbl_reminder", "title=?", arrayOf(name))
        db.close()
        return id > 0
    }

    companion object {
        const val DATABASE_VERSION = 1
        private const val dbname = "follow"
    }
}
