/*
 * A button action tied to one list panel; a click only calls the panel's move-down handler, which
 * does the moving.
 */
package jcolumn;

import java.awt.event.ActionEvent;

import trader.action.ButtonAction;
import trader.common.tag.Tag;

/** Moves the selected item down. */
class MoveDownAction extends ButtonAction {
	private final SelectableListPanel panel;

	MoveDownAction(SelectableListPanel panel, Tag tag) {
		super(tag);
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.onMoveDown();
	}
}
