package app.callback;

import android.support.annotation.NonNull;

/**
 * Lifecycle callbacks around a data request; error text is never null.
 */
public interface StateListener {

    /**
     * Start data requests.
     */
    void onStart();

    /**
     * Stop data requests
     */
    void onStop();

    /**
     * The error message after the data request failed
     * @param error data request failed
     */
    void onError2(@NonNull String error);

}
