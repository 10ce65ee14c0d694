/*
 * Full-screen activity that plays a protected video through PycVideoPlayer, either a single Pbb
 * item or one episode from a product's downloaded file list, and keeps its own controls, gestures
 * and a moving watermark in step with the player. initData reads the PycPlayerBean from the
 * intent, then either starts playback at once or asks the presenter for episodes, which return
 * through showFiles, onFileClick or showEmpty. A one-second progressUpdater copies the player
 * position into the seek bar. The seek bar's listener keeps the progress and duration fields
 * current for skips, the jump dialog, watermark moves and the state saved in onDestroy.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.common.AnimatorHelper;
import app.common.ScreenUtil;
import app.mvp.contract.DrmDownloadView;
import app.player.listener.PlayerEventListener;
import app.player.launcher.PlayerSettings;
import app.util.PrefsHelper;
import app.util.TimeUtil;
import app.util.ToastUtil;

import butterknife.BindView;

import app.event.EventMessage;
import lib.log.core.Logger;

import cn.com.valderia.mvp.model.PycVideoPlayerModel;
import cn.com.valderia.mvp.presenter.PycVideoPlayerPresenter;
import cn.com.valderia.mvp.ui.adapter.DoubleSpeedAdapter;
import cn.com.valderia.mvp.ui.view.ContinuouslyImageView;
import cn.com.valderia.mvp.ui.view.CustomSeekBar;
import cn.com.valderia.mvp.ui.view.dialog.JumpProgressDialog;
import cn.com.valderia.pycplayer.bean.PbbPlayerBean;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;
import cn.com.valderia.pycplayer.bean.SzPlayerBean;
import cn.com.valderia.pycplayer.media.PycVideoPlayer;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.bean.DrmFile;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

@ContentViewInject(contentViewID = R.layout.activity_pyc_video_player)
public class PycVideoPlayerActivity extends BaseMvpActivity<PycVideoPlayerPresenter> implements DrmDownloadView {

    @BindView(R.id.pyc_video_view)
    PycVideoPlayer pycVideoView;
    @BindView(R.id.tv_video_file_name)
    TextView tvVideoFileName;
    @BindView(R.id.iv_shut_down)
    ImageView ivShutDown;
    @BindView(R.id.civ_rewind)
    ContinuouslyImageView civRewind;
    @BindView(R.id.iv_player_play)
    ImageView ivPlayerPlay;
    @BindView(R.id.civ_fast_forward)
    ContinuouslyImageView civFastForward;
    @BindView(R.id.iv_playlist)
    ImageView ivPlaylist;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.csb_progress)
    CustomSeekBar csbProgress;
    @BindView(R.id.iv_screen_switch)
    ImageView ivScreenSwitch;
    @BindView(R.id.rl_media_controller)
    RelativeLayout rlMediaController;
    @BindView(R.id.tv_progress_show)
    TextView tvProgressShow;
    @BindView(R.id.rv_double_speed)
    RecyclerView rvDoubleSpeed;
    @BindView(R.id.tv_growth_rate)
    TextView tvGrowthRate;
    @BindView(R.id.tv_slow_down)
    TextView tvSlowDown;
    @BindView(R.id.tv_watermark)
    TextView tvWatermark;

    private String fileId;
    private String fileName;
    private String sourceFileId;
    private String productId;
    private String productName;
    private String albumPreview;
    /**
     * Intent payload shared with the player view; for episode playback its file path and key are
     * overwritten before each loadMedia call, and it is written back to PlayerSettings on destroy.
     */
    private PycPlayerBean playerData;
    /**
     * Episode list from the presenter; stays null for Pbb playback, and savePlaybackState then
     * records one downloaded episode.
     */
    private List<DrmFile> drmFiles;

    private int episodeIndex;

    /**
     * progress is the last known position in milliseconds, set by the seek bar listener and by the
     * 10-second skips; savedProgress is the resume position from the intent, applied once in
     * onPrepared and then cleared.
     */
    private long progress, savedProgress;
    /**
     * Mirrors the seek bar maximum, so it stays 0 until progressUpdater has run at least once.
     */
    private long duration;

    private GestureDetector gestureDetector;
    private PlayerGestureListener gestureListener;
    private String watermarkCode;
    private String[] growthRateItems;
    private String[] slowDownItems;
    private DoubleSpeedAdapter doubleSpeedAdapter;
    private int screenWidth;
    private int screenHeight;
    private final Random random = new Random();
    private final Handler handler = new Handler();

    private TextView thumbView;
    /**
     * Tracks whether the overlay controls are meant to be shown; single taps flip it and touch
     * seeking forces it back to true.
     */
    private boolean controlsVisible = true;

    @Override
    public void createPresenter() {
        presenter = new PycVideoPlayerPresenter(new PycVideoPlayerModel(), this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initData() {
        // FLAG_SECURE stops the window content from appearing in screenshots or screen recordings,
        // and KEEP_SCREEN_ON keeps the display awake during playback.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(null);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // 停止声音播放
        EventBus.getDefault().post(EventMessage.create("stopAudioPlayback", null));
        screenWidth = ScreenUtil.getScreenWidth(getActivity());
        screenHeight = ScreenUtil.getScreenHeight(getActivity());

        // The screen size is captured once here, before any rotation, and later bounds the random
        // watermark position.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        growthRateItems = getResources().getStringArray(R.array.growth_tate);
        slowDownItems = getResources().getStringArray(R.array.slow_down);

        // Without a player bean nothing can be opened, so the activity reports the problem and
        // closes before touching any other field.
        playerData = (PycPlayerBean) getIntent().getSerializableExtra("playerData");
        if (playerData == null) {
            onError2("Media data is abnormal.");
            finish();
            return;
        }
        // Pbb playback has no episode list, so the playlist button is hidden and the source opens
        // immediately with the watermark code from the bean.
        if (playerData.isPlayingPbb()) {
            ivPlaylist.setVisibility(View.INVISIBLE);
            PbbPlayerBean pbbPlayerBean = playerData.getPbbPlayerBean();
            savedProgress = pbbPlayerBean.getProgress();
            watermarkCode = pbbPlayerBean.getWatermarkCode();

            loadMedia();
        } else {
            // Episode playback takes the watermark from the stored user id. It only starts once
            // the presenter delivers a nonempty list to showFiles.
            watermarkCode = PrefsHelper.getString2("pbbUserID");
            SzPlayerBean szPlayerBean = playerData.getSzPlayerBean();
            sourceFileId = szPlayerBean.getFileID();
            productId = szPlayerBean.getMyproid();
            productName = szPlayerBean.getProductname();
            albumPreview = szPlayerBean.getSzAlbumPreview();
            savedProgress = szPlayerBean.getProgress();
            episodeIndex = szPlayerBean.getCurrentEpisode();
            presenter.loadEpisodes(productId, sourceFileId, albumPreview);
        }
    }

    @Override
    protected void initListeners() {
        csbProgress.setOnSeekBarChangeListener(seekBarListener);
        rlMediaController.setOnClickListener(this);
        ivPlayerPlay.setOnClickListener(this);
        ivPlaylist.setOnClickListener(this);
        ivScreenSwitch.setOnClickListener(this);
        tvGrowthRate.setOnClickListener(this);
        tvSlowDown.setOnClickListener(this);
        tvJump.setOnClickListener(this);
        // Rewind and fast forward go through method references rather than the shared onClick
        // switch.
        civRewind.setOnClickListener(this::onRewindClick);
        civFastForward.setOnClickListener(this::onFastForwardClick);
        ivShutDown.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        initThumbView();

        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        rvDoubleSpeed.setLayoutManager(layoutManager);

        // Shows whatever watermarkCode holds when views are set up; it is assigned in initData.
        tvWatermark.setText(watermarkCode);

        // The gesture listener is kept in a field because onTouchEvent also calls its seekOnTouch
        // directly.
        gestureListener = new PlayerGestureListener();
        gestureDetector = new GestureDetector(this, gestureListener);
    }

    /**
     * Builds a fresh player for the current playerData, attaches playerListener and opens the
     * source, then restarts the one-second progress polling. The button icon convention used
     * throughout is ic_player_play while playing and ic_player_pause while paused.
     */
    private void loadMedia() {
        pycVideoView.createPlayer();
        pycVideoView.setPlayerBean(playerData);
        pycVideoView.setListener(playerListener);
        pycVideoView.openSource();
        if (tvVideoFileName != null) {
            tvVideoFileName.setText(fileName);
        }
        if (ivPlayerPlay != null) {
            // 设置播放按钮图标
            ivPlayerPlay.setImageResource(pycVideoView.isPlaying() ? R.mipmap.ic_player_play : R.mipmap.ic_player_pause);
        }
        handler.post(progressUpdater);
        EventBus.getDefault().post(
                EventMessage.create("turnOffBackgroundPlayback", null));
    }

    @Override
    public void onFileClick(DrmFile file, int index) {
        episodeIndex = index;
        pycVideoView.setCurrentEpisode(index);

        fileId = file.getFileId();
        fileName = file.getFileName();
        playerData.setSzFilePath(file.getFilePath());
        playerData.setSzKey(file.getPrivateKey());

        loadMedia();
    }

    @Override
    public void showEmpty() {
        // Called when the episode source comes back empty; the presenter shows a confirmation
        // dialog that also receives playerData.
        presenter.showDeleteConfirm("异常提示!", "\t\t文件被如手机管家等三方管理用删除，请您重新下载后使用", playerData);
    }

    @Override
    public void showFiles(List<DrmFile> files, int index) {
        this.drmFiles = files;
        this.episodeIndex = index;
        pycVideoView.setCurrentEpisode(index);

        if (drmFiles != null && drmFiles.size() > 0) {
            if (this.episodeIndex >= drmFiles.size()) {
                this.episodeIndex = 0;
            }
            Logger.log("PycVideoPlayerActivity size " + drmFiles.size());
            DrmFile drmFile = drmFiles.get(this.episodeIndex);
            this.fileId = drmFile.getFileId();
            this.fileName = drmFile.getFileName();
            String szFilePath = drmFile.getFilePath();
            String szKey = drmFile.getPrivateKey();
            playerData.setSzFilePath(szFilePath);
            playerData.setSzKey(szKey);

            loadMedia();
        }
    }

    @Override
    public void setPlaybackSpeed(String speed) {
        rvDoubleSpeed.setVisibility(View.GONE);
        pycVideoView.setSpeedPlaying(Float.parseFloat(speed));
    }

    @Override
    public void showProgress(long progress) {
        if (duration >= progress) {
            pycVideoView.seekTo(progress); // 跳转播放进度
            if (!pycVideoView.isPlaying()) {
                pycVideoView.start();
                ivPlayerPlay.setImageResource(R.mipmap.ic_player_play);
            }
        }
    }

    @Override
    public void onError2(@NonNull String error) {
        ToastUtil.showShort(getActivity(), error);
    }

    @Override
    public void onBackPressed() {
        // In landscape, where height is less than width, Back first releases the orientation lock
        // instead of closing the screen.
        if (ScreenUtil.getScreenHeight(getActivity()) < ScreenUtil.getScreenWidth(getActivity())) {
            ivScreenSwitch.setImageResource(R.mipmap.ic_switch_h_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each speed button builds a new adapter over its own string array, so the list shows
            // either the faster or the slower choices.
            case R.id.tv_growth_rate:
                rvDoubleSpeed.setVisibility(View.VISIBLE);
                doubleSpeedAdapter = new DoubleSpeedAdapter(getActivity(), growthRateItems);
                rvDoubleSpeed.setAdapter(doubleSpeedAdapter);
                break;
            case R.id.tv_slow_down:
                rvDoubleSpeed.setVisibility(View.VISIBLE);
                doubleSpeedAdapter = new DoubleSpeedAdapter(getActivity(), slowDownItems);
                rvDoubleSpeed.setAdapter(doubleSpeedAdapter);
                break;
            case R.id.iv_screen_switch:
                // Portrait switches to sensor landscape; any other shape releases the lock,
                // matching the Back handling.
                if (ScreenUtil.getScreenHeight(getActivity()) > ScreenUtil.getScreenWidth(getActivity())) {
                    ivScreenSwitch.setImageResource(R.mipmap.ic_switch_v_screen);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    ivScreenSwitch.setImageResource(R.mipmap.ic_switch_h_screen);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                break;
            case R.id.iv_player_play:
                if (!pycVideoView.isPlaying()) {
                    pycVideoView.start();
                    ivPlayerPlay.setImageResource(R.mipmap.ic_player_play);
                } else {
                    pycVideoView.pause();
                    ivPlayerPlay.setImageResource(R.mipmap.ic_player_pause);
                }
                break;
            case R.id.iv_shut_down:
                finish();
                break;
            case R.id.iv_playlist:
                presenter.showPlaylist(drmFiles);
                break;
            case R.id.tv_jump:
                // The dialog gets the seek bar maximum as its bound, which is 0 if progress has
                // not yet been polled.
                new JumpProgressDialog(getActivity(), duration).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The video surface is re-laid out after rotation so it fits the new screen shape.
        pycVideoView.updateVideoLayout();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released before clearing the handler. Removing all callbacks
        // also drops pending progress polls, hide-text and watermark moves, so none run after
        // destroy.
        if (pycVideoView != null) {
            pycVideoView.stop();
            pycVideoView.release();
        }
        handler.removeCallbacksAndMessages(null);
        // Saving happens after release, so it records the progress field as last set by the seek
        // bar or a skip rather than asking the player.
        savePlaybackState();
        EventBus.getDefault().post(EventMessage.create("turnOffBackgroundPlayback", null));
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Move events seek to the position computed by earlier scroll callbacks, because the
            // gesture detector only sees this event on the next line.
            gestureListener.seekOnTouch(event);
        }
        return gestureDetector.onTouchEvent(event);
    }

    private void savePlaybackState() {
        // Builds the record that lets playback resume later. For Pbb it stores progress and
        // watermark; for episodes it stores product, album, episode index and episode count.
        if (playerData == null) {
            return;
        }
        if (playerData.isPlayingPbb()) {
            // 保存视频播放信息
            PbbPlayerBean pbbPlayerBean = playerData.getPbbPlayerBean();
            pbbPlayerBean.setProgress(progress);
            pbbPlayerBean.setWatermarkCode(watermarkCode);
            playerData.getPbbPlayerBean().setCurDataType(1);
        } else {
            // 保存视频播放信息
            SzPlayerBean szPlayerBean = playerData.getSzPlayerBean();
            // When no episode file has been chosen yet, fileId is null and the file id from the
            // intent is kept.
            szPlayerBean.setFileID(fileId != null ? fileId : sourceFileId);
            szPlayerBean.setMyproid(productId);
            szPlayerBean.setProductname(productName);
            szPlayerBean.setSzAlbumPreview(albumPreview);
            szPlayerBean.setProgress(progress);
            szPlayerBean.setCurrentEpisode(episodeIndex);
            szPlayerBean.setDownloadEpisodeNum(drmFiles == null ? 1 : drmFiles.size());
            playerData.getSzPlayerBean().setCurDataType(1);
        }
        PlayerSettings.getInstance().savePlayer(playerData);
    }

    private void onRewindClick(View view) {
        backward();
    }

    private void onFastForwardClick(View view) {
        forward();
    }

    private void forward() {
        // 10s
        progress += 10000;
        if (progress <= 0) {
            progress = 0;
        }
        pycVideoView.seekTo(progress);
    }

    private void backward() {
        // Subtracts 10000 ms and clamps at zero, so at 4000 ms a rewind goes to -6000 and then to
        // 0.
        progress -= 10000;
        if (progress <= 0) {
            progress = 0;
        }
        pycVideoView.seekTo(progress);
    }

    private void showProgressText() {
        // 显示播放时间/视频总时长
        String progressText = TimeUtil.formatDuration(progress, duration)
                + "/" + TimeUtil.formatDuration(duration, duration);
        tvProgressShow.setText(progressText);
        tvProgressShow.setVisibility(View.VISIBLE);
        handler.postDelayed(this::hideProgressText, 2000L);
    }

    private void updateProgressText(long progress, long duration) {
        // Writes the formatted time into the inflated thumb view and hands that view to the custom
        // seek bar to draw beside the thumb.
        String progressText = TimeUtil.formatDuration(progress, duration)
                + "/" + TimeUtil.formatDuration(duration, duration);

        if (thumbView != null && csbProgress != null) {
            thumbView.setText(progressText);
            csbProgress.setThumbView(thumbView);
        }
    }

    private void hideProgressText() {
        tvProgressShow.setVisibility(View.INVISIBLE);
    }


    /**
     * Polls the player once a second. It posts itself again each time until
     * onPlayingChanged(false) or onDestroy removes it. Setting the seek bar progress here also
     * fires seekBarListener with fromUser false.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (pycVideoView == null) return;
            // Player times are cast to int because SeekBar bounds are ints.
            int totalDuration = (int) pycVideoView.getDuration();
            int currentPosition = (int) pycVideoView.getCurrentPosition();

            csbProgress.setMax(totalDuration);
            csbProgress.setProgress(currentPosition);
            updateProgressText(currentPosition, totalDuration);

            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Turns horizontal drags into seeks and taps into control toggles. The seek target is built up
     * in seekPosition during a drag and reset on each new touch.
     */
    class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        private long seekPosition;
        private long seekDuration;

        void seekOnTouch(MotionEvent motionEvent) {
            // seekDuration is nonzero only after a drag outside the edge bands has started in this
            // gesture, so taps and edge drags never seek.
            if (seekDuration != 0) {
                controlsVisible = true;
                setControlsVisible(controlsVisible);
                pycVideoView.seekTo(seekPosition);
                showProgressText();
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // 控制显示/隐藏
            controlsVisible = !controlsVisible;
            setControlsVisible(controlsVisible);
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap toggles play and pause and updates the button icon to match.
            if (pycVideoView.isPlaying()) {
                ivPlayerPlay.setImageResource(R.mipmap.ic_player_pause);
                pycVideoView.pause();
            } else {
                ivPlayerPlay.setImageResource(R.mipmap.ic_player_play);
                pycVideoView.start();
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Clearing both values makes the first scroll of each new gesture read the start
            // position and duration from the player again.
            seekPosition = seekDuration = 0;
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            int screenWidth = ScreenUtil.getScreenWidth(getActivity());
            ScreenUtil.getScreenHeight(getActivity());
            // Drags that start in the outer 15% on either side are ignored; on a 1080-pixel screen
            // only starts between x=162 and x=918 seek.
            if (e1.getX() < screenWidth * 0.15F || e1.getX() > screenWidth * 0.85F) { //边缘0.15不处理滑动事件
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            float seekFraction;
            if (seekDuration == 0) {
                seekPosition = pycVideoView.getCurrentPosition();
                seekDuration = pycVideoView.getDuration();
            }
            // A full-width drag moves one sixth of the video. On a 1080-pixel screen, moving right
            // 108 pixels gives distanceX -108 and a fraction of 108/1080/6 ≈ 0.0167, which is
            // +10000 ms on a 600000 ms video. The result is clamped to the range 0..seekDuration.
            seekFraction = -distanceX / screenWidth / 6.0F;
            seekPosition = (long) (seekPosition + seekFraction * seekDuration);
            if (seekPosition > seekDuration) {
                seekPosition = seekDuration;
            }
            if (seekPosition < 0) {
                seekPosition = 0;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    private void setControlsVisible(boolean visible) {
        // While AnimatorHelper's shared animator is running, visibility is left untouched even
        // though the caller has already flipped controlsVisible.
        if (AnimatorHelper.getInstance().animator.isStarted()) {
            return;
        }
        ivShutDown.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        tvVideoFileName.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        rvDoubleSpeed.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        rlMediaController.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private PlayerEventListener playerListener = new PlayerEventListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // The saved resume point is applied only to the first prepared source and then
            // cleared, so later episodes start from the beginning.
            if (savedProgress > 0) {
                pycVideoView.seekTo(savedProgress);
                savedProgress = 0;
            } else {
                long duration = mp.getDuration();
                long progress = mp.getCurrentPosition();
                updateProgressText(progress, duration);
            }
            if (ivPlayerPlay != null) {
                ivPlayerPlay.setImageResource(pycVideoView.isPlaying() ?
                        R.mipmap.ic_player_play : R.mipmap.ic_player_pause);
            }
        }

        @Override
        public void onStateChanged(int episode, IMediaPlayer mp) {
            // For Pbb playback the video rewinds to zero and pauses. For episodes the given
            // episode index is loaded through showFiles, which wraps indices past the end to 0.
            if (playerData.isPlayingPbb()) {
                csbProgress.setProgress(0);
                pycVideoView.seekTo(0);
                pycVideoView.pause();
                ivPlayerPlay.setImageResource(R.mipmap.ic_player_pause);
                updateProgressText(0, duration);
            } else {
                showFiles(drmFiles, episode);
            }
        }

        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        }

        @Override
        public void onSeekComplete(IMediaPlayer mp) {
        }

        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        }

        @Override
        public void onPlayingChanged(boolean isPlaying) {
            // Progress polling runs only while the player reports playing, so the seek bar and
            // watermark checks stop while paused.
            if (isPlaying) {
                handler.post(progressUpdater);
            } else {
                handler.removeCallbacks(progressUpdater);
            }
        }

        @Override
        public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
        }

        @Override
        public void onError(IMediaPlayer mp, int what, int extra) {
            Logger.log("PycVideoPlayerError mp " + mp.getDuration());
            Logger.log("PycVideoPlayerError what " + what);
            Logger.log("PycVideoPlayerError extra " + extra);
        }

        @Override
        public void onInfo(IMediaPlayer mp, int what, int extra) {

        }
    };

    private final Runnable watermarkMover = new Runnable() {
        @Override
        public void run() {
            moveWatermark();
        }

        // Places the watermark at a random point, then starts a 5000 ms animation on it. Positions
        // are drawn from 0 up to the screen width minus 500 and the height minus 600; on a
        // 1080-pixel-wide screen that is x from 0 to 579.
        private void moveWatermark() {
            if (tvWatermark == null) return;

            tvWatermark.setX(random.nextInt(screenWidth - 500));
            tvWatermark.setY(random.nextInt(screenHeight - 600));

            AnimatorHelper.getInstance().createAnimator(tvWatermark)
                    .setDuration(5000)
                    .start();
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Every progress change, including those from progressUpdater, refreshes the
            // activity's progress and duration fields used by skips, the jump dialog and saving.
            PycVideoPlayerActivity.this.progress = seekBar.getProgress();
            PycVideoPlayerActivity.this.duration = seekBar.getMax();
            // Only drags by the user show the centre time text; polling updates already refresh
            // the thumb label.
            if (fromUser) {
                updateProgressText(progress, seekBar.getMax());
                showProgressText();
            }
            if (!TextUtils.isEmpty(watermarkCode)) {
                // The watermark moves every 15 seconds of playback (the position is in milliseconds).
                if (PycVideoPlayerActivity.this.progress / 1000 % 15 == 0) {
                    handler.post(watermarkMover);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The player seeks only when the drag ends, to the position the seek bar was released
            // at.
            PycVideoPlayerActivity.this.progress = seekBar.getProgress();
            pycVideoView.seekTo(progress);
        }
    };

    private void initThumbView() {
        // Inflating with rlMediaController as root attaches the thumb layout to the controller.
        // The label inside starts hidden and is later passed to the seek bar by
        // updateProgressText.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View inflate = inflater.inflate(R.layout.view_sb_thumb, rlMediaController);
        thumbView = inflate.findViewById(R.id.tv_sb_thumb);
        thumbView.setVisibility(View.INVISIBLE);
    }
}
