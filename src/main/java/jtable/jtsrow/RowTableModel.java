package jtable.jtsrow;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * A table model whose rows each hold their own cells: a cell can be brought up to date from its
 * row alone, without the whole table being refreshed.
 */
public interface RowTableModel extends TableModel {

	/** the row objects in model order */
	List getRows();

	/** the cell of the model column in the model row */
	RowCell getCell(int column, int row);
}
