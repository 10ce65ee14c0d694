/*
 * Reads a protected file's header lazily: fromCallable runs PbbEntranceModel.analyse(path) only
 * when subscribed, on the subscriber's scheduler, and emits its result once or its exception as
 * onError.
 */
package cn.com.valderia.mvp.model;

import android.app.Activity;

import com.genialsir.projectplanner.mvp.model.BaseModel;

import app.mvp.contract.SmInfoModel;
import cn.com.syvodor.bean.SmInfo;
import io.reactivex.Observable;

/**
 * The header of a protected file: its maker, terms and series (an error when the file can't be read).
 */
public class PbbFacadeModel extends BaseModel implements SmInfoModel {

    @Override
    public Observable<SmInfo> loadSmInfo(Activity activity, String path) {
        return Observable.fromCallable(() -> PbbEntranceModel.analyse(path));
    }
}
