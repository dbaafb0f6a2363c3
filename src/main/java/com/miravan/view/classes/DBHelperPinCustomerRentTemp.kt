/*
 * Keeps a second SQLite file with the same twenty-column customer schema as the main rent table,
 * in its own table, serving as a separate holding list. Rows can be added, listed, removed one at
 * a time by row id, cleared, or the whole file deleted. Like the main helper, each method
 * reassigns this class's own companion sqLiteDatabase field before use, and readers map cursor
 * columns positionally into Customers. A version bump drops and rebuilds the table empty.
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

class DBHelperPinCustomerRentTemp(context: Context, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(
        context, DB_NAME,
        factory,
        DATABASE_VERSION
    ) {

    companion object {
        const val DATABASE_VERSION = 1
        const val DB_NAME = "pin_customer_rent_temp.db"
        const val TBL_NAME = "pin_customer_rent_temp"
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
         * Same layout as the main rent table, so Customers objects map the same way by index: 0 is
         * id, 1 cid and so on up to 19 rate.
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
         * This field lives in this class's companion, separate from the main helper's field, and
         * is shared only among instances of this class.
         */
        lateinit var sqLiteDatabase: SQLiteDatabase
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME")
        onCreate(db)
    }

    /**
     * Only the first list element is stored; an empty list throws IndexOutOfBoundsException. The
     * row id is left for AUTOINCREMENT to assign.
     */
    fun addNewCustomer(customers: ArrayList<Customers>): Boolean {

        val values = ContentValues()

        // Here cid is copied from the element's cid, so the record keeps the customer identifier
        // it already carried.
        values.put("cid", customers[0].cid)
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
        return result != -1L

    }

    @SuppressLint("Recycle")
    fun getCustomersList(): ArrayList<Customers> {
        sqLiteDatabase = readableDatabase
        val arrayList: ArrayList<Customers> = ArrayList()
        val cursor: Cursor = sqLiteDatabase.rawQuery(" select * from $TBL_NAME", null)

        if (cursor.moveToFirst()) {
            do {
                // Positions follow CREATE_TABLE order, so param1 is the row id and param20 is
                // rate. An empty table yields an empty list.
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
     * This deletes by the row id held in the passed Customers object, which must have been read
     * back from this table to match. The row count is discarded, so a missing id fails silently.
     */
    fun delete(customers: Customers) {
        sqLiteDatabase = writableDatabase
        sqLiteDatabase.delete(
            TBL_NAME,
            "id = ? ",
            arrayOf(customers.id.toString())
        )
    }

    /**
     * This empties the table but keeps it, and the autoincrement sequence is not reset.
     */
    fun deleteAll() {
        sqLiteDatabase = writableDatabase
        sqLiteDatabase.execSQL("delete from $TBL_NAME")
    }

    fun deleteDatabase(mContext: Context) {
        // Closing first releases the helper's open connection before the file is removed. The next
        // database access then reopens a fresh file and runs onCreate.
        close()
        mContext.deleteDatabase(DB_NAME)
        Toast.makeText(mContext, "دیتابیس حذف شد ", Toast.LENGTH_SHORT).show()
    }

    fun getAllCount(): Int {
        // count(*) always returns exactly one row, so the else branch only guards against an
        // unexpected empty cursor.
        val cursor: Cursor = this.readableDatabase.rawQuery(" SELECT count (*) FROM $TBL_NAME", null)
        // count(*) yields a single row holding the number of records
        val count = if (cursor.moveToFirst()) cursor.getInt(0) else 0
        cursor.close()
        return count
    }

}
