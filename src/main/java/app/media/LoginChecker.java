/*
 * Treats the user as logged in only when both the stored accountId and token preferences are
 * non-empty; if either is missing it returns false.
 */
package app.media;

import android.text.TextUtils;

import com.sz.mobilesdk.util.PreferenceReader;

/**
 * 登录检测
 */

public class LoginChecker {

    public static boolean isLoggedIn() {
        String accountId = (String) PreferenceReader.get("accountId", "");
        String token = (String) PreferenceReader.get("token", "");
        return !TextUtils.isEmpty(accountId)
                && !TextUtils.isEmpty(token);
    }


}
