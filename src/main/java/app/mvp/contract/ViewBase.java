package app.mvp.contract;

import app.callback.StateListener;

/**
 * Marker interface for views with no methods of their own.
 */
public interface ViewBase extends StateListener {
}
