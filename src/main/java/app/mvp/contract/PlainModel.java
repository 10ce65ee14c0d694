package app.mvp.contract;

import app.callback.ActionListener;

/**
 * Model contract with no methods beyond those of {@link ActionListener}.
 */
public interface PlainModel extends ActionListener {
}
