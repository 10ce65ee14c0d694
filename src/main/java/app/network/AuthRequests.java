/*
 * Makes OAuth 2 token requests to a separate login host and builds Bearer headers for the reader
 * API, reading the user name, password and tokens from PrefsHelper at call time. Each token call
 * builds a new Retrofit client for that host, sending the client credentials as an HTTP Basic
 * header and the grant in a form body. Nothing here stores the token that comes back.
 */
package app.network;

import android.text.TextUtils;

import app.network.api.UserApi;
import app.util.PrefsHelper;

import cn.com.syvodor.xcoder.XCoder;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ClientTokenBean;

import com.sz.mobilesdk.util.CryptoUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The token endpoint (client-credentials and password grants) and the requests that carry its tokens.
 */
public class AuthRequests {
    interface TokenApi {
        @FormUrlEncoded
        @POST("token")
        Observable<ClientTokenBean> token(@Header("Authorization") String client, @FieldMap Map<String, String> form);
    }

    private static final AuthRequests instance = new AuthRequests();

    public static AuthRequests getInstance() {
        return instance;
    }

    private Observable<ClientTokenBean> token(Map<String, String> form) {
        // The client is built per call but still runs on the shared OkHttp client, so this host is
        // rerouted by the server-address setting too.
        return RetrofitClient.forBaseUrl("https://login.vendor.example").createService(TokenApi.class)
                .token("Basic " + CryptoUtil.base64Encode("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET"), form);
    }

    public Observable<ClientTokenBean> fetchClientToken() {
        Map<String, String> form = new HashMap<>();
        form.put("grant_type", "client_credentials");
        return token(form);
    }

    /** Password grant for the stored user; without a stored password the name goes through XCoder with "n|". */
    public Observable<ClientTokenBean> loginWithPassword() {
        String userName = PrefsHelper.getString2("pbbUserID");
        String password = PrefsHelper.getString2("password");
        Map<String, String> form = new HashMap<>();
        form.put("grant_type", "password");
        form.put("username", userName);
        // TextUtils.isEmpty treats null and "" alike, so either one sends the encoded name instead
        // of a password.
        form.put("password", !TextUtils.isEmpty(password) ? password : "n|" + XCoder.getHttpEncryptText(userName));
        return token(form);
    }

    public Map<String, String> userTokenHeaders() {
        return headers(PrefsHelper.getString2("userToken"));
    }

    public Map<String, String> clientTokenHeaders() {
        return headers(PrefsHelper.getString2("clientToken"));
    }

    /**
     * A new map is made on each call, so a caller may add to it freely; the token goes in as read,
     * whatever PrefsHelper holds at that moment.
     */
    private static Map<String, String> headers(String token) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    public Observable<BaseBean<String>> encryptUserId() {
        Map<String, String> params = new HashMap<>();
        params.put("LogName", PrefsHelper.getString2("pbbUserID"));
        // Uses the client-token header, so it depends on a client token already saved under
        // "clientToken".
        return RetrofitClient.getDefault().createService(UserApi.class)
                .encryptUserId(clientTokenHeaders(), params);
    }
}
