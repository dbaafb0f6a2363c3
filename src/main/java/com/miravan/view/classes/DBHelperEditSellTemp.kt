/*
 * Keeps a temporary SQLite table of customer records in its own database file, with one TEXT
 * column per customer field plus an autoincrement id. The two insert methods build a ContentValues
 * row from a Customers list and from separate arguments. customersList reads every row back into
 * Customers objects by column position, and the remaining methods delete or count rows. Each
 * method that opens the database first stores that connection in the companion field
 * sqLiteDatabase, so the field holds whichever connection was opened last. SQLiteOpenHelper runs
 * onCreate the first time the database file is opened.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast

import com.miravan.model.Customers

import java.util.ArrayList

class DBHelperEditSellTemp(
    context: Context,
    factory: SQLiteDatabase.CursorFactory?
) : SQLiteOpenHelper(context, DB_NAME, factory, DATABASE_VERSION) {
    
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }
    
    /**
     * Runs only when DATABASE_VERSION is raised above the stored version; the table is dropped and
     * rebuilt empty, so stored rows are discarded rather than migrated.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME")
        onCreate(db)
    }
    
    /**
     * Copies the fields of the first list element, except the two follow-date columns, which take
     * the date arguments instead. Later elements are ignored, and an empty list throws
     * IndexOutOfBoundsException before anything is written.
     */
    fun addNewCustomer(
        customers: ArrayList<Customers>,
        today_date: String?,
        today_date_gregorian: String?
    ): Boolean {
        val values = ContentValues()
        values.put(CID, customers[0].cid)
        values.put(NAME, customers[0].name)
        values.put(PHONE, customers[0].phone)
        values.put(BUDGE, customers[0].budge)
        values.put(AREA, customers[0].area)
        values.put(AGE, customers[0].age)
        values.put(REGION, customers[0].region)
        values.put(ROOM, customers[0].room)
        values.put(UNIT, customers[0].unit)
        values.put(FLOOR, customers[0].floor)
        values.put(PRIORITY_FEATURES, customers[0].priority_features)
        values.put(SPECIAL_FEATURES, customers[0].special_features)
        values.put(RECORD_DATE, customers[0].record_date)
        values.put(FOLLOW_DATE, today_date)
        values.put(RECORD_DATE_GREGORIAN, customers[0].record_date_gregorian)
        values.put(FOLLOW_DATE_GREGORIAN, today_date_gregorian)
        values.put(NOTES, customers[0].notes)
        values.put(RATE, customers[0].rate)
        sqLiteDatabase = this.writableDatabase
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so true means a row was
        // added; the id column is filled by AUTOINCREMENT because ID is never put.
        return sqLiteDatabase.insert(TBL_NAME, null, values) != -1L
    }
    
    /**
     * Splits the sources the other way from addNewCustomer: the customer fields come from the
     * arguments, with bsh_id going into the cid column. Only the four date columns are read from
     * customers[0], so that list still must not be empty.
     */
    fun addNewCustomer2(
        customers: ArrayList<Customers>, bsh_id: String?,
        name: String?, phone: String?, budge: String?,
        area: String?, age: String?,
        region: String?, room: String?, unit: String?, rate: String?,
        priority_features: String?, special_features: String?, notes: String?, floor: String?
    ): Boolean {
        val values = ContentValues()
        values.put(CID, bsh_id)
        values.put(NAME, name)
        values.put(PHONE, phone)
        values.put(BUDGE, budge)
        values.put(AREA, area)
        values.put(AGE, age)
        values.put(REGION, region)
        values.put(ROOM, room)
        values.put(UNIT, unit)
        values.put(FLOOR, floor)
        values.put(PRIORITY_FEATURES, priority_features)
        values.put(SPECIAL_FEATURES, special_features)
        values.put(RECORD_DATE, customers[0].record_date)
        values.put(FOLLOW_DATE, customers[0].follow_date)
        values.put(RECORD_DATE_GREGORIAN, customers[0].record_date_gregorian)
        values.put(FOLLOW_DATE_GREGORIAN, customers[0].follow_date_gregorian)
        values.put(NOTES, notes)
        values.put(RATE, rate)
        sqLiteDatabase = this.writableDatabase
        return sqLiteDatabase.insert(TBL_NAME, null, values) != -1L
    }
    
    /**
     * Rows come back in no set order because the query has no ORDER BY, and each value is read by
     * index, so this depends on the column order in CREATE_TABLE.
     */
    val customersList: ArrayList<Customers>
        get() {
            val customersArray: ArrayList<Customers> = ArrayList<Customers>()
            sqLiteDatabase = this.readableDatabase
            val cur: Cursor = sqLiteDatabase.rawQuery(" select * from $TBL_NAME", null)
            if (cur.moveToFirst()) {
                do {
                    
                    // The constructor takes 21 arguments but the table has 19 columns, so the two
                    // slots after budge (index 4) get null and area starts at index 5. Adding a
                    // column means shifting every later index here.
                    customersArray.add(
                    
                        Customers(
                            cur.getString(0),
                            cur.getString(1),
                            cur.getString(2),
                            cur.getString(3),
                            cur.getString(4),
                            null,
                            null,
                            cur.getString(5),
                            cur.getString(6),
                            cur.getString(7),
                            cur.getString(8),
                            cur.getString(9),
                            cur.getString(10),
                            cur.getString(11),
                            cur.getString(12),
                            cur.getString(13),
                            cur.getString(14),
                            cur.getString(15),
                            cur.getString(16),
                            cur.getString(17),
                            cur.getString(18)
                            
                        )
                    )
                } while (cur.moveToNext())
            }
            cur.close()
            return customersArray
        }
    
    
    /**
     * Removes the row whose id column equals customers.id as text, bound through the ?
     * placeholder. The count of deleted rows is ignored, so an unmatched id passes silently.
     */
    fun delete(customers: Customers) {
        sqLiteDatabase = this.writableDatabase
        sqLiteDatabase.delete(
            TBL_NAME,
            "$ID = ? ",
            arrayOf<String>(customers.id.toString())
        )
    }
    
    fun deleteAll() {
        sqLiteDatabase = this.writableDatabase
        // Empties the table but keeps it. With AUTOINCREMENT, SQLite keeps the last issued id in
        // sqlite_sequence, so new rows continue numbering after the deleted ones.
        sqLiteDatabase.execSQL("delete from $TBL_NAME")
    }
    
    fun deleteDatabase(mContext: Context) {
        mContext.deleteDatabase(DB_NAME)
        Toast.makeText(mContext, "دیتابیس حذف شد ", Toast.LENGTH_SHORT).show()
    }
    
    /**
     * Opens its own local readable database instead of using sqLiteDatabase, and returns 0 if the
     * cursor has no row.
     */
    val allCount: Int
        get() {
            val db = this.readableDatabase
            val cursor = db.rawQuery(" SELECT count (*) FROM $TBL_NAME", null)
            // the count query yields a single row holding the number of records
            val count = if (cursor.moveToFirst()) cursor.getInt(0) else 0
            cursor.close()
            return count
        }
    
    companion object {
        
        const val DATABASE_VERSION = 1
        
        
        
        const val DB_NAME = "edit_sell_temp.db"
        const val TBL_NAME: String = "edit_sell_temp"
        const val ID = "id"
        const val CID = "cid"
        const val NAME = "name"
        const val PHONE = "phone"
        const val BUDGE = "budge"
        const val AREA = "area"
        const val AGE = "age"
        const val REGION = "region"
        const val ROOM = "room"
        const val UNIT = "unit"
        const val FLOOR = "floor"
        const val PRIORITY_FEATURES = "priority_features"
        const val SPECIAL_FEATURES = "special_features"
        const val RECORD_DATE = "record_date"
        const val FOLLOW_DATE = "follow_date"
        const val RECORD_DATE_GREGORIAN = "record_date_gregorian"
        const val FOLLOW_DATE_GREGORIAN = "follow_date_gregorian"
        const val NOTES = "notes"
        const val RATE = "rate"
        /**
         * Every column besides id is TEXT, so values such as rate are stored as strings. The order
         * here sets the indices customersList reads: 0 id, 1 cid, 4 budge, 5 area, 18 rate.
         */
        private const val CREATE_TABLE =
            " CREATE TABLE $TBL_NAME($ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "$CID TEXT  , " +
                    "$NAME TEXT  , " +
                    "$PHONE TEXT  , " +
                    "$BUDGE TEXT  , " +
                    "$AREA TEXT  , " +
                    "$AGE TEXT  , " +
                    "$REGION TEXT  , " +
                    "$ROOM TEXT  , " +
                    "$UNIT TEXT  , " +
                    "$FLOOR TEXT  , " +
                    "$PRIORITY_FEATURES TEXT  , " +
                    "$SPECIAL_FEATURES TEXT  , " +
                    "$RECORD_DATE TEXT  , " +
                    "$FOLLOW_DATE TEXT  , " +
                    "$RECORD_DATE_GREGORIAN TEXT  , " +
                    "$FOLLOW_DATE_GREGORIAN TEXT  , " +
                    "$NOTES TEXT  , " +
                    "$RATE TEXT );"
        
        
        
        /**
         * There is one field shared by all instances of this helper, and each method assigns it
         * before use. Reading it before any method has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sqLiteDatabase: SQLiteDatabase
        
    }
    
}
