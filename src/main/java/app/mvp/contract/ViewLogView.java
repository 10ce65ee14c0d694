package app.mvp.contract;

import android.app.Activity;

import app.callback.StateListener;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ViewLogBean;

import java.util.List;

public interface ViewLogView extends StateListener {
    Activity getActivity();

    /**
     * Gets the list already unwrapped; showResult gets a whole envelope.
     */
    void showViewLogs(List<ViewLogBean> result);

    void showResult(BaseBean result);
}
