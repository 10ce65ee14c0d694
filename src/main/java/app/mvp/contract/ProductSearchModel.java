package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.bean.SZProductBean;
import cn.com.valderia.bean.SZSearchBean;

import java.util.List;

public interface ProductSearchModel extends ActionListener {
    /**
     * A search emits one SZSearchBean, while loadProducts emits the plain list.
     */
    io.reactivex.Observable<SZSearchBean> searchProducts(String content);

    io.reactivex.Observable<List<SZProductBean>> loadProducts();

}
