package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.MinePageBean;

import java.util.List;

public interface MinePageModel2 extends ActionListener {
    io.reactivex.k<BaseBean<List<MinePageBean>>> loadMinePage();

    /**
     * Returns only the envelope, with no typed payload.
     */
    io.reactivex.k<BaseBean> submitMineInfo(String name, String id);

}
