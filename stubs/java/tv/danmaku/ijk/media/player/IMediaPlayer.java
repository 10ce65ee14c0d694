package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

/** Stand-in for ijkplayer's IMediaPlayer (a native player): the player as its listeners see it. */
public interface IMediaPlayer {
    int MEDIA_ERROR_UNKNOWN = MediaPlayer.MEDIA_ERROR_UNKNOWN;

    int MEDIA_ERROR_IO = MediaPlayer.MEDIA_ERROR_IO;

    /**
     * Only a few getters here; ijk's IMediaPlayer also declares start, pause, seekTo and the
     * listener setters.
     */
    int getVideoWidth();

    int getVideoHeight();

    long getDuration();

    long getCurrentPosition();

    MediaInfo getMediaInfo();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnTimedTextListener {
        void onTimedText(IMediaPlayer mp, IjkTimedText text);
    }
}
