/*
 * Reads a product's drm_file rows through the shared account database and gives them to a listener
 * as DrmFile objects, together with the index of the current file. A Builder sets the product id
 * and the current file id before load is called. load queries on the calling thread and calls the
 * listener before it returns. firstFileId uses the same ordering to pick where a product opens.
 */
package cn.com.syvodor.suizhi.help;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import cn.com.syvodor.suizhi.bean.DrmFile;

/**
 * The stored files (episodes) of a bought product, in download order, and where the current one is.
 */
public class LoadDataHelp {
    /**
     * These are set only through the Builder; the product id selects rows and the file id picks
     * the current index.
     */
    private String myProductId, currentFileId;

    public interface OnLoadDataListener {
        void onLoadSuccess(List<DrmFile> fileList, int currentIndex);
    }

    public static class Builder {
        private final LoadDataHelp help = new LoadDataHelp();

        public Builder setMyProductId(String myProductId) {
            help.myProductId = myProductId;
            return this;
        }

        public Builder setCurrentFileId(String currentFileId) {
            help.currentFileId = currentFileId;
            return this;
        }

        /** The product's page; the files themselves are the stored ones. */
        public Builder setMyProductUrl(String myProductUrl) {
            return this;
        }

        public LoadDataHelp init() {
            return help;
        }
    }

    public void load(OnLoadDataListener listener) {
        List<DrmFile> files = new ArrayList<>();
        int current = 0;
        Cursor c = DRMDBHelper.db().rawQuery("SELECT file_id, file_name, file_path, private_key FROM drm_file "
                + "WHERE myproid=? ORDER BY _id", new String[]{myProductId});
        try {
            while (c.moveToNext()) {
                // The index is taken before the row is added, so a match in the third row gives 2.
                // With no match the index stays 0; with a repeated id the last match wins.
                if (c.getString(0).equals(currentFileId)) {
                    current = files.size();
                }
                files.add(new DrmFile(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
            }
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            c.close();
        }
        // The listener is called exactly once, even for an empty list, in which case the index is
        // 0.
        listener.onLoadSuccess(files, current);
    }

    /** The product's first stored file, or null. */
    public static String firstFileId(String myProId) {
        Cursor c = DRMDBHelper.db().rawQuery("SELECT file_id FROM drm_file WHERE myproid=? ORDER BY _id LIMIT 1",
                new String[]{myProId});
        try {
            // With no rows, moveToFirst is false and the result is null.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }
}
