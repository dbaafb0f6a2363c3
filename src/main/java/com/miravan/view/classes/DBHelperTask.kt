/*
 * Stores tasks in a single SQLite table whose 25 text-and-id columns mirror the fields of
 * CalendarModel, and offers insert, query, update, delete and count operations on it. Every
 * operation first takes a database handle from SQLiteOpenHelper, which opens the file or creates
 * it through onCreate on first use, and stores that handle in the shared companion field
 * sqLiteDatabase before running its SQL. Writes turn a model or loose strings into ContentValues
 * keyed by the companion column names. Reads run a parameterised SELECT * and rebuild
 * CalendarModel objects by column position, so they depend on the column order fixed in
 * CREATE_TABLE.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import android.widget.Toast
import com.miravan.model.CalendarModel
import java.util.ArrayList

/**
 * The factory is handed straight to SQLiteOpenHelper, and a null factory gives the default
 * cursors; the name and version come from the companion constants.
 */
class DBHelperTask(context: Context, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, DB_NAME, factory, DATABASE_VERSION) {
    /**
     * Runs only when the database file has no schema yet, and creates the single table with the
     * columns in the order that the read methods index by position.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    /**
     * Runs when DATABASE_VERSION is above the stored version, and rebuilds the schema by dropping
     * the table and recreating it, so every stored row is lost.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // IF EXISTS lets the drop succeed even when the table is absent, so the onCreate call that
        // follows always runs on an empty schema.
        val dropTable = " DROP TABLE IF EXISTS $TBL_NAME"
        db.execSQL(dropTable)
        onCreate(db)
    }

    /**
     * Builds one row from the model and inserts it, returning false only when insert reports
     * failure with -1; the id comes from AUTOINCREMENT, and CID is not set here.
     */
    fun addNewTask(calendarModel: CalendarModel): Boolean {
        val contentValues = ContentValues()

        contentValues.put(TITLE, calendarModel.title)
        contentValues.put(NAME, calendarModel.name)
        contentValues.put(PHONE, calendarModel.phone)
        contentValues.put(REPEAT_TIME, calendarModel.repeat)
        contentValues.put(NOTE, calendarModel.note)
        contentValues.put(DATE, calendarModel.date)
        contentValues.put(TIME, calendarModel.time)
        contentValues.put(ADDRESS,calendarModel.address)
        contentValues.put(BUDGE, calendarModel.budge)
        contentValues.put(DEPOSIT, calendarModel.deposit)
        contentValues.put(RENT, calendarModel.rent)
        contentValues.put(AREA, calendarModel.area)
        contentValues.put(AGE, calendarModel.age)
        contentValues.put(REGION, calendarModel.region)
        contentValues.put(ROOM, calendarModel.room)
        contentValues.put(UNIT, calendarModel.unit)
        contentValues.put(FLOOR, calendarModel.floor)
        contentValues.put(PRIORITY_FEATURES, calendarModel.priority_features)
        contentValues.put(SPECIAL_FEATURES, calendarModel.special_features)
        contentValues.put(KEYWORD, calendarModel.key)
        contentValues.put(NUM, calendarModel.num)
        // Each new task starts with DONE stored as the text "0", which is the value getUndoneCount
        // matches.
        contentValues.put(DONE,"0")
        // RATE is stored as the text form of the model's rate, and the read methods hand it back
        // as a string at column 24.
        contentValues.put(RATE,calendarModel.rate.toString())

        // The handle is kept in the shared companion field, so later calls on any instance of this
        // helper see the most recently assigned database.
        sqLiteDatabase = writableDatabase
        val result = sqLiteDatabase.insert(TBL_NAME, null, contentValues)
        // insert gives the new row id on success, so any value other than -1 counts as a
        // successful insert.
        return result != -1L
    }
    /**
     * Writes the same columns as addNewTask, but returns the raw insert result: the new row's id,
     * or -1 if the insert failed.
     */
    fun addNewTask2(calendarModel: CalendarModel): Long {
        val contentValues = ContentValues()

        contentValues.put(TITLE, calendarModel.title)
        contentValues.put(NAME, calendarModel.name)
        contentValues.put(PHONE, calendarModel.phone)
        contentValues.put(REPEAT_TIME, calendarModel.repeat)
        contentValues.put(NOTE, calendarModel.note)
        contentValues.put(DATE, calendarModel.date)
        contentValues.put(TIME, calendarModel.time)
        contentValues.put(ADDRESS,calendarModel.address)
        contentValues.put(BUDGE, calendarModel.budge)
        contentValues.put(DEPOSIT, calendarModel.deposit)
        contentValues.put(RENT, calendarModel.rent)
        contentValues.put(AREA, calendarModel.area)
        contentValues.put(AGE, calendarModel.age)
        contentValues.put(REGION, calendarModel.region)
        contentValues.put(ROOM, calendarModel.room)
        contentValues.put(UNIT, calendarModel.unit)
        contentValues.put(FLOOR, calendarModel.floor)
        contentValues.put(PRIORITY_FEATURES, calendarModel.priority_features)
        contentValues.put(SPECIAL_FEATURES, calendarModel.special_features)
        contentValues.put(KEYWORD, calendarModel.key)
        contentValues.put(NUM, calendarModel.num)
        contentValues.put(DONE,"0")
        contentValues.put(RATE,calendarModel.rate.toString())

        sqLiteDatabase = writableDatabase
        // Callers that need the id of the new row, for example to look it up later with
        // getSearchTasks, use this return value.
        return sqLiteDatabase.insert(TBL_NAME, null, contentValues)

    }

