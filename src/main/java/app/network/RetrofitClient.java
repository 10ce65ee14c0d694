/*
 * Wraps one Retrofit per base address, all on RequestClient's OkHttpClient, so they share its
 * timeouts and address rewriting. The default is built once at class load; forBaseUrl builds a new
 * one on every call.
 */
package app.network;

import app.request.RequestClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit services on a base address (the reader API by default), over the one OkHttp client.
 */
public class RetrofitClient {
    private static final RetrofitClient defaultClient = new RetrofitClient("https://api.reader.example/");
    private final Retrofit retrofit;

    private RetrofitClient(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(RequestClient.getInstance().getClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient getDefault() {
        return defaultClient;
    }

    public static RetrofitClient forBaseUrl(String baseUrl) {
        return new RetrofitClient(baseUrl);
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
