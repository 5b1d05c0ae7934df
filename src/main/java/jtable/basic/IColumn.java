package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A column of a TableView. The column gets the whole row object as its cell value and decides how
 * it is shown, edited and clicked.
 */
public interface IColumn extends ColumnSpec {

	/**
	 * A required column can't be hidden, whatever is passed here.
	 */
	void setShown(boolean shown);


	String getHeaderText();

	TableCellRenderer getHeaderRenderer();

	String getHeaderToolTip(TableView view);

	int getWidth();

	int getPreferredWidth();

	TableCellRenderer getCellRenderer(TableView view);

	void renderCell(TableView view, Object row, Component component, boolean isSelected, boolean hasFocus);

	CellDecorator getCellDecorator();

	/**
	 * e lets the tip depend on where in the cell the mouse is.
	 */
	String getCellToolTip(TableView view, Object row, MouseEvent e);

	boolean isCellEditable(TableView view, Object row);

	TableCellEditor getCellEditor(TableView view, Object row);

	void updateEditor(TableView view, Object row, Component component, boolean isSelected);

	/**
	 * row is the whole row object; value is the edited value for this column's part of it.
	 */
	void setValue(TableView view, Object row, Object value);

	void cellPressed(TableView view, Object row, MouseEvent e);

	void cellReleased(TableView view, Object row, MouseEvent e);

	void cellDragged(TableView view, Object row, MouseEvent e);

	void cellEntered(TableView view, Object row, MouseEvent e);

	void cellExited(TableView view, Object row, MouseEvent e);

	/**
	 * target is the table the click came from; a view may be shown by more than one.
	 */
	void cellSelected(ClickTarget target, TableView view, Object row, MouseEvent e);

	void cellDeselected(ClickTarget target, TableView view, Object row, MouseEvent e);

	void headerPressed(ClickTarget target, MouseEvent e);

	/** Whether the layout shows the column. */
	boolean shown();

	/** A required column can't be hidden. */
	boolean isRequired();

	/** How a column's cells may be coloured: as every cell, or with the background of delayed and frozen data. */
	enum CellColoringRule {
		DEFAULT, DELAYED_FROZEN_BG_ALLOWED
	}
}
