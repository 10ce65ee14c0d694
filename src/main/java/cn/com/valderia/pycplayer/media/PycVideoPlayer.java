/*
 * A SurfaceView that owns one IjkMediaPlayer, draws video onto its own surface and resizes itself
 * to the video's aspect ratio. Callers run createPlayer, then setPlayerBean and openSource, which
 * sets the sz or pbb data source and prepares asynchronously. When preparation finishes, the view
 * starts playback by itself. Player callbacks are forwarded to one PlayerEventListener, and
 * completion advances the episode counter before reporting it. Layout depends on the screen size,
 * the video's pixel size and sample aspect ratio, and scaleMode.
 */
package cn.com.valderia.pycplayer.media;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import app.common.ScreenUtil;

import lib.log.core.Logger;

import app.event.EventMessage;

import app.player.listener.PlayerEventListener;

import cn.com.valderia.pycplayer.bean.PycPlayerBean;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * 文件名：PycVideoPlayer
 * 描述：视频播放核心类
 */
public class PycVideoPlayer extends SurfaceView {
    /** ijk播放器 */
    private IjkMediaPlayer player;
    /** 缩放图形 */
    private int scaleMode = 1;
    /** 视频宽度 */
    private int videoWidth;
    /** 视频高度 */
    private int videoHeight;
    /** 像素宽高比分子 */
    private int sarNum;
    /** 像素宽高比分母 */
    private int sarDen;
    /** 播放数据 */
    private PycPlayerBean playerBean;
    /** 集数 */
    private int currentEpisode = 0;
    /** 播放器事件监听器 */
    private PlayerEventListener listener;

    /**
     * Every constructor chains to the three-argument one, so the surface callback is registered
     * however the view is created.
     */
    public PycVideoPlayer(Context context) {
        this(context, null);
    }

