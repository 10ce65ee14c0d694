/*
 * Declares Retrofit form POSTs to the reader API. Each takes a caller-supplied header map and a
 * form map, and answers through an RxJava Observable that sends the request when subscribed. Most
 * replies are a BaseBean wrapping the typed payload the endpoint returns.
 */
package app.network.api;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ACInfoBean;
import cn.com.valderia.bean.ActiveStateBean;
import cn.com.valderia.bean.SeriesNameBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** Reader API: device activations, activation codes, file settings and series. */
public interface ActiveApi {
    @FormUrlEncoded
    @POST("api/v1/GetActiveFileInfo")
    Observable<BaseBean<List<ActiveStateBean>>> getActiveFileInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/GetActiveWaitInfo")
    Observable<BaseBean<List<ActiveStateBean>>> getActiveWaitInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * The raw BaseBean gives Gson no type for the payload, so only the wrapper is typed.
     */
    @FormUrlEncoded
    @POST("api/v1/UpdateFile")
    Observable<BaseBean> updateFile(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/GetActiveCodeList")
    Observable<BaseBean<ACInfoBean>> getActiveCodeList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/GetSeriesIdName")
    Observable<BaseBean<List<SeriesNameBean>>> getSeriesIdName(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Sends one LogName field instead of a form map; Retrofit leaves a null value out of the body.
     */
    @FormUrlEncoded
    @POST("api/v1/GetSeriesList")
    Observable<BaseBean<List<SeriesNameBean>>> getSeriesList(@HeaderMap Map<String, String> headers, @Field("LogName") String logName);
}
