/*
 * Two sources for search: searchProducts sends the keyword in a signed form and parses the reply
 * as SZSearchBean, while loadProducts reads the local album table and copies each stored product
 * into an SZProductBean.
 */
package cn.com.valderia.mvp.model;

import com.genialsir.projectplanner.mvp.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import app.mvp.contract.ProductSearchModel;
import cn.com.syvodor.suizhi.model.ProductInfo;
import cn.com.syvodor.suizhi.util.SZAPIUtil;
import cn.com.valderia.bean.SZProductBean;
import cn.com.valderia.bean.SZSearchBean;
import cn.com.valderia.bean.SzSourceBean;
import io.reactivex.Observable;

/**
 * Product search on the content server (the user's own, matching and recommended products), and the
 * products stored on this device for searching offline.
 */
public class SZSearchModel extends BaseModel implements ProductSearchModel {

    @Override
    public Observable<SZSearchBean> searchProducts(String content) {
        return ModelRequests.send(SZAPIUtil.getSearchUrl(), ModelRequests.signedForm("keyword", content), SZSearchBean.class);
    }

    @Override
    public Observable<List<SZProductBean>> loadProducts() {
        // fromCallable defers the database read to subscription time, on whatever scheduler the
        // caller subscribes on, and turns a failure into onError.
        return Observable.fromCallable(() -> {
            List<SZProductBean> list = new ArrayList<>();
            // "0" applies no category filter, so every stored product is included, newest stored
            // first; the category itself is not copied into the bean.
            for (SzSourceBean source : SzEntranceModel.localSources("0")) {
                ProductInfo info = source.getProductInfo();
                SZProductBean bean = new SZProductBean();
                bean.setMyProId(info.getMyProId());
                bean.setProductName(info.getProductName());
                bean.setStoreName(info.getStoreName());
                bean.setProductBuyTime(info.getProduct_buy_time());
                bean.setProductCreateID(info.getProduct_creater_id());
                list.add(bean);
            }
            return list;
        });
    }
}
