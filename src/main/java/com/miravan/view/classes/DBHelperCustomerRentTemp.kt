/*
 * Stores customer rent records in one SQLite table of a separate database file, with an
 * autoincrement id and every other column as text. The column constants build both the CREATE
 * statement and the ContentValues for inserts. The readers, however, pass cursor columns to
 * Customers by position, so the table's column order and that argument order must stay in step.
 * addNewCustomer, the two readers, delete and deleteAll first store the database they open in the
 * companion field sqLiteDatabase, which all instances share. Rows are added one at a time, read
 * all at once or by id, and removed singly, all together, or by deleting the whole file.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast
import com.miravan.model.Customers

/**
 * factory may be null to use the default cursor; the file name and version come from the companion
 * constants.
 */
class DBHelperCustomerRentTemp(var context: Context, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, DB_NAME, factory, DATABASE_VERSION) {

    companion object {
        //Database Version
        const val DATABASE_VERSION = 1

        //Database Name
        const val DB_NAME = "add_new_customer_rent_temp.db"

        //Table Name
        const val TBL_NAME = "add_new_customer_rent_temp"


        const val ID = "id"

        const val NAME = "name"
        const val PHONE = "phone"
        const val DEPOSIT = "deposit"
        const val RENT = "rent"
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
         * This field lives in the companion, so it is shared by every instance and holds whichever
         * database the last method opened. It stays unset until one of those methods runs.
         */
        lateinit var sqLiteDatabase: SQLiteDatabase

        /**
         * The column order here fixes the cursor indexes used by the readers: id is 0, name is 1,
         * and so on up to rate at 18.
         */
        private const val CREATE_TABLE =
            " CREATE TABLE $TBL_NAME(${ID} INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "$NAME TEXT  , " +
                    "$PHONE TEXT  , " +
                    "$DEPOSIT TEXT  , " +
                    "$RENT TEXT  , " +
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
                    "$RATE TEXT " +
                    ");"
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    /**
     * Raising DATABASE_VERSION drops the table and recreates it empty, so existing rows are lost
     * rather than migrated.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(" DROP TABLE IF EXISTS add_new_customer_rent_temp")
        onCreate(db)
    }


    /**
     * No id is put, so SQLite assigns the next autoincrement value, and rate is stored as its
     * string form. insert returns -1 on failure, which becomes false; any other row id means true.
     */
    fun addNewCustomer(customers: Customers): Boolean {
        val value = ContentValues()
        value.put(NAME, customers.name)
        value.put(PHONE, customers.phone)
        value.put(DEPOSIT, customers.deposit)
        value.put(RENT, customers.rent)
        value.put(AREA, customers.area)
        value.put(AGE, customers.age)
        value.put(REGION, customers.region)
        value.put(ROOM, customers.room)
        value.put(UNIT, customers.unit)
        value.put(FLOOR, customers.floor)
        value.put(PRIORITY_FEATURES, customers.priority_features)
        value.put(SPECIAL_FEATURES, customers.special_features)
        value.put(RECORD_DATE, customers.record_date)
        value.put(FOLLOW_DATE, customers.follow_date)
        value.put(RECORD_DATE_GREGORIAN, customers.record_date_gregorian)
        value.put(FOLLOW_DATE_GREGORIAN, customers.follow_date_gregorian)
        value.put(NOTES, customers.notes)
        value.put(RATE, customers.rate.toString())

        sqLiteDatabase = this.writableDatabase
        return sqLiteDatabase.insert(TBL_NAME, null, value) != -1L
    }

    fun getCustomersList (): ArrayList<Customers> {
        sqLiteDatabase = this.readableDatabase
        val customersList = ArrayList<Customers>()
        val query = " select * from add_new_customer_rent_temp"
        val cursor: Cursor = sqLiteDatabase.rawQuery(query, null)
        // moveToFirst is false for an empty table, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                // Arguments follow the table's column order, from index 0 to 18, and all of them
                // are read as strings, including id.
                customersList.add(
                    Customers(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9),
                        cursor.getString(10),
                        cursor.getString(11),
                        cursor.getString(12),
                        cursor.getString(13),
                        cursor.getString(14),
                        cursor.getString(15),
                        cursor.getString(16),
                        cursor.getString(17),
                        cursor.getString(18)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return customersList
    }


    fun getCustomerData(cid: String): ArrayList<Customers> {
        sqLiteDatabase = this.readableDatabase
        val data = ArrayList<Customers>()
        // The id is bound as a parameter. Because id is the primary key, the list holds at most
        // one customer, or none if no row matches.
        val query = "SELECT * FROM add_new_customer_rent_temp WHERE id=?"
        val cursor: Cursor = sqLiteDatabase.rawQuery(query, arrayOf(cid))
        if (cursor.moveToFirst()) {
            do {
                data.add(
                    Customers(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9),
                        cursor.getString(10),
                        cursor.getString(11),
                        cursor.getString(12),
                        cursor.getString(13),
                        cursor.getString(14),
                        cursor.getString(15),
                        cursor.getString(16),
                        cursor.getString(17),
                        cursor.getString(18)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return data
    }

    /**
     * Deletes the row whose id equals customers.id as text; if no row matches, nothing is deleted
     * and nothing is reported.
     */
    fun delete(customers: Customers) {
        sqLiteDatabase = this.writableDatabase
        sqLiteDatabase.delete(TBL_NAME, "$ID = ? ", arrayOf(customers.id.toString()))
    }



    /**
     * Removes every row but keeps the table; with AUTOINCREMENT, new ids continue after the
     * highest one used before.
     */
    fun deleteAll() {
        sqLiteDatabase = this.writableDatabase
        val query = "delete from add_new_customer_rent_temp"
        sqLiteDatabase.execSQL(query)
    }

    /**
     * Removes the database file through the given context rather than this helper's context, then
     * shows a toast.
     */
    fun deleteDatabase(mContext: Context) {
        mContext.deleteDatabase(DB_NAME)
        Toast.makeText(mContext, "دیتابیس حذف شد ", Toast.LENGTH_SHORT).show()
    }

    /**
     * Uses readableDatabase directly instead of the shared field, and returns 0 if the cursor has
     * no row.
     */
    fun getAllCount(): Int {
        val query = " SELECT count (*) FROM add_new_customer_rent_temp"
        val cursor = this.readableDatabase.rawQuery(query, null)
        // count(*) yields a single row holding the number of records
        val count = if (cursor.moveToFirst()) cursor.getInt(0) else 0
        cursor.close()
        return count
    }
}
