/*
 * Stores reminders in one SQLite table inside the "reminder" database, which SQLiteOpenHelper
 * opens on first use. Rows are added from a ReminderModel, read back as a raw cursor or as a list
 * of models, given a new date and time by their t_id, and removed by title. get reads columns by
 * index, so it depends on the column order fixed in onCreate. update and delete close the shared
 * connection after each call, and the next helper access reopens it.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast
import com.miravan.model.ReminderModel

class ReminderDBManagerDaily(context: Context, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, dbname, factory, DATABASE_VERSION) {

    /**
     * Runs only when the database file has no schema yet; SQLite assigns id, so callers never set
     * it.
     */
    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        val creatTable = " create table tbl_reminder (" +
                "id integer primary key autoincrement," +
                "t_id text ," +
                "title text," +
                "date text," +
                "time text," +
                "description text)"
        sqLiteDatabase.execSQL(creatTable)
    }

    /**
     * Runs when DATABASE_VERSION rises above the stored version; every existing reminder is
     * discarded and the table is rebuilt empty.
     */
    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_reminder ")
        onCreate(sqLiteDatabase)
    }

    fun addReminder(reminder: ReminderModel): String {
        val readDB = readableDatabase
        val contentValues = ContentValues()
        contentValues.put("t_id", reminder.c_id)
        contentValues.put("title", reminder.title)
        contentValues.put("date", reminder.date)
        contentValues.put("time", reminder.time)
        contentValues.put("description", reminder.description)

        val result = readDB.insert("tbl_reminder", null, contentValues)
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, which maps to
        // "Failed".
        return if (result.toFloat() == -1f) {
            "Failed"
        } else {
            "Successfully inserted"
        }
    }

    /**
     * Newest rows come first because id grows with each insert; the caller owns the cursor and
     * must close it.
     */
    fun readAllReminders(): Cursor {
        return writableDatabase.rawQuery("select * from tbl_reminder order by id desc", null)
    }
    fun get(): ArrayList<ReminderModel> {

        var list = ArrayList<ReminderModel>()

        val db = this.writableDatabase
        val c: Cursor = db.rawQuery(" SELECT  * FROM tbl_reminder ", null)
        // Indices 0 to 5 follow the column order of the create statement, so reordering those
        // columns breaks this mapping; an empty table gives an empty list.
        if (c.moveToFirst()) {
            do {
                val reminder = ReminderModel()
                reminder.id = (c.getInt(0))
                reminder.c_id = (c.getLong(1))
                reminder.title = (c.getString(2))
                reminder.date = (c.getString(3))
                reminder.time = (c.getString(4))
                reminder.description = (c.getString(5))

                list.add(reminder)
            } while (c.moveToNext())
        }
        c.close()
        return list
    }

    /**
     * ----------------*Update row*----------------
     */

    fun update( id: String, date: String?, time: String?) {
        val db = this.writableDatabase
        val values = ContentValues()
        values.put("date", date)
        values.put("time", time)
        // Every row whose t_id equals id gets the new date and time; if no row matches, nothing
        // changes.
        db.update(
            "tbl_reminder",
            values,
            "t_id=?",
            arrayOf(id)
        )
        db.close() // Closing database connection
    }


    fun delete(name :String): Boolean {
        val db = writableDatabase
        // Removes all rows with this title and returns true if at least one was removed.
        val id = db.delete(
            "tbl_reminder", "title=?",
            arrayOf(name)
        )
        db.close() // Closing database connection
        return id > 0
    }

    /**
     * Closes the helper first so the file is not held open while it is deleted; the next access
     * creates a fresh empty table.
     */
    fun deleteDatabase(mContext: Context) {
        close()
        mContext.deleteDatabase(dbname)
        Toast.makeText(mContext, "\u062f\u06cc\u062a\u0627\u0628\u06cc\u0633 \u062d\u0630\u0641 \u0634\u062f ", Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val DATABASE_VERSION = 1
        private const val dbname = "reminder"
    }
}
