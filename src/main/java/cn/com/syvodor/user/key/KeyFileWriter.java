/*
 * Writes a small text file at the path StorageUtils.getKeyFile() returns. The file holds the
 * current user's key, then the type number passed in, then a description of the SD card path, with
 * CRLF between lines. A second description is added when the major SD path differs. Errors are
 * printed and swallowed, and the stream is closed in the finally block.
 */
package cn.com.syvodor.user.key;

import android.content.Context;

import app.account.AccountManager;
import app.media.StorageUtils;

import app.util.IoUtils;

import java.io.FileOutputStream;

public class KeyFileWriter {
    
    public static void saveKeyInfo(Context context, int type)
    {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(StorageUtils.getKeyFile());
            outputStream.write((AccountManager.getInstance(context).getUserInfo().getUserKey() + "\r\n").getBytes());
            outputStream.write((type + "\r\n").getBytes());
            outputStream.write(StorageUtils.describePath(context, StorageUtils.getSdCardPath()).getBytes());
            String majorSDPath = StorageUtils.getMajorSdPath();
            // The extra line is written only when the two paths differ, so a single storage
            // location is not described twice.
            if (!majorSDPath.equals(StorageUtils.getSdCardPath()))
                outputStream.write(("\r\n" + StorageUtils.describePath(context, majorSDPath)).getBytes());
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                IoUtils.closeQuietly(outputStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }    
}
