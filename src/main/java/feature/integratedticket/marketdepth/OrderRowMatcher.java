package feature.integratedticket.marketdepth;

import jclient.Row;

import lannovio.BookTableModel;

/**
 * Finds the depth table's row of an order: the order row that shows the same order.
 */
class OrderRowMatcher implements BookTableModel.RowMatcher {
	private final DepthTable table;
	private final RecordRow wanted;

	OrderRowMatcher(DepthTable table, RecordRow wanted) {
		this.table = table;
		this.wanted = wanted;
	}

	public boolean matches(Row row) {
		// Orders are compared by identity, so both rows must hold the same order object.
		return row instanceof RecordRow && ((RecordRow) row).getOrder() == wanted.getOrder();
	}
}
