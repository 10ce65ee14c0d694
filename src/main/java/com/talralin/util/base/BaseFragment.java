/*
 * Subscribes to GlobalObserver for the fragment's whole life, from onCreate to onDestroy. Each
 * notification, which may arrive on any thread, becomes a reloadPaths call on the UI thread while
 * a view exists. Navigation goes through the activity, which must implement FragmentHost.
 */
package com.talralin.util.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talralin.util.global.GlobalObserver;

import java.util.Observable;
import java.util.Observer;

/**
 * A fragment of a tag-navigated host: it asks the host to show the fragment of another tag, and
 * reloads its paths on the main thread whenever the global observable tells of a change.
 */
public class BaseFragment extends Fragment implements Observer {

    /** The activity that maps tags to fragments. */
    public interface FragmentHost {
        void showFragment(String tag, Bundle args);
    }

    /** A lazy fragment reloads only while the user sees it. */
    protected boolean isLazyLoad() {
        // When overridden to return true, updates are skipped while getUserVisibleHint is false.
        return false;
    }

    /**
     * Empty by default. Subclasses refill their lists here, and it always runs on the main thread.
     */
    public void reloadPaths() {
    }

    public void showFragment(String tag) {
        showFragmentWithArgs(tag, null);
    }

    public void showFragmentWithArgs(String tag, Bundle args) {
        ((FragmentHost) getActivity()).showFragment(tag, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalObserver.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        GlobalObserver.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        final Activity activity = getActivity();
        // Runs on the notifying thread, so the view can still go away before the posted runnable
        // runs.
        if (activity == null || getView() == null || (isLazyLoad() && !getUserVisibleHint()))
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checks the view again for that reason.
                if (getView() != null)
                    reloadPaths();
            }
        });
    }
}
