package app.mvp.contract;

import app.callback.StateListener;
import cn.com.valderia.bean.SZProductBean;

import java.util.List;

public interface SZProductView extends StateListener {

    void showProducts(List<SZProductBean> products);

    /**
     * Empties what showProducts put in the view.
     */
    void clearProducts();
}
