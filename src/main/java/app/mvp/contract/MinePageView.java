package app.mvp.contract;

import android.app.Activity;

import app.callback.StateListener;
import cn.com.valderia.bean.MinePageBean;

import java.util.List;

public interface MinePageView extends StateListener {
    Activity getActivity();

    void refreshPage();

    /**
     * Selects a tab by its int index.
     */
    void selectTab(int page);

    void showMinePages(List<MinePageBean> minePageBeans);

    void showEmpty();
}
