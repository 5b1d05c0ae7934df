/*
 * Hides and disposes the owner's popup window, then clears the owner's window reference and
 * closing flag.
 */
package jclient.popup;

import javax.swing.JWindow;

class WindowCloseTask implements Runnable
{
	final PopupButtonBar owner;

	WindowCloseTask(PopupButtonBar owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		JWindow window = PopupButtonBar.getWindow(this.owner);
		// With no window, the task returns at once and leaves the closing flag untouched.
		if (window == null)
		{
			return;
		}
		PopupButtonBar.getWindow(this.owner).setVisible(false);
		PopupButtonBar.getWindow(this.owner).dispose();
		PopupButtonBar.setWindow(this.owner, null);
		PopupButtonBar.setClosing(this.owner, false);
	}
}
