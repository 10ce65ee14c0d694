/*
 * Keeps a list of storage roots that init fills from the primary external storage and from each
 * volume's app files directory, cut back to its volume root. Until init runs, queries fall back to
 * the primary root alone. Many getters are aliases: the root ones return the primary root, and the
 * folder ones create and return ".pyc" under the given root.
 */
package app.media;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage roots (primary external storage first, then removable cards) and the app folder
 * ".pyc" under a root, which is {@link FileUtils#rootDir} on the primary one.
 */
public class StorageUtils {

    private static final List<String> roots = new ArrayList<>();

    /** Finds the roots: the primary storage and each volume holding app files. */
    public static synchronized void init(Context context) {
        roots.clear();
        roots.add(getRootDir());
        for (File dir : context.getExternalFilesDirs(null)) {
            // A volume's files directory reads "<root>/Android/data/<package>/files", so the text
            // before "/Android/data/" is its root. A null entry or a path without that marker
            // gives -1 and is skipped.
            int i = dir == null ? -1 : dir.getPath().indexOf("/Android/data/");
            // The contains check keeps a root from being listed twice, for instance the primary
            // one when its files directory reduces to the same text.
            if (i > 0 && !roots.contains(dir.getPath().substring(0, i))) {
                roots.add(dir.getPath().substring(0, i));
            }
        }
    }

    public static void refreshKeyState(Context context) {
        init(context);
    }

    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getRootPath() {
        return getRootDir();
    }

    public static String getDefaultStorage() {
        return getRootDir();
    }

    public static String getSdCardPath() {
        return getRootDir();
    }

    /** The last root found: a removable card when there is one, else the primary storage. */
    public static synchronized String getMajorSdPath() {
        return roots.isEmpty() ? getRootDir() : roots.get(roots.size() - 1);
    }

    public static synchronized List<String> getRootPaths() {
        // Callers get a copy, so changes to it leave the stored roots alone.
        return roots.isEmpty() ? java.util.Collections.singletonList(getRootDir()) : new ArrayList<>(roots);
    }

    public static List<String> getStorageRoots() {
        return getRootPaths();
    }

    /** The app folder under the given root, created when missing. */
    public static String resolveDir(String root) {
        File dir = new File(root, ".pyc");
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getPath(String root) {
        return resolveDir(root);
    }

    public static String getAbsolutePath(String root) {
        return resolveDir(root);
    }

    public static String getDirectoryPath(String root) {
        return resolveDir(root);
    }

    /** The folder a media scan walks under the root: the root itself. */
    public static String resolvePath(Context context, String root) {
        return root;
    }

    /** "内部存储" or "SD卡", then the path. */
    public static String describePath(Context context, String path) {
        return (path.equals(getRootDir()) ? "内部存储:" : "SD卡:") + path;
    }

    public static String getKeyFile() {
        return resolveDir(getRootDir()) + "/pyc.key";
    }
}
