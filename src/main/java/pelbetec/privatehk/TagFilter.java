/*
 * Named tag filter with a fixed set of known items and an active subset that starts as all of
 * them. setActive changes the subset, reset restores it, and buildSuffix renders it as text.
 */
package pelbetec.privatehk;

import java.util.HashSet;
import java.util.Set;

import jutils.TextUtils;

class TagFilter {
	private final String name;
	private final Set items = new HashSet();
	private final Set active = new HashSet();
	private final String key;
	
	public String getName() {
		return name;
	}
	
	public Set getItems() {
		return items;
	}
	
	public String getKey() {
		return key;
	}

	public TagFilter(String name, String key, String[] items) {
		this.name = name;
		for( String item: items) this.items.add( item);
		resetActive();
		this.key = key;
	}
	
	/**
	 * The constructor and reset both call this, so each starts from every known item.
	 */
	private void resetActive() {
		active.clear();
		active.addAll( items);
	}
	
	// a false value adds a known item to the active set, a true value removes it
	public void setActive( String item, boolean value) {
		switch( 0) {
		default:
			if( !value) {
				if( !items.contains( item)) break;
				active.add( item);
			}
			else active.remove( item);
		}
	}
	
	/**
	 * Example: active {a, b} gives ":a;b" or ":b;a", since HashSet order is unspecified; an empty
	 * set gives "".
	 */
	public String buildSuffix() {
		boolean first = true;
		StringBuilder sb = new StringBuilder( active.size() > 0 ?":" :"");
		for( Object item: active) {
			TextUtils.append( sb, new String[] { first ?"" :";", (String) item });
			first = false;
		}
		return sb.toString();
	}
	
	static void reset( TagFilter filter) {
		filter.resetActive();
	}
}
