/*
 * Audio kind of MediaFile: it matches .mp3, .wav and .ape paths by suffix regardless of case and
 * queries the MediaStore external audio collection.
 */
package cn.com.syvodor.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Description: 音乐文件
 */
public class PycMusic extends MediaFile {

    public static final String[] AUDIO_EXTENSIONS = new String[]{
            ".mp3",
            ".wav",
            ".ape"
    };

    /**
     * 判断是否为音频文件
     * @param filePath 文件路径
     * @return true/false
     */
    public static boolean isAudioFile(String filePath) {
        for (String suffix : AUDIO_EXTENSIONS) {
            // A path must be at least as long as the suffix. For "song.MP3" the last four
            // characters lowercase to ".mp3" and match. filePath must not be null.
            if ((filePath.length() >= suffix.length()) && (filePath.substring(filePath.length() - suffix.length()).toLowerCase().equals(suffix))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Uri getMediaUri() {
        return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String[] getExtensions() {
        return AUDIO_EXTENSIONS;
    }

    public PycMusic(Context context) {
        super(context);
    }

}
