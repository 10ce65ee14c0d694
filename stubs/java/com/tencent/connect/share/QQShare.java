package com.tencent.connect.share;

/** Stand-in for the QQ open SDK's QQShare (a sign-in service): the keys of a share request. */
public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
}
