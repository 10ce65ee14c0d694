/*
 * Lets the user set how an encrypted file may be opened: a day limit and an open-count limit from
 * two sliders, device and phone binding switches, a remark and an optional series. It then asks
 * the presenter to make the file and shows a finish panel for sharing it. Three panels swap in
 * place: the start panel, the activation panel with its series list, and the finish panel. Next on
 * the start panel either opens the activation panel, when device binding is on and the presenter
 * allows it, or submits at once; the activation panel submits after the presenter resolves the
 * series through onSeriesSelected, or skips with tableId -1. The submitting flag blocks repeat
 * submits until showEncryptedFile, an activity result or the retry event clears it.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.mvp.contract.SeriesNameView;
import app.util.FileHelper;
import app.util.FileOps;
import app.util.ToastUtil;

import butterknife.BindView;

import app.event.EventMessage;
import lib.log.core.Logger;

import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.bean.SeriesNameBean;
import cn.com.valderia.mvp.model.ConditionUseModel;
import cn.com.valderia.mvp.presenter.ConditionUsePresenter;
import cn.com.valderia.mvp.ui.view.SwitchBtnView;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.bean.event.PicEvent;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 文件设置
 */
@ContentViewInject(contentViewID = R.layout.activity_condition_use)
public class ConditionUseActivity extends BaseMvpActivity<ConditionUsePresenter> implements SeriesNameView {

