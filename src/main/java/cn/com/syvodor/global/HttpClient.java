/*
 * Builds OkHttp requests from a form map and headers, runs them on the RxJava io scheduler through
 * the shared RequestClient, and turns the body text or the error into CommonCallback calls, each
 * followed by onFinished.
 */
package cn.com.syvodor.global;

import android.os.Bundle;

import app.request.RequestClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.xutils.common.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form posts with headers, answered through xUtils-style callbacks (on the network thread unless asked otherwise).
 */
public class HttpClient {

    public static void post(String url, Bundle params, Map<String, String> headers, Callback.CommonCallback<String> callback) {
        // Always a POST, since toMap never returns null, even for an empty Bundle; callbacks run
        // on the io thread.
        send(url, toMap(params), headers, callback, false);
    }

    public static void requestWithHeaders(String url, Bundle params, Map<String, String> headers,
                                          Callback.CommonCallback<String> callback) {
        post(url, params, headers, callback);
    }

    public static Map<String, String> toMap(Bundle params) {
        Map<String, String> map = new HashMap<>();
        // params must not be null; String.valueOf turns each value into text, so a null value
        // becomes the text "null" and the number 5 becomes "5".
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
                // header replaces any earlier value with the same name instead of adding a second
                // one.
                request.header(header.getKey(), header.getValue());
            }
        }
        final Request built = request.build();
        Observable.fromCallable(() -> execute(built))
                .subscribeOn(Schedulers.io())
                .observeOn(onMainThread ? AndroidSchedulers.mainThread() : Schedulers.trampoline())
                .subscribe(text -> {
                    callback.onSuccess(text);
                    callback.onFinished();
                }, error -> {
                    callback.onError(error, false);
                    callback.onFinished();
                });
    }

    /** Runs the request on this thread; a reply other than 2xx is an IOException with its code and text. */
    public static String execute(Request request) throws IOException {
        try (Response response = RequestClient.getInstance().getClient().newCall(request).execute()) {
            // The body is read before the status check so a failing reply's text goes into the
            // exception, such as a 404 with body missing giving "HTTP 404 missing".
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + text);
            }
            return text;
        }
    }
}
