/*
 * Keeps a local SQLite table of task records and converts between its rows and CalendarModel
 * objects. Each row holds 24 text columns plus an auto-numbered id. Three insert methods build a
 * ContentValues either from one CalendarModel or from caller arguments mixed with the first
 * element of a list; all three write done as "0" and report success from the insert result. Other
 * methods list, count or remove rows, and deleteDatabase closes the helper and removes the whole
 * file. Most row methods open the database themselves and store it in the shared companion field,
 * while getAllCount uses a local reference instead.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast
import com.miravan.model.CalendarModel
import java.util.ArrayList

class DBHelperTaskTemp(context: Context, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, DB_NAME, factory, DATABASE_VERSION) {

    companion object {
        /**
         * One field serves all instances of this class. It is reassigned on every call, so it
         * holds only the connection the latest method opened.
         */
        lateinit var sqLiteDatabase: SQLiteDatabase
        // Database Version
        const val DATABASE_VERSION = 1

        // Database Name
        const val DB_NAME= "add_task_temp.db"

        // Table Name
        const val TBL_NAME= "add_task_temp"

        const val ID = "id"
        const val TID = "tid"
        const val TITLE = "title"
        const val NAME = "name"
        const val PHONE = "phone"
        const val REPEAT_TIME = "repeat_time"
        const val NOTE = "note"
        const val DATE = "date"
        const val TIME = "time"
        const val ADDRESS = "address"
        const val BUDGE = "budge"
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
        const val KEYWORD = "keyword"
        const val NUM = "num"
        const val DONE = "done"
        const val RATE = "rate"

        /**
         * The column order here fixes the positions getTasksList reads, from id at 0 through rate
         * at 24.
         */
        private const val CREATE_TABLE = " CREATE TABLE $TBL_NAME($ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "$TID TEXT  ,$TITLE TEXT  ,$NAME TEXT  , $PHONE TEXT  , $REPEAT_TIME TEXT  , $NOTE TEXT  , $DATE TEXT  , $TIME TEXT  , $ADDRESS TEXT  , $BUDGE TEXT  , $DEPOSIT TEXT  , $RENT TEXT  , $AREA TEXT  , $AGE TEXT  , $REGION TEXT  , $ROOM TEXT  , $UNIT TEXT  , $FLOOR TEXT  , $PRIORITY_FEATURES TEXT  , $SPECIAL_FEATURES TEXT  , $KEYWORD TEXT  , $NUM TEXT  , $DONE TEXT  , " +
            "$RATE TEXT );"
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any DATABASE_VERSION increase discards all stored rows rather than migrating them.
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME")

        onCreate(db)
    }

    /**
     * Copies every field except tid from the model, so tid is stored as NULL. done is always
     * written as "0", whatever the model holds.
     */
    fun addNewTask(calendar: CalendarModel): Boolean {
        val values = ContentValues()
        values.put(TITLE, calendar.title)
        values.put(NAME, calendar.name)
        values.put(PHONE, calendar.phone)
        values.put(REPEAT_TIME, calendar.repeat)
        values.put(NOTE, calendar.note)
        values.put(DATE, calendar.date)
        values.put(TIME, calendar.time)
        values.put(ADDRESS, calendar.address)
        values.put(BUDGE, calendar.budge)
        values.put(DEPOSIT, calendar.deposit)
        values.put(RENT, calendar.rent)
        values.put(AREA, calendar.area)
        values.put(AGE, calendar.age)
        values.put(REGION, calendar.region)
        values.put(ROOM, calendar.room)
        values.put(UNIT, calendar.unit)
        values.put(FLOOR, calendar.floor)
        values.put(PRIORITY_FEATURES, calendar.priority_features)
        values.put(SPECIAL_FEATURES, calendar.special_features)
        values.put(KEYWORD, calendar.key)
        values.put(NUM, calendar.num)
        values.put(DONE, "0")
        values.put(RATE, calendar.rate)

        sqLiteDatabase = this.writableDatabase
        // Returns true only when insert did not return -1.
        return sqLiteDatabase.insert(TBL_NAME, null, values) != -1L
    }

    /**
     * Reads each row by column position, so indexes 0 to 24 must keep matching CREATE_TABLE. An
     * empty table yields an empty list.
     */
    fun getTasksList(): ArrayList<CalendarModel> {
        sqLiteDatabase = this.readableDatabase
        val ls= ArrayList<CalendarModel>()
        val cursor = sqLiteDatabase.rawQuery("SELECT * FROM $TBL_NAME", null)
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getString(0)
                val tid = cursor.getString(1)
                val title = cursor.getString(2)
                val name= cursor.getString(3)
                val phone= cursor.getString(4)
                val repeat_time= cursor.getString(5)
                val note = cursor.getString(6)
                val date = cursor.getString(7)
                val time= cursor.getString(8)
                val address= cursor.getString(9)
                val budge= cursor.getString(10)
                val deposit = cursor.getString(11)
                val rent= cursor.getString(12)
                val area= cursor.getString(13)
                val age = cursor.getString(14)
                val region= cursor.getString(15)
                val room= cursor.getString(16)
                val unit= cursor.getString(17)
                val floor = cursor.getString(18)
                val priority_features= cursor.getString(19)
                val special_features= cursor.getString(20)
                val keyword = cursor.getString(21)
                val num= cursor.getString(22)
                val done= cursor.getString(23)
                val rate= cursor.getString(24)

                // The arguments follow the column order, so the constructor receives id first and
                // rate last.
                ls.add(CalendarModel(id,tid,title,name,phone,repeat_time,note,date,time,address,
                    budge,deposit,rent,area,age,region,room,unit,floor,priority_features,
                    special_features,keyword,num,done,rate))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return ls
    }

    /**
     * Builds a row whose tid, name, phone, address, date, time and note come from the arguments,
     * with every other field copied from calendar[0]. An empty list throws
     * IndexOutOfBoundsException before anything is written, and any extra elements are ignored.
     */
    fun addKarshenasi(calendar: ArrayList<CalendarModel>, id: String?, name: String?, phone: String?
                      , address: String?, date: String?, time: String?, note: String?): Boolean {
        val values = ContentValues()
        values.put(TID, id)
        values.put(TITLE, calendar[0].title)
        values.put(NAME, name)
        values.put(PHONE, phone)
        values.put(REPEAT_TIME, calendar[0].repeat)
        values.put(NOTE, note)
        values.put(DATE, date)
        values.put(TIME, time)
        values.put(ADDRESS, address)
        values.put(BUDGE, calendar[0].budge)
        values.put(DEPOSIT, calendar[0].deposit)
        values.put(RENT, calendar[0].rent)
        values.put(AREA, calendar[0].area)
        values.put(AGE, calendar[0].age)
        values.put(REGION, calendar[0].region)
        values.put(ROOM, calendar[0].room)
        values.put(UNIT, calendar[0].unit)
        values.put(FLOOR, calendar[0].floor)
        values.put(PRIORITY_FEATURES, calendar[0].priority_features)
        values.put(SPECIAL_FEATURES, calendar[0].special_features)
        values.put(KEYWORD, calendar[0].key)
        values.put(NUM, calendar[0].num)
        values.put(DONE, "0")
        values.put(RATE, calendar[0].rate)

        sqLiteDatabase = this.writableDatabase
        return sqLiteDatabase.insert(TBL_NAME, null, values) != -1L
    }

    /**
     * Follows the same pattern as addKarshenasi, but here tid, title, repeat time, date, time and
     * note come from the arguments. Name, phone, address and the remaining fields are taken from
     * calendar[0], and an empty list throws IndexOutOfBoundsException.
     */
    fun addPersonal(calendar: ArrayList<CalendarModel>, id: String?, title: String?, repeat: String?
                    , date: String?, time: String?, note: String?): Boolean {
        val values = ContentValues()
        values.put(TID, id)
        values.put(TITLE, title)
        values.put(NAME, calendar[0].name)
        values.put(PHONE, calendar[0].phone)
        values.put(REPEAT_TIME, repeat)
        values.put(NOTE, note)
        values.put(DATE, date)
        values.put(TIME, time)
        values.put(ADDRESS, calendar[0].address)
        values.put(BUDGE, calendar[0].budge)
        values.put(DEPOSIT, calendar[0].deposit)
        values.put(RENT, calendar[0].rent)
        values.put(AREA, calendar[0].area)
        values.put(AGE, calendar[0].age)
        values.put(REGION, calendar[0].region)
        values.put(ROOM, calendar[0].room)
        values.put(UNIT, calendar[0].unit)
        values.put(FLOOR, calendar[0].floor)
        values.put(PRIORITY_FEATURES, calendar[0].priority_features)
        values.put(SPECIAL_FEATURES, calendar[0].special_features)
        values.put(KEYWORD, calendar[0].key)
        values.put(NUM, calendar[0].num)
        values.put(DONE, "0")
        values.put(RATE, calendar[0].rate)

        sqLiteDatabase = this.writableDatabase
        return sqLiteDatabase.insert(TBL_NAME, null, values) != -1L
    }

    fun delete(id: String): Boolean {
        sqLiteDatabase = this.writableDatabase
        // delete returns the number of rows removed. Because id is the primary key, that count is
        // 1 for a matching id, and the method returns false when no row has it.
        return sqLiteDatabase.delete(TBL_NAME, "$ID = ? ", arrayOf(id)) > 0
    }

    fun deleteAll() {
        sqLiteDatabase = this.writableDatabase
        // Empties the table but leaves the table and its AUTOINCREMENT counter in place, so later
        // ids keep rising.
        sqLiteDatabase.execSQL("delete from $TBL_NAME")

    }

    fun deleteDatabase(mContext: Context) {
        // Closing first releases the open connection before the file is removed. The next call to
        // writableDatabase or readableDatabase recreates the file and runs onCreate. The toast is
        // shown whether or not the deletion succeeded.
        close()
        mContext.deleteDatabase(DB_NAME)
        Toast.makeText(mContext, "دیتابیس حذف شد ", Toast.LENGTH_SHORT).show()
    }

    /**
     * Counts rows in SQL instead of loading them, and leaves the shared field untouched.
     */
    fun getAllCount(): Int {
        val mDb = this.readableDatabase
        val cursor = mDb.rawQuery(" SELECT count (*) FROM $TBL_NAME", null)
        // The query returns a single row holding the number of rows
        val count= if (cursor.moveToFirst()) cursor.getInt(0) else 0
        cursor.close()

        return count
    }


}
