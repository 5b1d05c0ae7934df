package jtoolbar;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.plaf.ComponentUI;

import trader.action.TraderAction;

/**
 * A toolbar item's button: runs the item's action, shows the given label and icon with the item's
 * tooltip, and is drawn by the UI its subclass creates.
 */
abstract class AbstractToolbarButton extends JButton {

	AbstractToolbarButton(ToolbarItem item, TraderAction action, String label, Icon icon) {
		super(action);
		// Set after super(action), so the label, icon and tooltip given here replace the action's.
		setText(label);
		setIcon(icon);
		setToolTipText(item != null ? item.getTooltip() : label);
		// Not focusable, so clicking it leaves focus where it was.
		setFocusable(false);
	}

	protected abstract ComponentUI createUI();
}
