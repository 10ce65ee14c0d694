/*
 * One reader-API form POST whose reply is parsed straight into EncFilesTimesBean rather than a
 * BaseBean wrapper, so that bean mirrors the reply's top level.
 */
package app.network.api;

import cn.com.valderia.bean.EncFilesTimesBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** Reader API: counters and view logs of made files ("fid;fid;"). */
public interface FileCountApi {
    @FormUrlEncoded
    @POST("api/v1/GetEncFilesTimes")
    Observable<EncFilesTimesBean> getEncFilesTimes(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);
}
