/*
 * Shares text to a WeChat chat through a single process-wide instance. init stores the activity
 * and ShareBean and registers with the WeChat SDK. show then builds the SendFreePopup and makes
 * this helper its friend-click listener. A click checks that WeChat is installed, sends the bean's
 * description as a text message and then dismisses the popup. init must run before show or any
 * click, because both read the fields it sets, and each init replaces them.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import lib.log.core.Logger;
import cn.com.valderia.bean.ShareBean;
import cn.com.valderia.mvp.ui.view.popup.SendFreePopup;
import cn.com.syvodor.drm.R;

import com.sz.mobilesdk.util.NetworkUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享帮助类
 */
public class ShareHelper implements View.OnClickListener {

    // 微信sdk
    private IWXAPI wxApi;
    // 分享的内容
    private ShareBean shareBean;
    private Activity activity;
    private SendFreePopup popupWindow;

    private ShareHelper() {
    }

    private static class Holder {
        @SuppressLint("StaticFieldLeak")
        private static final ShareHelper INSTANCE = new ShareHelper();
    }

    public static ShareHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns the singleton, which is this same object, so calls chain as
     * getInstance().init(...).show().
     */
    public ShareHelper init(Activity context, ShareBean mShareBean) {
        activity = context;
        shareBean = mShareBean;
        Logger.log("shareBean is " + shareBean);
        //注册微信
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
         wxApi.registerApp("YOUR_WECHAT_APP_ID");
        return Holder.INSTANCE;
    }

    /**
     * 显示分享弹窗
     */
    public void show() {
        popupWindow = new SendFreePopup(activity);
        showPopup();
    }

    private void showPopup() {
        popupWindow.setOnWechatFriendClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Log.d("ShareSDKTool", "onClick: ");
        // Only the WeChat friend item is handled; a click from any other id falls through and does
        // nothing.
        switch (v.getId()) {
            //微信好友/平台自己的微信好友
            case R.id.ll_share_wc_friend:
                if (!NetworkUtil.isWeChatInstalled(activity)) {
                    ToastUtil.showResId(activity, R.string.we_chat_is_not_installed);
                    return;
                }
                shareToWeChat("sz_weixin_sharetext");
                break;
        }
    }

    /**
     * 开始分享
     */
    private void shareToWeChat(String strShareType) {
        WXMediaMessage msg;
        Log.d("ShareSDKTool", "toShowShare: ");
        // Only the "sz_weixin_sharetext" type builds a request. An empty description shows a toast
        // and returns before the popup is dismissed.
        if (strShareType.equals("sz_weixin_sharetext")) {
            String shareText = shareBean.getShareDesc();
            if (TextUtils.isEmpty(shareText)) {
                Toast.makeText(activity, "分享的文本内容为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            //文本分享
            WXTextObject textObject = new WXTextObject();
            textObject.text = shareText;

            msg = new WXMediaMessage();
            msg.mediaObject = textObject;
            msg.description = shareText;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("text");
            req.message = msg;
            // WXSceneSession sends to a single chat.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Appends the current time in milliseconds to the type, "text" followed by the millis, so each
     * request gets its own transaction id; a null type gives just the millis.
     */
    private String buildTransactionId(String type) {
        return ((type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis());
    }
}
