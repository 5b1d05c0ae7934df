package jcolumn.sort;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.Test;

class SortedPageListTest {
	/** A page whose sort root the test sets. */
	static class Page implements SortModel {
		SortComparator root;

		public SortComparator getRootNode() {
			return root;
		}

		public void setRootNode(SortComparator root) {
			this.root = root;
		}

		public OptionKey getComparatorSource(int row) {
			return null;
		}

		public boolean isGrouped(int row) {
			return false;
		}
	}

	@Test
	void rowsAddedToASortedPageLandInTheirPlaceAndUnsortedOnesAtTheEnd() {
		Page page = new Page();
		// Ascending natural order.
		page.setRootNode(new SortComparator(Comparator.naturalOrder(), false));
		SortedPageList rows = new SortedPageList(page);

		rows.addIndexed(5);
		rows.addIndexed(1);
		// With sorting on, the asked-for index 0 is not used: 3 lands at index 1, between 1 and 5.
		assertEquals(1, rows.insertIndexed(0, 3));
		assertEquals(List.of(1, 3, 5), rows);

		// An empty comparator means unsorted, so 2 is appended at index 3.
		page.setRootNode(new SortComparator());
		assertEquals(3, rows.addIndexed(2));
	}
}
