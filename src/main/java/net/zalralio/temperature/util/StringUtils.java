/*
 * Locale-aware formatting helpers: month and weekday names, date and time strings, text cropping
 * and trimming, and compact number suffixes. Symbols and formatters are built once from the
 * default locale when the class loads, so a later locale change is not picked up.
 */
package net.zalralio.temperature.util;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Clase de utilidad para transformacion de datos.
 * 
 */
public class StringUtils {

    /**
     * Month arrays start at index 0 for January, while the weekday arrays are indexed by
     * Calendar.SUNDAY through Calendar.SATURDAY (1 to 7), so their element 0 is empty.
     */
    private static final String[] months = new DateFormatSymbols(Locale.getDefault()).getMonths();
    private static final String[] monthsShort = new DateFormatSymbols(Locale.getDefault()).getShortMonths();
    private static final String[] weekDays = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
    private static final String[] weekDaysShort = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
    
    private static DateFormat dateFormatDay = new SimpleDateFormat("MMM dd", Locale.getDefault()); //$NON-NLS-1$
    
    private static DateFormat dateFormatDayName = 
    		new SimpleDateFormat("EEE, MMM dd", Locale.getDefault()); //$NON-NLS-1$
    
    private static DateFormat dateFormat = 
            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());

    private static DateFormat fullDateFormat = 
            DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault());

    private static DateFormat timeFormat = 
            DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
    
    
    public static String getMonths(int i) {
    	return months[i];
    }

    public static String[] getWeekDaysShort() {
    	return weekDaysShort;
    }
    
    
    public static String getMonthsShort(int i) {
        return monthsShort[i];
    }

    public static String[] getWeekDays() {
    	return weekDays;
    }
    
    
    /**
     * date is in milliseconds since the epoch.
     */
    public static String formatDate(long date) {
        return formatDate(new Date(date));
    }

    public static String formatDateDayOnly(Date date) {
    	return dateFormatDay.format(date);
    }
    
    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }
    
    public static String fullFormatDate(Date date) {
    	return fullDateFormat.format(date);
    }
    
    public static String formatDate(Calendar date) {
        return formatDate(date.getTime());
    }
    
    public static String formatTime(long date) {
        return timeFormat.format(new Date(date));
    }
    
    public static String formatTime(Date date) {
        return timeFormat.format(date);
    }

    
    /**
     * substring throws when limit exceeds the text length or is negative, and in that case the
     * text comes back unchanged; e.g. "Hello" with 3 gives "Hel...", while "Hi" with 5 stays "Hi".
     * A null value is not caught.
     */
    public static String crop(String value, int limit) {
    	String cadena = value;
    	try {
    		cadena = value.substring(0, limit) + "..."; //$NON-NLS-1$
    	} catch(IndexOutOfBoundsException ex) {
    		// el texto es mas corto que el limite; se devuelve sin recortar
    	}
    	return cadena;
    }
    
    public static final String replaceAtTheEnd(String input) {
    	// Removes only trailing whitespace; leading spaces are kept.
    	return input.replaceAll("\\s+$", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    public static final boolean isEmpty(String[] str) {
        return str == null || str.length == 0;
    }
    
    public static final boolean isEmpty(String str) {
        // A string made only of whitespace counts as empty.
        return str == null || str.trim().length() == 0;
    }
    
    public static String append(String[] strings, Integer[] values, String separator) {
      String finalString = "";  //$NON-NLS-1$
      // Each value is an index into strings and must be in range; every picked string is followed
      // by the separator, including the last, e.g. {"a","b","c"} with {2,0} and "," gives "c,a,".
      for (Integer i : values) {
        finalString += strings[i] + separator;
      }
      
      return finalString;
    }
    
    
    private static String[] suffix = new String[]{"", "k", "m", "b", "t"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    private static int MAX_LENGTH = 4;

    /**
     * @param value
     * @return
     *        3200 = 3k  
     *        1200000 = 1m  
     */
    public static String humanizeText(Integer value) {
    	return format(value.intValue());
    }
    
    private static String format(double number) {
        String r = new DecimalFormat("##0E0").format(number); //$NON-NLS-1$
        // The pattern yields engineering notation, whose exponent is a multiple of 3; the
        // exponent's last digit divided by 3 picks the suffix, e.g. "E6" gives index 2, "m",
        // matching the 1200000 = 1m case above.
        r = r.replaceAll("E[0-9]", suffix[Character.getNumericValue(r.charAt(r.length() - 1)) / 3]); //$NON-NLS-1$
        // Each pass drops the character just before the suffix until the text fits MAX_LENGTH and
        // no bare trailing decimal separator remains, e.g. "12.5k" becomes "12.k" and then "12k".
        while(r.length() > MAX_LENGTH || r.matches("[0-9]+\\D[a-z]")){   //$NON-NLS-1$
            r = r.substring(0, r.length()-2) + r.substring(r.length() - 1);
        }

        return r;
    }
}
