package cn.com.valderia.mvp.model;

import com.genialsir.projectplanner.mvp.model.BaseModel;
import com.sz.mobilesdk.util.ApiUrls;

import app.mvp.contract.LoginModelApi;
import app.network.AuthRequests;
import app.network.RetrofitClient;
import app.network.api.UserApi;
import app.util.PrefsHelper;
import cn.com.syvodor.suizhi.model.LoginModel;
import cn.com.syvodor.suizhi.util.SZAPIUtil;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.UserInfoBean;
import io.reactivex.Observable;

/**
 * Sign-in to the content server: with a password, as the WeChat user (loginWithCache) or the QQ user
 * (loginWithQq) the sign-in pages stored; the reader API's user info; the device check.
 */
public class SZLoginModel extends BaseModel implements LoginModelApi {

    @Override
    public Observable<LoginModel> login(String loginName, String password) {
        return ModelRequests.send(ApiUrls.getLoginUrl(), ModelRequests.form("username", loginName, "password", password),
                LoginModel.class);
    }

    @Override
    public Observable<LoginModel> loginWithCache() {
        return ModelRequests.send(SZAPIUtil.getThirdLoginUrl(), ModelRequests.form("type", "weixin",
                "unionid", PrefsHelper.getString2("unionID"), "openid", PrefsHelper.getString2("openID"),
                "nickname", PrefsHelper.getString2("nickname"), "headimgurl", PrefsHelper.getString2("headPortrait")),
                LoginModel.class);
    }

    @Override
    public Observable<LoginModel> loginWithQq() {
        return ModelRequests.send(SZAPIUtil.getThirdLoginUrl(), ModelRequests.form("type", "qq",
                "openid", PrefsHelper.getString2("openID"), "access_token", PrefsHelper.getString2("ACCESSTION_TOKEN"),
                "nickname", PrefsHelper.getString2("nickname"), "headimgurl", PrefsHelper.getString2("headPortrait")),
                LoginModel.class);
    }

    @Override
    public Observable<BaseBean<UserInfoBean>> getUserInfo(String userId) {
        return RetrofitClient.getDefault().createService(UserApi.class)
                .getUserInfo(AuthRequests.getInstance().clientTokenHeaders(), ModelRequests.form("LogName", userId));
    }

    /** The reply's JSON text ({"result": true when this device may use the account}). */
    @Override
    public Observable<Object> checkLogin() {
        return ModelRequests.send(ApiUrls.getCheckLoginUrl(), ModelRequests.signedForm()).map(text -> (Object) text);
    }
}
