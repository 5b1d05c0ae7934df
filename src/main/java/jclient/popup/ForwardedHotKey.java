package jclient.popup;

import javax.swing.JPopupMenu;

import feature.selector.SelectionItem;

import jclient.ClientContext2;

import pelbetec.HotkeyAction;

/**
 * A hotkey command run from a popup menu's button bar or submenu: the menu closes, then the
 * command runs as it would from its key.
 */
class ForwardedHotKey extends HotkeyAction {
	final PopupButtonBar bar;
	private final HotkeyAction delegate;
	private final JPopupMenu menu;
	private final SelectionItem selectionItem;

	ForwardedHotKey(PopupButtonBar bar, HotkeyAction delegate, JPopupMenu menu, SelectionItem selectionItem, Object unused) {
		// Carries the delegate's tag, so it shows as the same command.
		super(delegate.getTag());
		this.bar = bar;
		this.delegate = delegate;
		this.menu = menu;
		this.selectionItem = selectionItem;
	}

	@Override
	public void perform(ClientContext2 frame) {
		// The menu is hidden first, so the command runs with the popup closed.
		menu.setVisible(false);
		delegate.perform(frame);
	}

	@Override
	public SelectionItem getSelectionItem() {
		// A selection item given here wins; null falls back to the delegate's own.
		return selectionItem != null ? selectionItem : delegate.getSelectionItem();
	}

	static HotkeyAction getDelegate(ForwardedHotKey forwarded) {
		return forwarded.delegate;
	}
}
