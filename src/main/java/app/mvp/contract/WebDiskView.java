package app.mvp.contract;

import android.app.Activity;

import app.callback.StateListener;
import cn.com.valderia.bean.WebDiskFilesBean;

public interface WebDiskView extends StateListener {

    Activity getActivity();

    /**
     * Lets the presenter check readiness before it pushes files.
     */
    boolean isWebDiskReady();

    void showWebDiskFiles(WebDiskFilesBean files);
}
