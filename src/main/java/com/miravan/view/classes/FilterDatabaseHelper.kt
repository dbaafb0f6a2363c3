/*
 * An SQLite store with a single table of (id, type, text) rows. getBSHData reads back the id and
 * text of every row whose type matches its argument, as FilterModel objects in the order SQLite
 * returns them.
 */
package com.miravan.view.classes

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.miravan.model.FilterModel

/**
 * Offline preset rows of the filter sheets, one row per value, keyed by the field's type
 * (min_budge, max_budge, ...), as get_filter_result.php serves them online.
 */
class FilterDatabaseHelper(context: Context, factory: SQLiteDatabase.CursorFactory?) : SQLiteOpenHelper(context, DB_NAME, factory, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Upgrading discards all stored rows and rebuilds the empty table.
        db.execSQL(" DROP TABLE IF EXISTS $TBL_NAME")
        onCreate(db)
    }

    fun getBSHData(type: String): ArrayList<FilterModel> {
        val list = ArrayList<FilterModel>()
        // The type is bound as a query argument, and a type with no rows yields an empty list.
        val c: Cursor = readableDatabase.rawQuery("SELECT $ID, $TEXT FROM $TBL_NAME WHERE $TYPE = ?", arrayOf(type))
        while (c.moveToNext()) {
            // Column 0 is id and column 1 is text, following the order of the SELECT.
            list.add(FilterModel(c.getString(0), c.getString(1)))
        }
        c.close()
        return list
    }

    companion object {
        const val DB_NAME = "filter.db"
        const val DATABASE_VERSION = 1
        const val TBL_NAME = "filter"
        const val ID = "id"
        const val TYPE = "type"
        const val TEXT = "text"
        private const val CREATE_TABLE = " CREATE TABLE $TBL_NAME($ID INTEGER PRIMARY KEY AUTOINCREMENT, $TYPE TEXT, $TEXT TEXT );"
    }
}
