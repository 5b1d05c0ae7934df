package jfa;

import jclient.Cell;

/**
 * The financial advisor's allocation of orders: when an order's side or account changes, its
 * allocation is shown again (the order's watchers read it anew).
 */
public class FAController {
	public static void refresh(Cell cell) {
		if (cell != null) {
			cell.refresh();
		}
	}
}
