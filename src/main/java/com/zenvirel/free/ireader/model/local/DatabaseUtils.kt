/*
 * Keeps one SQLiteOpenHelper for a named database at schema version 1. Its create and upgrade
 * steps do nothing, so the helper itself makes no tables. Reading helper before initHelper throws.
 */
package com.zenvirel.free.ireader.model.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

object DatabaseUtils {
    lateinit var helper: SQLiteOpenHelper

    /** Opens the database [name], creating it where absent, and keeps its helper. */
    fun initHelper(context: Context, name: String) {
        helper = object : SQLiteOpenHelper(context, name, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // Only opening the writable database creates the file on disk; constructing the helper
        // does not.
        helper.writableDatabase
    }
}
