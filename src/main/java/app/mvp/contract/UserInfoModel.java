package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.UserInfoBean;
import cn.com.syvodor.suizhi.model.LoginModel;

public interface UserInfoModel extends ActionListener {
    io.reactivex.Observable<BaseBean<UserInfoBean>> getUserInfoById(String userId);

    io.reactivex.Observable<BaseBean> updateUserInfo(String userId, String key);

    /**
     * Saving emits a LoginModel, the same type the login calls emit.
     */
    io.reactivex.Observable<LoginModel> saveUserInfo(String userId, UserInfoBean infoBean);

}
