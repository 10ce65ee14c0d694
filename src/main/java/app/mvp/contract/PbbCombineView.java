package app.mvp.contract;

import android.app.Activity;

import app.callback.StateListener;
import cn.com.valderia.bean.PbbSzCombineBean;

import java.util.List;

public interface PbbCombineView extends StateListener {
    Activity getActivity();

    /**
     * The view is told whether the list is empty through a separate flag.
     */
    void showCombined(boolean isEmpty, List<PbbSzCombineBean> list);

    void onEmpty();
}
