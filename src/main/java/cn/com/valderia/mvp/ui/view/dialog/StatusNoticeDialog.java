package cn.com.valderia.mvp.ui.view.dialog;

import android.content.Context;

import cn.com.syvodor.drm.R;
import cn.com.valderia.base.BaseDialog;

/**
 * Tells that the activation code was copied; a touch anywhere closes it.
 */
public class StatusNoticeDialog extends BaseDialog {

    public StatusNoticeDialog(Context context) {
        super(context);
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_status_notice;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListener() {
        findViewById(android.R.id.content).setOnClickListener(v -> dismiss());
    }
}
