package app.mvp.contract;

import android.app.Activity;

import app.callback.StateListener;
import cn.com.valderia.bean.PbbSourceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public interface PbbSourceView extends StateListener {
    Activity getActivity();

    void showPbbSources(List<PbbSourceBean> result);

    void showEmpty();

    /**
     * Exposes the list adapter so the presenter can update rows directly.
     */
    BaseQuickAdapter<PbbSourceBean, BaseViewHolder> getAdapter();

}
