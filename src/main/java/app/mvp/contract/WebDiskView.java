package app.mvp.contract;

import android.app.Activity;

import app.callback.StateListener;
import cn.com.valderia.bean.WebDiskFilesBean;

public interface WebDiskView extends StateListener {

    Activity getActivity();

    /**
     * Whether only the protected (.pbb) files are listed, as the intent asked.
     */
    boolean isOnlyDisplayPbb();

    void showWebDiskFiles(WebDiskFilesBean files);
}
