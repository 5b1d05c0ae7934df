package jutils;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

/**
 * A check box menu item that runs an action and shows the action's name.
 */
public class ActionCheckBoxMenuItem extends JCheckBoxMenuItem
{
	public ActionCheckBoxMenuItem(Action action)
	{
		// Text, enabled state and handler all come from the action.
		super(action);
	}
}
