package jutils;

import java.util.Collection;

/** Checks on lists */
public class ListUtil {
	/** Whether the list is there and holds an item */
	public static boolean hasItems(Collection list) {
		return list != null && !list.isEmpty();
	}
}
