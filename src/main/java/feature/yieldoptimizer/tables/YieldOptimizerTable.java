package feature.yieldoptimizer.tables;

import jtable.basic.TableColumnList;
import jtable.basic.TableView;

/**
 * The table of the yield optimizer: its rows are the bonds it compares, in its own columns.
 */
public class YieldOptimizerTable extends TableView {
	public YieldOptimizerTable(TableColumnList columns) {
		// The columns are handed to TableView as they are; this class adds no behaviour.
		super(columns);
	}
}
