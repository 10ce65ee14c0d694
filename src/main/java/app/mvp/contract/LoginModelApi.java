package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.UserInfoBean;
import cn.com.syvodor.suizhi.model.LoginModel;

public interface LoginModelApi extends ActionListener {
    /**
     * Every login call emits a LoginModel, so one handler can serve all three.
     */
    io.reactivex.k<LoginModel> login(String loginName, String password);

    /**
     * Logs in again from stored data, without a name or password.
     */
    io.reactivex.k<LoginModel> loginWithCache();

    io.reactivex.k<LoginModel> logout();

    io.reactivex.k<BaseBean<UserInfoBean>> getUserInfo(String userId);

    /**
     * Emits an untyped Object, so the caller must cast it.
     */
    io.reactivex.k<Object> checkLogin();

}
