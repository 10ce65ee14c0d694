package app.mvp.contract;

import android.app.Activity;

import app.callback.StateListener;
import cn.com.syvodor.bean.SmInfo;

public interface SmInfoView extends StateListener {
    Activity getActivity();

    /**
     * Called with the SmInfo the model loaded.
     */
    void showSmInfo(SmInfo smInfo);
}
