package jcolumn;

import jclient.Cell;

import norrivio.attribs.SideReversal;

/**
 * When the side column has made an order reverse its position, the order's watchers are told its side changed.
 */
class SideReversalListener implements SideReversal.Listener {
	public void reversed(Cell cell) {
		// This only notifies the watchers; the cell's side itself is not changed here.
		cell.fireSideChanged();
	}
}
