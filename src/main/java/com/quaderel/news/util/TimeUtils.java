/*
 * Time helpers in the device's default time zone: isToday compares a timestamp's calendar day with
 * the current one, and formatUtcToLocalTime turns a UTC date-time string into local hours and
 * minutes.
 */
package com.quaderel.news.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    private static final String TAG = "TimeUtils";

    public static boolean isToday(long timeMillis) {
        // Zero and negative timestamps count as not today.
        if (timeMillis <= 0) return false;
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(timeMillis);
        calendar.setTime(date);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);
        int hour1 = calendar.get(Calendar.HOUR_OF_DAY);
        int minute1 = calendar.get(Calendar.MINUTE);

        Calendar calendar2 = Calendar.getInstance();
        Date date2 = new Date();
        calendar2.setTime(date2);
        int compareYear = calendar2.get(Calendar.YEAR);
        int compareMonth = calendar2.get(Calendar.MONTH) + 1;
        int compareDay = calendar2.get(Calendar.DAY_OF_MONTH);
        int compareHour = calendar2.get(Calendar.HOUR_OF_DAY);
        int compareMinute = calendar2.get(Calendar.MINUTE);

        boolean result = false;
        Logger.debug(TAG, "[isToday] [time1]: year1: " + year1 + " & month1: " + month1 + " & day1: " + day1 +
                " & hour1: " + hour1 + " & minute1: " + minute1);
        Logger.debug(TAG, "[isToday] [compareTime]: compareYear: " + compareYear + " & compareMonth: " + compareMonth
                + " & compareDay: " + compareDay + " & compareHour: " + compareHour + " & compareMinute: " +
                compareMinute);
        // Only year, month and day decide the result, and hour and minute are computed just for
        // the log; a time at 23:59 on the previous local day gives false even if only a minute
        // old.
        if (year1 == compareYear && month1 == compareMonth && day1 == compareDay) {
            result = true;
        }
        return result;
    }

    /**
     * 将UTC时间转换为本地时间，并格式化输出
     */
    public static String formatUtcToLocalTime(String utcTime) {
        String timeStr = "";
        try {
            // Input is read as UTC in yyyy-MM-dd HH:mm:ss form, so 12:30:00 becomes "20:30" when
            // the default zone is UTC+8; text after the seconds is ignored, and a string that
            // cannot be parsed from its start leaves the result empty.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(utcTime);

            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            sdf2.setTimeZone(TimeZone.getDefault());//本地时区
            timeStr = sdf2.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }
}
