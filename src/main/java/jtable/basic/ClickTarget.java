package jtable.basic;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import obtator.jutils.thread.ThreadMonitor;

/**
 * The table a cell or header click came from. It hands the mouse on its cells and header to its
 * TableView, which passes it to the column under the mouse, and it puts the cell editor away while
 * its window has lost the focus and back when the focus returns.
 */
public class ClickTarget extends PinkTable {
	/** Set when a data check of the shown rows failed. */
	public static boolean checkFailed;
	/** Set when an edited value was refused. */
	public static boolean inputError;

	/**
	 * Kept as fields so that onPropertyChanged can remove these same instances from a replaced
	 * header.
	 */
	private final WindowFocusHandler focusListener = new WindowFocusHandler(this);
	private final HeaderMouseAdapter headerMouseListener = new HeaderMouseAdapter(this);
	private final HeaderMouseMotionListener headerMotionListener = new HeaderMouseMotionListener(this);
	private ThreadMonitor restoreTask;
	private ThreadMonitor checkTask;
	/** The cell whose editor was put away when the window lost the focus, or null. */
	private Point cancelledEdit;
	/** The cell under the mouse, or null. */
	private Point hoverCell;

	public ClickTarget(TableModel model, TableColumnModel columns) {
		super(model, columns);
		HeaderMouseListener cellListener = new HeaderMouseListener(this, null);
		addMouseListener(cellListener);
		addMouseMotionListener(cellListener);
		addAncestorListener(new AncestorTracker(this));
		// A new header gets the header listeners, and the old one loses them.
		addPropertyChangeListener("tableHeader", new PropertyChangeForwarder(this));
		// The header made during super() came before the property listener, so it is hooked up
		// here directly.
		listenTo(getTableHeader());
	}

	/** The model of the table's overline of the kind, or null for a kind it does not show. */
	protected jtable.overline.OverlineModel createOverlineModel(jtable.overline.OverlineDataType type) {
		return feature.mdbuttons.MdButtonsUtilities.createOverline(type, true, false);
	}

	/** The TableView the table shows, or null for a plain model. */
	public TableView getView() {
		return getModel() instanceof TableView ? (TableView) getModel() : null;
	}

	private void listenTo(JTableHeader header) {
		if (header != null) {
			header.addMouseListener(headerMouseListener);
			header.addMouseMotionListener(headerMotionListener);
		}
	}

	/** Puts the editor away, remembering its cell for restoreCellEditor. */
	public void cancelCellEditor() {
		if (isEditing()) {
			// x is the view row and y the view column, as editCellAt takes them back.
			cancelledEdit = new Point(getEditingRow(), getEditingColumn());
			getCellEditor().cancelCellEditing();
		}
	}

	/** Edits again the cell whose editor cancelCellEditor put away. */
	public void restoreCellEditor() {
		Point cell = cancelledEdit;
		// Cleared before the check, so one cancel allows at most one restore.
		cancelledEdit = null;
		// Rows or columns may have gone while the editor was away; a cell now outside the table is
		// not edited again.
		if (cell != null && !isEditing() && cell.x < getRowCount() && cell.y < getColumnCount()) {
			editCellAt(cell.x, cell.y);
		}
	}

	private int headerColumn(MouseEvent e) {
		int col = getTableHeader().columnAtPoint(e.getPoint());
		// -1 off the columns passes through; otherwise a model index, so a moved column still maps
		// to its own IColumn.
		return col < 0 ? col : convertColumnIndexToModel(col);
	}

	/** The column whose header the mouse is on, or null. */
	public IColumn columnAt(MouseEvent e) {
		int col = headerColumn(e);
		return col < 0 || getView() == null ? null : getView().getColumns().getColumn(col);
	}

	/** The component the table is shown in: its scroll pane when it has one. */
	public java.awt.Component getTableComponent() {
		// A table in a JScrollPane has the viewport as parent and the pane as grandparent.
		java.awt.Container parent = getParent() == null ? null : getParent().getParent();
		return parent instanceof javax.swing.JScrollPane ? parent : this;
	}

	public void onHeaderMousePressed(MouseEvent e) {
		int col = headerColumn(e);
		if (col >= 0 && getView() != null) {
			getView().onHeaderPressed(this, e, col);
		}
	}

