/*
 * Stores text entries in an SQLite table "advertising" with an auto-increment id and a content
 * column. SQLiteOpenHelper creates the table on first open. When DATABASE_VERSION is raised above
 * the stored version, onUpgrade drops and recreates the table, losing every row. Each method puts
 * its database handle into the companion field sqLiteDatabase, which all instances share, so that
 * field holds whatever handle was fetched last.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class AdsDatabaseHelper(context: Context, factory: SQLiteDatabase.CursorFactory?) : SQLiteOpenHelper(context,
    DB_NAME, factory,
    DATABASE_VERSION
) {

    companion object {

        lateinit var sqLiteDatabase : SQLiteDatabase
        const val DB_NAME = "advertising.db"
        const val DATABASE_VERSION = 1
        const val TBL_NAME = "advertising"
        private const val ID = "id"
        const val CONTENT = "content"
        const val CREATE_TABLE = " CREATE TABLE " + TBL_NAME + "(" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                CONTENT + " TEXT " +" );"
    }

    override fun onCreate(db: SQLiteDatabase) {

        db.execSQL(CREATE_TABLE)

    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        db.execSQL(" DROP TABLE IF EXISTS " + TBL_NAME + " ")
        onCreate(db)

    }

    fun AddToDatabase(content : String?) {

        var contentValues : ContentValues = ContentValues()

        contentValues.put(CONTENT,content)

        sqLiteDatabase = writableDatabase
        sqLiteDatabase.insert(TBL_NAME,null,contentValues)

    }

    /**
     * Rows come back in table order. Column 1 is content because select * follows the CREATE TABLE
     * order of id and then content.
     */
    fun getList() : List<String> {

        sqLiteDatabase = readableDatabase

        var mList = mutableListOf<String>()

        var cursor : Cursor = sqLiteDatabase.rawQuery(" select * from " + TBL_NAME + " " , null)
        if (cursor.moveToFirst()) {
            do {
                cursor.getString(0)
                val title : String = cursor.getString(1)
                mList.add(title)

            } while (cursor.moveToNext())
        }
        cursor.close()
        return mList

    }

    /**
     * Removes every row but keeps the table. An AUTOINCREMENT id never reuses a value it has
     * already handed out.
     */
    fun deleteAll() {

        sqLiteDatabase = this.writableDatabase
        sqLiteDatabase.execSQL(" delete from " + TBL_NAME + " ")

    }

    /**
     * Deletes every row whose content equals title, so duplicates are removed together. Closing
     * the handle here means the next call reopens it through writableDatabase or readableDatabase.
     */
    fun removeItem(title : String) {

        sqLiteDatabase = this.writableDatabase
        sqLiteDatabase.delete(TBL_NAME, CONTENT + " = ?" , arrayOf(title))
        sqLiteDatabase.close()

    }
}
