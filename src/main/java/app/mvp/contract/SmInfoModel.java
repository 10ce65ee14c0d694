package app.mvp.contract;

import android.app.Activity;

import app.callback.ActionListener;
import cn.com.syvodor.bean.SmInfo;

public interface SmInfoModel extends ActionListener {
    /**
     * Needs an Activity along with the id.
     */
    io.reactivex.Observable<SmInfo> loadSmInfo(Activity activity, String id);

}
