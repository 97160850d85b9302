/*
 * Date helpers for display text and date4j day values.
 */
package com.elrara.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

public class DateUtil {
    private DateUtil() {
    }

    /**
     * Local time as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long millis) {
        // Creates a new formatter on each call because SimpleDateFormat is not thread-safe; the
        // default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    public static DateTime today() {
        // Today's date in the device's default time zone.
        return DateTime.today(TimeZone.getDefault());
    }
}
