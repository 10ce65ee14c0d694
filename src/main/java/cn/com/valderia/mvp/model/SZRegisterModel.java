/*
 * Each call sends one form and passes the reply text on unparsed for the caller to read; sign-up
 * takes its URLs from ApiUrls, password reset from SZAPIUtil.
 */
package cn.com.valderia.mvp.model;

import com.genialsir.projectplanner.mvp.model.BaseModel;
import com.sz.mobilesdk.util.ApiUrls;

import app.mvp.contract.OrderModel;
import cn.com.syvodor.suizhi.util.SZAPIUtil;
import io.reactivex.Observable;

/**
 * Sign-up and password reset on the content server; each emits the reply's JSON text
 * ({"code": 1000 on success, "msg"}).
 */
public class SZRegisterModel extends BaseModel implements OrderModel {

    @Override
    public Observable<Object> resetPassword(String phone, String password, String code) {
        // map(text -> (Object) text) only widens the String stream to the Observable<Object> the
        // interface declares; every method here does the same.
        return ModelRequests.send(SZAPIUtil.getResetPasswordUrl(),
                ModelRequests.form("phone", phone, "password", password, "code", code)).map(text -> (Object) text);
    }

    @Override
    public Observable<Object> sendRegisterCode(String phone) {
        return ModelRequests.send(ApiUrls.getRegisterSendValidateCodeUrl(), ModelRequests.form("phone", phone))
                .map(text -> (Object) text);
    }

    @Override
    public Observable<Object> register(String phone, String password, String code) {
        return ModelRequests.send(ApiUrls.getRegisterUrl(),
                ModelRequests.form("phone", phone, "password", password, "code", code)).map(text -> (Object) text);
    }

    @Override
    public Observable<Object> sendResetCode(String phone) {
        return ModelRequests.send(SZAPIUtil.getResetSendValidateCodeUrl(), ModelRequests.form("phone", phone))
                .map(text -> (Object) text);
    }
}
