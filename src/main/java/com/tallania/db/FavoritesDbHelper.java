/*
 * Creates the three tables the first time the database file is opened. history and favorites share
 * one column layout, which CollectionStore.rows reads by name, and channel holds ChannelManage's
 * rows.
 */
package com.tallania.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: reading history, local favorites and the channel lists.
 */
public class FavoritesDbHelper extends SQLiteOpenHelper {

    private static final String NAME = "youliao.db";
    private static final int VERSION = 1;

    public FavoritesDbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, infomation_id TEXT,"
                + " title TEXT, url TEXT, date TEXT, image TEXT, source TEXT)");
        db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY AUTOINCREMENT, infomation_id TEXT,"
                + " title TEXT, url TEXT, date TEXT, image TEXT, source TEXT)");
        db.execSQL("CREATE TABLE channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER,"
                + " name TEXT, orderId INTEGER, selected INTEGER)");
    }

    /**
     * Empty, so raising VERSION leaves existing tables as they were; changes to onCreate's
     * statements reach new installs only.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
