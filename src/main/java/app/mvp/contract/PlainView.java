package app.mvp.contract;

import app.callback.StateListener;

/**
 * Generic marker for views with no extension methods.
 */
public interface PlainView extends StateListener {
}
