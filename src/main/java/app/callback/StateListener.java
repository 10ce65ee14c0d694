package app.callback;

import android.support.annotation.NonNull;

/**
 * Lifecycle callbacks around a data request; error text is never null.
 */
public interface StateListener {

    /**
     * A data request has ended: hide the loading view.
     */
    void hideLoading();

    /**
     * A data request has started: show the loading view.
     */
    void showLoading();

    /**
     * The error message after the data request failed
     * @param error data request failed
     */
    void onError2(@NonNull String error);

}
