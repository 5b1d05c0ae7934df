package jclient;

/**
 * Accepts only cells that report themselves ready: their contract is defined and valid.
 */
class ReadyItemFilter implements CellFilter {

	public boolean accept(Cell item) {
		return item.isValid();
	}
}
