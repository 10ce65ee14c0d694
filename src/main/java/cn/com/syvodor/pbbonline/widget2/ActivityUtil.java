/*
 * Starts the given activity class from another activity with an explicit intent and no extras.
 */
package cn.com.syvodor.pbbonline.widget2;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtil {
    public static void openActivity(Activity from, Class<?> cls) {
        from.startActivity(new Intent(from, cls));
    }
}
