package jtable.basic;

import java.awt.event.MouseEvent;

/**
 * Callbacks that decide whether a row object is editable and handle its mouse input.
 */
public abstract interface MouseEventHandler {
	public abstract void handleMouse(ClickTarget paramClickTarget, boolean paramBoolean, Object paramObject,
			MouseEvent paramMouseEvent);

	public abstract boolean canEdit(Object paramObject);

	public abstract boolean canEditAt(Object paramObject, MouseEvent paramMouseEvent);
}
