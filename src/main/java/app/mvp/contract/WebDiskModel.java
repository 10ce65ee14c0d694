package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.bean.WebDiskFilesBean;
import cn.com.valderia.bean.WebDiskTokenBean;
import cn.com.valderia.bean.WebDiskUserInfoBean;

public interface WebDiskModel extends ActionListener {

    io.reactivex.k<WebDiskTokenBean> getWebDiskToken();

    /**
     * Needs the token from getWebDiskToken, so that call has to complete first.
     */
    io.reactivex.k<WebDiskFilesBean> getWebDiskFiles(String token);

    io.reactivex.k<WebDiskFilesBean> getWebDiskRootFiles();

    /**
     * path names the folder whose children are listed.
     */
    io.reactivex.k<WebDiskFilesBean> getWebDiskSubFiles(String path);

    io.reactivex.k<WebDiskUserInfoBean> getWebDiskUserInfo();

}
