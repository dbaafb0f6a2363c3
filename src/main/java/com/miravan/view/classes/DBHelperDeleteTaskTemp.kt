/*
 * A SQLite helper keeps a single table of task identifiers, where each row holds an autoincrement
 * id and a text tid. Callers add tids with addNewTask, read them back as CalendarModel objects
 * through list, remove one row or every row, count the rows, or delete the whole database file.
 * Each method first takes a readable or writable database and stores it in the shared companion
 * field sqLiteDatabase, except allCount, which uses a local handle.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast

import com.miravan.model.CalendarModel

import java.util.ArrayList

class DBHelperDeleteTaskTemp(context: Context, factory: SQLiteDatabase.CursorFactory?)
    :
        SQLiteOpenHelper(
            context,
            DB_NAME,
            factory, DATABASE_VERSION
        ) {

    companion object {
        const val DATABASE_VERSION = 1
        const val DB_NAME = "delete_task_temp.db"
        const val TBL_NAME = "delete_task_temp"
        const val ID = "id"
        const val TID = "tid"

        private const val CREATE_TABLE = (" CREATE TABLE " + TBL_NAME + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TID + " TEXT "
                + ");")

        lateinit var sqLiteDatabase: SQLiteDatabase
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Upgrading drops the table, so every stored tid is lost when DATABASE_VERSION changes.
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME")
        onCreate(db)
    }

    fun addNewTask(id: String?): Boolean {
        val values = ContentValues()
        values.put(TID, id)
        sqLiteDatabase = writableDatabase
        // insert returns -1 on failure, so true means one row was written.
        return sqLiteDatabase.insert(TBL_NAME, null, values) != -1.toLong()
    }


    val list: ArrayList<CalendarModel>
        get() {
            sqLiteDatabase = readableDatabase
            val dataList = ArrayList<CalendarModel>()
            val cursor = sqLiteDatabase.rawQuery("SELECT * FROM $TBL_NAME", null)
            if (cursor.moveToFirst()) {
                do {
                    // Columns are read by position: index 0 is id and index 1 is tid, following
                    // the column order in CREATE_TABLE.
                    val tid = cursor.getString(1)
                    dataList.add(CalendarModel(tid).also { it.id = cursor.getString(0) })
                } while (cursor.moveToNext())
            }
            cursor.close()
            return dataList
        }

    fun delete(calendars: CalendarModel) {
        sqLiteDatabase = writableDatabase
        // Rows are matched on the id that list copied into each CalendarModel, not on tid.
        sqLiteDatabase.delete(TBL_NAME, "$ID = ? ", arrayOf(calendars.id.toString()))
    }

    fun deleteAll() {
        sqLiteDatabase = writableDatabase
        sqLiteDatabase.execSQL("delete from $TBL_NAME")
    }

    fun deleteDatabase(mContext: Context) {
        // The helper is closed first so its open connection is released before the file is
        // removed.
        close()
        mContext.deleteDatabase(DB_NAME)
        Toast.makeText(mContext, "دیتابیس حذف شد ", Toast.LENGTH_SHORT).show()
    }

    val allCount: Int
        get() {
            val db: SQLiteDatabase = readableDatabase
            val c = db.rawQuery(" SELECT count (*) FROM $TBL_NAME", null)
            // the count query returns a single row holding the number of rows
            val count = if (c.moveToFirst()) c.getInt(0) else 0
            c.close()
            return count
        }
}
