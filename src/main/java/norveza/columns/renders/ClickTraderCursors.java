package norveza.columns.renders;

import java.awt.Component;
import java.awt.Cursor;

/**
 * The cursors the ladder's window shows over a size the user can click: what a click there would do
 * (buy, sell, or sell short), or the default one.
 */
public final class ClickTraderCursors {
	public static final Cursor BUY_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	public static final Cursor SELL_CURSOR = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
	public static final Cursor ALT_SELL_CURSOR = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);

	private ClickTraderCursors() {
	}

	/**
	 * trader must not be null; the new cursor replaces any set before.
	 */
	public static void setCursor(Component trader, Cursor cursor) {
		trader.setCursor(cursor);
	}

	public static void resetCursor(Component trader) {
		// Setting the default cursor, not null, keeps the component from taking its parent's
		// cursor.
		trader.setCursor(Cursor.getDefaultCursor());
	}
}
