/*
 * Keeps a shopping basket in a local SQLite table through SQLiteOpenHelper, with one row per added
 * product. Items enter through addToBasket with a count of 1. The two update methods then rewrite
 * a row's count from the static finalCount of DetailProductActivity or ShopAdapter, so that value
 * must be set before calling them. basketList, getCount, allCount and getProductCount read the
 * table back. delete, deleteAll and deleteDatabase remove rows or the whole file.
 */
package com.miravan.view.classes

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.miravan.model.ShoppingCart
import com.miravan.view.activity.DetailProductActivity
import com.miravan.view.adapter.ShopAdapter

class  DatabaseHelper( context: Context, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, DB_NAME, factory, DATABASE_VERSION) {

    /**
     * Column order matters: basketList reads fields by position, with id at 0 and pCount at 6.
     */
    private val CREATE_TABLE = " CREATE TABLE " + TBL_NAME +
            "(" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            PRODUCT_ID + " TEXT " + " ," +
            PRODUCT_TITLE + " TEXT " + " ," +
            PRODUCT_IMAGE + " TEXT " + " ," +
            PRODUCT_PRICE + " TEXT " + " ," +
            PRODUCT_DOWNLOADABLE + " TEXT " + " ," +
            PRODUCT_COUNT + " INTEGER " + ");"

