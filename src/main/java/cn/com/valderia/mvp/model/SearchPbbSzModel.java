/*
 * Gathers the search page's data: each given file path is parsed into a PbbSzCombineBean, and
 * bought products come from a server page or the local table through SzEntranceModel, always with
 * category "0", which filters nothing.
 */
package cn.com.valderia.mvp.model;

import com.genialsir.projectplanner.mvp.model.BaseModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.mvp.contract.PbbCombineModel;
import cn.com.syvodor.suizhi.model.ProductListModel;
import cn.com.valderia.bean.PbbSzCombineBean;
import cn.com.valderia.bean.SzSourceBean;
import io.reactivex.Observable;

/**
 * What the search page searches: the protected files on this device, the bought products (a page
 * from the content server, or those stored here).
 */
public class SearchPbbSzModel extends BaseModel implements PbbCombineModel {

    @Override
    public Observable<List<PbbSzCombineBean>> combinePbbSz(List<String> paths) {
        return Observable.fromCallable(() -> {
            List<PbbSzCombineBean> list = new ArrayList<>();
            for (String path : paths) {
                // A file whose parse throws IOException is logged and skipped, so the list may be
                // shorter than paths while the rest keep their order; any other exception fails
                // the whole list.
                try {
                    PbbSzCombineBean bean = new PbbSzCombineBean();
                    bean.setPbbSourceData(PbbEntranceModel.toSource(PbbEntranceModel.analyse(path), path, "0"));
                    list.add(bean);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return list;
        });
    }

    @Override
    public Observable<ProductListModel> loadProductList(int page) {
        return new SzEntranceModel().loadProductsPage("0", page);
    }

    @Override
    public Observable<List<SzSourceBean>> loadSzSources() {
        return Observable.fromCallable(() -> SzEntranceModel.localSources("0"));
    }
}
