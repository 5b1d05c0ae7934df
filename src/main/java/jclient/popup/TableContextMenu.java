package jclient.popup;

import java.awt.Component;

import javax.swing.JPopupMenu;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;

/**
 * The context menu of a table: its items are built again each time it opens, by addItems, for the
 * selection, hotkeys and context it was made with.
 */
public abstract class TableContextMenu extends JPopupMenu implements MenuContainer {
	/**
	 * Kept for the subclasses, which read them through the getters while building items.
	 */
	private final SelectionProvider selectionProvider;
	private final HotkeyMgr hotkeyMgr;
	private final Context context;

	protected TableContextMenu(SelectionProvider selectionProvider, HotkeyMgr hotkeyMgr, Context context,
			boolean editSection, boolean mainSection, boolean toolsSection) {
		this.selectionProvider = selectionProvider;
		this.hotkeyMgr = hotkeyMgr;
		this.context = context;
	}

	/** Fills the emptied menu; called on each opening. */
	protected abstract void addItems();

	/**
	 * Emptying before refilling keeps items from piling up across openings, so each opening
	 * reflects the current selection.
	 */
	@Override
	public void show(Component invoker, int x, int y) {
		removeAll();
		addItems();
		super.show(invoker, x, y);
	}

	/** A quote matrix holds cells, not rows: the row items (Insert Row, Clear) are hidden. */
	public void adjustForQuoteMatrix() {
		// Items are matched by their shown text, and only the menu's own top-level buttons are
		// checked, not items inside submenus.
		String insert = pelbetec.InsertBlankRowAction.INSTANCE.getTag().text();
		String clear = pelbetec.ClearRowAction.INSTANCE.getTag().text();
		for (Component c : getComponents()) {
			if (c instanceof javax.swing.AbstractButton) {
				String text = ((javax.swing.AbstractButton) c).getText();
				if (insert.equals(text) || clear.equals(text)) {
					c.setVisible(false);
				}
			}
		}
	}

	public SelectionProvider getSelectionProvider() {
		return selectionProvider;
	}

	public HotkeyMgr getHotkeyMgr() {
		return hotkeyMgr;
	}

	public Context getContext() {
		return context;
	}
}
