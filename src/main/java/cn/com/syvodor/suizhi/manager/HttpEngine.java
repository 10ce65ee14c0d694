/*
 * A thin front over HttpClient.send. GET sends no parameters and POST sends a map, and the Bundle
 * overload converts its values through HttpClient.toMap before taking the map path.
 */
package cn.com.syvodor.suizhi.manager;

import android.os.Bundle;

import cn.com.syvodor.global.HttpClient;

import org.xutils.common.Callback;

import java.util.Map;

/**
 * GET and form POST to the SuiZhi server; xUtils-style callbacks on the main thread.
 */
public class HttpEngine {

    public static void get(String url, Callback.CommonCallback<String> callback) {
        HttpClient.send(url, null, null, callback, true);
    }

    public static void post(String url, Map<String, String> params, Callback.CommonCallback<String> callback) {
        HttpClient.send(url, params, null, callback, true);
    }

    public static void post(String url, Bundle params, Callback.CommonCallback<String> callback) {
        post(url, HttpClient.toMap(params), callback);
    }
}
