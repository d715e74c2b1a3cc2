package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times are epoch milliseconds; picked dates are "yyyy-MM-dd" strings.
 */
public class DateUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String pattern(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * How long ago, e.g. "刚刚", "5分钟前", "3小时前", "2天前"; a week or more back gives the date.
     */
    public static String format(long time) {
        long ago = System.currentTimeMillis() - time;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 7 * DAY) {
            return ago / DAY + "天前";
        }
        return formatDate(time);
    }

    public static String formatDate(long time) {
        return pattern("yyyy-MM-dd", time);
    }

    public static String formatDateTime(long time) {
        return pattern("yyyy-MM-dd HH:mm", time);
    }

    public static String formatTime(long time) {
        return pattern("MM-dd HH:mm", time);
    }

    /**
     * A time left as hours and minutes, e.g. 3,600,000 gives "01:00"; a time already past gives
     * "00:00".
     */
    public static String formatRemaining(long millis) {
        long minutes = Math.max(0, millis) / MINUTE;
        return String.format(Locale.CHINA, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * lastLogin holds epoch millis as text; anything else is shown as it is.
     */
    public static String formatLastLoginTime(String lastLogin) {
        try {
            return format(Long.parseLong(lastLogin)) + "在线";
        } catch (NumberFormatException e) {
            return lastLogin == null ? "" : lastLogin;
        }
    }

    /**
     * Whole years from a "yyyy-MM-dd" birthday to today; 0 when the date cannot be read.
     */
    public static int getAge(String birthday) {
        Date date = parse(birthday);
        if (date == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(0, age);
    }

    public static int getYear(long time) {
        return field(time, Calendar.YEAR);
    }

    /**
     * Zero-based, as Calendar counts: January is 0.
     */
    public static int getMonth(long time) {
        return field(time, Calendar.MONTH);
    }

    public static int getDay(long time) {
        return field(time, Calendar.DAY_OF_MONTH);
    }

    private static int field(long time, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(field);
    }

    /**
     * The start of a "yyyy-MM-dd" day in epoch millis; 0 when the date cannot be read.
     */
    public static long toMillis(String date) {
        Date parsed = parse(date);
        return parsed == null ? 0 : parsed.getTime();
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
