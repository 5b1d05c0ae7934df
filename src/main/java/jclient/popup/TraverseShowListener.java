package jclient.popup;

import java.awt.Component;

import obtator.trader.common.traverse.ComponentVisitor;

/**
 * Puts the button bar's mouse handler on a button and the components inside it.
 */
class TraverseShowListener implements ComponentVisitor
{
	final PopupButtonBar owner;

	TraverseShowListener(PopupButtonBar owner)
	{
		this.owner = owner;
	}

	public void enter(Component component)
	{
		// Each inner component gets the handler too, so a press on a child reaches the bar;
		// visiting twice adds it twice.
		component.addMouseListener(PopupButtonBar.getMouseHandler(owner));
	}

	/**
	 * Nothing to do on the way out: everything happens on enter.
	 */
	public void leave(Component component)
	{
	}
}
