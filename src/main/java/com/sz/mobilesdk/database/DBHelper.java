/*
 * Keeps one SQLite helper open at a time and creates its three tables at version 1. The
 * getInstance that takes a name switches databases when a different name is asked for, closing the
 * old helper first. The getInstance with no arguments is the one the DAOs and the download service
 * call. Both are synchronized on the class, so a switch and a read of the shared instance never
 * interleave.
 */
package com.sz.mobilesdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sz.mobilesdk.common.SZApplication;
import com.sz.mobilesdk.util.SZDbUtil;

/**
 * The content database of the signed-in user (its name comes from {@link SZDbUtil}): bought
 * products, their files and the download records.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Shared by both getInstance methods and replaced whenever a different database name is
     * requested.
     */
    private static DBHelper instance;

    private DBHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    /** Opens the named database, closing another one opened before. */
    public static synchronized DBHelper getInstance(Context context, String name) {
        // Asking for the same name returns the open helper. A different name, such as another
        // user's, closes the old helper so its connections are released. A null name throws
        // NullPointerException here.
        if (instance == null || !name.equals(instance.getDatabaseName())) {
            if (instance != null) {
                instance.close();
            }
            // Uses the application context so the static helper never holds on to the activity
            // that asked for it.
            instance = new DBHelper(context.getApplicationContext(), name);
        }
        return instance;
    }

    /** The database opened last, or the current user's. */
    public static synchronized DBHelper getInstance() {
        if (instance == null) {
            // Constructs an SZDbUtil with the application context, then returns whatever instance
            // holds afterwards.
            new SZDbUtil(SZApplication.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE album(_id INTEGER PRIMARY KEY AUTOINCREMENT, myproduct_id TEXT UNIQUE, "
                + "category TEXT, product_creater_id TEXT, product_buy_time TEXT, store_name TEXT, product_name TEXT)");
        db.execSQL("CREATE TABLE album_content(_id INTEGER PRIMARY KEY AUTOINCREMENT, content_id TEXT, "
                + "collection_id TEXT, name TEXT, file_type TEXT, asset_id TEXT)");
        db.execSQL("CREATE TABLE download_record(_id INTEGER PRIMARY KEY AUTOINCREMENT, myproduct_id TEXT, "
                + "file_id TEXT)");
    }

    /**
     * The version is fixed at 1, so this is never invoked for these databases.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
