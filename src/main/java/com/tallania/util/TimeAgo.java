package com.tallania.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeAgo {

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toDays(date) / 365L;
    }
    /**
     * Formats the age of a "yyyy-MM-dd HH:m:s" timestamp in Chinese. Zero or negative counts show
     * as 1, so a future time reads "1秒前"; text of another form is returned as it is.
     */
    public  static String timeAgo(String date)
    {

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

        String uu = "前";
        String s = "";


        if (diff < 60 * 1000) {
            long seconds = toSeconds(diff);
            s =   ( (seconds <= 0 ? 1 : seconds) + "秒" + uu);
        } else if (diff < 60 * 45 * 1000) {
            long minutes = toMinutes(diff);
            s = ((minutes > 0 ? minutes : 1) + "分钟" + uu);
        } else if (diff < 3600 * 24 * 1000) {
            long hours = toHours(diff);
            s = ((hours > 0 ? hours : 1) + "小时" + uu);
        } else if (diff < 3600 * 24 * 2000) {
            s = ("昨天");
        } else if (diff < 3600 * 24 * 30 * 1000L) {
            long days = toDays(diff);
            s = ((days > 0 ? days : 1) + "天" + uu);
        } else if(diff < 3600 * 24 * 336 * 1000L) {
            long months = toMonths(diff);
            s = ((months > 0 ? months : 1) + "月" + uu);
        }else {
            long years = toYears(diff);
            s = ((years > 0 ? years : 1) + "年" + uu);
        }


        return s;
    }
}
