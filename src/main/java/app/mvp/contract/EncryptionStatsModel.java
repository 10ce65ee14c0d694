package app.mvp.contract;

import android.content.Context;

import app.callback.ActionListener;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.EncFilesTimesBean;

public interface EncryptionStatsModel extends ActionListener {
    /**
     * Needs a Context, so the caller supplies one that lives long enough for the request.
     */
    io.reactivex.Observable<EncFilesTimesBean> loadEncFilesTimes(Context context, String fileIds);

    io.reactivex.Observable<BaseBean> saveFile(String fileId, String isDelete);

    /**
     * Every argument is a String, including count; the caller does any formatting.
     */
    io.reactivex.Observable<BaseBean> uploadEncryptedFile(String fileId, String s, String tests, String count, String extra);

    /**
     * Takes the same arguments as saveFile and also returns a BaseBean envelope.
     */
    io.reactivex.Observable<BaseBean> updateFile(String token, String loadType);

}