	/** Releasing a header ends a resize or move of its column. */
	public void onHeaderMouseReleased(MouseEvent e) {
		repaintHeader();
	}

	public void onHeaderEntered(MouseEvent e) {
		onHeaderMoved(e);
	}

	/**
	 * Leaving the header clears its tool tip.
	 */
	public void onHeaderExisted(MouseEvent e) {
		getTableHeader().setToolTipText(null);
	}

	/** The header's tool tip follows the column under the mouse. */
	public void onHeaderMoved(MouseEvent e) {
		int col = headerColumn(e);
		getTableHeader().setToolTipText(col >= 0 && getView() != null ? getView().getHeaderTooltip(col) : null);
	}

	/**
	 * The tool tip is cleared while dragging; the next move sets it again.
	 */
	public void onHeaderDragged(MouseEvent e) {
		getTableHeader().setToolTipText(null);
	}

	private Point cellAt(MouseEvent e) {
		int row = rowAtPoint(e.getPoint());
		int col = columnAtPoint(e.getPoint());
		// x is the view row, y the model column; null when the mouse is on no cell.
		return row < 0 || col < 0 ? null : new Point(row, convertColumnIndexToModel(col));
	}

	static void handleMousePressed(ClickTarget table, MouseEvent e) {
		Point cell = table.cellAt(e);
		TableView view = table.getView();
		if (view == null) {
			return;
		}
		// A press off the cells clears the pressed cell.
		if (cell == null) {
			view.clearPressedCell(table, e);
			return;
		}
		// onCellPressed runs before handleCellPress, for every press on a cell.
		view.onCellPressed(cell.x, cell.y, e);
		view.handleCellPress(table, cell.x, cell.y, e);
	}

	static void handleMouseReleased(ClickTarget table, MouseEvent e) {
		Point cell = table.cellAt(e);
		TableView view = table.getView();
		if (view != null && cell != null) {
			view.onCellReleased(cell.x, cell.y, e);
			view.handleCellRelease(table, cell.x, cell.y, e);
		}
	}

	/** Tells the columns when the mouse leaves one cell and enters another. */
	static void handleMouseMoved(ClickTarget table, MouseEvent e) {
		Point cell = table.cellAt(e);
		// Events fire only on a change of cell: the old cell exits before the new one enters.
		if (cell == null ? table.hoverCell == null : cell.equals(table.hoverCell)) {
			return;
		}
		handleMouseExited(table, e);
		table.hoverCell = cell;
		if (cell != null && table.getView() != null) {
			table.getView().onCellEntered(cell.x, cell.y, e);
		}
	}

	static void handleMouseExited(ClickTarget table, MouseEvent e) {
		Point cell = table.hoverCell;
		table.hoverCell = null;
		// Rows may have been removed since the cell was entered; a row past the end gets no exit.
		if (cell != null && table.getView() != null && cell.x < table.getRowCount()) {
			table.getView().onCellExited(cell.x, cell.y, e);
		}
	}

	/** A new header gets the header listeners. */
	static void onPropertyChanged(ClickTarget table, PropertyChangeEvent event) {
		// The old value is not a header when there was none.
		if (event.getOldValue() instanceof JTableHeader) {
			JTableHeader old = (JTableHeader) event.getOldValue();
			old.removeMouseListener(table.headerMouseListener);
			old.removeMouseMotionListener(table.headerMotionListener);
		}
		// A null new header is ignored by listenTo.
		table.listenTo((JTableHeader) event.getNewValue());
	}

	static WindowFocusHandler getFocusListener(ClickTarget table) {
		return table.focusListener;
	}

	static ThreadMonitor setRestoreTask(ClickTarget table, ThreadMonitor task) {
		// A new task cancels the one it replaces; null only clears the field, without cancelling.
		if (task != null && table.restoreTask != null) {
			table.restoreTask.cancel();
		}
		table.restoreTask = task;
		return task;
	}

	static ThreadMonitor setCheckTask(ClickTarget table, ThreadMonitor task) {
		// As with the restore task: a new one cancels the old, null only clears.
		if (task != null && table.checkTask != null) {
			table.checkTask.cancel();
		}
		table.checkTask = task;
		return task;
	}
}
