package cn.galvibex.cs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text in and out by pattern.
 */
public class DateFormatHelp {

    public static final String _YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
    public static final String _YYYYMMDDHHMM = "yyyy-MM-dd HH:mm";

    /**
     * Parses the text with the pattern; null when it does not parse.
     */
    public static Date StrToDateTime(String dateStr, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String DateTimeToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
