package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import cn.com.syvodor.xcoder.XCoder;

import com.sz.mobilesdk.util.AesCipherUtil;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (a native player), handing on to android.media.MediaPlayer.
 * As ijk does, it starts playing once prepared and does not throw before prepare or after release.
 * Protected sources are decoded into a temp file (java.io.tmpdir, the app's cache dir) and played
 * from there: .pbb content through the file core (XCoder.decodeFile), SuiZhi content with its hex AES
 * key as AesCipherUtil reads it. A source that cannot be decoded answers prepareAsync with onError.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;
    private final MediaPlayer player = new MediaPlayer();
    private final MediaInfo mediaInfo = new MediaInfo();
    private boolean hasSource, failed, prepared, released;
    private File decoded;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnSeekCompleteListener onSeekComplete;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnVideoSizeChangedListener onVideoSizeChanged;
    private OnTimedTextListener onTimedText;

    public IjkMediaPlayer() {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // Only the audio decoder is filled in here, with a fixed name; ijk's MediaInfo also
            // names the video decoder and carries the stream metadata.
            mediaInfo.mAudioDecoder = "android.media.MediaPlayer";
            player.start();
            if (onPrepared != null) {
                onPrepared.onPrepared(this);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            mediaInfo.mAudioDecoder = null;
            return onError != null && onError.onError(this, what, extra);
        });
        player.setOnCompletionListener(mp -> {
            if (onCompletion != null) {
                onCompletion.onCompletion(this);
            }
        });
        player.setOnSeekCompleteListener(mp -> {
            if (onSeekComplete != null) {
                onSeekComplete.onSeekComplete(this);
            }
        });
        // Only android.media.MediaPlayer's info codes arrive here; ijk's own, such as its audio
        // rendering start, never do.
        player.setOnInfoListener((mp, what, extra) -> onInfo != null && onInfo.onInfo(this, what, extra));
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferingUpdate != null) {
                onBufferingUpdate.onBufferingUpdate(this, percent);
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (onVideoSizeChanged != null) {
                // The sample aspect ratio is always 1:1 here; ijk reports the stream's real one.
                onVideoSizeChanged.onVideoSizeChanged(this, width, height, 1, 1);
            }
        });
        player.setOnTimedTextListener((mp, text) -> {
            if (onTimedText != null) {
                onTimedText.onTimedText(this, text == null ? null : new IjkTimedText(text.getBounds(), text.getText()));
            }
        });
    }

    /** A SuiZhi file: decoded with its key (hex AES, CBC), or played as it is when the key is empty. */
    public void setDataSource(String szPath, String szKey) throws IOException {
        if (TextUtils.isEmpty(szKey)) {
            use(szPath);
            return;
        }
        File out = tempFile();
        try {
            AesCipherUtil.decryptFile(szPath, szKey, out);
        } catch (Exception e) {
            failed = true;
            return;
        }
        use(out.getPath());
    }

    /** A .pbb file: its content [offset, offset + fileLen) decoded by the file core. */
    public void setDataSource(String pbbPath, byte[] key, long codeLen, long offset, long fileLen) throws IOException {
        File out = tempFile();
        if (XCoder.decodeFile(pbbPath, key, codeLen, offset, fileLen, out.getPath())) {
            use(out.getPath());
        } else {
            failed = true;
        }
    }

    private File tempFile() throws IOException {
        deleteTemp();
        failed = false;
        decoded = File.createTempFile("media", null);
        return decoded;
    }

    private void deleteTemp() {
        if (decoded != null) {
            decoded.delete();
        }
        decoded = null;
    }

    private void use(String path) throws IOException {
        if (released) {
            return;
        }
        player.setDataSource(path);
        hasSource = true;
    }

    public void prepareAsync() {
        if (released) {
            return;
        }
        if (failed) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (onError != null) {
                    onError.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        } else if (hasSource) {
            player.prepareAsync();
        }
    }

    private boolean ready() {
        return prepared && !released;
    }

    public void start() {
        if (ready()) {
            player.start();
        }
    }

    public void pause() {
        if (ready()) {
            player.pause();
        }
    }

    public void stop() {
        if (ready()) {
            player.stop();
        }
        prepared = false;
    }

    public void release() {
        if (released) {
            return;
        }
        released = true;
        prepared = false;
        player.release();
        deleteTemp();
    }

    public boolean isPlaying() {
        return ready() && player.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return ready() ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return ready() ? player.getDuration() : 0;
    }

    @Override
    public int getVideoWidth() {
        return ready() ? player.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return ready() ? player.getVideoHeight() : 0;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void seekTo(long msec) {
        if (ready()) {
            player.seekTo((int) msec);
        }
    }

    public void setLooping(boolean looping) {
        if (!released) {
            player.setLooping(looping);
        }
    }

    public void setSpeed(float speed) {
        // Does nothing below API 23 or before prepare here; ijk sets the speed natively on any
        // version.
        if (ready() && Build.VERSION.SDK_INT >= 23) {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        }
    }

    /** ijk's player options; "soundtouch" (keep the pitch when the speed changes) is what setSpeed does already. */
    public void setOption(int category, String name, long value) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (!released) {
            player.setScreenOnWhilePlaying(screenOn);
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        if (!released) {
            player.setDisplay(holder);
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChanged = listener;
    }

    public void setOnTimedTextListener(OnTimedTextListener listener) {
        onTimedText = listener;
    }
}