    /**
     * Returns every task whose DATE text exactly equals target_date, so a date given in a
     * different format matches nothing; with no match the list is empty.
     */
    fun getTasksList(target_date: String): ArrayList<CalendarModel> {
        sqLiteDatabase = readableDatabase
        val calendarModelArrayList: ArrayList<CalendarModel> =
            ArrayList<CalendarModel>()
        // The date is passed as a bound argument, not spliced into the SQL, so quotes inside it
        // cannot change the query.
        val cursor =
            sqLiteDatabase.rawQuery("SELECT * FROM $TBL_NAME WHERE $DATE=?", arrayOf(target_date))
        // moveToFirst returns false on an empty result, and that skips the loop, so the do-while
        // body never runs on a cursor with no rows.
        if (cursor.moveToFirst()) {
            do {
                // Indexes 0 to 24 follow the column order in CREATE_TABLE; adding or reordering a
                // column there shifts every index in all five read methods.
                val id = cursor.getString(0)
                val cid = cursor.getString(1)
                val title = cursor.getString(2)
                val name = cursor.getString(3)
                val phone = cursor.getString(4)
                val repeat_time = cursor.getString(5)
                val note = cursor.getString(6)
                val date = cursor.getString(7)
                val time = cursor.getString(8)
                val address = cursor.getString(9)
                val budge = cursor.getString(10)
                val deposit = cursor.getString(11)
                val rent = cursor.getString(12)
                val area = cursor.getString(13)
                val age = cursor.getString(14)
                val region = cursor.getString(15)
                val room = cursor.getString(16)
                val unit = cursor.getString(17)
                val floor = cursor.getString(18)
                val priority_features = cursor.getString(19)
                val special_features = cursor.getString(20)
                val keyword = cursor.getString(21)
                val num = cursor.getString(22)
                val done = cursor.getString(23)
                // Logs the whole row joined into one string at error level; a NULL column appears
                // in it as the text "null".
                Log.e(
                    "&&&&&", id + cid + title + name + phone + repeat_time + note
                            + date + time + address + budge + deposit + rent + area + age + region +
                            room + unit + floor + priority_features + special_features + keyword
                            + num + done
                )
                // done comes from getString, which is null for a NULL column, and toString on a
                // null String? gives the text "null" rather than throwing.
                calendarModelArrayList.add(
                    CalendarModel(
                        id, cid, title, name, phone, repeat_time, note, date, time, address, budge, deposit, rent, area, age,
                        region, room, unit, floor, priority_features, special_features, keyword, num, done.toString(), cursor.getString(24)
                    )
                )

            } while (cursor.moveToNext())
        }
        // The cursor is closed only after the list is filled, because the models hold plain
        // strings and not cursor references.
        cursor.close()
        return calendarModelArrayList

    }

