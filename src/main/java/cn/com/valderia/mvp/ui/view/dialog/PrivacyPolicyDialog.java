/*
 * Blocks the screen until the user answers. Neither back nor an outside tap closes it, and each
 * button passes its click to the listener the caller set. The dialog never dismisses itself, so
 * the listeners decide what happens next.
 */
package cn.com.valderia.mvp.ui.view.dialog;

import android.app.Activity;
import android.view.View;

import cn.com.syvodor.drm.R;
import cn.com.valderia.base.BaseDialog;

/**
 * 用户协议和隐私政策: 同意或不同意, 不可点外部关闭
 */
public class PrivacyPolicyDialog extends BaseDialog {
    private View.OnClickListener agreeListener, disagreeListener;

    public PrivacyPolicyDialog(Activity activity) {
        super(activity);
        // With isCanceledOnTouchOutside returning false, this also stops the back key from closing
        // the dialog.
        setCancelable(false);
    }

    public void showDialog() {
        show();
    }

    public void setAgreeListener(View.OnClickListener listener) {
        agreeListener = listener;
    }

    public void setDisagreeListener(View.OnClickListener listener) {
        disagreeListener = listener;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_privacy_policy;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListener() {
        // Each listener is read when the click happens, so it must be set before the user can tap.
        // The clicked view is passed through unchanged.
        findViewById(R.id.tv_privacy_agree).setOnClickListener(v -> agreeListener.onClick(v));
        findViewById(R.id.tv_privacy_disagree).setOnClickListener(v -> disagreeListener.onClick(v));
    }
}
