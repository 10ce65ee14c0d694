/*
 * Holds the single OkHttpClient, with 30-second connect and read timeouts and an interceptor that
 * rewrites every url through ServerAddresses.resolve before sending. dispatch enqueues a prepared
 * call and turns OkHttp's callbacks into StreamListener calls on OkHttp's worker thread.
 */
package app.request;

import app.network.ServerAddresses;
import app.request.listener.StreamListener;
import app.request.manager.RequestCall;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The one OkHttp client; every request goes to the address the setting gives for its host.
 */
public class RequestClient {
    private static final RequestClient instance = new RequestClient();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(ServerAddresses.resolve(chain.request().url().toString())).build()))
            .build();

    public static RequestClient getInstance() {
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void dispatch(RequestCall requestCall, final StreamListener listener) {
        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whole before the status check, so error replies also reach the
                // listener. They arrive as onWarning with the code first, e.g. "404 " followed by
                // the text.
                String text = response.body().string();
                if (response.isSuccessful()) {
                    listener.onText(text);
                } else {
                    listener.onWarning(response.code() + " " + text);
                }
            }
        });
    }
}
