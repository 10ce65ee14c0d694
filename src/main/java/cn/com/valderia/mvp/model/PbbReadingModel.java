/*
 * Runs the rights check on subscription and emits the SmResult from opening the given SmInfo once,
 * or the thrown exception as an error.
 */
package cn.com.valderia.mvp.model;

import android.app.Activity;

import com.genialsir.projectplanner.mvp.model.BaseModel;

import app.mvp.contract.SmResultModel;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.conn.SmConnect;
import cn.com.syvodor.conn.SmResult;
import io.reactivex.Observable;

/**
 * Asks the rights server whether this device may open the file now.
 */
public class PbbReadingModel extends BaseModel implements SmResultModel {

    @Override
    public Observable<SmResult> submitSmInfo(Activity activity, SmInfo smInfo) {
        // Passing the application context means the connection is given no reference to the
        // activity itself.
        return Observable.fromCallable(() -> new SmConnect(activity.getApplicationContext()).openSmFile(smInfo, true, false));
    }
}
