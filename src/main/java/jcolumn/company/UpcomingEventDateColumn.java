/*
 * Company calendar column showing the date of an instrument's upcoming event, sorted by that
 * event's time through ColumnValueComparator.
 */
package jcolumn.company;

import jclient.Instrument2;
import jclient.Row;
import jclient.ClientContext;

import jcolumn.Layout;

import trader.common.tag.DefaultLocationTag;

public class UpcomingEventDateColumn extends CompanyCalendarColumn {

    public UpcomingEventDateColumn() {
        super(741, 1600);
    }

    @Override
    public void applyLayout(ClientContext context, Layout layout, int version) {
        // Header and description text are assigned from tag constants after the base layout runs.
        super.applyLayout(context, layout, getLayoutVersion());
        headerText = DefaultLocationTag.UPCOMING_EVENT_DATE_HEADER.getText();
        descriptionText = DefaultLocationTag.UPCOMING_EVENT_DATE_DESCRIPTION.getText();
    }

    @Override
    public long getSortValue(Row row) {
        // Long.MIN_VALUE covers no instrument, no calendar, or calendar data off, so those rows
        // precede every dated row when ascending.
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || instrument.getFundamentals().getCompanyCalendar() == null || !getClient().getSession().getSettings().isCalendarDataEnabled()) {
			return Long.MIN_VALUE;
		}
		return instrument.getFundamentals().getCompanyCalendar().getUpcomingEventDateTime();
    }
    
    @Override
    public Object getDisplayValue(Row row) {
        // Uses the same guards as getSortValue and returns null in those cases.
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || instrument.getFundamentals().getCompanyCalendar() == null || !getClient().getSession().getSettings().isCalendarDataEnabled()) {
            return null;
        }
        return instrument.getFundamentals().getCompanyCalendar().getUpcomingEventDate();
    }
}
