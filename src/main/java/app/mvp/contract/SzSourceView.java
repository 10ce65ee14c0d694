package app.mvp.contract;

import android.app.Activity;

import app.callback.StateListener;
import cn.com.valderia.bean.SzSourceBean;

import java.util.List;

public interface SzSourceView extends StateListener {
    Activity getActivity();

    /**
     * Back to page 1 before a category is reloaded.
     */
    void resetPage();

    void showPaused();

    void showEmpty();

    void showError();

    void showSzSources(List<SzSourceBean> list);

    /**
     * Moves the view to the given page index.
     */
    void showPage(int page);
}
