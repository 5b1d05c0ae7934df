package trader.common.data.table;

/**
 * A table whose columns come from a layout.
 */
public interface TableData {
	/** The layout whose columns the table shows. */
	jcolumn.Layout columnLayout();
}
