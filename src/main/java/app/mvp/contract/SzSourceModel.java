package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.bean.SzSourceBean;
import cn.com.syvodor.suizhi.model.ProductListModel;

import java.util.List;

public interface SzSourceModel extends ActionListener {
    /**
     * Here activity is a String, while loadProductsPage takes an int.
     */
    io.reactivex.Observable<List<SzSourceBean>> loadSzSourcesFor(String activity);

    io.reactivex.Observable<ProductListModel> loadProductsPage(String id, int activity);

}
