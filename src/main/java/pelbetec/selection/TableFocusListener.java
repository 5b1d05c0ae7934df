package pelbetec.selection;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TableFocusListener extends FocusAdapter
{
	@Override
	public void focusGained(FocusEvent e)
	{
		ActionSpec.focusChanged(owner);
	}

	TableFocusListener(ActionSpec tracker)
	{
		owner = tracker;
	}

	final ActionSpec owner;
}
