/*
 * Shows one line of text and a single button. The text is written into the view found during
 * initViews, and the button only dismisses the dialog.
 */
package cn.com.valderia.mvp.ui.view.dialog;

import android.content.Context;
import android.widget.TextView;

import cn.com.syvodor.drm.R;
import cn.com.valderia.base.BaseDialog;

/**
 * A notice with one button that closes it; showDialog() first, then setHintText.
 */
public class SingleBtnDialog extends BaseDialog {
    /**
     * Assigned only in initViews; before then setHintText has no view to write to.
     */
    private TextView tvHint;

    public SingleBtnDialog(Context context) {
        super(context);
    }

    public void showDialog() {
        show();
    }

    public void setHintText(String text) {
        tvHint.setText(text);
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.sz_dialog_common_single;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        tvHint = findViewById(R.id.dialog_common_content);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.dialog_common_btn_positive).setOnClickListener(v -> dismiss());
    }
}
