package cn.com.syvodor.base;

import com.sz.mobilesdk.common.SZApplication;

/**
 * The app's Application (manifest {@code android:name}).
 */
public class PbbBaseApplication extends SZApplication {

    public static PbbBaseApplication getInstance() {
        return (PbbBaseApplication) SZApplication.getInstance();
    }
}
