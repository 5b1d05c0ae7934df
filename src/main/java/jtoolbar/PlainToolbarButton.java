/*
 * Toolbar button for a PlainToolbarItem whose UI delegate is asked from that owner item, and
 * updateUI reapplies it instead of a look-and-feel default.
 */
package jtoolbar;

import javax.swing.Icon;
import javax.swing.plaf.ComponentUI;

import trader.action.TraderAction;

class PlainToolbarButton extends AbstractToolbarButton {
	final PlainToolbarItem owner;

	PlainToolbarButton(PlainToolbarItem owner, TraderAction action, String label, Icon icon) {
		super(owner, action, label, icon);
		this.owner = owner;
	}
	@Override
	protected ComponentUI createUI() {
		return PlainToolbarItem.getButtonUI(owner);
	}
	@Override
	public void updateUI() {
		setUI(createUI());
	}
	
}
