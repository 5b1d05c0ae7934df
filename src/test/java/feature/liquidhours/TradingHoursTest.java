package feature.liquidhours;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.ServerLogon;

/**
 * Asks the server stand-in for a stock's trading hours as the program does (LiquidHoursRequestor, a
 * 6040=93 request): the answer is read into the regular and liquid days of the week, here the US
 * stock hours in New York time.
 */
class TradingHoursTest {
    @Test
    void hoursOfAStockReachTheCaller() throws Exception {
        try (ServerLogon logon = new ServerLogon("bob")) {
            logon.connect();
            // Capacity 1: a second answer would make add throw IllegalStateException.
            BlockingQueue<ScheduleSource> answers = new ArrayBlockingQueue<>(1);
            ClientContext.getInstance().getLiquidHours().requestForUnit(new Instrument2(8314, "IBM", "SMART", "USD", "STK", ""),
                    new HoursCallback() {
                        public void onResult(ScheduleSource value) { answers.add(value); }
                        // A failure is queued as an error value, so poll returns at once instead
                        // of waiting out its timeout.
                        public void onFailure() { answers.add(ScheduleSource.error()); }
                    });
            // poll gives null after 10 seconds with no answer, which then fails on the next line.
            ScheduleSource hours = answers.poll(10, TimeUnit.SECONDS);
            assertFalse(hours.isError());
            // the next weekday, from tomorrow on, in the exchange's zone
            Calendar day = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
            // Days ahead of today: from a Friday, the next weekday is Monday at offset 3; from a
            // Saturday, it is Monday at offset 2.
            int offset = 1;
            day.add(Calendar.DAY_OF_MONTH, 1);
            while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                day.add(Calendar.DAY_OF_MONTH, 1);
                offset++;
            }
            // Liquid hours are 09:30 to 16:00; regular hours are 04:00 to 20:00.
            assertEquals(at(day, 9, 30), hours.getLiquidSchedule(offset).getStartMillis());
            assertEquals(at(day, 16, 0), hours.getLiquidSchedule(offset).getEndMillis());
            assertEquals(at(day, 4, 0), hours.getRegularSchedule(offset).getStartMillis());
            assertEquals(at(day, 20, 0), hours.getRegularSchedule(offset).getEndMillis());
        }
    }

    /**
     * That day at the given hour and minute in the calendar's own zone, with seconds and
     * milliseconds cleared.
     */
    private static long at(Calendar day, int hour, int minute) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
