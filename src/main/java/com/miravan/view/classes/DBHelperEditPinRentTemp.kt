/*
 * Holds customer records in a one-table SQLite file of its own: cid, contact, price, property and
 * feature fields, plus record and follow dates in two forms. Records come in through two insert
 * paths, and both rely on the first Customers in a list. The first path copies that customer whole
 * and sets the follow dates to a given day. The second takes most fields from parameters and only
 * the four dates from the customer. customersList reads every row back into Customers objects by
 * column position, so the CREATE_TABLE order and the reader's indexes must match; database handles
 * go into the shared companion sqLiteDatabase.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast

import com.miravan.model.Customers

import java.util.ArrayList

class DBHelperEditPinRentTemp(context: Context, factory: SQLiteDatabase.CursorFactory?)
    :
        SQLiteOpenHelper(
            context,
            DB_NAME,
            factory, DATABASE_VERSION
        ) {

    companion object {
        const val DATABASE_VERSION = 1
        const val DB_NAME = "edit_pin_rent_temp.db"
        const val TBL_NAME = "edit_pin_rent_temp"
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
         * Builds 20 columns: id, then 19 TEXT columns in the order declared above, so cid is
         * column 1 and rate is column 19. Adding or moving a column shifts the positions that
         * customersList reads.
         */
        private const val CREATE_TABLE = (" CREATE TABLE " + TBL_NAME + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + CID + " TEXT "
                + " , "
                + NAME + " TEXT "
                + " , "
                + PHONE + " TEXT "
                + " , "
                + DEPOSIT + " TEXT "
                + " , "
                + RENT + " TEXT "
                + " , "
                + AREA + " TEXT "
                + " , "
                + AGE + " TEXT "
                + " , "
                + REGION + " TEXT "
                + " , "
                + ROOM + " TEXT "
                + " , "
                + UNIT + " TEXT "
                + " , "
                + FLOOR + " TEXT "
                + " , "
                + PRIORITY_FEATURES + " TEXT "
                + " , "
                + SPECIAL_FEATURES + " TEXT "
                + " , "
                + RECORD_DATE + " TEXT "
                + " , "
                + FOLLOW_DATE + " TEXT "
                + " , "
                + RECORD_DATE_GREGORIAN + " TEXT "
                + " , "
                + FOLLOW_DATE_GREGORIAN + " TEXT "
                + " , "
                + NOTES + " TEXT "
                + " , "
                + RATE + " TEXT "
                + ");")

        /**
         * Shared by every instance and set again by each method before use; because it is
         * lateinit, reading it before any such call throws.
         */
        lateinit var sqLiteDatabase: SQLiteDatabase
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME")
        // Dropping and recreating the table discards every stored customer whenever
        // DATABASE_VERSION rises.
        onCreate(db)
    }

    /**
     * Only customers[0] is stored, and an empty list throws IndexOutOfBoundsException before
     * anything is written. The record dates come from the customer, but both follow dates are
     * replaced by today_date and today_date_gregorian. Null values are stored as NULL. Returns
     * true when insert gives a row id other than -1.
     */
    fun addNewCustomer(customers: ArrayList<Customers>, today_date: String?, today_date_gregorian: String?): Boolean {
        val values = ContentValues()
        values.put(CID, customers[0].cid)
        values.put(NAME, customers[0].name)
        values.put(PHONE, customers[0].phone)
        values.put(DEPOSIT, customers[0].deposit)
        values.put(RENT, customers[0].rent)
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
        return sqLiteDatabase.insert(TBL_NAME, null, values) != -1.toLong()
    }

    /**
     * Stores a customer built from the values passed in, with bsh_id written to the cid column.
     * customers[0] supplies only the record and follow dates in both forms, so the list must hold
     * at least one element; the customers argument's other fields are ignored. Returns true when
     * insert gives a row id other than -1.
     */
    fun addNewCustomer2(
        customers: ArrayList<Customers>,
        bsh_id: String?,name: String?,phone: String?,deposit: String?,rent: String?,area: String?,age: String?,region: String?,room: String?,unit: String?,rate: String?,priority_features: String?,special_features: String?,notes: String?,floor:String?
    ): Boolean {
        val values = ContentValues()
        values.put(CID, bsh_id)
        values.put(NAME, name)
        values.put(PHONE, phone)
        values.put(DEPOSIT, deposit)
        values.put(RENT, rent)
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
        return sqLiteDatabase.insert(TBL_NAME, null, values) != -1.toLong()
    }

    val customersList: ArrayList<Customers>
        get() {
            sqLiteDatabase = readableDatabase
            val dataList = ArrayList<Customers>()
            // Reads all rows in whatever order SQLite returns them; with no filter, every stored
            // customer comes back, and an empty table yields an empty list.
            val cursor = sqLiteDatabase.rawQuery(" select * from $TBL_NAME", null)
            if (cursor.moveToFirst()) {
                do {
                    // getString on the INTEGER id column returns its text form, so an id of 7 is
                    // read as "7".
                    val id = cursor.getString(0)
                    val cid = cursor.getString(1)
                    val name = cursor.getString(2)
                    val phone = cursor.getString(3)
                    val deposit = cursor.getString(4)
                    val rent = cursor.getString(5)
                    val area = cursor.getString(6)
                    val age = cursor.getString(7)
                    val region = cursor.getString(8)
                    val room = cursor.getString(9)
                    val unit = cursor.getString(10)
                    val floor = cursor.getString(11)
                    val priority_features = cursor.getString(12)
                    val special_features = cursor.getString(13)
                    val record_date = cursor.getString(14)
                    val follow_date = cursor.getString(15)
                    val record_date_gregorian = cursor.getString(16)
                    val follow_date_gregorian = cursor.getString(17)
                    val notes = cursor.getString(18)

                    // Arguments follow column positions 0 to 19, and rate at position 19 is read
                    // inline as the last argument. Any reordering of the Customers constructor or
                    // the table must be matched here.
                    dataList.add(Customers(
                        id,cid,name,phone,deposit,rent,area,age,region,room
                        ,unit,floor,priority_features,special_features,record_date,follow_date,record_date_gregorian,follow_date_gregorian,notes,cursor.getString(19)
                    ))
                } while (cursor.moveToNext())
            }
            cursor.close()
            return dataList
        }

    fun delete(customers: Customers) {
        sqLiteDatabase = writableDatabase
        // Compares the id column with the string form of customers.id; if no row has that id,
        // nothing is removed.
        sqLiteDatabase.delete(TBL_NAME, "$ID = ? ", arrayOf(customers.id.toString()))
    }

    fun deleteAll() {
        sqLiteDatabase = writableDatabase
        // Having no where clause, this removes every row, while AUTOINCREMENT keeps later ids from
        // reusing old ones.
        sqLiteDatabase.execSQL("delete from $TBL_NAME")
    }

    fun deleteDatabase(mContext: Context) {
        mContext.deleteDatabase(DB_NAME)
        // Deletes the database file by name through the given context, then shows a short toast.
        Toast.makeText(mContext, "دیتابیس حذف شد ", Toast.LENGTH_SHORT).show()
    }

    val allCount: Int
        get() {
            val db: SQLiteDatabase = readableDatabase
            val c = db.rawQuery(" SELECT count (*) FROM $TBL_NAME", null)
            // the count query returns a single row holding the number of rows
            val count = if (c.moveToFirst()) c.getInt(0) else 0
            c.close()
            return count
        }
}
