package jclient.popup;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import trader.tab.Tab;

/**
 * The popup of a page's entry, whose item brings the page's window forward with the page shown.
 */
public class ViewPopup extends JPopupMenu {
	private final Tab view;

	public ViewPopup(Tab view) {
		this.view = view;
		// The label is the tab's name when the popup is built; a later rename does not change it.
		JMenuItem show = new JMenuItem(view.getName());
		// The listener gets the popup and reads the tab through getView.
		show.addActionListener(new ViewListener(this));
		add(show);
	}

	static Tab getView(ViewPopup popup) {
		return popup.view;
	}
}
