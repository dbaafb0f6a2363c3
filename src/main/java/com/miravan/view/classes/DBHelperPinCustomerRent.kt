/*
 * Keeps rental customer records in a local SQLite file with one table: an autoincrement id
 * followed by nineteen TEXT columns. Writers fill a ContentValues keyed by column name and call
 * insert, update or delete on the writable database. Readers run raw queries and build Customers
 * objects by column position. Every method except getAllCount first reassigns the companion's
 * shared sqLiteDatabase field, so that field always points at the connection the helper opened
 * most recently. Raising DATABASE_VERSION runs onUpgrade, which drops the table and so discards
 * every stored row.
 */
package com.miravan.view.classes

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast
import com.miravan.model.Customers

/**
 * The Context and the nullable CursorFactory go straight to SQLiteOpenHelper. The file is opened
 * lazily, on the first readableDatabase or writableDatabase access, and onCreate runs at that
 * point only if the file does not exist yet.
 */
class DBHelperPinCustomerRent(context: Context, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(
        context, DB_NAME,
        factory,
        DATABASE_VERSION
    ) {

    companion object {
        const val DATABASE_VERSION = 1
        const val DB_NAME = "pin_customer_rent.db"
        const val TBL_NAME = "pin_customer_rent"
        const val ID = "id"
        const val CID = "cid"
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
         * Column order here fixes the cursor indexes the readers use: 0 is id, 1 cid, 2 name and
         * so on up to 19 rate. Everything except id is TEXT, so deposit, rent, area and rate are
         * stored and compared as strings.
         */
        private const val CREATE_TABLE = " CREATE TABLE $TBL_NAME(" +
                "$ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "$CID TEXT  ," +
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
                "$RATE TEXT );"

        /**
         * Being in the companion, this field is shared by every instance of this helper class.
         * Reading it before any method has assigned it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sqLiteDatabase: SQLiteDatabase
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    /**
     * The table is dropped and rebuilt empty, so a version bump loses all stored customers rather
     * than migrating them.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME")
        onCreate(db)
    }

    /**
     * Only customers[0] is written and any further elements are ignored. An empty list throws
     * IndexOutOfBoundsException before the database is touched. The id column is not set, so
     * SQLite assigns the next autoincrement value.
     */
    fun addNewCustomer(customers: ArrayList<Customers>): Boolean {

        val values = ContentValues()

        // The element's id goes into the cid column, while the row's own id comes from
        // AUTOINCREMENT.
        values.put("cid", customers[0].id)
        values.put("name", customers[0].name)
        values.put("phone", customers[0].phone)
        values.put("deposit", customers[0].deposit)
        values.put("rent", customers[0].rent)
        values.put("area", customers[0].area)
        values.put("age", customers[0].age)
        values.put("region", customers[0].region)
        values.put("room", customers[0].room)
        values.put("unit", customers[0].unit)
        values.put("floor", customers[0].floor)
        values.put("priority_features", customers[0].priority_features)
        values.put("special_features", customers[0].special_features)
        values.put("record_date", customers[0].record_date)
        values.put("follow_date", customers[0].follow_date)
        values.put("record_date_gregorian", customers[0].record_date_gregorian)
        values.put("follow_date_gregorian", customers[0].follow_date_gregorian)
        values.put("notes", customers[0].notes)
        values.put("rate", customers[0].rate.toString())

        sqLiteDatabase = writableDatabase
        val result = sqLiteDatabase.insert(TBL_NAME, null, values)
        // SQLiteDatabase.insert returns -1 when the row could not be inserted, and otherwise
        // returns the new row id.
        return result != -1L

    }

    @SuppressLint("Recycle")
    fun getCustomersList(): ArrayList<Customers> {
        sqLiteDatabase = readableDatabase
        val arrayList: ArrayList<Customers> = ArrayList()
        // With select * the columns come back in CREATE_TABLE order, which the index-based reads
        // below depend on.
        val cursor: Cursor = sqLiteDatabase.rawQuery(" select * from $TBL_NAME", null)

        // An empty table makes moveToFirst return false, so the method returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                // Indexes follow the table layout: param1 is the row id, param2 cid, param3 name,
                // and so on up to param20 rate. Inserting a column anywhere but the end would
                // shift every later value into the wrong constructor argument.
                val param1 = cursor.getString(0)
                val param2 = cursor.getString(1)
                val param3 = cursor.getString(2)
                val param4 = cursor.getString(3)
                val param5 = cursor.getString(4)
                val param6 = cursor.getString(5)
                val param7 = cursor.getString(6)
                val param8 = cursor.getString(7)
                val param9 = cursor.getString(8)
                val param10 = cursor.getString(9)
                val param11 = cursor.getString(10)
                val param12 = cursor.getString(11)
                val param13 = cursor.getString(12)
                val param14 = cursor.getString(13)
                val param15 = cursor.getString(14)
                val param16 = cursor.getString(15)
                val param17 = cursor.getString(16)
                val param18 = cursor.getString(17)
                val param19 = cursor.getString(18)
                val param20 = cursor.getString(19)

                arrayList.add(
                    Customers(
                        param1,
                        param2,
                        param3,
                        param4,
                        param5,
                        param6,
                        param7,
                        param8,
                        param9,
                        param10,
                        param11,
                        param12,
                        param13,
                        param14,
                        param15,
                        param16,
                        param17,
                        param18,
                        param19,
                        param20.toString()
                    )
                )


            } while (  cursor.moveToNext() )
        }
        cursor.close()
        return arrayList
    }

    @SuppressLint("Recycle")
    fun getCustomerData( cid: String ): ArrayList<Customers> {
        sqLiteDatabase = readableDatabase
        val arrayList: ArrayList<Customers> = ArrayList()
        // cid is passed as a bound argument, not spliced into the SQL. The result can hold zero,
        // one or several rows, because cid is not unique.
        val cursor: Cursor = sqLiteDatabase.rawQuery("SELECT * FROM $TBL_NAME WHERE cid=?", arrayOf(cid))

        if (cursor.moveToFirst()) {
            do {
                val param1 = cursor.getString(0)
                val param2 = cursor.getString(1)
                val param3 = cursor.getString(2)
                val param4 = cursor.getString(3)
                val param5 = cursor.getString(4)
                val param6 = cursor.getString(5)
                val param7 = cursor.getString(6)
                val param8 = cursor.getString(7)
                val param9 = cursor.getString(8)
                val param10 = cursor.getString(9)
                val param11 = cursor.getString(10)
                val param12 = cursor.getString(11)
                val param13 = cursor.getString(12)
                val param14 = cursor.getString(13)
                val param15 = cursor.getString(14)
                val param16 = cursor.getString(15)
                val param17 = cursor.getString(16)
                val param18 = cursor.getString(17)
                val param19 = cursor.getString(18)
                val param20 = cursor.getString(19)

                arrayList.add(
                    Customers(
                        param1,
                        param2,
                        param3,
                        param4,
                        param5,
                        param6,
                        param7,
                        param8,
                        param9,
                        param10,
                        param11,
                        param12,
                        param13,
                        param14,
                        param15,
                        param16,
                        param17,
                        param18,
                        param19,
                        param20.toString()
                    )
                )


            } while (  cursor.moveToNext() )
        }
        cursor.close()
        return arrayList
    }

    /**
     * The row is matched on its own id column, not on cid. cid, record_date, follow_date and both
     * Gregorian date columns are left unchanged. A null argument writes SQL NULL into its column.
     */
    fun updateCustomersList(
        id: String,
        name: String?,
        phone: String?,
        deposit: String?,
        rent: String?,
        area: String?,
        age: String?,
        region: String?,
        room: String?,
        unit: String?,
        rate: String,
        priority_features: String?,
        special_features: String?,
        notes: String?,
        floor: String?
    ): Boolean {
        val values = ContentValues()
        values.put("name", name)
        values.put("phone", phone)
        values.put("deposit", deposit)
        values.put("rent", rent)
        values.put("area", area)
        values.put("age", age)
        values.put("region", region)
        values.put("room", room)
        values.put("unit", unit)
        values.put("floor", floor)
        values.put("priority_features", priority_features)
        values.put("special_features", special_features)
        values.put("notes", notes)
        values.put("rate", rate)
        sqLiteDatabase = writableDatabase
        val result = sqLiteDatabase.update(TBL_NAME, values, "id = ?", arrayOf(id))
        // update returns the number of rows changed, so the result is false when no row has that
        // id.
        return result > 0

    }


    /**
     * Both date forms are written in one update, so the two follow-date columns stay in step.
     */
    fun updateFollowDate(id: String, today_date: String?, today_date_gregorian : String?):Boolean{
        val values = ContentValues()
        values.put("follow_date", today_date)
        values.put("follow_date_gregorian", today_date_gregorian)

        sqLiteDatabase = writableDatabase
        val result = sqLiteDatabase.update(TBL_NAME, values, "id = ?", arrayOf(id))
        return result > 0
    }

    /**
     * Rows match on exact name equality, so every customer sharing that name is removed together.
     * The result is true if at least one row went.
     */
    fun delete(name : String): Boolean {
        sqLiteDatabase = writableDatabase
        val result =
            sqLiteDatabase.delete(
                TBL_NAME,
                "name = ? ",
                arrayOf(name)
            )
        return result > 0
    }

    /**
     * This empties the table but keeps it. AUTOINCREMENT does not reset its sequence on a plain
     * DELETE, so new rows carry on from the highest id ever used.
     */
    fun deleteAll() {
        sqLiteDatabase = writableDatabase
        sqLiteDatabase.execSQL("delete from $TBL_NAME")
    }

    /**
     * This removes the whole database file, and the next readableDatabase or writableDatabase
     * access recreates it through onCreate.
     */
    fun deleteDatabase(mContext: Context) {
        mContext.deleteDatabase(DB_NAME)
        Toast.makeText(mContext, "دیتابیس حذف شد ", Toast.LENGTH_SHORT).show()
    }

    fun getAllCount(): Int {
        // This uses readableDatabase directly and leaves the shared sqLiteDatabase field
        // untouched.
        val cursor: Cursor = this.readableDatabase.rawQuery(" SELECT count (*) FROM $TBL_NAME", null)
        // count(*) yields a single row holding the number of records
        val count = if (cursor.moveToFirst()) cursor.getInt(0) else 0
        cursor.close()
        return count
    }

}
