/*
 * A TableSelectionTracker built around one shared selection listener holds the tables.
 * getActiveTable prefers the tracker's focused table, then a focus-owning table with a selection,
 * then any tracked table with one. getSelections2 reads from that table, and destroy drops both
 * tables and listeners.
 */
package pelbetec.selection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;

import jutils.Log;

import trader.common.hotkey.HotkeyCommand;

import jutils.Destroyable;

/**
 * Tracks the tables of a hotkey and provides the selection of the active one.
 */
public class TableSelectionController extends SelectionBroadcaster implements
		Destroyable
{

	public Context getContext()
	{
		return context;
	}

	public HotkeyCommand getHotkey()
	{
		return hotkey;
	}

	public void addTable(SelectableTable jtable)
	{
		// Only JTable instances can be tracked for focus; other selectable tables are ignored.
		if (jtable instanceof JTable)
			focusTracker.addTable((JTable) jtable);
	}

	public void removeTable(SelectableTable jtable)
	{
		if (jtable instanceof JTable)
			focusTracker.removeTable((JTable) jtable);
	}

	public TableSelectionController(HotkeyCommand hotkey, Context context)
	{
		this(hotkey, context, null);
	}

	public TableSelectionController(HotkeyCommand hotkey,
			Context context, SelectableTable table)
	{
		super();
		this.hotkey = hotkey;
		this.context = context;
		// Field initializers run after super(), so tableListener is already set when the tracker
		// is built.
		this.focusTracker = createFocusTracker(tableListener);
		if (table != null)
		{
			if (table != SelectableTable.NONE)
			{
				addTable(table);
			}
		}
	}

	/**
	 * This factory runs from the constructor, so an override sees subclass fields that are not yet
	 * initialized.
	 */
	protected TableSelectionTracker createFocusTracker(ListSelectionListener tableListener2)
	{
		return new TableSelectionTracker(tableListener2);
	}

	public void destroy()
	{
		focusTracker.removeAll();
		clearListeners();
	}

	public void setEnabled(boolean enabled)
	{
		// Only a change from disabled to enabled schedules a refresh; any other call just stores
		// the flag.
		boolean modified = !this.enabled && enabled;
		this.enabled = enabled;
		if (!modified)
		{
			return;
		} else
		{
			scheduleRefresh();
		}
	}

	public SelectableTable getActiveTable()
	{
		JTable activeTable = focusTracker.getFocusedTable();
		if (activeTable == null)
		{
			SelectableTable table1 = null;
			OrderRecord[] oes1 = new OrderRecord[0];
			Iterator it = focusTracker.iterator();
			while (it.hasNext())
			{
				JTable next = (JTable) it.next();
				if (next.isFocusOwner())
				{
					table1 = (SelectableTable) next;
					oes1 = table1.getSelections(this);
					Log.assertTrue(oes1 != null);
					break;
				}
			}
			// If the focus owner has a selection, it wins. Otherwise every tracked table is
			// scanned for the first non-empty selection, and the focus owner, possibly null, is
			// the last resort.
			if (oes1 != null && oes1.length != 0)
			{
				return table1;
			}
			it = focusTracker.iterator();
			while (it.hasNext())
			{
				JTable tab = (JTable) it.next();
				SelectableTable st = (SelectableTable) tab;
				OrderRecord[] oes = st.getSelections(this);
				Log.assertTrue(oes != null);
				if (oes != null && oes.length > 0)
				{
					return (SelectableTable) tab;
				}
			}
			return table1;
		} else
		{
			return (SelectableTable) activeTable;
		}
	}

	public OrderRecord[] getSelections2()
	{
		SelectableTable tab = getActiveTable();
		return (tab == null) ? new OrderRecord[0]
				: tab.getSelections(this);
	}

	public static OrderRecord[] filterSelectable(OrderRecord[] oes1)
	{
		List oes = new ArrayList();
		if (oes1 != null)
		{
			for (int ii = 0; ii < oes1.length; ii++)
			{
				// Contract rows pass unchanged, while other rows must be selectable; for example,
				// a contract row plus an unselectable order row gives a one-element array.
				if (!oes1[ii].isContractRow())
				{
					if (oes1[ii].isSelectable())
					{
						oes.add(oes1[ii]);
					}
				} else
				{
					oes.add(oes1[ii]);
				}
			}
		}
		return (OrderRecord[]) oes.toArray(new OrderRecord[oes.size()]);
	}

	static boolean isEnabled(TableSelectionController data)
	{
		return data.enabled;
	}

	private final ListSelectionListener tableListener = new SelectionChangeListener(
			this);

	private final TableSelectionTracker focusTracker;

	private final HotkeyCommand hotkey;

	private final Context context;

	private boolean enabled = true;

}
