/*
 * Treats every pair as equal, so a stable sort such as Collections.sort keeps the existing order.
 */
package jcolumn.sort;

import java.util.Comparator;

class ZeroComparator implements Comparator {
public int compare(Object o1, Object o2) {
		return 0;
	}
} //class ZeroComparator
