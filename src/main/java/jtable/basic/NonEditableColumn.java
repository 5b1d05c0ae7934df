package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Base of the read-only columns: no editor, a plain text renderer, and click hooks
 * (onClick, onCellReleased, onCellExited) for the columns that react to the mouse.
 * V is the table view, R the row type the subclass works on.
 */
public abstract class NonEditableColumn<V, R> implements IColumn {
	/**
	 * One renderer is shared by every column that does not override getCellRenderer.
	 */
	private static final TableCellRenderer defaultRenderer = new TextRenderer();
	private static final int DEFAULT_WIDTH = 80;
	/**
	 * Columns start shown; LayoutApplier puts only shown columns on a page.
	 */
	private boolean shown = true;

	public boolean shown() {
		return shown;
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}

	public boolean isRequired() {
		return false;
	}

	public TableCellRenderer getHeaderRenderer() {
		return null;
	}

	/** The header's tool tip text; the header text unless a column says more. */
	public String getDescriptionText(TableView view) {
		return getHeaderText();
	}

	public String getHeaderToolTip(TableView view) {
		// With column tips off the header shows no tool tip for this column.
		return TableColumnTips.enabled ? getDescriptionText(view) : null;
	}

	public int getWidth() {
		return DEFAULT_WIDTH;
	}

	public int getPreferredWidth() {
		// Follows getWidth, so overriding getWidth changes both widths.
		return getWidth();
	}

	public TableCellRenderer getCellRenderer(TableView view) {
		return defaultRenderer;
	}

	public CellDecorator getCellDecorator() {
		return CellDecorator.NULL_DECORATOR;
	}

	public String getCellToolTip(TableView view, Object row, MouseEvent e) {
		// Forwards to getTooltip, which is the method subclasses override.
		return getTooltip(view, row, e);
	}

	/** The cell's tool tip; by default the decorator's. */
	public String getTooltip(TableView view, Object row, MouseEvent e) {
		return getCellDecorator().getToolTip(view, row, e, this);
	}

	public void renderCell(TableView view, Object row, Component component, boolean isSelected, boolean hasFocus) {
		render(view, row, component, isSelected, hasFocus);
	}

	/** Shows the row in the renderer; by default its text in a label. */
	public void render(TableView view, Object row, Component component, boolean isSelected, boolean hasFocus) {
		// Components other than labels are left untouched; a null row shows empty text.
		if (component instanceof JLabel) {
			((JLabel) component).setText(row == null ? "" : row.toString());
		}
	}

	public boolean isCellEditable(TableView view, Object row) {
		// Never editable, so the table never asks for an editor, and getCellEditor returns null.
		return false;
	}

	public TableCellEditor getCellEditor(TableView view, Object row) {
		return null;
	}

	public void updateEditor(TableView view, Object row, Component component, boolean isSelected) {
	}

	public void setValue(TableView view, Object row, Object value) {
		// Reached only when a caller writes to this read-only column; the message names it by its
		// header text.
		throw new UnsupportedOperationException(getHeaderText() + " is not editable");
	}

	public void cellPressed(TableView view, Object row, MouseEvent e) {
		// A press goes to handleMouseClick and release and exit go to their hooks; drag and enter
		// do nothing.
		handleMouseClick(view, row, e);
	}

	public void cellReleased(TableView view, Object row, MouseEvent e) {
		onCellReleased(view, row, e);
	}

	public void cellDragged(TableView view, Object row, MouseEvent e) {
	}

	public void cellEntered(TableView view, Object row, MouseEvent e) {
	}

	public void cellExited(TableView view, Object row, MouseEvent e) {
		onCellExited(view, row, e);
	}

	public void cellSelected(ClickTarget target, TableView view, Object row, MouseEvent e) {
		// Only a selection reaches onClick; deselection and header presses do nothing here.
		onClick(target, e);
	}

	public void cellDeselected(ClickTarget target, TableView view, Object row, MouseEvent e) {
	}

	public void headerPressed(ClickTarget target, MouseEvent e) {
	}

	/** A click that selected one of this column's cells. */
	public void onClick(ClickTarget target, MouseEvent event) {
	}

	public void onCellReleased(TableView view, Object row, MouseEvent event) {
	}

	public void onCellExited(TableView view, Object row, MouseEvent event) {
	}

	/** A press of the mouse on the column's cell of the row; columns that react to it say how. */
	public void handleMouseClick(TableView view, Object row, MouseEvent e) {
	}
}
