/*
 * Builds form maps and wraps one blocking HttpClient call in an Observable. The typed variant maps
 * the reply text to a class with one shared Gson.
 */
package cn.com.valderia.mvp.model;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.util.PrefsHelper;
import cn.com.syvodor.global.HttpClient;
import io.reactivex.Observable;

/**
 * The models' requests to the content server and the web disk: a form POST (or a GET when there is no
 * form) through the app's one client, run when subscribed, on the subscriber's thread.
 */
final class ModelRequests {
    private static final Gson GSON = new Gson();

    static Observable<String> send(String url, Map<String, String> form) {
        // fromCallable defers the call, so nothing is sent until subscription, and each
        // subscription sends again. Failures reach onError.
        return Observable.fromCallable(() -> HttpClient.execute(HttpClient.request(url, form).build()));
    }

    static <T> Observable<T> send(String url, Map<String, String> form, Class<T> type) {
        // A reply that Gson can't parse into type ends the stream with an error.
        return send(url, form).map(text -> GSON.fromJson(text, type));
    }

    /** The content server's form with the signed-in user's name and token. */
    static Map<String, String> signedForm(String... keysAndValues) {
        Map<String, String> form = form(keysAndValues);
        // These are added after the pairs, so they replace any username or token the caller
        // passed.
        form.put("username", PrefsHelper.getString2("szUserName"));
        form.put("token", PrefsHelper.getString2("szToken"));
        return form;
    }

    static Map<String, String> form(String... keysAndValues) {
        Map<String, String> form = new HashMap<>();
        // Keys and values alternate. An odd trailing key is dropped, e.g. ("a","1","b") gives
        // {a=1}, and a repeated key keeps its last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            form.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return form;
    }
}
