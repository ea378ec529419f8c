/*
 * Converts between the server's date strings and display text. The slicing helpers assume fixed
 * positions: the date is in the first ten characters and the time starts after index 10.
 * getDateWeek, getInterval and getChatTime instead parse through SimpleDateFormat and compare
 * against the device clock. Each call builds its own formatter, so no parser state is shared
 * between calls. Strings from getCurrentTime use DATE_TIME, so they are valid input to getInterval
 * and getChatTime.
 */
package com.brarilia.mobile.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtil {

	public static final String DATE_REGULAR_FIRST = "yyyy-MM-dd";

	public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Returns everything after index 10, so "2012-06-05 15:09:02" gives "15:09:02". Input shorter
	 * than 11 characters throws StringIndexOutOfBoundsException.
	 */
	public static String getTime(String Datetime) {

		return Datetime.substring(11);
	}
	
	/**
	 * Keeps the first ten characters, the yyyy-MM-dd part. Shorter input throws.
	 */
	public static String getBillDate(String timestamp){
		return timestamp.substring(0, 10);
	}

	public static String getTimeWithoutT(String timestamp) {

		// Shorter input returns "" instead of throwing. The separator at index 10 becomes a space:
		// "2012-06-05T15:09:02" gives "2012-06-05 15:09:02".
		if (timestamp.length() < 12)
			return "";
		String date = timestamp.substring(0, 10);
		String time = timestamp.substring(11);
		return date + " " + time;
	}

	/**
	 * 2012-6-5T15:09:02 --> 2012-6-5 15:09:02
	 */
	public static String removeT(String Datetime) {

		if (Datetime == null) {
			return null;
		}

		return Datetime.replace('T', ' ');
	}

	/**
	 * 2012-6-5T15:09:02+00:00 --> 2012-6-5
	 */
	public static String removeTail(String Datetime) {

		if (Datetime == null) {
			return null;
		}

		// The input must contain a 'T'. With none, indexOf returns -1 and substring throws.
		int index = Datetime.indexOf('T');

		return Datetime.substring(0, index);
	}
	
	
	//返回星期number 0 星期天 1--6 
	public static int getDateWeek(String strDate) { 
		Date now = null; 
		Calendar calendar = null; 
	
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_REGULAR_FIRST, Locale.CHINA);
		try { 
			now = sdf.parse(strDate); 
		} catch (ParseException e) { 
			e.printStackTrace(); 
		}
		// A parse failure leaves now null, so -1 means the input was not yyyy-MM-dd.
		if (now == null) { 
			return -1; 
		} else { 
			calendar = Calendar.getInstance(); 
			calendar.setTime(now); 
			// Calendar numbers Sunday 1 through Saturday 7, so subtracting 1 gives 0 to 6. For
			// example, "2012-06-05", a Tuesday, gives 2.
			return calendar.get(Calendar.DAY_OF_WEEK) - 1; 
		} 
	} 

	/**
	 * 服务器专用的日期格式
	 * @param y 年
	 * @param m 月
	 * @param d 日
	 */
	public static String getServerFormatDate(int y ,int m ,int d){
		// m is zero-based like Calendar.MONTH, hence m+1. No zero padding is added, so (2012, 5,
		// 5) gives "2012-6-5".
		String date = "";
		date +=y;
		date+="-";
		date +=(m+1);
		date+="-";
		date+=d;
		return date;
	}
	
	/**
	 * 获取多少分钟，小时，天等前
	 */
	@SuppressWarnings("deprecation")
	public static String getInterval(String createtime) {

		String interval = null;
		SimpleDateFormat sd = new SimpleDateFormat(DATE_TIME);
		ParsePosition pos = new ParsePosition(0);
		// Parsing with a ParsePosition returns null instead of throwing on bad input, and
		// d1.getTime() then throws NullPointerException. The input must be local time in DATE_TIME
		// form.
		Date d1 = sd.parse(createtime, pos);
		long time = new Date().getTime() - d1.getTime();

		// time is the age in milliseconds. A future timestamp gives a negative value and lands
		// here as "刚刚". For example, 90 seconds gives 90000 ms: that is not under 60 s, and 90000
		// / 60000 = 1, so the minute branch returns "1分钟前".
		if (time / 1000 < 10) {
			return "刚刚";
		} else if (time / 1000 < 60) {
			int se = (int) (time / 1000);
			interval = se + "秒";
			return interval + "前";
		} else if (time / (60 * 1000) < 60) {
			int m = (int) (time / (60 * 1000));
			interval = m + "分钟";
			return interval + "前";
		} else if (time / (60 * 60 * 1000) < 24) {
			int h = (int) (time / (60 * 60 * 1000));
			interval = h + "小时";

			return interval + "前";
		} else if (time / (60 * 60 * 1000) / 24 < 30) {
			int day = (int) (time / (60 * 60 * 1000) / 24);
			interval = day + "天";

			return interval + "前";
		} else if ((time / (60 * 60 * 1000) / 24 / 30 >= 1)
				&& (time / (60 * 60 * 1000) / 24 <= 365)) {
			// A month is counted as a 30-day block. Anything past 365 days reads as "1年".
			int month = (int) (time / (60 * 60 * 1000) / 24 / 30);
			interval = month + "月";

			return interval + "前";
		} else {
			interval = "1年";

			return interval + "前";
		} 

	}
	
	public static String getCurrentTime() {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME , Locale.CHINA);
		return sdf.format(new Date());
	}
	
	/**
	 * 获取聊天时间的显示文字（今天、昨天、前天或完整日期）
	 */
	@SuppressWarnings("deprecation")
	public static String getChatTime(String chattime) {

		String time = null;
		SimpleDateFormat sd = new SimpleDateFormat(DATE_TIME);
		ParsePosition pos = new ParsePosition(0);
		Date d1 = sd.parse(chattime, pos);
		Date now = new Date();
		// The deprecated Date(year, month, day) constructor yields local midnight, so both values
		// drop the time of day before the days are counted.
		long today = new Date(now.getYear(), now.getMonth(), now.getDate()).getTime();
		long chatDay = new Date(d1.getYear(), d1.getMonth(), d1.getDate()).getTime();
		// Calendar days between the two local midnights, rounded so that a daylight-saving day of
		// 23 or 25 hours still counts as one. A message from a week ago gives 7.
		long day = Math.round((today - chatDay) / (24 * 60 * 60 * 1000.0));
		// Day 0 shows hour and minute with the minute padded to two digits, so 9:05 becomes "9 :
		// 05".
		if (day == 0) {
			long h = d1.getHours();
			long m = d1.getMinutes();
			if (m < 10) {
				time = h + " : 0" + m;
			} else {
				time = h + " : " + m;
			}

		} else if (day == 1) {
			long h = d1.getHours();
			long m = d1.getMinutes();
			if (m < 10) {
				time = ("昨天 ") + h + " : 0" + m;
			} else {
				time = ("昨天 ") + h + " : " + m;
			}
		} else if (day == 2) {
			long h = d1.getHours();
			long m = d1.getMinutes();
			if (m < 10) {
				time = ("前天 ") + h + " : 0" + m;
			} else {
				time = ("前天 ") + h + " : " + m;
			}
		} else {
			// Older messages, and any dated in the future (negative day), show the full date.
			// getYear counts from 1900 and getMonth is zero-based, hence the 1900 and +1.
			long year = d1.getYear();
			long month = d1.getMonth() + 1;
			long dayOfMonth = d1.getDate();
			long h = d1.getHours();
			long m = d1.getMinutes();
			time = (1900 + year) + ("年") + month + ("月") + dayOfMonth + ("日") + " "
					+ h + ":" + m;
		}
		return time;

	}
}
