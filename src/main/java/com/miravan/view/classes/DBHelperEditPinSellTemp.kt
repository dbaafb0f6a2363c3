/*
 * Keeps customer records for a sell edit screen in a one-table SQLite database with its own file.
 * Rows go in through two insert methods: one copies the first Customers entry, and the other takes
 * the field values as parameters but copies the dates from the first entry. Rows come out through
 * a full-table read that rebuilds Customers objects by column position. Every method except
 * getAllCount opens the database through the helper and stores the handle in a companion field
 * that all instances share.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast
import com.miravan.model.Customers

/**
 * Passing null as factory makes SQLite use its default cursor; the database file is created lazily
 * on the first readableDatabase or writableDatabase access.
 */
class DBHelperEditPinSellTemp(context: Context, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, DB_NAME, factory, DATABASE_VERSION) {


    companion object {

        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which
         * drops the table and every row in it.
         */
        const val DATABASE_VERSION = 1

        const val TBL_NAME = "edit_pin_sell_temp"
        const val DB_NAME = "edit_pin_sell_temp.db"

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
         * The column order here fixes the cursor indices read in getCustomersList, so a new or
         * moved column must be mirrored there. Every column but id is TEXT, and AUTOINCREMENT
         * keeps SQLite from reusing the id of a deleted row.
         */
        private const val CREATE_TABLE = (
                " CREATE TABLE "
                        + TBL_NAME
                        + "("
                        + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + CID + " TEXT  , "
                        + NAME + " TEXT  , "
                        + PHONE + " TEXT  , "
                        + BUDGE + " TEXT  , "
                        + AREA + " TEXT  , "
                        + AGE + " TEXT  , "
                        + REGION + " TEXT  , "
                        + ROOM + " TEXT  , "
                        + UNIT + " TEXT  , "
                        + FLOOR + " TEXT  , "
                        + PRIORITY_FEATURES + " TEXT  , "
                        + SPECIAL_FEATURES + " TEXT  , "
                        + RECORD_DATE + " TEXT  , "
                        + FOLLOW_DATE + " TEXT  , "
                        + RECORD_DATE_GREGORIAN + " TEXT  , "
                        + FOLLOW_DATE_GREGORIAN + " TEXT  , "
                        + NOTES + " TEXT  , "
                        + RATE + " TEXT "
                        + ");"
                )

        // Sqlite Database Object
        lateinit var sqLiteDatabase: SQLiteDatabase

    }


    /**
     * Runs only when the database file does not exist yet.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    /**
     * Drops the table and recreates it empty whatever the old and new versions are, so no data is
     * migrated.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME")
        onCreate(db)
    }


    /**
     * Only customers[0] is read, so an empty list throws IndexOutOfBoundsException before anything
     * is written. The record dates are kept from that entry, while the two follow dates are
     * replaced by the arguments. id is not put, so SQLite assigns a new one and the copy never
     * collides with an existing row. Returns false only when insert reports -1 for a failed
     * insert.
     */
    fun addNewCustomer(
        customers: ArrayList<Customers>, today_date: String?,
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
        sqLiteDatabase = writableDatabase
        return sqLiteDatabase.insert(TBL_NAME, null, values) != -1L

    }


    /**
     * Takes the editable fields from the parameters and only the four date fields from
     * customers[0], so the list must still hold at least one entry. bsh_id is stored in the cid
     * column.
     */
    fun addNewCustomer2(
        customers: ArrayList<Customers>,
        bsh_id: String?,
        name: String?,
        phone: String?,
        budge: String?,
        area: String?,
        age: String?,
        region: String?,
        room: String?,
        unit: String?,
        rate: String?,
        priority_features: String?,
        special_features: String?,
        notes: String?,
        floor: String?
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

        sqLiteDatabase = writableDatabase
        return sqLiteDatabase.insert(TBL_NAME, null, values) != -1L
    }


    fun getCustomersList(): ArrayList<Customers> {
        sqLiteDatabase = readableDatabase
        //our arraylist that will hold all the customers
        val listItems: ArrayList<Customers> = ArrayList()
        //our select query that will return all the customers
        val query = " select * from $TBL_NAME"
        // select * returns columns in CREATE_TABLE order, which the fixed indices below depend on.
        val cursor = sqLiteDatabase.rawQuery(query, null)
        // An empty table makes moveToFirst return false, so the method returns an empty list
        // rather than null.
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getString(0)
                val cid = cursor.getString(1)
                val name = cursor.getString(2)
                val phone = cursor.getString(3)
                val budge = cursor.getString(4)
                val area = cursor.getString(5)
                val age = cursor.getString(6)
                val region = cursor.getString(7)
                val room = cursor.getString(8)
                val unit = cursor.getString(9)
                val floor = cursor.getString(10)
                val priority_features = cursor.getString(11)
                val special_features = cursor.getString(12)
                val record_date = cursor.getString(13)
                val follow_date = cursor.getString(14)
                val record_date_gregorian = cursor.getString(15)
                val follow_date_gregorian = cursor.getString(16)
                val notes = cursor.getString(17)
                // Index 18 is rate, the last column. The two nulls fill constructor slots that
                // this table has no columns for.
                listItems.add(
                    Customers(
                        id,
                        cid,
                        name,
                        phone,
                        budge,
                        null,
                        null,
                        area,
                        age,
                        region,
                        room,
                        unit,
                        floor,
                        priority_features,
                        special_features,
                        record_date,
                        follow_date,
                        record_date_gregorian,
                        follow_date_gregorian,
                        notes,
                        cursor.getString(18)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return listItems

    }


    /**
     * Matches only on the primary key, bound as a selection argument. A row that is already gone
     * makes this a silent no-op.
     */
    fun delete(customers: Customers) {
        sqLiteDatabase = writableDatabase
        sqLiteDatabase.delete(TBL_NAME, "$ID = ? ", arrayOf(customers.id.toString()))
    }


    /**
     * Removes every row but keeps the table. SQLite's AUTOINCREMENT counter is not reset, so later
     * ids continue from the old maximum.
     */
    fun deleteAll() {
        sqLiteDatabase = writableDatabase
        val query = "delete from $TBL_NAME"
        sqLiteDatabase.execSQL(query)
    }

    /**
     * Removes the whole database file by name through the given context, then shows a short
     * confirmation toast.
     */
    fun deleteDatabase(mContext: Context) {
        mContext.deleteDatabase(DB_NAME)
        Toast.makeText(mContext, "دیتابیس حذف شد ", Toast.LENGTH_SHORT).show()
    }

    /**
     * Uses a local handle instead of the shared companion field. It returns 0 if the count query
     * yields no row.
     */
    fun getAllCount(): Int {
        val db = this.readableDatabase
        val cursor = db.rawQuery(" SELECT count (*) FROM $TBL_NAME", null)
        // the count query returns a single row holding the number of rows
        val cnt = if (cursor.moveToFirst()) cursor.getInt(0) else 0
        cursor.close()
        return cnt
    }


}
