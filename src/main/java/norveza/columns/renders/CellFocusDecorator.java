package norveza.columns.renders;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * Borders of the ladder's cells: the focused cell is framed, and the last-traded price is marked
 * even when the cell has no focus.
 */
public final class CellFocusDecorator {
	private static final Border FOCUS_BORDER = BorderFactory.createLineBorder(Color.BLACK, 1);
	private static final Border LAST_BORDER = BorderFactory.createMatteBorder(1, 0, 1, 0, Color.DARK_GRAY);
	/**
	 * The empty border keeps the same 1 px insets as the focus frame, so text does not shift when
	 * focus moves.
	 */
	private static final Border NO_BORDER = BorderFactory.createEmptyBorder(1, 1, 1, 1);

	private CellFocusDecorator() {
	}

	/** Frames the label when its cell has the focus, and marks the row of the last price. */
	public static void decorateLabel(JLabel label, boolean inFocus, boolean last) {
		// Focus wins over the last-price mark when a cell has both.
		label.setBorder(inFocus ? FOCUS_BORDER : last ? LAST_BORDER : NO_BORDER);
	}

	/** Frames the cell's component when it has the focus. */
	public static void decorate(java.awt.Component cell, boolean inFocus) {
		// Components that are not JComponents take no border and are left as they are.
		if (cell instanceof javax.swing.JComponent) {
			((javax.swing.JComponent) cell).setBorder(inFocus ? FOCUS_BORDER : NO_BORDER);
		}
	}
}
