/*
 * Activity base that asks isAllowScreenShots once in onCreate and, on false, marks the window
 * secure; the default answer allows capture.
 */
package cn.com.syvodor.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

/**
 * Base of the older reader screens: a screen that answers false to isAllowScreenShots() can't be
 * captured (FLAG_SECURE).
 */
public class PbbBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAllowScreenShots()) {
            // The flag is never cleared later, so the answer given at creation holds for the
            // window's life.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    protected boolean isAllowScreenShots() {
        return true;
    }
}
