/*
 * Checks the DateUtils helpers that turn millisecond timestamps into display text and parse text
 * back into dates. setUp pins the default zone to UTC so that the fixed instants format the same
 * on every machine. tearDown restores the saved zone afterwards.
 */
package com.ixtatec.insureexpert.tools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The times the lists show: the server sends timestamps in milliseconds.
 */
public class DateUtilsTest {

    private static final long DAY = 24 * 3600 * 1000L;

    private TimeZone saved;

    @Before
    public void setUp() {
        // The zone is process-wide, so it is saved here and restored in tearDown to keep other
        // tests unaffected.
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void formatTimeShowsNoDateForABoxedZero() {
        // 1700000000000 ms falls at 22:13 UTC on 2023-11-14.
        assertEquals("2023-11-14 22:13", DateUtils.formatTime(1700000000000L, "yyyy-MM-dd HH:mm"));
        assertEquals("1970", DateUtils.formatTime(0L, "yyyy"));
        // The primitive 0L gives the epoch year, but a boxed zero must give empty text.
        assertEquals("", DateUtils.formatTime(Long.valueOf(0), "yyyy"));
    }

    @Test
    public void formatTimeStringFormatsTextAndPassesEmptyOn() {
        assertEquals("2023-11-14", DateUtils.formatTimeString("1700000000000", "yyyy-MM-dd"));
        assertEquals("", DateUtils.formatTimeString("", "yyyy-MM-dd"));
        assertNull(DateUtils.formatTimeString(null, "yyyy-MM-dd"));
    }

    @Test
    public void relativeTimeWithinTodayOtherwiseTheDate() {
        // a zone where it is noon now, so that an hour either way stays today
        long now = System.currentTimeMillis();
        // The offset is DAY/2 minus now%DAY, so the local time of now is always noon. For example,
        // 15:00 UTC gives an offset of minus three hours, and 90 seconds back or 150 minutes ahead
        // stays on the same day.
        TimeZone.setDefault(new SimpleTimeZone((int) (DAY / 2 - now % DAY), "noon"));
        assertEquals("1分钟前", DateUtils.getRelativeTime(now - 90 * 1000L, "yyyy-MM-dd", "MM-dd"));
        assertEquals("2小时后", DateUtils.getRelativeTime(now + 150 * 60 * 1000L, "yyyy-MM-dd", "MM-dd"));
        // 946728000000 is noon UTC on 2000-01-01, and a date outside today uses the full pattern.
        assertEquals("2000-01-01", DateUtils.getRelativeTime(946728000000L, "yyyy-MM-dd", "MM-dd"));
    }

    @Test
    public void parseDateReadsTheFormatOrGivesNull() {
        // 08:30 on 2024-05-01 in UTC is 1714552200000 ms.
        assertEquals(1714552200000L, DateUtils.parseDate("2024-05-01 08:30", "yyyy-MM-dd HH:mm").getTime());
        assertNull(DateUtils.parseDate("tomorrow", "yyyy-MM-dd HH:mm"));
    }
}
