/*
 * Checks TimeAgo.timeAgo on timestamps made a given number of milliseconds before now, and checks
 * that text in another form comes back unchanged.
 */
package com.tallania.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeAgoTest {

    private static String ago(long millis) {
        // Minutes and seconds are formatted without padding, so timeAgo must accept both one- and
        // two-digit fields.
        return TimeAgo.timeAgo(new SimpleDateFormat("yyyy-MM-dd HH:m:s")
                .format(new Date(System.currentTimeMillis() - millis)));
    }

    @Test
    public void agesReadInTheLargestUnitThatFits() {
        // Milliseconds are dropped when the time is formatted, so most cases add 500 ms to keep
        // the age at or above the unit's boundary.
        long minute = 60 * 1000L, hour = 60 * minute, day = 24 * hour;
        // A time one hour in the future still reads as one second ago.
        assertEquals("1秒前", ago(-hour));
        // The replace turns 31 into 30, so a second that ticks over between formatting and parsing
        // does not fail the check.
        assertEquals("30秒前", ago(30 * 1000L).replace("31", "30"));
        assertEquals("10分钟前", ago(10 * minute + 500));
        assertEquals("3小时前", ago(3 * hour + 500));
        assertEquals("昨天", ago(30 * hour));
        assertEquals("5天前", ago(5 * day + 500));
        assertEquals("2月前", ago(61 * day));
        assertEquals("1年前", ago(400 * day));
    }

    @Test
    public void textOfAnotherFormIsShownAsItIs() {
        assertEquals("", TimeAgo.timeAgo(""));
    }
}
