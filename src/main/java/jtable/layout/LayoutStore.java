/*
 * Holds saved layouts keyed by name; each read and write locks the store.
 */
package jtable.layout;

import java.util.HashMap;
import java.util.Map;

import jcolumn.Layout;

/**
 * The layouts the user saved, by name.
 */
public class LayoutStore {
	private final Map layouts = new HashMap();

	public synchronized Layout get(String name) {
		// A name never saved gives null.
		return (Layout) layouts.get(name);
	}

	public synchronized void put(String name, Layout layout) {
		// Saving under a name already used replaces the earlier layout.
		layouts.put(name, layout);
	}
}
