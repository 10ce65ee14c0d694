package app.mvp.contract;

import android.app.Activity;

import app.callback.StateListener;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ACInfoBean;
import cn.com.valderia.bean.ActiveStateBean;

import java.util.List;

public interface ActiveStateView extends StateListener {
    Activity getActivity();

    /**
     * Receives the list unwrapped from the BaseBean returned by the model.
     */
    void showActiveStates(List<ActiveStateBean> result);

    /**
     * Gets the whole envelope, so the view can read the outcome of a submit.
     */
    void showResult(BaseBean result);

    void showAcInfo(ACInfoBean result);
}
