/*
 * Callbacks for player events, most of them handing over the IjkPlayer IMediaPlayer that raised
 * the event together with its codes or sizes. PlayerLauncher.startPlayerService passes an
 * implementation to AudioPlayerService.
 */
package app.player.listener;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public interface PlayerEventListener {
    void onStateChanged(int state, IMediaPlayer iMediaPlayer);
    void onPlayingChanged(boolean state);
    void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent);
    void onError(IMediaPlayer iMediaPlayer, int what, int extra);
    void onInfo(IMediaPlayer iMediaPlayer, int what, int extra);
    void onPrepared(IMediaPlayer iMediaPlayer);
    void onSeekComplete(IMediaPlayer iMediaPlayer);
    void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText);
    void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
}
