/*
 * Stores sell-side customer records in one SQLite table and reads them back as Customers objects
 * or FilterModel region entries. Constructing the helper also records its Context in a companion
 * field, which backup and importDB read. Each query method opens the database through
 * SQLiteOpenHelper and stores the handle in the shared companion sqLiteDatabase. It then runs an
 * insert, update, delete or parameterised select and turns cursor rows into lists by fixed column
 * index. getFilterResult builds its WHERE clause in the shared conditions string, and backup and
 * importDB copy the raw database file to or from a path.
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
import com.miravan.model.FilterModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * The CursorFactory is passed straight to SQLiteOpenHelper, where null selects the default cursor
 * type; DATABASE_VERSION decides whether onCreate or onUpgrade runs on open.
 */
class  DBHelperCustomerSell(var context: Context, factory: SQLiteDatabase.CursorFactory?) : SQLiteOpenHelper(context, DB_NAME, factory, DATABASE_VERSION) {


    init {
        // backup and importDB read mContext, also when the database file already exists.
        mContext = context
    }

    /**
     * Called by SQLiteOpenHelper when the database is first created; it builds the single table
     * described by CREATE_TABLE.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Dropping the table discards every stored customer, and onCreate then rebuilds the schema
        // empty.
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME")
        onCreate(db)
    }

    /**
     * Maps each Customers field to its column by name and leaves cid unset, so it stays NULL; id
     * comes from AUTOINCREMENT. A failed insert is reported through insert's -1 result and turned
     * into false rather than thrown.
     */
    @SuppressLint("Recycle")
    fun addNewCustomer(customers: Customers): Boolean {
        val values = ContentValues()
        values.put(NAME, customers.name)
        values.put(PHONE, customers.phone)
        values.put(BUDGE, customers.budge)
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
        // rate is stored as its string form because the column is TEXT; getFilterResult later
        // compares it with = against the star filter.
        values.put(RATE, customers.rate.toString())
        sqLiteDatabase = this.writableDatabase
        val r: Long = sqLiteDatabase.insert(TBL_NAME, null, values)
        return r != -1L
    }

