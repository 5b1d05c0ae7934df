package jcolumn.composite;

import jclient.Cell;

import jfix.FixOrderState;

import trader.common.tag.Tag;

/**
 * A piece of a composite order column's cell: the order's status, or its cancel button.
 */
public enum CompositePart {
	/** the order's state as the server last reported it */
	STATUS_ICON,
	/** the state of an algo order; its text is the plain state's */
	ALGO_STATUS_ICON,
	/** the cancel button, shown while the order works */
	CANCEL_BUTTON;

	/** The part's text for the order. */
	public String getText(Cell cell) {
		// The state is read for every part, the cancel button included.
		FixOrderState state = cell.getState();
		// The cancel button's text is empty once the order no longer works.
		if (this == CANCEL_BUTTON) {
			return cell.isWorking() ? new Tag("Order_Cancel").text() : "";
		}
		// Both status parts use the same tag, Order_State_ followed by the state's enum name.
		return new Tag("Order_State_" + state.name()).text();
	}
}
