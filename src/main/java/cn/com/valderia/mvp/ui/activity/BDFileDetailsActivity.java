/*
 * Shows one encrypted file taken from the "encryptedFileInformation" intent extra: its name,
 * encryption time, series name, up to three copyable activation codes and a list of activation
 * states. initData derives the file id and paths from the bean's SmInfo and triggers the first
 * activation-code request. The presenter answers through showAcInfo, showActiveStates and
 * showResult. Two tabs switch the state list between loadActiveStates and loadActiveStateHistory;
 * the choice is kept in showActivated, so refreshes and empty messages follow the selected tab.
 * Buttons toggle the activation-code panel, call openConditionUse to resend, and delete the file
 * after a confirmation dialog.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mvp.contract.ActiveStateView;
import app.util.FileHelper;
import app.util.ToastUtil;

import butterknife.BindView;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ACInfoBean;
import cn.com.valderia.bean.ActiveStateBean;
import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.mvp.model.BDFileDetailsModel;
import cn.com.valderia.mvp.presenter.BDFileDetailsPresenter;
import cn.com.valderia.mvp.ui.adapter.BDFileDetailsAdapter;
import cn.com.valderia.mvp.ui.view.dialog.DoubleBtnDialog;
import cn.com.valderia.mvp.ui.view.dialog.StatusNoticeDialog;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.drm.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.view.LoadHelperActivity;

import lib.log.core.Logger;

import java.util.List;

/**
 * The annotations give the content layout and the ids of the list and its refresh view. The rows
 * are ActiveStateBean items shown by BDFileDetailsAdapter.
 */
