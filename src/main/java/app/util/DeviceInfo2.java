/*
 * Builds a JSON description of the device and app through a single shared instance.
 * getDeviceInfoJson collects a device id, fixed os and package values, the screen size from
 * getResolution, the current time in milliseconds and the app version from getVersionName. It then
 * logs the object and returns it as a string. The helpers return "" or "0*0" instead of failing,
 * so a field can be blank but is still present.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import lib.log.core.Logger;
import cn.com.syvodor.bean.DeviceIdentity;

import org.json.JSONObject;

public class DeviceInfo2 {

    private static final DeviceInfo2 INSTANCE = new DeviceInfo2();

    private DeviceInfo2() {
    }

    public static DeviceInfo2 getInstance() {
        return INSTANCE;
    }

    /**
     * 获取客户端版本名称
     */
    private String getVersionName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            String versionName = pi.versionName;
            if (versionName != null && versionName.length() > 0) {
                return versionName;
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "version error", e);
        }
        // Reached when the version name is null or empty or the package lookup failed, so the
        // "version" field is then empty.
        return "";
    }

    /**
     * 获取分辨率
     */
    private String getResolution(Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point point = new Point();
        // Below API 13 the Point stays at 0,0 and the result is "0*0"; otherwise a 1080 by 1920
        // display gives "1080*1920".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(point);
        }

        return point.x + "*" + point.y;
    }

    /**
     * 获取设备信息
     */
    public String getDeviceInfoJson(Context context) {
        JSONObject joDeviceInfo = new JSONObject();
        // If any put throws, the exception is swallowed and the fields added before it are still
        // logged and returned.
        try {
            //device_id
            joDeviceInfo.put("device_id", DeviceIdentity.getDeviceId(context));
            //os
            joDeviceInfo.put("os", "0");
            //packageName
            joDeviceInfo.put("pkg", "cn.com.syvodor.drm");
            //resolution
            joDeviceInfo.put("resolution", getResolution(context));

            //rt 时间戳
            joDeviceInfo.put("rt", String.valueOf(System.currentTimeMillis()));

            //version_name
            joDeviceInfo.put("version", getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("joDeviceInfo is " + joDeviceInfo);

        return String.valueOf(joDeviceInfo);
    }
}
