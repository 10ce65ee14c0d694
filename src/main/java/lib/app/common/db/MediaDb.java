/*
 * SQLite helper for a one-column table of paths, kept as one instance per process; callers remove
 * or rename rows by exact path.
 */
package lib.app.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * The app's record of media file paths (media.db, table media).
 */
public class MediaDb extends SQLiteOpenHelper {

    private static MediaDb instance;

    private MediaDb(Context context) {
        super(context, "media.db", null, 1);
    }

    public static synchronized MediaDb getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps the singleton from retaining an activity.
            instance = new MediaDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key keeps each path unique.
        db.execSQL("CREATE TABLE media(path TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void removePath(String path) {
        getWritableDatabase().delete("media", "path=?", new String[]{path});
    }

    public void updatePath(String oldPath, String newPath) {
        ContentValues values = new ContentValues();
        values.put("path", newPath);
        // An unknown oldPath changes no row.
        getWritableDatabase().update("media", values, "path=?", new String[]{oldPath});
    }

    public void removePaths(List<String> paths) {
        for (String path : paths) {
            // Each path is a separate delete, and each delete commits on its own.
            removePath(path);
        }
    }
}
