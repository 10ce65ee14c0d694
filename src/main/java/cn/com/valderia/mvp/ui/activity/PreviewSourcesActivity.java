/*
 * Previews a local file by its type. initData reads the sourcePath extra and gets a type code from
 * FileHelper, and initViews shows the matching area and hands the file to the presenter. Code 1
 * adds the presenter's PDF view, 2 prepares an audio player that the play and pause buttons drive,
 * 3 hides every area and opens an external player, and 4 loads the image. Any other code shows an
 * error and closes the page. initViews relies on initData having set sourcePath first.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mvp.contract.ActivityProvider;
import app.util.FileHelper;
import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.valderia.mvp.presenter.PreviewSourcesPresenter;
import cn.com.syvodor.drm.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

import java.io.File;

/**
 * <p>
 * 资源预览
 * </p>
 * <p>Description:支持PDF，视频，音频与图片 </p>
 *
 */

@ContentViewInject(contentViewID = R.layout.activity_preview_sources)
public class PreviewSourcesActivity extends BaseMvpActivity<PreviewSourcesPresenter> implements ActivityProvider {
    /**
     * 共通 标题
     */
    @BindView(R.id.tv_simple_title)
    TextView tvSimpleTitle;
    /**
     * PDF显示区域
     */
    @BindView(R.id.fl_preview_source_pdf)
    FrameLayout flPreviewSourcePDF;
    /**
     * 播放音乐区域
     */
    @BindView(R.id.ll_preview_source_music)
    LinearLayout llPreviewSourceMusic;
    /**
     * 显示图片区域
     */
    @BindView(R.id.iv_preview_source_img)
    ImageView ivPreviewSourceImg;

    /**
     * 开始播放音乐
     */
    @BindView(R.id.btn_music_play)
    Button btnMusicPlay;
    /**
     * 暂停播放音乐
     */
    @BindView(R.id.btn_music_pause)
    Button btnMusicPause;

    /**
     * 资源路径
     */
    private String sourcePath;

    /**
     * 音乐播放器
     */
    private MediaPlayer mediaPlayer;

    /**
     * 文件类型
     */
    private String sourceType;


    @OnClick(R.id.iv_go_back)
    public void onFinish(){
        finish();
    }

    @Override
    protected void initData() {
        // A missing extra leaves sourcePath null, and new File(null) in initViews then throws
        // NullPointerException.
        sourcePath = getIntent().getStringExtra("sourcePath");
        sourceType = FileHelper.getFileTypeCode(sourcePath);
    }

    @Override
    public void createPresenter() {
        presenter = new PreviewSourcesPresenter(this);
    }

    @Override
    protected void initListeners() {
        btnMusicPlay.setOnClickListener(this);
        btnMusicPause.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

        tvSimpleTitle.setText(new File(sourcePath).getName());

        // Each branch hides the other areas before showing its own, so exactly one area is visible
        // for codes 1, 2 and 4.
        if("1".equals(sourceType)){
            ivPreviewSourceImg.setVisibility(View.GONE);
            llPreviewSourceMusic.setVisibility(View.GONE);
            flPreviewSourcePDF.setVisibility(View.VISIBLE); //PDF文件打开方式
            View pdfView = presenter.openPdfView(sourcePath);
            flPreviewSourcePDF.addView(pdfView);
        }else if("2".equals(sourceType)){
            ivPreviewSourceImg.setVisibility(View.GONE);
            flPreviewSourcePDF.setVisibility(View.GONE);
            llPreviewSourceMusic.setVisibility(View.VISIBLE);   //音频文件打开方式
            // mediaPlayer is set only here, so for every other type the play and pause buttons do
            // nothing.
            mediaPlayer = presenter.prepareAudio(sourcePath);
        }else if("3".equals(sourceType)){
            ivPreviewSourceImg.setVisibility(View.GONE);
            flPreviewSourcePDF.setVisibility(View.GONE);
            llPreviewSourceMusic.setVisibility(View.GONE);    //视频文件打开方式
            presenter.openWithExternalPlayer(sourcePath);
        }else if("4".equals(sourceType)){
            flPreviewSourcePDF.setVisibility(View.GONE);
            llPreviewSourceMusic.setVisibility(View.GONE);
            ivPreviewSourceImg.setVisibility(View.VISIBLE);        // 图片文件打开方式
            presenter.loadImage(ivPreviewSourceImg,sourcePath);
        }else{
            // The error is toasted before finish, so the message still appears as the page closes.
            onError2(getString(R.string.the_type_of_file_is_not_currently_supported));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_music_play:     // 播放音乐
                // Skips start while the player is already playing; a null player from prepareAudio
                // is also tolerated.
                if(mediaPlayer != null && !mediaPlayer.isPlaying()) mediaPlayer.start();
                break;
            case R.id.btn_music_pause:    // 暂停音乐
                if(mediaPlayer != null)mediaPlayer.pause();
                break;
        }
    }

    @Override
    public void onError2(@NonNull String message) {
        ToastUtil.showShort(this,message);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
