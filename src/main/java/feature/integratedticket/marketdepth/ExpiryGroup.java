package feature.integratedticket.marketdepth;

import java.util.Comparator;

/**
 * Order of the ask side of a depth table: the best (lowest) price first, and at one price the
 * level the book lists first. Empty rows go last.
 */
class ExpiryGroup implements Comparator<DepthRow> {
	public int compare(DepthRow a, DepthRow b) {
		if (a == null || b == null) {
			// A null row sorts after any row; two nulls are equal.
			return a == b ? 0 : a == null ? 1 : -1;
		}
		int byPrice = Double.compare(a.getPrice(), b.getPrice());
		// At one price the lower level goes first: levels 0 and 2 at 10.05 give level 0 first.
		return byPrice != 0 ? byPrice : a.getLevel() - b.getLevel();
	}
}
