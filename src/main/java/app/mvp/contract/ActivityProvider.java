package app.mvp.contract;

import android.app.Activity;

import app.callback.StateListener;

/**
 * Lets a presenter reach the hosting Activity; a caller must not keep it past the Activity's life.
 */
public interface ActivityProvider extends StateListener {
    Activity getActivity();
}
