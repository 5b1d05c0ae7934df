/*
 * Company calendar column showing an instrument's most recent analyst meeting, with rows sorted by
 * that meeting's time through the base class's ColumnValueComparator.
 */
package jcolumn.company;

import jclient.Instrument2;
import jclient.Row;
import jclient.ClientContext;

import jcolumn.Layout;

import trader.common.tag.DefaultLocationTag;

public class RecentAnalystMeetingColumn extends CompanyCalendarColumn {

    public RecentAnalystMeetingColumn() {
        super(746, 1606);
    }

    @Override
    public void applyLayout(ClientContext context, Layout layout, int version) {
        super.applyLayout(context, layout, getLayoutVersion());
        // Header and description text come from tag constants, assigned after the base layout has
        // run.
        headerText = DefaultLocationTag.RECENT_ANALYST_MEETING_HEADER.getText();
        descriptionText = DefaultLocationTag.RECENT_ANALYST_MEETING_DESCRIPTION.getText();
    }

    @Override
    public long getSortValue(Row row) {
        // No instrument, no company calendar, or calendar data disabled all give Long.MIN_VALUE,
        // so such rows sort ahead of every real meeting time when ascending.
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || instrument.getFundamentals().getCompanyCalendar() == null || !getClient().getSession().getSettings().isCalendarDataEnabled()) {
			return Long.MIN_VALUE;
		}
		return instrument.getFundamentals().getCompanyCalendar().getRecentAnalystMeetingTime();
    }
    
    @Override
    public Object getDisplayValue(Row row) {
        // The same three guards as getSortValue apply here, returning null instead of a value in
        // those cases.
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || instrument.getFundamentals().getCompanyCalendar() == null || !getClient().getSession().getSettings().isCalendarDataEnabled()) {
            return null;
        }
        return instrument.getFundamentals().getCompanyCalendar().getRecentAnalystMeeting();
    }
}
