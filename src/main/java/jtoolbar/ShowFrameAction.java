/*
 * Action that opens its main-window page on the client's main frame and then installs hotkeys on
 * that frame.
 */
package jtoolbar;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import jclient.ClientContext;
import jclient.page.MainWindowPage;

import pelbetec.HotkeyHelper;

import trader.action.BaseAction;

class ShowFrameAction extends BaseAction {
	final MainWindowPage page;
	final ToolbarWidget widget;

	ShowFrameAction(
			final ToolbarWidget item,
			final String title, 
			final MainWindowPage page
			) {
		super(title);
		widget = item;
		this.page = page;
	}

	@Override
	public void perform(final ActionEvent evt) {
		final JFrame wnd = ClientContext.getInstance().getMainFrame();
		this.page.open(ClientContext.getMainFrame());

		// Hotkeys are installed only when a main frame exists; the frame was looked up before the
		// page opened.
		if (wnd != null) {
			HotkeyHelper.installHotkeys(wnd);
		}
	}
}
