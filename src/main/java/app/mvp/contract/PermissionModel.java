package app.mvp.contract;

import android.app.Activity;

import app.callback.ActionListener;

public interface PermissionModel extends ActionListener {
    /**
     * Synchronous check, unlike the stream-based calls on the other models.
     */
    boolean isActivityAllowed(Activity activity);
}
