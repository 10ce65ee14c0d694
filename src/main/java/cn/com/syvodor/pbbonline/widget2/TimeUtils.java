/*
 * Turns remaining milliseconds and an optional end date into a validity label.
 */
package cn.com.syvodor.pbbonline.widget2;

import android.content.Context;
import android.text.TextUtils;

public class TimeUtils {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * The validity of bought content: expired once no time (ms) is left, unlimited without an
     * end date, else the days left.
     */
    public static CharSequence formatValidity(Context context, long availableTime, String oddDatetimeEnd) {
        if (availableTime <= 0)
            return "已到期";
        if (TextUtils.isEmpty(oddDatetimeEnd))
            return "不限天数";
        // Rounds up to whole days: 1 ms left shows 1 day, one day plus 1 ms shows 2.
        return "剩余 " + (availableTime + DAY - 1) / DAY + " 天";
    }
}
