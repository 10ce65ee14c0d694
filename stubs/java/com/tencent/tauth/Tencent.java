package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ open SDK's Tencent (a sign-in service). There is no QQ app here, so login and
 * share answer as on a phone without QQ: onError, and no session is made. A session set from a
 * saved token is kept and counts as valid until it expires.
 */
public class Tencent {
    static final UiError NO_QQ = new UiError(-6, "未安装手机QQ", null);
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** No QQ activity was started, so no result is for it. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // Always false here; the SDK hands a login or share result on to the listener.
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        // Always onError here; the SDK starts QQ's login.
        listener.onError(NO_QQ);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(NO_QQ);
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    public String getAppId() {
        return token.getAppId();
    }
}
