package app.mvp.contract;

import android.content.Context;

import app.callback.ActionListener;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.EncFilesTimesBean;

public interface EncryptionStatsModel extends ActionListener {
    /**
     * Needs a Context, so the caller supplies one that lives long enough for the request.
     */
    io.reactivex.k<EncFilesTimesBean> loadEncTimes(Context context, String clientType);

    io.reactivex.k<BaseBean> saveFile(String token, String loadType);

    /**
     * Every argument is a String, including count; the caller does any formatting.
     */
    io.reactivex.k<BaseBean> submitRequest(String fileId, String s, String tests, String count, String extra);

    /**
     * Takes the same arguments as saveFile and also returns a BaseBean envelope.
     */
    io.reactivex.k<BaseBean> updateFile(String token, String loadType);

}
