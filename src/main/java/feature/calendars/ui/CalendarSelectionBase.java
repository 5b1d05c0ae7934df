/*
 * Base SelectionProvider for the calendar that reports a single selection record built from the
 * instrument a subclass supplies through getCalendarSource. Every record getter ends in
 * createContexts, which builds a new one-element OrderRecord array on each call, so no two callers
 * receive the same array. The context is always RSE_CALENDAR and the hotkey command is NONE.
 */
package feature.calendars.ui;

import jclient.Instrument2;

import pelbetec.selection.Context;
import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectableTable;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyCommand;

public abstract class CalendarSelectionBase implements SelectionProvider {

	public void addListener(SelectionListener listener) {
	}

	public void removeListener(SelectionListener listener) {
	}

	public Context getContext() {
		return Context.RSE_CALENDAR;
	}

	public SelectableTable getTable() {
		return null;
	}

	public HotkeyCommand getHotkeyCommand() {
		return HotkeyCommand.NONE;
	}

	public OrderRecord[] getContexts() {
		return createContexts();
	}

	protected abstract Instrument2 getCalendarSource();

	public OrderRecord[] createContexts() {
		// The record carries the subclass's instrument, a null second argument and this provider.
		return (new OrderRecord[] { new OrderRecord(getCalendarSource(), null, this) });
	}

	public SelectionEvent getSelectionEvent() {
		// createContexts runs twice here, once directly and once through getContexts, so the event
		// receives two distinct arrays, each holding a fresh record.
		return new SelectionEvent(createContexts(), getContext(), getContexts());
	}

	public SelectableTable getActiveTable() {
		return getTable();
	}

	public HotkeyCommand getHotkey() {
		return getHotkeyCommand();
	}

	public HotkeyCommand getHotkeyDescriptor() {
		return getHotkey();
	}

	public OrderRecord[] getSelections() {
		return getContexts();
	}

	public OrderRecord[] getSelections2() {
		return createContexts();
	}

	public Object getSource() {
		return this;
	}

	public Object getScope() {
		return getContext();
	}

	public Selection getSelection() {
		// Wraps each record together with its own instrument; with one record per call, this
		// yields a one-item Selection whose source is this provider and whose scope is the
		// RSE_CALENDAR context.
		OrderRecord[] records = getSelections();
		SelectionItem[] items = new SelectionItem[records.length];
		for (int i = 0; i < records.length; i++) {
			items[i] = new SelectionItem(records[i].getInstrument(), records[i]);
		}
		return new Selection(items, getSource(), getScope());
	}
}
