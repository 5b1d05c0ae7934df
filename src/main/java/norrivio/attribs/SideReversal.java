package norrivio.attribs;

import jclient.Cell;

import jfix.SideCodes;

import norrivio.Attributes;

import portfolio.core.PortfolioPosition;

/**
 * Reversing a position with one order: the order takes the side opposite the position and twice
 * its size, so it closes the position and opens as large a one the other way.
 */
public class SideReversal {
	public static final SideReversal INSTANCE = new SideReversal();

	/** Told when an order has been made to reverse its position. */
	public interface Listener {
		void reversed(Cell cell);
	}

	/** the order is to reverse its position and there is one */
	public boolean isReverseSelected(Cell cell) {
		// The null check comes first because isApplicable reads the cell without checking it.
		return cell != null && cell.isReverseSelected() && isApplicable(cell);
	}

	/** the order's contract has a position to reverse */
	public boolean isApplicable(Cell cell) {
		return cell.getReversal() != null;
	}

	/** the one side that reverses the position: a sell for a long one, a buy for a short one */
	public String[] getSides(Cell cell) {
		PortfolioPosition position = cell.getReversal();
		if (position == null) {
			// With no position there is no reversing side, so the list is empty rather than null.
			return new String[0];
		}
		return new String[] { SideCodes.toText(reversingSide(position)) };
	}

	/** the side reverses the position */
	public static boolean canReverse(Cell cell, char side) {
		PortfolioPosition position = cell.getReversal();
		return position != null && side == reversingSide(position);
	}

	/** the order sells (or buys) more than the position holds: it goes through zero to the other side */
	public static boolean isReversed(Cell cell) {
		PortfolioPosition position = cell.getReversal();
		// A short sale counts against a long position as well as a sell does. A quantity of
		// Double.MAX_VALUE never counts. Neither does one no larger than the position: selling 100
		// of a long 100 only closes it.
		return position != null && (cell.getAction() == reversingSide(position) || (SideCodes.isShortSale(cell.getAction()) && position.getValue() > 0))
				&& cell.getQuantity() != Double.MAX_VALUE && cell.getQuantity() > Math.abs(position.getValue());
	}

	/** Makes the order reverse the position: the opposite side, twice the position's size. */
	public static void reverse(Cell cell, Attributes attributes, Listener listener) {
		PortfolioPosition position = cell.getReversal();
		if (position == null) {
			return;
		}
		cell.setSide(reversingSide(position));
		// Long 150 gives a sell of 300: 150 to close and 150 to open short. The sign is dropped,
		// so short 150 gives a buy of 300.
		cell.setQuantity(2 * Math.abs(position.getValue()));
		listener.reversed(cell);
	}

	private static char reversingSide(PortfolioPosition position) {
		// A position of exactly 0 counts as not long, so it gets BUY.
		return position.getValue() > 0 ? SideCodes.SELL : SideCodes.BUY;
	}
}
