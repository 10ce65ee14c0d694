/*
 * Reads and writes the app's private "appSettings" preferences through SZApplication. Writes use
 * apply(), which updates memory at once and writes to disk in the background. String reads default
 * to "" unless a default is given, and boolean reads default to false.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sz.mobilesdk.common.SZApplication;

public class PrefsHelper {

    private static SharedPreferences getPrefs() {
        return SZApplication.getInstance().getSharedPreferences("appSettings", Context.MODE_PRIVATE);
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static void removeKey(String key) {
        getPrefs().edit().remove(key).apply();
    }

    public static void putBoolean2(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean2(String key) {
        return getPrefs().getBoolean(key, false);
    }


    public static String getString2(String key) {
        return getPrefs().getString(key, "");
    }

    public static void putString2(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }


    /**
     * Removes the WeChat ids, the account profile, token and password, and the sz session keys one
     * at a time. Any other key in the file stays, and each removal makes its own apply.
     */
    public static void clearUserInfo() {
        //清空用户微信相关数据
        removeKey("unionID");
        removeKey("openID");
        //自己平台的用户相信数据和token
        removeKey("pbbUserID");
        removeKey("userToken");
        removeKey("nickname");
        removeKey("password");
        removeKey("userGender");
        removeKey("phoneNumber");
        removeKey("headPortrait");
        removeKey("userMoney");
        removeKey("redEnvelope");
        removeKey("email");

        // 清空个人信息
        removeKey("szUserID");
        removeKey("szUserName");
        removeKey("szToken");

    }

}
