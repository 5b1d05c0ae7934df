package jcolumn;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * The list of a {@link SelectableListPanel}: one item selected at a time, moved by the panel's buttons.
 */
class ReorderList extends JList {
	ReorderList(ListModel model) {
		super(model);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
}
