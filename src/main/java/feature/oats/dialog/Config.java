package feature.oats.dialog;

import jclient.Cell;

/**
 * What a cancel/replace dialog is opened for: the working order being modified.
 */
public class Config {
	private final Cell order;

	public Config(Cell order) {
		this.order = order;
	}

	public Cell getOrder() {
		return order;
	}
}
