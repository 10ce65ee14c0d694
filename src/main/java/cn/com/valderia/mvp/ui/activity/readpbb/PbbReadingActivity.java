/*
 * Opens a pbb file given as an SmInfo extra. initData asks the presenter for an SmResult and
 * builds an advert image URL, which initViews loads with Picasso. The presenter replies through
 * onSmResult, which reports an error, lets an invalid result handle itself, opens an image or PDF
 * reader or the media player, or sends the user to a rights screen chosen by the failure kind.
 * Every path through onSmResult finishes this activity, so the screen stays open only until the
 * result arrives.
 */
package cn.com.valderia.mvp.ui.activity.readpbb;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import app.mvp.contract.SmResultView;
import app.player.launcher.PlayerNavigator;
import app.util.ToastUtil;

import butterknife.BindView;

import app.event.EventMessage;

import cn.com.valderia.mvp.model.PbbReadingModel;
import cn.com.valderia.mvp.presenter.PbbReadingPresenter;
import cn.com.valderia.oldreader.sm.ApplyRightsActivity;
import cn.com.valderia.oldreader.sm.ApplySuccessActivity;
import cn.com.valderia.oldreader.sm.SecurityCodeActivity;
import cn.com.valderia.oldreader.sm.VerifyOfflineActivity;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.conn.SmResult;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.media.PycImage;
import cn.com.syvodor.media.PycMusic;
import cn.com.syvodor.media.PycPdf;
import cn.com.syvodor.media.PycVideo;
import cn.com.syvodor.reader.image.ImageReaderActivity;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读pbb文件
 */
@ContentViewInject(contentViewID = R.layout.activity_pbb_reading)
public class PbbReadingActivity extends BaseMvpActivity<PbbReadingPresenter> implements SmResultView {
    @BindView(R.id.iv_ad_show)
    ImageView ivADShow;

    private String adImageUrl;  // 广告图片的地址
    private SmInfo smInfo;      // 要阅读的文件信息

    @Override
    protected void initData() {
        // Precondition: the intent carries an SmInfo under readData, because getFid below is
        // called on it without a check.
        smInfo = (SmInfo) getIntent().getSerializableExtra("readData");
        // onSmResult reads smInfo, so smInfo is assigned before the request is made.
        presenter.fetchSmResult(getActivity(), smInfo);
        adImageUrl = presenter.buildAdvertUrl(smInfo.getFid());
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        Picasso.get().
                load(adImageUrl).
                into(ivADShow);
    }

    @Override
    public void createPresenter() {
        presenter = new PbbReadingPresenter(new PbbReadingModel(), this);
    }

    @Override
    public void onSmResult(SmResult smResult) {
        if (smResult == null) {
            onError2(getString(R.string.parsing_file_abnormal));
            finish();
            return;
        }
        if (!smResult.isValid()) {
            // The result handles the invalid case itself; this activity only closes.
            smResult.handleInvalid();
            finish();
            return;
        }
        Intent intent = new Intent();
        String path = smInfo.getFilePath();
        // These extras go to whichever reader or rights screen is chosen below; the video and
        // audio branches pass smInfo to the player instead.
        intent.putExtra("from_sm", true);
        intent.putExtra("path", path);
        intent.putExtra("sm_info", smInfo);
        intent.putExtra("txtMaker", smInfo.getNick());
        if (smResult.isOpenable()) {
            // Drops the last four characters, so the inner file name decides the reader; for
            // example "a.pdf.pbb" becomes "a.pdf". A path shorter than four characters would throw
            // here.
            String filePath = path.substring(0, path.length() - 4);
            if (PycImage.isImageFile(filePath)) {
                intent.setClass(getActivity(), ImageReaderActivity.class);
            } else if (PycPdf.isPdfFile(filePath)) {
                intent.setClass(getActivity(), MuPDFActivity.class);
            } else if (PycVideo.isVideoFile(filePath)) {
                PlayerNavigator.playPbbVideo(getActivity(), smInfo);
                finish();
                return;
            } else if (PycMusic.isAudioFile(filePath)) {
                PlayerNavigator.playPbbAudio(getActivity(), smInfo);
                finish();
                return;
            } else {
                // A type that none of the checks recognise closes the screen without opening
                // anything.
                finish();
                return;
            }
        } else {
            SmResult.OpenFailure openFailure = smResult.getOpenFailure();
            // Each case either sets a target screen or closes; NeedUpdate sets no class, so the
            // check after the switch starts nothing.
            switch (openFailure) {
                case NeedVerify:
                    intent.setClass(getActivity(), VerifyOfflineActivity.class);
                    break;
                case NeedPhone:
                    intent.setClass(getActivity(), SecurityCodeActivity.class);
                    break;
                case DeviceChanged:
                    onError2("请重新申请阅读");
                    finish();
                    return;
                case NeedApply:
                    intent.setClass(getActivity(), ApplyRightsActivity.class);
                    break;
                case AutoActive:
                case WaitForActive:
                    intent.setClass(getActivity(), ApplySuccessActivity.class);
                    break;
                case NeedUpdate:
                    // Posts to the default EventBus so that a subscriber can prompt for an update;
                    // the intent gets no component.
                    EventBus.getDefault().post(EventMessage.create("promptToUpdate", null));
                    break;
                default:
                    // Any other failure kind clears the intent, so nothing is started.
                    intent = null;
            }
        }
        // 没有目标页面时不跳转
        if (intent != null && intent.getComponent() != null) {
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError2(@NonNull String message) {
        ToastUtil.showShort(getActivity(), message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
