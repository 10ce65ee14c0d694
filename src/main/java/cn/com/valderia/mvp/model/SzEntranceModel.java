/*
 * Fetches bought products either from the server, a page at a time through a signed form, or from
 * the local album table, which localSources maps row by row into SzSourceBeans. localSources also
 * serves the search models; it runs on the caller's thread, so each caller wraps it in
 * fromCallable.
 */
package cn.com.valderia.mvp.model;

import android.database.Cursor;

import com.genialsir.projectplanner.mvp.model.BaseModel;
import com.sz.mobilesdk.database.DBHelper;
import com.sz.mobilesdk.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import app.mvp.contract.SzSourceModel;
import cn.com.syvodor.suizhi.model.ProductInfo;
import cn.com.syvodor.suizhi.model.ProductListModel;
import cn.com.syvodor.suizhi.util.SZAPIUtil;
import cn.com.valderia.bean.SzSourceBean;
import io.reactivex.Observable;

/**
 * The bought products: a page of one category from the content server ("0" all, "5" favourites,
 * "1" documents, "2" audio, "3" video), or those stored on this device.
 */
public class SzEntranceModel extends BaseModel implements SzSourceModel {

    @Override
    public Observable<List<SzSourceBean>> loadSzSourcesFor(String categoryType) {
        return Observable.fromCallable(() -> localSources(categoryType));
    }

    @Override
    public Observable<ProductListModel> loadProductsPage(String categoryType, int page) {
        // page goes as a decimal string; categoryType is sent as given, so "5" reaches the server
        // unchanged.
        return ModelRequests.send(SZAPIUtil.getProductListUrl(),
                ModelRequests.signedForm("productType", categoryType, "page", String.valueOf(page)), ProductListModel.class);
    }

    /** A bought product's files to download ("data": FileData rows with address and key), or the server's refusal. */
    public static Observable<String> loadProductFiles(String myProId) {
        return ModelRequests.send(ApiUrls.getDownloadCheckUrl(), ModelRequests.signedForm("myProId", myProId));
    }

    /** The products stored on this device (downloaded), of one category ("0" or "5": all). */
    static List<SzSourceBean> localSources(String categoryType) {
        // Maps "1", "2", "3" to the stored category names; any other value, including "0", "5" or
        // null, gives null, which drops the WHERE clause and returns every row.
        String category = "1".equals(categoryType) ? "BOOK" : "2".equals(categoryType) ? "MUSIC"
                : "3".equals(categoryType) ? "VIDEO" : null;
        // Rows come newest stored first (_id DESC). The getString indices below follow this
        // projection's order, so reordering or adding columns means updating them.
        Cursor c = DBHelper.getInstance().getReadableDatabase().query("album", new String[]{"myproduct_id", "category",
                "product_creater_id", "product_buy_time", "store_name", "product_name"}, category == null ? null : "category=?",
                category == null ? null : new String[]{category}, null, null, "_id DESC");
        List<SzSourceBean> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                ProductInfo info = new ProductInfo();
                info.setMyProId(c.getString(0));
                info.setCategory(c.getString(1));
                info.setProduct_creater_id(c.getString(2));
                info.setProduct_buy_time(c.getString(3));
                info.setStoreName(c.getString(4));
                info.setProductName(c.getString(5));
                SzSourceBean bean = new SzSourceBean();
                bean.setProductInfo(info);
                // Every row here is already on the device, so each bean is marked downloaded.
                bean.setDownload(true);
                list.add(bean);
            }
        } finally {
            // Closing in finally releases the cursor even if a getter or setter throws.
            c.close();
        }
        return list;
    }
}
