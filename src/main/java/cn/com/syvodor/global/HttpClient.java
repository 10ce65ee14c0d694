package cn.com.syvodor.global;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.request.RequestClient;

import org.xutils.common.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form posts with headers, answered through xUtils-style callbacks (on the network thread).
 */
public class HttpClient {

    public static void post(String url, Bundle params, Map<String, String> headers, Callback.CommonCallback<String> callback) {
        send(url, toMap(params), headers, callback, false);
    }

    public static void requestWithHeaders(String url, Bundle params, Map<String, String> headers,
                                          Callback.CommonCallback<String> callback) {
        post(url, params, headers, callback);
    }

    public static Map<String, String> toMap(Bundle params) {
        Map<String, String> map = new HashMap<>();
        for (String key : params.keySet()) {
            map.put(key, String.valueOf(params.get(key)));
        }
        return map;
    }

    /** A GET when form is null, else a form POST (a null value sent as ""). */
    public static Request.Builder request(String url, Map<String, String> form) {
        Request.Builder request = new Request.Builder().url(url);
        if (form != null) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> field : form.entrySet()) {
                body.add(field.getKey(), field.getValue() == null ? "" : field.getValue());
            }
            request.post(body.build());
        }
        return request;
    }

    /** GET when form is null, else a form POST; the callbacks run on the main thread if asked. */
    public static void send(String url, Map<String, String> form, Map<String, String> headers,
                            final Callback.CommonCallback<String> callback, boolean onMainThread) {
        Request.Builder request = request(url, form);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        final Handler handler = onMainThread ? new Handler(Looper.getMainLooper()) : null;
        RequestClient.getInstance().getClient().newCall(request.build()).enqueue(new okhttp3.Callback() {
            private void deliver(String text, Throwable error) {
                Runnable r = () -> {
                    if (error == null) {
                        callback.onSuccess(text);
                    } else {
                        callback.onError(error, false);
                    }
                    callback.onFinished();
                };
                if (handler == null) r.run(); else handler.post(r);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                deliver(text, response.isSuccessful() ? null : new IOException("HTTP " + response.code() + " " + text));
            }
        });
    }
}
