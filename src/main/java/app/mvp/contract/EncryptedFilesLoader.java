package app.mvp.contract;

import android.content.Context;

import app.callback.ActionListener;
import cn.com.valderia.bean.EncFilesTimesBean;
import cn.com.valderia.bean.EncryptedFilesBean;

import java.util.List;

public interface EncryptedFilesLoader extends ActionListener {
    /**
     * Both loads need a Context from the caller.
     */
    io.reactivex.Observable<List<EncryptedFilesBean>> loadEncryptedFiles(Context context);

    io.reactivex.Observable<EncFilesTimesBean> loadEncTimesList(Context context);

    /**
     * Synchronous: it filters a bean that has already been loaded.
     */
    List<EncryptedFilesBean> filterEncryptedFiles(EncFilesTimesBean bean);

}
