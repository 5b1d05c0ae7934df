package talrenex;

import javax.swing.DefaultListModel;

/**
 * A list whose items the user can move up and down; it remembers the item last selected.
 */
public class OrderedListModel extends DefaultListModel {
	/** a list with no items, shown until a panel gets its model */
	public static final OrderedListModel EMPTY = new OrderedListModel();

	private Object selectedValue;

	/** Swaps the item at the index with the one above; false when it is first or out of range. */
	public boolean moveUp(int index) {
		if (index <= 0 || index >= getSize()) {
			return false;
		}
		swap(index - 1, index);
		// This overrides the choice made in swap, so the item moved up is the one selected.
		selectedValue = get(index - 1);
		return true;
	}

	/** Swaps the item at the index with the one below; false when it is last or out of range. */
	public boolean moveDown(int index) {
		// The last index is getSize() - 1 and cannot move down. On an empty list every index is
		// refused.
		if (index < 0 || index >= getSize() - 1) {
			return false;
		}
		swap(index, index + 1);
		return true;
	}

	private void swap(int upper, int lower) {
		Object item = get(upper);
		set(upper, get(lower));
		set(lower, item);
		// This is the item that was at upper and is now at lower, which is the moved item for
		// moveDown.
		selectedValue = item;
	}

	public Object getSelectedValue() {
		return selectedValue;
	}

	public void setSelectedValue(Object value) {
		selectedValue = value;
	}
}
