/*
 * Static helpers for files under external storage: copying a file into a per-name folder below
 * rootDir, creating directories, deleting a tree, summing the bytes under a directory, and turning
 * a byte count into a short size label. The methods share no state except the rootDir constant,
 * which copyToFreeSource uses to build its target path. Each one can be called on its own, in any
 * order.
 */
package app.media;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 文件操作管理类
 */

public class FileUtils {

    /**
     * 文件存储根目录
     */
    public final static String rootDir = Environment.getExternalStorageDirectory() + "/.pyc/";

    /**
     * 复制文件到free目录
     * @param filename 目标目录名前缀
     * @param sourcePath 源文件路径
     * @return 目标文件的绝对路径，源文件不存在时返回空字符串
     */
    public static String copyToFreeSource(String filename, final String sourcePath){
        // Every failure returns the empty string: a missing source here, and any exception during
        // the copy below.
        File file = new File(sourcePath);
        if (!file.exists()){
            Log.e("FileUtils","sourcePath is not.");
            return "";
        }

        // Example: filename "a" and source /x/b.pdf give rootDir + "a_free_source/b.pdf"; a file
        // already at that path is overwritten by the FileOutputStream.
        String targetPath = rootDir + filename + "_free_source/"+file.getName();

        File targetFile = new File(targetPath);
        File targetFileDir = new File(targetFile.getParent());
        if (!targetFileDir.exists()){
            // mkdir creates only the last directory level, so rootDir must already exist; its
            // boolean result is ignored, and a failure shows up as an exception when the output
            // stream opens.
            targetFileDir.mkdir();
        }

        InputStream fis = null;
        OutputStream fos = null;
        try {
            fis = new FileInputStream(file);
            fos = new FileOutputStream(targetFile);

            // 1K的数据缓冲
            byte[] bs = new byte[1024];
            // 读取到的数据长度
            int len;
            // 开始复制
            while ((len = fis.read(bs)) > 0) {
                // Only the first len bytes are written, because the last read usually fills the
                // buffer only partly.
                fos.write(bs, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs after this return, so both streams are closed on
            // failure as well.
            return "";
        } finally{
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returned only when copying completed.
        return targetFile.getAbsolutePath();
    }

    /**
     * 创建目录
     */
    public static boolean createDirectory(String dirPath) {
        // Returns true only when the directory did not exist and mkdirs created it along with any
        // missing parents; a null or empty path, or an existing directory, gives false.
        if(TextUtils.isEmpty(dirPath)){
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists()){
            return dir.mkdirs();
        }
        return false;
    }

    //递归删除文件夹
    public static void deleteRecursive(File dir) {
        if (dir == null) {
            return;
        }
        // A plain file is removed directly; a directory is emptied first, because File.delete only
        // removes an empty directory, so children are deleted before the parent.
        if (dir.isFile()) {
            dir.delete();
            return;
        }
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            // A null listing is handled like an empty one, and the directory is deleted at once.
            if (files == null || files.length == 0) {
                dir.delete();
                return;
            }
            for (File file : files) {
                deleteRecursive(file);
            }
            dir.delete();
        }
    }

    /**
     * 格式化文件大小
     * @param length 文件大小的字节数
     */
    public static String formatFileSize(long length){
        // Zero gives an empty label rather than "0B". The thresholds are powers of 1024, and the
        // 10G limit is written with L so the product is computed as a long.
        if(length == 0){
            return "";
        }else if(length > 10 * 1024 * 1024 * 1024L){
            return "大于10G";
        } else if (length >= 1024 * 1024 * 1024) {
            return String.format(Locale.getDefault(),"%.1fG", (float) length / (1024 * 1024 * 1024));
        } else if (length >= 1024 * 1024) {
            float size = (float) length / (1024 * 1024);
            // Above 100 units the fraction is dropped: 150 MiB gives "150M" and 1.5 MiB gives
            // "1.5M", while exactly 100 keeps one decimal, "100.0M".
            return String.format(Locale.getDefault(), size > 100 ? "%.0fM" : "%.1fM", size);
        } else if (length >= 1024) {
            float size = (float) length / 1024;
            // Example: 1536 bytes gives 1.5 and prints "1.5KB"; 153600 bytes gives 150 and prints
            // "150KB".
            return String.format(Locale.getDefault(), size > 100 ? "%.0fKB" : "%.1fKB", size);
        } else {
            // Below 1024 the count is printed as a whole number, e.g. 512 gives "512B"; negative
            // values also end up here.
            return String.format(Locale.getDefault(),"%dB", length);
        }

    }


    /**
     * 获取目录下所有文件大小
     *
     * @param dir 目录
     * @return 文件大小，单位：字节
     */
    public static long getFolderSize(File dir) {
        // Null and non-directory arguments both count as zero, so passing a single file returns 0
        // rather than its length.
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                // A subdirectory adds its own length() entry as well as the recursive total of its
                // contents.
                dirSize += file.length();
                dirSize += getFolderSize(file); // 递归调用继续统计
            }
        }
        return dirSize;
    }

}
