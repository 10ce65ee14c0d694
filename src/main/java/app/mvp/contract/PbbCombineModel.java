package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.bean.PbbSzCombineBean;
import cn.com.valderia.bean.SzSourceBean;
import cn.com.syvodor.suizhi.model.ProductListModel;

import java.util.List;

public interface PbbCombineModel extends ActionListener {
    /**
     * Takes a list of id strings and emits the combined beans.
     */
    io.reactivex.Observable<List<PbbSzCombineBean>> combinePbbSz(List<String> ids);

    /**
     * The int parameter here is named activity, though it is not an Activity.
     */
    io.reactivex.Observable<ProductListModel> loadProductList(int activity);

    io.reactivex.Observable<List<SzSourceBean>> loadSzSources();

}
