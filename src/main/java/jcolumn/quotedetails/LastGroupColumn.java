package jcolumn.quotedetails;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jcolumn.Column;
import jcolumn.PriceTextRenderer;

/**
 * Quote details column that shows the last price of a row with its change; its labels take the
 * style of a price cell.
 */
public class LastGroupColumn extends Column implements PricesGroupColumn {

	public LastGroupColumn(int id, String name) {
		// The id and name are what PricesGroupColumn gives the configure dialog.
		super(id, name);
	}

	/** Gives the label the font and alignment of a price cell, so it measures as one price line. */
	public static void configureLabel(JLabel label) {
		PriceTextRenderer price = PriceTextRenderer.getInstance();
		// The label keeps its own font while the price renderer has none.
		if (price.getFont() != null) {
			label.setFont(price.getFont());
		}
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		// The label takes the price cell's border so it measures the same padding.
		label.setBorder(price.getBorder());
	}
}
