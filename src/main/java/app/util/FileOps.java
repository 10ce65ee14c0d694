/*
 * Thin wrappers over java.io.File that delete, rename and pull a file name from a path. Failure is
 * reported as false or as a placeholder name.
 */
package app.util;

import android.text.TextUtils;

import java.io.File;

public class FileOps {

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    public static boolean renameFile(String oldFilePath, String newFilePath) {
        return new File(oldFilePath).renameTo(new File(newFilePath));
    }


    /**
     * Returns the text after the last separator, the whole path if there is no separator, and
     * "unknown file" for null or empty input.
     */
    public static String getFileName(String path) {
        return TextUtils.isEmpty(path) ? "unknown file" :
                path.substring(path.lastIndexOf(File.separator) + 1);
    }
}