    override  fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
    }

    /**
     * Upgrading drops every stored basket row before recreating the table; with DATABASE_VERSION
     * at 1 this only runs once that constant is raised.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(" DROP TABLE IF EXISTS shopping ")
        onCreate(db)
    }

    /**
     * Always inserts a new row without checking for an existing pId, so adding the same product
     * twice gives two rows, and getCount then returns 2; flag is set to 1 whether or not the
     * insert ran.
     */
    fun addToBasket(shopping: ShoppingCart) {
        val values = ContentValues()
        values.put(PRODUCT_ID, shopping.pId)
        values.put(PRODUCT_TITLE, shopping.courses_name)
        values.put(PRODUCT_IMAGE, shopping.image)
        values.put(PRODUCT_PRICE, shopping.price)
        values.put(PRODUCT_DOWNLOADABLE, shopping.downloadable)
        values.put(PRODUCT_COUNT, 1)
        sqLiteDatabase = this.writableDatabase
        if (sqLiteDatabase != null) {
            sqLiteDatabase!!.insert(TBL_NAME, null, values)
        }
        flag = 1
    }

    /**
     * Reads by index: 1 pId, 2 title, 3 image, 4 price, 5 downloadable as an int greater than 0,
     * and 6 count, skipping the id at 0; an empty table gives an empty list because moveToFirst
     * returns false.
     */
    val basketList: ArrayList<ShoppingCart>
        get() {
            sqLiteDatabase = this.readableDatabase
            var cursor: Cursor? = null
            val shoppingData: ArrayList<ShoppingCart> = ArrayList<ShoppingCart>()
            if (sqLiteDatabase != null) {
                cursor = sqLiteDatabase?.rawQuery(" select * from shopping ", null)
            }
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val pId = cursor.getString(1)
                    val title = cursor.getString(2)
                    val image = cursor.getString(3)
                    val price = cursor.getString(4)
                    val downloadable = cursor.getInt(5) > 0
                    val pCount = cursor.getInt(6)
                    shoppingData.add(ShoppingCart(pId,title,image,price,downloadable,pCount))
                } while (cursor.moveToNext())
            }
            cursor?.close()
            return shoppingData
        }

    /**
     * Matches rows by pId and writes DetailProductActivity.finalCount as the count, ignoring any
     * count held in shopping; if no row matches, nothing changes.
     */
    fun updateBasketList(shopping: ShoppingCart) {
        val values = ContentValues()
        values.put(PRODUCT_ID, shopping.pId)
        values.put(PRODUCT_TITLE, shopping.courses_name)
        values.put(PRODUCT_IMAGE, shopping.image)
        values.put(PRODUCT_PRICE, shopping.price)
        values.put(PRODUCT_DOWNLOADABLE, shopping.downloadable)
        values.put(PRODUCT_COUNT, DetailProductActivity.finalCount)
        sqLiteDatabase = this.writableDatabase
        if (sqLiteDatabase != null) {
            sqLiteDatabase!!.update(
                TBL_NAME, values, "$PRODUCT_ID = ?", arrayOf(
                    shopping.pId.toString()
                )
            )
        }
    }

    /**
     * Identical to updateBasketList except that the count comes from ShopAdapter.finalCount.
     */
    fun updateBasketListAdd(shopping: ShoppingCart) {
        val values = ContentValues()
        values.put(PRODUCT_ID, shopping.pId)
        values.put(PRODUCT_TITLE, shopping.courses_name)
        values.put(PRODUCT_IMAGE, shopping.image)
        values.put(PRODUCT_PRICE, shopping.price)
        values.put(PRODUCT_DOWNLOADABLE, shopping.downloadable)
        values.put(PRODUCT_COUNT, ShopAdapter.finalCount)
        sqLiteDatabase = this.writableDatabase
        if (sqLiteDatabase != null) {
            sqLiteDatabase!!.update(
                TBL_NAME, values, "$PRODUCT_ID = ?", arrayOf(
                    shopping.pId.toString()
                )
            )
        }
    }

    /**
     * Removes every row with this pId, duplicates included.
     */
    fun delete(shopping: ShoppingCart) {
        sqLiteDatabase = this.writableDatabase
        if (sqLiteDatabase != null) {
            sqLiteDatabase!!.delete(
                TBL_NAME,
                "$PRODUCT_ID = ? ",
                arrayOf(
                    shopping.pId.toString()
                )
            )
        }
    }

    /**
     * Empties the table but keeps the schema; under AUTOINCREMENT, later ids continue past the old
     * ones instead of restarting.
     */
    fun deleteAll() {
        sqLiteDatabase = this.writableDatabase
        if (sqLiteDatabase != null) {
            sqLiteDatabase!!.execSQL("delete from $TBL_NAME ")
        }
    }

    /**
     * The aggregate without GROUP BY always returns one row, so a missing product yields 0 from
     * column 1 rather than an empty cursor.
     */
    fun getCount(id: String): Int {
        var count: Int
        val countQuery =
            " SELECT $PRODUCT_ID , count ($PRODUCT_ID) FROM shopping where $PRODUCT_ID = ?"
        val db = this.readableDatabase
        val cursor = db.rawQuery(countQuery, arrayOf(id))
        count = if (cursor.moveToFirst()) cursor.getInt(1) else 0
        cursor.close()
        return count
    }

    /**
     * Counts rows, not quantities: two products with counts 3 and 1 give 2.
     */
    val allCount: Int
        get() {
            val countQuery = " SELECT count (*) FROM shopping "
            val db = this.readableDatabase
            val cursor = db.rawQuery(countQuery, null)
            val count = if (cursor.moveToFirst()) cursor.getInt(0) else 0
            cursor.close()
            return count
        }

    /**
     * Runs whatever SQL the caller passes, unparameterised; the returned cursor is left open for
     * the caller to close.
     */
    fun getData(sql: String): Cursor {
        val db: SQLiteDatabase = this.readableDatabase
        return db.rawQuery(sql, null)
    }

    /**
     * Returns pCount of the first matching row, or 0 when the product is absent.
     */
    fun getProductCount(id: String): Int {
        var count: Int
        val countQuery = " SELECT $PRODUCT_COUNT FROM shopping where $PRODUCT_ID = ?"
        val db = this.readableDatabase
        val cursor = db.rawQuery(countQuery, arrayOf(id))
        count = if (cursor.moveToFirst()) cursor.getInt(0) else 0
        cursor.close()
        return count
    }

    /**
     * Deletes the whole basket.db file through the given context, not just its rows.
     */
    fun deleteDatabase(mContext: Context) {
        mContext.deleteDatabase(DB_NAME)
    }

    companion object {
        /**
         * Shared by all instances and reassigned by each method that writes, and by basketList.
         */
        var sqLiteDatabase: SQLiteDatabase? = null
        /**
         * Set to 1 by addToBasket and never reset in this class.
         */
        var flag :Int=0

        const val DB_NAME = "basket.db"
        const val TBL_NAME = "shopping"
        const val DATABASE_VERSION = 1

        const val ID = "id"
        const val PRODUCT_ID = "pId"
        const val PRODUCT_TITLE = "pTitle"
        const val PRODUCT_IMAGE = "pImage"
        const val PRODUCT_PRICE = "pPrice"
        const val PRODUCT_DOWNLOADABLE = "pDownload"
        const val PRODUCT_COUNT = "pCount"
    }
}
