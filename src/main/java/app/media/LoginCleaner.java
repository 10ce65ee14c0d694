/*
 * Clears stored login state by passing fixed preference keys to PreferenceReader.remove, grouped
 * into account, WeChat and QQ sets. clearAll runs the three groups in that order. Each group is
 * public and can also be called on its own to clear just that set of keys.
 */
package app.media;

import com.sz.mobilesdk.util.PreferenceReader;

/**
 * Clears stored login data.
 */
public class LoginCleaner {
    /**
     * clear all login data.
     */
    public static void clearAll() {
        clearAccountInfo();
        clearWechatCredentials();
        clearQqCredentials();
    }

    /**
     * clear QQ credentials.
     */
    public static void clearQqCredentials() {
        PreferenceReader.remove("key_qq_access_token");
        PreferenceReader.remove("key_qq_openid");
        PreferenceReader.remove("key_qq_expires_in");
    }

    /**
     * clear account info.
     */
    public static void clearAccountInfo() {
        PreferenceReader.remove("accountId");
        PreferenceReader.remove("token");
        PreferenceReader.remove("name");
        PreferenceReader.remove("");
    }

    /** clear WeChat credentials. */
    public static void clearWechatCredentials() {
        PreferenceReader.remove("key_wechat_access_token");
        PreferenceReader.remove("key_wechat_expires_in");
        PreferenceReader.remove("key_wechat_openid");
        PreferenceReader.remove("key_wechat_refresh_token");
        PreferenceReader.remove("key_wechat_access_token");
        PreferenceReader.remove("key_wechat_unionid");
    }
}
