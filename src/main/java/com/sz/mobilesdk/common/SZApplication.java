/*
 * Stores the one Application object in a static field during onCreate, so code without a Context
 * can reach it; all three getters return that same object.
 */
package com.sz.mobilesdk.common;

import android.content.Context;

import com.talralin.util.base.BaseApplication;

/**
 * The Application as the SDK layer reaches it: one instance, set when the process starts.
 */
public class SZApplication extends BaseApplication {

    private static SZApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, every getter returns null.
        instance = this;
    }

    public static SZApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }
}
