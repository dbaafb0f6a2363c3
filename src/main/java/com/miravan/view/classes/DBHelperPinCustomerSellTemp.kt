/*
 * Keeps a local SQLite table of customer records, with one text column per customer field, through
 * an SQLiteOpenHelper subclass. Callers can add a customer taken from the first element of a list,
 * read every row back as Customers objects, delete one row by id or all rows, count rows, or
 * remove the whole database file. Each operation opens a readable or writable handle from the
 * helper. All operations except the count store that handle in the shared companion field
 * sqLiteDatabase, so the field holds whichever handle the most recent call opened. Rows are read
 * back by column position, so the column order in CREATE_TABLE and the index order in the cursor
 * reads must match.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast

import com.miravan.model.Customers

/**
 * The helper is given DB_NAME and DATABASE_VERSION; a null factory means the platform's default
 * cursor is used.
 */
class DBHelperPinCustomerSellTemp(context: Context, factory: SQLiteDatabase.CursorFactory?) : SQLiteOpenHelper(context, DB_NAME, factory, DATABASE_VERSION)  {
    companion object{
        const val DB_NAME  = "pin_customer_sell_temp.db"
        /**
         * Raising this number makes onUpgrade run on the next open, which discards every stored
         * row.
         */
        const val DATABASE_VERSION  = 1

        // TABLE NAME
        const val TBL_NAME  = "pin_customer_sell_temp"

        // Table columns
        const val ID : String  = "id"
        const val CID : String  = "cid"
        const val NAME : String  = "name"
        const val PHONE : String  = "phone"
        const val BUDGE : String  = "budge"
        const val AREA : String  = "area"
        const val AGE : String  = "age"
        const val REGION : String  = "region"
        const val ROOM : String  = "room"
        const val UNIT : String  = "unit"
        const val FLOOR : String  = "floor"
        const val PRIORITY_FEATURES : String  = "priority_features"
        const val SPECIAL_FEATURES : String  = "special_features"
        const val RECORD_DATE : String  = "record_date"
        const val FOLLOW_DATE : String  = "follow_date"
        const val RECORD_DATE_GREGORIAN : String  = "record_date_gregorian"
        const val FOLLOW_DATE_GREGORIAN : String  = "follow_date_gregorian"
        const val NOTES : String  = "notes"
        const val RATE : String  = "rate"


        /**
         * Because it lives in the companion, this field is shared by all instances. Each method
         * assigns it just before use, so reading it before any such call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sqLiteDatabase : SQLiteDatabase

        // Creating table query
        private const val CREATE_TABLE  = " CREATE TABLE $TBL_NAME($ID INTEGER PRIMARY KEY AUTOINCREMENT,$CID TEXT  ,$NAME TEXT  , $PHONE TEXT  , $BUDGE TEXT  , $AREA TEXT  , $AGE TEXT  , $REGION TEXT  , $ROOM TEXT  , $UNIT TEXT  , $FLOOR TEXT  , $PRIORITY_FEATURES TEXT  , $SPECIAL_FEATURES TEXT  , $RECORD_DATE TEXT  , $FOLLOW_DATE TEXT  , $RECORD_DATE_GREGORIAN TEXT  , $FOLLOW_DATE_GREGORIAN TEXT  , $NOTES TEXT  , $RATE TEXT );";

    }

    override fun onCreate(db: SQLiteDatabase) {
        // This runs only when the database file does not exist yet.
        db.execSQL(CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        // An upgrade drops the table and recreates it empty; no data is carried over.
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME")

        onCreate(db)

    }


    //region addNewCustomers
    fun addNewCustomer(customers: ArrayList<Customers>): Boolean
    {

        val contentValues = ContentValues()
        // Only customers[0] is stored and any further elements are ignored; an empty list throws
        // IndexOutOfBoundsException here.
        contentValues.put(CID,  customers[0].cid)
        contentValues.put(NAME,  customers[0].name)
        contentValues.put(PHONE,  customers[0].phone)
        contentValues.put(BUDGE,  customers[0].budge)
        contentValues.put(AREA,  customers[0].area)
        contentValues.put(AGE,  customers[0].age)
        contentValues.put(REGION,  customers[0].region)
        contentValues.put(ROOM,  customers[0].room)
        contentValues.put(UNIT,  customers[0].unit)
        contentValues.put(FLOOR,  customers[0].floor)
        contentValues.put(PRIORITY_FEATURES,  customers[0].priority_features )
        contentValues.put(SPECIAL_FEATURES,  customers[0].special_features )
        contentValues.put(RECORD_DATE,  customers[0].record_date )
        contentValues.put(FOLLOW_DATE,  customers[0].follow_date)
        contentValues.put(RECORD_DATE_GREGORIAN,  customers[0].record_date_gregorian )
        contentValues.put(FOLLOW_DATE_GREGORIAN,  customers[0].follow_date_gregorian )
        contentValues.put(NOTES,  customers[0].notes)
        // The rate is turned into text to fit the TEXT column.
        contentValues.put(RATE,  customers[0].rate.toString())

        sqLiteDatabase = writableDatabase
        // insert returns the new row id, or -1 when the insert fails, and -1 is mapped to false
        // below.
        val result  = sqLiteDatabase.insert( TBL_NAME, null, contentValues)

        if (result == -1L)
            return  false;
        return  true
    }
    //endregion


    //-----------------------------------------------
    //region getCustomersList
    fun getCustomersList(): ArrayList<Customers> {

        sqLiteDatabase = readableDatabase


        val customersList = ArrayList<Customers>()

        // Select All Query
        val selectQuery = " select * from $TBL_NAME"
        val cursor = sqLiteDatabase.rawQuery(selectQuery, null)

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {

            do {
                // Indexes follow the column order in CREATE_TABLE, from id at 0 to rate at 18.
                // Inserting a column in the middle of the schema would shift every later index.
                val id = cursor.getString(0);
                val cid = cursor.getString(1);
                val name = cursor.getString(2);
                val phone = cursor.getString(3);
                val budge = cursor.getString(4);
                val area = cursor.getString(5);
                val age = cursor.getString(6);
                val region = cursor.getString(7);
                val room = cursor.getString(8);
                val unit = cursor.getString(9);
                val floor = cursor.getString(10);
                val priority_features = cursor.getString(11);
                val special_features = cursor.getString(12);
                val record_date = cursor.getString(13);
                val follow_date = cursor.getString(14);
                val record_date_gregorian = cursor.getString(15);
                val follow_date_gregorian = cursor.getString(16);
                val notes = cursor.getString(17);
                val rate = cursor.getString(18);

                // The two null arguments fill Customers parameters that have no column in this
                // table.
                val instCustomers = Customers(id, cid, name, phone, budge, null, null, area, age, region, room, unit, floor, priority_features,
                    special_features, record_date, follow_date, record_date_gregorian, follow_date_gregorian, notes, rate.toString(), )
                // Adding customer to list
                customersList.add(instCustomers)

            } while (cursor.moveToNext());
        }

        // An empty table skips the loop, so the method returns an empty list.
        cursor.close()
        return customersList;
    }
    //endregion


    //--------------------------------------------------------------------------------
    // Deleting single item
    fun delete(customers: Customers) {
        // The row whose id column equals customers.id is deleted. If no row matches, nothing is
        // removed, and the affected-row count is not returned.
        sqLiteDatabase = writableDatabase
        // delete the row
        sqLiteDatabase.delete(TBL_NAME, "$ID = ? ", arrayOf(customers.id.toString()))
    }


    //--------------------------------------------------------------------------------
    // Deleting all item
    fun deleteAll() {
        sqLiteDatabase = writableDatabase
        // Every row is removed but the table stays. With AUTOINCREMENT, new ids continue above the
        // highest id used before rather than restarting at 1.
        sqLiteDatabase.execSQL("delete from " + TBL_NAME)
    }

    // ------------------------------------------


    /**
     * Delete Entire Database
     */
    fun deleteDatabase(mContext: Context) {
        // The helper is closed first so that no open handle remains on the file being deleted.
        close()
        mContext.deleteDatabase(DB_NAME);
        // The toast is shown on the caller's context after the delete call, and the call's result
        // is not checked.
        Toast.makeText(mContext, "دیتابیس حذف شد ", Toast.LENGTH_SHORT).show()
    }


    //--------------------------------------------------------------------------------
    // return the count of rows in database
    fun getAllCount(): Int {

        val countQuery = " SELECT count (*) FROM $TBL_NAME";
        val db = readableDatabase;
        // This handle stays local and is not stored in the shared sqLiteDatabase field.
        val cursor = db.rawQuery(countQuery,null)
        // the query yields a single row holding the count
        val count = if (cursor.moveToFirst()) cursor.getInt(0) else 0;
        // With rows 3, 5 and 9 present, count(*) yields one row holding 3, which is read from
        // column 0.
        cursor.close();

        return count;
    }


}