    /**
     * Reads every row in table order, unsorted, and builds one Customers per row; an empty table
     * gives an empty list because moveToFirst returns false.
     */
    fun getCustomersList(): ArrayList<Customers> {
        val customersList = ArrayList<Customers>()
        sqLiteDatabase = this.readableDatabase
        val c: Cursor = sqLiteDatabase.rawQuery(" select * from " + TBL_NAME + " ", null)
        if (c.moveToFirst()) {
            do {
                // Column 0 (id), then columns 2 through 18 in CREATE_TABLE order, from name to
                // rate. Reordering the schema shifts every one of these reads.
                val customers = Customers(
                        c.getString(0),
                        c.getString(2),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5),
                        c.getString(6),
                        c.getString(7),
                        c.getString(8),
                        c.getString(9),
                        c.getString(10),
                        c.getString(11),
                        c.getString(12),
                        c.getString(13),
                        c.getString(14),
                        c.getString(15),
                        c.getString(16),
                        c.getString(17),
                        c.getString(18)
                )
                customersList.add(customers)

            } while (c.moveToNext())

        }
        c.close()
        return customersList


    }

    /**
     * Substring search: the same text is bound three times, wrapped in % wildcards, so a row
     * matches if name, phone or region contains it. For example, "12" matches phone "0912345". An
     * empty textToFind becomes "%%" and matches every row whose name, phone or region is non-null.
     */
    @SuppressLint("Recycle")
    fun getSearchResult(textToFind: String): ArrayList<Customers> {

        sqLiteDatabase = this.readableDatabase


        val customersList = ArrayList<Customers>()

        val c: Cursor = sqLiteDatabase.rawQuery(" SELECT * FROM $TBL_NAME WHERE $NAME LIKE ? OR $PHONE LIKE ? OR $REGION LIKE ?", arrayOf("%$textToFind%", "%$textToFind%", "%$textToFind%"))
        if (c.moveToFirst()) {
            do {
                val customers = Customers(
                        c.getString(0),
                        c.getString(2),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5),
                        c.getString(6),
                        c.getString(7),
                        c.getString(8),
                        c.getString(9),
                        c.getString(10),
                        c.getString(11),
                        c.getString(12),
                        c.getString(13),
                        c.getString(14),
                        c.getString(15),
                        c.getString(16),
                        c.getString(17),
                        c.getString(18)
                )
                customersList.add(customers)

            } while (c.moveToNext())

        }
        c.close()


        return customersList


    }

    /**
     * Looks a record up by primary key, and because id is unique the list holds zero or one entry.
     */
    fun getSearchCustomer(index: String): ArrayList<Customers> {

        sqLiteDatabase = this.readableDatabase


        val customersList = ArrayList<Customers>()

        val c: Cursor = sqLiteDatabase.rawQuery("SELECT * FROM $TBL_NAME WHERE $ID=?", arrayOf(index))
        if (c.moveToFirst()) {
            do {
                val customers = Customers(
                        c.getString(0),
                        c.getString(2),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5),
                        c.getString(6),
                        c.getString(7),
                        c.getString(8),
                        c.getString(9),
                        c.getString(10),
                        c.getString(11),
                        c.getString(12),
                        c.getString(13),
                        c.getString(14),
                        c.getString(15),
                        c.getString(16),
                        c.getString(17),
                        c.getString(18)
                )
                customersList.add(customers)

            } while (c.moveToNext())

        }
        c.close()


        return customersList


    }

    /**
     * Builds the region choices for filtering; rows with a NULL region form one group of their
     * own, so an entry with a null region can appear.
     */
    fun getRegions(): ArrayList<FilterModel> {
        sqLiteDatabase = this.readableDatabase
        val regionList = ArrayList<FilterModel>()
        // Grouping by region yields one row per region, carrying the lowest id of that region.
        // FilterModel gets the id first and the region second.
        val c: Cursor = sqLiteDatabase.rawQuery(" SELECT MIN($ID),$REGION FROM $TBL_NAME GROUP BY $REGION", null)

        if (c.moveToFirst()) {
            do {
                val regions = FilterModel(c.getString(0), c.getString(1))
                regionList.add(regions)
            } while (c.moveToNext())
        }
        c.close()
        return regionList
    }

    // Builds the WHERE clause from the non-empty filters
    fun getFilterResult(min_budge: String?, max_budge: String?, min_area: String?, max_area: String?,
                        min_age: String?, max_age: String?,   min_floor: String?, max_floor: String?, region: String?, star: String?): ArrayList<Customers> {
        // conditions lives in the companion object, so it is cleared first; otherwise clauses from
        // the previous call would be prefixed to this one.
        conditions = null
        val args = ArrayList<String>()
        if (min_budge != null)
            if (min_budge.isNotEmpty() && min_budge != "") {
                // The columns are TEXT, so the CAST gives this side integer affinity and the bound
                // string is compared as a number. As text, "900" >= "1000" would hold; with the
                // cast, 900 >= 1000 fails and the row is excluded.
                conditions = " CAST($BUDGE AS INTEGER) >= ?"
                args.add(min_budge)
            }

        if (max_budge != null)
            if (max_budge.isNotEmpty() && max_budge != "") {
                // Each later filter either starts the clause or appends with AND, and pushes its
                // value onto args in the same order, since the ? placeholders are bound by
                // position.
                conditions = if (conditions == null) " CAST($BUDGE AS INTEGER) <= ?" else
                    "$conditions AND CAST($BUDGE AS INTEGER) <= ?"
                args.add(max_budge)


            }


        if (min_area != null)
            if (min_area.isNotEmpty() && min_area != "") {
                conditions = if (conditions == null) " CAST($AREA AS INTEGER) >= ?" else "$conditions AND CAST($AREA AS INTEGER) >= ?"
                args.add(min_area)
            }

        if (max_area != null)
            if (max_area.isNotEmpty() && max_area != "") {
                conditions = if (conditions == null) " CAST($AREA AS INTEGER) <= ?" else "$conditions AND CAST($AREA AS INTEGER) <= ?"
                args.add(max_area)


            }


        if (min_age != null)
            if (min_age.isNotEmpty() && min_age != "") {
                conditions = if (conditions == null) " CAST($AGE AS INTEGER) >= ?" else "$conditions AND CAST($AGE AS INTEGER) >= ?"
                args.add(min_age)


            }


        if (star != null)
            if (star.isNotEmpty() && star != "") {

                // rate is compared as text with no cast, so star must equal the stored string
                // exactly, such as "3".
                conditions = if (conditions == null) " $RATE = ?" else "$conditions AND $RATE = ?"
                args.add(star)

            }


        if (max_age != null)
            if (max_age.isNotEmpty() && max_age != "") {

                conditions = if (conditions == null) " CAST($AGE AS INTEGER) <= ?" else "$conditions AND CAST($AGE AS INTEGER) <= ?"
                args.add(max_age)

            }



        if (min_floor != null)
            if (min_floor.isNotEmpty() && min_floor != "") {
                // Floor, and region below, accept a comma-separated list; trailing empty pieces
                // are dropped, so "2,5," yields ["2","5"].
                var array = min_floor.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // A single value takes the plain form, and joinToString on a one-element array
                // returns that element unchanged.
                if (array.size < 2) {
                    conditions = if (conditions == null) " CAST($FLOOR AS INTEGER) >= ?" else "$conditions AND CAST($FLOOR AS INTEGER) >= ?"
                    args.add(array.joinToString(","))
                } else {
                    // Several values become an OR group in parentheses, so it stays one term among
                    // the AND clauses. "2,5" gives (CAST(floor AS INTEGER) >= ? OR CAST(floor AS
                    // INTEGER) >= ?) with args 2 and 5, so in effect the smallest listed floor
                    // decides.
                    conditions = (if (conditions == null) "" else "$conditions AND ") + array.joinToString(" OR ", " (", ")") { "CAST($FLOOR AS INTEGER) >= ?" }
                    args.addAll(array)

                }

            }

        if (max_floor != null)
            if (max_floor.isNotEmpty() && max_floor != "") {
                var array = max_floor.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (array.size < 2) {
                    conditions = if (conditions == null) " CAST($FLOOR AS INTEGER) <= ?" else "$conditions AND CAST($FLOOR AS INTEGER) <= ?"
                    args.add(array.joinToString(","))
                } else {
                    // Same pattern for the upper bound, where the OR group means the largest
                    // listed floor decides.
                    conditions = (if (conditions == null) "" else "$conditions AND ") + array.joinToString(" OR ", " (", ")") { "CAST($FLOOR AS INTEGER) <= ?" }
                    args.addAll(array)

                }

            }

        if (region != null)
            if (region.isNotEmpty() && region != "") {
                var array = region.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (array.size < 2) {
                    conditions = if (conditions == null) " $REGION = ?" else "$conditions AND $REGION = ?"
                    args.add(array.joinToString(","))
                } else {
                    // "North,South" becomes (region = ? OR region = ?) with args North and South,
                    // matching rows in either region.
                    conditions = (if (conditions == null) "" else "$conditions AND ") + array.joinToString(" OR ", " (", ")") { "$REGION = ?" }
                    args.addAll(array)

                }


            }


        // With no filter set, the query returns every row; otherwise the assembled conditions
        // follow where, and args holds exactly one value per ?.
        val sql = " select * from $TBL_NAME" + if (conditions == null) "" else " where $conditions"
        // The SQL and, further down, the result list are written to standard output, which Android
        // routes to Logcat.
        println(sql)
        sqLiteDatabase = this.readableDatabase
        val customersList = ArrayList<Customers>()
        val c: Cursor = sqLiteDatabase.rawQuery(sql, args.toTypedArray())
        if (c.moveToFirst()) {
            do {
                val customers = Customers(
                        c.getString(0),
                        c.getString(2),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5),
                        c.getString(6),
                        c.getString(7),
                        c.getString(8),
                        c.getString(9),
                        c.getString(10),
                        c.getString(11),
                        c.getString(12),
                        c.getString(13),
                        c.getString(14),
                        c.getString(15),
                        c.getString(16),
                        c.getString(17),
                        c.getString(18)
                )
                customersList.add(customers)

            } while (c.moveToNext())

        }
        c.close()
        println(customersList.toString())
        return customersList


    }

    /**
     * Overwrites the editable columns of the row with the given id, leaving cid and both record
     * and follow dates as they are. A null argument is stored as SQL NULL and clears that column.
     * Returns true only if a row with that id existed.
     */
    @SuppressLint("Recycle")
    fun updateCustomersList(id: String, name: String?, phone: String?, budge: String?, area: String?, age: String?, region: String?, room: String?, unit: String?, rate: String?, priority_features: String?, special_features: String?, notes: String?, floor: String?): Boolean {

        val values = ContentValues()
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
        values.put(NOTES, notes)
        values.put(RATE, rate)
        sqLiteDatabase = this.writableDatabase
        val r = sqLiteDatabase.update(TBL_NAME, values, "$ID = ?", arrayOf(id))
        return r > 0

    }

    /**
     * Matches by name, not id, so every record sharing that name gets the new follow dates;
     * returns true if at least one row changed.
     */
    fun updateFollowDate(name: String, today_date: String?, today_date_gregorian: String?): Boolean {

        val values = ContentValues()
        values.put(FOLLOW_DATE, today_date)
        values.put(FOLLOW_DATE_GREGORIAN, today_date_gregorian)

        sqLiteDatabase = this.writableDatabase
        val r = sqLiteDatabase.update(TBL_NAME, values, "$NAME = ?", arrayOf(name))
        return r > 0

    }

    /**
     * Same primary-key lookup as getSearchCustomer, returning at most one entry.
     */
    fun getCustomerData(id: String): ArrayList<Customers> {
        sqLiteDatabase = this.readableDatabase
        val customersList = ArrayList<Customers>()

        val c: Cursor = sqLiteDatabase.rawQuery("SELECT * FROM $TBL_NAME WHERE $ID=?", arrayOf(id))
        if (c.moveToFirst()) {
            do {
                val customers = Customers(
                        c.getString(0),
                        c.getString(2),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5),
                        c.getString(6),
                        c.getString(7),
                        c.getString(8),
                        c.getString(9),
                        c.getString(10),
                        c.getString(11),
                        c.getString(12),
                        c.getString(13),
                        c.getString(14),
                        c.getString(15),
                        c.getString(16),
                        c.getString(17),
                        c.getString(18)
                )
                customersList.add(customers)

            } while (c.moveToNext())

        }
        c.close()
        return customersList


    }

    /**
     * Returns the id of a record with exactly this phone, or null if there is none. When several
     * rows share the phone, the loop keeps overwriting customerId, so the last row the cursor
     * returns wins.
     */
    fun checkCustomerExist(phon: String): String? {

        sqLiteDatabase = this.readableDatabase

        val c: Cursor = sqLiteDatabase.rawQuery("SELECT * FROM $TBL_NAME WHERE $PHONE=?", arrayOf(phon))
        var customerId: String? = null
        if (c.moveToFirst()) {
            do {
                customerId = c.getString(0)
            } while (c.moveToNext())

        }
        c.close()
        return customerId


    }

    /**
     * Returns false when no row has that id.
     */
    fun delete(id: String): Boolean {
        sqLiteDatabase = this.writableDatabase
        val r = sqLiteDatabase.delete(TBL_NAME, "$ID = ? ", arrayOf(id))
        return r > 0
    }

    /**
     * Removes all rows but keeps the table. AUTOINCREMENT keeps its counter in sqlite_sequence, so
     * new ids continue after the highest one ever used.
     */
    fun deleteAll() {
        sqLiteDatabase = this.writableDatabase
        sqLiteDatabase.execSQL("delete from " + TBL_NAME)
    }

    /**
     * Closes the helper first so its open connection is released before the file is removed. A
     * later readableDatabase or writableDatabase call creates a fresh file and runs onCreate. The
     * parameter shadows the companion mContext, and the toast confirms the deletion.
     */
    fun deleteDatabase(mContext: Context) {
        close()
        mContext.deleteDatabase(DB_NAME);
        Toast.makeText(mContext,"دیتابیس حذف شد ",Toast.LENGTH_SHORT).show()
    }

    fun getAllCount(): Int {
        // Uses a local handle and leaves the shared sqLiteDatabase field unchanged.
        val db: SQLiteDatabase = this.readableDatabase
        val sql: String = " SELECT count (*) FROM $TBL_NAME"
        val cursor: Cursor = db.rawQuery(sql, null)
        // count(*) returns a single row holding the number of records
        val size = if (cursor.moveToFirst()) cursor.getInt(0) else 0
        cursor.close()
        return size
    }


    /**
     * Copies the live database file byte for byte to outFileName in 1024-byte chunks while the
     * helper stays open. Both streams sit in use blocks, so they are closed even when copying
     * throws. Any exception is caught and reported with a toast instead of propagating.
     */
    fun backup(outFileName: String) {
        //database path
        val inFileName = mContext!!.getDatabasePath(DB_NAME).toString()
        try {
            val dbFile = File(inFileName)
            FileInputStream(dbFile).use { fis ->
            // Open the backup file as the output stream
            FileOutputStream(outFileName).use { output ->

            // Transfer bytes from the input file to the output file
            val buffer = ByteArray(1024)
            var length: Int = fis.read(buffer)
            // read returns -1 at end of file, which ends the loop; only the counted bytes are
            // written, so the last partial chunk is not padded.
            while (length > 0) {
                output.write(buffer, 0, length)
                length = fis.read(buffer)
            }
            // Close the streams
            output.flush()
            output.close()
            fis.close()
            }
            }
            Toast.makeText(mContext, "Backup Completed", Toast.LENGTH_SHORT).show()
        } catch (e: java.lang.Exception) {
            Toast.makeText(mContext, "Unable to backup database. Retry", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Overwrites the app's database file with the file at inFileName, using the same chunked copy
     * and toast reporting as backup. close() runs first so the helper drops its connection to the
     * old file, and the next readableDatabase or writableDatabase call opens the copied file.
     */
    fun importDB(inFileName: String) {
        val outFileName = mContext!!.getDatabasePath(DB_NAME).toString()
        close()

        //Open the imported file as the input stream
        try {
            val dbFile = File(inFileName)
            FileInputStream(dbFile).use { fis ->

            // Open the local db as the output stream
            FileOutputStream(outFileName).use { output ->

            // Transfer bytes from the input file to the output file
            val buffer = ByteArray(1024)
            var length: Int = fis.read(buffer)
            while (length > 0) {
                output.write(buffer, 0, length)
                length = fis.read(buffer)
            }
            // Close the streams
            output.flush()
            output.close()
            fis.close()
            }
            }
            Toast.makeText(mContext, "Import Completed", Toast.LENGTH_SHORT).show()
        } catch (e: java.lang.Exception) {
            Toast.makeText(mContext, "Unable to import database. Retry", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Returns an open cursor over all rows, newest id first; the caller owns it and must close it.
     * Columns follow CREATE_TABLE order, as in getCustomersList.
     */
    @SuppressLint("Recycle")
    fun readAll(): Cursor {
        val query: String = "select * from " + TBL_NAME + " order by id desc"
        val MyDatabase: SQLiteDatabase = this.writableDatabase
        return MyDatabase.rawQuery(query, null)

    }

    companion object {
        /**
         * Each constructor call sets this, so it holds the Context of the most recently created
         * helper.
         */
        private var mContext: Context? = null
        const val DATABASE_VERSION = 1
        const val DB_NAME = "add_new_customer_sell.db"
        const val TBL_NAME = "add_new_customer_sell"
        const val ID = "id"
        /**
         * cid is declared in the schema but is not written by addNewCustomer or the update
         * methods, and the readers skip its index 1.
         */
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
         * Scratch state for getFilterResult, shared by all instances.
         */
        var conditions: String? = null
        /**
         * Shared by all instances and reassigned by each method before use; reading it before any
         * method has set it throws UninitializedPropertyAccessException.
         */
        lateinit var sqLiteDatabase: SQLiteDatabase
        /**
         * Every column but id is TEXT, which is why getFilterResult casts budge, area, age and
         * floor for range checks. The cursor readers depend on these positions: id at 0, cid at 1,
         * and name through rate at 2 to 18.
         */
        private const val CREATE_TABLE = " CREATE TABLE " + TBL_NAME + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                CID + " TEXT  , " + NAME + " TEXT  , " + PHONE + " TEXT  , " + BUDGE + " TEXT  , " + AREA + " TEXT  , " + AGE + " TEXT , " + REGION + " TEXT, " + ROOM + " TEXT  , " +
                UNIT + " TEXT  , " + FLOOR + " TEXT , " + PRIORITY_FEATURES + " TEXT , " + SPECIAL_FEATURES + " TEXT  , " + RECORD_DATE + " TEXT  , " + FOLLOW_DATE + " TEXT  , " +
                RECORD_DATE_GREGORIAN + " TEXT  , " + FOLLOW_DATE_GREGORIAN + " TEXT  , " + NOTES + " TEXT  , " + RATE + " TEXT );"
    }


}
