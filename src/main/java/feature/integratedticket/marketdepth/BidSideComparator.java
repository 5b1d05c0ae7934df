package feature.integratedticket.marketdepth;

import java.util.Comparator;

/**
 * Order of the bid side of a depth table: the best (highest) price first, and at one price the
 * level the book lists first. Empty rows go last.
 */
class BidSideComparator implements Comparator<DepthRow> {
	public int compare(DepthRow a, DepthRow b) {
		if (a == null || b == null) {
			return a == b ? 0 : a == null ? 1 : -1;
		}
		// The arguments are swapped so higher prices sort first; the level tie-break stays
		// ascending.
		int byPrice = Double.compare(b.getPrice(), a.getPrice());
		return byPrice != 0 ? byPrice : a.getLevel() - b.getLevel();
	}
}
