/*
 * Fetches a client token on the IO scheduler, then on the main thread serializes it with Gson and
 * hands the JSON to the callback.
 */
package shared.app.core.net;

import app.network.AuthRequests;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Client-credentials token from the token endpoint (AuthRequests), handed over as JSON on the main thread.
 */
public class TokenRequester {

    public interface TokenCallback {
        void onStart();

        void onSuccess(String jsonData);

        void onError(Exception cause);

        void onFinished();
    }

    public static void requestToken(final TokenCallback callback) {
        callback.onStart();
        // onStart runs synchronously on the caller's thread. After it comes either onSuccess then
        // onFinished, or onError then onFinished.
        AuthRequests.getInstance().fetchClientToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> callback.onSuccess(new Gson().toJson(token)), error -> {
                    // Throwables that are not Exceptions are wrapped, so the callback always
                    // receives an Exception.
                    callback.onError(error instanceof Exception ? (Exception) error : new Exception(error));
                    callback.onFinished();
                }, callback::onFinished);
    }
}
