package com.tencent.tauth;

/** Stand-in for the QQ open SDK's IUiListener (a sign-in service): the answer to a login, share or query. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
