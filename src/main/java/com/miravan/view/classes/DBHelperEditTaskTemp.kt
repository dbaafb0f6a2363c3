/*
 * Keeps a local SQLite table of calendar task records, one row per task, for the edit-task screen.
 * addNewTask writes one row, tasksList reads every row back, and delete, deleteAll and
 * deleteDatabase remove them at growing scope. Rows go into columns in the order set by
 * CREATE_TABLE, and tasksList reads them back by position, so that order and the CalendarModel
 * constructor order must stay in step. Each method that writes or reads rows through the shared
 * companion sqLiteDatabase first sets it to a fresh handle from the helper.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast

import com.miravan.model.CalendarModel

import java.util.ArrayList

class DBHelperEditTaskTemp(
    context: Context,
    factory: SQLiteDatabase.CursorFactory?
) : SQLiteOpenHelper(context, DB_NAME, factory, DATABASE_VERSION) {
    
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }
    
    /**
     * Changing DATABASE_VERSION lands here, and every stored task is dropped, not migrated, before
     * the empty table is built again.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME")
        onCreate(db)
    }
    
    /**
     * Only the first element of calendar is read, so an empty list throws
     * IndexOutOfBoundsException before anything is written. Date and time come from the pickers,
     * not the model. Every new row is stored with done as "0", and id is left to AUTOINCREMENT.
     * Returns false when insert reports -1 for a failed write.
     */
    fun addNewTask(calendar: ArrayList<CalendarModel>, id: String?, datePicker: String?, timePicker: String?): Boolean {
        val values = ContentValues()
        values.put(TID, id)
        values.put(TITLE, calendar[0].title)
        values.put(NAME, calendar[0].name)
        values.put(PHONE, calendar[0].phone)
        values.put(REPEAT_TIME, calendar[0].repeat)
        values.put(NOTE, calendar[0].note)
        values.put(DATE, datePicker)
        values.put(TIME, timePicker)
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
        values.put(RATE, calendar[0].rate.toString())
        sqLiteDatabase = this.writableDatabase
        return sqLiteDatabase.insert(TBL_NAME, null, values) != -1L
    }
    
    /**
     * Runs a new full-table query on each access and builds a new list, so later writes never
     * change a list already returned; an empty table gives an empty list.
     */
    val tasksList: ArrayList<CalendarModel>
        get() {
            val customersArray: ArrayList<CalendarModel> = ArrayList<CalendarModel>()
            sqLiteDatabase = this.readableDatabase
            val cur: Cursor = sqLiteDatabase.rawQuery("SELECT * FROM $TBL_NAME", null)
            
            if (cur.moveToFirst()) {
                do {
                    
                    // Columns are read by index, 0 for id through 24 for rate, in CREATE_TABLE
                    // order. For example, index 7 is date and index 8 is time, so adding or moving
                    // a column shifts every later index.
                    customersArray.add(
                        CalendarModel(
                            cur.getString(0),
                            cur.getString(1),
                            cur.getString(2),
                            cur.getString(3),
                            cur.getString(4),
                            cur.getString(5),
                            cur.getString(6),
                            cur.getString(7),
                            cur.getString(8),
                            cur.getString(9),
                            cur.getString(10),
                            cur.getString(11),
                            cur.getString(12),
                            cur.getString(13),
                            cur.getString(14),
                            cur.getString(15),
                            cur.getString(16),
                            cur.getString(17),
                            cur.getString(18),
                            cur.getString(19),
                            cur.getString(20),
                            cur.getString(21),
                            cur.getString(22),
                            cur.getString(23).toString(),
                            cur.getString(24)
                        )
                    )
                    
                } while (cur.moveToNext())
                
            }
            // The cursor is closed once all rows are copied.
            cur.close()
            
            return customersArray
        }
    
    /**
     * Matches on the autoincrement id column, not tid, so a model whose id has no row deletes
     * nothing.
     */
    fun delete(calendars: CalendarModel) {
        sqLiteDatabase = this.writableDatabase
        sqLiteDatabase.delete(
            TBL_NAME,
            "$ID = ? ",
            arrayOf<String?>(calendars.id.toString())
        )
    }
    
    /**
     * Empties the rows but keeps the table. Because of AUTOINCREMENT, ids given to later rows keep
     * counting up from the old highest id and do not start again at 1.
     */
    fun deleteAll() {
        sqLiteDatabase = this.writableDatabase
        sqLiteDatabase.execSQL("delete from $TBL_NAME")
    }
    
    /**
     * The helper is closed before the file is deleted so no open handle still holds it. The next
     * database access through the helper creates a new file and runs onCreate.
     */
    fun deleteDatabase(mContext: Context) {
        close()
        mContext.deleteDatabase(DB_NAME)
        Toast.makeText(mContext, "دیتابیس حذف شد ", Toast.LENGTH_SHORT).show()
    }
    
    /**
     * Counts rows with a query each time it is read, so the count is current after any insert or
     * delete.
     */
    val allCount: Int
        get() {
            val db = this.readableDatabase
            val cursor = db.rawQuery(" SELECT count (*) FROM $TBL_NAME", null)
            // the count query yields a single row holding the number of records
            val count = if (cursor.moveToFirst()) cursor.getInt(0) else 0
            cursor.close()
            return count
        }
    
    
    companion object {
        
        /**
         * Raising this runs onUpgrade on existing installs, which wipes the table.
         */
        const val DATABASE_VERSION = 1
        
        const val DB_NAME = "edit_task_temp.db"
        const val TBL_NAME: String = "edit_task_temp"
        const val ID = "id"
        const val TID = "tid"
        const val TITLE = "title"
        const val NAME = "name"
        const val PHONE = "phone"
        const val REPEAT_TIME = "repeat_time"
        const val NOTE = "note"
        const val TIME = "time"
        const val DATE = "date"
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
         * The column order here fixes the cursor indexes read in tasksList.
         */
        private const val CREATE_TABLE =
            " CREATE TABLE $TBL_NAME($ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "$TID TEXT  ," +
                    "$TITLE TEXT  ," +
                    "$NAME TEXT  , " +
                    "$PHONE TEXT  , " +
                    "$REPEAT_TIME TEXT  , " +
                    "$NOTE TEXT  , " +
                    "$DATE TEXT  , " +
                    "$TIME TEXT  , " +
                    "$ADDRESS TEXT  , " +
                    "$BUDGE TEXT  , " +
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
                    "$KEYWORD TEXT  , " +
                    "$NUM TEXT  , " +
                    "$DONE TEXT  , " +
                    "$RATE TEXT );"
        
        
        
        
        /**
         * Shared by every instance of the helper through the companion object, and reassigned by
         * each method that uses it just before use.
         */
        lateinit var sqLiteDatabase: SQLiteDatabase
        
        
    }
    
}
