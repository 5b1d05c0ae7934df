/*
 * Each press of this tagged button action calls the given panel's onShowDisabled, which decides
 * whether disabled items appear.
 */
package jcolumn;

import java.awt.event.ActionEvent;

import trader.action.ButtonAction;
import trader.common.tag.Tag;

/** Shows or hides the disabled items. */
class ShowDisabledAction extends ButtonAction {
	private final SelectableListPanel panel;

	ShowDisabledAction(SelectableListPanel panel, Tag tag) {
		super(tag);
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.onShowDisabled();
	}
}
