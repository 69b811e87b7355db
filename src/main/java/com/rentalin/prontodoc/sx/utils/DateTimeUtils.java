/*
 * Date helpers: elapsed-time arithmetic, validation of date strings against three fixed patterns,
 * and reshaping of slash-separated dates into a compact year-month-day string. The three shared
 * SimpleDateFormat instances are built once in the static block. Each is locked on its own when
 * used, because SimpleDateFormat is not thread-safe.
 */
package com.rentalin.prontodoc.sx.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {
	private static SimpleDateFormat dateFormat = null; 
	private static SimpleDateFormat dateFormat1 = null;
	private static SimpleDateFormat dateFormat2 = null;
	
	static {
		String formtString = "dd/MM/yyyy";
		dateFormat = new SimpleDateFormat(formtString);
		// Non-lenient parsing rejects out-of-range fields, so 31/02/2020 fails instead of rolling
		// into March.
		dateFormat.setLenient(false);
		
		dateFormat1 = null;
		dateFormat1 = new SimpleDateFormat("yyyy/MM/dd");
		dateFormat1.setLenient(false);
		
		dateFormat2 = null;
		dateFormat2 = new SimpleDateFormat("MM/yyyy/dd");
		dateFormat2.setLenient(false);
	}
	
	public static long getMillisecond(Date from, Date to){
		if(from== null || to == null)
			return 0;
				
		// The absolute value makes argument order irrelevant: 10:00 to 09:30 gives 1800000. Either
		// date being null gives 0.
		return Math.abs(to.getTime() - from.getTime());
	}

	public static Date AddTimeToDate(Date d, long millisecond)
	{
		// A null base means the offset is added to the current time.
		if(d == null)
			d = new Date();
		
	    long miliSecondTime = d.getTime() + millisecond;
	    return new Date(miliSecondTime);
	}

	public static boolean isRangeDateTimeValue(String strDateTime) 
	{
		if(strDateTime == null || strDateTime.trim() == "")
			return false;
		
		// Exactly one hyphen is allowed: "01/02/2020-2020/02/03" is a valid range, while three
		// parts or one part fail.
		String[] dateTimeValues = strDateTime.split("-");

		if(dateTimeValues == null || 2 != dateTimeValues.length)
			return false;
		
		if(isSingleDateTimeValue(dateTimeValues[0]) && isSingleDateTimeValue(dateTimeValues[1]))
			return true;
				
		return false;
	}
	
	public static boolean isSingleDateTimeValue(String strDateTime) 
	{	
		try
        {		
			// Patterns are tried in the order dd/MM/yyyy, yyyy/MM/dd, MM/yyyy/dd, and any single
			// match is enough. DateFormat.parse(String) stops at the end of a match, so text after
			// a valid date does not cause failure.
			if(isValidDate(strDateTime))
				return true;
			
			if(isValidDate1(strDateTime))
				return true;
			
			if(isValidDate2(strDateTime))
				return true;
			
			return false;
		}
        catch (Exception e)
        {
        	return false;
        }
    }
	
	private static boolean isValidDate(String s) {
        try {
        	 synchronized (dateFormat) {
        		 dateFormat.parse(s);
        	 }
        	 return true;
        } catch (Exception e) {
        	return false;
        }
    } 
	
	private static boolean isValidDate1(String s) {
        try {
        	 synchronized (dateFormat1) {
        		 dateFormat1.parse(s);
        	 }
        	 return true;
        } catch (Exception e) {
        	return false;
        }
    } 
	
	private static boolean isValidDate2(String s) {
        try {
        	 synchronized (dateFormat2) {
        		 dateFormat2.parse(s);
        	 }
        	 return true;
        } catch (Exception e) {
        	return false;
        }
    } 
	
	
	public static String converDateTimeToSpecialFormat(String sDate){
		String specialFormat = "";
				
		String date = "";
		// The year is found as the field above 1000, and the field taken as the month must be
		// below 13; the parts are then reordered to year/month/day. "5/3/2021" becomes "2021/3/5"
		// and then "20210305". No matching layout returns an empty string. A non-numeric part
		// throws NumberFormatException, and fewer than three parts throw
		// ArrayIndexOutOfBoundsException.
		String[] se = sDate.split("/");
		
		//d/M/yyyy  M/d/yyyy  d/yyyy/M. yyyy/d/M
		if(Integer.valueOf(se[0]) > 1000 && Integer.valueOf(se[1]) < 13){       //yyyy/M/d
			date = sDate.toString();
			specialFormat = convertToDateString(date);
		}else if(Integer.valueOf(se[1]) > 1000 && Integer.valueOf(se[0]) < 13){
			date = se[1] + "/" + se[0] + "/" + se[2]; //M/yyyy/d
			specialFormat = convertToDateString(date);
		}
		else if(Integer.valueOf(se[2]) > 1000 && Integer.valueOf(se[1]) < 13){
			date = se[2] + "/" + se[1] + "/" + se[0];  //d/M/yyyy
			specialFormat = convertToDateString(date);
		}
		
		return specialFormat;
	}
	
	public static String converDateTimeToSpecialFormat(Date sDate){
		String specialFormat = "";
		
		String date = "";
		// Formatting as yyyy/M/d puts the year first, so for years above 1000 the first branch
		// applies: 5 March 2021 gives "20210305".
		String sDateText = new SimpleDateFormat("yyyy/M/d").format(sDate);
		String[] se = sDateText.split("/");

		//d/M/yyyy  M/d/yyyy  d/yyyy/M. yyyy/d/M
		if(Integer.valueOf(se[0]) > 1000 && Integer.valueOf(se[1]) < 13){       //yyyy/M/d
			date = sDateText;
			specialFormat = convertToDateString(date);
		}else if(Integer.valueOf(se[1]) > 1000 && Integer.valueOf(se[0]) < 13){
			date = se[1] + "/" + se[0] + "/" + se[2]; //M/yyyy/d
			specialFormat = convertToDateString(date);
		}
		else if(Integer.valueOf(se[2]) > 1000 && Integer.valueOf(se[1]) < 13){
			date = se[2] + "/" + se[1] + "/" + se[0];  //d/M/yyyy
			specialFormat = convertToDateString(date);
		}
		
		return specialFormat;
	}
	
	private static String convertToDateString(String sDate){
		String resultFormat = "";
		String[] se = sDate.split("/");
		
		// Parsing to int lets month and day be zero-padded from either form: "2021/3/05" gives
		// "2021", "03" and "05", that is "20210305". The year text is kept as written.
		int[] temp = {Integer.valueOf(se[0]), Integer.valueOf(se[1]), Integer.valueOf(se[2])};

		resultFormat += se[0];
		
		if(temp[1] < 10)
			resultFormat += ("0" + temp[1]);
		else resultFormat += se[1];

		if(temp[2] < 10)
			resultFormat += ("0" + temp[2]);
		else resultFormat += se[2];

		return resultFormat;
	}

    public static String formatDate(String string)
    {
        // Date(String) is the deprecated free-form parser; it throws IllegalArgumentException when
        // it cannot parse the text.
        Date date = new Date(string);
        synchronized (dateFormat1) {
            return dateFormat1.format(date);
        }
    }
    public static Date getDate(String str)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date date=null;
        try
        {
            // A new formatter on each call avoids shared state. On a ParseException the stack
            // trace is printed and null is returned.
            date = format.parse(str);

        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return date;
    }
}
