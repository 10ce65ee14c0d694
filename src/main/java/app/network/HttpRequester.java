/*
 * Sends a GET built by GetRequestBuilder and reports through one StreamListener whose callbacks
 * are all posted to the main looper, so the ResponseListener always runs on the UI thread. Reply
 * text goes to outputSuccess once parsed, and to outputError when Gson rejects it or the stream
 * reports a warning. Failures go to resFailure.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import app.request.builder.GetRequestBuilder;
import app.request.listener.ResponseListener;
import app.request.listener.StreamListener;

import com.google.gson.Gson;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * GET with the params in the query (app.request's builder and call); the reply text is parsed into
 * the given type (a String type gets the text as it is) and handed over on the main thread.
 */
public class HttpRequester {
    private static final HttpRequester instance = new HttpRequester();
    private final Gson gson = new Gson();

    public static HttpRequester getInstance() {
        return instance;
    }

    public <T> void request(String url, Map<String, String> params, Map<String, String> headers, final Type type,
                            final ResponseListener<T> listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        GetRequestBuilder builder = new GetRequestBuilder();
        builder.setUrl(url);
        builder.setParams(params);
        builder.setHeaders(headers);
        builder.build().enqueue(new StreamListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onText(String text) {
                try {
                    // Only the exact String class skips Gson. The casts are unchecked, so a
                    // mismatched T fails later, where the listener uses the value.
                    T output = type == String.class ? (T) text : (T) gson.fromJson(text, type);
                    handler.post(() -> listener.outputSuccess(output));
                } catch (RuntimeException e) {
                    handler.post(() -> listener.outputError(text));
                }
            }

            @Override
            public void onWarning(String streamError) {
                handler.post(() -> listener.outputError(streamError));
            }

            @Override
            public void onFailure(String streamFailure) {
                handler.post(() -> listener.resFailure(streamFailure));
            }

            @Override
            public void onStream(InputStream inputStream) {
            }
        });
    }
}
