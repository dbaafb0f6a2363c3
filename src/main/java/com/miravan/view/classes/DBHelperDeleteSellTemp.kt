/*
 * Holds cid text values in one SQLite table, each keyed by an integer row id that SQLite assigns.
 * Values are inserted, read back as Customers, removed singly by row id or all at once, and
 * counted. No call order is needed, because each method obtains the readable or writable database
 * itself before running its query.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast
import com.miravan.model.Customers

class DBHelperDeleteSellTemp(context: Context, factory: SQLiteDatabase.CursorFactory?) : SQLiteOpenHelper(
    context, DB_NAME, factory, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Dropping and recreating the table means an upgrade starts from zero rows.
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME")
        onCreate(db)
    }


    fun addNewCustomer(id: String?): Boolean {
        val values = ContentValues().apply {
            put(CID, id)

        }

        sqLiteDatabase = this.writableDatabase
        // A result other than -1 from insert means the cid was stored; a null argument is stored
        // as NULL.
        return sqLiteDatabase.insert(TBL_NAME, null, values) != -1L
    }


    fun getList(): ArrayList<Customers> {
        sqLiteDatabase = this.readableDatabase
        val customersArrayList = ArrayList<Customers>()

        val cursor = sqLiteDatabase.rawQuery(" select * from $TBL_NAME", null)
        if (cursor.moveToFirst()) {
            do {


                // With CREATE_TABLE's order, index 0 is the row id and index 1 is cid.
                val id = cursor.getString(1)


                // The cid goes to the constructor, then the row id string replaces the id; row (7,
                // "b") gives Customers("b") with id "7".
                customersArrayList.add(Customers(id).also { it.id = cursor.getString(0) })

            } while (cursor.moveToNext())
        }
        cursor.close()
        return customersArrayList
    }

    /**
     * The where clause uses the row id, so a cid passed here matches nothing unless it equals some
     * row id; returns true if any row was deleted.
     */
    fun delete(id: String):Boolean {

        sqLiteDatabase = writableDatabase
        val result = sqLiteDatabase.delete(
            TBL_NAME,
            "$ID = ? ",
            arrayOf(id)
        )

        return result > 0
    }

    fun deleteAll() {
        sqLiteDatabase = writableDatabase
        // Rows are removed but the table remains, and AUTOINCREMENT keeps new ids above those
        // already used.
        sqLiteDatabase.execSQL("delete from $TBL_NAME")
    }

    fun deleteDatabase(mContext: Context) {
        mContext.deleteDatabase(DB_NAME)
        // Deleting the file means onCreate runs on the next open, giving an empty table.
        Toast.makeText(mContext, "دیتابیس حذف شد ", Toast.LENGTH_SHORT).show()
    }

    fun getAllCount(): Int{
        val cursor = readableDatabase.rawQuery(" SELECT count (*) FROM $TBL_NAME", null)
        // The query yields a single row holding the number of records
        val count = if (cursor.moveToFirst()) cursor.getInt(0) else 0
        cursor.close()
        return count
    }
    companion object {
        const val DB_NAME = "delete_sell_temp.db"
        const val DATABASE_VERSION = 1
        const val TBL_NAME = "delete_sell_temp"
        /**
         * Shared through the companion by all instances and reassigned by each method before use.
         */
        lateinit var  sqLiteDatabase: SQLiteDatabase


        const val ID = "id"
        const val CID = "cid"
        private const val CREATE_TABLE = " CREATE TABLE " +
                TBL_NAME + "(" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                CID + " TEXT " +
                ");"
    }
}
