package jtable.jtsrow;

/**
 * One cell of a RowTableModel's row.
 */
public interface RowCell {

	/**
	 * Takes the cell's value anew from the row, or the value given when it is not null; with fire
	 * the model's listeners are told the cell changed.
	 */
	void update(RowTableModel model, Object row, Object value, boolean fire);
}
