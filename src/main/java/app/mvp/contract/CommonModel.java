package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.base.BaseBean;

public interface CommonModel extends ActionListener {
    /**
     * Both calls return an untyped BaseBean envelope with no typed payload.
     */
    io.reactivex.Observable<BaseBean> submitRequest(String phone, String code);

    io.reactivex.Observable<BaseBean> fetchInfo(String phone);

}
