package jcolumn.company;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import jclient.CompanyCalendarData;
import jclient.Contract;
import jclient.Row;

import jcolumn.TickerColumns;

import jconnection.MarketDataReader;

class CompanyCalendarColumnTest {

    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * The calendar tick of the market data sorts each kind's events around now: the nearest to come
     * is upcoming, the latest past one recent, and the next event of all kinds leads the upcoming
     * event. The columns show it only where the user's calendar permission lets them.
     */
    @Test
    void calendarTickGivesUpcomingAndRecentEvents() {
        long now = System.currentTimeMillis();
        long nextEarnings = now + 10 * DAY;
        long meeting = now + 3 * DAY;
        Row row = new Row(new Contract(7301, "CCAL", "", "", "", null));
        Map<Integer, String> fields = new HashMap<Integer, String>();
        // Events are ';'-separated, each a kind letter, a time in ms and a tag. The earnings fall
        // 10 and 101 days ahead and 80 and 200 days back.
        fields.put(6621, "E," + (nextEarnings + 91 * DAY) + ",BMO;E," + nextEarnings + ",AMC;E," + (now - 80 * DAY) + ",AMC;E,"
                + (now - 200 * DAY) + ",AMC;A," + meeting + ",HH;M," + (now - DAY) + ",TNS,Shareholder meeting");
        MarketDataReader.read(fields, row.getInstrument().getMarketData());

        CompanyCalendarData calendar = row.getInstrument().getCompanyCalendar();
        // The nearest upcoming earnings (10 days, not 101) and the latest past ones (80 days back,
        // not 200).
        assertEquals(nextEarnings, calendar.getUpcomingEarningsTime());
        assertEquals(now - 80 * DAY, calendar.getRecentEarningsTime());
        // The "A" event 3 days ahead comes before the earnings 10 days ahead, so it leads, shown
        // as "Analyst meeting".
        assertEquals(meeting, calendar.getUpcomingEventDateTime());
        assertEquals("Analyst meeting", calendar.getUpcomingEvent());
        // The only "M" event is a day back, so there is no upcoming one: Long.MIN_VALUE.
        assertEquals(Long.MIN_VALUE, calendar.getUpcomingMiscEventTime());
        assertEquals(now - DAY, calendar.getRecentMiscEventTime());
        // MM/dd/yyyy of the upcoming earnings, followed by its tag.
        assertEquals(new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date(nextEarnings)) + " AMC",
                calendar.getUpcomingEarnings());

        // without the calendar permission the columns show nothing and sort the row with the empty ones
        CompanyCalendarColumn upcomingEarnings = (CompanyCalendarColumn) TickerColumns.getCatalog().getColumn(742);
        // a layout puts the column in through initColumn, which gives it its header
        upcomingEarnings.initColumn(null, new jcolumn.Layout("Calendar"), 742);
        assertEquals(trader.common.tag.DefaultLocationTag.UPCOMING_EARNINGS_HEADER.getText(), upcomingEarnings.getHeaderText());
        assertNull(upcomingEarnings.getValue(row));
        // Without the permission the value is null and the sort value Long.MIN_VALUE, so the row
        // sorts with the empty ones.
        assertEquals(Long.MIN_VALUE, upcomingEarnings.getSortValue(row));
    }
}
