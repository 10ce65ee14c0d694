/*
 * Application that registers NetworkMonitor once the SDK application has started. getInstance
 * casts the SDK's stored instance, so it works only while this class is the running application.
 */
package cn.com.syvodor.base;

import app.network2.NetworkMonitor;

import com.sz.mobilesdk.common.SZApplication;

/**
 * The app's Application (manifest {@code android:name}).
 */
public class PbbBaseApplication extends SZApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkMonitor.getInstance().register(this);
    }

    public static PbbBaseApplication getInstance() {
        return (PbbBaseApplication) SZApplication.getInstance();
    }
}
