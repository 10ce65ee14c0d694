package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/** Stand-in for the QQ open SDK's UserInfo (a sign-in service): with no QQ here there is no profile to fetch. */
public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        // Always fails here; the SDK fetches the profile.
        listener.onError(new UiError(-6, "未安装手机QQ", null));
    }
}
