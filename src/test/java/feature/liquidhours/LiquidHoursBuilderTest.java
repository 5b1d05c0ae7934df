/*
 * Tests LiquidHoursBuilder in the EST zone. Entries keyed by yyyymmdd day numbers are added, and
 * buildTradingDays returns 41 TradingSchedule days whose keys begin six days before today. The
 * open entries' durations and the closed day's zero duration are checked. A separate test checks
 * that union keeps the sessions of its argument.
 */
package feature.liquidhours;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

class LiquidHoursBuilderTest {

	/**
	 * Builds a yyyymmdd number, adding 1 because Calendar.MONTH is zero-based; 10 March 2031 gives
	 * 20310310.
	 */
	private static int dayInt(Calendar c) {
		return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}

	@Test
	void datedEntriesFillTheirDaysAndAClosedDayIsReported() {
		LiquidHoursBuilder builder = new LiquidHoursBuilder();
		builder.setZone("EST");
		Calendar today = Calendar.getInstance(builder.getZone());
		// Cloning keeps today unchanged when the other days are shifted.
		Calendar tomorrow = (Calendar)today.clone();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		Calendar inTwoDays = (Calendar)today.clone();
		inTwoDays.add(Calendar.DAY_OF_MONTH, 2);

		// addEntry returns false for the two open entries and true only for the CLOSED one.
		assertFalse(builder.addEntry("09:30", "16:00", dayInt(today), false));
		assertFalse(builder.addEntry("09:30", "12:00", dayInt(tomorrow), false));
		assertTrue(builder.addEntry("CLOSED", "CLOSED", dayInt(inTwoDays), false));

		TradingSchedule[] days = builder.buildTradingDays();
		assertEquals(41, days.length);
		// slot 7 holds today's entry, slot 8 tomorrow's, slot 9 the closed day two days on
		assertEquals(1, days[7].getSessionCount());
		// 09:30 to 16:00 is 6 h 30 min, which is 23,400,000 ms; the 12:00 close on the next line
		// gives 2 h 30 min, which is 9,000,000 ms.
		assertEquals((6 * 60 + 30) * 60 * 1000L, days[7].getTotalDuration());
		assertEquals((2 * 60 + 30) * 60 * 1000L, days[8].getTotalDuration());
		assertTrue(days[9].isClosed());
		assertEquals(0, days[9].getTotalDuration());
	}

	@Test
	void unionKeepsTheArgumentsSessions() {
		TradingSchedule hours = new TradingSchedule();
		hours.addSession(new TradingSession(LiquidHoursBuilder.localZone, 0, "09:30", "16:00"));
		// Uniting an empty schedule with one holding a single session yields that one session.
		assertEquals(1, new TradingSchedule().union(hours).getSessionCount());
	}

	/** The days begin six days before today, one a day. */
	@Test
	void tradingDaysBeginSixDaysBeforeToday() {
		LiquidHoursBuilder builder = new LiquidHoursBuilder();
		builder.setZone("EST");
		Calendar day = Calendar.getInstance(builder.getZone());
		day.add(Calendar.DAY_OF_MONTH, -6);
		TradingSchedule[] days = builder.buildTradingDays();
		// Checks the first eight days, moving the calendar forward one day per step and comparing
		// each key with dayInt as text.
		for (int i = 0; i < 8; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
			assertEquals(String.valueOf(dayInt(day)), days[i].getDayKey());
		}
	}
}
