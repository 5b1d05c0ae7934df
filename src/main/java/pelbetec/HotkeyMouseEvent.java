package pelbetec;

import java.awt.event.MouseEvent;

/**
 * A mouse event on a trading table, as the hotkeys see it: a mouse hotkey is bound to a button with
 * its modifier keys.
 */
public class HotkeyMouseEvent {
	private final MouseEvent event;

	public HotkeyMouseEvent(MouseEvent event) {
		this.event = event;
	}

	public MouseEvent getEvent() {
		return event;
	}

	/** a single click, which acts on the cell at once */
	public boolean isClick() {
		// Counts of 2 or more, as in a double click, are not a click here.
		return event.getClickCount() == 1;
	}
}
