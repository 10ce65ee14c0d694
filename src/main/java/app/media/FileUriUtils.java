/*
 * Both methods return FileProvider.getUriForFile under one fixed authority, which throws
 * IllegalArgumentException when the file lies outside the paths that provider declares.
 */
package app.media;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * content:// uris for files handed to other apps (camera, share), served by the manifest's
 * FileProvider.
 */
public class FileUriUtils {

    public static final String AUTHORITY = "cn.com.syvodor.drm.provider";

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }

    public static Uri getUri(Context context, File file) {
        return getUriForFile(context, file);
    }
}
