package feature.selector;

import javax.swing.ListModel;

import talrenex.OrderedListModel;
import jcolumn.quotedetails.PricesGroupColumn;

/**
 * The columns a user may show, each as a {@link SelectionState} named after its column and
 * holding the column's id; a new column starts shown.
 */
public class SelectionListModel extends OrderedListModel {

	public void addColumn(PricesGroupColumn column) {
		SelectionState state = new SelectionState();
		state.setName(column.getName());
		// The index holds the column's id, not its position in the list.
		state.setIndex(column.getId());
		state.setEnabled(true);
		addElement(state);
	}
}
