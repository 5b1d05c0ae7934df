package trader.common;

import java.awt.Component;

import jclient.Cell;

import jmarketrules.MarketRule;

import trader.common.tag.DefaultLocationTag;

/** Reads a price typed for an order by the market rule of its contract. */
public class PriceParser {
	/**
	 * The price of the text: above zero and, when strict, a whole number of the rule's increment.
	 * Text that is no number is rejected too.
	 */
	public static double parse(MarketRule rule, String text, Component parent, Cell cell, boolean strict) throws ScanException {
		try {
			return rule.parsePrice(text, cell.getContract(), strict);
		} catch (NumberFormatException e) {
			// A NumberFormatException becomes a ScanException quoting the typed text; the parent
			// is named as the field to correct only when it is a JComponent.
			throw new ScanException(DefaultLocationTag.INVALID_PRICE.format(new String[] {text}), parent instanceof javax.swing.JComponent ? (javax.swing.JComponent) parent : null);
		}
	}
}
