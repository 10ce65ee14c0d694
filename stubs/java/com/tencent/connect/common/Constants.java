package com.tencent.connect.common;

/** Stand-in for the QQ open SDK's Constants (a sign-in service): the request code of its login screen. */
public class Constants {
    public static final int REQUEST_LOGIN = 10100;
}
