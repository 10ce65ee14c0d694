/*
 * Declares the reader API's user calls as Retrofit services. Each takes a caller header map and
 * the POSTs add a form map; every reply arrives wrapped in BaseBean through an Observable.
 */
package app.network.api;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.UserInfoBean;
import cn.com.valderia.bean.UserMoneyBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** Reader API: users. */
public interface UserApi {
    @FormUrlEncoded
    @POST("api/v1/Register")
    Observable<BaseBean> register(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/SendPhoneCode")
    Observable<BaseBean> sendPhoneCode(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * The only GET: it has no body, so the headers are all it sends.
     */
    @GET("api/v1/GetUserMoney")
    Observable<BaseBean<UserMoneyBean>> getUserMoney(@HeaderMap Map<String, String> headers);

    /**
     * AuthRequests.encryptUserId calls this with the client-token headers and a LogName field.
     */
    @FormUrlEncoded
    @POST("api/v1/EncryptUserId")
    Observable<BaseBean<String>> encryptUserId(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/GetUserInfo")
    Observable<BaseBean<UserInfoBean>> getUserInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);
}
