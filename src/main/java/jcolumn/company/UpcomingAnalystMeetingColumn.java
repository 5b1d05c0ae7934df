/*
 * Company calendar column showing an instrument's upcoming analyst meeting, with rows ordered by
 * the meeting time that getSortValue reads from the same calendar object.
 */
package jcolumn.company;

import jclient.Instrument2;
import jclient.Row;
import jclient.ClientContext;

import jcolumn.Layout;

import trader.common.tag.DefaultLocationTag;

public class UpcomingAnalystMeetingColumn extends CompanyCalendarColumn {

    public UpcomingAnalystMeetingColumn() {
        super(743, 1603);
    }

    @Override
    public void applyLayout(ClientContext context, Layout layout, int version) {
        // Header and description come from this column's tag constants, set once the base layout
        // is done.
        super.applyLayout(context, layout, getLayoutVersion());
        headerText = DefaultLocationTag.UPCOMING_ANALYST_MEETING_HEADER.getText();
        descriptionText = DefaultLocationTag.UPCOMING_ANALYST_MEETING_DESCRIPTION.getText();
    }

    @Override
    public long getSortValue(Row row) {
        // With no instrument, no company calendar, or calendar data disabled the result is
        // Long.MIN_VALUE, which sorts before any real meeting time.
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || instrument.getFundamentals().getCompanyCalendar() == null || !getClient().getSession().getSettings().isCalendarDataEnabled()) {
			return Long.MIN_VALUE;
		}
		return instrument.getFundamentals().getCompanyCalendar().getUpcomingAnalystMeetingTime();
    }
    
    @Override
    public Object getDisplayValue(Row row) {
        // Same three guards as getSortValue; in those cases the cell value is null.
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || instrument.getFundamentals().getCompanyCalendar() == null || !getClient().getSession().getSettings().isCalendarDataEnabled()) {
            return null;
        }
        return instrument.getFundamentals().getCompanyCalendar().getUpcomingAnalystMeeting();
    }
}
