package jclient.popup;

import javax.swing.JButton;

import trader.action.HotkeyActionWrapper;

/**
 * A button of a popup menu's button bar that runs a hotkey command; the bar shows it when the
 * command can run on the selection.
 */
public class HotkeyButton extends JButton
{
	private final HotkeyActionWrapper actionWrapper;

	public HotkeyButton(HotkeyActionWrapper actionWrapper)
	{
		// The label is copied once, here.
		super(actionWrapper.getHotkeyAction().getDisplayName());
		this.actionWrapper = actionWrapper;
		// The wrapper is the listener, so a click runs the hotkey command.
		addActionListener(actionWrapper);
	}

	public HotkeyActionWrapper getActionWrapper()
	{
		return actionWrapper;
	}
}
