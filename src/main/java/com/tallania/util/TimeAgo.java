/*
 * Turns a timestamp string into a Chinese relative-age label. It parses the string, takes the gap
 * from the current clock in milliseconds and picks one unit by thresholds. The private helpers
 * convert milliseconds by plain integer division, so every count rounds down.
 */
package com.tallania.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeAgo {

    private static long toSeconds(long millis) {
        return millis / 1000L;
    }

    private static long toMinutes(long millis) {
        return toSeconds(millis) / 60L;
    }

    private static long toHours(long millis) {
        return toMinutes(millis) / 60L;
    }

    private static long toDays(long millis) {
        return toHours(millis) / 24L;
    }

    private static long toMonths(long millis) {
        return toDays(millis) / 30L;
    }

    private static long toYears(long millis) {
        return toDays(millis) / 365L;
    }
    /**
     * Formats the age of a "yyyy-MM-dd HH:m:s" timestamp in Chinese. Zero or negative counts show
     * as 1, so a future time reads "1秒前"; text of another form is returned as it is.
     */
    public  static String timeAgo(String date)
    {

        // The one-letter m and s accept minutes and seconds with or without a leading zero.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        Date d = null;
        try {
            d = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        long t = d.getTime();

        long now = new Date().getTime();
        long diff = now - t;

        String ago = "前";
        String s = "";


        if (diff < 60 * 1000) {
            long seconds = toSeconds(diff);
            s =   ( (seconds <= 0 ? 1 : seconds) + "秒" + ago);
        } else if (diff < 60 * 45 * 1000) {
            long minutes = toMinutes(diff);
            s = ((minutes > 0 ? minutes : 1) + "分钟" + ago);
        } else if (diff < 3600 * 24 * 1000) {
            // Gaps from 45 minutes up to a day give hours. A 50-minute gap is 3,000,000 ms, past
            // the minutes branch, so hours is 0 and is shown as 1.
            long hours = toHours(diff);
            s = ((hours > 0 ? hours : 1) + "小时" + ago);
        } else if (diff < 3600 * 24 * 2000) {
            // Covers gaps from one day up to two days.
            s = ("昨天");
        } else if (diff < 3600 * 24 * 30 * 1000L) {
            // The L in the threshold makes the product long, because 3600 * 24 * 30 * 1000 is
            // 2,592,000,000, beyond int range.
            long days = toDays(diff);
            s = ((days > 0 ? days : 1) + "天" + ago);
        } else if(diff < 3600 * 24 * 336 * 1000L) {
            // Gaps from 30 to 335 days count 30-day months, so 335 days reads as 11 months.
            long months = toMonths(diff);
            s = ((months > 0 ? months : 1) + "月" + ago);
        }else {
            // From 336 days on, a 365-day year count of 0 is shown as 1.
            long years = toYears(diff);
            s = ((years > 0 ? years : 1) + "年" + ago);
        }


        return s;
    }
}
