/*
 * Stores rental customer records in one SQLite table and offers insert, lookup, search, filter,
 * update, delete, count, and whole-file backup and restore. Every reader runs SQL through a cursor
 * and rebuilds Customers objects by column position, so the column order fixed in CREATE_TABLE
 * governs all of them. The methods share three companion fields. sqLiteDatabase is reassigned
 * before each use. mContext is set by whichever instance was built last and is used for toasts and
 * file paths. conditions is the WHERE text that getFilterResult rebuilds on each call. importDB
 * and deleteDatabase close the helper first, so the next database access reopens the file.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast
import com.miravan.model.Customers
import com.miravan.model.FilterModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Takes the context both for SQLiteOpenHelper and, through init, for the shared mContext; a null
 * factory gives the platform's default cursors.
 */
class DBHelperCustomerRent(var context: Context, factory: SQLiteDatabase.CursorFactory?) : SQLiteOpenHelper(context,
    DB_NAME, factory,
    DATABASE_VERSION
) {
    init {
        // backup and importDB read mContext, also when the database file already exists.
        mContext = context
    }

    /**
     * Runs only when the database file does not exist yet.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Raising DATABASE_VERSION leads here: the table is dropped and recreated empty, so every
        // stored customer is discarded rather than carried over.
        db.execSQL(" DROP TABLE IF EXISTS " + TBL_NAME + " ")
        onCreate(db)
    }

    /**
     * Builds one row from the Customers fields and inserts it. cid is never set here, so it stays
     * null, and id is assigned by AUTOINCREMENT. rate is stored as its toString() text because
     * every column is TEXT.
     */
    fun addNewCustomer(customers: Customers): Boolean {
        val values = ContentValues()
        values.put(NAME, customers.name)
        values.put(PHONE, customers.phone)
        values.put(DEPOSIT, customers.deposit)
        values.put(RENT, customers.rent)
        values.put(AREA, customers.area)
        values.put(AGE, customers.age)
        values.put(REGION, customers.region)
        values.put(ROOM, customers.room)
        values.put(UNIT, customers.unit)
        values.put(FLOOR, customers.floor)
        values.put(PRIORITY_FEATURES, customers.priority_features)
        values.put(SPECIAL_FEATURES, customers.special_features)
        values.put(RECORD_DATE, customers.record_date)
        values.put(FOLLOW_DATE, customers.follow_date)
        values.put(RECORD_DATE_GREGORIAN, customers.record_date_gregorian)
        values.put(FOLLOW_DATE_GREGORIAN, customers.follow_date_gregorian)
        values.put(NOTES, customers.notes)
        values.put(RATE, customers.rate.toString())
        sqLiteDatabase = this.writableDatabase
        val insert: Long = sqLiteDatabase.insert(TBL_NAME, null, values)
        // insert returns -1 when the row could not be written, so false means failure and any
        // other value is the new row id.
        return insert != -1L
    }

    /**
     * Returns every row as Customers. An empty table gives an empty list, since moveToFirst is
     * false and the loop is skipped.
     */
    fun getCustomersList(): ArrayList<Customers> {
        sqLiteDatabase = this.readableDatabase
        val customersArrayList = ArrayList<Customers>()
        val query = " select * from $TBL_NAME "
        val c = sqLiteDatabase.rawQuery(query, null)
        if (c.moveToFirst()) {
            do {
                // With select *, columns come back in CREATE_TABLE order. Index 0 is id, 1 is
                // cid, and so on up to 19 for rate. Adding or reordering columns
                // shifts every index below.
                val cid = c.getString(1)
                val name = c.getString(2)
                val phone = c.getString(3)
                val deposit = c.getString(4)
                val rent = c.getString(5)
                val area = c.getString(6)
                val age = c.getString(7)
                val region = c.getString(8)
                val room = c.getString(9)
                val unit = c.getString(10)
                val floor = c.getString(11)
                val priorityFeatures = c.getString(12)
                val specialFeatures = c.getString(13)
                val recordDate = c.getString(14)
                val followDate = c.getString(15)
                val recordDateGregorian = c.getString(16)
                val followDateGregorian = c.getString(17)
                val notes = c.getString(18)
                val rate = c.getString(19)
                // Column 0 (id) goes first and cid second, matching the Customers constructor
                // order used by every reader in this class.
                val customers = Customers(c.getString(0), cid, name, phone, deposit, rent, area, age, region, room,
                    unit, floor, priorityFeatures, specialFeatures,
                    recordDate, followDate, recordDateGregorian, followDateGregorian, notes, rate)
                customersArrayList.add(customers)
            } while (c.moveToNext())
        }
        c.close()
        return customersArrayList
    }
    /**
     * Finds rows where name, phone or region contains textToFind anywhere, through three bound
     * LIKE patterns. For example, textToFind 12 becomes %12% and matches phone 0912. An empty
     * string turns every pattern into %%, which matches each row with at least one of the three
     * columns non-null. A % or _ inside textToFind still acts as a wildcard.
     */
    fun getSearchResult(textToFind: String): ArrayList<Customers> {
        sqLiteDatabase = this.readableDatabase
        val v = ArrayList<Customers>()
        var query =
            " SELECT * FROM " + TBL_NAME + " WHERE " + NAME + " LIKE ? OR " + PHONE + " LIKE ? OR " + REGION + " LIKE ?"

        val mCursor = sqLiteDatabase.rawQuery(query, arrayOf("%$textToFind%", "%$textToFind%", "%$textToFind%"))

        if (mCursor.moveToFirst()) {
            do {
                val cid = mCursor.getString(1)
                val name = mCursor.getString(2)
                val phone = mCursor.getString(3)
                val deposit = mCursor.getString(4)
                val rent = mCursor.getString(5)
                val area = mCursor.getString(6)
                val age = mCursor.getString(7)
                val region = mCursor.getString(8)
                val room = mCursor.getString(9)
                val unit = mCursor.getString(10)
                val floor = mCursor.getString(11)
                val priorityFeatures = mCursor.getString(12)
                val specialFeatures = mCursor.getString(13)
                val recordDate = mCursor.getString(14)
                val followDate = mCursor.getString(15)
                val recordDateGregorian = mCursor.getString(16)
                val followDateGregorian = mCursor.getString(17)
                val notes = mCursor.getString(18)
                val rate = mCursor.getString(19)
                val customers = Customers(mCursor.getString(0), cid, name, phone, deposit, rent, area, age, region, room,
                    unit, floor, priorityFeatures, specialFeatures,
                    recordDate, followDate, recordDateGregorian, followDateGregorian, notes, rate)
                v.add(customers)
            } while (mCursor.moveToNext())
        }
        mCursor.close()
        return v
    }

    /**
     * Looks up one row by primary key. The list has zero or one entry, never more, because id is
     * unique.
     */
    fun getSearchCustomer(index: String): ArrayList<Customers> {
        sqLiteDatabase = this.readableDatabase
        val customersArrayList = ArrayList<Customers>()
        val query = "SELECT * FROM " + TBL_NAME + " WHERE " + ID + "=?"
        val c = sqLiteDatabase.rawQuery(query, arrayOf(index))
        if (c.moveToFirst()) {
            do {
                val cid = c.getString(1)
                val name = c.getString(2)
                val phone = c.getString(3)
                val deposit = c.getString(4)
                val rent = c.getString(5)
                val area = c.getString(6)
                val age = c.getString(7)
                val region = c.getString(8)
                val room = c.getString(9)
                val unit = c.getString(10)
                val floor = c.getString(11)
                val priorityFeatures = c.getString(12)
                val specialFeatures = c.getString(13)
                val recordDate = c.getString(14)
                val followDate = c.getString(15)
                val recordDateGregorian = c.getString(16)
                val followDateGregorian = c.getString(17)
                val notes = c.getString(18)
                val rate = c.getString(19)
                val customers = Customers(c.getString(0), cid, name, phone, deposit, rent, area, age, region, room,
                    unit, floor, priorityFeatures, specialFeatures,
                    recordDate, followDate, recordDateGregorian, followDateGregorian, notes, rate)
                customersArrayList.add(customers)
            } while (c.moveToNext())
        }
        c.close()
        return customersArrayList
    }

    /**
     * Supplies region choices: one FilterModel per distinct region value, pairing the smallest id
     * in that group with the region text. Rows with a null region fall into one shared group.
     */
    fun getRegions(): ArrayList<FilterModel> {
        sqLiteDatabase = readableDatabase
        val filterArrayList = ArrayList<FilterModel>()
        // Grouping by region yields one row per region, carrying the lowest id of that region.
        val query = " SELECT MIN($ID),$REGION FROM $TBL_NAME GROUP BY $REGION "
        val c = sqLiteDatabase.rawQuery(query, null)
        if (c.moveToFirst()) {
            do {
                val id = c.getString(0)
                val reg = c.getString(1)
                val filterModel = FilterModel(id, reg)
                filterArrayList.add(filterModel)
            } while (c.moveToNext())
        }
        c.close()
        return filterArrayList
    }

    /**
     * Builds a WHERE clause from the non-empty arguments. Each one adds its own clause ending in
     * AND and appends its value to args in the same order as its ? placeholder. A null or empty
     * argument adds nothing, and if all are empty the query returns every row.
     */
    fun getFilterResult(
        min_deposit: String?,
        max_deposit: String?,
        min_rent: String?,
        max_rent: String?,
        min_area: String?,
        max_area: String?,
        min_age: String?,
        max_age: String?,
        min_floor: String?,
        max_floor: String?,
        region: String?
    ): ArrayList<Customers> {
        // conditions lives in the companion, so it must be cleared here or the clauses from the
        // previous call would be kept.
        conditions = ""
        // filter values are bound as query arguments
        val args = ArrayList<String>()
        if (!min_deposit.isNullOrEmpty()) {
            // CAST gives the expression INTEGER affinity, so SQLite converts the bound text to a
            // number and compares numerically. Without it, TEXT values compare as strings, where
            // 900 sorts above 1000.
            conditions += "CAST($DEPOSIT AS INTEGER) >=? AND "
            args.add(min_deposit)
        }
        if (!max_deposit.isNullOrEmpty()) {
            conditions += "CAST($DEPOSIT AS INTEGER) <=? AND "
            args.add(max_deposit)
        }
        if (!min_rent.isNullOrEmpty()) {
            conditions += "CAST($RENT AS INTEGER) >=? AND "
            args.add(min_rent)
        }
        if (!max_rent.isNullOrEmpty()) {
            conditions += "CAST($RENT AS INTEGER) <=? AND "
            args.add(max_rent)
        }
        if (!min_area.isNullOrEmpty()) {
            // Area is cast to REAL so fractional values such as 85.5 keep their decimals in the
            // comparison.
            conditions += "CAST($AREA AS REAL) >=? AND "
            args.add(min_area)
        }
        if (!max_area.isNullOrEmpty()) {
            conditions += "CAST($AREA AS REAL) <=? AND "
            args.add(max_area)
        }
        if (!min_age.isNullOrEmpty()) {
            conditions += "CAST($AGE AS INTEGER) >=? AND "
            args.add(min_age)
        }
        if (!max_age.isNullOrEmpty()) {
            conditions += "CAST($AGE AS INTEGER) <=? AND "
            args.add(max_age)
        }
        if (!min_floor.isNullOrEmpty()) {
            // Floor bounds accept comma lists, joined with OR inside parentheses so the whole list
            // acts as one AND term. For min_floor 2,5 this adds (CAST(floor AS INTEGER) >=? OR
            // CAST(floor AS INTEGER) >=?) AND, with args 2 and 5. Trailing empty pieces are
            // dropped, so 2,5, acts like 2,5, and a value made only of commas yields no clause at
            // all.
            val split =
                min_floor.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var i = 0
            while (i < split.size) {
                val item = split[i]
                conditions += (if (i == 0) "(" else "") + "CAST($FLOOR AS INTEGER) >=?" + (if (i == split.size - 1) ") AND " else " OR ")
                args.add(item)
                i++
            }
        }
        if (!max_floor.isNullOrEmpty()) {
            val split =
                max_floor.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var i = 0
            while (i < split.size) {
                val item = split[i]
                conditions += (if (i == 0) "(" else "") + "CAST($FLOOR AS INTEGER) <=?" + (if (i == split.size - 1) ") AND " else " OR ")
                args.add(item)
                i++
            }
        }
        // Region matches are exact and any listed region passes. For example, north,south gives
        // (region =? OR region =?) with args north and south.
        if (!region.isNullOrEmpty()) {
            val split =
                region.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var i = 0
            while (i < split.size) {
                val item = split[i]
                conditions += (if (i == 0) "(" else "") + "$REGION =?" + (if (i == split.size - 1) ") AND " else " OR ")
                args.add(item)
                i++
            }
        }
        // removeSuffix strips only the last trailing AND, leaving valid SQL. The !! holds because
        // conditions was set to an empty string at the start.
        val query = " select * from " + TBL_NAME + (if (conditions!!.isEmpty()) "" else " where " + conditions!!.removeSuffix("AND "))
        println(query)
        sqLiteDatabase = readableDatabase
        val customersArrayList = ArrayList<Customers>()
        // args holds values in the order the clauses were appended, which is the order of the ?
        // marks in query.
        val c = sqLiteDatabase.rawQuery(query, args.toTypedArray())
        if (c.moveToFirst()) {
            do {
                val cid = c.getString(1)
                val name = c.getString(2)
                val phone = c.getString(3)
                val deposit = c.getString(4)
                val rent = c.getString(5)
                val area = c.getString(6)
                val age = c.getString(7)
                val region = c.getString(8)
                val room = c.getString(9)
                val unit = c.getString(10)
                val floor = c.getString(11)
                val priorityFeatures = c.getString(12)
                val specialFeatures = c.getString(13)
                val recordDate = c.getString(14)
                val followDate = c.getString(15)
                val recordDateGregorian = c.getString(16)
                val followDateGregorian = c.getString(17)
                val notes = c.getString(18)
                val rate = c.getString(19)
                val customers = Customers(c.getString(0), cid, name, phone, deposit, rent, area, age, region, room,
                    unit, floor, priorityFeatures, specialFeatures,
                    recordDate, followDate, recordDateGregorian, followDateGregorian, notes, rate)
                customersArrayList.add(customers)
            } while (c.moveToNext())
        }
        c.close()
        return customersArrayList
    }

    /**
     * Rewrites the editable fields of the row whose id matches; cid, both record dates and both
     * follow dates are left as stored. A null argument stores SQL NULL for that column. Returns
     * true when at least one row changed, so an unknown id gives false.
     */
    fun updateCustomersList(
        id: String, name: String?, phone: String?, deposit: String?, rent: String?,
        area: String?, age: String?, region: String?, room: String?, unit: String?,
        rate: String?, priority_features: String?, special_features: String?, notes: String?,
        floor: String?
    ): Boolean {
        val values = ContentValues()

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
        values.put(NOTES, notes)
        values.put(RATE, rate)
        sqLiteDatabase = this.writableDatabase
        val i = sqLiteDatabase.update(
            TBL_NAME,

            values,
            "$ID = ?",
            arrayOf<String>(id)
        )

        return i > 0
    }

    /**
     * Stamps the follow-up dates on rows matched by name, not id, so every row sharing that exact
     * name is updated. Returns false when no row has that name.
     */
    fun updateFollowDate(
        name: String,
        today_date: String?,
        today_date_gregorian: String?
    ): Boolean {
        val values = ContentValues()
        values.put(FOLLOW_DATE, today_date)
        values.put(FOLLOW_DATE_GREGORIAN, today_date_gregorian)
        sqLiteDatabase = this.writableDatabase
        val i = sqLiteDatabase.update(
            TBL_NAME,
            values,
            "$NAME = ?",
            arrayOf<String>(name)
        )
        return i > 0
    }

    /**
     * Same lookup as getSearchCustomer: id is bound as text, and the list holds at most one
     * customer.
     */
    fun getCustomerData(id: String): ArrayList<Customers> {
        sqLiteDatabase = this.readableDatabase
        val customersArrayList = ArrayList<Customers>()
        val query = "SELECT * FROM " + TBL_NAME + " WHERE " + ID + "=?"
        val c = sqLiteDatabase.rawQuery(query, arrayOf(id))
        if (c.moveToFirst()) {
            do {
                val cid = c.getString(1)
                val name = c.getString(2)
                val phone = c.getString(3)
                val deposit = c.getString(4)
                val rent = c.getString(5)
                val area = c.getString(6)
                val age = c.getString(7)
                val region = c.getString(8)
                val room = c.getString(9)
                val unit = c.getString(10)
                val floor = c.getString(11)
                val priorityFeatures = c.getString(12)
                val specialFeatures = c.getString(13)
                val recordDate = c.getString(14)
                val followDate = c.getString(15)
                val recordDateGregorian = c.getString(16)
                val followDateGregorian = c.getString(17)
                val notes = c.getString(18)
                val rate = c.getString(19)
                val customers = Customers(c.getString(0), cid, name, phone, deposit, rent, area, age, region, room,
                    unit, floor, priorityFeatures, specialFeatures,
                    recordDate, followDate, recordDateGregorian, followDateGregorian, notes, rate)
                customersArrayList.add(customers)
            } while (c.moveToNext())
        }
        c.close()
        return customersArrayList
    }

    /**
     * Returns the id (column 0) of the last row whose phone equals phon exactly. If no row
     * matches, the result is null.
     */
    fun checkCustomerExist(phon: String): String? {
        var customerId: String? = null

        sqLiteDatabase = this.readableDatabase
        val query = "SELECT * FROM " + TBL_NAME + " WHERE " + PHONE + "=?"
        val c = sqLiteDatabase.rawQuery(query, arrayOf(phon))
        if (c.moveToFirst()) {
            do {
                // Each pass overwrites customerId, so with duplicate phones only the final row's value
                // survives.
                customerId = c.getString(0)
            } while (c.moveToNext())
        }
        c.close()
        return customerId
    }

    /**
     * Removes the row with this id. Returns true only if a row was deleted, so a second call with
     * the same id returns false.
     */
    fun delete(id: String): Boolean {
        sqLiteDatabase = this.writableDatabase
        val i = sqLiteDatabase.delete(
            TBL_NAME,
            "$ID = ? ",
            arrayOf<String>(id)
        )
        return i > 0
    }

    /**
     * Empties the table but keeps its structure. Because of AUTOINCREMENT, new rows still get ids
     * above the highest ever used instead of restarting at 1.
     */
    fun deleteAll() {
        sqLiteDatabase = this.writableDatabase
        sqLiteDatabase.execSQL("delete from $TBL_NAME ")
    }

    /**
     * close() runs first so no open connection refers to the file when it is removed. The next
     * database access goes through onCreate and starts with an empty table.
     */
    fun deleteDatabase(mContext: Context) {
        close()
        mContext.deleteDatabase(DB_NAME)
        Toast.makeText(mContext, "دیتابیس حذف شد ", Toast.LENGTH_SHORT).show()
    }

    /**
     * Counts rows with COUNT(*), which returns one row even on an empty table; the zero default
     * only applies if the cursor has no row. Unlike the other readers, it keeps the database in a
     * local variable rather than in sqLiteDatabase.
     */
    val allCount: Int
        get() {
            var allCount = 0
            val selectQuery = " SELECT count (*) FROM $TBL_NAME "
            val sqdb = readableDatabase
            val cursor = sqdb.rawQuery(selectQuery, null)
            if (cursor.moveToFirst()) {
                allCount = cursor.getInt(0)
            }
            cursor.close()
            return allCount
        }

    /**
     * Copies the database file byte for byte to outFileName, replacing anything already there, and
     * reports the outcome with a toast. Any exception, including a missing source file or a null
     * outFileName, is caught, shown as the retry toast and printed.
     */
    fun backup(outFileName: String?) {

        //database path
        val inFileName = mContext.getDatabasePath(DB_NAME).toString()
        try {
            val dbFile = File(inFileName)
            FileInputStream(dbFile).use { fis ->

            // Open the backup file as the output stream
            FileOutputStream(outFileName).use { output ->

            // Transfer bytes from the input file to the output file
            val buffer = ByteArray(1024)
            var length: Int
            // read returns -1 at end of file, so the loop ends there. length limits each write to
            // the bytes actually read, since the last chunk is usually shorter than 1024.
            while (fis.read(buffer).also { length = it } > 0) {
                output.write(buffer, 0, length)
            }

            // Close the streams
            output.flush()
            output.close()
            fis.close()
            }
            }
            Toast.makeText(mContext, "Backup Completed", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(mContext, "Unable to backup database. Retry", Toast.LENGTH_SHORT)
                .show()
            e.printStackTrace()
        }
    }

    /**
     * Overwrites the database file with the file at inFileName. The helper is closed first, so the
     * next call to readableDatabase or writableDatabase opens the replaced file instead of keeping
     * the old connection. Because the input stream opens before the output, a missing or null
     * source fails before the database file is touched, ending in the retry toast.
     */
    fun importDB(inFileName: String?) {
        val dbPath = mContext.getDatabasePath(DB_NAME).toString()
        close()
        try {
            val newDB = File(inFileName)
            FileInputStream(newDB).use { myDB ->
            FileOutputStream(dbPath).use { os ->

            // transfer bytes from the inputfile to the outputfile
            val buffer = ByteArray(1024)
            var length: Int
            while (myDB.read(buffer).also { length = it } > 0) {
                os.write(buffer, 0, length)
            }

            // Close the streams
            os.flush()
            os.close()
            myDB.close()
            }
            }
            Toast.makeText(mContext, "Import Completed", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(mContext, "Unable to import database. Retry", Toast.LENGTH_SHORT)
                .show()
            e.printStackTrace()
        }
    }



    companion object {
        /**
         * Raising this number makes onUpgrade run on existing installs, which drops and recreates
         * the table.
         */
        const val DATABASE_VERSION = 1
        /**
         * File name used for the helper, for getDatabasePath in backup and importDB, and for
         * deleteDatabase.
         */
        const val DB_NAME = "add_new_customer_rent.db"
        const val TBL_NAME = "add_new_customer_rent"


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
        const val NOTES = "notes"
        const val RATE = "rate"
        const val RECORD_DATE_GREGORIAN = "record_date_gregorian"
        const val FOLLOW_DATE_GREGORIAN = "follow_date_gregorian"

        /**
         * Column order here fixes the cursor indices 0 to 19 that every reader uses with select *.
         * All columns except id are TEXT, so the numeric filters rely on CAST.
         */
        private const val CREATE_TABLE = (" CREATE TABLE " + TBL_NAME + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + CID + " TEXT , "
                + NAME + " TEXT  , "
                + PHONE + " TEXT  , "
                + DEPOSIT + " TEXT  , "
                + RENT + " TEXT  , "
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
                + RATE + " TEXT " + ");")
        /**
         * WHERE text built by getFilterResult. Because it is in the companion, every instance
         * shares it, and it is reset at the start of each filter call.
         */
        var conditions: String? = null
        /**
         * Assigned from readableDatabase or writableDatabase at the start of each method before
         * use. Reading it before any such method has run throws, because it is lateinit.
         */
        lateinit var sqLiteDatabase: SQLiteDatabase
        /**
         * Set in init, so it holds the context of the most recently constructed helper. backup and
         * importDB use it for paths and toasts.
         */
        lateinit var mContext: Context
    }
}
