/*
 * Keeps one profile object for the process, loaded on first use from the JSON in the "account"
 * preferences and replaced, then written back whole, by saveUserInfo. Each read first copies the
 * account id and token from the SDK store into that object, so those two fields never come from
 * the JSON.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sz.mobilesdk.common.SZApplication;
import com.sz.mobilesdk.util.PreferenceReader;

import cn.com.syvodor.bean.UserInfo2;

/**
 * Keeps the signed-in user: the profile saved as JSON in "account", the sign-in (accountId,
 * token) read from the SDK store. Callers pass contexts that may be null or not yet attached,
 * so the application context is used.
 */
public class AccountManager {

    private static AccountManager instance;
    private final SharedPreferences prefs;
    private UserInfo2 userInfo;

    private AccountManager(Context context) {
        prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
        // Nothing saved gives null from getString and then from Gson, hence the empty fallback.
        UserInfo2 saved = new Gson().fromJson(prefs.getString("userInfo", null), UserInfo2.class);
        userInfo = saved != null ? saved : new UserInfo2();
    }

    public static synchronized AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager(SZApplication.getContext());
        }
        return instance;
    }

    public UserInfo2 getUserInfo() {
        userInfo.setAccount((String) PreferenceReader.get("accountId", ""));
        userInfo.setToken((String) PreferenceReader.get("token", ""));
        return userInfo;
    }

    public UserInfo2 getCurrentUser() {
        return getUserInfo();
    }

    public void saveUserInfo(UserInfo2 info) {
        prefs.edit().putString("userInfo", new Gson().toJson(info)).apply();
        // A null profile is saved as "null", which loads back as an empty one.
        userInfo = info != null ? info : new UserInfo2();
    }
}
