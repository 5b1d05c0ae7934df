package jcolumn;

import javax.swing.JComponent;

import jclient.ClientContext;

import jfix.Contract2;

/**
 * Marks a price editor with the price label and hint, and, for reversed contracts, with the sign
 * the price is entered in.
 */
public class PriceSignIndicator {
	public static final String REVERSED_KEY = "PriceSignIndicator.reversed";

	public static void update(JComponent editor, ClientContext context, Contract2 contractType,
			String priceLabel, String priceHint) {
		boolean reversed = contractType == Contract2.REVERSED;
		// With no hint, the tooltip is the label alone. E.g. label "Price" and hint "per share"
		// give "Price: per share".
		String tip = priceHint == null || priceHint.length() == 0 ? priceLabel : priceLabel + ": " + priceHint;
		editor.setToolTipText(tip);
		// Always set, false for other contracts, so an editor reused for another contract drops an
		// earlier true.
		editor.putClientProperty(REVERSED_KEY, Boolean.valueOf(reversed));
		editor.repaint();
	}
}