@ContentViewInject(contentViewID = R.layout.activity_bd_file_details)
@LoadViewInject(recyclerViewID = R.id.rv_bdf_details, refreshViewID = R.id.srl_bdf_details)
public class BDFileDetailsActivity extends LoadHelperActivity<BDFileDetailsPresenter, ActiveStateBean> implements ActiveStateView {

    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.tv_simple_title)
    TextView tvSimpleTitle;
    @BindView(R.id.iv_bdf_review)
    ImageView ivReview;
    @BindView(R.id.tv_series_name)
    TextView tvSeriesName;
    @BindView(R.id.tv_encryption_time)
    TextView tvEncryptionTime;
    @BindView(R.id.tv_bd_file_name)
    TextView tvFileName;
    @BindView(R.id.btn_bdf_send_code)
    Button btnSendCode;
    @BindView(R.id.btn_bdf_resend)
    Button btnResend;
    @BindView(R.id.btn_bdf_delete)
    Button btnDelete;

    @BindView(R.id.ll_activation_code_group)
    LinearLayout llActivationCodeGroup;
    @BindView(R.id.tv_activation_code_name)
    TextView tvActivationCodeName;
    @BindView(R.id.ll_code_carrier)
    LinearLayout llCodeCarrier;

    @BindView(R.id.tv_activated)
    TextView tvActivated;
    @BindView(R.id.tv_inactivated)
    TextView tvInactivated;

    @BindView(R.id.tv_not_exist)
    TextView tvNotExist;

    /**
     * Filled once in initData from the intent bean. fileId keys every presenter request, and
     * filePath and sourceFilePath are passed on for resend and delete.
     */
    private String encryptionTime, fileName;
    private String fileId, filePath, sourceFilePath;
    private EncryptedFilesBean encryptedFile;

    /**
     * Only showActivated starts true. showActivationCode is false until initData reads the
     * intent extra.
     */
    private boolean showActivationCode, showActivated = true;

    /**
     * Puts the text on the clipboard as plain text with a null label, then shows a
     * StatusNoticeDialog as feedback.
     */
    private void copyToClipboard(CharSequence text, View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
        new StatusNoticeDialog(this).show();
    }

    /**
     * Syncs the button label and the panel visibility with showActivationCode, and reloads
     * activation-code info on every call. Example: the extra is false, so the panel is GONE and
     * the button reads send_activation_code; one tap flips the panel to VISIBLE with the finished
     * label.
     */
    private void refreshActivationCodeGroup() {
        btnSendCode.setText(showActivationCode ? getString(R.string.finished) : getString(R.string.send_activation_code));
        llActivationCodeGroup.setVisibility(showActivationCode ? View.VISIBLE : View.GONE);
        presenter.loadAcInfo(fileId);
    }

    private void bindCopyListener(TextView tv, CharSequence copyContent) {
        tv.setOnClickListener(view -> copyToClipboard(copyContent, view));
    }

    private void showActivationCodes(List<ACInfoBean.ACListBean> acList) {
        // Cleared first so that repeated showAcInfo results replace the rows instead of adding to
        // them.
        llCodeCarrier.removeAllViews();
        // 最多显示三个激活码
        for (int i = 0; i < acList.size() && i < 3; i++) {
            // i + 1 is added as numbers before the string is joined, so numbering starts at one: i
            // = 0 gives "1.", and a five-code list shows only "1." to "3.".
            String order = i + 1 + ".";
            View codeLayout = LayoutInflater.from(getActivity()).inflate(R.layout.item_activation_code_show, null);
            TextView tvAcFlag = codeLayout.findViewById(R.id.tv_ac_flag);
            TextView tvAcName = codeLayout.findViewById(R.id.tv_ac_name);
            TextView tvAcCopy = codeLayout.findViewById(R.id.tv_ac_copy);
            tvAcFlag.setText(order);
            tvAcName.setText(acList.get(i).getCode());
            // The copy text is the code read back from tvAcName when the row is built, so each
            // row's copy link copies its own code.
            bindCopyListener(tvAcCopy, tvAcName.getText());
            llCodeCarrier.addView(codeLayout);
        }
    }

    @Override
    protected BaseQuickAdapter<ActiveStateBean, BaseViewHolder> createAdapter() {
        return new BDFileDetailsAdapter();
    }

    @Override
    protected void initData() {
        // Without the bean there is nothing to show, so the activity finishes and the rest of
        // initData, including the first request, is skipped; the other fields stay null.
        encryptedFile = (EncryptedFilesBean) getIntent().getSerializableExtra("encryptedFileInformation");
        if (encryptedFile == null) {
            Logger.e("encFilesBean is null.");
            finish();
            return;
        }
        Logger.info("initData encFilesBean is " + encryptedFile);
        encryptionTime = encryptedFile.getOutTime();
        fileName = FileHelper.stripExtension(encryptedFile.getOutFileName());
        SmInfo smInfo = encryptedFile.getSmInfo();
        // The fid becomes the string id used in requests; for example, 42 becomes "42".
        fileId = String.valueOf(smInfo.getFid());
        filePath = smInfo.getFilePath();
        sourceFilePath = smInfo.getSourceFilePath();

        // Read after the file fields are set, because refreshActivationCodeGroup below uses both
        // this flag and fileId.
        showActivationCode = getIntent().getBooleanExtra("isShowActivationCode", false);
        // 请求激活码信息，请求文件传递激活信息
        refreshActivationCodeGroup();
    }

    @Override
    protected void initViews() {
        tvSimpleTitle.setText(R.string.file_details);
        // fileName and encryptionTime come from initData, and the same fileName is given to
        // FileHelper.setFileIcon. tvNotExist stays hidden until a state result comes back empty.
        tvFileName.setText(fileName);
        tvEncryptionTime.setText(encryptionTime);
        FileHelper.setFileIcon(fileName, ivReview);
        tvNotExist.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        // All of these clicks go to onClick below, with the activity as the shared listener.
        ivGoBack.setOnClickListener(this);
        tvActivated.setOnClickListener(this);
        tvInactivated.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        btnResend.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    @Override
    protected void refreshData() {
        // A refresh reloads the activation codes and whichever tab is selected. showActivated
        // starts true, so the first refresh loads the activated states.
        presenter.loadAcInfo(fileId);
        if (showActivated) {
            presenter.loadActiveStates(fileId);
        } else {
            presenter.loadActiveStateHistory(fileId);
        }
    }

    @Override
    protected void createPresenter() {
        presenter = new BDFileDetailsPresenter(new BDFileDetailsModel(), this);
    }

    @Override
    public void showAcInfo(ACInfoBean acBean) {
        // Loading is hidden before the null check, so a failed request still clears the loading
        // view. An empty series name falls back to the 暂未分类 text in both title views.
        hideLoading();
        if (acBean == null) return;
        String seriesName = TextUtils.isEmpty(acBean.getSeriesName()) ?
                "暂未分类" : acBean.getSeriesName();
        tvSeriesName.setText(seriesName);
        tvActivationCodeName.setText(seriesName);
        showActivationCodes(acBean.getAcList());
    }

    @Override
    public void showActiveStates(List<ActiveStateBean> stateBeans) {
        hideLoading();
        // One callback serves both tabs, so the empty-state text depends on showActivated when the
        // result arrives. An empty result clears the adapter's data and notifies it, so rows from
        // the other tab do not remain.
        if (stateBeans == null || stateBeans.size() <= 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            tvNotExist.setVisibility(View.VISIBLE);
            tvNotExist.setText(showActivated ? "暂无已激活信息" : "暂无未激活信息");
        } else {
            tvNotExist.setVisibility(View.GONE);
            setListData(stateBeans);
            // loadMoreEnd puts the adapter's load-more into its ended state once the single result
            // is shown.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showResult(BaseBean baseBean) {
        // A null result counts as failure. Otherwise only status "1" is success, so "0" or any
        // other value shows operation_failed.
        if (baseBean == null) {
            ToastUtil.showResId(this, R.string.operation_failed);
            return;
        }
        ToastUtil.showShort(this, "1".equals(baseBean.getStatus()) ? getString(R.string.successfully_operation)
                : getString(R.string.operation_failed));
    }

    @Override
    public void hideLoading() {
        hideLoadingView(loadingView);
    }

    @Override
    public void showLoading() {
        showLoadingView(loadingView);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first, then the id switch; ids not listed here cause nothing further.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.tv_activated:
                // The flag is set before the request so that showActiveStates and refreshData
                // follow the newly selected tab. The selected tab turns orange and the other turns
                // gray.
                showActivated = true;
                showLoading();
                tvActivated.setTextColor(getResources().getColor(R.color.orange));
                tvInactivated.setTextColor(getResources().getColor(R.color.gray));
                presenter.loadActiveStates(fileId);
                break;
            case R.id.tv_inactivated:
                showActivated = false;
                showLoading();
                tvActivated.setTextColor(getResources().getColor(R.color.gray));
                tvInactivated.setTextColor(getResources().getColor(R.color.orange));
                presenter.loadActiveStateHistory(fileId);
                break;
            case R.id.btn_bdf_send_code:
                // Toggles the panel and reloads the activation codes through
                // refreshActivationCodeGroup.
                showActivationCode = !showActivationCode;
                refreshActivationCodeGroup();
                break;
            case R.id.btn_bdf_resend:
                presenter.openConditionUse(encryptedFile, filePath);
                break;
            case R.id.btn_bdf_delete:
                // Deletion happens only from the confirm button, which passes the id and both
                // paths and then dismisses the dialog; cancel only dismisses.
                final DoubleBtnDialog dialog = new DoubleBtnDialog(this);
                dialog.showDialog();
                dialog.setTitleText(getString(R.string.dialog_delete_title));
                dialog.setHintText(getString(R.string.dialog_delete_describe));
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.deleteFiles(fileId, filePath, sourceFilePath);
                        dialog.dismiss();
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}
