/*
 * Builds the encryption home screen. It totals two stored point balances into the balance label,
 * switches between two layouts of the same five capture shortcuts, and hands each shortcut click
 * to the presenter, a permission screen or the web-disk popup. Clicks from every wired view arrive
 * in the single onClick, which maps the duplicated ids of both entrance rows onto the same
 * actions. The presenter is built with this activity as its HeaderView and is handed every
 * activity result through onCaptureResult.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mvp.contract.HeaderView;
import app.util.PrefsHelper;
import app.common.PermissionUtils;

import butterknife.BindView;

import cn.com.valderia.mvp.model.EncryptedPageModel;
import cn.com.valderia.mvp.presenter.EncryptedPagePresenter;
import cn.com.valderia.mvp.ui.adapter.EncryptedFilesAdapter;
import cn.com.valderia.mvp.ui.view.popup.WebDiskPopup;
import cn.com.syvodor.drm.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.sz.mobilesdk.util.DialogUtil;

import lib.log.core.Logger;

/**
 * The encryption home screen. It shows the point balance, the entry shortcuts and the
 * encrypted-file tabs. Two entrance rows exist, and which one is visible depends on the login and
 * file-count state set in updateEntranceLayout.
 */
@ContentViewInject(contentViewID = R.layout.activity_encrypted_page)
public class EncryptedPageActivity extends BaseMvpActivity<EncryptedPagePresenter> implements HeaderView {
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.tv_balance_points)
    TextView tvBalancePoints;
    @BindView(R.id.rl_new_pbb_encode_bg)
    RelativeLayout rlNewPbbEncodeBG;
    @BindView(R.id.rl_intro_condition_use_group)
    RelativeLayout rlIntroConditionUseGroup;
    @BindView(R.id.rl_show_enc_file_group)
    RelativeLayout rlShowEncFileGroup;
    @BindView(R.id.rl_show_enc_file_num)
    RelativeLayout rlShowEncFileNum;
    /**
     * Its text decides the layout in updateEntranceLayout, and it is handed out through
     * getEncryptedCountView.
     */
    @BindView(R.id.tv_already_enc_num)
    TextView tvAlreadyEncNum;
    /**
     * Each entrance row carries its own five shortcut views with suffix 1 or 2;
     * updateEntranceLayout keeps exactly one row visible.
     */
    @BindView(R.id.ll_encrypted_entrance1)
    LinearLayout llEncryptedEntrance1;
    @BindView(R.id.tv_take_picture1)
    TextView tvTakePicture1;
    @BindView(R.id.tv_camera1)
    TextView tvCamera1;
    @BindView(R.id.tv_recording1)
    TextView tvRecording1;
    @BindView(R.id.tv_browse1)
    TextView tvBrowse1;
    @BindView(R.id.tv_web_disk1)
    TextView tvWebDisk1;
    @BindView(R.id.tl_encrypted_files)
    TabLayout tlEncryptedFiles;
    @BindView(R.id.vp_encrypted_files)
    ViewPager vpEncryptedFiles;
    @BindView(R.id.ll_encrypted_entrance2)
    LinearLayout llEncryptedEntrance2;
    @BindView(R.id.tv_take_picture2)
    TextView tvTakePicture2;
    @BindView(R.id.tv_camera2)
    TextView tvCamera2;
    @BindView(R.id.tv_recording2)
    TextView tvRecording2;
    @BindView(R.id.tv_browse2)
    TextView tvBrowse2;
    @BindView(R.id.tv_web_disk2)
    TextView tvWebDisk2;

    private EncryptedFilesAdapter adapter;
    private WebDiskPopup popupHelper;

    @Override
    public TextView getEncryptedCountView() {
        return tvAlreadyEncNum;
    }

    @Override
    protected void initListeners() {
        // The activity listens to every shortcut in both rows, hidden or not; visibility alone
        // decides which row the user can tap.
        btnRecharge.setOnClickListener(this);

        tvTakePicture1.setOnClickListener(this);
        tvCamera1.setOnClickListener(this);
        tvRecording1.setOnClickListener(this);
        tvBrowse1.setOnClickListener(this);
        tvWebDisk1.setOnClickListener(this);

        tvTakePicture2.setOnClickListener(this);
        tvCamera2.setOnClickListener(this);
        tvRecording2.setOnClickListener(this);
        tvBrowse2.setOnClickListener(this);
        tvWebDisk2.setOnClickListener(this);

        // adapter comes from initViews, so this must run after it or the pager gets null.
        vpEncryptedFiles.setAdapter(adapter);
        tlEncryptedFiles.setupWithViewPager(vpEncryptedFiles);
    }

    /**
     * showBalancePoints and updateEntranceLayout run before the adapter and popup exist. They
     * touch only bound views and preferences, so this order works.
     */
    @Override
    protected void initViews() {
        showBalancePoints();
        updateEntranceLayout();
        popupHelper = new WebDiskPopup(getActivity());
        adapter = new EncryptedFilesAdapter(getSupportFragmentManager());
        adapter.loadAll = false;
    }

    @Override
    protected void initData() {

    }

    /**
     * Adds the userMoney and redEnvelope preference values and shows the sum. A missing or empty
     * value counts as 0, so "120" and empty give 120, while a non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void showBalancePoints() {
        String moneyStr = PrefsHelper.getString2("userMoney");
        String envelopeStr = PrefsHelper.getString2("redEnvelope");
        int money = TextUtils.isEmpty(moneyStr) ? 0 : Integer.parseInt(moneyStr);
        int envelope = TextUtils.isEmpty(envelopeStr) ? 0 : Integer.parseInt(envelopeStr);
        String totalPoints = String.valueOf(money + envelope);
        tvBalancePoints.setText(totalPoints);
    }

    /**
     * Every result is forwarded regardless of requestCode, so the presenter must tell its own
     * capture requests apart.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onCaptureResult(requestCode, resultCode, data);
    }

    /**
     * super.onBackPressed is not called, so back never finishes the activity by itself here.
     */
    @Override
    public void onBackPressed() {
        DialogUtil.exitOnDoubleBack(getActivity());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both rows map to the same case for each action, so hiding one row changes nothing about
        // what a tap does.
        switch (view.getId()) {
            case R.id.btn_recharge://充值
                presenter.openAccountBalancePage();
                break;
            case R.id.tv_take_picture1://拍照
            case R.id.tv_take_picture2:
                // Photo capture needs read-storage, write-storage and camera permission together.
                // If any is missing, TempPermissionActivity opens instead and no photo is taken,
                // so the user must tap again afterwards.
                if (PermissionUtils.allGranted(PermissionUtils.checkStoragePermission(), PermissionUtils.checkWriteStoragePermission(), PermissionUtils.checkCameraPermission())) {
                    presenter.takePhoto();
                } else {
                    startActivity(new Intent(getActivity(), TempPermissionActivity.class));
                }


                break;
            case R.id.tv_camera1://录像
            case R.id.tv_camera2:

                if (PermissionUtils.allGranted(PermissionUtils.checkStoragePermission(), PermissionUtils.checkWriteStoragePermission(), PermissionUtils.checkCameraPermission())) {
                    presenter.recordVideo();
                } else {
                    startActivity(new Intent(getActivity(), TempPermissionActivity.class));
                }

                break;
            case R.id.tv_recording1://录音
            case R.id.tv_recording2:
                // Recording and browsing go straight to the presenter without the permission check
                // used for photo and video.
                presenter.openMusicRecordPage();
                break;
            case R.id.tv_browse1://浏览
            case R.id.tv_browse2:
                presenter.openMediaOrWarn();
                break;
            case R.id.tv_web_disk1://网盘
            case R.id.tv_web_disk2:
                // The web-disk shortcut is handled by the popup built in initViews, not by the
                // presenter.
                popupHelper.openWebDisk();

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void createPresenter() {
        presenter = new EncryptedPagePresenter(new EncryptedPageModel(), this);
    }

    /**
     * Shows the files layout, with the file count and the second entrance row, only when pbbUserID
     * is non-empty and the count text is not exactly "0"; otherwise it shows the intro groups and
     * the first row. For example, a set user id with count text "3" gives the files layout, while
     * an empty id or text "0" gives the intro. Empty count text is not "0", so a set id with empty
     * text also gives the files layout.
     */
    @Override
    public void updateEntranceLayout() {
        String userId = PrefsHelper.getString2("pbbUserID");
        String encryptedCountText = String.valueOf(tvAlreadyEncNum.getText());
        Logger.log("initEncryptedPageShow is " + encryptedCountText);
        if (!TextUtils.isEmpty(userId) && !"0".equals(encryptedCountText)) {
            rlNewPbbEncodeBG.setVisibility(View.GONE);
            rlIntroConditionUseGroup.setVisibility(View.GONE);
            rlShowEncFileGroup.setVisibility(View.VISIBLE);
            rlShowEncFileNum.setVisibility(View.VISIBLE);
            llEncryptedEntrance1.setVisibility(View.GONE);
            llEncryptedEntrance2.setVisibility(View.VISIBLE);
        } else {
            rlNewPbbEncodeBG.setVisibility(View.VISIBLE);
            rlIntroConditionUseGroup.setVisibility(View.VISIBLE);
            rlShowEncFileGroup.setVisibility(View.GONE);
            rlShowEncFileNum.setVisibility(View.GONE);
            llEncryptedEntrance1.setVisibility(View.VISIBLE);
            llEncryptedEntrance2.setVisibility(View.GONE);

        }
    }

    /**
     * Returns this activity, which serves as the context for the popup, the intents and the
     * double-back exit.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
