package app.mvp.contract;

import app.callback.ActionListener;

/**
 * Adds nothing to ActionListener; it exists so models can be typed by role.
 */
public interface SeriesModelBase extends ActionListener {
}
