/*
 * Static helpers for path pieces, an AES cipher for byte columns, null-to-empty guards, and
 * finding the file path an intent refers to from an extra, a file uri or a media store row.
 */
package com.talralin.util.tool;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Util {

    public static class PathUtil {
        /** Name of the folder the file lies in, e.g. "Camera" for ".../DCIM/Camera/a.jpg". */
        public static String getFolderName(String path) {
            File parent = new File(path).getParentFile();
            // Returns "" for a bare name with no parent, such as "a.jpg".
            return parent == null ? "" : parent.getName();
        }

        /** The file's extension without the dot, "" when it has none. */
        public static String getExtension(String path) {
            int dot = path.lastIndexOf('.');
            // A dot only counts after the last separator, so "/a.b/c" gives "" and "/a/c.tar.gz"
            // gives "gz".
            return dot > path.lastIndexOf(File.separatorChar) ? path.substring(dot + 1) : "";
        }
    }

    /** The cipher of the local database's protected columns: AES under the app's fixed field key. */
    public static class Crypto {
        private static final SecretKeySpec KEY = new SecretKeySpec("pyc.db/field/key".getBytes(), "AES");

        public static byte[] encrypt(byte[] data) {
            return run(Cipher.ENCRYPT_MODE, data);
        }

        public static byte[] decrypt(byte[] data) {
            return run(Cipher.DECRYPT_MODE, data);
        }

        private static byte[] run(int mode, byte[] data) {
            try {
                // A new Cipher is built on each call, so concurrent callers never share one
                // instance's state. PKCS5 padding rounds the output up to the next 16 bytes: 5
                // bytes give 16 and 16 bytes give 32.
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(mode, KEY);
                return cipher.doFinal(data);
            } catch (GeneralSecurityException e) {
                // Checked crypto failures, such as bad padding on decrypt, are rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
    }

    public static String checkString(String s) {
        return s == null ? "" : s;
    }

    public static byte[] checkBytes(byte[] b) {
        return b == null ? new byte[0] : b;
    }

    /** The file path the intent carries: the string extra under key, else its file or media uri. */
    public static String getPathFromIntent(Activity activity, Intent intent, String key) {
        String path = intent.getStringExtra(key);
        Uri uri = intent.getData();
        // The extra wins over the data uri; when there is neither, the result is null.
        if (path != null || uri == null)
            return path;
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null)
            return null;
        try {
            int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            // Returns null when the provider has no data column or no row.
            return column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
        } finally {
            cursor.close();
        }
    }
}
