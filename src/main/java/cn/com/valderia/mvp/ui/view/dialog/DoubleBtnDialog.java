/*
 * Wraps the shared two-button layout: initViews looks up the title, message and both buttons, and
 * the public setters write to those views.
 */
package cn.com.valderia.mvp.ui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.syvodor.drm.R;
import cn.com.valderia.base.BaseDialog;

/**
 * Title, message, cancel and confirm; showDialog() first, then the setters.
 */
public class DoubleBtnDialog extends BaseDialog {
    /**
     * Null until initViews runs; the setters assume it already has.
     */
    private TextView tvTitle, tvHint;
    private View btnConfirm, btnCancel;

    public DoubleBtnDialog(Context context) {
        super(context);
    }

    public void showDialog() {
        show();
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setHintText(String text) {
        tvHint.setText(text);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        btnConfirm.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        btnCancel.setOnClickListener(listener);
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        // A tap outside does not close the dialog.
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.sz_dialog_common;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        tvTitle = findViewById(R.id.dialog_common_title);
        tvHint = findViewById(R.id.dialog_common_content);
        btnConfirm = findViewById(R.id.dialog_common_btn_positive);
        btnCancel = findViewById(R.id.dialog_common_btn_negative);
    }

    @Override
    protected void initListener() {
        // Gives cancel a default that closes the dialog; setCancelListener replaces it, since a
        // view holds one click listener. Confirm has no default and does nothing until
        // setConfirmListener.
        btnCancel.setOnClickListener(v -> dismiss());
    }
}
