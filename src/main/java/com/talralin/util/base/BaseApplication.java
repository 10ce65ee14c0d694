/*
 * Releases three process-wide helpers in one call. GlobalExecutor builds a new pool on its next
 * execute. Fragments that registered with GlobalObserver in onCreate get no more updates until
 * they are created again.
 */
package com.talralin.util.base;

import android.app.Application;

import com.talralin.util.global.GlobalExecutor;
import com.talralin.util.global.GlobalObserver;
import com.talralin.util.global.ThumbnailCache;

/**
 * Root of the app's Application; the home screen calls {@link #release()} as it closes.
 */
public class BaseApplication extends Application {

    /** Frees the process-wide state the app's helpers hold. */
    public void release() {
        GlobalExecutor.release();
        ThumbnailCache.getCache().evictAll();
        GlobalObserver.getInstance().deleteObservers();
    }
}
