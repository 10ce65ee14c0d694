package shared.app.core.net;

import cn.com.syvodor.global.HttpClient;

import com.sz.mobilesdk.util.CryptoUtil;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Client-credentials token from the token endpoint, handed over as the raw JSON on the main thread.
 */
public class TokenRequester {

    public interface TokenCallback {
        void onStart();

        void onSuccess(String jsonData);

        void onError(Exception cause);

        void onFinished();
    }

    public static void requestToken(final TokenCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("grant_type", "client_credentials");
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + CryptoUtil.base64Encode("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET"));
        callback.onStart();
        HttpClient.send("https://login.vendor.example/token", form, headers, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex instanceof Exception ? (Exception) ex : new Exception(ex));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        }, true);
    }
}
