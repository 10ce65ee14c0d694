/*
 * Formats times as strings with SimpleDateFormat patterns, making a new formatter on each call and
 * using the device's default time zone.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtil {

    /**
     * 转换成00:00或者00:00:00格式
     *
     * @param currentDuration 当前播放时间
     * @param totalDuration   总时间
     */
    public static String formatDuration(long currentDuration, long totalDuration) {
        // Splits milliseconds into hours, minutes and seconds, so 3725000 gives 1, 2 and 5. Hours
        // are shown only when the total is at least one hour, which here prints "01:02:05". With a
        // shorter total the hours are dropped and the minutes keep only their remainder.
        long s = currentDuration / 1000;
        long m = s / 60;
        long h = m / 60;
        s = (s % 60);
        m = m % 60;

        if (totalDuration / 60 / 60 / 1000 == 0) {
            return String.format(Locale.CHINESE, "%02d:%02d", m, s);
        } else {
            return String.format(Locale.CHINESE, "%02d:%02d:%02d", h, m, s);
        }
    }

    /**
     * 当前时间
     */
    public static String nowDateTime() {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(calendar.getTime());
    }


    /**
     * 日期偏移
     */
    public static String dateOffset(int day) {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Today counts as day one, so 7 gives today plus six days, and 1, 0 or a negative value
        // gives today.
        int mDay = day - 1;
        if (mDay <= 0) {
            mDay = 0;
        }
        calendar.add(Calendar.DATE, mDay);
        return sdf.format(calendar.getTime());
    }

    /**
     * 时间戳转换为时间
     */
    public static String formatTimestamp(long secs) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Input is seconds since the epoch, scaled to milliseconds for Date.
        Date date = new Date(secs * 1000L);
        return format.format(date);

    }
}
