package com.ralnoren.khbnew.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Text helpers: empty checks, and the meeting times the server sends as "yyyy-MM-dd HH:mm:ss".
 */
public class TextUtils {
    /**
     * Used both to parse and to format, so getStringTime output parses back.
     */
    private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Parses a server time; null if it is not one.
     */
    public static Calendar normalParseTime(String time) {
        if (isEmpty(time)) {
            return null;
        }
        try {
            // A new SimpleDateFormat per call, as instances are not thread-safe.
            Calendar calendar = Calendar.getInstance();
            // Parsing is lenient and ignores trailing text, so month 13 rolls into the next year
            // instead of failing.
            calendar.setTime(new SimpleDateFormat(SERVER_TIME, Locale.getDefault()).parse(time));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The time in the server's form.
     */
    public static String getStringTime(Calendar calendar) {
        return format(calendar, SERVER_TIME);
    }

    /**
     * Date and time for display, e.g. "2024年05月01日 10:30".
     */
    public static String getLongTime(Calendar calendar) {
        return format(calendar, "yyyy年MM月dd日 HH:mm");
    }

    /**
     * Time of day for display, e.g. "10:30".
     */
    public static String getTime(Calendar calendar) {
        return format(calendar, "HH:mm");
    }

    /**
     * Milliseconds from start to stop (both server times); 0 if either does not parse.
     */
    public static long compareTime(String start, String stop) {
        Calendar startCalendar = normalParseTime(start);
        Calendar stopCalendar = normalParseTime(stop);
        if (startCalendar == null || stopCalendar == null) {
            return 0;
        }
        // Negative when stop is before start.
        return stopCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
    }

    /**
     * A length in milliseconds as hours and minutes, e.g. "1小时30分钟", "45分钟", "2小时".
     */
    public static String getHM(long millis) {
        // Seconds are dropped: 5,430,000 ms is 90 minutes, "1小时30分钟"; under a minute gives "0分钟".
        long minutes = millis / 60000;
        long hours = minutes / 60;
        minutes = minutes % 60;
        if (hours == 0) {
            return minutes + "分钟";
        }
        if (minutes == 0) {
            return hours + "小时";
        }
        return hours + "小时" + minutes + "分钟";
    }

    /**
     * A meeting number in groups of three, e.g. "123456789" as "123-456-789".
     */
    public static String addFlag(String number) {
        if (isEmpty(number)) {
            return number;
        }
        StringBuilder sb = new StringBuilder();
        // A dash goes before every third character from the left, so "1234567" becomes
        // "123-456-7".
        for (int i = 0; i < number.length(); i++) {
            if (i > 0 && i % 3 == 0) {
                sb.append('-');
            }
            sb.append(number.charAt(i));
        }
        return sb.toString();
    }

    private static String format(Calendar calendar, String pattern) {
        // A null calendar formats as an empty string.
        if (calendar == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
