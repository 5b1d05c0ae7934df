/*
 * Keeps CurrencyKey entries in a list together with a flag recording whether the list is known to
 * be in order. add clears the flag, sort orders the entries by the keys' natural ordering and sets
 * it, and subclasses read it through isSorted before taking an array copy with toArray.
 */
package com.ib.jolt.ref;

import com.ib.nia.model.organizer.CurrencyKey;

import java.util.ArrayList;
import java.util.Collections;

public class SortableItemList {

	private final ArrayList items;
	private boolean sorted;
	
	public SortableItemList() {
		items = new ArrayList();
		sorted = true;
	}
	
	public SortableItemList( CurrencyKey [] base) {
		items = new ArrayList();
		sorted = true;
		for ( CurrencyKey key : base) {
			items.add( key);
		}
	}

	
	public void add( CurrencyKey key) {
		items.add( key);
		sorted = false;
	}
	
	
	public void remove( CurrencyKey key) {
		// Removes only the first equal entry and leaves the flag as it is, since taking an entry
		// out of an ordered list cannot break its order.
		items.remove( key);
	}
	
	public int size() {
		return items.size();
	}
	
	public  CurrencyKey get( int i) {
		return ( CurrencyKey) items.get( i);
	}
	
	public void clear() {
		items.clear();
	}

	public void sort() {
		Collections.sort( items);
		sorted = true;
	}
	
	protected  CurrencyKey[] toArray(  CurrencyKey[] rc) {
		return ( CurrencyKey[]) items.toArray( rc);
	}

	protected boolean isSorted() {
		return sorted;
	}
}
