/*
 * Keeps a local SQLite table of date, number and status strings and hands its rows back as
 * CalendarModel objects. SQLiteOpenHelper creates the table the first time the database is opened.
 * The insert, read and row-delete methods each open the database themselves and store it in the
 * shared companion field before using it, so no setup call is needed.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast
import com.miravan.model.CalendarModel
import java.util.ArrayList

class DBHelperTaskStatusTemp(context: Context, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, DB_NAME, factory, DATABASE_VERSION) {

    companion object {
        /**
         * Shared by every instance of this helper. Each method assigns it before use, so reading
         * it before any of them has run throws UninitializedPropertyAccessException.
         */
        lateinit var sqLiteDatabase: SQLiteDatabase
        // Database Version
        const val DATABASE_VERSION = 1

        // Database Name
        const val DB_NAME= "task_status_temp.db"

        // Table Name
        const val TBL_NAME= "task_status_temp"

        const val ID = "id"

        const val DATE = "date"
        const val NUM = "num"
        const val STATUS = "status"

        private const val CREATE_TABLE = " CREATE TABLE $TBL_NAME($ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "$DATE TEXT  ,$NUM TEXT  , $STATUS TEXT  , " +
            " TEXT );"
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Raising DATABASE_VERSION drops the table and every row in it, then recreates it empty.
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME")

        onCreate(db)
    }

    fun addNewTask(date: String?,num: String?,status: String?): Boolean {
        val values = ContentValues()
        values.put(DATE, date)
        values.put(NUM, num)
        values.put(STATUS, status)

        sqLiteDatabase = this.writableDatabase
        // insert returns -1 on failure, so true means a row was written.
        return sqLiteDatabase.insert(TBL_NAME, null, values) != -1L
    }

    fun getTasksList(): ArrayList<CalendarModel> {
        sqLiteDatabase = this.readableDatabase
        val ls= ArrayList<CalendarModel>()
        val cursor = sqLiteDatabase.rawQuery("SELECT * FROM $TBL_NAME", null)
        // An empty table makes moveToFirst false, and the method returns an empty list. Columns
        // are read by position, so this order must match CREATE_TABLE: id 0, date 1, num 2, status
        // 3.
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getString(0)
                val date = cursor.getString(1)
                val num= cursor.getString(2)
                val status = cursor.getString(3)

                ls.add(CalendarModel(id,date,num,status))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return ls
    }

    fun delete(calendars: CalendarModel) {
        sqLiteDatabase = this.writableDatabase
        sqLiteDatabase.delete(TBL_NAME, "$ID = ? ", arrayOf(calendars.id.toString()))
    }

    fun deleteAll() {
        sqLiteDatabase = this.writableDatabase
        // Removes the rows but keeps the table. With AUTOINCREMENT, new ids continue after the
        // highest id already used.
        sqLiteDatabase.execSQL("delete from $TBL_NAME")

    }

    fun deleteDatabase(mContext: Context) {
        close()
        mContext.deleteDatabase(DB_NAME)
        Toast.makeText(mContext, "دیتابیس حذف شد ", Toast.LENGTH_SHORT).show()
    }

}
