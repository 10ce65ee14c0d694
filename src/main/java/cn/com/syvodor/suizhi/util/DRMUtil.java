/*
 * Packs the session user name and token from SZConstant, together with the device IMEI, model and
 * Android release, into a Bundle that fits HttpEngine's Bundle post.
 */
package cn.com.syvodor.suizhi.util;

import android.os.Build;
import android.os.Bundle;

import com.sz.mobilesdk.common.AppConstants;

import cn.com.syvodor.suizhi.common.SZConstant;

/**
 * This device as the content server registers it for the signed-in account.
 */
public class DRMUtil {

    public static Bundle getEquipmentInfos() {
        Bundle b = new Bundle();
        b.putString("username", SZConstant.getName());
        b.putString("token", SZConstant.getToken());
        b.putString("IMEI", AppConstants.IMEI);
        b.putString("equipmentName", Build.MODEL);
        // The release string gets the "Android " prefix.
        b.putString("systemVersion", "Android " + Build.VERSION.RELEASE);
        return b;
    }
}
