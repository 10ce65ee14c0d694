package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.bean.SzSourceBean;
import cn.com.syvodor.suizhi.model.ProductListModel;

import java.util.List;

public interface SzSourceModel extends ActionListener {
    /**
     * categoryType is the shelf tab's product type, as loadProductsPage takes it with the page.
     */
    io.reactivex.Observable<List<SzSourceBean>> loadSzSourcesFor(String categoryType);

    io.reactivex.Observable<ProductListModel> loadProductsPage(String categoryType, int page);

}