    /**
     * Returns every task whose NAME equals namee exactly, building the models the same way as
     * getTasksList but without the log line.
     */
    fun getTasks(namee:String): ArrayList<CalendarModel> {
        sqLiteDatabase = readableDatabase
        val calendarModelArrayList: ArrayList<CalendarModel> =
            ArrayList<CalendarModel>()
        // The match is case-sensitive equality, not a pattern, so "Ali" does not find "ali" or
        // "Ali Reza".
        val cursor =
            sqLiteDatabase.rawQuery("SELECT * FROM $TBL_NAME WHERE $NAME=?", arrayOf(namee))
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getString(0)
                val cid = cursor.getString(1)
                val title = cursor.getString(2)
                val name = cursor.getString(3)
                val phone = cursor.getString(4)
                val repeat_time = cursor.getString(5)
                val note = cursor.getString(6)
                val date = cursor.getString(7)
                val time = cursor.getString(8)
                val address = cursor.getString(9)
                val budge = cursor.getString(10)
                val deposit = cursor.getString(11)
                val rent = cursor.getString(12)
                val area = cursor.getString(13)
                val age = cursor.getString(14)
                val region = cursor.getString(15)
                val room = cursor.getString(16)
                val unit = cursor.getString(17)
                val floor = cursor.getString(18)
                val priority_features = cursor.getString(19)
                val special_features = cursor.getString(20)
                val keyword = cursor.getString(21)
                val num = cursor.getString(22)
                val done = cursor.getString(23)
                calendarModelArrayList.add(
                    CalendarModel(
                        id, cid, title, name, phone, repeat_time, note, date, time, address, budge, deposit, rent, area, age,
                        region, room, unit, floor, priority_features, special_features, keyword, num, done.toString(), cursor.getString(24)
                    )
                )

            } while (cursor.moveToNext())
        }
        cursor.close()
        return calendarModelArrayList

    }


    /**
     * Narrows getTasksList to rows whose NUM also matches number, and returns an empty list when
     * no row has both values.
     */
    fun getFilterTasksList(target_date: String, number: Int): ArrayList<CalendarModel> {
        sqLiteDatabase = readableDatabase
        val calendarModelArrayList: ArrayList<CalendarModel> =
            ArrayList<CalendarModel>()
        // number is bound as its decimal text, and NUM is a TEXT column, so 3 matches a stored "3"
        // but not "03".
        val cursor = sqLiteDatabase.rawQuery(
            " SELECT * FROM $TBL_NAME WHERE $DATE = ? AND $NUM = ? ",
            arrayOf(target_date, number.toString())
        )
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getString(0)
                val cid = cursor.getString(1)
                val title = cursor.getString(2)
                val name = cursor.getString(3)
                val phone = cursor.getString(4)
                val repeat_time = cursor.getString(5)
                val note = cursor.getString(6)
                val date = cursor.getString(7)
                val time = cursor.getString(8)
                val address = cursor.getString(9)
                val budge = cursor.getString(10)
                val deposit = cursor.getString(11)
                val rent = cursor.getString(12)
                val area = cursor.getString(13)
                val age = cursor.getString(14)
                val region = cursor.getString(15)
                val room = cursor.getString(16)
                val unit = cursor.getString(17)
                val floor = cursor.getString(18)
                val priority_features = cursor.getString(19)
                val special_features = cursor.getString(20)
                val keyword = cursor.getString(21)
                val num = cursor.getString(22)
                val done = cursor.getString(23)
                calendarModelArrayList.add(
                    CalendarModel(
                        id, cid, title, name, phone, repeat_time, note, date, time, address, budge, deposit, rent, area, age,
                        region, room, unit, floor, priority_features, special_features, keyword, num, done.toString(), cursor.getString(24)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return calendarModelArrayList

    }

    /**
     * Finds tasks on today_date whose title, name, phone or region equals textToFind exactly;
     * there is no partial or LIKE matching.
     */
    fun getSearchResult(textToFind: String, today_date: String): ArrayList<CalendarModel> {
        sqLiteDatabase = readableDatabase
        val calendarModelArrayList: ArrayList<CalendarModel> =
            ArrayList<CalendarModel>()

        // AND binds tighter than OR in SQLite, so this reads as four (field = text AND date = day)
        // pairs joined by OR, and each pair needs its own copy of both arguments, eight in total.
        val cursor = sqLiteDatabase.rawQuery(
            " SELECT * FROM $TBL_NAME WHERE $TITLE =?  AND $DATE =?  OR $NAME =?  AND $DATE =?  OR $PHONE =?  AND $DATE =?  OR $REGION =?  AND $DATE =? ",
            arrayOf(textToFind, today_date, textToFind, today_date, textToFind, today_date, textToFind, today_date), null
        )
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getString(0)
                val cid = cursor.getString(1)
                val title = cursor.getString(2)
                val name = cursor.getString(3)
                val phone = cursor.getString(4)
                val repeat_time = cursor.getString(5)
                val note = cursor.getString(6)
                val date = cursor.getString(7)
                val time = cursor.getString(8)
                val address = cursor.getString(9)
                val budge = cursor.getString(10)
                val deposit = cursor.getString(11)
                val rent = cursor.getString(12)
                val area = cursor.getString(13)
                val age = cursor.getString(14)
                val region = cursor.getString(15)
                val room = cursor.getString(16)
                val unit = cursor.getString(17)
                val floor = cursor.getString(18)
                val priority_features = cursor.getString(19)
                val special_features = cursor.getString(20)
                val keyword = cursor.getString(21)
                val num = cursor.getString(22)
                val done = cursor.getString(23)
                calendarModelArrayList.add(
                    CalendarModel(
                        id, cid, title, name, phone, repeat_time, note, date, time, address, budge, deposit, rent, area, age,
                        region, room, unit, floor, priority_features, special_features, keyword, num, done.toString(), cursor.getString(24)
                    )
                )
            } while (cursor.moveToNext())
        }

        cursor.close()
        return calendarModelArrayList
    }

    /**
     * Looks a task up by its id, so the list holds at most one model because id is the primary
     * key, and it is empty when no row has that id.
     */
    fun getSearchTasks(index:String): ArrayList<CalendarModel> {
        sqLiteDatabase = readableDatabase
        val calendarModelArrayList: ArrayList<CalendarModel> =
            ArrayList<CalendarModel>()
        // The id comes in as text, and comparing it with the INTEGER id column converts it to a
        // number, so "5" matches the row with id 5.
        val cursor =
            sqLiteDatabase.rawQuery("SELECT * FROM $TBL_NAME WHERE $ID=?", arrayOf(index))
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getString(0)
                val cid = cursor.getString(1)
                val title = cursor.getString(2)
                val name = cursor.getString(3)
                val phone = cursor.getString(4)
                val repeat_time = cursor.getString(5)
                val note = cursor.getString(6)
                val date = cursor.getString(7)
                val time = cursor.getString(8)
                val address = cursor.getString(9)
                val budge = cursor.getString(10)
                val deposit = cursor.getString(11)
                val rent = cursor.getString(12)
                val area = cursor.getString(13)
                val age = cursor.getString(14)
                val region = cursor.getString(15)
                val room = cursor.getString(16)
                val unit = cursor.getString(17)
                val floor = cursor.getString(18)
                val priority_features = cursor.getString(19)
                val special_features = cursor.getString(20)
                val keyword = cursor.getString(21)
                val num = cursor.getString(22)
                val done = cursor.getString(23)
                calendarModelArrayList.add(
                    CalendarModel(
                        id, cid, title, name, phone, repeat_time, note, date, time, address, budge, deposit, rent, area, age,
                        region, room, unit, floor, priority_features, special_features, keyword, num, done.toString(), cursor.getString(24)
                    )
                )

            } while (cursor.moveToNext())
        }
        cursor.close()
        return calendarModelArrayList

    }

    // Overwrites every field of the task with the model's id and resets it to not done
    fun updateCustomersList(calendarModel: CalendarModel): Boolean {
        // The column set matches addNewTask, so this is a full rewrite of the row, not a change of
        // only the edited fields.
        val contentValues = ContentValues()

        contentValues.put(TITLE, calendarModel.title)
        contentValues.put(NAME, calendarModel.name)
        contentValues.put(PHONE, calendarModel.phone)
        contentValues.put(REPEAT_TIME, calendarModel.repeat)
        contentValues.put(NOTE, calendarModel.note)
        contentValues.put(DATE, calendarModel.date)
        contentValues.put(TIME, calendarModel.time)
        contentValues.put(ADDRESS,calendarModel.address)
        contentValues.put(BUDGE, calendarModel.budge)
        contentValues.put(DEPOSIT, calendarModel.deposit)
        contentValues.put(RENT, calendarModel.rent)
        contentValues.put(AREA, calendarModel.area)
        contentValues.put(AGE, calendarModel.age)
        contentValues.put(REGION, calendarModel.region)
        contentValues.put(ROOM, calendarModel.room)
        contentValues.put(UNIT, calendarModel.unit)
        contentValues.put(FLOOR, calendarModel.floor)
        contentValues.put(PRIORITY_FEATURES, calendarModel.priority_features)
        contentValues.put(SPECIAL_FEATURES, calendarModel.special_features)
        contentValues.put(KEYWORD, calendarModel.key)
        contentValues.put(NUM, calendarModel.num)
        contentValues.put(DONE,"0")
        contentValues.put(RATE,calendarModel.rate.toString())

        sqLiteDatabase = writableDatabase
        // The row is chosen by the model's id, and CID and the id itself are left unchanged.
        val result =
            sqLiteDatabase.update(TBL_NAME, contentValues, "$ID = ?", arrayOf(calendarModel.id.toString()))
        // update returns the number of rows changed, so false means no row had that id.
        return result > 0
    }



    /**
     * Removes every task with this NAME, which can be several rows, and returns true when at least
     * one was removed.
     */
    fun delete(name: String): Boolean {
        sqLiteDatabase = writableDatabase
        val result = sqLiteDatabase.delete(TBL_NAME, "$NAME = ? ", arrayOf(name))
        return result > 0
    }

    /**
     * Same as delete, but matches on TITLE, so every task sharing that title is removed.
     */
    fun deletePersonal(name: String): Boolean {
        sqLiteDatabase = writableDatabase
        val result = sqLiteDatabase.delete(TBL_NAME, "$TITLE = ? ", arrayOf(name))
        return result > 0
    }


    /**
     * Moves every task with this NAME to the new date and time, and a null argument stores SQL
     * NULL in that column.
     */
    fun updateServiceDateTime(name: String, date: String?, time: String?): Boolean {
        val contentValues = ContentValues()
        // Only DATE and TIME are in the values, so update leaves all other columns of the matched
        // rows as they are.
        contentValues.put(DATE, date)
        contentValues.put(TIME, time)

        sqLiteDatabase = writableDatabase
        val result =
            sqLiteDatabase.update(TBL_NAME, contentValues, "$NAME = ?", arrayOf(name))
        return result > 0
    }

    /**
     * Changes only the name, phone, address, date, time and note of the task with this id, and a
     * null argument clears that column to NULL.
     */
    fun updateKarshenasi(
        id:String,name: String?, phone: String?, address: String?, date: String?, time: String?, note: String?): Boolean {
        val contentValues = ContentValues()
        contentValues.put(NAME, name)
        contentValues.put(PHONE, phone)
        contentValues.put(ADDRESS, address)
        contentValues.put(DATE, date)
        contentValues.put(TIME, time)
        contentValues.put(NOTE, note)

        sqLiteDatabase = writableDatabase
        val result =
            sqLiteDatabase.update(TBL_NAME, contentValues, "$ID = ?", arrayOf(id))
        return result > 0
    }



    /**
     * Changes only the title, repeat time, date, time and note of the task with this id, and
     * returns false when no row has that id.
     */
    fun updatePersonal(
        id:String,title: String?, repeat: String?, date: String?, time: String?, note: String?): Boolean {
        val contentValues = ContentValues()
        contentValues.put(TITLE, title)
        contentValues.put(REPEAT_TIME, repeat)
        contentValues.put(DATE, date)
        contentValues.put(TIME, time)
        contentValues.put(NOTE, note)
        sqLiteDatabase = writableDatabase
        val result =
            sqLiteDatabase.update(TBL_NAME, contentValues, "$ID = ?", arrayOf(id))
        return result > 0
    }

    /**
     * Empties the table but keeps its schema; SQLite keeps the AUTOINCREMENT counter, so later ids
     * continue from the highest one used before.
     */
    fun deleteAll() {
        sqLiteDatabase = writableDatabase
        sqLiteDatabase.execSQL("delete from $TBL_NAME")
    }
    /**
     * Removes the whole database file and then shows a short toast.
     */
    fun deleteDatabase(mContext: Context) {
        // Closes the open connection first so that the file is not in use when it is deleted.
        close()
        // After this, the next readableDatabase or writableDatabase call creates a new file and
        // runs onCreate again.
        mContext.deleteDatabase(DB_NAME);
        Toast.makeText(mContext, "دیتابیس حذف شد ", Toast.LENGTH_SHORT).show()
    }
    /**
     * Counts all rows in the table on every read of the property, with no caching.
     */
    val allCount: Int
        get() {
            val countQuery = " SELECT count (*) FROM $TBL_NAME"
            val db = readableDatabase
            val cursor = db.rawQuery(countQuery, null)
            // The query returns a single row holding the count
            val count = if (cursor.moveToFirst()) cursor.getInt(0) else 0
            cursor.close()
            return count
        }

    /**
     * Counts tasks on the given date whose DONE is still 0, and returns 0 when none match.
     */
    fun getUndoneCount(yesterday_date: String): Int {
        // DONE holds TEXT, and SQLite applies the column's text affinity to the literal 0, so rows
        // stored as "0" match.
        val countQuery = " SELECT count (*) FROM $TBL_NAME WHERE $DONE = 0 AND $DATE=?"
        val db = readableDatabase
        val cursor = db.rawQuery(countQuery, arrayOf(yesterday_date))
        val count = if (cursor.moveToFirst()) cursor.getInt(0) else 0
        cursor.close()
        return count
    }

    /**
     * Returns an open cursor over all rows, newest id first, and closing it is left to the caller.
     */
    fun readAll(): Cursor {
        sqLiteDatabase = readableDatabase
        return sqLiteDatabase.rawQuery("select * from $TBL_NAME order by $ID desc",null);

    }

    companion object {
        /**
         * Shared by every instance and set by each method before use; reading it before any method
         * has run throws because it is lateinit.
         */
        lateinit var sqLiteDatabase : SQLiteDatabase

        /**
         * Raising this value makes SQLiteOpenHelper call onUpgrade, which drops all stored tasks.
         */
        const val DATABASE_VERSION = 1
        const val DB_NAME = "add_task.db"
        const val TBL_NAME = "add_task"

        /**
         * The index note marks the column position that the read methods use; the columns after it
         * keep the CREATE_TABLE order, not the order of these constants.
         */
        const val ID = "id"  //0
        /**
         * No insert or update in this class writes CID, so rows made here keep it NULL, and it
         * reaches models as null at index 1.
         */
        const val CID = "cid"

        const val TITLE = "title"
        const val REPEAT_TIME = "repeat_time"
        const val NOTE = "note"
        const val DATE = "date"
        const val TIME = "time"

        const val NAME = "name"
        const val PHONE = "phone"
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
        /**
         * RATE is listed before NUM and DONE here, but it is the last column in CREATE_TABLE, and
         * that is why reads take it from index 24.
         */
        const val RATE = "rate"
        const val NUM = "num"
        const val DONE = "done"

        /**
         * Every column except id is TEXT, so numbers such as rent or floor are stored and compared
         * as strings; the order here fixes the indexes 0 to 24 used by every read.
         */
        private const val CREATE_TABLE =
            " CREATE TABLE " + TBL_NAME + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + CID + " TEXT " + " , " + TITLE + " TEXT " + "," + NAME + " TEXT" + " , " + PHONE + " TEXT" + " , " + REPEAT_TIME + " TEXT" + " , " + NOTE + " TEXT" + " , " + DATE + " TEXT" + " , " + TIME + " TEXT " + " , " + ADDRESS + " TEXT" + " , " + BUDGE + " TEXT" + " , " + DEPOSIT + " TEXT" + " , " + RENT + " TEXT" + " , " + AREA + " TEXT" + " , " + AGE + " TEXT" + " , " + REGION + " TEXT" + " , " + ROOM + " TEXT" + " , " + UNIT + " TEXT" + " , " + FLOOR + " TEXT " + " , " + PRIORITY_FEATURES + " TEXT " + " , " + SPECIAL_FEATURES + " TEXT " + " , " + KEYWORD + " TEXT" + " , " + NUM + " TEXT" + " , " + DONE + " TEXT" + " , " + RATE + " TEXT" + " );"

    }
}
