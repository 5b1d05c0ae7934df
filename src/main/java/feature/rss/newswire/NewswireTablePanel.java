/*
 * Swing panel that shows the newswire model in a flat, borderless, transparent scrolling table.
 * Construction registers an application-wide mouse-motion listener, which destroy removes again.
 * doLayout tracks the root window so that window's earlier cursor is put back when the panel moves
 * to another window. refresh only restarts a 500 ms timer, and a second timer and a row task are
 * handed to the helper classes. updateRows replays the current pointer position as a synthetic
 * mouse move, and helpers reach the panel's state through static accessors.
 */
package feature.rss.newswire;

import feature.search.recorder.RecordablePanel;
import feature.ui.popup.HintPopup;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jclient.AppFrame;
import jclient.ClientContext;

import belvalio.IContentProvider;

import jtable.basic.JtsScrollPane;

import veldaren.table.JtsTableUI;

import obtator.jutils.thread.ThreadMonitor;

import feature.mt.client.Fonts;
import trader.common.ui.ProfilableJtsTable;

public class NewswireTablePanel extends JPanel implements RecordablePanel {
	private static final String TITLE = "News";
	private static final int MAX_ROWS = 20;
	private static final Cursor HAND_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	/**
	 * Static, so the hint shows once for all panels in the running application, not once per
	 * panel.
	 */
	private static boolean popupShown = false;
	private final NewswireTableModel model;
	private final ProfilableJtsTable table;
	private final JtsScrollPane scrollPane;
	/**
	 * Provider handed to the table; it supplies no content.
	 */
	private final IContentProvider contentProvider = new NullContentProvider(this);
	private Window ownerWindow;
	private Cursor savedCursor;
	/** Tracks mouse motion across the application. */
	AWTEventListener awtListener = new TableCursorListener(this);
	/**
	 * refresh only restarts this timer; the table work happens in TableRefreshTask when it fires.
	 */
	private final ThreadMonitor refreshTimer = ThreadMonitor.create(500, new TableRefreshTask(this));
	private final ThreadMonitor hoverTimer = ThreadMonitor.create(500, new TableUpdateTask(this));
	private final Runnable cursorUpdater = new RowUpdateTask(this);

	public NewswireTableModel getModel() {
		return model;
	}

