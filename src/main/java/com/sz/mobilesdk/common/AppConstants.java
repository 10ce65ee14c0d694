/*
 * Holds process-wide values that SDK code reads statically: a fixed layout height, and a device id
 * that stays at its initial value until init runs with a Context.
 */
package com.sz.mobilesdk.common;

import android.content.Context;

import cn.com.syvodor.bean.DeviceIdentity;

public class AppConstants {

    /** The screen height (px) the home splash is laid out for. */
    public static int designHeight = 1700;

    /** This device's id, sent as IMEI; set by {@link #init(Context)}. */
    public static String IMEI = "";

    public static void init(Context context) {
        IMEI = DeviceIdentity.getDeviceId(context);
    }
}
