package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Once Copy is used, the edit section offers Paste right after it.
 */
class CopyUsedListener implements ActionListener {
	private final EditActionsMenuFactory factory;
	private final TableContextMenu menu;

	CopyUsedListener(EditActionsMenuFactory factory, TableContextMenu menu) {
		this.factory = factory;
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		// Paste is inserted only after Copy is chosen, not when the menu is built.
		factory.insertPasteItem(menu);
	}
}
