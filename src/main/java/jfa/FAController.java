package jfa;

import jclient.Cell;

/**
 * The financial advisor's allocation of orders: when an order's side or account changes, its
 * allocation is shown again (the order's watchers read it anew).
 */
public class FAController {
	/** The order takes the account the session's account manager allocated it to, if any, and is shown again. */
	public static void refresh(Cell cell) {
		if (cell != null) {
			// The account is replaced only when the manager assigned the cell's key to one. The
			// refresh happens either way.
			String account = jclient.ClientContext.getInstance().getAccountManager().assignedTo(cell.getKey());
			if (account != null) {
				cell.setAccount(account);
			}
			cell.refresh();
		}
	}
}
