/*
 * Sets window flags and bar colours on the activity passed in. The window is fetched once in the
 * constructor, so one manager serves one activity. The colour methods do nothing below API 21
 * (Lollipop).
 */
package com.sz.mobilesdk.manager;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/** Status and navigation bar look of one activity. */
public class StatusBarManager {

    private final Window window;

    public StatusBarManager(Activity activity) {
        window = activity.getWindow();
    }

    public void setTranslucentStatusBar(boolean translucent) {
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        // Copies the status bar's current colour, so call this after setStatusBarColor if both
        // bars should match.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(window.getStatusBarColor());
        }
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared and the bar-background flag set, or the colour
            // set next does not show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
