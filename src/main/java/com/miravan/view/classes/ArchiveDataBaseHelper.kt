/*
 * A SQLiteOpenHelper for "archive.db", which holds one table of contacts with name, phone, note
 * and a type marker. addNewCustomer inserts a row, and the two list methods read back the rows of
 * type 1 (owners) or type 2 (tenants) as Archive objects. The open database handle lives in a
 * companion field shared by all helper instances, and each method assigns it before using it.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.miravan.model.Archive

class ArchiveDataBaseHelper(context: Context, factory: SQLiteDatabase.CursorFactory?) : SQLiteOpenHelper(context, DB_NAME, factory, DATABASE_VERSION) {
    var context: Context

    /**
     * This runs only when the database file is first created, and that is also the only place
     * where the companion mContext is set.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
        mContext = context
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // An upgrade deletes every archived row, then rebuilds the empty table.
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME ")
        onCreate(db)
    }

    /**
     * Returns true when the insert produces a row id; insert reports failure as -1. The type is
     * stored as text, for example "1" or "2".
     */
    fun addNewCustomer(name: String, phone: String, note: String, type: String): Boolean {
        val contentValues = ContentValues()
        contentValues.put(NAME, name)
        contentValues.put(PHONE, phone)
        contentValues.put(NOTE, note)
        contentValues.put(TYPE, type)
        sqLiteDatabase = this.writableDatabase
        return sqLiteDatabase.insert(TBL_NAME, null, contentValues) != -1L
    }


    fun getCustomersListOwner(): ArrayList<Archive> {
        sqLiteDatabase = this.readableDatabase
        val customerList = ArrayList<Archive>()
        // Because the type column has TEXT affinity, SQLite compares the literal 1 as the text
        // "1".
        val cursor = sqLiteDatabase.rawQuery(" select * from " + TBL_NAME + " WHERE type == 1 ", null)
        // When no rows match, moveToFirst is false and the list comes back empty.
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position in CREATE_TABLE order (0 id, 1 name, 2 phone, 3
                // note), and type is not read.
                val id = cursor.getString(0)
                val name = cursor.getString(1)
                val phone = cursor.getString(2)
                val note = cursor.getString(3)
                customerList.add(Archive(id, name, phone, note))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return customerList
    }


    fun getCustomersListTenant(): ArrayList<Archive> {
        sqLiteDatabase = this.readableDatabase
        val customerList = ArrayList<Archive>()
        // The same as the owner query, but it selects type 2.
        val cursor = sqLiteDatabase.rawQuery(" select * from " + TBL_NAME + " WHERE type == 2 ", null)
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getString(0)
                val name = cursor.getString(1)
                val phone = cursor.getString(2)
                val note = cursor.getString(3)
                customerList.add(Archive(id, name, phone, note))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return customerList
    }


    companion object {
        /**
         * Raising this makes onUpgrade run, and onUpgrade drops the table.
         */
        const val DATABASE_VERSION = 1
        lateinit var sqLiteDatabase: SQLiteDatabase
        const val DB_NAME = "archive.db"
        const val TBL_NAME = "archive"
        lateinit var mContext: Context
        const val ID = "id"
        const val NAME = "name"
        const val PHONE = "phone"
        const val NOTE = "note"
        const val TYPE = "type"
        private const val CREATE_TABLE = " CREATE TABLE $TBL_NAME(id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ",name TEXT  " +
                ", phone TEXT  " +
                ", note TEXT  " +
                ", type TEXT  " +
                "); "
    }

    init {
        this.context = context
    }
}
