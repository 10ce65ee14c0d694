/*
 * Wraps one IjkMediaPlayer for audio and forwards its prepare, timed-text, info, completion, seek
 * and error callbacks to a single PlayerEventListener. createPlayer must run before setPlayerBean
 * and prepareAsync, since those act on the player it builds. Preparing does not start playback
 * here, so start is a separate call. start, pause, stop and release also report the play state
 * through onPlayingChanged. Completion advances the episode counter only in play mode 3 before
 * handing it to onStateChanged.
 */
package cn.com.valderia.pycplayer.media;

import android.text.TextUtils;

import app.event.EventMessage;

import app.player.listener.PlayerEventListener;

import lib.log.core.Logger;

import cn.com.valderia.pycplayer.bean.PycPlayerBean;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * 文件名：{AudioPlayer}
 * 描述：音频播放核心
 */
public class AudioPlayer {
    /** IJK播放器 */
    private IjkMediaPlayer player;
    /** 数据地址 */
    private PycPlayerBean playerBean;
    /** 播放器事件监听器 */
    private PlayerEventListener listener;
    /** 播放方式 */
    private int playMode = 3;
    /** 当前集数 */
    private int currentEpisode = 0;

    /**
     * 创建播放器
     */
    public AudioPlayer createPlayer() {
        // Releases any previous native player first, then registers the listener fields, which
        // were already built when this object was constructed.
        if (player != null) {
            player.release();
        }
        player = new IjkMediaPlayer();
        player.setScreenOnWhilePlaying(true);
        player.setOnPreparedListener(preparedListener);
        player.setOnTimedTextListener(timedTextListener);
        player.setOnInfoListener(infoListener);
        player.setOnCompletionListener(completionListener);
        player.setOnSeekCompleteListener(seekCompleteListener);
        player.setOnErrorListener(errorListener);
        return this;
    }

    /**
     * 获取当前播放时间
     */
    public long getCurrentPosition() {
        // Returns 0 until createPlayer has run.
        return player == null ? 0 : player.getCurrentPosition();
    }

