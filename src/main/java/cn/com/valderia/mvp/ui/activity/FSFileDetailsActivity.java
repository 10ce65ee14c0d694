/*
 * Shows and edits one free-spread file's server-side limits. initData takes the file bean and path
 * from the intent and asks the presenter for the page's data; initViews fills the fields from that
 * bean; each button in onClick sends one presenter request, and the presenter answers through
 * showViewLogs or showResult.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.mvp.contract.ViewLogView;
import app.util.FileHelper;
import app.util.FileOps;
import app.util.ToastUtil;

import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.drm.R;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.bean.ViewLogBean;
import cn.com.valderia.mvp.model.FSFileDetailsModel;
import cn.com.valderia.mvp.presenter.FSFileDetailsPresenter;
import cn.com.valderia.mvp.ui.adapter.FSFileDetailsAdapter;
import cn.com.valderia.mvp.ui.view.dialog.DoubleBtnDialog;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

import java.util.List;

/**
 * Details of a free-spread file: its limits on the server (change them, stop or allow reading), its view
 * log, resend and delete.
 */
@ContentViewInject(contentViewID = R.layout.activity_fs_file_details)
public class FSFileDetailsActivity extends BaseMvpActivity<FSFileDetailsPresenter> implements ViewLogView {
    private EncryptedFilesBean encryptedFile;
    /**
     * stopReadTag is "0" while reading is stopped, when the button offers to allow it again, and
     * "1" otherwise; onClick flips it.
     */
    private String fileId, filePath, sourceFilePath, stopReadTag;
    private EditText etSeeNum, etSeeDays;
    private CheckBox cbNeedPhone;
    private Button btnStop;
    private TextView tvNotExist;
    /**
     * One adapter for the page's lifetime; showViewLogs swaps its data rather than the adapter.
     */
    private final FSFileDetailsAdapter adapter = new FSFileDetailsAdapter();

    @Override
    protected void createPresenter() {
        presenter = new FSFileDetailsPresenter(new FSFileDetailsModel(), this);
    }

    @Override
    protected void initData() {
        encryptedFile = (EncryptedFilesBean) getIntent().getSerializableExtra("encryptedFileInformation");
        // Without the bean or its SmInfo there is no file id to work with, so the page closes.
        if (encryptedFile == null || encryptedFile.getSmInfo() == null) {
            finish();
            return;
        }
        SmInfo smInfo = encryptedFile.getSmInfo();
        // Every presenter call on this page uses this id.
        fileId = String.valueOf(smInfo.getFid());
        filePath = getIntent().getStringExtra("finishEncryptedFilePath");
        sourceFilePath = smInfo.getSourceFilePath();
        stopReadTag = encryptedFile.getStopReadTag();
        presenter.requestCanSeeFrequency(fileId);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.file_details);
        ((TextView) findViewById(R.id.tv_fs_file_name)).setText(FileHelper.stripExtension(FileOps.getFileName(filePath)));
        ((TextView) findViewById(R.id.tv_fs_surplus)).setText("剩余次数：" + encryptedFile.getCanSeeTimes() + "  剩余天数：" + encryptedFile.getCanSeeDays());
        etSeeNum = findViewById(R.id.et_fs_see_num);
        etSeeDays = findViewById(R.id.et_fs_see_days);
        cbNeedPhone = findViewById(R.id.cb_fs_need_phone);
        // The phone requirement box starts checked only when bindPhoneTag is "1".
        cbNeedPhone.setChecked("1".equals(encryptedFile.getBindPhoneTag()));
        btnStop = findViewById(R.id.btn_fs_stop);
        btnStop.setText("0".equals(stopReadTag) ? "允许阅读" : "终止阅读");
        tvNotExist = findViewById(R.id.tv_not_exist);
        RecyclerView rvViewLog = findViewById(R.id.rv_fs_view_log);
        rvViewLog.setLayoutManager(new LinearLayoutManager(this));
        rvViewLog.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // The activity itself handles these five ids in onClick; a new button needs an id here and
        // a case there.
        for (int id : new int[]{R.id.iv_go_back, R.id.btn_fs_update, R.id.btn_fs_stop, R.id.btn_fs_resend, R.id.btn_fs_delete}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.btn_fs_update:
                String days = String.valueOf(etSeeDays.getText());
                // An empty days box means no day limit: the unlimited string goes to getDateRange,
                // and its first two entries are sent as the range.
                String[] range = FileHelper.getDateRange(this, TextUtils.isEmpty(days) ? getString(R.string.unlimited) : days);
                String seeNum = String.valueOf(etSeeNum.getText());
                // An empty count is sent as "0"; the phone flag goes as "1" or "0".
                presenter.updateFileDetails(fileId, TextUtils.isEmpty(seeNum) ? "0" : seeNum, range[0], range[1], cbNeedPhone.isChecked() ? "1" : "0");
                break;
            case R.id.btn_fs_stop:
                // The tag and label flip before the request is sent, e.g. "0" becomes "1" and the
                // button reads stop reading; showResult leaves them as they are.
                stopReadTag = "0".equals(stopReadTag) ? "1" : "0";
                btnStop.setText("0".equals(stopReadTag) ? "允许阅读" : "终止阅读");
                presenter.updateFileRemark(fileId, stopReadTag);
                break;
            case R.id.btn_fs_resend:
                presenter.openFileConditionPage(encryptedFile, filePath);
                break;
            case R.id.btn_fs_delete:
                // showDialog comes before the setters because DoubleBtnDialog needs its views in
                // place first.
                final DoubleBtnDialog dialog = new DoubleBtnDialog(this);
                dialog.showDialog();
                dialog.setTitleText(getString(R.string.dialog_delete_title));
                dialog.setHintText(getString(R.string.dialog_delete_describe));
                // Only confirm deletes; cancel just closes the dialog.
                dialog.setConfirmListener(view -> {
                    presenter.deleteEncryptedFile(fileId, filePath, sourceFilePath);
                    dialog.dismiss();
                });
                dialog.setCancelListener(view -> dialog.dismiss());
                break;
        }
    }

    @Override
    public void showViewLogs(List<ViewLogBean> result) {
        // A null or empty log list shows the not-exist hint.
        tvNotExist.setVisibility(result == null || result.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setNewData(result);
    }

    @Override
    public void showResult(BaseBean result) {
        // Only status "1" counts as success; a null result is a failure.
        boolean ok = result != null && "1".equals(result.getStatus());
        ToastUtil.showShort(this, getString(ok ? R.string.successfully_operation : R.string.operation_failed));
        if (ok) {
            // Repeats initData's request, so the page refreshes after a successful change.
            presenter.requestCanSeeFrequency(fileId);
        }
    }
}
