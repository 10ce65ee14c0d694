package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.MinePageBean;

import java.util.List;

public interface MinePageModel2 extends ActionListener {
    io.reactivex.Observable<BaseBean<List<MinePageBean>>> loadMinePage();

    /**
     * Returns only the envelope, with no typed payload.
     */
    io.reactivex.Observable<BaseBean> submitMineInfo(String token, String loginName);

}
