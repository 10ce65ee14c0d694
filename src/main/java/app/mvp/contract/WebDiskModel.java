package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.bean.WebDiskFilesBean;
import cn.com.valderia.bean.WebDiskTokenBean;
import cn.com.valderia.bean.WebDiskUserInfoBean;

public interface WebDiskModel extends ActionListener {

    io.reactivex.Observable<WebDiskTokenBean> getWebDiskToken();

    /**
     * Needs the token from getWebDiskToken, so that call has to complete first.
     */
    io.reactivex.Observable<WebDiskFilesBean> getWebDiskFiles(String path);

    io.reactivex.Observable<WebDiskFilesBean> getWebDiskRootFiles();

    /**
     * category names the file category whose files are listed.
     */
    io.reactivex.Observable<WebDiskFilesBean> getWebDiskSubFiles(String category);

    io.reactivex.Observable<WebDiskUserInfoBean> getWebDiskUserInfo();

}
