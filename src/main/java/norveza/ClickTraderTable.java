package norveza;

import java.awt.Color;

import javax.swing.JTable;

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
}
