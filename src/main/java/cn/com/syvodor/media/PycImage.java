/*
 * Image kind of MediaFile: it matches .jpg, .jpeg and .png paths by suffix regardless of case and
 * queries the MediaStore images collection. After a MediaStore sync and before each count
 * notification it regroups the current file paths into ImageGroups, so folder views see groups
 * that match the latest paths.
 */
package cn.com.syvodor.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;

/**
 * Description: 图片文件
 */
public class PycImage extends MediaFile {

    public static final String[] IMAGE_EXTENSIONS = new String[]{
            ".jpg",
            ".jpeg",
            ".png"
    };

    /**
     * 判断是否为图片文件
     * @param filePath 文件路径
     * @return true/false
     */
    public static boolean isImageFile(String filePath) {
        for (String suffix : IMAGE_EXTENSIONS) {
            // The length check keeps substring from getting a negative start on short paths. For
            // "a.JPG" the last four characters ".JPG" become ".jpg" and match. filePath must not
            // be null.
            if ((filePath.length() >= suffix.length()) && (filePath.substring(filePath.length() - suffix.length()).toLowerCase().equals(suffix))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Uri getMediaUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String[] getExtensions() {
        return IMAGE_EXTENSIONS;
    }

    @Override
    public void syncMediaStore(Context context, HashMap<String, String> cachePathMap) {
        super.syncMediaStore(context, cachePathMap);
        // Groups are rebuilt after the base sync so they use the paths it just produced.
        ImageGroups.groupPaths(getFilePaths());
    }

    public PycImage(Context context) {
        super(context);
    }

    @Override
    protected void notifyCountChanged(boolean shouldNotify) {
        // Regrouping happens before the base notification, so any listener that reads ImageGroups
        // sees the new groups.
        ImageGroups.groupPaths(getFilePaths());
        super.notifyCountChanged(shouldNotify);
    }
}
