/*
 * Icon action that, when performed, advances the keyboard panel's card layout to its next card.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;

class NextCardAction extends IconAction {
	final KeyboardPanel cards;

	NextCardAction(KeyboardPanel keyboardPanel, String name) {
		super(name);
		this.cards = keyboardPanel;
	}

	@Override
	public void perform(ActionEvent e) {
		KeyboardPanel.getCardLayout(cards).next(cards);
	}
}
