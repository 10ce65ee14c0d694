package cn.com.valderia.mvp.ui.view.dialog;

import android.content.Context;

import cn.com.syvodor.drm.R;
import cn.com.valderia.base.BaseDialog;

/**
 * WeChat sign-in where the WeChat app is missing: the scan code needs WeChat's own code service,
 * which this build has none of, so the dialog says to install WeChat or use the account; "关闭" closes it.
 */
public class WeChatQRCodeDialog extends BaseDialog {

    public WeChatQRCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_we_chat_qr_code;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_qr_close).setOnClickListener(v -> dismiss());
    }
}
