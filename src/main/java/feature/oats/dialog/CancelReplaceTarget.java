package feature.oats.dialog;

import jclient.Cell;

/**
 * What a cancel/replace dialog is opened for: the working order being modified.
 */
public class CancelReplaceTarget {
	private final Cell order;

	public CancelReplaceTarget(Cell order) {
		this.order = order;
	}

	public Cell getOrder() {
		return order;
	}
}
