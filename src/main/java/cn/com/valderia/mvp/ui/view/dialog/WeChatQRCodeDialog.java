/*
 * A plain notice built on StatusNoticeDialog with its own layout. tv_qr_close or a touch outside
 * dismisses it, and it has no other logic.
 */
package cn.com.valderia.mvp.ui.view.dialog;

import android.content.Context;

import cn.com.syvodor.drm.R;

/**
 * WeChat sign-in where the WeChat app is missing: the scan code needs WeChat's own code service,
 * which this build has none of, so the dialog says to install WeChat or use the account; "关闭" closes it.
 */
public class WeChatQRCodeDialog extends StatusNoticeDialog {

    public WeChatQRCodeDialog(Context context) {
        super(context, R.layout.dialog_we_chat_qr_code, R.id.tv_qr_close);
    }
}
