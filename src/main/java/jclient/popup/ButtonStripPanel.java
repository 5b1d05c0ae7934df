package jclient.popup;

import javax.swing.JPanel;

/**
 * The strip of the button bar that holds its pinned (icon) buttons, in the popup menu's colour.
 */
class ButtonStripPanel extends JPanel
{
	final PopupButtonBar owner;

	ButtonStripPanel(PopupButtonBar owner)
	{
		this.owner = owner;
		// The colour is taken once here; a later change of the popup's background is not followed.
		setBackground(PopupButtonBar.getPopupMenu(owner).getBackground());
	}
}
