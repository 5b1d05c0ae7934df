/*
 * Company calendar column showing an instrument's upcoming event, sorted as text rather than by
 * time. getComparator installs an UpcomingEventTextComparator, which reads getDisplayValue.
 */
package jcolumn.company;

import java.util.Comparator;

import jclient.Instrument2;
import jclient.Row;
import jclient.ClientContext;

import jcolumn.Layout;
import jcolumn.sort.SortModel;

import trader.common.tag.DefaultLocationTag;

public class UpcomingEventColumn extends CompanyCalendarColumn {
	
    public UpcomingEventColumn() {
        super(740, 1601);
    }

    @Override
    public void applyLayout(ClientContext context, Layout layout, int version) {
        super.applyLayout(context, layout, getLayoutVersion());
        // Header and description text are taken from tag constants after the base layout.
        headerText = DefaultLocationTag.UPCOMING_EVENT_HEADER.getText();
        descriptionText = DefaultLocationTag.UPCOMING_EVENT_DESCRIPTION.getText();
    }

    @Override
    public long getSortValue(Row row) {
		// The text comparator installed below reads display text, not this value, so every row
		// returns the same Long.MIN_VALUE.
		return Long.MIN_VALUE;
    }
    
    @Override
    public Object getDisplayValue(Row row) {
        // Returns null under the usual three guards. Otherwise the value must be a String, because
        // UpcomingEventTextComparator casts it.
        Instrument2 instrument = row.getInstrument();
        if (instrument == null || instrument.getFundamentals().getCompanyCalendar() == null || !getClient().getSession().getSettings().isCalendarDataEnabled()) {
            return null;
        }
        return instrument.getFundamentals().getCompanyCalendar().getUpcomingEvent();
    }
    
    @Override
    public Comparator getComparator(SortModel model) {
        if (sortComparator == null && getClient().getSession().getSettings().isCalendarDataEnabled()) {
            sortComparator = new UpcomingEventTextComparator(this);
        }
        return sortComparator;
    }
}
