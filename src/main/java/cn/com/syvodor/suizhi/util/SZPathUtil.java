/*
 * Gives the external storage root with a trailing slash and the default folder offset, and creates
 * the signed-in account's download and file folders through FileHelper.
 */
package cn.com.syvodor.suizhi.util;

import android.os.Environment;

import java.io.File;

import app.util.FileHelper;
import app.util.PrefsHelper;

/**
 * Where the content server's downloads live: root + offset + account + "/download" and "/file".
 */
public class SZPathUtil {

    public static String getSDCardRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    public static String getDefaultOffset() {
        return "SuiZhi/";
    }

    /** Makes the signed-in account's two folders. */
    public static void createFilePath() {
        String account = PrefsHelper.getString2("szUserID");
        // mkdirs creates missing parents and returns false when the folder already exists; the
        // result is ignored.
        new File(FileHelper.getDownloadDir(account)).mkdirs();
        new File(FileHelper.getFileDir(account)).mkdirs();
    }
}
