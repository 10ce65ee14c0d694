/*
 * Activity base that joins the shared GlobalObserver in onCreate and leaves it in onDestroy, so
 * notices reach a screen only while it lives. Subclasses override update, which ignores every
 * notice here.
 */
package cn.com.syvodor.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.talralin.util.global.GlobalObserver;

import java.util.Observable;
import java.util.Observer;

/**
 * Base of the older screens that follow the app-wide notices (GlobalObserver: made, encrypted,
 * deleted, refreshed files) while they live.
 */
public class ExtraBaseActivity extends FragmentActivity implements Observer {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalObserver.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        // Without this step, the shared observer would keep a reference to the destroyed activity.
        GlobalObserver.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
    }

    /** Opens the soft keyboard on the screen's focused text field. */
    protected void showKeyboard() {
        // ALWAYS_VISIBLE shows the keyboard whenever this window gains focus, until the mode is
        // changed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /** The base shows no loading view of its own, so there is nothing to hide here. */
    protected void hideLoading() {
    }
}
