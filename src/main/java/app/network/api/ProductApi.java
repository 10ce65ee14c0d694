/*
 * One form POST that carries only the given fields and no per-call headers. The reply is typed
 * Object, so Gson builds generic maps and lists.
 */
package app.network.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** SuiZhi server: favourite / pin a bought product (operator "favorite"/"top", value "1"/"0"). */
public interface ProductApi {
    @FormUrlEncoded
    @POST("api/client/setMyContent")
    Observable<Object> setMyContent(@FieldMap Map<String, String> params);
}
