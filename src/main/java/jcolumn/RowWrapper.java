package jcolumn;

/**
 * A row as the cell decorators see it.
 */
public interface RowWrapper extends RowAccessor {
	/** Whether the row shows no contract, so nothing of it is decorated as an instrument. */
	boolean isHidden();
}