    /**
     * Each view below is bound by its layout id through the BindView annotation, so none of them
     * may be used before binding has run.
     */
    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.tv_condition_use_title)
    TextView tvConditionUseTitle;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.ll_start_condition_use)
    LinearLayout llStartConditionUse;
    @BindView(R.id.tv_how_to_open)
    TextView tvHowToOpen;
    @BindView(R.id.tv_series_name)
    TextView tvSeriesName;
    @BindView(R.id.rl_finish_condition_use)
    RelativeLayout rlFinishConditionUse;
    @BindView(R.id.rl_condition_use_group)
    RelativeLayout rlConditionUseGroup;
    @BindView(R.id.rl_remarks_group)
    RelativeLayout rlRemarksGroup;
    @BindView(R.id.tv_start_use_file_name)
    TextView tvStartUseFileName;
    @BindView(R.id.tv_change_file)
    TextView tvChangeFile;
    @BindView(R.id.sb_use_days)
    SeekBar sbUseDays;
    @BindView(R.id.tv_can_see_days)
    TextView tvCanSeeDays;
    @BindView(R.id.sb_use_times)
    SeekBar sbUseTimes;
    @BindView(R.id.tv_can_see_times)
    TextView tvCanSeeTimes;
    @BindView(R.id.rl_select_bind_device)
    RelativeLayout rlSelectBindDevice;
    @BindView(R.id.tv_prompt_title)
    TextView tvPromptTitle;
    @BindView(R.id.ll_bind_text_prompt)
    LinearLayout llBindTextPrompt;
    @BindView(R.id.ll_free_text_prompt)
    LinearLayout llFreeTextPrompt;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.btn_send_file)
    Button btnSendFile;
    @BindView(R.id.tv_finish_use_file_name)
    TextView tvFinishUseFileName;
    @BindView(R.id.et_remarks_info)
    EditText etRemarksInfo;
    @BindView(R.id.rl_select_bind_phone)
    RelativeLayout rlSelectBindPhone;
    @BindView(R.id.ll_bind_manage)
    LinearLayout llBindManage;
    @BindView(R.id.ll_free_manage)
    LinearLayout llFreeManage;
    @BindView(R.id.btn_next_step2)
    Button btnNextStep2;
    @BindView(R.id.sbv_bind_device)
    SwitchBtnView sbvBindDevice;
    @BindView(R.id.sbv_bind_phone)
    SwitchBtnView sbvBindPhone;
    @BindView(R.id.ll_free_bind_phone_prompt)
    LinearLayout llFreeBindPhonePrompt;
    @BindView(R.id.ll_select_bind_advice)
    LinearLayout llSelectBindAdvice;
    @BindView(R.id.tv_start_use_file_name2)
    TextView tvStartUseFileName2;
    @BindView(R.id.tv_send_activation_code)
    TextView tvSendActivationCode;
    @BindView(R.id.sv_series_group)
    ScrollView svSeriesGroup;
    @BindView(R.id.tv_condition_type)
    TextView tvConditionType;
    @BindView(R.id.et_series_name)
    EditText etSeriesName;
    @BindView(R.id.ll_series_name_list)
    LinearLayout llSeriesNameList;

    /**
     * Nonzero means device binding is on; the default 1 matches the switchOn call in initViews,
     * and setBindDeviceMode overwrites it from the switch.
     */
    private int bindDeviceMode = 1;
    /**
     * Zero means no phone binding, matching switchOff in initViews; it is passed unchanged to
     * makeSmFile in both modes.
     */
    private int bindPhoneMode;
    /**
     * The four series fields come from a picked or resolved SeriesNameBean; they are sent only
     * when device binding is on.
     */
    private int seriesId = 0;
    private String seriesName = "";
    private int tableId;
    private int applyInfoId;

    /**
     * Path of the plain file to protect; initViews falls back to the finish path extra when it is
     * empty, and showEncryptedFile replaces it with the made file's path.
     */
    private String startFilePath;
    private EncryptedFilesBean encryptedFile;
    /**
     * From the isShareBind extra; it decides only whether the bind manage block starts visible.
     */
    private boolean shareBind;
    /**
     * Set by submitUse and cleared by showEncryptedFile, onActivityResult and the delayed retry,
     * so a double tap cannot start two makeSmFile calls.
     */
    private boolean submitting = false;

    /**
     * Pushes the file name, limits and remark to the presenter for sharing. It does nothing
     * without a file, and any failure here means setShareParams is not called.
     */
    private void showFileInfo() {
        if (encryptedFile == null) {
            return;
        }
        try {
            // The remark inside getSmInfo wins; the file's own remark is used only when that one
            // is empty.
            String remark = encryptedFile.getSmInfo().getRemark();
            if (TextUtils.isEmpty(remark)) {
                remark = encryptedFile.getRemark();
            }
            // A zero limit means none has been set locally yet, so the file's string value is
            // parsed. A non-numeric value throws here and skips setShareParams.
            if (canSeeDays == 0) {
                canSeeDays = Integer.parseInt(encryptedFile.getCanSeeDays());
            }
            if (canSeeTimes == 0) {
                canSeeTimes = Integer.parseInt(encryptedFile.getCanSeeTimes());
            }

            presenter.setShareParams(FileOps.getFileName(encryptedFile.getFilePath()),
                    canSeeDays, canSeeTimes, remark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True shows the activation panel and asks the presenter for the series list to fill it; false
     * restores the conditions title and hides the skip link and the panel.
     */
    private void showBindAdvice(boolean isShow) {
        if (isShow) {
            presenter.loadSeriesList();
            svSeriesGroup.setVisibility(View.VISIBLE);
            tvStartUseFileName2.setText(FileOps.getFileName(startFilePath));
            tvConditionUseTitle.setText("激活设置");
            tvSkip.setVisibility(View.VISIBLE);
            llSelectBindAdvice.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the start panel's space, so the layout does not
            // shift while the activation panel covers it.
            llStartConditionUse.setVisibility(View.INVISIBLE);
        } else {
            tvConditionUseTitle.setText(getString(R.string.conditions_of_use));
            tvSkip.setVisibility(View.GONE);
            llSelectBindAdvice.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the device switch with its new state; any nonzero value switches the texts to the
     * bind layout, and zero switches them to the controlled spreading layout.
     */
    private void setBindDeviceMode(int bindDeviceMode) {
        this.bindDeviceMode = bindDeviceMode;
        showBindType(bindDeviceMode != 0);
    }

    /**
     * A nonzero phone mode shows the prompt under the free layout that the phone will be bound.
     */
    private void setBindPhoneMode(int bindPhoneMode) {
        this.bindPhoneMode = bindPhoneMode;
        llFreeBindPhonePrompt.setVisibility(bindPhoneMode == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Copies all four series values from the tapped row, closes the list and shows the name in
     * brackets.
     */
    private void selectSeries(SeriesNameBean bean, View v) {
        seriesId = bean.getSeriesID();
        seriesName = bean.getSeriesName();
        tableId = bean.getTableID();
        applyInfoId = bean.getApplyInfoID();

        // Setting this text also fires seriesNameWatcher, which sets seriesName and the bracketed
        // label again to the same value.
        etSeriesName.setText(seriesName);

        svSeriesGroup.setVisibility(View.GONE);
        String series = "【" + seriesName + "】";
        tvSeriesName.setText(series);
    }

    /**
     * Swaps the prompt texts and rows between device binding and controlled spreading; the phone
     * binding row is shown only in the second case.
     */
    private void showBindType(boolean isBind) {
        if (isBind) {
            tvConditionType.setText("绑定设备");
            tvPromptTitle.setText("文件首次打开时，");
            rlSelectBindDevice.setVisibility(View.VISIBLE);
            rlSelectBindPhone.setVisibility(View.GONE);
            llBindTextPrompt.setVisibility(View.VISIBLE);
            llFreeTextPrompt.setVisibility(View.INVISIBLE);
            // Paint.setFlags replaces the whole flag set, so anti-aliasing is switched back on
            // right after the underline is set.
            tvSendActivationCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvSendActivationCode.getPaint().setAntiAlias(true);
        } else {
            tvConditionType.setText("可控传播");
            tvPromptTitle.setText("文件可直接打开，");
            rlSelectBindDevice.setVisibility(View.VISIBLE);
            rlSelectBindPhone.setVisibility(View.VISIBLE);
            llBindTextPrompt.setVisibility(View.INVISIBLE);
            llFreeTextPrompt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A separate method so each lambda captures its own bean from the loop in showSeriesNames.
     */
    private void setSeriesItemClick(TextView tv, SeriesNameBean bean){
        tv.setOnClickListener(v -> selectSeries(bean, v));
    }

    /**
     * Keeps seriesName and its bracketed label in step with typing; for example, typing "abc"
     * shows "【abc】".
     */
    private TextWatcher seriesNameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the name changes here. The ids from an earlier selection stay as they were, so
            // the name and the ids can refer to different series.
            seriesName = String.valueOf(s);
            String series = "【" + seriesName + "】";
            tvSeriesName.setText(series);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Dispatches every view click registered in initListeners.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_go_back:
            case R.id.tv_change_file:
                // While the activation panel is up, back and change file only return to the start
                // panel. Otherwise the page tells listeners a new file may be picked and closes.
                if (llSelectBindAdvice.getVisibility() == View.VISIBLE) {
                    svSeriesGroup.setVisibility(View.GONE);
                    llSelectBindAdvice.setVisibility(View.INVISIBLE);
                    llStartConditionUse.setVisibility(View.VISIBLE);
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.create("addNewFile", null));
                    finish();
                }
                break;
            case R.id.btn_send_file:
                presenter.shareEncryptedFile();
                break;
            case R.id.rl_remarks_group:
                FileHelper.toggleKeyboard(etRemarksInfo);
                etRemarksInfo.requestFocus();
                break;
            case R.id.btn_next_step:
                // With device binding on, the activation panel opens only if checkCanMake agrees.
                // With it off, the file is made at once with no series.
                if (bindDeviceMode != 0) {
                    if (presenter.checkCanMake()) {
                        llBindManage.setVisibility(View.VISIBLE);
                        showBindAdvice(true);
                    }
                } else {
                    llBindManage.setVisibility(View.INVISIBLE);
                    submitUse();
                    break;
                }
                break;
            case R.id.tv_skip:
                // Skip makes the file with tableId -1 and leaves any series already picked.
                tableId = -1;
                submitUse();
                break;
            case R.id.btn_next_step2:
                // The presenter looks up the typed name and replies through onSeriesSelected,
                // which submits.
                presenter.loadSeriesName(seriesName);
                break;
            case R.id.tv_how_to_open:
                presenter.shareFileInfo();
                break;
            case R.id.et_series_name:
                svSeriesGroup.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_send_activation_code:
                Intent intent = new Intent(getActivity(), BDFileDetailsActivity.class);
                intent.putExtra("encryptedFileInformation", encryptedFile);
                intent.putExtra("isShowActivationCode", true);
                startActivity(intent);
                // The event goes out only when a file exists, but the page closes either way after
                // starting the details screen.
                if (encryptedFile != null) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.create("addNewFile", null));
                }
                finish();
                break;
            case R.id.rl_condition_use_group:
                svSeriesGroup.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reads the limits from the shown texts and asks the presenter to make the file. Mode 1 sends
     * binding and series data; mode 0 sends zeros and an empty series name.
     */
    private void submitUse() {
        // ignore repeated submits until a result arrives
        if (submitting) {
            return;
        }
        submitting = true;
        // The texts, not the slider values, are read, so an unlimited label reaches the FileHelper
        // parsers as that label.
        String canDays = String.valueOf(tvCanSeeDays.getText());
        String canTimes = String.valueOf(tvCanSeeTimes.getText());
        // The first two entries of the returned range are passed to makeSmFile as the third and
        // fourth arguments.
        String[] canSeeTimeGroup = FileHelper.getDateRange(getActivity(), canDays);
        // This overwrites the slider's count with the value parsed from the shown text.
        canSeeTimes = FileHelper.parseDayCount(getActivity(), canTimes);
        String remark = String.valueOf(etRemarksInfo.getText());
        if (bindDeviceMode != 0) {
            // more than the slider maximum stands for unlimited days
            if (canSeeDays > 365) {
                canSeeDays = 0;
            }
            presenter.makeSmFile(1, startFilePath, canSeeTimeGroup[0],
                    canSeeTimeGroup[1], canSeeTimes,
                    bindPhoneMode, canSeeDays, seriesId, tableId,
                    applyInfoId, seriesName, remark);
        } else {
            // In free mode the day limit and all series ids are sent as 0, whatever the sliders or
            // series list hold.
            presenter.makeSmFile(0, startFilePath, canSeeTimeGroup[0],
                    canSeeTimeGroup[1], canSeeTimes,
                    bindPhoneMode, 0,
                    0, 0, 0, "", remark);
        }
    }

    /**
     * A returning screen ends the current submit, so the flag is cleared before the presenter
     * handles the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        submitting = false;
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both start at 0 so that showFileInfo, run from initData, takes the file's values; initData
     * then sets them to 5 and 30, and the slider listeners update them.
     */
    private int canSeeDays;
    private int canSeeTimes;

    @Override
    protected void initListeners() {
        rlConditionUseGroup.setOnClickListener(this);
        rlRemarksGroup.setOnClickListener(this);
        ivGoBack.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
        btnNextStep2.setOnClickListener(this);
        btnSendFile.setOnClickListener(this);
        tvHowToOpen.setOnClickListener(this);
        tvChangeFile.setOnClickListener(this);
        etSeriesName.setOnClickListener(this);
        tvSendActivationCode.setOnClickListener(this);
        etSeriesName.addTextChangedListener(seriesNameWatcher);
        sbUseDays.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress runs from 0 to the max of 365, so days run from 1 to 366; 366 shows the
                // unlimited label, and submitUse turns any value over 365 into 0.
                int nowDays = progress + 1;
                if (nowDays > 365) {
                    tvCanSeeDays.setText(getString(R.string.unlimited));
                } else {
                    tvCanSeeDays.setText(String.valueOf(nowDays));
                }
                canSeeDays = nowDays;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sbUseTimes.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress runs from 0 to 100, so the count runs from 1 to 101, and only 101 shows
                // the unlimited label.
                int nowDays = progress + 1;
                if (nowDays > 100) {
                    tvCanSeeTimes.setText(getString(R.string.unlimited));
                } else {
                    tvCanSeeTimes.setText(String.valueOf(nowDays));
                }
                canSeeTimes = nowDays;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Each switch reports an int state that is stored as the binding mode.
        sbvBindDevice.setOnSwitchListener(this::setBindDeviceMode);
        sbvBindPhone.setOnSwitchListener(this::setBindPhoneMode);
    }

    /**
     * Reads the file, paths and share flag from the intent, and registers on the bus that delivers
     * the onEventMainThread methods.
     */
    @Override
    protected void initData() {
        encryptedFile = (EncryptedFilesBean) getIntent().getSerializableExtra("encryptedFileInformation");
        startFilePath = getIntent().getStringExtra("startEncryptedFilePath");
        shareBind = getIntent().getBooleanExtra("isShareBind", false);
        EventBus.getDefault().register(this);
        // This runs while both limits are still 0, so the file's own limits are parsed before the
        // defaults below replace them.
        showFileInfo();

        canSeeDays = 5;
        canSeeTimes = 30;
    }

    /**
     * Sets up the start panel with the default limits, device binding on and phone binding off,
     * then checks which path the caller gave.
     */
    @Override
    protected void initViews() {
        tvStartUseFileName.setText(FileOps.getFileName(startFilePath));
        llStartConditionUse.setVisibility(View.VISIBLE);
        rlFinishConditionUse.setVisibility(View.GONE);
        sbUseDays.setMax(365);
        sbUseTimes.setMax(100);
        sbUseDays.setProgress(5);
        sbUseTimes.setProgress(30);
        tvCanSeeDays.setText(String.valueOf(5));
        tvCanSeeTimes.setText(String.valueOf(30));
        // Both calls set the texts directly. The bind switch state is set after them, and any
        // callback it fires repeats the bind layout.
        showBindType(true);
        showBindAdvice(false);
        sbvBindDevice.switchOn();
        sbvBindPhone.switchOff();
        llBindManage.setVisibility(shareBind ? View.VISIBLE : View.INVISIBLE);
        // Without a start path the page opens straight on the finish panel for the already made
        // file.
        if (TextUtils.isEmpty(startFilePath)) {
            startFilePath = getIntent().getStringExtra("finishEncryptedFilePath");
            tvFinishUseFileName.setText(FileOps.getFileName(startFilePath));
            llStartConditionUse.setVisibility(View.GONE);
            rlFinishConditionUse.setVisibility(View.VISIBLE);
            tvConditionUseTitle.setText(getString(R.string.share_files));
        }
        // An unsupported path closes the page. The method still runs to its end, since finish does
        // not return early.
        if (!presenter.isSupportedFile(startFilePath)) {
            finish();
        }
    }

    /**
     * Presenter reply to loadSeriesName. A null bean submits with whatever series fields are
     * already set; otherwise its four values replace them first.
     */
    @Override
    public void onSeriesSelected(SeriesNameBean bean) {
        if (bean == null) {
            submitUse();
            return;
        }
        seriesId = bean.getSeriesID();
        tableId = bean.getTableID();
        applyInfoId = bean.getApplyInfoID();
        seriesName = bean.getSeriesName();
        submitUse();
    }

    /**
     * A close event of this type ends the page.
     */
    public void onEventMainThread(ConductUIEvent event) {
        if (event.getType() == 111111) {
            finish();
        }
    }

    /**
     * Type 50 retries the Next step after a one-second delay, posted to a Handler on the main
     * thread.
     */
    public void onEventMainThread(PicEvent event) {
        if (event.getType() == 50) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (bindDeviceMode != 0) {
                            llBindManage.setVisibility(View.VISIBLE);
                            showBindAdvice(true);
                        } else {
                            // The flag is cleared first, so this retry is not blocked by a submit
                            // still marked as running.
                            submitting = false;
                            submitUse();
                        }
                    } catch (Exception e) {
                        Logger.e("StartEncryptingFile e is " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Off the bus, so a closed page does not go on when a later sign-in tells PicEvent 50.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * While the activation panel is shown, Back returns to the start panel and is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && llSelectBindAdvice.getVisibility() == View.VISIBLE) {
            svSeriesGroup.setVisibility(View.GONE);
            llSelectBindAdvice.setVisibility(View.INVISIBLE);
            llStartConditionUse.setVisibility(View.VISIBLE);
            return true;
        }
        // Any other key event posts addNewFile before normal handling, not only Back.
        org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.create("addNewFile", null));
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void createPresenter() {
        presenter = new ConditionUsePresenter(new ConditionUseModel(), this);
    }

    /**
     * Presenter reply once the file is made: it ends the submit, keeps the new path and file, and
     * switches to the finish panel.
     */
    @Override
    public void showEncryptedFile(String encryptedFilePath, EncryptedFilesBean file) {
        submitting = false;
        startFilePath = encryptedFilePath;
        encryptedFile = file;
        tvFinishUseFileName.setText(FileOps.getFileName(encryptedFilePath));
        showBindAdvice(false);
        svSeriesGroup.setVisibility(View.GONE);
        llStartConditionUse.setVisibility(View.GONE);
        rlFinishConditionUse.setVisibility(View.VISIBLE);
        // The limits are nonzero by now, so the share parameters use the values chosen on this
        // page, not the file's own.
        showFileInfo();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Rebuilds the series list with one inflated row per bean; a null list leaves the existing
     * rows as they are.
     */
    @Override
    public void showSeriesNames(List<SeriesNameBean> seriesNameList) {
        if (seriesNameList == null) {
            return;
        }
        llSeriesNameList.removeAllViews();
        for (int i = 0; i < seriesNameList.size(); i++) {
            SeriesNameBean bean = seriesNameList.get(i);
            View view = LinearLayout.inflate(this, R.layout.item_series_name, null);
            TextView tvSeries = (TextView) view.findViewById(R.id.tv_series_name);
            tvSeries.setText(bean.getSeriesName());
            setSeriesItemClick(tvSeries, bean);
            llSeriesNameList.addView(view);
        }
    }

    @Override
    public void onError2(@NonNull String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * When the presenter has nothing to report, the title is set to the share title.
     */
    @Override
    public void onEmpty() {
        tvConditionUseTitle.setText(getString(R.string.share_files));
    }
}
