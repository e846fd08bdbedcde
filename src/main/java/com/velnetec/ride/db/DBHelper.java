/*
 * Opens ride.db at version 1; SQLiteOpenHelper calls onCreate only when the file does not yet
 * exist, so existing installs never rerun it.
 */
package com.velnetec.ride.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：ADDRESS 表存搜索过的地址名
 */
public class DBHelper extends SQLiteOpenHelper {
    public static final String ADDRESS = "address";
    private static final String DB_NAME = "ride.db";
    private static final int VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name has no uniqueness constraint, so the same text can be stored more than once.
        db.execSQL("create table if not exists " + ADDRESS + " (_id integer primary key autoincrement, name text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
