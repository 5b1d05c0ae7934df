/*
 * Vector of toolbar items that also acts as the configuration items holder. It takes only active,
 * non-hidden entries from configuration and clamps indexes on lookup and insertion.
 */
package jtoolbar;

import java.util.List;
import java.util.Vector;

import feature.configure.data_holders.ItemData;
import feature.configure.data_holders.ItemsHolder;

public class ToolbarItemList<E> extends Vector<E> implements ItemsHolder {
	private static final long serialVersionUID = 1L;
	
	public ToolbarItemList(
			final ToolbarItem[] objs
			) {
		for (int l = 0; l < objs.length; ++l) {
			add((E) objs[l]);
		}
	}
	
	public boolean addItems(final List items) {
		for (final ItemData item : (List<ItemData>) items) {
			if (item.isActive()) {
				if (!item.isHidden()) {
					add((E) item);
				}
			}
		}

		return true;
	}
	
	public ToolbarItemList() {
	}

	public ToolbarItem getItem(final int idx) {
		// An index past the end returns the last item; e.g. size 3 and index 5 give item 2. An
		// empty list resolves to index -1, so Vector throws.
		return (ToolbarItem)super.get(idx < size() ? idx : size()-1);
	}

	public void addSeparator(
			final int idx
			) {
		final ItemData space = new SeparatorItem();
		space.activate();
		
		// The separator is activated and placed just after idx.
		add(idx+1, (E) space);
	}

	public void insertItem(int idx, Object item) {
		if (idx < 0) {
			super.add(0, (E) item);
		} else if (idx >= size()) {
			// An index at or past the end inserts before the last element; e.g. size 4 and index 9
			// insert at 3, and an empty list inserts at 0.
			super.add(size() == 0 ? 0 : size()-1, (E) item);
		} else {
			super.add(idx, (E) item);
		}
	}
}
