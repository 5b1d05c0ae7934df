/*
 * Company calendar column showing an instrument's most recent earnings, with rows sorted by the
 * earnings time rather than by the displayed value.
 */
package jcolumn.company;

import jclient.Instrument2;
import jclient.Row;
import jclient.ClientContext;

import jcolumn.Layout;

import trader.common.tag.DefaultLocationTag;

public class RecentEarningsColumn extends CompanyCalendarColumn {
	
    public RecentEarningsColumn() {
        super(745, 1605);
    }

    @Override
    public void applyLayout(ClientContext context, Layout layout, int version) {
        // Header and description text are filled from tag constants once the base layout has been
        // applied.
        super.applyLayout(context, layout, getLayoutVersion());
        headerText = DefaultLocationTag.RECENT_EARNINGS_HEADER.getText();
        descriptionText = DefaultLocationTag.RECENT_EARNINGS_DESCRIPTION.getText();
    }

    @Override
    public long getSortValue(Row row) {
        // Rows lacking an instrument or calendar, or seen while calendar data is off, get
        // Long.MIN_VALUE and so sort before all real earnings times.
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || instrument.getFundamentals().getCompanyCalendar() == null || !getClient().getSession().getSettings().isCalendarDataEnabled()) {
			return Long.MIN_VALUE;
		}
		return instrument.getFundamentals().getCompanyCalendar().getRecentEarningsTime();
    }
    
    @Override
    public Object getDisplayValue(Row row) {
        // Mirrors the sort-value guards; null is returned whenever getSortValue would return
        // Long.MIN_VALUE.
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || instrument.getFundamentals().getCompanyCalendar() == null || !getClient().getSession().getSettings().isCalendarDataEnabled()) {
            return null;
        }
        return instrument.getFundamentals().getCompanyCalendar().getRecentEarnings();
    }
}
