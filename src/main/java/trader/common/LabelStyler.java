package trader.common;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Gives the labels a cell decoration adds to a cell the look of the cell's own text: transparent
 * over the cell's background and centred on the row.
 */
public final class LabelStyler {
	private LabelStyler() {
	}

	public static JLabel apply(JLabel label) {
		// Not opaque, so the cell's background shows through; the same label is returned for
		// chaining.
		label.setOpaque(false);
		label.setVerticalAlignment(SwingConstants.CENTER);
		label.setVerticalTextPosition(SwingConstants.CENTER);
		label.setIconTextGap(2);
		return label;
	}
}
