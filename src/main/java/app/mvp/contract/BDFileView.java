package app.mvp.contract;

import app.callback.StateListener;
import cn.com.valderia.bean.BDFileListBean;

import java.util.List;

public interface BDFileView extends StateListener {

    /**
     * Only callback besides those of StateListener.
     */
    void showBdFiles(List<BDFileListBean> files) ;
}
