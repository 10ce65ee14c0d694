/*
 * Copies one regular file into a target directory and returns the destination path, or null when
 * the copy cannot be made. The source is checked first, the directory is created on demand, and
 * the destination path comes from UniqueNameHelper. A file already at that path is returned as it
 * is, with nothing copied.
 */
package app.media;

import android.os.Environment;
import android.util.Log;

import cn.com.syvodor.transmission.wifi.ui.UniqueNameHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <pre>
 *     desc   : 文件工具
 * </pre>
 */
public class FileHelper {
    /** 相册目录. */
    public static final String photoDirectory =
            Environment.getExternalStorageDirectory() + "/pbb_file_photo/";
    static {
        File photoFile = new File(photoDirectory);
    }

    /**
     * 保存文件.
     *
     * @param fromFile    源文件
     * @param toDirectory 目标目录路径
     * @return 文件保存的路径
     */
    public static String copyFile(String fromFile, String toDirectory) {
        File src = new File(fromFile);
        if (!src.exists() || src.isDirectory()) {
            Log.v("FileHelperUtils", "copyFile: file not exist or is directory, " + fromFile);
            return null;
        }
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(src);
            File dir = new File(toDirectory);
            if (!dir.exists()) {
                // mkdirs also creates missing parent directories; if it fails the method returns
                // null, and the finally block still closes the input stream that is already open.
                if (!dir.mkdirs()) {
                    return null;
                }
            }
            String toFile = UniqueNameHelper.buildFilePath(toDirectory, src.getName());
            File dst = new File(toFile);
            if (dst.exists()) {
                //有同名文件，复制文件的保存路径已经有返回
                return toFile;
            }
            output = new FileOutputStream(dst);
            // Copies in chunks of up to 100 * 1024 = 102400 bytes; each write uses the count just
            // read, so a short final chunk is written without padding.
            byte[] buf = new byte[100 * 1024];
            int bytesRead;
            while ((bytesRead = input.read(buf, 0, buf.length)) != -1) {
                output.write(buf, 0, bytesRead);
            }
            return toFile;
        } catch (FileNotFoundException fne) {
            Log.e("FileHelperUtils", "copyFile: file not found, " + fromFile);
            fne.printStackTrace();
        } catch (IOException e) {
            Log.e("FileHelperUtils", "copyFile: " + e.toString());
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
