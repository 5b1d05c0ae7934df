package jclient.popup;

import java.awt.Component;

import obtator.trader.common.traverse.ComponentVisitor;

/**
 * Takes the button bar's mouse handler off a button and the components inside it.
 */
class TraverseHideListener implements ComponentVisitor
{
	final PopupButtonBar owner;

	TraverseHideListener(PopupButtonBar owner)
	{
		this.owner = owner;
	}

	public void enter(Component component)
	{
		// Only a handler registered before is removed; if getMouseHandler returns a different
		// instance, nothing comes off.
		component.removeMouseListener(PopupButtonBar.getMouseHandler(owner));
	}

	/**
	 * Nothing to do on the way out: everything happens on enter.
	 */
	public void leave(Component component)
	{
	}
}
