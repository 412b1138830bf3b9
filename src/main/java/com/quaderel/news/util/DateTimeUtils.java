/*
 * Converts between server time strings, epoch values and display text in the app's language and
 * time zone. Most string methods parse "yyyy-MM-dd HH:mm[:ss]" input as a fixed GMT+0, GMT+8 or
 * UTC instant. They then format it in the device default zone or in the zone from getAppTimeZone,
 * which prefers a saved user zone only while automatic time is off. Relative labels such as just
 * now, hours ago, yesterday or today compare that instant with the current clock and come from
 * string resources of the passed Context. No formatter is shared between calls, and the only
 * shared state written is the AppState.channelName cache in getUtcOffset. Parse failures are
 * printed and give an empty string, "-" or the current time instead of an exception.
 */
package com.quaderel.news.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.config3.AppState;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.businessbase.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds only static helpers and no fields of its own. The locale for most methods is read from
 * LanguageUtils on each call, so a language change takes effect on the next call.
 */
public class DateTimeUtils {

    /**
     * Turns a month number into the locale's abbreviated month name by parsing it with the pattern
     * MM and reformatting it with MMM. For example "3" parses to a March date and, in an English
     * locale, comes back as "Mar". If parsing fails, the input string is returned unchanged.
     */
    public static String toMonthAbbr(String month) {
        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());
        DateFormat mDateFormat = new SimpleDateFormat("MM", locale);
        Date mDate = null;
        try {
            mDate = mDateFormat.parse(month);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (mDate == null) {
            return month;
        } else {
            return new SimpleDateFormat("MMM", locale).format(mDate);
        }
    }

    /**
     * Returns the device's current offset as hhmm digits with the plus sign removed. The formatter
     * prints Z using its own zone, which is the device default, so the Calendar's GMT zone does
     * not change the text. A UTC+8 device gives "+0800", returned as "0800", while a negative
     * offset keeps its minus, as in "-0500".
     */
    public static String getTimeZoneOffset() {
        DateFormat _parserSDF=new SimpleDateFormat("Z", Locale.ENGLISH);
        Calendar c  = new GregorianCalendar();
        c.setTimeZone(TimeZone.getTimeZone("GMT"));//设置时区为GMT
        String timezoneOffsetStr  = _parserSDF.format(c.getTime());
        return timezoneOffsetStr.replace("+","");
    }

