package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ACInfoBean;
import cn.com.valderia.bean.ActiveStateBean;

import java.util.List;

public interface ActiveStateModel extends ActionListener {
    /**
     * Each load returns an Observable stream; nothing runs until a caller subscribes to it.
     */
    io.reactivex.Observable<BaseBean<List<ActiveStateBean>>> loadActiveStates(String fileId);

    /**
     * Same result type as loadActiveStates, so one view method can show either list.
     */
    io.reactivex.Observable<BaseBean<List<ActiveStateBean>>> loadActiveStateHistory(String fileId);

    /**
     * The untyped BaseBean carries only the response envelope, with no payload type.
     */
    io.reactivex.Observable<BaseBean> submitActive(String fileId, String isDelete);

    /**
     * The activation codes made for the same file id.
     */
    io.reactivex.Observable<BaseBean<ACInfoBean>> loadAcInfo(String fileId);

}
