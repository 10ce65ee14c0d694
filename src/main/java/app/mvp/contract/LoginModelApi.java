package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.UserInfoBean;
import cn.com.syvodor.suizhi.model.LoginModel;

public interface LoginModelApi extends ActionListener {
    /**
     * Every login call emits a LoginModel, so one handler can serve all three.
     */
    io.reactivex.Observable<LoginModel> login(String loginName, String password);

    /**
     * Logs in again from stored data, without a name or password.
     */
    io.reactivex.Observable<LoginModel> loginWithCache();

    io.reactivex.Observable<LoginModel> loginWithQq();

    io.reactivex.Observable<BaseBean<UserInfoBean>> getUserInfo(String userId);

    /**
     * Emits an untyped Object, so the caller must cast it.
     */
    io.reactivex.Observable<Object> checkLogin();

}
