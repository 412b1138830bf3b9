package com.quaderel.news.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date texts of the older screens. Server times are UTC "yyyy-MM-dd HH:mm(:ss)"; the work is
 * done by DateTimeUtils.
 */
public class DateUtil {

    /** A UTC server time as the same text in local time. */
    public static String toLocalTime(String utc) {
        return DateTimeUtils.convertToLocalTime(utc);
    }

    /** The local day of a UTC time: "yyyy-MM-dd". */
    public static String formatDay(String utc) {
        Date d = DateTimeUtils.parseDate(utc);
        return d == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
    }

    /** A date as the day only: "2026-12-15 20:45" gives "2026-12-15". */
    public static String formatDate(String date) {
        if (date == null) return "";
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /** A time in seconds as the local day, "yyyy-MM-dd". */
    public static String formatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000));
    }

    /** A time in seconds (or 0 for none) as local "yyyy-MM-dd HH:mm". */
    public static String formatTime(Context context, long seconds) {
        if (seconds <= 0) return "";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", LanguageUtils.getLocale(context)).format(new Date(seconds * 1000));
    }

    /** A server time as "3 minutes ago" and the like. */
    public static String formatTime(String time) {
        return DateTimeUtils.formatAgoFromString(com.quaderel.news.BaseApplication.currentApplication(), time);
    }

    /** "yyyy-MM-dd" of today plus offset days. */
    public static String getDateByOffset(int offset) {
        return DateTimeUtils.getDateOffsetDays(offset);
    }

    public static String formatHotDate(Context context, String date) {
        return DateTimeUtils.formatRelativeDate(context, date);
    }

    /** The header of a day's matches: the day with its weekday. */
    public static String formatHeadDate(Context context, String localTime) {
        Date d = DateTimeUtils.parseDate(localTime);
        return d == null ? "" : DateTimeUtils.formatDateWithWeekday(context, d);
    }

    /** Whole years since a "yyyy-MM-dd" birth date. */
    public static String getAge(String birth) {
        return DateTimeUtils.getYearsSince(birth);
    }

    public static String formatAge(String birth) {
        return getAge(birth);
    }

    public static String calculateAge(String birth) {
        return getAge(birth);
    }

    public static String formatPublishedTime(Context context, String time) {
        return DateTimeUtils.formatTimeAgo(context, time, AppUtils.is24HourFormat(context));
    }

    public static String formatPublishTime(Context context, String time) {
        return formatPublishedTime(context, time);
    }

    /** "3 minutes ago" and the like. */
    public static String d(Context context, String time) {
        return DateTimeUtils.formatAgoFromString(context, time);
    }

    /** The kick-off of a match: time today, else date and time. */
    public static String getStartPlayText(Context context, String startPlay) {
        return DateTimeUtils.formatNewsTime(context, startPlay, AppUtils.is24HourFormat(context), false);
    }

    public static String getMatchTime(Context context, String startPlay) {
        return DateTimeUtils.formatTimeInZone(context, startPlay, AppUtils.is24HourFormat(context));
    }

    public static String getTimezoneId() {
        return TimeZone.getDefault().getID();
    }
}
