/*
 * Two-column Swing table that lists labelled entries and lets the user edit their values, keeping
 * its enclosing window sized to fit. The constructor builds one TableContext that it shares with
 * the editor, the entry builder, the model and the renderers, fills an OrderTableModel from
 * ColumnListBuilder, and installs the renderers and the delegating editor on the value column.
 * Client data changes and committed edits both call refreshData, which only triggers the delayed
 * refresh task; any model change refits the window height. destroy stops editing, stops watching
 * the client data and closes a popup if one exists.
 */
package qmor.ap;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import feature.inline.InlineView;
import feature.xmlalgo.inline.InlinePopup;

import jclient.Row;

import jcolumn.OrderColumn;

import jtable.basic.PinkTable;

import jutils.Log;
import jutils.thread.DelayedTask;

import qmor.SwingHelper;

import jutils.Destroyable;

/**
 * Two column table that allows editing of the value column.
 */
public class ColumnTable extends PinkTable implements Destroyable {

	static final int DEFAULT_MODE = 0;
	static final int ALT_MODE = 1;

	private static final Font BASE_FONT = Font.decode("Verdana-11");
	private static final Font CELL_FONT = BASE_FONT;
	private static final boolean DEBUG_FLAG = false;

	private static final Color WHITE_COLOR = Color.WHITE;
	private static final Color BLACK_COLOR = Color.BLACK;
	private static final Color ALT_BLACK_COLOR = BLACK_COLOR;
	private static final Color NULL_COLOR = null;
	private static final Color GREY_COLOR = new Color(60, 60, 60);
	private static final Color GREY_OUTLINE = GREY_COLOR;
	private static final Color BACKGROUND_COLOR = new Color(215, 215, 215);
	private static final int POPUP_WIDTH = 240;

	private static final int CELL_PADDING = 16;
	private static final int ROW_MARGIN = 2;
	private static final int GAP = 5;

	final TableContext controller;
	private final DelegatingCellEditor editor;
	private final ColumnListBuilder columnSet;
	/**
	 * Non-null while a popup exists; showPopup creates one at most once until hidePopup clears it.
	 */
	InlinePopup popup;
	/**
	 * Set by setParametersPanel; hidePopup does nothing unless both this and popup are set.
	 */
	JComponent popupContent;
	private DelayedTask refreshTask = new DelayedRunner(this, 10);
	private Observer modelObserver = new RefreshObserver(this);

	public ColumnTable(final Row client) {
		super(null, null);

		// The context must exist first, because the editor, the entry builder and the model are
		// all built from it; bindListeners in turn needs the model that configureColumns installs.
		controller = new TableContext(this, client);
		editor = new DelegatingCellEditor(controller);
		columnSet = new ColumnListBuilder(controller, new AdditionalParameterColumnList());

		configureColumns();
		configureAppearance();
		bindListeners(client);
		bindKeyActions();
	}

	private void configureColumns() {
		final OrderTableModel model = new OrderTableModel(controller);
		this.setModel(model);
		reloadModel();

		// The first column holds table headers i.e. fields names
		final TableColumn fieldNameColumn = getColumnModel().getColumn(0);
		fieldNameColumn.setCellRenderer(new NameCellRenderer(controller.getModel()));

		// The second column can be edited and so needs an editor
		final TableColumn value = getColumnModel().getColumn(1);
		value.setCellRenderer(new PriceCellRenderer());
		value.setCellEditor(editor);

		TableSupport.fitColumns(this, POPUP_WIDTH, GAP, 15, false);
	}

	private void configureAppearance() {
		setBackground(BACKGROUND_COLOR);

		setRowHeight(18);
		setRowMargin(ROW_MARGIN);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A keystroke that starts editing moves focus into the editor component, so typing goes
		// straight into the value.
		setSurrendersFocusOnKeystroke(true);
	}

	private void bindListeners(final Row client) {
		// From here on every change to the client data calls refreshData; destroy removes this
		// watch.
		controller.getClientData().watch(modelObserver);

		refreshData();

		final TableModel model = getModel();
		model.addTableModelListener(new TableModelChangeListener(this));
		editor.addCellEditorListener(new CellEditingListener(this));
		addMouseListener(new MousePressAdapter(this));
	}