	public NewswireTablePanel(NewswireTableModel model) {

		JtsTableUI ui = new JtsTableUI();
		ui.setFlat(true);

		this.model = model;

		// Built from the model's default column model and profile widths, so the model's columns
		// must exist before the panel is created.
		table = new NewswireTable(this, model, model.getColumnSet().createDefaultColumnModel(), contentProvider, TITLE,
				model.getProfile());

		table.setUI(ui);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		// A non-null tooltip text, even an empty one, registers the table with Swing's tooltip
		// manager so tooltips are queried.
		table.setToolTipText("");
		// Rows cannot be selected, so clicks open items instead of highlighting rows.
		table.setRowSelectionAllowed(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		table.setBackground(UIManager.getColor("NewsPanel.background"));

		// Model changes reach the panel through TableModelChangeListener.
		this.model.addTableModelListener(new TableModelChangeListener(this));

		// use profiled table behaviour
		table.setProfiled(true);

		// The scroll pane wraps the table and fills the centre of the border layout.
		scrollPane = new JtsScrollPane(table);
		setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);

		// don't reserve space for borders
		scrollPane.setBorder(null);

		// don't have a solid bg
		scrollPane.setOpaque(false);
		scrollPane.getViewport().setOpaque(false);

		// don't use a viewport border
		scrollPane.getViewport().setBorder(null);

		// Wheel events on the scroll pane go to TableWheelListener.
		scrollPane.addMouseWheelListener(new TableWheelListener(this));

		// track mouse motion application-wide
		Toolkit.getDefaultToolkit().addAWTEventListener(awtListener, AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	@Override
	public void doLayout() {
		// The root is null until the panel is in a window. When the window changes, the old window
		// gets its saved cursor back and the new window's current cursor is saved.
		Window root = (Window) SwingUtilities.getRoot(this);
		if (root != null && ownerWindow != root) {
			if (ownerWindow != null) {
				ownerWindow.setCursor(savedCursor);
			}
			ownerWindow = root;
			savedCursor = ownerWindow.getCursor();
		}
		super.doLayout();
	}

	@Override
	public void activate() {
	}

	@Override
	public void deactivate() {
	}

	@Override
	public void setSelected(boolean selected) {
	}

	@Override
	public void refresh() {
		// Repeated calls restart the same timer rather than running the refresh right away.
		refreshTimer.restart();
	}

	@Override
	public void destroy() {
		// Removing the application-wide listener first stops mouse events reaching the torn-down
		// table; ownerWindow is cleared afterwards.
		Toolkit.getDefaultToolkit().removeAWTEventListener(awtListener);

		removeAll();
		scrollPane.destroy();
		ownerWindow = null;
	}

	/**
	 * Refreshes the frame style when the window is an AppFrame and reapplies the background. The
	 * table font is set two points below the client font, falling back to the TextArea font, so a
	 * 12-point font becomes 10.
	 */
	private void updateStyle() {
		Window w = SwingUtilities.getWindowAncestor(this);
		if (w instanceof AppFrame) {
			((AppFrame) w).refreshStyle();
		}
		table.setBackground(UIManager.getColor("NewsPanel.background"));

		Font f = ClientContext.instance().getCurrentFont();
		f = f != null ? f : UIManager.getFont("TextArea.font");
		table.setFont(Fonts.derive(f, f.getSize() - 2));
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		// Off any row, no tooltip is shown.
		int row = table.rowAtPoint(e.getPoint());
		if (row == -1) {
			return null;
		}
		// columnAtPoint gives -1 outside the columns and convertColumnIndexToModel passes negative
		// indexes through, so the check below catches that case.
		int column = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
		if (column != -1) {
			return model.getToolTip(table, row, column, e);
		}
		return null;
	}

	private void showHintOnce() {
		// show only once
		if (popupShown) {
			return;
		}
		// flag to track this popup
		popupShown = true;

		HintPopup.show(scrollPane);
	}

	/**
	 * Static accessors used by the package's helper listeners and tasks.
	 */
	static Window ownerWindowOf(NewswireTablePanel panel) {
		return panel.ownerWindow;
	}

	static Cursor savedCursorOf(NewswireTablePanel panel) {
		return panel.savedCursor;
	}

	static ProfilableJtsTable tableOf(NewswireTablePanel panel) {
		return panel.table;
	}

	static NewswireTableModel modelOf(NewswireTablePanel panel) {
		return panel.model;
	}

	static Cursor handCursor() {
		return HAND_CURSOR;
	}

	static void applyStyle(NewswireTablePanel panel) {
		panel.updateStyle();
	}

	static Runnable cursorUpdaterOf(NewswireTablePanel panel) {
		return panel.cursorUpdater;
	}

	static JtsScrollPane scrollPaneOf(NewswireTablePanel panel) {
		return panel.scrollPane;
	}

	static void showHint(NewswireTablePanel panel) {
		panel.showHintOnce();
	}

	static ThreadMonitor refreshTimerOf(NewswireTablePanel panel) {
		return panel.refreshTimer;
	}

	static ThreadMonitor hoverTimerOf(NewswireTablePanel panel) {
		return panel.hoverTimer;
	}

	/**
	 * After the rows changed under a still pointer, the cursor follows the row now under it, as
	 * a mouse move would set it.
	 */
	static void updateRows(NewswireTablePanel panel) {
		// getPointerInfo can return null when no mouse is available; in that case, or while the
		// table is hidden, nothing happens.
		java.awt.PointerInfo pointer = java.awt.MouseInfo.getPointerInfo();
		if (pointer == null || !panel.table.isShowing()) {
			return;
		}
		java.awt.Point p = pointer.getLocation();
		// Converts the screen location in place to table coordinates, which the listener expects
		// for an event sourced from the table.
		SwingUtilities.convertPointFromScreen(p, panel.table);
		// Example: a pointer at screen (500, 300) over a table whose origin is at (400, 200) is
		// replayed as MOUSE_MOVED at (100, 100) with no modifiers.
		panel.awtListener.eventDispatched(new MouseEvent(panel.table, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, p.x, p.y, 0, false));
	}
}
