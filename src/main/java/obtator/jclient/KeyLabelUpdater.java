/*
 * Visitor for a walk over the keyboard's components: entering a KeyButton sets its text to the
 * key's label for the panel's shift state, and leaving does nothing.
 */
package obtator.jclient;

import java.awt.Component;

import obtator.trader.common.traverse.ComponentVisitor;

// Relabels key buttons according to the keyboard's shift state.
class KeyLabelUpdater implements ComponentVisitor {
	final KeyboardPanel keyboardPanel;

	KeyLabelUpdater(KeyboardPanel keyboardPanel) {
		this.keyboardPanel = keyboardPanel;
	}

	@Override
	public void enter(Component component) {
		final KeyButton button;
		if (LoginFrame.guard || component instanceof KeyButton) {
			button = (KeyButton) component;

			// Buttons for ModifiedKey instances keep their current text.
			if (LoginFrame.guard || !(button.getKey() instanceof ModifiedKey)) {
				button.setText(button.getKey().getLabel(KeyboardPanel.isShifted(keyboardPanel)));
			}
		}
	}

	@Override
	public void leave(Component component) {
	}
}
