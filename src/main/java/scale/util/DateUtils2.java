/*
 * Static date helpers: an age in years, the current time moved back by whole years, and one fixed
 * text format.
 */
package scale.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils2 {

	public static int getAge(Date birthday) {
		// Subtracts calendar years only, so month and day are ignored.
		return new Date().getYear() - birthday.getYear();
	}

	/**
	 * @param yearDiff 以当前时间为准，往前数的年数
	 * @return Date
	 * */
	public static Date getDateYearsAgo(int yearDiff) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, c.get(Calendar.YEAR) - yearDiff);
		return c.getTime();
	}

	public static String formatDateTime(Date date){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		return dateFormat.format(date);
	}

}
