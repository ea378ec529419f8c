/*
 * Checks CalendarUtil formatting: removing the T from an ISO-style time, the days-ago wording, and
 * the chat-time forms for today, two days ago and a week ago. All times are built relative to now,
 * so the test holds on any day.
 */
package com.brarilia.mobile;

import static org.junit.Assert.assertEquals;

import com.brarilia.mobile.utils.CalendarUtil;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtilTest {

	private static String daysAgo(int days) {
		Calendar time = Calendar.getInstance();
		time.add(Calendar.DAY_OF_MONTH, -days);
		// Fixing the clock at 12:05 keeps each moment well inside its day and gives a known time
		// text to expect.
		time.set(Calendar.HOUR_OF_DAY, 12);
		time.set(Calendar.MINUTE, 5);
		return new SimpleDateFormat(CalendarUtil.DATE_TIME).format(time.getTime());
	}

	@Test
	public void timesReadAsTheirDistanceInDays() {
		assertEquals("2012-06-05 15:09:02", CalendarUtil.getTimeWithoutT("2012-06-05T15:09:02"));
		// Fifteen whole days and one extra minute back, so the moment lies within the fifteenth
		// day and not exactly on its edge.
		Date fifteenDaysAgo = new Date(System.currentTimeMillis() - 15L * 24 * 60 * 60 * 1000 - 60 * 1000);
		assertEquals("15天前", CalendarUtil.getInterval(new SimpleDateFormat(CalendarUtil.DATE_TIME).format(fifteenDaysAgo)));

		assertEquals("12 : 05", CalendarUtil.getChatTime(daysAgo(0)));
		assertEquals("前天 12 : 05", CalendarUtil.getChatTime(daysAgo(2)));
		Calendar week = Calendar.getInstance();
		week.add(Calendar.DAY_OF_MONTH, -7);
		// The week-old form has no zero padding on the minute, which is why "12:5" is expected.
		assertEquals(week.get(Calendar.YEAR) + "年" + (week.get(Calendar.MONTH) + 1) + "月" + week.get(Calendar.DAY_OF_MONTH)
				+ "日 12:5", CalendarUtil.getChatTime(daysAgo(7)));
	}
}
