/*
 * Acts as a Swing table model that keeps row objects in a RowList and hands each per-cell concern
 * (header text, rendering, editing, tooltips, mouse events) to the IColumn at the column index.
 * The whole row object is passed to the column as the cell value. Row inserts and removals notify
 * overline listeners and the inline change listener, and fireTableChanged turns each model event
 * into a row range for them. updateRow either refreshes a row at once or queues it in a batching
 * queue that close stops. The static debugMode flag switches most methods to a path that skips
 * null and range checks and uses the column object as the value.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jcolumn.namedef.ColumnNames;
import jtable.inline.InlineChangeListener;
import jtable.inline.InlineEditorHandler;
import jtable.jtsrow.JtsRow;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineListener;

import jutils.Refreshable;
import jutils.StatsHub;
import jutils.LogUtils;
import jutils.thread.BatchUpdateQueue;

import trader.common.ListenerUtils;

public class TableView extends AbstractTableModel implements ColumnNames, Refreshable, RowSource, Iterable, trader.common.data.table.RowModel
{
	/**
	 * Sentinel for no row or column; insertRow treats -1 as append and refreshRowAt ignores it.
	 */
	public static final int NO_INDEX = -1;

	/**
	 * Row count at or above which updateRow queues even on the event thread: 150 rows refresh at
	 * once, 200 rows go to pendingQueue.
	 */
	private static final int SYNC_ROW_LIMIT = 200;

	private RowList rows;
	private TableColumnList columns;
	private InlineEditorHandler inlineHandler;
	private InlineChangeListener inlineListener;
	private ReloadHandler reloadHandler;

	/**
	 * One listener per overline data type, so putOverline replaces any earlier one; a
	 * ConcurrentHashMap lets listeners be added or removed while another thread iterates the
	 * values.
	 */
	private final Map overlines;
	/**
	 * Receives row objects from updateRow, is built with 50 and an EditorValueTask bound to this
	 * model, and is stopped by close.
	 */
	private final BatchUpdateQueue pendingQueue;

	private boolean closed;
	/**
	 * Guarded by its own monitor; the notify methods iterate a snapshot, so a listener may add or
	 * remove listeners during a callback without a ConcurrentModificationException.
	 */
	private final HashSet rowListeners;
	/**
	 * The pressed cell, -1 when none; before they are overwritten, each press or release copies
	 * the old pair into previousRow and previousColumn.
	 */
	private int pressedRow = -1;
	private int pressedColumn = -1;
	private int previousColumn;
	private int previousRow;
	private boolean enabled;

	/**
	 * Global switch also read by TableTaskRunner; when set, most methods here skip their null and
	 * range checks, and most loops stop after the first element.
	 */
	public static boolean debugMode = false;

	public boolean isClosed()
	{
		return this.closed;
	}

	public TableColumnList getColumns()
	{
		return this.columns;
	}

	public RowList getRows()
	{
		return this.rows;
	}

	public InlineEditorHandler getInlineHandler()
	{
		return this.inlineHandler;
	}

	public int getPressedRow()
	{
		return this.pressedRow;
	}

	public int getPressedColumn()
	{
		return this.pressedColumn;
	}

	protected int getPreviousRow()
	{
		return this.previousRow;
	}

	protected int getPreviousColumn()
	{
		return this.previousColumn;
	}

	public boolean isSortable()
	{
		return true;
	}

	protected InlineChangeListener getInlineListener()
	{
		return this.inlineListener;
	}

	public ReloadHandler getReloadHandler()
	{
		return this.reloadHandler;
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	public int getNoIndex()
	{
		return -1;
	}

	public void setColumns(final TableColumnList columns)
	{
		this.columns = columns;
	}

	public void setInlineHandler(final InlineEditorHandler inlineHandler)
	{
		this.inlineHandler = inlineHandler;
	}

	public void setInlineListener(final InlineChangeListener inlineListener)
	{
		this.inlineListener = inlineListener;
	}

	public void putOverline(final OverlineDataType overlineDataType, final OverlineListener overlineListener)
	{
		this.overlines.put(overlineDataType, overlineListener);
	}

	public void removeOverline(final OverlineDataType overlineDataType)
	{
		this.overlines.remove(overlineDataType);
	}

	public void setReloadHandler(final ReloadHandler reloadHandler)
	{
		this.reloadHandler = reloadHandler;
	}

	public void setEnabled(final boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * Shares the given RowList rather than copying it.
	 */
	public TableView(final TableColumnList columns, final RowList rows)
	{
		this.overlines = new ConcurrentHashMap();
		this.pendingQueue = new BatchUpdateQueue(50, new EditorValueTask(this));
		this.rowListeners = new HashSet();
		this.rows = rows;
		this.columns = columns;
	}

	/**
	 * Gets its rows from createRows, which gives an IndexedArrayList unless a subclass overrides
	 * it.
	 */
	public TableView(final TableColumnList tableColumnList)
	{
		this.overlines = new ConcurrentHashMap();
		this.pendingQueue = new BatchUpdateQueue(50, new EditorValueTask(this));
		this.rowListeners = new HashSet();
		this.rows = this.createRows();
		this.columns = tableColumnList;
	}

	/**
	 * Sends the same range to each overline listener, in the ConcurrentHashMap's unspecified
	 * order.
	 */
	public void fireOverlineRangeChanged(final int firstRow, final int lastRow)
	{
		final Iterator<OverlineListener> iterator = (Iterator<OverlineListener>)this.overlines.values().iterator();
		while(iterator.hasNext())
		{
			iterator.next().rowsChanged(firstRow, lastRow);
			if(TableView.debugMode)
			{
				break;
			}
		}
	}

	/**
	 * Reports the row to each overline listener through rowRemoved, with the given index.
	 */
	public void fireOverlineRowChanged(final int row, final JtsRow jtsRow)
	{
		final Iterator<OverlineListener> iterator = (Iterator<OverlineListener>)this.overlines.values().iterator();
		while(iterator.hasNext())
		{
			iterator.next().rowRemoved(row, jtsRow);
			if(TableView.debugMode)
			{
				break;
			}
		}
	}

	public void addRowListener(final RowListener listener)
	{
		synchronized(this.rowListeners)
		{
			this.rowListeners.add(listener);
		}
	}

	public void removeRowListener(final RowListener listener)
	{
		synchronized(this.rowListeners)
		{
			this.rowListeners.remove(listener);
		}
	}

	protected RowList createRows()
	{
		return new IndexedArrayList();
	}

	@Override
	public String getColumnName(final int col)
	{
		// Header lookups pass row -1; getColumn ignores the row anyway.
		final IColumn column = this.getColumn(col, -1);
		if(TableView.debugMode || column != null)
		{
			return column.getHeaderText();
		}
		return null;
	}

	/**
	 * Drops every table model listener and stops the queue, then marks the model closed so later
	 * updateRow calls return early.
	 */
	public void close()
	{
		ListenerUtils.removeAll(this.listenerList);
		this.pendingQueue.stop();
		this.closed = true;
	}

	/**
	 * Returns the whole row object whatever col is, so every column callback below receives the
	 * row rather than a per-column value; a row outside the list gives null.
	 */
	public Object getCellValue(final int row, final int col)
	{
		if(!TableView.debugMode && row >= 0 && row < this.rows.size())
		{
			return this.rows.get(row);
		}
		return null;
	}

	@Override
	public int getColumnCount()
	{
		// With no column list, logs a warning and reports 0 columns.
		if(TableView.debugMode || this.columns != null)
		{
			return this.columns.size();
		}
		LogUtils.warn("no column count");
		return 0;
	}

	/**
	 * The column depends only on col; row is accepted but unused.
	 */
	public IColumn getColumn(final int col, final int row)
	{
		return this.columns.getColumn(col);
	}

	@Override
	public int getRowCount()
	{
		// A null row list counts as empty.
		return (this.rows != null) ? this.rows.size() : 0;
	}

	/**
	 * Always null, and final, so subclasses cannot change it. Cell content comes from the column
	 * objects through getCellValue and prepareRenderer.
	 */
	@Override
	public final Object getValueAt(final int row, final int col)
	{
		return null;
	}

	public TableCellRenderer getCellRenderer(final int row, final int col)
	{
		final IColumn tableColumn = this.getColumn(col, row);
		if(TableView.debugMode || tableColumn != null)
		{
			return tableColumn.getCellRenderer(this);
		}
		return null;
	}

	/**
	 * Works in two stages: the column renders the row into component, then its cell decorator
	 * adjusts it. Returns untouched when the column is missing or the row is out of range, e.g.
	 * repainting row 5 after the list shrank to 3 rows gives a null value.
	 */
	public void prepareRenderer(final JTable table, final Component component, final int row, final int col, final boolean isSelected, final boolean hasFocus)
	{
		final boolean debugMode = TableView.debugMode;
		final IColumn column = this.getColumn(col, row);
		Object value;
		if(!debugMode)
		{
			if(column == null)
			{
				return;
			}
			value = this.getCellValue(row, col);
		}
		else
		{
			value = column;
		}
		if(!debugMode)
		{
			if(value == null)
			{
				return;
			}
			column.renderCell(this, value, component, isSelected, hasFocus);
		}
		column.getCellDecorator().decorate(this, value, component, column);
	}

	protected void resetRenderer(final JTable table, final Component component)
	{
		RowBrightness.initRenderer(table, component);
	}

	/**
	 * False for an unknown column; otherwise the column decides from the row object, and it is
	 * still asked, with null, when the row is out of range.
	 */
	@Override
	public boolean isCellEditable(final int row, final int col)
	{
		final IColumn column = this.getColumn(col, row);
		Object value = column;
		if(!TableView.debugMode)
		{
			if(column == null)
			{
				return false;
			}
			value = this.getCellValue(row, col);
		}
		return column.isCellEditable(this, value);
	}

	/**
	 * Same lookup as isCellEditable; a missing column yields no editor.
	 */
	public TableCellEditor getCellEditor(final int row, final int col)
	{
		final IColumn column = this.getColumn(col, row);
		Object value = column;
		if(!TableView.debugMode)
		{
			if(column == null)
			{
				return null;
			}
			value = this.getCellValue(row, col);
		}
		return column.getCellEditor(this, value);
	}

	public void updateEditor(final Component component, final int row, final int col, final boolean isSelected)
	{
		final IColumn column = this.getColumn(col, row);
		Object value = column;
		if(!TableView.debugMode)
		{
			if(column == null)
			{
				return;
			}
			value = this.getCellValue(row, col);
		}
		column.updateEditor(this, value, component, isSelected);
	}

	/**
	 * Hands the row object and the new value to the column, which applies the edit; this model
	 * fires no change event itself.
	 */
	@Override
	public void setValueAt(final Object value, final int row, final int col)
	{
		final IColumn column = this.getColumn(col, row);
		Object cellValue = column;
		if(!TableView.debugMode)
		{
			if(column == null)
			{
				return;
			}
			cellValue = this.getCellValue(row, col);
		}
		column.setValue(this, cellValue, value);
	}

	public void onCellPressed(final int row, final int col, final MouseEvent mouseEvent)
	{
		final IColumn column = this.getColumn(col, row);
		Object value = column;
		if(!TableView.debugMode)
		{
			if(column == null)
			{
				return;
			}
			value = this.getCellValue(row, col);
		}
		column.cellPressed(this, value, mouseEvent);
	}

	/**
	 * A second press on the already pressed cell is handled as a release. Otherwise the pressed
	 * column is first clamped if columns shrank (pressedColumn 7 with 5 columns becomes 4; with 0
	 * columns, 0), then shifted into the previous pair before the new cell is stored, so
	 * dispatchCellClick deselects the right cell.
	 */
	public final void handleCellPress(final ClickTarget clickTarget, final int row, final int col, final MouseEvent mouseEvent)
	{
		final boolean debugMode = TableView.debugMode;
		if(!debugMode)
		{
			if(row == this.pressedRow && col == this.pressedColumn)
			{
				this.handleCellRelease(clickTarget, row, col, mouseEvent);
				return;
			}
			final int columnCount = this.getColumnCount();
			if(this.pressedColumn >= columnCount)
			{
				this.pressedColumn = columnCount > 0 ? columnCount - 1 : 0;
			}
			this.previousRow = this.pressedRow;
			this.previousColumn = this.pressedColumn;
			this.pressedRow = row;
			this.pressedColumn = col;
		}
		this.dispatchCellClick(clickTarget, row, col, mouseEvent);
	}

	/**
	 * Stops only when both row and column differ from the pressed cell: pressed (2,3) and released
	 * at (2,5) goes on, stores (2,5) as pressed, and calls onCellChanged.
	 */
	public final void handleCellRelease(final ClickTarget clickTarget, final int row, final int col, final MouseEvent mouseEvent)
	{
		final boolean debugMode = TableView.debugMode;
		if(!debugMode)
		{
			if(row != this.pressedRow && col != this.pressedColumn)
			{
				return;
			}
			final int columnCount = this.getColumnCount();
			if(this.pressedColumn >= columnCount)
			{
				this.pressedColumn = columnCount > 0 ? columnCount - 1 : 0;
			}
			this.previousRow = this.pressedRow;
			this.previousColumn = this.pressedColumn;
			this.pressedRow = row;
			this.pressedColumn = col;
		}
		this.onCellChanged(clickTarget, row, col, mouseEvent);
	}

	/**
	 * Deselects the pressed cell only while both indices are set and the row still exists, then
	 * resets both to -1; previousRow and previousColumn keep their values.
	 */
	public void clearPressedCell(final ClickTarget clickTarget, final MouseEvent mouseEvent)
	{
		final boolean debugMode = TableView.debugMode;
		if(!debugMode)
		{
			if(this.pressedColumn != -1 && this.pressedRow != -1 && this.pressedRow < this.getRowCount())
			{
				final IColumn column = this.getColumn(this.pressedColumn, this.pressedRow);
				if(column != null)
				{
					column.cellDeselected(clickTarget, this, this.getCellValue(this.pressedRow, this.pressedColumn), mouseEvent);
				}
			}
			this.pressedRow = -1;
		}
		this.pressedColumn = -1;
	}

	/**
	 * Empty hook run by handleCellRelease once the pressed cell is updated.
	 */
	protected void onCellChanged(final ClickTarget clickTarget, final int row, final int col, final MouseEvent mouseEvent)
	{
	}

	/**
	 * Relies on handleCellPress having set previousRow and previousColumn, so the deselect goes to
	 * the cell pressed before this one.
	 */
	protected void dispatchCellClick(final ClickTarget clickTarget, final int row, final int col, final MouseEvent mouseEvent)
	{
		final boolean debugMode = TableView.debugMode;
		// Deselect the previously pressed cell before selecting the new one
		if(!debugMode && this.previousColumn != -1 && this.previousRow != -1)
		{
			final IColumn previous = this.getColumn(this.previousColumn, this.previousRow);
			if(previous != null)
			{
				previous.cellDeselected(clickTarget, this, this.getCellValue(this.previousRow, this.previousColumn), mouseEvent);
			}
		}
		// The new cell is selected whenever its column exists, with a null value if the row is out
		// of range.
		final IColumn column = this.getColumn(col, row);
		Object value = column;
		if(!debugMode)
		{
			if(column == null)
			{
				return;
			}
			value = this.getCellValue(row, col);
		}
		column.cellSelected(clickTarget, this, value, mouseEvent);
	}

	/**
	 * onCellExited, onCellEntered, onCellDragged and onCellReleased share one shape: return on a
	 * missing column, else pass the row object, null when out of range, to the matching column
	 * callback.
	 */
	public void onCellExited(final int row, final int col, final MouseEvent mouseEvent)
	{
		final IColumn column = this.getColumn(col, row);
		Object value = column;
		if(!TableView.debugMode)
		{
			if(column == null)
			{
				return;
			}
			value = this.getCellValue(row, col);
		}
		column.cellExited(this, value, mouseEvent);
	}

	public void onCellEntered(final int row, final int col, final MouseEvent mouseEvent)
	{
		final IColumn column = this.getColumn(col, row);
		Object value = column;
		if(!TableView.debugMode)
		{
			if(column == null)
			{
				return;
			}
			value = this.getCellValue(row, col);
		}
		column.cellEntered(this, value, mouseEvent);
	}

	public void onCellDragged(final int row, final int col, final MouseEvent mouseEvent)
	{
		final IColumn column = this.getColumn(col, row);
		Object value = column;
		if(!TableView.debugMode)
		{
			if(column == null)
			{
				return;
			}
			value = this.getCellValue(row, col);
		}
		column.cellDragged(this, value, mouseEvent);
	}

	public void onCellReleased(final int row, final int col, final MouseEvent mouseEvent)
	{
		final IColumn column = this.getColumn(col, row);
		Object value = column;
		if(!TableView.debugMode)
		{
			if(column == null)
			{
				return;
			}
			value = this.getCellValue(row, col);
		}
		column.cellReleased(this, value, mouseEvent);
	}

	public void onHeaderPressed(final ClickTarget clickTarget, final MouseEvent mouseEvent, final int col)
	{
		final IColumn column = this.getColumn(col, -1);
		if(TableView.debugMode || column != null)
		{
			column.headerPressed(clickTarget, mouseEvent);
		}
	}

	public String getHeaderTooltip(final int col)
	{
		final IColumn column = this.getColumn(col, -1);
		if(TableView.debugMode || column != null)
		{
			return column.getHeaderToolTip(this);
		}
		return null;
	}

	/**
	 * The decorator's tooltip wins when LogUtils.isNotEmpty accepts it; otherwise the column's own
	 * tooltip is returned, and that may be null.
	 */
	public String getCellToolTip(final int row, final int col, final MouseEvent mouseEvent)
	{
		final boolean debugMode = TableView.debugMode;
		final IColumn column = this.getColumn(col, row);
		Object o = column;
		if(!debugMode)
		{
			if(column == null)
			{
				return null;
			}
			o = this.getCellValue(row, col);
		}
		final Object cellValue = o;
		final String toolTip = column.getCellDecorator().getToolTip(this, cellValue, mouseEvent, column);
		if(debugMode || LogUtils.isNotEmpty(toolTip))
		{
			return toolTip;
		}
		return column.getCellToolTip(this, cellValue, mouseEvent);
	}

	public int indexOfRow(final Object o)
	{
		return this.rows.indexOf(o);
	}

	/**
	 * Refreshes the row at once on the event dispatch thread for small tables, otherwise queues it.
	 */
	public final void updateRow(final Object o)
	{
		final boolean debugMode = TableView.debugMode;
		if(!debugMode)
		{
			// Once closed, updates are dropped instead of queued.
			if(this.closed)
			{
				return;
			}
			// Calls from any other thread are always queued, so fireTableRowsUpdated runs here
			// only on the event thread: there a 199-row table refreshes now and a 200-row table
			// queues.
			if(!SwingUtilities.isEventDispatchThread() || this.getRowCount() >= SYNC_ROW_LIMIT)
			{
				this.pendingQueue.add(o);
				return;
			}
		}
		this.refreshRow(o);
	}

	/**
	 * If indexOfRow yields -1, refreshRowAt does nothing.
	 */
	protected void refreshRow(final Object o)
	{
		this.refreshRowAt(this.indexOfRow(o));
	}

	/**
	 * Fires a one-row update and counts it in StatsHub; only -1 is filtered out.
	 */
	public void refreshRowAt(final int row)
	{
		if(row != -1)
		{
			this.fireTableRowsUpdated(row, row);
			StatsHub.INSTANCE.recordUpdate();
		}
	}

	/**
	 * Fires one event per row rather than a single range event, so StatsHub counts every row.
	 */
	public void refreshAllRows()
	{
		for(int i = 0; i < this.getRowCount(); ++i)
		{
			this.refreshRowAt(i);
			if(TableView.debugMode)
			{
				break;
			}
		}
	}

	/**
	 * Appends each element of list at the end through appendRow, so overline listeners hear every
	 * insert; no table event is fired here.
	 */
	public final void refreshRows(final RowList list)
	{
		final Iterator<Object> iterator = (Iterator<Object>)list.iterator();
		while(iterator.hasNext())
		{
			this.appendRow(iterator.next());
			if(TableView.debugMode)
			{
				break;
			}
		}
	}

	public final int appendRow(final Object o)
	{
		return this.insertRow(o, this.rows.size());
	}

	/**
	 * Index -1 means append: in a 3-row list it uses position 3. Overline listeners get the
	 * position that insertIndexed returns, for JtsRow rows only, and this method fires no
	 * TableModelEvent.
	 */
	public int insertRow(final Object o, final int index)
	{
		int position;
		if(index == -1)
		{
			position = this.rows.size();
		}
		else
		{
			position = index;
		}
		final int inserted = this.rows.insertIndexed(position, o);
		if(o instanceof JtsRow)
		{
			final Iterator<OverlineListener> iterator = (Iterator<OverlineListener>)this.overlines.values().iterator();
			while(iterator.hasNext())
			{
				iterator.next().rowInserted(inserted, (JtsRow)o);
			}
		}
		return inserted;
	}

	/**
	 * Removes row fromIndex and reinserts it at fromIndex - 1, then fires an update over both
	 * rows, e.g. fromIndex 3 swaps rows 2 and 3. Returns false for 0 or past the end, and does not
	 * notify overline listeners.
	 */
	public boolean moveRowUp(final int fromIndex)
	{
		final boolean debugMode = TableView.debugMode;
		int result = fromIndex;
		if(!debugMode)
		{
			if(fromIndex > 0 && fromIndex < this.rows.size())
			{
				this.rows.insertIndexed(fromIndex - 1, this.rows.remove(fromIndex));
				this.fireTableRowsUpdated(fromIndex - 1, fromIndex);
				return true;
			}
			result = 0;
		}
		return (result & 1) != 0;
	}

	/**
	 * Moving row i down equals moving row i + 1 up, so the last row, size - 1, returns false.
	 */
	public boolean moveRowDown(final int fromIndex)
	{
		final boolean debugMode = TableView.debugMode;
		int result = fromIndex;
		if(!debugMode)
		{
			if(fromIndex >= 0 && fromIndex < this.rows.size() - 1)
			{
				return this.moveRowUp(fromIndex + 1);
			}
			result = 0;
		}
		return (result & 1) != 0;
	}

	/**
	 * Removes by index, then tells the inline listener and each overline listener, both only for
	 * JtsRow rows; fires no TableModelEvent and returns the removed row.
	 */
	public Object removeRowAt(final int rowIndex)
	{
		final boolean debugMode = TableView.debugMode;
		final Object remove = this.rows.remove(rowIndex);
		if(debugMode)
		{
			return this.inlineListener;
		}
		if(this.inlineListener != null && remove instanceof JtsRow)
		{
			this.inlineListener.rowRemoved(rowIndex, (JtsRow)remove);
		}
		if(remove instanceof JtsRow)
		{
			final Iterator<OverlineListener> iterator = (Iterator<OverlineListener>)this.overlines.values().iterator();
			while(iterator.hasNext())
			{
				iterator.next().rowRemoved(rowIndex, (JtsRow)remove);
			}
		}
		return remove;
	}

	public final int removeRow(final Object o)
	{
		return this.removeRowObject(o, -1);
	}

	/**
	 * A negative index is replaced by indexOfRow(o) before removal, since the row cannot be found
	 * afterwards; that index goes to the listeners and is returned.
	 */
	public int removeRowObject(final Object o, int index)
	{
		final boolean debugMode = TableView.debugMode;
		if(!debugMode && index < 0)
		{
			index = this.indexOfRow(o);
		}
		this.rows.remove(o);
		if(debugMode)
		{
			final Object listener = this.inlineListener;
			return listener instanceof JtsRow ? 1 : 0;
		}
		if(this.inlineListener != null && o instanceof JtsRow)
		{
			this.inlineListener.rowRemoved(index, (JtsRow)o);
		}
		if(o instanceof JtsRow)
		{
			final Iterator<OverlineListener> iterator = (Iterator<OverlineListener>)this.overlines.values().iterator();
			while(iterator.hasNext())
			{
				iterator.next().rowRemoved(index, (JtsRow)o);
			}
		}
		return index;
	}

	/**
	 * Empties the list without notifying any listener or firing an event.
	 */
	public void clearRows()
	{
		this.rows.clear();
	}

	/**
	 * Removes old rows from the end so no remaining row shifts, giving listeners indices 2, 1, 0
	 * for three rows; then installs the new list and fires a whole-table change, which
	 * fireTableChanged turns into a reload.
	 */
	public void setRows(final RowList rows)
	{
		final boolean debugMode = TableView.debugMode;
		if(!debugMode)
		{
			if(this.rows != null && this.allowsRowRemoval())
			{
				for(int i = this.rows.size() - 1; i >= 0; --i)
				{
					this.removeRowAt(i);
				}
			}
			this.rows = rows;
		}
		this.fireTableDataChanged();
	}

	/**
	 * Returning false makes setRows replace the list without removing or reporting the old rows.
	 */
	public boolean allowsRowRemoval()
	{
		return true;
	}

	/**
	 * Sorts what asList returns with the comparator and fires no table event.
	 */
	public void sortRows(final Comparator comparator)
	{
		Collections.sort(this.rows.asList(), comparator);
	}

	@Override
	public Iterator iterator()
	{
		return this.rows.iterator();
	}

	/**
	 * Outside debug mode, true for 0 through getRowCount() - 1; in debug mode only odd indices
	 * count.
	 */
	public final boolean hasRow(final int rowIndex)
	{
		final boolean debugMode = TableView.debugMode;
		if(!debugMode && rowIndex < 0)
		{
			return false;
		}
		else if(debugMode)
		{
			return (rowIndex & 1) != 0;
		}
		else if(rowIndex < this.getRowCount())
		{
			return true;
		}
		return false;
	}

	/**
	 * Sized once from getColumnCount; each entry is that column's preferred width, and in debug
	 * mode all stay 0.
	 */
	public int[] getColumnWidths()
	{
		final boolean debugMode = TableView.debugMode;
		final int[] array = new int[this.getColumnCount()];
		for(int i = 0; i < this.getColumnCount(); ++i)
		{
			if(debugMode)
			{
				break;
			}
			array[i] = this.getColumn(i, -1).getPreferredWidth();
			if(debugMode)
			{
				break;
			}
		}
		return array;
	}

	/**
	 * Listeners see a removal followed by an insertion at index, not an update.
	 */
	public final void replaceRow(final int index, final Object o)
	{
		this.removeRowAt(index);
		this.insertRow(o, index);
	}

	/**
	 * Refuses every edit unless a subclass overrides it.
	 */
	public boolean allowsEdit(final ClickTarget clickTarget, final int row, final int col, final EventObject eventObject)
	{
		return false;
	}

	/**
	 * Swing listeners get the event first. A whole-table event, rows 0 to Integer.MAX_VALUE as
	 * fireTableDataChanged sends, then triggers the reload handler before the inline and overline
	 * listeners get their ranges.
	 */
	@Override
	public void fireTableChanged(final TableModelEvent tableModelEvent)
	{
		final boolean debugMode = TableView.debugMode;
		if(!debugMode)
		{
			super.fireTableChanged(tableModelEvent);
			if(tableModelEvent.getFirstRow() == 0 && tableModelEvent.getLastRow() == Integer.MAX_VALUE)
			{
				if(this.reloadHandler != null)
				{
					this.reloadHandler.reload();
				}
			}
			if(this.inlineListener != null)
			{
				// Inserts (1) and deletes (-1) shift every row below the first one
				if(tableModelEvent.getType() == -1 || tableModelEvent.getType() == 1)
				{
					// Uses the row count after the change: deleting row 4 and leaving 10 rows
					// reports rows 4 to 9.
					this.inlineListener.rowsChanged(tableModelEvent.getFirstRow(), this.getRowCount() - 1);
				}
				else
				{
					this.inlineListener.rowsChanged(tableModelEvent.getFirstRow(), tableModelEvent.getLastRow());
				}
			}
		}
		// Overline listeners get the same widened ranges as the inline listener; in debug mode
		// only the first gets the raw range.
		for(final OverlineListener overlineListener : (Collection<OverlineListener>)this.overlines.values())
		{
			if(!debugMode)
			{
				if(tableModelEvent.getType() != -1 && tableModelEvent.getType() != 1)
				{
					overlineListener.rowsChanged(tableModelEvent.getFirstRow(), tableModelEvent.getLastRow());
				}
				else
				{
					overlineListener.rowsChanged(tableModelEvent.getFirstRow(), this.getRowCount() - 1);
				}
			}
			else
			{
				overlineListener.rowsChanged(tableModelEvent.getFirstRow(), tableModelEvent.getLastRow());
				break;
			}
		}
	}

	/**
	 * Looks up the index once for each overline listener while the row is still present, then
	 * tells the row listeners from a snapshot.
	 */
	public void notifyRowRemoved(final Object o)
	{
		final boolean debugMode = TableView.debugMode;
		if(o instanceof JtsRow)
		{
			final Iterator<OverlineListener> iterator = (Iterator<OverlineListener>)this.overlines.values().iterator();
			while(iterator.hasNext())
			{
				iterator.next().rowRemoved(this.indexOfRow(o), (JtsRow)o);
				if(debugMode)
				{
					break;
				}
			}
		}
		for(final RowListener rowListener : this.snapshotRowListeners())
		{
			rowListener.onRowRemoved(o);
			if(debugMode)
			{
				break;
			}
		}
	}

	/**
	 * Copies the listeners under the lock so that callbacks run without holding it.
	 */
	private RowListener[] snapshotRowListeners()
	{
		synchronized(this.rowListeners)
		{
			return (RowListener[])this.rowListeners.toArray(new RowListener[this.rowListeners.size()]);
		}
	}

	public void notifyRowAdded(final Object o)
	{
		for(final RowListener rowListener : this.snapshotRowListeners())
		{
			rowListener.onRowAdded(o);
			if(TableView.debugMode)
			{
				break;
			}
		}
	}

	@Override
	public void removeModelListener(final TableModelListener tableModelListener)
	{
		this.removeTableModelListener(tableModelListener);
	}

	/**
	 * Casts to TableModelListener, so passing any other type throws ClassCastException.
	 */
	@Override
	public void detachListener(final Object o)
	{
		this.removeModelListener((TableModelListener)o);
	}
}
