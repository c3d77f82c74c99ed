/*
 * Static helpers that format the current or a given time, and convert between dates and the
 * "/Date(millis+0800)/" JSON form. The encoders write epoch milliseconds with a fixed "+0800"
 * suffix. The decoders strip the wrapper and any trailing offset, then format the number in the
 * device time zone.
 */
package com.meltenor.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTools {

	
	/**
	 * 获取当前时间按照指定格式排列
	 * @param format	时间格式
	 * @return	String类型的时间
	 */
	public static String getCurrentTimeWithFormat(String format) {
		long time = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date now = new Date(time);
		return sdf.format(now);
	}
	
	/**
	 * 获取当前时间
	 * @return	一个Date类型的时间
	 */
	public static Date getCurrentTime() {
		long time = System.currentTimeMillis();
		return new Date(time);
	}
	
	public static String setDateWithFormat(String format, Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

    /**
     * Date时间转成Json时间
     */
    public static String getJsonDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        try {
            // Formatting and then re-parsing drops the milliseconds, e.g. 12:00:00.789 becomes
            // 12:00:00.000 before the millis are taken.
            time = sdf.parse(sdf.format(date)).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // "+0800" is fixed text; the number is plain epoch millis, whatever the device time zone
        // is.
        String ds = "/Date(" + time + "+0800)/";
        return ds;
    }
    public static String getJsonDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        try {
            // The string must match yyyy-MM-dd HH:mm:ss; on a parse failure time stays 0, giving
            // "/Date(0+0800)/".
            time = sdf.parse(date).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        String ds = "/Date(" + time + "+0800)/";
        return ds;
    }
    public static String getJsonDateCurrent() {
        // Unlike getJsonDate(Date), this keeps the milliseconds, since there is no format round
        // trip.
        long time = System.currentTimeMillis();
        String ds = "/Date(" + time + "+0800)/";
        return ds;
    }

    /**
     * Json时间转成yyyy-MM-dd HH:mm:ss格式的时间
     */
    public static String	getDateFromJson(String date) {
        String datelongString = date.replace("/Date(", "").replace(")/", "");
        // Drops an offset after the number, if any: "/Date(1500000000000+0800)/", "-0500" or none
        // yields "1500000000000". The date is formatted in the device time zone.
        datelongString=datelongString.replaceAll("(?<=\\d)[+-]\\d{4}$", "");
        // Long.valueOf throws NumberFormatException if anything other than an optionally signed
        // number remains after stripping.
        Date dated = new Date(Long.valueOf(datelongString));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(dated);
        return dateString;
    }
    public static String getOnlyDateFromJson(String date)
    {
        String datelongString = date.replace("/Date(", "").replace(")/", "");
        datelongString=datelongString.replaceAll("(?<=\\d)[+-]\\d{4}$", "");
        Date dated = new Date(Long.valueOf(datelongString));
        // Same decoding as getDateFromJson, but only the yyyy-MM-dd part is kept.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(dated);
        return dateString;
    }
}
