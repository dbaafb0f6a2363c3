/*
 * Keeps a one-table SQLite store of date, num and status text rows. SQLiteOpenHelper runs onCreate
 * to build the table the first time the database is opened, and addNewTask appends one row and
 * reports whether the insert succeeded.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DBHelperTaskStatus(context: Context, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, DB_NAME, factory, DATABASE_VERSION) {

    companion object {
        /**
         * Shared by every instance of this class; addNewTask assigns it before using it, so within
         * this class it is always set before it is read.
         */
        lateinit var sqLiteDatabase: SQLiteDatabase
        // Database Version
        const val DATABASE_VERSION = 1

        // Database Name
        const val DB_NAME= "task_status.db"

        // Table Name
        const val TBL_NAME= "task_status"

        const val ID = "id"

        const val DATE = "date"
        const val NUM = "num"
        const val STATUS = "status"

        /**
         * All three data columns are TEXT, so whatever strings the caller passes are stored as
         * they are; id is assigned by SQLite.
         */
        private const val CREATE_TABLE = " CREATE TABLE $TBL_NAME($ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "$DATE TEXT  ,$NUM TEXT  , $STATUS TEXT  , " +
            " TEXT );"
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Dropping and recreating the table discards every stored row; with DATABASE_VERSION at 1
        // this runs only after that constant is raised.
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME")

        onCreate(db)
    }

    /**
     * Any of the three arguments may be null, which stores NULL in that column.
     */
    fun addNewTask(date: String?,num: String?,status: String?): Boolean {
        val values = ContentValues()
        values.put(DATE, date)
        values.put(NUM, num)
        values.put(STATUS, status)

        sqLiteDatabase = this.writableDatabase
        // insert returns -1 when the row cannot be written, so true means a row was added.
        return sqLiteDatabase.insert(TBL_NAME, null, values) != -1L
    }

}