    /**
     * 获取播放总时长
     */
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    /**
     * 判断是否正在播放
     */
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // The listener still hears onPlayingChanged(false) when no player exists.
        if (player != null) {
            player.pause();
        }
        if (null != listener) {
            listener.onPlayingChanged(false);
        }
    }

    /**
     * 异步准备播放器
     */
    public void prepareAsync() {
        // Does nothing without a player. The outcome arrives through preparedListener, which only
        // forwards to the listener.
        if (player != null) {
            player.prepareAsync();
        }
    }

    /**
     * 播放器PreparedListener
     */
    private IMediaPlayer.OnPreparedListener preparedListener =
            new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    if (null != listener) {
                        listener.onPrepared(mp);
                    }
                }
            };

    /**
     * 播放器释放
     */
    public void release() {
        if (player != null) {
            player.release();
        }
        if (null != listener) {
            listener.onPlayingChanged(false);
        }
    }

    /** 播放器轨道事件监听 */
    private IjkMediaPlayer.OnTimedTextListener timedTextListener =
            new IjkMediaPlayer.OnTimedTextListener() {
                @Override
                public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
                    if (null != listener) {
                        listener.onTimedText(mp, text);
                    }
                }
            };

    /** 播放器信息事件监听 */
    private IjkMediaPlayer.OnInfoListener infoListener = new IjkMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            if (null != listener) {
                listener.onInfo(mp, what, extra);
            }
            // Returning false reports the info event as not consumed by this callback.
            return false;
        }
    };

    /** 播放器完成事件监听 */
    private IMediaPlayer.OnCompletionListener completionListener =
            new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    if (null != listener) {
                        // Example: with playMode 3 and currentEpisode 2, completion sends 3 to
                        // onStateChanged. In mode 5 or any other mode it sends 2 unchanged.
                        // Without a listener nothing happens, not even the increment.
                        if (playMode != 4 && playMode == 3) {
                            // 仅播放方式为3时集数加一
                            currentEpisode++;
                        }
                        listener.onStateChanged(currentEpisode, mp);
                    }
                }
            };

    /** 播放器拖动完成监听 */
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener =
            new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer mp) {
                    if (null != listener) {
                        listener.onSeekComplete(mp);
                    }
                }
            };

    /**
     * 播放器错误监听<br>
     * 回调中带有错误类型和具体错误码
     */
    private IMediaPlayer.OnErrorListener errorListener =
            new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    if (null != listener) {
                        listener.onError(mp, what, extra);
                    }
                    return false;
                }
            };

    /**
     * 音频播放器拖动功能
     */
    public void seekTo(long pos) {
        if (player != null) {
            player.seekTo(pos);
        }
    }

    /**
     * 同步集数
     *
     * @param currentEpisode int
     */
    public AudioPlayer setCurrentEpisode(int currentEpisode) {
        // Sets the base that completion increments from. Returns this so it can be chained after
        // createPlayer.
        this.currentEpisode = currentEpisode;
        return this;
    }

    /**
     * 设置播放数据并设置数据源
     *
     * @param bean PycPlayerBean
     */
    public AudioPlayer setPlayerBean(PycPlayerBean bean) {
        this.playerBean = bean;

        // Any exception from setDataSource, including one from a player that createPlayer has not
        // built, is only logged. The caller still gets this back and has no failure signal.
        try {
            // A non-empty sz key selects the sz file. An empty or null key falls back to the five
            // pbb values.
            if (!TextUtils.isEmpty(playerBean.getSzKey())) {
                if (new File(playerBean.getSzFilePath()).exists()) {
                    player.setDataSource(playerBean.getSzFilePath(), playerBean.getSzKey());
                } else {
                    // A missing sz file posts a FileIsMissing event on the default EventBus
                    // instead of throwing, and no data source is set.
                    EventBus.getDefault().post(EventMessage.create("FileIsMissing", null));
                }
            } else {
                player.setDataSource(playerBean.getPbbFilePath(), playerBean.getPbbKey(),
                        playerBean.getCodeLen(), playerBean.getOffset(), playerBean.getFileLen());
            }
        } catch (Exception e) {
            Logger.error("PycAudioPlayer e is " + e);
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 设置播放方式，方式为5时单曲循环
     *
     * @param mode 播放方式
     */
    public void setPlayMode(int mode) {
        // The mode is stored only when a player exists, so calling this before createPlayer leaves
        // playMode at its default of 3. Mode 5 turns looping on and any other value turns it off.
        if (player != null) {
            playMode = mode;
            player.setLooping(5 == mode);
        }
    }

    /** 设置监听器 */
    public void setListener(PlayerEventListener playerListener) {
        this.listener = playerListener;
    }

    /**
     * 设置播放速度
     *
     * @param soundTouch    是音高还是速度
     * @param speed         播放速度
     */
    public void setSpeed(float speed, boolean soundTouch) {
        // Changes speed only while playing. A paused or unprepared player keeps its previous speed
        // and soundtouch setting.
        if (player == null || !player.isPlaying()) {
            return;
        }
        if (player != null) {
            player.setSpeed(speed);
            player.setOption(tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", soundTouch ? 1L : 0L);
        }
    }

    /**
     * 启动播放器
     *
     * @see IjkMediaPlayer#start()
     */
    public void start() {
        // Reports playing true to the listener even when no player exists.
        if (null != player) {
            player.start();
        }
        if (null != listener) {
            listener.onPlayingChanged(true);
        }
    }

    /**
     * 停止播放器播放
     *
     * @see IjkMediaPlayer#stop()
     */
    public void stop() {
        // Notifies the listener the same way as pause. The episode counter and play mode are left
        // as they are.
        if (null != player) {
            player.stop();
        }
        if (null != listener) {
            listener.onPlayingChanged(false);
        }
    }
}
