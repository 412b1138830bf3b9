/*
 * Converts between Date, epoch milliseconds and text using a caller-supplied SimpleDateFormat
 * pattern in the default locale. Each call builds its own formatter.
 */
package org.callavo.ui.custom;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
	public static String dateToString(Date date, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
		return sdf.format(date);
	}

	public static String stringToString(String date, String pattern) throws ParseException{
		return dateToString(stringToDate(date, pattern), pattern);
	}

	public static String longToString(long timeLong, String pattern) throws ParseException{
		return dateToString(longToDate(timeLong, pattern), pattern);
	}

	/**
	 * Formats and then re-parses, so the result keeps only what the pattern holds: with
	 * "yyyy-MM-dd", any instant on a given day becomes local midnight of that day.
	 */
	public static Date longToDate(long timeLong, String pattern) throws ParseException {
		Date date = new Date(timeLong);
		return stringToDate(TimeUtils.dateToString(date, pattern), pattern);
	}

	public static Date stringToDate(String date, String pattern) throws ParseException
	{
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
		Date d = sdf.parse(date);
		return d;
	}
}
