/*
 * Formats message times relative to the current day, in Chinese date wording, and formats
 * durations as clock text.
 */
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * Today: "HH:mm"; yesterday: "昨天 HH:mm" ("昨天" abbreviated); this year: "M月d日 HH:mm"
     * ("M月d日" abbreviated); older: "yyyy年M月d日".
     */
    public static String getTimeShowString(long millis, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Date date = new Date(millis);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        // Yesterday is a copy of now moved back one day of the year, so it crosses year
        // boundaries: on January 1 it is December 31 of the previous year.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(now, then)) {
            return hm;
        }
        if (sameDay(yesterday, then)) {
            return abbreviate ? "昨天" : "昨天 " + hm;
        }
        // Reached only for times that are neither today nor yesterday, including future dates
        // later in the current year.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            String md = new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
            return abbreviate ? md : md + " " + hm;
        }
        // Dates in other years drop the time of day even when abbreviate is false.
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Compares year and day of year, both in the default time zone that Calendar.getInstance
        // uses.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Seconds as "MM:SS", or "H:MM:SS" from one hour on. */
    public static String secToTime(int sec) {
        // Zero and negative durations both show as "00:00".
        if (sec <= 0) {
            return "00:00";
        }
        // For example, 3725 seconds gives h = 1, m = 125 / 60 = 2 and s = 5, so "1:02:05"; 125
        // seconds gives "02:05".
        int h = sec / 3600;
        int m = sec % 3600 / 60;
        int s = sec % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
