/*
 * Builds the web disk's REST URLs from string pieces and sends them through ModelRequests with no
 * form. The token call comes first: pan() reads "bd_accessToken" from prefs on every request, so
 * that key must already hold the token; listings are checked for errno, user info is not.
 */
package cn.com.valderia.mvp.model;

import android.net.Uri;

import java.io.IOException;

import com.genialsir.projectplanner.mvp.model.BaseModel;

import app.mvp.contract.WebDiskModel;
import app.util.PrefsHelper;
import cn.com.valderia.bean.WebDiskFilesBean;
import cn.com.valderia.bean.WebDiskTokenBean;
import cn.com.valderia.bean.WebDiskUserInfoBean;
import io.reactivex.Observable;

/**
 * The web disk: its token for the sign-in code the sign-in page left ("bdCode"), then, with the token
 * ("bd_accessToken"), a folder's files, a category's files and the user.
 */
public class WebDiskFilesModel extends BaseModel implements WebDiskModel {
    /**
     * Every call string passed to pan starts with an endpoint and "?method=", so pan's
     * "&access_token=" extends an existing query.
     */
    private static final String PAN = "https://pan.baidu.com/rest/2.0/xpan/";

    @Override
    public Observable<WebDiskTokenBean> getWebDiskToken() {
        return ModelRequests.send("https://openapi.baidu.com/oauth/2.0/token?grant_type=authorization_code&code="
                + Uri.encode(PrefsHelper.getString2("bdCode")) + "&client_id=YOUR_BAIDU_CLIENT_ID"
                + "&client_secret=YOUR_BAIDU_CLIENT_SECRET&redirect_uri=http://www.redirect.example", null, WebDiskTokenBean.class);
    }

    @Override
    public Observable<WebDiskFilesBean> getWebDiskFiles(String path) {
        // Uri.encode escapes the whole path, slashes included: "/my docs" becomes "%2Fmy%20docs".
        return files("file?method=list&dir=" + Uri.encode(path));
    }

    @Override
    public Observable<WebDiskFilesBean> getWebDiskRootFiles() {
        return getWebDiskFiles("/");
    }

    /** The files of a category ("6": other files, which holds the protected ones). */
    @Override
    public Observable<WebDiskFilesBean> getWebDiskSubFiles(String category) {
        return files("multimedia?method=categorylist&category=" + Uri.encode(category));
    }

    @Override
    public Observable<WebDiskUserInfoBean> getWebDiskUserInfo() {
        return pan("nas?method=uinfo", WebDiskUserInfoBean.class);
    }

    /** A listing; a non-zero errno (e.g. an invalid token) is an error. */
    private static Observable<WebDiskFilesBean> files(String call) {
        return pan(call, WebDiskFilesBean.class).doOnNext(b -> {
            // doOnNext's consumer may throw checked exceptions, so this IOException reaches the
            // subscriber as onError instead of the bean.
            if (b.getErrno() != 0) {
                throw new IOException("errno " + b.getErrno());
            }
        });
    }

    private static <T> Observable<T> pan(String call, Class<T> type) {
        return ModelRequests.send(PAN + call + "&access_token=" + Uri.encode(PrefsHelper.getString2("bd_accessToken")), null, type);
    }
}