    /**
     * Reads a GMT "yyyy-MM-dd HH:mm:ss" string and renders its date as MM-dd yyyy in the device
     * default zone, because the output formatter has no zone set. The day can therefore move:
     * 23:30 GMT is already the next day on a GMT+8 device. Null, empty or unparsable input gives
     * an empty string.
     */
    public static String formatShortDate(String m) {
        String result = "";
        if (m == null || "".equals(m)) {
            return result;
        }

        try {
            Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date mDate = inputFormat.parse(m);
            DateFormat outputFormat = new SimpleDateFormat("MM-dd yyyy", locale);
            result = outputFormat.format(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Takes a time in seconds, multiplies it by 1000 to get milliseconds, and formats it in the
     * device default zone with the app locale. Zero is treated as no value and returns an empty
     * string, as does any exception.
     */
    public static String formatTimestamp(long time) {
        //为0的情况返回空
        if (time == 0) {
            return "";
        }
        try
        {
            Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            Long lg = Long.valueOf("" + time * 1000);
            Date date = new Date(lg);
            return inputFormat.format(date);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Chooses the zone used for display. The zone ID saved in AppSharePreferences applies only
     * while the system's automatic time is off and the saved value is non-empty; otherwise the
     * device default zone is used.
     */
    public static TimeZone getAppTimeZone(Context context) {
        String userTimeZone = AppSharePreferences.getTimeZone(context);
        TimeZone result;
        if (!isAutoTimeEnabled(context) && !TextUtils.isEmpty(userTimeZone)) {
            // TimeZone.getTimeZone understands custom IDs of the form GMT+hh:mm but not UTC+hh:mm,
            // so "UTC+08:00" is rewritten as "GMT+08:00". An ID it cannot read at all falls back
            // to GMT.
            userTimeZone = userTimeZone.replace("UTC", "GMT");
            result = TimeZone.getTimeZone(userTimeZone);
        } else {
            result = TimeZone.getDefault();
        }
        return result;
    }

    /**
     * 格式化完整日期：yyyy-MM-dd HH:mm:ss
     */
    public static String formatFullDateTime(long timeStamp) {
        // Input is in milliseconds, and the formatter uses the device default locale and zone
        // rather than the app locale used by most other methods here.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(timeStamp));
    }

    /**
     * 格式化时长：满一小时为HH:mm，否则为mm:ss
     */
    public static String formatDuration(long timeStamp) {
        // For 3,725,000 ms: hour = 1 and minute = 125,000 / 60,000 = 2, giving "01:02". For
        // 125,000 ms: minute = 2 and second = 5, giving "02:05". Remainders are truncated, not
        // rounded, and hours above 99 print with more than two digits.
        if (timeStamp >= (60 * 60 * 1000)) {
            int hour = (int) (timeStamp / (60 * 60 * 1000));
            int minute = (int) ((timeStamp % (60 * 60 * 1000)) / 60 / 1000);
            String hourStr = "";
            if (hour >= 10) {
                hourStr = hour + "";
            } else {
                hourStr = "0" + hour;
            }
            String minuteStr = "";
            if (minute >= 10) {
                minuteStr = minute + "";
            } else {
                minuteStr = "0" + minute;
            }
            return hourStr + ":" + minuteStr;
        } else {
            // Below an hour the minute is at most 59, so both fields fit two digits after zero
            // padding.
            int minute = (int) (timeStamp / (60 * 1000));
            int second = (int) ((timeStamp % (60 * 1000)) / 1000);
            String minuteStr = "";
            if (minute >= 10) {
                minuteStr = minute + "";
            } else {
                minuteStr = "0" + minute;
            }
            String secondStr = "";
            if (second >= 10) {
                secondStr = second + "";
            } else {
                secondStr = "0" + second;
            }
            return minuteStr + ":" + secondStr;
        }
    }

    /**
     * Returns a label such as "UTC+0800" and caches it in AppState.channelName; once that is set,
     * later calls return the cached text even if the device zone changes. As in getTimeZoneOffset,
     * the formatter's default zone, not the Calendar's UTC setting, decides the printed offset.
     */
    public static String getUtcOffset() {
        Logger.debug("Date", "1  " + AppState.channelName);
        if (!TextUtils.isEmpty(AppState.channelName)) {
            return AppState.channelName;
        }
        DateFormat _parserSDF = new SimpleDateFormat("Z", Locale.ENGLISH);
        Calendar c  = new GregorianCalendar();
        c.setTimeZone(TimeZone.getTimeZone("UTC"));//设置时区为UTC
        AppState.channelName = "UTC" + _parserSDF.format(c.getTime());
        Logger.debug("Date", "2  " + AppState.channelName);
        return AppState.channelName;
    }

    /**
     * 获得多少天以后的日期
     */
    public static String getDateOffsetDays(int offset) {
        // Returns the yyyy-MM-dd date in the default zone that lies offset whole days from now.
        // Negative offsets give past dates.
        long currentTimeMillis = System.currentTimeMillis();
        // The 1000L makes the product a long so large offsets stay in range. Each day counts as
        // exactly 86,400,000 ms, so offset -1 subtracts 86,400,000 from the current time.
        long timeOffset = offset * 1000L * 60 * 60 * 24;
        long time = currentTimeMillis + timeOffset;
        Date date = new Date(time);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Performs the same GMT-to-device-zone conversion as formatShortDate, but puts a newline
     * between MM-dd and the year for two-line display.
     */
    public static String formatDateWithLineBreak(String m) {
        String result = "";
        if (m == null || "".equals(m)) {
            return result;
        }

        try {
            Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date mDate = inputFormat.parse(m);
            DateFormat outputFormat = new SimpleDateFormat("MM-dd\nyyyy", locale);
            result = outputFormat.format(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads the global AUTO_TIME setting, where any value above zero counts as enabled and a
     * missing setting counts as disabled. getAppTimeZone and getLocalCalendar branch on this
     * result.
     */
    public static boolean isAutoTimeEnabled(Context context) {
        boolean autoTime = false;
        try {
            autoTime = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME) > 0;
        } catch (Settings.SettingNotFoundException snfe) {
            snfe.printStackTrace();
        }
        return autoTime;
    }

    public static String convertToLocalTime(String m_zpPrice) {
        String result = "";
        if (m_zpPrice == null || "".equals(m_zpPrice)) {
            return result;
        }
        Locale appLocale = LanguageUtils.getLocale(BaseApplication.currentApplication());
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", appLocale);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));

        try {
            Date mDate = inputFormat.parse(m_zpPrice);

            // The zone must change only after parse. In the reverse order the input would be read
            // as local time and come back unchanged.
            inputFormat.setTimeZone(getLocalCalendar(BaseApplication.currentApplication()).getTimeZone());
            result = inputFormat.format(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return result;
    }

    /**
     * Converts a GMT timestamp into the getLocalCalendar zone as convertToLocalTime does, then
     * keeps only year and month. The first seven characters "yyyy-MM" become "yyyy/MM" by joining
     * characters 0–3 and 5–6 around a slash.
     */
    public static String formatMonthDaySlash(String m_zpPrice) {
        String result = "";
        if (m_zpPrice == null || "".equals(m_zpPrice)) {
            return result;
        }
        Locale appLocale = LanguageUtils.getLocale(BaseApplication.currentApplication());
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", appLocale);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));

        try {
            Date mDate = inputFormat.parse(m_zpPrice);
            inputFormat.setTimeZone(getLocalCalendar(BaseApplication.currentApplication()).getTimeZone());
            String time = inputFormat.format(mDate);
            // A successful format of the 19-character pattern always passes this length check. On
            // parse failure the result stays empty.
            if (time.length() > 7) {
                time = time.substring(0, 7);
                System.out.print("-==" + time);
                result = time.substring(0, 4) + "/" + time.substring(5);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Parses a GMT time string and rewrites it in the same pattern in the device default zone. On
     * a GMT+8 device 10:00:00 becomes 18:00:00, and the date moves when the shift crosses
     * midnight. Null, empty or unparsable input gives an empty string, and getDaysBetween relies
     * on that.
     */
    public static String normalizeDateTime(String timeStr) {
        String result = "";
        if (timeStr == null || "".equals(timeStr)) {
            return result;
        }
        try {
            Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date mDate = inputFormat.parse(timeStr);

            DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            result = outputFormat.format(mDate);


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds the text key for the UTC hour at which local midnight falls, on the day dayOffset
     * days from today. For a UTC+8 device and dayOffset 0, local midnight minus 8 hours prints as
     * the previous date followed directly by 16:00:00, with no space between date and hour.
     */
    public static String getHourKey(int dayOffset) {
        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());
        Calendar calendar = Calendar.getInstance();

        // The 00:00:00 in this pattern is literal text, not fields, so formatting always prints
        // midnight for whatever day the calendar holds.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00:00", locale);

        //获取时区
        Date dat = new Date();
        // The offset read next uses getRawOffset, which excludes daylight saving. Integer division
        // keeps whole hours only, so a +5:30 zone counts as 5.
        calendar.setTime(dat);
        //时区(小时)偏移量
        int timeZoneMin = calendar.getTimeZone().getRawOffset() / 60 / 60000;

        //偏移天数
        calendar.add(Calendar.DATE, dayOffset);
        String zoneTime = format.format(calendar.getTime());
        try {
            // Parsing the midnight string back resets the calendar to local midnight of the offset
            // day, before the hour shift is applied.
            calendar.setTime(format.parse(zoneTime));

            //按时区偏移量回退，如是UTC+8，则偏移8小时
            calendar.add(Calendar.HOUR, -timeZoneMin);
            Date date = calendar.getTime();
            // After the shift, formatting in the device zone adds the offset back. The printed
            // wall clock is therefore UTC's clock at local midnight.
            String hourKey = new SimpleDateFormat("yyyy-MM-ddHH:00:00", new Locale("en")).format(date);
            return hourKey;
        } catch (ParseException e) {
            e.printStackTrace();
            // On parse failure, the midnight string itself is returned, in the pattern that has a
            // space between date and time.
            return zoneTime;
        }
    }


    /**
     * Counts elapsed years as whole days divided by 365, from a yyyy-MM-dd start date to today.
     * For example 800 days gives 2. An unparsable start returns "-", and a future start gives zero
     * or a negative count.
     */
    public static String getYearsSince(String start) {
        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
        Date date;
        try {
            date = format.parse(start);
            long startLong = date.getTime();
            // Today is formatted as text and parsed again so that both values are midnights, which
            // makes the difference a whole number of days.
            long current = format.parse(formatNow("yyyy-MM-dd")).getTime();
            long years = (current - startLong) / 1000 / 60 / 60 / 24 / 365;
            return String.valueOf(years);
        } catch (ParseException e) {
            e.printStackTrace();
            return "-";
        }
    }

    /**
     * 计算两个日期之间的时间
     */
    @RequiresApi
    public static Period getPeriodBetween(LocalDate start, String endStr) {
        // Returns the years, months and days from start to endStr as java.time computes them,
        // negative when endStr is earlier. Any failure, including an unparsable endStr or a null
        // argument, is caught and yields null, so callers must check for null.
        Period period;
        try {
            LocalDate end = LocalDate.parse(endStr, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            period = Period.between(start, end);
        } catch (Exception e) {
            e.printStackTrace();
            period = null;
        }
        return period;
    }

    /**
     * Formats the current time with a caller-given pattern in the default locale and zone.
     * getYearsSince uses it with yyyy-MM-dd.
     */
    public static String formatNow(String format) {
        DateFormat dateFormat = new SimpleDateFormat(format);
        try {
            return dateFormat.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Counts calendar days from start to end after normalizeDateTime converts each GMT timestamp
     * to device-local text. The yyyy-MM-dd parse reads only the leading date and ignores the rest.
     * If either input is unparsable, normalizeDateTime returns an empty string, the parse throws,
     * and "-" is returned.
     */
    public static String getDaysBetween(String start, String end) {
        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
        Date startDate;
        Date endDate;
        try {
            startDate = format.parse(normalizeDateTime(start));
            endDate = format.parse(normalizeDateTime(end));
            //设开始时间
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(startDate);

            //结束时间
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(endDate);

            //所要推算的天数
            int scope;
            //开始日期在年内的天数
            int startMonth = calendarStart.get(Calendar.DAY_OF_YEAR);
            //结束日期在年内的天数
            int endMonth = calendarEnd.get(Calendar.DAY_OF_YEAR);
            //开始年份
            int startYear = calendarStart.get(Calendar.YEAR);
            //结束年份
            int endYear = calendarEnd.get(Calendar.YEAR);
            //同年
            if (startYear == endYear) {
                // Within one year the answer is the difference of day-of-year numbers, which is
                // negative when end is before start.
                scope = endMonth - startMonth;
                return String.valueOf(scope);
            } else {
                int flag = 0;
                // Adds the length of each full year from startYear up to endYear - 1, using the
                // Gregorian leap rule. For a start on day 360 of a 365-day year and an end on day
                // 5 of the next year, flag is 365 and the result is 365 + 5 - 360 = 10. When
                // endYear is before startYear, the loop adds nothing.
                for (int i = startYear; i < endYear; i++) {
                    if ((i % 4 == 0 && i % 100 != 0) || (i % 400 == 0)) {
                        flag += 366;
                    } else {
                        flag += 365;
                    }
                }
                scope = (flag + endMonth) - startMonth;
                return String.valueOf(scope);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "-";
        }
    }

    /**
     * 格式化时间或者日期【分钟】
     */
    public static String formatTimeOrDate(long timeStamp) {
        // Shows only HH:mm when timeStamp falls on the same day as now, otherwise MM-dd HH:mm. The
        // day numbers come from dividing milliseconds by 86,400,000, so the comparison uses UTC
        // days while the output uses the device zone. On a UTC+8 device, 07:00 and 09:00 local
        // fall on different UTC days and get the longer form.
        SimpleDateFormat format;
        String pattern = "MM-dd HH:mm";
        long currentTime = System.currentTimeMillis();
        long currentTimeDay = currentTime / 1000 / 60 / 60 / 24;
        long timeStampDay = timeStamp / 1000 / 60 / 60 / 24;
        if (currentTimeDay == timeStampDay) {
            pattern = "HH:mm";
        } else {
            pattern = "MM-dd HH:mm";
        }
        format = new SimpleDateFormat(pattern, LanguageUtils.getLocale(BaseApplication.currentApplication()));
        return format.format(new Date(timeStamp));
    }

    /**
     * Turns a GMT "yyyy-MM-dd HH:mm" string into a relative label, testing the largest unit first.
     * More than 365 days gives years, more than 30 gives months, more than 7 gives weeks, and
     * anything nearer gives yesterday, today or a day count. An unparsable string leaves mDate at
     * the current time, which reads as today.
     */
    public static String formatTimeAgo(Context context, String m, boolean is24H) {
        if (m == null || "".equals(m)) {
            return "";
        }

        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());

        Date mDate = new Date();
        try {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            mDate = inputFormat.parse(m);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat outputFormat;
        int cur = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        long targetTime = calendar.getTimeInMillis();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        String value = "";

        long diff = System.currentTimeMillis() - targetTime;
        // i is computed before each test so the plural resource gets the whole count. For example
        // 800 days gives i = 2 and years_ago, while 400 days gives a_year_ago. Exactly 365 days
        // fails the strict test and falls through to months, where i = 12.
        int i = (int) (diff / (365L * 24L * 60L * 60L * 1000L));
        if (diff > (365L * 24L * 60L * 60L * 1000L)) {
            if (i > 1)
                value = context.getString(R.string.years_ago, i);
            else
                value = context.getString(R.string.a_year_ago);
            return value;
        }
        i = (int) (diff / (30L * 24L * 60L * 60L * 1000L));
        if (diff > (30L * 24L * 60L * 60L * 1000L)) {
            if (i > 1)
                value = context.getString(R.string.months_ago, i);
            else
                value = context.getString(R.string.a_month_ago);
            return value;
        }

        i = (int) (diff / (7L * 24L * 60L * 60L * 1000L));
        if (diff > (7L * 24L * 60L * 60L * 1000L)) {
            if (i > 1)
                value = context.getString(R.string.weeks_ago, i);
            else
                value = context.getString(R.string.a_week_ago);
            return value;
        }

        if (is24H) {
            outputFormat = new SimpleDateFormat("HH:mm", locale);
        } else {
            outputFormat = new SimpleDateFormat("h:mm a", locale);
        }
        // Day-of-year numbers from the device calendar decide between yesterday and today. Any
        // other day inside the week reports whole elapsed 24-hour periods, so a diff of 3.5 days
        // shows 3.
        if (cur - day == 1) {
            value = context.getString(R.string.yesterday) + outputFormat.format(mDate);
        } else if (cur == day) {
            value = context.getString(R.string.today) + outputFormat.format(mDate);
        } else {
            i = (int) (diff / (24L * 60L * 60L * 1000L));
            value = context.getString(R.string.days_ago, "" + i);
        }
        return value;
    }

    /**
     * Always uses the 24-hour clock; the other flags pass straight through to formatLocalizedDate.
     */
    public static String formatDateWithTime(String m, boolean isShowYear, boolean isShowTime, boolean shouldRemoveZone) {
        return formatLocalizedDate(m, isShowYear, isShowTime, true, shouldRemoveZone);
    }

    /**
     * Parses a date or date-time string and renders day, month and, optionally, year and time in
     * the app time zone, ordering the parts by language. The input pattern is chosen by shape:
     * more than ten characters means a time is present, and a hyphen selects yyyy-MM-dd over
     * yyyy.MM.dd. shouldRemoveZone reads the input as GMT+8, otherwise as GMT+0. A parse failure
     * leaves mDate at the current time.
     */
    public static String formatLocalizedDate(String m, boolean isShowYear, boolean isShowTime, boolean is24H, boolean shouldRemoveZone) {
        String result = "";
        if (m == null || "".equals(m)) {
            return result;
        }
        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());


        DateFormat inputFormat;
        Date mDate = new Date();
        try {
            if (m.length() > 10) {
                if (m.contains("-")) {
                    inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
                } else {
                    inputFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", locale);
                }
            } else {
                if (m.contains("-")) {
                    inputFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
                } else {
                    inputFormat = new SimpleDateFormat("yyyy.MM.dd", locale);
                }
            }
            if (shouldRemoveZone) {
                inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            } else {
                inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            }
            mDate = inputFormat.parse(m);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The date's year is checked against the current year from getLocalCalendar. When they
        // match and isShowYear is false, the year is left out.
        int currentYear = getLocalCalendar(BaseApplication.currentApplication()).get(Calendar.YEAR);
        Calendar calendar = getLocalCalendar(BaseApplication.currentApplication());
        calendar.setTime(mDate);
        int year = calendar.get(Calendar.YEAR);

        DateFormat dayFormat = new SimpleDateFormat("dd", locale);
        DateFormat monthFormat = new SimpleDateFormat("MM", locale);
        DateFormat yearFormat;
        // yearFormat carries the year, the time, or both joined by a comma. It stays null only for
        // a current-year date without time, and the null is checked before every use.
        if (!isShowYear && currentYear == year) {
            if (isShowTime) {
                if (is24H) {
                    yearFormat = new SimpleDateFormat(", HH:mm", locale);
                } else {
                    yearFormat = new SimpleDateFormat(", h:mm a", locale);
                }
            } else {
                yearFormat = null;
            }
        } else {
            if (isShowTime) {
                if (is24H) {
                    yearFormat = new SimpleDateFormat("yyyy, HH:mm", locale);
                } else {
                    yearFormat = new SimpleDateFormat("yyyy, h:mm a", locale);
                }
            } else {
                yearFormat = new SimpleDateFormat("yyyy", locale);
            }
        }
        TimeZone timeZone = getAppTimeZone(BaseApplication.currentApplication());
        dayFormat.setTimeZone(timeZone);
        monthFormat.setTimeZone(timeZone);
        if (yearFormat != null) {
            yearFormat.setTimeZone(timeZone);
        }
        String language = locale.getLanguage();
        // Chinese, Japanese and Korean order the date from year to day, joined by hyphens. Other
        // languages put the day first.
        if (language.contains("zh") || language.equals("ja") || language.equals("ko")) {
            if (yearFormat != null) {
                String yearStr = yearFormat.format(mDate);
                if (!isShowTime) {
                    result = yearStr + "-" + monthFormat.format(mDate) + "-" + dayFormat.format(mDate);
                } else {
                    // The comma in the pattern separates year from time: ", 14:30" splits into an
                    // empty year and " 14:30", giving "MM-dd 14:30", while "yyyy, 14:30" gives
                    // "yyyy, MM-dd 14:30".
                    String[] yearStr2 = yearStr.split(",");
                    if (yearStr2[0] != null && yearStr2[0].isEmpty()) {
                        result = monthFormat.format(mDate) + "-" + dayFormat.format(mDate) + yearStr2[1];
                    } else {
                        result = yearStr2[0] + ", " + monthFormat.format(mDate) + "-" + dayFormat.format(mDate) + yearStr2[1];
                    }
                }
            } else {
                result = monthFormat.format(mDate) + "-" + dayFormat.format(mDate);
            }
        } else {
            // Other languages give "dd MM" followed by a space and yearFormat's text, for example
            // "dd MM yyyy, HH:mm".
            result = dayFormat.format(mDate) + " " + monthFormat.format(mDate);
            if (yearFormat != null) {
                result += " " + yearFormat.format(mDate);
            }
        }
        // When a formatted part ends in a period just before the comma separator, the pair
        // collapses into a single period.
        if (result.contains(". ,")) {
            result = result.replace(". ,", ".");
        }
        return result;
    }

    /**
     * Formats a Date as its full weekday name plus numeric day, month and year in the app time
     * zone. CJK languages give "yyyy-MM-dd weekday", and others give "weekday, dd MM yyyy".
     */
    public static String formatDateWithWeekday(Context context, Date mDate) {
        String result = "";
        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());


        getLocalCalendar(context).setTime(mDate);

        boolean isAsian = false;

        DateFormat dayFormat = new SimpleDateFormat("dd", locale);
        DateFormat monthFormat = new SimpleDateFormat("MM", locale);
        DateFormat yearFormat = new SimpleDateFormat("yyyy", locale);

        TimeZone timeZone = getAppTimeZone(BaseApplication.currentApplication());
        dayFormat.setTimeZone(timeZone);
        monthFormat.setTimeZone(timeZone);
        yearFormat.setTimeZone(timeZone);

        String language = locale.getLanguage();
        if (language.contains("zh") || language.equals("ja") || language.equals("ko")) {
            result = yearFormat.format(mDate) + "-" + monthFormat.format(mDate) + "-" + dayFormat.format(mDate);
            isAsian = true;

        } else {
            result = dayFormat.format(mDate) + " " + monthFormat.format(mDate);
            result += " " + yearFormat.format(mDate);
        }

        //weekday
        DateFormat weekdayFormat = new SimpleDateFormat("EEEE", locale);
        weekdayFormat.setTimeZone(timeZone);
        String weekday = weekdayFormat.format(mDate);
        // A weekday name that ends in a period loses it. The non-Asian form then ends in " , "
        // instead of ", ".
        if (weekday.endsWith(".")) {
            if (isAsian) {
                weekday = " " + weekday.substring(0, weekday.length() - 1);
            } else {
                weekday = weekday.substring(0, weekday.length() - 1) + " , ";
            }
        } else {
            if (isAsian) {
                weekday = " " + weekday;
            } else {
                weekday += ", ";
            }
        }
        result = isAsian ? (result + weekday) : (weekday + result);

        return result;
    }

    /**
     * 格式化为“日 月”，可附带时间
     */
    public static String formatPublishDate(String frag, boolean isShowTime, boolean is24H, boolean isGmt8, boolean isTimeNextLine) {
        // Renders day and month, with an optional time but never a year, in the app time zone.
        // Input longer than ten characters is read with hours and minutes, and shorter input as a
        // date only. isGmt8 selects GMT+8 over GMT+0 as the input zone, and a parse failure leaves
        // the current time.
        if (frag == null || "".equals(frag))
            return "";

        DateFormat inputFormat;
        Date mDate = new Date();
        try {
            if (frag.length() > 10) {
                inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            } else {
                inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            }
            if (isGmt8) {
                inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            } else {
                inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            }
            mDate = inputFormat.parse(frag);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int currentYear = getLocalCalendar(BaseApplication.currentApplication()).get(Calendar.YEAR);
        Calendar calendar = getLocalCalendar(BaseApplication.currentApplication());
        calendar.setTime(mDate);
        int year = calendar.get(Calendar.YEAR);

        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());


        DateFormat dayFormat = new SimpleDateFormat("dd", locale);
        DateFormat monthFormat;
        String languageCode = LanguageUtils.getLanguageCode(BaseApplication.currentApplication());
        // Vietnamese language codes get a numeric month; every other language gets the abbreviated
        // month name from MMM.
        if (languageCode.contains("vi")) {
            monthFormat = new SimpleDateFormat("MM", locale);
        } else {
            monthFormat = new SimpleDateFormat("MMM", locale);
        }
        DateFormat yearFormat;
        // yearFormat holds only the time, with a leading space. With isTimeNextLine the newline
        // replaces the space separator, so the time line starts with that space.
        if (isShowTime) {
            if (is24H) {
                yearFormat = new SimpleDateFormat(" HH:mm", locale);
            } else {
                yearFormat = new SimpleDateFormat(" h:mm a", locale);
            }
        } else {
            yearFormat = null;
        }
        TimeZone timeZone = getAppTimeZone(BaseApplication.currentApplication());
        dayFormat.setTimeZone(timeZone);
        monthFormat.setTimeZone(timeZone);
        if (yearFormat != null) {
            yearFormat.setTimeZone(timeZone);
        }
        String result = dayFormat.format(mDate) + " " + monthFormat.format(mDate);
        if (yearFormat != null) {
            if (isTimeNextLine) {
                result += "\n" + yearFormat.format(mDate);
            } else {
                result += " " + yearFormat.format(mDate);
            }
        }

        if (result.contains(". ,")) {
            result = result.replace(". ,", ".");
        }
        return result;
    }

    /**
     * 格式化为“dd MM yyyy HH:mm:ss”
     */
    public static String formatDayMonthTime(String gettime) {
        // Reads the input as GMT+8 and prints it as "dd MM yyyy HH:mm:ss" in the device default
        // zone. On a GMT+0 device, an input of 10:00:00 becomes 02:00:00. Failure returns an empty
        // string.
        String result = "";
        if (gettime == null || "".equals(gettime)) {
            return result;
        }
        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());


        Date mDate = new Date();
        try {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            mDate = inputFormat.parse(gettime);

            DateFormat dayFormat = new SimpleDateFormat("dd", locale);
            DateFormat monthFormat = new SimpleDateFormat("MM", locale);
            DateFormat yearFormat = new SimpleDateFormat("yyyy HH:mm:ss", locale);
            result = dayFormat.format(mDate) + " " + monthFormat.format(mDate);
            result += " " + yearFormat.format(mDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 格式化相对于当前时间的时间差
     */
    public static String formatRelativeDate(Context context, String atime) {
        // Compares a GMT+8 "yyyy-MM-dd HH:mm" time with now, using device-zone calendar fields.
        // The same day gives just now, minutes ago or hours ago, and the same month gives day
        // counts. Anything older gives the day and abbreviated month, plus the year only when it
        // differs from the current year.
        String result = "";
        if (atime == null || "".equals(atime)) {
            return result;
        }

        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());
        String language = locale.getLanguage();

        StringBuffer sb = new StringBuffer();

        Calendar target = Calendar.getInstance();
        final int curYear = target.get(Calendar.YEAR);
        final int curMonth = target.get(Calendar.MONTH) + 1;
        final int curDay = target.get(Calendar.DATE);

        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        try {

            Date mDate = formatter.parse(atime);
            Calendar date = Calendar.getInstance();
            date.setTime(mDate);
            final int yearStr = date.get(Calendar.YEAR);
            final int monthStr = date.get(Calendar.MONTH) + 1;
            final int dayStr = date.get(Calendar.DATE);
            final int hourStr = date.get(Calendar.HOUR_OF_DAY);
            final int minuteStr = date.get(Calendar.MINUTE);
            DateFormat timeFormat = new SimpleDateFormat("HH:mm", locale);
            String time = timeFormat.format(mDate);
            // A future time on the same day has negative pastMinutes. It is shown as day,
            // abbreviated month and HH:mm instead of a relative phrase.
            if (yearStr == curYear && monthStr == curMonth
                    && dayStr == curDay) {
                long pastMinutes = (target.getTimeInMillis() - date.getTimeInMillis()) / 60000L;

                if (pastMinutes < 0) {
                    sb.append((dayStr + " " + toMonthAbbr(monthStr + "") + " " + time));

                } else if (pastMinutes < 3) {
                    // Under three minutes shows just_now; 3 to 59 minutes show the count.
                    sb.append(context.getString(R.string.just_now));
                } else if (pastMinutes < 60) {
                    if (pastMinutes > 1) {
                        sb.append(context.getString(R.string.minutes_ago, pastMinutes + ""));
                    } else {
                        sb.append(context.getString(R.string.minute_ago));
                    }
                } else {
                    // Hours are whole elapsed hours, so 60 to 119 minutes use the singular
                    // hour_ago.
                    long pastHours = (target.getTimeInMillis() - date.getTimeInMillis()) / 3600000L;

                    if (pastHours > 1) {
                        sb.append(context.getString(R.string.hours_ago, pastHours + ""));
                    } else {
                        sb.append(context.getString(R.string.hour_ago));
                    }
                }
            } else if (yearStr == curYear && monthStr == curMonth) {
                // For the same month but an earlier day, the count is the difference of
                // day-of-month numbers, so the 12th seen on the 15th gives 3. A difference of 1 or
                // less, including a later day this month, uses the singular day_ago.
                int pastDays = curDay - dayStr;
                if (pastDays > 1) {
                    sb.append(context.getString(R.string.days_ago, pastDays + ""));
                } else {
                    sb.append(context.getString(R.string.day_ago));
                }
            } else {
                boolean isAsian = false;

                if (language.contains("zh") || language.equals("ja") || language.equals("ko")) {
                    isAsian = true;
                }

                if (yearStr == curYear) {
                    if (isAsian) {
                        // toMonthAbbr receives the month number as text, such as "3", and returns
                        // the locale's short name. CJK languages put the month before the day.
                        sb.append(toMonthAbbr(monthStr + ""));
                        sb.append(" ");
                        sb.append(dayStr);

                    } else {
                        sb.append(dayStr);
                        sb.append(" ");
                        sb.append(toMonthAbbr(monthStr + ""));
                    }
                } else {
                    if (isAsian) {
                        sb.append(yearStr);
                        sb.append(" ");
                        sb.append(toMonthAbbr(monthStr + ""));
                        sb.append(" ");
                        sb.append(dayStr);
                    } else {
                        sb.append(dayStr);
                        sb.append(" ");
                        sb.append(toMonthAbbr(monthStr + ""));
                        sb.append(" ");
                        sb.append(yearStr);
                    }
                }
            }

            return sb.toString();
        } catch (ParseException e) {
            // On parse failure the buffer is still empty, so the final return yields an empty
            // string.
            e.printStackTrace();
        }


        return sb.toString();
    }

    /**
     * 格式化相对于某时间的时间差,日期提示语简化
     */
    public static String formatShortAgo(Context context, long statusTime) {
        // Builds a compact age label for a millisecond timestamp. Under a day gives just_now, "Nm"
        // or "Nh", and under 30 days gives "Nd". Older times give unpadded month-day in the
        // current year, such as "3-7", or year-month-day otherwise. Zero means no value.
        String result = "";
        if (statusTime == 0) {
            return result;
        }

        StringBuffer sb = new StringBuffer();

        long systemTime = System.currentTimeMillis();
        Calendar target = Calendar.getInstance();
        Date date0 = new Date(statusTime);
        Calendar date = Calendar.getInstance();
        date.setTime(date0);

        long timeInterval = systemTime - statusTime;

        // 24 * 60 * 60 * 1000 = 86,400,000 still fits in an int, but the 30-day bound of
        // 2,592,000,000 does not, which is why that bound needs the L suffix.
        if (timeInterval < 24 * 60 * 60 * 1000) {
            long val = timeInterval / 60000L;
            // A timestamp in the future has a negative interval and lands here as just_now. For 90
            // minutes, val = 90, so the hours branch prints 5,400,000 / 3,600,000 = 1 as "1h".
            if (val < 3) {
                sb.append(context.getString(R.string.just_now));
            } else if (val < 60) {
                sb.append(val);
                sb.append("m");
            } else {
                val = timeInterval / (3600 * 1000);
                sb.append(val);
                sb.append("h");
            }

        } else if (timeInterval < 30 * 24 * 60 * 60 * 1000L) {
            int day = (int) (timeInterval / (24 * 60 * 60 * 1000));
            sb.append(day);
            sb.append("d");

        } else {
            int v1 = date.get(Calendar.YEAR);
            int v0 = target.get(Calendar.YEAR);
            if (v1 == v0) {
                sb.append(date.get(Calendar.MONTH) + 1);
                sb.append("-");
                v1 = date.get(Calendar.DATE);
                sb.append(v1);
            } else {
                v1 = date.get(Calendar.YEAR);
                sb.append(v1);
                sb.append("-");
                v1 = date.get(Calendar.MONTH) + 1;
                sb.append(v1);
                sb.append("-");
                v1 = date.get(Calendar.DATE);
                sb.append(v1);
            }
        }

        return sb.toString();
    }

    /**
     * Uses the same buckets as formatShortAgo for a GMT+8 "yyyy-MM-dd HH:mm" string. The string is
     * first rewritten as device-local text, then parsed in the default zone to get the instant
     * that is compared with now.
     */
    public static String formatAgoFromString(Context context, String m) {
        String result = "";
        if (m == null || "".equals(m)) {
            return result;
        }
        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());


        StringBuffer sb = new StringBuffer();

        Calendar target = Calendar.getInstance();
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            // Step one parses as GMT+8 and prints in the default zone, so 10:00 becomes 02:00 on a
            // GMT+0 device.
            Date date0 = inputFormat.parse(m);
            DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
            result = outputFormat.format(date0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Step two parses that local text and prints it again in the same default zone, which
        // leaves the text unchanged.
        DateFormat inputFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        inputFormat2.setTimeZone(TimeZone.getDefault());
        try {
            Date date0 = inputFormat2.parse(result);
            result = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale).format(date0);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Step three reads the local text as an instant. If step one failed, result is empty, each
        // later parse fails, and an empty string is returned.
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        try {
            Date date0 = outputFormat.parse(result);
            Calendar date = Calendar.getInstance();
            date.setTime(date0);
            long timeInterval = target.getTimeInMillis() - date.getTimeInMillis();

            if (timeInterval < 24 * 60 * 60 * 1000) {
                long val = timeInterval / 60000L;
                if (val < 3) {
                    sb.append(context.getString(R.string.just_now));
                } else if (val < 60) {
                    sb.append(val);
                    sb.append("m");
                } else {
                    val = timeInterval / (3600 * 1000);
                    sb.append(val);
                    sb.append("h");
                }

            } else if (timeInterval < 30 * 24 * 60 * 60 * 1000L) {
                int day = (int) (timeInterval / (24 * 60 * 60 * 1000));
                sb.append(day);
                sb.append("d");

            } else {
                int v1 = date.get(Calendar.YEAR);
                int v0 = target.get(Calendar.YEAR);
                if (v1 == v0) {
                    sb.append(date.get(Calendar.MONTH) + 1);
                    sb.append("-");
                    v1 = date.get(Calendar.DATE);
                    sb.append(v1);
                } else {
                    v1 = date.get(Calendar.YEAR);
                    sb.append(v1);
                    sb.append("-");
                    v1 = date.get(Calendar.MONTH) + 1;
                    sb.append(v1);
                    sb.append("-");
                    v1 = date.get(Calendar.DATE);
                    sb.append(v1);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return sb.toString();
        }

        return sb.toString();

    }

    /**
     * Takes epoch seconds and returns HH:mm in the device default zone. The GMT format-and-parse
     * round trip drops the seconds: 3,600 seconds becomes 01:00 GMT, which prints as 09:00 on a
     * GMT+8 device.
     */
    public static String formatHourMinute(long timeStamp) {
        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());


        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String g2 = format.format(new Date(timeStamp * 1000));
        if (g2 == null || "".equals(g2)) {
            return "";
        }

        Date mDate = new Date();
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        try {
            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            mDate = inputFormat.parse(g2);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat outputFormat = new SimpleDateFormat("HH:mm", locale);

        outputFormat.setTimeZone(Calendar.getInstance().getTimeZone());
        return outputFormat.format(mDate);

    }

    /**
     * Prefixes the time of day with a yesterday, today or tomorrow label, for a GMT "yyyy-MM-dd
     * HH:mm:ss" string converted to the device zone.
     */
    public static String formatNewsDate(Context context, String m, boolean is24H) {
        String result = "";
        if (m == null || "".equals(m)) {
            return result;
        }
        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());

        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));

        Date mDate = new Date();
        try{
            int curDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            mDate = inputFormat.parse(m);

            DateFormat outputFormat;
            if (is24H) {
                outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
            } else {
                outputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", locale);
            }
            outputFormat.setTimeZone(Calendar.getInstance().getTimeZone());
            String ct = outputFormat.format(mDate);

            // The date token before the first space is dropped and the remaining tokens are
            // rejoined with spaces, leaving "HH:mm" or "hh:mm a".
            String[] cts = ct.split(" ");
            for (int i = 1; i < cts.length; i++) {
                if (i == cts.length - 1) {
                    result += cts[i];
                } else {
                    result += cts[i] + " ";
                }
            }
            Calendar date0 = Calendar.getInstance();
            date0.setTime(mDate);
            int v1 = date0.get(Calendar.DAY_OF_YEAR);
            // Only day-of-year numbers pick the label: any smaller target number gets yesterday
            // and any larger one gets tomorrow.
            if (curDay > v1) {
                result = context.getString(R.string.news_match_yesterday_singleline) + result;
            } else if (curDay == v1) {
                result = context.getString(R.string.news_match_today_singleline) + result;
            } else {
                result = context.getString(R.string.news_match_tomo_singleline) + result;
            }
        } catch (ParseException p) {
            // On parse failure, result stays empty.
            p.printStackTrace();
        }

        return result;
    }

    /**
     * Works like formatNewsDate, but formats in the device default zone without trimming and falls
     * back to MM-dd for days further than one away. isMul puts "\n\r" between the label and the
     * time instead of a space.
     */
    public static String formatNewsTime(Context context, String m, boolean is24H, boolean isMul) {
        String result = "";
        if (m == null || "".equals(m))
            return result;
        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());


        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));

        Date mDate;
        try{
            int curDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            mDate = inputFormat.parse(m);

            DateFormat outputFormat;
            if (is24H) {
                outputFormat = new SimpleDateFormat("HH:mm", locale);
            } else {
                outputFormat = new SimpleDateFormat("hh:mm a", locale);
            }
            String ct = outputFormat.format(mDate);

            String dayStr = new SimpleDateFormat("MM-dd", locale).format(mDate);
            Calendar date0 = Calendar.getInstance();
            date0.setTime(mDate);
            int v1 = date0.get(Calendar.DAY_OF_YEAR);
            // dd is today's day-of-year minus the target's, so 1 is yesterday, 0 today and -1
            // tomorrow. Day 100 seen on day 103 gives 3, which takes the MM-dd form.
            int dd = curDay - v1;
            String spliFlag = "\n\r";
            if (dd == 1) {
                result = context.getString(R.string.news_match_yesterday) + (isMul ? spliFlag : " ") + ct;
            } else if (curDay == v1) {
                result = context.getString(R.string.news_match_today) + (isMul ? spliFlag : " ") + ct;
            } else if (dd == -1) {
                result = context.getString(R.string.news_match_tomo) + (isMul ? spliFlag : " ") + ct;
            } else {
                result = dayStr + (isMul ? spliFlag : " ") + ct;
            }
        } catch (ParseException p) {
            p.printStackTrace();
        }
        return result;
    }

    /**
     * Returns only the time of a GMT "yyyy-MM-dd HH:mm:ss" string in the device zone. Hours are
     * zero-padded in both the 24-hour and the 12-hour form, and the result is empty on failure.
     */
    public static String formatTimeOnly(String m, boolean is24H) {
        String result = "";
        if (m == null || "".equals(m)) {
            return result;
        }
        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());


        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        try{
            Date mDate = inputFormat.parse(m);

            DateFormat outputFormat;
            if (is24H) {
                outputFormat = new SimpleDateFormat("HH:mm", locale);
            } else {
                outputFormat = new SimpleDateFormat("hh:mm a", locale);
            }
            String ct = outputFormat.format(mDate);
            result = ct;
        } catch (ParseException p) {
            p.printStackTrace();
        }

        return result;
    }

    /**
     * Converts a GMT "yyyy-MM-dd HH:mm" string to the same pattern in the device zone. A parse
     * failure formats the current time instead of returning empty.
     */
    public static String formatDateMinutes(String m) {
        if (m == null || "".equals(m)) {
            return "";
        }

        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());


        Date mDate = new Date();
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        try {
            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            mDate = inputFormat.parse(m);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",locale);

        return outputFormat.format(mDate);
    }

    /**
     * 格式化为时分，按应用时区显示
     */
    public static String formatTimeInZone(Context context, String gt, boolean is24H) {
        // The output zone comes from getAppTimeZone, so a saved user zone wins while automatic
        // time is off. The 12-hour form uses h, which has no leading zero.
        if (gt == null || "".equals(gt))
            return "";

        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());

        Date mDate = new Date();
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        try {
            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            mDate = inputFormat.parse(gt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat outputFormat;
        if (is24H) {
            outputFormat = new SimpleDateFormat("HH:mm",locale);
        } else {
            outputFormat = new SimpleDateFormat("h:mm a", locale);
        }
        outputFormat.setTimeZone(getAppTimeZone(context));
        return outputFormat.format(mDate);
    }

    /**
     * Labels a UTC date or date-time string as yesterday, today or tomorrow plus a full date, or
     * otherwise as a weekday date. Strings longer than ten characters must include seconds;
     * shorter ones are read as a date at UTC midnight.
     */
    public static String formatRelativeLocal(Context context, String m) {
        String result = "";
        if (m == null || "".equals(m))
            return result;

        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());


        DateFormat inputFormat;

        Date mDate = new Date();
        if (m.length() > 10) {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        } else {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        }
        try {
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            mDate = inputFormat.parse(m);


            //现在时	Today
            Calendar ctCalendar = Calendar.getInstance();
            int ctd = ctCalendar.get(Calendar.DAY_OF_YEAR);

            //新闻时间	Former Times
            int c1d;
            int c1y;

            // Both calendars use the device default zone, so day and year are compared as the user
            // sees them locally.
            Calendar c1Calendar = Calendar.getInstance(TimeZone.getDefault());
            c1Calendar.setTime(mDate);

            c1d = c1Calendar.get(Calendar.DAY_OF_YEAR);
            c1y = c1Calendar.get(Calendar.YEAR);
            int cty = ctCalendar.get(Calendar.YEAR);

            if (cty == c1y) {
                // Only same-year dates get relative labels. Dates in another year, or more than
                // one day away, go to formatDateWithWeekday.
                int ctDD = ctd - c1d;
                if (ctDD == 1) {
                    // formatLocalizedDate reparses m as GMT+0 with a minutes-only pattern,
                    // ignoring seconds. With isShowYear true and isShowTime false it returns the
                    // date only, as "dd MM yyyy" or, for CJK languages, "yyyy-MM-dd".
                    result = context.getString(R.string.yesterday) + ", " + formatLocalizedDate(m, true, false, AppUtils.is24HourFormat(context), false);
                } else if (ctd == c1d) {
                    result = context.getString(R.string.today) + ", " + formatLocalizedDate(m, true, false, AppUtils.is24HourFormat(context), false);
                } else if (ctDD == -1) {
                    result = context.getString(R.string.tomorrow) + ", " + formatLocalizedDate(m, true, false, AppUtils.is24HourFormat(context), false);
                } else {
                    result = formatDateWithWeekday(context, mDate);
                }
            } else {
                result = formatDateWithWeekday(context, mDate);
            }
        } catch (ParseException p) {
            p.printStackTrace();
        }

        return result;
    }

    /**
     * 获取本地设置时区对应的Calendar
     */
    public static Calendar getLocalCalendar(Context context) {
        // With automatic time on, this returns a plain Calendar in the device zone. Otherwise it
        // returns a Calendar in the app zone whose fields repeat the device's current wall clock
        // to the minute: the wall time is printed in the default zone and parsed back as if it
        // were in the app zone. A device showing 10:00 with a GMT+2 app zone yields a calendar
        // reading 10:00 in GMT+2, with seconds zeroed.
        if (isAutoTimeEnabled(context))
            return Calendar.getInstance();
        TimeZone timeZone = getAppTimeZone(context);
        Calendar c = Calendar.getInstance(timeZone);

        String currentDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            // sdf still has the default zone at this point; the zone change has to come after this
            // format and before the parse.
            currentDate = sdf.format(System.currentTimeMillis());

            sdf.setTimeZone(timeZone);
            c.setTime(sdf.parse(currentDate));
            return c;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Calendar.getInstance();
    }

    /**
     * Returns the current time as "yyyy-MM-dd HH:mm:ss" in GMT with the default locale.
     * TimeZone.getTimeZone returns GMT for IDs it does not recognise, so the lowercase ID yields
     * GMT either way.
     */
    public static String getGmtNow() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        df.setTimeZone(TimeZone.getTimeZone("gmt"));
        return df.format(new Date());// new Date()为获取当前系统时间
    }

    /**
     * Both formatters use GMT+0, so the time is only reshaped to MM-dd HH:mm, not converted.
     * Seconds and year are dropped.
     */
    public static String formatMonthDayTime(String m) {
        if (TextUtils.isEmpty(m))
            return "";
        String result = "";
        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());


        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        DateFormat outputFormat = new SimpleDateFormat("MM-dd HH:mm", locale);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        outputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));

        Date mDate;
        try {
            mDate = inputFormat.parse(m);

            result = outputFormat.format(mDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the GMT instant for a "yyyy-MM-dd HH:mm" string; any trailing seconds are ignored
     * because parsing stops after the minutes. Null or empty input gives null, but unparsable
     * input gives the current time, so a failure looks the same as now.
     */
    public static Date parseDate(String m) {
        if (m == null || "".equals(m))
            return null;
        Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());


        Date mDate = new Date();
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        try {
            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            mDate = inputFormat.parse(m);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate;
    }
}
