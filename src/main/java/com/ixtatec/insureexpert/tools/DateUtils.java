/*
 * Formats millisecond timestamps and the current time with SimpleDateFormat patterns, and builds a
 * label saying how far before or after now a timestamp is. getRelativeTime chooses between an
 * hours, minutes or seconds label and a formatted date by calling isSameDay and isSameYear, which
 * format both now and the timestamp with one pattern and compare the strings. Each call builds its
 * own formatter, so results follow the default locale and time zone.
 */
package com.ixtatec.insureexpert.tools;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static boolean isNotEmpty(String str) {
        return StringUtils.isNotEmpty(str);
    }

    public static String formatTime(long time, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    /**
     * A null or empty string is returned unchanged; any other value must be a decimal millisecond
     * count, or Long.parseLong throws NumberFormatException.
     */
    public static String formatTimeString(String timeStr, String format) {
        if (isNotEmpty(timeStr)) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            long time = Long.parseLong(timeStr);
            timeStr = sdf.format(new Date(time));
        }
        return timeStr;
    }

    /**
     * 是否是同一年
     *
     * @param date 时间戳(毫秒)
     */
    public static boolean isSameYear(long date) {

        String now = formatNow("yyyy");
        if (TextUtils.isEmpty(now)) {
            return false;
        }

        // Long.valueOf selects the Long overload of formatTime, which turns a timestamp of 0 into
        // an empty string that never equals the formatted year.
        return now.equals(formatTime(Long.valueOf(date), "yyyy"));
    }

    /**
     * 是否是同一天
     *
     * @param date 时间戳(毫秒)
     */
    public static boolean isSameDay(long date) {

        String now = formatNow("yyyyMMdd");
        if (TextUtils.isEmpty(now)) {
            return false;
        }

        return now.equals(formatTime(Long.valueOf(date), "yyyyMMdd"));
    }

    /**
     * 获取相对时间
     *
     * @param date        时间戳(毫秒)
     * @param yearformat  非今年时的格式
     * @param todayformat 今年时的格式
     */
    public static String getRelativeTime(long date, String yearformat, String todayformat) {
        String relativedateString = null;
        Date currentDate = new Date();
        long currentTime = currentDate.getTime();
        long timeDiff;
        // Within today the label uses the signed gap of now minus date; for example a timestamp 90
        // minutes ago gives 5,400,000 ms, whose hour quotient of 1 yields the hours-ago text with
        // 1.
        if (isSameDay(date)) {
            timeDiff = currentTime - date;
            if (timeDiff / (1000 * 60 * 60) > 0) {
                relativedateString = timeDiff / (1000 * 60 * 60) + "小时前";
            } else if (timeDiff / (1000 * 60) > 0) {
                relativedateString = timeDiff / (1000 * 60) + "分钟前";
            } else if (timeDiff / 1000 > 0) {
                relativedateString = timeDiff / 1000 + "秒前";
            } else {
                // Reached when the gap is under one second or the timestamp lies later today; a
                // negative gap makes each quotient above non-positive, so its absolute value picks
                // hours, minutes or seconds ahead, and under one second either way todayformat is
                // used.
                timeDiff = Math.abs(timeDiff);
                if (timeDiff / (1000 * 60 * 60) > 0) {
                    relativedateString = timeDiff / (1000 * 60 * 60) + "小时后";
                } else if (timeDiff / (1000 * 60) > 0) {
                    relativedateString = timeDiff / (1000 * 60) + "分钟后";
                } else if (timeDiff / 1000 > 0) {
                    relativedateString = timeDiff / 1000 + "秒后";
                } else {
                    relativedateString = formatTime(Long.valueOf(date), todayformat);
                }
            }
        } else if (isSameYear(date)) {
            relativedateString = formatTime(Long.valueOf(date), todayformat);
        } else {
            relativedateString = formatTime(Long.valueOf(date), yearformat);
        }

        return relativedateString == null ? "" : relativedateString;
    }

    public static Date parseDate(String strdate, String format) {

        // With a ParsePosition the parser returns null instead of throwing when the text does not
        // match, starting at index 0 and ignoring text after the match.
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date strtodate = sdf.parse(strdate, pos);
        return strtodate;
    }

    /**
     * 格式化时间，时间为0时返回空字符串
     *
     * @param format 格式
     */
    public static String formatTime(Long time, String format) {
        String relativedateString = null;
        // Unboxes time, so 0 is formatted as an empty string rather than as a date.
        if (time == 0) {
            relativedateString = "";
        } else {
            Date date = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            relativedateString = sdf.format(date);
        }
        return relativedateString;
    }

    /**
     * 获取格式化的当前时间
     */
    public static String formatNow(String format) {
        String relativedateString;

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        relativedateString = sdf.format(date);

        return relativedateString;
    }
}
