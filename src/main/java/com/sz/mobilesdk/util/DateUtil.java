/*
 * Formats and parses dates with SimpleDateFormat in the default locale, creating a new formatter
 * on every call so that no formatter instance is shared. The parse and format helpers return null
 * on empty input or on any exception, which they only print. formatTimeline and formatChatTime
 * turn a Date into a relative label by comparing its calendar fields with the current Calendar and
 * picking a string resource from StringIds. isYesterday, built on isSameDay, decides the chat
 * formatter's yesterday case.
 */
package com.sz.mobilesdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.resource2.StringIds;

public class DateUtil {

	/**
	 * Uses slashes, unlike the dash pattern shared by parseDateTime and formatDateTime, so this
	 * output does not parse back through parseDateTime.
	 */
	public static String now() {
		return formatNow("yyyy/MM/dd HH:mm:ss");
	}

	public static String formatNow(String pattern) {

		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
		return format.format(new Date());
	}

	public static Date parseDateTime(String str) {
		if (TextUtils.isEmpty(str))
			return null;
		Date date = null;
		try {
			// Text that does not match yyyy-MM-dd HH:mm:ss throws inside the try, and the method
			// returns null.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			date = sdf.parse(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	public static Date parseDate(String dateStr, String format) {
		if (TextUtils.isEmpty(dateStr))
			return null;
		Date date = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
			date = sdf.parse(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	public static String formatDateTime(Date date) {
		return formatDate(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static String formatDate(Date date, String format) {
		if (date == null) {
			return null;
		}
		String str = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
			str = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	public static String formatTimestamp(String timestamp, String format) {
		if (TextUtils.isEmpty(timestamp))
			return null;
		String str = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
			// The string must be epoch milliseconds. Non-numeric text throws
			// NumberFormatException, which is caught and gives null.
			str = sdf.format(new Date(Long.parseLong(timestamp)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 根据时间计算距离现在的时间线
	 */
	public static String formatTimeline(Context context, Date sourceDate) {

		// A null date yields the literal text "null", not a null reference.
		if (sourceDate == null) {
			return "null";
		}
		Calendar calendarSource = Calendar.getInstance();
		calendarSource.setTime(sourceDate);

		Calendar calendarCur = Calendar.getInstance();
		// A future source is reset to the current time, so it ends in the less-than-a-minute
		// label.
		if (calendarSource.after(calendarCur)) {
			// 源时间在未来 超出常理
			calendarSource = Calendar.getInstance();
		}

		// 源时间加一小时
		calendarSource.add(Calendar.HOUR_OF_DAY, 1);
		// Adding one hour and comparing tests whether the source lies within the past hour without
		// subtracting timestamps. Both branches take the hour off again before reading any fields.
		if (calendarSource.after(calendarCur)) {
			// 若超过当前时间
			calendarSource.add(Calendar.HOUR_OF_DAY, -1);
			// 再加一分钟(60秒)
			calendarSource.add(Calendar.SECOND, 60);
			// The same trick with 60 seconds separates under a minute from one to sixty minutes.
			// For the minutes case, if the 12-hour HOUR field matches, the minutes are subtracted
			// directly; otherwise 60 is added first. For example, source 10:50 and now 11:05 gives
			// 5 + 60 - 50 = 15.
			if (calendarSource.after(calendarCur)) {
				// 若超过当前时间
				calendarSource.add(Calendar.SECOND, -60);
				return context.getString(StringIds.timeline_less_than_a_minute);
			} else {
				// 将时间减回来
				calendarSource.add(Calendar.SECOND, -60);
				// 仍然是相同12小时制,则相差几分钟
				if (calendarCur.get(Calendar.HOUR) == calendarSource.get(Calendar.HOUR)) {
					// 几分钟前
					return context.getString(StringIds.timeline_minutes_ago,
							calendarCur.get(Calendar.MINUTE) - calendarSource.get(Calendar.MINUTE));
				} else {
					// 若不是同一个12小时制则在上面时间基础上加60分钟减去源时间分钟数
					return context.getString(StringIds.timeline_minutes_ago,
							calendarCur.get(Calendar.MINUTE) + 60 - calendarSource.get(Calendar.MINUTE));
				}

			}
		} else {
			// 将时间恢复
			calendarSource.add(Calendar.HOUR_OF_DAY, -1);
			// 超过一小时
			int currentYear = calendarCur.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so 1 is added for both dates before they reach the
			// format strings.
			int currentMonth = calendarCur.get(Calendar.MONTH) + 1;
			int currentDay = calendarCur.get(Calendar.DAY_OF_MONTH);
			int prevYear = calendarSource.get(Calendar.YEAR);
			int prevMonth = calendarSource.get(Calendar.MONTH) + 1;
			int prevDay = calendarSource.get(Calendar.DAY_OF_MONTH);
			// Every label below shows HOUR_OF_DAY, the 24-hour value.
			int prevHour = calendarSource.get(Calendar.HOUR_OF_DAY);
			int prevMinute = calendarSource.get(Calendar.MINUTE);

			if (currentYear == prevYear) {
				// 相同年份中的日期差距
				if (currentMonth == prevMonth) {
					// Yesterday is detected only within one month. For example, source March 31
					// and now April 1 differ in month and get the month-day-time label.
					if (currentDay == prevDay) {
						// 同一天 今天 10:10
						return context.getString(StringIds.timeline_today_time, prevHour, prevMinute);
					} else if (currentDay == prevDay + 1) {
						// 昨天 14:40
						return context.getString(StringIds.timeline_yestoday_time, prevHour, prevMinute);
					} else {
						// 还是同一年 显示 3-12 14:40
						return context.getString(StringIds.timeline_this_year, prevMonth, prevDay, prevHour, prevMinute);
					}
				} else {
					return context.getString(StringIds.timeline_this_year, prevMonth, prevDay, prevHour, prevMinute);
				}
			} else {
				// 源时间为上一年的12月31日且今天为1月1日时显示昨天
				if (currentYear == prevYear + 1 && prevMonth == 12 && currentMonth == 1 && prevDay == 31
						&& currentDay == 1) {
					// Across a year boundary, only December 31 followed by January 1 reads as
					// yesterday.
					return context.getString(StringIds.timeline_yestoday_time, prevHour, prevMinute);
				}
				// Any other earlier year shows the full year, month, day and time.
				return context.getString(StringIds.timeline_before_year, prevYear, prevMonth, prevDay, prevHour,
						prevMinute);
			}
		}
	}

	public static boolean isSameDay(Calendar c1, Calendar c2) {
		// Only the year, month and day fields are compared, each in its own Calendar's time zone,
		// so the time of day is ignored.
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
				&& c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * c2是否是c1的下一天
	 */
	public static boolean isYesterday(Calendar c1, Calendar c2) {
		// c1 is moved forward a day and then moved back, so the caller's Calendar is changed
		// during the check and ends unchanged. Calendar.add handles rollover, so December 31 plus
		// one day is January 1.
		c1.add(Calendar.DAY_OF_MONTH, 1);
		boolean isSameDay = isSameDay(c1, c2);
		c1.add(Calendar.DAY_OF_MONTH, -1);
		return isSameDay;
	}

	/**
	 * 格式化聊天时间，如：昨天 10:17 04-26 04-27 09:24
	 */
	public static String formatChatTime(Context context, Date date) {
		Calendar calendarSrc = Calendar.getInstance();
		calendarSrc.setTime(date);

		Calendar calendarNow = Calendar.getInstance();

		// The yesterday test runs first and works across month and year boundaries. After it,
		// today shows the today string plus HH:mm, another date this year shows MM-dd HH:mm, and
		// an earlier year adds yyyy.
		if (isYesterday(calendarSrc, calendarNow)) {
			SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
			return context.getString(StringIds.yesterday) + " " + format.format(date);
		} else {
			if (calendarSrc.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)) {
				// A different month and a different day in the same month both give MM-dd HH:mm.
				// Only the same day changes the format.
				if (calendarSrc.get(Calendar.MONTH) == calendarNow.get(Calendar.MONTH)) {
					if (calendarSrc.get(Calendar.DAY_OF_MONTH) == calendarNow.get(Calendar.DAY_OF_MONTH)) {
						SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
						return context.getString(StringIds.today) + " " + format.format(date);
					} else {
						SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
						return format.format(date);
					}
				} else {
					SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
					return format.format(date);
				}
			} else {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
				return format.format(date);
			}
		}
	}
}
