/*
 * Company calendar column showing an instrument's most recent miscellaneous event, sorted by that
 * event's time via the inherited ColumnValueComparator.
 */
package jcolumn.company;

import jclient.Instrument2;
import jclient.Row;
import jclient.ClientContext;

import jcolumn.Layout;

import trader.common.tag.DefaultLocationTag;

public class RecentMiscEventColumn extends CompanyCalendarColumn {

    public RecentMiscEventColumn() {
        super(747, 1607);
    }

    @Override
    public void applyLayout(ClientContext context, Layout layout, int version) {
        // After the base layout, header and description text are replaced with this column's tag
        // texts.
        super.applyLayout(context, layout, getLayoutVersion());
        headerText = DefaultLocationTag.RECENT_MISC_EVENT_HEADER.getText();
        descriptionText = DefaultLocationTag.RECENT_MISC_EVENT_DESCRIPTION.getText();
    }

    @Override
    public long getSortValue(Row row) {
        // Long.MIN_VALUE stands for no instrument, no calendar, or calendar data disabled, placing
        // those rows first in an ascending sort.
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || instrument.getFundamentals().getCompanyCalendar() == null || !getClient().getSession().getSettings().isCalendarDataEnabled()) {
			return Long.MIN_VALUE;
		}
        return instrument.getFundamentals().getCompanyCalendar().getRecentMiscEventTime();
    }
    
    @Override
    public Object getDisplayValue(Row row) {
        // Same guards as getSortValue, so a row has a display value exactly when it has a real
        // sort time.
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || instrument.getFundamentals().getCompanyCalendar() == null || !getClient().getSession().getSettings().isCalendarDataEnabled()) {
            return null;
        }
        return instrument.getFundamentals().getCompanyCalendar().getRecentMiscEvent();
    }
}
