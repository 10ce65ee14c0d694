package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.bean.PbbSzCombineBean;
import cn.com.valderia.bean.SzSourceBean;
import cn.com.syvodor.suizhi.model.ProductListModel;

import java.util.List;

public interface PbbCombineModel extends ActionListener {
    /**
     * Takes a list of file paths and emits the combined beans.
     */
    io.reactivex.Observable<List<PbbSzCombineBean>> combinePbbSz(List<String> paths);

    io.reactivex.Observable<ProductListModel> loadProductList(int page);

    io.reactivex.Observable<List<SzSourceBean>> loadSzSources();

}
