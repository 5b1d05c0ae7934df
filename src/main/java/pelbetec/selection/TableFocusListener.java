/*
 * Reports each focus gain on a tracked table to the owning TableSelectionTracker.
 */
package pelbetec.selection;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TableFocusListener extends FocusAdapter
{
	@Override
	public void focusGained(FocusEvent e)
	{
		TableSelectionTracker.focusChanged(owner);
	}

	TableFocusListener(TableSelectionTracker tracker)
	{
		owner = tracker;
	}

	final TableSelectionTracker owner;
}