    public PycVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PycVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSurfaceCallback();
    }

    private void initSurfaceCallback() {
        SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Rebinds the player to the holder each time the surface changes. Nothing happens
                // if no player exists yet.
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        };
        // Registering in the constructor puts the callback in place before the surface is first
        // created.
        getHolder().addCallback(callback);
    }

    /**
     * 获取当前播放时间
     */
    public long getCurrentPosition() {
        // Returns 0 before createPlayer and after release, since release clears the field.
        return player == null ? 0 : player.getCurrentPosition();
    }

    /**
     * 获取播放总时长
     */
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    /**
     * 创建播放器
     */
    public PycVideoPlayer createPlayer() {
        // Releases the previous native player before building a new one, so repeated calls keep
        // only one.
        if (player != null) {
            player.release();
        }
        Logger.info("PycVideoPlayerActivity start currentEpisode is " + currentEpisode);
        player = new IjkMediaPlayer();
        player.setDisplay(getHolder());
        // Enables the soundtouch option from the start. setSpeedPlaying turns it off again.
        player.setOption(tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
        player.setScreenOnWhilePlaying(true);
        player.setOnPreparedListener(preparedListener);
        player.setOnTimedTextListener(timedTextListener);
        player.setOnInfoListener(infoListener);
        player.setOnBufferingUpdateListener(bufferingUpdateListener);
        player.setOnVideoSizeChangedListener(videoSizeChangedListener);
        player.setOnCompletionListener(completionListener);
        player.setOnSeekCompleteListener(seekCompleteListener);
        player.setOnErrorListener(errorListener);
        return this;
    }

    /** 判断视频是否正在播放 */
    public boolean isPlaying() {
        // Also returns false while no listener is set, even if the player is playing.
        return listener != null && player != null && player.isPlaying();
    }

    /** 播放器准备监听 */
    private IMediaPlayer.OnPreparedListener preparedListener =
            new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    Logger.info("onPreparedListener mp " + mp);
                    // updateVideoLayout reads the fields set by videoSizeChangedListener, not mp.
                    // It changes nothing if that callback has not yet delivered a non-zero size.
                    if (mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                        updateVideoLayout();
                    }
                    if (null != listener) {
                        listener.onPrepared(mp);
                    }
                    // Starts playback right after notifying the listener, so callers need not call
                    // start after openSource. start then reports playing true.
                    PycVideoPlayer.this.start();
                }
            };

    /**
     * 暂停播放
     */
    public void pause() {
        if (player != null) {
            player.pause();
        }
        if (listener != null) {
            listener.onPlayingChanged(false);
        }
    }

    /**
     * 设置数据源并异步准备播放器
     */
    public void openSource() {
        try {
            // A non-empty sz key selects the sz file. Otherwise the pbb path, key, code length,
            // offset and file length are used.
            if (!TextUtils.isEmpty(playerBean.getSzKey())) {
                if (new File(playerBean.getSzFilePath()).exists()) {
                    player.setDataSource(playerBean.getSzFilePath(), playerBean.getSzKey());
                } else {
                    // For a missing sz file, posts FileIsMissing on the default EventBus and
                    // returns before prepareAsync, so no prepare callback follows.
                    EventBus.getDefault().post(EventMessage.create("FileIsMissing", null));
                    return;
                }
            } else {
                player.setDataSource(playerBean.getPbbFilePath(), playerBean.getPbbKey(),
                        playerBean.getCodeLen(), playerBean.getOffset(), playerBean.getFileLen());
            }
            // Runs only once a data source was set. createPlayer must have run, or player is
            // null here.
            player.prepareAsync();
        } catch (IOException e) {
            // An IOException from setDataSource or prepareAsync reaches the listener as onError
            // with MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_IO. Other exceptions propagate to the
            // caller.
            e.printStackTrace();
            if (null != listener) {
                listener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    /**
     * 设置监听器
     *
     * @param listener PlayerEventListener
     */
    public PycVideoPlayer setListener(PlayerEventListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置播放数据
     *
     * @param bean PycPlayerBean
     */
    public PycVideoPlayer setPlayerBean(PycPlayerBean bean) {
        this.playerBean = bean;
        return this;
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
            return false;
        }
    };

    /** 播放器缓冲事件监听 */
    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener =
            new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    if (null != listener) {
                        listener.onBufferingUpdate(mp, percent);
                    }
                }
            };

    /** 播放器视频尺寸变化监听 */
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener =
            new IMediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                               int sarNum, int sarDen) {
                    // Takes the size from the player rather than from the width and height
                    // arguments, while the forwarded call below passes those arguments on
                    // unchanged.
                    videoWidth = mp.getVideoWidth();
                    videoHeight = mp.getVideoHeight();
                    // Stores the sample aspect ratio for updateVideoLayout, which ignores it
                    // unless both parts are positive.
                    PycVideoPlayer.this.sarNum = sarNum;
                    PycVideoPlayer.this.sarDen = sarDen;
                    if (videoWidth > 0 && videoHeight > 0) {
                        updateVideoLayout();
                    }
                    if (null != listener) {
                        listener.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
                    }
                }
            };

    /** 播放器完成事件监听 */
    private IMediaPlayer.OnCompletionListener completionListener =
            new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    if (null != listener) {
                        // Example: after setCurrentEpisode(4), one completion reports 5 and a
                        // second reports 6. With no listener set, the counter does not change.
                        currentEpisode++;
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
     * 释放播放器
     */
    public void release() {
        // Clearing the field makes the getters return 0 and isPlaying return false. The other
        // methods then skip the player until createPlayer runs again.
        if (player != null) {
            player.release();
            player = null;
        }
        if (null != listener) {
            listener.onPlayingChanged(false);
        }
    }

    /**
     * 根据屏幕尺寸与缩放方式调整视频显示大小
     */
    public void updateVideoLayout() {
        // Example: with a 1080x1920 screen (screenRatio 0.5625) and 1920x1080 video (videoRatio 1.778), mode 1
        // gives 1080x607, mode 2 gives 1080x1920 and mode 3 gives 3413x1920.
        ViewGroup.LayoutParams params = getLayoutParams();
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        int screenHeight = ScreenUtil.getScreenHeight(getContext());
        float screenRatio = (float) screenWidth / (float) screenHeight;
        int w = videoWidth;
        int h = videoHeight;
        // Before the first size report both fields are 0, so the layout is left unchanged.
        if (w > 0 && h > 0) {
            float videoRatio = (float) w / h;
            // Applies the pixel aspect ratio. For example, 720x576 with SAR 16:15 gives videoRatio 1.25 ×
            // 16/15 ≈ 1.333.
            if (sarNum > 0 && sarDen > 0) {
                videoRatio = videoRatio * sarNum / sarDen;
            }
            // Mode 0 scales a video that is smaller than the screen in both dimensions up to the
            // screen height. For example, 320x240 (ratio 1.333) on 1080x1920 gives 2560x1920. A
            // video that is not smaller in both falls through to the mode 1 rule.
            if (scaleMode == 0 && w < screenWidth && h < screenHeight) {
                params.width = (int) (screenHeight * videoRatio);
                params.height = screenHeight;
            } else if (scaleMode == 3) {
                // Mode 3 covers the whole screen. If the screen is relatively wider than the
                // video, the width matches the screen and the height overflows. Otherwise the
                // height matches and the width overflows.
                params.width = (screenRatio > videoRatio ? screenWidth : (int) (screenHeight * videoRatio));
                params.height = (screenRatio < videoRatio ? screenHeight : (int) (screenWidth / videoRatio));
            } else {
                boolean full = scaleMode == 2;
                // Mode 2 stretches to the full screen, ignoring the ratio. Mode 1 and other values
                // fit the video inside the screen; for example, 720x1280 on 1080x1920 (both ratio
                // 0.5625) gives 1080x1920.
                params.width = (full || screenRatio < videoRatio ? screenWidth : (int) (screenHeight * videoRatio));
                params.height = (full || screenRatio > videoRatio ? screenHeight : (int) (screenWidth / videoRatio));
            }
            setLayoutParams(params);
            // The surface buffer keeps the video's pixel size, while the layout params set above
            // decide the size it is shown at.
            getHolder().setFixedSize(videoWidth, videoHeight);
        }
    }

    /**
     * 播放器拖动功能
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
    public PycVideoPlayer setCurrentEpisode(int currentEpisode) {
        // Sets the base that the completion callback increments from.
        this.currentEpisode = currentEpisode;
        return this;
    }

    /**
     * 设置播放速度
     *
     * @param speed 播放速度
     */
    public void setSpeedPlaying(float speed) {
        // Changes speed only while playing, so a paused or unprepared player keeps its previous
        // speed.
        if (player != null && player.isPlaying() && player != null) {
            player.setSpeed(speed);
            // Turns soundtouch off whenever speed is changed here, reversing the setting from
            // createPlayer.
            player.setOption(tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 0);
        }
    }

    /** 播放器开始播放 */
    public void start() {
        // Reports playing true even when no player exists. preparedListener also calls this once
        // preparation finishes.
        if (null != player) {
            player.start();
        }
        if (null != listener) {
            listener.onPlayingChanged(true);
        }
    }

    /**
     * 播放器停止播放
     *
     * @see IjkMediaPlayer#stop()
     */
    public void stop() {
        // Unlike pause and start, sends no onPlayingChanged to the listener.
        if (player != null) {
            player.stop();
        }
    }
}
