package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast
import com.miravan.model.Customers

class DBHelperCustomerSellTemp(var context: Context, factory: SQLiteDatabase.CursorFactory?) : SQLiteOpenHelper(
    context, DB_NAME, factory, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    /**
     * Any version change drops the table and recreates it empty, so every stored customer is lost
     * rather than migrated.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME")
        onCreate(db)
    }


    /**
     * The id column is left out so SQLite assigns the next AUTOINCREMENT value. Returns false only
     * when insert reports failure with -1.
     */
    fun addNewCustomer(customers: Customers): Boolean {
        val values = ContentValues().apply {
            put(NAME, customers.name)
            put(PHONE, customers.phone)
            put(BUDGE, customers.budge)
            put(AREA, customers.area)
            put(AGE, customers.age)
            put(REGION, customers.region)
            put(ROOM, customers.room)
            put(UNIT, customers.unit)
            put(FLOOR, customers.floor)
            put(PRIORITY_FEATURES, customers.priority_features)
            put(SPECIAL_FEATURES, customers.special_features)
            put(RECORD_DATE, customers.record_date)
            put(FOLLOW_DATE, customers.follow_date)
            put(RECORD_DATE_GREGORIAN, customers.record_date_gregorian)
            put(FOLLOW_DATE_GREGORIAN, customers.follow_date_gregorian)
            put(NOTES, customers.notes)
            // rate is stored as its string form, matching the TEXT column type.
            put(RATE, customers.rate.toString())

        }

        sqLiteDatabase = this.writableDatabase
        return sqLiteDatabase.insert(TBL_NAME, null, values) != -1L
    }


    /**
     * Returns an empty list when the table has no rows, because moveToFirst is then false and the
     * loop never runs.
     */
    fun getCustomersList(): ArrayList<Customers> {
        sqLiteDatabase = this.readableDatabase
        val customersArrayList = ArrayList<Customers>()

        val cursor = sqLiteDatabase.rawQuery(" select * from $TBL_NAME", null)
        if (cursor.moveToFirst()) {
            do {

                // Index 0 is the id column and indexes 1 to 17 follow CREATE_TABLE order, so index
                // 1 is name and index 17 is rate. Adding or reordering columns shifts these
                // positions.
                val customers = Customers(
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
                    cursor.getString(17)
                )


                customersArrayList.add(customers)

            } while (cursor.moveToNext())
        }
        cursor.close()
        return customersArrayList
    }

    /**
     * Because id is the primary key, the list holds at most one entry. SQLite applies numeric
     * affinity to the bound text before comparing it to the INTEGER column, so "5" matches the row
     * with id 5.
     */
    fun getCustomerData(cid: String): ArrayList<Customers>{

        sqLiteDatabase = this.readableDatabase
        val customersArrayList = ArrayList<Customers>()
        val cursor = sqLiteDatabase.rawQuery("SELECT * FROM $TBL_NAME WHERE id="+"?",
            arrayOf(cid))
        if (cursor.moveToFirst()) {
            do {

                val customers = Customers(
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
                    cursor.getString(17)
                )

                customersArrayList.add(customers)


            } while (cursor.moveToNext())
        }
        cursor.close()

        return customersArrayList
    }

    /**
     * Matches the row on the id column, using the string form of customers.id as the bound
     * argument.
     */
    fun delete(customers: Customers) {
        sqLiteDatabase = writableDatabase
        sqLiteDatabase.delete(
            TBL_NAME,
            "$ID = ? ",
            arrayOf(customers.id.toString())
        )
    }

    /**
     * Empties the table but keeps it. SQLite's AUTOINCREMENT counter is not reset, so later
     * inserts continue from the highest id ever used.
     */
    fun deleteAll() {
        sqLiteDatabase = writableDatabase
        sqLiteDatabase.execSQL("delete from $TBL_NAME")
    }

    /**
     * Removes the whole database file through the given context, then shows a short toast.
     */
    fun deleteDatabase(mContext: Context) {
        mContext.deleteDatabase(DB_NAME)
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
        const val DB_NAME = "add_new_customer_sell_temp.db"
        /**
         * Raising this value triggers onUpgrade, which discards all rows.
         */
        const val DATABASE_VERSION = 1
        const val TBL_NAME = "add_new_customer_sell_temp"

        /**
         * One handle shared by all instances of this helper, reassigned at the start of each
         * method that uses it.
         */
        lateinit var  sqLiteDatabase: SQLiteDatabase


        const val ID = "id"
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
         * The columns after id are declared in the order that the readers expect by position.
         */
        private const val CREATE_TABLE = " CREATE TABLE " +
                TBL_NAME + "(" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                NAME + " TEXT  , " +
                PHONE + " TEXT  , " +
                BUDGE + " TEXT  , " +
                AREA + " TEXT  , " +
                AGE + " TEXT  , " +
                REGION + " TEXT  , " +
                ROOM + " TEXT  , " +
                UNIT + " TEXT  , " +
                FLOOR + " TEXT  , " +
                PRIORITY_FEATURES + " TEXT  , " +
                SPECIAL_FEATURES + " TEXT  , " +
                RECORD_DATE + " TEXT  , " +
                FOLLOW_DATE + " TEXT  , " +
                RECORD_DATE_GREGORIAN + " TEXT  , " +
                FOLLOW_DATE_GREGORIAN + " TEXT  , " +
                NOTES + " TEXT  , " +
                RATE + " TEXT " +
                ");"

    }
}
