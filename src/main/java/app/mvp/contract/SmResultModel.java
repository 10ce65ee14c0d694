package app.mvp.contract;

import android.app.Activity;

import app.callback.ActionListener;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.conn.SmResult;

public interface SmResultModel extends ActionListener {
    /**
     * The Activity parameter is named loadGoodsType.
     */
    io.reactivex.Observable<SmResult> submitSmInfo(Activity loadGoodsType, SmInfo smInfo);

}
