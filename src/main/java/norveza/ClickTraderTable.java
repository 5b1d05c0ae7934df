package norveza;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * The ClickTrader ladder's table: one row a price level. Holds the default colours of the ladder's
 * cells, which its columns use wherever their layout sets none.
 */
@SuppressWarnings("serial")
public class ClickTraderTable extends JTable {
	/** background of the price column */
	public static final Color PRICE_BG = new Color(230, 230, 230);
	/** price levels at the bid, ask, last trade and the day's low and high */
	public static final Color BID_BG = new Color(0, 70, 160);
	/**
	 * The ladder's columns fall back on these colours where their layout sets none.
	 */
	public static final Color BID_FG = Color.WHITE;
	public static final Color ASK_BG = new Color(170, 20, 20);
	public static final Color ASK_FG = Color.WHITE;
	public static final Color LAST_BG = new Color(255, 230, 120);
	public static final Color LAST_FG = Color.BLACK;
	public static final Color LOW_BG = new Color(250, 200, 200);
	public static final Color LOW_FG = Color.BLACK;
	public static final Color HIGH_BG = new Color(200, 230, 200);
	public static final Color HIGH_FG = Color.BLACK;
	/** cells holding the user's orders: working, inactive and waiting to be sent */
	public static final Color ACTIVE_ORDER_BG = new Color(120, 200, 255);
	public static final Color INACTIVE_ORDER_BG = new Color(200, 200, 200);
	public static final Color PENDING_ORDER_BG = new Color(255, 200, 120);

	private ClickTraderView view;

	/**
	 * A table without a view: renderers are JTable's own and no press is handed on.
	 */
	public ClickTraderTable() {
	}

