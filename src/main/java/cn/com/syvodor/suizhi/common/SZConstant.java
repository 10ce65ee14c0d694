/*
 * Reads and writes the session values through PreferenceReader under the keys "name", "token" and
 * "accountId". The getters cast the stored value to String and default to an empty string; the
 * account id has a setter only.
 */
package cn.com.syvodor.suizhi.common;

import com.sz.mobilesdk.util.PreferenceReader;

/**
 * The content server's session (account id, user name, token), kept in the preferences.
 */
public class SZConstant {

    public static String getName() {
        return (String) PreferenceReader.get("name", "");
    }

    public static String getToken() {
        return (String) PreferenceReader.get("token", "");
    }

    public static void setAccountId(String accountId) {
        PreferenceReader.putString("accountId", accountId);
    }

    public static void setName(String name) {
        PreferenceReader.putString("name", name);
    }

    public static void setToken(String token) {
        PreferenceReader.putString("token", token);
    }
}
