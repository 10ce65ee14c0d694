/*
 * Keeps one web disk user record as Gson JSON under "bdUserInfoData" in the private
 * "recordBDUserInfo" preferences, through a lazily created single instance. Saving overwrites any
 * earlier record, and clearing removes only that key; both use apply.
 */
package app.util;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.com.valderia.bean.WebDiskUserInfoBean;

import com.google.gson.Gson;
import com.sz.mobilesdk.common.SZApplication;

/**
 * Singleton class for saving Baidu user information as a JSON string in
 * SharedPreferences
 */
public class WebDiskUserInfoStore {

    private WebDiskUserInfoStore() {}

    private static class Holder{
        private static final WebDiskUserInfoStore INSTANCE = new WebDiskUserInfoStore();
    }

    public static WebDiskUserInfoStore getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * Gson writes a null bean as the text "null", so that string is what gets stored.
     */
    public void saveUserInfo(WebDiskUserInfoBean webDiskUserInfoBean){
        SharedPreferences recordBDUserInfo = SZApplication.getInstance().getSharedPreferences("recordBDUserInfo", Activity.MODE_PRIVATE);
        recordBDUserInfo.edit().putString("bdUserInfoData",new Gson().toJson(webDiskUserInfoBean)).apply();
    }
    public void clearUserInfo() {
        SZApplication.getInstance().getSharedPreferences("recordBDUserInfo", Activity.MODE_PRIVATE).edit().remove("bdUserInfoData").apply();
    }
}
