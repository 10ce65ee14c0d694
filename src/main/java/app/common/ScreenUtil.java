/*
 * Reads the display's pixel height or width from a context's resources, returning 0 when the
 * context is null.
 */
package app.common;

import android.content.Context;

public class ScreenUtil {

    /**
     * 获取屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context != null ? context.getResources().getDisplayMetrics().heightPixels : 0;
    }

    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context != null ? context.getResources().getDisplayMetrics().widthPixels : 0;
    }
}
