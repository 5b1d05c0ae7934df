package jtable.row;

import jclient.Row;

import portfolio.core.PortfolioPosition;

/**
 * Values of a row that come from the session's positions.
 */
public class RowValues {
	/** the amount of the row's contract the session holds (lent or borrowed stock counts as held); 0 without a position */
	public static double getStockPosition(Row row) {
		PortfolioPosition position = row.getPosition();
		// A missing position counts as holding nothing rather than as unknown.
		return position == null ? 0 : position.getValue();
	}
}
