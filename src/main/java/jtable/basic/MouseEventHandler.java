/*
 * Handles mouse presses and releases on a cell value and says whether a value can be edited,
 * generally or at a given mouse event.
 */
package jtable.basic;

import java.awt.event.MouseEvent;

public abstract interface MouseEventHandler {
	public abstract void handleMouse(ClickTarget target, boolean pressed, Object value,
			MouseEvent event);

	public abstract boolean canEdit(Object value);

	public abstract boolean canEditAt(Object value, MouseEvent event);
}
