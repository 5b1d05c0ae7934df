package jtable.basic;

import javax.swing.JTable;

/**
 * Called for each registered table by TableTaskRunner.forEachTable.
 */
public interface TableVisitor {

	/**
	 * Gets each table in turn; the grid setting uses it to update every table.
	 */
	void visit(JTable table);
}
