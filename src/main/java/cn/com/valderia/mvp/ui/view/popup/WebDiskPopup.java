/*
 * Decides where a cloud-disk request goes. The stored bdCode preference chooses between the
 * authorization flow and the file list, and the onlyDisplayPbb flag is passed on to whichever
 * screen opens.
 */
package cn.com.valderia.mvp.ui.view.popup;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.util.ActivityStack;
import app.util.PrefsHelper;
import cn.com.valderia.mvp.ui.activity.WebDiskFilesActivity;

/**
 * 百度云盘入口: 未登录时打开授权页, 已登录时打开网盘文件列表
 */
public class WebDiskPopup {
    private Activity activity;
    /**
     * Passed unchanged to the next screen; the one-argument constructor sets it to false.
     */
    private boolean onlyDisplayPbb;

    public WebDiskPopup(Activity activity) {
        this(activity, false);
    }

    public WebDiskPopup(Activity activity, boolean onlyDisplayPbb) {
        this.activity = activity;
        this.onlyDisplayPbb = onlyDisplayPbb;
    }

    public void openWebDisk() {
        if (TextUtils.isEmpty(PrefsHelper.getString2("bdCode"))) {//未登录到百度云盘
            ActivityStack.openBaiduAuth(activity, onlyDisplayPbb);
        } else {//已登录到百度云盘
            activity.startActivity(new Intent(activity, WebDiskFilesActivity.class).putExtra("onlyDisplayPbb", onlyDisplayPbb));
        }
    }
}
