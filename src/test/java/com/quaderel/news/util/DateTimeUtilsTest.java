/*
 * Each test fixes its inputs and checks the exact strings the helpers return. Where the zone
 * matters, the test sets the JVM default time zone and puts the previous one back in a finally
 * block, since every later test in the run shares that default. The English qualifier fixes the
 * month and weekday names. The weekday test also stores the app's own zone preference, so its
 * result follows that preference rather than the default zone alone.
 */
package com.quaderel.news.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.TimeZone;

/** The date, duration and number formats the lists and match pages show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class DateTimeUtilsTest {

    @Test
    public void datesAreReadAsGmtAndShownInTheDeviceZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
            // The input is read as GMT, so 23:30 on 28 February becomes 01:30 on 1 March at GMT+2,
            // shown month first.
            assertEquals("03-01 2026", DateTimeUtils.formatShortDate("2026-02-28 23:30:00"));
            // Text in any other layout gives an empty string rather than an exception.
            assertEquals("", DateTimeUtils.formatShortDate("28/02/2026"));
            assertEquals("", DateTimeUtils.formatTimestamp(0));
            // The argument counts seconds: 10 is 00:00:10 GMT, which is 02:00:10 at GMT+2; zero
            // gives an empty string, as the line above checks.
            assertEquals("1970-01-01 02:00:10", DateTimeUtils.formatTimestamp(10));
            assertEquals("Mar", DateTimeUtils.toMonthAbbr("3"));
        } finally {
            // Restoring the default keeps the zone from leaking into other tests.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theWeekdayIsTheOneOfTheDateInTheChosenZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
            Application app = RuntimeEnvironment.getApplication();
            Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 0);
            AppSharePreferences.setTimeZone(app, "GMT+8");
            // 2026-03-01 20:00 GMT is Monday 2 March at 04:00 in GMT+8.
            assertEquals("Monday, 02 03 2026", DateTimeUtils.formatDateWithWeekday(app, new Date(1772395200000L)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void durationsShowMinutesAndSecondsUnderAnHourAndHoursAndMinutesFromOne() {
        // 9 minutes and 5 seconds is 545000 ms, which shows as minutes:seconds.
        assertEquals("09:05", DateTimeUtils.formatDuration(9 * 60_000 + 5_000));
        // One millisecond under an hour still uses minutes:seconds, and the leftover 999 ms are
        // dropped.
        assertEquals("59:59", DateTimeUtils.formatDuration(3_599_999));
        // From exactly one hour the format switches to hours:minutes, so 12 h 30 min shows as
        // "12:30".
        assertEquals("01:00", DateTimeUtils.formatDuration(3_600_000));
        assertEquals("12:30", DateTimeUtils.formatDuration(12 * 3_600_000 + 30 * 60_000));
    }

    @Test
    public void numbersThatDoNotParseCountAsZero() {
        assertEquals(12, NumberParseUtils.INSTANCE.parseIntSafe("12"));
        // A decimal is not an integer, so it gives 0 instead of a truncated 1.
        assertEquals(0, NumberParseUtils.INSTANCE.parseIntSafe("1.5"));
        assertEquals(0, NumberParseUtils.INSTANCE.parseIntSafe(null));
        assertEquals(1.5, NumberParseUtils.INSTANCE.parseDoubleSafe("1.5"), 0);
        assertEquals(0.0, NumberParseUtils.INSTANCE.parseDoubleSafe("abc"), 0);
    }
}
