/*
 * Keeps a set of selection listeners and reports the selection of the active table to them. A
 * refresh is queued through Log.invokeLater as a RefreshTask, which takes the raw records from
 * getSelections2 and passes them to notifyListeners. Each event carries both that raw list and the
 * filtered list from getSelections. The abstract class does not define the context, hotkey or
 * table accessors it calls; a subclass supplies them.
 */
package pelbetec.selection;

import java.util.Iterator;
import java.util.Set;

import jclient.CustomTable;
import jclient.TablePage;

import jutils.ListenerSet;
import jutils.Log;

import trader.common.hotkey.HotkeyCommand;

public abstract class SelectionBroadcaster implements SelectionProvider
{

	public final void addListener(SelectionListener sl)
	{
		// The contains check keeps a listener from being registered twice.
		boolean contained = listeners.contains(sl);
		if (!contained)
			listeners.add(sl);
	}

	public final void removeListener(SelectionListener sl)
	{
		if (sl != null)
			this.listeners.remove(sl);
	}

	public final void clearListeners()
	{
		listeners.clear();
	}

	public final void scheduleRefresh()
	{
		Log.invokeLater(new RefreshTask(this));
	}

	private final void notifyListeners(OrderRecord[] oes)
	{
		// The event pairs the given raw records with a freshly filtered selection, so the two
		// lists can differ in length.
		SelectionEvent e = new SelectionEvent(oes, this.getContext(),
				getSelections());
		for (Iterator it = listeners.iterator(); it.hasNext();)
		{
			SelectionListener sl = (SelectionListener) it.next();
			sl.selectionChanged(e);
		}
	}

	public OrderRecord[] getSelections()
	{
		return TableSelectionController.filterSelectable(this.getSelections2());
	}

	public HotkeyCommand getHotkeyDescriptor()
	{
		return getHotkey();
	}

	public Selection getSelection()
	{
		OrderRecord[] oes = getSelections();
		SelectionItem[] items = new SelectionItem[oes.length];
		for (int i = 0; i < oes.length; i++)
			items[i] = new SelectionItem(oes[i].getInstrument(), oes[i]);
		return new Selection(items, getSource(), getScope());
	}

	public Object getSource()
	{
		return this;
	}

	public Object getScope()
	{
		return getContext();
	}

	public SelectionEvent buildContext()
	{
		SelectionEvent e = new SelectionEvent(
				getSelections2(), this.getContext(), getSelections(),
				getHotkey());
		return e;
	}

	/**
	 * Returns true unless the active table is a custom table whose page is
	 * read-only or editable.
	 */
	public static boolean isSelectionBlocked(SelectionProvider sp)
	{
		SelectableTable at = sp.getActiveTable();
		// Starts as blocked, so only a custom table's page can clear the flag.
		boolean ltdMode = true;
		if (at instanceof CustomTable)
		{
			TablePage page = ((CustomTable) at).page();
			ltdMode = !page.isReadOnly() && !page.isEditable();
		}
		return ltdMode;
	}

	static void dispatchSelection(
			SelectionBroadcaster selectionBroadcaster, OrderRecord[] oes)
	{
		selectionBroadcaster.notifyListeners(oes);
	}

	private final Set listeners = new ListenerSet();
}
