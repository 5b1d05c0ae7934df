package jtoolbar;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import jclient.ClientContext;
import jclient.page.PageHandler;

import pelbetec.HotkeyHelper;

import trader.action.BaseAction;

class ShowFrameAction extends BaseAction {
	final PageHandler page;
	final ToolbarWidget widget;

	ShowFrameAction(
			final ToolbarWidget item,
			final String title, 
			final PageHandler page
			) {
		super(title);
		widget = item;
		this.page = page;
	}

	@Override
	public void actionPerformed(final ActionEvent evt) {
		// The frame is fetched before the page action runs.
		final JFrame wnd = ClientContext.getInstance().getMainFrame();
		this.page.perform(evt, ClientContext.getInstance().getPageContext());

		// Hotkeys are reinstalled on the main frame after the action, and only when a frame
		// exists.
		if (wnd != null) {
			HotkeyHelper.installHotkeys(wnd);
		}
	}
}
