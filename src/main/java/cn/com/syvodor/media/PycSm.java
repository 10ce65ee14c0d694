/*
 * Finds protected files by suffix, either under the app's resolved storage root or across every
 * storage root, and keeps the results newest first. loadPaths scans on a background executor,
 * replaces the chosen list under its lock and then posts a PathsEvent of type 10 for listeners to
 * reread. Per-user output and source folders sit under the resolved root, named by the user id.
 */
package cn.com.syvodor.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.StorageUtils;

import com.talralin.util.event.PathsEvent;
import com.talralin.util.global.GlobalExecutor;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description: 加密文件(.pbb/.sm/.pyc)。主列表是程序目录里的文件, media 列表是存储中扫描到的文件;
 * 当前用户制作的文件在 getEncryptedDir(), 其源文件副本在 getSourceDir()。
 */
public class PycSm extends MediaFile {

    public static final String[] SM_EXTENSIONS = new String[]{".pbb", ".sm", ".pyc"};
    private String userId = "";

    public static boolean isSmFile(String filePath) {
        for (String suffix : SM_EXTENSIONS) {
            // Case-insensitive suffix test; the length check keeps substring from going negative,
            // so "x.PBB" matches and "sm" does not.
            if ((filePath.length() >= suffix.length()) && (filePath.substring(filePath.length() - suffix.length()).toLowerCase().equals(suffix))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Uri getMediaUri() {
        return MediaStore.Files.getContentUri("external");
    }

    @Override
    protected String[] getExtensions() {
        return SM_EXTENSIONS;
    }

    public PycSm(Context context) {
        super(context);
    }

    public void setUserId(String userId) {
        // Null is stored as empty, which getEncryptedDir maps to the "make" folder.
        this.userId = userId == null ? "" : userId;
    }

    public String getEncryptedDir() {
        // For user id "42" this is the resolved root plus "/42"; sources then live in
        // "/42/source".
        return StorageUtils.resolveDir(StorageUtils.getRootDir()) + "/" + (userId.isEmpty() ? "make" : userId);
    }

    public String getSourceDir() {
        return getEncryptedDir() + "/source";
    }

    /**
     * Adds matching file paths to into and returns it; deep recurses into subfolders, sm keeps
     * only protected suffixes. A missing or unreadable folder gives null from listFiles and adds
     * nothing.
     */
    private static <T extends List<String>> T collect(File dir, boolean deep, boolean sm, T into) {
        File[] files = dir.listFiles();
        if (files == null) {
            return into;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (deep) {
                    collect(f, true, sm, into);
                }
            } else if (!sm || isSmFile(f.getPath())) {
                into.add(f.getPath());
            }
        }
        return into;
    }

    private static <T extends List<String>> T newestFirst(T paths) {
        Collections.sort(paths, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Comparing b before a sorts by descending modification time; missing files report
                // 0 and so end up last.
                return Long.compare(new File(b).lastModified(), new File(a).lastModified());
            }
        });
        return paths;
    }

    /** 当前用户制作的加密文件, 新的在前 */
    public List<String> getEncryptedPaths(boolean refresh) {
        // Not deep, so the copies in the "source" subfolder are left out.
        return newestFirst(collect(new File(getEncryptedDir()), false, true, new ArrayList<String>()));
    }

    public ArrayList<String> getSourcePaths() {
        return collect(new File(getSourceDir()), false, false, new ArrayList<String>());
    }

    /** 后台读取文件列表(useMedia 为 true 时扫描全部存储), 完成后发送 PathsEvent(10) */
    public void loadPaths(final boolean useMedia) {
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<String> found = new ArrayList<String>();
                if (useMedia) {
                    for (String root : StorageUtils.getRootPaths()) {
                        collect(new File(root), true, true, found);
                    }
                } else {
                    collect(new File(StorageUtils.resolveDir(StorageUtils.getRootDir())), true, true, found);
                }
                // Sorting happens before the lock, so the list is held only while its contents are
                // swapped.
                List<String> target = useMedia ? mediaPaths : filePaths;
                synchronized (target) {
                    target.clear();
                    target.addAll(newestFirst(found));
                }
                // Posted after the swap so listeners read the new list.
                EventBus.getDefault().post(new PathsEvent(10));
            }
        });
    }

    public void insertPath(String path) {
        addPath(0, path, false);
    }

    public void deleteFiles(List<String> paths) {
        delete(paths.toArray(new String[0]));
    }

    public void removePath(String path) {
        delete(path);
    }

    public void clearPaths(boolean useMedia) {
        (useMedia ? mediaPaths : filePaths).clear();
    }

    public void clear() {
        filePaths.clear();
        mediaPaths.clear();
    }
}
