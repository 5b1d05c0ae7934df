/*
 * Company calendar column showing an instrument's upcoming earnings, with sorting done on the
 * earnings time rather than on the displayed value.
 */
package jcolumn.company;

import jclient.Instrument2;
import jclient.Row;
import jclient.ClientContext;

import jcolumn.Layout;

import trader.common.tag.DefaultLocationTag;

public class UpcomingEarningsColumn extends CompanyCalendarColumn {

    public UpcomingEarningsColumn() {
        super(742, 1602);
    }

    @Override
    public void applyLayout(ClientContext context, Layout layout, int version) {
        // Applies the base layout first, then sets this column's header and description text.
        super.applyLayout(context, layout, getLayoutVersion());
        headerText = DefaultLocationTag.UPCOMING_EARNINGS_HEADER.getText();
        descriptionText = DefaultLocationTag.UPCOMING_EARNINGS_DESCRIPTION.getText();
    }

    @Override
    public long getSortValue(Row row) {
        // Missing instrument or calendar, or calendar data switched off, yields Long.MIN_VALUE so
        // those rows gather at the start of an ascending sort.
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || instrument.getFundamentals().getCompanyCalendar() == null || !getClient().getSession().getSettings().isCalendarDataEnabled()) {
			return Long.MIN_VALUE;
		}
		return instrument.getFundamentals().getCompanyCalendar().getUpcomingEarningsTime();
    }
    
    @Override
    public Object getDisplayValue(Row row) {
        // Guards match getSortValue, returning null where that method returns Long.MIN_VALUE.
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || instrument.getFundamentals().getCompanyCalendar() == null || !getClient().getSession().getSettings().isCalendarDataEnabled()) {
            return null;
        }
        return instrument.getFundamentals().getCompanyCalendar().getUpcomingEarnings();
    }
}
