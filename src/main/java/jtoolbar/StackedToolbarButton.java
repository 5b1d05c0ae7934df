/*
 * Toolbar button for a StackedButtonItem painted by StackedButtonUI.
 */
package jtoolbar;

import javax.swing.Icon;
import javax.swing.plaf.ComponentUI;

import trader.action.TraderAction;

class StackedToolbarButton extends AbstractToolbarButton {

	final StackedButtonItem owner;

	StackedToolbarButton(StackedButtonItem owner, TraderAction action, String label, Icon icon) {
		super(owner, action, label, icon);
		this.owner = owner;
	}
	@Override
	protected ComponentUI createUI() {
		// Builds a fresh StackedButtonUI each time updateUI runs.
		return new StackedButtonUI();
	}
	@Override
	public void updateUI() {
		setUI(createUI());
	}
	
}
