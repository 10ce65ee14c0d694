/*
 * Video files matched by suffix, with MediaStore's video table as their media source.
 */
package cn.com.syvodor.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Description: 视频文件
 */
public class PycVideo extends MediaFile {

    public static final String[] VIDEO_EXTENSIONS = new String[]{".mp4", ".avi", ".3gp", ".wmv", ".flv"};

    public static boolean isVideoFile(String filePath) {
        for (String suffix : VIDEO_EXTENSIONS) {
            // Case-insensitive suffix test, so "clip.MP4" counts; the length check guards short
            // paths.
            if ((filePath.length() >= suffix.length()) && (filePath.substring(filePath.length() - suffix.length()).toLowerCase().equals(suffix))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Uri getMediaUri() {
        // Unlike PycSm, which uses the general files table, this queries only videos.
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String[] getExtensions() {
        return VIDEO_EXTENSIONS;
    }

    public PycVideo(Context context) {
        super(context);
    }
}
