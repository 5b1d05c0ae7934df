/*
 * Icon action, created from an icon key, whose perform step passes its keyboard panel to
 * KeyboardPanel.triggerShift.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;

class ClearAction extends IconAction {
	final KeyboardPanel cards;

	ClearAction(KeyboardPanel keyboardPanel, String name) {
		super(name);
		this.cards = keyboardPanel;
	}
	
	@Override
	public void perform(ActionEvent e) {
		KeyboardPanel.triggerShift(cards);
	}
}