	private void bindKeyActions() {
		// TAB and shift-TAB key actions
		new IncrementKeyAction(this, this, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		new DecrementKeyAction(this, this, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));

		// ESC key action
		new ShortcutAction(this, this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
	}

	protected void closeWindow() {
		final Window window = SwingUtilities.getWindowAncestor(this);
		if (window == null) {
			return;
		}

		window.dispose();
	}

	void moveSelection(final int direction) {
		if (isEditing()) {
			// If the current edit refuses to stop, the selection and the edit stay where they are.
			if (!getCellEditor().stopCellEditing()) {
				return;
			}
		}

		// iterate over all rows finding the next one that is editable
		int row = getSelectedRow(); // starting row
		final int col = 1;
		final int rowCount = getRowCount();
		// At most rowCount steps are tried. clampInt wraps a step past the last row to the first
		// and one before the first to the last.
		for (int i = rowCount; i > 0; i--) {
			row += direction;
			row = TableSupport.clampInt(row, 0, rowCount - 1);

			if (isCellEditable(row, col)) {
				changeSelection(row, col, false, false);
				editCellAt(row, col);
				break;
			}
		}
	}

	@Override
	public void destroy() {
		super.destroy();

		// An edit in progress is committed rather than dropped, which fires editingStopped and so
		// one more refresh request.
		TableCellEditor cellEditor = this.getCellEditor();
		if (cellEditor != null) {
			cellEditor.stopCellEditing();
		}

		if (this.modelObserver != null) {
			this.controller.getClientData().unwatch(this.modelObserver);
		}

		if (this.popup != null) {
			Log.execute(new PopupCloser(this));
		}
	}

	public Rectangle getRowBounds(int row) {
		// The rect of column 0, including spacing, gives the row's y and height; the width is
		// widened to the whole table so the rectangle spans both columns.
		Rectangle bounds = this.getCellRect(row, 0, true);
		bounds.width = this.getSize().width;
		return bounds;
	}

	private void showPopup() {
		Container parent = this.getParent();

		if (this.popup != null) {
			return;
		}

		if (parent != null) {
			this.popup = new PopupWindow(this);
			Log.schedule(new PanelBuilder(this, parent));
		}
	}

	private void hidePopup() {
		if (this.popup == null) {
			return;
		}

		if (this.popupContent == null) {
			return;
		}

		// The content is detached before the popup is destroyed, and the window is then refitted
		// to its new preferred height.
		SwingHelper.removeFromParent(this.popupContent, true);

		this.popup.destroy();
		this.popup = null;
		this.popupContent = null;
		this.resizeWindow();
	}

	void resizeWindow() {
		this.fitWindow();
	}

	void refreshData() {
		this.refreshTask.trigger();
	}

	void reloadModel() {
		final OrderTableModel model = (OrderTableModel) this.getModel();

		// The entries are rebuilt in full on each reload; setRows fires a full data change only
		// when the row count changes and a rows-updated event otherwise.
		final List entries = columnSet.buildEntries();
		model.setRows(entries);
		this.validate();

		this.controller.getClientData();
		this.resizeWindow();
	}

	private void fitWindow() {
		final Window window = SwingUtilities.getWindowAncestor(this);
		if (window == null) {
			return;
		}

		final Dimension oldSize = window.getSize();

		window.validate();

		final Dimension size = window.getPreferredSize();
		final int newWidth = oldSize.width;

		// Only the height follows the preferred size and the width is kept. Example: a 240x300
		// window that prefers 260x340 becomes 240x340, and the columns are refitted to their
		// current total width. Equal heights change nothing.
		if (size.height != oldSize.height) {
			window.setSize(newWidth, size.height);
			TableSupport.fitColumns(this, TableSupport.totalColumnWidth(this), GAP, 15, true);
		}
	}

	private static String columnValue(final Row client, final OrderColumn column) {
		String value = null;

		try {
			final Object v = column.getValue(client);
			value = (v == null) ? null : v.toString();
		} catch (final Exception e) {
			Log.error("Unable to get value for column: " + column, e);
		}

		// A failed lookup, null, empty text and N/A in any letter case all become null, so the
		// cell shows no text for them.
		if ((value == null) || (value.length() <= 0) || value.equalsIgnoreCase("N/A")) {
			return null;
		}

		return value;
	}

	static boolean columnHasValue(final Row client, final OrderColumn column) {
		return column.isCellEditable(client.getTableView(), client);
	}

	@Override
	public Dimension getMinimumSize() {
		// Reporting the preferred size as the minimum stops layouts from squeezing the table below
		// its fitted size.
		return super.getPreferredSize();
	}

	void handleMouse(final MouseEvent e) {
		// Translate column from screen coordinates to table column index
		Point point = e.getPoint();
		final int row = rowAtPoint(point);
		final int viewCol = columnAtPoint(point);
		// The model index keeps the mapping right when columns are reordered; rowAtPoint and
		// columnAtPoint give -1 outside the table, and the check below drops those clicks.
		final int col = convertColumnIndexToModel(viewCol);

		if (row < 0 || col < 0) {
			return;
		}
		OrderTableModel model = (OrderTableModel) this.getModel();
		// The model passes the click on only for column 0, where the name renderer shows the info
		// button.
		model.rowMouse(row, col, e);
	}

	static Color getBackgroundColor() {
		return BACKGROUND_COLOR;
	}

	static Color getValueColor() {
		return BLACK_COLOR;
	}

	static Color getGreyColor() {
		return GREY_COLOR;
	}

	static Font getCellFont() {
		return CELL_FONT;
	}

	static Font getBaseFont() {
		return BASE_FONT;
	}

	static Color getWhite() {
		return WHITE_COLOR;
	}

	static Color getNullColor() {
		return NULL_COLOR;
	}

	static Color getBlackColor() {
		return ALT_BLACK_COLOR;
	}

	static Color getGreyOutline() {
		return GREY_OUTLINE;
	}

	static String columnValueOf(Row client, OrderColumn column) {
		return columnValue(client, column);
	}

	/** The view of the parameters panel the popup docks under the table */
	static InlineView getParametersView(ColumnTable table) {
		return table.popup.getView();
	}

	/** Where the parameters panel takes its layout and rows from: the table's context */
	static TableContext getSettings(ColumnTable table) {
		return table.controller;
	}

	static void setParametersPanel(ColumnTable table, JComponent panel) {
		table.popupContent = panel;
	}

	static Color getPanelBackground() {
		return BACKGROUND_COLOR;
	}

	static void refresh(ColumnTable table) {
		table.refreshData();
	}

	public static int guard = 0;
}
