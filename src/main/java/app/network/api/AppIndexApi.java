/*
 * Declares two reader-API form POSTs that take a caller header map and a form map. getAppIndex
 * yields a typed list of MinePageBean, while getFileCount's raw BaseBean leaves its payload
 * untyped.
 */
package app.network.api;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.MinePageBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** Reader API: the mine page's entries and the number of files a user may make. */
public interface AppIndexApi {
    @FormUrlEncoded
    @POST("api/v1/GetAppIndex")
    Observable<BaseBean<List<MinePageBean>>> getAppIndex(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/GetFileCount")
    Observable<BaseBean> getFileCount(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);
}
