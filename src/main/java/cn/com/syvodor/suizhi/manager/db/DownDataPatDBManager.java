/*
 * Deletes partial-download rows in the shared account database, either all of them or those of one
 * file id; the static Builder() just returns a new instance that holds no state.
 */
package cn.com.syvodor.suizhi.manager.db;

import cn.com.syvodor.suizhi.help.DRMDBHelper;

/**
 * The partial-download records (down_data_pat) of the account's database.
 */
public class DownDataPatDBManager {

    public static DownDataPatDBManager Builder() {
        return new DownDataPatDBManager();
    }

    public void deleteAll() {
        DRMDBHelper.db().delete("down_data_pat", null, null);
    }

    public void deleteByFileId(String fileId) {
        DRMDBHelper.db().delete("down_data_pat", "file_id=?", new String[]{fileId});
    }
}
