/*
 * Clears every download_record row in the database DBHelper currently has open, whichever user's
 * that is.
 */
package com.sz.mobilesdk.manager;

import com.sz.mobilesdk.database.DBHelper;

/** Table download_record: the files downloaded. */
public class DownloadRecordManager {

    public static void deleteAll() {
        DBHelper.getInstance().getWritableDatabase().delete("download_record", null, null);
    }
}
