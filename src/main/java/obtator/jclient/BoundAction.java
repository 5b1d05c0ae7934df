/*
 * Icon action shown for one key that, when performed, taps another key, using the keyboard panel's
 * current shift state.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;

class BoundAction extends IconAction {
	final VirtualKey tappedKey;
	final KeyboardPanel cards;

	BoundAction(KeyboardPanel keyboardPanel, VirtualKey boundKey, VirtualKey item) {
		super(boundKey);
		this.cards = keyboardPanel;
		this.tappedKey = item;
	}
	
	@Override
	public void perform(ActionEvent e) {
		tappedKey.tapKeyWithShift(KeyboardPanel.isShifted(cards));
	}
}
