package app.mvp.contract;

import app.callback.StateListener;

public interface RefreshView extends StateListener {
    /**
     * Asks the view to reload its content.
     */
    void refresh();
}