	/**
	 * The ladder's table over its view, in the columns' model; the cells are drawn by their
	 * columns' renderers, and a press on a cell is handed to the cell's column through the view.
	 */
	public ClickTraderTable(ClickTraderView view, TableColumnModel columnModel) {
		super(view, columnModel);
		this.view = view;
		// Clicks trade rather than select rows.
		setRowSelectionAllowed(false);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				int col = columnAtPoint(e.getPoint());
				// rowAtPoint and columnAtPoint give -1 below the last row or past the last column;
				// such presses are dropped.
				if (row >= 0 && col >= 0) {
					// The view column is turned into the model index, so dragging columns does not
					// change which column gets the press.
					ClickTraderTable.this.view.onCellPressed(row, convertColumnIndexToModel(col), e);
				}
			}
		});
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int col) {
		// No view, or a null renderer from it, falls back on JTable's renderer for the cell.
		TableCellRenderer renderer = view == null ? null : view.getCellRenderer(row, convertColumnIndexToModel(col));
		return renderer != null ? renderer : super.getCellRenderer(row, col);
	}

	// The table's events handed to the listeners of the column they fall on: mouse events to those of
	// the column under the mouse, key events to those of the column of the lead cell.
	private ColumnTracker columnTracker;

	/**
	 * Made on first call and synchronized, so the tracker is attached to the table only once.
	 */
	public synchronized ColumnTracker columnTracker() {
		if (columnTracker == null) {
			columnTracker = new ColumnTracker();
			addMouseListener(columnTracker);
			addMouseMotionListener(columnTracker);
			addKeyListener(columnTracker);
		}
		return columnTracker;
	}

	/** the ladder's view, which knows the contract */
	public ClickTraderView model() {
		return view;
	}

	public class ColumnTracker implements java.awt.event.MouseListener, java.awt.event.MouseMotionListener, java.awt.event.KeyListener {
		/**
		 * Keyed by the column objects of the view's column list; the concurrent map and
		 * copy-on-write lists allow adding or removing listeners while events are dispatched.
		 */
		private final java.util.Map<Object, java.util.List<java.util.EventListener>> listeners = new java.util.concurrent.ConcurrentHashMap<Object, java.util.List<java.util.EventListener>>();

		private void add(Object column, java.util.EventListener listener) {
			// One list per column holds all three kinds; dispatch picks them out by type. A
			// listener added twice is called twice.
			listeners.computeIfAbsent(column, c -> new java.util.concurrent.CopyOnWriteArrayList<java.util.EventListener>()).add(listener);
		}

		private void remove(Object column, java.util.EventListener listener) {
			java.util.List<java.util.EventListener> list = listeners.get(column);
			if (list != null) {
				// Takes out one entry of the listener; a column never added is ignored.
				list.remove(listener);
			}
		}

		public void addMouseListener(Object column, java.awt.event.MouseListener l) { add(column, l); }
		public void removeMouseListener(Object column, java.awt.event.MouseListener l) { remove(column, l); }
		public void addMouseMotionListener(Object column, java.awt.event.MouseMotionListener l) { add(column, l); }
		public void removeMouseMotionListener(Object column, java.awt.event.MouseMotionListener l) { remove(column, l); }
		public void addKeyListener(Object column, java.awt.event.KeyListener l) { add(column, l); }
		public void removeKeyListener(Object column, java.awt.event.KeyListener l) { remove(column, l); }

		private java.util.List<java.util.EventListener> at(int viewColumn) {
			// A -1 from columnAtPoint or an empty lead selection reaches no listeners.
			if (view == null || viewColumn < 0) {
				return java.util.Collections.emptyList();
			}
			// View column to model index to the view's column object, the key the listeners were
			// added under.
			java.util.List<java.util.EventListener> list = listeners.get(view.getColumns().get(convertColumnIndexToModel(viewColumn)));
			return list == null ? java.util.Collections.<java.util.EventListener>emptyList() : list;
		}

		private java.util.List<java.util.EventListener> at(java.awt.event.MouseEvent e) {
			return at(columnAtPoint(e.getPoint()));
		}

		public void mouseClicked(java.awt.event.MouseEvent e) { for (Object l : at(e)) if (l instanceof java.awt.event.MouseListener) ((java.awt.event.MouseListener) l).mouseClicked(e); }
		public void mousePressed(java.awt.event.MouseEvent e) { for (Object l : at(e)) if (l instanceof java.awt.event.MouseListener) ((java.awt.event.MouseListener) l).mousePressed(e); }
		public void mouseReleased(java.awt.event.MouseEvent e) { for (Object l : at(e)) if (l instanceof java.awt.event.MouseListener) ((java.awt.event.MouseListener) l).mouseReleased(e); }
		public void mouseEntered(java.awt.event.MouseEvent e) { for (Object l : at(e)) if (l instanceof java.awt.event.MouseListener) ((java.awt.event.MouseListener) l).mouseEntered(e); }
		/**
		 * Exits go to every column's listeners, since outside the table no column is under the
		 * mouse.
		 */
		public void mouseExited(java.awt.event.MouseEvent e) { for (java.util.List<java.util.EventListener> list : listeners.values()) for (Object l : list) if (l instanceof java.awt.event.MouseListener) ((java.awt.event.MouseListener) l).mouseExited(e); }
		public void mouseMoved(java.awt.event.MouseEvent e) { for (Object l : at(e)) if (l instanceof java.awt.event.MouseMotionListener) ((java.awt.event.MouseMotionListener) l).mouseMoved(e); }
		public void mouseDragged(java.awt.event.MouseEvent e) { for (Object l : at(e)) if (l instanceof java.awt.event.MouseMotionListener) ((java.awt.event.MouseMotionListener) l).mouseDragged(e); }
		/**
		 * Keys go to the column of the column model's lead selection; with none (-1) they go
		 * nowhere.
		 */
		public void keyTyped(java.awt.event.KeyEvent e) { for (Object l : at(getColumnModel().getSelectionModel().getLeadSelectionIndex())) if (l instanceof java.awt.event.KeyListener) ((java.awt.event.KeyListener) l).keyTyped(e); }
		public void keyPressed(java.awt.event.KeyEvent e) { for (Object l : at(getColumnModel().getSelectionModel().getLeadSelectionIndex())) if (l instanceof java.awt.event.KeyListener) ((java.awt.event.KeyListener) l).keyPressed(e); }
		public void keyReleased(java.awt.event.KeyEvent e) { for (Object l : at(getColumnModel().getSelectionModel().getLeadSelectionIndex())) if (l instanceof java.awt.event.KeyListener) ((java.awt.event.KeyListener) l).keyReleased(e); }
	}
}
