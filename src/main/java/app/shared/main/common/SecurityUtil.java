/*
 * Decides blocking by asking XCoder whether the device is rooted; nothing is cached, so every call
 * asks again.
 */
package app.shared.main.common;

import cn.com.syvodor.xcoder.XCoder;

public class SecurityUtil {

    /** A rooted device is blocked: protected content must not open there. */
    public static boolean isBlocked() {
        return XCoder.isDeviceRooted();
    }
}
