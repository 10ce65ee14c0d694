/*
 * Opens one SQLite database per signed-in account, with the file named after the "szUserID"
 * preference. A static db() hands it out and creates the helper lazily from the application
 * context. The most recently constructed helper becomes the shared one, and destroyDBHelper closes
 * it so the next db() call reopens. Both tables use IF NOT EXISTS, so creating them again leaves
 * existing rows alone.
 */
package cn.com.syvodor.suizhi.help;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.PrefsHelper;

/**
 * The signed-in account's database of protected content files (drm_file: one row per downloaded file
 * of a bought product, with its key) and of partial downloads (down_data_pat).
 */
public class DRMDBHelper extends SQLiteOpenHelper {
    private static DRMDBHelper helper;

    public DRMDBHelper(Context context) {
        // The file name is fixed when the helper is built, so after "szUserID" changes, the old
        // helper must be destroyed or a new one built before db() points at the new account.
        super(context.getApplicationContext(), "drm_" + PrefsHelper.getString2("szUserID") + ".db", null, 1);
        // Every constructor call replaces the shared helper, including the one that
        // BGOCommandService creates.
        helper = this;
    }

    /**
     * This method is synchronized together with destroyDBHelper, so creating and dropping the
     * shared helper cannot interleave.
     */
    public static synchronized SQLiteDatabase db() {
        if (helper == null) {
            new DRMDBHelper(com.sz.mobilesdk.common.SZApplication.getContext());
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS drm_file(_id INTEGER PRIMARY KEY AUTOINCREMENT, myproid TEXT, "
                + "file_id TEXT, file_name TEXT, file_path TEXT, private_key TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS down_data_pat(_id INTEGER PRIMARY KEY AUTOINCREMENT, file_id TEXT, "
                + "url TEXT, start_pos INTEGER, end_pos INTEGER, done_pos INTEGER)");
    }

    /**
     * Only version 1 exists, so nothing runs on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createDBTable() {
        onCreate(getWritableDatabase());
    }

    public static synchronized void destroyDBHelper() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    /**
     * This clears drm_file only; the down_data_pat rows stay.
     */
    public static void deleteTableData() {
        db().delete("drm_file", null, null);
    }

    public static void deleteFile(String myProId, String fileId) {
        // A row is deleted only when both the product id and the file id match.
        db().delete("drm_file", "myproid=? AND file_id=?", new String[]{myProId, fileId});
    }
}
