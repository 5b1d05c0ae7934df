/*
 * List model over an ArrayList of column filters, exchanged wholesale with an ArColumnFilter.
 * replaceFilters clears and refills the backing list, then refreshes. copyFiltersTo clears the
 * target and copies the current entries into it.
 */
package cybezo.settings;

import java.util.ArrayList;

import talrenex.FilterListModel;

import veldaren.MutableListModel;

public class ColumnFilterListModel extends MutableListModel implements FilterListModel {
	
	public ColumnFilterListModel(){
	    super(new ArrayList());
	}

	/**
	 * Toggles the filter at index in place rather than removing it, and signals a change to that
	 * one row only.
	 */
	public void removeFilterAt(int index) {
		ColumnFilter filter = (ColumnFilter)getElementAt(index);
		filter.toggle();
		fireContentsChanged(this, index, index);
	}

	public void replaceFilters(ArColumnFilter colFilterList) {
		getList().clear();
		getList().addAll(colFilterList);
		refresh();
	}

	public void copyFiltersTo(ArColumnFilter copy) {
		copy.clear();
		copy.addAll(getList());
	}


}
