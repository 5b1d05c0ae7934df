/*
 * Base for the company calendar columns. Each subclass supplies a per-row sort value and display
 * value. This class fixes width and left alignment, and ties availability and filtering to
 * calendar access. It builds a ColumnValueComparator lazily, and that comparator calls the
 * subclass's getSortValue for both rows. Clicking a cell selects the row's instrument, but only
 * while calendar data is enabled. formatDateTime is a static helper that turns a millisecond time
 * and a time type into display text.
 */
package jcolumn.company;

import feature.messages.MessageType;
import feature.messages.Messages;
import feature.selector.SelectionItem;
import feature.selector.SelectorTypes;
import feature.ssoserver.SsoAction;

import generictick.GenericTickType;
import generictick.TickFields;

import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Comparator;

import javax.swing.SwingConstants;

import jclient.CompanyCalendarData;
import jclient.Instrument2;
import jclient.Row;
import jclient.TickerItem;
import jclient.ClientContext;

import jcolumn.ColumnGroups;
import jcolumn.Layout;
import jcolumn.TickerColumn;
import jcolumn.TickerSource;
import jcolumn.sort.SortModel;

import jfix.Settings2;

import jtable.basic.TableView;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineSource;

import jutils.DateTime;

import trader.common.tag.DefaultLocationTag;

public abstract class CompanyCalendarColumn extends TickerColumn implements TickerSource, OverlineSource {
	private static final int DEFAULT_WIDTH = 190;
	private static final String MIDNIGHT_TEXT = "00:00 AM";
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy");
	private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm aaa");
	
	private static final GenericTickType[] SUPPORTED_TICKS = {
		TickFields.CALENDAR
	};

	public GenericTickType[] getTickers() {
		return SUPPORTED_TICKS;
	}
	
	@Override
	public SelectionItem getSelectorType() {
		return SelectorTypes.COMPANY_CALENDAR;
	}

	public OverlineDataType getOverlineDataType() {
		return OverlineDataType.WSH;
	}
	
	/**
	 * Subclasses here return Long.MIN_VALUE for rows without data, which ColumnValueComparator
	 * places before every real time.
	 */
	public abstract long getSortValue(Row row);
	
	/**
	 * Stays null until getComparator runs with calendar data enabled; once set it is reused even
	 * if that setting later turns off.
	 */
	protected transient Comparator sortComparator; // built lazily once calendar data is enabled
    
    public CompanyCalendarColumn(int sortId, int tag) {
        super(sortId, tag, ColumnGroups.CALENDAR);
        setWidth(DEFAULT_WIDTH);
    }

	@Override
	public boolean isFilterable() {
		// Filtering is offered only when the session has calendar access, the same as
		// isAvailable.
		return getClient().getSession().getSettings().hasCalendarAccess();
	}
	
	@Override
	public MessageType getMessageType() {
		return Messages.COMPANY_CALENDAR;
	}
	
	@Override
	public String getServiceParameters() {
		return SsoAction.createServiceParameters(getClient().getSession().getSettings().getSsoService());
	}
	
	@Override
	public boolean isAvailable() {
    	return getClient().getSession().getSettings().hasCalendarAccess();
	}
    
    @Override
    public void applyLayout(ClientContext context, Layout layout, int index) {
        super.applyLayout(context, layout, getLayoutVersion());
        // Set after the superclass call so calendar cells end up left-aligned whatever that call
        // assigned.
        m_alignment = SwingConstants.LEFT;
    }
    
    @Override
    public Comparator getComparator(SortModel model) {
        // While calendar data is disabled this returns null and creates nothing; the first call
        // with it enabled builds the comparator.
        if (sortComparator == null && getClient().getSession().getSettings().isCalendarDataEnabled()) {
            sortComparator = new ColumnValueComparator(this);
        }
        return sortComparator;
    }
	
	@Override
	public void onMouseClick(TableView table, Object value, MouseEvent e) {
		// Clicks on anything but a TickerItem, or while calendar data is disabled, do nothing.
		if (!(value instanceof TickerItem)) {
			return;
		}
    	Settings2 settings = getClient().getSession().getSettings();
		if (!settings.isCalendarDataEnabled()) {
			return;
		}
		
		Instrument2 instrument = ((TickerItem)value).getInstrument();
		if (instrument != null) {
			getClient().getUi().getInstrumentSelector().select(instrument);
		}
	}
	
	/**
	 * Null time type gives null. Otherwise the result is MM/dd/yyyy, or the no-date text for an
	 * undefined time, then a space and the time part. HH formats the clock time and other types
	 * use their display text. A time part of exactly 00:00 AM is dropped, so a midnight HH value
	 * shows only the date, while 14:30 adds " 14:30 PM" in an English locale.
	 */
	static String formatDateTime(long ms, CompanyCalendarData.TimeType timeType) {
		if (timeType == null) {
			return null;
		}
		
		DateTime dateTime = new DateTime(ms);
		String dateText = dateTime.isUndefined() ? DefaultLocationTag.NO_DATE_TEXT.getText() : DATE_FORMAT.format(dateTime.getTime());
		String timeText;
		if (timeType == CompanyCalendarData.TimeType.HH) {
			timeText = TIME_FORMAT.format(dateTime.getTime());
		} else {
			timeText = timeType.displayText();
		}
		if (MIDNIGHT_TEXT.equals(timeText)) {
			timeText = "";
		} else {
			timeText = " " + timeText;
		}
		return dateText + timeText;
	}
}
