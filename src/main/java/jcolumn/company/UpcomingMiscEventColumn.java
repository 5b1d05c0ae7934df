/*
 * Company calendar column showing an instrument's upcoming miscellaneous event, with rows ordered
 * by that event's time through the inherited ColumnValueComparator.
 */
package jcolumn.company;

import jclient.Instrument2;
import jclient.Row;
import jclient.ClientContext;

import jcolumn.Layout;

import trader.common.tag.DefaultLocationTag;

public class UpcomingMiscEventColumn extends CompanyCalendarColumn {

    public UpcomingMiscEventColumn() {
        super(744, 1604);
    }

    @Override
    public void applyLayout(ClientContext context, Layout layout, int version) {
        // Runs the base layout, then sets this column's header and description from tag constants.
        super.applyLayout(context, layout, getLayoutVersion());
        headerText = DefaultLocationTag.UPCOMING_MISC_EVENT_HEADER.getText();
        descriptionText = DefaultLocationTag.UPCOMING_MISC_EVENT_DESCRIPTION.getText();
    }

    @Override
    public long getSortValue(Row row) {
        // Rows with no instrument or calendar, or read while calendar data is disabled, get
        // Long.MIN_VALUE and so sort first ascending.
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || instrument.getFundamentals().getCompanyCalendar() == null || !getClient().getSession().getSettings().isCalendarDataEnabled()) {
			return Long.MIN_VALUE;
		}
        return instrument.getFundamentals().getCompanyCalendar().getUpcomingMiscEventTime();
    }
    
    @Override
    public Object getDisplayValue(Row row) {
        // Same guards as getSortValue, giving null wherever that method gives Long.MIN_VALUE.
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || instrument.getFundamentals().getCompanyCalendar() == null || !getClient().getSession().getSettings().isCalendarDataEnabled()) {
            return null;
        }
        return instrument.getFundamentals().getCompanyCalendar().getUpcomingMiscEvent();
    }
}
