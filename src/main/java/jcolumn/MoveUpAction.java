/*
 * A button action tied to one list panel; a click only calls the panel's move-up handler, which
 * does the moving.
 */
package jcolumn;

import java.awt.event.ActionEvent;

import trader.action.ButtonAction;
import trader.common.tag.Tag;

/** Moves the selected item up. */
class MoveUpAction extends ButtonAction {
	private final SelectableListPanel panel;

	MoveUpAction(SelectableListPanel panel, Tag tag) {
		super(tag);
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.onMoveUp();
	}
}
