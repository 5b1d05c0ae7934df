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

	public ClickTraderTable() {
	}

	/**
	 * The ladder's table over its view, in the columns' model; the cells are drawn by their
	 * columns' renderers, and a press on a cell is handed to the cell's column through the view.
	 */
	public ClickTraderTable(ClickTraderView view, TableColumnModel columnModel) {
		super(view, columnModel);
		this.view = view;
		setRowSelectionAllowed(false);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				int col = columnAtPoint(e.getPoint());
				if (row >= 0 && col >= 0) {
					ClickTraderTable.this.view.onCellPressed(row, convertColumnIndexToModel(col), e);
				}
			}
		});
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int col) {
		TableCellRenderer renderer = view == null ? null : view.getCellRenderer(row, convertColumnIndexToModel(col));
		return renderer != null ? renderer : super.getCellRenderer(row, col);
	}
}
