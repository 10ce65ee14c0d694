/*
 * Runs a full-screen audio player for either a local file or a protected episode album, driving a
 * shared background player service and mirroring its state in the views. initData reads the
 * intent's player bean and either starts the local file at once or asks the presenter for episodes
 * and an introduction, which come back through showFiles, showBitmaps and showIntroduction.
 * Playback is started through PlayerLauncher, and the player's callbacks move the seek bar,
 * restore the saved position once and advance episodes. A repeating runnable on the main handler
 * polls position and duration while audio plays. On destroy the position, episode and album
 * details are written back into the bean and saved through PlayerSettings.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.common.BlurTransformation;
import app.mvp.contract.DrmFileView;
import app.player.listener.PlayerEventListener;
import app.player.launcher.PlayerLauncher;
import app.player.launcher.PlayerSettings;
import app.util.TimeUtil;
import app.util.ToastUtil;

import butterknife.BindView;

import app.event.EventMessage;
import lib.log.core.Logger;

import cn.com.valderia.mvp.model.PycAudioPlayerModel;
import cn.com.valderia.mvp.presenter.PycAudioPlayerPresenter;
import cn.com.valderia.mvp.ui.adapter.AudioProfileAdapter;
import cn.com.valderia.mvp.ui.adapter.DoubleSpeedAdapter;
import cn.com.valderia.mvp.ui.view.ContinuouslyImageView;
import cn.com.valderia.mvp.ui.view.CustomSeekBar;
import cn.com.syvodor.widget.SuperWebView;
import cn.com.valderia.mvp.ui.view.dialog.JumpProgressDialog;
import cn.com.valderia.pycplayer.bean.PbbPlayerBean;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;
import cn.com.valderia.pycplayer.bean.SzPlayerBean;
import cn.com.valderia.pycplayer.services.AudioPlayerService;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.bean.DrmFile;
import cn.com.syvodor.suizhi.help.DRMFileHelp;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import app.util.FileOps;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

@ContentViewInject(contentViewID = R.layout.activity_pyc_audio_player)
public class PycAudioPlayerActivity extends BaseMvpActivity<PycAudioPlayerPresenter> implements DrmFileView {

    @BindView(R.id.iv_background_play)
    ImageView ivBackgroundPlay;
    @BindView(R.id.iv_shut_down)
    ImageView ivShutDown;
    @BindView(R.id.iv_audio_preview)
    ImageView ivAudioPreview;
    @BindView(R.id.tv_audio_title)
    TextView tvAudioTitle;
    @BindView(R.id.tv_audio_description)
    TextView tvAudioDescription;
    @BindView(R.id.swv_audio_introduction)
    SuperWebView swvAudioIntroduction;
    @BindView(R.id.rl_media_controller)
    RelativeLayout rlMediaController;
    @BindView(R.id.rv_audio_introduction)
    RecyclerView rvAudioIntroduction;
    @BindView(R.id.civ_rewind)
    ContinuouslyImageView civRewind;
    @BindView(R.id.civ_fast_forward)
    ContinuouslyImageView civFastForward;
    @BindView(R.id.csb_progress)
    CustomSeekBar csbProgress;
    @BindView(R.id.iv_play_control)
    ImageView ivPlayControl;
    @BindView(R.id.iv_playlist)
    ImageView ivPlaylist;
    @BindView(R.id.iv_audio_preview_bg)
    ImageView ivAudioPreviewBG;
    @BindView(R.id.rl_audio_title)
    RelativeLayout rlAudioTitle;
    @BindView(R.id.rl_audio_preview)
    RelativeLayout rlAudioPreview;
    @BindView(R.id.rl_audio_player)
    RelativeLayout rlAudioPlayer;
    @BindView(R.id.iv_player_play)
    ImageView ivPlayerPlay;
    @BindView(R.id.tv_progress_show)
    TextView tvProgressShow;
    @BindView(R.id.tv_growth_rate)
    TextView tvGrowthRate;
    @BindView(R.id.tv_slow_down)
    TextView tvSlowDown;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.rv_double_speed)
    RecyclerView rvDoubleSpeed;
    @BindView(R.id.tv_countdown_time)
    TextView tvCountdownTime;
    /**
     * Speed labels from resource arrays; each opens as the list of choices in rvDoubleSpeed, and
     * the picked label comes back to setPlaybackSpeed.
     */
    private String[] growthRates;
    private String[] slowDownRates;
    /**
     * Seek bar maximum, copied on each progress change, so it follows the duration that
     * progressUpdater sets; it stays 0 until the bar first reports a change.
     */
    private int maxProgress;
    private List<DrmFile> drmFiles;
    private int currentEpisode;
    private String fileName;
    /**
     * Last seek bar position. It is the base for the ten-second skips and is the position saved on
     * destroy.
     */
    private int progress;
    /**
     * Saved position to resume from; onPrepared seeks to it once and then clears it.
     */
    private long startPosition;

    @Override
    protected void initData() {
        // FLAG_SECURE blocks screenshots and screen recording of the player, and
        // FLAG_KEEP_SCREEN_ON keeps the display awake while it is open.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(null);//减少overdraw
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        growthRates = getResources().getStringArray(R.array.growth_tate);
        slowDownRates = getResources().getStringArray(R.array.slow_down);

        // Without this bean there is neither a file nor a saved state to use, so the activity
        // shows a toast and closes.
        playerData = (PycPlayerBean) getIntent().getSerializableExtra("playerData");
        if (playerData == null) {
            onError2("Media data is abnormal.");
            finish();
            return;
        }
        if (playerData.isPlayingPbb()) {
            //播放本地音频
            ivPlaylist.setVisibility(View.INVISIBLE);
            ivPlayControl.setVisibility(View.INVISIBLE);
            // The local branch has no album data to load, so playback starts at once from the
            // stored progress.
            startPosition = playerData.getPbbPlayerBean().getProgress();
            startPlayback();
        } else {
            //播放隧知音频
            SzPlayerBean szBean = playerData.getSzPlayerBean();
            // These album fields are kept on the activity so that savePlayerState can write them
            // back on destroy.
            myProId = szBean.getMyproid();
            initialFileId = szBean.getFileID();
            productName = szBean.getProductname();
            albumPreview = szBean.getSzAlbumPreview();
            introductionPage = szBean.getIntroductionPage();
            introductionType = szBean.getIntroductionType();
            startPosition = szBean.getProgress();
            // The episode list comes back through showFiles, which chooses the file and starts
            // playback.
            presenter.loadEpisodes(myProId, initialFileId, albumPreview);
            // The introduction type picks which loader runs: "pdf" renders pages as bitmaps for
            // showBitmaps, and "text" fetches HTML for showIntroduction. Any other value shows no
            // introduction.
            if ("pdf".equals(introductionType)) {
                presenter.loadBitmaps(myProId, initialFileId, introductionPage);
            } else if ("text".equals(introductionType)) {
                presenter.requestText(initialFileId);
            }
        }

    }

    @Override
    protected void initListeners() {
        csbProgress.setOnSeekBarChangeListener(seekBarListener);
        ivBackgroundPlay.setOnClickListener(this);
        ivShutDown.setOnClickListener(this);
        tvGrowthRate.setOnClickListener(this);
        tvSlowDown.setOnClickListener(this);
        tvTiming.setOnClickListener(this);
        tvJump.setOnClickListener(this);
        ivPlayControl.setOnClickListener(this);
        ivPlayerPlay.setOnClickListener(this);
        ivPlaylist.setOnClickListener(this);
        // Rewind and fast-forward use their own handlers rather than the shared onClick switch.
        civRewind.setOnClickListener(view -> onRewindClick(view));
        civFastForward.setOnClickListener(view -> onFastForwardClick(view));
    }

    @Override
    protected void initViews() {
        initThumbView();
        rvDoubleSpeed.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvAudioIntroduction.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Local audio uses bundled images and a title from the file name. The album branch loads
        // its preview image twice, once blurred as the backdrop and once as is.
        if (playerData.isPlayingPbb()) {
            //本地音频背景图
            RequestCreator creator = Picasso.get().load(R.mipmap.ic_pbb_launcher);
            creator.transform(new BlurTransformation());
            creator.into(ivAudioPreviewBG);
            //本地音频头像
            ivAudioPreview.setImageResource(R.mipmap.ic_pbb_facade_audio);
            //本地音频标题
            String fullname = FileOps.getFileName(playerData.getPbbFilePath());
            // Drops the last four characters of the file name, so "lecture.mp3" is shown as
            // "lecture".
            String name = fullname.substring(0, fullname.length() - 4);
            tvAudioTitle.setText(name);
        } else {
            RequestCreator creator = Picasso.get().load(albumPreview);
            creator.transform(new BlurTransformation());
            creator.into(ivAudioPreviewBG);
            Picasso.get().load(albumPreview).into(ivAudioPreview);
        }
    }

    /**
     * Main-thread handler that carries the progress polling and the delayed hiding of the drag
     * label; onDestroy clears all of its callbacks.
     */
    private final Handler handler = new Handler();

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int preProgress, boolean fromUser) {
            // Also runs when progressUpdater calls setProgress, with fromUser false. That is how
            // progress and maxProgress follow the player without a drag.
            progress = seekBar.getProgress();
            maxProgress = seekBar.getMax();
            Logger.log("seekBar.getMax() is " + seekBar.getMax());
            // Only a drag shows the large time label. Each drag event posts its own hide after
            // 2000 ms, so the label hides two seconds after the first queued event.
            if (fromUser) {
                //拖拽进度条
                updateProgressText(preProgress, seekBar.getMax());
                String progressShow = TimeUtil.formatDuration(progress, maxProgress) + "/" + TimeUtil.formatDuration(maxProgress, maxProgress);
                tvProgressShow.setText(progressShow);
                tvProgressShow.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvProgressShow.setVisibility(View.INVISIBLE);
                    }
                }, 2000);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeking waits until the finger lifts, so a drag issues one seek and not one per
            // step.
            progress = seekBar.getProgress();
            AudioPlayerService.getPlayer().seekTo(progress);
        }
    };

    @Override
    public void onFileClick(DrmFile clickFile, int position) {

        // Tells the service which index is now playing before the new path and key go into the
        // bean that startPlayback passes on.
        currentEpisode = position;
        PlayerLauncher.getInstance().updateEpisodesService(this, currentEpisode);
        currentFileId = clickFile.getFileId();
        fileName = clickFile.getFileName();
        playerData.setSzFilePath(clickFile.getFilePath());
        playerData.setSzKey(clickFile.getPrivateKey());
        if (tvAudioTitle != null)
            tvAudioTitle.setText(productName);

        if (tvAudioDescription != null)
            tvAudioDescription.setText(drmFiles.get(position).getFileName());
        startPlayback();
    }


    @Override
    public void showEmpty() {
        // Called when the presenter finds no files; the presenter confirms deletion of the entry
        // held in playerData.
        presenter.showDeleteConfirm("异常提示!", "\t\t文件被如手机管家等三方管理用删除，请您重新下载后使用", playerData);
    }

    //update ui data
    @Override
    public void showFiles(List<DrmFile> loadFiles, int prevPlayIndex) {
        // Also called from onStateChanged when the service moves to another episode. Every call
        // therefore restarts playback for the episode it settles on.
        drmFiles = loadFiles;
        currentEpisode = prevPlayIndex;
        //show episode
        PlayerLauncher.getInstance().updateEpisodesService(this, currentEpisode);
        if (drmFiles != null && drmFiles.size() > 0) {
            // An index beyond the list falls back to the first episode; for example prevPlayIndex
            // 5 with three files plays index 0.
            if (currentEpisode >= drmFiles.size()) {
                currentEpisode = 0;
            }
            currentFileId = drmFiles.get(currentEpisode).getFileId();
            fileName = drmFiles.get(currentEpisode).getFileName();

            // The index from DRMFileHelp replaces currentEpisode, and both path and key are taken
            // from that entry.
            int startIndex = DRMFileHelp.getStartPosition(currentFileId, drmFiles);
            currentEpisode = startIndex;
            String path = drmFiles.get(startIndex).getFilePath();
            String key = drmFiles.get(currentEpisode).getPrivateKey();
            playerData.setSzFilePath(path);
            playerData.setSzKey(key);
            if (tvAudioTitle != null)
                tvAudioTitle.setText(productName);

            if (tvAudioDescription != null)
                tvAudioDescription.setText(fileName);
            startPlayback();
        }
    }

    @Override
    public void showCountdownTime(String countdownTime) {
        if (tvCountdownTime != null)
            tvCountdownTime.setText(countdownTime);
    }

    @Override
    public void setPlaybackSpeed(String speedText) {

        rvDoubleSpeed.setVisibility(View.GONE);
        // The label must parse as a float, e.g. "1.5" gives 1.5f. Text that is not a number makes
        // parseFloat throw NumberFormatException.
        float speed = Float.parseFloat(speedText);
        AudioPlayerService.getPlayer().setSpeed(speed, true);
    }

    @Override
    public void showProgress(long progress) {
        // Targets past the known duration are ignored. A target equal to it is still sought, and
        // playback is resumed if it was paused.
        if (maxProgress >= progress) {
            AudioPlayerService.getPlayer().seekTo(progress);
            if (!AudioPlayerService.getPlayer().isPlaying()) {
                PlayerLauncher.getInstance().resumePlayerService(this);
                ivPlayerPlay.setImageResource(R.mipmap.ic_player_play);
            }
        }
    }

    @Override
    public void showBitmaps(List<Bitmap> bitmaps) {
        // Null or empty results leave the introduction list hidden.
        if (bitmaps != null && bitmaps.size() > 0) {
            rvAudioIntroduction.setVisibility(View.VISIBLE);
            rvAudioIntroduction.setAdapter(new AudioProfileAdapter(this, bitmaps));
        }
    }

    @Override
    public void showIntroduction(String httpRes) {
        // Empty HTML leaves the web view hidden. Otherwise it is loaded as UTF-8 HTML with no base
        // URL.
        if (TextUtils.isEmpty(httpRes)) {
            return;
        }
        swvAudioIntroduction.setVisibility(View.VISIBLE);
        swvAudioIntroduction.loadDataWithBaseURL(null, httpRes, "text/html", "utf-8", null);
    }

    @Override
    public void onError2(@NonNull String error) {
        ToastUtil.showShort(this, error);
    }

    /**
     * Polls the player once a second while audio plays. onPlayingChanged starts and stops it, and
     * a null player ends the loop because nothing is reposted.
     */
    private final Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            if (AudioPlayerService.getPlayer() == null) {
                return;
            }
            int length = (int) AudioPlayerService.getPlayer().getDuration();
            int current = (int) AudioPlayerService.getPlayer().getCurrentPosition();
            if (csbProgress != null) {
                // Setting the max before the progress keeps the position within range. The
                // listener's onProgressChanged then copies both values into the fields.
                csbProgress.setMax(length);
                csbProgress.setProgress(current);
            }
            updateProgressText(current, length);
            handler.postDelayed(progressUpdater, 1000);
        }

    };

    private void fastForward() {
        // Positions are in milliseconds, so this adds ten seconds to the last seek bar value.
        // rewind subtracts the same amount and stops at zero.
        progress = progress + 10 * 1000;
        if (progress <= 0) progress = 0;
        AudioPlayerService.getPlayer().seekTo(progress);
    }

    private void rewind() {
        progress = progress - 10 * 1000;
        if (progress <= 0) progress = 0;
        AudioPlayerService.getPlayer().seekTo(progress);
    }

    /**
     * Chosen by the close buttons and read in onDestroy, where true leaves the service playing and
     * false stops it.
     */
    private boolean backgroundPlayback = true;
    /**
     * The two constants only need to differ; togglePlayMode switches between them.
     */
    private static final int PLAY_SEQUENCE = 0x00000003;
    private static final int PLAY_SINGLE = PLAY_SEQUENCE + 2;
    private int playMode = PLAY_SEQUENCE;

    //toggle between sequential and single-episode play
    private void togglePlayMode() {
        // Each tap flips the mode, swaps the icon and sends the matching command to the player
        // service.
        if (playMode == PLAY_SEQUENCE) {
            playMode = PLAY_SINGLE;
            ivPlayControl.setImageResource(R.mipmap.ic_player_single);
            PlayerLauncher.getInstance().nextEpisodeService(this);
        } else {
            playMode = PLAY_SEQUENCE;
            ivPlayControl.setImageResource(R.mipmap.ic_player_sequence);
            PlayerLauncher.getInstance().stopPlayerService(this);
        }
    }

    private void startPlayback() {
        // The listener goes to the service with the bean's current path and key, so callers must
        // fill playerData first. The progress polling starts right away.
        PlayerLauncher.getInstance().startPlayerService(this, playerListener, playerData);
        handler.post(progressUpdater);
        if (AudioPlayerService.getPlayer() != null) {
            //根据当前的播放状态，设置ivPlayerPlay
            if (ivPlayerPlay != null)
                ivPlayerPlay.setImageResource(AudioPlayerService.getPlayer().isPlaying() ? R.mipmap.ic_player_play : R.mipmap.ic_player_pause);
        }
        // Each start announces background playback to EventBus subscribers.
        EventBus.getDefault().post(EventMessage.create("turnOnBackgroundPlayback", null));
    }

    private PlayerEventListener playerListener = new PlayerEventListener() {
        @Override
        public void onStateChanged(int episode, IMediaPlayer mp) {
            Logger.log("PycAudioPlayerActivity currentEpisode is " + episode);
            //判断当前播放的类型
            if (playerData.isPlayingPbb()) {
                //播放本地音频文件，初始化为0
                csbProgress.setProgress(0);
                AudioPlayerService.getPlayer().seekTo(0L);
                //重置状态
                PlayerLauncher.getInstance().pausePlayerService(getActivity());
                ivPlayerPlay.setImageResource(R.mipmap.ic_player_pause);
                //显示进度
                updateProgressText(0, maxProgress);
            } else {
                // Album playback moves on by reloading the same list at the index the service
                // reports.
                showFiles(drmFiles, episode);
            }
        }

        @Override
        public void onPlayingChanged(boolean isPlaying) {
            if (isPlaying) {
                handler.post(progressUpdater);
            } else {
                handler.removeCallbacks(progressUpdater);
            }
        }

        @Override
        public void onSeekComplete(IMediaPlayer mp) {
        }

        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {

        }

        @Override
        public void onTimedText(IMediaPlayer mp, IjkTimedText text) {

        }

        @Override
        public void onError(IMediaPlayer mp, int what, int extra) {
            // This branch runs only when there is no player or no audio decoder was found. The
            // player is then released and the presenter asks the user about the file. Errors that
            // still have a decoder are ignored.
            if (mp == null || mp.getMediaInfo().mAudioDecoder == null) {
                AudioPlayerService.getPlayer().release();
                try {
                    presenter.showDeleteConfirm("重要提示!", "\t\t为加强文件安全，音频文件密钥已更新！需请您重新下载当前音频文件。", playerData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onInfo(IMediaPlayer mp, int what, int extra) {
        }

        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        }

        @Override
        public void onPrepared(IMediaPlayer mp) {
            //准备完成
            if (startPosition > 0) {
                //从上一次退出的位置开始播放
                AudioPlayerService.getPlayer().seekTo(startPosition);
                startPosition = 0;
            } else {
                // Without a seek, the thumb label is set here from the prepared player's own
                // position and duration.
                long duration = mp.getDuration();
                long progress = mp.getCurrentPosition();
                updateProgressText(progress, duration);
            }

            if (ivPlayerPlay != null)
                ivPlayerPlay.setImageResource(AudioPlayerService.getPlayer().isPlaying() ? R.mipmap.ic_player_play : R.mipmap.ic_player_pause);
        }
    };


    /**
     * Label inflated over the seek bar's thumb and handed to the bar by updateProgressText.
     */
    private TextView thumbView;
    private PycPlayerBean playerData;
    private String myProId;
    private String initialFileId;
    private String productName;
    private String albumPreview;
    private String currentFileId;
    private String introductionPage;
    private String introductionType;

    private void initThumbView() {
        // Passing rlMediaController as the root attaches the inflated layout to the controller.
        // The label starts hidden.
        thumbView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_sb_thumb, rlMediaController).findViewById(R.id.tv_sb_thumb);
        thumbView.setVisibility(View.INVISIBLE);
    }

    private void onRewindClick(View view) {
        rewind();
    }

    private void onFastForwardClick(View view) {
        fastForward();
    }


    @Override
    protected void onDestroy() {
        Logger.log("Audio Player Destroy.");
        // Stops polling and the pending label hides before the state is saved.
        handler.removeCallbacksAndMessages(null);
        // State is saved before any stop, so the saved isPlaying flag is the one from before
        // closing.
        savePlayerState();
        // When closing without background play the player stops and progress is reset. Otherwise
        // subscribers are told that playback carries on in the background.
        if (!backgroundPlayback) {
            progress = 0;
            AudioPlayerService.getPlayer().stop();
        } else {
            EventBus.getDefault().post(EventMessage.create("turnOnBackgroundPlayback", null));
        }
        super.onDestroy();
    }

    private void savePlayerState() {
        if (playerData == null) {
            return;
        }
        if (playerData.isPlayingPbb()) {
            PbbPlayerBean pbbBean = playerData.getPbbPlayerBean();
            pbbBean.setAudioName(fileName);
            // Local files keep only their name and position. The album branch also saves the
            // album, episode, introduction source and play state.
            pbbBean.setProgress(progress);
            playerData.getPbbPlayerBean().setCurDataType(0);
        } else {
            SzPlayerBean szPlayerBean = playerData.getSzPlayerBean();
            szPlayerBean.setFileID(currentFileId);
            szPlayerBean.setMyproid(myProId);
            szPlayerBean.setProductname(productName);
            szPlayerBean.setSzAlbumPreview(albumPreview);
            szPlayerBean.setProgress(progress);
            szPlayerBean.setCurrentEpisode(currentEpisode);
            // With no loaded list this records one episode.
            szPlayerBean.setDownloadEpisodeNum(drmFiles == null ? 1 : drmFiles.size());
            szPlayerBean.setIntroductionPage(introductionPage);
            szPlayerBean.setIntroductionType(introductionType);
            szPlayerBean.setPlay(AudioPlayerService.getPlayer().isPlaying());
            playerData.getSzPlayerBean().setCurDataType(0);
        }
        PlayerSettings.getInstance().savePlayer(playerData);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void updateProgressText(long position, long duration) {
        // Formats both values as position/duration, using the duration for both calls, and sets
        // the text on the thumb label.
        String progressText = TimeUtil.formatDuration(position, duration) + "/" + TimeUtil.formatDuration(duration, duration);
        if (thumbView != null && csbProgress != null) {
            thumbView.setText(progressText);
            csbProgress.setThumbView(thumbView);
        }
    }

    @Override
    public void createPresenter() {
        presenter = new PycAudioPlayerPresenter(new PycAudioPlayerModel(), this);
    }

    @Override
    public void stopAndFinish() {
        // Clearing the flag makes onDestroy stop the player again rather than post the
        // background-playback event.
        backgroundPlayback = false;
        AudioPlayerService.getPlayer().stop();
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private DoubleSpeedAdapter speedAdapter;

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the switch handles this screen's views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_playlist:
                //显示播放列表
                presenter.showPlaylist(drmFiles);
                break;
            case R.id.iv_play_control:
                //播放控制
                togglePlayMode();
                break;
            // Background play only closes the screen. onDestroy sees the flag still true and
            // leaves the service running.
            case R.id.iv_background_play://背景播放
                backgroundPlayback = true;
                finish();
                break;
            case R.id.iv_shut_down://关闭播放
                // Shutting down stops the player, tells subscribers that background playback is
                // off, and clears the flag so onDestroy skips the background event.
                backgroundPlayback = false;
                AudioPlayerService.getPlayer().stop();
                EventBus.getDefault().post(EventMessage.create("turnOffBackgroundPlayback", null));
                finish();
                break;
            case R.id.iv_player_play:
                // The icon is set right away from the state before the toggle, without waiting for
                // a player callback.
                if (!AudioPlayerService.getPlayer().isPlaying()) {
                    PlayerLauncher.getInstance().resumePlayerService(this);
                    ivPlayerPlay.setImageResource(R.mipmap.ic_player_play);
                } else {
                    PlayerLauncher.getInstance().pausePlayerService(this);
                    ivPlayerPlay.setImageResource(R.mipmap.ic_player_pause);
                }
                break;
            case R.id.tv_growth_rate://增长倍率
                // Both speed buttons reuse one list and swap its adapter between the faster and
                // slower sets of choices.
                rvDoubleSpeed.setVisibility(View.VISIBLE);
                speedAdapter = new DoubleSpeedAdapter(this, growthRates);
                rvDoubleSpeed.setAdapter(speedAdapter);
                break;
            case R.id.tv_slow_down://减慢倍率
                rvDoubleSpeed.setVisibility(View.VISIBLE);
                speedAdapter = new DoubleSpeedAdapter(this, slowDownRates);
                rvDoubleSpeed.setAdapter(speedAdapter);
                break;
            case R.id.tv_timing:
                presenter.showActionDialog();
                break;
            case R.id.tv_jump:
                // The dialog gets the current duration as its limit, and the chosen time comes
                // back through showProgress.
                new JumpProgressDialog(this, maxProgress).show();
                break;
        }
    }
}
