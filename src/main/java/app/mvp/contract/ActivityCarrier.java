package app.mvp.contract;

import android.app.Activity;

import app.callback.StateListener;

/**
 * Contract for views that need only the hosting Activity.
 */
public interface ActivityCarrier extends StateListener {
    Activity getActivity();
}
