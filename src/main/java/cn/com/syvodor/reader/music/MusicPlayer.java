/*
 * Wraps one MediaPlayer created with the object; after release the field is null, so isPlaying
 * reports false, pause does nothing and a second release is harmless.
 */
package cn.com.syvodor.reader.music;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 后台音乐播放器(MusicPlayerService 持有): 暂停、释放、是否在播放
 */
public class MusicPlayer {
    private final Context context;
    private MediaPlayer mediaPlayer = new MediaPlayer();

    public MusicPlayer(Context context) {
        // Keeps the application context rather than the caller's.
        this.context = context.getApplicationContext();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }
}
