package jutils;

import java.util.Collection;

/** Checks on lists, as ListUtil has them, under the names the menus use. */
public class ListUtils extends ListUtil {
	public static boolean isNotEmpty(Collection list) {
		// Only a second name for ListUtil.hasItems; the answer is whatever that check gives.
		return hasItems(list);
	}
}
