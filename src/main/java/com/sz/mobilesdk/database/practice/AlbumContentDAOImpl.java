/*
 * Deletes album_content rows through the database DBHelper has open. DownloadService2 stores the
 * product id in collection_id, so one call removes every recorded file of that product.
 */
package com.sz.mobilesdk.database.practice;

import com.sz.mobilesdk.database.DBHelper;

/** Table album_content: the files of each bought product. */
public class AlbumContentDAOImpl {

    private static final AlbumContentDAOImpl instance = new AlbumContentDAOImpl();

    public static AlbumContentDAOImpl getInstance() {
        return instance;
    }

    public void deleteAlbumContentByCollectionId(String collectionId) {
        DBHelper.getInstance().getWritableDatabase().delete("album_content", "collection_id=?",
                new String[]{collectionId});
    }
}
