package jclient;

/**
 * Accepts only cells that report themselves ready.
 */
class ReadyItemFilter implements CellFilter {

	public boolean accept(Cell item) {
		return item.isReady();
	}
}
