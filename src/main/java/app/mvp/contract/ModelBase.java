package app.mvp.contract;

import app.callback.ActionListener;

/**
 * Base marker for models; it adds no methods to ActionListener.
 */
public interface ModelBase extends ActionListener {
}
