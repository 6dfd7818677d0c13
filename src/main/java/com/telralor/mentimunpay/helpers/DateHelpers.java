/*
 * Static date helpers built on SimpleDateFormat. Each call creates its own formatter, so no
 * formatter state is shared between calls. convertDate and parseCalendar read their input as UTC,
 * and convertDate writes its output in the device's default zone. On failure, convertDate returns
 * its input, formatDate(Date, String), formatMillis and reformatDate return an empty string, and
 * parseCalendar and calendarFromMillis return null.
 */
package com.telralor.mentimunpay.helpers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings("WeakerAccess")
public class DateHelpers {

    /**
     * "in" is the language code Java uses for Indonesian, so day and month names come out in
     * Indonesian.
     */
    public static String formatNow(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, new Locale("in", "ID"));
        return sdf.format(new Date());
    }

    /**
     * The output pattern comes before the input pattern. The input is read as UTC and printed in
     * the device zone, so 00:00 UTC prints as 07:00 in a UTC+7 zone.
     */
    public static String convertDate(String dateInString, String outFormat, String inpFormat) {

        try {
            Calendar calendar = Calendar.getInstance();

            SimpleDateFormat inp = new SimpleDateFormat(inpFormat, new Locale("in_ID"));
            inp.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date = inp.parse(dateInString);

            SimpleDateFormat out = new SimpleDateFormat(outFormat, new Locale("in_ID"));
            // Calendar.getInstance() is used only for the device's default time zone.
            out.setTimeZone(calendar.getTimeZone());
            String output = out.format(date);

            return output;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Any parse or pattern failure returns the original string unchanged.
        return dateInString;
    }

    /**
     * Nothing is caught here, so an invalid pattern or a null date throws to the caller.
     */
    public static String formatDate(Date d, String format, Locale locale) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, locale);
        return (dateFormat.format(d));
    }

    public static String formatDate(Date d, String format) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, new Locale("in_ID"));
            return (dateFormat.format(d));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    /**
     * The text is read as UTC, and the returned Calendar holds that instant in the default zone.
     */
    public static Calendar parseCalendar(String dateInput, String format) {
        try {
            Calendar calendar = Calendar.getInstance();

            SimpleDateFormat inp = new SimpleDateFormat(format, new Locale("in_ID"));
            inp.setTimeZone(TimeZone.getTimeZone("UTC"));

            calendar.setTime(inp.parse(dateInput));

            return calendar;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Returns a Calendar in the default zone set to the given epoch milliseconds.
     */
    public static Calendar calendarFromMillis(long ms) {
        try {
            Calendar calendar = Calendar.getInstance();

            calendar.setTimeInMillis(ms);

            return calendar;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Any failure, such as an invalid pattern, returns an empty string.
     */
    public static String formatMillis(long ms, String format) {
        try {
            DateFormat dateFormat = new SimpleDateFormat(format, new Locale("id"));
            return dateFormat.format(new Date(ms));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Neither formatter sets a time zone, so both use the default zone and the clock time is kept.
     * Only ParseException and NullPointerException are caught and logged, so an invalid pattern
     * throws to the caller.
     */
    public static String reformatDate(String dateInput, String oldFormat, String newFormat){
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(oldFormat, new Locale("id"));
            Date date = simpleDateFormat.parse(dateInput);
            simpleDateFormat = new SimpleDateFormat(newFormat, new Locale("id"));
            return simpleDateFormat.format(date);
        } catch (ParseException | NullPointerException e) {
            GlobalLog.logException(e);
            return "";
        }
    }

}
