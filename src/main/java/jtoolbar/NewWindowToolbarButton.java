/*
 * Toolbar button for a NewWindowToolbarItem whose painting comes from
 * NewWindowButtonUI.getInstance().
 */
package jtoolbar;

import javax.swing.Icon;
import javax.swing.plaf.ComponentUI;

import trader.action.TraderAction;

class NewWindowToolbarButton extends AbstractToolbarButton {
	final NewWindowToolbarItem owner;
	NewWindowToolbarButton(NewWindowToolbarItem owner, TraderAction action, String label, Icon icon) {
		super(owner, action, label, icon);
		this.owner = owner;
	}

	@Override
	protected ComponentUI createUI() {
		return NewWindowButtonUI.getInstance();
	}
	@Override
	public void updateUI() {
		// Reinstalls that UI rather than a look-and-feel default, so a theme change keeps the
		// custom painting.
		setUI(createUI());
	}
}
