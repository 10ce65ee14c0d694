package cn.com.valderia.mvp.ui.view.dialog;

import android.content.Context;
import android.view.View;

import cn.com.syvodor.drm.R;
import cn.com.valderia.base.BaseDialog;

/**
 * After a first file is sent: offers to tell the receiver how to open it ("tell" runs the given listener).
 */
public class TellHowOpenDialog extends BaseDialog {
    private View tvTell;

    public TellHowOpenDialog(Context context) {
        super(context);
    }

    public void showDialog() {
        show();
    }

    public void setTellClickListener(View.OnClickListener listener) {
        tvTell.setOnClickListener(listener);
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_tell_how_open;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        tvTell = findViewById(R.id.tv_tell_how_open);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_tell_cancel).setOnClickListener(v -> dismiss());
    }
}
