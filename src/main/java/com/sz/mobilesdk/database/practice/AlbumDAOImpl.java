/*
 * Reads and writes the album table of whichever database DBHelper has open. It offers single-row
 * lookups by product id, a delete, and a batch update of purchase columns. Each lookup closes its
 * cursor in finally, and the batch runs inside one transaction.
 */
package com.sz.mobilesdk.database.practice;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sz.mobilesdk.database.DBHelper;
import com.sz.mobilesdk.database.bean.Album;

import java.util.List;
import java.util.Map;

/** Table album: one row per bought product. */
public class AlbumDAOImpl {

    private static final AlbumDAOImpl instance = new AlbumDAOImpl();

    public static AlbumDAOImpl getInstance() {
        return instance;
    }

    /** "BOOK", "MUSIC" or "VIDEO"; null when the product is not stored. */
    public String findAlbumCategoryByMyProId(String myProId) {
        // myproduct_id is UNIQUE, so at most one row matches and moveToFirst picks it.
        Cursor c = DBHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT category FROM album WHERE myproduct_id=?", new String[]{myProId});
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            // Closing in finally releases the cursor even if reading a column throws.
            c.close();
        }
    }

    public Album findAlbumByMyProId(String myProId) {
        Cursor c = DBHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT myproduct_id, product_creater_id FROM album WHERE myproduct_id=?", new String[]{myProId});
        try {
            // Rows inserted by DownloadService2.record carry no product_creater_id, so that field
            // is null here until updateAlbumByMyProid fills it.
            return c.moveToFirst() ? new Album(c.getString(0), c.getString(1)) : null;
        } finally {
            c.close();
        }
    }

    public void deleteAlbumByMyProId(String myProId) {
        // Removes only the album row. The product's album_content rows stay until
        // deleteAlbumContentByCollectionId runs with the same id.
        DBHelper.getInstance().getWritableDatabase().delete("album", "myproduct_id=?", new String[]{myProId});
    }

    /** Each map: myProId plus the product_creater_id, product_buy_time and storeName to store. */
    public void updateAlbumByMyProid(List<Map<String, String>> params) {
        SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
        // One transaction for the whole list: if any update throws, none of them are committed.
        db.beginTransaction();
        try {
            for (Map<String, String> p : params) {
                ContentValues values = new ContentValues();
                // A key missing from the map puts null and sets that column to NULL.
                values.put("product_creater_id", p.get("product_creater_id"));
                values.put("product_buy_time", p.get("product_buy_time"));
                values.put("store_name", p.get("storeName"));
                // Updates only rows that already exist; a product id not yet in album changes
                // nothing, since this never inserts.
                db.update("album", values, "myproduct_id=?", new String[]{p.get("myProId")});
            }
            // Without this mark, endTransaction rolls every update back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
