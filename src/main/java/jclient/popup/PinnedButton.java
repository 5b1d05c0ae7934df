package jclient.popup;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A button of a popup menu's button bar that stands in its pinned strip of icons.
 */
public class PinnedButton extends JButton
{
	public PinnedButton(Action action)
	{
		// Text, icon and enabled state come from the action.
		super(action);
	}
}
