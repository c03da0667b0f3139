/*
 * Reads the current time and the device's time-zone offset, and formats epoch-millisecond strings
 * as date-time text. Each method builds its own Calendar or SimpleDateFormat, so calls share no
 * state.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class TimeUtil {  
	
	//获取当前的时间毫秒数(Date)
	public static long nowMillis(){
		return new Date().getTime();
	}
	
	//获取当前的时间毫秒数
	public static long currentMillis(){
		return System.currentTimeMillis();
	}
	
	//获得时区偏移量(秒)，
	public static int getZoneOffsetSeconds() {
        // The offset is the standard zone offset plus any daylight-saving offset, both in
        // milliseconds. For example, UTC+8 without DST gives 28800000 / 1000 = 28800.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        return zoneOffset/1000;
	}
	
	//获得时区偏移量(秒)，
	public static int getTimezoneOffsetSeconds() {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        return offset/1000;
	}
	
	//获取本地秒
    public static long getLocalTimeSeconds(){
		Calendar cal = Calendar.getInstance(Locale.getDefault());
		int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
		// Adds the offset in seconds to UTC epoch seconds, giving seconds as read on the local
		// wall clock.
		Calendar c = Calendar.getInstance();
	    long date = c.getTimeInMillis();
	    date/=1000;
	    return (int)(date+offset/1000);
    }
    
	public static String formatTimestamp(String timestamp)
	{
		// The timestamp must be a decimal count of milliseconds, or new Long throws
		// NumberFormatException. The pattern is applied in the default time zone.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long millis = new Long(timestamp);
		return sdf.format(new Date(millis));
	}

}
