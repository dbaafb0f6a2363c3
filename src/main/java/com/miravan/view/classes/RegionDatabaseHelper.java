/*
 * Keeps a list of region names in a one-table SQLite database. AddToDatabase inserts a name,
 * removeItem and deleteAll delete names, and getList reads every name back as one comma-joined
 * string.
 */
package com.miravan.view.classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RegionDatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "region.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TBL_NAME = "region";
    public static final String ID = "id";
    public static final String REGION = "region";
    private static final String CREATE_TABLE = " CREATE TABLE " + TBL_NAME + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + REGION + " TEXT );";

    public RegionDatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, DB_NAME, factory, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table, so every stored region is lost.
        db.execSQL(" DROP TABLE IF EXISTS " + TBL_NAME);
        onCreate(db);
    }

    /**
     * There is no uniqueness check, so adding the same region twice stores two rows and getList
     * then names it twice.
     */
    public void AddToDatabase(String region) {
        ContentValues values = new ContentValues();
        values.put(REGION, region);
        getWritableDatabase().insert(TBL_NAME, null, values);
    }

    /** The ticked regions joined with ",", as the filter queries split them. */
    public String getList() {
        StringBuilder list = new StringBuilder();
        Cursor c = getReadableDatabase().rawQuery(" select " + REGION + " from " + TBL_NAME, null);
        while (c.moveToNext()) {
            // A comma goes before every name but the first, so rows A and B give "A,B", and an
            // empty table gives an empty string.
            if (list.length() > 0) list.append(",");
            list.append(c.getString(0));
        }
        c.close();
        return list.toString();
    }

    /**
     * Deletes every row with exactly this name, duplicates included, and an unknown name changes
     * nothing.
     */
    public void removeItem(String region) {
        getWritableDatabase().delete(TBL_NAME, REGION + " = ?", new String[]{region});
    }

    public void deleteAll() {
        getWritableDatabase().execSQL(" delete from " + TBL_NAME);
    }
}
