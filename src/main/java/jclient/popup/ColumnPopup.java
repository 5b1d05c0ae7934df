package jclient.popup;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jcolumn.Column;

import trader.common.tag.Tag;

/**
 * The popup of a column the user set up: its item puts the column back as it was made, as a click
 * on its header does.
 */
public class ColumnPopup extends JPopupMenu {
	private final Column column;

	public ColumnPopup(Column column) {
		this.column = column;
		JMenuItem reset = new JMenuItem(new Tag("Reset").getDisplayText()); //$NON-NLS-1$
		reset.addActionListener(new ColumnActionListener(this));
		add(reset);
	}

	/**
	 * Lets ColumnActionListener reach the column this popup was made for.
	 */
	static Column getColumn(ColumnPopup popup) {
		return popup.column;
	}
}
